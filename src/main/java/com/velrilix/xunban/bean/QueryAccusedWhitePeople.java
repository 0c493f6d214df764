/*
 * Wraps a list of AccusedWhitesBean entries, each carrying five string fields: accusedWhitePeople,
 * failureTime, headImg, nickName and onLineFlag. The outer getter returns the stored list
 * reference itself, so a caller that modifies that list changes this object's state; an unset list
 * stays null.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class QueryAccusedWhitePeople {
    private List<AccusedWhitesBean> accusedWhites;

    public List<AccusedWhitesBean> getAccusedWhites() {
        return accusedWhites;
    }

    public void setAccusedWhites(List<AccusedWhitesBean> accusedWhites) {
        this.accusedWhites = accusedWhites;
    }

    /**
     * Static nested, so entries can be built without an outer instance; onLineFlag and failureTime
     * are raw strings, and no flag or time parsing happens here.
     */
    public static class AccusedWhitesBean {
        private String accusedWhitePeople;
        private String failureTime;
        private String headImg;
        private String nickName;
        private String onLineFlag;


        public String getAccusedWhitePeople() {
            return accusedWhitePeople;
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


        public void setAccusedWhitePeople(String accusedWhitePeople) {
            this.accusedWhitePeople = accusedWhitePeople;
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


    }
}
