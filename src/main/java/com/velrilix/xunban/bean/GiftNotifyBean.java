/*
 * Carries one gift notice as public fields: sender and receiver ids and nicknames, the
 * floating-screen type and duration, the gift's count, name, image address and type, and the sums
 * of prize coins and multipliers.
 */
package com.velrilix.xunban.bean;

public class   GiftNotifyBean {
    public String senderId;//送礼者id
    public String senderNickName;//送礼者昵称
    public String userId;//被赠送者id
    public String userNickName;//被赠送者昵称
    public Integer floatingScreenType;//飘屏类型
    public Integer giftCount;//礼物数量
    public String giftName;//礼物名称
    public String giftUrl;//礼物图片地址
    public String giftType;//礼物类型
    public String floatingScreenTime;//飘屏时长
    public String winningAmountSum;//礼物中奖金币总和
    public String bonusTimeSum;//礼物对应中奖金币倍数之和

    @Override
    public String toString() {
        return "GiftNotifyBean{" +
                "senderId=" + senderId +
                ", senderNickName='" + senderNickName + '\'' +
                ", userId=" + userId +
                ", userNickName='" + userNickName + '\'' +
                ", floatingScreenType=" + floatingScreenType +
                ", giftCount=" + giftCount +
                ", giftName='" + giftName + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", giftType=" + giftType +
                ", floatingScreenTime='" + floatingScreenTime + '\'' +
                '}';
    }

}
