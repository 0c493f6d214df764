/*
 * Sends the chain's request, and on an IOException sends the same request once more; a second
 * IOException goes to the caller.
 */
package com.webank.mbank.wehttp2;

import java.io.IOException;

import okhttp3.Response;

/**
 * Retry adapter: a request that fails with an IOException is sent once more.
 */
public class DefaultOkHttpAdapter implements WeOkHttpAdapter {
    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            return chain.proceed(chain.request());
        }
    }
}
