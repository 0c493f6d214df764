/*
 * Inflates the chat title bar layout into itself and keeps its views. Callers then fill those
 * views through separate setters for the name, unread count, intimacy, online state, guard badge
 * and title background. The back and more buttons do nothing until bindChat installs their click
 * listeners, which forward to the given ChatView2.
 */
package com.velrilix.xunban.chat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.velrilix.xunban.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Title bar of a chat: back with the unread count, the partner's name, online state and intimacy
 * (℃), the guard badge and the more button.
 */
public class TitleBarLayout extends LinearLayout {
    private final LinearLayout llTitle;
    private final ImageView ivBack;
    private final TextView tvUnread;
    private final TextView tvTitle;
    private final TextView tvOnline;
    private final TextView tvRatio;
    private final ImageView ivGuard;
    private final ImageView ivMore;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_title_bar, this, true);
        llTitle = findViewById(R.id.ll_title);
        ivBack = findViewById(R.id.iv_back);
        tvUnread = findViewById(R.id.tv_unread);
        tvTitle = findViewById(R.id.tv_title);
        tvOnline = findViewById(R.id.tv_online);
        tvRatio = findViewById(R.id.tv_ratio);
        ivGuard = findViewById(R.id.iv_guard);
        ivMore = findViewById(R.id.iv_more);
        // The guard badge starts hidden, and only setGuardActive(true) shows it.
        ivGuard.setVisibility(GONE);
    }

    public void bindChat(ChatInfo info, ChatView2 chatView) {
        setChatInfo(info);
        // The listeners keep info and chatView exactly as passed. A null chatView leaves both
        // buttons inert, and a later setChatInfo changes only the title, not the info the more
        // button forwards.
        ivBack.setOnClickListener(v -> {
            if (chatView != null) chatView.onBackPressed();
        });
        // the chat's settings (ChatSettingActivity)
        ivMore.setOnClickListener(v -> {
            if (chatView != null) chatView.onChatInfoLoaded(info);
        });
        // The system account has no settings.
        ivMore.setVisibility(info != null && "administrator".equals(info.getId()) ? GONE : VISIBLE);
    }

    public void setChatInfo(ChatInfo info) {
        if (info != null) {
            // openers pass the display name (already decoded)
            tvTitle.setText(info.getChatName());
        }
    }

    /** Unread messages of other chats; hidden at 0, capped at "99+". */
    public void setUnreadCount(int count) {
        tvUnread.setVisibility(count > 0 ? VISIBLE : GONE);
        // Example: 150 shows "99+" and 42 shows "42"; at 0 the text is still set to "0", but the
        // view is gone.
        tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /** Intimacy with the partner, in ℃ with one decimal. */
    public void updateRatio(double ratio) {
        // new BigDecimal(double) keeps the exact binary value before rounding HALF_UP to one
        // place, so 36.25 gives "36.3℃" and 36 gives "36.0℃".
        tvRatio.setText(new BigDecimal(ratio).setScale(1, RoundingMode.HALF_UP) + "℃");
    }

    /** Online state: 1 online, else lately online, else nothing shown. */
    public void updateCoinState(int isLatelyOnline, int isOnline) {
        // isOnline is checked first, so when both flags are 1 the online text is shown.
        if (isOnline == 1) {
            tvOnline.setVisibility(VISIBLE);
            tvOnline.setText("在线");
        } else if (isLatelyOnline == 1) {
            tvOnline.setVisibility(VISIBLE);
            tvOnline.setText("刚刚在线");
        } else {
            tvOnline.setVisibility(GONE);
        }
    }

    public void setGuardActive(boolean active) {
        ivGuard.setVisibility(active ? VISIBLE : GONE);
    }

    public void setLlTitleBg(Drawable background) {
        llTitle.setBackground(background);
    }
}
