/*
 * Hosts the system-message chat screen. It first resolves a ChatInfo, either from a parsed offline
 * push or from the launching intent's "chatInfo" extra. It then attaches a SysMsgFragment if the
 * IM session is logged in, and otherwise hands off to the splash screen. While open, it publishes
 * the resolved ChatInfo to TUIKitImpl as the current chat, and it clears that exactly once when
 * the activity finishes or is destroyed. handleIntent runs both on first creation and on each new
 * intent.
 */
package com.velrilix.xunban.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.SplashActivity;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.thirdpush.OfflinePushParser;
import com.velrilix.xunban.utils.DebugLog;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

public class SysMsgActivity extends BaseActivity {

    private static final String logTag = SysMsgActivity.class.getSimpleName();

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    private SysMsgFragment fragment;
    private ChatInfo chatInfo;
    /**
     * Guards clearCurrentChatInfo so the global current chat is reset at most once, whichever of
     * onPause-while-finishing or onDestroy runs first.
     */
    private boolean chatInfoCleared;

    /**
     * Every path either attaches the fragment or calls startSplash, which finishes this activity;
     * a missing bundle or a bundle without chatInfo both go to splash with nothing forwarded.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        DebugLog.logDebug(logTag, "bundle: " + bundle + " intent: " + intent);
        if (bundle == null) {
            startSplash(null);
            return;
        }
        // A parsed offline push wins over any extra: its chat type and sender become a fresh
        // ChatInfo. That ChatInfo is written back into the bundle under "chatInfo" so the fragment
        // reads it from its arguments.
        OfflineMessageBean bean = OfflinePushParser.parseOfflineMessage(intent);
        if (bean != null) {
            chatInfo = new ChatInfo();
            chatInfo.setType(bean.chatType);
            chatInfo.setId(bean.sender);
            bundle.putSerializable("chatInfo", chatInfo);
            DebugLog.logDebug(logTag, "offline mChatInfo: " + chatInfo);
        } else {
            chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            if (chatInfo == null) {
                startSplash(null);
                return;
            }
        }

        // When the session is not logged in, the whole bundle, including the resolved chatInfo, is
        // forwarded to the splash screen instead of opening the chat.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            fragment = new SysMsgFragment();
            fragment.setArguments(bundle);
            // replace swaps out any fragment attached by an earlier intent;
            // commitAllowingStateLoss lets this run from onNewIntent even after state has been
            // saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
        } else {
            startSplash(bundle);
        }
    }

    private void clearCurrentChatInfo() {
        if (chatInfoCleared) {
            return;
        }
        TUIKitImpl.setCurrentChatInfo(null);
        chatInfoCleared = true;
    }

    /**
     * A null bundle means nothing is forwarded; finish() removes this screen so back does not
     * return to it.
     */
    private void startSplash(Bundle bundle) {
        Intent intent = new Intent(SysMsgActivity.this, SplashActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_sys_msg_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);//透明状态栏
        StatusBarUtil.setStatusBarDarkMode(this, true, true);//状态栏字体处理
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));//状态栏高度

        handleIntent(getIntent());

        // Must follow handleIntent so the value published is the one just resolved; on the
        // missing-bundle path chatInfo is still null here.
        TUIKitImpl.setCurrentChatInfo(chatInfo);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCurrentChatInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DebugLog.logDebug(logTag, "onNewIntent");
        super.onNewIntent(intent);
        handleIntent(intent);
        // The chat from the new intent replaces the previous current chat.
        TUIKitImpl.setCurrentChatInfo(chatInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears as soon as finishing is known rather than waiting for onDestroy, which can arrive
        // later.
        if (isFinishing()) {
            clearCurrentChatInfo();
        }
    }

    @Override
    protected void onResume() {
        DebugLog.logDebug(logTag, "onResume");
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
