/*
 * Holds two lists of reward entries, each entry a text and URL pair; the setters store the given
 * list references as they are, without copying.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class KissReward {

    /**
     * Both lists stay null until they are set, so readers should check for null before iterating.
     */
    private List<Reward> oneToFourGradeRewardList;
    private List<Reward> fiveGradeRewardList;

    public List<Reward> getOneToFourGradeRewardList() {
        return oneToFourGradeRewardList;
    }

    public List<Reward> getFiveGradeRewardList() {
        return fiveGradeRewardList;
    }

    public void setOneToFourGradeRewardList(List<Reward> oneToFourGradeRewardList) {
        this.oneToFourGradeRewardList = oneToFourGradeRewardList;
    }

    public void setFiveGradeRewardList(List<Reward> fiveGradeRewardList) {
        this.fiveGradeRewardList = fiveGradeRewardList;
    }

    /**
     * Reward is a non-static inner class, so creating one in code needs an enclosing KissReward
     * instance.
     */
    public class Reward {

        private String rewardText;
        private String rewardUrl;

        public String getRewardText() {
            return rewardText;
        }

        public String getRewardUrl() {
            return rewardUrl;
        }

        public void setRewardText(String rewardText) {
            this.rewardText = rewardText;
        }

        public void setRewardUrl(String rewardUrl) {
            this.rewardUrl = rewardUrl;
        }
    }
}
