/*
 * Builds the chat screen from one inflated layout and wires its parts together: the message list,
 * input bar, title bar, two notice strips, a horizontal row of quick-call phrases, an activity
 * banner, a task entry, and a popup that shows either a reward icon or a looping short video.
 * bindChatInfo must run before most other calls, because it creates the activity adapter and the
 * message list adapter, looks up the reward icon, and routes clicks back to the ChatView2 it
 * receives. After that, callers push scores, ratios and lists in through the public methods, which
 * switch views on and off by the user's sex and fixed thresholds. Dismissals of the activity and
 * task entries are saved in shared preferences, so those entries stay hidden.
 */
package com.velrilix.xunban.chat.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundTextView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.KJCallAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.bean.NoticeBean;
import com.velrilix.xunban.bean.home.OperationClearResult;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.chat.adapter.ActityAdapter;
import com.velrilix.xunban.chat.adapter.ChatListAdapter;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.view.BannerControlVideo;
import com.velrilix.xunban.view.SimpleVideoCallback;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.PopupList;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.to.aboomy.pager2banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as both the input layout's action listener and the pull-to-refresh listener. Because it
 * is abstract, a concrete subclass must supply the refresh callback, which is not implemented
 * here.
 */
public abstract class BaseChatView extends FrameLayout implements ChatActionListener, OnRefreshListener {

    /**
     * The score at or above which sex-0 users see the popup and the second notice strip. Other
     * users use DEFAULT_THRESHOLD instead. For example, a score of 0.3 shows them for a sex-1 user
     * but not for a sex-0 user.
     */
    public static final double VISIBILITY_THRESHOLD = 0.5;
    public static final double DEFAULT_THRESHOLD = 0.2;
    /**
     * Marks the locally built guard entry. That entry is only ever kept as the banner's last item,
     * so it can be found there and then replaced or removed.
     */
    public static final int ACTIVITY_PAGE_TYPE = -1024;

    // UI Components
    protected RelativeLayout rootLayout;
    protected TitleBarLayout titleBarLayout;
    protected ChatListView chatListView;
    protected InputLayout inputLayout;
    protected ChatListAdapter chatListAdapter;
    private NoticeLayout noticeLayout;
    private NoticeLayout2 noticeLayout2;
    private LinearLayout nextChatLayout;
    protected SmartRefreshLayout refreshLayout;
    private RoundTextView unreadCountText;
    private LinearLayout kjCallLayout;
    private KJCallAdapter kjCallAdapter;
    private RecyclerView callRecyclerView;
    private FrameLayout popupLayout;
    private CardView shortVideoCard;
    private BannerControlVideo videoPlayer;
    private TextView rewardText;
    private FrameLayout taskLayout;
    private Banner activityBanner;
    private FrameLayout activityLayout;
    private ImageView rewardIcon;
    private CardView bottomCard;

    private ActityAdapter activityAdapter;
    // State
    private String currentChatId;
    /**
     * Rebuilt on each popup: the copy action comes first, then extraMenuActions. The popup's click
     * index maps directly into this list.
     */
    protected List<PopMenuAction> menuActions = new ArrayList<>();
    /**
     * Time of the last accepted quick-call tap, in milliseconds. It starts at 0, so the first tap
     * always passes the 2-second check.
     */
    private long lastClickTime;
    protected List<PopMenuAction> extraMenuActions = new ArrayList<>();
    protected double intimacy = -1;

    public BaseChatView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BaseChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BaseChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // --- Initialization ---

    private void initViews() {
        // Attaches chat_layout to this view. Every findViewById lookup below depends on this
        // running first.
        inflate(getContext(), R.layout.chat_layout, this);

        rootLayout = findViewById(R.id.rl_Root);
        inputLayout = findViewById(R.id.input_layout);
        titleBarLayout = findViewById(R.id.title_bar);
        chatListView = findViewById(R.id.rl_chat_list);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        noticeLayout = findViewById(R.id.notice_layout);
        noticeLayout2 = findViewById(R.id.notice_layout2);
        nextChatLayout = findViewById(R.id.layout_next_chat);
        unreadCountText = findViewById(R.id.tv_news);
        kjCallLayout = findViewById(R.id.layout_kj_call);
        popupLayout = findViewById(R.id.popup_layout);
        shortVideoCard = findViewById(R.id.short_video_card);
        videoPlayer = findViewById(R.id.vp);
        rewardText = findViewById(R.id.reward_text);
        taskLayout = findViewById(R.id.task_layout);
        activityBanner = findViewById(R.id.activity_banner);
        activityLayout = findViewById(R.id.activity_layout);
        bottomCard = findViewById(R.id.bottom_card);

        // RecyclerView setup

        callRecyclerView = findViewById(R.id.call_recycler_view);

        callRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        kjCallAdapter = new KJCallAdapter(R.layout.item_kj_call);
        callRecyclerView.setAdapter(kjCallAdapter);

        // Global Listeners
        chatListView.setEmptySpaceClickListener(new ChatListView.EmptySpaceClickListener() {
            @Override
            public void onClick() {
                // ChatListView calls this on any finger release or any non-idle scroll, so
                // touching or scrolling the list closes the face panel.
                inputLayout.hideFacePanel();
            }
        });
    }

    // --- Public API Methods ---

    public void bindChatInfo(ChatInfo info, ChatView2 chatView) {
        // With null info nothing is bound: no listeners, no adapters, and the reward icon is not
        // looked up.
        if (info == null) return;
        this.currentChatId = info.getId();

        // Initial Setup
        if (info.getId().equals("administrator")) {
            // The "administrator" conversation gets no input bar, notice strip or quick-call row.
            // Every other chat sets them visible again, so a rebind restores them.
            inputLayout.setVisibility(GONE);
            noticeLayout.setVisibility(GONE);
            kjCallLayout.setVisibility(GONE);
        } else {
            inputLayout.setVisibility(VISIBLE);
            noticeLayout.setVisibility(VISIBLE);
            kjCallLayout.setVisibility(VISIBLE);
        }

        // Each child receives the same info and ChatView2, so their clicks all reach that chat
        // view.
        inputLayout.bindChat(info, chatView);
        titleBarLayout.bindChat(info, chatView);
        noticeLayout2.bindChat(info, chatView);
        noticeLayout.setupNotices(info, chatView);

        inputLayout.setInputLayoutListener(this);
        // Registers this view as the refresh listener; it implements OnRefreshListener for that purpose.
        refreshLayout.setOnRefreshListener(this);

        // A new activity adapter is created on every bind, which drops banner items set earlier.
        // setActivityList, isOperationAvailable and updateGuardEntry all need this adapter to
        // exist.
        activityAdapter = new ActityAdapter(getContext(), R.layout.item_activity_layout, chatView);
        activityBanner.setAdapter(activityAdapter);

        // Click Listeners
        ClickUtils.applySingleDebouncing(nextChatLayout, v -> {
            if (chatView != null) chatView.onKeyboardHide();
        });
        // The reward icon is looked up only here, so updateVideoEntry and updateRewardIcon rely on
        // bindChatInfo having run.
        rewardIcon = findViewById(R.id.reward);
        rewardIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    // A tap on the reward icon and a blank-area tap on the video player both make
                    // the same call.
                    chatView.onEmojiSelected(1);
                }
            }
        });
        videoPlayer.setVideoAllCallBack(new SimpleVideoCallback() {
            @Override
            public void onClickBlank(String event, Object... args) {
                super.onClickBlank(event, args);
                if (chatView != null) {
                    chatView.onEmojiSelected(1);
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.setVisibility(GONE);
            }
        });

        findViewById(R.id.iv_close_activity).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This saved flag keeps the activity entry hidden in setActivityList for later
                // chats too.
                SPUtils.getInstance().put("chat_close_activity", true);
                activityLayout.setVisibility(GONE);
            }
        });

        findViewById(R.id.iv_close_task).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This saved flag is read below, so the task entry stays hidden on later binds.
                SPUtils.getInstance().put("chat_close_task", true);
                taskLayout.setVisibility(GONE);
            }
        });
        taskLayout.setOnClickListener(v -> {
            // Taps that FastClickUtils judges too quick are dropped before reaching the chat view.
            if (FastClickUtils.isFastClick()) return;
            if (chatView != null) {
                chatView.onPhotoClick();
            }
        });

        // The task entry's visibility is decided here only for sex-0 users outside the
        // administrator chat. It is hidden if it was dismissed or if the novice_task flag is set.
        // For any other user this leaves its visibility as the layout set it.
        if (UserManager.get().getSex() == 0 && !info.getId().equals("administrator")) {
            boolean isNewUser = SPUtils.getInstance().getBoolean("novice_task", false);
            boolean close = SPUtils.getInstance().getBoolean("chat_close_task", false);
            taskLayout.setVisibility((close || isNewUser) ? View.GONE : View.VISIBLE);
        }

        // The message list adapter is created only once. Later binds keep the adapter and the
        // ChatInfo it was built with.
        if (chatListView.getAdapter() == null) {
            chatListAdapter = new ChatListAdapter(chatView, info);
            Log.d("孙悟空", info.toString());
            chatListView.setAdapter(chatListAdapter);
        }

        kjCallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                long prevTime = lastClickTime;
                long currentTime = System.currentTimeMillis();
                // Throttle: a tap less than 2000 ms after the last accepted tap shows a toast and
                // is ignored. For example, last accepted at 10000 and tapped at 11500 gives 1500,
                // which is rejected. Only accepted taps update lastClickTime.
                if (currentTime - prevTime < 2000) {
                    ToastUtil.toastCenterMessage("操作频繁，请稍后再试！");
                    return;
                }
                String item = kjCallAdapter.getItem(position);
                // The tapped phrase is turned into a text message and handed to onMessageLongPress
                // with the flags false and true.
                MessageInfo msg = MessageInfoUtil.buildTextMessage(item);
                onMessageLongPress(msg, false, true);
                lastClickTime = currentTime;
            }
        });

        bottomCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    // Only the bottom card's tap is forwarded as a send-cancel to the chat view.
                    chatView.onSendCancel();
                }
            }
        });
    }

    public void scrollToBottom() {
        // Does nothing until a message list adapter has been set.
        if (chatListView.getAdapter() != null) {
            chatListView.scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    public void setActivityList(Context mContext, List<OperationClearResult> operationClearResults) {
        // A null or empty list hides the activity entry and leaves the banner's data unchanged.
        if (operationClearResults == null || operationClearResults.isEmpty()) {
            activityLayout.setVisibility(GONE);
        } else {
            // Even when there is data, the entry stays hidden if the user dismissed it before.
            activityLayout.setVisibility(SPUtils.getInstance().getBoolean("chat_close_activity", false) ? GONE : VISIBLE);
            // A single item stops auto-turning. With several items, the first item's residence
            // time in seconds sets the interval, so 5 becomes 5000 ms.
            if (operationClearResults.size() == 1) {
                activityBanner.setAutoPlay(false);
                activityBanner.stopTurning();
            } else {
                activityBanner.setAutoPlay(true);
                activityBanner.setAutoTurningTime(operationClearResults.get(0).getResidenceTime() * 1000);
            }
            activityAdapter.setList(operationClearResults);
        }
    }

    public void refreshTitleBackground() {
        if (titleBarLayout != null) {
            // Posting defers the background change until the title bar's message queue runs it.
            titleBarLayout.post(this::applyBackgrounds);
        }
    }

    public void setUnreadCount(int count) {
        titleBarLayout.setUnreadCount(count);
        // Counts up to 99 show as is; anything above 99 shows "99+".
        if (count <= 99) {
            unreadCountText.setText(count + "");
        } else {
            unreadCountText.setText("99+");
        }
    }

    public void setTitleInfo(ChatInfo info) {
        titleBarLayout.setChatInfo(info);
    }

    public void updateInputState(int surplusCoins, int callReturnDuration, long callReturnExpiringTime) {
        // The input layout itself uses these three values to schedule its countdown.
        inputLayout.scheduleCountdown(surplusCoins, callReturnDuration, callReturnExpiringTime);
    }

    public void updateTitleBarRatio(double ratio) {
        titleBarLayout.updateRatio(ratio);
    }

    public void collapseInputPanel() {
        inputLayout.updateChatCardHint();
    }

    public void clearInputState() {
        inputLayout.refreshCardStatus();
    }

    public void updateTitleBarState(int coins, int enterFee) {
        titleBarLayout.updateCoinState(coins, enterFee);
    }

    public void setKJCallContent(List<String> content) {
        // A null list hides the quick-call row and leaves the adapter's old phrases in place.
        if (content == null) {
            kjCallLayout.setVisibility(GONE);
            return;
        }
        kjCallLayout.setVisibility(VISIBLE);

        // Stored phrases come first, in their saved order. The incoming phrases lose any that are
        // already stored, are shuffled, and are appended after them. For example, stored [A, B]
        // with content [B, C, D] gives [A, B] followed by a shuffle of [C, D]. Both branches
        // shuffle and trim the caller's list in place.
        List<String> kjCallList = UserManager.get().getKjCallList();
        if (kjCallList.isEmpty()) {
            Collections.shuffle(content);
            kjCallAdapter.setList(content);
        } else {
            List<String> repeat = new ArrayList<>();
            for (String s : content) {
                for (String value : kjCallList) {
                    if (s.equals(value)) {
                        repeat.add(s);
                        break;
                    }
                }
            }
            if (!repeat.isEmpty()) {
                content.removeAll(repeat);
            }
            List<String> merged = new ArrayList<>(kjCallList);
            Collections.shuffle(content);
            merged.addAll(content);
            kjCallAdapter.setList(merged);
        }
    }

    public boolean isOperationAvailable(double ratio) {
        // Returns true when the banner is empty. Otherwise it returns true only when ratio is at
        // least 10 and the last banner item is not the guard entry. For example, ratio 12 with a
        // normal last item gives true, while ratio 8 gives false.
        List<OperationClearResult> data = activityAdapter.getData();
        if (data.size() == 0) {
            return true;
        }
        OperationClearResult lastData = data.get(data.size() - 1);
        boolean isScored = ratio >= 10;
        return (!isScored || lastData.getPageType() == ACTIVITY_PAGE_TYPE) ? false : true;
    }

    public void showMessagePopup(final int position, final MessageInfo message, View view) {
        // A null message leaves the previous menu in place. The popup is skipped only when the
        // menu is empty.
        setupCopyMenu(message);
        if (menuActions.size() == 0) {
            return;
        }

        final PopupList popup = new PopupList(getContext());
        final List<String> menuTitles = new ArrayList<>();
        for (PopMenuAction action : menuActions) {
            menuTitles.add(action.getActionName());
        }

        popup.show(view, menuTitles, new PopupList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View view, int position) {
                return true;
            }

            @Override
            public void onPopupListClick(View view, int index, int popIndex) {
                // The titles were built in menuActions order, so popIndex picks the matching
                // action.
                PopMenuAction menuAction = menuActions.get(popIndex);
                if (menuAction.getActionClickListener() != null) {
                    menuAction.getActionClickListener().onActionClick(position, message);
                }
            }
        });
        // Hides the popup automatically after 10 seconds (1000 × 10 ms).
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup != null) {
                    popup.hidePopupListWindow();
                }
            }
        }, 1000 * 10);
    }

    public void updateGuardEntry(double ratio, GuardDetailsBean.UserGuardRecordBean userRecord) {
        List<OperationClearResult> data = activityAdapter.getData();
        // At a ratio of 10 or more, the guard entry is added as the banner's last item or
        // refreshed there, and the title bar's guard state is set by whether a guard record
        // exists.
        if (ratio >= 10) {
            OperationClearResult bean = new OperationClearResult();
            bean.setLocal(2);
            bean.setPageType(ACTIVITY_PAGE_TYPE);

            int sex = UserManager.get().getSex();
            // Sex 1 uses one icon pair and every other value uses the other pair. In both cases a
            // null record picks the "called" icon and turns the guard state off.
            if (sex == 1) {
                if (userRecord == null) {
                    bean.setLocalIcon(R.drawable.icon_qinghu_called);
                    setRewardVisible(false);
                } else {
                    bean.setLocalIcon(R.drawable.icon_qinghu_take);
                    setRewardVisible(true);
                }
            } else {
                if (userRecord == null) {
                    bean.setLocalIcon(R.drawable.icon_qinghua_called_);
                    setRewardVisible(false);
                } else {
                    bean.setLocalIcon(R.drawable.icon_qinghua_take_);
                    setRewardVisible(true);
                }
            }

            if (data.size() == 0) {
                data.add(bean);
                activityAdapter.notifyDataSetChanged();
            } else {
                OperationClearResult lastData = data.get(data.size() - 1);
                // The entry is appended only when it is not already last. Otherwise only its icon
                // is copied over and that single item is rebound, so it never appears twice.
                if (lastData.getPageType() != ACTIVITY_PAGE_TYPE) {
                    data.add(bean);
                    activityAdapter.notifyDataSetChanged();
                } else {
                    lastData.setLocalIcon(bean.getLocalIcon());
                    int itemPosition = activityAdapter.getItemPosition(lastData);
                    activityAdapter.notifyItemChanged(itemPosition);
                }
            }
        } else if (data.size() > 0) {
            // Below 10, the guard entry is removed only if it is the last banner item.
            OperationClearResult lastData = data.get(data.size() - 1);
            if (lastData.getPageType() == ACTIVITY_PAGE_TYPE) {
                // Removed and the adapter notified, so the banner drops it right away.
                data.remove(lastData);
                activityAdapter.notifyDataSetChanged();
            }
        }
    }

    public void updateVideoEntry(UserDetail score) {
        // Acts only while the popup and either the reward icon or the short video card are
        // visible and sex is 1; otherwise nothing changes.
        if (popupLayout.getVisibility() != VISIBLE) return;
        if (rewardIcon.getVisibility() != VISIBLE && shortVideoCard.getVisibility() != VISIBLE) return;

        int sex = UserManager.get().getSex();
        if (sex != 1) return;

        // A non-empty shortVideo swaps the reward icon for the video card and starts playback, but
        // only if the card was hidden. An empty value swaps back only if the card was showing.
        String shortVideo = score.getShortVideo();
        if (StringUtils.isEmpty(shortVideo)) {
            if (shortVideoCard.getVisibility() == VISIBLE) {
                shortVideoCard.setVisibility(GONE);
                rewardIcon.setVisibility(VISIBLE);
            }
        } else if (shortVideoCard.getVisibility() == GONE) {
            shortVideoCard.setVisibility(VISIBLE);
            rewardIcon.setVisibility(GONE);
            playShortVideo(shortVideo);
        }
    }

    public void playShortVideo(String shortVideo) {
        // 使用 fastjson
        JSONObject jsonObject = JSON.parseObject(shortVideo);
        String videoUrl = jsonObject.getString("VideoUrl");
        String thumbUrl = jsonObject.getString("ThumbUrl");
        playVideo("http://cos.media.example" + videoUrl, "http://cos.media.example" + thumbUrl);
    }

    private void setRewardVisible(boolean b) {
        // Passes straight through to the title bar's guard state.
        titleBarLayout.setGuardActive(b);
    }

    public boolean updatePopupVisibility(double score) {
        // Returns whether the popup ended up visible. For example, a score of 0.4 returns false
        // for sex 0 and true for any other sex.
        int sex = UserManager.get().getSex();
        if (sex == 0) {
            if (score >= VISIBILITY_THRESHOLD) {
                popupLayout.setVisibility(VISIBLE);
                return true;
            }
            popupLayout.setVisibility(GONE);
            return false;
        } else {
            if (score >= DEFAULT_THRESHOLD) {
                popupLayout.setVisibility(VISIBLE);
                return true;
            }
            popupLayout.setVisibility(GONE);
            return false;
        }
    }

    public void updateRewardIcon(boolean enabled) {
        int sex = UserManager.get().getSex();
        // Sex-0 users always get the follow icon and their text is left unchanged. Other users get
        // the red-packet icon and text or the video icon and text depending on enabled.
        if (sex == 0) {
            rewardIcon.setImageResource(R.drawable.icon_follow);
        } else {
            if (enabled) {
                rewardIcon.setImageResource(R.drawable.icon_reward);
                rewardText.setText("领红包");
            } else {
                rewardIcon.setImageResource(R.drawable.icon_follow);
                rewardText.setText("与她视频");
            }
        }
    }

    public void stopAudioAndRecord() {
        // Stops audio recording and playback, then cancels the input layout's countdown.
        AudioPlayer.getInstance().stopRecord();
        AudioPlayer.getInstance().stopPlay();
        inputLayout.cancelCountdown();

    }

    // --- Private Helpers ---

    private void applyBackgrounds() {
        titleBarLayout.setLlTitleBg(ContextCompat.getDrawable(getContext(), R.drawable.bg_title));
        rootLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_chat));
    }

    private void onInputAreaTouched() {
        scrollToBottom();
    }

    private void setupCopyMenu(final MessageInfo msg) {
        // With a null message, menuActions keeps whatever the previous popup built.
        if (msg == null) {
            return;
        }

        List<PopMenuAction> newActions = new ArrayList<PopMenuAction>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName("复制");
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Only text messages are copied. For any other type the action does nothing.
                if (cm != null && msg != null && msg.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                    ClipData clipData = ClipData.newPlainText("message", msg.getTimMessage().getTextElem().getText());
                    cm.setPrimaryClip(clipData);
                }

            }
        });
        newActions.add(action);
        // Clearing first keeps repeated popups from stacking duplicate actions.
        menuActions.clear();
        menuActions.addAll(newActions);
        menuActions.addAll(extraMenuActions);
    }

    // --- ChatActionListener Implementation ---

    @Override
    public void onInputAreaClick() {
        // Scroll to the latest message when the input area is clicked
        post(this::onInputAreaTouched);
    }

    private void playVideo(String videoPath, String bgUrl) {
        // A call made while the player is already playing is ignored, so playback is never
        // restarted midway.
        if (videoPlayer.isInPlayingState()) {
            return;
        }
        videoPlayer.onVideoReset();
        GSYVideoType.setShowType(4);
        videoPlayer.setUp(videoPath, true, "");
        videoPlayer.setConverImg(bgUrl);
        // The video loops with touch controls off in both normal and full-screen modes, so a tap
        // reaches onClickBlank.
        videoPlayer.setLooping(true);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setIsTouchWigetFull(false);
        videoPlayer.startPlayLogic();
    }

    public ChatListAdapter getAdapter() {
        return chatListAdapter;
    }

    public RecyclerView getChatListView() {
        return chatListView;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public LinearLayout getNextChat() {
        return nextChatLayout;
    }

    public void setNotice2(double progress) {
        // In a chat whose video was rejected, the second notice stays hidden whatever the
        // progress.
        if (UserManager.get().hasRejectVideo(currentChatId)) {
            noticeLayout2.setVisibility(GONE);
            return;
        }
        int sex = UserManager.get().getSex();
        // Uses the same sex-based thresholds as updatePopupVisibility, so the popup and this
        // notice strip show together for the same value.
        if (sex == 0) {
            if (progress >= VISIBILITY_THRESHOLD) {
                noticeLayout2.setVisibility(VISIBLE);
            } else {
                noticeLayout2.setVisibility(GONE);
            }
        } else {
            if (progress >= DEFAULT_THRESHOLD) {
                noticeLayout2.setVisibility(VISIBLE);
            } else {
                noticeLayout2.setVisibility(GONE);
            }
        }
    }

    public void setNoticeData(List<NoticeBean> noticeList2) {
        noticeLayout.setNoticeData(noticeList2);
    }

}
