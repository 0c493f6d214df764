/*
 * Wraps a list of ConfessionsBean entries, each holding a headImg, nickName, an Integer
 * confessionsPeople, a failureTime and an onLineFlag. The list getter returns the stored
 * reference, so changes made through it affect this object. Entries offer plain getters and
 * setters plus a toString that renders all five fields.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class QueryConfessionPeople {
    private List<ConfessionsBean> confessions;

    public List<ConfessionsBean> getConfessions() {
        return confessions;
    }

    public void setConfessions(List<ConfessionsBean> confessions) {
        this.confessions = confessions;
    }

    public static class ConfessionsBean {
        private String headImg;
        private String nickName;
        /**
         * Boxed Integer rather than int, so it is null until set; unboxing it into an int at a
         * call site would throw NullPointerException in that case.
         */
        private Integer confessionsPeople;
        private String failureTime;
        private String onLineFlag;

        public Integer getConfessionsPeople() {
            return confessionsPeople;
        }


        public String getFailureTime() {
            return failureTime;
        }


        public String getHeadImg() {
            return headImg;
        }


        public String getNickName() {
            return nickName;
        }


        public String getOnLineFlag() {
            return onLineFlag;
        }


        public void setConfessionsPeople(Integer confessionsPeople) {
            this.confessionsPeople = confessionsPeople;
        }


        public void setFailureTime(String failureTime) {
            this.failureTime = failureTime;
        }


        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }


        public void setNickName(String nickName) {
            this.nickName = nickName;
        }


        public void setOnLineFlag(String onLineFlag) {
            this.onLineFlag = onLineFlag;
        }

        /**
         * Builds one line of text from all five fields: string fields are wrapped in single quotes
         * and the Integer is not, and nulls print literally, e.g. headImg='null' and
         * confessionsPeople=null.
         */
        @Override
        public String toString() {
            return "ConfessionsBean{" +
                    "headImg='" + headImg + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", confessionsPeople=" + confessionsPeople +
                    ", failureTime='" + failureTime + '\'' +
                    ", onLineFlag='" + onLineFlag + '\'' +
                    '}';
        }
    }
}
