/*
 * Hands each received protobuf message to the single registered listener; messages that arrive
 * while no listener is set are dropped.
 */
package com.velrilix.xunban.net.netty;

import com.velrilix.xunban.net.netty.listener.OnEventListener;
import com.velrilix.xunban.net.netty.protobuf.MessageProtobuf;

/**
 * 消息分发
 */

public class MsgDispatcher {

    private OnEventListener mOnEventListener;

    public void receivedMsg(MessageProtobuf.Msg msg) {
        if (mOnEventListener == null) return;
        mOnEventListener.dispatchMsg(msg);



    }

    /**
     * A new listener replaces the previous one, and passing null stops dispatch.
     */
    public void setOnEventListener(OnEventListener mOnEventListener) {
        this.mOnEventListener = mOnEventListener;
    }
}
