/*
 * A single shared instance asks the IM SDK for one page of C2C history with the system account. It
 * turns the custom-element JSON of each message into DynamicNotice objects and hands the list to
 * the callback. The generation counter ties every answer to the request that caused it, so
 * stopLoading silences all requests still in flight. Each notice keeps its message, so it can be
 * passed back as last to fetch the next, older page.
 */
package com.velrilix.xunban.fragment.dynamic;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.velrilix.xunban.bean.dynamic.DynamicNotice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Notices about the user's dynamics (likes, comments, replies): custom IM messages of the system
 * account "administrator" whose JSON names a dynamic (lifeRecordId). Loads them 100 messages at a
 * time, older than the given notice.
 */
public class DynamicNoticeManager {

    private static final String SYSTEM_ACCOUNT = "administrator";
    private static final int PAGE = 100;
    private static final DynamicNoticeManager INSTANCE = new DynamicNoticeManager();

    /** Incremented by stopLoading, so answers to earlier requests are dropped. */
    private int generation;

    public interface NoticeCallback {
        void onSuccess(List<DynamicNotice> list);

        void onError(int code, String msg);
    }

    public static DynamicNoticeManager getInstance() {
        return INSTANCE;
    }

    public void loadNotices(DynamicNotice last, boolean onMainThread, NoticeCallback callback) {
        final int request = generation;
        // A null last starts from the newest message.
        V2TIMMessage lastMsg = last == null ? null : last.getV2TIMMessage();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(SYSTEM_ACCOUNT, PAGE, lastMsg,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        // Example: a load starts at generation 0 and stopLoading moves the counter
                        // to 1; the answer that arrives later compares 0 with 1 and is dropped.
                        if (request == generation) {
                            // The callback is moved to the UI thread only when it is itself an
                            // Activity and onMainThread is set; otherwise it runs on whatever
                            // thread the SDK answers on.
                            deliver(callback instanceof Activity && onMainThread ? (Activity) callback : null,
                                    () -> callback.onSuccess(toNotices(messages)));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (request == generation) {
                            deliver(callback instanceof Activity && onMainThread ? (Activity) callback : null,
                                    () -> callback.onError(code, desc));
                        }
                    }
                });
    }

    public void stopLoading() {
        generation++;
    }

    private static void deliver(Activity activity, Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    private static List<DynamicNotice> toNotices(List<V2TIMMessage> messages) {
        List<DynamicNotice> notices = new ArrayList<>();
        if (messages == null) {
            return notices;
        }
        Gson gson = new Gson();
        for (V2TIMMessage message : messages) {
            // Messages with no custom data, with JSON that fails to parse or that name no
            // lifeRecordId are skipped. A page of 100 messages can therefore yield fewer notices,
            // or none at all.
            if (message.getCustomElem() == null || message.getCustomElem().getData() == null) {
                continue;
            }
            try {
                DynamicNotice notice = gson.fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), DynamicNotice.class);
                if (notice != null && notice.getLifeRecordId() != null) {
                    notice.setV2TIMMessage(message);
                    notices.add(notice);
                }
            } catch (RuntimeException ignored) {
                // Not a dynamic notice.
            }
        }
        return notices;
    }
}
