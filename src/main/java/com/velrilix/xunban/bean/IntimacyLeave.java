/*
 * Describes one intimacy level: an int drawable id, a title, a description, the intimacy value
 * tied to the level and a lock flag.
 */
package com.velrilix.xunban.bean;

public class IntimacyLeave {

    private int drawableId;
    private String title;
    private String desc;
    /**
     * Every instance starts locked because the constructor does not take this flag; only
     * setLock(false) unlocks it.
     */
    private boolean isLock = true;
    private double intimacy;

    public IntimacyLeave(int drawableId, String title, String desc, double intimacy) {
        this.drawableId = drawableId;
        this.title = title;
        this.desc = desc;
        this.intimacy = intimacy;
    }

    public String getDesc() {
        return desc;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public double getIntimacy() {
        return intimacy;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setIntimacy(double intimacy) {
        this.intimacy = intimacy;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
