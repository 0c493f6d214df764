/*
 * Builds a vertical view with a header bar (back button, divider, title, refresh button), a thin
 * progress bar and a WebView, and routes WebView and click events to three pluggable callbacks.
 * The constructor sets options and density before initHeader, initProgressBar and initWebView run,
 * because toPx and the header's visibility read them. setChromeProxy and setWebClientProxy wrap
 * their proxies in platform clients that forward each event with this container in place of the
 * WebView. destroyWebView ends the lifecycle, and the WebView must not be used after it.
 */
package com.alipay.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.core.sys.BizScene;
import com.alipay.sdk.util2.OooOo;

import java.lang.reflect.Method;

public class WebContainer extends LinearLayout {

    public ImageView backButton;
    public TextView titleView;
    public ProgressBar progressBar;
    public WebView webView;
    /**
     * Never null after construction: a null argument becomes ViewOptions(false, false), which
     * hides both the header and the progress bar.
     */
    public final ViewOptions options;
    public ImageView refreshButton;

    /**
     * The wrappers read these proxy fields again on every event through the static getters, so
     * replacing a field changes behaviour at once.
     */
    public WebChromeCallback chromeProxy;
    public WebClientCallback webClientProxy;
    public WebEventListener webEventProxy;

    /**
     * Both header buttons share this listener. It does nothing while no WebEventListener is set.
     * Otherwise it disables the tapped button for 256 ms through the main handler, so a quick
     * double tap yields one event, and then dispatches by identity.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(final View view) {
            WebEventListener listener = WebContainer.getWebEventProxy(WebContainer.this);
            if (listener != null) {
                view.setEnabled(false);
                getMainHandler().postDelayed(new Runnable() {
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 256);
                if (view == backButton) {
                    listener.onBackClick(WebContainer.this);
                } else if (view == refreshButton) {
                    listener.onRefreshClick(WebContainer.this);
                }
            }
        }
    };

    /**
     * Static, so every container shares one handler on the main looper, created when the class
     * loads.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Screen density from the display metrics, for example 2.0 on an xhdpi screen. toPx reads it,
     * so the constructor sets it before any init method runs.
     */
    public final float density;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The anonymous listeners and clients use these static accessors. Each dereferences its
     * argument, so a null container throws NullPointerException.
     */
    public static ImageView backButtonOf(WebContainer webContainer) {
        return webContainer.backButton;
    }

    public static ImageView refreshButtonOf(WebContainer webContainer) {
        return webContainer.refreshButton;
    }

    public static WebEventListener getWebEventProxy(WebContainer webContainer) {
        return webContainer.webEventProxy;
    }

    public static ProgressBar getProgressBar(WebContainer webContainer) {
        return webContainer.progressBar;
    }

    public static ViewOptions getOptions(WebContainer webContainer) {
        return webContainer.options;
    }

    public static WebChromeCallback getChromeProxy(WebContainer webContainer) {
        return webContainer.chromeProxy;
    }

    public static WebClientCallback getWebClientProxy(WebContainer webContainer) {
        return webContainer.webClientProxy;
    }

    /**
     * Converts dp to pixels by truncating. At density 2.0, 12 becomes 24; at density 1.5, 1
     * becomes 1.5, which truncates to 1.
     */
    private int toPx(int n) {
        return (int) (density * n);
    }

    /**
     * Builds a horizontal row centred vertically (gravity 16). When showHeader is false the row is
     * GONE (8) and takes no space, but its views are still created, so the getters never return
     * null.
     */
    private void initHeader(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setBackgroundColor(0xf2ffffff);
        header.setOrientation(0);
        header.setGravity(16);
        header.setVisibility(ViewOptions.getShowHeader(this.options) ? android.view.View.VISIBLE : 8);

        this.backButton = new ImageView(context);
        this.backButton.setOnClickListener(this.clickListener);
        this.backButton.setScaleType(ImageView.ScaleType.CENTER);
        // Both icons are built at runtime by OooOOO.OooO00o from embedded strings, with the
        // context passed along.
        this.backButton.setImageDrawable(com.alipay.sdk.util2.OooOOO.OooO00o("iVBORw0KGgoAAAANSUhEUgAAAEgAAABIBAMAAACnw650AAAAFVBMVEUAAAARjusRkOkQjuoRkeoRj+oQjunya570AAAABnRSTlMAinWeSkk7CjRNAAAAZElEQVRIx+3MOw6AIBQF0YsrMDGx1obaLeGH/S9BQgkJ82rypp4ceTN1ilvyKizmZIAyU7FML0JVYig55BBAfQ2EU4V4CpZJ+2AiSj11C6rUoTannBpRn4W6xNQjLBSI2+TN0w/+3HT2wPClrQAAAABJRU5ErkJggg==", context));
        this.backButton.setPadding(this.toPx(12), 0, this.toPx(12), 0);
        android.widget.LinearLayout.LayoutParams backParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
        header.addView(this.backButton, backParams);

        // A 1 dp by 25 dp vertical rule between the back button and the title.
        View divider = new View(context);
        divider.setBackgroundColor(0xffd9d9d9);
        header.addView(divider, new android.widget.LinearLayout.LayoutParams(this.toPx(1), this.toPx(25)));

        this.titleView = new TextView(context);
        this.titleView.setTextColor(0xff111111);
        this.titleView.setTextSize(17.0f);
        this.titleView.setMaxLines(1);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Full width with weight 1 gives the title the width left over after the other children,
        // which keeps the refresh button at the right edge. Long titles are cut to one line with a
        // trailing ellipsis.
        android.widget.LinearLayout.LayoutParams titleParams = new android.widget.LinearLayout.LayoutParams(-1, -2);
        titleParams.setMargins(this.toPx(17), 0, 0, 0);
        titleParams.weight = 1.0f;
        header.addView(this.titleView, titleParams);

        this.refreshButton = new ImageView(context);
        this.refreshButton.setOnClickListener(this.clickListener);
        this.refreshButton.setScaleType(ImageView.ScaleType.CENTER);
        this.refreshButton.setImageDrawable(com.alipay.sdk.util2.OooOOO.OooO00o("iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAMAAABiM0N1AAAAmVBMVEUAAAARj+oQjuoRkOsVk/AQj+oRjuoQj+oSkO3///8Rj+kRj+oQkOsTk+whm/8Qj+oRj+oQj+oSkus2p/8QjuoQj+oQj+oQj+oQj+oRj+oTkuwRj+oQj+oRj+oRj+oSkOsSkO0ZlfMbk+8XnPgQj+oRj+oQj+oQj+sSj+sRkOoSkescqv8Rj+oQj+oSj+sXku4Rj+kQjuoQjumXGBCVAAAAMnRSTlMAxPtPF8ry7CoB9npbGwe6lm0wBODazb1+aSejm5GEYjcTDwvls6uJc0g/CdWfRCF20AXrk5QAAAJqSURBVFjD7ZfXmpswEIUFphmDCxi3talurGvm/R8uYSDe5FNBwlzsxf6XmvFBmiaZ/PCdWDk9CWn61OhHCMAaXfoRAth7wx6EkMXnWyrho4yg4bDpquI8Jy78Q7eoj9cmUFijsaLM0JsD9CD0uQAa9aNdPuCFvbA7B9t/Becap8Pu6Q/2jcyH81VHc/WCHDQZXwbvtUhQ61iDlqadncU6Rp31yGkZIzOAu7AjtPpYGREzq/pY5DRFHS1siyO6HfkOKTrMjdb2qevV4zosK7MbkFY2LmYk55hL6juCIFWMOI2KGzblmho3b18EIbxL1hs6r5m2Q2WaEElwS3NW4xh6ZZJuzTtUsBKT4G0h35s4y1mNgkNoS6TZ8SKBXTZQGBNYdPTozXGYKoyLAmOasttjThT4xT6Ch+2qIjRhV9Ja3NC87Kyo5We1vCNEMW1T+j1VLZ9UhE54Q1DL52r5piJ0YxdegvWlHOwTu76uKkJX+MOTHno4YFSEbHYdhViojsLrCTg/MKnhKWaEYzvkZFM8aOkPH7iTSvoFZKD7jGEJbarkRaxQyOeWvGVIbsji152jK7TbDgRzcIuz7SGj89BFU8d30TqWeDtrILxyTkD1IXfvmHseuU3lVHDz607bw0f3xDqejm5ncd0j8VDwfoibRy8RcgTkWHBvocbDbMlJsQAkGnAOHwGy90kLmQY1Wkob07/GaCNRIzdoWK7/+6y/XkLDJCcynOGFuUrKIMuCMonNr9VpSOQoIxBgJ0SacGbzZNy4ICrkscvU2fpElYz+U3sd+aQThjfVmjNa5i15kLcojM3Gz8kP34jf4VaV3X55gNEAAAAASUVORK5CYII=", context));
        this.refreshButton.setPadding(this.toPx(12), 0, this.toPx(12), 0);
        android.widget.LinearLayout.LayoutParams refreshParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
        header.addView(this.refreshButton, refreshParams);

        // The header row is 48 dp high, which is 96 px at density 2.0.
        addView(header, new android.widget.LinearLayout.LayoutParams(-1, this.toPx(48)));
    }

    private void initProgressBar(Context context) {
        // A horizontal bar with max 100 matches the 0 to 100 range of WebChromeClient progress. It
        // is 2 dp high and spans the full width.
        this.progressBar = new ProgressBar(context, (AttributeSet) null, android.R.style.Widget_ProgressBar_Horizontal);
        this.progressBar.setProgressDrawable(context.getResources().getDrawable(android.R.drawable.progress_horizontal));
        this.progressBar.setMax(100);
        this.progressBar.setBackgroundColor(0xf2ffffff);
        android.widget.LinearLayout.LayoutParams progressParams = new android.widget.LinearLayout.LayoutParams(-1, toPx(2));
        addView(progressBar, progressParams);
    }

    /**
     * JavaScript, DOM storage, automatic window opening and a 5 MiB (0x500000 byte) app cache in
     * the app's cache directory are turned on. File access, content access and password saving are
     * turned off.
     */
    private void initWebView(final Context context) {
        this.webView = new WebView(context);
        this.webView.setVerticalScrollbarOverlay(true);
        appendUserAgent(this.webView, context);

        WebSettings settings = this.webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheMaxSize(0x500000L);
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // The two file-URL setters exist only from API 16, hence the guard.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Cache mode 1 is LOAD_CACHE_ELSE_NETWORK: a cached copy is used even when expired, and
        // the network is used only when nothing is cached.
        settings.setCacheMode(1);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(false);
        this.webView.setVerticalScrollbarOverlay(true);
        // Downloads go to whatever app handles ACTION_VIEW for the URL. FLAG_ACTIVITY_NEW_TASK
        // (0x10000000) is set because the context may not be an Activity. Any failure, such as no
        // matching app, is swallowed.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setFlags(0x10000000);
                    context.startActivity(intent);
                } catch (Throwable th) {
                }
            }
        });

        try {
            // Removes any JavaScript interfaces registered under these three names from the
            // WebView.
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            // Fall back to reflection when the direct call is not available
            try {
                Method m = this.webView.getClass().getMethod("removeJavascriptInterface");
                if (m != null) {
                    m.invoke(this.webView, "searchBoxJavaBridge_");
                    m.invoke(this.webView, "accessibility");
                    m.invoke(this.webView, "accessibilityTraversal");
                }
            } catch (Throwable e2) {
            }
        }

        // resumeTimers applies to every WebView in the process, so this also undoes a pause made
        // through another WebView.
        BaseWebPage.resumeTimers(webView);
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        // Added last, so it sits below the header and the progress bar in the vertical layout.
        addView(this.webView, layoutParams);
    }

    public WebContainer(Context context, BizScene scene, ViewOptions options) {
        this(context, null, scene, options);
    }

    /**
     * Orientation 1 is vertical. The init calls add children in top-to-bottom order, so header,
     * progress bar and WebView must stay in this sequence.
     */
    public WebContainer(Context context, AttributeSet attrs, BizScene scene, ViewOptions options) {
        super(context, attrs);
        this.options = (options == null) ? new ViewOptions(false, false) : options;
        this.density = context.getResources().getDisplayMetrics().density;

        setOrientation(1);
        initHeader(context);
        initProgressBar(context);
        initWebView(context);
    }

    /**
     * Removes every child, clears both clients so no further event reaches the proxies, and then
     * destroys the WebView. The field still points at the destroyed instance, so loadUrl, postUrl
     * and the getters that touch it must not be called afterwards.
     */
    public void destroyWebView() {
        removeAllViews();
        this.webView.removeAllViews();
        this.webView.setWebViewClient(null);
        this.webView.setWebChromeClient(null);
        this.webView.destroy();
    }

    public void loadUrl(String url) {
        this.webView.loadUrl(url);
        // Timers are resumed after each load so this page's JavaScript timers run even if another
        // WebView paused them process-wide.
        BaseWebPage.resumeTimers(webView);
    }

    /**
     * Appends the string that OooOo.o000oOoO returns for the context directly to the default user
     * agent, with no separator. initWebView calls this once; another call would append the string
     * a second time.
     */
    public void appendUserAgent(WebView webView, Context context) {
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua + OooOo.o000oOoO(context));
    }

    /**
     * Sends postData as the body of a POST to url. Unlike loadUrl, it does not resume timers.
     */
    public void postUrl(String url, byte[] postData) {
        this.webView.postUrl(url, postData);
    }

    public ImageView getBackButton() {
        return this.backButton;
    }

    public ProgressBar getProgressbar() {
        return this.progressBar;
    }

    public ImageView getRefreshButton() {
        return this.refreshButton;
    }

    public TextView getTitle() {
        return this.titleView;
    }

    public String getUrl() {
        return this.webView.getUrl();
    }

    public WebView getWebView() {
        return this.webView;
    }

    /**
     * Replaces any earlier chrome client. Passing null also clears the WebView's client, so the
     * wrapper below never reads a null proxy.
     */
    public void setChromeProxy(WebChromeCallback proxy) {
        this.chromeProxy = proxy;
        if (this.chromeProxy == null) {
            this.webView.setWebChromeClient(null);
        } else {
            this.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    // The proxy's return value is returned to the WebView. True means the proxy
                    // has taken the prompt and must confirm or cancel result.
                    return WebContainer.getChromeProxy(WebContainer.this).onJsPrompt2(WebContainer.this, url, message, defaultValue, result);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // This runs only while a chrome proxy is set. With showProgress on, a value
                    // above 90 hides the bar as INVISIBLE (4), which keeps its 2 dp slot, and a
                    // later value of 90 or less, such as 10 when a new page starts, shows it
                    // again. With showProgress off, the bar is GONE (8).
                    if (WebContainer.getOptions(WebContainer.this).getShowProgress(WebContainer.this.options)) {
                        if (newProgress > 90) {
                            WebContainer.getProgressBar(WebContainer.this).setVisibility(4);
                        } else {
                            if (WebContainer.getProgressBar(WebContainer.this).getVisibility() == 4) {
                                WebContainer.getProgressBar(WebContainer.this).setVisibility(0);
                            }
                            WebContainer.getProgressBar(WebContainer.this).setProgress(newProgress);
                        }
                    } else {
                        WebContainer.getProgressBar(WebContainer.this).setVisibility(8);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    WebContainer.getChromeProxy(WebContainer.this).onReceivedTitle2(WebContainer.this, title);
                }
            });
        }
    }

    /**
     * Replaces any earlier WebViewClient, and null clears it. For the finished, error and SSL
     * events, the superclass handler runs only when the proxy returns false.
     */
    public void setWebClientProxy(WebClientCallback proxy) {
        this.webClientProxy = proxy;
        if (this.webClientProxy == null) {
            this.webView.setWebViewClient(null);
        } else {
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!WebContainer.getWebClientProxy(WebContainer.this).onPageFinished2(WebContainer.this, url)) {
                        super.onPageFinished(view, url);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (!WebContainer.getWebClientProxy(WebContainer.this).onPageStarted2(WebContainer.this, url)) {
                        super.onPageFinished(view, url);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    if (!WebContainer.getWebClientProxy(WebContainer.this).onReceivedError2(WebContainer.this, errorCode, description, failingUrl)) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The base WebViewClient cancels the load on an SSL error. So a page with an
                    // SSL error loads only if the proxy calls handler.proceed() and returns true.
                    if (!WebContainer.getWebClientProxy(WebContainer.this).onReceivedSslError2(WebContainer.this, handler, error)) {
                        super.onReceivedSslError(view, handler, error);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // True from the proxy stops the WebView from loading url. Otherwise the
                    // superclass decides, and the base WebViewClient returns false, so the WebView
                    // loads it.
                    return WebContainer.getWebClientProxy(WebContainer.this).shouldOverrideUrlLoading2(WebContainer.this, url) ? true : super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }

    /**
     * Only stores the listener, unlike the other two setters. The click listener reads it on each
     * tap, so null makes taps do nothing.
     */
    public void setWebEventProxy(WebEventListener listener) {
        this.webEventProxy = listener;
    }

    /**
     * showHeader is read once, in the constructor, so changing it later has no effect.
     * showProgress is read on every progress event, so changing it applies at once.
     */
    public static final class ViewOptions {
        public boolean showHeader;
        public boolean showProgress;

        public ViewOptions(boolean showHeader, boolean showProgress) {
            this.showHeader = showHeader;
            this.showProgress = showProgress;
        }

        public static boolean getShowHeader(ViewOptions options) {
            return options.showHeader;
        }

        public static boolean getShowProgress(ViewOptions options) {
            return options.showProgress;
        }
    }

    /**
     * A true return means the proxy handled the event, and the wrapper skips the superclass call.
     */
    public interface WebClientCallback {
        boolean onReceivedSslError2(WebContainer webContainer, SslErrorHandler sslErrorHandler, SslError sslError);

        boolean onPageFinished2(WebContainer webContainer, String str);

        boolean shouldOverrideUrlLoading2(WebContainer webContainer, String str);

        boolean onPageStarted2(WebContainer webContainer, String str);

        boolean onReceivedError2(WebContainer webContainer, int i, String str, String str2);
    }

    /**
     * Called only while this proxy is installed through setChromeProxy. The onJsPrompt2 result
     * goes straight back to the WebView.
     */
    public interface WebChromeCallback {
        void onReceivedTitle2(WebContainer webContainer, String str);

        boolean onJsPrompt2(WebContainer webContainer, String str, String str2, String str3, JsPromptResult jsPromptResult);
    }

    /**
     * Invoked from the header click listener on the main thread, at most once per button every 256
     * ms.
     */
    public interface WebEventListener {
        void onRefreshClick(WebContainer webContainer);
        void onBackClick(WebContainer webContainer);
    }
}
