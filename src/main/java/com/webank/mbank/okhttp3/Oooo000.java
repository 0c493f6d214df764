package com.webank.mbank.okhttp3;

/**
 * An interceptor added first to the client, ahead of the others (the retry adapter).
 */
public interface Oooo000 extends oo000o {
}
