package com.velrilix.xunban.net.netty;

import com.velrilix.xunban.net.netty.listener.IClientReadHandler;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

import io.netty.channel.OooOo;
import io.netty.channel.o0ooOOo;
import io.netty.handler.codec.http.websocketx.OooOO0_2;
import io.netty.handler.codec.http.websocketx.o00oO0o;

public class TCPReadHandler implements IClientReadHandler {
    private static final String TAG = "WebSocketService";

    private NettyTcpClient imsClient;

    public TCPReadHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    /**
     * Losing the connection closes the channel and context, then asks the client to reconnect.
     */
    @Override
    public void channelInactive(OooOo ctx) {
        LogUtils.dTag(TAG, "TCPReadHandler channelInactive()");
        o0ooOOo ch = ctx.OooO0O0();
        if (ch != null) {
            ch.close();
            ctx.close();
        }
        // This runs even when the channel is null, so a reconnect is always requested.
        imsClient.resetConnect(false);
    }

    @Override
    public void channelRead(OooOo ctx, o00oO0o msg) {
        // Assumes only text frames are delivered here. Any other frame type would make this cast
        // throw.
        OooOO0_2 res = (OooOO0_2) msg;
        LogUtils.dTag(TAG, "WebSocket Client received message: " + res.OooOOoo());
    }

    /**
     * Uses the same teardown and reconnect path as channelInactive, so an error is handled like a
     * dropped connection.
     */
    @Override
    public void exceptionCaught(OooOo ctx, Throwable cause) {
        LogUtils.dTag(TAG, "TCPReadHandler exceptionCaught()");
        o0ooOOo ch = ctx.OooO0O0();
        if (ch != null) {
            ch.close();
            ctx.close();
        }
        imsClient.resetConnect(false);
    }
}
