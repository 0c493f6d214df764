/*
 * Renders a guard invitation card in a chat. The custom message's subContent holds a JSON guard
 * config whose extendGuard flag picks first-time or extension wording. The sender sees only a
 * one-line status. The receiver sees the day count, the coin cost and refuse/agree buttons that
 * pass the message and config to the chat view.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.GuardDetailsBean;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.velrilix.xunban.utils.FastClickUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 文件描述：守护邀请<br>
 */
public class GuardInviteProvider extends ChatItemProvider {
    public GuardInviteProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_guard_invite;
    }

    @Override
    public int getItemViewType() {
        return 4132;
    }

    @Override
    public void convert(BaseViewHolder helper, final MessageInfo data) {

        V2TIMCustomElem customElem = data.getTimMessage().getCustomElem();
        CustomMessage customMessage = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
        // subContent is parsed as a second JSON layer, so a null or malformed value fails here
        // before any view is set.
        GuardDetailsBean.GuardConfigListBean bean = new Gson().fromJson(customMessage.getSubContent(), GuardDetailsBean.GuardConfigListBean.class);

        // Own messages hide the button block and show only the status text; received messages do
        // the opposite. Both branches set visibility explicitly because rows are recycled.
        if (data.isSelf()) {
            helper.setGone(R.id.ll_to, true);
            helper.setGone(R.id.tv_text, false);
            // An extendGuard of 1 is a new guard invitation; any other value is treated as an
            // extension.
            if (bean.getExtendGuard() == 1) {
                helper.setText(R.id.tv_text, "已邀请对方守护");
            } else {
                helper.setText(R.id.tv_text, "已邀请对方延长守护");
            }
        } else {
            helper.setGone(R.id.ll_to, false);
            helper.setGone(R.id.tv_text, true);
            if (bean.getExtendGuard() == 1) {
                helper.setText(R.id.tv_context, "对方邀请您成为她的守护伴侣\n守护她" + bean.getGuardDay() + "天不离不弃");
            } else {
                helper.setText(R.id.tv_context, "对方邀请您延长对她的守护\n守护她" + bean.getGuardDay() + "天不离不弃");
            }
            // For example, a cost of 520 shows as "520金币".
            helper.setText(R.id.tv_guard_jb, bean.getCost() + "金币");

            // Each click captures this row's message and parsed config.
            helper.getView(R.id.tv_guard_refuse).setOnClickListener((View v) -> {
                // 拒绝守护
                onGuardRefuseClick(data, bean, v);
            });
            helper.getView(R.id.tv_guard_agree).setOnClickListener((View v) -> {
                // 同意守护
                onGuardAgreeClick(data, bean, v);
            });
        }

    }

    /**
     * 点击拒绝
     */
    private void onGuardRefuseClick(MessageInfo data, GuardDetailsBean.GuardConfigListBean guardConfigListBean, View v) {
        // Taps inside the throttle window are dropped so the chat view is not called twice. If
        // chatView is null, the tap does nothing.
        if (FastClickUtils.isFastClick()) return;
        if (chatView != null) {
            chatView.onGuardConfigSelect(data, guardConfigListBean);
        }
    }

    /**
     * 点击同意
     */
    private void onGuardAgreeClick(MessageInfo data, GuardDetailsBean.GuardConfigListBean guardConfigListBean, View v) {
        // Agreeing goes to onGuardConfigClick, with the same throttle and null check as refusing.
        if (FastClickUtils.isFastClick()) return;
        if (chatView != null) {
            chatView.onGuardConfigClick(data, guardConfigListBean);
        }
    }
}
