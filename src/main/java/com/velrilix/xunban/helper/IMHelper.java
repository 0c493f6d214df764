/*
 * Opens chat screens and starts one-to-one audio or video calls and accost requests, each behind a
 * chain of checks that can stop it with a toast. Call entry points test speed-match state, partial
 * ban, the blacklist and callType, then the other party's forbid status (passed in or fetched),
 * and only then reach audioCall or videoCall. For users whose sex value is 1, these also ask the
 * server whether the other party is busy before launching the call screen. hitAction leads to
 * doStrike, then a forbid query, checkBlack and finally strke, which reports through the
 * TIMValueCallBack. All server work is asynchronous, so every public method returns before its
 * outcome is known.
 */
package com.velrilix.xunban.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.BlackAndTeenagerListBean;
import com.velrilix.xunban.bean.Forbid;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.chat.ui.SingleAudioCallActivity;
import com.velrilix.xunban.chat.ui.SingleVideoCallActivity;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.PopupUtils;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own; every method is static and reads the current user from UserManager at
 * call time.
 */
public class IMHelper {

    /**
     * 打开聊天界面
     * @param context
     * @param chatName 聊天名称
     * @param id 对方id
     * @param logo 聊天logo
     */
    public static void toChat(Context context,String chatName, String id,String logo) {
        // The blacklist test comes before anything is built, so a blacklisted id only produces a
        // toast and no screen opens.
        if (ConversationManager.getInstance().isBackList(id)){
            ToastUtil.toastCenterMessage("您已拉黑对方，不能操作！");
            return;
        }
        ChatInfo chatInfoModel = new ChatInfo();
        chatInfoModel.setType(1);
        chatInfoModel.setId(id);
        chatInfoModel.setLogo(logo);
        chatInfoModel.setChatName(chatName);
        Intent intent = new Intent(context, ChatActivity.class);
        // NEW_TASK is required because the context may be a non-Activity context, and Android
        // refuses to start an Activity from one without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("chatInfo", chatInfoModel);
        context.startActivity(intent);
    }

    /**
     * Same steps as the four-argument overload plus a sendGift extra, so any change to the checks
     * or ChatInfo fields must be made in both.
     */
    public static void toChat(Context context,String chatName, String id,String logo,boolean sendGift) {
        if (ConversationManager.getInstance().isBackList(id)){
            ToastUtil.toastCenterMessage("您已拉黑对方，不能操作！");
            return;
        }
        ChatInfo chatInfoModel = new ChatInfo();
        chatInfoModel.setType(1);
        chatInfoModel.setId(id);
        chatInfoModel.setLogo(logo);
        chatInfoModel.setChatName(chatName);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("chatInfo", chatInfoModel);
        intent.putExtra("sendGift", sendGift);
        context.startActivity(intent);
    }

    /**
     * 单聊音频，对方禁用状态需查询
     */
    public static void toChatAudioCall(Context context,String chatName, String senderId,String senderAvater,int callType,int scene){
        // Passing a null forbid makes the full overload ask the server for the other party's
        // forbid status.
        toChatAudioCall(context,chatName,senderId,senderAvater,callType,scene,null);
    }

    /**
     * 单聊视频，对方禁用状态需查询
     */
    public static void toChatVideoCall(Context context,String chatName, String senderId,String senderAvater,int callType,int scene){
        // Passing a null forbid makes the full overload ask the server for the other party's
        // forbid status.
        toChatVideoCall(context,chatName,senderId,senderAvater,callType,scene,null);
    }

    /**
     * 单聊音频
     *
     * @param context
     * @param chatName  聊天名
     * @param senderId  对方 userId
     * @param callType  通话类型，仅 1 时发起
     * @param scene     场景
     * @param forbid    对方禁用状态，为 null 时向服务端查询
     */
    public static void toChatAudioCall(Context context,String chatName, String senderId, String senderAvater,int callType, int scene, Forbid forbid) {
        // The gates run in a fixed order: speed match, own partial ban, blacklist, then callType.
        // The first that fails ends the method.
        if (AVCallManager.getInstance().isSpeedMatch()) {
            ToastUtil.toastShortMessage("当前正处于速配中，请结束后重试！");
            return;
        }

        if (UserManager.get().isPartialBan()) {
            ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
            return;
        }

        if (ConversationManager.getInstance().isBackList(senderId)){
            ToastUtil.toastCenterMessage("您已拉黑对方，不能操作！");
            return;
        }

        // Unlike the gates above, a callType other than 1 returns with no toast. For example,
        // callType 2 does nothing visible.
        if (callType != 1) {
            return;
        }

        // With no forbid supplied, the call proceeds only inside onSuccess after the server
        // replies. A supplied forbid skips the request and applies the same test at once.
        if (forbid == null) {
            JSONObject forbidObj = new JSONObject();
            forbidObj.put("userId", UserManager.get().getId());
            // An empty senderId is sent as targetId 0. A non-numeric id such as "abc" throws
            // NumberFormatException here, before any request. "1024" is sent as the number 1024.
            forbidObj.put("targetId", TextUtils.isEmpty(senderId) ? 0 : Integer.parseInt(senderId));
            RetrofitHelper.getApiService().getUserForbidStatus(IdeaApi.getRequestBody(forbidObj.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new ResponseObserver<Forbid>() {
                        @Override
                        public void onError(String msg) {
                            // A failed forbid query only shows the server message; no call is
                            // started.
                            ToastUtil.toastCenterMessage(msg);
                        }

                        @Override
                        public void onSuccess(String msg, Forbid forbid) {
                            // A forbidType of 0 means the other party may be called; any other
                            // value blocks with a toast.
                            if (forbid.getForbidType() == 0) {
                                audioCall(context,chatName,senderId,senderAvater,callType,scene);
                            } else {
                                ToastUtil.toastCenterMessage("对方因违反平台规定，暂时不能接听音视频！");
                            }
                        }
                    });
        } else {
            if (forbid.getForbidType() == 0) {
                audioCall(context,chatName,senderId,senderAvater,callType,scene);
            } else {
                ToastUtil.toastCenterMessage("对方因违反平台规定，暂时不能接听音视频！");
            }
        }

    }

    /**
     * Normalises the avatar, then launches the audio call screen, with a busy check first for
     * users whose sex value is 1.
     */
    private static void audioCall(Context context, String chatName, String senderId,String senderAvater, int callType, int scene){
        // 相对路径的头像补全为完整地址
        String avater = senderAvater.startsWith("http") ? senderAvater : "http://media.example" + senderAvater;
        // Only a sex value of 1 triggers the server busy check; every other value launches the
        // call immediately.
        if (UserManager.get().getSex() == 1){
            JSONObject busyObj = new JSONObject();
            busyObj.put("userId", UserManager.get().getId());
            busyObj.put("oppositeId", senderId);
            RetrofitHelper.getApiService().getUserBusyStatus(IdeaApi.getRequestBody(busyObj.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) context, true, ""))
                    .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                        @Override
                        public void onError(String msg) {
                            ToastUtil.toastCenterMessage(msg);
                        }

                        @Override
                        public void onSuccess(String msg, CommonResult.SweetData data) {
                            // A busyTime of 1 stops with a toast; any other value goes on to build
                            // the UserModel.
                            if (data.getBusyTime() == 1) {
                                ToastUtil.toastCenterMessage("对方当前正忙，请稍后再试");
                                return;
                            }

                            UserModel userModel = new UserModel();
                            userModel.userAvatar = avater;
                            userModel.userId = senderId;
                            userModel.userName = chatName;
                            // The user signature is read from the TUIKit general config at launch
                            // time, not when the call was requested.
                            userModel.userSig = TUIKitConfigs.getConfigs().getGeneralConfig().getUserSig();

                            // Launching with the application context keeps the launch independent
                            // of the calling Activity, which may have changed during the async
                            // wait.
                            SingleAudioCallActivity.launch(context.getApplicationContext(), userModel, scene);
                        }
                    });
        } else {
            // Builds the same UserModel as the busy-check branch, but without a server request.
            UserModel userModel = new UserModel();
            userModel.userAvatar = avater;
            userModel.userId = senderId;
            userModel.userName = chatName;
            userModel.userSig = TUIKitConfigs.getConfigs().getGeneralConfig().getUserSig();

            SingleAudioCallActivity.launch(context.getApplicationContext(), userModel, scene);
        }
    }

    /**
     * 单聊视频
     *
     * @param context
     * @param chatName  聊天名
     * @param senderId  对方 userId
     * @param callType  通话类型，仅 1 时发起
     * @param scene     场景
     * @param forbid    对方禁用状态，为 null 时向服务端查询
     */
    public static void toChatVideoCall(Context context,String chatName, String senderId,String senderAvater, int callType, int scene, Forbid forbid) {
        // Identical gate order to toChatAudioCall; only the final step goes to videoCall.
        if (AVCallManager.getInstance().isSpeedMatch()) {
            ToastUtil.toastShortMessage("当前正处于速配中，请结束后重试！");
            return;
        }

        if (UserManager.get().isPartialBan()) {
            ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
            return;
        }

        if (ConversationManager.getInstance().isBackList(senderId)){
            ToastUtil.toastCenterMessage("您已拉黑对方，不能操作！");
            return;
        }

        if (callType != 1) {
            return;
        }

        if (forbid == null) {
            JSONObject forbidObj = new JSONObject();
            forbidObj.put("userId", UserManager.get().getId());
            forbidObj.put("targetId", TextUtils.isEmpty(senderId) ? 0 : Integer.parseInt(senderId));
            RetrofitHelper.getApiService().getUserForbidStatus(IdeaApi.getRequestBody(forbidObj.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new ResponseObserver<Forbid>() {
                        @Override
                        public void onError(String msg) {
                            ToastUtil.toastCenterMessage(msg);
                        }

                        @Override
                        public void onSuccess(String msg, Forbid forbid) {
                            if (forbid.getForbidType() == 0) {
                                videoCall(context,chatName,senderId,senderAvater,callType,scene);
                            } else {
                                ToastUtil.toastCenterMessage("对方因违反平台规定，暂时不能接听音视频！");
                            }
                        }
                    });
        } else {
            if (forbid.getForbidType() == 0) {
                videoCall(context,chatName,senderId,senderAvater,callType,scene);
            } else {
                ToastUtil.toastCenterMessage("对方因违反平台规定，暂时不能接听音视频！");
            }
        }

    }

    /**
     * Mirrors audioCall, including avatar expansion and the busy check for sex value 1, but opens
     * SingleVideoCallActivity.
     */
    private static void videoCall(Context context, String chatName, String senderId,String senderAvater, int callType, int scene){
        // 相对路径的头像补全为完整地址
        String avater = senderAvater.startsWith("http") ? senderAvater : "http://media.example" + senderAvater;
        if (UserManager.get().getSex() == 1){
            JSONObject busyObj = new JSONObject();
            busyObj.put("userId", UserManager.get().getId());
            busyObj.put("oppositeId", senderId);
            RetrofitHelper.getApiService().getUserBusyStatus(IdeaApi.getRequestBody(busyObj.toJSONString()))
                    .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) context, true, ""))
                    .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                        @Override
                        public void onError(String msg) {
                            ToastUtil.toastCenterMessage(msg);
                        }

                        @Override
                        public void onSuccess(String msg, CommonResult.SweetData data) {
                            if (data.getBusyTime() == 1) {
                                ToastUtil.toastCenterMessage("对方当前正忙，请稍后再试");
                                return;
                            }

                            UserModel userModel = new UserModel();
                            userModel.userAvatar = avater;
                            userModel.userId = senderId;
                            userModel.userName = chatName;
                            userModel.userSig = TUIKitConfigs.getConfigs().getGeneralConfig().getUserSig();
                            SingleVideoCallActivity.launch(context.getApplicationContext(), userModel, scene);
                        }
                    });
        } else {
            UserModel userModel = new UserModel();
            userModel.userAvatar = avater;
            userModel.userId = senderId;
            userModel.userName = chatName;
            userModel.userSig = TUIKitConfigs.getConfigs().getGeneralConfig().getUserSig();
            SingleVideoCallActivity.launch(context.getApplicationContext(), userModel, scene);
        }
    }

    private static void exit(Context context) {

    }

    /**
     * Asks the server whether the other party has blacklisted the current user, then hands off to
     * strke. The context must be an RxAppCompatActivity because of the cast below.
     */
    private static void checkBlack(Context context,String senderId,String chatId,TIMValueCallBack<CommonResult.SweetData> callBack){
        Map<String, Object> blackObj = new HashMap<>();
        blackObj.put("userId", UserManager.get().getId());
        blackObj.put("otherPartyId", senderId);

        RetrofitHelper.getApiService_2().checkBlackListNew(blackObj)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) context, false, ""))
                .subscribe(new ResponseObserver<BlackAndTeenagerListBean>() {
                    @Override
                    public void onError(String msg) {
                        // A failed blacklist query does not block: the accost request is still
                        // sent.
                        strke(context,senderId,chatId,callBack);
                    }

                    @Override
                    public void onSuccess(String msg, BlackAndTeenagerListBean bean) {
                        // An isBlack of 1 ends with a toast only, so callBack receives neither
                        // onSuccess nor onError in this case.
                        if (bean.isBlack() == 1) {
                            ToastUtil.toastCenterMessage("对方已将您拉黑，不能操作！");
                        } else {
                            strke(context,senderId,chatId,callBack);
                        }

                    }
                });
    }

    /**
     * Gold is truncated to int before the test, so 0.9 gold counts as 0. With sex value 1, no
     * strike cards and gold 0, onError(1, …) is reported. Any other user, or one with a card or at
     * least 1 gold, goes on to doStrike.
     */
    public static void hitAction(Context context,String senderId,String chatId,TIMValueCallBack<CommonResult.SweetData> callBack) {
        int gold = (int) UserManager.get().getGold();
        if (UserManager.get().getSex() == 1 && UserManager.get().getStrinkCardNum() <= 0 && gold < 1) {
            callBack.onError(1, "金币不足");
        } else {
            doStrike(context, senderId, chatId,callBack);
        }
    }

    /**
     * Runs the same ban and blacklist gates as the call methods, but always fetches the forbid
     * status. Early returns here show a toast without calling callBack.
     */
    public static void doStrike(Context context,String senderId,String chatId,TIMValueCallBack<CommonResult.SweetData> callBack) {
       if (UserManager.get().isPartialBan()) {
           ToastUtil.toastCenterMessage("因违反平台规定，暂不能使用该功能!");
           return;
       }

       if (ConversationManager.getInstance().isBackList(senderId)){
           ToastUtil.toastCenterMessage("您已拉黑对方，不能操作！");
           return;
       }

       JSONObject forbidObj = new JSONObject();
       forbidObj.put("userId", UserManager.get().getId());
       // The same parsing rule as the call methods applies: empty becomes 0, and a non-numeric id
       // throws before the request.
       forbidObj.put("targetId", TextUtils.isEmpty(senderId) ? 0 : Integer.parseInt(senderId));
       RetrofitHelper.getApiService().getUserForbidStatus(IdeaApi.getRequestBody(forbidObj.toJSONString()))
               .compose(RxUtil.rxSchedulerHelper())
               .subscribe(new ResponseObserver<Forbid>() {
                   @Override
                   public void onError(String msg) {
                       ToastUtil.toastCenterMessage(msg);
                   }

                   @Override
                   public void onSuccess(String msg, Forbid forbid) {
                       if (forbid.getForbidType() == 0) {
                           checkBlack(context,senderId,chatId,callBack);
                       } else {
                           // A non-zero forbidType ends with a toast, and callBack is not invoked.
                           ToastUtil.toastCenterMessage("对方因违反平台规定，暂不能对其搭讪！");
                       }
                   }
               });

    }

    /**
     * Sends the accost request. userId is sent as a string through the + "" concatenation, and
     * chatId travels under the key "type". Both outcomes reach callBack when it is non-null.
     */
    private static void strke(Context context,String senderId,String chatId,TIMValueCallBack<CommonResult.SweetData> callBack){
        JSONObject accoseObject = new JSONObject();
        accoseObject.put("userId", UserManager.get().getId() + "");
        accoseObject.put("oppositeIds", senderId);
        accoseObject.put("type", chatId);
        RetrofitHelper.getApiService().doAccost(IdeaApi.getRequestBody(accoseObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) context, false, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onError(String msg) {
                        if (callBack != null) {
                            // Error code 0 separates a server failure from the code 1 that
                            // hitAction uses for insufficient gold.
                            callBack.onError(0, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String msg, CommonResult.SweetData sweetData) {
                        // The result popup appears only when a taskId above 0 comes back and the
                        // current user's sex value is 1. It is shown on whatever Activity is on
                        // top, and callBack is still notified afterwards.
                        if (sweetData != null && sweetData.getTaskId() > 0) {
                            if (UserManager.get().getSex() == 1){
                                PopupUtils.sendSweetDataResult(ActivityStack.getTopActivity(), sweetData, null);
                            }
                        }
                        if (callBack != null) {
                            callBack.onSuccess(sweetData);
                        }
                    }
                });
    }

    /**
     * Posts a message record for the other party. No Activity is needed because the scheduler
     * helper is used without one.
     */
    public static void sendMsg(String senderId,String msgType, String msg,TIMValueCallBack<CommonResult.SweetData> callBack){
        JSONObject accoseObject = new JSONObject();
        accoseObject.put("oppositeId", senderId);
        accoseObject.put("userId", UserManager.get().getId());
        accoseObject.put("messageType", msgType);
        accoseObject.put("messageData", msg);
        RetrofitHelper.getApiService().doMessage(IdeaApi.getRequestBody(accoseObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    // Failures produce no toast and no callback, so callers hear only of
                    // successful results.
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(String msg, CommonResult.SweetData sweetData) {
                        // A null sweetData is dropped, so callBack.onSuccess is only ever given a
                        // non-null value.
                        if (sweetData != null) {
                            if (callBack != null) {
                                callBack.onSuccess(sweetData);
                            }
                        }
                    }
                });
    }
}
