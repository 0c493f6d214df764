/*
 * Keeps one process-wide connection manager that builds the server address list and hands it, with
 * the current user's id and pass token, to a client from NettyClientFactory. Messages are
 * forwarded only after init has run.
 */
package com.velrilix.xunban.net.netty;

import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.Backend;
import com.velrilix.xunban.net.netty.listener.INettyTcpClient;
import com.velrilix.xunban.net.netty.protobuf.MessageProtobuf;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

public class WebSocketService {
    public static final String TAG = "WebSocketService";

    private static WebSocketService mInstance = new WebSocketService();
    public static WebSocketService getInstance(){
        return mInstance;
    }
    private WebSocketService(){}


    private static final String HOST = "192.168.1.137";
    private static final int PORT = 8090;

    private INettyTcpClient nettyClient;

    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }


    /**
     * Synchronized together with the isActive check, so concurrent callers start at most one
     * client, and any earlier client is closed before it is replaced.
     */
    public synchronized void init() {
        if(isActive()){
            return;
        }
        isActive = true;
        // the long-connection server of the set backend (net/Backend), else the code's own
        String[] address = Backend.socket(HOST + ":" + PORT).split(":");
        // The address is split on colons into host and port and wrapped in a one-element JSON
        // array, so h:p becomes [{"host":"h", "port":p}].
        String serviceAddresses = "[{\"host\":\""+address[0]+"\", \"port\":"+address[1] + "}]";
        LogUtils.dTag(TAG,"init , ServiceAddress：" + serviceAddresses);
        if(nettyClient != null){
            nettyClient.close();
        }
        nettyClient = NettyClientFactory.getNettyClient();
        nettyClient.init(serviceAddresses, new NettyEventListener(String.valueOf(UserManager.get().getId()),UserManager.get().getPassToken()), new NettyConnectStatus());
    }


    public void sendMessage(MessageProtobuf.Msg message){
        if(!isActive){
            return;
        }
        nettyClient.sendMsg(message);
    }
}
