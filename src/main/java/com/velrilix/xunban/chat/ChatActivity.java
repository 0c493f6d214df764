/*
 * Hosts a single chat screen. handleIntent builds a ChatInfo from an incoming intent, using either
 * an offline push or a serialized "chatInfo" extra. If the IM SDK reports a logged-in state, it
 * shows that chat in a fresh ChatFragment; otherwise it forwards the bundle to SplashActivity and
 * finishes. After each handleIntent, initView and onNewIntent publish the ChatInfo through
 * TUIKitImpl.setCurrentChatInfo, and release2 clears it. release2 runs once, from onPause while
 * finishing or from onDestroy, whichever comes first.
 */
package com.velrilix.xunban.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.SplashActivity;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.chat.ui.ChatFragment;
import com.velrilix.xunban.thirdpush.OfflinePushParser;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

public class ChatActivity extends BaseActivity{

    private static final String TAG = ChatActivity.class.getSimpleName();
    private ChatInfo chatInfo;
    private ChatFragment chatFragment;
    /**
     * Set by release2 so its cleanup runs at most once, although both onPause (when finishing) and
     * onDestroy call it.
     */
    private boolean released;

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @Override
    protected int onCreate() {
        // Returns the layout id rather than doing creation work; the layout must contain
        // view_statusbar, which is bound as required, and empty_view, which receives the fragment.
        return R.layout.activityhaixin_chat;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the placeholder to the system status bar height so content starts below the now
        // transparent bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        handleIntent(getIntent());
        // If handleIntent bailed out to the splash, chatInfo is left unchanged, which is null on a
        // first launch.
        TUIKitImpl.setCurrentChatInfo(chatInfo);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void finish() {
        // The window token comes from the focused view, so the keyboard is hidden only when
        // something has focus.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // chatFragment stays null when the user was not logged in or the intent carried no chat,
        // so results are forwarded only when a fragment exists.
        if (chatFragment != null) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release2();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a logo set, only this screen closes; without one, every tracked activity is
            // finished and MainActivity starts in a new task.
            if (chatInfo.getLogo() != null) {
                ActivityStack.getInstance().finishActivity(this);
            } else {
                ActivityStack.getInstance().finishAllActivities();
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // Consuming back here keeps the default handling from also finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // A new intent rebuilds chatInfo and replaces the fragment, so the reused activity
        // switches to the new chat.
        handleIntent(intent);
        TUIKitImpl.setCurrentChatInfo(chatInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases early when leaving for good instead of waiting for onDestroy.
        if (isFinishing()) {
            release2();
        }
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
        requestUserData();
        // Checked on every resume, so permissions granted elsewhere take effect on return.
        if (PermissionHelper.isPermissionGranted(this, "android.permission.READ_EXTERNAL_STORAGE") &&
                PermissionHelper.isPermissionGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            FileUtil.initPath();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "bundle: " + bundle + " intent: " + intent);
        // With no extras there is no chat to show, so the splash starts without data.
        if (bundle == null) {
            startSplash(null);
            return;
        }
        // A parsed offline push wins over any "chatInfo" extra; its ChatInfo is written back under
        // that key so the fragment or splash reads it the same way.
        OfflineMessageBean entity = OfflinePushParser.parseOfflineMessage(intent);
        if (entity != null) {
            chatInfo = new ChatInfo();
            chatInfo.setType(entity.chatType);
            chatInfo.setId(entity.sender);
            bundle.putSerializable("chatInfo", chatInfo);
        } else {
            chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            if (chatInfo == null) {
                startSplash(null);
                return;
            }
        }
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            chatFragment = new ChatFragment();
            // Copies the sendGift flag into the fragment arguments, defaulting to false.
            bundle.putBoolean("sendGift", intent.getBooleanExtra("sendGift",false));
            chatFragment.setArguments(bundle);
            // Each intent gets a new fragment, so a new intent shows its own chat.
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
        } else {
            // When not logged in, the whole bundle, chatInfo included, goes to the splash.
            startSplash(bundle);
        }
    }

    /**
     * Removes this activity from ActivityStack and unpublishes the current chat info.
     */
    private void release2() {
        if (released) {
            return;
        }
        ActivityStack.getInstance().finishActivity(this);
        TUIKitImpl.setCurrentChatInfo(null);
        released = true;
    }

    private void startSplash(Bundle bundle) {
        Intent intent = new Intent(this, SplashActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Goes through the overridden finish, so the keyboard is hidden and the later onPause runs
        // release2.
        finish();
    }

}
