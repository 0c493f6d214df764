/*
 * Holds one user's profile as a serializable data object. Lombok's @Data supplies the plain
 * accessors, equals and hashCode. Some members are written by hand: getPhotos turns the
 * comma-separated photos string into a fresh list with the avatar in front, the tRemarkName
 * accessors keep their lower-case t, and toString prints photos through getPhotos.
 */
package com.velrilix.xunban.bean.home;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class UserInfoBean implements Serializable {
    
    private String nickName;
    
    private int age;
    
    private String city;
    
    private String handImg;//用户头像
    
    private int contactType;
    
    private int height;
    
    private int id;
    
    private int identification;
    
    private long isOnline;
    
    private String vocation;
    
    private String monolog;
    
    private String shortVideo;
    
    private int isVip;
    
    private String photos; //照片
    
    private int textFee;
    
    private int voiceFee;
    
    private int videoFee;
    
    private double seetValue;
    
    /**
     * Lombok accessors are suppressed here, so gettRemarkName and settRemarkName below are the
     * only accessors for this field.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private String tRemarkName;
    
    private long distance;
    
    private int isRealName;
    
    private boolean selected = true;//是否被选中
    
    
    // The avatar always comes first, followed by the comma-separated photos
    public List<String> getPhotos() {
        // A new list is built on every call, so changes to it never reach the photos field.
        // Because a getPhotos method exists, Lombok generates no getter of its own for the field,
        // while its generated setter still takes a String.
        List<String> list = new ArrayList<>();
        // When StringUtils.isEmpty(photos) is true, the result holds only handImg.
        if (StringUtils.isEmpty(photos)) {
            list.add(0, handImg);
            return list;
        }
        // A string with no comma becomes one entry. Otherwise String.split drops trailing empty
        // pieces, so "a.jpg,b.jpg," gives [a.jpg, b.jpg], and inserting the avatar h.jpg then
        // gives [h.jpg, a.jpg, b.jpg].
        if (!photos.contains(","))
            list.add(photos);
        else
            list.addAll(Arrays.asList(photos.split(",")));
        list.add(0, handImg);
        return list;
    }
    
    public String gettRemarkName() {
        return tRemarkName;
    }
    
    public void settRemarkName(String tRemarkName) {
        this.tRemarkName = tRemarkName;
    }
    
    
    @Override
    public String toString() {
        // Spelled out so that photos appears in its list form, e.g. [h.jpg, a.jpg], and
        // tRemarkName is read through its hand-written getter.
        return "UserInfoBean(nickName=" + this.getNickName() + ", age=" + this.getAge() + ", city=" + this.getCity() + ", handImg=" + this.getHandImg() + ", contactType=" + this.getContactType() + ", height=" + this.getHeight() + ", id=" + this.getId() + ", identification=" + this.getIdentification() + ", isOnline=" + this.getIsOnline() + ", vocation=" + this.getVocation() + ", monolog=" + this.getMonolog() + ", shortVideo=" + this.getShortVideo() + ", isVip=" + this.getIsVip() + ", photos=" + this.getPhotos() + ", textFee=" + this.getTextFee() + ", voiceFee=" + this.getVoiceFee() + ", videoFee=" + this.getVideoFee() + ", seetValue=" + this.getSeetValue() + ", tRemarkName=" + this.gettRemarkName() + ", distance=" + this.getDistance() + ", isRealName=" + this.getIsRealName() + ", selected=" + this.isSelected() + ")";
    }
}
