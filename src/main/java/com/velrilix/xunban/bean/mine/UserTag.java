/*
 * One tag entry holding its data, a description and a numeric type.
 */
package com.velrilix.xunban.bean.mine;

import lombok.Data;

@Data
/**
 * description：个人信息标签
 */
public class UserTag {

    private String data;
    private String des;
    private long type;
}
