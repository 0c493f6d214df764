/*
 * Lombok @Data generates the accessors; T is whatever payload type each endpoint declares for res.
 */
package com.velrilix.xunban.net;

import lombok.Data;

/**
 * Wrapper every endpoint answers with: code "10000" is success, message the server's text, res the
 * payload.
 */
@Data
public class BaseResponse<T> {
    private String code;
    private String message;
    private T res;
}
