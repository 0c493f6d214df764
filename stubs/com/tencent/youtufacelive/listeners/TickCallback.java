// Stand-in for the YouTu face-live SDK's mask tick callback.
package com.tencent.youtufacelive.listeners;

public interface TickCallback {
    void onTick(int leftTime, int nextAction, int interval);
}
