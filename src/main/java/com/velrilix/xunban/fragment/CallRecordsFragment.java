/*
 * Shows the user's past audio and video calls in a paged pull-to-refresh list, and switches to a
 * separate recommend list when the first page of records comes back empty or fails. Tapping a row
 * in either list opens that user's details. Tapping a child view starts a chain of checks before a
 * call: local blacklist, server blacklist, fee lookup, balance or card check, sweet value check,
 * then a permission request. For users with sex 0, the recommend list sends a strike instead while
 * the item is not yet accosted. pageNum and callRecords are shared by the loaders, the refresh
 * listeners and the lifecycle hooks, which auto-refresh when no records are held.
 */
package com.velrilix.xunban.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.R;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.activity.IDCardVerificationNewActivity;
import com.velrilix.xunban.activity.RealAuthActivity;
import com.velrilix.xunban.adapter.msg.CallRecordsAdapter;
import com.velrilix.xunban.adapter.msg.ChumRecommendAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.BlackAndTeenagerListBean;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.UserConfig;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.bean.msg.CallRecordBean;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CallRecordsFragment extends BaseFragment {
    /**
     * Tag used only for the visibility log in setUserVisibleHint.
     */
    private static String logTag = CallRecordsFragment.class.getSimpleName();
    SmartRefreshLayout recordRefreshLayout;
    RecyclerView recordRecycler;

    SmartRefreshLayout recommendRefreshLayout;
    RecyclerView recommendRecycler;
    LinearLayout authTipLayout;
    TextView tipText;
    Button authButton;
    private ChumRecommendAdapter recommendAdapter;
    private List<RecommendListBean> recommendList;
    private LinearLayout emptyRecommendLayout;
    private CallRecordsAdapter callRecordsAdapter;
    /**
     * Set by the "frist_strike" LiveData channel. onPause reads it and then clears it, so it only
     * affects the next pause.
     */
    private boolean firstStrike;
    /**
     * Computed in onPause and consumed in onResume to decide whether to auto-refresh when no call
     * records are held.
     */
    private boolean needRefreshOnResume;
    /**
     * Starting values only. fetchFeeAndCall overwrites voiceFee or videoFee from the server before
     * either one is passed on.
     */
    private int voiceFee = 30;
    private int videoFee = 50;
    /**
     * One-based page sent to getRecord. A refresh resets it to 1, load more increments it, and a
     * failed later page decrements it again.
     */
    private int pageNum = 1;
    /**
     * Holds the last stored raw list from getRecord. It may be null. onResume, setUserVisibleHint
     * and updateRemarkName treat null or empty as "no records".
     */
    private List callRecords = new ArrayList();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recordRefreshLayout = view.findViewById(R.id.refresh_records);
        recommendRefreshLayout = view.findViewById(R.id.refresh_recommend);
        emptyRecommendLayout = view.findViewById(R.id.layout_empty_verify);
        recordRecycler = view.findViewById(R.id.recycler_records);
        recommendRecycler = view.findViewById(R.id.recycler_recommend);
        authTipLayout = view.findViewById(R.id.tip_auth_layout);
        authButton = view.findViewById(R.id.button_auth);
        tipText = view.findViewById(R.id.text_tip_content);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Lets the swipe rows of SwipeItemLayout react to horizontal drags inside this
        // RecyclerView.
        recordRecycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        recordRecycler.setLayoutManager(manager);
        callRecordsAdapter = new CallRecordsAdapter(R.layout.item_call_records);
        recordRecycler.setAdapter(callRecordsAdapter);
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        recommendRecycler.setLayoutManager(manager2);
        recommendAdapter = new ChumRecommendAdapter(getContext(), R.layout.item_chum_recommend);
        recommendRecycler.setAdapter(recommendAdapter);
        // The recommend list only refreshes. Its refresh reloads call records from page 1, and
        // that response decides whether the recommend list is fetched and shown again.
        recommendRefreshLayout.setEnableLoadMore(false);
        recommendRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadCallRecords();
            }
        });
        // The first load is issued before the listeners below are attached. This works because the
        // response arrives asynchronously.
        loadCallRecords();
        recordRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                loadCallRecords();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadCallRecords();
            }
        });
        callRecordsAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            onCallRecordChildClick(adapter, view1, position);
        });
        callRecordsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onCallRecordItemClick(adapter, view1, position);
        });
        recommendAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onRecommendItemClick(adapter, view1, position);
        });
        recommendAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            onRecommendChildClick(adapter, view1, position);
        });
        // The "remark" channel carries a map with an Integer "otherPartyId" and a String
        // "newName"; matching rows are renamed in place.
        LiveDataCache.getInstance().getLiveData("remark", Map.class).observe(this, map -> {
            updateRemarkName(map);
        });
        // Any value posted on "call_record" reloads the records from page 1.
        LiveDataCache.getInstance().getLiveData("call_record", Object.class).observe(this, dataObject -> {
            onCallRecordEvent(dataObject);
        });
        LiveDataCache.getInstance().getLiveData("frist_strike", String.class).observe(this, s -> {
            onFirstStrike(s);
        });
        // Users with sex 1 return here, so they never see the authentication tip.
        if (UserManager.get().getSex() == 1) return;
        // The tip shows when either identification or real-name status is 0. Only the button acts
        // on taps; the layout's own click listener is cleared.
        if (UserManager.get().getIdentification() == 0 || UserManager.get().getIsRealName() == 0) {
            tipText.setText(Html.fromHtml("通话记录列表展示您过往音视频通话的记录，完成认证操作，<font color='#1677FF'>通话数量增加218%</font>"));
            authTipLayout.setVisibility(View.VISIBLE);
            authButton.setOnClickListener(view1 -> onAuthClick(view1));
            authTipLayout.setOnClickListener(null);
        }
    }

    /**
     * Resets to page 1 and starts a reload. notifyDataSetChanged runs at once on the current data,
     * before the new response arrives.
     */
    private void onCallRecordEvent(Object dataObject) {
        pageNum = 1;
        loadCallRecords();
        callRecordsAdapter.notifyDataSetChanged();
    }

    /**
     * Renames only when callRecords holds entries. It then walks the adapter's rows, and every row
     * whose userId equals otherPartyId gets the new remark name before one full redraw.
     */
    private void updateRemarkName(Map map) {
        if (callRecords != null && !callRecords.isEmpty()) {
            int otherPartyId = (int) map.get("otherPartyId");
            for (CallRecordBean.ListBean datum : callRecordsAdapter.getData()) {
                if (datum.getUserId() == otherPartyId) {
                    datum.settRemarkName((String) map.get("newName"));
                }
            }
            callRecordsAdapter.notifyDataSetChanged();
        }
    }

    private void onFirstStrike(String s) {
        firstStrike = true;
    }

    /**
     * FastClickUtils drops repeated taps. Identification 0 goes to RealAuthActivity. Otherwise,
     * isRealName 1 means already verified and 2 means under review, and both only show a toast.
     * Any other value opens the ID card screen.
     */
    private void onAuthClick(View view) {
        if (FastClickUtils.isFastClick()) return;
        if (UserManager.get().getIdentification() == 0) {
            startActivity(new Intent(getContext(), RealAuthActivity.class));
        } else {
            if (UserManager.get().getIsRealName() == 1) {
                ToastUtil.toastShortMessage("实名认证已通过,无需重新认证！");
            } else if (UserManager.get().getIsRealName() == 2) {
                ToastUtil.toastShortMessage("提醒: 认证中,请等待管理员审核");
            } else {
                startActivity(new Intent(getContext(), IDCardVerificationNewActivity.class));
            }
        }
    }

    /**
     * Posts the current userId and copies the returned cowry and coin into UserManager, with coin
     * stored as gold. sendStrike calls this after a successful strike so the local balance follows
     * the server. Errors are shown as a toast.
     */
    public void syncUserData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper
                .getApiService()
                .onSynData(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {
                    @Override
                    public void onError(String s) {
                        ToastUtil.toastShortMessage(s);
                    }

                    @Override
                    public void onSuccess(String s, UserValueResult.UserValue useValue) {
                        UserManager.get().setCowry(useValue.getCowry());
                        UserManager.get().setGold(useValue.getCoin());
                    }
                });

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_call_records;
    }

    /**
     * Sends userId and sex. Both outcomes hide the record list and show the recommend list, and
     * both end the refresh animations. The empty view shows on an error or on a null or empty
     * result.
     */
    private void loadRecommendList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("sex", UserManager.get().getSex());
        RetrofitHelper.getApiService_2()
                .getRecommendList(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<List<RecommendListBean>>() {
                    @Override
                    public void onError(String message) {
                        recordRefreshLayout.setVisibility(View.GONE);
                        recommendRefreshLayout.setVisibility(View.VISIBLE);
                        emptyRecommendLayout.setVisibility(View.VISIBLE);
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(String s, List<RecommendListBean> recommendList1) {
                        if (recommendList1 == null || recommendList1.isEmpty()) {
                            emptyRecommendLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyRecommendLayout.setVisibility(View.GONE);
                        }
                        // A fresh list is built each time, so a null result clears the adapter
                        // instead of leaving old items.
                        recommendList = new ArrayList<>();
                        if (recommendList1 != null) recommendList.addAll(recommendList1);
                        recommendAdapter.setList(recommendList);
                        recordRefreshLayout.setVisibility(View.GONE);
                        recommendRefreshLayout.setVisibility(View.VISIBLE);
                        finishRefresh();
                    }
                });
    }

    /**
     * type 0 means an audio call and any other value a video call, as fetchFeeAndCall branches.
     * The local block list is checked first and needs no request. The server then reports whether
     * the other side has blocked this user: isBlack 1 stops with a toast, and any other value
     * continues.
     */
    private void checkBlackThenCall(String nickname, int userId, String avatar, int type) {
        if (ConversationManager.getInstance().isBackList(userId + "")) {
            ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserManager.get().getId());
            map.put("otherPartyId", userId);
            RetrofitHelper
                    .getApiService_2()
                    .checkBlackListNew(map)
                    .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                    .subscribe(new ResponseObserver<BlackAndTeenagerListBean>() {
                        @Override
                        public void onError(String message) {
                            ToastUtil.toastCenterMessage(message);
                        }

                        @Override
                        public void onSuccess(String s, BlackAndTeenagerListBean blackAndTeenagerListBean) {
                            if (blackAndTeenagerListBean.isBlack() != 1) {
                                fetchFeeAndCall(nickname, userId, avatar, type);
                            } else {
                                ToastUtil.toastShortMessage("对方已将您拉黑，不能操作！");
                            }
                        }
                    });
        }
    }

    /**
     * The server expects the other user under "oppositeId". For type 0 the voice fee and audio
     * card count go on to checkGoldAndCall; otherwise the video fee and video card count do. An
     * error ends the chain without a message.
     */
    private void fetchFeeAndCall(String nickname, int userId, String avatar, int type) {

        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
        param.put("userId", UserManager.get().getId());
        param.put("oppositeId", userId);
        RetrofitHelper.getApiService()
                .getUserConfign(IdeaApi.getRequestBody(param.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserConfig>() {
                    @Override
                    public void onSuccess(String message, UserConfig userConfig) {
                        if (type == 0) {
                            voiceFee = userConfig.getVoiceFee();
                            checkGoldAndCall(nickname, userId, avatar, type, voiceFee, UserManager.get().getAudioCardNum());
                        } else {
                            videoFee = userConfig.getVideoFee();
                            checkGoldAndCall(nickname, userId, avatar, type, videoFee, UserManager.get().getVideoCardNum());
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * The certification popup check runs first and returns early when it applies. Users with sex 0
     * send a strike while accostStatus is 0, but only once the "aid_task" preference is true;
     * before that the aid popup shows instead. When already accosted, the chat opens, and the
     * avatar path gets a fixed host prefix unless it already starts with "http". Users of any
     * other sex start the video call chain.
     */
    private void onRecommendChildClick(BaseQuickAdapter adapter, View view, int position) {
        RecommendListBean recommendListBean = recommendAdapter.getItem(position);
        if (PopupUtils.needsCertification(getActivity())) return;
        if (UserManager.get().getSex() == 0) {
            if (recommendListBean.getAccostStatus() == 0) {
                if (UserManager.get().getSex() == 0) {
                    boolean aidTask = SPUtils.getInstance().getBoolean("aid_task", false);
                    if (!aidTask) {
                        PopupUtils.showAidCallPopup(getContext(), this);
                        return;
                    }
                }
                sendStrike(recommendListBean.gettUserId(), position);
            } else {
                IMHelper.toChat(mContext, DeviceInfo.toDisplayName(recommendListBean.gettNickName()), recommendListBean.gettUserId() + "", recommendListBean.gettHandImg().startsWith("http") ? recommendListBean.gettHandImg() : "http://cos.media-host.example" + recommendListBean.gettHandImg());
            }

        } else {
            checkBlackThenCall(recommendListBean.gettNickName(), recommendListBean.gettUserId(), recommendListBean.gettHandImg(), 1);
        }
    }

    /**
     * For sex 1, the recharge popup shows only when gold is below the fee and no card is left.
     * Example: fee 50, gold 30 and 1 card goes on to the call; gold 30 and 0 cards shows the popup
     * with code 3. Sex 1 passes dialogType 0 and sex 0 passes 1. Any other sex value does nothing.
     */
    private void checkGoldAndCall(String nickname, int userId, String avatar, int type, int fee, int CardNum) {
        if (UserManager.get().getSex() == 1) {
            if (UserManager.get().getGold() < fee && CardNum <= 0) {
                PopupUtils.showRechargeTipPopup(getContext(), 3, userId + "");
            } else {
                checkSweetValueAndCall(nickname, userId, avatar, 0, type);
            }
        } else if (UserManager.get().getSex() == 0) {
            checkSweetValueAndCall(nickname, userId, avatar, 1, type);
        }
    }

    /**
     * Fetches the sweet value between this user and userId. type then picks audio (0) or video
     * (1); any other type starts no call.
     */
    private void checkSweetValueAndCall(String nickname, int userId, String avatar, int dialogType, int type) {
        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
        param.put("oppositeId", userId);
        param.put("userId", UserManager.get().getId());
        RetrofitHelper
                .getApiService()
                .getSweetData(IdeaApi.getRequestBody(param.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String msg, CommonResult.SweetData sweetData) {

                        // Below this sweet value the dialog is shown instead of starting the call
                        double a = 0.5;
                        // The threshold is 0.5 for sex 0 and 0.2 for everyone else. Example: a
                        // sweet value of 0.3 starts the call for a sex 1 user (0.3 ≥ 0.2), but
                        // shows the dialog for a sex 0 user (0.3 < 0.5).
                        if (UserManager.get().getSex() == 0) {
                            a = 0.5;
                        } else {
                            a = 0.2;
                        }
                        if (sweetData.getSweetValue() < a) {
                            showSweetDialog(0, dialogType, nickname, userId, avatar);
                        } else {
                            if (type == 0) {
                                startAudioCall(nickname, userId, avatar);
                            } else if (type == 1) {
                                startVideoCall(nickname, userId, avatar);
                            }
                        }
                    }

                    // An error leaves the chain without a call, a dialog or a message.
                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Needs both microphone and camera permission. When the permission is refused, nothing
     * happens.
     */
    private void startVideoCall(String name, int userId, String avatar) {
        PermissionHelper.request(getActivity(), new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isAllow) {
                if (isAllow) {
                    IMHelper.toChatVideoCall(getContext(), DeviceInfo.toDisplayName(name), userId + "", avatar, 1, 2);
                }

            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * Audio needs only microphone permission. Refusal ends the attempt quietly.
     */
    private void startAudioCall(String name, int userId, String avatar) {
        PermissionHelper.request(getActivity(), new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isAllow) {
                if (isAllow) {
                    IMHelper.toChatAudioCall(getContext(), DeviceInfo.toDisplayName(name), userId + "", avatar, 1, 2);
                }
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Logs an analytics event and then shows a dialog that back press and outside taps cannot
     * dismiss. Confirm and close both open the chat with this user; close passes the extra true
     * flag. The avatar is always prefixed with the fixed host string here.
     */
    private void showSweetDialog(int type, int dialogType, String nickname, int userId, String avatar) {
        MobclickAgent.onEvent(getContext(), "event_10041");
        SweetDialogPopup popup = new SweetDialogPopup(getContext(), type, dialogType);
        popup.setListener(new SweetDialogPopup.DialogListener() {
            @Override
            public void onConfirm() {
                IMHelper.toChat(getContext(), DeviceInfo.toDisplayName(nickname), userId + "", "http://cos.media-host.example" + avatar);
            }

            @Override
            public void onClose() {
                IMHelper.toChat(getContext(), DeviceInfo.toDisplayName(nickname), userId + "", "http://cos.media-host.example" + avatar, true);
            }
        });
        // The builder configures the popup and attaches it through asCustom. The popup is then
        // shown directly, and it is destroyed when dismissed.
        new XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(popup);
        popup.show();
    }

    /** Ends the pull-to-refresh animation on both lists once a load has finished. */
    private void finishRefresh() {
        recordRefreshLayout.finishRefresh();
        recommendRefreshLayout.finishRefresh();
    }

    /**
     * Requests the page in pageNum for the current user. A callback checks pageNum when the
     * response arrives, not when the request was sent.
     */
    public void loadCallRecords() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("pageNum", pageNum);
        RetrofitHelper.getApiService_2()
                .getRecord(map)
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CallRecordBean>() {
                    @Override
                    public void onSuccess(String s, CallRecordBean callRecordBean) {
                        // The raw list is stored before the page check, unless it is an empty
                        // later page. onResume and setUserVisibleHint decide from this whether
                        // records exist.
                        if (pageNum == 1 || (callRecordBean != null && !callRecordBean.getList().isEmpty()))
                            callRecords = callRecordBean == null ? null : callRecordBean.getList();
                        // Page 1 replaces the whole list. Later pages append to it or end paging.
                        if (pageNum == 1) {
                            if (callRecordBean == null || callRecordBean.getList().isEmpty()) {
                                // The record list is hidden in favour of recommendations.
                                // loadRecommendList ends the refresh animations itself.
                                loadRecommendList();
                            } else {
                                emptyRecommendLayout.setVisibility(View.GONE);
                                recommendRefreshLayout.setVisibility(View.GONE);
                                recordRefreshLayout.setVisibility(View.VISIBLE);
                                callRecordsAdapter.setList(callRecordBean.getList());
                                // Clears any earlier "no more data" state so that load more works
                                // again after a refresh.
                                recordRefreshLayout.setNoMoreData(false);
                                finishRefresh();
                            }
                        } else {
                            if (callRecordBean == null || callRecordBean.getList().isEmpty()) {
                                // An empty later page marks the end of the list. pageNum stays on
                                // that page until a refresh resets it to 1.
                                recordRefreshLayout.setNoMoreData(true);
                                recordRefreshLayout.finishLoadMore();

                            } else {
                                callRecordsAdapter.addData(callRecordBean.getList());
                                recordRefreshLayout.setNoMoreData(false);
                                recordRefreshLayout.finishLoadMore();

                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failure on page 1 falls back to the recommend list. A failure on a
                        // later page shows the message and keeps what is already loaded. pageNum
                        // is rolled back.
                        if (pageNum == 1) {
                            loadRecommendList();
                        } else {
                            ToastUtil.toastShortMessage(message);
                            // Example: page 3 fails, so pageNum goes back to 2 and the next load
                            // more asks for page 3 again.
                            pageNum--;
                        }
                        // Resets the no-more flag and stops both the refresh and the load-more
                        // animations, whichever started this request.
                        recordRefreshLayout.setNoMoreData(false);
                        finishRefresh();
                        recordRefreshLayout.finishLoadMore();

                    }
                });
    }

    /**
     * For sex 1, the strike is blocked up front when no strike cards remain and gold is below 1.
     * Gold is cut to an int first, so 0.9 becomes 0 and shows the recharge popup with code 1.
     */
    private void sendStrike(int userId, int position) {
        int money = (int) UserManager.get().getGold();
        if (UserManager.get().getSex() == 1) {
            if (UserManager.get().getStrinkCardNum() <= 0 && money < 1) {
                PopupUtils.showRechargeTipPopup(getActivity(), 1, String.valueOf(userId));
                return;
            }
        }
        IMHelper.doStrike(getActivity(), String.valueOf(userId), "1", new TIMValueCallBack<CommonResult.SweetData>() {
            @Override
            public void onError(int errCode, String desc) {
                // Error code 1 or the specific description text both mean a recharge is needed.
                // Any other error is shown as a tip with its description.
                if (errCode == 1) {
                    PopupUtils.showRechargeTipPopup(getActivity(), 1, String.valueOf(userId));
                } else if ("金币不足".equals(desc)) {
                    PopupUtils.showRechargeTipPopup(getActivity(), 1, String.valueOf(userId));
                } else {
                    PopupUtils.showErrorTip(getActivity(), desc);
                }
            }

            @Override
            public void onSuccess(CommonResult.SweetData data) {
                // position was captured at tap time. The item is marked accosted, so the next
                // child tap opens chat instead of striking again.
                RecommendListBean bean = recommendAdapter.getItem(position);
                recommendAdapter.setSelectedPosition(position);
                bean.setAccostStatus(1);
                recommendAdapter.notifyDataSetChanged();
                // Tells other EventBus subscribers that a strike went out to this user, using mode
                // 1.
                EventBus.getDefault().post(new EventBusMode(1, bean.gettUserId()));
                syncUserData();
                // After a successful strike, one card is taken from the local count when any
                // remain. The balance itself comes from syncUserData.
                if (UserManager.get().getStrinkCardNum() > 0) {
                    UserManager.get().setStrinkCardNum(UserManager.get().getStrinkCardNum() - 1);
                }

            }
        });
    }

    /**
     * callType 1 or 3 starts the audio chain (type 0), and 2 or 4 starts the video chain (type 1).
     * Any other callType is ignored.
     */
    private void onCallRecordChildClick(BaseQuickAdapter adapter, View view, int position) {
        CallRecordBean.ListBean recordBean = callRecordsAdapter.getItem(position);
        if (PopupUtils.needsCertification(getActivity())) return;
        if (recordBean.getCallType() == 1 || recordBean.getCallType() == 3) {
            checkBlackThenCall(recordBean.getNickName(), recordBean.getUserId(), recordBean.getHandImg(), 0);
        } else if (recordBean.getCallType() == 2 || recordBean.getCallType() == 4) {
            checkBlackThenCall(recordBean.getNickName(), recordBean.getUserId(), recordBean.getHandImg(), 1);
        }
    }

    /**
     * Passes the certification check and the local block list check before opening the user's
     * details.
     */
    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecommendListBean recommendListBean = recommendAdapter.getItem(position);
        if (PopupUtils.needsCertification(getActivity())) return;
        if (ConversationManager.getInstance().isBackList(recommendListBean.gettUserId() + "")) {
            ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
        } else {
            UserDetailsActivity.start(mContext, recommendListBean.gettUserId());
        }
    }

    /**
     * The same gate as for recommend rows: certification, then the local block list, then the
     * details screen.
     */
    private void onCallRecordItemClick(BaseQuickAdapter adapter, View view, int position) {
        CallRecordBean.ListBean callRecordBean = callRecordsAdapter.getItem(position);
        if (PopupUtils.needsCertification(getActivity())) return;
        if (ConversationManager.getInstance().isBackList(callRecordBean.getUserId() + "")) {
            ToastUtil.toastShortMessage("您已拉黑对方，不能操作！");
        } else {
            UserDetailsActivity.start(mContext, callRecordBean.getUserId());

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: a "frist_strike" event arrives while the fragment is shown, so this pause sets
        // the flag false and the next resume skips the auto-refresh. Any later pause without such
        // an event sets it true again.
        needRefreshOnResume = !firstStrike;
        firstStrike = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The auto-refresh runs only when no records are held, and the flag is cleared only then.
        // autoRefresh fires the recommend listener, which reloads call records from page 1.
        if (needRefreshOnResume) {
            if (callRecords == null || callRecords.isEmpty()) {
                recommendRefreshLayout.autoRefresh();
                needRefreshOnResume = false;
            }
        }
        // Hides the tip once identification and real-name status are both 1, for example after
        // returning from an authentication screen.
        if (authTipLayout != null && authTipLayout.getVisibility() == View.VISIBLE && UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1) {
            authTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.dTag(logTag, isVisibleToUser);
        // This can be called before initView binds the views, so the null check skips those early
        // calls. When the fragment becomes visible with no records, it refreshes in the same way
        // as onResume.
        if (isVisibleToUser && recommendRefreshLayout != null) {
            if (callRecords == null || callRecords.isEmpty())
                recommendRefreshLayout.autoRefresh();
        }
        if (authTipLayout != null && authTipLayout.getVisibility() == View.VISIBLE && UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1) {
            authTipLayout.setVisibility(View.GONE);
        }
    }
}
