/*
 * Screen for entering the teenager-mode password in order to leave that mode. The next button
 * stays disabled until VerifyEditText reports complete input. Submit sends the MD5 of the entry
 * with the userId to exitTeenager. On success it sets the shared "teenager_model" LiveData to
 * false, updates UserManager and finishes. On failure it toasts, disables submit and shakes the
 * input, which clears the entry when the animation ends. The page also observes that LiveData, so
 * a mode change made elsewhere closes it.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.Md5Util;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.VerifyEditText;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ExitTeenagerActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_verify)
    VerifyEditText edit_verify;

    @Override
    protected int onCreate() {
        return R.layout.ac_exit_teenager;
    }

    @Override
    protected void initData() {
        // 青少年模式状态变化时关闭页面
        LiveDataCache.getInstance().getLiveData("teenager_model", Boolean.class)
                .observe(this, this::finishOnModeOff);
    }

    @Override
    protected void initView() {

        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        // Starts disabled. The input listener then enables it on onComplete and disables it again
        // on onIncomplete.
        setSubmitEnabled(false);
        edit_verify.setListener(new VerifyEditText.InputListener() {
            @Override
            public void onIncomplete() {
                setSubmitEnabled(false);
            }

            @Override
            public void onComplete(String str) {
                setSubmitEnabled(true);
            }
        });
    }

    private void finishOnModeOff(Boolean teenager) {
        finish();
    }

    /**
     * Enabled shows gold text on the enabled drawable; disabled shows white text on the default
     * background. Enabled and clickable are set together so the look and the behaviour stay in
     * step.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            tv_next.setTextColor(Color.parseColor("#A4770B"));
            tv_next.setBackground(ContextCompat.getDrawable(this, R.drawable.login_code_enabled));
        } else {
            tv_next.setTextColor(Color.WHITE);
            tv_next.setBackground(ContextCompat.getDrawable(this, R.drawable.login_code_bg));
        }
        tv_next.setEnabled(enabled);
        tv_next.setClickable(enabled);
    }


    /**
     * 提交密码退出青少年模式
     */
    private void submitExitPassword(String password) {

        Md5Util.md5(password);

        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        // The server receives the MD5 digest from Md5Util rather than the raw password.
        map.put("youngstersPassword", Md5Util.md5(password));

        RetrofitHelper.getApiService_2()
                .exitTeenager(map)
                .compose(RxUtil.rxSchedulerHelper(this, true , ""))
                .subscribe(new ResponseObserver() {

                    // Run one second after a failure to stop the shake started in onError.
                    private void clearShakeAnimation(){
                        edit_verify.clearAnimation();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                        // Submit is disabled until the input reports complete again, since the
                        // shake's end clears the entry.
                        setSubmitEnabled(false);
                        edit_verify.startAnimation(createShakeAnimation(6));
                        edit_verify.postDelayed(() -> clearShakeAnimation(), 1000);
                    }

                    @Override
                    public void onSuccess(String msg, Object xbResponse) {
                        LiveDataCache.getInstance().getLiveData("teenager_model", Boolean.class).setValue(false);
                        UserManager.get().setTeenager(false);
                        finish();
                    }
                });
    }

    /**
     * Horizontal shake: CycleInterpolator(count) runs count sine cycles per 1000 ms pass, swinging
     * up to 10 px either side of rest. The large repeat count keeps it going until clearAnimation
     * stops it. With count 6 as used here, that is six swings per second.
     */
    public Animation createShakeAnimation(int count) {
        Animation translateAnimation = new TranslateAnimation(0f, 10f, 0f, 0f);
        translateAnimation.setInterpolator(new CycleInterpolator(count));
        translateAnimation.setRepeatCount(100000);
        translateAnimation.setDuration(1000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing on end makes the user retype the whole password after a failed attempt.
                edit_verify.clear();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return translateAnimation;
    }

    @OnClick({R.id.tv_back, R.id.tv_next, R.id.tv_forget_psd})
    public void onViewClicked(View view) {
        // FastClickUtils gates all three buttons before dispatch, on top of the binding's
        // debouncing.
        if(FastClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_next:
                // tv_next is clickable only after onComplete, so the content here is a complete
                // entry.
                String password = edit_verify.getContent();
                submitExitPassword(password);
                break;
            case R.id.tv_back:  //返回
                finish();
                break;
            case R.id.tv_forget_psd:
                startActivity(new Intent(this, ForgetTeenagerPsdActivity.class));
                break;
        }
    }
}
