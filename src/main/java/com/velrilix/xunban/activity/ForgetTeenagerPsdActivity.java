/*
 * Lets the user turn off teenager mode by confirming an SMS code. initView disables the next
 * button and shows the stored phone number, and initData then watches the code field and enables
 * the button once it holds more than three characters. Tapping get-code asks the server to send an
 * SMS. On success it starts a 60-second countdown that locks the button and raises the keyboard.
 * Tapping next sends the entered code for checking, and only on success does it publish false to
 * the teenager_model LiveData, clear the flag in UserManager and finish.
 */
package com.velrilix.xunban.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.GradientTextView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ForgetTeenagerPsdActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    GradientTextView tvGetCode;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Non-null only while a countdown is running; onFinish and onDestroy both cancel it and set it
     * back to null.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int onCreate() {
        return R.layout.activity_forget_teenage_psd;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        // 默认禁用下一步按钮
        setNextButtonEnabled(false);

        // An empty or null phone number falls back to a message without a number.
        String phoneNum = UserManager.get().getPhoneNum();
        if (TextUtils.isEmpty(phoneNum)) {
            tv_phone.setText("验证码已发送至您的手机");
        } else {
            tv_phone.setText("验证码已发送至 " + phoneNum);
        }
    }

    /**
     * 设置下一步按钮的启用/禁用状态和样式
     *
     * @param enabled 是否启用按钮
     */
    private void setNextButtonEnabled(boolean enabled) {
        // Enabled and clickable are switched together with the colours and background, so a
        // disabled button both looks inactive and ignores taps.
        if (enabled) {
            // 启用状态样式
            tv_next.setTextColor(Color.parseColor("#A4770B"));
            tv_next.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_corner50_enabled));
        } else {
            // 禁用状态样式
            tv_next.setTextColor(Color.WHITE);
            tv_next.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_corner50_disabled));
        }
        tv_next.setEnabled(enabled);
        tv_next.setClickable(enabled);
    }

    @Override
    protected void initData() {
        // 监听验证码输入框的文本变化
        etCode.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 开始输入时不需要处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文本变化时不需要处理，在afterTextChanged中处理
            }

            // Runs after every edit, deletions included. For example, "1234" has length 4 and
            // enables next, while "123" keeps it disabled.
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // 当输入框内容改变时，更新下一步按钮的启用状态
                String code = s.toString();
                // 当验证码长度大于3位时启用按钮
                setNextButtonEnabled(code.length() > 3);
            }
        });
    }

    @OnClick({R.id.tvGetCode, R.id.ivBack, R.id.tv_next})
    public void onViewClicked(View view) {
        // For all three buttons, a tap that FastClickUtils reports as too soon after the previous
        // one is ignored.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetCode:
                // 请求发送验证码
                getCodeAction();
                break;
            case R.id.tv_next:
                String code = etCode.getText().toString();
                // Guards against an empty code even though next is normally disabled below four
                // characters.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastShortMessage("验证码不能为空");
                    return;
                }
                // 验证成功后，接口完成后再finish
                verifySmsCode(code);
                break;
        }
    }

    /**
     * 获取短信验证码接口
     */
    private void getCodeAction() {
        // The request body carries only the user id, serialized as JSON.
        JSONObject param = new JSONObject();
        param.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().sendTeenagerSms(IdeaApi.getRequestBody(param.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    // The countdown and the keyboard start only after the server accepts the
                    // request. On error only a toast is shown, and the button stays usable.
                    @Override
                    public void onSuccess(String message, Object response) {
                        // 获取验证码成功，启动倒计时
                        startCountDown();
                        // 唤起输入键盘
                        showSoftInputFromWindow(ForgetTeenagerPsdActivity.this, etCode);
                    }
                });
    }

    /**
     * 验证短信验证码接口
     *
     * @param code 验证码
     */
    private void verifySmsCode(String code) {
        JSONObject param = new JSONObject();
        param.put("userId", UserManager.get().getId());
        param.put("smsCode", code);
        RetrofitHelper.getApiService().checkTeenagerSms(IdeaApi.getRequestBody(param.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    // Teenager mode is cleared in both the LiveData cache and UserManager before
                    // finishing, so observers of teenager_model see false. On error the screen
                    // stays open for another try.
                    @Override
                    public void onSuccess(String message, Object response) {
                        // 验证成功，关闭青少年模式
                        LiveDataCache.getInstance().getLiveData("teenager_model", Boolean.class).setValue(false);
                        UserManager.get().setTeenager(false);


                        finish();
                    }
                });
    }

    /**
     * 唤起输入键盘
     *
     * @param context 上下文
     * @param et      输入框
     */
    public static void showSoftInputFromWindow(Activity context, EditText et) {
        // Makes the field focusable and focused, then sets the window's soft input mode to always
        // visible so the keyboard opens for it.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 启动60秒倒计时
     */
    private void startCountDown() {
        // The selected state restyles the button, and clickable false blocks new requests until
        // onFinish restores both.
        tvGetCode.setSelected(true);
        tvGetCode.setClickable(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 59,400 ms left gives 59, followed by the R.string.s
                // suffix.
                long seconds = millisUntilFinished / 1000;
                String time = seconds + getResources().getString(R.string.s);
                tvGetCode.setText(time);
            }

            @Override
            public void onFinish() {
                tvGetCode.setSelected(false);
                tvGetCode.setClickable(true);
                tvGetCode.setText(R.string.str_dz_verification_code);
                // Clearing the field here means onDestroy finds nothing to cancel after a
                // countdown has finished.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
