/*
 * Renders notice items into the desc text view. When a notice carries a JSON hyperlink list, the
 * matching pieces of its content become clickable, colored and underlined spans that dispatch
 * through ChatLinkSpan to the ChatView2 listener. Any parse or styling failure falls back to the
 * plain content. Each bind also sets the open_file click action, chosen by the item's
 * gettResourceUrl value.
 */
package com.velrilix.xunban.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.activity.VipDetailsActivity;
import com.velrilix.xunban.bean.NoticeBean;
import com.velrilix.xunban.chat.message.ChatLinkSpan;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    private Context context;
    /**
     * Passed into every link span and used for file clicks; it may be null, and the file-click
     * path checks for that.
     */
    private ChatView2 chatListener;

    public NoticeAdapter(Context context, int layoutResId, ChatView2 chatListener) {
        super(layoutResId);
        // Registers open_file as a child-click view with the base adapter; convert also sets its
        // own listener on the same view.
        addChildClickViewIds(R.id.open_file);
        this.context = context;
        this.chatListener = chatListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final NoticeBean item) {
        // With no hyperlink list, the content is shown as plain text and no span work is done.
        if (com.blankj.utilcode.util.StringUtils.isEmpty(item.getHyperLineList())) {
            helper.setText(R.id.desc, item.getContent());
        }else {
            try {
                String title = item.getContent();
                // When the content is empty, nothing is written to desc in this branch.
                if (!com.blankj.utilcode.util.StringUtils.isEmpty(title)) {
                    Gson gson = new Gson();
                    List<CustomMessage.Hyperlink>  hyperlinks = gson.fromJson(item.getHyperLineList(),new TypeToken<List<CustomMessage.Hyperlink>>() {}.getType());
                    SpannableStringBuilder handleText = new SpannableStringBuilder(title);
                    boolean hasLink = false;
                    // Each link text is found by its first occurrence in the content and spanned
                    // over [index, index + length). For content "Open VIP now" and link "VIP",
                    // index is 5 and the span covers 5 to 8. The loop stops at the first link
                    // whose text is not in the content, so later links in the list stay unstyled.
                    for (CustomMessage.Hyperlink hyperlink : hyperlinks) {
                        if (!title.contains(hyperlink.getLink())) {
                            break;
                        }
                        hasLink = true;
                        int index = title.indexOf(hyperlink.getLink());
                        handleText.setSpan(new ChatLinkSpan(hyperlink.getJump(), hyperlink, chatListener),
                                index,
                                index + hyperlink.getLink().length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A blank color falls back to #0091ff. An unparseable color string throws,
                        // and the catch below shows plain content instead.
                        handleText.setSpan(new ForegroundColorSpan(Color.parseColor(com.blankj.utilcode.util.StringUtils.isEmpty(hyperlink.getColor()) ? "#0091ff" : hyperlink.getColor())),
                                index, index + hyperlink.getLink().length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        handleText.setSpan(new UnderlineSpan(), index, index + hyperlink.getLink().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // hasLink stays false when the list is empty or its first link is absent from
                    // the content, and plain text is used then.
                    if (hasLink) {
                        TextView textView = helper.getView(R.id.desc);
                        // LinkMovementMethod is what lets the clickable spans receive taps. The
                        // transparent highlight hides the pressed-link background.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(handleText);
                        textView.setHighlightColor(Color.parseColor("#00000000"));
                    }else {
                        helper.setText(R.id.desc, item.getContent());
                    }
                }
            }catch (Exception e) {
                // Malformed JSON, a null link text or a bad color all end here, with the unstyled
                // content shown.
                helper.setText(R.id.desc, item.getContent());
            }
        }
        // A new listener is set on every bind. "1" opens VipDetailsActivity, "3" calls onFileClick
        // when a listener exists, and any other value does nothing.
        helper.getView(R.id.open_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(item.gettResourceUrl())) {
                    context.startActivity(new Intent(context, VipDetailsActivity.class));
                }else if ("3".equals(item.gettResourceUrl())) {
                    if (chatListener != null) {
                        chatListener.onFileClick();
                    }
                }
            }
        });
    }
}
