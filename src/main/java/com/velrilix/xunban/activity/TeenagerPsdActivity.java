/*
 * Runs a two-step password entry. The user fills the VerifyEditText and presses next, then types
 * the code again to confirm. Matching entries are MD5-hashed and sent to the server. On success
 * the user is marked as teenager, true is posted to both "teenager_model_dialog" and
 * "teenager_model", and the screen finishes. step and firstPassword carry state between the two
 * presses, and next is enabled only while the input reports itself complete.
 */
package com.velrilix.xunban.activity;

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

import com.blankj.utilcode.util.ToastUtils;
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

public class TeenagerPsdActivity extends BaseActivity {


    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.edit_verify)
    VerifyEditText edit_verify;
    /**
     * 0 means first entry and 1 means confirmation. It never returns to 0, so after a mismatch
     * only the confirmation is retyped and compared with the same firstPassword.
     */
    int step = 0;

    String firstPassword = "";

    @Override
    protected int onCreate() {
        return R.layout.activity_teenager_psd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        // Next starts disabled and is enabled only when the input fires onComplete.
        setNextEnabled(false);
        edit_verify.setListener(new VerifyEditText.InputListener() {
            @Override
            public void onIncomplete() {
                setNextEnabled(false);
            }

            @Override
            public void onComplete(String content) {
                setNextEnabled(true);
            }
        });
    }

    /**
     * Swaps the text colour and background and sets both enabled and clickable, so the look always
     * matches whether next responds.
     */
    private void setNextEnabled(boolean enabled) {
        if (enabled) {
            tv_next.setTextColor(Color.parseColor("#A4770B"));
            tv_next.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_ffdb2d_cr6));
        } else {
            tv_next.setTextColor(Color.WHITE);
            tv_next.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bac9cf_cr6));
        }
        tv_next.setEnabled(enabled);
        tv_next.setClickable(enabled);
    }

    @OnClick({R.id.back_iv, R.id.tv_next})
    public void onViewClicked(View view) {

        // Taps that come too soon after the previous one are ignored, on top of the binding's
        // debouncing.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.back_iv: {
                finish();
                break;
            }
            case R.id.tv_next: {
                if (step == 0) {
                    // Example: the first press stores the entered code, empties the field,
                    // retitles the screen for confirmation, disables next and sets step to 1.
                    firstPassword = edit_verify.getContent();
                    edit_verify.clear();
                    tv_title.setText("请确认监护密码");
                    setNextEnabled(false);
                    step = 1;
                } else {
                    String content = edit_verify.getContent();
                    // Plain string comparison of the confirmation against the stored first entry.
                    if (firstPassword.equals(content)) {
                        savePassword(content);
                    } else {
                        ToastUtils.showShort("密码输入不一致，请重新进行输入");
                        edit_verify.startAnimation(createShakeAnimation(6));
                        setNextEnabled(false);
                        // After 1000 ms the repeating shake is cleared. Clearing ends the
                        // animation, whose end callback empties the field for another try.
                        edit_verify.postDelayed(() ->
                                clearShakeAnimation(), 1000);
                    }
                }
                break;
            }
        }
    }

    private void clearShakeAnimation() {
        edit_verify.clearAnimation();
    }

    /**
     * Moves the view horizontally by up to 10 px. CycleInterpolator(counts) turns this into counts
     * sine swings between -10 and +10 px in each 1000 ms pass, so 6 gives six shakes per second.
     * The large repeat count keeps it shaking until clearAnimation stops it.
     */
    public Animation createShakeAnimation(int counts) {
        TranslateAnimation translateAnimation;
        translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setRepeatCount(100000);
        translateAnimation.setDuration(1000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Emptying the field here means a mismatch always leaves the input blank.
                edit_verify.clear();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return translateAnimation;
    }

    /**
     * Sends userId and the MD5 of the password as "youngstersPassword" in a plain map. On error
     * only a toast is shown, and step and firstPassword are left as they are.
     */
    private void savePassword(String psd) {
        Md5Util.md5(psd);
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserManager.get().getId());
        param.put("youngstersPassword", Md5Util.md5(psd));
        RetrofitHelper.getApiService_2().saveTeenagerPsd(param)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, Object data) {
                        // The local flag is set before the LiveData posts, so observers reacting
                        // to them see the user already marked as teenager.
                        UserManager.get().setTeenager(true);
                        LiveDataCache.getInstance().getLiveData("teenager_model_dialog", Boolean.class)
                                .setValue(true);
                        // Posting here makes any observing TeenagerActivity finish along with this
                        // screen.
                        LiveDataCache.getInstance().getLiveData("teenager_model", Boolean.class)
                                .setValue(true);
                        finish();
                    }
                });
    }
}
