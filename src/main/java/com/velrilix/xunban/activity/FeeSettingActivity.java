/*
 * Lets the user view and change the coins charged per text message and per minute of voice and
 * video calls, and turn voice and video charging on or off. initData restores the switch states
 * from UserManager, then loadFeeConfig fetches option lists into feeConfigMap. applyFeeConfig then
 * shows the current fee for each type. Tapping a fee row opens a one-column picker over that
 * type's list, and an accepted choice goes to uploadFee. Only uploadFee's success handler updates
 * the cached fee, its label and UserManager.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.FeeConfigType;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 收费设置
 */

public class FeeSettingActivity extends BaseActivity {
    @BindView(R.id.tv_msg_fee)
    TextView tvMsgFee;
    @BindView(R.id.s_fee_setting)
    Switch sFeeSetting;
    @BindView(R.id.tv_voice_fee)
    TextView tvVoiceFee;
    @BindView(R.id.rl_voice_fee)
    LinearLayout rlVoiceFee;
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.line_view)
    View line_view;
    @BindView(R.id.s_video_fee_setting)
    Switch videoSwitchView;
    @BindView(R.id.rl_video_fee)
    LinearLayout rl_video_fee;
    @BindView(R.id.line_view1)
    View line_view1;
    @BindView(R.id.tv_video_fee)
    TextView tv_video_fee;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.layout_info)
    LinearLayout layout_info;
    /**
     * Current fees in coins: text per message, voice and video per minute. Pickers compare choices
     * against these to skip a no-change upload. They are set only by applyFeeConfig or after a
     * successful upload.
     */
    private int textFee, voiceFee, videoFee;
    /**
     * Switch states as 1 on and 0 off, mirrored to UserManager and sent as the value of upload
     * types 4 and 6. initData overwrites the default of 1 before anything reads it.
     */
    private int voiceSwitch = 1, videoSwitch;
    /**
     * Option lists keyed by fee type: 0 text, 1 voice, 2 video. The map stays empty until
     * loadFeeConfig succeeds, and onViewClicked uses emptiness as its "not loaded yet" test.
     */
    private Map<Integer, List<FeeConfigType.FeeConfig>> feeConfigMap = new HashMap<>();

    @Override
    protected int onCreate() {
        return R.layout.activity_fee_setting;
    }

    @Override
    protected void initData() {
        voiceSwitch = UserManager.get().getVoiceSwitch();
        videoSwitch = UserManager.get().getVideoSwitch();
        // setChecked runs before the change listeners are attached further down, so restoring the
        // stored state does not trigger an upload.
        sFeeSetting.setChecked(voiceSwitch > 0 ? true : false);
        videoSwitchView.setChecked(videoSwitch > 0 ? true : false);
        // 该性别不能修改收费：去掉图标并隐藏说明
        if (UserManager.get().getSex() == 1) {
            removeDrawables(tvMsgFee);
            removeDrawables(tvVoiceFee);
            removeDrawables(tv_video_fee);
            // Hiding layout_info drops the explanation for these users; onViewClicked likewise
            // never opens their pickers.
            layout_info.setVisibility(View.GONE);
        }
        // A fee row and its divider are visible only while the matching switch is on, and the
        // listeners below keep this in step on every toggle.
        rlVoiceFee.setVisibility(voiceSwitch > 0 ? View.VISIBLE : View.GONE);
        line_view.setVisibility(voiceSwitch > 0 ? View.VISIBLE : View.GONE);
        rl_video_fee.setVisibility(videoSwitch > 0 ? View.VISIBLE : View.GONE);
        line_view1.setVisibility(videoSwitch > 0 ? View.VISIBLE : View.GONE);
        // The request is asynchronous, so fee labels keep their layout text until the response
        // arrives. Until then, taps on fee rows only show the not-ready toast.
        loadFeeConfig();
        sFeeSetting.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onVoiceSwitchChanged(buttonView, isChecked);
        });
        // The video toggle stores 1 or 0 locally and shows or hides the row at once. It then
        // uploads as type 6, whose success case in uploadFee does nothing further.
        videoSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                videoSwitch = isChecked ? 1 : 0;
                UserManager.get().setVideoSwitch(videoSwitch);
                rl_video_fee.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                line_view1.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                uploadFee(6, videoSwitch);
            }
        });
        // The description ends with a blue phrase appended as a clickable span. LinkMovementMethod
        // is required for the ClickableSpan to receive taps at all.
        tv_desc.setText("1.对方给你发消息，扣费依据本页设定；\n2.当魅力等级达到条件即可立即解锁对应收费价格，魅力等级越高，可设置价格越高。查看");
        SpannableStringBuilder s1 = new SpannableStringBuilder("如何提升魅力等级");
        // Without a movement method, taps on the appended phrase are ignored; avoidHintColor then
        // hides the highlight drawn while it is pressed.
        tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
        s1.setSpan(new ForegroundColorSpan(Color.parseColor("#1298FE")), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s1.setSpan(new CharmLevelSpan(), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_desc.append(s1);
        avoidHintColor(tv_desc);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the placeholder view to the status bar height so content starts below the
        // transparent status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        view_statusbar.setLayoutParams(layoutParams);
    }

    /**
     * Back finishes through ActivityStack. A fee row does nothing when getSex() is 1 and shows a
     * toast while feeConfigMap is still empty. Otherwise it opens that type's picker.
     */
    @OnClick({R.id.back_iv, R.id.rl_msg_fee, R.id.rl_voice_fee, R.id.rl_video_fee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.rl_msg_fee:
                if (UserManager.get().getSex() != 1) {
                    if (feeConfigMap.isEmpty()) {
                        ToastUtil.toastShortMessage("数据初始化未完成！");
                        return;
                    }
                    showTextFeePicker();
                }
                break;
            case R.id.rl_voice_fee:
                if (UserManager.get().getSex() != 1) {
                    if (feeConfigMap.isEmpty()) {
                        ToastUtil.toastShortMessage("数据初始化未完成！");
                        return;
                    }
                    showVoiceFeePicker();
                }
                break;
            case R.id.rl_video_fee:
                if (UserManager.get().getSex() != 1) {
                    if (feeConfigMap.isEmpty()) {
                        ToastUtil.toastShortMessage("数据初始化未完成！");
                        return;
                    }
                    showVideoFeePicker();
                }
                break;
        }
    }

    /**
     * 语音通话扣费设置
     */
    private void onVoiceSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Follows the same steps as the video toggle, but uploads as type 4.
        voiceSwitch = isChecked ? 1 : 0;
        UserManager.get().setVoiceSwitch(voiceSwitch);
        rlVoiceFee.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        line_view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        uploadFee(4, voiceSwitch);
    }

    /**
     * 去除点击时的高亮背景色
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * 点击跳转魅力等级页
     */
    private class CharmLevelSpan extends ClickableSpan {

        public CharmLevelSpan() {
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(FeeSettingActivity.this, CharmLevelActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Only the underline is removed here; the blue colour comes from the
            // ForegroundColorSpan set over the same range.
            ds.setUnderlineText(false);//无下划线
        }
    }

    /**
     * 加载费用设置类型
     */
    private void loadFeeConfig() {
        // Fetches the option lists for the current user. On success each type's list is stored and
        // applied immediately. onError is empty, so a failed load leaves feeConfigMap empty and
        // the fee rows keep showing the not-ready toast.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getFeeConfig(params)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<FeeConfigType>>() {
                    @Override
                    public void onSuccess(String message, List<FeeConfigType> feeTypeList) {
                        // A later entry with the same feeType replaces the earlier list in the
                        // map, and its labels are applied again.
                        for (FeeConfigType feeType : feeTypeList) {
                            feeConfigMap.put(feeType.getFeeType(), feeType.getFeeConfigList());
                            applyFeeConfig(feeType.getFeeType(), feeType.getFeeConfigList());
                        }
                    }

                    @Override
                    public void onError(String reason) {
                    }
                });
    }

    /**
     * 文本扣费选择
     */
    private void onTextFeeSelected(List<FeeConfigType.FeeConfig> feeConfigs, int options1, int options2, int options3, View v) {
        // options1 indexes feeConfigs; the other two positions are unused with a single column.
        // Picking the current fee does nothing. A locked option (getIsUnlock() == 0) shows its
        // getTFeeContent() text instead of uploading. Example: with textFee 10, picking an
        // unlocked 20 uploads type 1 with value 20, and textFee becomes 20 only when the server
        // succeeds.
        FeeConfigType.FeeConfig config = feeConfigs.get(options1);
        if (config.getTFee() == textFee) {
            return;
        }
        if (config.getIsUnlock() == 0) {
            ToastUtil.toastShortMessage(config.getTFeeContent());
            return;
        }
        uploadFee(1, feeConfigs.get(options1).getTFee());
    }

    /**
     * 语音扣费选择
     */
    private void onVoiceFeeSelected(List<FeeConfigType.FeeConfig> feeConfigs, int options1, int options2, int options3, View v) {
        // Uses the same rules as the text handler, comparing against voiceFee and uploading as
        // type 3.
        FeeConfigType.FeeConfig config = feeConfigs.get(options1);
        if (config.getTFee() == voiceFee) {
            return;
        }
        if (config.getIsUnlock() == 0) {
            ToastUtil.toastShortMessage(config.getTFeeContent());
            return;
        }
        uploadFee(3, feeConfigs.get(options1).getTFee());
    }

    /**
     * 视频扣费选择
     */
    private void onVideoFeeSelected(List<FeeConfigType.FeeConfig> feeConfigs, int options1, int options2, int options3, View v) {
        // Uses the same rules as the text handler, comparing against videoFee and uploading as
        // type 5.
        FeeConfigType.FeeConfig config = feeConfigs.get(options1);
        if (config.getTFee() == videoFee) {
            return;
        }
        if (config.getIsUnlock() == 0) {
            ToastUtil.toastShortMessage(config.getTFeeContent());
            return;
        }
        uploadFee(5, feeConfigs.get(options1).getTFee());
    }

    /**
     * 文本收费
     */
    private void showTextFeePicker() {
        // Key 0 holds the text options. The lambda captures this same list, so the index the
        // picker returns refers to what it displayed.
        List<FeeConfigType.FeeConfig> feeConfigs = feeConfigMap.get(new Integer(0));
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(FeeSettingActivity.this, (options1, options2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            onTextFeeSelected(feeConfigs, options1, options2, options3, v);
        });
        // 选择器样式
        pvOptions.setSubCalSize(14);
        pvOptions.setCancelColor(Color.parseColor("#505050"));
        pvOptions.setSubmitColor(Color.parseColor("#FD54B7"));
        pvOptions.setTitleBgColor(Color.parseColor("#ffffff"));
        // All three picker methods use identical styling, so a change here should be repeated in
        // the other two.
        pvOptions.setLineSpacingMultiplier(2.8f);
        pvOptions.setItemVisibleCount(4);
        OptionsPickerView pvCustomOptions = pvOptions.build();
        pvCustomOptions.setPicker(feeConfigs);
        pvCustomOptions.show();
    }

    /**
     * 语音资费
     */
    private void showVoiceFeePicker() {
        // Key 1 holds the voice-call options.
        List<FeeConfigType.FeeConfig> feeConfigs = feeConfigMap.get(new Integer(1));
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(FeeSettingActivity.this, (options1, options2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            onVoiceFeeSelected(feeConfigs, options1, options2, options3, v);
        });
        // 选择器样式
        pvOptions.setSubCalSize(14);
        pvOptions.setCancelColor(Color.parseColor("#505050"));
        pvOptions.setSubmitColor(Color.parseColor("#FD54B7"));
        pvOptions.setTitleBgColor(Color.parseColor("#ffffff"));
        pvOptions.setLineSpacingMultiplier(2.8f);
        pvOptions.setItemVisibleCount(4);
        OptionsPickerView pvCustomOptions = pvOptions.build();
        pvCustomOptions.setPicker(feeConfigs);
        pvCustomOptions.show();
    }

    /**
     * 视频资费
     */
    private void showVideoFeePicker() {
        // Key 2 holds the video-call options.
        List<FeeConfigType.FeeConfig> feeConfigs = feeConfigMap.get(new Integer(2));
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(FeeSettingActivity.this, (options1, options2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            onVideoFeeSelected(feeConfigs, options1, options2, options3, v);
        });
        // 选择器样式
        pvOptions.setSubCalSize(14);
        pvOptions.setCancelColor(Color.parseColor("#505050"));
        pvOptions.setSubmitColor(Color.parseColor("#FD54B7"));
        pvOptions.setTitleBgColor(Color.parseColor("#ffffff"));
        pvOptions.setLineSpacingMultiplier(2.8f);
        pvOptions.setItemVisibleCount(4);
        OptionsPickerView pvCustomOptions = pvOptions.build();
        pvCustomOptions.setPicker(feeConfigs);
        pvCustomOptions.show();
    }

    /**
     * 上传收费设置
     */
    private void uploadFee(final int type, final int value) {
        // Sends userId, type and value as a JSON body. The types are 1 text fee, 3 voice fee, 5
        // video fee, 4 voice switch and 6 video switch. The switch types were already stored
        // locally by their listeners, so their success cases are empty. The fee types update
        // field, label and UserManager only on success. Any failure just toasts the reason.
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("userId", UserManager.get().getId());
        data.put("type", type);
        data.put("value", value);
        RetrofitHelper.getApiService()
                .upDataFeed(IdeaApi.getRequestBody(data.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object bean) {
                        switch (type) {
                            case 1: // 文本
                                tvMsgFee.setText(value + "金币/每条");
                                textFee = value;
                                UserManager.get().setTextFee(textFee);
                                break;
                            case 3: // 语音通话
                                voiceFee = value;
                                tvVoiceFee.setText(voiceFee + "金币/分钟");
                                UserManager.get().setVoiceFee(voiceFee);
                                break;
                            case 4: // 语音开关
                                break;
                            case 5:
                                videoFee = value;
                                UserManager.get().setVideoFee(videoFee);
                                tv_video_fee.setText(videoFee + "金币/分钟");
                                break;
                            case 6:
                                break;
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        ToastUtil.toastShortMessage(reason);
                    }
                });
    }

    /**
     * 去除文字四周的图标
     */
    private void removeDrawables(TextView textView) {
        // Passing null for all four positions clears the left, top, right and bottom icons of the
        // text view.
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 应用费用设置
     */
    private void applyFeeConfig(int feeType, List<FeeConfigType.FeeConfig> feeConfigList) {
        // The first option with getIsSelected() == 1 becomes the current fee and is saved to
        // UserManager; the break ignores any later selected option. If none is selected, the fee
        // stored in UserManager is shown instead. A feeType outside 0–2 changes nothing. Example:
        // a voice list of 5, 10 (selected) and 20 sets voiceFee to 10 and the label to "10金币/分钟".
        boolean customized = false;
        for (FeeConfigType.FeeConfig config : feeConfigList) {
            if (config.getIsSelected() == 1) {
                if (feeType == 0) {
                    customized = true;
                    textFee = config.getTFee();
                    UserManager.get().setTextFee(textFee);
                    tvMsgFee.setText(textFee + "金币/每条");
                } else if (feeType == 1) {
                    customized = true;
                    voiceFee = config.getTFee();
                    UserManager.get().setVoiceFee(voiceFee);
                    tvVoiceFee.setText(voiceFee + "金币/分钟");
                } else if (feeType == 2) {
                    customized = true;
                    videoFee = config.getTFee();
                    UserManager.get().setVideoFee(videoFee);
                    tv_video_fee.setText(videoFee + "金币/分钟");
                }
                break;
            }
        }
        // 使用默认配置
        if (!customized) {
            if (feeType == 0) {
                textFee = UserManager.get().getTextFee();
                tvMsgFee.setText(textFee + "金币/每条");
            } else if (feeType == 1) {
                voiceFee = UserManager.get().getVoiceFee();
                tvVoiceFee.setText(voiceFee + "金币/分钟");
            } else if (feeType == 2) {
                videoFee = UserManager.get().getVideoFee();
                tv_video_fee.setText(videoFee + "金币/分钟");
            }
        }
    }
}
