/*
 * Mutable holder of what one conversation-list row shows: title, icons, unread count, flags and
 * the last message. It is Serializable. compareTo orders rows by lastMessageTime alone, newest
 * first. The top flag plays no part in that order, so pinning is not reflected by sorting with it.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One row of the conversation list; sorts newest first. */
public class ConversationInfo implements Serializable, Comparable<ConversationInfo> {
    private String id;
    private String conversationId;
    private String title;
    /**
     * Holds Objects, so entries are not limited to strings; it starts as an empty list rather than
     * null.
     */
    private List<Object> iconUrlList = new ArrayList<>();
    private int unRead;
    private boolean group;
    private boolean top;
    private long lastMessageTime;
    /**
     * Transient: it is not written when the object is serialized, so a copy read back has a null
     * last message.
     */
    private transient MessageInfo lastMessage;
    private String atInfoText;
    private boolean vip;
    private String remarkName;
    private String city;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /** Time of the last message in seconds; 0 when there is none. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getAtInfoText() {
        return atInfoText;
    }

    public void setAtInfoText(String atInfoText) {
        this.atInfoText = atInfoText;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** Ticked in the list's multi-select mode. */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int compareTo(ConversationInfo other) {
        // The arguments are swapped against natural order so that larger times sort first. With
        // this at 200 and other at 100, Long.compare(100, 200) is negative, so this row comes
        // first. Long.compare avoids the overflow that subtracting two longs could cause. Equal
        // times give 0, so a stable sort keeps such rows in their input order.
        return Long.compare(other.lastMessageTime, lastMessageTime);
    }
}
