/*
 * Carries one public sex string that callers read and write directly, with no accessors.
 */
package com.velrilix.xunban.bean;

public class AvatarSexBean {
    public String sex;
}
