/*
 * Returns the shared NettyTcpClient instance as an INettyTcpClient, so callers depend only on the
 * interface.
 */
package com.velrilix.xunban.net.netty;

import com.velrilix.xunban.net.netty.listener.INettyTcpClient;

/**
 * 此处采用简单工程模式 创建一个工程类,实现创建产品对象的方法
 */

public class NettyClientFactory {
    public static INettyTcpClient getNettyClient() {
        return NettyTcpClient.getInstance();
    }
}
