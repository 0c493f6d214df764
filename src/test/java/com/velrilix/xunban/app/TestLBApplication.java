/*
 * Sets the backend URL, public key and socket port system properties from the test server before
 * calling super.onCreate. The order matters because the app's own startup runs after them.
 */
package com.velrilix.xunban.app;

import com.velrilix.xunban.net.Backend;

/**
 * Robolectric's test application (found by its name beside LBApplication): before the app starts,
 * the backend stand-in runs on 127.0.0.1 and the setting points the app at it, as AppLauncher does.
 */
public class TestLBApplication extends LBApplication {
    @Override
    public void onCreate() {
        System.setProperty(Backend.URL, server.Server.start());
        System.setProperty(Backend.KEY, server.Server.publicKey());
        System.setProperty(Backend.SOCKET_PORT, String.valueOf(server.Ops.socketPort()));
        super.onCreate();
    }
}
