/*
 * Maps each chat message to a view-type id and registers the item providers that draw those ids in
 * a RecyclerView. getItemType reads the message kind; for custom messages it decodes the custom
 * element's bytes as JSON into a CustomMessage, and getMessageViewType picks an id from its string
 * type code. Any failure falls back to id 4096. The adapter keeps the RecyclerView it is attached
 * to, and the addData overloads use it to scroll to the last item, so onAttachedToRecyclerView
 * must run before data is added.
 */
package com.velrilix.xunban.chat.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.google.gson.Gson;
import com.velrilix.xunban.chat.view.ChatView2;
import com.velrilix.xunban.helper.CustomMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MsgUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ChatListAdapter extends BaseProviderMultiAdapter<MessageInfo> {
    /**
     * Set in onAttachedToRecyclerView and read by both addData overloads to scroll to the newest
     * item; it is null until the adapter is attached.
     */
    private RecyclerView recyclerView;
    /**
     * 根据消息内容返回非多媒体消息id
     */
    private int getMessageViewType(CustomMessage message) {
        // Branches are tested in order and the first match wins, so a code listed in more than one
        // MsgUtils array gets the earlier branch. For code "9" the giftCode in the content JSON is
        // read as an int: "202" gives 4097 and "201" gives 4098. A missing or non-numeric giftCode
        // throws, and getItemType then falls back to 4096.
        if ("9".equals(message.getType())) {
            if (Integer.parseInt(JSON.parseObject(message.getContent()).getString("giftCode")) > 201) {
                return 4097;
            } else {
                return 4098;
            }
        } else if (Arrays.asList(MsgUtils.textType).contains(message.getType())) {
            return 4099;
        }else if (Arrays.asList(MsgUtils.singLineHasClick).contains(message.getType())) {
            return 4100;
        }else if (Arrays.asList(MsgUtils.twoLineHasClick).contains(message.getType())) {
            return 4101;
        } else if (Arrays.asList(MsgUtils.hyperlinkType).contains(message.getType())) {
            return 4120;
        }else if ("7".equals(message.getType())) {
            return 4103;
        } else if ("8".equals(message.getType())||"150".equals(message.getType())) {
            return 4129;
        } else if ("126".equals(message.getType())||"127".equals(message.getType())) {
            return 4102;
        } else if ("105".equals(message.getType())) {
            return 4104;
        } else if ("109".equals(message.getType()) || "113".equals(message.getType()) || "118".equals(message.getType()) || "122".equals(message.getType())) {
            return 4105;
        } else if ("3".equals(message.getType())) {
            return 4113;
        }else if ("136".equals(message.getType())) {
            return 4114;
        } else if (Arrays.asList(MsgUtils.sweetTip).contains(message.getType())) {
            return 4115;
        } else if ("147".equals(message.getType())) {
            return 4116;
        } else if ("177".equals(message.getType()) || "178".equals(message.getType())) {
            return 4121;
        } else if ("149".equals(message.getType())) {
            return 4128;
        }else if ("181".equals(message.getType())) {
            return 4130;
        } else if ("999".equals(message.getType())) {
            return 4117;
        } else if ("998".equals(message.getType())) {
            return 4118;
        } else if ("151".equals(message.getType())) {
            return 4119;
        } else if ("192".equals(message.getType()) || "191".equals(message.getType())) {
            return 4131;
        } else if ("995".equals(message.getType())) {
            return 4132;
        } else if ("994".equals(message.getType())) {
            return 4133;
        } else if ("195".equals(message.getType())) {
            return 4134;
        } else if ("993".equals(message.getType())) {
            return 4135;
        } else if (Integer.parseInt(message.getType()) > 1000 && !"2001".equals(message.getType()) && !"2002".equals(message.getType()) && !"2003".equals(message.getType()) && !"2004".equals(message.getType()) && !"2005".equals(message.getType())) {
            return 4112;
        } else {
            return 4096;
        }
    }

    @Override
    protected int getItemType(List<? extends MessageInfo> data, int position) {
        // This default is returned when the message kind matches no branch or when any step below
        // throws.
        int type = 4096;
        try {
            // The item is read through getItem(position) rather than from the data parameter.
            MessageInfo messageInfo = getItem(position);
            if (messageInfo.getMsgType() == 128) {
                V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
                // The custom element's raw bytes are turned into a String with the platform
                // default charset before Gson parses them.
                String chat = new String(customElem.getData());
                Gson gson = new Gson();
                CustomMessage message = gson.fromJson(chat, CustomMessage.class);
                type = getMessageViewType(message);
            } else if (messageInfo.getMsgType() == 0) {
                // Non-custom message kinds map straight to fixed ids; kinds 32, 112 and 64 share
                // 2454.
                type = 2453;
            } else if (messageInfo.getMsgType() == 32 || messageInfo.getMsgType() == 112 || messageInfo.getMsgType() == 64) {
                type = 2454;
            } else if (messageInfo.getMsgType() == 48) {
                type = 2455;
            } else if (messageInfo.getMsgType() == 1281) {
                type = 2457;
            } else if (messageInfo.getMsgType() == 1280) {
                type = 2456;
            }
        } catch (Exception e) {
            // Parse errors in the custom payload land here, so type keeps its 4096 default and the
            // row is still rendered.
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Every id that getItemType can return needs a provider registered here to draw it, so a new
     * id in getMessageViewType also needs a provider added to this list.
     */
    public ChatListAdapter(ChatView2 chatView, ChatInfo chatInfo) {
        addItemProvider(new TextMessageProvider(chatView, chatInfo));
        addItemProvider(new DynamicShareProvider(chatView, chatInfo));
        addItemProvider(new CustomTextProvider(chatView, chatInfo));
        addItemProvider(new UserCardProvider(chatView, chatInfo));
        addItemProvider(new GiftMessageProvider2(chatView, chatInfo));
        addItemProvider(new MediaMessageProvider(chatView, chatInfo));
        addItemProvider(new CallInviteMessageProvider(chatView, chatInfo));
        addItemProvider(new EmptyMessageProvider(chatView, chatInfo));
        addItemProvider(new TemperatureMessageProvider(chatView, chatInfo));
        addItemProvider(new LinkInviteProvider(chatView, chatInfo));
        addItemProvider(new AccostRedPacketProvider(chatView, chatInfo));
        addItemProvider(new HyperlinkTextProvider(chatView, chatInfo));
        addItemProvider(new RealPersonAuthProvider(chatView, chatInfo));
        addItemProvider(new ActionMessageProvider(chatView, chatInfo));
        addItemProvider(new MatchNoticeProvider(chatView, chatInfo));
        addItemProvider(new CallInviteProvider(chatView, chatInfo));
        addItemProvider(new CallMessageProvider(chatView, chatInfo));
        addItemProvider(new VoiceMessageProvider(chatView, chatInfo));
        addItemProvider(new IntimacyUnlockProvider(chatView, chatInfo));
        addItemProvider(new FaceFeedbackProvider2(chatView, chatInfo));
        addItemProvider(new GiftMessageProvider(chatView, chatInfo));
        addItemProvider(new GiftRejectedMessageProvider(chatView, chatInfo));
        addItemProvider(new EmptyMessageProvider2(chatView, chatInfo));
        addItemProvider(new DarkLinkTextMessageProvider(chatView, chatInfo));
        addItemProvider(new LinkTextMessageProvider(chatView, chatInfo));
        addItemProvider(new TopConversationProvider(chatView, chatInfo));
        addItemProvider(new IntimacyLevelMessageProvider(chatView, chatInfo));
        addItemProvider(new DynamicMessageProvider(chatView, chatInfo));
        addItemProvider(new FaceFeedbackProvider(chatView, chatInfo));
        addItemProvider(new GuardInviteProvider(chatView, chatInfo));
        addItemProvider(new GuardResultProvider(chatView, chatInfo));
        addItemProvider(new CustomAvatarProvider(chatView, chatInfo));
        addItemProvider(new LotteryWinProvider(chatView, chatInfo));
    }

    @Override
    public void addData(MessageInfo newData) {
        // Appends the message, then scrolls to the last position so the new message is visible;
        // recyclerView must already be attached.
        super.addData(newData);
        recyclerView.scrollToPosition(getItemCount() - 1);
    }

    /**
     * Matches by id, not by instance, so a separate MessageInfo with the same id also works. The
     * scan starts from the end and removes only the last matching entry. The argument's id must be
     * non-null.
     */
    public void removeMessage(MessageInfo messageInfo) {
        List<MessageInfo> list = getData();
        for (int i = list.size() - 1; i >= 0; i--) {
            MessageInfo temp = list.get(i);
            if (messageInfo.getId().equals(temp.getId())) {
                remove(temp);
                break;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the host list so that addData can scroll it.
        this.recyclerView = recyclerView;
    }

    @Override
    public void addData(int position, Collection<? extends MessageInfo> newData) {
        // Emptiness is checked before inserting. Only the first fill of an empty list jumps to the
        // bottom; later bulk inserts leave the scroll position as it is.
        if (getData().isEmpty()) {
            super.addData(position, newData);
            recyclerView.scrollToPosition(getItemCount() - 1);
        }else {
            super.addData(position, newData);
        }
    }
}
