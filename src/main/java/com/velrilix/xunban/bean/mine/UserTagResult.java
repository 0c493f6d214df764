/*
 * Response wrapper pairing a code and message with the grouped tag data.
 */
package com.velrilix.xunban.bean.mine;

import lombok.Data;

@Data
public class UserTagResult {

    private String code;
    private String message;
    private UserTagData res;

}
