/*
 * Abstract FrameLayout base for a web page hosted in an Activity. It keeps the activity and a
 * version string and offers cookie and timer helpers; subclasses must supply release and
 * back-press handling.
 */
package com.alipay.sdk.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

public abstract class BaseWebPage extends FrameLayout {

    public final String version;

    public Activity activity;

    public BaseWebPage(Activity activity, String str) {
        super(activity);
        this.activity = activity;
        this.version = str;
    }

    /**
     * WebView.resumeTimers acts on every WebView in the process. Any error from it is swallowed.
     */
    public static void resumeTimers(WebView webView) {
        if (webView != null) {
            try {
                webView.resumeTimers();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * A null or empty value does nothing. createInstance must run before
     * CookieSyncManager.getInstance, which otherwise throws.
     */
    public void setCookie(String str, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            CookieSyncManager.createInstance(this.activity.getApplicationContext()).sync();
            CookieManager instance = CookieManager.getInstance();
            instance.setCookie(str, str2);
            CookieSyncManager.getInstance().sync();
        }
    }

    public boolean isVersionOne() {
        // A null version gives false.
        return "v1".equals(this.version);
    }

    public abstract void onRelease();

    public abstract boolean onBackPressed();
}
