package com.webank.mbank.wehttp2;

import com.webank.mbank.okhttp3.o000OOo;

import java.io.IOException;

/**
 * Retry adapter: a request that fails with an IOException is sent once more.
 */
public class DefaultOkHttpAdapter implements WeOkHttpAdapter {
    @Override
    public o000OOo OooO00o(OooO00o chain) throws IOException {
        try {
            return chain.OooO0Oo(chain.OooO00o());
        } catch (IOException e) {
            return chain.OooO0Oo(chain.OooO00o());
        }
    }
}
