/*
 * Drives the client side of a WebSocket connection on a Netty channel. The handshake request goes
 * out when the channel becomes active, and the first inbound message is taken as the server's HTTP
 * reply, which completes a promise created when the handler joined the pipeline. After a
 * handshake, a heartbeat from the NettyTcpClient is sent and its heartbeat handler installed.
 * Later, text frames go to the read handler, pong frames go to the heartbeat-response handler, and
 * a close frame closes the channel. Inactivity and exceptions are passed to the read handler.
 */
package com.velrilix.xunban.net.netty;

import com.velrilix.xunban.net.netty.listener.IClientReadHandler;
import com.velrilix.xunban.net.netty.protobuf.MessageProtobuf;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketHandshakeException;
import io.netty.util.CharsetUtil;

public class WebSocketClientHandler extends SimpleChannelInboundHandler<Object> {
    private final WebSocketClientHandshaker handshaker;

    /**
     * Created in handlerAdded, so it exists before channelActive or any read, and exceptionCaught
     * and channelRead0 depend on it being non-null.
     */
    private ChannelPromise handshakeFuture;
    private IClientReadHandler mHeartbeatRespHandler;
    private IClientReadHandler mWebSocketReadHandler;
    private static final String TAG = "WebSocketService";
    private NettyTcpClient imsClient;
    public WebSocketClientHandler(WebSocketClientHandshaker handshaker,
                                  IClientReadHandler heartbeatRespHandler,
                                  IClientReadHandler webSocketReadHandler,
                                  NettyTcpClient client) {
        this.handshaker = handshaker;
        mHeartbeatRespHandler = heartbeatRespHandler;
        mWebSocketReadHandler = webSocketReadHandler;
        imsClient = client;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        // Sends the HTTP upgrade request, whose reply arrives as the first message in
        // channelRead0.
        handshaker.handshake(ctx.channel());
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        mWebSocketReadHandler.channelInactive(ctx);
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        LogUtils.dTag(TAG,"WebSocket Client received new message");
        Channel ch = ctx.channel();

        //进行握手操作
        if (!handshaker.isHandshakeComplete()) {
            try {
                // Until the handshake completes, every inbound message is cast to
                // FullHttpResponse, and finishHandshake checks it and switches the pipeline to
                // WebSocket frames.
                handshaker.finishHandshake(ch, (FullHttpResponse) msg);
                LogUtils.dTag(TAG,"握手成功！");
                handshakeFuture.setSuccess();
            } catch (WebSocketHandshakeException e) {
                LogUtils.dTag(TAG,"WebSocket Client failed to connect");
                handshakeFuture.setFailure(e);
            }

            //握手成功，主动发送心跳消息
            MessageProtobuf.Msg heartbeatRequestMsg = imsClient.getHeartbeatMsg();

            // With no heartbeat message the rest of this step is skipped, including the
            // timeout-manager reset and installing the heartbeat handler.
            if(heartbeatRequestMsg == null) {
                return;
            }
            //clean timeout message
            imsClient.getMsgTimeoutTimerManager().onResetConnected();
            //发送心跳消息
            LogUtils.dTag(TAG,"发送心跳消息：" + heartbeatRequestMsg + "当前心跳间隔为：" + imsClient.getHeartbeatInterval() + "ms\n");
            imsClient.sendMsg(heartbeatRequestMsg);
            //开启心跳
            imsClient.addHeartbeatHandler();
            return;
        }

        if (msg instanceof FullHttpResponse) {
            FullHttpResponse response = (FullHttpResponse) msg;
            // After the handshake a plain HTTP response cannot belong to this connection, so it is
            // rejected, and Netty passes the exception to exceptionCaught.
            throw new IllegalStateException(
                    "Unexpected FullHttpResponse (getStatus=" + response.status() +
                            ", content=" + response.content().toString(CharsetUtil.UTF_8) + ')');
        }

        // Anything that is not an HTTP response is treated as a WebSocket frame, and binary or
        // ping frames match none of the branches below, so they are ignored and released by
        // SimpleChannelInboundHandler.
        WebSocketFrame frame = (WebSocketFrame) msg;

        if (frame instanceof TextWebSocketFrame) {
            mWebSocketReadHandler.channelRead(ctx, frame);

        } else if (frame instanceof PongWebSocketFrame) {
            mHeartbeatRespHandler.channelRead(ctx, frame);
        } else if (frame instanceof CloseWebSocketFrame) {
            LogUtils.dTag(TAG,"WebSocket Client received closing");
            ch.close();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        LogUtils.dTag(TAG,"exceptionCaught");
        // Fails the promise only while it is pending, because setting the result of a completed
        // promise again throws.
        if (!handshakeFuture.isDone()) {
            handshakeFuture.setFailure(cause);
        }
        mWebSocketReadHandler.exceptionCaught(ctx, cause);
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) {
        handshakeFuture = ctx.newPromise();
    }

    public ChannelFuture handshakeFuture() {
        return handshakeFuture;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);
    }
}
