/*
 * Hosts a title bar and a ProgressWebview for the URL passed in the "url" extra, optionally with a
 * right-hand button that loads a second address. initView sets up the web view, the JavaScript
 * bridge exposed as AppJs and the right button. initData then appends the appId query parameter
 * and loads the page. Back navigation steps through web history before closing the activity, and
 * the right button hides on in-page navigation and reappears on going back. EventBus registration
 * happens in initView and is undone in onDestroy, which also clears cookies and web storage and
 * destroys the web view.
 */
package com.velrilix.xunban.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.AppInfo;
import com.velrilix.xunban.utils.JsBridge;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.ProgressWebview;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.umeng.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带标题栏的web页面
 * 右侧按钮可加载另一个地址
 */
public class HasTitleWebActivity extends BaseActivity {

    /**
     * hasRight, rightUrl, rightRes and type come from the extras set by startWithRight; start()
     * leaves them at false, null, 0 and 0, so no right button appears.
     */
    private boolean hasRight;
    private String url, rightUrl, rightText;
    /**
     * Only type 1 makes a tap on the right button load rightUrl; with any other value the tap does
     * nothing.
     */
    private int rightRes, type;

    private JsBridge jsBridge;

    // 状态栏
    @BindView(2131363854)
    View view_statusbar;
    @BindView(R.id.webView)
    ProgressWebview mWebView;
    @BindView(2131363721)
    TextView tv_title;
    @BindView(2131362573)
    TextView iv_right;

    @Override
    protected int onCreate() {
        return 2131558515;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        EventBus.getDefault()
                .register(this);
        view_statusbar.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // Mixed content is blocked only on API 21 and later, where this setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 不允许混合内容
            mWebView.getSettings()
                    .setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        }
        // onDestroy releases the bridge and drops it after the web view is destroyed.
        jsBridge = new JsBridge(this);
        // 把本地对象暴露给js
        mWebView.addJavascriptInterface(jsBridge, "AppJs");

        // The caller's title wins over the page title; only a null or empty extra lets
        // onReceivedTitle3 show the document's own title.
        String title = getIntent().getStringExtra("title");

        mWebView.setOnWebViewListener(new ProgressWebview.WebViewListener() {
            @Override
            public void onUrlOverride(String url) {
                LogUtils.dTag("WebViewUrl", url);
                if (hasRight) {
                    iv_right.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished3(WebView webView) {

            }

            @Override
            public void onProgressChanged2(WebView webView, int i) {

            }

            @Override
            public void onReceivedTitle3(WebView webView, String title2) {
                LogUtils.dTag("WebView标题", title2);
                if (StringUtils.isEmpty(title)) {
                    tv_title.setText(title2);
                } else {
                    tv_title.setText(title);
                }
            }
        });

        hasRight = getIntent().getBooleanExtra("hasRight", false);
        rightUrl = getIntent().getStringExtra("rightUrl");
        rightRes = getIntent().getIntExtra("rightRes", 0);
        type = getIntent().getIntExtra("type", 0);


        // 是否显示右侧按钮
        if (hasRight) {
            iv_right.setVisibility(View.VISIBLE);
            rightUrl = getIntent().getStringExtra("rightUrl");
            rightRes = getIntent().getIntExtra("rightRes", 0);
            rightText = getIntent().getStringExtra("rightText");
            // An icon is drawn only for a non-zero resource and the label is set only for
            // non-empty text, so both can appear together.
            if (rightRes != 0) {
                setRightIcon(rightRes);

            }
            if (!StringUtils.isEmpty(rightText)) {
                iv_right.setText(rightText);
            }
        } else {
            iv_right.setVisibility(View.GONE);
        }

    }


    /**
     * Adds appId as the first query parameter or appends it to an existing query. For example,
     * .../page becomes .../page?appId=<channel>, and .../page?x=1 becomes
     * .../page?x=1&appId=<channel>. The url extra must be present, because contains is called on
     * it directly.
     */
    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        if (!url.contains("?")) {
            url = url + "?appId=" + AppInfo.getChannelId();
        } else {
            url = url + "&appId=" + AppInfo.getChannelId();
        }
        LogUtils.dTag("web地址", "" + url);
        loadUrl(url);
    }


    /**
     * Steps back in web history first, and the right button reappears only when hasRight is set.
     * Once there is no history left, the activity closes through ActivityStack.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (hasRight) {
                iv_right.setVisibility(View.VISIBLE);
            }
        } else {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    /**
     * JavaScript is switched on at every load, so both the main url and rightUrl run with it and
     * with the AppJs bridge.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String url) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
    }


    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size before it is placed to the right of the text.
     */
    private void setRightIcon(int res) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        iv_right.setCompoundDrawables(null, null, drawable, null);
    }


    @Override
    protected void onDestroy() {
        //把Cookie移除 和清除网页存储数据
        if (mWebView != null) {
            // Clears every cookie and all web storage, not only this page's. The web view is then
            // stopped, destroyed and nulled, so a later onEventBus call skips it.
            CookieManager.getInstance().removeAllCookies(null);
            WebStorage.getInstance().deleteAllData();

            mWebView.stopLoading();
            mWebView.removeAllViewsInLayout();
            mWebView.removeAllViews();
            mWebView.setWebViewClient(null);
            // A stopSync failure is only printed, so the rest of the teardown still runs.
            try {
                CookieSyncManager.getInstance().stopSync();//在你不用它的时候，关闭。
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView.destroy();
            mWebView = null;
        }
        if (jsBridge != null) {
            jsBridge.releaseActivity();
            jsBridge = null;
        }


        // This balances the register call in initView, and super.onDestroy runs last.
        EventBus.getDefault()
                .unregister(this);
        super.onDestroy();
    }


    /**
     * The first id acts like onBackPressed. The second loads rightUrl only when type is 1 and
     * rightUrl is non-empty, then hides the button until the user goes back.
     */
    @OnClick({ 2131361931, 2131362573 })
    public void onViewClicked(View view) {
        if (view.getId() == 2131361931) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                if (hasRight) {
                    iv_right.setVisibility(View.VISIBLE);

                }
            } else {
                ActivityStack.getInstance()
                        .finishActivity(this);
            }
        } else if (view.getId() == 2131362573) {
            // 右侧按钮加载另一个地址
            if (type == 1) {
                if (StringUtils.isEmpty(rightUrl)) {
                    return;
                }
                loadUrl(rightUrl);
                iv_right.setVisibility(View.GONE);
            }


        }
    }


    /**
     * Only event code 19 is handled: it calls the page's refreshPage function through
     * evaluateJavascript and ignores the returned value. The null check skips the call once
     * onDestroy has cleared the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusMode event) {
        switch (event.getCode()) {
            case 19:
                //刷新页面
                if (mWebView != null) {
                    mWebView.evaluateJavascript("javascript:refreshPage()", value -> {
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * 跳转（带右侧按钮）
     */
    public static void startWithRight(Context context, String url, String title, boolean hasRight, String rightUrl,
                                      int rightRes, int type) {
        // This starter adds no rightText extra, so with hasRight set only rightRes can decorate
        // the button.
        Intent intent = new Intent(context, HasTitleWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("hasRight", hasRight);
        intent.putExtra("rightUrl", rightUrl);
        intent.putExtra("rightRes", rightRes);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * 跳转
     */
    public static void start(Context context, String url, String title) {
        // Without the right-button extras, hasRight defaults to false and the button stays hidden.
        Intent intent = new Intent(context, HasTitleWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

}
