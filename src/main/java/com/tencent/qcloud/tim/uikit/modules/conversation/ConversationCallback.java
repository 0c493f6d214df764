/*
 * Receives conversations split into a normal list and a top list, a flag saying whether paging is
 * finished, and the next sequence value. On failure it receives the module name, error code and
 * message instead.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public interface ConversationCallback {

     void onSuccess(List<ConversationInfo> normalList,List<ConversationInfo> topList,boolean isFinish, long nextSeq);
     void onError(String module, int errCode, String errMsg);
}
