/*
 * Drives phone-number login with an SMS code. A code request checks the number and, once the
 * server accepts it, locks the request view for 60 seconds. A login tap checks both fields and
 * shows a blocking loading popup. It then looks up and caches city data if none is cached, and
 * runs four asynchronous steps in order: the SMS login call, a second login call with the returned
 * token, the IM SDK login, and an IM profile update. Only then does the main screen open. An
 * account returned with sex -1 goes to profile registration instead. A handler meanwhile changes a
 * displayed count every few seconds until the activity is destroyed.
 */
package com.velrilix.xunban.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.ConstraintActivity;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.base.User;
import com.velrilix.xunban.base.UserConfigManager;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CityInfo;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.net.Backend;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.AppInfo;
import com.velrilix.xunban.utils.CallRecordManager;
import com.velrilix.xunban.utils.CustomerServiceUtils;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.LoadView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends RxAppCompatActivity {

    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    private Unbinder mUnbinder;
    /**
     * Running code-request countdown, or null when none runs; onFinish and onDestroy both cancel
     * and clear it.
     */
    private CountDownTimer mCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mUnbinder = ButterKnife.bind(this);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the placeholder view to the status-bar height so content stays below the
        // transparent status bar set just above.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        CallRecordManager.sReloadPending = false;

        // Starting count lies in 1000..2500, since nextInt(1501) yields 0..1500.
        number = new Random().nextInt(1501) + 1000;
        tv_desc.setText(getDesc());
        handler = new Handler();
        // First update comes 5 s after creation; the runnable then reschedules itself every 3 s.
        handler.postDelayed(runnable, 5 * 1000);

        showSoftInputFromWindow(this, etMobile);
        // Asks ActivityStack to finish any OneKeyLoginActivity so this screen replaces it.
        ActivityStack.getInstance().finishActivityByClass(OneKeyLoginActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Removing the pending runnable ends the count loop, since each run posts the next one.
        if (null != handler) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Activity.onTouchEvent only receives touches no view consumed, so a press on empty space
        // hides the keyboard of whichever view has focus.
        InputMethodManager imn = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imn.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * One handler for the login button, the code request view and the close view; clicks arrive
     * through the debounced listeners set up by LoginActivity_ViewBinding.
     */
    @OnClick({R.id.login_btn, R.id.tv_get_code, R.id.colse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                loginAction();
                break;
            case R.id.tv_get_code:
                getCodeAction();
                break;
            case R.id.colse:
                finish();
                break;
        }
    }

    private void getCodeAction() {
        final String phone = etMobile.getText().toString();
        // Nothing is sent unless the number passes the exact mobile-number check.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.toastShortMessage("请输入正确的手机号");
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("resType", "1");
        params.put("appId", AppInfo.getChannelId() + ""); //本应用的id

        // Unlike the login path, this request never shows or dismisses the loading popup.
        RetrofitHelper.getApiService().getSMS(params).compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String message) {
                        // Server messages are matched by substring: one containing 注销 opens the
                        // log-out popup, one containing 封禁 looks up a stored ban message for the
                        // typed number, and anything else is shown as a toast.
                        if (message.contains("注销")) {
                            PopupUtils.showLogOutPopup(LoginActivity.this);
                        } else if (message.contains("封禁")) {
                            CustomMessage banMsg = UserManager.get().getBanMsg(etMobile.getText().toString());
                            // Without a stored ban message only the server text is shown; with
                            // one, ConstraintActivity opens with its type, time, reason and
                            // duration, and starting it from the application context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            if (banMsg == null) {
                                ToastUtil.toastShortMessage(message);
                            } else {
                                Intent intent = new Intent(TUIKitImpl.getAppContext(), ConstraintActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("msgType", banMsg.getType());
                                intent.putExtra("forbidTime", banMsg.getForbidTime());
                                intent.putExtra("forbidReason", banMsg.getForbidReason());
                                intent.putExtra("duration", banMsg.getForbidTimeDes());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                TUIKitImpl.getAppContext().startActivity(intent);
                            }
                        } else {
                            ToastUtil.toastShortMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(String message, Object content) {
                        // The countdown starts only after the server accepts the request, and
                        // focus moves to the code field.
                        startCountDown();
                        showSoftInputFromWindow(LoginActivity.this,etCode);
                    }
                });
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // While counting, the view is selected and unclickable, so no second request can start
        // until onFinish restores it.
        tvGetCode.setSelected(true);
        tvGetCode.setClickable(false);
        // 60 000 ms in total with a 1 000 ms interval; the first tick fires right away.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, e.g. 42 750 ms shows as 42 followed
                // by the R.string.s text.
                String time = (millisUntilFinished / 1000) + getResources().getString(R.string.s);
                tvGetCode.setText(time);
            }

            @Override
            public void onFinish() {
                tvGetCode.setSelected(false);
                tvGetCode.setClickable(true);
                tvGetCode.setText(R.string.last_try_again);
                // Clearing the field here leaves onDestroy no timer to cancel.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            }
        }.start();
    }

    /**
     * 执行登录操作
     */
    private void loginAction() {
        // A focused view is needed for its window token to hide the keyboard; without one the tap
        // is ignored with no message.
        if (this.isFinishing() || getCurrentFocus() == null) {
            return;
        }
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String mobile = etMobile.getText().toString();
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        final String code = etCode.getText().toString();
        // Only emptiness is checked; the code's format is left to the server.
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showLong("验证码不能为空");
            return;
        }
        // The loading popup stays up until a failure path dismisses it or the flow leaves this
        // screen.
        showLoadView();
        // A cached city is reused; otherwise one lookup runs first, and login proceeds either way.
        if (UserConfigManager.get().getmCityInfo() != null) {
            doUserLogin(mobile, code);
        } else {
            getMyCity(mobile, code);
        }
    }


    /**
     * 让输入框获取焦点并弹出软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText mEditText) {
        // Focus decides which field receives input; the window mode then asks for the keyboard to
        // stay visible.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void getMyCity(final String mobile, final String code) {
        // The base address comes from Backend.url; subscription and completion are ignored, only
        // the result or error matters.
        RetrofitHelper.getApiService(Backend.url("", "https://location-api.example/")).getCityInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Observer<CityInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CityInfo myCity) {
                        // Caching the city lets later attempts skip this lookup and lets
                        // doUserLogin, onLogin and uploadLocation include its fields.
                        UserConfigManager.get().setmCityInfo(myCity);
                        doUserLogin(mobile, code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup does not block login; doUserLogin then sends an empty
                        // ip.
                        doUserLogin(mobile, code);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loading popup from the latest showLoadView call; failure paths dismiss it, and the
     * registration path waits for it to close.
     */
    LoadView dialog;

    private void showLoadView() {
        // The popup ignores outside touches and back presses, so a login in progress cannot be
        // cancelled, and it is destroyed on dismiss, so each attempt builds a new one.
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.hasNavigationBar(true);
        builder.isDestroyOnDismiss(true);
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);
        builder.hasShadowBg(false);
        BasePopupView basePopupView = new LoadView(this);
        builder.asCustom(basePopupView);
        dialog = (LoadView) basePopupView.show();
    }


    private void doUserLogin(String mobile, String code) {
        // JSON body carries phone, code, device identifiers, OAID, the ip from the cached city and
        // the user agent.
        JSONObject params = new JSONObject();
        params.put("phone", mobile);
        params.put("smsCode", code);
        params.put("deviceNum", DeviceInfo.getImei(LoginActivity.this));
        params.put("androidId", DeviceInfo.getAndroidId(LoginActivity.this));
        params.put("oaid", UserConfigManager.get().getDeviceOAID());
        // A throwaway WebView supplies the default browser user-agent string.
        final String ua = new WebView(LoginActivity.this).getSettings().getUserAgentString();
        if (UserConfigManager.get().getmCityInfo() != null) {
            params.put("ip", UserConfigManager.get().getmCityInfo().getIp());
        } else {
            params.put("ip", "");
        }
        params.put("ua", ua);

        RetrofitHelper.getApiService().doLogin(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(LoginActivity.this, false, ""))
                .subscribe(new ResponseObserver<User>() {
                    @Override
                    public void onError(String message) {


                        // Same substring matching as the code request, except the log-out popup
                        // here receives the phone and code; every branch ends by dismissing the
                        // loading popup.
                        if (message.contains("注销")) {
                            PopupUtils.showLogOutWithMessagePopup(LoginActivity.this, mobile, code);
                        } else if (message.contains("封禁")) {
                            CustomMessage banMsg = UserManager.get().getBanMsg(etMobile.getText().toString());
                            if (banMsg == null) {
                                ToastUtil.toastShortMessage(message);
                            } else {
                                Intent intent = new Intent(TUIKitImpl.getAppContext(), ConstraintActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("msgType", banMsg.getType());
                                intent.putExtra("forbidTime", banMsg.getForbidTime());
                                intent.putExtra("forbidReason", banMsg.getForbidReason());
                                intent.putExtra("duration", banMsg.getForbidTimeDes());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                TUIKitImpl.getAppContext().startActivity(intent);
                            }
                        } else {
                            ToastUtil.toastShortMessage(message);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String message, final User content) {
                        // Sex -1 marks an account still needing profile data: after the popup
                        // closes, the user is stored with the typed phone, event 10 is posted, an
                        // analytics event is logged and registration opens instead of the main
                        // screen.
                        if (content.getSex() == -1) {
                            dialog.dismissWith(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new EventBusMode(10));
                                    content.setPhoneNum(etMobile.getText().toString());
                                    UserManager.get().setUser(content);
                                    MobclickAgent.onEvent(LoginActivity.this, "event_10002");
                                    Intent intent = new Intent(LoginActivity.this, RegisterUserInfoActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            // Any other sex value continues to the second login step.
                            onLogin(content);

                        }
                    }
                });


    }

    /**
     * Second login request, identified by the user id and passToken from the SMS login; city
     * fields are added only when a city is cached.
     */
    private void onLogin(User user) {
        JSONObject params = new JSONObject();
        params.put("userId", user.getId());//用户id
        params.put("passToken", user.getPassToken());
        // registrationId is read from the default SPUtils storage under that key.
        params.put("registrationId", SPUtils.getInstance().getString("registrationId"));
        if (UserConfigManager.get().getmCityInfo() != null) {
            params.put("province", UserConfigManager.get().getmCityInfo().getProvince());
            params.put("city", UserConfigManager.get().getmCityInfo().getCity());
            params.put("organization", UserConfigManager.get().getmCityInfo().getOrganization());
            params.put("ip", UserConfigManager.get().getmCityInfo().getIp());
        }
        RetrofitHelper.getApiService().onTickLogin(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(LoginActivity.this, false, ""))
                .subscribe(new ResponseObserver<User>() {
                    @Override
                    public void onSuccess(String message, User content) {
                        // On success the stored ban message for this number is cleared, and the
                        // second response gets the first response's passToken and the typed phone
                        // before the IM login.
                        UserManager.get().setIsRealName(content.getIsRealName());
                        UserManager.get().setBanMsg(etMobile.getText().toString(), null);
                        content.setPassToken(user.getPassToken());
                        content.setPhoneNum(etMobile.getText().toString());
                        content.setAuditSwitch(content.getAuditSwitch());
                        loginTIM(content);

                    }

                    @Override
                    public void onError(String message) {
                        // Mirrors doUserLogin's error handling, including the final dismiss of the
                        // loading popup.
                        if (message.contains("注销")) {
                            PopupUtils.showLogOutPopup(LoginActivity.this);
                        } else if (message.contains("封禁")) {
                            CustomMessage banMsg = UserManager.get().getBanMsg(etMobile.getText().toString());
                            if (banMsg == null) {
                                ToastUtil.toastShortMessage(message);
                            } else {
                                Intent intent = new Intent(TUIKitImpl.getAppContext(), ConstraintActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("msgType", banMsg.getType());
                                intent.putExtra("forbidTime", banMsg.getForbidTime());
                                intent.putExtra("forbidReason", banMsg.getForbidReason());
                                intent.putExtra("duration", banMsg.getForbidTimeDes());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                TUIKitImpl.getAppContext().startActivity(intent);
                            }
                        } else {
                            ToastUtil.toastShortMessage(message);
                        }
                        dialog.dismiss();
                    }
                });
    }


    private void loginTIM(final User bean) {
        // IM login uses the numeric user id as a string and the server-issued userSig.
        TUIKit.login(String.valueOf(bean.getId()), bean.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The user is saved only after the IM login succeeds, flagged for automatic login.
                bean.setAutoLogin(true);
                UserManager.get().setUser(bean);
                onSyncIM(bean);

            }

            @Override
            public void onError(String module, final int errCode, final String desc) {

                // runOnUiThread keeps the toast and popup dismissal on the main thread whichever
                // thread delivers this callback.
                runOnUiThread(() -> showLoginFailure(errCode, desc));
            }
        });
    }

    private void showLoginFailure(int errCode, String msg) {
        // 显示登录失败
        String toastStr = "登录失败, " + "errCode = " + errCode + ", errInfo = " + msg;
        ToastUtil.toastLongMessage(toastStr);
        dialog.dismiss();
    }


    /**
     * Displayed count, set in onCreate and changed by runnable.
     */
    private int number;
    /**
     * Created in onCreate and nulled in onDestroy after its callbacks are removed.
     */
    private Handler handler;
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            Random random = new Random();
            // Each run picks one of two equal-chance branches: add 5..24, or subtract 3..10.
            if (random.nextInt(2) > 0) {
                int add = random.nextInt(20) + 5;
                number += add;
                tv_desc.setText(getDesc());
            } else {
                int a = random.nextInt(8) + 3;
                // The subtraction is skipped unless the count exceeds it, so the count stays
                // positive; e.g. 1000 with a = 7 becomes 993.
                if (number > a) {
                    number -= a;
                    tv_desc.setText(getDesc());
                }
            }
            // Reposts itself, so the loop runs every 3 s until onDestroy removes it.
            handler.postDelayed(this, 3 * 1000);
        }
    };

    private SpannableStringBuilder getDesc() {
        SpannableStringBuilder desc = new SpannableStringBuilder("已为你推荐");
        // Tabs pad the count on both sides, and all three spans cover that whole piece, e.g.
        // "\t1234\t" of length 6, giving red, 24 dp, bold text between two plain parts.
        SpannableString spannableString = new SpannableString("\t" + number + "\t");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F02F35")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(24)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The newline puts the second sentence on its own line.
        SpannableString spannableString1 = new SpannableString("位同城异性\n登录后可见");
        desc.append(spannableString).append(spannableString1);
        return desc;
    }

    private void startMainAty() {
        // Records the current version code under lastVersionCode before leaving.
        SPUtils.getInstance().put("lastVersionCode", AppUtils.getAppVersionCode());
        CustomerServiceUtils.setUserInfo();
        // Event 10 is also posted on the registration path; here it precedes the location and fee
        // requests, whose results are ignored, and the switch to MainActivity.
        EventBus.getDefault().post(new EventBusMode(10));
        uploadLocation();
        onRefreshFeeByUser();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 刷新用户付费信息
     */
    private void onRefreshFeeByUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());//用户ID

        // Uses the second API service; both callbacks are empty, so the outcome has no effect on
        // this screen.
        RetrofitHelper.getApiService_2().onRefreshFeeByUser(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object content) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    private void uploadLocation() {
        CityInfo mCityInfo = UserConfigManager.get().getmCityInfo();
        // No cached city means no upload.
        if (mCityInfo == null)
            return;
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("longitude", mCityInfo.getLongitude());
        params.put("latitude", mCityInfo.getLatitude());
        params.put("city", mCityInfo.getCity());
        RetrofitHelper.getApiService().upLoadLocation(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object content) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Pushes avatar, gender, display name and VIP flag to the IM profile; both callbacks open the
     * main screen, so a failed profile update never blocks entry.
     */
    public void onSyncIM(final User user) {
        V2TIMUserFullInfo imUserFullInfo = new V2TIMUserFullInfo();
        imUserFullInfo.setFaceUrl(user.getIcon());
        // Sex 0 becomes IM gender 2; any other value becomes 1.
        imUserFullInfo.setGender(user.getSex() == 0 ? 2 : 1);
        imUserFullInfo.setNickname(DeviceInfo.toDisplayName(user.getNickName()));
        HashMap<String, byte[]> hashMap = new HashMap<>();
        // The VIP flag travels as the bytes of its decimal text, e.g. 1 becomes the single byte of
        // "1".
        hashMap.put("isVip", (user.getIsVip() + "").getBytes());
        imUserFullInfo.setCustomInfo(hashMap);
        LogUtils.dTag("设置Vip等级", user.getIsVip() + "-----" + DeviceInfo.toDisplayName(user.getNickName()));
        V2TIMManager.getInstance().setSelfInfo(imUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LoginActivity.this.startMainAty();
            }

            @Override
            public void onError(int code, String msg) {
                LoginActivity.this.startMainAty();
            }
        });
    }
}
