/*
 * Holds one guard list entry (ids, nickname, avatar, age, region, days kept and days left, and end
 * time) and implements Parcelable so it can travel through an Android Parcel. writeToParcel writes
 * the nine fields in a fixed order, and readFromParcel reads them back in the same order. CREATOR
 * and the protected constructor rebuild an instance from a Parcel by calling readFromParcel.
 */
package com.velrilix.xunban.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuardListBean implements Parcelable {
    private int id;
    private int userId;
    private String nickName;
    private String handImg;//头像
    private int age;//年龄
    private String region;//所属地
    private int elapsedDays;//已坚持天数
    private int surplusDays;//剩余天数
    private String endTime;//守护到期时间

    /**
     * Leaves the ints at 0 and the Strings null, ready to be filled through the setters.
     */
    public GuardListBean(){}

    protected GuardListBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Used by the Android Parcel machinery to rebuild single instances and arrays; newArray
     * returns an array of the requested size whose slots are all null.
     */
    public static final Creator<GuardListBean> CREATOR = new Creator<GuardListBean>() {
        @Override
        public GuardListBean createFromParcel(Parcel in) {
            return new GuardListBean(in);
        }

        @Override
        public GuardListBean[] newArray(int size) {
            return new GuardListBean[size];
        }
    };

    public int getAge() {
        return age;
    }

    public int getElapsedDays() {
        return elapsedDays;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHandImg() {
        return handImg;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRegion() {
        return region;
    }

    public int getSurplusDays() {
        return surplusDays;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Reads int, int, String, String, int, String, int, int, String. This order must match
     * writeToParcel exactly, because a Parcel carries no field names and any mismatch shifts every
     * later value.
     */
    public void readFromParcel(Parcel in){
        this.id=in.readInt();
        this.userId=in.readInt();
        this.nickName=in.readString();
        this.handImg=in.readString();
        this.age=in.readInt();
        this.region=in.readString();
        this.elapsedDays=in.readInt();
        this.surplusDays=in.readInt();
        this.endTime=in.readString();
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setElapsedDays(int elapsedDays) {
        this.elapsedDays = elapsedDays;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSurplusDays(int surplusDays) {
        this.surplusDays = surplusDays;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.userId);
        parcel.writeString(this.nickName);
        parcel.writeString(this.handImg);
        parcel.writeInt(this.age);
        parcel.writeString(this.region);
        parcel.writeInt(this.elapsedDays);
        parcel.writeInt(this.surplusDays);
        parcel.writeString(this.endTime);
    }
}
