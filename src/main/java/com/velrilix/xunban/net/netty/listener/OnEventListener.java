/*
 * Single-method sink that receives each parsed protobuf message.
 */
package com.velrilix.xunban.net.netty.listener;

import com.velrilix.xunban.net.netty.protobuf.MessageProtobuf;

/**
 * Takes each message received from the server.
 */
public interface OnEventListener {
    void dispatchMsg(MessageProtobuf.Msg msg);
}
