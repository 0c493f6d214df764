/*
 * Models a list of live-stream entries: LiveListBean wraps an ArrayList of ListBean. Each ListBean
 * carries one entry's profile fields (nickname, age, measurements, media links), its play times
 * and status, and the watching users as WatchUserListBean items. ListBean's only constructor
 * rebuilds an instance from an Android Parcel, reading fields in a fixed order that whatever wrote
 * the parcel has to follow exactly. Everything else is plain getters and setters with no checks.
 */
package com.velrilix.xunban.bean.live;

import android.os.Parcel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveListBean {

    /**
     * Null until setList is called; the setter stores the given list itself rather than a copy.
     */
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        public static final int TYPE_VIDEO = 10000;

        private String hipCircumference;
        private String chest;
        private String video1;
        private String video2;
        private String nickName;
        private String waistCircumference;
        private String playEndTime;
        private String weight;
        private String video2Pic;
        private String playStartTime;
        private String playStatus;
        private String video1Pic;
        private String pullStream;
        private String dance;
        private String age;
        private String height;
        private String theme;
        private String headImg;
        /**
         * roomId and watchNum are boxed Integers so that a missing value can stay null; the parcel
         * constructor encodes this with a marker byte.
         */
        private Integer roomId;
        private String userId;
        private Integer watchNum;
        private List<WatchUserListBean> watchUserList;
        private List<String> picList;
        /**
         * Plain int, so it reads 0 when never set; it is the last value read from the parcel.
         */
        private int itmeType;

        /**
         * Reads strings, then picList, then more strings, then two optional ints and finally
         * itmeType, in exactly this sequence. A parcel has no field names, so swapping or skipping
         * one read shifts every later value into the wrong field. pullStream, userId and
         * watchUserList are not read here and stay null. Declaring this constructor removes the
         * implicit no-argument one, so a ListBean can only be built from a Parcel, from a subclass
         * or within this package.
         */
        protected ListBean(Parcel parcel) {
            hipCircumference = parcel.readString();
            chest = parcel.readString();
            video1 = parcel.readString();
            video2 = parcel.readString();
            nickName = parcel.readString();
            waistCircumference = parcel.readString();
            playEndTime = parcel.readString();
            weight = parcel.readString();
            video2Pic = parcel.readString();
            playStartTime = parcel.readString();
            playStatus = parcel.readString();
            video1Pic = parcel.readString();
            // picList sits between video1Pic and dance in the stream. createStringArrayList reads
            // a length followed by that many strings, and it yields null when the written length
            // was negative.
            picList = parcel.createStringArrayList();
            dance = parcel.readString();
            age = parcel.readString();
            height = parcel.readString();
            theme = parcel.readString();
            headImg = parcel.readString();
            // A leading zero byte marks a null Integer
            if (parcel.readByte() == 0) {
                roomId = null;
            } else {
                // Any non-zero marker, e.g. 1, means an int follows and is read next. With marker
                // 0 no int is read, so the next read goes straight to watchNum's marker.
                roomId = parcel.readInt();
            }
            // Same marker scheme for watchNum, read after roomId's marker and any value that
            // follows it.
            if (parcel.readByte() == 0) {
                watchNum = null;
            } else {
                watchNum = parcel.readInt();
            }
            itmeType = parcel.readInt();
        }

        public String getAge() {
            return age;
        }

        public String getChest() {
            return chest;
        }

        public String getDance() {
            return dance;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getHeight() {
            return height;
        }

        public String getHipCircumference() {
            return hipCircumference;
        }

        public int getItmeType() {
            return itmeType;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Returns the stored list itself, so callers that modify it change this bean.
         */
        public List<String> getPicList() {
            return picList;
        }

        public String getPlayEndTime() {
            return playEndTime;
        }

        public String getPlayStartTime() {
            return playStartTime;
        }

        public String getPlayStatus() {
            return playStatus;
        }

        public String getPullStream() {
            return pullStream;
        }

        public Integer getRoomId() {
            return roomId;
        }

        public String getTheme() {
            return theme;
        }

        public String getUserId() {
            return userId;
        }

        public String getVideo1() {
            return video1;
        }

        public String getVideo1Pic() {
            return video1Pic;
        }

        public String getVideo2() {
            return video2;
        }

        public String getVideo2Pic() {
            return video2Pic;
        }

        public String getWaistCircumference() {
            return waistCircumference;
        }

        public Integer getWatchNum() {
            return watchNum;
        }

        /**
         * Null for a ListBean built from a Parcel until setWatchUserList is called.
         */
        public List<WatchUserListBean> getWatchUserList() {
            return watchUserList;
        }

        public String getWeight() {
            return weight;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setChest(String chest) {
            this.chest = chest;
        }

        public void setDance(String dance) {
            this.dance = dance;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setHipCircumference(String hipCircumference) {
            this.hipCircumference = hipCircumference;
        }

        public void setItmeType(int itmeType) {
            this.itmeType = itmeType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public void setPlayEndTime(String playEndTime) {
            this.playEndTime = playEndTime;
        }

        public void setPlayStartTime(String playStartTime) {
            this.playStartTime = playStartTime;
        }

        public void setPlayStatus(String playStatus) {
            this.playStatus = playStatus;
        }

        public void setPullStream(String pullStream) {
            this.pullStream = pullStream;
        }

        public void setRoomId(Integer roomId) {
            this.roomId = roomId;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVideo1(String video1) {
            this.video1 = video1;
        }

        public void setVideo1Pic(String video1Pic) {
            this.video1Pic = video1Pic;
        }

        public void setVideo2(String video2) {
            this.video2 = video2;
        }

        public void setVideo2Pic(String video2Pic) {
            this.video2Pic = video2Pic;
        }

        public void setWaistCircumference(String waistCircumference) {
            this.waistCircumference = waistCircumference;
        }

        public void setWatchNum(Integer watchNum) {
            this.watchNum = watchNum;
        }

        public void setWatchUserList(List<WatchUserListBean> watchUserList) {
            this.watchUserList = watchUserList;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * One watching user. Its userId is an Integer, unlike the String userId of ListBean, so
         * values need converting before they are compared across the two.
         */
        public static class WatchUserListBean implements Serializable {
            private String headImg;
            private String nickName;
            private Integer userId;

            public String getHeadImg() {
                return headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }
        }
    }
}
