/*
 * Builds the message tab screen: a three-page ViewPager with badge tabs, a server-loaded image
 * banner, notice and ad strips, and a batch-delete control. initView looks up the views, registers
 * with EventBus, builds the tabs, starts the banner request and then attaches the listeners, and
 * onDestroyView undoes the EventBus registration. Batch mode is shared through the LiveData key
 * "batch_delete_view": updateBatchMode reacts to it, and both a page change and the batch-delete
 * button can set it to false. onResume and onPause start and pause the banner rotation, and
 * onResume also logs back in to the IM SDK when its login status reads 3.
 */
package com.velrilix.xunban.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.activity.InviteFriendsActivity;
import com.velrilix.xunban.banner.BannerClickRouter;
import com.velrilix.xunban.banner.BannerPageHolder;
import com.velrilix.xunban.banner.MZBannerView;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.home.OperationClearResult;
import com.velrilix.xunban.fragment.CallRecordsFragment;
import com.velrilix.xunban.fragment.ChumFragment;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.AdVisibilityHelper;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.view.tab.BadgeTab;
import com.velrilix.xunban.view.tab.TabFragmentAdapter;
import com.velrilix.xunban.view.tab.TabInfo;
import com.velrilix.xunban.view.tab.TabInfoBuilder;
import com.velrilix.xunban.view.tab.TabPagerLayout;
import com.velrilix.xunban.view.task.NoviceTaskHelper;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks on the invite, close and batch-delete views all go to onClick, which tells them apart by
 * view id.
 */
public class MessageTabFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager viewPager;
    private TabFragmentAdapter tabAdapter;
    private TabPagerLayout tabPagerLayout;
    private LinearLayout layoutAd;
    private LinearLayout layoutNotify;
    private MZBannerView banner;
    private FrameLayout layoutBatchDelete;
    private ImageView ivEdit;
    private TextView tvCancel;
    private ImageView ivInvite;
    private RoundTextView tvStatus;
    private TextView tvBusy;
    private RoundLinearLayout layoutSexTip;
    private RoundFrameLayout layoutEmpty;

    /**
     * Runs at the end of initView, after viewPager, tvCancel and layoutBatchDelete are assigned.
     * The observer is tied to this fragment's lifecycle, so LiveData drops it once the fragment is
     * destroyed.
     */
    private void registerListeners() {
        LiveDataCache.getInstance().getLiveData("batch_delete_view", Boolean.class).observe(this, this::updateBatchMode);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Leaving page 0 for page 1 while the cancel text is showing ends batch mode by
                // pushing false, which updateBatchMode turns back into the edit icon.
                if (i == 1 && tvCancel.getVisibility() == View.VISIBLE) {
                    LiveDataCache.getInstance().getLiveData("batch_delete_view", Boolean.class).setValue(false);
                }

                // Only page 0, the conversation tab, shows the batch-delete button; pages 1 and 2
                // hide it.
                if (i == 0) {
                    layoutBatchDelete.setVisibility(View.VISIBLE);
                } else {
                    layoutBatchDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void loadBanners() {
        requestBannerList();
    }

    /**
     * The Boolean is unboxed here, so a null value on the key would throw rather than pick a
     * branch.
     */
    private void updateBatchMode(Boolean enter) {
        if (enter) {
            // INVISIBLE keeps the edit icon's space in the layout while the cancel text is shown.
            ivEdit.setVisibility(View.INVISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            ivEdit.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Sends type 1 and the current user id, and builds the banner from the returned list. Each
     * callback runs from the observer returned by RxUtil.rxSchedulerHelper.
     */
    private void requestBannerList() {
        //添加操作接口
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getHtmlConfigList(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<OperationClearResult>>() {
                    @Override
                    public void onSuccess(String msg, List<OperationClearResult> list) {
                        // With no items, the banner is never configured or started, and its
                        // container is hidden.
                        if (list.size() == 0) {
                            layoutEmpty.setVisibility(View.GONE);
                        } else {
                            banner.setIndicatorVisible(false);
                            // One item turns looping off and sets no delay. With two or more, the
                            // delay comes only from the first item: a residence time of 3 gives 3
                            // * 1000 = 3000 ms per page, and -1 gives the 5000 ms default.
                            if (list.size() <= 1) {
                                banner.setCanLoop(false);
                            } else {
                                banner.setCanLoop(true);
                                int time;
                                if (list.get(0).getResidenceTime() == -1) {
                                    time = 5000;
                                } else {
                                    time = list.get(0).getResidenceTime() * 1000;
                                }
                                banner.setDelayedTime(time);
                            }
                            // Each page gets its own BannerImageHolder through the constructor
                            // reference, so every holder keeps its own imageView.
                            banner.setPages(list, BannerImageHolder::new);
                            banner.start();
                            // The lambda captures this same list, so the clicked position indexes
                            // the item that was bound to that page.
                            banner.setBannerPageClickListener((view1, i) -> onBannerClick(list, view1, i));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed request hides the banner container, as an empty list does.
                        layoutEmpty.setVisibility(View.GONE);
                    }

                    // Passes the clicked item and the hosting activity to BannerClickRouter, which
                    // decides where the click leads.
                    private void onBannerClick(List<OperationClearResult> list, View view, int position) {
                        OperationClearResult data = list.get(position);
                        BannerClickRouter.route(getActivity(), data);
                    }
                });
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        //状态栏高度
        View view_statusbar = rootView.findViewById(R.id.view_statusbar);
        // Makes the status-bar spacer full width and exactly as tall as the device status bar.
        LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(getActivity()));
        view_statusbar.setLayoutParams(statusBarParams);

        // Paired with the unregister in onDestroyView; onBusyEvent receives events only while
        // registered.
        EventBus.getDefault().register(this);

        layoutSexTip = rootView.findViewById(R.id.layoutSexTip);
        tvStatus = rootView.findViewById(R.id.tvStatus);
        tvBusy = rootView.findViewById(R.id.tvBusy);
        viewPager = rootView.findViewById(R.id.viewPager);
        tabPagerLayout = rootView.findViewById(R.id.tabPager);

        layoutAd = rootView.findViewById(R.id.layoutAd);
        layoutNotify = rootView.findViewById(R.id.layoutNotify);
        banner = rootView.findViewById(R.id.banner);
        layoutBatchDelete = rootView.findViewById(R.id.layoutBatchDelete);
        ivEdit = rootView.findViewById(R.id.ivEdit);
        tvCancel = rootView.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_cancel);
        ivInvite = rootView.findViewById(R.id.ivInvite);
        layoutEmpty = rootView.findViewById(R.id.layoutEmpty);

        ivInvite.setOnClickListener(this);
        rootView.findViewById(R.id.ivClose).setOnClickListener(this);
        rootView.findViewById(R.id.ivCloseDown).setOnClickListener(this);
        rootView.findViewById(R.id.iv_done).setOnClickListener(this);
        layoutBatchDelete.setOnClickListener(this);

        // A sex value of 0 shows the tip and the invite button, and any other value hides both.
        if (UserManager.get().getSex() == 0) {
            layoutSexTip.setVisibility(View.VISIBLE);
            ivInvite.setVisibility(View.VISIBLE);
        } else {
            layoutSexTip.setVisibility(View.GONE);
            ivInvite.setVisibility(View.GONE);
        }

        tabAdapter = new TabFragmentAdapter(getChildFragmentManager(), viewPager);
        // A limit of 2 keeps every page alive, because from any page the other two are at most two
        // positions away, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        // The array order fixes the page indices that onPageSelected checks: 0 is conversations, 1
        // is ChumFragment and 2 is call records.
        TabInfo[] tabInfos = new TabInfo[3];
        TabInfoBuilder messageTab = TabInfoBuilder.create();
        messageTab.title("消息");
        messageTab.fragmentClass(ConversationFragment.class);
        messageTab.holder(new BadgeTab(tabPagerLayout));
        tabInfos[0] = messageTab.build();
        TabInfoBuilder chumTab = TabInfoBuilder.create();
        chumTab.title("恋人");
        chumTab.fragmentClass(ChumFragment.class);
        chumTab.holder(new BadgeTab(tabPagerLayout));
        tabInfos[1] = chumTab.build();
        TabInfoBuilder callRecordsTab = TabInfoBuilder.create();
        callRecordsTab.title("通话记录");
        callRecordsTab.fragmentClass(CallRecordsFragment.class);
        callRecordsTab.holder(new BadgeTab(tabPagerLayout));
        tabInfos[2] = callRecordsTab.build();
        tabAdapter.addTabInfos(tabInfos);
        // Bound after the adapter has received its tabs, so the tab layout sees all three pages.
        tabPagerLayout.bindViewPager(viewPager);

        loadBanners();
        registerListeners();
        NoviceTaskHelper.bindTaskEntry(rootView, getContext(), this);
    }

    /**
     * Delivered on the main thread. Only code 12 is handled: it sets both the normal and pressed
     * backgrounds of tvStatus to the same red and changes the busy label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusyEvent(EventBusMode eb) {
        if (eb.getCode() == 12) {
            tvStatus.getDelegate().setBackgroundColor(Color.parseColor("#F0453C"));
            tvStatus.getDelegate().setBackgroundPressColor(Color.parseColor("#F0453C"));
            tvBusy.setText("忙碌");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivInvite:
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            // Hides the notice strip now and tells AdVisibilityHelper. Later, onResume and
            // setUserVisibleHint set the strip's visibility from
            // AdVisibilityHelper.shouldHideNotify.
            case R.id.ivCloseDown:
                layoutNotify.setVisibility(View.GONE);
                AdVisibilityHelper.hideNotify();
                break;
            // Only resets the helper's ad state; no view changes here.
            case R.id.ivClose:
                AdVisibilityHelper.clearAdState();
                break;
            // Hides the ad layout and tells AdVisibilityHelper; setUserVisibleHint reads
            // AdVisibilityHelper.adClosed when deciding whether to show it again.
            case R.id.iv_done:
                layoutAd.setVisibility(View.GONE);
                AdVisibilityHelper.hideAd();
                break;
            case R.id.layoutBatchDelete:
                // A gone cancel text means batch mode is off, so a tap opens the popup anchored to
                // this button. Otherwise the tap ends batch mode through the shared LiveData key.
                if (tvCancel.getVisibility() == View.GONE) {
                    PopupUtils.showBubbleChatMorePopup(getContext(), view);

                } else {
                    LiveDataCache.getInstance().getLiveData("batch_delete_view", Boolean.class).setValue(false);
                }
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_msgtab;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops banner rotation while the fragment is not in the foreground; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.pause();
        }
    }

    /**
     * Refreshes the notice strip, restarts the banner and checks the IM login each time the
     * fragment comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AdVisibilityHelper.shouldHideNotify()) {
            layoutNotify.setVisibility(View.GONE);
        } else {
            layoutNotify.setVisibility(View.VISIBLE);
        }
        if (banner != null) {
            banner.start();
        }
        int status = V2TIMManager.getInstance().getLoginStatus();
        LogUtils.dTag("检测登录状态", status);
        // 3: logged out
        if (status == 3) {
            // Logs in with the user id as a string and the stored user signature. Both callbacks
            // are empty, so the outcome does not change this screen.
            TUIKit.login(String.valueOf(UserManager.get().getId()), UserManager.get().getUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
        }
    }


    /**
     * Can be called before initView has run, so the view work waits on layoutNotify and layoutAd
     * being non-null. A closed ad stays hidden, a sex of 1 leaves the ad layout as it is, and any
     * other case shows it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (layoutNotify != null && layoutAd != null) {
                if (AdVisibilityHelper.shouldHideNotify()) {
                    layoutNotify.setVisibility(View.GONE);
                } else {
                    layoutNotify.setVisibility(View.VISIBLE);
                }

                if (AdVisibilityHelper.adClosed) {
                    layoutAd.setVisibility(View.GONE);
                } else if (UserManager.get().getSex() == 1) {
                } else {
                    layoutAd.setVisibility(View.VISIBLE);
                }
            }

            // Requires sex 0, version code 53, a user who is not new and IsupDataTip() being
            // false. It calls setupDataTip(true) before opening the popup.
            if (UserManager.get().getSex() == 0 && DeviceInfo.getVersionCode() == 53 && !UserManager.get().isNew() && !UserManager.get().IsupDataTip()) {
                UserManager.get().setupDataTip(true);
                PopupUtils.showVersionUpdateTip(getActivity());
            }
        }
    }


    /**
     * createView must run before bindData, because only createView assigns imageView.
     */
    public static class BannerImageHolder implements BannerPageHolder<OperationClearResult> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = view.findViewById(R.id.image);
            return view;
        }

        @Override
        public void bindData(Context context, int position, OperationClearResult data) {

            // getIcon() must not be null. An icon that starts with "http" is loaded as given, and
            // any other icon is joined to a fixed host prefix, each with the same placeholder.
            if (data.getIcon().startsWith("http")) {
                Glide.with(context).load(data.getIcon())
                        .placeholder(R.drawable.image_placeholder_32)
                        .into(imageView);
            } else {
                Glide.with(context).load("http://cos.example" + data.getIcon())
                        .placeholder(R.drawable.image_placeholder_32)
                        .into(imageView);

            }


        }
    }
}
