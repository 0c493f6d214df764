/*
 * Shows a reply to a feed post inside the shared message frame. bindContent parses the custom
 * element into a DynamicMsgBean and builds the text from the push text plus an optional reply. It
 * loads the first picture on the sender's or the receiver's side. Tapping the bubble, after a
 * fast-click check, passes the post's lifeRecordId to the chat view's onAudioPlay.
 */
package com.velrilix.xunban.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.EncodeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.DynamicMsgBean;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.utils.FastClickUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 动态回复
 */
public class DynamicMessageProvider extends BaseMessageProvider {

    public DynamicMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    protected int getContentLayoutId() {
        return 2131558597;
    }

    /**
     * Taps that FastClickUtils reports as too quick are dropped, and with no chat view a tap does
     * nothing.
     */
    private void openLifeRecord(DynamicMsgBean bean, View view) {
        if (FastClickUtils.isFastClick())
            return;

        if (chatView != null)
            chatView.onAudioPlay(bean.lifeRecordId);
    }

    @Override
    protected void bindContent(BaseViewHolder helper, MessageInfo data, int position) {
        V2TIMMessage message = data.getTimMessage();
        V2TIMCustomElem elem = message.getCustomElem();
        DynamicMsgBean dynamicMsgBean = new Gson().fromJson(new String(elem.getData()), DynamicMsgBean.class);

        // Without reply content only the decoded push text shows. Otherwise the two are joined by
        // a full-width colon, e.g. "评论了你" and "好看" become "评论了你：好看".
        if (TextUtils.isEmpty(dynamicMsgBean.lifeRecordReplyContent)) {
            helper.setText(R.id.tv, EncodeUtils.urlDecode(dynamicMsgBean.pushText));
        }else {
            helper.setText(R.id.tv, EncodeUtils.urlDecode(dynamicMsgBean.pushText) + "："+EncodeUtils.urlDecode(dynamicMsgBean.lifeRecordReplyContent));
        }
        //显示图片
        if (TextUtils.isEmpty(dynamicMsgBean.pictureUrl)) {
            // With no picture, both image views are hidden.
            helper.setGone(R.id.iv_right, true).setGone(R.id.iv_left, true);
        } else {
            String pictureUrl = "";
            // Only the first entry of a comma-separated list is shown, e.g. "/a.jpg,/b.jpg" gives
            // "/a.jpg". A value of "," splits to an empty array and leaves pictureUrl as "".
            if (dynamicMsgBean.pictureUrl.contains(",")){
                String [] arr = dynamicMsgBean.pictureUrl.split(",");
                if (arr.length > 0)
                    pictureUrl = arr[0];
            }else {
                pictureUrl = dynamicMsgBean.pictureUrl;
            }

            // Own messages show the image on the right and received ones on the left. The unused
            // side is hidden so a recycled row does not keep showing it.
            if (data.isSelf()) {
                helper.setGone(R.id.iv_right, false).setGone(R.id.iv_left, true);
                //发送者
                if (pictureUrl.startsWith("http"))
                    Glide.with(getContext()).load(pictureUrl).
                            placeholder(2131689484).
                            into((ImageView) helper.getView(R.id.iv_right));
                else
                    Glide.with(getContext()).load("http://cos.chatapp.example" + pictureUrl).
                            placeholder(2131689484).
                            into((ImageView) helper.getView(R.id.iv_right));
            } else {
                //接收者
                helper.setGone(R.id.iv_right, true).setGone(R.id.iv_left, false);

                // Full URLs, http or https, load as given; any other value is treated as a path
                // and gets the fixed storage host prepended, as on the sender side.
                if (pictureUrl.startsWith("http"))
                    Glide.with(getContext()).load(pictureUrl).
                            placeholder(2131689484).
                            into((ImageView) helper.getView(R.id.iv_left));
                else
                    Glide.with(getContext()).load("http://cos.chatapp.example" + pictureUrl).
                            placeholder(2131689484).
                            into((ImageView) helper.getView(R.id.iv_left));
            }
        }

        // The listener captures this bind's bean, so a tap opens the post shown in this row.
        contentContainer.setOnClickListener(view -> openLifeRecord(dynamicMsgBean, view));
   }

    @Override
    public int getItemViewType() {
        // View type key for this provider.
        return 4130;
    }
}
