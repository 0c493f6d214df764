/*
 * Binds the shared frame of a chat message row and hands the message-specific part to subclasses.
 * convert looks up the row's views into the public fields and aligns the content and status areas
 * right for the user's own messages and left for others. It then inflates the subclass layout into
 * the content container once, decides whether to show a time header, and finally calls
 * convertContent. Subclasses supply getContentLayoutId and convertContent and can read the fields,
 * which always hold the views of whichever row was bound last.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.view.ChatView2;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;

public abstract class BaseMessageProvider2 extends ChatItemProvider {
    public LinearLayout bodyLayout;
    public LinearLayout statusLayout;
    public FrameLayout contentContainer;
    public TextView timeText;
    public RoundTextView leftTag;
    public RoundTextView rightTag;

    public BaseMessageProvider2(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    /**
     * Called last in convert, after the fields point at this row's views and the content layout is
     * in place; it receives the same position used for the time header check.
     */
    abstract void convertContent(BaseViewHolder helper, MessageInfo msg, int layoutPosition);
    protected abstract int getContentLayoutId();

    @Override
    public int getLayoutId() {
        return R.layout.base_message_provider2;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo msg) {
        // Without an adapter neither the position nor the previous message can be looked up, so
        // the row is left unbound.
        if (getAdapter() == null) {
            return;
        }
        timeText = helper.getView(R.id.time_tv);
        contentContainer = helper.getView(R.id.content_container);
        bodyLayout = helper.getView(R.id.body_layout);
        leftTag = helper.getView(R.id.leftTag);
        rightTag = helper.getView(R.id.rightTag);
        statusLayout = helper.getView(R.id.status_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
        if (msg.isSelf()) {
            params.gravity = Gravity.RIGHT;
        } else {
            params.gravity = Gravity.LEFT;
        }
        contentContainer.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        if (msg.isSelf()) {
            params1.gravity = Gravity.RIGHT;
        } else {
            params1.gravity = Gravity.LEFT;
        }
        statusLayout.setLayoutParams(params1);

        // Must run after contentContainer is assigned above, since it inflates into that
        // container.
        inflateContentIfNeeded();
        int position = getAdapter().getItemPosition(msg);
        // The time header is shown only when at least five minutes passed since the previous message
        if (position > (getAdapter().getItemCount() - 1) || position <= 0) {
            timeText.setVisibility(View.GONE);
        } else {
            MessageInfo preMsg = getAdapter().getItem(position - 1);
            if (preMsg != null) {
                // Times are in seconds, as the multiplication by 1000 below shows. For example, a
                // previous message at 1000 and this one at 1300 differ by 300, so the header is
                // shown; at 1299 it stays hidden.
                if ((msg.getMsgTime() - preMsg.getMsgTime() >= 5 * 60)) {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime() * 1000)));
                } else {
                    timeText.setVisibility(View.GONE);
                }
            } else {
                timeText.setVisibility(View.GONE);
            }
        }
        convertContent(helper, msg, position);
    }

    private void inflateContentIfNeeded() {
        if (getContentLayoutId() != 0) {
            inflateContentLayout(getContentLayoutId());
        }
    }

    private void inflateContentLayout(int layoutId) {
        // Recycled rows keep their inflated content, so the child count check stops a second copy
        // being added on rebind.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(context, layoutId, contentContainer);
        }
    }
}
