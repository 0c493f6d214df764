/*
 * Lombok @Data generates the accessors and value methods for the single account field.
 */
package com.velrilix.xunban.bean.dynamic;

import lombok.Data;

/**
 * Result of a withdrawal (doWithdraw): the account the money goes to.
 */
@Data
public class WithdrawBean {
    private String account;
}
