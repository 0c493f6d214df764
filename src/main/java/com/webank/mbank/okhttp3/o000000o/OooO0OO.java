package com.webank.mbank.okhttp3.o000000o;

import com.webank.mbank.okhttp3.o0O0O00;

/**
 * The fork's internal Util: the empty request body.
 */
public final class OooO0OO {
    public static final o0O0O00 OooO0OO = o0O0O00.OooO0o0(null, new byte[0]);
}
