/*
 * Holds a voice greeting: the user, message id, type, status and creation time it shares with the
 * photo, text and video greetings, plus the file path, playing length and file size. Plain getters
 * and setters give access to every field.
 */
package com.velrilix.xunban.bean;

import java.io.Serializable;

/**
 * A voice greeting, parsed from a CustomCall's content ({"path", "duration" in seconds, "size"
 * in bytes}).
 */
public class CallAudio implements Serializable {
    /**
     * userId through createTime are the same five fields that CallPhoto, CallText and CallVideo
     * hold.
     */
    private int userId;
    private int messId;
    private int type;
    private int status;
    private long createTime;
    private String path;
    /**
     * Playing length in whole seconds.
     */
    private int duration;
    /**
     * File size in bytes, kept in a long.
     */
    private long size;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMessId() {
        return messId;
    }

    public void setMessId(int messId) {
        this.messId = messId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
