/*
 * Shows the signed-in user's instant-messaging conversations in a pull-to-refresh list, topped by
 * header rows that open the "who liked me" screen and, for users whose sex code is 0, a match
 * screen. The fragment registers itself with the ConversationManager singleton twice: as the load
 * callback (onSuccess and onError stop the spinners and keep the paging cursor) and as the change
 * listener (onConversationChanger refills the list the adapter draws). Batch edit, select-all,
 * delete and remark renames arrive as LiveDataCache events keyed by strings, so other screens can
 * drive this list without a reference to it. Network calls fill the like-header hint, cache the
 * user's detail on each resume, and push the user's nickname and avatar into the IM profile. Both
 * manager registrations are removed in onDestroyView.
 */
package com.velrilix.xunban.chat.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.activity.FootprintActivity;
import com.velrilix.xunban.activity.UpdateUserDetailActivity;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.SeenMeBean;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.chat.SysMsgActivity;
import com.velrilix.xunban.chat.adapter.ConversationAdapter;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.login.UserInfo;
import com.velrilix.xunban.net.API;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.CallRecordManager;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.velrilix.xunban.view.TipPopView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationFragment extends BaseFragment implements ConversationCallback, ConversationManager.ConversationChangerListener {
    private RecyclerView recyclerView;
    private ConversationAdapter conversationAdapter;
    /**
     * The same list instance is handed to the adapter, so onConversationChanger changes it in
     * place with clear and addAll and the adapter keeps drawing it.
     */
    private List<ConversationInfo> conversationList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Paging cursor taken from the last onSuccess; load-more sends it back, while the first load
     * and pull-to-refresh send 0 to start from the newest page.
     */
    private long lastConversationTime;
    /**
     * Set only when the match header is built (sex code 0), and onConversationChanger only writes
     * to it under the same sex check.
     */
    private TextView matchHintView;
    private TextView likeHintView;
    /**
     * Filled by loadUserDetail on every onResume; the like header refuses to go on while it is
     * null because the avatar upload screen gets it as an extra.
     */
    private UserDetail userDetail;

    @Override
    protected int initLayout() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        conversationAdapter = new ConversationAdapter(R.layout.item_conversation_layout, conversationList);
        recyclerView.setAdapter(conversationAdapter);

        // The match header is added only for sex code 0 and before the like header, so when
        // present it is the top row.
        if(UserManager.get().getSex() == 0){
            conversationAdapter.addHeaderView(createMatchHeader());
        }
        conversationAdapter.addHeaderView(createLikeMeHeader());

        // setupListeners runs before the first load so the fragment is already registered with
        // ConversationManager when that load starts.
        setupListeners();

        // Cursor 0 asks for the first page of conversations.
        ConversationManager.getInstance().loadConversation(0);

        observeBatchEvents();

        loadSeenMeHint();

        // Runs once per view creation, unlike loadUserDetail, which runs on every resume.
        syncSelfInfo();
    }

    /**
     * Fetches the user's own profile by passing their own id to getOtherUserInfo, then hands the
     * avatar and nickname to updateSelfInfo; errors are ignored, so the IM profile is left as it
     * was.
     */
    public void syncSelfInfo(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getOtherUserInfo(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserInfo>() {
                    @Override
                    public void onSuccess(String s, UserInfo userInfo) {
                        updateSelfInfo(userInfo.getHandImg(), userInfo.getNickName());
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
    }

    /**
     * Each key is a Boolean stream observed with this fragment as lifecycle owner: one toggles
     * edit mode, one checks or unchecks every row, one removes the checked rows.
     */
    private void observeBatchEvents() {
        LiveDataCache.getInstance().getLiveData("batch_delete_view", Boolean.class).observe(this, isBatchMode -> setBatchMode(isBatchMode));
        LiveDataCache.getInstance().getLiveData("batch_select_all", Boolean.class).observe(this, isSelectAll -> selectAll(isSelectAll));
        LiveDataCache.getInstance().getLiveData("batch_delete", Boolean.class).observe(this, isDelete -> deleteSelected(isDelete));
    }


    /**
     * Keeps the hint view in likeHintView so loadSeenMeHint can later replace the default text
     * with the latest viewer.
     */
    private View createLikeMeHeader() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_conversation_header, null, false);
        TextView titleView = header.findViewById(R.id.textTitle);
        titleView.setText("喜欢我的人");
        likeHintView = header.findViewById(R.id.textHint);
        likeHintView.setText("快去和大家互动，获得更多喜欢吧～");
        RoundedImageView headerThumb = header.findViewById(R.id.headerThumb);
        headerThumb.setImageResource(R.drawable.ic_conversation_like);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: partial ban first, then missing user detail, then the
                // avatar test; only a user passing all three reaches FootprintActivity.
                if(UserManager.get().isPartialBan()){
                    ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                    return;
                }

                if (userDetail == null) {
                    ToastUtil.toastShortMessage("数据加载未完成，请稍后重试！");
                    return;
                }

                // Without a custom avatar the user is asked to upload one first
                if (StringUtils.isEmpty(UserManager.get().getIcon()) || (UserManager.get().getSex() == 1 && API.BoyAvater.equals(UserManager.get().getIcon())) || (UserManager.get().getSex() == 0 && API.GrilAvater.equals(UserManager.get().getIcon())) ) {
                    // Only onConfirm is overridden, so cancel just closes the popup; confirm opens
                    // UpdateUserDetailActivity with the cached userDetail, which the null check
                    // above guarantees is set.
                    PopupUtils.showMultiLineTipPopup(getContext(), "查看喜欢我的人需上传头像，请先上传头像", "温馨提示", "取消", "去上传", new TipPopView.SimpleCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            Intent intent = new Intent(getContext(), UpdateUserDetailActivity.class);
                            intent.putExtra("userDetail", userDetail);
                            startActivity(intent);
                        }

                    });
                } else {
                    startActivity(new Intent(getActivity(), FootprintActivity.class));
                }
            }
        });
        return header;
    }

    /**
     * Builds the match header and keeps its hint view in matchHintView so onConversationChanger
     * can show the conversation currently being matched.
     */
    private View createMatchHeader() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_conversation_header, null, false);
        TextView titleView = header.findViewById(R.id.textTitle);
        titleView.setText("缘分推荐");
        matchHintView = header.findViewById(R.id.textHint);
        matchHintView.setText("缘分推荐的人，都在这里哦～");
        RoundedImageView headerThumb = header.findViewById(R.id.headerThumb);
        headerThumb.setImageResource(R.drawable.ic_conversation_match);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.get().isPartialBan()){
                    ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                    return;
                }

                // For sex code 0, until the aid_task flag in SPUtils is true, the click shows the
                // aid call popup instead of opening UnReplyMessageActivity.
                if (UserManager.get().getSex() == 0) {
                    if (!SPUtils.getInstance().getBoolean("aid_task", false)) {
                        PopupUtils.showAidCallPopup(getContext(), ConversationFragment.this);
                        return;
                    }
                }
                startActivity(new Intent(getActivity(), UnReplyMessageActivity.class));
            }
        });
        return header;
    }

    /**
     * A failed load only stops both spinners; the shown list stays as it was and the user can pull
     * again.
     */
    @Override
    public void onError(String module, int code, String desc) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onSuccess(List<ConversationInfo> dataSource, List<ConversationInfo> vipDataSource, boolean isFinished, long lastConversationTime) {
        // isFinished switches off further load-more, and the cursor stored here is what the next
        // onLoadMore sends.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(isFinished);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            this.lastConversationTime = lastConversationTime;
        }
    }

    /**
     * getData holds only conversation rows, not headers, so only conversations are checked or
     * unchecked.
     */
    private void selectAll(Boolean isSelectAll) {
        for (ConversationInfo info : conversationAdapter.getData()) {
            info.setCheck(isSelectAll);
        }
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * The Boolean argument is not read; any event on batch_delete removes every checked row.
     */
    private void deleteSelected(Boolean isDeleteAll) {
        List<ConversationInfo> data = conversationAdapter.getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            ConversationInfo conversationInfo = data.get(i);
            // The system conversation with id administrator is kept even when checked.
            if ("administrator".equals(conversationInfo.getId())) {
                continue;
            }
            if (conversationInfo.isCheck()) {
                ConversationManager.getInstance().deleteConversation(conversationInfo.getConversationId());

                // If the deleted conversation is the current chat, the current chat is cleared and
                // the resulting null is posted on ChatSmallWindow so its observers learn there is
                // no current chat.
                ConversationInfo cur = ConversationManager.getInstance().getCurChatInfo();
                if (cur != null && cur.getId().equals(conversationInfo.getId())) {
                    ConversationManager.getInstance().setCurChatInfo(null);
                    LiveDataCache.getInstance().getLiveData("ChatSmallWindow", ConversationInfo.class).postValue(ConversationManager.getInstance().getCurChatInfo());
                }
            }
        }
        conversationList = conversationAdapter.getData();
    }

    /**
     * The map carries otherPartyId as an int and newName as a String; the first conversation whose
     * id equals that number as a string, for example 1024 matching "1024", takes the new remark
     * name, then the list is redrawn and the search stops.
     */
    private void updateRemark(Map remarkMap) {
        int otherPartyId = (int) remarkMap.get("otherPartyId");
        for (ConversationInfo info : conversationList) {
            if (info.getId().equals("" + otherPartyId)) {
                info.setRemarkName((String) remarkMap.get("newName"));
                conversationAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void setupListeners() {
        ConversationManager.getInstance().addRefreshListener(this);
        // In edit mode a click toggles a checkbox; otherwise it opens the chat, as handled in
        // onConversationClick.
        conversationAdapter.setOnItemClickListener((adapter, view, position) -> onConversationClick(adapter, view, position));

        conversationAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ConversationInfo item = conversationAdapter.getItem(position);
                // The system and footprint rows cannot be deleted; returning true marks the long
                // press as handled without showing the dialog.
                if ("administrator".equals(item.getId()) || "footprint".equals(item.getConversationId())) {
                    return true;
                }
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定要删除该聊天记录么？")
                        .setPositiveButton("是", (dialog, which) -> {
                            dialog.dismiss();
                            // After deleting, the current chat is cleared and posted the same way
                            // as in deleteSelected.
                            ConversationManager.getInstance().deleteConversation(item.getConversationId());

                            ConversationInfo cur = ConversationManager.getInstance().getCurChatInfo();
                            if (cur != null && cur.getId().equals(item.getId())) {
                                ConversationManager.getInstance().setCurChatInfo(null);
                                LiveDataCache.getInstance().getLiveData("ChatSmallWindow", ConversationInfo.class).postValue(ConversationManager.getInstance().getCurChatInfo());
                            }
                        })
                        .setNegativeButton("否", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                return true;
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes the stored cursor to fetch the page after the last one
                // received.
                ConversationManager.getInstance().loadConversation(lastConversationTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts paging from 0 and also reloads the like-header hint, which
                // load-more does not touch.
                ConversationManager.getInstance().loadConversation(0);
                loadSeenMeHint();
            }
        });
        // Paired with removeConversationChanger and removeRefreshListener in onDestroyView so the
        // singleton stops calling into this fragment once its view is gone.
        ConversationManager.getInstance().addConversationChanger(this);
        // Remark changes made on other screens arrive here as a map and are applied by
        // updateRemark.
        LiveDataCache.getInstance().getLiveData("remark", Map.class).observe(this, remarkMap -> updateRemark(remarkMap));
    }

    /**
     * Only non-empty values are placed on the profile object; the nickname is passed through
     * DeviceInfo.decodeBase64 first. A failure from setSelfInfo is only logged and success does
     * nothing.
     */
    private void updateSelfInfo(String iconUrl, String nickName) {
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();

        if (!StringUtils.isEmpty(nickName)) {
            v2TIMUserFullInfo.setNickname(DeviceInfo.decodeBase64(nickName));
        }
        if (!StringUtils.isEmpty(iconUrl)) {
            v2TIMUserFullInfo.setFaceUrl(iconUrl);
        }

        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.d("gyTest", "onError : " + errorCode + "  **** " + errorMessage);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Sets the like-header hint from the newest viewer. The name is remarkName when it is
     * non-empty, otherwise tNickName, both passed through DeviceInfo.toDisplayName. A type of 1
     * gives the "secretly looked at you" text and any other type the "interested in your posts"
     * text.
     */
    private void loadSeenMeHint() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().seenMeNewData(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<SeenMeBean.PageInfoBean.ListBean>() {
                    @Override
                    public void onSuccess(String msg, SeenMeBean.PageInfoBean.ListBean listBean) {
                        if (listBean != null) {
                            if(listBean.browsUserInfo != null){
                                String name;
                                if(StringUtils.isEmpty(listBean.browsUserInfo.remarkName)){
                                    name = DeviceInfo.toDisplayName(listBean.browsUserInfo.tNickName);
                                }else{
                                    name = DeviceInfo.toDisplayName(listBean.browsUserInfo.remarkName);
                                }
                                if(listBean.type == 1){
                                    likeHintView.setText(name + " 偷偷看了你~");
                                }else{
                                    likeHintView.setText(name + " 对你的动态感兴趣~");
                                }
                            }else {
                                if(listBean.type == 1){
                                    likeHintView.setText(" 偷偷看了你~");
                                }else{
                                    likeHintView.setText(" 对你的动态感兴趣~");
                                }
                            }
                        } else {
                            // A null result and a failed request both restore the default
                            // encouragement text.
                            likeHintView.setText("快去和大家互动，获得更多喜欢吧～");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        likeHintView.setText("快去和大家互动，获得更多喜欢吧～");
                    }
                });

    }

    /**
     * Refreshes userDetail on every resume; on error the server message is shown and any detail
     * from an earlier success is kept.
     */
    private void loadUserDetail() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getMyUserInfo(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String s, UserDetail detail) {
                        userDetail = detail;
                    }

                    @Override
                    public void onError(String s) {
                        ToastUtils.showShort(s);
                    }
                });
    }

    private void onConversationClick(BaseQuickAdapter adapter, View view, int position) {
        ConversationInfo conversationInfo = conversationAdapter.getItem(position);
        // In edit mode the click toggles the row's check, then rescans all rows to set the select
        // button label: all checked posts "全不选", anything unchecked posts "全选". Example: three
        // rows with two checked, clicking the third makes all checked, so "全不选" is posted.
        if (conversationAdapter.isEditMode()) {
            conversationInfo.setCheck(!conversationInfo.isCheck());
            conversationAdapter.notifyDataSetChanged();
            boolean isSelecteAll = true;
            for (ConversationInfo info : conversationAdapter.getData()) {
                if (!info.isCheck()) {
                    isSelecteAll = false;
                    break;
                }
            }
            if (isSelecteAll) {
                LiveDataCache.getInstance().getLiveData("batch_up_select_type", String.class).setValue("全不选");
            } else {
                LiveDataCache.getInstance().getLiveData("batch_up_select_type", String.class).setValue("全选");
            }
        } else {
            // Outside edit mode, ordinary conversations open through IMHelper.toChat and the
            // administrator conversation opens SysMsgActivity; each path logs its own analytics
            // event.
            if (!"administrator".equals(conversationInfo.getId())) {
                MobclickAgent.onEvent(mContext, "event_10034");
                // The avatar comes from the first icon url of a non-group conversation; a url
                // starting with http is used as is, a non-empty relative path is joined to the
                // fixed media base address, and any other case passes an empty url.
                if (conversationInfo.getIconUrlList() != null && !conversationInfo.getIconUrlList().isEmpty() && !conversationInfo.isGroup()) {
                    String iconUrl = (String) conversationInfo.getIconUrlList().get(0);
                    if (!TextUtils.isEmpty(iconUrl)) {
                        if (iconUrl.startsWith("http")) {
                            IMHelper.toChat(mContext, conversationInfo.getTitle(), conversationInfo.getId(), iconUrl);
                        } else {
                            IMHelper.toChat(mContext, conversationInfo.getTitle(), conversationInfo.getId(), "http://cos.media.example" + iconUrl);
                        }
                    } else {
                        IMHelper.toChat(mContext, conversationInfo.getTitle(), conversationInfo.getId(), "");
                    }
                } else {
                    IMHelper.toChat(mContext, conversationInfo.getTitle(), conversationInfo.getId(), "");
                }
            } else {
                MobclickAgent.onEvent(mContext, "event_10033");
                // The system conversation is opened as a one-to-one ChatInfo whose name comes from
                // the administrator string resource.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(conversationInfo.getId());
                chatInfo.setChatName(getActivity().getResources().getString(R.string.administrator));
                Intent intent = new Intent(mContext, SysMsgActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * While batch mode is on, pull-to-refresh and load-more are both off; turning it off turns
     * both back on.
     */
    private void setBatchMode(Boolean isBatchMode) {
        conversationAdapter.setEditMode(isBatchMode);
        refreshLayout.setEnableRefresh(!isBatchMode);
        refreshLayout.setEnableLoadMore(!isBatchMode);
    }

    /**
     * Rebuilds the shown list from chatList. For sex code 0, conversations also in chatVipList are
     * removed from the rows and the first one's title goes into the match hint; for example five
     * chats with one of them in the VIP list show four rows. For other sex codes chatVipList is
     * ignored.
     */
    @Override
    public void onConversationChanger(List<ConversationInfo> chatList, List<ConversationInfo> chatVipList) {
        conversationList.clear();
        conversationList.addAll(chatList);
        if (UserManager.get().getSex() == 0) {
            if (!chatVipList.isEmpty()) {
                conversationList.removeAll(chatVipList);
                matchHintView.setText("正在与#" + chatVipList.get(0).getTitle() + "#牵线中~");
            } else {
                matchHintView.setText("缘分推荐的人，都在这里哦～");
            }
        }
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CallRecordManager.getInstance().detach();
        ConversationManager.getInstance().removeConversationChanger(this);
        ConversationManager.getInstance().removeRefreshListener(this);
    }

    /**
     * Reloading on each resume picks up changes made elsewhere, such as on the avatar upload
     * screen reached from the like header.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserDetail();
    }
}
