/*
 * Renders the outcome of a guard invitation as one line of text. The custom message's subContent
 * carries two comma-separated codes: the invitation kind, then the answer. Whether this device
 * sent the message chooses between first-person and "对方" wording for refusals.
 */
package com.velrilix.xunban.chat.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 文件描述：守护邀请结果<br>
 */
public class GuardResultProvider extends ChatItemProvider {
    public GuardResultProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_guard_result;
    }

    @Override
    public int getItemViewType() {
        return 4133;
    }

    @Override
    public void convert(BaseViewHolder helper, final MessageInfo data) {

        V2TIMCustomElem customElem = data.getTimMessage().getCustomElem();
        final String jsonData = new String(customElem.getData());
        final CustomMessage customMessage = new Gson().fromJson(jsonData, CustomMessage.class);
        String result = customMessage.getSubContent();
        // At least two fields are required. A subContent without a comma makes results[1] throw,
        // and a null one fails on split.
        String[] results = result.split(",");

        // For example, subContent "2,0" on a received message is a refused extension and shows
        // "对方已拒绝延长守护邀请". "1,1" shows the same success line to both sides.
        if (data.isSelf()) { // 自己是否是发送方
            if (results[0].equals("1")) {// 邀请类型，1 为守护，否则为延长守护
                if (results[1].equals("1")) {// 1 为同意
                    helper.setText(R.id.tv_text, "守护成功！恭喜你们现已成为守护伴侣");
                } else {
                    helper.setText(R.id.tv_text, "已拒绝守护邀请");
                }
            } else {
                if (results[1].equals("1")) {// 1 为同意
                    helper.setText(R.id.tv_text, "延长守护成功！恭喜你们守护伴侣关系更加亲密");
                } else {
                    helper.setText(R.id.tv_text, "已拒绝延长守护邀请");
                }
            }

        } else {
            if (results[0].equals("1")) {// 邀请类型，1 为守护，否则为延长守护
                if (results[1].equals("1")) {// 1 为同意
                    helper.setText(R.id.tv_text, "守护成功！恭喜你们现已成为守护伴侣");
                } else {
                    helper.setText(R.id.tv_text, "对方已拒绝守护邀请");
                }
            } else {
                if (results[1].equals("1")) {// 1 为同意
                    helper.setText(R.id.tv_text, "延长守护成功！恭喜你们守护伴侣关系更加亲密");
                } else {
                    helper.setText(R.id.tv_text, "对方已拒绝延长守护邀请");
                }
            }
        }


    }
}
