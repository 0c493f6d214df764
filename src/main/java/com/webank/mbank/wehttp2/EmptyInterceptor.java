package com.webank.mbank.wehttp2;

import com.webank.mbank.okhttp3.oo000o;

/**
 * Interceptor type with no body of its own here; it only relies on what the interface itself
 * provides.
 */
public class EmptyInterceptor implements oo000o {

}
