/*
 * Shows a web page full-screen in a ProgressWebview with a JavaScript bridge, using the
 * com.tencent.smtt cookie and storage classes. initView sizes the status bar spacer, blocks mixed
 * content on API 21 and above, and registers JsBridge as "AppJs". initData reads the "url" extra,
 * appends the channel id as appId, and loads the page with JavaScript enabled. The back key and
 * the on-screen back button both walk web history before closing. onDestroy wipes cookies and web
 * storage, tears the web view down and releases the bridge.
 */
package com.velrilix.xunban.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.AppInfo;
import com.velrilix.xunban.utils.JsBridge;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.ProgressWebview;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.umeng.R;

public class NoTitleWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    ProgressWebview mWebView;

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    private String url;
    private JsBridge appJsBridge;

    /**
     * Convenience launcher that puts the address under the "url" extra, which initData reads.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, NoTitleWebActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String url) {
        // JavaScript is switched on right before each load, so pages loaded through this method
        // can call the AppJs bridge.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        // The separator depends on whether a query string already exists. For example, "a/b"
        // becomes "a/b?appId=" plus the channel id, while "a/b?x=1" becomes "a/b?x=1&appId=" plus
        // the channel id.
        if (!url.contains("?")) {
            url += "?appId=" + AppInfo.getChannelId();
        } else {
            url += "&appId=" + AppInfo.getChannelId();
        }
        LogUtils.dTag("web地址", "" + url);
        loadUrl(url);
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_notitle_web;
    }


    @Override
    protected void initView() {

        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);

        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));

        view_statusbar.setLayoutParams(statusParams);

        // MIXED_CONTENT_NEVER_ALLOW exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            // 禁止混合内容
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        appJsBridge = new JsBridge(this);
        // The bridge is registered under the name "AppJs", the same name the AgentWeb screen uses.
        mWebView.addJavascriptInterface(appJsBridge, "AppJs");
    }

    /**
     * 物理按键的返回键
     */
    @Override
    public void onBackPressed() {
        // Steps back through web history while any remains. Only an empty history closes the
        // screen through ActivityStack.
        if (mWebView.canGoBack()) {
            mWebView.goBack();  //返回上一页面
        } else {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Cookies and web storage are cleared for every site, not only this page. Then the
            // view is stopped, emptied, detached from its client and destroyed, and the field is
            // nulled.
            CookieManager.getInstance().removeAllCookies(null);
            WebStorage.getInstance().deleteAllData();
            mWebView.stopLoading();
            mWebView.removeAllViewsInLayout();
            mWebView.removeAllViews();
            mWebView.setWebViewClient(null);
            // An exception from stopSync is only printed, so destroy() below still runs.
            try {
                CookieSyncManager.getInstance().stopSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView.destroy();
            mWebView = null;
        }
        if (appJsBridge != null) {
            appJsBridge.releaseActivity();
            appJsBridge = null;
        }
        // super.onDestroy runs last, after the web view and bridge are released.
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // The on-screen back button follows the same rule as onBackPressed.
        if (mWebView.canGoBack()) {
            mWebView.goBack();  //返回上一页面
        } else {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

}
