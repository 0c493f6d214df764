/*
 * Renders a custom chat item that asks the user to rate a finished video or chat and sends the
 * chosen rating to the server. convert parses the message's custom JSON into CustomMessage and
 * sets the title from its type ("191" or "192"). It treats the message's local custom data as the
 * stored answer code, showing one set of views while it is empty and another once it holds a code.
 * Both choice buttons call submitFaceFeedback, which posts the message content as the id with a
 * numeric code. It then writes a code into local custom data and asks the adapter to rebind that
 * row, so convert redraws it in the answered state.
 */
package com.velrilix.xunban.chat.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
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

public class FaceFeedbackProvider extends ChatItemProvider {
    public FaceFeedbackProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_face_feedback;
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are set to its
     * intrinsic minimum size first.
     */
    private void setLeftDrawable(TextView view, int res) {
        Drawable drawable = view.getContext().getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public int getItemViewType() {
        // The adapter matches messages to providers by this view type, so it must differ from
        // every other provider registered on the same adapter.
        return 4131;
    }

    @Override
    public void convert(BaseViewHolder holder, MessageInfo msg) {
        V2TIMCustomElem elem = msg.getTimMessage().getCustomElem();
        // Decodes the custom payload bytes with the platform default charset before Gson parses
        // them.
        String data = new String(elem.getData());
        Gson gson = new Gson();
        CustomMessage message = gson.fromJson(data, CustomMessage.class);

        // Any type other than "191" or "192" leaves the title text unchanged.
        if ("191".equals(message.getType())) {
            holder.setText(R.id.tv_title, "刚刚的视频中您的体验如何？");
        } else if ("192".equals(message.getType())) {
            holder.setText(R.id.tv_title, "刚刚的聊天中您的体验如何？");
        }

        // Local custom data lives only on this device and holds the submitted code as a string;
        // null or "" means no answer has been recorded yet.
        String status = msg.getTimMessage().getLocalCustomData();
        // setVisible(false) makes a view invisible but keeps its space, while setGone(true)
        // removes it from layout.
        if (StringUtils.isEmpty(status)) {
            holder.setVisible(R.id.tv_result_hint, false);
            holder.setVisible(R.id.tv_no_smile, false);
            holder.setVisible(R.id.tv_smile, false);
            holder.setGone(R.id.dl_smile, true);
            holder.setGone(R.id.tv_tag, false);
        } else {
            holder.setVisible(R.id.tv_result_hint, true);
            holder.setVisible(R.id.tv_no_smile, true);
            holder.setVisible(R.id.tv_smile, true);
            holder.setGone(R.id.dl_smile, false);
            holder.setGone(R.id.tv_tag, true);

            // Codes 2 and 4 get the green label and smile_n icon, codes 3 and 5 the red label and
            // un_smile_n icon; any other code keeps whatever tv_no_smile showed before.
            if ("2".equals(status) || "4".equals(status)) {
                holder.setTextColor(R.id.tv_no_smile, Color.parseColor("#5EC900"));
                holder.setText(R.id.tv_no_smile, "开心");
                setLeftDrawable(holder.getView(R.id.tv_no_smile), R.drawable.smile_n);
            } else if ("3".equals(status) || "5".equals(status)) {
                holder.setTextColor(R.id.tv_no_smile, Color.parseColor("#F0453C"));
                holder.setText(R.id.tv_no_smile, "不开心");
                setLeftDrawable(holder.getView(R.id.tv_no_smile), R.drawable.un_smile_n);
            }
        }

        // Listeners are reassigned on every bind so they capture this row's msg and parsed
        // message, not those of a recycled row.
        holder.getView(R.id.cb_smile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "191" sends 3; every other type, including "192", sends 5.
                int type;
                if ("191".equals(message.getType()))
                    type = 3;
                else
                    type = 5;
                submitFaceFeedback(msg, message.getContent(), type);
            }
        });

        holder.getView(R.id.cb_no_smile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "191" sends 2; every other type sends 4.
                int type;
                if ("191".equals(message.getType()))
                    type = 2;
                else
                    type = 4;
                submitFaceFeedback(msg, message.getContent(), type);
            }
        });
    }

    /**
     * Sends {"id": content, "type": code}. The host context must be an RxAppCompatActivity, or the
     * cast throws ClassCastException.
     */
    private void submitFaceFeedback(MessageInfo msg, String id, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        RetrofitHelper.getApiService_3().onFaceFeedBack(map)
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), true, ""))
                .subscribe(new ResponseObserver<FaceFeedback>() {
                    @Override
                    public void onSuccess(String message, FaceFeedback feedback) {
                        // Statues 0 means the server accepted this submission, so the sent code is
                        // stored.
                        if (feedback.getStatues() == 0) {
                            msg.getTimMessage().setLocalCustomData(type + "");
                            // getItemPosition locates this message's row, and notifyItemChanged
                            // makes convert run again and read the new local data.
                            FaceFeedbackProvider.this.getAdapter().notifyItemChanged(FaceFeedbackProvider.this.getAdapter().getItemPosition(msg));
                        } else {
                            // Any other statues means an answer already exists; the server's code
                            // replaces the local one. For example, a returned type 4 stores "4",
                            // and the toast names the label used for codes 2 and 4.
                            msg.getTimMessage().setLocalCustomData(feedback.getType() + "");
                            FaceFeedbackProvider.this.getAdapter().notifyItemChanged(FaceFeedbackProvider.this.getAdapter().getItemPosition(msg));
                            ToastUtil.toastShortMessage("您的上次提交记录为" + ("2".equals(feedback.getType() + "") || "4".equals(feedback.getType() + "") ? "开心" : "不开心") + "，不可以重复提交！");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // On failure only a toast is shown; local data stays unchanged, so the row
                        // still appears unanswered.
                        ToastUtil.toastLongMessage(error);
                    }
                });
    }
}
