/*
 * Holds the user id and token given at construction and builds each control message from them;
 * NettyTcpClient reads the timing getters when connecting, reconnecting and adding its idle
 * handler.
 */
package com.velrilix.xunban.net.netty;

import com.velrilix.xunban.net.netty.listener.OnEventListener;
import com.velrilix.xunban.net.netty.protobuf.MessageProtobuf;

import java.util.UUID;

/**
 * What the client needs from the app: the signed-in user's handshake and heartbeat messages, the
 * timing settings, and where received messages go (MessageProcessor).
 */
public class NettyEventListener implements OnEventListener {

    public static final int MSG_TYPE_HANDSHAKE = 1001;
    public static final int MSG_TYPE_HEARTBEAT = 1002;

    private final String userId;
    private final String token;

    public NettyEventListener(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void dispatchMsg(MessageProtobuf.Msg msg) {
        // Converts the protobuf message to the app's message form and hands it to the
        // MessageProcessor singleton.
        MessageProcessor.getInstance().receiveMsg(MessageBuilder.getMessageByProtobuf(msg));
    }

    /** Login message sent first on a new connection; the token travels in the body. */
    public MessageProtobuf.Msg getHandshakeMsg() {
        return buildMsg(MSG_TYPE_HANDSHAKE, "{\"token\":\"" + token + "\"}");
    }

    public MessageProtobuf.Msg getHeartbeatMsg() {
        return buildMsg(MSG_TYPE_HEARTBEAT, "");
    }

    public int getHeartbeatInterval() {
        // All three timings are milliseconds: 30000 here is the all-idle time after which a
        // heartbeat goes out.
        return 30 * 1000;
    }

    public int getReconnectInterval() {
        return 8 * 1000;
    }

    public int getConnectTimeout() {
        return 10 * 1000;
    }

    private MessageProtobuf.Msg buildMsg(int type, String body) {
        // Each message gets a fresh random UUID as its id, this user as sender and the current
        // time.
        MessageProtobuf.Head head = MessageProtobuf.Head.newBuilder()
                .setMsgId(UUID.randomUUID().toString())
                .setMsgType(type)
                .setFromId(userId)
                .setTimestamp(System.currentTimeMillis())
                .build();
        return MessageProtobuf.Msg.newBuilder().setHead(head).setBody(body).build();
    }
}
