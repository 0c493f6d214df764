/*
 * Renders a shared post card from a custom chat message. The decoded content is parsed as
 * ChatDynamic. The card shows the chat name, a Base64-decoded title when one exists, and up to
 * three images in a horizontal list. Tapping the card sends the post owner's user id as a text
 * message through the chat view.
 */
package com.velrilix.xunban.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.ChatDynamic;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicShareProvider extends ChatItemProvider {

    public DynamicShareProvider(ChatView2 chatView, ChatInfo chatInfo) {
        super(chatView, chatInfo);
    }

    @Override
    public void convert(BaseViewHolder holder, MessageInfo msg) {
        RecyclerView item_rv = holder.getView(R.id.item_rv);
        V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
        // The custom element holds JSON whose content field is passed through EncodeUtils.urlDecode
        // before being parsed as ChatDynamic; malformed data throws here.
        String json = EncodeUtils.urlDecode(new Gson().fromJson(new String(customElem.getData()), CustomMessage.class).getContent());
        ChatDynamic dynamic = new Gson().fromJson(json, ChatDynamic.class);
        holder.setText(R.id.nick_name_tv, chatInfo.getChatName());
        if (!StringUtils.isEmpty(dynamic.getTitle())) {
            holder.setVisible(R.id.tv_text, true);
            // The title is stored Base64-encoded and is turned back into text with the platform
            // default charset.
            holder.setText(R.id.tv_text,new String(Base64Utils.decode(dynamic.getTitle())));
        } else {
            holder.setVisible(R.id.tv_text, false);
        }
        List<String> photos = new ArrayList<>();
        // With no pictures, a post with a video URL contributes its getVideoZipPicUrl value as the
        // single image; with neither, the list stays empty.
        if (StringUtils.isEmpty(dynamic.getPic())) {
            if (!StringUtils.isEmpty(dynamic.getVideoUrl())) {
                photos.add(dynamic.getVideoZipPicUrl());
            }
        } else if (dynamic.getPic().contains(",")) {
            photos = Arrays.asList(dynamic.getPic().split(","));
        } else {
            // Without commas, '|' is taken as the separator: "a|b" becomes ["a","b"], and a single
            // path "a" stays ["a"].
            photos = Arrays.asList(dynamic.getPic().replaceAll("\\|", ",").split(","));
        }
        List<String> data = new ArrayList<>();
        // Only the first three images are shown; for example, five paths give the first three,
        // while three or fewer are copied as they are.
        if (photos.size() > 3) {
            data.add(photos.get(0));
            data.add(photos.get(1));
            data.add(photos.get(2));
        } else {
            data.addAll(photos);
        }
        if (!data.isEmpty()) {
            item_rv.setVisibility(View.VISIBLE);
            item_rv.setLayoutManager(new LinearLayoutManager(item_rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
            item_rv.setAdapter(new ChatPhotoItemAdapter(R.layout.chat_item_child_view, data));
        } else {
            // INVISIBLE keeps the list's space in the card, unlike GONE.
            item_rv.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind, replacing the one left from the row's previous
        // message.
        holder.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatView != null) {
                    chatView.onTextSend(dynamic.getUserId() + "");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_share_item_layout;
    }

    @Override
    public int getItemViewType() {
        return 0x1011;
    }
}
