// Stand-in for X5's SslErrorHandler: decides a load that hit a TLS error (backed by the system handler).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    /**
     * Only cancel is declared in this stub; the X5 handler also has proceed.
     */
    void cancel();
}
