/*
 * Serializable custom chat message payload, with Lombok generating the accessors for the top-level
 * fields and a nested class holding link styling with hand-written accessors.
 */
package com.velrilix.xunban.helper;

import java.io.Serializable;

import lombok.Data;

@Data
public class CustomMessage implements Serializable {
    private String type;
    private String content;
    private int version;
    private String oppositeId; //对方id
    private String fromUser; //消息发送方
    private String formUserName;  //消息发送方名称
    private String manHandImg;  //男人头像
    private String womanHandImg;  //女人头像
    private String subContent;
    /**
     * For a boolean named isInvite, Lombok generates isInvite() and setInvite(), not
     * getIsInvite().
     */
    private boolean isInvite;
    private String hyperlink;  //超链接
    /**
     * Non-static inner class, so each Hyperlink needs an enclosing CustomMessage instance to be
     * created.
     */
    public class Hyperlink implements Serializable{
        private String color;
        private String H5Url;
        private int jump;
        private int size;

        private String link;

        public String getColor() {
            return color;
        }

        public String getH5Url() {
            return H5Url;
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

        public void setH5Url(String h5Url) {
            H5Url = h5Url;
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
}
