/*
 * Turns the system's close-system-dialogs broadcast into a home-pressed callback. start registers
 * one receiver on the given context and stop unregisters it. The registered flag means either can
 * be called repeatedly without registering twice or unregistering a receiver that is not
 * registered. The listener is read as each broadcast arrives, so it can be set or replaced before
 * or after start.
 */
package com.webank.facelight.ui.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.webank.facelight.listerners.WbHomePressedListener;

/**
 * Watches for the home key (the system dialogs closing for "homekey") between start and stop.
 */
public class HomeKeyMonitor {
    private final Context context;
    private WbHomePressedListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Broadcasts with any other reason, or that arrive while no listener is set, are
            // dropped.
            if ("homekey".equals(intent.getStringExtra("reason")) && listener != null) {
                listener.onHomePressed();
            }
        }
    };

    public HomeKeyMonitor(Context context) {
        this.context = context;
    }

    public void setHomePressedListener(WbHomePressedListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            registered = true;
        }
    }

    public void stop() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
