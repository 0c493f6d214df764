/*
 * Response envelope for a list of records: Footprint holds code, message and a Res, and Res holds
 * a count plus a list of Foot entries. Foot keeps a person's profile fields together with seeTime,
 * num and city, and each of its thirteen fields has a hand-written getter and setter.
 */
package com.velrilix.xunban.bean.home;

import java.util.List;

public class Footprint {

    private String code;
    private String message;
    private Res res;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Res getRes() {
        return res;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(Res res) {
        this.res = res;
    }

    public static class Res {

        /**
         * Package-private rather than private, so classes in this package can read or set it
         * without the accessors.
         */
        int count;
        /**
         * The field is named seeList but its accessors are getSeeMeList and setSeeMeList, so
         * mapping by property sees seeMeList while mapping by field sees seeList.
         */
        private List<Foot> seeList;

        public int getCount() {
            return count;
        }

        public List<Foot> getSeeMeList() {
            return seeList;
        }


        public void setCount(int count) {
            this.count = count;
        }

        public void setSeeMeList(List<Foot> seeList) {
            this.seeList = seeList;
        }
    }

    /**
     * All numeric fields are primitives, so an absent value reads as 0 and cannot be told apart
     * from a real 0.
     */
    public static class Foot{
        private int id;
        /**
         * Declared long, so it holds values beyond the int range used by the other numeric fields.
         */
        private long seeTime;
        private int num;
        private String city;
        /**
         * Its accessors keep the lowercase t: gettRemarkName and settRemarkName.
         */
        private String tRemarkName;

        private int age;
        private int isOnline;
        private int sex;
        private String nickName;
        private String handImg;
        private int height;
        private int isRealName;
        private int identification;

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getHandImg() {
            return handImg;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public int getIdentification() {
            return identification;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public int getIsRealName() {
            return isRealName;
        }

        public String getNickName() {
            return nickName;
        }

        public int getNum() {
            return num;
        }

        public long getSeeTime() {
            return seeTime;
        }

        public int getSex() {
            return sex;
        }

        public String gettRemarkName() {
            return tRemarkName;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setHandImg(String handImg) {
            this.handImg = handImg;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdentification(int identification) {
            this.identification = identification;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public void setIsRealName(int isRealName) {
            this.isRealName = isRealName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSeeTime(long seeTime) {
            this.seeTime = seeTime;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void settRemarkName(String tRemarkName) {
            this.tRemarkName = tRemarkName;
        }
    }
}
