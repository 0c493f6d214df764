/*
 * Wraps a list of guardian entries, each with a guardian user id, nickname, head image and
 * sweetness value. Both levels define toString for debugging, and the outer one prints the list,
 * which calls each entry's toString in turn.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class GuardianList {

    private List<GuardianListBean> guardianList;

    public List<GuardianListBean> getGuardianList() {
        return guardianList;
    }

    public void setGuardianList(List<GuardianListBean> guardianList) {
        this.guardianList = guardianList;
    }

    @Override
    public String toString() {
        return "GuardianList{" +
                "guardianList=" + guardianList +
                '}';
    }

    public static class GuardianListBean {

        /**
         * Boxed types are used, so the id and sweetness value stay null until set, and callers
         * that unbox them must check for null first.
         */
        private Integer guardianUserId;
        private String nickName;
        private String headImg;
        private Double sweetValue;


        public Integer getGuardianUserId() {
            return guardianUserId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public Double getSweetValue() {
            return sweetValue;
        }

        public void setGuardianUserId(Integer guardianUserId) {
            this.guardianUserId = guardianUserId;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSweetValue(Double sweetValue) {
            this.sweetValue = sweetValue;
        }

        @Override
        public String toString() {
            // Prints the head image before the nickname, which is not the order the fields are
            // declared in.
            return "GuardianListBean{" +
                    "guardianUserId=" + guardianUserId +
                    ", headImg='" + headImg + '\'' +
                    ", sweetValue=" + sweetValue +
                    ", nickName='" + nickName + '\'' +
                    '}';
        }
    }
}
