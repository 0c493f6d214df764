/*
 * Holds a title and a copywriting string behind getters and setters that store and return them
 * unchanged, with no null check.
 */
package com.velrilix.xunban.bean;

public class TipBean {
    private String copywriting;
    private String title;

    public String getCopywriting() {
        return copywriting;
    }


    public String getTitle() {
        return title;
    }


    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }


    public void setTitle(String title) {
        this.title = title;
    }
}
