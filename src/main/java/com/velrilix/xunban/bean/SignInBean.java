/*
 * Holds an isReceivedAll flag and a list of reward items as public boxed fields. Each item has an
 * id, type, order, title, content and isReceive flag. Both classes override toString for text
 * output.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class SignInBean {
    public Integer isReceivedAll;
    public List<RewardItemListBean> rewardItemList;

    @Override
    public String toString() {
        // Concatenation calls the list's toString; for standard lists this prints each item
        // through RewardItemListBean.toString, and a null list prints as null.
        return "SignInBean{" +
                "isReceivedAll=" + isReceivedAll +
                ", rewardItemList=" + rewardItemList +
                '}';
    }

    public static class RewardItemListBean {
        public Integer id;
        public Integer tRewardType;
        public Integer tRewardOrder;
        public String tRewardTile;
        public String tRewardContent;
        public Integer isReceive;

        @Override
        public String toString() {
            return "RewardItemListBean{" +
                    "id=" + id +
                    ", tRewardType=" + tRewardType +
                    ", tRewardOrder=" + tRewardOrder +
                    ", tRewardTile='" + tRewardTile + '\'' +
                    ", tRewardContent='" + tRewardContent + '\'' +
                    ", isReceive=" + isReceive +
                    '}';
        }
    }
}
