/*
 * Event carrying a list of conversations; the constructor stores the caller's list by reference,
 * so later changes to it show through getConvList.
 */
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

public class ConversationEvent {
    List<V2TIMConversation> convList;

    public ConversationEvent(List<V2TIMConversation> convList) {
        this.convList = convList;
    }

    public List<V2TIMConversation> getConvList() {
        return convList;
    }
}
