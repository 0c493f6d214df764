/*
 * Shows the signed-in user's followers in a single, unpaged list with an empty-state text, opens a
 * profile on tap, and sends a greeting or opens a chat from a row's child view. Pull-to-refresh
 * and load-more both refetch the whole list and mark that no more data remains. Remark-name
 * changes arrive as a map through the LiveDataCache "remark" key and update the matching row. A
 * successful greeting posts EventBusMode code 1, which onEventReceve here resets to contact type
 * 0. Ids are strings in this list and are parsed to int wherever an int is needed.
 */
package com.velrilix.xunban.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.AttentionAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.bean.msg.ChumResult;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OthersAttontionFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private AttentionAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int initLayout() {
        return R.layout.fragment_my_attontion;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        EventBus.getDefault().register(this);
        // These literal ids are used instead of R constants, so they must match the generated ids
        // of the views inside fragment_my_attontion.
        refreshLayout = rootView.findViewById(2131363096);
        recyclerView = rootView.findViewById(2131363082);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AttentionAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Inflated with no parent; the adapter shows this view whenever its list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
        TextView tvText = emptyView.findViewById(R.id.empty_text_view);
        tvText.setText("暂时没有内容");
        adapter.setEmptyView(emptyView);

        // Neither callback uses paging: both reload the full follower list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadFriends();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadFriends();
            }
        });


        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });

        // Observes with this fragment as the LifecycleOwner, so remark updates are delivered only
        // while it is active and the observer is dropped when it is destroyed.
        LiveDataCache.getInstance()
                .getLiveData("remark", Map.class)
                .observe(this, this::onRemarkChanged);
        loadFriends();
    }

    /**
     * Users with sex code 1 skip the certification check. A non-numeric id makes parseInt throw,
     * and the swallowed exception means nothing opens; unlike the home list, no page number is
     * passed.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChumResult.CommonUser user = (ChumResult.CommonUser) adapter.getItem(position);
        //判断用户是否有认证
        boolean isCertification = UserManager.get().getSex() == 1 || !PopupUtils.needsCertification(getActivity());
        if (!isCertification) {
            return;
        }

        try {
            UserDetailsActivity.start(getActivity(), Integer.parseInt(user.getId()));
        } catch (Exception ignore) {
        }
    }

    /**
     * Unlike the home list's child click, this check keeps the same sex-code-1 exception as the
     * item click.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ChumResult.CommonUser user = (ChumResult.CommonUser) adapter.getItem(position);
        //判断用户是否有认证
        boolean isCertification = UserManager.get().getSex() == 1 || !PopupUtils.needsCertification(getActivity());
        if (!isCertification) {
            return;
        }

        if (user.getContactType() == 1) {
            //判断邀请任务是否有权限
            if (UserManager.get().getSex() == 0 && !SPUtils.getInstance().getBoolean("aid_task", false)) {
                PopupUtils.showAidCallPopup(getContext(), this);
                return;
            }

            //点击打招呼
            MobclickAgent.onEvent(mContext, "event_10005");
            // If the id cannot be parsed, no greeting is sent, although the analytics event above
            // has already been recorded.
            try {
                doStrikeUser(Integer.parseInt(user.getId()), position);
            } catch (Exception ignore) {
            }
        } else {
            // The chat receives the string id unchanged, while the avatar gets the media host
            // prefix when its path does not start with "http".
            IMHelper.toChat(mContext, DeviceInfo.toDisplayName(user.getNickName()), user.getId() + "", user.getHandImg().startsWith("http") ? user.getHandImg() : "http://cos.media.example" + user.getHandImg());
        }
    }

    /**
     * 打招呼
     */
    private void doStrikeUser(int userId, int position) {

        int vipLevel = (int) UserManager.get().getGold();

        // The local gate matches the home list: sex code 1 with no strike cards left and a
        // truncated gold balance under 1 opens the recharge popup instead of sending a request.
        if (UserManager.get().getSex() == 1 && UserManager.get().getStrinkCardNum() <= 0 && vipLevel < 1) {
            Activity act = getActivity();
            PopupUtils.showRechargeTipPopup(act, 1, String.valueOf(userId));
            return;
        }

        IMHelper.doStrike(getActivity(), String.valueOf(userId), "1", new TIMValueCallBack<CommonResult.SweetData>() {
            @Override
            public void onError(int code, String desc) {
                if (code == 1) {
                    Activity act = getActivity();
                    PopupUtils.showRechargeTipPopup(act, 1, String.valueOf(userId));
                } else if ("金币不足".equals(desc)) {
                    Activity act = getActivity();
                    PopupUtils.showRechargeTipPopup(act, 1, String.valueOf(userId));
                } else {
                    PopupUtils.showErrorTip(getActivity(), desc);
                }
            }

            @Override
            public void onSuccess(CommonResult.SweetData json) {
                // The row is read again at the position captured at click time; it is marked as
                // selected, and its parsed id is posted so every subscriber resets that user's
                // contact type.
                ChumResult.CommonUser user = adapter.getItem(position);
                adapter.setSelectedPosition(position);
                EventBus.getDefault().post(new EventBusMode(1, Integer.parseInt(user.getId())));
                //重新更新用户的金币、甜心豆
                refreshUserValue();
                //如果有羞羞卡则删除
                if (UserManager.get().getStrinkCardNum() > 0) {
                    UserManager.get().setStrinkCardNum(UserManager.get().getStrinkCardNum() - 1);
                }
            }
        });
    }

    /**
     * 监听备注名是否修改
     */
    private void onRemarkChanged(Map map) {
        // Ids are compared as strings, and "" + turns otherPartyId into text whether the map holds
        // a number or a string. The loop stops at the first match and refreshes only that one row,
        // with newName cast to String.
        for (ChumResult.CommonUser user : adapter.getData()) {
            if (user.getId().equals("" + map.get("otherPartyId"))) {
                user.settRemarkName((String) map.get("newName"));
                adapter.notifyItemRangeChanged(adapter.getItemPosition(user), 1);
                break;
            }
        }

    }

    /**
     * The follower list returned by the server replaces the adapter contents; a null result
     * installs an empty list so the empty view appears. No-more-data is set on every path because
     * nothing is paged, and an error leaves the current list in place.
     */
    public void loadFriends() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .getChumFriends(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<ChumResult.Res>() {
                    @Override
                    public void onSuccess(String message, ChumResult.Res data) {
                        refreshLayout.finishRefresh();
                        if (data != null) {
                            List<ChumResult.CommonUser> followers = data.getFollowers();
                            adapter.setNewInstance(followers);
                            refreshLayout.setNoMoreData(true);
                        } else {
                            adapter.setNewInstance(new ArrayList<>());
                            refreshLayout.setNoMoreData(true);
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(true);
                    }
                });
    }

    /**
     * 重新更新用户的金币、甜心豆
     */
    public void refreshUserValue() {
        // Stores the returned cowry and coin in UserManager; doStrikeUser truncates that coin
        // value for its balance check.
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
     * Balances the EventBus register in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceve(EventBusMode event) {
        // Rows hold string ids, so the int from the event is turned into text before the
        // comparison; all matching rows are reset, and then the whole list is redrawn.
        if (event.getCode() == 1) {
            int id = (int) event.getObject();
            for (ChumResult.CommonUser userInfoBean : adapter.getData()) {
                if (userInfoBean.getId().equals("" + id)) {
                    userInfoBean.setContactType(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
