/*
 * Shows a web page full-screen under a transparent status bar, using the AgentWeb library hosted
 * inside a FrameLayout. initView sizes the status bar spacer, then builds the AgentWeb instance
 * and loads the address from getUrl. initData registers a JsBridge as the JavaScript object
 * "AppJs", but only when initView has already created agentWeb. The hardware key and the on-screen
 * back button both try web history first and close the screen only when there is no page to return
 * to. onDestroy detaches the bridge from the activity.
 */
package com.velrilix.xunban.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.JsBridge;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

/**
 * 无标题栏的WebView
 */

public class NoTitleAgentWebActivity extends BaseActivity {

    @BindView(R.id.article_detail_web_view)
    FrameLayout article_detail_web_view;

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    private AgentWeb agentWeb;
    private JsBridge appJsBridge;


    /**
     * Reads the "url" intent extra. A missing or empty extra falls back to the fixed default
     * address below, so go() never receives null or an empty string.
     */
    public String getUrl() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = "http://www.baidu.com/";
        }
        return url;
    }

    @Override
    protected void initData() {
        if (agentWeb != null) {
            // Without agentWeb there is no holder to register with, so the bridge is neither
            // created nor added.
            appJsBridge = new JsBridge(this);
            agentWeb.getJsInterfaceHolder().addJavaObject("AppJs", appJsBridge);
        }
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_notitle_agentweb;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // The spacer's height equals the status bar height, so the content below it starts under
        // the transparent bar.
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        view_statusbar.setLayoutParams(statusParams);
        // The -1 is the child index argument for placing the web view in article_detail_web_view.
        // The progress indicator is drawn in color_ffc05a with height 2.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(article_detail_web_view, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.color_ffc05a), 2)
                .createAgentWeb()
                .ready()
                .go(getUrl());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never created the bridge. Otherwise the
        // bridge is told to release the activity, and the field is cleared.
        if (appJsBridge != null) {
            appJsBridge.releaseActivity();
            appJsBridge = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first, for example Back stepping through web history. Only keys it
        // does not consume reach the default handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // back() returns false when there is no web page to go back to, and only then is the
        // activity closed through ActivityStack.finishActivity.
        if (!agentWeb.back()) {
            ActivityStack.getInstance().finishActivity(this);
        }
    }

}
