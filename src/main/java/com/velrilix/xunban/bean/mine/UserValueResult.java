/*
 * Serializable response whose UserValue payload holds balances, account and VIP flags, VIP time,
 * and counts of chat, strink, video and voice cards.
 */
package com.velrilix.xunban.bean.mine;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserValueResult implements Serializable {

    private String code;
    private String message;
    private UserValue res;


    @Data
    public static class UserValue implements Serializable {

        private float cowry;
        private float coin;
        private float redPacket;
        private int hasZFBAccount;
        private int hasBankAccount;
        private int isVip;
        private long vipTime;
        private int chatCardNum;
        private int strinkCardNum;
        private int videoCard;
        private int voiceCard;

        /**
         * 音频次数卡数量
         */
        public int getAudioCardNum() {
            // This is an alias for the Lombok-generated getVoiceCard, so both names read the same
            // voiceCard field.
            return voiceCard;
        }

        /**
         * 视频次数卡
         */
        public int getVideoCardNum() {
            // This follows the same alias pattern, so getVideoCard and getVideoCardNum return one
            // value.
            return videoCard;
        }

        /**
         * 设置音频次数卡数量
         */
        public void setAudioCardNum(int voiceCard) {
            // This writes the same field as setVoiceCard, so whichever of the two setters runs
            // last decides the value.
            this.voiceCard = voiceCard;
        }

        /**
         * 设置视频次数卡
         */
        public void setVideoCardNum(int videoCard) {
            // This shares videoCard with the Lombok setVideoCard, so the two setters overwrite
            // each other.
            this.videoCard = videoCard;
        }


    }
}
