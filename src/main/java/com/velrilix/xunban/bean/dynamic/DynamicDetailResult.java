/*
 * Holds a detail response for one post: a status code and message wrapping res, which carries the
 * post and its replies. Lombok @Data supplies the accessors, and all three classes implement
 * Serializable.
 */
package com.velrilix.xunban.bean.dynamic;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DynamicDetailResult implements Serializable {

    private String code;
    private String message;
    private Res res;

    @Data
    public static class Res implements Serializable {

        /**
         * Typed as DynamicBean, not the nested LifeRecord, so Java serialization of Res also needs
         * the DynamicBean instance to be Serializable.
         */
        private DynamicBean lifeRecord;
        private List<Object> lifeRecordReplys;
    }

    @Data
    public static class LifeRecord implements Serializable {

        private String address;
        private int age;
        private int commentCount;
        private String content;
        private int createTime;
        private String icon;
        private int id;
        private int identification;
        private int isRealName;
        private String nickName;
        private String picUrl;
        private int praiseCount;
        private int userId;
        private String videoUrl;
        private String videoZipPicUrl;
        private String voiceLength;
        private String voiceUrl;
        private String city;
        private int sex;
        private int isFollow;

        /**
         * Lombok skips any accessor already written by hand, so these methods for isHint,
         * isFollow, city and sex replace the generated ones.
         */
        public int getIsHint() {
            return isHint;
        }

        public void setIsHint(int isHint) {
            this.isHint = isHint;
        }

        private int isHint;

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

    }
}
