/*
 * Holds a dynamic shared into a chat: the author's user id, its title, and either pictures or a
 * video with an extra picture URL.
 */
package com.velrilix.xunban.bean;

/**
 * A shared dynamic carried in a chat message: title (Base64), pictures (comma separated) or video.
 */
public class ChatDynamic {
    private int userId;
    /**
     * Stored Base64-encoded, so it must be decoded before display.
     */
    private String title;
    /**
     * Several picture URLs joined by commas; splitting on "," gives each one.
     */
    private String pic;
    private String videoUrl;
    private String videoZipPicUrl;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoZipPicUrl() {
        return videoZipPicUrl;
    }

    public void setVideoZipPicUrl(String videoZipPicUrl) {
        this.videoZipPicUrl = videoZipPicUrl;
    }
}
