/*
 * Posted by DispatchCallback to call the wrapped listener's onFinish later through
 * WeHttpClient.postToMain.
 */
package com.webank.mbank.wehttp2;

class FinishRunnable implements Runnable {
    final DispatchCallback callback;

    FinishRunnable(DispatchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.onFinish();
    }

}
