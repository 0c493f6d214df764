/*
 * Holds the request and its converted result so DispatchCallback can deliver onSuccess to the
 * wrapped listener later through WeHttpClient.postToMain.
 */
package com.webank.mbank.wehttp2;

class SuccessRunnable implements Runnable {
    final DispatchCallback callback;
    final WeReq req;
    final Object result;

    SuccessRunnable(DispatchCallback callback, WeReq req, Object result) {
        this.callback = callback;
        this.req = req;
        this.result = result;
    }

    @Override
    public void run() {
        callback.listener.onSuccess(req, result);
    }

}
