/*
 * WebView subclass that draws its own thin horizontal ProgressBar across the top and forwards page
 * events to an optional WebViewListener. Both constructors run initWebView, which applies QbSdk
 * settings, adds the bar as a child, clears cache and history, configures settings and installs
 * the two inner clients. The chrome client drives the bar from load progress, and the view client
 * hides it when a page finishes. Both clients read the shared progressBar and webViewListener
 * fields.
 */
package com.velrilix.xunban.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.velrilix.xunban.app.LBApplication;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

/**
 * 带读条的 webview
 */
public class ProgressWebview extends WebView {

    private ProgressBar progressBar;
    /**
     * Bar height in raw pixels, used directly as the layout height without density scaling.
     */
    private int progressBarHeight = 5;
    public WebViewListener webViewListener;

    public ProgressWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public ProgressWebview(Context context) {
        super(context);
        initWebView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(Context context) {
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // initTbsSettings is called on every construction with the same two flags.
        QbSdk.initTbsSettings(map);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout params at x 0, y 0 with full width place the bar over the top edge of the
        // page content.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressBarHeight, 0, 0));
        //进度条样式背景
        Drawable drawable = context.getResources().getDrawable(2131232162);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);

        // Each new instance starts with an empty cache and no back history.
        clearCache(true);
        clearHistory();
        configWebSettings();
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setWebChromeClient(new ProgressChromeClient());
        setWebViewClient(new ProgressWebViewClient());
    }

    private void configWebSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // With app cache disabled above and LOAD_NO_CACHE set below, pages are loaded from the
        // network rather than from a cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDisplayZoomControls(false);
        webSettings.getLoadsImagesAutomatically();
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        // The app cache and database paths share one webcache folder under the application's cache
        // directory.
        String cacheDir = LBApplication.getInstance().getCacheDir().getAbsolutePath() + "/webcache";
        webSettings.setAppCachePath(cacheDir);
        webSettings.setDatabasePath(cacheDir);
    }

    public void setOnWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    private class ProgressWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            // The bar is hidden before the listener is told that the page finished.
            progressBar.setVisibility(GONE);
            if (webViewListener != null) {
                webViewListener.onPageFinished3(webView);
            }
            super.onPageFinished(webView, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling the handler stops loading a page whose certificate fails, and nothing is
            // reported to webViewListener.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The URL is loaded in this same view and true is returned, so the navigation stays
            // here; the listener is notified after loadUrl has been called.
            webView.loadUrl(url);
            if (webViewListener != null) {
                webViewListener.onUrlOverride(url);
            }
            return true;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the bar is hidden; any lower value shows a hidden bar again and sets its
            // progress, e.g. 40 after a finished page makes it visible at 40.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            if (webViewListener != null) {
                webViewListener.onProgressChanged2(webView, newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            if (webViewListener != null) {
                webViewListener.onReceivedTitle3(webView, s);
            }
        }
    }

    /**
     * 页面加载进度、标题、完成及跳转回调
     */
    public interface WebViewListener {
        void onProgressChanged2(WebView webView, int newProgress);
        void onReceivedTitle3(WebView webView, String s);
        void onPageFinished3(WebView webView);
        void onUrlOverride(String url);
    }
}
