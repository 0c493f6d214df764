/*
 * Builds and shows the app's XPopup dialogs through static helpers. Each helper makes an
 * XPopup.Builder with its own dismissal, animation and status/navigation bar settings, and
 * constructs the matching custom view from the caller's data and listeners. It then binds the
 * settings to the view with asCustom and calls show. The recharge helpers read UserManager's
 * first-pay list to choose between a coin-recharge or insufficient-balance view and the first-pay
 * view. The certification helper reads the sex, identification and real-name flags to decide
 * whether to show anything at all. A few helpers return the shown view so the caller can keep a
 * handle and dismiss it later.
 */
package com.velrilix.xunban.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupType;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.bean.GuardListBean;
import com.velrilix.xunban.bean.InvitaGift;
import com.velrilix.xunban.bean.Reward;
import com.velrilix.xunban.bean.SignInBean;
import com.velrilix.xunban.bean.VipRechanger;
import com.velrilix.xunban.bean.dynamic.DynamicCommentBean;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.chat.gift.GiftPanel;
import com.velrilix.xunban.chat.view.ReplyTipPopView;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.view.BubbleChatMorePopup;
import com.velrilix.xunban.view.BubbleSendDynamicPopup;
import com.velrilix.xunban.view.CallHangupTipPopView;
import com.velrilix.xunban.view.CertificationReminderPop;
import com.velrilix.xunban.view.ChatGiftPopView;
import com.velrilix.xunban.view.ChatSweetDialogPopup;
import com.velrilix.xunban.view.ChatVoicePop;
import com.velrilix.xunban.view.CheckGiftPopView;
import com.velrilix.xunban.view.CheckPayModePopView;
import com.velrilix.xunban.view.DynamicMorePopView;
import com.velrilix.xunban.view.ErrorTipPopView;
import com.velrilix.xunban.view.GuardListPopView;
import com.velrilix.xunban.view.GuardPopView;
import com.velrilix.xunban.view.HeartBeatKissDialog;
import com.velrilix.xunban.view.InsufficientPop;
import com.velrilix.xunban.view.InviterGiftDialog;
import com.velrilix.xunban.view.KissRecordDialog;
import com.velrilix.xunban.view.KissRewardListDialog;
import com.velrilix.xunban.view.KissRuleDialog;
import com.velrilix.xunban.view.LogOutPopView;
import com.velrilix.xunban.view.LxfsPopView;
import com.velrilix.xunban.view.MonthRewardPopView;
import com.velrilix.xunban.view.MonthlyCardRulePopView;
import com.velrilix.xunban.view.NewCoinRechargePopView;
import com.velrilix.xunban.view.NewFirstPayPopView;
import com.velrilix.xunban.view.OneKeyTipPopView;
import com.velrilix.xunban.view.PastePopView;
import com.velrilix.xunban.view.PersonVideoGuidePopView;
import com.velrilix.xunban.view.PhotoHintPopup;
import com.velrilix.xunban.view.PopVipPrivilege;
import com.velrilix.xunban.view.RedEnvelopeListener;
import com.velrilix.xunban.view.ReplayOperatePopView;
import com.velrilix.xunban.view.ReportReasonPopView;
import com.velrilix.xunban.view.ShareQrPopView;
import com.velrilix.xunban.view.ShowOperationClearPopview;
import com.velrilix.xunban.view.SignSuccessPopView;
import com.velrilix.xunban.view.SpeedDatingListPopView;
import com.velrilix.xunban.view.SpeedRulePopView;
import com.velrilix.xunban.view.StrikePopView;
import com.velrilix.xunban.view.SweetDialogPopup;
import com.velrilix.xunban.view.TipPopView;
import com.velrilix.xunban.view.UpAvaterPop;
import com.velrilix.xunban.view.VersionUpDateTip;
import com.velrilix.xunban.view.VideoViolationPopView;
import com.velrilix.xunban.view.VipHintPopView;
import com.velrilix.xunban.view.VipPayDialog;
import com.velrilix.xunban.view.VipRechargeSuccPop;
import com.velrilix.xunban.view.DialogCallback;
import com.velrilix.xunban.view.task.AidCallPopView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.SpeedDatingBean;

import java.util.List;

/**
 * The class has no fields, so calls share no state except the values UserManager returns. Each
 * call builds a new builder and a new view, and nothing is reused between calls.
 */
public class PopupUtils {

    /**
     * 展示礼物选择弹窗
     */
    public static void showCheckGiftPopup(Context context, double amount, InvitaGift invitaGift, String cIdentify,
                                    String selectUserId, int giftId, int num, GiftPanel panel, ChatGiftPopView.GiftSendListener listener) {
        // A bottom sheet with dragging turned off, so it cannot be swiped away. Back key and
        // outside taps keep the library defaults. The view is destroyed on dismiss, so a fresh
        // CheckGiftPopView is built on every call.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .popupType(PopupType.Bottom)
                .enableDrag(false)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom);

        // Passes every argument through in order. The amount, gift and panel go straight to the
        // view, and the view also receives the listener that reports a send.
        CheckGiftPopView pop = new CheckGiftPopView(context, amount,invitaGift,cIdentify,selectUserId,giftId,num,panel,listener);
        // asCustom copies the builder's settings onto the view, so it has to run before show. If
        // show ran first, the view would open with library defaults instead of the bottom-sheet
        // setup.
        dismissOnBackPressed.asCustom(pop);
        // Shows the view that was just configured. Nothing is returned, so callers get no handle
        // to dismiss it.
        pop.show();
    }

    /**
     * 展示粘贴弹窗
     */
    public static void showPastePopup(Context context) {
        // Sets only the bar styling and the status bar shadow. Back key and outside taps stay at
        // their defaults, and destroy-on-dismiss is not set.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .hasStatusBarShadow(true)
                .isLightStatusBar(true);

        PastePopView pop = new PastePopView(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示视频引导弹窗
     */
    public static void showPersonVideoGuidePopup(Context context, PersonVideoGuidePopView.DismissCallback callback) {
        // Back key and outside taps are both disabled. So the onDismiss hook below fires only when
        // the view closes itself or code dismisses it.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .hasStatusBarShadow(true)
                .isLightStatusBar(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // The null check lets callers pass no callback. When one is given, it runs
                        // after the library's own onDismiss handling.
                        if (callback != null) callback.dismiss();
                    }
                });

        PersonVideoGuidePopView pop = new PersonVideoGuidePopView(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示分享二维码弹窗
     */
    public static void showShareQrPopup(Context context) {
        // Same builder setup as showPastePopup. Only the view type differs.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .hasStatusBarShadow(true)
                .isLightStatusBar(true);

        ShareQrPopView pop = new ShareQrPopView(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示辅助呼弹窗
     */
    public static void showAidCallPopup(Context context, LifecycleOwner lifecycleOwner) {
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .hasStatusBarShadow(true)
                .isLightStatusBar(true);

        // The view receives the caller's LifecycleOwner alongside the context. The builder only
        // sets bar styling and shadow.
        AidCallPopView pop = new AidCallPopView(context, lifecycleOwner);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 检查认证状态并在需要时展示认证提醒弹窗
     *
     * @return 是否显示了认证提醒
     */
    public static boolean needsCertification(Context context) {
        // Delegates with no popup callback, so the caller learns only the boolean. true means the
        // reminder is now on screen, and false means the user needed none.
        return showCertificationReminderIfNeeded(context, null);
    }

    /**
     * 展示通话挂断提示弹窗
     */
    public static void showCallHangupTipPopup(Context context, CallHangupTipPopView.HangupListener listener) {
        // Back key and outside taps stay at their defaults, and the view is destroyed on dismiss.
        // The HangupListener goes to the view, not to the builder.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true);

        CallHangupTipPopView pop = new CallHangupTipPopView(context, listener);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 检查认证状态并在需要时展示认证提醒弹窗
     *
     * @param context  上下文
     * @param callback 弹窗回调
     * @return 是否显示了认证提醒
     */
    public static boolean showCertificationReminderIfNeeded(Context context, com.lxj.xpopup.interfaces.XPopupCallback callback) {
        // Skips the reminder when sex is 1, or when both identification and real-name are 1. For
        // example, sex 2 with identification 1 and real-name 0 fails both tests, so the popup is
        // shown and true is returned.
        if (UserManager.get().getSex() == 1 || (UserManager.get().getIdentification() == 1 && UserManager.get().getIsRealName() == 1)) {
            return false;
        }

        // The reminder cannot be closed by the back key or by an outside tap. The caller's
        // callback is attached to the builder so it follows the popup's lifecycle.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(callback)
                .isDestroyOnDismiss(true);

        CertificationReminderPop pop = new CertificationReminderPop(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
        // true is returned only after show has been called on the reminder.
        return true;
    }

    /**
     * 展示聊天录音弹窗
     */
    public static void showChatVoicePopup(Context context, int voiceType, int targetUserId, ChatVoicePop.VoiceActionListener listener) {
        // Bottom sheet with drag disabled, and the bottom slide-and-fade animation.
        // Destroy-on-dismiss is not set here.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .popupType(PopupType.Bottom)
                .enableDrag(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .hasNavigationBar(true)
                .isLightStatusBar(true);

        // The constructor takes the listener before voiceType and targetUserId. This order differs
        // from this method's own parameters, so keep it when changing either signature.
        ChatVoicePop pop = new ChatVoicePop(context, listener, voiceType, targetUserId);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示聊天礼物弹窗
     */
    public static void showChatGiftPopup(Context context, int targetUserId, String cIdentify, String selectUserId, int needTip,
                                   int sweetStatus, GiftPanel panel, ChatGiftPopView.GiftSendListener listener) {
        // hasShadowBg(false) leaves the screen behind undimmed while the gift panel is open. The
        // status bar shadow and light status bar are still applied.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .popupType(PopupType.Bottom)
                .enableDrag(false)
                .hasStatusBarShadow(true)
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom);

        // Forwards all eight arguments in the same order as this method's parameters, including
        // needTip and sweetStatus.
        ChatGiftPopView pop = new ChatGiftPopView(context, targetUserId, cIdentify, selectUserId, needTip, sweetStatus, panel, listener);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示气泡聊天更多弹窗
     */
    public static void showBubbleChatMorePopup(Context context, View chatBubbleView) {
        // atView anchors the bubble to the tapped chat view. offsetX(20) shifts it horizontally by
        // 20 pixels from that anchor, and the background is dimmed.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .atView(chatBubbleView)
                .hasShadowBg(Boolean.TRUE)
                .isLightStatusBar(true)
                .offsetX(20);

        BubbleChatMorePopup pop = new BubbleChatMorePopup(context);
        // -1 is the int value of Color.WHITE, so the bubble is opaque white.
        pop.setBubbleBgColor(-1);
        // dp2px scales 5dp by the screen density. For example, at density 3 the corner radius
        // becomes 15 pixels.
        pop.setBubbleRadius(com.lxj.xpopup.util.XPopupUtils.dp2px(context, 5));
        // The arrow offset is set in raw pixels. It is not converted from dp the way the radius
        // is.
        pop.setArrowOffset(-30);
        // The bubble setters run before asCustom and show, so the view is styled before it is
        // first laid out.
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示提示弹窗
     */
    public static void showTipPopup(Context context, String leftText, String rightText, TipPopView.TipCallback callback) {
        // The two strings and the callback go to the view. Back key and outside taps keep their
        // defaults.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .isLightStatusBar(true)
                .isDestroyOnDismiss(true);

        TipPopView pop = new TipPopView(context, leftText, rightText, callback);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示错误提示弹窗
     */
    public static void showErrorTip(Context context, String error) {
        // Passes false as the flag for the view. The builder in showErrorTipPopup blocks outside
        // taps whatever the flag says.
        showErrorTipPopup(context, error, false);
    }

    /**
     * 展示动态更多弹窗
     */
    public static void showDynamicMorePopup(Context context, int uid) {
        // Both dismissal flags are set to true explicitly, and no destroy-on-dismiss is requested.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isLightStatusBar(true);

        DynamicMorePopView pop = new DynamicMorePopView(context, uid);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示错误提示弹窗
     */
    public static void showErrorTipPopup(Context context, String error, boolean dismissOnTouchOutside) {
        // The builder always blocks the back key and outside taps. The dismissOnTouchOutside
        // argument is handed to ErrorTipPopView instead, so any tap-to-close behaviour comes from
        // the view itself.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true);

        ErrorTipPopView pop = new ErrorTipPopView(context, error, dismissOnTouchOutside);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示守护列表弹窗
     */
    public static void showGuardListPopup(Context context, List<GuardListBean> beaList) {
        // Dismissable by the back key or an outside tap, with drag disabled. The list is passed to
        // the view as given.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false);

        GuardListPopView pop = new GuardListPopView(context, beaList);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示充值弹窗
     */
    public static void showRechargePopup(Context context, String chatUserId) {
        // An empty first-pay list selects the plain coin-recharge view. Any entry selects the
        // first-pay offer instead.
        if (UserManager.get().getFirstPayList().isEmpty()) {
            XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .hasNavigationBar(true)
                    .enableDrag(false)
                    .isLightStatusBar(true);

            // Unlike the other branch, this builder does not set destroy-on-dismiss, and its back
            // key and outside taps stay at their defaults. The view gets a fixed title string, the
            // constant 13, the chat user id and a null final argument.
            NewCoinRechargePopView pop = new NewCoinRechargePopView(context, "金币充值", 13, chatUserId, null);
            dismissOnBackPressed.asCustom(pop);
            pop.show();
        } else {
            // The first-pay view is fully modal: neither the back key nor an outside tap closes
            // it.
            XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                    .hasNavigationBar(true)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isLightStatusBar(true);

            NewFirstPayPopView pop = new NewFirstPayPopView(context, chatUserId);
            dismissOnBackPressed.asCustom(pop);
            pop.show();
        }
    }

    /**
     * 展示守护弹窗
     */
    public static void showGuardPopup(Context context, int guardedUserId, String guardedUserFace, String guardedUserName,
                                String seconds, List<GuardDetailsBean.GuardConfigListBean> beanList) {
        // seconds is passed to the view as a String, not a number, together with the guarded
        // user's id, face and name.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .isLightStatusBar(true);

        GuardPopView pop = new GuardPopView(context, guardedUserId, guardedUserFace, guardedUserName, seconds, beanList);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示余额不足弹窗
     */
    public static void showInsufficientPopup(Context context, DialogCallback callback, String type) {
        // The callback and type go to the view, and default dismissal applies.
        // showRechargeOrInsufficientPopup reuses this helper for its empty-list branch.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true);

        InsufficientPop pop = new InsufficientPop(context, callback, type);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * Kiss奖励列表弹窗
     */
    public static void showKissRewardListDialog(Context context) {
        // The back key is disabled, but an outside tap still closes the list.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true);

        KissRewardListDialog pop = new KissRewardListDialog(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示邀请人大礼
     */
    public static InviterGiftDialog showInviterGiftDialog(Context context, Gift giftBean, InviterGiftDialog.GiftCallback callback) {
        // Fully modal and destroyed on dismiss. The shown view is returned so the caller can close
        // it when its GiftCallback fires.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true);

        InviterGiftDialog pop = new InviterGiftDialog(context, giftBean, callback);
        dismissOnBackPressed.asCustom(pop);
        // The cast holds because show returns the popup it was called on, which is the
        // InviterGiftDialog built above.
        return (InviterGiftDialog) pop.show();
    }

    /**
     * 展示聊天甜蜜弹窗
     */
    public static void showChatSweetDialog(Context context, double weightExp, String iconUrl) {
        // Centered horizontally and pushed down by offsetY(300) pixels. Either the back key or an
        // outside tap dismisses it.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .isCenterHorizontal(true)
                .offsetY(300)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true);

        ChatSweetDialogPopup pop = new ChatSweetDialogPopup(context, weightExp, iconUrl);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示心动Kiss弹窗
     */
    public static void showHeartBeatKissDialog(Context context, String cIdentify, HeartBeatKissDialog.MessageSender sendTextAndVoiceMessage) {
        // A bottom sheet where outside taps are disabled but the back key still closes it. The
        // MessageSender is handed to the view.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .popupType(PopupType.Bottom)
                .enableDrag(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .isLightStatusBar(true);

        HeartBeatKissDialog pop = new HeartBeatKissDialog(context, cIdentify, sendTextAndVoiceMessage);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示Kiss记录弹窗
     */
    public static void showKissRecordDialog(Context context, String cIdentify, int invitationId) {
        // Same dismissal rules as the Kiss reward list: the back key is ignored and an outside tap
        // closes it.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true);

        KissRecordDialog pop = new KissRecordDialog(context, cIdentify, invitationId);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示退出登录弹窗
     */
    public static void showLogOutPopup(Context context) {
        // Outside taps are blocked but the back key keeps its default. Destroy-on-dismiss is not
        // set.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .enableDrag(false)
                .hasShadowBg(Boolean.TRUE)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .isLightStatusBar(true);

        LogOutPopView pop = new LogOutPopView(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示kiss规则弹窗
     */
    public static void showKissRuleDialog(Context context) {
        // Same builder setup as showKissRewardListDialog.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true);

        KissRuleDialog pop = new KissRuleDialog(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示带文案的退出登录弹窗
     */
    public static void showLogOutWithMessagePopup(Context context, String title, String account_number) {
        // Identical builder to showLogOutPopup. Only the LogOutPopView constructor changes, taking
        // the title and account text as well.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .enableDrag(false)
                .hasShadowBg(Boolean.TRUE)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .isLightStatusBar(true);

        LogOutPopView pop = new LogOutPopView(context, title, account_number);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示月奖励弹窗
     */
    public static void showMonthRewardPopup(Context context, List<Reward> beans) {
        // Fully modal with a dimmed background. The rewards list is passed to the view unchanged.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightStatusBar(true)
                .hasShadowBg(Boolean.TRUE);

        MonthRewardPopView pop = new MonthRewardPopView(context, beans);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示联系方式弹窗
     */
    public static void showLxfsPopup(Context context) {
        // Outside taps are blocked, the back key keeps its default, and the view is destroyed on
        // dismiss.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .isLightStatusBar(true);

        LxfsPopView pop = new LxfsPopView(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示月卡规则弹窗
     */
    public static void showMonthlyCardRulePopup(Context context) {
        // Same fully modal, shadowed setup as showMonthRewardPopup, but without any data.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightStatusBar(true)
                .hasShadowBg(Boolean.TRUE);

        MonthlyCardRulePopView pop = new MonthlyCardRulePopView(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示一键提示弹窗
     */
    public static void showOneKeyTipPopup(Context context) {
        // Neither the back key nor an outside tap closes this tip.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true);

        OneKeyTipPopView pop = new OneKeyTipPopView(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示气泡发送动态弹窗
     */
    public static void showBubbleSendDynamicPopup(Context context, View sourceView) {
        // Anchored to sourceView with a dimmed background. Destroy-on-dismiss is set.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .atView(sourceView)
                .hasShadowBg(Boolean.TRUE);

        BubbleSendDynamicPopup pop = new BubbleSendDynamicPopup(context);
        pop.setBubbleBgColor(-1);
        // Both sizes are converted from dp. For example, at density 2 the corner radius is 20
        // pixels and the arrow radius is 6 pixels.
        pop.setBubbleRadius(com.lxj.xpopup.util.XPopupUtils.dp2px(context, 10));
        pop.setArrowRadius(com.lxj.xpopup.util.XPopupUtils.dp2px(context, 3));
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示充值提示弹窗
     */
    public static void showRechargeTipPopup(Context context, int sex, String chatTargetUserId) {
        // Forwards sex and the target user id with a null DialogCallback. If the first-pay list is
        // empty, the insufficient view therefore receives no callback.
        showRechargeOrInsufficientPopup(context, sex, chatTargetUserId, null);
    }

    /**
     * 展示操作清除弹窗
     */
    public static ShowOperationClearPopview showOperationClearPopup(Context context, String func,
                                                              com.lxj.xpopup.interfaces.SimpleCallback onDismissClick) {
        // The caller's SimpleCallback is attached to the builder. It follows this popup's
        // lifecycle, including dismissal by the back key or an outside tap.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .setPopupCallback(onDismissClick);

        ShowOperationClearPopview pop = new ShowOperationClearPopview(context, func);
        dismissOnBackPressed.asCustom(pop);
        // The view is returned after show, so the caller can dismiss it or read it later.
        return (ShowOperationClearPopview) pop.show();
    }

    /**
     * 展示支付方式选择弹窗
     */
    public static void showCheckPayModePopup(Context context, CheckPayModePopView.PayModeListener onClickListener) {
        // The pay-mode listener goes to the view. Both the back key and an outside tap close it.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isLightStatusBar(true);

        CheckPayModePopView pop = new CheckPayModePopView(context, onClickListener);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示照片提示弹窗
     */
    public static void showPhotoHintPopup(Context context, com.lxj.xpopup.interfaces.SimpleCallback onDismissClick) {
        // Outside taps are blocked, the back key keeps its default, and the caller's callback
        // follows the popup's lifecycle.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true)
                .setPopupCallback(onDismissClick);

        PhotoHintPopup pop = new PhotoHintPopup(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 未首充时展示余额不足弹窗，否则展示首充弹窗
     */
    public static void showRechargeOrInsufficientPopup(Context context, int sex, String chatTargetUserId, DialogCallback callback) {
        // Branches on the same first-pay list as showRechargePopup. Here, however, the empty case
        // shows the insufficient-balance view instead of the coin-recharge view.
        if (UserManager.get().getFirstPayList().isEmpty()) {
            showInsufficientPopup(context, callback, chatTargetUserId);
        } else {
            // Same fully modal builder as the first-pay branch of showRechargePopup.
            XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                    .hasNavigationBar(true)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isLightStatusBar(true);

            NewFirstPayPopView pop = new NewFirstPayPopView(context, chatTargetUserId);
            dismissOnBackPressed.asCustom(pop);
            pop.show();
        }
    }

    public static void sendSweetDataResultWithIndex(Context context, CommonResult.SweetData sweetData, int index, RedEnvelopeListener listener) {
    }

    /**
     * The view receives flag, img and the listener. Both the back key and an outside tap close it.
     */
    public static void showReplayOperatePopup(Context context, DynamicCommentBean bean, boolean flag, boolean img, ReplayOperatePopView.OperateListener listener) {
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isLightStatusBar(true);

        ReplayOperatePopView pop = new ReplayOperatePopView(context, flag, img, listener);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    public static void sendSweetDataResult(Context context, CommonResult.SweetData sweetData, RedEnvelopeListener listener) {
    }

    public static void showReplyTipPopup(Context context) {
        // Fully modal and destroyed on dismiss, with no data passed to the view.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true);

        ReplyTipPopView pop = new ReplyTipPopView(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * The report type goes to the view. Both the back key and an outside tap close it.
     */
    public static void showReportReasonPopup(Context context, int type) {
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isLightStatusBar(true);

        ReportReasonPopView pop = new ReportReasonPopView(context, type);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    public static void showStrikePopup(Context context) {
        // No animation, no dimmed background, and neither the back key nor an outside tap closes
        // it. So it appears instantly over unchanged content.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true);

        StrikePopView pop = new StrikePopView(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    public static SpeedDatingListPopView showSpeedDatingListPopup(Context context, List<SpeedDatingBean> beans) {
        // maxHeight caps the popup at 300dp converted to pixels. For example, at density 2 the cap
        // is 600 pixels, even for long lists.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .maxHeight(com.blankj.utilcode.util.SizeUtils.dp2px(300));

        SpeedDatingListPopView pop = new SpeedDatingListPopView(context, beans);
        dismissOnBackPressed.asCustom(pop);
        // Returns the shown view so the caller can keep a handle to it. The cast holds because
        // show returns the popup it was called on.
        return (SpeedDatingListPopView) pop.show();
    }

    public static void showSignSuccessPopup(Context context, List<SignInBean.RewardItemListBean> beans,
                                      com.lxj.xpopup.interfaces.SimpleCallback onDismissClick) {
        // Both the back key and an outside tap close it, and the caller's callback follows the
        // popup's lifecycle. Destroy-on-dismiss is not set.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .setPopupCallback(onDismissClick);

        SignSuccessPopView pop = new SignSuccessPopView(context, beans);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    public static void showSpeedRulePopup(Context activity, int func) {
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(activity)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true);

        // The func value is passed straight to the view, and the builder keeps its default
        // dismissal.
        SpeedRulePopView pop = new SpeedRulePopView(activity, func);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    public static void showSweetDialogPopup(Context context, int size, SweetDialogPopup.DialogListener listener) {
        // The listener is set on the view before asCustom and show. This way it is in place by the
        // time the popup appears.
        SweetDialogPopup pop = new SweetDialogPopup(context, size);
        pop.setListener(listener);

        // asCustom returns the same view, so show can be chained directly. The popup is fully
        // modal and destroyed on dismiss.
        new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(pop)
                .show();
    }

    public static void showMultiLineTipPopup(Context context, String leftText, String rightText,
                                       String cancelText, String confirmText,
                                       TipPopView.TipCallback callback) {
        // Outside taps are blocked, while the back key keeps its default.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .isLightStatusBar(true);

        // Uses the TipPopView overload that also takes cancel and confirm labels, placed between
        // the texts and the callback.
        TipPopView pop = new TipPopView(context, leftText, rightText, cancelText, confirmText, callback);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    public static void showUpAvatarPopup(Context context, UpAvaterPop.AvatarUploadListener listener) {
        // The upload listener goes to the view, and default dismissal applies.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true);

        UpAvaterPop pop = new UpAvaterPop(context, listener);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    public static void showVersionUpdateTip(Context context) {
        // Fully modal, so the update tip stays open until the view closes itself.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .isLightStatusBar(true);

        VersionUpDateTip pop = new VersionUpDateTip(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    public static void showVideoViolationPopup(Context context, VideoViolationPopView.Dismissable callback) {
        // Modal with a dark status bar and a dimmed background. The caller's Dismissable runs from
        // the onDismiss hook, guarded by a null check. The shadow color is parsed from an ARGB hex
        // string.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .enableDrag(false)
                .hasNavigationBar(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightStatusBar(false)
                .hasShadowBg(Boolean.TRUE)
                .setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (callback != null) callback.dismiss();
                    }
                })
                .isDestroyOnDismiss(true)
                .shadowBgColor(Color.parseColor("#DB000000"));

        // The view itself takes only the context. All the behaviour on close comes from the
        // builder callback above.
        VideoViolationPopView pop = new VideoViolationPopView(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * Fully modal, and the content string goes to the view.
     */
    public static void showVipHintPopup(Context context, String content) {
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true);

        VipHintPopView pop = new VipHintPopView(context, content);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    public static void showVipPayDialog(Context context) {
        // A bottom sheet with no dimmed background and drag disabled. Back key and outside taps
        // keep their defaults.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .popupType(PopupType.Bottom)
                .enableDrag(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .hasNavigationBar(true)
                .isLightStatusBar(true);

        VipPayDialog pop = new VipPayDialog(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    public static void showVipPrivilegePopup(Context context, int position, List<VipRechanger> list) {
        // Fully modal over a blurred background, and it scales in from the center. The position
        // argument is passed with the list to the view.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasBlurBg(true)
                .isLightStatusBar(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter);

        PopVipPrivilege pop = new PopVipPrivilege(context, position, list);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * Same builder setup as showVipPrivilegePopup, but without data.
     */
    public static void showVipRechargeSuccessPopup(Context context) {
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasBlurBg(true)
                .isLightStatusBar(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter);

        VipRechargeSuccPop pop = new VipRechargeSuccPop(context);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }

    /**
     * 展示简单提示弹窗
     */
    public static void showSimpleTipPopup(Context context, String title, String content, TipPopView.TipCallback callback) {
        // Unlike showTipPopup, this builder blocks outside taps. It also uses the TipPopView
        // overload that takes a boolean before the callback, passed false here.
        XPopup.Builder dismissOnBackPressed = new XPopup.Builder(context)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .isLightStatusBar(true);

        TipPopView pop = new TipPopView(context, title, content, false, callback);
        dismissOnBackPressed.asCustom(pop);
        pop.show();
    }
}
