/*
 * Wraps a code and message with a list of UserInfoBean in res.
 */
package com.velrilix.xunban.bean.home;

import java.util.List;

import lombok.Data;

@Data
public class RecommendResult {
    private String code;
    private String message;
    private List<UserInfoBean> res;
}
