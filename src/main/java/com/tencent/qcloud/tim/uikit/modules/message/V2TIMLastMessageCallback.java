/*
 * Callback that receives one message, an int code and a message list.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public interface V2TIMLastMessageCallback {
    public void callback(V2TIMMessage message, int code, List<V2TIMMessage> desc);
}
