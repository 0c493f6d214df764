/*
 * Runs the real-person check. initData shows the user's current avatar. Submit starts a
 * FaceVerificationHelp face scan with the helper's own result pages switched off. Its listener
 * opens VerificationResultActivity for a result. onActivityResult reads the "type" that page
 * returns and either scans again or loads the user's details and opens UpdateUserDetailActivity,
 * where a new avatar can be set. The record button opens RecordVideoBeautyActivity instead.
 */
package com.velrilix.xunban.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.home.mine.RecordVideoBeautyActivity;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.face.FaceVerificationHelp;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 真人认证: compares a live face scan with the user's avatar ("sourceImage" comparison) and shows
 * the outcome in VerificationResultActivity; or records a short video of the user's face
 * (RecordVideoBeautyActivity in real-person mode) for review.
 */
public class RealAuthActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.iv_avater)
    RoundedImageView iv_avater;

    @Override
    protected int onCreate() {
        return R.layout.activity_real_auth;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected void initData() {
        // The stored icon is a path relative to the media host, so the host prefix is joined in
        // front of it.
        AvatarLoader.loadAvatar(iv_avater, "http://cos.media.example" + UserManager.get().getIcon());
    }

    @OnClick({R.id.submit, R.id.iv_back, R.id.tv_record})
    public void onViewClick(View view) {
        if (view.getId() == R.id.submit) {
            startVerification();
        } else if (view.getId() == R.id.tv_record) {
            Intent intent = new Intent(this, RecordVideoBeautyActivity.class);
            // The recorder reads this boolean extra to know it was opened from this screen.
            intent.putExtra("isRealAuth", true);
            startActivity(intent);
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /** The avatar is the comparison photo, so there must be one before the face scan. */
    private void startVerification() {
        // TextUtils.isEmpty treats null and an empty icon alike, so either one stops here with a
        // toast and no scan.
        if (TextUtils.isEmpty(UserManager.get().getIcon())) {
            ToastUtil.toastShortMessage("请先上传本人头像");
            return;
        }
        // The user id is sent as a decimal string. builder() is checked for null below before the
        // scan starts.
        FaceVerificationHelp help = new FaceVerificationHelp.Builder().with(this)
                .addUserId(UserManager.get().getId() + "")
                //使用自己的结果页，所以关闭自带的结果页
                .isShowFail(false)
                .isShowSuccess(false)
                .addVerificationResultListener((isSuccess, resultDes, identifyType, identifyResult, imgUrl, authType) -> {
                    Intent intent = new Intent(RealAuthActivity.this, VerificationResultActivity.class);
                    // Success on the result page comes from identifyResult == 1, not from the
                    // listener's isSuccess argument.
                    intent.putExtra("isSuccess", identifyResult == 1);
                    intent.putExtra("imgUrl", imgUrl);
                    intent.putExtra("identifyType", identifyType);
                    intent.putExtra("type", authType);
                    intent.putExtra("resultDes", resultDes);
                    // Request code 10000 is the one onActivityResult accepts.
                    startActivityForResult(intent, 10000);
                    if (identifyResult == 1) {
                        // After a pass this screen is finished right after the result page is
                        // launched, so the page's answer can only come back here after a failure.
                        // That is why the retry and change-avatar choices apply only to failures.
                        ActivityStack.getInstance().finishActivity(RealAuthActivity.this);
                    }
                }).builder();
        // A null helper means no scan is started and nothing is shown.
        if (help != null) {
            help.startFaceVerification();
        }
    }

    /** From a failed result: type 1 opens the profile editor to change the avatar, type 2 retries. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens unless the request code is 10000, the result is RESULT_OK and data is
        // present. Backing out of the result page therefore does nothing.
        if (requestCode != 10000 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A missing "type" reads as 0 and matches neither branch.
        if (data.getIntExtra("type", 0) == 2) {
            startVerification();
        } else if (data.getIntExtra("type", 0) == 1) {
            // Fresh details are fetched so the editor opens with the current profile rather than
            // cached values.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", UserManager.get().getId());
            RetrofitHelper.getApiService().getMyUserInfo(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                    .subscribe(new ResponseObserver<UserDetail>() {
                        @Override
                        public void onSuccess(String msg, UserDetail detail) {
                            Intent intent = new Intent(RealAuthActivity.this, UpdateUserDetailActivity.class);
                            intent.putExtra("userDetail", detail);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(String msg) {
                            // On failure only the server's message is shown, and the editor is not
                            // opened.
                            ToastUtil.toastShortMessage(msg);
                        }
                    });
        }
    }
}
