/*
 * A single instance shares its state between callers, the one connect thread and Netty's event
 * loop: the server list, channel, event loop group and the closed and reconnecting flags. init
 * must come first; it parses the addresses, clears closed and starts the first attempt, and close
 * sets closed, which every retry loop checks. Each attempt walks the server list, building a fresh
 * one-thread event loop group per server with TCPChannelInitializerHandler setting up the
 * pipeline. sendMsg writes only to an active channel and drops the message with a log line
 * otherwise.
 */
package com.velrilix.xunban.net.netty;

import android.util.Log;

import com.velrilix.xunban.net.netty.listener.IMSConnectStatusCallback;
import com.velrilix.xunban.net.netty.listener.INettyTcpClient;
import com.velrilix.xunban.net.netty.protobuf.MessageProtobuf;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * Websocket-over-Netty client to the long-connection server. Connects to the configured servers in
 * turn on a worker thread, retrying every reconnect interval until connected or closed. After the
 * websocket upgrade it signs in with the handshake message; then a heartbeat goes out whenever
 * the channel has been idle for the heartbeat interval.
 */
public class NettyTcpClient implements INettyTcpClient {

    private static final String TAG = "NettyTcpClient";
    private static final String HEARTBEAT_HANDLER = "heartbeatHandler";
    private static final NettyTcpClient INSTANCE = new NettyTcpClient();

    /**
     * One thread, so connect attempts run one after another and never overlap.
     */
    private final ExecutorService connectExecutor = Executors.newSingleThreadExecutor();
    private final MsgTimeoutTimerManager msgTimeoutTimerManager = new MsgTimeoutTimerManager();
    private final List<URI> servers = new ArrayList<>();
    private NettyEventListener eventListener;
    private IMSConnectStatusCallback statusCallback;
    private EventLoopGroup group;
    private volatile Channel channel;
    private volatile URI curUri;
    /**
     * Starts true, so resetConnect does nothing until init succeeds.
     */
    private volatile boolean closed = true;
    private volatile boolean reconnecting;

    public static NettyTcpClient getInstance() {
        return INSTANCE;
    }

    private NettyTcpClient() {
    }

    @Override
    public synchronized void init(String serverAddresses, NettyEventListener eventListener, IMSConnectStatusCallback statusCallback) {
        this.eventListener = eventListener;
        this.statusCallback = statusCallback;
        servers.clear();
        try {
            JSONArray array = new JSONArray(serverAddresses);
            for (int i = 0; i < array.length(); i++) {
                JSONObject server = array.getJSONObject(i);
                servers.add(URI.create("ws://" + server.getString("host") + ":" + server.getInt("port") + "/"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad server addresses: " + serverAddresses, e);
            // On bad input the list keeps the entries parsed before the error and closed is not
            // cleared here, so no attempt starts from this call.
            return;
        }
        closed = false;
        // The first attempt runs without the reconnect delay.
        resetConnect(true);
    }

    /** Drops the current connection and connects again; not first: wait a reconnect interval. */
    public void resetConnect(boolean isFirst) {
        // Calls after close, or while an attempt is queued or running, are ignored, so many
        // triggers collapse into one attempt.
        if (closed || reconnecting) {
            return;
        }
        reconnecting = true;
        connectExecutor.execute(() -> {
            try {
                if (!isFirst) {
                    Thread.sleep(eventListener.getReconnectInterval());
                }
                connect();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                // Cleared whatever the outcome, including interruption, so a later resetConnect
                // can queue again.
                reconnecting = false;
            }
        });
    }

    private void connect() throws InterruptedException {
        // Each round drops leftovers, reports connecting and tries every server; if all fail it
        // reports failure, sleeps a reconnect interval and starts over until closed.
        while (!closed) {
            closeChannel();
            statusCallback.onConnecting();
            for (URI uri : servers) {
                curUri = uri;
                // A new group per server; a failed try shuts it down through closeChannel.
                group = new NioEventLoopGroup(1);
                Bootstrap bootstrap = new Bootstrap().group(group).channel(NioSocketChannel.class)
                        .option(ChannelOption.SO_KEEPALIVE, true)
                        .option(ChannelOption.TCP_NODELAY, true)
                        .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, eventListener.getConnectTimeout())
                        .handler(new TCPChannelInitializerHandler(this));
                try {
                    // Blocks this thread until the connect completes or fails, at most the connect
                    // timeout.
                    channel = bootstrap.connect(uri.getHost(), uri.getPort()).sync().channel();
                    // close() holds the same lock, so a close that happened during the connect is
                    // seen here and the new channel is shut instead of used.
                    synchronized (this) {
                        if (closed) {
                            closeChannel();
                            return;
                        }
                    }
                    // Signs in once the websocket upgrade has been answered.
                    channel.pipeline().get(WebSocketClientHandler.class).handshakeFuture().sync();
                    // The handshake goes out before onConnected, so listeners hear about the
                    // connection after sign-in was sent.
                    sendMsg(eventListener.getHandshakeMsg());
                    statusCallback.onConnected();
                    return;
                } catch (Exception e) {
                    Log.w(TAG, "connect " + uri + " failed: " + e);
                    closeChannel();
                }
            }
            statusCallback.onConnectFailed();
            Thread.sleep(eventListener.getReconnectInterval());
        }
    }

    /**
     * Nulls both fields, so repeated calls do nothing more.
     */
    private void closeChannel() {
        if (channel != null) {
            channel.close();
            channel = null;
        }
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
    }

    @Override
    public void sendMsg(MessageProtobuf.Msg msg) {
        Channel ch = channel;
        // Nothing is queued: a message sent while disconnected is lost.
        if (ch == null || !ch.isActive()) {
            Log.w(TAG, "not connected, message dropped");
            return;
        }
        ch.writeAndFlush(msg);
    }

    @Override
    public synchronized void close() {
        closed = true;
        closeChannel();
    }

    public URI getCurUri() {
        return curUri;
    }

    public MessageProtobuf.Msg getHeartbeatMsg() {
        return eventListener == null ? null : eventListener.getHeartbeatMsg();
    }

    public int getHeartbeatInterval() {
        return eventListener.getHeartbeatInterval();
    }

    public MsgTimeoutTimerManager getMsgTimeoutTimerManager() {
        return msgTimeoutTimerManager;
    }

    /** Sends a heartbeat each time neither reads nor writes happened for a heartbeat interval. */
    public void addHeartbeatHandler() {
        Channel ch = channel;
        // With no channel, or with the handler already installed, nothing is added, so repeated
        // calls do not stack handlers.
        if (ch == null || ch.pipeline().get(HEARTBEAT_HANDLER) != null) {
            return;
        }
        ch.pipeline().addFirst(HEARTBEAT_HANDLER, new ChannelDuplexHandler() {
            @Override
            public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                if (evt instanceof IdleStateEvent) {
                    sendMsg(getHeartbeatMsg());
                } else {
                    super.userEventTriggered(ctx, evt);
                }
            }
        });
        // Added first after the heartbeat handler, so it sits ahead of it and its idle events
        // reach that handler next. With reader and writer times 0 only all-idle fires; with 30000
        // ms a heartbeat goes out after 30 s of silence.
        ch.pipeline().addFirst("idleStateHandler", new IdleStateHandler(0, 0, getHeartbeatInterval(), TimeUnit.MILLISECONDS));
    }

    /**
     * Messages sent but not yet confirmed. The server protocol here has no receipts, so nothing is
     * held; a new connection starts clean.
     */
    public static class MsgTimeoutTimerManager {
        /**
         * Only logs; there is nothing to resend.
         */
        public void onResetConnected() {
            Log.d(TAG, "connection reset, no pending messages");
        }
    }
}
