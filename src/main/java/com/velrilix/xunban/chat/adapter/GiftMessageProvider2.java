/*
 * Renders a gift message from the JSON carried in its custom element: the gift picture, the gift
 * name and count, and, for received gifts, the points earned. The side of the message decides
 * which of two layouts is shown, and the chat name of the peer goes into the caption.
 */
package com.velrilix.xunban.chat.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.EncodeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class GiftMessageProvider2 extends ChatItemProvider {
    public GiftMessageProvider2(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_layout_gift_item_adapter;
    }

    @Override
    public int getItemViewType() {
        return 4097;
    }

    @Override
    public void convert(BaseViewHolder helper, final MessageInfo data) {
        V2TIMCustomElem customElem = data.getTimMessage().getCustomElem();
        CustomMessage customMessage = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
        // The content of the CustomMessage is itself a JSON string, parsed again with fastjson to
        // reach the gift fields.
        com.alibaba.fastjson.JSONObject content = com.alibaba.fastjson.JSON.parseObject(customMessage.getContent());
        String giftReceiveCowry = content.getString("giftReceiveCowry");
        // giftCode, giftprice and giftValue must all be numeric strings. Integer.parseInt throws
        // NumberFormatException on a missing or non-numeric value, and the bind fails.
        int giftid = Integer.parseInt(content.getString("giftCode"));
        int cowry = Integer.parseInt(content.getString("giftprice"));
        int giftValue = Integer.parseInt(content.getString("giftValue"));


        ImageView candy_icon_iv = helper.getView(R.id.candy_icon_iv);
        // The picture URL is built from the numeric code, so code "12" loads 12.png under the gift
        // path.
        GlideEngine.loadCornerImage(candy_icon_iv, "http://cos.example/app/gift/" + giftid+".png",null,0);
        // Gift names arrive URL-encoded and are decoded before display.
        String giftname = EncodeUtils.urlDecode(content.getString("giftName"));

        if (data.isSelf()){
            //自己送别人礼物
            helper.setGone(R.id.giveLayout,false);

            helper.setGone(R.id.giftPoint,true);
            helper.setGone(R.id.receiveLayout,true);

            helper.setText(R.id.giveName,"送给"+chatInfo.getChatName()+"的");
            // The caption is the name, then x, then the count, so two of a gift named rose show as
            // "rosex2".
            helper.setText(R.id.giftContent,giftname + "x" + content.getIntValue("giftValue"));
        }else {
            //别人送自己礼物
            helper.setGone(R.id.giveLayout,true);

            helper.setGone(R.id.giftPoint,false);
            helper.setGone(R.id.receiveLayout,false);

            helper.setText(R.id.giftPoint,"+"+giftReceiveCowry +"积分");
            helper.setText(R.id.receiveName,"收到"+chatInfo.getChatName()+"的");
            helper.setText(R.id.receiveGift,giftname + "x" + content.getIntValue("giftValue"));
        }
    }
}
