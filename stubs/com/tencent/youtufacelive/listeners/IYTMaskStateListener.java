// Stand-in for the YouTu face-live SDK's mask state listener.
package com.tencent.youtufacelive.listeners;

public interface IYTMaskStateListener {
    int STATE_START = 0;
    int STATE_DETECT_DELAY = 1;
    int STATE_END = 2;

    void onStateChanged(int state);
}
