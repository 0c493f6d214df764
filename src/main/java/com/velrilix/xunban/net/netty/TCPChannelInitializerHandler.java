package com.velrilix.xunban.net.netty;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.velrilix.xunban.net.netty.protobuf.MessageProtobuf;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

import io.netty.buffer.OooOOOO;
import io.netty.buffer.o00000OO;
import io.netty.channel.OooOo;
import io.netty.channel.o0OOO0o;
import io.netty.channel.o0OoOo0;
import io.netty.channel.socket.OooO_2;
import io.netty.handler.codec.Oooo0;
import io.netty.handler.codec.Oooo000;
import io.netty.handler.codec.http.OooOO0_2;
import io.netty.handler.codec.http.o000000;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.codec.http.websocketx.o00oO0o;
import io.netty.handler.codec.http.websocketx.oo000o;
import io.netty.handler.codec.o00Ooo.OooO0O0;
import io.netty.handler.codec.o00Ooo.OooO0OO;
import io.netty.handler.codec.o00Ooo.OooO0o;

import java.util.List;

public class TCPChannelInitializerHandler extends o0OoOo0<OooO_2> {

    private NettyTcpClient imsClient;

    public TCPChannelInitializerHandler(NettyTcpClient imsClient) {
        this.imsClient = imsClient;
    }

    /**
     * Runs once per new channel, so every connection gets fresh handlers bound to the same client.
     */
    @Override
    protected void initChannel(OooO_2 oooO_2) throws Exception {

        o0OOO0o pipeline = oooO_2.OooO0oo();

        HeartbeatRespHandler heartbeatRespHandler = new HeartbeatRespHandler(imsClient);
        TCPReadHandler tcpReadHandler = new TCPReadHandler(imsClient);
        // The URI is read from the client when the channel is set up, so a changed URI only takes
        // effect on the next connection.
        WebSocketClientHandler webSocketClientHandler = new WebSocketClientHandler(oo000o.OooO00o(imsClient.getCurUri(), WebSocketVersion.V13, null, true, new OooOO0_2()),heartbeatRespHandler,tcpReadHandler,imsClient);

        pipeline.Oooo0OO(new OooO0O0());
        pipeline.Oooo0OO(new io.netty.handler.codec.http.o0OoOo0(),new o000000(8192), new io.netty.handler.logging.OooO00o());
        pipeline.o0ooOO0(WebSocketClientHandler.class.getSimpleName(),webSocketClientHandler);

        //protobuf解码
        pipeline.Oooo0OO(new OooO0OO());
        pipeline.Oooo0OO(new OooO0o());
        pipeline.Oooo0OO(new io.netty.handler.codec.o00Ooo.OooO00o(MessageProtobuf.Msg.getDefaultInstance()));

        // Only binary frames go further down the pipeline. Text, pong and close frames are logged
        // and produce no output, so later decoders never see them.
        pipeline.Oooo0OO(new Oooo000<o00oO0o>() {
            @Override
            protected void decode(OooOo ctx, o00oO0o frame, List<Object> list) throws Exception {
                LogUtils.dTag("MessageToMessageDecoder msg ------------------------");
                /*
                 * check which kind of websocket frame the message is
                 */
                if (frame instanceof io.netty.handler.codec.http.websocketx.OooOO0_2) {
                    //解析出文本消息
                    io.netty.handler.codec.http.websocketx.OooOO0_2 textFrame = (io.netty.handler.codec.http.websocketx.OooOO0_2) frame;
                    LogUtils.dTag("TextWebSocketFrame");
                } else if (frame instanceof io.netty.handler.codec.http.websocketx.OooO00o) {
                    //解析出protobuf消息
                    io.netty.handler.codec.http.websocketx.OooO00o byteFrame = (io.netty.handler.codec.http.websocketx.OooO00o) frame;
                    OooOOOO buf = byteFrame.content();
                    // The frame's content is handed on as raw bytes, so the protobuf decoders that
                    // follow receive the binary payload without the websocket framing.
                    list.add(buf);
                    buf.o000Oo0_2();//pass bytebuf to next decoder
                    LogUtils.dTag("BinaryWebSocketFrame received------------------------");
                } else if (frame instanceof io.netty.handler.codec.http.websocketx.OooO_2) {
                    LogUtils.dTag("WebSocket Client received pong");
                } else if (frame instanceof io.netty.handler.codec.http.websocketx.OooO0O0) {
                    LogUtils.dTag("receive close frame");
                }
            }
        });

        // Outgoing protobuf messages and builders are serialized and wrapped in a binary websocket
        // frame, which mirrors the binary-only inbound path.
        pipeline.Oooo0OO(new Oooo0<MessageLiteOrBuilder>() {
            @Override
            protected void encode(OooOo ctx, MessageLiteOrBuilder o, List<Object> list) throws Exception {
                OooOOOO buf = null;
                if (o instanceof MessageLite) {
                    buf = o00000OO.OooO0o0((((MessageLite) o).toByteArray()));
                }
                // A builder is built at send time, so the bytes reflect its state when it is
                // written, not when it was queued.
                if (o instanceof MessageLite.Builder) {
                    buf = o00000OO.OooO0o0(((MessageLite.Builder) o).build().toByteArray());
                }
                list.add(new io.netty.handler.codec.http.websocketx.OooO00o(buf));
            }
        });
    }

}
