/*
 * A listener base with empty onStart and onFinish, leaving the other callbacks to subclasses.
 */
package com.webank.mbank.wehttp2;

public abstract class SimpleCallback<T> implements WeReq.Listener<T> {
    @Override
    public void onStart(WeReq req) {
    }

    @Override
    public void onFinish() {
    }
}
