/*
 * Turns gift events into GiftNotifyTask submissions from two sources: live custom IM messages
 * received through TUIKit, and a server poll. The poll reschedules itself 20 s after each response
 * or error. startTask begins the poll and onRelease ends it. mRequesting and mHandler are shared
 * between the poll chain and those two methods. Live gifts are queued with HIGH priority and
 * polled ones with DEFAULT.
 */
package com.velrilix.xunban.helper;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.GiftNotifyBean;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.bean.home.GiftData;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.task.GiftNotifyTask;
import com.velrilix.xunban.utils.task.TaskPriority;
import com.qiyukf.module.log.encrypt.utils.Base64Utils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftNotifyManager extends IMEventListener {
    /**
     * volatile so the double-checked locking in get() publishes a fully built instance.
     */
    private static volatile GiftNotifyManager singleton;

    private Handler mHandler;

    /**
     * A single Runnable instance, so removeCallbacks(loopRun) can cancel whichever poll is
     * pending.
     */
    Runnable loopRun = () -> requestData();

    /**
     * True from sending a request until its success or error callback runs; startTask reads it to
     * avoid starting a second chain.
     */
    private boolean mRequesting;

    /**
     * The first call builds the instance and registers it with TUIKit; after onRelease clears the
     * field, the next call builds a new one.
     */
    public static GiftNotifyManager get() {
        if (singleton == null) {
            synchronized (GiftNotifyManager.class) {
                if (singleton == null) {
                    singleton = new GiftNotifyManager();
                }
            }
        }
        return singleton;
    }


    private GiftNotifyManager() {
        // new Handler() binds to the calling thread's Looper, so the first get() must happen on a
        // thread that has one.
        mHandler = new Handler();
        TUIKit.addIMEventListener(this);
    }

    /**
     * Each outcome, success or error, posts loopRun again after 20 s, which keeps the poll going
     * as a chain until onRelease nulls mHandler.
     */
    private void requestData() {
        if (mHandler == null) return;
        mRequesting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getGiftNotify(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<List<GiftNotifyBean>>() {
                               @Override
                               public void onError(String msg) {
                                   mRequesting = false;
                                   // Once onRelease has run, a late response ends the chain here
                                   // instead of rescheduling.
                                   if (mHandler == null) return;
                                   mHandler.postDelayed(loopRun, 20 * 1000);
                               }

                               @Override
                               public void onSuccess(String strMsg, List<GiftNotifyBean> list) {
                                   mRequesting = false;
                                   if (mHandler == null) return;
                                   // For screen types 1, 3 and 4 an entry is dropped when
                                   // userNickName is empty or senderNickName matches the local
                                   // nickname; "" + null turns a missing local nickname into the
                                   // text "null". Other types are submitted unchecked.
                                   if (list != null && !list.isEmpty()) {
                                       for (int i = 0; i < list.size(); i++) {
                                           GiftNotifyBean bean = list.get(i);
                                           if (bean.floatingScreenType.intValue() == 1) {
                                               if (TextUtils.isEmpty(bean.userNickName) || ("" + UserManager.get().getNickName()).equals(bean.senderNickName)) {
                                                   continue;
                                               }
                                           }

                                           if (bean.floatingScreenType.intValue() == 3) {
                                               if (TextUtils.isEmpty(bean.userNickName) || ("" + UserManager.get().getNickName()).equals(bean.senderNickName)) {
                                                   continue;
                                               }
                                           }

                                           if (bean.floatingScreenType.intValue() == 4) {
                                               if (TextUtils.isEmpty(bean.userNickName) || ("" + UserManager.get().getNickName()).equals(bean.senderNickName)) {
                                                   continue;
                                               }
                                           }

                                           GiftNotifyTask task = new GiftNotifyTask(bean);
                                           task.setPriority(TaskPriority.DEFAULT);
                                           task.submit();
                                       }
                                   }
                                   mHandler.postDelayed(loopRun, 20 * 1000);
                               }
                           }
                );
    }


    @Override
    public void onNewMessage(V2TIMMessage msg) {
        super.onNewMessage(msg);
        // Only custom elements are inspected; all other message types pass through untouched.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = msg.getCustomElem();
            byte[] data = customElem.getData();
            // Custom messages whose payload is not a JSON object are ignored.
            JSONObject jsonObject;
            try {
                // new String(data) decodes with the platform default charset.
                jsonObject = JSON.parseObject(new String(data));
            } catch (Exception e) {
                return;
            }
            if (jsonObject == null) return;
            String chatTypeStr = jsonObject.getString("type");
            // Type "9" marks a gift message whose details sit in the nested content object.
            if ("9".equals(chatTypeStr)) {
                JSONObject content = jsonObject.getJSONObject("content");
                String giftName = EncodeUtils.urlDecode(content.getString("giftName"));
                // fastjson getIntValue returns 0 for a missing key; the "giftValue" field is used
                // as the gift count.
                int number = content.getIntValue("giftValue");
                // Integer.parseInt throws NumberFormatException out of this callback if giftCode
                // is absent or not numeric.
                int giftCode = Integer.parseInt(content.getString("giftCode")); //礼物类型
                int giftprice = content.getIntValue("giftprice");
                // Example: count 3 at price 67 gives 201 and is shown, while 3 at 66 gives 198 and
                // is skipped.
                if (number * giftprice > 200) {
                    GiftNotifyBean giftNotifyBean = new GiftNotifyBean();

                    // Sender nickname is Base64-encoded here; a null nickname is encoded as empty.
                    String senderNick = msg.getNickName() == null ? "" : msg.getNickName();
                    giftNotifyBean.senderNickName = Base64Utils.encode(senderNick.getBytes());
                    giftNotifyBean.senderId = msg.getUserID();
                    giftNotifyBean.userId = "" + UserManager.get().getId();
                    giftNotifyBean.userNickName = UserManager.get().getNickName();
                    // Live gifts are always built as screen type 1.
                    giftNotifyBean.floatingScreenType = 1;
                    giftNotifyBean.giftCount = number;
                    giftNotifyBean.giftName = giftName;
                    // The icon comes from the first regular gift with the same decoded name, then
                    // from VIP gifts if none matched; without gift data, giftUrl stays unset.
                    GiftData giftData = UserManager.get().getGiftData();
                    if (giftData != null) {
                        List<Gift> gifts = giftData.getGifts();
                        if (gifts != null && !gifts.isEmpty()) {
                            for (Gift gift : gifts) {
                                if (giftName.equals(gift.getGiftName())) {
                                    giftNotifyBean.giftUrl = gift.getGiftIcon();
                                    break;
                                }
                            }
                        }

                        if (TextUtils.isEmpty(giftNotifyBean.giftUrl)) {
                            List<Gift> vipGifts = giftData.getVipGifts();
                            if (vipGifts != null && !vipGifts.isEmpty()) {
                                for (Gift gift : vipGifts) {
                                    if (giftName.equals(gift.getGiftName())) {
                                        giftNotifyBean.giftUrl = gift.getGiftIcon();
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    GiftNotifyTask task = new GiftNotifyTask(giftNotifyBean);
                    task.setPriority(TaskPriority.HIGH);
                    task.submit();
                }
            }
        }
    }

    /**
     * Cancels the pending poll and nulls the handler so an in-flight response cannot reschedule.
     * It then unregisters from TUIKit and clears the singleton.
     */
    public void onRelease() {
        if (mHandler != null) {
            mHandler.removeCallbacks(loopRun);
            mHandler = null;
        }
        TUIKit.removeIMEventListener(this);
        singleton = null;
    }

    /**
     * Restarts the loop with a 5-second delay unless a request is in flight, whose response
     * schedules the next poll; removing first keeps only one pending poll. It does
     * nothing after onRelease.
     */
    public void startTask() {
        if (mHandler != null) {
            mHandler.removeCallbacks(loopRun);
            if (!mRequesting) {
                mHandler.postDelayed(loopRun, 5 * 1000);
            }
        }
    }
}
