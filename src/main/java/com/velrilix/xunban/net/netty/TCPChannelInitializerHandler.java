/*
 * Builds the Netty pipeline for each new socket of a WebSocket client that exchanges protobuf
 * messages. Inbound bytes pass through HTTP decoding and aggregation to the
 * WebSocketClientHandler, which also receives the shared client and the heartbeat and read
 * handlers. A frame decoder near the end passes on the content of binary frames. Outbound writes
 * travel from tail to head, so the last-added encoder runs first and wraps protobuf messages or
 * builders as binary WebSocket frames.
 */
package com.velrilix.xunban.net.netty;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.velrilix.xunban.net.netty.protobuf.MessageProtobuf;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.MessageToMessageEncoder;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.util.List;

public class TCPChannelInitializerHandler extends ChannelInitializer<SocketChannel> {

    private NettyTcpClient imsClient;

    public TCPChannelInitializerHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    @Override
    protected void initChannel(SocketChannel oooO_2) throws Exception {

        ChannelPipeline pipeline = oooO_2.pipeline();

        // Fresh handler instances are made for every channel, each bound to the same client, so a
        // new connection never reuses handlers from an old one.
        HeartbeatRespHandler heartbeatRespHandler = new HeartbeatRespHandler(imsClient);
        TCPReadHandler tcpReadHandler = new TCPReadHandler(imsClient);
        // The handshaker targets the client's current URI with WebSocket version 13, no
        // subprotocol, extensions allowed and no extra headers.
        WebSocketClientHandler webSocketClientHandler = new WebSocketClientHandler(WebSocketClientHandshakerFactory.newHandshaker(imsClient.getCurUri(), WebSocketVersion.V13, null, true, new DefaultHttpHeaders()),heartbeatRespHandler,tcpReadHandler,imsClient);

        pipeline.addLast(new ProtobufEncoder());
        // The aggregator joins HTTP parts carrying up to 8192 content bytes into one full message,
        // so the handshake response reaches the WebSocket handler whole.
        pipeline.addLast(new io.netty.handler.codec.http.HttpClientCodec(),new HttpObjectAggregator(8192), new io.netty.handler.logging.LoggingHandler());
        // Registered under its simple class name so other code can find it in the pipeline by that
        // name.
        pipeline.addLast(WebSocketClientHandler.class.getSimpleName(),webSocketClientHandler);

        //protobuf解码
        pipeline.addLast(new ProtobufVarint32FrameDecoder());
        pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());
        pipeline.addLast(new io.netty.handler.codec.protobuf.ProtobufDecoder(MessageProtobuf.Msg.getDefaultInstance()));

        // Only WebSocketFrame messages are handled here, and any other type passes by unchanged.
        // Only binary frames produce output; text, pong and close frames are logged and go no
        // further.
        pipeline.addLast(new MessageToMessageDecoder<WebSocketFrame>() {
            @Override
            protected void decode(ChannelHandlerContext ctx, WebSocketFrame frame, List<Object> list) throws Exception {
                LogUtils.dTag("MessageToMessageDecoder msg ------------------------");
                /*
                 * check which kind of websocket frame the message is
                 */
                if (frame instanceof io.netty.handler.codec.http.websocketx.TextWebSocketFrame) {
                    //解析出文本消息
                    io.netty.handler.codec.http.websocketx.TextWebSocketFrame textFrame = (io.netty.handler.codec.http.websocketx.TextWebSocketFrame) frame;
                    LogUtils.dTag("TextWebSocketFrame");
                } else if (frame instanceof io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame) {
                    //解析出protobuf消息
                    io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame byteFrame = (io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame) frame;
                    ByteBuf buf = byteFrame.content();
                    list.add(buf);
                    // MessageToMessageDecoder releases the frame after decode returns, and that
                    // frees its content. The extra reference keeps the forwarded buffer alive for
                    // whichever handler reads it next.
                    buf.retain();//pass bytebuf to next decoder
                    LogUtils.dTag("BinaryWebSocketFrame received------------------------");
                } else if (frame instanceof io.netty.handler.codec.http.websocketx.PongWebSocketFrame) {
                    LogUtils.dTag("WebSocket Client received pong");
                } else if (frame instanceof io.netty.handler.codec.http.websocketx.CloseWebSocketFrame) {
                    LogUtils.dTag("receive close frame");
                }
            }
        });

        // Because it is last in the pipeline, this encoder sees each outbound write first. For
        // example, a Msg builder is built, serialized to bytes and sent on as one
        // BinaryWebSocketFrame.
        pipeline.addLast(new MessageToMessageEncoder<MessageLiteOrBuilder>() {
            @Override
            protected void encode(ChannelHandlerContext ctx, MessageLiteOrBuilder o, List<Object> list) throws Exception {
                ByteBuf buf = null;
                if (o instanceof MessageLite) {
                    buf = Unpooled.wrappedBuffer((((MessageLite) o).toByteArray()));
                }
                // Builders are built before serializing, so a builder missing required fields
                // fails here with the exception that build() throws.
                if (o instanceof MessageLite.Builder) {
                    buf = Unpooled.wrappedBuffer(((MessageLite.Builder) o).build().toByteArray());
                }
                list.add(new io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame(buf));
            }
        });
    }

}
