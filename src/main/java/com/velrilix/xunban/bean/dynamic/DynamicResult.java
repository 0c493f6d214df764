/*
 * Response envelope: a code, a message and a list of DynamicBean entries.
 */
package com.velrilix.xunban.bean.dynamic;

import java.util.List;

import lombok.Data;

@Data
public class DynamicResult {
    private String code;
    private String message;
    private List<DynamicBean> res;

}
