/*
 * Renders a chat card that asks whether the other person showed their face, and records the
 * answer. convert decodes the custom message and reads the message's local custom data as the
 * stored answer. That value decides which views show and which result title, colour and icon
 * appear. Two buttons send a choice to the server through submitFaceFeedback, whose reply writes a
 * mark into the same local data and asks the adapter to redraw the row. The third button writes a
 * mark locally only.
 */
package com.velrilix.xunban.chat.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.FaceFeedback;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class FaceFeedbackProvider2 extends ChatItemProvider {
    public FaceFeedbackProvider2(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_face_feedback;
    }

    @Override
    public int getItemViewType() {
        // The multi-item adapter picks this provider for a message by this view type number, so it
        // must match the number given to these messages and differ from every other provider's.
        return 4116;
    }

    @Override
    public void convert(BaseViewHolder helper, final MessageInfo data) {

        V2TIMCustomElem customElem = data.getTimMessage().getCustomElem();
        // The custom element's bytes are JSON. Its content field is later sent as the feedback id,
        // so the parsed message is kept final for the click handlers.
        final CustomMessage customMessage = new Gson().fromJson(new String(customElem.getData()), CustomMessage.class);
        // Local custom data lives only on this device's copy of the message and acts as the stored
        // answer. Empty means no answer yet; any non-empty value switches the view groups and
        // selects a result below.
        String localCustomData = data.getTimMessage().getLocalCustomData();
        if (com.blankj.utilcode.util.StringUtils.isEmpty(localCustomData)) {
            helper.setVisible(R.id.ll_face_feedback, false);
            helper.setGone(R.id.tv_face_feedback, true);
            helper.setGone(R.id.ll_face_feedback_result, false);
        } else {
            helper.setVisible(R.id.ll_face_feedback, true);
            helper.setGone(R.id.ll_face_feedback_result, true);
            helper.setGone(R.id.tv_face_feedback, false);
            // "2" and "1" are written by submitFaceFeedback. Every other non-empty value,
            // including the "3" written by the third button, falls to the green branch.
            if ("2".equals(localCustomData)) {
                helper.setTextColor(R.id.tv_result_title, Color.parseColor("#F0453C"));// 标题
                helper.setText(R.id.tv_result_title, "不是本人");
                helper.setText(R.id.tv_result_message, "- 您的反馈已提交，感谢您的支持 -");// 描述
                TextView title = helper.getView(R.id.tv_result_title);
                setDrawableStart(title, R.drawable.ic_chat_face_feedback_type_false);
            } else if ("1".equals(localCustomData)) {
                helper.setTextColor(R.id.tv_result_title, Color.parseColor("#F0453C"));// 标题
                helper.setText(R.id.tv_result_title, "没露脸/不走心");
                helper.setText(R.id.tv_result_message, "- 我们会尽快核实，感谢您的支持 -");// 描述
                TextView title = helper.getView(R.id.tv_result_title);
                setDrawableStart(title, R.drawable.ic_chat_face_feedback_type_false);
            } else {
                helper.setTextColor(R.id.tv_result_title, Color.parseColor("#5EC900"));// 标题
                helper.setText(R.id.tv_result_title, "露脸了");
                helper.setText(R.id.tv_result_message, "- 您的反馈已提交，感谢您的支持 -");// 描述
                TextView title = helper.getView(R.id.tv_result_title);
                setDrawableStart(title, R.drawable.ic_chat_face_feedback_type_true);
            }

        }


        // 没露脸/不走心
        helper.getView(R.id.tv_face_feedback_true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFaceFeedback(data, customMessage.getContent(), 0);
            }
        });


        // 不是本人
        helper.getView(R.id.tv_face_feedback_false1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFaceFeedback(data, customMessage.getContent(), 1);
            }
        });


        // 露脸了，只在本地记录
        helper.getView(R.id.tv_face_feedback_false2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.getTimMessage().setLocalCustomData("3");
                // Redrawing by position makes convert run again and read the new mark.
                getAdapter().notifyItemChanged(getAdapter().getItemPosition(data));
            }
        });


    }


    /**
     * 设置TextView到起始位置DrawableStart
     */
    private void setDrawableStart(TextView textView, int id) {
        // setCompoundDrawables draws using the drawable's current bounds, so the bounds are first
        // set to its minimum size; without them the icon would not show.
        Drawable drawable = textView.getContext().getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);

    }


    /**
     * 反馈用户是否露脸
     */
    private void submitFaceFeedback(MessageInfo data, String id, int type) {
        // Sends the message content as the id along with the button's type. The response's status
        // decides whether this submission or an earlier one is recorded.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        // The context must be an RxAppCompatActivity, or the cast throws before any request is
        // sent.
        RetrofitHelper.getApiService_3().onFaceFeedBack(params)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), true, ""))
                .subscribe(new ResponseObserver<FaceFeedback>() {
                    @Override
                    public void onSuccess(String msg, FaceFeedback feedback) {
                        int status = feedback.getStatues();
                        // Status 0 means the submission was accepted: type 1 stores "2" and type 0
                        // stores "1", the same codes convert checks.
                        if (status == 0) {
                            data.getTimMessage().setLocalCustomData(type != 0 ? "2" : "1");
                            getAdapter().notifyItemChanged(getAdapter().getItemPosition(data));
                        } else {
                            data.getTimMessage().setLocalCustomData(feedback.getType() != 0 ? "2" : "1");
                            getAdapter().notifyItemChanged(getAdapter().getItemPosition(data));
                            ToastUtil.toastShortMessage("您的上次提交记录为" + (feedback.getType() == 0 ? "没露脸/不走心" : "不是本人") + "，不可以重复提交！");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure no mark is written and the row is not redrawn, so a later tap
                        // can submit again.
                        ToastUtil.toastLongMessage(msg);
                    }
                });
    }


}
