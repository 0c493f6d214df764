/*
 * Carries one lottery outcome as nine String fields with plain getters and setters, plus a
 * toString that prints every field for logging.
 */
package com.velrilix.xunban.bean;

public class LotteryInfo {

    private String nickName;
    /**
     * sendId is a String id, unlike the int ids kept in KissRecord.
     */
    private String sendId;
    /**
     * winningAmount, bonusTimes and giftCount hold numbers as Strings, so callers must parse them
     * and handle null or non-numeric text before doing arithmetic.
     */
    private String winningAmount;
    private String bonusTimes;
    private String comboId;
    private String lotteryResults;
    private String giftCount;
    private String giftName;
    /**
     * isShowFloatingScreen is a String flag rather than a boolean, and this class does not define
     * which values mean show.
     */
    private String isShowFloatingScreen;

    public String getNickName() {
        return nickName;
    }

    public String getSendId() {
        return sendId;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public String getBonusTimes() {
        return bonusTimes;
    }

    public String getComboId() {
        return comboId;
    }

    public String getLotteryResults() {
        return lotteryResults;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getIsShowFloatingScreen() {
        return isShowFloatingScreen;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setWinningAmount(String winningAmount) {
        this.winningAmount = winningAmount;
    }

    public void setBonusTimes(String bonusTimes) {
        this.bonusTimes = bonusTimes;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setLotteryResults(String lotteryResults) {
        this.lotteryResults = lotteryResults;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setIsShowFloatingScreen(String isShowFloatingScreen) {
        this.isShowFloatingScreen = isShowFloatingScreen;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, each wrapped in single quotes; string concatenation
        // turns a null field into the text null inside those quotes.
        return "LotteryInfo{" +
                "nickName='" + nickName + '\'' +
                ", sendId='" + sendId + '\'' +
                ", winningAmount='" + winningAmount + '\'' +
                ", bonusTimes='" + bonusTimes + '\'' +
                ", comboId='" + comboId + '\'' +
                ", lotteryResults='" + lotteryResults + '\'' +
                ", giftCount='" + giftCount + '\'' +
                ", giftName='" + giftName + '\'' +
                ", isShowFloatingScreen='" + isShowFloatingScreen + '\'' +
                '}';
    }
}
