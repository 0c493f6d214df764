/*
 * Holds one dynamic notification: the sender's id, name, avatar and VIP flag, text and media
 * links, a send time, an IM SDK message, and the post and reply ids it refers to. Unlike the reply
 * and detail beans, it uses hand-written getters and setters with no Lombok, and it does not
 * implement Serializable.
 */
package com.velrilix.xunban.bean.dynamic;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 动态通知实体类
 */
public class DynamicNotice {

    private int userId;
    private String nickName;
    private String handImg;
    /**
     * Stored as a String, not a boolean, so VIP checks must compare text.
     */
    private String isVip;
    private String content;
    private String picUrl;
    private String type;
    private String videoUrl;
    private String videoZipPicUrl;
    private long sendTime;
    /**
     * Holds a Tencent IM SDK object rather than a plain value, so copying or persisting a notice
     * also involves the SDK message.
     */
    private V2TIMMessage v2TIMMessage;
    /**
     * These ids are Strings here, while DynamicReply stores lifeRecordId and lifeRecordReplyId as
     * int. Matching a notice to a reply therefore needs a conversion, and that conversion fails if
     * the text is not numeric.
     */
    private  String lifeRecordId;
    private  String lifeRecordReplyId;


    public String getLifeRecordId() {
        return lifeRecordId;
    }

    public void setLifeRecordId(String lifeRecordId) {
        this.lifeRecordId = lifeRecordId;
    }

    public String getLifeRecordReplyId() {
        return lifeRecordReplyId;
    }

    public void setLifeRecordReplyId(String lifeRecordReplyId) {
        this.lifeRecordReplyId = lifeRecordReplyId;
    }

    public String getContent() {
        return content;
    }

    public String getHandImg() {
        return handImg;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoZipPicUrl() {
        return videoZipPicUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoZipPicUrl(String videoZipPicUrl) {
        this.videoZipPicUrl = videoZipPicUrl;
    }
}
