/*
 * Callbacks a chat view raises to its host: one when the input area is tapped, and one when a
 * message is long-pressed.
 */
package com.velrilix.xunban.chat.view;

import android.view.View;

import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.bean.home.OperationClearResult;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Callback contract for a chat screen, with one method per UI or message event. These cover input
 * and keyboard changes, menus, voice recording, media and file picks, message taps, deletion and
 * resend, guard config choices, tabs, unread counts and history loading. Every method returns
 * void, so the implementer reacts but reports nothing back to the caller.
 */
public interface ChatView2 {
    void onAttach();

    void onMenuHide();

    void onMenuShow();

    void onBackPressed();

    void onCameraClick();

    void onEmojiSelected(int emoji);

    void onFileClick();

    void onInputHide();

    void onKeyboardHide();

    void onKeyboardShow();

    void onLocationClick();

    void onPageReset();

    void onPhotoClick();

    void onSendCancel();

    void onSystemNotice(String start, String search, String add);

    void onTextChanged(String text);

    void onTextSend(String text);

    void onVoiceEnd();

    void onVoiceStart();

    void onMoreClick();

    void onMessageImageClick(View v, MessageInfo info);

    void onRecordStart();

    /**
     * Argument order here is position, message, view, while onMessageLongClick takes view,
     * position, message, so check call sites when changing either.
     */
    void onMessageAvatarClick(int position, MessageInfo msg, View v);

    void onMessageDelete(MessageInfo msg);

    void onMessageLongClick(View v, int position, MessageInfo msg);

    void onMessageResend(MessageInfo msg);

    void onScrollToBottom();

    void onTitleChanged(String title);

    void onAudioPlay(String path);

    void onChatInfoLoaded(ChatInfo info);

    void onClearResult(OperationClearResult result);

    void onGuardConfigClick(MessageInfo messageInfo, GuardDetailsBean.GuardConfigListBean element);

    void onGuardConfigSelect(MessageInfo messageInfo, GuardDetailsBean.GuardConfigListBean element);

    void onRetry();

    void onTabSelected(int type);

    void onUnreadChanged(int unreadCount);

    void onHistoryLoaded();
}
