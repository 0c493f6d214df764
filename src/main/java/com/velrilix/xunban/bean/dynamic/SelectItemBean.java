/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for both fields.
 */
package com.velrilix.xunban.bean.dynamic;

import lombok.Data;

/**
 * One choice of a select list: a count and the text shown beside it.
 */
@Data
public class SelectItemBean {
    private int number;
    private String desc;
}
