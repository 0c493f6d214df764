/*
 * Plain serializable bean for one post, holding its author's profile, its text, media links,
 * location and counters.
 */
package com.velrilix.xunban.bean.dynamic;

import java.io.Serializable;

import lombok.Data;

@Data
public class DynamicBean implements Serializable {
    private String nickName;

    private String city;

    private int age;

    private String icon;

    private int sex;

    private String content;

    private String picUrl;

    private String voiceUrl;

    private String voiceLength;

    private String videoUrl;

    private String videoZipPicUrl;

    private String address;

    private long createTime;

    private int isFollow;

    private int commentCount;

    private int praiseCount;

    private int contactType;

    private int id;

    private int userId;

    private int identification;

    private int isHint;
}
