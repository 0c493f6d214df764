/*
 * Response wrapper pairing a code and message with a UserDetail payload.
 */
package com.velrilix.xunban.bean.mine;

import lombok.Data;

@Data
public class UserDetailResult {

    private String code;
    private String message;
    private UserDetail res;

}
