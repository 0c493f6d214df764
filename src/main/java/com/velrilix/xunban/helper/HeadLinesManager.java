/*
 * Polls a headlines endpoint and listens to incoming IM custom messages to build gift
 * announcements, sorting each gift by price times count into a higher tier (299 or more) and a
 * lower tier (199 to 298). A process-wide instance is created on demand by get() and starts a
 * repeating Handler loop one second after construction, and each accepted response schedules the
 * next poll after the interval the server returns. Lower-tier entries go to every registered
 * OnResponseCallback, while higher-tier entries go to a GiftCountDownRunner that shares the same
 * Handler. Record ids already seen are kept in memory for de-duplication, and the played and
 * unplayed higher-tier entries are saved per user by onReset and reloaded by init.
 */
package com.velrilix.xunban.helper;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.common.reflect.TypeToken;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.home.HeadLineRes;
import com.velrilix.xunban.bean.home.HeadlinesInfo;
import com.velrilix.xunban.net.BaseResponse;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HeadLinesManager extends IMEventListener {

    /**
     * Set back to null by onRelease, so the next get() builds a fresh instance with a new Handler
     * and a new polling loop.
     */
    private static HeadLinesManager onInstance;

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that first calls
     * get(). onRelease sets it to null, and onNext checks for that so a response arriving after
     * release does nothing.
     */
    private Handler mHandler;

    private GiftCountDownRunner giftCountDownRunner;

    /**
     * Filled from the response's fake list only while it is null or empty, then reused on later
     * polls that return no real entries.
     */
    private List<HeadlinesInfo> mFakeDate = new ArrayList<>();

    /**
     * Lower-tier entries already delivered, matched by getGiftRecordId in onDeduplication type 0;
     * nothing here clears it, so a record id is delivered at most once per instance.
     */
    private List<HeadlinesInfo> commonGiftList = new ArrayList<>();

    /**
     * Higher-tier entries already handed to the runner; onReset saves those missing from
     * playedList as unplayed.
     */
    private List<HeadlinesInfo> specialGiftList = new ArrayList<>();

    /**
     * Filled by addPlayedList, loaded from the "<userId>Head_Played" key in init and written back
     * by onReset.
     */
    private List<HeadlinesInfo> playedList;

    /**
     * Loaded from "<userId>Head_NoPlay"; the first type-1 de-duplication that finds it non-empty
     * consumes it, clears it and removes the key.
     */
    private List<HeadlinesInfo> noplayList; //未播放的

    /**
     * Both are compared with price times count: 3 × 100 = 300 is higher tier, 4 × 50 = 200 is
     * lower tier, and 5 × 30 = 150 is not shown at all.
     */
    private static final int CommentGiftFlag = 199, ValuableGiftFlag = 299; //礼物价值标识

    /**
     * addResponseCallback skips a callback that is already registered, so each callback gets a
     * batch once.
     */
    private List<OnResponseCallback> callbacks = new ArrayList<>();

    /**
     * The Handler must exist before the runner that takes it, and init must load the saved lists
     * before the first poll, which runs after 1000 ms.
     */
    private HeadLinesManager() {
        mHandler = new Handler();
        giftCountDownRunner = new GiftCountDownRunner(mHandler);
        init();
        TUIKit.addIMEventListener(this);
        mHandler.postDelayed(loopRun, 1000);
    }

    /**
     * Kept as one field so the same Runnable object that is posted can be cancelled by
     * removeCallbacks in onRelease.
     */
    public Runnable loopRun = this::requestLoopTick;

    private void requestLoopTick() {
        requestData();
    }

    /**
     * Returns the existing instance, or builds one on the first call and on the first call after
     * onRelease.
     */
    public static HeadLinesManager get() {
        if (onInstance == null) {
            onInstance = new HeadLinesManager();
        }
        return onInstance;
    }

    /**
     * Keys are prefixed with the current user id, so each user has separate saved lists; a null
     * result from parsing is replaced by an empty list, so later code can iterate without null
     * checks.
     */
    private void init() {
        String str = SPUtils.getInstance().getString(UserManager.get().getId() + "Head_Played");
        playedList = GsonUtils.fromJson(str, new TypeToken<List<HeadlinesInfo>>() {
        }.getType());
        str = SPUtils.getInstance().getString(UserManager.get().getId() + "Head_NoPlay");
        noplayList = GsonUtils.fromJson(str, new TypeToken<List<HeadlinesInfo>>() {
        }.getType());
        if (playedList == null)
            playedList = new ArrayList<>();
        if (noplayList == null)
            noplayList = new ArrayList<>();

    }

    /**
     * Type 0 keeps only entries whose record id is not yet in commonGiftList and records them
     * there. Any other type drops ids already in playedList, moves entries that match noplayList
     * to the end using the stored noplayList object, and then drops ids already in
     * specialGiftList. Example: input ids 1, 2, 3 with played {1} and unplayed {3} gives [2, 3]
     * after the first step, [2, stored 3] after the second, and, with specialGiftList empty,
     * returns that list and adds 2 and 3 to it.
     */
    private List<HeadlinesInfo> onDeduplication(List<HeadlinesInfo> tempRealStringList, int type) {
        if (type == 0) {
            // An empty history takes the whole batch at once; the else branch adds each accepted
            // entry as it goes, so a repeated id later in the same batch is rejected.
            if (commonGiftList.isEmpty()) {
                commonGiftList.addAll(tempRealStringList);
                return tempRealStringList;
            } else {
                List<HeadlinesInfo> result = new ArrayList<>();
                for (HeadlinesInfo info : tempRealStringList) {
                    boolean isContains = false;
                    for (HeadlinesInfo headlinesInfo : commonGiftList) {
                        if (info.getGiftRecordId() == headlinesInfo.getGiftRecordId()) {
                            isContains = true;
                            break;
                        }
                    }
                    if (!isContains) {
                        result.add(info);
                        commonGiftList.add(info);
                    }
                }
                return result;
            }
        } else {
            List<HeadlinesInfo> tempHeadList = new ArrayList<>();
            //与已播放的去重
            if (playedList != null && !playedList.isEmpty()) {
                for (HeadlinesInfo info : tempRealStringList) {
                    boolean isContains = false;
                    for (HeadlinesInfo headlinesInfo : playedList) {
                        if (info.getGiftRecordId() == headlinesInfo.getGiftRecordId()) {
                            isContains = true;
                            break;
                        }
                    }
                    if (!isContains) {
                        tempHeadList.add(info);
                    }
                }
            } else {
                tempHeadList.addAll(tempRealStringList);
            }
            //插入未播放的数据
            List<HeadlinesInfo> result = new ArrayList<>();
            List<HeadlinesInfo> playList = new ArrayList<>();
            // Matched unplayed entries are put after the new ones, and any noplayList entry whose
            // id is absent from this batch is discarded when the list is cleared below.
            if (noplayList != null && !noplayList.isEmpty()) {
                for (HeadlinesInfo info : tempHeadList) {
                    boolean isContains = false;
                    for (HeadlinesInfo headlinesInfo : noplayList) {
                        if (info.getGiftRecordId() == headlinesInfo.getGiftRecordId()) {
                            playList.add(headlinesInfo);
                            isContains = true;
                            break;
                        }
                    }
                    if (!isContains) {
                        result.add(info);
                    }
                }
                result.addAll(playList);
                noplayList.clear();
                // Removing the key as well keeps init from reloading entries that have already
                // been merged once.
                SPUtils.getInstance().remove(UserManager.get().getId() + "Head_NoPlay");
            } else {
                result.addAll(tempHeadList);
            }
            //与本地去重
            List<HeadlinesInfo> result2 = new ArrayList<>();
            // Same first-batch shortcut as type 0: with no history, the batch is accepted and
            // recorded without checking.
            if (!specialGiftList.isEmpty()) {
                for (HeadlinesInfo info : result) {
                    boolean isContains = false;
                    for (HeadlinesInfo headlinesInfo : specialGiftList) {
                        if (info.getGiftRecordId() == headlinesInfo.getGiftRecordId()) {
                            isContains = true;
                            break;
                        }
                    }
                    if (!isContains) {
                        result2.add(info);
                        specialGiftList.add(info);
                    }
                }
            } else {
                result2.addAll(result);
                specialGiftList.addAll(result2);
            }
            return result2;
        }

    }

    /**
     * Each callback receives the same list object, in the order the callbacks were registered.
     */
    private void refreshDate(List<HeadlinesInfo> list) {
        for (OnResponseCallback callback : callbacks) {
            callback.onCallback(list);
        }
    }

    /**
     * Sends the current user id as a JSON body; the next poll is posted only inside onNext, after
     * a response with code "10000".
     */
    private void requestData() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService()
                .getHeadLines(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DisposableObserver<BaseResponse<HeadLineRes.Res>>() {


                    @Override
                    public void onNext(BaseResponse<HeadLineRes.Res> response) {
                        // The Handler is null once onRelease has run, and returning here also
                        // stops the polling loop.
                        if (mHandler == null)
                            return;
                        // Any other code ends processing without posting loopRun again.
                        if ("10000".equals(response.getCode())) {
                            List<HeadlinesInfo> commentGiftList = new ArrayList<>();
                            List<HeadlinesInfo> valuableGiftList = new ArrayList<>();
                            // With no real entries, the fake list is loaded and delivered the
                            // first time; after that mFakeDate is delivered again only while no
                            // real lower-tier entry has ever been accepted.
                            if (response.getRes().getRealList() == null || response.getRes().getRealList().isEmpty()) {
                                if (mFakeDate == null || mFakeDate.isEmpty()) {
                                    mFakeDate = response.getRes().getFakeList();
                                    commentGiftList.addAll(mFakeDate);
                                    refreshDate(commentGiftList);
                                } else {
                                    if (commonGiftList.isEmpty())
                                        refreshDate(mFakeDate);
                                }
                                // The interval is in seconds; the long literal makes the product a
                                // long, so an interval of 5 posts the next poll after 5000 ms.
                                mHandler.postDelayed(loopRun, (response.getRes().getIntervalTime()) * 1000L);
                            } else {
                                for (HeadlinesInfo info : response.getRes().getRealList()) {
                                    // The tier comes from price times count, not price alone, so a
                                    // cheap gift sent many times can reach the higher tier.
                                    int giftValue = info.getGiftValue() * info.getGiftCount();
                                    if (giftValue >= ValuableGiftFlag) {
                                        valuableGiftList.add(info);
                                    } else if (giftValue < ValuableGiftFlag && giftValue >= CommentGiftFlag) {
                                        commentGiftList.add(info);
                                    }
                                }
                                // Each list is filtered against its own history before delivery,
                                // so a record returned by several polls is announced once.
                                commentGiftList = onDeduplication(commentGiftList, 0);
                                valuableGiftList = onDeduplication(valuableGiftList, 1);
                                //填充fake数据
                                if (mFakeDate == null || mFakeDate.isEmpty()) {
                                    mFakeDate = response.getRes().getFakeList();
                                    commentGiftList.addAll(mFakeDate);
                                }
                                refreshDate(commentGiftList);
                                giftCountDownRunner.addGift(valuableGiftList);
                                mHandler.postDelayed(loopRun, (response.getRes().getIntervalTime()) * 1000L);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The listener is passed straight to the runner; onRelease removes every listener at once.
     */
    public void addGiftListener(OnHeadGiftListener listener) {
        giftCountDownRunner.addGiftListener(listener);
    }

    /**
     * A linear scan keeps playedList free of repeated record ids; the entries added here are
     * excluded by the next type-1 de-duplication and saved by onReset.
     */
    public void addPlayedList(HeadlinesInfo info) {
        boolean isContains = false;
        for (HeadlinesInfo headlinesInfo : playedList) {
            if (info.getGiftRecordId() == headlinesInfo.getGiftRecordId()) {
                isContains = true;
                break;
            }
        }
        if (!isContains) {
            playedList.add(info);
        }
    }

    public void addResponseCallback(OnResponseCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Overload for a single lower-tier entry built from an IM message, sent to callbacks outside
     * the polling batches.
     */
    public void onNewMessage(HeadlinesInfo info){
        for (OnResponseCallback callback : callbacks) {
            callback.onNewMessage(info);
        }
    }

    /**
     * Cancels both the polling Runnable and the runner on the shared Handler before dropping it.
     * It does not save any lists, so onReset or onStop must run first if the played state should
     * be kept.
     */
    public void onRelease() {
        callbacks.clear();
        giftCountDownRunner.removeAllListener();
        if (mHandler != null) {
            mHandler.removeCallbacks(loopRun);
            mHandler.removeCallbacks(giftCountDownRunner);
            mHandler = null;
        }
        TUIKit.removeIMEventListener(this);
        onInstance = null;
    }

    /**
     * Unplayed means present in specialGiftList but absent from playedList; both lists are saved
     * under user-prefixed keys, and the in-memory lists are left unchanged.
     */
    public void onReset() {
        List<HeadlinesInfo> tempList = new ArrayList<>();
        //记录未播放的数据
        if (!playedList.isEmpty()) {
            for (HeadlinesInfo info : specialGiftList) {
                boolean isContains = false;
                for (HeadlinesInfo headlinesInfo : playedList) {
                    if (info.getGiftRecordId() == headlinesInfo.getGiftRecordId()) {
                        isContains = true;
                        break;
                    }
                }
                if (!isContains) {
                    tempList.add(info);
                }
            }
        } else {
            tempList.addAll(specialGiftList);
        }
        SPUtils.getInstance().put(UserManager.get().getId() + "Head_Played", GsonUtils.toJson(playedList));
        SPUtils.getInstance().put(UserManager.get().getId() + "Head_NoPlay", GsonUtils.toJson(tempList));
    }

    /**
     * Only saves state; polling and listeners stay active until onRelease.
     */
    public void onStop() {
        onReset();
    }

    public void removeGiftListener(OnHeadGiftListener listener) {
        giftCountDownRunner.removeGiftListener(listener);
    }

    /**
     * The check avoids a removal call for a callback that was never registered; removing an absent
     * one has no effect.
     */
    public void removeResponseCallback(OnResponseCallback callback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    /**
     * Applies the same type "9" parsing and tier rules as the IM listener to a message this user
     * has just sent, so the sender sees their own gift without waiting for a poll.
     */
    public void sendGiftSuccess(MessageInfo messageInfo, String toName) {
        V2TIMMessage message = messageInfo.getTimMessage();
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            byte[] data = customElem.getData();
            String jsonStr = new String(data);
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            String type = jsonObject.getString("type");
            if ("9".equals(type)) {
                JSONObject contentObj = jsonObject.getJSONObject("content");
                String giftName = EncodeUtils.urlDecode(contentObj.getString("giftName"));
                // The count is read from the "giftValue" key and the price from "giftprice", and
                // their product gives the tier.
                int giftCount = contentObj.getIntValue("giftValue");
                int giftCode = Integer.parseInt(contentObj.getString("giftCode"));
                // Only gift codes above 201 are considered; all others are ignored even if their
                // value qualifies.
                if (giftCode > 201) {
                    int giftPrice = contentObj.getIntValue("giftprice");

                    HeadlinesInfo info = new HeadlinesInfo();
                    info.setFromId(message.getUserID());
                    // Both names are stored Base64-encoded from the platform's default charset
                    // bytes.
                    info.setFromName(Base64Utils.encode(message.getNickName().getBytes()));
                    info.setToId(message.getUserID());
                    info.setToName(Base64Utils.encode(toName.getBytes()));
                    info.setGiftCount(giftCount);
                    info.setGiftId(giftCode);
                    info.setGiftValue(giftPrice);
                    info.setGiftName(giftName);
                    int giftValue = giftPrice * giftCount;
                    if (giftValue >= ValuableGiftFlag) { //高价值礼物
                        giftCountDownRunner.addNext(info);
                    } else if (giftValue < ValuableGiftFlag && giftValue >= CommentGiftFlag) {//评论礼物
                        onNewMessage(info);
                    }
                }

            }
        }
    }

    /**
     * Calls super first, then parses the custom payload; invalid JSON or a null result returns
     * without doing anything.
     */
    @Override
    public void onNewMessage(V2TIMMessage message) {
        super.onNewMessage(message);
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            byte[] data = customElem.getData();
            String jsonStr = new String(data);
            JSONObject jsonObject;
            try {
                jsonObject = JSON.parseObject(jsonStr);
            } catch (Exception e) {
                return;
            }
            if (jsonObject == null) return;
            String type = jsonObject.getString("type");
            if ("9".equals(type)) {
                JSONObject contentObj = jsonObject.getJSONObject("content");
                String giftName = EncodeUtils.urlDecode(contentObj.getString("giftName"));
                int giftCount = contentObj.getIntValue("giftValue");
                int giftCode = Integer.parseInt(contentObj.getString("giftCode"));
                if (giftCode > 201) {
                    int giftPrice = contentObj.getIntValue("giftprice");

                    HeadlinesInfo info = new HeadlinesInfo();
                    info.setFromId(message.getSender());
                    // A missing sender nickname becomes an empty string before encoding, so
                    // getBytes is not called on null.
                    String senderNick = message.getNickName() == null ? "" : message.getNickName();
                    info.setFromName(Base64Utils.encode(senderNick.getBytes()));
                    info.setFromUserHandImg(message.getFaceUrl());
                    // The receiver is the current user, so the id comes from UserManager, with
                    // string concatenation turning it into a String.
                    info.setToId(UserManager.get().getId()+"");
                    info.setToName(UserManager.get().getNickName());
                    info.setGiftCount(giftCount);
                    info.setGiftId(giftCode);
                    info.setGiftValue(giftPrice);
                    info.setGiftName(giftName);
                    int giftValue = giftPrice * giftCount;
                    // Higher-tier gifts go to the runner through addNext instead of addGift, while
                    // lower-tier gifts are sent to the callbacks one at a time.
                    if (giftValue >= ValuableGiftFlag) { //高价值礼物
                        giftCountDownRunner.addNext(info);
                    } else if (giftValue < ValuableGiftFlag && giftValue >= CommentGiftFlag) {//评论礼物
                        onNewMessage(info);
                    }
                }

            }
        }

    }


    /**
     * Registered through addGiftListener and passed to GiftCountDownRunner, which calls these
     * methods; onRelease removes all of them.
     */
    public interface OnHeadGiftListener {
        void onStart(HeadlinesInfo info, long totalTime);

        void onTick(HeadlinesInfo info, long time);

        void onNext();
    }


    /**
     * onCallback receives batches from polling, and onNewMessage receives single lower-tier
     * entries built from IM messages.
     */
    public interface OnResponseCallback {
        void onNewMessage(HeadlinesInfo info);

        void onCallback(List<HeadlinesInfo> list);
    }

}
