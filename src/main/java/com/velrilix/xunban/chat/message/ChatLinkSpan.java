/*
 * A text span that, when tapped, turns the integer action code fixed at construction into one call
 * on the ChatView2 panel it holds, so several links in one piece of chat text can each trigger a
 * different panel callback.
 */
package com.velrilix.xunban.chat.message;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;

public class ChatLinkSpan extends ClickableSpan {

    /**
     * Action code taken from the constructor's itemId; only 1 to 14 are handled, and any other
     * value makes a tap do nothing.
     */
    private int action;

    private ChatView2 callback;

    private CustomMessage.Hyperlink hyperlink;
    public ChatLinkSpan(int itemId, CustomMessage.Hyperlink hyperlink, ChatView2 inputPanel) {
        super();
        action = itemId;
        callback = inputPanel;
        this.hyperlink = hyperlink;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A span built without a panel ignores taps.
        if (callback == null) return;
        switch (action) {
            case 1:
                callback.onRecordStart();
                break;
            case 2:
                callback.onLocationClick();
                break;
            case 3:
                callback.onHistoryLoaded();
                break;
            case 4:
                // Code 4 sends the current user's id as text, e.g. id 1024 becomes "1024".
                callback.onTextSend(String.format("%s", UserManager.get().getId()));
                break;
            case 5:
                callback.onVoiceStart();
                break;
            case 6:
                callback.onUnreadChanged(1);
                break;
            case 7:
                callback.onMenuHide();
                break;
            case 8:
                // Code 8 is the only action that reads the hyperlink, passing its H5 URL on.
                callback.onTextChanged(hyperlink.getH5Url());
                break;
            case 9:
                callback.onFileClick();
                break;
            case 10:
                callback.onMenuShow();
                break;
            case 11:
                callback.onUnreadChanged(2);
                break;
            case 12:
                callback.onInputHide();
                break;
            case 13:
                callback.onRetry();
                break;
            case 14:
                callback.onScrollToBottom();
                break;
        }
    }
}
