/*
 * Serializable data holder for one custom chat message: a type code, text content, ban details
 * (time, reason, description, flag), a hyperlink string, a current-time value and sub-content.
 * Every accessor just reads or writes its field with no checks, so unset strings stay null and
 * numbers stay 0. The nested Hyperlink class carries link styling (size, jump, color, link), but
 * no field of the outer class refers to it; the hyperlink field is a plain String.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written out or passed between components; every
 * field is a String or a primitive, so the whole object serializes without extra work.
 */
public class CustomMessage implements Serializable {
    private String type;  //消息解析类型
    private String content;  //消息内容
    private long forbidTime;  //禁止时间
    private String forbidReason; //禁止原因
    private String forbidTimeDes; //被禁原因特殊字符描述
    private int forbidType;  //被禁标识
    /**
     * Held as raw text; nothing in this class turns it into a Hyperlink object.
     */
    private String hyperlink;  //特殊字符组合
    private long currentTime;  //当前时间
    private String subContent;  //子类型消息内容


    public String getContent() {
        return content;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getForbidReason() {
        return forbidReason;
    }

    public long getForbidTime() {
        return forbidTime;
    }

    public String getForbidTimeDes() {
        return forbidTimeDes;
    }

    public int getForbidType() {
        return forbidType;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setForbidReason(String forbidReason) {
        this.forbidReason = forbidReason;
    }

    public void setForbidTime(long forbidTime) {
        this.forbidTime = forbidTime;
    }

    public void setForbidTimeDes(String forbidTimeDes) {
        this.forbidTimeDes = forbidTimeDes;
    }

    public void setForbidType(int forbidType) {
        this.forbidType = forbidType;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing CustomMessage
     * and can only be created through one, as outer.new Hyperlink(); serializing it also
     * serializes that outer object.
     */
    public class Hyperlink implements Serializable {

        private int size;
        private int jump;
        private String color;
        private String link;

        public String getColor() {
            return color;
        }

        public int getJump() {
            return jump;
        }

        public String getLink() {
            return link;
        }

        public int getSize() {
            return size;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setJump(int jump) {
            this.jump = jump;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    /**
     * Lists all nine fields; null strings print as null inside the quotes.
     */
    @Override
    public String toString() {
        return "CustomMessage{" +
                "type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", forbidTime=" + forbidTime +
                ", forbidReason='" + forbidReason + '\'' +
                ", forbidTimeDes='" + forbidTimeDes + '\'' +
                ", forbidType=" + forbidType +
                ", hyperlink='" + hyperlink + '\'' +
                ", currentTime=" + currentTime +
                ", subContent='" + subContent + '\'' +
                '}';
    }
}
