/*
 * Setup is split between initView, which sizes the status bar and checks the male button by
 * default, and initData, which loads the first name suggestions. Suggestions reload on every sex
 * change into a list that nextName cycles through for the nickname field, also on a top bar tap.
 * submit checks nickname and birthday, saves the profile, updates the user held by UserManager,
 * then runs the same logon, IM login and profile-sync chain as OneKeyLoginActivity, re-enabling
 * the submit button on each failure. The account id and passToken are read from UserManager, so a
 * user must already be stored there when this screen opens.
 */
package com.velrilix.xunban.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qiyukf.module.log.encrypt.utils.Base64Utils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.User;
import com.velrilix.xunban.base.UserConfigManager;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.CustomerServiceUtils;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * First-login profile: nickname (random suggestions from user/getNickName), sex (fixed once
 * saved), birthday and an optional invite code, saved with user/updateUserLoginInfo; then login
 * finishes as in LoginActivity (user/logon, IM login, MainActivity).
 */
public class RegisterUserInfoActivity extends BaseActivity {

    View view_statusbar;
    RadioGroup sex_radio;
    TextView tvBirthday;
    EditText et_invite_code;
    TextView etNickname;
    Button submit_btn;
    ScrollView scroll_layout;
    TextView tvHint;
    RadioButton radioBoy;
    RadioButton radioGril;

    /**
     * Suggestions for the currently checked sex, replaced whole by each successful load; nameIndex
     * counts the names shown and is reset to 0 per load.
     */
    private final List<String> names = new ArrayList<>();
    private int nameIndex;
    /**
     * Empty until a date is picked, and submit refuses while it is; once set it has the form
     * yyyy-MM-dd.
     */
    private String birthday = "";

    @Override
    protected int onCreate() {
        // Returns the layout resource id rather than doing the usual onCreate work.
        return R.layout.activity_register_userinfo;
    }

    @Override
    protected boolean onSwipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        tvHint.setText("性别选择后不可修改");
        // Checked before the listener is attached, so this default does not trigger a load;
        // initData makes the first one. getSex() returns 1 until the user changes it.
        radioBoy.setChecked(true);
        // Each sex change fetches a fresh suggestion list for that sex.
        sex_radio.setOnCheckedChangeListener((group, checkedId) -> loadNames());
    }

    @Override
    protected void initData() {
        loadNames();
    }

    /** 1 = male, 0 = female, as everywhere in the app. */
    private int getSex() {
        // Any state other than radioGril checked counts as male.
        return radioGril.isChecked() ? 0 : 1;
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvBirthday:
                showBirthdayPicker();
                break;
            case R.id.submit_btn:
                submit();
                break;
            // Tapping the top bar shows the next suggested nickname.
            case R.id.topbar:
                nextName();
                break;
        }
    }

    private void loadNames() {
        JSONObject params = new JSONObject();
        // The id comes from the user stored by the previous login step.
        params.put("userId", UserManager.get().getId());
        params.put("sex", getSex());
        RetrofitHelper.getApiService().getNameList(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<String>>() {
                    @Override
                    public void onSuccess(String message, List<String> data) {
                        names.clear();
                        // A null list leaves names empty, so nextName does nothing and the field
                        // keeps its text.
                        if (data != null) names.addAll(data);
                        nameIndex = 0;
                        nextName();
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /** Shows the next suggested nickname, wrapping around the list. */
    private void nextName() {
        if (names.isEmpty()) return;
        // Example: with three names and nameIndex at 4, 4 % 3 = 1 shows the second name, and the
        // index then becomes 5.
        etNickname.setText(DeviceInfo.toDisplayName(names.get(nameIndex % names.size())));
        nameIndex++;
    }

    private void showBirthdayPicker() {
        Calendar max = Calendar.getInstance();
        // Only adults may register.
        max.add(Calendar.YEAR, -18);
        // DatePicker months are 0-based, so month + 1 is written: year 2000, month 0, day 1
        // becomes 2000-01-01.
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
            birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
            tvBirthday.setText(birthday);
        }, 2000, 0, 1);
        // Dates later than today minus 18 years cannot be picked; the dialog opens at 2000-01-01.
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    private void submit() {
        // Checked in order: a blank nickname stops first, then a missing birthday; the invite code
        // is optional.
        String nickname = etNickname.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            ToastUtil.toastShortMessage("请填写昵称");
            return;
        }
        if (StringUtils.isEmpty(birthday)) {
            ToastUtil.toastShortMessage("请选择生日");
            return;
        }
        // Read once so the success handler stores the same sex that was sent.
        final int sex = getSex();
        // Nicknames travel and are stored Base64-encoded.
        final String encodedName = Base64Utils.encode(nickname.getBytes());
        JSONObject params = new JSONObject();
        params.put("id", UserManager.get().getId());
        params.put("nickName", encodedName);
        params.put("sex", sex);
        params.put("birthday", birthday);
        String inviteCode = et_invite_code.getText().toString().trim();
        // invitationCode is left out of the body entirely when blank.
        if (!StringUtils.isEmpty(inviteCode)) {
            params.put("invitationCode", inviteCode);
        }
        // Disabled until an error anywhere in the chain re-enables it or MainActivity replaces
        // this screen.
        submit_btn.setEnabled(false);
        RetrofitHelper.getApiService().onFirstRegister(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String message, CommonResult.SweetData data) {
                        // Updates the user held by UserManager with exactly what was sent,
                        // including the encoded nickname, so later steps read the new profile.
                        User user = UserManager.get().getUser();
                        user.setSex(sex);
                        user.setNickName(encodedName);
                        user.setBirthday(birthday);
                        UserManager.get().setUser(user);
                        // The stored user still carries the passToken from the first login step,
                        // which logon needs.
                        onLogin(user);
                    }

                    @Override
                    public void onError(String message) {
                        submit_btn.setEnabled(true);
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    /** Second login step, as in LoginActivity. */
    private void onLogin(User user) {
        // Same logon request as OneKeyLoginActivity.onLogin: id, passToken, registrationId, and
        // location only when known.
        JSONObject params = new JSONObject();
        params.put("userId", user.getId());
        params.put("passToken", user.getPassToken());
        params.put("registrationId", SPUtils.getInstance().getString("registrationId"));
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
                        // passToken and phone number are copied from the stored user because the
                        // logon answer becomes the stored user.
                        content.setPassToken(user.getPassToken());
                        content.setPhoneNum(user.getPhoneNum());
                        loginTIM(content);
                    }

                    @Override
                    public void onError(String message) {
                        submit_btn.setEnabled(true);
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    private void loginTIM(final User user) {
        TUIKit.login(String.valueOf(user.getId()), user.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Auto-login is marked and the user stored only once IM login succeeds.
                user.setAutoLogin(true);
                UserManager.get().setUser(user);
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.setFaceUrl(user.getIcon());
                // Sex 0 maps to IM gender 2 and anything else to 1, matching getSex().
                info.setGender(user.getSex() == 0 ? 2 : 1);
                // In this flow the stored nickname is the Base64 form from submit; it goes through
                // DeviceInfo.toDisplayName before reaching IM.
                info.setNickname(DeviceInfo.toDisplayName(user.getNickName()));
                // MainActivity opens whether the profile sync succeeds or fails.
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
                // Posted to the main thread because it touches the button.
                runOnUiThread(() -> {
                    submit_btn.setEnabled(true);
                    ToastUtil.toastLongMessage("登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                });
            }
        });
    }

    private void startMain() {
        // Main-thread hop because this is reached from the IM callback and it starts an activity
        // and finishes this screen.
        runOnUiThread(() -> {
            CustomerServiceUtils.setUserInfo();
            EventBus.getDefault().post(new EventBusMode(10));
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
