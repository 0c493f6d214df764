/*
 * Shows a web page in a WebView under a title, both taken from the launching Intent's "title" and
 * "url" extras. onCreate inflates the layout and binds views with ButterKnife. It then makes the
 * status bar transparent with dark icons and sizes a spacer view to the status bar height. Next,
 * initView configures the WebView before initData calls loadUrl, so the client and settings are in
 * place for the first load. The back icon finishes the activity through the shared activity stack,
 * and onDestroy releases the bindings.
 */
package com.velrilix.xunban.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.umeng.R;

public class HelpCenterActivity extends FragmentActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_statusbar)
    View view_statusbar;

    /**
     * Holds the binding created in onCreate so that onDestroy can release the bound view fields.
     */
    Unbinder unbinder;

    @BindView(R.id.webView)
    WebView mWebView;

    protected void initData() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        // Appending "" turns a missing title extra into the text "null" instead of passing null to
        // setText.
        tvTitle.setText(title + "");
        mWebView.loadUrl(url);
        LogUtils.dTag("zsy", url);
    }
    protected void initView() {
        mWebView.setWebViewClient(new WebViewClient());// 覆盖当前WebView
        // With LOAD_NO_CACHE, every load goes to the network rather than reusing cached copies.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // The spacer gets the status bar's height so that content starts below the transparent
        // bar; this must run after bind, because view_statusbar is null until then.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        view_statusbar.setLayoutParams(layoutParams);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the case where onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.backIv)
    public void onViewClicked() {
        ActivityStack.getInstance().finishActivity(this);
    }
}
