/*
 * Collects a real name and ID number, rejects either when empty after trimming, and hands them
 * with the current user's id to a FaceVerificationHelp built for the "idCard" comparison. The
 * helper's own result pages are switched off. Its listener instead opens
 * VerificationResultActivity with the outcome. When the check passes, it also stops any unfinished
 * call record and removes this screen from the activity stack. Back only finishes.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.CallRecordManager;
import com.velrilix.xunban.utils.face.FaceVerificationHelp;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 实名认证 (opened once the real-person check has passed): name and ID number are checked against
 * a face scan ("idCard" comparison); the outcome is shown in VerificationResultActivity.
 */
public class IDCardVerificationNewActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_card)
    EditText edit_card;

    @Override
    protected int onCreate() {
        return R.layout.activity_idcard_verificationnew;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // The placeholder view is given the status bar's height so the content starts below the
        // transparent bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.submit, R.id.backIv})
    public void onViewClick(View view) {
        // Submit and back share this handler, so back returns here before any field is read.
        if (view.getId() == R.id.backIv) {
            finish();
            return;
        }
        // Trimming makes whitespace-only input count as empty: "  " becomes "" and triggers the
        // toast below.
        String name = edit_name.getText().toString().trim();
        String idNum = edit_card.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.toastShortMessage("请输入真实姓名");
            return;
        }
        if (StringUtils.isEmpty(idNum)) {
            ToastUtil.toastShortMessage("请输入身份证号");
            return;
        }
        // The numeric user id is turned into a string by concatenating it with "".
        FaceVerificationHelp help = new FaceVerificationHelp.Builder().with(this).setCompareType("idCard")
                .addUserId(UserManager.get().getId() + "")
                .addIdNum(idNum)
                .addUserName(name)
                //使用自己的结果页，所以关闭自带的结果页
                .isShowFail(false)
                .isShowSuccess(false)
                .addVerificationResultListener((isSuccess, resultDes, identifyType, identifyResult, imgUrl, authType) -> {
                    Intent intent = new Intent(this, VerificationResultActivity.class);
                    // The result page's "isSuccess" comes from identifyResult == 1, not from the
                    // listener's isSuccess argument. For example, isSuccess true with
                    // identifyResult 0 shows a failure.
                    intent.putExtra("isSuccess", identifyResult == 1);
                    intent.putExtra("imgUrl", imgUrl);
                    intent.putExtra("identifyType", identifyType);
                    intent.putExtra("type", authType);
                    intent.putExtra("resultDes", resultDes);
                    startActivity(intent);
                    // Only a passed check (identifyResult 1) closes this screen; on failure it
                    // stays under the result page, so the user can try again.
                    if (identifyResult == 1) {
                        CallRecordManager.getInstance().stopIfNotFinished();//实名制成功
                        ActivityStack.getInstance().finishActivity(this);
                    }
                }).builder();
        // When builder() yields null, no verification starts and the tap does nothing.
        if (help != null) {
            help.startFaceVerification();
        }
    }
}
