/*
 * Callback contract for a Netty channel handler, with one method per channel event; each gets the
 * channel context, so an implementation can reply on or close the channel.
 */
package com.velrilix.xunban.net.netty.listener;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

/**
 * Receives the websocket frames WebSocketClientHandler routes to it, and connection loss.
 */
public interface IClientReadHandler {
    void channelInactive(ChannelHandlerContext ctx);

    void channelRead(ChannelHandlerContext ctx, WebSocketFrame msg);

    void exceptionCaught(ChannelHandlerContext ctx, Throwable cause);
}
