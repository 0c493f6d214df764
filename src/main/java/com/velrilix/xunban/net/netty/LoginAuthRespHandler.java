/*
 * Inbound Netty handler for login replies that keeps the client given to its constructor.
 */
package com.velrilix.xunban.net.netty;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * 登录授权响应处理器
 */
public class LoginAuthRespHandler extends ChannelInboundHandlerAdapter {

    private NettyTcpClient imsClient;

    public LoginAuthRespHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    /**
     * The body is empty and never calls ctx.fireChannelRead, so any message reaching this handler
     * stops here.
     */
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {

    }
}
