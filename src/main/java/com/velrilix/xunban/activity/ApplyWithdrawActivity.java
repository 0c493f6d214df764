/*
 * Collects the payee's real name, ID number, account number and an SMS code for the single
 * withdrawal rule passed in the intent, then sends two chained requests: it first saves the
 * payment account and, only if that succeeds, files the withdrawal. The rule's withdraw type (1
 * Alipay, otherwise bank card) picks the hint, whether the ID field shows and is required, the
 * save endpoint and its payload. Requesting a code starts a 60-second countdown that locks the
 * code button, and the timer is cancelled when the screen is destroyed. Before any request is
 * sent, the user must be both identified and real-name verified; otherwise a popup offers the
 * verification screen.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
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
import com.velrilix.xunban.bean.EventBusMode;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 申请提现页面
 */
public class ApplyWithdrawActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;
    @BindView(R.id.tv_xiaohao)
    TextView tv_xiaohao;
    @BindView(R.id.edit_name)
    EditText edit_name;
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
     * Overwritten from the rule in initView. It drives the hint, the account-field toast and the
     * local cache after success. Validation and updatePayInfo read the type from withdrawRule
     * directly, which holds the same value once initView has run.
     */
    private int withdrawType = 2;
    /**
     * Must arrive as the "info" extra, because initView dereferences it immediately. Its cash,
     * cowry and shop id are read again at submit time.
     */
    private WithdrawRule.Rule withdrawRule;

    /**
     * Non-null only while a countdown is running; cancelCountDown resets it to null.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int onCreate() {
        return R.layout.activity_apply_withdraw;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true,true);
        // Sizes the placeholder view to the status bar height so the content starts below the
        // transparent status bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        withdrawRule = (WithdrawRule.Rule)getIntent().getSerializableExtra("info");
        tv_rmb.setText(withdrawRule.getCash() + "");//规则里的RMB
        tv_xiaohao.setText("（消耗" + withdrawRule.getCowry() + "积分）");
        withdrawType = withdrawRule.getWithdrawType();//提现主体 1支付宝 2银行卡

        edit_phone.setText(UserManager.get().getPhoneNum());
        // Must run after withdrawType is read from the rule; otherwise the hints would reflect the
        // default of 2.
        updateInputHints();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that onTick and onFinish cannot update tvGetCode after the activity
        // is gone.
        cancelCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tvSubmit, R.id.btn_back, R.id.tvGetCode, R.id.withdrawRulesView})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_back) {//返回事件
            finish();
        } else if (view.getId() == R.id.tvGetCode) {//验证码事件
            getCodeAction();
        } else if (view.getId() == R.id.tvSubmit) {//提交事件
            String name = edit_name.getText().toString().trim();
            String idCard = edit_idcard.getText().toString().trim();
            String zfbId = edit_zfb_name.getText().toString().trim();
            String phone = edit_phone.getText().toString().trim();
            String code = et_code.getText().toString().trim();


            // Checks run in field order and stop at the first empty one, so only one toast is
            // shown per tap.
            if (StringUtils.isEmpty(name)) {
                ToastUtil.toastShortMessage("请输入真实姓名");
                return;
            }
            // The ID number is required only for type 1, which matches updateInputHints hiding
            // that field for every other type.
            if (StringUtils.isEmpty(idCard) && withdrawRule.getWithdrawType() == 1) {
                ToastUtil.toastShortMessage("请输入身份证号");
                return;
            }
            if (StringUtils.isEmpty(zfbId)) {
                ToastUtil.toastShortMessage(withdrawType == 1 ? "请输入支付宝账号" : "请输入银行卡账号");
                return;
            }
            // edit_phone is filled from the stored phone number in initView, so this check fails
            // only when no number was stored.
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.toastShortMessage("请输入本身份证实名办理的手机号");
                return;
            }
            if (StringUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }

            // Both flags must equal exactly 1. For example, identification 1 with isRealName 0
            // shows the popup and sends nothing.
            if (UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1) {//是否真人/实名认证
                updatePayInfo(name, idCard, zfbId, phone, code);
            } else {
                // Only the confirm button opens verification; the cancel button just dismisses the
                // dialog, and the form keeps its input.
                new XPopup.Builder(this).asConfirm("温馨提示", "首次提现需要完成真人/实名认证哦～", "取消",
                        "去认证", () -> {
                            //进入认证界面
                            startVerificationActivity();
                        }, null, false, R.layout.custom_popup_with_title_center).show();
            }
        } else if (view.getId() == R.id.withdrawRulesView) {//提现规则事件
            HasTitleWebActivity.start(this, "http://wb.example/common/withdrawalRules/index.html", "提现规则");
        }
    }

    /**
     * 进入认证界面
     */
    private void startVerificationActivity() {
        Intent intent1 = new Intent(ApplyWithdrawActivity.this, MyVerificationActivity.class);
        startActivity(intent1);
    }


    /**
     * 更新银行卡/支付宝信息
     *
     * @param name   姓名
     * @param idCard 身份证号
     * @param zfbId  支付宝账号/银行卡账号
     * @param phone  实名办理手机号
     * @param code   验证码
     */
    private void updatePayInfo(String name, String idCard, String zfbId, String phone, String code) {
        // Type 1 sends the name, ID, Alipay account, phone, code and point cost. Any other type
        // sends the code, the card number, the holder name and a fixed bank code.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        if (withdrawRule.getWithdrawType() == 1) {//支付宝
            jsonObject.put("realName", name);
            jsonObject.put("IDnumber", idCard);
            jsonObject.put("zfbid", zfbId);
            jsonObject.put("txPhone", phone);
            jsonObject.put("phoneCode", code);
            jsonObject.put("cowryValue", withdrawRule.getCowry());
        } else {//银行卡
            jsonObject.put("phoneCode", code);
            jsonObject.put("bankCard", zfbId);//银行卡账户
            jsonObject.put("bankCardName", name);//开户人真实姓名
            jsonObject.put("openBankCode", "12345");
        }
        // The endpoint path is also chosen by type, while both cases use the same upDatePayInfo
        // call and scheduler setup.
        RetrofitHelper.getApiService()
                .upDatePayInfo(withdrawRule.getWithdrawType() == 1 ? "user/updateUserZFBv2" : "cowry/boundBankCardV1", IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String msg, Object model) {
                        //直接提现
                        submitWithdraw(zfbId);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    //申请提现
    private void submitWithdraw(String zfbId) {
        // The withdrawal carries the user id, the type and the rule's cowryShopId, but no cash
        // amount or account details.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("type", withdrawRule.getWithdrawType());
        jsonObject.put("cowryShopId", withdrawRule.getCowryShopId());
        RetrofitHelper.getApiService()
                .doWithdraw(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String msg, Object model) {
                        // Input is cached locally only after the withdrawal succeeds, and it is
                        // read again from the fields rather than taken from the submitted values.
                        UserManager.get().setUserWithdrawName(edit_name.getText().toString().trim());
                        UserManager.get().setUserWithdrawIdCard(edit_idcard.getText().toString().trim());
                        UserManager.get().setUserPhone(edit_phone.getText().toString().trim());
                        if (withdrawType == 1) {//提现方式 1支付宝 2银行卡
                            UserManager.get().setUserZFB(edit_zfb_name.getText().toString().trim());
                        } else if (withdrawType == 2) {
                            UserManager.get().setUserBankCard(edit_zfb_name.getText().toString().trim());
                        }
                        requestUserCommonData();
                        requestUserData();
                        // Posts event code 19 on the default bus so that any subscriber can react
                        // to the completed withdrawal.
                        EventBus.getDefault().post(new EventBusMode(19));
                        //跳转成功界面
                        Intent intent = new Intent(ApplyWithdrawActivity.this, WithdrawResultActivity.class);
                        // The result screen receives the account number as "name" and the rule's
                        // cash amount as the string "money".
                        intent.putExtra("name", zfbId);
                        intent.putExtra("money", withdrawRule.getCash() + "");
                        startActivity(intent);
                        // Finishing means Back from the result screen does not return to the
                        // filled-in form.
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.toastShortMessage(error);
                    }
                });

    }

    /**
     * 更新输入框提示
     */
    private void updateInputHints() {
        // Type 1 shows the Alipay hint and the ID field. Every other type shows the bank-card hint
        // and removes the ID field from the layout.
        edit_zfb_name.setHint(withdrawType == 1 ? "支付宝号" : "银行卡号");
        edit_idcard.setVisibility(withdrawType == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取验证码接口
     */
    private void getCodeAction() {
        // The request carries the user id and resType "3".
        Map<String, Object> map = new HashMap<>();
        map.put("phone", "");
        map.put("userId", UserManager.get().getId());
        map.put("resType", "3");
        RetrofitHelper.getApiService()
                .getSMS(map)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String msg, Object model) {
                        // The countdown starts only on success, so a failed request leaves the
                        // button clickable for a retry.
                        startCountDown();
                    }

                    @Override
                    public void onError(String error) {
                        // The error text is matched by substring in order. Text containing 注销
                        // shows the logout popup. Text containing 封禁 opens the ban screen when a
                        // ban message is cached for the shown phone, and toasts otherwise. Any
                        // other error is toasted.
                        if (error.contains("注销")) {
                            PopupUtils.showLogOutPopup(ApplyWithdrawActivity.this);
                        } else if (error.contains("封禁")) {
                            CustomMessage banMsg = UserManager.get().getBanMsg(edit_phone.getText().toString());
                            if (banMsg == null) {
                                ToastUtil.toastShortMessage(error);
                            } else {
                                // The screen is started from the application context, which is why
                                // FLAG_ACTIVITY_NEW_TASK is added below.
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
                            ToastUtil.toastShortMessage(error);
                        }
                    }
                });
    }

    /**
     * 取消计时器
     */
    private void cancelCountDown() {
        // The null check makes repeated calls harmless, for example onFinish followed by
        // onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The selected state styles the button while it is locked; onFinish restores both selected
        // and clickable.
        tvGetCode.setSelected(true);
        tvGetCode.setClickable(false);//不能点击
        // The timer runs 60000 ms in total with 1000 ms ticks. The label shows whole seconds by
        // integer division, so 59400 ms remaining displays as 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String second = millisUntilFinished / 1000 + getResources().getString(R.string.second);
                tvGetCode.setText(second);
            }

            @Override
            public void onFinish() {
                tvGetCode.setSelected(false);
                tvGetCode.setClickable(true);//可以点击
                tvGetCode.setText(R.string.str_register_get_code);
                // Drops the reference once the timer has ended. Calling cancel on a timer that has
                // already finished has no effect.
                cancelCountDown();//时间到了取消计时器
            }
        }.start();
    }
}
