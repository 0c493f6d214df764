// Stand-in for the Turing camera defender's result callback.
package com.tencent.turingcam;

public interface TuringCallback {
    void onFinish(long code, byte[] data);

    void onException(Throwable t);

    void onPreviewAvailable();

    void onPreviewDestroyed();
}
