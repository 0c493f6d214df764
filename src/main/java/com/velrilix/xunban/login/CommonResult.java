/*
 * Serializable response holder with a code, a message and a SweetData payload of user, coin and
 * video-cost figures. Lombok @Data generates accessors, equals, hashCode and toString for both
 * classes.
 */
package com.velrilix.xunban.login;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommonResult implements Serializable {

    private String code;
    private String message;
    private SweetData res;

    @Data
    public static class SweetData implements Serializable{

        private int userId;
        private int oppositeId;
        private float coin;
        private int taskId;
        private int taskCoin;
        private int chatCardNum;//用户拥有的解锁聊卡数量
        private String giftReceiveCowry;
        private double sweetValue;
        private double redPacket;
        private double taskRedPacket;
        private String taskDes;
        private int sex;
        private float cowry;
        private float accostReplyCowry;
        private float userCoin;
        private float oppositeCoin;
        private int busyTime;
        /**
         * These explicit zeros are the same defaults Java already gives ints and floats, so unset
         * fields read as 0.
         */
        private int hasProfit=0;
        private int videoCardCost = 0;
        private int videoCoinCost = 0;
        private float videoCowryReceive = 0.0f;
    }
}
