/*
 * Shows a bottom popup where the user picks a gift for another user and either sends it (sendType
 * 2) or invites that user to send it (sendType 1). Tab fragments report the chosen gift through
 * the "check_gift" live data and page requests through "scroll_viewpager", and the send button
 * then runs a chain of checks. Ordinary gifts sync gold with the server before handing off to
 * GiftSendListener. Prize ("luck") gifts deduct gold locally, request a lottery result and queue
 * an animation on the shared GiftPanel. Two penalty lookups at startup fill penaltyMessage fields
 * that later block sending.
 */
package com.velrilix.xunban.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.HasTitleWebActivity;
import com.velrilix.xunban.adapter.GiftTabAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.TabEntity;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.bean.mine.UserValueResult;
import com.velrilix.xunban.chat.gift.GiftFrameLayout;
import com.velrilix.xunban.chat.gift.GiftInfo;
import com.velrilix.xunban.chat.gift.GiftPanel;
import com.velrilix.xunban.fragment.gift.GiftFragment;
import com.velrilix.xunban.fragment.gift.KnapsackFragment;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.tencent.liteav.AVCallManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatGiftPopView extends BottomPopupView implements View.OnClickListener, GiftPanel.GiftPopCallback {

    /**
     * Log tag for the prize-gift path, not shown to the user.
     */
    private static final String LUCK_GIFT_LOTTERY = "幸运礼物";

    private TextView sendButton, goldText, intimacyText;
    private CommonTabLayout tabLayout;
    private CanCtrlSlideViewPager viewPager;
    private ImageView luckGiftIcon;
    private FrameLayout sendLayout;

    /**
     * These three lists are filled in parallel by initTabs, so index i of each describes the same
     * tab.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    private GiftSendListener listener;

    /**
     * Identifiers of the receiving user and the conversation, passed to the lottery request and
     * GiftPanel.createGift.
     */
    private String otherPartyId, chatId;
    /**
     * sendType selects invite mode (1) or send mode (2); clientVersion is compared against fixed
     * thresholds before sending VIP or prize gifts; onlineState must be 1 for invites.
     */
    private int sendType, clientVersion, onlineState;

    /**
     * Set by onGiftSelected, cleared whenever a tab is tapped, and required to be non-null before
     * anything is sent.
     */
    private Gift selectedGift;
    /**
     * "-1" means no penalty; any other value is a server message that is toasted instead of
     * sending. Both start as "-1", so sending is allowed until getPenaltyStatus replies.
     */
    private String penaltyMessage = "-1";
    private String otherPenaltyMessage = "-1";

    /**
     * May stay null; prize gifts then return early in sendGift.
     */
    protected GiftPanel giftController;

    /**
     * Registers this popup as the GiftPanel callback only when a panel is given, so
     * onBalanceChanged and onLotteryMessage arrive only in that case.
     */
    public ChatGiftPopView(@NonNull Context context, int sendType, String otherPartyId, String chatId,
                           int onlineState, int clientVersion, GiftPanel giftController, GiftSendListener giftSendListener) {
        super(context);
        this.listener = giftSendListener;
        this.sendType = sendType;
        this.chatId = chatId;
        this.otherPartyId = otherPartyId;
        this.onlineState = onlineState;
        this.clientVersion = clientVersion;
        if (giftController != null) {
            this.giftController = giftController;
            giftController.setCallback(this);
        }
    }

    /**
     * Multiplies price by type and divides by 10 to one decimal place; rounding mode 4 is
     * BigDecimal.ROUND_HALF_UP. With integer inputs the quotient is always exact to one decimal,
     * e.g. price 25, type 1 gives "2.5" and price 7 gives "0.7".
     */
    private String getIntimacy(int price, int type) {
        BigDecimal value = (new BigDecimal(price).multiply(new BigDecimal(type))).divide(new BigDecimal(10), 1, 4);
        return value.toString();
    }

    /**
     * Invite path: checks run in order, and the first failing one toasts or shows a certification
     * popup and stops. The gift must allow invites, the user must pass certification, and the
     * other party must be online. An old client also blocks VIP gifts.
     */
    private void sendInvite(final Gift gift, final int num) {
        if (gift.getIsInvite() == 0) {
            ToastUtil.toastCenterMessage("该礼物不支持邀请送礼");
            return;
        }
        if (PopupUtils.needsCertification(getContext())) {
            return;
        }
        if (onlineState != 1) {
            ToastUtil.toastCenterMessage("当前该用户未在线，请稍后再试");
            return;
        }
        if (clientVersion < 40 && gift.isVip()) {
            ToastUtil.toastCenterMessage("对方当前版本太低，无法邀请赠送Vip礼物");
            return;
        }
        // Timestamp in milliseconds of the last invite to this user, 0 when none. Example: stored
        // 1,000,000 and now 1,045,000 gives 45,000, which is within the 60,000 window, so the
        // invite is refused.
        long durtion = UserManager.get().getInviteGift(otherPartyId);
        long current = System.currentTimeMillis();
        if (durtion != 0 && current - durtion <= 60 * 1000) {
            ToastUtil.toastCenterMessage("邀请送礼正在冷却中，请稍后再试");
        } else {
            ToastUtil.toastCenterMessage("礼物邀请成功");
            // The success toast appears even without a listener, but the popup only closes and the
            // invite is only forwarded when a listener exists.
            if (listener != null) {
                dismiss();
                listener.onGiftSent(gift, num, sendType);
            }
        }
    }

    /**
     * Routes by gift kind. Ordinary backpack gifts skip the gold check, and other ordinary gifts
     * sync gold first. Prize gifts need the receiver's client version to be at least 68 and a
     * GiftPanel.
     */
    private void sendGift(final Gift gift, final int num) {
        if (gift.getIsPrize() == 0) {
            if(gift.isKnapsack()){
                // dismissWith runs the callback after the popup closes, so the listener acts on a
                // dismissed view.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGiftSent(gift, num, sendType);
                        }
                    }
                });
            }else{
                syncGoldAndSend(gift, num, 1);
            }
        } else {
            if (clientVersion < 68) {
                ToastUtil.toastCenterMessage("对方当前版本太低，无法赠送幸运礼物！");
                return;
            }
            if (giftController == null) {
                return;
            }
            // If an animation for this gift from the current user is still running, the send
            // continues that combo straight away without a new gold sync; otherwise gold is synced
            // first.
            if (giftController.hasActiveCombo(gift.getGiftId() + "", UserManager.get().getId() + "")) {
                LogUtils.dTag(LUCK_GIFT_LOTTERY, "连击中");
                sendLuckGift(gift, num, true);
            } else {
                LogUtils.dTag(LUCK_GIFT_LOTTERY, "首次送出");
                syncGoldAndSend(gift, num, 2);
            }
        }
    }

    /**
     * Needs gift value times count, e.g. 520 × 1 = 520 against the cached gold, which
     * syncGoldAndSend has just refreshed. If gold is short, a recharge tip is shown unless the
     * listener intercepts it. This method deducts no gold itself.
     */
    private void sendGiftWithGold(final Gift gift, final int num) {
        final int needGold = gift.getGiftValue() * num;
        if (needGold > UserManager.get().getGold()) {
            if (!listener.interceptRechargeTip()) {
                PopupUtils.showRechargeTipPopup(getContext(), 2, otherPartyId);
            }
        } else {
            dismissWith(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onGiftSent(gift, num, sendType);
                    }
                }
            });
        }
    }

    /**
     * Prize-gift path: the same gold check as sendGiftWithGold, but gold is deducted locally
     * before the lottery request, and the new balance is shown and reported to the listener.
     */
    private void sendLuckGift(final Gift gift, final int num, final boolean isCombo) {
        final float needGold = gift.getGiftValue() * num;
        if (needGold > UserManager.get().getGold()) {
            if (!listener.interceptRechargeTip()) {
                PopupUtils.showRechargeTipPopup(getContext(), 2, otherPartyId);
            }
        } else {
            UserManager.get().setGold(UserManager.get().getGold() - needGold);
            goldText.setText(UserManager.get().getGold() + "");
            if (listener != null) {
                listener.onGoldChanged();
            }
            // When getSex() returns 1 and a speed-match call is active, the call is stopped once
            // remaining gold drops below 30, or below 50 when getCurType() is 2.
            if (UserManager.get().getSex() == 1 && AVCallManager.getInstance().isSpeedMatch()) {
                int callType = AVCallManager.getInstance().getCurType();
                int min_gold = 30;
                if (callType == 2) {
                    min_gold = 50;
                }
                if (UserManager.get().getGold() < min_gold) {
                    AVCallManager.getInstance().onStopCall();
                }
            }
            // The combo id defaults to the new GiftInfo's url. If an active layout already shows
            // the same gift (matched via getIconUrl) from the same sender (matched via getLabel),
            // its url is reused so the server counts the send as part of that combo.
            final GiftInfo combo = giftController.createGift(gift, num, otherPartyId, chatId);
            String comboId = combo.getUrl();
            List<GiftFrameLayout> frameLayouts = giftController.getActiveLayouts();
            for (GiftFrameLayout frameLayout : frameLayouts) {
                if (frameLayout.getCurrentGiftId().equals(combo.getIconUrl()) && frameLayout.getCurrentSendUserId().equals(combo.getLabel())) {
                    comboId = frameLayout.getGift().getUrl();
                    break;
                }
            }
            // The request fields come from the GiftInfo created above: giftId from getIconUrl and
            // giftNumber from getLevel.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserManager.get().getId());
            map.put("otherPartyId", otherPartyId);
            map.put("comboId", comboId);
            map.put("giftId", combo.getIconUrl());
            map.put("giftNumber", combo.getLevel());
            map.put("createTime", System.currentTimeMillis());
            // getContext() must be an RxAppCompatActivity for this cast; the same holds for every
            // request in this class.
            RetrofitHelper.getApiService_2().getLotteryResults(map)
                    .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), false, ""))
                    .subscribe(new ResponseObserver<GiftInfo>() {
                        @Override
                        public void onSuccess(String msg, GiftInfo result) {
                            // Skips queueing when the activity is already finishing. The returned
                            // url replaces the combo's url before it is queued on the panel.
                            if (((Activity) ChatGiftPopView.this.getContext()).isFinishing()) {
                                return;
                            }
                            combo.setUrl(result.getUrl());
                            giftController.addGiftQueue(combo, true);
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtil.toastCenterMessage(msg);
                        }
                    });
        }
    }

    /**
     * Matches only by gift id against the cached backpack list; a null or empty list yields false.
     */
    private boolean isInKnapsack(Gift gift) {
        List<Gift> knapsack = UserManager.get().getKnapsackGiftData();
        if (knapsack != null && !knapsack.isEmpty()) {
            for (Gift g : knapsack) {
                if (g.getGiftId() == gift.getGiftId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_chat_gift_pop;
    }

    private void initListeners() {
        // Page changes drive the tabs and publish a filter on "check_vip_gift": "" for page 0 and
        // "vip" for page 1. The backpack page (index 2) publishes nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    LiveDataCache.getInstance().getLiveData("check_vip_gift", String.class).setValue("");
                } else if (i == 1) {
                    LiveDataCache.getInstance().getLiveData("check_vip_gift", String.class).setValue("vip");
                }
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Clears the selection so a gift chosen on another tab cannot be sent from this
                // one.
                selectedGift = null;
                viewPager.setCurrentItem(position);
            }
        });
        luckGiftIcon.setOnClickListener(view -> showLuckGiftExplain(view));
        // Both observers are bound to this popup's lifecycle, so they stop when it is destroyed.
        LiveDataCache.getInstance().getLiveData("check_gift", Gift.class).observe(this, gift -> onGiftSelected(gift));
        LiveDataCache.getInstance().getLiveData("scroll_viewpager", Integer.class).observe(this, integer -> scrollToPage(integer));
    }

    private void initData() {
        // A type of -1 only refreshes the gold display and the cached balance; nothing is sent.
        syncGoldAndSend(null, 0, -1);
        getPenaltyStatus();
    }

    private void initViews() {
        intimacyText = findViewById(R.id.intimacy_tv);
        goldText = findViewById(R.id.gold_tv);
        sendLayout = findViewById(R.id.send_layout);
        luckGiftIcon = findViewById(R.id.luck_icon);
        sendButton = findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);
        tabLayout = findViewById(R.id.layout_tab);
        viewPager = findViewById(R.id.viewpager);
        findViewById(R.id.recharge_tv).setOnClickListener(this);
        // Posting delays the resize until the icon has been laid out. Example: a 1080 px screen at
        // 3x density gives 1080 - 30 = 1050 px wide and 150 px high.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10.0F);
        luckGiftIcon.post(() -> setLuckIconSize(width));
        initTabs();
        // In invite mode the gold/send area and the luck icon are hidden, and the button text
        // changes to the invite label.
        if (sendType == 1) {
            sendLayout.setVisibility(View.GONE);
            luckGiftIcon.setVisibility(View.INVISIBLE);
            sendButton.setText("邀请对方送礼");
        } else {
            sendLayout.setVisibility(View.VISIBLE);
            sendButton.setText("赠送");
        }
    }

    /**
     * Pages 0 and 1 are gift lists filtered by "" and "vip"; page 2 (backpack) exists only in send
     * mode. onClick relies on index 1 being the VIP page.
     */
    private void initTabs() {
        Context context = getContext();
        fragments.add(GiftFragment.newInstance("", sendType));
        fragments.add(GiftFragment.newInstance("vip", sendType));
        tabEntities.add(new TabEntity("礼物"));
        tabEntities.add(new TabEntity("VIP礼物"));
        tabTitles.add("礼物");
        tabTitles.add("VIP礼物");
        if (sendType == 2) {
            fragments.add(KnapsackFragment.newInstance());
            tabEntities.add(new TabEntity("背包"));
            tabTitles.add("背包");
        }
        tabLayout.setTabData(tabEntities);
        // The adapter is only attached when the context is a FragmentActivity; otherwise the pager
        // has no pages.
        if (context instanceof FragmentActivity) {
            viewPager.setAdapter(new GiftTabAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments, tabTitles));
        }
        // Swiping is disabled, so pages change only through tab taps or scrollToPage.
        viewPager.setCanSlide(false);
        viewPager.setCurrentItem(0);
    }

    private void showLuckGiftExplain(View v) {
        // Ignores rapid repeat taps so only one explanation page opens.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        HasTitleWebActivity.start(getContext(), DoMainManager.get().h5.LuckGiftExplain, "幸运礼物玩法说明");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_tv:
                if (listener != null) {
                    listener.onRechargeClick();
                }
                break;
            // Checks run in a fixed order (network, own penalty, other party's penalty, a
            // selection, VIP rights on page 1, backpack stock), and each failure stops the send
            // with a message.
            case R.id.send_btn:
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.toastCenterMessage("当前网络环境较差！");
                    return;
                }
                if (!"-1".equals(penaltyMessage)) {
                    ToastUtil.toastCenterMessage(penaltyMessage);
                    return;
                }
                if (!"-1".equals(otherPenaltyMessage)) {
                    ToastUtil.toastCenterMessage(otherPenaltyMessage);
                    return;
                }
                if (selectedGift == null) {
                    ToastUtil.toastShortMessage("请选择赠送礼物");
                    return;
                }
                if (viewPager.getCurrentItem() == 1 && !UserManager.get().isVip()) {
                    if (sendType == 1) {
                        PopupUtils.showVipHintPopup(getContext(),
                                "<font color='#E393F4'>开通VIP</font>即可邀请对方送出专属礼物哦~");
                    } else {
                        PopupUtils.showVipHintPopup(getContext(),
                                "啊哦~该礼物需要<font color='#E393F4'>VIP用户</font>才能送出，快去开通VIP再来试试吧~");
                    }
                    return;
                }
                // This test uses the flag as it came from the fragment; the next line then
                // recomputes it from the cached backpack list before the send.
                if (selectedGift.isKnapsack() && selectedGift.getItemNum() < 1) {
                    ToastUtil.toastShortMessage("背包礼物数量不足!");
                    return;
                }
                selectedGift.setKnapsack(isInKnapsack(selectedGift));
                // Ordinary gifts are always sent one at a time; only prize gifts keep their chosen
                // count. Invites always pass a count of 1.
                if (selectedGift.getIsPrize() == 0) {
                    selectedGift.setGiftNum(1);
                }
                if (sendType == 1) {
                    sendInvite(selectedGift, 1);
                } else if (sendType == 2) {
                    sendGift(selectedGift, selectedGift.getGiftNum());
                }
                break;
            default:
        }
    }

    /**
     * Null selections are ignored. Intimacy is shown for one unit, e.g. a gift value of 99 shows
     * "+9.9".
     */
    private void onGiftSelected(Gift gift) {
        if (gift == null) {
            return;
        }
        selectedGift = gift;
        intimacyText.setText("亲密度 +" + getIntimacy(selectedGift.getGiftValue(), 1) + "℃");
        if (sendType == 1) {
            return;
        }
        // In send mode, prize gifts show the luck icon in place of the send area, and ordinary
        // gifts do the reverse.
        if (selectedGift.getIsPrize() == 0) {
            luckGiftIcon.setVisibility(View.INVISIBLE);
            sendLayout.setVisibility(View.VISIBLE);
        } else {
            luckGiftIcon.setVisibility(View.VISIBLE);
            sendLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only toggles between pages 0 and 1: any positive position moves page 0 to page 1, and
     * position 0 moves page 1 back to 0. On the backpack page nothing changes.
     */
    private void scrollToPage(Integer position) {
        if (viewPager.getCurrentItem() == 0 && position > 0) {
            viewPager.setCurrentItem(1);
        } else if (viewPager.getCurrentItem() == 1 && position == 0) {
            viewPager.setCurrentItem(0);
        }
    }

    private void setLuckIconSize(int width) {
        ViewGroup.LayoutParams params = luckGiftIcon.getLayoutParams();
        params.width = width;
        params.height = width / 7;
        luckGiftIcon.setLayoutParams(params);
    }

    /**
     * Two independent lookups, one for the current user (operationObject 0) and one for the other
     * party (operationObject 1). An error stores the server message as a block, and success resets
     * it to "-1".
     */
    private void getPenaltyStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.get().getId());
        map.put("penaltyType", 5);
        map.put("operationObject", 0);//自己
        RetrofitHelper.getApiService_2().getPenaltyStatus(map)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), false, ""))
                .subscribe(new ResponseObserver<Object>() {

                    @Override
                    public void onError(String message) {
                        penaltyMessage = message;
                    }

                    @Override
                    public void onSuccess(String message, Object result) {
                        penaltyMessage = "-1";
                    }
                });
        Map<String, Object> map2 = new HashMap<>();
        map2.put("userId", otherPartyId);
        map2.put("penaltyType", 5);
        map2.put("operationObject", 1);//对方
        RetrofitHelper.getApiService_2().getPenaltyStatus(map2)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), false, ""))
                .subscribe(new ResponseObserver<Object>() {

                    @Override
                    public void onError(String message) {
                        otherPenaltyMessage = message;
                    }

                    @Override
                    public void onSuccess(String message, Object result) {
                        otherPenaltyMessage = "-1";
                    }
                });
    }

    @Override
    public void onBalanceChanged() {
        // GiftPanel callback: shows the cached gold again and tells the listener it changed.
        goldText.setText(UserManager.get().getGold() + "");
        if (listener != null) {
            listener.onGoldChanged();
        }
    }

    @Override
    public void onLotteryMessage(MessageInfo messageInfo) {
        // GiftPanel callback: forwards a lottery message to the listener.
        if (listener != null) {
            listener.onGiftMessageSent(messageInfo);
        }
    }

    // type: 1 普通礼物, 2 幸运礼物, 其他值只同步金币
    public void syncGoldAndSend(Gift gift, int sendNum, int type) {
        // Shows the cached gold at once, then replaces gold and cowry with server values and only
        // after that dispatches by type. On error nothing is sent and the message is toasted.
        goldText.setText(UserManager.get().getGold() + "");
        //同步一次本地数据和服务器的数据
        JSONObject json = new JSONObject();
        json.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().onSynData(IdeaApi.getRequestBody(json.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), true, ""))
                .subscribe(new ResponseObserver<UserValueResult.UserValue>() {

                    @Override
                    public void onSuccess(String msg, UserValueResult.UserValue result) {
                        UserManager.get().setGold(result.getCoin());
                        UserManager.get().setCowry(result.getCowry());
                        goldText.setText(UserManager.get().getGold() + "");
                        LogUtils.dTag(LUCK_GIFT_LOTTERY, "同步金币数完成");
                        if (type == 1) {
                            sendGiftWithGold(gift, sendNum);
                        } else if (type == 2) {
                            sendLuckGift(gift, sendNum, false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastCenterMessage(msg);
                    }
                });
    }

    @Override
    protected List<String> getInternalFragmentNames() {
        // Returns the simple class names of the tab fragments in tab order; GiftFragment appears
        // twice because two instances are created.
        List<String> nameList = new ArrayList<>();
        for (BaseFragment fragment : fragments) {
            nameList.add(fragment.getClass().getSimpleName());
        }
        return nameList;
    }

    @Override
    protected void onCreate() {
        // Views must exist before listeners are attached and before initData writes the gold text,
        // hence this order.
        super.onCreate();
        initViews();
        initListeners();
        initData();
    }

    /**
     * Implemented by the host screen; this popup calls interceptRechargeTip without a null check,
     * so a listener must be set for any send with too little gold.
     */
    public interface GiftSendListener {
        void onRechargeClick();

        void onGiftSent(Gift gift, int count, int sendType);

        void onGiftMessageSent(MessageInfo resultMessageInfo);

        // 返回true时不弹出充值提示
        boolean interceptRechargeTip();

        void onGoldChanged();
    }
}
