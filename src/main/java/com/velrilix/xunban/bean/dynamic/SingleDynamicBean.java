/*
 * Public-field holder for one life record, with its author's profile fields such as nickName,
 * icon, age, sex, isOnline and isVip stored flat on the record.
 */
package com.velrilix.xunban.bean.dynamic;

public class SingleDynamicBean {

    public LifeRecordBean lifeRecord;

    public static class LifeRecordBean {

        public Integer id;
        public Integer userId;
        public String content;
        public String picUrl;
        public String voiceUrl;
        public String videoUrl;
        public String videoZipPicUrl;
        public Integer contactType;
        public String voiceLength;
        public String address;
        /**
         * A Long here, unlike the String createTime of NewDynamicBean entries.
         */
        public Long createTime;
        public Integer isPraise;
        public Integer praiseCount;
        public String nickName;
        public String icon;
        public String isVip;
        public Integer identification;
        public Integer age;
        public Integer isRealName;
        public String isOnline;
        public Integer commentCount;
        public Integer sex;

    }
}
