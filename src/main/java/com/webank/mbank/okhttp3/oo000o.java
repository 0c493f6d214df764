package com.webank.mbank.okhttp3;

import java.io.IOException;

/**
 * The fork's Interceptor; by default it passes the request on unchanged.
 */
public interface oo000o {
    default o000OOo OooO00o(OooO00o chain) throws IOException {
        return chain.OooO0Oo(chain.OooO00o());
    }

    /** The fork's Interceptor.Chain. */
    interface OooO00o {
        oo0o0Oo OooO00o();

        o000OOo OooO0Oo(oo0o0Oo request) throws IOException;
    }
}
