/*
 * Public fields that all start with non-null defaults, so a bean serialized without setting every
 * field still yields complete JSON.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

/** What an offline push carries about a message, sent as the push's ext JSON. */
public class OfflineMessageBean {
    public static final int DEFAULT_VERSION = 1;

    public int version = DEFAULT_VERSION;
    public int chatType = 1;
    public int action = 1;
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
    public long sendTime = 0;
}
