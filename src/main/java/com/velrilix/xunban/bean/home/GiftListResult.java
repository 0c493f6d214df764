/*
 * Wraps a code and message with a GiftData payload in res.
 */
package com.velrilix.xunban.bean.home;

import java.io.Serializable;

import lombok.Data;

@Data
public class GiftListResult implements Serializable {
    private String code;
    private String message;
    private GiftData res;
}
