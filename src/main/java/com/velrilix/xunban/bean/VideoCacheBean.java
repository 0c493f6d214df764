/*
 * Pairs a video url with the list position it belongs to, so a pre-cache step can tell which item
 * a download serves.
 */
package com.velrilix.xunban.bean;

/**
 * A video to pre-cache: its url and the list position it belongs to.
 */
public class VideoCacheBean {
    private String url;
    private int position;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
