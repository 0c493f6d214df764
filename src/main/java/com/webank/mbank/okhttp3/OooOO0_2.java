package com.webank.mbank.okhttp3;

import java.io.IOException;

/**
 * The fork's Callback of an enqueued call.
 */
public interface OooOO0_2 {
    /** Called with the response. */
    void OooO00o(OooO_2 call, o000OOo response);

    /** Called when the call failed. */
    void OooO0O0(OooO_2 call, IOException e);
}
