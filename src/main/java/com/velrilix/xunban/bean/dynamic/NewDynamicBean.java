/*
 * Holds a startTime string and a list of life-record entries, and lets each entry travel between
 * Android components as a Parcel, together with its nested user info. LifeRecordListBean writes
 * its fields in a fixed order and reads them back in that same order, either through the Parcel
 * constructor that CREATOR calls or through readFromParcel, which refills an existing instance.
 * UserInfoBean is written inside the entry with writeParcelable and restored with readParcelable
 * under the same contract. NewDynamicBean itself is not Parcelable.
 */
package com.velrilix.xunban.bean.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewDynamicBean {
    public String startTime;
    /**
     * Each element is Parcelable on its own; the holder class is not.
     */
    public List<LifeRecordListBean> lifeRecordList;

    /**
     * Integer fields go through writeValue, which tags each value with its type, so a null Integer
     * comes back as null; Strings use writeString, which also carries null.
     */
    public static class LifeRecordListBean implements Parcelable {

        public String id;
        public Integer tUserId;
        public Integer tSex;
        public String tContent;
        public String tPicUrl;
        public String tVoiceUrl;
        public String tVoiceLength;
        public String tVideoUrl;
        public String tVideozippicUrl;
        public String tAddress;
        public Integer tIsPrivate;
        public Integer tPraiseCount;
        public Integer tSeeCount;
        public Integer tStatus;
        public Integer tAuditingType;
        public String createTime;
        public Integer replyCount;
        public Integer accostStatus;
        public Integer praiseStatus;
        public UserInfoBean userInfo;


        /**
         * Of its nine fields, eight are parcelled; tRemarkName is not, so an instance rebuilt from
         * a Parcel has tRemarkName null until settRemarkName is called.
         */
        public static class UserInfoBean implements Parcelable {

            public Integer tUserId;
            public String tNickName;
            public String tHandImg;
            public String tRemarkName;
            public Integer tSex;
            public Integer tAge;
            public String tVipStatus;
            public Integer tIdentification;
            public String onlineStatus;

            /**
             * Leaves every field null; used when filling an instance by assignment or through
             * readFromParcel.
             */
            public UserInfoBean() {
            }

            /**
             * Parcel keeps no field names, so these reads must follow writeToParcel's order
             * exactly; a swapped pair would put tSex's value into tAge, or fail a cast.
             */
            public void readFromParcel(Parcel source) {
                tUserId = (Integer) source.readValue(Integer.class.getClassLoader());
                tNickName = source.readString();
                tHandImg = source.readString();
                tSex = (Integer) source.readValue(Integer.class.getClassLoader());
                tAge = (Integer) source.readValue(Integer.class.getClassLoader());
                tVipStatus = source.readString();
                tIdentification = (Integer) source.readValue(Integer.class.getClassLoader());
                // onlineStatus is a String but uses readValue/writeValue instead of readString, so
                // both sides must keep the value-tagged form for it.
                onlineStatus = (String) source.readValue(String.class.getClassLoader());
            }

            /**
             * Writes eight values in order: tUserId, tNickName, tHandImg, tSex, tAge, tVipStatus,
             * tIdentification, onlineStatus. A new field must go at the same position here, in the
             * Parcel constructor and in readFromParcel.
             */
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(tUserId);
                dest.writeString(tNickName);
                dest.writeString(tHandImg);
                dest.writeValue(tSex);
                dest.writeValue(tAge);
                dest.writeString(tVipStatus);
                dest.writeValue(tIdentification);
                dest.writeValue(onlineStatus);
            }

            /**
             * Performs the same reads as readFromParcel in the same order, building a fresh
             * instance for CREATOR.
             */
            protected UserInfoBean(Parcel in) {
                tUserId = (Integer) in.readValue(Integer.class.getClassLoader());
                tNickName = in.readString();
                tHandImg = in.readString();
                tSex = (Integer) in.readValue(Integer.class.getClassLoader());
                tAge = (Integer) in.readValue(Integer.class.getClassLoader());
                tVipStatus = in.readString();
                tIdentification = (Integer) in.readValue(Integer.class.getClassLoader());
                onlineStatus = (String) in.readValue(String.class.getClassLoader());
            }

            /**
             * readParcelable in LifeRecordListBean finds this static field on UserInfoBean to
             * rebuild the nested user info.
             */
            public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
                @Override
                public UserInfoBean createFromParcel(Parcel source) {
                    return new UserInfoBean(source);
                }

                @Override
                public UserInfoBean[] newArray(int size) {
                    return new UserInfoBean[size];
                }
            };

            public String gettRemarkName() {
                return tRemarkName;
            }

            public void settRemarkName(String tRemarkName) {
                this.tRemarkName = tRemarkName;
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

        }

        /**
         * Creates an entry with all fields null.
         */
        public LifeRecordListBean() {
        }

        /**
         * Writes twenty values: the nineteen scalar fields, then userInfo last; writeValue keeps a
         * null count or status as null instead of 0.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeValue(tUserId);
            dest.writeValue(tSex);
            dest.writeString(tContent);
            dest.writeString(tPicUrl);
            dest.writeString(tVoiceUrl);
            dest.writeString(tVoiceLength);
            dest.writeString(tVideoUrl);
            dest.writeString(tVideozippicUrl);
            dest.writeString(tAddress);
            dest.writeValue(tIsPrivate);
            dest.writeValue(tPraiseCount);
            dest.writeValue(tSeeCount);
            dest.writeValue(tStatus);
            dest.writeValue(tAuditingType);
            dest.writeString(createTime);
            dest.writeValue(replyCount);
            dest.writeValue(accostStatus);
            dest.writeValue(praiseStatus);
            // writeParcelable records the class name before the contents and writes a null marker
            // when userInfo is null, so the reader gets null back.
            dest.writeParcelable(userInfo, flags);
        }

        /**
         * Refills this entry in writeToParcel's order; each Integer cast relies on its slot
         * holding an Integer or null, so a shifted order throws ClassCastException or, for
         * example, reads tSex into tUserId.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readString();
            this.tUserId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.tSex = (Integer) source.readValue(Integer.class.getClassLoader());
            this.tContent = source.readString();
            this.tPicUrl = source.readString();
            this.tVoiceUrl = source.readString();
            this.tVoiceLength = source.readString();
            this.tVideoUrl = source.readString();
            this.tVideozippicUrl = source.readString();
            this.tAddress = source.readString();
            this.tIsPrivate = (Integer) source.readValue(Integer.class.getClassLoader());
            this.tPraiseCount = (Integer) source.readValue(Integer.class.getClassLoader());
            this.tSeeCount = (Integer) source.readValue(Integer.class.getClassLoader());
            this.tStatus = (Integer) source.readValue(Integer.class.getClassLoader());
            this.tAuditingType = (Integer) source.readValue(Integer.class.getClassLoader());
            this.createTime = source.readString();
            this.replyCount = (Integer) source.readValue(Integer.class.getClassLoader());
            this.accostStatus = (Integer) source.readValue(Integer.class.getClassLoader());
            this.praiseStatus = (Integer) source.readValue(Integer.class.getClassLoader());
            // UserInfoBean's class loader lets readParcelable resolve the class name that
            // writeParcelable stored.
            this.userInfo = source.readParcelable(UserInfoBean.class.getClassLoader());
        }

        /**
         * Identical to readFromParcel, so any change to field order must be made here, in
         * readFromParcel and in writeToParcel together.
         */
        protected LifeRecordListBean(Parcel in) {
            this.id = in.readString();
            this.tUserId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.tSex = (Integer) in.readValue(Integer.class.getClassLoader());
            this.tContent = in.readString();
            this.tPicUrl = in.readString();
            this.tVoiceUrl = in.readString();
            this.tVoiceLength = in.readString();
            this.tVideoUrl = in.readString();
            this.tVideozippicUrl = in.readString();
            this.tAddress = in.readString();
            this.tIsPrivate = (Integer) in.readValue(Integer.class.getClassLoader());
            this.tPraiseCount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.tSeeCount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.tStatus = (Integer) in.readValue(Integer.class.getClassLoader());
            this.tAuditingType = (Integer) in.readValue(Integer.class.getClassLoader());
            this.createTime = in.readString();
            this.replyCount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.accostStatus = (Integer) in.readValue(Integer.class.getClassLoader());
            this.praiseStatus = (Integer) in.readValue(Integer.class.getClassLoader());
            this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        }

        /**
         * Rebuilds entries from Intent extras, Bundles or readParcelable; newArray allocates typed
         * arrays.
         */
        public static final Creator<LifeRecordListBean> CREATOR = new Creator<LifeRecordListBean>() {
            @Override
            public LifeRecordListBean createFromParcel(Parcel source) {
                return new LifeRecordListBean(source);
            }

            @Override
            public LifeRecordListBean[] newArray(int size) {
                return new LifeRecordListBean[size];
            }
        };

        /**
         * Also 0, since the nested userInfo holds no file descriptor either.
         */
        @Override
        public int describeContents() {
            return 0;
        }

    }
}
