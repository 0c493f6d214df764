/*
 * MainHost starts empty, so a relative path such as getVipStatus only forms a full address once
 * MainHost has been assigned.
 */
package com.tencent.qcloud.tim.uikit.utils;

/** The app server's base address (set by DoMainManager) and the TUIKit paths called on it. */
public class UrlConfig {
    public static String MainHost = "";
    /** Membership status of a batch of users (ConversationManager). */
    public static final String getVipStatus = "user/getVipStatus";
}
