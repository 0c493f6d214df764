/*
 * Response envelope whose res holds one user's sign-in fields, including signDayNum and
 * signReward; Lombok @Data generates accessors for both classes.
 */
package com.velrilix.xunban.bean.home;

import lombok.Data;

/**
 * A data bean.
 */
@Data
public class DailyResult {
    private String code;
    private String message;
    private Daily res;


    @Data
    public static class Daily {
        private long isSignDay;
        private long sex;
        private long signDayNum;
        private String signReward;
        private long userId;
    }
}
