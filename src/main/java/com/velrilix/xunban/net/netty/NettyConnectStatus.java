/*
 * Connection-status callback whose failure, success and connecting methods are all empty, so
 * registering it reacts to nothing.
 */
package com.velrilix.xunban.net.netty;

import com.velrilix.xunban.net.netty.listener.IMSConnectStatusCallback;

/**
 * Netty创建连接状态
 */
public class NettyConnectStatus implements IMSConnectStatusCallback {

    /**
     * 服务器与客户端连接失败时执行
     */
    @Override
    public void onConnectFailed() {
    }


    /**
     * 服务器与客户端连接成功时执行
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onConnecting() {



    }
}
