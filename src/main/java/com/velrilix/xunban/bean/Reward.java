/*
 * Pairs an int drawableId with a desc string. The constructor sets both, and the setters can
 * replace either afterwards. No null or range check is made.
 */
package com.velrilix.xunban.bean;

public class Reward {
    private int drawableId;
    private String desc;

    public Reward(int drawableId, String desc) {
        this.drawableId = drawableId;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
