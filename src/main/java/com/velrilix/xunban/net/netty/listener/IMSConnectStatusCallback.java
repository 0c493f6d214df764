/*
 * Three-state listener, notified as a connection attempt starts, succeeds or fails.
 */
package com.velrilix.xunban.net.netty.listener;

/**
 * Connection state changes of the long connection.
 */
public interface IMSConnectStatusCallback {
    void onConnecting();

    void onConnected();

    void onConnectFailed();
}
