/*
 * One receive entry and three send overloads, so callers can hand over an AppMessage, a
 * ContentMessage or the flat BaseMessage form.
 */
package com.velrilix.xunban.net.netty.listener;

import com.velrilix.xunban.net.netty.bean.AppMessage;
import com.velrilix.xunban.net.netty.bean.BaseMessage;
import com.velrilix.xunban.net.netty.bean.ContentMessage;

/**
 * Sends and receives app messages over the long connection.
 */
public interface IMessageProcessor {
    void receiveMsg(AppMessage message);

    void sendMsg(AppMessage message);

    void sendMsg(ContentMessage message);

    void sendMsg(BaseMessage message);
}
