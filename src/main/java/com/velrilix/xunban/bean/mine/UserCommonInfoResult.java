/*
 * Serializable response wrapper pairing a code and message with a UserInfo payload, with Lombok
 * @Data supplying the accessors.
 */
package com.velrilix.xunban.bean.mine;

import com.velrilix.xunban.login.UserInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户详情信息展示
 */
@Data
public class UserCommonInfoResult implements Serializable {

    private String code;
    private String message;
    private UserInfo res;
}
