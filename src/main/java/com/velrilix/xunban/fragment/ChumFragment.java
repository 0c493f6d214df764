/*
 * Shows the user's list of "chum" partners from the server, split into online and offline entries,
 * and falls back to a recommendation list when the chosen list is empty or the request fails.
 * initView binds the views and starts loadChumFriends. A successful load feeds splitAndSortUsers,
 * which either fills the chum adapter or calls loadRecommendList; both paths end the
 * pull-to-refresh animations. Tapping a recommended user's button runs a chain of requests that
 * depends on the user's sex. One path goes checkBlackList → checkCostThenAccost →
 * fetchSweetAndDecide → dialog or video call; the other sends a strike or opens chat. The fields
 * onlineOnly, the cached lists, loveListLoaded and firstStrikeFlag carry state between these
 * callbacks and the lifecycle methods.
 */
package com.velrilix.xunban.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.R;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.activity.IDCardVerificationNewActivity;
import com.velrilix.xunban.activity.RealAuthActivity;
import com.velrilix.xunban.adapter.msg.ChumAdapter;
import com.velrilix.xunban.adapter.msg.ChumRecommendAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.BlackAndTeenagerListBean;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.UserConfig;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.bean.msg.ChumResult;
import com.velrilix.xunban.bean.msg.RecommendListBean;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.view.SweetDialogPopup;
import com.velrilix.xunban.view.recycle.SwipeItemLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Two refresh layouts share one screen area. splitAndSortUsers, loadRecommendList and the online
 * switch toggle their visibility so that only one of them is shown at a time.
 */
public class ChumFragment extends BaseFragment {
    /**
     * These view references are null until initView runs. That is why onResume and
     * setUserVisibleHint null-check tipLayout and recommendRefreshLayout before touching them.
     */
    SmartRefreshLayout chumRefreshLayout;
    SmartRefreshLayout recommendRefreshLayout;
    RecyclerView chumRecycler;
    RecyclerView recommendRecycler;
    Switch onlineSwitch;
    LinearLayout tipLayout;
    Button realAuthButton;
    TextView tipText;
    private ChumAdapter chumAdapter;
    private ChumRecommendAdapter recommendAdapter;
    /**
     * Mirrors the online switch. It decides which cached list splitAndSortUsers displays and which
     * empty-state text updateEmptyView shows.
     */
    private boolean onlineOnly;
    /**
     * Rebuilt on every successful load. allChumUsers holds the online users first, then the
     * offline ones. The switch reuses these caches without a network call while they are
     * non-empty.
     */
    private List<ChumResult.CommonUser> allChumUsers;
    private List<ChumResult.CommonUser> onlineChumUsers;
    /**
     * Tag used for the visibility log in setUserVisibleHint.
     */
    private static String logTag = ChumFragment.class.getSimpleName();

    /**
     * Chooses the verification step from two UserManager flags. If identification is 0, it opens
     * RealAuthActivity. Otherwise, isRealName 1 or 2 only shows a toast, and any other value opens
     * the ID card screen. The fast-click guard drops repeated taps, and the View argument exists
     * only to fit the click listener method reference.
     */
    private void goRealAuth(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (UserManager.get().getIdentification() == 0) {
            startActivity(new Intent(getContext(), RealAuthActivity.class));
        } else if (UserManager.get().getIsRealName() == 1) {
            ToastUtil.toastShortMessage("实名认证已通过,无需重新认证！");
        } else if (UserManager.get().getIsRealName() == 2) {
            ToastUtil.toastShortMessage("提醒: 认证中,请等待管理员审核");
        } else {
            startActivity(new Intent(getContext(), IDCardVerificationNewActivity.class));
        }
    }

    /**
     * Set in onPause and consumed in onResume, so a reload happens at most once per pause/resume
     * cycle.
     */
    private boolean needReloadOnResume;
    private List<RecommendListBean> recommendList;
    private TextView emptyText;
    /**
     * True while the recommendation list or an empty chum state is showing. onResume and
     * setUserVisibleHint only auto-refresh while it is true. updateEmptyView clears it once real
     * chums are displayed.
     */
    private boolean loveListLoaded;

    /**
     * Posts userId and sex as a form map to the second API service. The error path returns to the
     * chum layout, while the success path switches to the recommendation layout. Both paths end
     * the refresh animation.
     */
    private void loadRecommendList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("sex", UserManager.get().getSex());
        RetrofitHelper.getApiService_2().getRecommendList(
                        map).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<List<RecommendListBean>>() {

                    @Override
                    public void onError(String err) {
                        chumRefreshLayout.setVisibility(View.VISIBLE);
                        recommendRefreshLayout.setVisibility(View.GONE);
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(String msg, List<RecommendListBean> result) {
                        chumRefreshLayout.setVisibility(View.GONE);
                        recommendRefreshLayout.setVisibility(View.VISIBLE);
                        loveListLoaded = true;
                        // A fresh list is built on every success. A null result leaves it empty
                        // rather than passing null to the adapter.
                        recommendList = new ArrayList<>();
                        if (result != null) recommendList.addAll(result);
                        recommendAdapter.setList(recommendList);
                        // Passing null takes the empty branch, so the empty text becomes visible
                        // above the recommendations and loveListLoaded stays true.
                        updateEmptyView(null);
                        finishRefresh();
                    }


                });
    }

    /**
     * A non-empty list hides the empty text and clears loveListLoaded. A null or empty list shows
     * the text, with wording chosen by onlineOnly, and sets loveListLoaded.
     */
    private void updateEmptyView(List<ChumResult.CommonUser> chumFriends) {
        if (chumFriends != null&&!chumFriends.isEmpty()) {
            emptyText.setVisibility(View.GONE);
            loveListLoaded = false;
        } else {
            emptyText.setVisibility(View.VISIBLE);
            loveListLoaded = true;

            if (onlineOnly) {
                emptyText.setText("当前暂无在线的恋人呦～快去和心仪的Ta聊聊吧");
            } else {
                emptyText.setText("当前暂无亲密度≥1的恋人，快看看在线的Ta～");
            }
        }
    }

    /**
     * Both popup buttons open a chat with the recommended user; onClose passes an extra true flag
     * to IMHelper.toChat. Back presses and outside touches are disabled, so the user must press
     * one of the two buttons. fetchSweetAndDecide passes tag 0 and its position argument as
     * dialogTag.
     */
    private void showSweetDialog(int tag, int dialogTag, RecommendListBean item) {
        SweetDialogPopup selectLabelPopup = new SweetDialogPopup(getContext(), tag, dialogTag);
        selectLabelPopup.setListener(new SweetDialogPopup.DialogListener() {
            @Override
            public void onConfirm() {
                // The bean's head-image path is appended to a fixed image host without checking
                // for an existing scheme, unlike the click handlers below.
                IMHelper.toChat(getContext(),
                        DeviceInfo.toDisplayName(item.gettNickName()),
                        item.gettUserId() + "",
                        "http://cos.images.example" + item.gettHandImg()
                );
            }

            @Override
            public void onClose() {
                IMHelper.toChat(getContext(),
                        DeviceInfo.toDisplayName(item.gettNickName()),
                        item.gettUserId() + "",
                        "http://cos.images.example" + item.gettHandImg(), true
                );
            }


        });
        new XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(selectLabelPopup)
                .show();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        chumRefreshLayout = view.findViewById(R.id.chumRefreshLayout);
        recommendRefreshLayout = view.findViewById(R.id.recommendRefreshLayout);
        chumRecycler = view.findViewById(R.id.chumRecycler);
        recommendRecycler = view.findViewById(R.id.recommendRecycler);
        emptyText = view.findViewById(R.id.emptyText);
        onlineSwitch = view.findViewById(R.id.onlineSwitch);
        tipLayout = view.findViewById(R.id.tip_layout);
        realAuthButton = view.findViewById(R.id.btn_real_auth);
        tipText = view.findViewById(R.id.tipText);
        // The recommendation list is loaded in one request, so paging is turned off.
        recommendRefreshLayout.setEnableLoadMore(false);


        // Both layouts reload through loadChumFriends. Pulling on the recommendation list can
        // therefore switch back to the chum list once chums exist.
        chumRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadChumFriends();
        });
        recommendRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadChumFriends();
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Lets rows open their swipe menus; the same listener is added to the recommendation list.
        chumRecycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        chumRecycler.setLayoutManager(linearLayoutManager);
        chumAdapter = new ChumAdapter(R.layout.item_couple_friend_list);
        chumRecycler.setAdapter(chumAdapter);
        // The success path of this load can reach loadRecommendList, which uses recommendAdapter.
        // The response comes back through RxUtil's scheduler composition, and recommendAdapter is
        // created a few lines below.
        loadChumFriends();

        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(getContext());
        recommendRecycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        recommendRecycler.setLayoutManager(recommendLayoutManager);
        recommendAdapter = new ChumRecommendAdapter(getContext(), R.layout.item_couple_reccommend_list);
        recommendRecycler.setAdapter(recommendAdapter);
        // The locally known blacklist blocks the chat. Head images that already start with "http"
        // are used as-is; others get the fixed host prefix.
        chumAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ChumResult.CommonUser item = chumAdapter.getItem(position);
            if (ConversationManager.getInstance().isBackList(item.getId() + "")) {
                ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
                return;
            }
            IMHelper.toChat(mContext,
                    DeviceInfo.toDisplayName(item.getNickName()),
                    item.getId(),
                    item.getHandImg().startsWith("http") ? item.getHandImg() : "http://cos.images.example" + item.getHandImg()
            );
        });
        // Runs the certification gate first, then the local blacklist check, and only then opens
        // the user details screen.
        recommendAdapter.setOnItemClickListener((adapter, view1, position) -> {
            RecommendListBean item = recommendAdapter.getItem(position);
            //才女申请认证 去认证
            if (PopupUtils.needsCertification(getActivity())) return;
            if (ConversationManager.getInstance().isBackList(item.gettUserId() + "")) {
                ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
                return;
            }
            UserDetailsActivity.start(mContext, item.gettUserId());
        });

        // When sex is 0, an accostStatus of 0 means no strike has been sent yet. In that case the
        // aid popup is shown until the "aid_task" preference is true, after which a strike is
        // sent. Any other status opens chat directly. Every other sex value goes through the
        // server-side blacklist chain.
        recommendAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            RecommendListBean item = recommendAdapter.getItem(position);

            //才女申请认证 去认证
            if (PopupUtils.needsCertification(getActivity())) return;

            if (UserManager.get().getSex() == 0) {
                if (item.getAccostStatus() == 0) {
                    if (UserManager.get().getSex() == 0 && !SPUtils.getInstance().getBoolean("aid_task", false)) {

                        PopupUtils.showAidCallPopup(getContext(), this);

                    } else {
                        sendStrike(item.gettUserId(), position);
                    }
                } else {
                    IMHelper.toChat(mContext,
                            DeviceInfo.toDisplayName(item.gettNickName()),
                            item.gettUserId() + "",
                            item.gettHandImg().startsWith("http") ? item.gettHandImg() : "http://cos.images.example" + item.gettHandImg()
                    );
                }
            } else {
                checkBlackList(item);

            }
        });

        // Each branch reuses its cache when it is non-empty and otherwise reloads from the server.
        // Only the unchecked branch forces the chum layout visible before swapping the list.
        onlineSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                onlineOnly = true;
                if (onlineChumUsers != null && !onlineChumUsers.isEmpty()) {
                    chumAdapter.setList(onlineChumUsers);
                    chumAdapter.notifyDataSetChanged();
                    updateEmptyView(onlineChumUsers);

                } else {
                    loadChumFriends();
                }
            } else {
                onlineOnly = false;
                if (allChumUsers != null && !allChumUsers.isEmpty()) {
                    chumRefreshLayout.setVisibility(View.VISIBLE);
                    recommendRefreshLayout.setVisibility(View.GONE);
                    chumAdapter.setList(allChumUsers);
                    chumAdapter.notifyDataSetChanged();
                    updateEmptyView(allChumUsers);
                } else {
                    loadChumFriends();
                }
            }
        });

        // Expects a map with an int "otherPartyId" and a String "newName". It matches the first
        // chum whose string id equals that number, updates the remark, and redraws just that row.
        LiveDataCache.getInstance().getLiveData("remark", Map.class).observe(this, map -> {
            int otherPartyId = (int) map.get("otherPartyId");
            for (ChumResult.CommonUser cp : chumAdapter.getData()) {
                if (cp.getId().equals(otherPartyId + "")) {
                    cp.settRemarkName((String) map.get("newName"));
                    chumAdapter.notifyItemRangeChanged(chumAdapter.getItemPosition(cp), 1);
                    break;
                }
            }
        });

        // The payload is ignored; the event only sets firstStrikeFlag, which onPause reads.
        LiveDataCache.getInstance().getLiveData("frist_strike", String.class).observe(this, data -> {
            onFirstStrike(data);
        });

        // Users with sex 1 never see the verification tip.
        if (UserManager.get().getSex() == 1) return;
        //未完成认证时展示认证提示
        if (UserManager.get().getIdentification() == 0 ||
                UserManager.get().getIsRealName() == 0) {
            tipText.setText(Html.fromHtml("恋人列表展示和您亲密度高于1℃的心仪异性，完成认证操作，即可与异性联系，<font color='#1677FF'>曝光量提升300%</font>"));
            tipLayout.setVisibility(View.VISIBLE);
            realAuthButton.setOnClickListener(this::goRealAuth);
            // Clears any listener on the whole tip area, so only the button starts verification.
            tipLayout.setOnClickListener(null);
        }

    }

    /**
     * Expects a non-null list; loadChumFriends only calls it with a non-empty one. Users with
     * isOnline == 1 go to the online group and all others to the offline group. Each group is
     * sorted by sweetValue in descending order, and Collections.sort is stable, so ties keep the
     * server's order. Example: online users with values 2.0 and 5.0 plus an offline user with 9.0
     * give [5.0, 2.0, 9.0], because online users come first whatever their value.
     */
    private void splitAndSortUsers(List<ChumResult.CommonUser> chumFriends) {
        allChumUsers = new ArrayList<>();
        onlineChumUsers = new ArrayList<>();
        List<ChumResult.CommonUser> offlineChumUsers = new ArrayList<>();
        // 拆分列表并排序
        for (ChumResult.CommonUser user : chumFriends) {
            if(user.getIsOnline()==1){
                onlineChumUsers.add(user);
            }else{
                offlineChumUsers.add(user);
            }
        }
        // 对在线和非在线用户列表进行排序
        Collections.sort(onlineChumUsers, new Comparator<ChumResult.CommonUser>() {
            @Override
            public int compare(ChumResult.CommonUser user1, ChumResult.CommonUser user2) {
                if (user1.getSweetValue() > user2.getSweetValue()) {
                    return -1;
                } else if (user1.getSweetValue() == user2.getSweetValue()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        Collections.sort(offlineChumUsers, new Comparator<ChumResult.CommonUser>() {
            @Override
            public int compare(ChumResult.CommonUser user1, ChumResult.CommonUser user2) {
                if (user1.getSweetValue() > user2.getSweetValue()) {
                    return -1;
                } else if (user1.getSweetValue() == user2.getSweetValue()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        allChumUsers.addAll(onlineChumUsers);
        allChumUsers.addAll(offlineChumUsers);
        // Example: with onlineOnly set and every chum offline, onlineChumUsers is empty. The
        // recommendation list is then loaded even though allChumUsers has entries.
        if (!onlineOnly) {
            if (allChumUsers != null&&!allChumUsers.isEmpty()) {
                chumRefreshLayout.setVisibility(View.VISIBLE);
                recommendRefreshLayout.setVisibility(View.GONE);
                // updateEmptyView then sees a non-empty list, keeps the text hidden and clears
                // loveListLoaded.
                emptyText.setVisibility(View.GONE);
                chumAdapter.setList(allChumUsers);
                updateEmptyView(allChumUsers);
            } else {
                loadRecommendList();
            }
        } else {
            if (onlineChumUsers != null&&!onlineChumUsers.isEmpty()) {
                chumRefreshLayout.setVisibility(View.VISIBLE);
                recommendRefreshLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                chumAdapter.setList(onlineChumUsers);
                updateEmptyView(onlineChumUsers);
            } else {
                loadRecommendList();
            }
        }
        // Also runs when loadRecommendList has just been started; that request ends the refresh
        // again when it completes.
        finishRefresh();
    }

    /** Ends the pull-to-refresh animation on both lists once a load has finished. */
    private void finishRefresh() {
        chumRefreshLayout.finishRefresh();
        recommendRefreshLayout.finishRefresh();
    }

    /**
     * Posts a JSON body containing userId. An empty or missing sweets list falls back to
     * recommendations, and so does a failed request.
     */
    public void loadChumFriends() {
        JSONObject param = new JSONObject();
        param.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getChumFriends(IdeaApi.getRequestBody(param.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<ChumResult.Res>() {

                    @Override
                    public void onSuccess(String msg, ChumResult.Res entity) {
                        if (entity.getSweets() != null&&!entity.getSweets().isEmpty()) {
                            splitAndSortUsers(entity.getSweets());
                        } else {
                            loadRecommendList();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        loadRecommendList();
                        finishRefresh();
                    }
                });
    }

    /**
     * 查询用户数据
     */
    public void syncUserValue() {
        JSONObject param = new JSONObject();//创建json对象
        param.put("userId", UserManager.get().getId());
        // Only UserManager is updated. sendStrike reads the refreshed gold on the next strike.
        RetrofitHelper.getApiService().onSynData(IdeaApi.getRequestBody(param.toJSONString())).compose(RxUtil.rxSchedulerHelper(this, false, "")).subscribe(new ResponseObserver<UserValueResult.UserValue>() {

            @Override
            public void onError(String err) {
                ToastUtil.toastShortMessage(err);
            }

            @Override
            public void onSuccess(String msg, UserValueResult.UserValue result) {
                UserManager.get().setCowry(result.getCowry());//当前持有贝壳
                UserManager.get().setGold(result.getCoin());//当前钱包余额
            }
        });
    }

    /**
     * The local blacklist check avoids a network call. The server then reports whether the other
     * party has blocked this user; isBlack 0 continues to checkCostThenAccost. Errors appear as a
     * centered toast.
     */
    private void checkBlackList(RecommendListBean item) {
        if (ConversationManager.getInstance().isBackList(item.gettUserId() + "")) {
            ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("otherPartyId", item.gettUserId());
        RetrofitHelper.getApiService_2().checkBlackListNew(
                        map).compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<BlackAndTeenagerListBean>() {
                    @Override
                    public void onError(String err) {
                        ToastUtil.toastCenterMessage(err);
                    }

                    @Override
                    public void onSuccess(String msg, BlackAndTeenagerListBean result) {
                        if (result.isBlack() == 0) {
                            checkCostThenAccost(item);
                        } else {
                            ToastUtil.toastShortMessage("对方已将您拉黑，不能操作！");
                        }
                    }



                });
    }

    /**
     * Fetches the call configuration for the pair of users. For sex 1, the call is blocked with
     * recharge popup type 3 when gold is below videoFee and no video card is left. Example: gold
     * 10, fee 20, 0 cards shows the popup, while 1 card proceeds. Sex 1 continues with 0 and sex 0
     * with 1; other values and errors do nothing.
     */
    private void checkCostThenAccost(RecommendListBean item) {
        JSONObject param = new JSONObject();
        param.put("userId", UserManager.get().getId());
        param.put("oppositeId", item.gettUserId());
        RetrofitHelper.getApiService().getUserConfign(IdeaApi.getRequestBody(param.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserConfig>() {
                    @Override
                    public void onSuccess(String msg, UserConfig result) {
                        if (UserManager.get().getSex() == 1) {
                            // 金币不够视频费用且没有视频卡时提示充值
                            if (UserManager.get().getGold() < result.getVideoFee() && UserManager.get().getVideoCardNum() <= 0) {
                                PopupUtils.showRechargeTipPopup(getContext(), 3, "" + item.gettUserId());
                                return;
                            }
                            fetchSweetAndDecide(item, 0);
                        } else if (UserManager.get().getSex() == 0) {
                            fetchSweetAndDecide(item, 1);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }


    /**
     * Requests the microphone and camera together. Only a grant starts the video call, using the
     * raw head-image path and fixed arguments 1 and 2; a denial does nothing.
     */
    private void requestVideoCall(RecommendListBean item) {
        PermissionHelper.requestPermissionsSafely(getActivity(), new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                if(granted){
                    IMHelper.toChatVideoCall(getContext(),
                            DeviceInfo.toDisplayName(item.gettNickName()),
                            item.gettUserId() + "",
                            item.gettHandImg(), 1, 2);
                }
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        );
    }

    /**
     * Set by the "frist_strike" LiveData event and cleared in onPause. It suppresses the next
     * resume reload.
     */
    private boolean firstStrikeFlag;

    private void onFirstStrike(String data) {
        firstStrikeFlag = true;
    }


    /**
     * The position argument is the sex-based value from checkCostThenAccost, not a list index; it
     * is forwarded to the dialog. The threshold is 0.5 for sex 0 and 0.2 otherwise. Example: for
     * sex 1, a value of 0.1 shows the dialog and 0.3 requests the call. Errors are ignored.
     */
    private void fetchSweetAndDecide(RecommendListBean item, int position) {

        JSONObject param = new JSONObject();
        param.put("oppositeId", item.gettUserId());
        param.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getSweetData(IdeaApi.getRequestBody(param.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String msg, CommonResult.SweetData result) {
                        double sweetMinVal = 0;
                        if (UserManager.get().getSex() == 0) {
                            sweetMinVal = 0.5;
                        } else {
                            sweetMinVal = 0.2;
                        }
                        if (result.getSweetValue() < sweetMinVal) {
                            showSweetDialog(0, position, item);
                        } else {
                            requestVideoCall(item);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }


    private void sendStrike(int userId, int position) {

        // Gold is truncated to an int, so 0.9 becomes 0 and counts as below 1 in the check that
        // follows.
        int gold = (int) UserManager.get().getGold();

        // For sex 1, having neither strike cards nor whole gold shows recharge popup type 1 before
        // any request is made.
        if (UserManager.get().getSex() == 1 && UserManager.get().getStrinkCardNum() <= 0 && gold < 1) {
            PopupUtils.showRechargeTipPopup(getActivity(), 1, String.valueOf(userId));
            return;
        }
        IMHelper.doStrike(getActivity(),
                String.valueOf(userId), "1",
                new TIMValueCallBack<CommonResult.SweetData>() {
                    @Override
                    public void onError(int code, String desc) {
                        // Error code 1 and one specific server message both lead to the recharge
                        // popup; any other description is shown as an error tip.
                        if (code == 1) {
                            PopupUtils.showRechargeTipPopup(getActivity(), 1, String.valueOf(userId));
                        } else if ("金币不足".equals(desc)) {
                            PopupUtils.showRechargeTipPopup(getActivity(), 1, String.valueOf(userId));
                        } else {
                            PopupUtils.showErrorTip(getActivity(), desc);
                        }
                    }

                    @Override
                    public void onSuccess(CommonResult.SweetData result) {
                        // Uses the position captured at click time. The item is marked as accosted
                        // and selected, and an EventBusMode(1, userId) is posted to other
                        // subscribers. The balance is then re-synced, and the local strike card
                        // count is decremented only while it is above zero.
                        RecommendListBean item = recommendAdapter.getItem(position);
                        recommendAdapter.setSelectedPosition(position);
                        item.setAccostStatus(1);
                        recommendAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusMode(1, item.gettUserId()));
                        syncUserValue();
                        if (UserManager.get().getStrinkCardNum() > 0) {
                            UserManager.get().setStrinkCardNum(UserManager.get().getStrinkCardNum() - 1);
                        }
                    }

                });
    }

    /**
     * A first-strike event since the last pause skips exactly one reload. The flag is then
     * cleared, so later pauses reload again.
     */
    @Override
    public void onPause() {
        super.onPause();
        needReloadOnResume = !firstStrikeFlag;
        firstStrikeFlag = false;
    }

    /**
     * autoRefresh fires the refresh listener, which calls loadChumFriends. This happens only when
     * the recommendation or empty state was showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needReloadOnResume && loveListLoaded) {
            recommendRefreshLayout.autoRefresh();
            needReloadOnResume = false;
        }
        // Hides the tip after verification completes elsewhere; the same check is repeated in
        // setUserVisibleHint.
        if (tipLayout != null && tipLayout.getVisibility() == View.VISIBLE && UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1) {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_chum;
    }

    /**
     * May run before initView, hence the null checks. Every time the page becomes visible while
     * loveListLoaded is true, it triggers a reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.dTag(logTag, isVisibleToUser+"---isLoveDataList:"+loveListLoaded);
        if (isVisibleToUser && recommendRefreshLayout != null && loveListLoaded) {
            recommendRefreshLayout.autoRefresh();
        }
        if (tipLayout != null && tipLayout.getVisibility() == View.VISIBLE && UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1) {
            tipLayout.setVisibility(View.GONE);
        }
    }


}
