// Stand-in for X5's WebChromeClient: progress and title callbacks, called by WebView from the system one.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
