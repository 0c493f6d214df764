/*
 * Runs the login as a chain of asynchronous callbacks, each step started from the previous one's
 * success: availability check, carrier authorization, token exchange, logon, IM login, IM profile
 * sync, then MainActivity. The one-key button is the only shared state; it is disabled when
 * authorization starts and re-enabled on every failure after that. Carrier failures open SMS
 * login, while server and IM errors only show a toast and leave this screen open with the button
 * usable again. Steps that touch views or start screens are wrapped in runOnUiThread, which runs
 * them at once when already on the main thread.
 */
package com.velrilix.xunban.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.HasTitleWebActivity;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.base.User;
import com.velrilix.xunban.base.UserConfigManager;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.net.API;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.CustomerServiceUtils;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * One-key (carrier) login: JVerification gives a token for the SIM's number, login/oneKeyLogin
 * turns it into a user; then the same steps as SMS login (profile completion for new users, or
 * user/logon, IM login and MainActivity). Any failure falls back to SMS login.
 */
public class OneKeyLoginActivity extends RxAppCompatActivity implements View.OnClickListener {

    /** JVerification's success code for loginAuth. */
    private static final int CODE_LOGIN_SUCCESS = 6000;

    /**
     * Kept as a field because the callbacks below toggle it; while it is disabled, taps cannot
     * start a second authorization.
     */
    private Button btnOneKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_login);
        // Registered so LoginActivity can close this screen when the user switches to SMS.
        ActivityStack.getInstance().addActivity(this);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        View statusBar = findViewById(R.id.view_statusbar);
        // Sizes the placeholder view to the status bar height so the layout starts below the
        // transparent status bar.
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        btnOneKey = findViewById(R.id.btn_one_key_login);
        TextView otherLogin = findViewById(R.id.tv_other_login);
        TextView agreement = findViewById(R.id.tv_operator_agreement);
        btnOneKey.setOnClickListener(this);
        otherLogin.setOnClickListener(this);
        agreement.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the stack stops holding this screen once it
        // is destroyed.
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_one_key_login) {
            oneKeyLogin();
        } else if (id == R.id.tv_other_login) {
            toSmsLogin();
        } else if (id == R.id.tv_operator_agreement) {
            HasTitleWebActivity.start(this, API.CM, "服务协议");
        }
    }

    private void toSmsLogin() {
        // This screen stays open underneath; it is not finished here.
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void oneKeyLogin() {
        // Checked before the button is disabled, so this early fallback leaves the button as it
        // was.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            ToastUtil.toastShortMessage("当前网络环境不支持一键登录，请使用验证码登录");
            toSmsLogin();
            return;
        }
        btnOneKey.setEnabled(false);
        // On success content carries the login token; any other code re-enables the button and
        // opens SMS login.
        JVerificationInterface.loginAuth(this, (code, content, operator) -> runOnUiThread(() -> {
            if (code == CODE_LOGIN_SUCCESS) {
                doOneKeyLogin(content);
            } else {
                btnOneKey.setEnabled(true);
                ToastUtil.toastShortMessage("一键登录失败，请使用验证码登录");
                toSmsLogin();
            }
        }));
    }

    private void doOneKeyLogin(String loginToken) {
        // Request body: the carrier token plus device identifiers and the OAID held by
        // UserConfigManager.
        JSONObject params = new JSONObject();
        params.put("loginToken", loginToken);
        params.put("deviceNum", DeviceInfo.getImei(this));
        params.put("androidId", DeviceInfo.getAndroidId(this));
        params.put("oaid", UserConfigManager.get().getDeviceOAID());
        RetrofitHelper.getApiService().getOneKey(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<User>() {
                    @Override
                    public void onSuccess(String message, User user) {
                        // A sex of -1 is a new account: the profile is completed first.
                        if (user.getSex() == -1) {
                            EventBus.getDefault().post(new EventBusMode(10));
                            // Stored before leaving so RegisterUserInfoActivity can read the new
                            // account's id and passToken through UserManager.
                            UserManager.get().setUser(user);
                            startActivity(new Intent(OneKeyLoginActivity.this, RegisterUserInfoActivity.class));
                            // Finished so back does not return here from the profile screen.
                            finish();
                        } else {
                            onLogin(user);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The button is usable again and the screen stays; there is no fallback to
                        // SMS on this path.
                        btnOneKey.setEnabled(true);
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    /** Second login step, as in LoginActivity. */
    private void onLogin(User user) {
        // The id and passToken come from the one-key answer; registrationId is read from SPUtils
        // storage.
        JSONObject params = new JSONObject();
        params.put("userId", user.getId());
        params.put("passToken", user.getPassToken());
        params.put("registrationId", SPUtils.getInstance().getString("registrationId"));
        // Location fields are sent only when city info is known; otherwise the keys are absent
        // from the body.
        if (UserConfigManager.get().getmCityInfo() != null) {
            params.put("province", UserConfigManager.get().getmCityInfo().getProvince());
            params.put("city", UserConfigManager.get().getmCityInfo().getCity());
            params.put("organization", UserConfigManager.get().getmCityInfo().getOrganization());
            params.put("ip", UserConfigManager.get().getmCityInfo().getIp());
        }
        RetrofitHelper.getApiService().onTickLogin(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<User>() {
                    @Override
                    public void onSuccess(String message, User content) {
                        UserManager.get().setIsRealName(content.getIsRealName());
                        // The logon answer becomes the stored user, so it receives the passToken
                        // and phone number from the one-key answer before IM login.
                        content.setPassToken(user.getPassToken());
                        content.setPhoneNum(user.getPhoneNum());
                        loginTIM(content);
                    }

                    @Override
                    public void onError(String message) {
                        btnOneKey.setEnabled(true);
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    private void loginTIM(final User user) {
        // Signs in to IM with the user id as a string and the userSig from the logon answer.
        TUIKit.login(String.valueOf(user.getId()), user.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Auto-login is marked and the user stored only after IM login succeeds.
                user.setAutoLogin(true);
                UserManager.get().setUser(user);
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.setFaceUrl(user.getIcon());
                // App sex 0 (female) becomes 2; any other value, including 1 for male, becomes 1.
                info.setGender(user.getSex() == 0 ? 2 : 1);
                info.setNickname(DeviceInfo.toDisplayName(user.getNickName()));
                // Main opens whether or not the profile sync succeeds.
                V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        startMain();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        startMain();
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Posted to the main thread because it touches the button; there is no SMS
                // fallback here either.
                runOnUiThread(() -> {
                    btnOneKey.setEnabled(true);
                    ToastUtil.toastLongMessage("登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                });
            }
        });
    }

    private void startMain() {
        // Runs on the main thread because it is reached from the IM profile callback and it starts
        // an activity.
        runOnUiThread(() -> {
            CustomerServiceUtils.setUserInfo();
            EventBus.getDefault().post(new EventBusMode(10));
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes this screen, and its ActivityStack entry goes in onDestroy.
            finish();
        });
    }
}
