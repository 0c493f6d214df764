/*
 * Renders a chat row whose only interactive part is the btn_view button. A tap on that button
 * forwards to the chat view's onAttach callback.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ActionMessageProvider extends ChatItemProvider {

    public ActionMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getItemViewType() {
        return 4103;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_action;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {
        helper.getView(R.id.btn_view).setOnClickListener(v -> onButtonClick(v));
    }

    /**
     * Does nothing when the provider was built without a chat view.
     */
    private void onButtonClick(View v) {
        if (chatView != null){
            chatView.onAttach();
        }
    }
}
