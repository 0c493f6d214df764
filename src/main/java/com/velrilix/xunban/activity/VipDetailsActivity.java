/*
 * Lets the user pick a VIP plan and pay for it. initView draws the header from UserManager, sets
 * up a three-column plan grid and registers the screen with PayManager. initData loads the plans
 * for the user's id and preselects one. A tap on pay opens the pay-mode popup, which calls
 * PayManager with the chosen plan. A successful payment shows a success popup and asks for fresh
 * user data, after which onSynDate redraws the VIP line; the listener added in initView must be
 * removed in onDestroy.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.VipRechangerAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.VipRechanger;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.CheckPayModePopView;
import com.velrilix.xunban.wxapi.PayManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buy or renew VIP: my VIP state, the plans of recharge/rechargeVip/vipPrice and payment through
 * PayManager (WeChat or Alipay, chosen in CheckPayModePopView).
 */
public class VipDetailsActivity extends BaseActivity implements View.OnClickListener, PayManager.PayStateListener {

    /**
     * Fills the grid with plans and tracks the highlighted position; both the item click listener
     * and initData set that position.
     */
    private VipRechangerAdapter rechargeAdapter;
    /**
     * Plan that the pay button charges for; it is null until the plan list loads or the user taps
     * a plan, and onClick checks for that.
     */
    private VipRechanger selectedVip;
    /**
     * Kept as a field because showVipState rewrites it after each sync.
     */
    private TextView tvVipState;

    @Override
    protected int onCreate() {
        return R.layout.activity_vip_details;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        View statusBar = findViewById(R.id.view_statusbar);
        // Gives the spacer view the status bar's height, since the status bar was made transparent
        // and the layout would otherwise draw under it.
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        ImageView ivAvatar = findViewById(R.id.iv_avatar);
        TextView tvNickname = findViewById(R.id.tv_nickname);
        tvVipState = findViewById(R.id.tv_vip_state);
        AvatarLoader.loadAvatar(ivAvatar, UserManager.get().getIcon());
        tvNickname.setText(DeviceInfo.toDisplayName(UserManager.get().getNickName()));
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);

        RecyclerView rechargeList = findViewById(R.id.recycler_vip);
        rechargeList.setLayoutManager(new GridLayoutManager(this, 3));
        rechargeAdapter = new VipRechangerAdapter(R.layout.adapter_vip_recharge_item);
        rechargeList.setAdapter(rechargeAdapter);
        // A tap both highlights the plan and makes it the one to pay for, so the grid and
        // selectedVip stay in step.
        rechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            rechargeAdapter.setSelectedPosition(position);
            selectedVip = rechargeAdapter.getItem(position);
        });
        // Registers for pay results; onDestroy removes the same listener.
        PayManager.getInstance().addListener(this);
        showVipState();
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        // The plan list is requested with only the current user's id.
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getVipRechargeList(params)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<List<VipRechanger>>() {
                    @Override
                    public void onSuccess(String message, List<VipRechanger> data) {
                        // With no plans the grid stays empty and selectedVip stays null, so a tap
                        // on pay shows the choose-a-plan toast.
                        if (data == null || data.isEmpty()) return;
                        rechargeAdapter.setList(data);
                        // The adapter highlights the second plan first, as the VIP dialog does.
                        selectedVip = data.get(Math.min(1, data.size() - 1));
                        // indexOf returns the position chosen just above: with three plans min(1,
                        // 2) = 1, with one plan min(1, 0) = 0.
                        rechargeAdapter.setSelectedPosition(data.indexOf(selectedVip));
                    }

                    @Override
                    public void onError(String message) {
                        // Only a toast is shown; the grid keeps whatever it held before.
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches addListener in initView, so this destroyed screen is no longer told of pay
        // results.
        PayManager.getInstance().removeListener(this);
    }

    @Override
    protected void onSynDate() {
        // Redraws from UserManager's current values, for example after requestUserData in
        // onStateChanged.
        showVipState();
    }

    private void showVipState() {
        // A VIP sees the expiry date from getVipTime formatted as yyyy-MM-dd; anyone else sees the
        // not-opened text.
        if (UserManager.get().isVip()) {
            tvVipState.setText("VIP " + DateFormatter.formatTimestamp(UserManager.get().getVipTime(), "yyyy-MM-dd") + "到期");
        } else {
            tvVipState.setText("未开通VIP");
        }
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that FastClickUtils rates as too soon after the previous one, so pay cannot
        // open two popups at once.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.back_iv) {
            finish();
        } else if (v.getId() == R.id.tv_agreement) {
            Intent intent = new Intent(this, HelpCenterActivity.class);
            intent.putExtra("title", "增值服务协议");
            // The agreement page is the VipRuleUrl from DoMainManager's h5 config, shown in
            // HelpCenterActivity under the given title.
            intent.putExtra("url", DoMainManager.get().h5.VipRuleUrl);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_pay) {
            if (selectedVip == null) {
                ToastUtil.toastCenterMessage("请选择VIP档位！");
                return;
            }
            // Both pay modes send the same plan id, price and description; only the pay type
            // string differs, "WXPay" for the first mode and "ALiyPay" for the second.
            PopupUtils.showCheckPayModePopup(this, new CheckPayModePopView.PayModeListener() {
                @Override
                public void onFirstModeChosen() {
                    PayManager.getInstance().paySecondType(VipDetailsActivity.this, "WXPay", selectedVip.getT_id(), selectedVip.getT_price(), selectedVip.getT_des());
                }

                @Override
                public void onSecondModeChosen() {
                    PayManager.getInstance().paySecondType(VipDetailsActivity.this, "ALiyPay", selectedVip.getT_id(), selectedVip.getT_price(), selectedVip.getT_des());
                }
            });
        }
    }

    @Override
    public void onStateChanged(boolean isSuccess) {
        // A failed payment gets no handling here.
        if (isSuccess) {
            PopupUtils.showVipRechargeSuccessPopup(this);
            // Refreshes isVip and vipTime; onSynDate redraws the state.
            requestUserData();
        }
    }
}
