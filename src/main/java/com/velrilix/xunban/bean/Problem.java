/*
 * Holds a title and an expanded flag for one item; the flag starts false and changes only through
 * setExpand.
 */
package com.velrilix.xunban.bean;

public class Problem {
    
    private String title;
    private boolean isExpand;

    public Problem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
