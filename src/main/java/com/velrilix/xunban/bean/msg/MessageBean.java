/*
 * Holds one conversation row: the other user's id, name and avatar, the last message text, its
 * time and the number of unread messages.
 */
package com.velrilix.xunban.bean.msg;

/**
 * A row of the message list: the other user, the last message and its unread count.
 */
public class MessageBean {
    /**
     * A String id, as in ChumResult.CommonUser.
     */
    private String userId;
    private String nickName;
    private String handImg;
    private String content;
    /**
     * Kept as a raw long; formatting it for display is left to whoever shows the row.
     */
    private long time;
    /**
     * 0 means nothing is unread.
     */
    private int unReadCount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
