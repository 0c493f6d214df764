package com.velrilix.xunban.home.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.NoTitleWebActivity;
import com.velrilix.xunban.activity.SpeedDatingActivity;
import com.velrilix.xunban.activity.TaskActivity;
import com.velrilix.xunban.activity.VideoSpeedActivity;
import com.velrilix.xunban.adapter.MsgBannerAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.ActityBean;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.SpeedMatch;
import com.velrilix.xunban.bean.UserNum;
import com.velrilix.xunban.bean.mine.TaskResult;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.fragment.HomeHighQualityFragment;
import com.velrilix.xunban.fragment.HomeRecommendFragment;
import com.velrilix.xunban.helper.CustomMessage;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.ScriptReportDelegate;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.view.tab.TabFragmentAdapter;
import com.velrilix.xunban.view.tab.TabInfo;
import com.velrilix.xunban.view.tab.TabInfoBuilder;
import com.velrilix.xunban.view.tab.TabPagerLayout;
import com.velrilix.xunban.view.tab.TextSizeTab;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.to.aboomy.pager2banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhiteListHomeFragment extends BaseFragment implements View.OnClickListener, AVCallManager.AVMatchCallListener, ConversationManager.ConversationChangerListener, MsgBannerAdapter.ItemClickListener {

    private ImageView        affectionIcon;
    private TextView         taskRewardText;
    private TextView         audioCardText;
    private TextView         videoCardText;
    private MsgBannerAdapter msgAdapter;
    private Banner           banner;
    private UserNum          userNum;
    private ImageView        homeIcon;
    private List<ActityBean> activityList = new ArrayList<>();

    private void loadHomePageIcon() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 4);
        RetrofitHelper.getApiService_2().getHomePageIcon(params)
                .compose(RxUtil.rxSchedulerHelper(WhiteListHomeFragment.this, false, ""))
                .subscribe(new ResponseObserver<List<ActityBean>>() {
                    @Override
                    public void onError(String msg) {
                        // On failure the icon is hidden, so a stale or empty image is never shown.
                        homeIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String msg, List<ActityBean> list) {
                        activityList = list;
                        if (activityList != null && !activityList.isEmpty()) {
                            homeIcon.setVisibility(View.VISIBLE);
                            // Only the first returned item is used as the home icon. A relative
                            // icon path gets the image host added in front, just as avatars do.
                            if (list.get(0).getIcon().startsWith("http")) {
                                Glide.with(mContext).load(activityList.get(0).getIcon()).into(homeIcon);
                            } else {
                                Glide.with(mContext).load("http://images.example" + activityList.get(0).getIcon()).into(homeIcon);
                            }
                        } else {
                            homeIcon.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * type is the match mode. It is sent to the server and then passed on to onStartCall.
     */
    private void startSpeedMatch(final int type) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("type", type);
        RetrofitHelper.getApiService().getMatchList(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<SpeedMatch>>() {
                    @Override
                    public void onSuccess(String msg, List<SpeedMatch> list) {
                        if (list != null) {
                            List<UserModel> oneNum = new ArrayList();

                            for (SpeedMatch speedMatch : list) {
                                UserModel userModel = new UserModel();
                                userModel.userId = speedMatch.getUserId();
                                userModel.userName = DeviceInfo.toDisplayName(speedMatch.getNickName());
                                userModel.userAvatar = "http://images.example" + speedMatch.getHandImg();
                                userModel.userSig = TUIKitConfigs.getConfigs().getGeneralConfig().getUserSig();
                                oneNum.add(userModel);
                            }
                            // Only the first match is called. An empty result passes null to
                            // onStartCall, and a null list does nothing at all. Every user model
                            // carries this client's own signature from the TUIKit config.
                            AVCallManager.getInstance()
                                    .onStartCall(oneNum.isEmpty() ? null : oneNum.get(0), type);

                        }

                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    private void syncCalling(UserModel userModel, int type) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        params.put("oppositeId", userModel.userId);
        params.put("type", type);
        RetrofitHelper.getApiService().onSyncCalling(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    private void syncQuitCalling(UserModel userModel, int type) {
        JSONObject params = new JSONObject();
        params.put("userId", userModel.userId);
        params.put("oppositeId", userModel.userId);
        params.put("senderId", UserManager.get().getId());
        params.put("type", type);
        RetrofitHelper.getApiService().onSyncQuitCalling(IdeaApi.getRequestBody(params.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String msg, Object o) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    private void loadTaskReward() {
        JSONObject param = new JSONObject();
        param.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getTaskList2(IdeaApi.getRequestBody(param.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(WhiteListHomeFragment.this, false, ""))
                .subscribe(new ResponseObserver<List<TaskResult.Task>>() {
                    @Override
                    public void onSuccess(String msg, List<TaskResult.Task> result) {

                        if (result == null) {
                            return;
                        }
                        // todayTaskReward sums unclaimed rewards (status below 1, reward above 0)
                        // over every task except task id 21. goldCoinTaskReward counts type-2
                        // tasks in full and type-1 tasks only while they are unclaimed. Example:
                        // two unclaimed type-1 tasks worth 10 and 20, plus a claimed type-2 task
                        // worth 5, give 30 for today and 35 for the gold-coin total.
                        int todayTaskReward = 0, goldCoinTaskReward = 0;
                        for (TaskResult.Task task : result) {
                            if (task.getTaskId() != 21) {
                                if (task.getStatus() < 1 && task.getTaskReward() > 0) {
                                    todayTaskReward += task.getTaskReward();
                                }
                            }
                            if (task.getTaskType() == 2) {
                                goldCoinTaskReward += task.getTaskReward();
                            } else if (task.getTaskType() == 1) {
                                if (task.getStatus() < 1 && task.getTaskReward() > 0) {
                                    goldCoinTaskReward += task.getTaskReward();
                                }
                            }
                        }
                        // If anything is still unclaimed, the text reads prefix + amount + "未领取".
                        // Otherwise it shows the gold-coin total as what can be collected
                        // tomorrow. Sex 0 sees the unit "积分" and everyone else sees "金币". The
                        // amount is coloured yellow and the surrounding words white_ac.
                        if (todayTaskReward > 0) {
                            String str = "";
                            if (UserManager.get().getSex() == 0) {
                                str = "还有";
                            } else {
                                str = "还有至少";
                            }
                            SpannableString first = new SpannableString(str);
                            first.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_ac)), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            SpannableString two = new SpannableString(todayTaskReward + (UserManager.get().getSex() == 0 ? "积分" : "金币") + "");
                            two.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, two.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableString threed = new SpannableString("未领取");
                            threed.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_ac)), 0, threed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableStringBuilder sBuilder = new SpannableStringBuilder();
                            sBuilder.append(first);
                            sBuilder.append(two);
                            sBuilder.append(threed);
                            taskRewardText.setText(sBuilder);
                        } else {
                            String str = "";
                            if (UserManager.get().getSex() == 0) {
                                str = "明日可领取";
                            } else {
                                str = "明日至少可领取";
                            }
                            SpannableString first = new SpannableString(str);
                            first.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_ac)), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableString two = new SpannableString(goldCoinTaskReward + (UserManager.get().getSex() == 0 ? "积分" : "金币") + "");
                            two.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, two.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            SpannableStringBuilder sBuilder = new SpannableStringBuilder();
                            sBuilder.append(first);
                            sBuilder.append(two);
                            taskRewardText.setText(sBuilder);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    private void bindClickListeners(View root) {
        LinearLayout voiceSpeed = root.findViewById(R.id.layoutVoiceSpeed);
        voiceSpeed.setOnClickListener(this);
        voiceSpeed.setAccessibilityDelegate(new ScriptReportDelegate());

        LinearLayout videoSpeed = root.findViewById(R.id.layoutVideoSpeed);
        videoSpeed.setOnClickListener(this);
        videoSpeed.setAccessibilityDelegate(new ScriptReportDelegate());

        root.findViewById(R.id.task_layout).setOnClickListener(this);
        affectionIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
    }

    private void refreshOnlineUsers() {
        if (UserManager.get().getSex() == 1 && UserManager.get().getAudioCardNum() > 0) {
            audioCardText.setText("免费语音卡x" + UserManager.get().getAudioCardNum() + "张");
        } else {
            audioCardText.setText("寻找缘分");
        }

        // A user of sex 1 holding free video cards sees the card count instead. In that case the
        // online-user request is skipped, so userNum keeps whatever value it had before.
        if (UserManager.get().getSex() == 1 && UserManager.get().getVideoCardNum() > 0) {
            videoCardText.setText("免费视频卡x" + UserManager.get().getVideoCardNum() + "张");
            msgAdapter.notifyDataSetChanged();
        } else {
            JSONObject param = new JSONObject();
            param.put("userId", UserManager.get().getId());
            RetrofitHelper.getApiService().getOnlineUser(IdeaApi.getRequestBody(param.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper(WhiteListHomeFragment.this, false, ""))
                    .subscribe(new ResponseObserver<UserNum>() {
                        @Override
                        public void onSuccess(String msg, UserNum result) {

                            userNum = result;
                            // Only the type-1283 placeholder shows the online count. If real
                            // conversations fill the banner, the fetched count is still stored in
                            // userNum but nothing is redrawn. The isEmpty check comes first so
                            // that getItem(0) is never called on an empty list.
                            if (msgAdapter.getData().isEmpty() || msgAdapter.getItem(0).getLastMessage().getMsgType() != 1283)
                                return;
                            if (userNum != null) {
                                if (UserManager.get().getSex() == 0) {
                                    videoCardText.setText(result.getManNum() + "人正在玩");
                                    msgAdapter.getItem(0).setTitle(userNum.getManNum() + "");
                                } else {
                                    msgAdapter.getItem(0).setTitle(userNum.getWomanNum() + "");
                                    videoCardText.setText(userNum.getWomanNum() + "人正在玩");
                                }
                            }
                            msgAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
        }

    }

    private void quitSpeedDating() {
        JSONObject param = new JSONObject();
        param.put("userId", UserManager.get().getId());
        param.put("type", AVCallManager.getInstance().getCurType());
        RetrofitHelper.getApiService().onQuitSpeedDating(IdeaApi.getRequestBody(param.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String msg, Object result) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onItemClick(ConversationInfo info) {
        if (info.getLastMessage().getMsgType() == 1283) {
            // Users under a partial ban are stopped before the permission prompt is shown.
            if (UserManager.get().isPartialBan()) {
                ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                return;
            }
            PermissionHelper.request(getActivity(), new PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted) {
                    // Tapping the placeholder resumes any match already in progress with its
                    // current type. With no match running, it starts video: the dedicated screen
                    // for sex 1, mode 2 for the others. Nothing happens if either permission is
                    // denied.
                    if (granted) {
                        if (AVCallManager.getInstance().isSpeedMatch()) {
                            if (UserManager.get().getSex() == 1 && AVCallManager.getInstance().getCurType() == 2) {
                                Intent intent = new Intent(getActivity(), VideoSpeedActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), SpeedDatingActivity.class);
                                intent.putExtra("MatchModel", AVCallManager.getInstance().getCurType());
                                startActivity(intent);
                            }
                        } else {
                            if (UserManager.get().getSex() == 1) {
                                Intent intent = new Intent(getActivity(), VideoSpeedActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), SpeedDatingActivity.class);
                                intent.putExtra("MatchModel", 2);
                                startActivity(intent);
                            }

                        }
                    }
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            return;
        } else if (info.getIconUrlList() != null && !info.getIconUrlList().isEmpty() && !info.isGroup()) {

            // Avatar paths that do not start with "http" are treated as relative and get the image
            // host added in front. An empty path opens the chat with no avatar.
            String faceUrl = (String) info.getIconUrlList().get(0);
            if (!TextUtils.isEmpty(faceUrl)) {
                if (faceUrl.startsWith("http")) {
                    IMHelper.toChat(mContext, info.getTitle(), info.getId(), faceUrl);
                } else {
                    IMHelper.toChat(mContext, info.getTitle(), info.getId(), "http://images.example" + faceUrl);
                }
            } else {
                IMHelper.toChat(mContext, info.getTitle(), info.getId(), "");
            }
        } else {
            IMHelper.toChat(mContext, info.getTitle(), info.getId(), "");
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_nile;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // This registration, and the conversation and match listeners added below, are removed in
        // onDestroyView.
        EventBus.getDefault().register(this);
        View statusBarView = view.findViewById(R.id.status_bar);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity()));
        statusBarView.setLayoutParams(layoutParams);/*沉浸式状态栏*/
        ViewPager viewPager = view.findViewById(R.id.home_view_pager);
        TabPagerLayout tabPagerLayout = view.findViewById(R.id.tabs);
        affectionIcon = view.findViewById(R.id.affection_icon);
        taskRewardText = view.findViewById(R.id.tv_task_reward);
        videoCardText = view.findViewById(R.id.video_card_text);
        audioCardText = view.findViewById(R.id.audio_card_text);
        homeIcon = view.findViewById(R.id.homePageIcon);
        banner = view.findViewById(R.id.banner);
        // The banner adapter calls onItemClick for each conversation entry.
        msgAdapter = new MsgBannerAdapter(R.layout.layout_msg_banner, this);
        banner.setAdapter(msgAdapter);
        banner.setAutoPlay(true);
        banner.setAutoTurningTime(2000);
        banner.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // The user cannot swipe the banner; it only advances by itself.
        banner.getViewPager2().setUserInputEnabled(false);
        ConversationManager.getInstance().addConversationChanger(this);
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), viewPager);
        // Sex 0 gets both the recommend and high-quality tabs. Everyone else gets only recommend.
        if (UserManager.get().getSex() == 0) {
            TabInfo[] tabInfos = new TabInfo[2];
            TabInfoBuilder recommend = TabInfoBuilder.create();
            recommend.title(getString(R.string.home_recommend));
            recommend.fragmentClass(HomeRecommendFragment.class);
            recommend.holder(new TextSizeTab(tabPagerLayout));
            tabInfos[0] = recommend.build();
            TabInfoBuilder highQuality = TabInfoBuilder.create();
            highQuality.title(getString(R.string.home_quality));
            highQuality.fragmentClass(HomeHighQualityFragment.class);
            highQuality.holder(new TextSizeTab(tabPagerLayout));
            tabInfos[1] = highQuality.build();
            tabFragmentAdapter.addTabInfos(tabInfos);
        } else {
            TabInfo[] tabInfos = new TabInfo[1];
            TabInfoBuilder recommend = TabInfoBuilder.create();
            recommend.title(getString(R.string.home_recommend));
            recommend.fragmentClass(HomeRecommendFragment.class);
            recommend.holder(new TextSizeTab(tabPagerLayout));
            tabInfos[0] = recommend.build();
            tabFragmentAdapter.addTabInfos(tabInfos);
        }
        tabPagerLayout.bindViewPager(viewPager);
        bindClickListeners(view);
        AVCallManager.getInstance().addAVMatchCallListener(this);
        loadHomePageIcon();
    }

    /**
     * When the call manager asks for the next match, a new list of the same type is requested.
     */
    @Override
    public void onCallNext(int type) {
        startSpeedMatch(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.affection_icon:
                NoTitleWebActivity.start(getActivity(), DoMainManager.get().h5.AffectionList + "?passToken=" + UserManager.get().getPassToken() + "&userId=" + UserManager.get().getId());
                break;
            case R.id.layoutVoiceSpeed:
                if (UserManager.get().isPartialBan()) {
                    ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                    return;
                }
                PermissionHelper.request(getActivity(), new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        if (granted) {
                            // A running match of a different type (voice is 1 here) is stopped
                            // before the voice screen opens, so two match types never run at the
                            // same time. A match already of type 1 keeps going.
                            if (AVCallManager.getInstance().isSpeedMatch() && AVCallManager.getInstance().getCurType() != 1) {
                                AVCallManager.getInstance().onStopCall();
                            }
                            Intent intent = new Intent(getActivity(), SpeedDatingActivity.class);
                            intent.putExtra("MatchModel", 1);
                            startActivity(intent);
                        }
                    }
                }, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.layoutVideoSpeed:
                if (UserManager.get().isPartialBan()) {
                    ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
                    return;
                }
                PermissionHelper.request(getActivity(), new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        if (granted) {
                            // The same rule as for voice, with type 2 for video. Sex 1 gets the
                            // dedicated video screen, and everyone else gets SpeedDatingActivity
                            // in mode 2.
                            if (AVCallManager.getInstance().isSpeedMatch() && AVCallManager.getInstance().getCurType() != 2
                            ) {
                                AVCallManager.getInstance().onStopCall();

                            }
                            if (UserManager.get().getSex() == 1) {
                                Intent intent = new Intent(getActivity(), VideoSpeedActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), SpeedDatingActivity.class);
                                intent.putExtra("MatchModel", 2);
                                startActivity(intent);
                            }

                        }
                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                break;
            case R.id.task_layout:
                startActivity(new Intent(getActivity(), TaskActivity.class));
                break;
            case R.id.homePageIcon:
                // The click is ignored until loadHomePageIcon has returned at least one item. The
                // web page is passed the user id and pass token as query parameters.
                if (activityList == null || activityList.isEmpty()) {
                    return;
                }
                String url = activityList.get(0).getResourcesUrl() + "?userId="
                        + UserManager.get().getId()
                        + "&passToken=" + UserManager.get().getPassToken();
                NoTitleWebActivity.start(mContext, url);
                break;
        }
    }

    @Override
    public void onConversationChanger(List<ConversationInfo> dataSource, List<ConversationInfo> changerList) {
        List<ConversationInfo> source = new ArrayList(dataSource);
        source.remove(changerList);
        List<ConversationInfo> filter = new ArrayList<>();
        // Only unread conversations count here, and the "administrator" account is left out. Types
        // 0, 32 and 48 are kept as they are. Type 128 is a custom message whose payload is JSON.
        // Of those, only type "9" with a giftCode of 201 or less is kept. Any other custom type is
        // dropped.
        for (ConversationInfo info : source) {
            if (info.getUnRead() > 0 && !"administrator".equals(info.getId())) {
                if (info.getLastMessage() == null) {
                    continue;
                } else if (info.getLastMessage().getMsgType() == 0 || info.getLastMessage().getMsgType() == 32 || info.getLastMessage().getMsgType() == 48) {
                    filter.add(info);
                } else if (info.getLastMessage().getMsgType() == 128) {
                    V2TIMCustomElem customElem = info.getLastMessage().getTimMessage().getCustomElem();
                    String data = new String(customElem.getData());
                    Gson gson = new Gson();
                    CustomMessage message = gson.fromJson(data, CustomMessage.class);
                    if ("9".equals(message.getType())) {
                        // giftCode is parsed as an integer, so a missing or non-numeric code
                        // throws here. Example: a giftCode of "205" is skipped, while "150" is
                        // shown.
                        int giftMode = Integer.parseInt(JSON.parseObject(message.getContent()).getString("giftCode"));
                        if (giftMode > 201) {
                            continue;
                        }
                        filter.add(info);
                    }
                }
            }
        }
        // With zero or one item there is nothing to rotate through, so the banner's looping is
        // switched off. With two or more, looping is switched back on with the same 2000 value
        // that initView uses.
        if (filter.size() <= 1) {
            banner.setAutoPlay(false);
            banner.stopTurning();
        } else {
            banner.setAutoPlay(true);
            banner.setAutoTurningTime(2000);
        }
        // When no unread conversation passes the filter, a synthetic entry with message type 1283
        // is shown instead, so the banner is never empty. Every later check of "getItem(0) has
        // type 1283" relies on this placeholder being the only item in that case.
        if (filter.isEmpty()) {
            // placeholder entry for random matching when there are no unread messages
            ConversationInfo randomMatch = new ConversationInfo();
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setMsgType(1283);
            randomMatch.setLastMessage(messageInfo);
            filter.add(randomMatch);
            // With no count fetched yet, the list is shown first and then refreshOnlineUsers fills
            // in the title once its request returns. Its callback depends on the placeholder
            // already being item 0. With a cached count, the title is set before the list is
            // handed to the adapter.
            if (userNum == null) {
                msgAdapter.setList(filter);
                banner.setCurrentItem(0);
                refreshOnlineUsers();
            } else {
                if (UserManager.get().getSex() == 0) {
                    randomMatch.setTitle(userNum.getManNum() + "");
                } else {
                    videoCardText.setText(userNum.getWomanNum() + "人正在玩");
                    randomMatch.setTitle(userNum.getWomanNum() + "");

                }
                msgAdapter.setList(filter);
                banner.setCurrentItem(0);
            }


        } else {
            msgAdapter.setList(filter);
            banner.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ConversationManager.getInstance().removeConversationChanger(this);
        AVCallManager.getInstance().removeAVMatchCallListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTaskReward();
        refreshOnlineUsers();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCardSyn(EventBusMode eventBusMode) {
        // Only event code 16 triggers a refresh. Every other code is ignored here.
        if (eventBusMode.getCode() == 16) {
            refreshOnlineUsers();
        }
    }

    /**
     * This runs when a match moves on. The previous partner (nextUser) is reported as quit before
     * the new one (toSyncUser) is reported as calling, so the server never holds both at once. It
     * returns early when the fragment is detached.
     */
    @Override
    public void startMatchCall(UserModel nextUser, UserModel toSyncUser, int avType) {
        if (getActivity() == null) return;

        if (nextUser != null) {
            syncQuitCalling(nextUser, avType);
        }
        if (toSyncUser != null) {
            syncCalling(toSyncUser, avType);
        }
        if (msgAdapter.getData().isEmpty() ||
                msgAdapter.getItem(0).getLastMessage().getMsgType() != 1283)
            return;
        if (userNum != null) {
            if (UserManager.get().getSex() == 0) {
                msgAdapter.getItem(0).setTitle(userNum.getManNum() + "");
            } else {
                msgAdapter.getItem(0).setTitle(userNum.getWomanNum() + "");
            }
        }
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * Sex 1 leaves the whole speed-dating queue. Other users only report quitting the current
     * partner, and only if one is set. Afterwards the placeholder title is refreshed from the
     * cached count.
     */
    @Override
    public void stopMatchCall() {
        if (UserManager.get().getSex() == 1) {
            quitSpeedDating();
        } else {
            if (AVCallManager.getInstance().getCurUserModel() != null) {
                syncQuitCalling(AVCallManager.getInstance().getCurUserModel(), AVCallManager.getInstance().getCurType());
            }
        }
        if (msgAdapter.getData().isEmpty() ||
                msgAdapter.getItem(0).getLastMessage().getMsgType() != 1283)
            return;
        if (userNum != null) {
            if (UserManager.get().getSex() == 0) {
                msgAdapter.getItem(0).setTitle(userNum.getManNum() + "");
            } else {
                msgAdapter.getItem(0).setTitle(userNum.getWomanNum() + "");
            }
        }
        msgAdapter.notifyDataSetChanged();
    }

}
