/*
 * Turns a tapped banner item into an action. Both entry points end in openPage, which appends the
 * user's id and pass token, plus any chat extras, to the item's URL and opens it in
 * NoTitleWebActivity. handleClick first diverts the guard page type to the chat's callback
 * instead.
 */
package com.velrilix.xunban.banner;

import android.content.Context;
import android.text.TextUtils;

import com.velrilix.xunban.activity.NoTitleWebActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.home.OperationClearResult;
import com.velrilix.xunban.chat.view.BaseChatView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Opens what a tapped banner item stands for: the chat's guard entry opens the guard popup, any
 * other item opens its web page with the user's id and pass token.
 */
public class BannerClickRouter {

    /** Banner tap inside a chat with the user oppositeId. */
    public static void handleClick(Context context, OperationClearResult item, String oppositeId, int versionCode, ClickCallback callback) {
        // A null item does nothing.
        if (item == null) return;
        if (item.getPageType() == BaseChatView.ACTIVITY_PAGE_TYPE) {
            // The guard item opens no page; with a null callback the tap is dropped.
            if (callback != null) callback.onOpenGuard();
            return;
        }
        // Chat taps add the other user's id and the version code after the user fields.
        openPage(context, item, "&oppositeId=" + oppositeId + "&versionCode=" + versionCode);
    }

    public static void route(Context context, OperationClearResult item) {
        if (item == null) return;
        openPage(context, item, "");
    }

    private static void openPage(Context context, OperationClearResult item, String extra) {
        String url = item.getResourcesUrl();
        // No context or an empty URL opens nothing.
        if (context == null || TextUtils.isEmpty(url)) return;
        // Uses ? when the URL has no query yet and & otherwise: with id 5, token t and no extra, p
        // becomes p?userId=5&passToken=t, and p?a=1 becomes p?a=1&userId=5&passToken=t.
        url += (url.contains("?") ? "&" : "?") + "userId=" + UserManager.get().getId()
                + "&passToken=" + UserManager.get().getPassToken() + extra;
        NoTitleWebActivity.start(context, url);
    }

    /** What a chat does for the banner items it handles itself. */
    public interface ClickCallback {
        void onOpenGuard();

        void onSendGift(MessageInfo messageInfo);
    }
}
