/*
 * Response wrapper: code, message and the list of replies.
 */
package com.velrilix.xunban.bean.dynamic;

import java.util.List;

import lombok.Data;

@Data
public class DynamicReplyResult {

    private String code;
    private String message;
    private List<DynamicReply> res;


}
