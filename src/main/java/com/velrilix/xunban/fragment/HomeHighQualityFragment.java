/*
 * Lists users page by page from getHighQuality, covers the list with a blurred snapshot and a VIP
 * button for users who are not VIP, and lets a row's child view either light up a user ("strike")
 * or open a chat. refreshVipState chooses the overlay, and it runs after each successful first
 * page and whenever an EventBusMode with code 13 arrives. A successful strike syncs the coin
 * balances, highlights the row and posts EventBusMode code 1 with the user id. This fragment's own
 * onEventReceve receives that event and sets contactType to 0 for that user, so the next child
 * click opens a chat. Tapping the row itself opens user details behind the same certification
 * gate.
 */
package com.velrilix.xunban.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.VipDetailsActivity;
import com.velrilix.xunban.adapter.HighQualityAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.home.UserInfoBean;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ImageUtils2;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页高质量
 */
public class HomeHighQualityFragment extends BaseFragment implements View.OnClickListener {

    private TextView vipButton;
    private ImageView blurView;
    private FrameLayout vipLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Page numbers start at 1: page 1 replaces the list through setList, and any higher page
     * appends through addData.
     */
    private int page = 1;
    /**
     * Saved in onAttach and used to start activities, send analytics and open chats; the blur task
     * skips its work while it is null.
     */
    private Context context;
    private HighQualityAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_high_quality;
    }

    /**
     * VIP users get the plain list on a white background. Other users get the overlay, which has a
     * click listener set so it is clickable, plus a blurred copy of the list drawn behind it.
     */
    private void refreshVipState() {
        if (UserManager.get().isVip()) {
            vipLayout.setVisibility(View.GONE);
            vipLayout.setOnClickListener(null);
            recyclerView.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        } else {
            vipLayout.setVisibility(View.VISIBLE);
            vipLayout.setOnClickListener(this);
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
            vipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 开通vip
                    startActivity(new Intent(getActivity(), VipDetailsActivity.class));
                }
            });

            // Posted so the snapshot is taken after the RecyclerView has laid out its rows, and it
            // returns early if the activity is gone or finishing.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    if (context != null) {
                        {
                            // The background is set to white before the capture so the snapshot is
                            // opaque; afterwards it stays white, even though the non-VIP branch
                            // had just made it transparent.
                            recyclerView.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
                            Bitmap bitmap = ImageUtils2.captureView(recyclerView);
                            if (bitmap != null) {
                                // The snapshot is blurred with radius 10 and sampling 3, then
                                // center-cropped to fit blurView.
                                MultiTransformation multiTransformation = new MultiTransformation<>(new BlurTransformation(10, 3),
                                        new CenterCrop());
                                RequestOptions options = new RequestOptions();
                                RequestOptions optionsBlur = options.bitmapTransform(multiTransformation)
                                        .placeholder(R.drawable.ic_placeholder)
                                        .fallback(R.drawable.ic_placeholder)
                                        .error(R.drawable.ic_placeholder);
                                com.bumptech.glide.Glide.with(getActivity())
                                        .load(bitmap)
                                        .apply(optionsBlur)
                                        .into(blurView);
                            } else {
                                // If no bitmap could be captured, a plain white background is used
                                // instead of a blur.
                                blurView.setBackgroundResource(com.just.agentweb.R.color.white);
                            }
                        }
                    }
                }
            });
        }
    }

    private void openUserDetails(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the field adapter, not from the adapter parameter, so the lookup
        // always uses HighQualityAdapter.
        UserInfoBean data = this.adapter.getItem(position);
        if (UserManager.get().getSex() != 1) {
            boolean b = PopupUtils.needsCertification(getActivity());
            if (!b) {
                UserDetailsActivity.start(context, data.getId());
            }
        } else {
            UserDetailsActivity.start(context, data.getId());
        }
    }

    /**
     * The request body carries only the user id and the page number.
     */
    private void loadHighQualityUsers() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("page", page);

        RetrofitHelper.getApiService()
                .getHighQuality(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<UserInfoBean>>() {
                    @Override
                    public void onSuccess(String msg, List<UserInfoBean> userInfoBeans) {
                        // A first page always turns load-more back on, even when it is empty, and
                        // it rebuilds the VIP overlay so the snapshot matches the new rows.
                        if (page == 1) {
                            adapter.setList(userInfoBeans);
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishRefresh();
                            refreshVipState();
                        } else {
                            // Only a later page that is empty or null ends load-more.
                            if (userInfoBeans == null || userInfoBeans.isEmpty()) {
                                refreshLayout.setNoMoreData(true);
                                refreshLayout.finishLoadMore();
                            } else {
                                adapter.addData(userInfoBeans);
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                        // After an error, load-more stays enabled. When a load-more fails, the
                        // page goes back one step: going from page 2 to 3 and failing sets it back
                        // to 2, so the next pull asks for 3 again.
                        refreshLayout.setNoMoreData(false);
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                            page--;
                        }
                    }
                });
    }

    private void strikeUser(int id, int position) {
        // Before calling the server, only users of sex 1 with no strike cards left are checked for
        // gold. For example, 0 cards and gold 0 show the recharge popup and stop.
        int gold = (int) UserManager.get().getGold();
        if (UserManager.get().getSex() == 1 && UserManager.get().getStrinkCardNum() <= 0) {
            if (gold < 1) {  // 点亮需要金币
                PopupUtils.showRechargeTipPopup(getActivity(), 1, String.valueOf(id));
                return;
            }
        }

        IMHelper.doStrike(getActivity(), String.valueOf(id), "1", new TIMValueCallBack<CommonResult.SweetData>() {
            @Override
            public void onError(int code, String msg) {
                // Error code 1 and the message "金币不足" both lead to the recharge popup; any other
                // failure shows the message as an error tip.
                if (code == 1) {
                    PopupUtils.showRechargeTipPopup(getActivity(), 1, String.valueOf(id));
                } else if ("金币不足".equals(msg)) {
                    PopupUtils.showRechargeTipPopup(getActivity(), 1, String.valueOf(id));
                } else {
                    PopupUtils.showErrorTip(getActivity(), msg);
                }
            }

            @Override
            public void onSuccess(CommonResult.SweetData sweetData) {
                // position was captured when the click happened, so this reads whatever row is at
                // that index when the callback runs.
                UserInfoBean data = adapter.getItem(position);

                // Refreshes the stored cowry and coin values from the server after a strike costs
                // gold.
                syncUserValue();

                adapter.setHighlightPosition(position);

                // Code 1 with the user id is what onEventReceve acts on, and any other EventBus
                // subscriber also receives it.
                EventBus.getDefault().post(new EventBusMode(1, data.getId()));

                // 点亮卡数量减一
                if (UserManager.get().getStrinkCardNum() > 0) {
                    int strinkCardNum = UserManager.get().getStrinkCardNum();
                    strinkCardNum--;
                    UserManager.get().setStrinkCardNum(strinkCardNum);
                }
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        EventBus.getDefault().register(this);

        vipButton = (TextView) view.findViewById(R.id.tv_btn);
        blurView = (ImageView) view.findViewById(R.id.iv_vip_back);
        vipLayout = (FrameLayout) view.findViewById(R.id.fl_vip_bottom);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_discover);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);

        // The adapter starts with no data; the first load fills it through setList.
        adapter = new HighQualityAdapter(getContext(), R.layout.item_high_quality);
        recyclerView.setAdapter(adapter);

        loadHighQualityUsers();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadHighQualityUsers();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadHighQualityUsers();
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                UserInfoBean data = HomeHighQualityFragment.this.adapter.getItem(position);
                // Every action here first needs needsCertification to return false.
                boolean b = PopupUtils.needsCertification(getActivity());
                if (!b) {
                    // A user of sex 0 who has not stored "aid_task" as true in SPUtils sees the
                    // aid call popup instead of either action.
                    if (UserManager.get().getSex() == 0 && !SPUtils.getInstance().getBoolean("aid_task", false)) {
                        PopupUtils.showAidCallPopup(getContext(), HomeHighQualityFragment.this);
                        return;
                    }
                    // contactType 1 means the user can still be lit up; any other value opens a
                    // chat directly.
                    if (data.getContactType() == 1) {
                        MobclickAgent.onEvent(context, "event_10005");
                        strikeUser(data.getId(), position);
                    } else {
                        String pic = data.getHandImg();
                        // A relative avatar path gets a fixed host prefix, while an absolute
                        // http(s) URL is used as it is.
                        pic = pic.startsWith("http") ? pic : "http://cos.media.example" + pic;

                        IMHelper.toChat(context, DeviceInfo.toDisplayName(data.getNickName()),
                                data.getId()+"", pic);
                    }
                }

            }
        });

        adapter.setOnItemClickListener((adapter, view1, position) -> openUserDetails(adapter, view1, position));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Keeps the host context for the later calls that need one.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Posts the user id and copies the returned cowry into cowry and the returned coin into gold
     * in UserManager.
     */
    public void syncUserValue() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());

        RetrofitHelper.getApiService()
                .onSynData(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {
                    @Override
                    public void onSuccess(String msg, UserValueResult.UserValue userValue) {
                        UserManager.get().setCowry(userValue.getCowry());
                        UserManager.get().setGold(userValue.getCoin());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceve(EventBusMode event) {

        // Every EventBusMode reaches both subscriber methods, and this one acts only on code 1,
        // whose object is the user id. All matching rows are switched to contactType 0 and the
        // whole list is redrawn.
        if (event.getCode() == 1) {
            int object = (int) event.getObject();
            List<UserInfoBean> data = adapter.getData();
            for (UserInfoBean datum : data) {
                if (datum.getId() == object) {
                    datum.setContactType(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipUpdate(EventBusMode event) {

        int code = event.getCode();
        // Only code 13 rebuilds the VIP overlay, for example after the user becomes VIP.
        if (code == 13) {
            refreshVipState();
        }

    }
}
