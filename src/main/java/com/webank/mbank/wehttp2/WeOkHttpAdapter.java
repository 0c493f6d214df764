package com.webank.mbank.wehttp2;

/**
 * Type for adapters handed to the client builder, as in enableRetry.
 */
public interface WeOkHttpAdapter extends com.webank.mbank.okhttp3.Oooo000 {
}
