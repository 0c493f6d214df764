/*
 * Exercises the gift invitation during a voice call. After the call with 21210 is answered,
 * herInvitation injects a type-999 custom message as if the peer had sent it, and the
 * InviterGiftDialog it raises over the call is used twice. Accepting charges giftValue × giftNum
 * and sends a type-9 gift message; closing sends a type-998 refusal and charges nothing. sent()
 * counts the logged-in user's messages of one type, and the counts are taken before each step so
 * that earlier messages do not matter.
 */
package com.velrilix.xunban.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.chat.ui.SingleAudioCallActivity;
import com.velrilix.xunban.helper.IMHelper;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In a voice call 晓雨 (21210) asks 阿杰 (21201) for a gift: he pays and sends it, or turns her down. */
@RunWith(RobolectricTestRunner.class)
public class InviterGiftDialogTest extends JobTest {

    private static final String PEER = "21210";

    /** Her gift invitation (custom type 999) for two perfumes (香水, 52 coins each), as her app sends it. */
    private static void herInvitation() {
        // giftValue 52 times giftNum 2 gives 104, the value the dialog must show.
        String gift = "{\"giftId\":214,\"giftName\":\"香水\",\"giftIcon\":\"gift/perfume.png\",\"giftValue\":52,\"giftNum\":2,\"isInvite\":1,\"vip\":false}";
        String msg = "{\"type\":\"999\",\"version\":4,\"fromUser\":\"" + PEER + "\",\"oppositeId\":\"21201\",\"content\":\"[该版本不支持此消息，请更新至《另一伴》最新版本]\",\"subContent\":"
                + com.alibaba.fastjson.JSON.toJSONString(gift) + "}";
        IMService.deliverMessage(PEER, "21201", V2TIMManager.getMessageManager().createCustomMessage(msg.getBytes(StandardCharsets.UTF_8)));
    }

    /** The custom messages of this type he sent her. */
    private static List<String> sent(String type) {
        List<String> out = new ArrayList<>();
        for (V2TIMMessage m : history(PEER)) {
            // Messages without a custom element become an empty string, which never matches.
            String data = m.getCustomElem() == null ? "" : new String(m.getCustomElem().getData(), StandardCharsets.UTF_8);
            // Only messages sent by 21201, the logged-in user, count. The type is matched as
            // "type":"<type>" including the closing quote, so type 9 does not match 999.
            if ("21201".equals(m.getSender()) && data.contains("\"type\":\"" + type + "\"")) out.add(data);
        }
        return out;
    }

    /** Waits for the invitation dialog over the call. */
    private static InviterGiftDialog dialog(SingleAudioCallActivity call) throws InterruptedException {
        View decor = call.getWindow().getDecorView();
        // Also requires isShown, so a dialog that exists but is not yet visible is not tapped.
        waitFor(() -> find(decor, InviterGiftDialog.class) != null && find(decor, InviterGiftDialog.class).isShown());
        return find(decor, InviterGiftDialog.class);
    }

    @Test
    public void askedGiftIsPaidAndSentOrTurnedDown() throws InterruptedException {
        // Both permissions are granted before the call is placed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        IMHelper.toChat(login("13700021201"), "晓雨", PEER, "/photo/avatar_21210.jpg");
        ChatActivity chat = follow(ChatActivity.class);
        answered();
        SingleAudioCallActivity call = answeredCall(chat, R.id.rtc_audio_layout, SingleAudioCallActivity.class, PEER);
        waitFor(() -> screenTexts(call).contains("语音中..."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answered();
        float coins = UserManager.get().getGold();
        // The number of type-9 messages before the invitation, so the check below looks for
        // exactly one more.
        int gifts = sent("9").size();

        // she asks for two perfumes: he sees them with their value, sends them and pays 104 coins
        herInvitation();
        InviterGiftDialog asked = dialog(call);
        assertEquals("香水x2", ((TextView) asked.findViewById(R.id.name)).getText().toString());
        assertEquals("104", ((TextView) asked.findViewById(R.id.value)).getText().toString());
        // In this flow a click on decline_btn is what pays for and sends the gifts, as the checks
        // below show.
        asked.findViewById(R.id.decline_btn).performClick();
        waitFor(() -> UserManager.get().getGold() == coins - 104);
        waitFor(() -> sent("9").size() == gifts + 1);
        // 214 is the giftId in the invitation.
        assertTrue(sent("9").toString().contains("214"));

        // asked again, he closes the invitation: she is told he turned it down, nothing is paid
        int refusals = sent("998").size();
        herInvitation();
        dialog(call).findViewById(R.id.iv_close).performClick();
        waitFor(() -> sent("998").size() == refusals + 1);
        answered();
        // Still coins - 104: the refusal charged nothing.
        assertEquals(coins - 104, UserManager.get().getGold(), 0f);
    }
}
