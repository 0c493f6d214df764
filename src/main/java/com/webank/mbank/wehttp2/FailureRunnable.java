/*
 * Carries one failure's arguments so DispatchCallback can replay onFailed later through
 * WeHttpClient.postToMain. run passes them unchanged to the listener held by the callback.
 */
package com.webank.mbank.wehttp2;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final DispatchCallback callback;
    final WeReq req;
    final WeReq.ErrType type;
    final int code;
    final String message;
    final IOException error;

    FailureRunnable(DispatchCallback callback, WeReq req, WeReq.ErrType type, int code, String message, IOException e) {
        this.callback = callback;
        this.req = req;
        this.type = type;
        this.code = code;
        this.message = message;
        this.error = e;
    }

    @Override
    public void run() {
        callback.listener.onFailed(req, type, code, message, error);
    }

}
