/*
 * parseOfflineMessage turns the notification intent into an OfflineMessageBean or null.
 * handleOfflineMessage acts on that result, so the null from any parse failure simply does
 * nothing.
 */
package com.velrilix.xunban.thirdpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.velrilix.xunban.chat.ChatActivity;

/**
 * Offline push payload: the vendor push puts the IM "ext" JSON ({"entity": {...}}) into the
 * notification intent; a chat entity opens that chat.
 */
public class OfflinePushParser {

    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        String ext = extras == null ? null : extras.getString("ext");
        // A missing intent, missing extras or empty ext all end here as null.
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            // Malformed JSON or a non-object root throws a RuntimeException, which is caught below
            // and returned as null.
            JsonObject json = JsonParser.parseString(ext).getAsJsonObject();
            if (!json.has("entity")) {
                return null;
            }
            OfflineMessageBean bean = new Gson().fromJson(json.get("entity"), OfflineMessageBean.class);
            // A bean without a sender is dropped, since the sender becomes the chat id.
            return bean == null || TextUtils.isEmpty(bean.sender) ? null : bean;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Opens the chat the push belongs to; other actions are ignored. */
    public static void handleOfflineMessage(OfflineMessageBean bean) {
        if (bean == null || bean.action != 1) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        // The chat type, partner id and display name all come from the push entity.
        chatInfo.setType(bean.chatType);
        chatInfo.setId(bean.sender);
        chatInfo.setChatName(bean.nickname);
        Intent intent = new Intent(TUIKitImpl.getAppContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // The activity is started from the application context, which has no task of its own, so
        // NEW_TASK is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TUIKitImpl.getAppContext().startActivity(intent);
    }
}
