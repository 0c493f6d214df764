/*
 * Sends app messages to the server through the WebSocketService singleton. The ContentMessage and
 * BaseMessage overloads convert their argument to an AppMessage with MessageBuilder and pass it to
 * sendMsg(AppMessage). That method converts it to protobuf and sends it on a background thread.
 * receiveMsg does nothing.
 */
package com.velrilix.xunban.net.netty;

import android.util.Log;

import com.velrilix.xunban.net.netty.bean.AppMessage;
import com.velrilix.xunban.net.netty.bean.BaseMessage;
import com.velrilix.xunban.net.netty.bean.ContentMessage;
import com.velrilix.xunban.net.netty.listener.IMessageProcessor;
import com.velrilix.xunban.net.netty.util.CThreadPoolExecutor;

/**
 * 消息处理器，单例模式，用于消息的收发
 */

public class MessageProcessor implements IMessageProcessor {


    private static final String TAG = "MessageProcessor";

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation creates the single instance exactly once, even across threads.
     */
    private static class MessageProcessorInstance {
        private static final IMessageProcessor INSTANCE = new MessageProcessor();
    }



    public static IMessageProcessor getInstance() {
        return MessageProcessorInstance.INSTANCE;
    }

    private MessageProcessor() {

    }


    @Override
    public void receiveMsg(AppMessage message) {

    }

    @Override
    public void sendMsg( final AppMessage message) {
        //发送消息之前需要判断socket是否为连接状态
        CThreadPoolExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The connection check runs on the background thread just before sending. If the
                // socket is inactive, the message is dropped after an error log, with no retry and
                // no callback to the caller.
                if (WebSocketService.getInstance().isActive()) {
                    WebSocketService.getInstance().sendMessage(MessageBuilder.getProtoBufMessageBuilderByAppMessage(message).build());
                } else {
                    Log.e(TAG, "发送消息失败");
                }
            }
        });

    }


    @Override
    public void sendMsg( ContentMessage message) {
        sendMsg(MessageBuilder.buildAppMessage(message));
    }

    @Override
    public void sendMsg(BaseMessage message) {
        sendMsg(MessageBuilder.buildAppMessage(message));
    }


}
