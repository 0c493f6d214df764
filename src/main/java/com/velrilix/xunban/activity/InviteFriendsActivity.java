/*
 * Shows a web page in a ProgressWebview. The URL is the configured invite URL plus the current
 * user id and channel id. JavaScript is enabled and a JsBridge is exposed so page scripts can call
 * into the app. Back steps through the web history before leaving. onDestroy stops and destroys
 * the web view and releases the bridge from the activity.
 */
package com.velrilix.xunban.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.utils.AppInfo;
import com.velrilix.xunban.utils.JsBridge;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.ProgressWebview;
import com.tencent.smtt.sdk.WebView;

/**
 * "Invite friends" H5 page (common/invite/invite.html) for the current user; sharing and the rest
 * go through the page's JsBridge ("AppJs", e.g. doShare); the title bar's "二维码" opens the QR
 * share cards.
 */
public class InviteFriendsActivity extends BaseActivity {

    private ProgressWebview webView;
    private JsBridge jsBridge;

    @Override
    protected int onCreate() {
        return R.layout.activity_invite_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        View statusBar = findViewById(R.id.view_statusbar);
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // The back arrow goes through onBackPressed, so it also steps back in the web history
        // rather than closing at once.
        findViewById(R.id.back_iv).setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("邀请好友");
        // the QR card to save and show face to face (PopupUtils.showShareQrPopup)
        findViewById(R.id.tv_right).setOnClickListener(v -> PopupUtils.showShareQrPopup(this));
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // MIXED_CONTENT_NEVER_ALLOW stops a secure page from loading plain-http resources.
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        jsBridge = new JsBridge(this);
        // Page scripts reach the bridge by the name "AppJs"; renaming it here breaks every call
        // the page makes.
        webView.addJavascriptInterface(jsBridge, "AppJs");
        // All callbacks are empty: page progress, titles and URL overrides do not change this
        // screen.
        webView.setOnWebViewListener(new ProgressWebview.WebViewListener() {
            @Override
            public void onProgressChanged2(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle3(WebView view, String title) {
            }

            @Override
            public void onPageFinished3(WebView view) {
            }

            @Override
            public void onUrlOverride(String url) {
            }
        });
    }

    @Override
    protected void initData() {
        // The base URL must not already hold a query string, since "?" is appended. For example,
        // user 42 on channel c1 gives InviteFriendsWebUrl?userId=42&appId=c1, with values appended
        // as they are.
        String url = DoMainManager.get().h5.InviteFriendsWebUrl
                + "?userId=" + UserManager.get().getId()
                + "&appId=" + AppInfo.getChannelId();
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The field is set to null after destroy so that a later onBackPressed sees null and
        // simply finishes.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        if (jsBridge != null) {
            // The bridge is told to release the activity before its reference is dropped.
            jsBridge.releaseActivity();
            jsBridge = null;
        }
        super.onDestroy();
    }
}
