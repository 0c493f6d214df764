/*
 * Prompt bar showing two avatars, the current user's icon and the chat partner's logo, with an
 * action button and a close button. bindChat must run before the close button is tapped, because
 * closing reads the chat id from chatInfo before it records the refusal.
 */
package com.velrilix.xunban.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class NoticeLayout2 extends RelativeLayout {

    private RoundedImageView leftAvatar, rightAvatar;
    private ChatInfo chatInfo;
    private TextView actionText;

    public NoticeLayout2(Context context) {
        super(context);
        initViews();
    }

    public NoticeLayout2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoticeLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.chat_view_layout_notice2, this);
        this.leftAvatar = findViewById(R.id.left_avatar_iv);
        this.rightAvatar = findViewById(R.id.right_avatar_iv);
        actionText = findViewById(R.id.action_btn);
        findViewById(R.id.close_vi_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeLayout2.this.setVisibility(GONE);
                // Passes this chat's id to UserManager.setRejectVideo; chatInfo is set only in
                // bindChat.
                UserManager.get().setRejectVideo(chatInfo.getId());
            }
        });
    }

    public void bindChat(ChatInfo chatInfo, ChatView2 chatView) {
        this.chatInfo = chatInfo;
        // The sides depend on getSex(): for 1 the user's own icon is on the left and the partner's
        // logo on the right, and any other value swaps them. The user's icon is a relative path
        // joined to a fixed host, while the logo is used as given.
        if (UserManager.get().getSex() == 1) {//男生
            GlideEngine.loadCornerImage(leftAvatar, "http://cos.media.example" + UserManager.get().getIcon(), null, 0);
            GlideEngine.loadCornerImage(rightAvatar, chatInfo.getLogo(), null, 0);
        } else {//女生
            GlideEngine.loadCornerImage(leftAvatar, chatInfo.getLogo(), null, 0);
            GlideEngine.loadCornerImage(rightAvatar, "http://cos.media.example" + UserManager.get().getIcon(), null, 0);
        }
        actionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same callback as the video tile in InputLayout; without a chat view the tap does
                // nothing.
                if (chatView != null) {
                    chatView.onEmojiSelected(1);
                }
            }
        });
    }


    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }
}
