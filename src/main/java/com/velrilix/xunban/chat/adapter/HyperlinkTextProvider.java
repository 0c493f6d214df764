/*
 * Binds a custom text message whose JSON may carry a URL-encoded list of hyperlinks. Substrings of
 * the decoded content that match those links become clickable, coloured, underlined spans. Any of
 * these makes bindContent fall back to the plain decoded content: an empty hyperlink field, a null
 * or empty list, no matching link, or an exception while parsing or colouring. Each link span is a
 * ChatLinkSpan built from the link's jump value, the link itself and the chat view. The provider
 * also forwards taps on the sending-state label to chatView.onAttach and shows that label only for
 * type "5101".
 */
package com.velrilix.xunban.chat.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.chat.message.ChatLinkSpan;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class HyperlinkTextProvider extends TextMessageProvider {

    public HyperlinkTextProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_hyperlink_text_msg;
    }

    @Override
    public int getItemViewType() {
        return 4112;
    }


    @Override
    protected void bindContent(BaseViewHolder holder, MessageInfo msg, int position) {
        V2TIMCustomElem elem = msg.getTimMessage().getCustomElem();
        String data = new String(elem.getData());
        Gson gson = new Gson();
        CustomMessage message = gson.fromJson(data, CustomMessage.class);
        // StringUtils.isEmpty treats both null and "" as empty, so a missing hyperlink field takes
        // the plain-text path.
        String hyperlinkStr = EncodeUtils.urlDecode(message.getHyperlink());
        if (StringUtils.isEmpty(hyperlinkStr)) {
            holder.setText(R.id.chat_content_tv, EncodeUtils.urlDecode(message.getContent()));
        } else {
            try {
                // The anonymous TypeToken keeps the generic element type at runtime, so Gson
                // builds Hyperlink objects rather than maps.
                List<CustomMessage.Hyperlink> list = gson.fromJson(hyperlinkStr,
                        new TypeToken<List<CustomMessage.Hyperlink>>() {}.getType());
                if (list == null || list.isEmpty()) {
                    holder.setText(R.id.chat_content_tv, EncodeUtils.urlDecode(message.getContent()));
                } else {
                    String content = EncodeUtils.urlDecode(message.getContent());
                    // When the decoded content is empty, this branch sets no text at all on
                    // chat_content_tv.
                    if (!StringUtils.isEmpty(content)) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(content);
                        boolean isSetSpan = false;
                        // The loop stops at the first link not found in the content; links after
                        // it get no span, but spans already set are kept.
                        for (CustomMessage.Hyperlink hyperlink : list) {
                            if (content.contains(hyperlink.getLink())) {
                                // Only the first occurrence is linked. For content "see A or A"
                                // and link "A", index is 4 and the span covers 4 to 5 only.
                                int index = content.indexOf(hyperlink.getLink());
                                builder.setSpan(new ChatLinkSpan(hyperlink.getJump(), hyperlink, chatView), index, index + hyperlink.getLink().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // An empty colour falls back to #0091ff; a colour string
                                // parseColor rejects throws and lands in the catch below.
                                builder.setSpan(
                                        new ForegroundColorSpan(Color.parseColor(StringUtils.isEmpty(hyperlink.getColor()) ? "#0091ff" : hyperlink.getColor())),
                                        index,
                                        index + hyperlink.getLink().length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                                builder.setSpan(
                                        new UnderlineSpan(),
                                        index, index + hyperlink.getLink().length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                                isSetSpan = true;

                            } else {
                                break;
                            }
                        }
                        if (isSetSpan) {
                            TextView textView = (TextView) holder.getView(R.id.chat_content_tv);
                            // LinkMovementMethod is what routes taps on clickable spans in the
                            // text to those spans.
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setText(builder);
                            // A fully transparent highlight hides the background
                            // LinkMovementMethod paints behind a pressed link.
                            textView.setHighlightColor(Color.parseColor("#00000000"));
                        } else {
                            holder.setText(R.id.chat_content_tv, EncodeUtils.urlDecode(message.getContent()));
                        }
                    }
                }
            } catch (Exception e) {
                holder.setText(R.id.chat_content_tv, EncodeUtils.urlDecode(message.getContent()));
            }
        }
        TextView sendState = (TextView) holder.getView(R.id.tv_message_sending);
        sendState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    chatView.onAttach();
                }
            }
        });
        // setGone(false) shows the sending label; every other type hides it.
        if ("5101".equals(message.getType())) {
            holder.setGone(R.id.tv_message_sending, false);
        } else {
            holder.setGone(R.id.tv_message_sending, true);
        }
    }
}
