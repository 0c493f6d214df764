/*
 * Binds the body of a plain text message into the content layout handed to BaseMessageProvider,
 * rendering emoji through FaceManager and colouring the text by sender. A long press on the
 * inherited content container reports the row position, the message and the tv_content view to the
 * chat view.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class TextMessageProvider extends BaseMessageProvider {

    public TextMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getItemViewType() {
        return 2453;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, MessageInfo data, int position) {
        TextView textView = holder.getView(R.id.chat_message_text_to_tv);
        textView.setVisibility(View.VISIBLE);
        // The text comes from the message's extra object via toString; when extra is null the text
        // view is left as it was.
        if (data.getExtra() != null) {
            FaceManager.handlerEmojiText(textView, data.getExtra().toString(), false);
        }
        if (data.isSelf()) {
            textView.setTextColor(getContext().getResources().getColor(R.color.chat_text_mine));
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.chat_text_black));
        }
        // Returning true consumes the long press only when a chat view exists; otherwise false
        // lets the event continue to other handlers.
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatView != null) {
                    View contentView = holder.getView(R.id.tv_content);
                    chatView.onMessageAvatarClick(position,data, contentView);
                    return true;
                }

                return false;

            }
        });
    }

    @Override
    protected boolean isNameVisible(MessageInfo message) {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_message_content_text;
    }
}
