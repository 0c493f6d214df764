/*
 * Shows a lottery-win notice in the chat. convert parses the custom JSON into CustomMessage,
 * URL-decodes its subContent and parses that as LotteryInfo. It then renders one HTML line with
 * the winner's nickname, bonus multiplier and winning amount.
 */
package com.velrilix.xunban.chat.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.velrilix.xunban.bean.LotteryInfo;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class LotteryWinProvider extends ChatItemProvider {
    public LotteryWinProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, MessageInfo msg) {
        V2TIMCustomElem elem = msg.getTimMessage().getCustomElem();
        String data = new String(elem.getData());
        Gson gson = new Gson();
        CustomMessage message = gson.fromJson(data, CustomMessage.class);
        LotteryInfo info = GsonUtils.fromJson(EncodeUtils.urlDecode(message.getSubContent()), LotteryInfo.class);
        TextView textView = baseViewHolder.getView(R.id.tv_text);
        // Each value is HTML-escaped before it goes into the markup, so characters such as < or &
        // in a nickname show as text. String.valueOf turns a null field into the text "null". Only
        // the multiplier is wrapped in the colour tag.
        textView.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(info.getNickName())) + "中得<font color='#E04949'>" + TextUtils.htmlEncode(String.valueOf(info.getBonusTimes())) + "</font>倍大奖，收入" + TextUtils.htmlEncode(String.valueOf(info.getWinningAmount())) + "金币"));
    }

    @Override
    public int getLayoutId() {
        return com.tencent.qcloud.tim.uikit.R.layout.item_lottery_win_msg;
    }

    @Override
    public int getItemViewType() {
        // View type that routes lottery-win messages to this provider's layout.
        return 4135;
    }
}
