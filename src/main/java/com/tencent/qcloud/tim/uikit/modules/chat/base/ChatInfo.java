/*
 * Describes the chat to open: its id, display name, avatar, pinned flag and conversation type. It
 * is Serializable, so the whole object can be put into an Intent or Bundle. Fields other than type
 * start as null or false until set.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

/** The chat being opened: the peer's id, name and avatar, and the conversation type. */
public class ChatInfo implements Serializable {
    private String chatName;
    /**
     * Defaults to a one-to-one chat; only setType changes it.
     */
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String logo;
    private boolean topChat;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /** V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }
}
