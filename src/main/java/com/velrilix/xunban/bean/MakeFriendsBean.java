/*
 * Describes one task row in public mutable fields, with a natural order that puts unfinished tasks
 * first and then sorts by index.
 */
package com.velrilix.xunban.bean;

//任务奖励的实体
public class MakeFriendsBean implements Comparable<MakeFriendsBean> {
    public int index;
    public String title;
    public String hint;
    public String btnText;
    public int num;
    public int maxNum;
    public boolean finishTag;//是否完成

    public MakeFriendsBean(int index, String title, String hint, String btnText, int num, int maxNum, boolean finishTag) {
        this.index = index;
        this.title = title;
        this.hint = hint;
        this.btnText = btnText;
        this.num = num;
        this.maxNum = maxNum;
        this.finishTag = finishTag;
    }

    /**
     * Shorter form for rows without progress: it passes num as -1 and maxNum as 0 to the full
     * constructor.
     */
    public MakeFriendsBean(int index, String title, String hint, String btnText, boolean finishTag) {
        this(index, title, hint, btnText, -1, 0, finishTag);
    }

    @Override
    public String toString() {
        return "MakeFriendsBean{" +
                "index=" + index +
                ", title='" + title + '\'' +
                ", hint='" + hint + '\'' +
                ", btnText='" + btnText + '\'' +
                ", num=" + num +
                ", maxNum=" + maxNum +
                ", finishTag=" + finishTag +
                '}';
    }

    @Override
    public int compareTo(MakeFriendsBean makeFriendsBean) {
        // XOR is true only when exactly one of the two tasks is finished, and that one sorts
        // after; for example, an unfinished task with index 3 comes before a finished task with
        // index 1.
        if (this.finishTag ^ makeFriendsBean.finishTag) {
            return this.finishTag ? 1 : -1;
        } else {
            // With the same finish state, tasks sort by ascending index: index 1 comes before
            // index 3 because 1 - 3 = -2.
            return this.index - makeFriendsBean.index;
        }
    }
}
