/*
 * Asynchronous request contract: enqueue takes a listener that hears start, then either success
 * with the converted body or failure with an error type, code, message and exception, then finish.
 */
package com.webank.mbank.wehttp2;

import java.io.IOException;

/**
 * A request that can be enqueued; its outcome reaches a Listener.
 */
public interface WeReq {

    <T> WeReq enqueue(Listener<T> listener);

    /** Where a failure came from. */
    enum ErrType {
        /**
         * Failure source handed to onFailed.
         */
        NETWORK, HTTP, LOCAL
    }

    /** Outcome of a request: onStart, then onSuccess or onFailed, then onFinish. */
    interface Callback<T> {
        void onStart(WeReq req);

        void onSuccess(WeReq req, T result);

        void onFailed(WeReq req, ErrType type, int code, String msg, IOException e);

        void onFinish();
    }

    /** Callback given to enqueue; its type argument is the class the body is converted to. */
    interface Listener<T> extends Callback<T> {
    }

    /** Listener to extend with an anonymous class. */
    abstract class OooO00o<T> implements Listener<T> {
    }
}
