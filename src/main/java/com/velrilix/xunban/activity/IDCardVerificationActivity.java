/*
 * Collects a real name and ID number, then runs face verification against them through
 * FaceVerificationHelp with compare type "idCard". Results appear in VerificationResultActivity
 * rather than in the helper's own pages. On submit, both fields are checked for emptiness, then
 * verification is built and started. Its callback opens the result screen with request code 10000.
 * When type is 1, the callback also stops CallRecordManager if it is unfinished and finishes this
 * activity. When the result screen returns RESULT_OK with isSuccess false, onActivityResult
 * restarts the same verification with the current field values.
 */
package com.velrilix.xunban.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.face.FaceVerificationHelp;
import com.velrilix.xunban.utils.CallRecordManager;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class IDCardVerificationActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_card)
    EditText edit_card;
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.tv_t)
    TextView tv_t;

    @Override
    protected int onCreate() {
        return R.layout.activity_id_card_verification;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        // Sizes the spacer to the status bar height so the form sits below the transparent bar.
        view_statusbar.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 is the one both verification callbacks use to launch the result
        // screen.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK && data != null) {
            // The default of true means a result without this extra counts as success, and no new
            // verification starts.
            boolean isSuccess = data.getBooleanExtra("isSuccess", true);
            /**
             * 不成功
             */
            if (!isSuccess) {
                // This path reads the text fields as they are now and does not repeat the empty
                // checks made on submit.
                FaceVerificationHelp verificationHelp = new FaceVerificationHelp.Builder().with(this)
                        /**
                         *  idCard 身份证实名验证
                         */
                        .setCompareType("idCard").
                                /**
                                 * 个人用户的id
                                 */
                                        addUserId(UserManager.get().getId() + "")
                        .addIdNum(edit_card.getText().toString())
                        .addUserName(edit_name.getText().toString())
                        //使用自己的结果页，所以关闭自带的结果页
                        .isShowFail(false)
                        .isShowSuccess(false)
                        .addVerificationResultListener(new FaceVerificationHelp.VerificationResultListener() {
                            @Override
                            public void onCallback(boolean isSuccess, String resultDes, int failCount, int type, String imgUrl, int allowFailCount) {
                                Intent intent = new Intent(IDCardVerificationActivity.this, VerificationResultActivity.class);
                                // On the result screen, success comes from type being 1, not from
                                // the callback's isSuccess argument.
                                intent.putExtra("isSuccess", type == 1);
                                intent.putExtra("imgUrl", imgUrl);
                                // Here the "type" extra carries allowFailCount; unlike the submit
                                // path, no "identifyType" extra is sent.
                                intent.putExtra("type", allowFailCount);
                                intent.putExtra("resultDes", resultDes);
                                startActivityForResult(intent, 10000);
                                // The result screen is started before this activity finishes, so
                                // it still opens on success, but this activity then receives no
                                // result from it.
                                if (type == 1) {
                                    CallRecordManager.getInstance().stopIfNotFinished();//实名制成功
                                    ActivityStack.getInstance().finishActivity(IDCardVerificationActivity.this);
                                }
                            }
                        }).builder();
                verificationHelp.startFaceVerification();
            }
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.submit, R.id.backIv})
    public void onViewClick(View view) {
        if (view.getId() == R.id.submit) {
            // StringUtils.isEmpty only rejects null or zero-length text, so a name made only of
            // spaces passes.
            if (StringUtils.isEmpty(edit_name.getText().toString())) {
                ToastUtil.toastShortMessage("请输入真实性名");
                return;
            }
            if (StringUtils.isEmpty(edit_card.getText().toString())) {
                ToastUtil.toastShortMessage("请输入身份证号");
                return;
            }
            /**
             *  idCard 身份证实名验证
             */
            new FaceVerificationHelp.Builder().with(this).setCompareType("idCard")
                    /**
                     * 个人用户的id
                     */
                    .addUserId(UserManager.get().getId() + "")
                    .addIdNum(edit_card.getText().toString())
                    .addUserName(edit_name.getText().toString())
                    //使用自己的结果页，所以关闭自带的结果页
                    .isShowFail(false)
                    .isShowSuccess(false)
                    .addVerificationResultListener(new FaceVerificationHelp.VerificationResultListener() {
                        @Override
                        public void onCallback(boolean isSuccess, String resultDes, int failCount, int type, String imgUrl, int allowFailCount) {
                            Intent intent = new Intent(IDCardVerificationActivity.this, VerificationResultActivity.class);
                            intent.putExtra("isSuccess", type == 1);
                            intent.putExtra("imgUrl", imgUrl);
                            // The "identifyType" extra carries the callback's failCount.
                            intent.putExtra("identifyType",  failCount);
                            intent.putExtra("type", allowFailCount);
                            intent.putExtra("resultDes", resultDes);
                            startActivityForResult(intent, 10000);
                            if (type == 1) {
                                CallRecordManager.getInstance().stopIfNotFinished();//实名制成功
                                ActivityStack.getInstance().finishActivity(IDCardVerificationActivity.this);
                            }
                        }
                    }).builder().startFaceVerification();
        }else if (view.getId() == R.id.backIv){
            // Back calls finish() directly, while the success path finishes through ActivityStack.
            finish();
        }

    }
}
