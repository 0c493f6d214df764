/*
 * Centered popup that plays a gift's SVGA animation taken from a chat message, once the popup is
 * created. onCreate reads the message passed to the constructor and considers only custom messages
 * whose payload has type 9. For those, a file named after the gift code is played into the popup's
 * image view.
 */
package com.velrilix.xunban.chat.view;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.helper.CustomMessage;
import com.velrilix.xunban.utils.SvgaUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

//SVGA动画
public class SvagPopView extends CenterPopupView {

    private SVGAImageView giftAnimView;
    private MessageInfo messageInfo;

    /**
     * The constructor is protected, so the popup can be built only from this package or from a
     * subclass.
     */
    protected SvagPopView(Context context, MessageInfo messageInfo) {
        super(context);
        this.messageInfo = messageInfo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        giftAnimView = findViewById(R.id.gift_anim_view);
        //处理svga动画
        playGiftAnimation(messageInfo);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.gift_anim_pop;
    }

    private void playGiftAnimation(MessageInfo messageInfo) {
        //自定义消息
        if (messageInfo.getMsgType() == 128) {
            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            Gson gson = new Gson();
            CustomMessage customMessage = gson.fromJson(new String(customElem.getData()), CustomMessage.class);
            //礼物消息
            if ("9".equals(customMessage.getType())) {
                // A gift with isLuck set to true gets no animation, while isLuck false and a
                // missing isLuck both lead to the gift code check. A giftCode that is not an
                // integer string throws NumberFormatException here.
                if (JSON.parseObject(customMessage.getContent()).containsKey("isLuck")) {
                    //幸运礼物
                    if (!JSON.parseObject(customMessage.getContent()).getBoolean("isLuck")) {
                        int giftCode = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftCode"));
                        // Only codes above 201 animate: 202 plays 202.svga, while 201 or lower
                        // shows nothing.
                        if (giftCode > 201) {
                            SvgaUtils.playSvga(giftAnimView, "http://cos.media.example/app/gift/" + giftCode + ".svga");
                        }
                    }
                } else {
                    //非幸运礼物
                    int giftCode = Integer.parseInt(JSON.parseObject(customMessage.getContent()).getString("giftCode"));
                    if (giftCode > 201) {
                        SvgaUtils.playSvga(giftAnimView, "http://cos.media.example/app/gift/" + giftCode + ".svga");
                    }
                }
            }
        }
    }
}
