/*
 * Pairs a string code and message with a list of ResBean entries, each holding one item's content,
 * creation time, ids, type and voice fields. getRes returns the same list reference passed to
 * setRes, so changes made through either reference show in both.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class CallBean {

    private String code;
    private String message;
    /**
     * Null until setRes is called, so check it before iterating.
     */
    private List<ResBean> res;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResBean> getRes() {
        return res;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(List<ResBean> res) {
        this.res = res;
    }

    /**
     * Static nested, so it can be built without a CallBean; it has a no-arg constructor and one
     * that sets only statue.
     */
    public static class ResBean {
        public ResBean() {
        }

        private String content;
        /**
         * Kept as a long, unlike the int ids, so values above 2147483647 fit.
         */
        private long createTime;
        private int messId;
        private int statue;
        private int type;

        /**
         * The length is a string, not a number, so any parsing is up to the caller.
         */
        private String voiceLength;
        private String voiceUrl;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getMessId() {
            return messId;
        }

        public int getStatue() {
            return statue;
        }

        public int getType() {
            return type;
        }

        public String getVoiceLength() {
            return voiceLength;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setMessId(int messId) {
            this.messId = messId;
        }

        public void setStatue(int statue) {
            this.statue = statue;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVoiceLength(String voiceLength) {
            this.voiceLength = voiceLength;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        /**
         * Sets statue only; content and the voice fields stay null, and the other ints and
         * createTime stay 0.
         */
        public ResBean(int statue) {
            this.statue = statue;
        }
    }
}
