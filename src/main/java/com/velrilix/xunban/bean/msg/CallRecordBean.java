/*
 * Wraps one page of call history as a list of ListBean rows. Each row carries the other user's id,
 * names and avatar, plus when the call happened, its kind, its outcome, which side placed it and
 * how long it lasted.
 */
package com.velrilix.xunban.bean.msg;

import java.util.List;

/**
 * A page of call records (getRecord).
 */
public class CallRecordBean {
    /**
     * Left null if the response carries no list.
     */
    private List<ListBean> list;

    /**
     * One call with a user: callType 1 voice, 2 video (3, 4 the same kinds); callStatus 3 missed or
     * refused, 4 connected for callTimeLong seconds.
     */
    public static class ListBean {
        /**
         * The other user's id is an int here, whereas MessageBean uses a String.
         */
        private int userId;
        private String nickName;
        private String tRemarkName;
        private String handImg;
        /**
         * callTime is a point in time; callTimeLong is a separate length.
         */
        private long callTime;
        private int callType;
        /**
         * For example, a connected 95-second video call reads callType 2, callStatus 4,
         * callTimeLong 95. A refused one reads callStatus 3, and its callTimeLong carries no
         * length.
         */
        private int callStatus;
        /**
         * An int flag kept exactly as sent, not converted to a boolean.
         */
        private int isCallingParty;
        /**
         * Read as a length only when callStatus is 4.
         */
        private long callTimeLong;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String gettRemarkName() {
            return tRemarkName;
        }

        public void settRemarkName(String tRemarkName) {
            this.tRemarkName = tRemarkName;
        }

        public String getHandImg() {
            return handImg;
        }

        public void setHandImg(String handImg) {
            this.handImg = handImg;
        }

        public long getCallTime() {
            return callTime;
        }

        public void setCallTime(long callTime) {
            this.callTime = callTime;
        }

        public int getCallType() {
            return callType;
        }

        public void setCallType(int callType) {
            this.callType = callType;
        }

        public int getCallStatus() {
            return callStatus;
        }

        public void setCallStatus(int callStatus) {
            this.callStatus = callStatus;
        }

        public int getIsCallingParty() {
            return isCallingParty;
        }

        public void setIsCallingParty(int isCallingParty) {
            this.isCallingParty = isCallingParty;
        }

        public long getCallTimeLong() {
            return callTimeLong;
        }

        public void setCallTimeLong(long callTimeLong) {
            this.callTimeLong = callTimeLong;
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
