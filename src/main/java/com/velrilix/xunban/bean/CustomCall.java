/*
 * Serializable holder for one saved greeting row: owner id, message id, kind, status, creation
 * time and a JSON content string. Screens decode content into a typed record and copy the other
 * fields onto it.
 */
package com.velrilix.xunban.bean;

import java.io.Serializable;

/**
 * A saved greeting (type 1 text, 2 voice, 3 photo, 4 video); content is the JSON string of the
 * typed record.
 */
public class CustomCall implements Serializable {
    private int userId;
    /**
     * messId names the greeting on the server; a delete request sends it together with userId.
     */
    private int messId;
    private int type;
    private int status;
    private long createTime;
    /**
     * Holds JSON text, not an object; after a video save, Gson parses it into a CallVideo.
     */
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
