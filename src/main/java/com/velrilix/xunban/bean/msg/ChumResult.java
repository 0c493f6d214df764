/*
 * Groups the types of one response. Res holds two lists, sweets and followers, and every element
 * of either list is a CommonUser. The outer class has no fields or methods of its own, so it
 * serves only as a namespace for these nested types, and callers refer to them as ChumResult.Res
 * and ChumResult.CommonUser.
 */
package com.velrilix.xunban.bean.msg;

import java.util.List;

/**
 * Close friends and followers (getChumFriends); the lists hold CommonUser rows.
 */
public class ChumResult {

    /**
     * A close friend or follower: id, names, avatar, online state and intimacy (sweetValue).
     */
    public static class CommonUser {
        /**
         * id is a String here, unlike the int id in AttentionResultBean, so compare it as text.
         */
        private String id;
        private String nickName;
        private String tRemarkName;
        private String handImg;
        /**
         * monolog, age and height are kept as received; nothing in this class derives or checks
         * them.
         */
        private String monolog;
        private int age;
        private int height;
        /**
         * isOnline and isVip are int flags, not booleans.
         */
        private int isOnline;
        private int isVip;
        /**
         * contactType and unReadCount are copied from the response unchanged; no code here
         * interprets them.
         */
        private int contactType;
        private int unReadCount;
        /**
         * A double, so fractional values such as 12.5 survive parsing instead of being truncated.
         */
        private double sweetValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getMonolog() {
            return monolog;
        }

        public void setMonolog(String monolog) {
            this.monolog = monolog;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getContactType() {
            return contactType;
        }

        public void setContactType(int contactType) {
            this.contactType = contactType;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        public double getSweetValue() {
            return sweetValue;
        }

        public void setSweetValue(double sweetValue) {
            this.sweetValue = sweetValue;
        }
    }

    /**
     * The close friends (sweets) and followers lists.
     */
    public static class Res {
        /**
         * Each list stays null when the response omits its key. Check for null before iterating
         * either list.
         */
        private List<CommonUser> sweets;
        private List<CommonUser> followers;

        public List<CommonUser> getSweets() {
            return sweets;
        }

        public void setSweets(List<CommonUser> sweets) {
            this.sweets = sweets;
        }

        public List<CommonUser> getFollowers() {
            return followers;
        }

        public void setFollowers(List<CommonUser> followers) {
            this.followers = followers;
        }
    }

}
