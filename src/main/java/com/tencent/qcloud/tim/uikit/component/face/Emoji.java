/*
 * Mutable holder of one face's text, the string that is inserted into message text and matched
 * against it; FaceManager creates one per emoji.
 */
package com.tencent.qcloud.tim.uikit.component.face;

/** One face: the text it stands for in a message (filter). */
public class Emoji {
    private String filter;

    public Emoji(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
