/*
 * Wraps a code and message with a single SignCoin payload in res.
 */
package com.velrilix.xunban.bean.home;

import lombok.Data;

@Data
public class SignResult {
    private String code;
    private String message;
    private SignCoin res;
}
