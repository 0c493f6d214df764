/*
 * Lets the user toggle whether their charm value and their location are shown, keeping two
 * switches in step with UserManager and the server. initData attaches the switch listeners, paints
 * the switches from cached UserManager values, then fetches the server settings and repaints. A
 * touch on a switch sends a request through RetrofitHelper. On success, UserManager and the
 * charmChecked and locationChecked mirrors are updated; on failure, the switch is reset from
 * UserManager. Users with sex 1 who are not VIP are stopped with a toast, and the switch is put
 * back.
 */
package com.velrilix.xunban.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CharmBean;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @BindView(R.id.charm_switch)
    Switch charmSwitch;

    @BindView(R.id.location_switch)
    Switch locationSwitch;

    /**
     * Mirrors of each switch as of the last refresh or successful update. The listeners build the
     * value they send from these, not from isChecked.
     */
    private boolean charmChecked = false;
    private boolean locationChecked = false;

    private void onCharmSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // isPressed is true only while the user is touching the switch. Programmatic setChecked
        // calls from refreshSwitches or the error paths therefore return here without sending a
        // request.
        if (!compoundButton.isPressed()) {
            return;
        }

        //如果不是会员, 不让修改魅力值显示
        if (!UserManager.get().isVip() && UserManager.get().getSex() == 1) {
            ToastUtil.toastCenterMessage("需要开通会员哦~");
            charmSwitch.setChecked(!isChecked);
            return;
        }

        // The value comes from the mirror before the toggle: charmChecked true sends 1, and false
        // sends 0. onSuccess then sets charmChecked to true exactly when 0 was sent, so the mirror
        // flips with each accepted change.
        int isShow = charmChecked ? 1 : 0;

        updateCharmType(isShow);
    }

    private void onLocationSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!compoundButton.isPressed()) {
            return;
        }

        //如果不是会员, 不让修改定位显示
        if (!UserManager.get().isVip() && UserManager.get().getSex() == 1) {
            ToastUtil.toastCenterMessage("需要开通会员哦~");
            locationSwitch.setChecked(!isChecked);
            return;
        }

        // Built the same way as the charm value: the state before the toggle decides 1 or 0.
        int isShow = locationChecked ? 1 : 0;

        updateLocationShow(isShow);
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_privacy;
    }

    // 修改魅力值显示
    private void updateCharmType(final int isShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("isShow", isShow);
        RetrofitHelper.getApiService_2()
                .getCharmType(map)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String code, Object data) {
                        // UserManager stores the value that was sent, and the mirror flips as
                        // traced in onCharmSwitchChanged.
                        UserManager.get().setShowCharm(isShow);
                        charmChecked = isShow == 0;
                    }

                    @Override
                    public void onError(String code) {
                        // On failure, the switch goes back to the cached UserManager setting.
                        charmSwitch.setChecked(UserManager.get().isShowCharm());
                    }
                });
    }

    // 定位的请求
    private void updateLocationShow(final int isShow) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("isShow", isShow);
        RetrofitHelper.getApiService_2()
                .updateUserLocationIsShow(map)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String code, Object data) {
                        locationSwitch.setActivated(true);
                        UserManager.get().setShowLocation(isShow);
                        locationChecked = isShow == 0;
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // In this overload, only code 10001 shows the server message and resets
                        // the switch. Any other code leaves the switch where the user put it.
                        if (code.equals("10001")) {
                            ToastUtil.toastCenterMessage(msg);
                            locationSwitch.setChecked(UserManager.get().isShowLocation());
                        }
                    }

                    @Override
                    public void onError(String code) {

                    }
                });
    }

    // 通过用户信息更新开关
    private void refreshSwitches() {
        // Sets both mirrors and both switches from UserManager. The resulting listener calls are
        // ignored because the switches are not pressed.
        boolean charmShow = UserManager.get().isShowCharm();
        charmChecked = charmShow;
        charmSwitch.setChecked(charmShow);
        boolean locationShow = UserManager.get().isShowLocation();
        locationChecked = locationShow;
        locationSwitch.setChecked(locationShow);
    }

    public void fetchCharmSettings() {
        //获取魅力值和地址是否显示
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getMyCharmType(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CharmBean>() {
                    @Override
                    public void onSuccess(String code, CharmBean data) {
                        // A null payload leaves the cached values and the switches untouched.
                        if (data != null) {
                            UserManager.get().setShowLocation(data.tIsShowLocation);
                            UserManager.get().setShowCharm(data.tIsShowCharmPlute);
                            refreshSwitches();
                        }
                    }

                    @Override
                    public void onError(String code) {
                    }
                });
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        charmSwitch.setOnCheckedChangeListener(this::onCharmSwitchChanged);
        // The location listener is attached only if the network is available at start. Otherwise a
        // toast is shown, and location toggles never send a request for the life of this screen.
        // The charm listener is always attached.
        if (NetWorkUtils.IsNetWorkEnable(this)) {
            locationSwitch.setOnCheckedChangeListener(this::onLocationSwitchChanged);
        } else {
            ToastUtil.toastShortMessage("网络环境差");
        }
        // Cached values are shown at once, then fetchCharmSettings replaces them with the server's
        // values.
        refreshSwitches();
        fetchCharmSettings();
    }

    @Override
    protected void initView() {

        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);

        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        view_statusbar.setLayoutParams(statusParams);
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // This screen closes with finish() directly, not through ActivityStack.
                finish();
                break;
            default:
                break;
        }
    }

}
