/*
 * Decides which screen follows launch. On the first run, a notice popup that ignores outside taps
 * and the back key must be accepted before anything else happens, and declining closes the app's
 * splash. After acceptance, or on any later launch, start initialises the SDKs, then either logs
 * the saved user into the IM kit and opens MainActivity or falls back to one-key login. The splash
 * closes only once the next screen has started.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.R;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.app.SdkInitializer;
import com.velrilix.xunban.base.User;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.utils.LoginManager;
import com.velrilix.xunban.view.UserNoticePopup;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * 启动页：首次打开先征得用户同意，再初始化第三方 SDK，已登录进入首页，否则进入登录。
 * Push extras handed over by ChatActivity/SysMsgActivity are forwarded to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process is alive again: BaseActivity no longer sends its screens back here.
        LBApplication.getInstance().lifecycleState = 0;
        setContentView(R.layout.activity_splash);
        if (UserManager.get().isFrist()) {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new UserNoticePopup(this, agree -> {
                        if (!agree) {
                            finish();
                            return;
                        }
                        // The first-run flag is cleared only after agreement, so a user who
                        // declines sees the popup again on the next launch.
                        UserManager.get().setFrist(false);
                        start();
                    }))
                    .show();
        } else {
            start();
        }
    }

    private void start() {
        // SDKs are initialised only here, and start runs only after the notice is accepted or on a
        // later launch.
        SdkInitializer.initAll();
        final User user = UserManager.get().getUser();
        if (!UserManager.get().isAutoLogin()) {
            toLogin();
            return;
        }
        // The numeric user id is sent as a string with the stored signature; any IM login error
        // sends the user to one-key login instead of MainActivity.
        TUIKit.login(String.valueOf(user.getId()), user.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                toLogin();
            }
        });
    }

    private void toLogin() {
        LoginManager.getInstance().startOneKeyLogin(new LoginManager.VerifyActivityListener() {
            @Override
            public void onVerifyActivityStart() {
                // The splash stays until the verify screen has started, then finishes, so back
                // from that screen does not return here.
                finish();
            }
        });
    }
}
