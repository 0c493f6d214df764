/*
 * Shows the signed-in user's summary from UserManager and routes taps on the screen's entries to
 * other screens or popups. initView binds the summary views and registers this fragment as the
 * single click listener for every entry. Each onResume first redraws from the stored user, then
 * asks the server for fresh coin, point and VIP values. Those values are written back into
 * UserManager and the summary is drawn again. Which balance is shown, what the wallet entry opens
 * and whether the fee entry is visible all depend on getSex() being 0.
 */
package com.velrilix.xunban.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.AttentionActivity;
import com.velrilix.xunban.activity.BlackActivity;
import com.velrilix.xunban.activity.FeeSettingActivity;
import com.velrilix.xunban.activity.HasTitleWebActivity;
import com.velrilix.xunban.activity.HelpCenterActivity;
import com.velrilix.xunban.activity.MyCoinActivity;
import com.velrilix.xunban.activity.MyGuardActivity;
import com.velrilix.xunban.activity.MyUserDetailActivity;
import com.velrilix.xunban.activity.MyVerificationActivity;
import com.velrilix.xunban.activity.PrivacyActivity;
import com.velrilix.xunban.activity.TaskActivity;
import com.velrilix.xunban.activity.UniversalActivity;
import com.velrilix.xunban.activity.VipDetailsActivity;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.User;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.home.mine.CustomerServiceActivity;
import com.velrilix.xunban.home.mine.SetFaceBeautyActivity;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DateFormatter;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.view.TipPopView;
import com.velrilix.xunban.view.ZhuXiaoPopView;

/**
 * The "我的" tab: my profile summary (avatar, nickname, id, VIP, coins or points) and the entries
 * to my profile, follows, wallet, VIP, tasks, guards, fee and beauty settings, verification,
 * customer service, privacy/general settings, blacklist, logout and account deletion.
 */
public class HomeMineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Summary views, found once in initView and rewritten by every showUser call; they are null
     * until initView has run.
     */
    private ImageView ivAvatar;
    private ImageView ivVip;
    private TextView tvNickname;
    private TextView tvUserId;
    private TextView tvBalance;
    private TextView tvVipTime;

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        View statusBarView = view.findViewById(R.id.status_bar);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivVip = view.findViewById(R.id.iv_vip);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvUserId = view.findViewById(R.id.tv_user_id);
        tvBalance = view.findViewById(R.id.tv_balance);
        tvVipTime = view.findViewById(R.id.tv_vip_time);
        // Every id listed must exist in the layout, because the findViewById result is used
        // without a null check.
        int[] entries = {R.id.layout_user, R.id.layout_attention, R.id.layout_wallet, R.id.layout_vip,
                R.id.layout_task, R.id.layout_guard, R.id.layout_fee, R.id.layout_beauty, R.id.layout_verify,
                R.id.layout_service, R.id.ll_help, R.id.layout_privacy, R.id.layout_universal, R.id.layout_black,
                R.id.tv_logout, R.id.tv_deregister};
        // All entries share one listener, and onClick tells them apart by view id.
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Only the earning side (sex 0) sets its own prices.
        view.findViewById(R.id.layout_fee).setVisibility(UserManager.get().getSex() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored values fill the screen at once, and the server refresh redraws it when its answer
        // arrives. Coming back from another screen shows values changed there.
        showUser();
        syncUserValue();
    }

    private void showUser() {
        AvatarLoader.loadAvatar(ivAvatar, UserManager.get().getIcon());
        // The stored nickname is passed through DeviceInfo.toDisplayName before display.
        tvNickname.setText(DeviceInfo.toDisplayName(UserManager.get().getNickName()));
        tvUserId.setText("ID:" + UserManager.get().getId());
        // Sex 0 earns points (cowry), everyone else spends coins.
        if (UserManager.get().getSex() == 0) {
            // Each branch prefixes the number with its own label, so the text also shows which
            // balance it is.
            tvBalance.setText("积分：" + UserManager.get().getCowry());
        } else {
            tvBalance.setText("金币：" + UserManager.get().getGold());
        }
        boolean vip = UserManager.get().isVip();
        ivVip.setVisibility(vip ? View.VISIBLE : View.GONE);
        // For a VIP the expiry timestamp is formatted as yyyy-MM-dd followed by 到期; for anyone
        // else the field shows the prompt to open VIP instead.
        tvVipTime.setText(vip ? DateFormatter.formatTimestamp(UserManager.get().getVipTime(), "yyyy-MM-dd") + "到期" : "开通VIP");
    }

    /** Refreshes coins, points and VIP state from the server, then redraws the summary. */
    private void syncUserValue() {
        // The request body is JSON carrying only the current user's id.
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().onSynData(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {
                    @Override
                    public void onSuccess(String message, UserValueResult.UserValue data) {
                        // Only the four values from the server change on the stored user; all
                        // other user fields keep their values before setUser stores the object
                        // back.
                        User user = UserManager.get().getUser();
                        user.setCowry(data.getCowry());
                        user.setGold(data.getCoin());
                        user.setIsVip(data.getIsVip());
                        user.setVipTime(data.getVipTime());
                        UserManager.get().setUser(user);
                        // The answer can arrive after the fragment is detached; isAdded guards the
                        // redraw in that case, while the stored user is still updated.
                        if (isAdded()) showUser();
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // A fast repeat tap is ignored before any entry is handled.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_user:
                start(MyUserDetailActivity.class);
                break;
            case R.id.layout_attention:
                Intent attention = new Intent(getContext(), AttentionActivity.class);
                // The follow list is opened for the current user's own id.
                attention.putExtra("userId", UserManager.get().getId());
                startActivity(attention);
                break;
            case R.id.layout_wallet:
                // The same wallet entry leads to different places. Sex 0 gets the income web page
                // titled 我的收益, and everyone else gets MyCoinActivity.
                if (UserManager.get().getSex() == 0) {
                    HasTitleWebActivity.start(getContext(), DoMainManager.get().h5.MyInCome, "我的收益");
                } else {
                    start(MyCoinActivity.class);
                }
                break;
            case R.id.layout_vip:
                start(VipDetailsActivity.class);
                break;
            case R.id.layout_task:
                start(TaskActivity.class);
                break;
            case R.id.layout_guard:
                start(MyGuardActivity.class);
                break;
            case R.id.layout_fee:
                start(FeeSettingActivity.class);
                break;
            case R.id.layout_beauty:
                start(SetFaceBeautyActivity.class);
                break;
            case R.id.layout_verify:
                start(MyVerificationActivity.class);
                break;
            case R.id.layout_service:
                start(CustomerServiceActivity.class);
                break;
            case R.id.ll_help:
                // The help screen receives its title and the help address from DoMainManager as
                // extras, rather than through the start helper.
                Intent help = new Intent(getContext(), HelpCenterActivity.class);
                help.putExtra("title", "帮助中心");
                help.putExtra("url", DoMainManager.get().h5.HelpUrl);
                startActivity(help);
                break;
            case R.id.layout_privacy:
                start(PrivacyActivity.class);
                break;
            case R.id.layout_universal:
                start(UniversalActivity.class);
                break;
            case R.id.layout_black:
                start(BlackActivity.class);
                break;
            case R.id.tv_logout:
                // Only onConfirm is overridden, so logout happens only after the user presses 确定.
                PopupUtils.showMultiLineTipPopup(getContext(), "确定退出登录吗？", "温馨提示", "取消", "确定", new TipPopView.SimpleCallback() {
                    @Override
                    public void onConfirm() {
                        BaseActivity.logout(getContext());
                    }
                });
                break;
            case R.id.tv_deregister:
                // The whole deletion flow lives in ZhuXiaoPopView; this entry only shows it as a
                // custom XPopup.
                new XPopup.Builder(getContext())
                        .asCustom(new ZhuXiaoPopView(getContext()))
                        .show();
                break;
        }
    }

    private void start(Class<?> screen) {
        // Opens a screen with no extras; entries that need extras build their own Intent above.
        startActivity(new Intent(getContext(), screen));
    }
}
