/*
 * Adapts a user listener to the request callback. Each event either runs directly on the calling
 * thread or is posted through WeHttpClient.postToMain as a Success, Failure or Finish runnable,
 * depending on its flag. BaseRequest creates it with flags from CallbackTypeResolver and calls
 * onStart, then onSuccess or onFailed, then onFinish.
 */
package com.webank.mbank.wehttp2;

import java.io.IOException;

class DispatchCallback implements WeReq.Callback {
    final WeReq.Listener listener;
    final boolean postOnFinish;
    final boolean postOnSuccess;
    final boolean postOnFailed;
    /**
     * Records the last outcome so onFinish can tell which posting flag applied to it.
     */
    private boolean succeeded;

    DispatchCallback(BaseRequest request, WeReq.Listener listener, boolean postOnFinish, boolean postOnSuccess, boolean postOnFailed) {
        this.listener = listener;
        this.postOnFinish = postOnFinish;
        this.postOnSuccess = postOnSuccess;
        this.postOnFailed = postOnFailed;
        succeeded = false;
    }

    @Override
    public void onFailed(WeReq req, WeReq.ErrType type, int code, String message, IOException e) {
        succeeded = false;
        if (postOnFailed) {
            WeHttpClient.postToMain(new FailureRunnable(this, req, type, code, message, e));
        } else {
            listener.onFailed(req, type, code, message, e);
        }
    }

    @Override
    public void onFinish() {
        if (postOnFinish) {
            WeHttpClient.postToMain(new FinishRunnable(this));
        } else if (succeeded && postOnSuccess || (!succeeded && postOnFailed)) {
            // A direct onFinish could run before a posted success or failure, so an unposted
            // finish paired with a posted result is refused here.
            throw new IllegalStateException("不支持onFinish()在非主线程执行,但onSuccess或onFailed在主线程执行");
        } else {
            listener.onFinish();
        }
    }

    @Override
    public void onStart(WeReq req) {
        listener.onStart(req);
    }


    @Override
    public void onSuccess(WeReq req, Object response) {
        succeeded = true;
        if (postOnSuccess) {
            WeHttpClient.postToMain(new SuccessRunnable(this, req, response));
        } else {
            listener.onSuccess(req, response);
        }
    }
}
