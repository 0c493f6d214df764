/*
 * Label/value pair built in one constructor call; setters can replace either part afterwards.
 */
package com.velrilix.xunban.bean;

/**
 * One row of a profile's information list: a label and its value.
 */
public class Information {
    private String title;
    private String content;

    public Information(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
