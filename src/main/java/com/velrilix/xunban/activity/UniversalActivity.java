/*
 * A settings screen with two switches. The fate-recommendation switch is kept on the server, and
 * the personality switch is kept only in local preferences. On start, initData asks the server for
 * the push state and initView restores the personality flag from SPUtils. A tap on the push row
 * enables it at once when it is off. When it is on, a confirmation popup must be accepted first.
 * The push switch is moved only after the server reports success, and that same callback records a
 * per-user date key in preferences.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.PushStatues;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.TipPopView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用设置
 */


public class UniversalActivity extends BaseActivity {

    /**
     * Reflects server state: only the success callbacks of the two push requests call setChecked
     * on it.
     */
    @BindView(R.id.push_switch)
    Switch push_switch;
    /**
     * Mirrors the local SPUtils boolean "switch_personality" and is never sent to the server.
     */
    @BindView(R.id.switch_personality)
    Switch switch_personality;
    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @Override
    protected int onCreate() {
        return R.layout.activity_universal;
    }

    @Override
    protected void initData() {
        // Only the push state is loaded remotely; the personality switch is restored from
        // preferences in initView.
        getPushStatues();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Gives the spacer view the status bar's height so content starts below the transparent
        // bar; the LinearLayout params assume the spacer's parent is a LinearLayout.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // SPUtils returns false for a missing key, so a fresh install shows the switch off.
        switch_personality.setChecked(SPUtils.getInstance().getBoolean("switch_personality"));

    }

    /**
     * 推送缘分指导
     */
    private void setPushStatues(final boolean isOpen) {
        // The request body carries the user id and fateRecommend as 1 for on or 0 for off.
        Map<String,Object> map  = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("fateRecommend",isOpen ? 1 : 0);
        RetrofitHelper.getApiService_2().setPushSwitch(map)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String error) {
                        ToastUtil.toastCenterMessage(error);
                    }

                    @Override
                    public void onSuccess(String msg, Object modle) {
                        // The switch only changes once the server accepts the request, so a failed
                        // call leaves it where it was and shows just the error toast.
                        push_switch.setChecked(isOpen);
                        // Turning off stores today's date as yyyy-MM-dd under a key suffixed with
                        // the user id, so a user with id 42 writes "ToDayOpenNotice42".
                        if (!isOpen){
                            //关闭了，今天就不在推送
                            SPUtils.getInstance().put("ToDayOpenNotice" +UserManager.get().getId(),new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        }else {
                            // Turning on stores an empty string under the same per-user key,
                            // clearing the recorded date.
                            SPUtils.getInstance().put("ToDayOpenNotice"+UserManager.get().getId(),"");
                        }
                        ToastUtil.toastCenterMessage(isOpen ? "缘分推荐已开启" : "缘分推荐已关闭");
                    }
                });
    }


    private void getPushStatues() {
        Map<String,Object> map  = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getPushSwitchStatues(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<PushStatues>() {
                    @Override
                    public void onSuccess(String msg, PushStatues pushstatues) {
                        // Any non-zero fateRecommend counts as on; only 0 shows the switch off.
                        push_switch.setChecked(pushstatues.getFateRecommend() == 0 ? false : true);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.toastCenterMessage(error);
                    }
                });
    }

    /**
     * The numeric id must match the literal checked below and the one in the binding class, so all
     * three change together.
     */
    @OnClick({2131363055, R.id.ll_switch_personality, R.id.back})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ll_switch_personality) {
            //切换个性化推荐
            boolean switch_phone_personality = switch_personality.isChecked();
            // Flips the stored flag from the switch's current state, then reads it back, so the
            // switch always shows what was actually saved.
            SPUtils.getInstance().put("switch_personality", !switch_phone_personality);
            switch_personality.setChecked(SPUtils.getInstance().getBoolean("switch_personality"));
        } else if (id == 2131363055) {
            //切换推送通知
            if(!push_switch.isChecked()){
                // Enabling needs no confirmation and goes straight to the server.
                setPushStatues(true);
            }else {
                // Disabling waits for the popup's confirm. Dismissing the popup sends nothing and
                // leaves the switch on.
                PopupUtils.showTipPopup(this, "缘分推荐为您匹配精准交友对象，若关闭将错过有缘人，请谨慎操作！","温馨提示", new TipPopView.SimpleCallback() {
                    @Override
                    public void onConfirm() {
                        setPushStatues(false);
                    }
                });
            }
        }
    }
}
