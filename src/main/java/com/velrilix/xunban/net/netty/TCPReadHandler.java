/*
 * Handles events passed from the WebSocket channel. Text frames are only logged, while both loss
 * of the channel and an exception close the channel and ask the shared client to reset its
 * connection with false.
 */
package com.velrilix.xunban.net.netty;

import com.velrilix.xunban.net.netty.listener.IClientReadHandler;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.Channel;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

public class TCPReadHandler implements IClientReadHandler {
    private static final String TAG = "WebSocketService";

    private NettyTcpClient imsClient;

    public TCPReadHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        LogUtils.dTag(TAG, "TCPReadHandler channelInactive()");
        // The channel is closed before resetConnect runs, so the reset starts from a closed
        // socket.
        Channel ch = ctx.channel();
        if (ch != null) {
            ch.close();
            ctx.close();
        }
        imsClient.resetConnect(false);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, WebSocketFrame msg) {
        // This method expects a text frame. A binary or control frame passed here would throw
        // ClassCastException at this cast.
        TextWebSocketFrame res = (TextWebSocketFrame) msg;
        LogUtils.dTag(TAG, "WebSocket Client received message: " + res.text());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        LogUtils.dTag(TAG, "TCPReadHandler exceptionCaught()");
        // This is the same teardown as channelInactive: any caught error closes the channel and
        // then triggers resetConnect(false).
        Channel ch = ctx.channel();
        if (ch != null) {
            ch.close();
            ctx.close();
        }
        imsClient.resetConnect(false);
    }
}
