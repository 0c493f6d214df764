/*
 * Handles heartbeat replies on the client. Any WebSocket frame passed to channelRead is only
 * logged as a pong, and the inactive and exception callbacks do nothing.
 */
package com.velrilix.xunban.net.netty;

import com.velrilix.xunban.net.netty.listener.IClientReadHandler;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

/**
 * 心跳响应处理器
 */
public class HeartbeatRespHandler implements IClientReadHandler {

    /**
     * Uses the same tag as the WebSocket service, so pong lines appear alongside the rest of the
     * connection log.
     */
    private static final String TAG = "WebSocketService";

    private NettyTcpClient imsClient;

    public HeartbeatRespHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    /**
     * channel 连接断开处理事件
     */
    @Override
    public void channelInactive(ChannelHandlerContext context) {

    }

    /**
     * 表示连接建立后到断开前这个时间段会做的事
     */
    @Override
    public void channelRead(ChannelHandlerContext context, WebSocketFrame msg) {
        // The frame's content is never inspected, so every frame routed to this handler is logged
        // as a pong.
        LogUtils.dTag(TAG, "WebSocket Client received pong");
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {

    }

}
