/*
 * Code-and-message response carrying a list of entries, with Lombok @Data accessors.
 */
package com.velrilix.xunban.bean.mine;

import java.util.List;

import lombok.Data;

@Data
public class RewardRankResult {

    private String code;
    private String message;
    private List<RewardRank> res;

    /**
     * MyRewardResult reuses this type for its list.
     */
    @Data
    public static class RewardRank {

        private String handImg;
        private String nickName;
        private double reward;
        private long sex;
        private long userId;
        private long loginTime;
    }
}
