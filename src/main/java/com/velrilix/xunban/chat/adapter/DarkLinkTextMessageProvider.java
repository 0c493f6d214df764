/*
 * Renders a text message in which parts of the content become tappable links. convert URL-decodes
 * the content and a JSON list of hyperlinks. For each link text found in the content, it adds a
 * ChatLinkSpan, a color span and an underline over the first occurrence. Missing hyperlink data,
 * an empty list or a parsing error all fall back to showing the decoded content as plain text.
 */
package com.velrilix.xunban.chat.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrilix.xunban.chat.message.ChatLinkSpan;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * 文字跳转
 */
public class DarkLinkTextMessageProvider extends ChatItemProvider {

    public DarkLinkTextMessageProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageInfo data) {
        V2TIMMessage message = data.getTimMessage();
        V2TIMCustomElem elem = message.getCustomElem();
        CustomMessage customMessage = new Gson().fromJson(new String(elem.getData()), CustomMessage.class);
        // The hyperlink field is itself URL-encoded JSON, so it is decoded before the emptiness
        // check.
        String hyperInfo = EncodeUtils.urlDecode(customMessage.getHyperlink());
        if (StringUtils.isEmpty(hyperInfo)) {
            helper.setText(R.id.tv_text, EncodeUtils.urlDecode(customMessage.getContent()));
            return;
        }
        try {
            // The TypeToken carries the generic List type so that Gson builds Hyperlink objects
            // rather than maps.
            List<CustomMessage.Hyperlink> links = new Gson().fromJson(hyperInfo, new TypeToken<List<CustomMessage.Hyperlink>>() {}.getType());
            if (null != links && !links.isEmpty()) {

                String content = EncodeUtils.urlDecode(customMessage.getContent());
                boolean fitCharacter = false;
                if (!StringUtils.isEmpty(content)) {
                    SpannableStringBuilder style = new SpannableStringBuilder(content);
                    for (CustomMessage.Hyperlink link : links) {
                        // The first link whose text is absent ends the loop, so later links get no
                        // spans even if their text appears. Spans already added for earlier links
                        // stay.
                        if (!content.contains(link.getLink())) {
                            break;
                        }
                        fitCharacter = true;
                        // Only the first occurrence is styled; e.g. content "去看看活动详情" with link
                        // "活动详情" gives start 3 and end 7.
                        int start = content.indexOf(link.getLink());
                        style.setSpan(new ChatLinkSpan(link.getJump(), link, chatView), start, start + link.getLink().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A link without a color uses #315693. An unparsable color makes
                        // Color.parseColor throw, and the catch below turns that into plain text.
                        style.setSpan(new ForegroundColorSpan(Color.parseColor(StringUtils.isEmpty(link.getColor()) ? "#315693" : link.getColor())), start, start + link.getLink().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new UnderlineSpan(), start, start + link.getLink().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // fitCharacter is true only if at least the first link matched; otherwise the
                    // plain decoded text is used.
                    if (fitCharacter) {
                        TextView textView = (TextView) helper.getView(R.id.tv_text);
                        // LinkMovementMethod lets the TextView pass taps to clickable spans. The
                        // fully transparent highlight keeps a colored box from appearing while a
                        // link is pressed.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(style);
                        textView.setHighlightColor(Color.parseColor("#00000000"));
                    } else {
                        helper.setText(R.id.tv_text, EncodeUtils.urlDecode(customMessage.getContent()));
                    }
                    return;
                }
            } else {
                helper.setText(R.id.tv_text, EncodeUtils.urlDecode(customMessage.getContent()));
                return;
            }
        } catch (Exception e) {

            // Also reached for malformed JSON and for a null link text, since contains(null)
            // throws.
            helper.setText(R.id.tv_text, EncodeUtils.urlDecode(customMessage.getContent()));
            return;
        }


    }

    @Override
    public int getLayoutId() {
        // Same layout resource as the gift-rejected provider; both bind R.id.tv_text.
        return 2131558783;
    }


    @Override
    public int getItemViewType() {
        return 4120;
    }
}
