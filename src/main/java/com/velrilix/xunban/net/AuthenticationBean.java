/*
 * Lombok @Data generates the getters, setters, equals, hashCode and toString for these three
 * fields.
 */
package com.velrilix.xunban.net;

import lombok.Data;

/**
 * Answer of user/saveIdentifyResult4RealName: verification type, its description, and the face
 * photo reference.
 */
@Data
public class AuthenticationBean {
    private int type;
    private String des;
    private String facePhoto;
}
