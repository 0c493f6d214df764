/*
 * Shows a paged, pull-to-refresh list of recommended users of the opposite sex code to the
 * signed-in user, and lets the viewer open a profile, send a greeting or open a chat. The page
 * counter and the seen-id list are shared by the refresh listener, loadRecommendList and its
 * callbacks: refresh clears both and reloads page 1, while load-more appends only users not yet
 * shown. A successful greeting posts an EventBusMode with code 1, which onEventReceve uses to set
 * that user's contact type to 0, and then resyncs the coin balances. The video cache follows the
 * fragment's pause, resume and view destruction.
 */
package com.velrilix.xunban.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.home.RecommendAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.home.UserInfoBean;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.helper.videocache.VideoCacheManager;
import com.velrilix.xunban.helper.videocache.VideoRvPreload;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.view.task.NoviceTaskHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecommendFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private RecommendAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 记录已经看过的用户ID
     */
    private List<Integer> seenUserIds = new ArrayList<>();

    /**
     * One-based page number. Load-more bumps it before the request, and onError rolls it back, so
     * a failed page is asked for again on the next load-more.
     */
    private int page = 1;

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_recommend;
    }

    /**
     * 过滤掉已经看过的用户数据
     */
    private List<UserInfoBean> filterNewUsers(List<UserInfoBean> datas) {
        // Keeps the first occurrence of each id in input order and records every kept id, so
        // repeats inside one response are dropped too; e.g. ids [3,5,3] with {5} already seen give
        // [3], and the seen list becomes {5,3}. A null input returns an empty list and leaves the
        // seen list unchanged.
        List<UserInfoBean> filteredList = new ArrayList<>();
        if (datas == null) {
            return filteredList;
        }
        for (UserInfoBean userInfo : datas) {
            if (!seenUserIds.contains(userInfo.getId())) {
                filteredList.add(userInfo);
                seenUserIds.add(userInfo.getId()); // 将该用户ID添加到已处理列表中
            }
        }
        return filteredList;
    }

    /**
     * Registers with EventBus before anything else, balanced by the unregister in onDestroyView;
     * the adapter must exist before NoviceTaskHelper.showTaskHeader, which is handed the adapter.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        EventBus.getDefault().register(this);
        refreshLayout = rootView.findViewById(R.id.sfl_platform);
        recyclerView = rootView.findViewById(R.id.rv_user_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecommendAdapter(getContext(), R.layout.item_recommend_layout);
        recyclerView.setAdapter(adapter);
        NoviceTaskHelper.showTaskHeader(getContext(), adapter, this);
        VideoRvPreload preload = new VideoRvPreload(5);
        recyclerView.addOnScrollListener(preload);
        // The first load passes false, so the scheduler helper receives true; pull-triggered loads
        // pass true and it receives false.
        loadRecommendList(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // The seen ids must be cleared before page 1 is requested again, or every user
                // already shown would be filtered out and the refreshed list would come back
                // empty.
                seenUserIds.clear();
                page = 1;
                loadRecommendList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The counter is bumped before the request, so the request body already carries
                // the next page number.
                page++;
                loadRecommendList(true);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    /**
     * Users with sex code 1 skip the certification check; anyone else goes on only when
     * needsCertification returns false. The current page number is passed to the details screen
     * together with the user id.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserInfoBean user = this.adapter.getItem(position);
        //判断用户是否有认证
        boolean isCertification = UserManager.get().getSex() == 1 || !PopupUtils.needsCertification(getActivity());
        if (!isCertification) {
            return;
        }
        UserDetailsActivity.start(mContext, user.getId(), page);
    }

    /**
     * Unlike the item click, this check has no sex-code exception. Contact type 1 leads to a
     * greeting, and any other value opens a chat with the user's avatar, prefixed with the media
     * host when the path does not start with "http".
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //判断用户是否有认证
        if (PopupUtils.needsCertification(getActivity())){
            return;
        }
        UserInfoBean user = this.adapter.getItem(position);
        if (user.getContactType() == 1) {
            //判断邀请任务是否有权限
            if (UserManager.get().getSex() == 0 && !SPUtils.getInstance().getBoolean("aid_task", false)) {
                PopupUtils.showAidCallPopup(getContext(), this);
                return;
            }

            //点击打招呼
            MobclickAgent.onEvent(mContext, "event_10005");
            doStrikeUser(user, position);
        } else {
            IMHelper.toChat(mContext, DeviceInfo.toDisplayName(user.getNickName()), user.getId() + "", user.getHandImg().startsWith("http") ? user.getHandImg() : "http://cos.media.example" + user.getHandImg());
        }

    }

    /**
     * 打招呼
     */
    private void doStrikeUser(UserInfoBean user, int position) {

        // The gold balance is truncated toward zero, so any balance below 1 counts as 0 in the
        // check below.
        int vipLevel = (int) UserManager.get().getGold();

        // Only sex code 1 is gated locally: with no strike cards left and a truncated balance
        // under 1, the recharge popup opens and no request is sent.
        if (UserManager.get().getSex() == 1 && UserManager.get().getStrinkCardNum() <= 0 && vipLevel < 1) {
            Activity act = getActivity();
            PopupUtils.showRechargeTipPopup(act, 1, String.valueOf(user.getId()));
            return;
        }

        IMHelper.doStrike(getActivity(), String.valueOf(user.getId()), "1", new TIMValueCallBack<CommonResult.SweetData>() {
            @Override
            public void onError(int code, String desc) {
                // Error code 1 and the description "金币不足" both open the same recharge popup; any
                // other failure shows its description as an error tip.
                if (code == 1) {
                    Activity act = getActivity();
                    PopupUtils.showRechargeTipPopup(act, 1, String.valueOf(user.getId()));
                } else if ("金币不足".equals(desc)) {
                    Activity act = getActivity();
                    PopupUtils.showRechargeTipPopup(act, 1, String.valueOf(user.getId()));
                } else {
                    PopupUtils.showErrorTip(getActivity(), desc);
                }
            }

            @Override
            public void onSuccess(CommonResult.SweetData json) {
                // A refresh may have replaced the list while the request was pending, so the user
                // is looked up by object rather than by the clicked position; if the user is gone,
                // nothing below runs, including the balance resync and the card decrement.
                if (!adapter.getData().contains(user)) {
                    return;
                }
                adapter.setPlayingPosition(adapter.getItemPosition(user));
                // onEventReceve in this fragment receives the post and resets the user's contact
                // type, so the row's button switches to chat.
                EventBus.getDefault().post(new EventBusMode(1, user.getId()));
                //重新更新用户的金币、甜心豆
                refreshUserValue();
                //如果有羞羞卡则删除
                if (UserManager.get().getStrinkCardNum() > 0) {
                    // The card count is lowered only after the server accepted the greeting, and
                    // the guard keeps it from going below zero.
                    UserManager.get().setStrinkCardNum(UserManager.get().getStrinkCardNum() - 1);
                }
            }
        });
    }


    /**
     * The request carries the page, the opposite sex code ("0" when the user's own code is 1,
     * otherwise "1"), the user id and a fixed identification of 9.
     */
    private void loadRecommendList(boolean isLoading) {
        JSONObject object = new JSONObject();
        object.put("page", page);
        if (UserManager.get().getSex() == 1) {
            object.put("sex", "0");
        } else {
            object.put("sex", "1");
        }
        object.put("userId", UserManager.get().getId());
        object.put("identification", 9);
        RetrofitHelper.getApiService().getHomeRecommend(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, !isLoading, ""))
                .subscribe(new ResponseObserver<List<UserInfoBean>>() {
                    @Override
                    public void onError(String reason) {
                        // Both branches reset no-more-data to false, so load-more stays available
                        // after a failure.
                        if (page == 1) {
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishLoadMore();
                            page--;
                        }
                        ToastUtil.toastShortMessage(reason);
                    }

                    @Override
                    public void onSuccess(String message, List<UserInfoBean> datas) {
                        //打印用户信息看看是否在线
                        if (datas != null) {
                            for (UserInfoBean userInfoBean : datas) {
                                Log.d("用户是否在线", userInfoBean.getNickName() + "-----" + userInfoBean.getIsOnline());
                            }
                        }
                        if (adapter == null) {
                            return;
                        }
                        // Page 1 replaces the whole list with the filtered data, which is empty
                        // for a null response. A later non-empty page appends only unseen users,
                        // even if none remain, and keeps load-more open.
                        if (page == 1) {
                            adapter.setList(filterNewUsers(datas));
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishRefresh();
                        } else if (datas != null && !datas.isEmpty()) {

                            adapter.addData(filterNewUsers(datas));
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishLoadMore();
                        } else {
                            // An empty or null later page switches the footer to no-more-data;
                            // page keeps its bumped value until a refresh resets it.
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 重新更新用户的金币、甜心豆
     */
    public void refreshUserValue() {
        // Posts the user id to the sync endpoint and stores the returned cowry and coin in
        // UserManager; doStrikeUser reads that coin value as its gold balance.
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().onSynData(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {
                    @Override
                    public void onSuccess(String message, UserValueResult.UserValue mine) {
                        UserManager.get().setCowry(mine.getCowry());
                        UserManager.get().setGold(mine.getCoin());
                    }

                    @Override
                    public void onError(String reason) {
                        ToastUtil.toastShortMessage(reason);
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The unregister balances the register in initView, so events stop reaching a fragment whose
     * views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VideoCacheManager.getInstance().onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // The cache is paused before the superclass pause runs, and it is resumed before the
        // superclass resume in onResume.
        VideoCacheManager.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        VideoCacheManager.getInstance().onResume();
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceve(EventBusMode event) {
        // Code 1 carries the id of a greeted user; the object must be an Integer for the int cast
        // to succeed. Every matching row gets contact type 0, and then the whole list is redrawn.
        if (event.getCode() == 1) {
            int id = (int) event.getObject();
            for (UserInfoBean userInfoBean : adapter.getData()) {
                if (userInfoBean.getId() == id) {
                    userInfoBean.setContactType(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
