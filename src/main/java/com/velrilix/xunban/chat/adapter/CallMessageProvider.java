/*
 * Binds a call record message. It arranges the text and icon by side, fills the text from the
 * extra value of the message, and makes the bubble start a call of the recorded kind on tap. The
 * call kind comes from the JSON string held by the CallModel decoded from the message.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Map;

public class CallMessageProvider extends BaseMessageProvider {


    public CallMessageProvider(ChatView2 chatView, ChatInfo info) {
        super(chatView, info);
    }

    @Override
    public int getItemViewType() {
        return 2457;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_adapter_content_call;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, MessageInfo info, int position) {
        // Runs after the shared read-status step, so call records never show the read or unread
        // label.
        leftTag.setVisibility(View.GONE);
        TextView vivoPushView = holder.getView(R.id.vivo_push);
        ImageView tvRightHeadView = holder.getView(R.id.tv_rightheadview);
        View space = holder.getView(R.id.space);
        LinearLayout message_content_distric = holder.getView(R.id.message_content_distric);
        CallModel data = CallModel.convert2VideoCallData(info.getTimMessage());
        Gson gson = new Gson();
        Map attr = gson.fromJson(data.data, Map.class);
        double callType;
        // Gson parses JSON numbers in a raw Map as Double, which is why the value is held as a
        // double and compared with 1 and 2 below.
        if(null != attr && null != attr.get("call_type")){
            // The stored call_type is unboxed from the parsed map.
            callType = (double) attr.get("call_type");
        }else {
            // Records with no parsable data or no call type are treated as call type 2.
            callType = 2;
        }
        // All three children are detached and re-added in side order. Self rows read text, spacer,
        // icon, and received rows read icon, spacer, text, so a recycled row never keeps the
        // previous order.
        message_content_distric.removeAllViews();
        if(info.isSelf()){
            message_content_distric.addView(vivoPushView,0);
            message_content_distric.addView(space,1);
            message_content_distric.addView(tvRightHeadView, 2);
        } else {
            message_content_distric.addView(tvRightHeadView,0);
            message_content_distric.addView(space,1);
            message_content_distric.addView(vivoPushView, 2);
        }
        if(info.getExtra() != null){
            vivoPushView.setText(info.getExtra().toString());
        }
        if(info.isSelf()){
            vivoPushView.setTextColor(getContext().getResources().getColor(R.color.white));
            tvRightHeadView.setImageResource(R.drawable.shape_chat_send_message);
        }else {
            vivoPushView.setTextColor(getContext().getResources().getColor(R.color.black));
            tvRightHeadView.setImageResource(R.drawable.shape_chat_message);
        }

        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Call type 1 goes to onTabSelected(1) and type 2 goes to onEmojiSelected(1). Any
                // other stored value makes the tap do nothing.
                if(callType == 1){
                    chatView.onTabSelected(1);
                }else if(callType==2){
                    chatView.onEmojiSelected(1);
                }
            }
        });

    }
}
