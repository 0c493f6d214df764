/*
 * Wraps each outgoing byte array in a WebSocket binary frame, so handlers further along the Netty
 * pipeline receive frames rather than raw arrays.
 */
package com.velrilix.xunban.net.netty;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;

import java.util.List;

public class ByteArrayToBinaryEncoder extends MessageToMessageEncoder<byte[]> {


    @Override
    protected void encode(ChannelHandlerContext ctx, byte[] bytes, List<Object> out) throws Exception {
        // wrappedBuffer shares the array instead of copying it, so the caller must not change the
        // bytes after writing them.
        out.add(new BinaryWebSocketFrame(Unpooled.wrappedBuffer(bytes)));
    }


}
