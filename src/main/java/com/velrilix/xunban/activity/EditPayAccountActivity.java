/*
 * Lets the user change the payout account: a type-1 account or, for type 2, a bank card. The type
 * comes from the WithdrawRule.Rule passed as the "info" intent extra. initView reads the rule and
 * relabels the form, and initData prefills it from getAccountInfo. The code button requests an SMS
 * code and locks itself for a 60-second countdown. Submit validates the fields, then either asks
 * the user to confirm or, if identity and real-name checks are not both done, offers
 * MyVerificationActivity. A confirmed change posts JSON to one of two endpoints and closes the
 * page on success.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.roundview.RoundFrameLayout;
import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.PayAccountInfoBean;
import com.velrilix.xunban.bean.WithdrawRule;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付宝帐号或银行卡
 */
public class EditPayAccountActivity extends BaseActivity {
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.tv_edit_title)
    TextView tv_edit_title;
    @BindView(R.id.edit_idcard)
    EditText edit_idcard;
    @BindView(R.id.edit_zfb_name)
    EditText edit_zfb_name;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.rfl_code)
    RoundFrameLayout rfl_code;

    @BindView(R.id.edit_phone)
    TextView edit_phone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    /**
     * Stays 2 until initView overwrites it from the rule. Labels, hints, toast text and the
     * account-info request type all branch on it.
     */
    private int withdrawType = 2;//1  支付宝  2  银行卡

    /**
     * initView dereferences this right after reading it, so the "info" extra must be present.
     * Submit also reads its withdrawType and cowry.
     */
    private WithdrawRule.Rule withdrawRule;

    /**
     * Non-null only while a countdown runs. cancelCountDown resets it, so onDestroy can tell
     * whether a timer still needs stopping.
     */
    private CountDownTimer countDownTimer;

    /**
     * Prefills name, account number and ID number from the server. Each field is set only when the
     * returned value is non-empty, so hints and typed text are not overwritten with blanks.
     */
    private void loadAccountInfo() {

        Map<String, Object> map = new HashMap<>();
        map.put("passToken", UserManager.get().getPassToken());
        map.put("userId", UserManager.get().getId());
        // The request type is the reverse of withdrawType: withdrawType 2 (bank card) sends 1, the
        // debit-card list, and any other value such as 1 sends 2, the wallet list.
        map.put("type", withdrawType == 2 ? 1 : 2);   //1  储蓄卡列表      2  钱包列表

        RetrofitHelper.getApiService()
                .getAccountInfo(map).compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<PayAccountInfoBean>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, PayAccountInfoBean data) {
                        if (!StringUtils.isEmpty(data.getRealName()))
                            edit_name.setText(data.getRealName());

                        if (!StringUtils.isEmpty(data.getAccount()))
                            edit_zfb_name.setText(data.getAccount());

                        if (!StringUtils.isEmpty(data.getIdNumber()))
                            edit_idcard.setText(data.getIdNumber());
                    }
                });
    }

    /**
     * Does nothing when no timer exists, so both onFinish and onDestroy can call it without
     * checking.
     */
    private void cancelCountDown(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_edit_payaccount;
    }

    @Override
    protected void initData() {
        // The request type is derived from withdrawType, so this depends on initView having
        // already read the rule. Otherwise the default 2 would be used.
        loadAccountInfo();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the placeholder view to the status bar height so content starts below the
        // transparent status bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        withdrawRule = (WithdrawRule.Rule) getIntent().getSerializableExtra("info");
        withdrawType = withdrawRule.getWithdrawType();

        refreshFormFields();
    }

    /**
     * Type 1 shows its own title and hint plus the ID-number field. Any other type shows bank-card
     * text and hides the ID field. The phone field is filled only when UserManager has a non-empty
     * number.
     */
    private void refreshFormFields() {
        tv_edit_title.setText(withdrawType == 1 ?  "支付宝修改" : "银行卡修改");
        edit_zfb_name.setHint(withdrawType == 1 ?  "支付宝号" : "银行卡号");
        edit_idcard.setVisibility(withdrawType == 1 ? View.VISIBLE : View.GONE);

        String phoneNum = UserManager.get().getPhoneNum();
        if (!StringUtils.isEmpty(phoneNum)) {
            edit_phone.setText(phoneNum);
        }
    }

    /**
     * One handler for back, code request and submit. Submit trims every field and stops at the
     * first empty one with a toast, checked in the order name, ID number, account, phone, code.
     */
    @OnClick({R.id.business_bar, R.id.btn_submit, R.id.tvGetCode})
    public void onViewClick(View view) {
        if (view.getId() == R.id.business_bar) {
            finish();
        } else if (view.getId() == R.id.tvGetCode) {
            getCodeAction();
        }else if (view.getId() == R.id.btn_submit) {

            String realName = edit_name.getText().toString().trim();
            String idNumber = edit_idcard.getText().toString().trim();
            String account = edit_zfb_name.getText().toString().trim();
            String phone = edit_phone.getText().toString().trim();
            String code = et_code.getText().toString().trim();

            if (StringUtils.isEmpty(realName)) {
                ToastUtil.toastShortMessage("请输入真实姓名");
                return;
            }

            // ID number is required only when the rule's type is 1, matching the ID field being
            // hidden for other types.
            if (StringUtils.isEmpty(idNumber) && withdrawRule.getWithdrawType() == 1) {
                ToastUtil.toastShortMessage("请输入身份证号");
                return;
            }
            if (StringUtils.isEmpty(account)) {
                ToastUtil.toastShortMessage(withdrawType == 1  ? "请输入支付宝账号" : "请输入银行卡账号");
                return;
            }
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.toastShortMessage("请输入本身份证实名办理的手机号");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }

            // Both flags must equal 1 before anything is sent. In any other case the dialog's
            // positive button leads to MyVerificationActivity instead.
            if(UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1){
                new XPopup.Builder(this)
                        .asConfirm("温馨提示", "修改后将提现至最新" + (withdrawType == 1 ? "支付宝" : "银行卡") + "，是否确认修改" + (withdrawType == 1 ? "支付宝号" : "银行卡号") + "？", "取消", "确定", () -> {
                            confirmChange(realName, idNumber, account, phone, code);
                        }, null, false, R.layout.layout_common_dialog).show();
            }else{
                new XPopup.Builder(this)
                        .asConfirm("温馨提示", "修改需要完成真人/实名认证哦～", "取消", "去认证", () -> {
                            openRealNameVerification();
                        }, null, false, R.layout.layout_common_dialog).show();
            }
        }
    }

    /**
     * 开启实名认证
     */
    private void openRealNameVerification(){
        Intent intent = new Intent(EditPayAccountActivity.this, MyVerificationActivity.class);
        startActivity(intent);
    }

    /**
     * 确定修改
     * @param realName
     * @param idNumber
     * @param account
     */
    private void confirmChange(String realName, String idNumber, String account, String phone, String code) {
        submitAccountChange(realName, idNumber, account, phone, code);
    }

    /**
     * 提交修改
     * @param realName
     * @param idNumber
     * @param account
     */
    private void submitAccountChange(String realName, String idNumber, String account, String phone, String code) {

        // Type 1 sends name, ID number, account, phone, code and the rule's cowry value. Other
        // types send code, card number, the name as card holder, a fixed bank code and type "2".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", Integer.valueOf(UserManager.get().getId()));
        if (withdrawRule.getWithdrawType() == 1) {
            jsonObject.put("realName", realName);
            jsonObject.put("IDnumber", idNumber);
            jsonObject.put("zfbid", account);
            jsonObject.put("txPhone", phone);
            jsonObject.put("phoneCode", code);
            jsonObject.put("cowryValue", Integer.valueOf(withdrawRule.getCowry()));
        } else {

            jsonObject.put("phoneCode", code);
            jsonObject.put("bankCard", account);
            jsonObject.put("bankCardName", realName);
            jsonObject.put("openBankCode", "12345");
            jsonObject.put("type", "2");
        }
        // The endpoint path is picked from the same type check as the body. On success a toast
        // shows and the page closes; on failure the server message is shown and the form stays
        // open for another try.
        RetrofitHelper.getApiService()
                .upDatePayInfo(withdrawRule.getWithdrawType() == 1 ?  "user/updateUserZFBv2" : "cowry/boundBankCardV1", IdeaApi.getRequestBody(jsonObject.toJSONString())).compose(RxUtil.rxSchedulerHelper(this, true, "")).subscribe(new ResponseObserver() {
                    @Override
                     public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                     }

                    @Override
                    public void onSuccess(String msg, Object xbResponse) {
                        ToastUtil.toastShortMessage("修改成功");
                        finish();
                    }
                });
    }

    /**
     *  获取验证码
     */
    private void getCodeAction(){

        // The countdown starts only from onSuccess, so a rejected request leaves the button
        // usable.
        Map<String , Object> params = new HashMap<>();
        params.put("phone", "");
        params.put("userId", UserManager.get().getId());
        params.put("resType", "3");

        RetrofitHelper.getApiService().getSMS(params).compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String msg, Object xbResponse) {
                        startCountDown();
                    }

                    @Override
                    public void onError(String msg) {
                        // Server messages are matched by substring: one containing "注销" opens the
                        // logout popup, one containing "封禁" opens the ban notice, and anything
                        // else is toasted as is.
                        if(msg.contains("注销")){
                            PopupUtils.showLogOutPopup(EditPayAccountActivity.this);
                        }else if(msg.contains("封禁")){
                            // Ban details are looked up by the phone field's text. Without them
                            // the raw message is toasted instead.
                            CustomMessage customMessage = UserManager.get().getBanMsg(edit_phone.getText().toString());
                            if (customMessage == null) {
                                ToastUtil.toastShortMessage(msg);
                                return;
                            }
                            // Started from the application context, which is not an activity, so
                            // Android requires FLAG_ACTIVITY_NEW_TASK.
                            Intent intent = new Intent(TUIKitImpl.getAppContext(), ConstraintActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("msgType", customMessage.getType());
                            intent.putExtra("forbidTime", customMessage.getForbidTime());
                            intent.putExtra("forbidReason", customMessage.getForbidReason());
                            intent.putExtra("duration", customMessage.getForbidTimeDes());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TUIKitImpl.getAppContext().startActivity(intent);
                        }
                        else{
                            ToastUtil.toastShortMessage(msg);
                        }
                    }
                });
    }

    /**
     * Disables the code button for 60 s and shows whole seconds left on each tick. For example,
     * 59500 ms left gives 59500 / 1000 = 59, followed by the after_second string.
     */
    private void startCountDown(){
        tvGetCode.setSelected(true);
        tvGetCode.setClickable(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = (millisUntilFinished / 1000) + getResources().getString(R.string.after_second);
                tvGetCode.setText(time);
            }

            @Override
            public void onFinish() {
                // Restores the button's state and label, then drops the finished timer reference.
                tvGetCode.setSelected(false);
                tvGetCode.setClickable(true);
                tvGetCode.setText(R.string.get_sms_code);
                cancelCountDown();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its ticks no longer touch the views after the page is
        // destroyed.
        cancelCountDown();
    }
}
