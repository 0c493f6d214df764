// Stand-in for X5's SslError: the TLS error passed to WebViewClient.onReceivedSslError (no member is read).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
