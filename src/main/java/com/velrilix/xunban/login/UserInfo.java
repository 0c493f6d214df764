/*
 * Holds the user's profile and saves it as one JSON string under the "userInfo" key in default
 * shared preferences, so all fields are stored and restored together.
 */
package com.velrilix.xunban.login;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户信息 数据实体类
 */
@Data
public class UserInfo implements Serializable {
    /**
     * Gson writes each field under its declared name, so renaming a field loses its value from
     * earlier saves.
     */
    private int age;
    //用户金币
    private int gold;
    //用户贝壳数量
    private float cowry;
    //用户头像
    private String icon;
    //用户红包
    private double redPacket;
    //用户ID
    private int id;
    //用户手机号
    private String phone;
    //用户昵称
    private String nickName;
    //用户出生日期
    private String birthday;
    //用户性别
    private int sex;
    //用户令牌
    private String t_token;
    //用户签名
    private String userSig;
    //是否自动登录标记
    private boolean autoLogin = false;
    //用户唯一标示
    private long userId;

    private String handImg;
    //实名认证状态
    private int isRealName;
    //鉴定状态
    private int identification;
    //城市
    private String city;
    //是否首次付款：true首次  false不是首次
    private boolean isFirstPay;
    //文字收费
    private int textFee;
    //语音收费
    private int voiceFee;
    //视频收费
    private int videoFee;
    //版本号
    private int versionCode;
    //是否最近在线
    private int isLatelyOnline;
    //是否在线
    private int isOnline;

    private String realName;

    private String IDnumber;
    //支付宝账号
    private String zfbid;
    //邀请码
    private String invitationCode;


    /**
     * Parses a new object on each call; changes to it persist only once it is passed to
     * setUserInfo.
     */
    public static UserInfo getUserInfo(){
        return GsonUtils.fromJson(SPUtils.getInstance().getString("userInfo"), UserInfo.class);
    }

    /**
     * The true argument makes SPUtils commit synchronously, so a following getUserInfo sees the
     * new value.
     */
    public static void setUserInfo(UserInfo userInfo){
        SPUtils.getInstance().put("userInfo", GsonUtils.toJson(userInfo), true);
    }

}
