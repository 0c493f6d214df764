/*
 * Wraps one reward summary in a code-and-message response, with Lombok @Data accessors.
 */
package com.velrilix.xunban.bean.mine;

import java.util.List;

import lombok.Data;

@Data
public class MyRewardResult {

    private String code;
    private String message;
    private MyReward res;

    @Data
    public static class MyReward {

        private double rewardTotal;
        private long personNum;
        /**
         * Entries reuse RewardRankResult's nested type.
         */
        private List<RewardRankResult.RewardRank> personList;

    }
}
