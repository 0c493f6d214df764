/*
 * Keeps one shared instance that downloads the current user's message configs, sorts them into
 * text, audio and photo lists, then records a task flag and notifies the UI. refresh() starts the
 * request unless finished is set, and the response lands in distributeCalls, which rebuilds all
 * three lists from scratch. attach and detach only store or clear the activity and context. stop
 * resets the shared static switches.
 */
package com.velrilix.xunban.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.huawei.agconnect.annotation.Singleton;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CallAudio;
import com.velrilix.xunban.bean.CallPhoto;
import com.velrilix.xunban.bean.CallText;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CallRecordManager {
    /**
     * Static, so any caller can request the reload path before refresh(); it only chooses the flag
     * passed to fetchCallMessages.
     */
    public static boolean sReloadPending;
    private static volatile CallRecordManager instance;
    private Context context;
    private FragmentActivity activity;
    private List<CallText> textCalls;
    private List<CallAudio> audioCalls;
    private List<CallPhoto> photoCalls;
    private boolean finished = false;

    private CallRecordManager() {
        new HashSet<>();
        textCalls = new ArrayList<>();
        audioCalls = new ArrayList<>();
        photoCalls = new ArrayList<>();
    }

    /**
     * Each item's content is a JSON string parsed by type: 1 is text, 2 is audio, 3 is photo, and
     * other types are dropped. The item's status, time, type and id, plus the current user id, are
     * copied onto the parsed bean.
     */
    private void distributeCalls(List<CustomCall> calls, boolean z) {
        // Cleared first so each response replaces the previous lists and never appends to them.
        textCalls.clear();
        audioCalls.clear();
        photoCalls.clear();
        for (CustomCall call : calls) {
            // Null or empty content is skipped before its type is read, so Gson never receives it.
            if (com.blankj.utilcode.util.StringUtils.isEmpty(call.getContent())) continue;
            if (call.getType() == 1) {
                CallText textCall = new Gson().fromJson(call.getContent(), CallText.class);
                textCall.setStatus(call.getStatus());
                textCall.setCreateTime(call.getCreateTime());
                textCall.setType(call.getType());
                textCall.setMessId(call.getMessId());
                textCall.setUserId(UserManager.get().getId());
                textCalls.add(textCall);
            } else if (call.getType() == 2) {
                CallAudio audioCall = new Gson().fromJson(call.getContent(), CallAudio.class);
                audioCall.setStatus(call.getStatus());
                audioCall.setCreateTime(call.getCreateTime());
                audioCall.setType(call.getType());
                audioCall.setMessId(call.getMessId());
                audioCall.setUserId(UserManager.get().getId());
                audioCalls.add(audioCall);
            } else if (call.getType() == 3) {
                CallPhoto photoCall = new Gson().fromJson(call.getContent(), CallPhoto.class);
                photoCall.setStatus(call.getStatus());
                photoCall.setCreateTime(call.getCreateTime());
                photoCall.setType(call.getType());
                photoCall.setMessId(call.getMessId());
                photoCall.setUserId(UserManager.get().getId());
                photoCalls.add(photoCall);
            }
        }
        // aid_task is true only when both the text and photo lists have entries; audio plays no
        // part. Example: types 1 and 2 give false, while types 1 and 3 give true.
        com.blankj.utilcode.util.SPUtils.getInstance().put("aid_task", !textCalls.isEmpty() && !photoCalls.isEmpty());
        // LiveData.setValue must run on the main thread; each call pushes true to observers of
        // refresh_task_ui.
        LiveDataCache.getInstance().getLiveData("refresh_task_ui", Boolean.class).setValue(true);
    }

    private void fetchCallMessages(boolean z) {
        JSONObject params = new JSONObject();
        params.put("userId", UserManager.get().getId());
        // Posts the user id as a JSON body. Errors are ignored, so the lists keep their previous
        // contents.
        RetrofitHelper.getApiService().getMsgConfig(IdeaApi.getRequestBody(params.toJSONString())).compose(RxUtil.rxSchedulerHelper()).subscribe(new ResponseObserver<List<CustomCall>>() {
            @Override
            public void onSuccess(String s, List<CustomCall> calls) {
                distributeCalls(calls, z);
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    public static CallRecordManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // object, and the second check stops two threads from both constructing one.
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new CallRecordManager();
                }
            }
        }
        return instance;
    }

    public void refresh() {
        // Once finished is true, refresh() sends nothing.
        if (finished) return;
        if (sReloadPending) {
            new HashSet<>();
            fetchCallMessages(false);
        } else {
            fetchCallMessages(true);
        }
    }

    public CallRecordManager attach(FragmentActivity activity, Context context, int i) {
        this.activity = activity;
        this.context = context;
        return this;
    }

    public void detach() {
        if (activity != null) {
            activity = null;
        }
        if (context != null) {
            context = null;
        }
    }

    /**
     * Sets FeatureFlags.enabled to true and both local flags to false.
     */
    public void stop() {
        FeatureFlags.enabled = true;
        sReloadPending = false;
        finished = false;
    }

    /**
     * Applies the same reset, but only while finished is false.
     */
    public void stopIfNotFinished() {
        if (!finished) {
            FeatureFlags.enabled = true;
            sReloadPending = false;
            finished = false;
        }
    }
}
