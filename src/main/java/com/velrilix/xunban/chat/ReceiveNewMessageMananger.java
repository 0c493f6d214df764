/*
 * Receives Tencent IM events as a single listener, which registers itself with TUIKit when it is
 * constructed, and routes incoming custom messages by what they contain and who sent them.
 * Call-signalling messages drive a busy flag and the stored currentCall, and lead to call-record
 * and first-minute deduction requests. Messages from "administrator" cover bans, profile and
 * call-setting refreshes, task notices, kiss rewards and real-name status. "matchmaker" messages
 * go to the registered listeners, and other senders are checked only for type "994". destroy
 * unregisters the listener and drops the singleton, so a later getInstance builds and registers a
 * fresh one.
 */
package com.velrilix.xunban.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONValidator;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.velrilix.xunban.activity.ConstraintActivity;
import com.velrilix.xunban.app.AppStateManager;
import com.velrilix.xunban.app.HeartbeatManager;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.KissMessage;
import com.velrilix.xunban.bean.ReceiveTaskBean;
import com.velrilix.xunban.chat.view.CustomMessageListener;
import com.velrilix.xunban.helper.TripartiteScriptManager;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.LoginManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.model.CallModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.SpeedDatingBean;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 接收腾讯IM信息管理类
 */
public class ReceiveNewMessageMananger extends IMEventListener {
    private final static String TAG = ReceiveNewMessageMananger.class.getSimpleName();

    /**
     * Created by the first getInstance call and set back to null by destroy.
     */
    private static ReceiveNewMessageMananger instance;
    /**
     * Filled only by the kiss branch of onNewMessage, and only when the kiss matches the current
     * call or chat partner. It is emptied only by clearKissMessages, and getKissMessages hands out
     * this same list.
     */
    private List<KissMessage> kissMessages = new ArrayList<>();
    /**
     * Kept in insertion order with no duplicates, because addListener checks contains first. The
     * shown code has no way to remove a single listener; clearListeners removes them all.
     */
    private List<CustomMessageListener> listeners = new ArrayList<>();
    /**
     * Set only when an action-1 invite arrives while not busy, and read on actions 4 and 5.
     * Nothing resets it to null, so a later hang-up still reads the last stored invite.
     */
    private CallModel currentCall;

    /**
     * Created lazily by startPartialBanTimer on the caller's looper and set to null by
     * cancelBanTimer, so the next timer builds a new Handler.
     */
    private Handler handler;

    /**
     * Registering here means the listener starts getting IM events as soon as getInstance first
     * creates it.
     */
    private ReceiveNewMessageMananger() {
        TUIKit.addIMEventListener(this);
    }

    /**
     * userId fills the "activeId" field, while "userId" is always the logged-in user. The request
     * result is ignored on both success and error. It is called only from a hang-up (action 5) and
     * only when the user's sex is 0.
     */
    private void reportFirstMinuteDeduction(String userId, int type, long callTime, String oppositeId, int roomId, String mainId) {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        object.put("oppositeId", oppositeId);
        object.put("talkId", roomId);
        object.put("time", callTime);
        object.put("type", type);
        object.put("activeId", userId);
        object.put("mainId", mainId);
        RetrofitHelper.getApiService()
                .doFirstMinDeduction(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String errMsg) {
                    }

                    @Override
                    public void onSuccess(String successMsg, Object msg) {
                    }
                });
    }

    /**
     * True from an accepted action-1 invite until action 2, 3, 4 or 5 arrives or resetBusy is
     * called. While it is true, further invites are ignored and do not replace currentCall.
     */
    private boolean busy;

    /**
     * The server record is posted only when the user's sex is 0. In every other case, and after a
     * successful post, the "call_record" LiveData is signalled with an empty value; on error only
     * a toast is shown. LiveData.setValue must run on the main thread.
     */
    private void addCallRecord(String tUserId, String tOtherPartyId, int tCallType, int tCallStatus, long tCallTime, long tCallTimeLong, int roomId) {
        if (UserManager.get().getSex() == 0) {
            Map<String, Object> param = new HashMap<>();
            param.put("tUserId", tUserId);
            param.put("tOtherPartyId", tOtherPartyId);
            param.put("tCallType", tCallType);
            param.put("tCallStatus", tCallStatus);
            param.put("tCallTime", tCallTime);
            param.put("tCallTimeLong", tCallTimeLong);
            param.put("tCallRoomId", roomId);
            RetrofitHelper.getApiService_2().addRecord(param)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onError(String errMsg) {
                            ToastUtil.toastShortMessage(errMsg);
                        }

                        @Override
                        public void onSuccess(String successMsg, Object msg) {
                            LiveDataCache.getInstance().getLiveData("call_record", Object.class).setValue("");
                        }
                    });
        } else {
            LiveDataCache.getInstance().getLiveData("call_record", Object.class).setValue("");
        }
    }

    /**
     * Handles call actions as they appear: 1 is an invite, 2 and 3 only clear busy, 4 writes a
     * status-3 record with zero duration, and 5 is a hang-up that writes a status-4 record and may
     * report a deduction. Actions 4 and 5 need a stored currentCall and return early without one.
     */
    private void handleCallMessage(V2TIMMessage msg, CallModel data) {
        LogUtils.dTag(TAG, data);
        // A second invite while busy returns before any later branch, so it neither replaces
        // currentCall nor triggers a record.
        if (data.action == 1) {
            if (busy) {//忙线中
                LogUtils.dTag("\u901a\u8bdd\u9996\u5206\u949f\u6263\u8d39\u89c4\u5219", "\u5fd9\u7ebf\u4e2d\u3002\u3002\u3002\u3002");
                return;
            } else {
                busy = true;
                currentCall = data;
            }
        }
        if (data.action == 2 || data.action == 3) {
            resetBusy();
        }

        // Calls with scenes 3 get no record on action 4. invitedList.get(0) is taken as the other
        // party, so the list is expected to hold at least one id.
        if (data.action == 4) {
            resetBusy();
            if (currentCall == null) {
                return;
            }
            if (currentCall.scenes != 3) {
                addCallRecord(currentCall.sender, currentCall.invitedList.get(0), currentCall.callType,
                        3, System.currentTimeMillis(), 0L, currentCall.roomId);
            }
        } else if (data.action == 5) {//通话挂断
            // On hang-up, busy is cleared before the null check, so the flag is freed even when no
            // invite was seen.
            LogUtils.dTag("\u901a\u8bdd\u9996\u5206\u949f\u6263\u8d39\u89c4\u5219", "\u53d1\u9001\u65b9id" + msg.getSender());
            resetBusy();
            if (currentCall == null) {
                return;
            }
            // For scenes 3 the callType is remapped: 0 becomes 0, 1 becomes 3, 2 becomes 4, and
            // any other value leaves 0. For other scenes the callType passes through unchanged.
            // For example, scenes 3 with callType 2 gives tCallType 4.
            int tCallType = 0;
            if (currentCall.scenes == 3) {
                if (currentCall.callType == 0) {
                    tCallType = 0;
                } else if (currentCall.callType == 1) {
                    tCallType = 3;
                } else if (currentCall.callType == 2) {
                    tCallType = 4;
                }
            } else {
                tCallType = currentCall.callType;
            }
            if (tCallType == 0) {
                tCallType = 0;
            }
            // The duration carried by the hang-up message becomes the record's call length, and
            // the current device time becomes the record time.
            addCallRecord(currentCall.sender, currentCall.invitedList.get(0), tCallType,
                    4, System.currentTimeMillis(), data.duration, currentCall.roomId);
            // If someone else sent the hang-up, the hang-up side is recorded as the local user.
            // Otherwise msg.getUserID() is used. For example, with local id 100 and sender "200",
            // hangUpId is "100".
            String hangUpId = "";
            if (!msg.getSender().equals(UserManager.get().getId() + "")) {
                hangUpId = UserManager.get().getId() + "";
            } else {
                hangUpId = msg.getUserID();
            }
            LogUtils.dTag("\u901a\u8bdd\u9996\u5206\u949f\u6263\u8d39\u89c4\u5219", "\u6302\u65ad\u65b9\u7684id" + hangUpId);
            String duiFangId = "";
            // The other party is the first invitee when the local user started the call, and the
            // inviter otherwise.
            if (currentCall.sender.equals(UserManager.get().getId() + "")) {//自己是发起方
                duiFangId = currentCall.invitedList.get(0);
            } else {
                duiFangId = currentCall.sender;
            }
            LogUtils.dTag("\u901a\u8bdd\u9996\u5206\u949f\u6263\u8d39\u89c4\u5219", "\u5bf9\u65b9\u7684id" + duiFangId);
            // Deduction type is 21 for tCallType 1 or 3 and 11 for everything else. For example,
            // scenes 3 with callType 1 maps to tCallType 3 and gives type 21, while tCallType 4
            // gives 11.
            int type = 11;
            if (tCallType == 1 || tCallType == 3) {
                type = 21;
            }
            LogUtils.dTag("\u901a\u8bdd\u9996\u5206\u949f\u6263\u8d39\u89c4\u5219", "\u7c7b\u578b\uff1a" + type);
            LogUtils.dTag("\u901a\u8bdd\u9996\u5206\u949f\u6263\u8d39\u89c4\u5219", "\u623f\u95f4\u53f7\uff1a" + currentCall.roomId);
            if (UserManager.get().getSex() == 0) {
                reportFirstMinuteDeduction(hangUpId, type, data.duration, duiFangId, currentCall.roomId, currentCall.sender);
            }
        }
    }

    /**
     * The session teardown and the ConstraintActivity launch wait until the one-key login verify
     * screen has started. The ban details from the message travel as extras with type 1.
     * FLAG_ACTIVITY_NEW_TASK is required because the launch uses the application context rather
     * than an Activity.
     */
    private void startConstraintAfterLogout(CustomMessage message) {
        LoginManager.getInstance().startOneKeyLogin(new LoginManager.VerifyActivityListener() {
            @Override
            public void onVerifyActivityStart() {
                ActivityStack.getInstance().finishAllActivities();
                HeartbeatManager.getInstance().stop();
                TUIKit.unInit();//退出登录
                UserManager.get().cleanUser();
                TripartiteScriptManager.get().release();

                Intent intent = new Intent(TUIKitImpl.getAppContext(), ConstraintActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("msgType", message.getType());
                intent.putExtra("forbidTime", message.getForbidTime());
                intent.putExtra("forbidReason", message.getForbidReason());
                intent.putExtra("duration", message.getForbidTimeDes());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIKitImpl.getAppContext().startActivity(intent);
            }
        });
    }

    public static ReceiveNewMessageMananger getInstance() {
        if (instance == null) {
            instance = new ReceiveNewMessageMananger();
        }
        return instance;
    }

    /**
     * Turns the raw message into a MessageInfo and stops unless it is custom type 128. It then
     * deletes the message locally only if its JSON type is "2006". The delete outcome is ignored.
     */
    private void deleteCustomMessage(V2TIMMessage message) {
        MessageInfo msgInfo = MessageInfoUtil.TIM2Message2MessageInfo(message);
        if (msgInfo == null) {
            return;
        }

        if (msgInfo.getMsgType() != 128) {//非自定义消息
            return;
        }

        V2TIMCustomElem cus = msgInfo.getTimMessage().getCustomElem();
        // new String(byte[]) decodes with the platform default charset.
        String jsonStr = new String(cus.getData());
        Gson gson = new Gson();
        CustomMessage customMessage = gson.fromJson(jsonStr, CustomMessage.class);

        if ("2006".equals(customMessage.getType())) {
            List<V2TIMMessage> msgs = new ArrayList<>();
            msgs.add(msgInfo.getTimMessage());
            V2TIMManager.getMessageManager().deleteMessages(msgs, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * A forbidTime of 0 never counts as expired, so the ban is always applied in that case. A
     * past, non-zero forbidTime returns silently. The ban is saved under the phone number,
     * EventBus code 9 is posted, and the constraint flow runs after logout whether it succeeds or
     * fails.
     */
    private void handleFullBan(CustomMessage message) {
        if (System.currentTimeMillis() >= message.getForbidTime() && message.getForbidTime() != 0) {//已经解封了
            return;
        }
        UserManager.get().setBanMsg(UserManager.get().getPhoneNum(), message);
        EventBus.getDefault().post(new EventBusMode(9));
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                startConstraintAfterLogout(message);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                startConstraintAfterLogout(message);
            }
        });
    }

    /**
     * Remaining time comes from two server-supplied fields, not from the device clock. For
     * example, forbidTime 5000 and currentTime 2000 starts a 3000 ms timer; a result of 0 or less
     * starts nothing.
     */
    private void handlePartialBan(CustomMessage data) {
        startPartialBanTimer(data.getForbidTime() - data.getCurrentTime());
    }

    private void dispatchCustomMessage(CustomMessage data) {
        for (CustomMessageListener listener : listeners) {
            listener.onCustomMessage(data);
        }
    }

    private void dispatchSpeedDating(SpeedDatingBean data) {
        for (CustomMessageListener listener : listeners) {
            listener.onSpeedDating(data);
        }
    }

    /**
     * Duplicate detection uses List.contains, which relies on equals.
     */
    public void addListener(CustomMessageListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void clearKissMessages() {
        kissMessages.clear();
    }

    /**
     * Opens ConstraintActivity with type 4 only when at least one kiss is queued. The list is left
     * as it is, so a maintainer must call clearKissMessages separately.
     */
    public void openKissReward() {
        LogUtils.dTag("Kiss\u5956\u52b1\u6d88\u606f\u901a\u77e5", "\u5f00\u59cb\u68c0\u6d4b");
        if (kissMessages.isEmpty()) {
            return;
        }
        Intent intent = new Intent(TUIKitImpl.getAppContext(), ConstraintActivity.class);
        intent.putExtra("type", 4);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TUIKitImpl.getAppContext().startActivity(intent);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public List<KissMessage> getKissMessages() {
        return kissMessages;
    }

    /**
     * Clears listeners, cancels any pending ban-end task and unregisters before dropping the
     * instance. The partial-ban flag in UserManager is left unchanged.
     */
    public void destroy() {
        clearListeners();
        cancelBanTimer();
        TUIKit.removeIMEventListener(this);
        instance = null;
    }

    /**
     * 部分封禁结束任务
     */
    Runnable banEndRunnable = new Runnable() {
        // Runs once the partial-ban delay elapses. It clears the flag, then cancelBanTimer drops
        // the handler, so the next startPartialBanTimer creates a new one.
        @Override
        public void run() {
            //倒计时结束
            LogUtils.dTag("\u89c6\u9891\u4e0d\u9732\u8138\u5c01\u7981", "\u5c01\u7981\u7ed3\u675f");
            UserManager.get().setPartialBan(false);
            cancelBanTimer();
        }
    };

    /**
     * Non-positive times set nothing. The Handler is tied to the calling thread's looper, so the
     * first caller must have one. A second call replaces the pending run instead of adding another.
     */
    public void startPartialBanTimer(long timeMillis) {
        if (handler == null) {
            handler = new Handler();
        }
        // 剩余时长结束后解除部分封禁
        if (timeMillis > 0) {
            LogUtils.dTag("\u89c6\u9891\u4e0d\u9732\u8138\u5c01\u7981", "\u5c01\u7981\u5269\u4f59\u65f6\u957f\u6beb\u79d2" + timeMillis);
            UserManager.get().setPartialBan(true);
            handler.removeCallbacks(banEndRunnable);
            // For example, timeMillis 3000 sets the partial-ban flag at once and clears it about
            // 3000 ms later unless cancelBanTimer runs first.
            handler.postDelayed(banEndRunnable, timeMillis);
        }
    }

    /**
     * Public, so code outside the call path can free the line without waiting for an action 2 to
     * 5.
     */
    public void resetBusy() {
        busy = false;
    }

    /**
     * Only the pending ban-end task is dropped; the partial-ban flag is not touched.
     */
    public void cancelBanTimer() {
        if (handler != null) {
            handler.removeCallbacks(banEndRunnable);
            handler = null;
        }
    }

    /**
     * Shows a long toast and then runs the same teardown as an expired signature.
     */
    @Override
    public void onForceOffline() {
        ToastUtil.toastLongMessage("\u60a8\u7684\u5e10\u53f7\u5df2\u5728\u5176\u5b83\u7ec8\u7aef\u767b\u5f55\uff01");
        forceLogout(LBApplication.getInstance());
    }

    /**
     * Unlike startConstraintAfterLogout, the heartbeat, IM, user data and script cleanup happen
     * right away. Only finishing the activity stack waits for the verify screen to start.
     */
    public static void forceLogout(Context context) {
        HeartbeatManager.getInstance().stop();
        TUIKit.unInit();//退出登录
        UserManager.get().cleanUser();
        TripartiteScriptManager.get().release();
        LoginManager.getInstance().startOneKeyLogin(new LoginManager.VerifyActivityListener() {
            @Override
            public void onVerifyActivityStart() {
                ActivityStack.getInstance().finishAllActivities();
            }
        });
    }


    @Override
    public void onUserSigExpired() {
        ToastUtil.toastLongMessage("\u8d26\u53f7\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        forceLogout(LBApplication.getInstance());
    }

    /**
     * 收到新消息，主要处理自定义消息
     */
    @Override
    public void onNewMessage(V2TIMMessage msg) {
        // The superclass handling runs first. After that, only custom-element messages get further
        // processing.
        super.onNewMessage(msg);
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // Call signalling is checked first. A message that converts to a CallModel is handled
            // only as a call and is never parsed as a CustomMessage.
            CallModel data = CallModel.convert2VideoCallData(msg);
            if (data != null) {
                handleCallMessage(msg, data);
            } else if ("administrator".equals(msg.getSender())) {
                // Parsing assumes the custom data is CustomMessage JSON.
                V2TIMCustomElem cus = msg.getCustomElem();
                String jsonStr = new String(cus.getData());
                Gson gson = new Gson();
                CustomMessage customMessage = gson.fromJson(jsonStr, CustomMessage.class);
                LogUtils.dTag("gyTest", "onNewMessage : " + customMessage.toString());
                if (customMessage != null) {
                    // Types 2001 to 2004 always trigger a full ban. For type 2005, forbidType 1
                    // triggers a full ban, forbidType 2 a partial ban, and any other value does
                    // nothing.
                    if ("2001".equals(customMessage.getType())
                            || "2002".equals(customMessage.getType())
                            || "2003".equals(customMessage.getType())
                            || "2004".equals(customMessage.getType())) {
                        //跟封禁相关处理
                        handleFullBan(customMessage);
                    } else if ("2005".equals(customMessage.getType())) {
                        if (customMessage.getForbidType() == 1) {
                            handleFullBan(customMessage);//封号
                        } else if (customMessage.getForbidType() == 2) {
                            handlePartialBan(customMessage);//部分封禁
                        }
                    } else if ("2000".equals(customMessage.getType())) {
                        //处理头像更新
                        try {
                            // The hyperlink is URL-decoded and parsed as a list. The first entry
                            // whose link equals the fixed text posts EventBus code 20 and
                            // refreshes common user data when the current activity is a
                            // BaseActivity. Any exception in this block is swallowed, and the
                            // message is still dispatched to listeners afterwards.
                            String hyperlinkDecode = EncodeUtils.urlDecode(customMessage.getHyperlink());
                            if (!StringUtils.isEmpty(hyperlinkDecode)) {
                                Gson gson2 = new Gson();
                                List<CustomMessage.Hyperlink> hyperlinks = gson2.fromJson(hyperlinkDecode
                                        , new TypeToken<List<CustomMessage.Hyperlink>>() {
                                        }.getType());
                                if (hyperlinks != null && !hyperlinks.isEmpty()) {
                                    for (CustomMessage.Hyperlink info : hyperlinks) {
                                        if ("\u4e0a\u4f20\u5934\u50cf".equals(info.getLink())) {
                                            EventBus.getDefault().post(new EventBusMode(20));
                                            //接口刷新用户信息
                                            Activity activity = LBApplication.getInstance().getCurrentActivity();
                                            if (activity != null && activity instanceof BaseActivity) {
                                                BaseActivity baseActivity = ((BaseActivity) activity);
                                                baseActivity.requestUserCommonData();
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Among the administrator types, only 2000 reaches the
                        // CustomMessageListener callbacks.
                        dispatchCustomMessage(customMessage);
                    } else if ("5300".equals(customMessage.getType())) {
                        //刷新用户信息和通话设置
                        Activity activity = LBApplication.getInstance().getCurrentActivity();
                        // Both the common user data and the call settings are refreshed, but only
                        // when the foreground activity is a BaseActivity; otherwise nothing
                        // happens.
                        if (activity != null && activity instanceof BaseActivity) {
                            BaseActivity baseActivity = ((BaseActivity) activity);
                            baseActivity.requestUserCommonData();
                            baseActivity.updateCallSet();
                        }
                    } else if ("5208".equals(customMessage.getType())) {
                        //接口刷新用户信息
                        Activity activity = LBApplication.getInstance().getCurrentActivity();
                        // Only the user data is refreshed, and only when the foreground activity
                        // is a BaseActivity.
                        if (activity != null && activity instanceof BaseActivity) {
                            BaseActivity baseActivity = ((BaseActivity) activity);
                            baseActivity.requestUserData();
                        }
                    } else if ("180".equals(customMessage.getType())) {//任务完成通知
                        // The message content is itself JSON for a task bean, and its title is
                        // URL-decoded each time it is used. A title equal to the fixed text also
                        // signals "frist_strike". Every task title is posted to
                        // "refresh_task_list_ui", and then ConstraintActivity opens with type 2.
                        ReceiveTaskBean receiveTaskBean = new Gson().fromJson(customMessage.getContent(), ReceiveTaskBean.class);
                        LogUtils.dTag("Dialog\u4f18\u5148\u7ea7\u68c0\u6d4b", "\u6536\u5230\u5973\u5609\u5bbe\u4efb\u52a1\u5b8c\u6210\u901a\u77e5" + EncodeUtils.urlDecode(receiveTaskBean.getTaskTitle()));
                        if (EncodeUtils.urlDecode(receiveTaskBean.getTaskTitle()).equals("\u642d\u8baa")) {
                            LiveDataCache.getInstance().getLiveData("frist_strike", String.class).setValue("");
                        }
                        LiveDataCache.getInstance().getLiveData("refresh_task_list_ui", String.class).setValue(EncodeUtils.urlDecode(receiveTaskBean.getTaskTitle()));
                        LogUtils.dTag(TAG, new String(cus.getData()));
                        Intent intent = new Intent(TUIKitImpl.getAppContext(), ConstraintActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("taskTitle", EncodeUtils.urlDecode(receiveTaskBean.getTaskTitle()));
                        // Users with sex 0 see the cowry amount turned into a string, and all
                        // others see the coin value.
                        intent.putExtra("taskNum", UserManager.get().getSex() == 0 ? receiveTaskBean.getTaskCowry() + "" : receiveTaskBean.getTaskCoin());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TUIKitImpl.getAppContext().startActivity(intent);
                    } else if ("2006".equals(customMessage.getType())) {
                        // The notice screen opens first, and then the same message is deleted
                        // locally through deleteCustomMessage.
                        Intent intent = new Intent(TUIKitImpl.getAppContext(), ConstraintActivity.class);
                        intent.putExtra("type", 3);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TUIKitImpl.getAppContext().startActivity(intent);

                        deleteCustomMessage(msg);
                    } else if ("6654".equals(customMessage.getType())) {
                        // Non-empty content is URL-decoded as UTF-8 before being posted with
                        // EventBus code 6654; empty content is posted unchanged. UTF-8 is a
                        // charset every Java platform must support.
                        String content = customMessage.getContent();
                        if (!StringUtils.isEmpty(content)) {
                            try {
                                String enCode = URLDecoder.decode(content, "utf-8");
                                content = enCode;
                            } catch (UnsupportedEncodingException e) {
                                throw new RuntimeException("Error decoding url", e);
                            }
                        }
                        EventBus.getDefault().post(new EventBusMode(6654, content));
                    } else if ("6003".equals(customMessage.getType()) || "6004".equals(customMessage.getType())) {
                        // A kiss is kept only if its userId string contains the current partner's
                        // id, checked as a substring. During a call it is only queued. In the chat
                        // screen it is queued and the reward screen opens. Returning on a mismatch
                        // also skips the sex-1 step below.
                        LogUtils.dTag("Dialog\u4f18\u5148\u7ea7\u68c0\u6d4b", "\u6536\u5230Kiss\u6d88\u606f\u5185\u5bb9\u901a\u77e5");
                        V2TIMCustomElem cus2 = msg.getCustomElem();
                        LogUtils.dTag("Kiss\u5956\u52b1\u6d88\u606f\u901a\u77e5", "Kiss\u6d88\u606f\u5185\u5bb9" + new String(cus2.getData()));
                        String subContent = EncodeUtils.urlDecode(customMessage.getSubContent());
                        LogUtils.dTag("Kiss\u5956\u52b1\u6d88\u606f\u901a\u77e5", "subContent" + subContent);
                        KissMessage kissMessage = new Gson().fromJson(subContent, KissMessage.class);
                        TRTCAVCallImpl trtcavCall = (TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(LBApplication.getInstance());
                        // A non-zero enter-room time is taken to mean an audio or video call is
                        // active.
                        if (trtcavCall.getEnterRoomTime() != 0) {//音视频通话中
                            String otherUserId = trtcavCall.getOtherUserId();
                            LogUtils.dTag("Kiss\u5956\u52b1\u6d88\u606f\u901a\u77e5", "\u5f53\u524d\u901a\u8bdd\u7528\u6237id===" + otherUserId + "kiss\u5956\u52b1\u53cc\u65b9id" + kissMessage.getUserId());
                            //只有在当前通话才回去解析Kiss奖励消息通知
                            if (StringUtils.isEmpty(kissMessage.getUserId()) ||
                                    !kissMessage.getUserId().contains(otherUserId)) {
                                return;
                            } else {
                                kissMessages.add(kissMessage);
                            }
                        } else if (ActivityStack.getInstance().hasActivity(ChatActivity.class)) {//处在聊天界面
                            // With no current chat info, nothing is queued, but control still
                            // reaches the sex-1 step.
                            if (TUIKitImpl.getCurrentChatInfo() != null) {
                                String id = TUIKitImpl.getCurrentChatInfo().getId();
                                LogUtils.dTag("Kiss\u5956\u52b1\u6d88\u606f\u901a\u77e5", "\u5f53\u524d\u804a\u5929\u7528\u6237id===" + id + "kiss\u5956\u52b1\u53cc\u65b9id" + kissMessage.getUserId());
                                //只有在当前聊天界面才回去解析Kiss奖励消息通知
                                if (StringUtils.isEmpty(kissMessage.getUserId()) ||
                                        !kissMessage.getUserId().contains(id)) {
                                    return;
                                } else {
                                    kissMessages.add(kissMessage);
                                    //处理Kiss礼物消息通知展示处理
                                    openKissReward();
                                }
                            }
                        }
                        //女用户额外处理Kiss通知
                        if (UserManager.get().getSex() == 1) {
                            // Reached when the kiss matched, when there was no chat info, or when
                            // the user was neither in a call nor in the chat screen.
                            AppStateManager.getInstance().onKissMessageReceived();
                        }
                    } else {
                        // Any other administrator type is checked as raw JSON for
                        // "realNameAfterStatus". The values "0", "1" and "2" are stored as the
                        // real-name state, and any other value is ignored.
                        LogUtils.dTag("\u5c0f\u79d8\u4e66\u81ea\u5b9a\u4e49\u6d88\u606f", new String(cus.getData()));
                        //更新实名状态
                        String content = new String(cus.getData());
                        if (JSONValidator.from(content).validate()) {
                            JSONObject realNameStatusInfo = JSON.parseObject(content);
                            if (realNameStatusInfo != null && realNameStatusInfo.containsKey("realNameAfterStatus") && realNameStatusInfo.getString("realNameAfterStatus") != null) {
                                if (realNameStatusInfo.getString("realNameAfterStatus").equals("0")) {
                                    UserManager.get().setIsRealName(0);
                                } else if (realNameStatusInfo.getString("realNameAfterStatus").equals("1")) {
                                    UserManager.get().setIsRealName(1);
                                } else if (realNameStatusInfo.getString("realNameAfterStatus").equals("2")) {
                                    UserManager.get().setIsRealName(2);
                                }
                            }
                        }
                    }
                }
            } else if ("matchmaker".equals(msg.getSender())) {//相亲角消息
                // The payload is URL-decoded before parsing, and the resulting bean goes to every
                // listener's onSpeedDating.
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    V2TIMCustomElem cus = msg.getCustomElem();
                    String jsonStr = new String(cus.getData());
                    String originalJsonStr = EncodeUtils.urlDecode(jsonStr);
                    Gson gson = new Gson();
                    SpeedDatingBean speedDatingBean = gson.fromJson(originalJsonStr, SpeedDatingBean.class);
                    dispatchSpeedDating(speedDatingBean);
                }
            } else {//不来自于小秘书
                // From other senders, only type "994" matters: it resets that sender's stored
                // invite-guard time to 0 when it was positive.
                V2TIMCustomElem cus = msg.getCustomElem();
                if (cus != null) {
                    String jsonStr = new String(cus.getData());
                    Gson gson = new Gson();
                    CustomMessage customMessage = gson.fromJson(jsonStr, CustomMessage.class);
                    if (customMessage != null) {
                        if ("994".equals(customMessage.getType())) {
                            long inviteGuardTime = UserManager.get().getInviteGuard(msg.getSender());
                            if (inviteGuardTime > 0) {
                                UserManager.get().putInviteGuard(msg.getSender(), 0L);
                            }
                        }
                    }
                }
            }
        }
    }
}
