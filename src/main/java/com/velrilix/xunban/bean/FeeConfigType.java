/*
 * Groups fee options under one int fee type: the outer object holds the type and a list of
 * FeeConfig entries. Each entry stores one fee amount with its default, enabled, unlock and
 * selected state as ints, plus a content string and a creation time. FeeConfig.toString builds the
 * label for an entry and adds the content text only when the entry's unlock level is nonzero.
 */
package com.velrilix.xunban.bean;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class FeeConfigType {

    private int feeType;
    private List<FeeConfigType.FeeConfig> feeConfigList;

    public List<FeeConfigType.FeeConfig> getFeeConfigList() {
        return feeConfigList;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeConfigList(List<FeeConfigType.FeeConfig> feeConfigList) {
        this.feeConfigList = feeConfigList;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    /**
     * An inner, non-static class, so creating one in code needs an enclosing FeeConfigType
     * instance, as in outer.new FeeConfig().
     */
    public class FeeConfig {

        private int id;
        private int tFee;
        private int tFeeType;
        private int tIsDefault;
        private int tIsEnable;
        private String createTime;
        private int tUnlockLevel;
        private int isUnlock;
        private int isSelected;
        private String tFeeContent;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public int getIsUnlock() {
            return isUnlock;
        }

        public int getTFee() {
            return tFee;
        }

        public String getTFeeContent() {
            return tFeeContent;
        }

        public int getTFeeType() {
            return tFeeType;
        }

        public int getTIsDefault() {
            return tIsDefault;
        }

        public int getTIsEnable() {
            return tIsEnable;
        }

        public int getTUnlockLevel() {
            return tUnlockLevel;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public void setIsUnlock(int isUnlock) {
            this.isUnlock = isUnlock;
        }

        public void setTFee(int tFee) {
            this.tFee = tFee;
        }

        public void setTFeeContent(String tFeeContent) {
            this.tFeeContent = tFeeContent;
        }

        public void setTFeeType(int tFeeType) {
            this.tFeeType = tFeeType;
        }

        public void setTIsDefault(int tIsDefault) {
            this.tIsDefault = tIsDefault;
        }

        public void setTIsEnable(int tIsEnable) {
            this.tIsEnable = tIsEnable;
        }

        public void setTUnlockLevel(int tUnlockLevel) {
            this.tUnlockLevel = tUnlockLevel;
        }

        @Override
        public String toString() {
            // Level 0 gives only the amount and ignores tFeeContent even when it is set: tFee 30
            // yields "30金币".
            if (tUnlockLevel == 0) {
                return tFee + "金币";
            } else {
                // For any other level, the content is added in parentheses when it is neither null
                // nor empty. For example, tFee 50, level 2 and content "VIP" give "50金币(VIP)",
                // while a null or empty content gives "50金币".
                return tFee + "金币" + (StringUtils.isEmpty(tFeeContent) ? "" : "("+tFeeContent+")");
            }
        }
    }
}
