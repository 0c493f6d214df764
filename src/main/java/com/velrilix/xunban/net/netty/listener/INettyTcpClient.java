/*
 * Lifecycle contract for the client: init supplies the server list plus an event listener and a
 * status callback, sendMsg takes protobuf messages, and close ends the connection.
 */
package com.velrilix.xunban.net.netty.listener;

import com.velrilix.xunban.net.netty.NettyEventListener;
import com.velrilix.xunban.net.netty.protobuf.MessageProtobuf;

/**
 * The long-connection client as WebSocketService sees it.
 */
public interface INettyTcpClient {
    /** serverAddresses: JSON array of {"host","port"}. */
    void init(String serverAddresses, NettyEventListener eventListener, IMSConnectStatusCallback statusCallback);

    void sendMsg(MessageProtobuf.Msg msg);

    void close();
}
