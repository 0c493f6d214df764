/*
 * Drives a voice call from a logged-in account's chat to the connected call screen, then sends two
 * gifts from the call's gift popup. Each gift is checked three ways: the balance the backend
 * reports back, the custom gift messages in the IM history with the peer, and the row and toasts
 * on the call screen. The helpers share the call activity's window: sendGift waits until no popup
 * is left, opens a new one, waits for the wanted grid item to render, then taps it and send.
 * giftMessages and toasts are read again on every waitFor round, so they see later arrivals. The
 * gift steps need a connected call, because the gift button is on the in-call screen.
 */
package com.velrilix.xunban.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.mine.GiftDialogAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.gift.GiftFrameLayout;
import com.velrilix.xunban.chat.ui.SingleAudioCallActivity;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.view.ChatGiftPopView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Gifts during a voice call: 小林 (20401, man) calls 小美 (20410, voice 20 coins a minute). */
@RunWith(RobolectricTestRunner.class)
public class CallGiftTest extends JobTest {

    /**
     * The peer's IM user id, used to read the IM history with her.
     */
    private static final String PEER = "20410";

    /** The gift messages (custom, type 9) in the IM stand-in's history with the peer. */
    private static List<String> giftMessages() {
        List<String> out = new ArrayList<>();
        for (V2TIMMessage m : history(PEER)) {
            // A message without a custom element maps to an empty string, so text or image
            // messages in the history are skipped rather than dereferenced. The match is on the
            // raw text, so it needs the type to be written as the quoted string "9".
            String data = m.getCustomElem() == null ? "" : new String(m.getCustomElem().getData(), StandardCharsets.UTF_8);
            if (data.contains("\"type\":\"9\"")) out.add(data);
        }
        return out;
    }

    /** The texts of the toasts shown so far (ToastUtils shows its text in a view). */
    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts without a custom view are skipped, and only the strings shown in a toast's
            // own view are collected.
            if (t.getView() != null) out.addAll(texts(t.getView(), 0));
        }
        return out;
    }

    /** Opens the call's gift popup and, once it has loaded the balance, sends the gift with this name from the gift page. */
    private static void sendGift(SingleAudioCallActivity call, String name) throws InterruptedException {
        View decor = call.getWindow().getDecorView();
        // Waiting until the previous popup is gone keeps find from returning the old popup on the
        // second gift, which would tap an item in a dismissed dialog.
        waitFor(() -> find(decor, ChatGiftPopView.class) == null);
        Thread.sleep(1000);   // the call screen takes one tap of a button a second
        call.findViewById(R.id.tv_anaser_types).performClick();   // the gift button
        waitFor(() -> find(decor, ChatGiftPopView.class) != null);
        // Lets the freshly opened popup's pending requests settle before its grid is searched.
        answered();
        ChatGiftPopView pop = find(decor, ChatGiftPopView.class);
        // A one-element array lets the lambda hand the found view out, since a local captured by a
        // lambda must be effectively final.
        View[] item = {null};
        waitFor(() -> {
            screenTexts(call);
            item[0] = giftItem(pop, name);
            return item[0] != null;
        });
        // The gift is selected first, and the send button then acts on the selected item.
        item[0].performClick();
        pop.findViewById(R.id.send_btn).performClick();
    }

    /** The item of a gift grid (GiftDialogAdapter) that shows this gift name. */
    private static View giftItem(View v, String name) {
        // Only a RecyclerView backed by GiftDialogAdapter is searched row by row, so a gift name
        // shown elsewhere on the screen is not matched. Only rows currently attached as children
        // count, so a gift scrolled out of view is not found.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof GiftDialogAdapter) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                if (texts(((RecyclerView) v).getChildAt(i), 0).contains(name)) return ((RecyclerView) v).getChildAt(i);
            }
        }
        // Depth-first search through every ViewGroup descendant that returns the first match. For
        // a view that is not a ViewGroup the loop condition fails at once and null comes back.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View item = giftItem(((ViewGroup) v).getChildAt(i), name);
            if (item != null) return item;
        }
        return null;
    }

    @Test
    public void giftsSentInACallArePaidShownAndReachThePeer() throws InterruptedException {
        // Microphone and camera are granted so the call screen does not stop at a permission
        // prompt. The default ringtone is registered with a 3000 ms duration so the media player
        // can prepare it instead of failing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        IMHelper.toChat(login("13700020401"), "小美", PEER, "/photo/avatar_20410.jpg");
        ChatActivity chat = follow(ChatActivity.class);
        answered();
        SingleAudioCallActivity call = answeredCall(chat, R.id.rtc_audio_layout, SingleAudioCallActivity.class, PEER);
        waitFor(() -> screenTexts(call).contains("语音中..."));
        // One second of main-looper time lets the call's first-minute charge land before the
        // baseline balance is read, so the later waits see only the gift costs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answered();
        float coins = UserManager.get().getGold();
        // Gift messages already in the history are counted, so only new ones are compared below.
        int sent = giftMessages().size();

        // a heart (10 coins): the backend takes the coins, then the gift message goes to her over IM
        sendGift(call, "爱心");
        // The heart costs 10, so with a baseline of 100 the wait ends at exactly 90.
        waitFor(() -> UserManager.get().getGold() == coins - 10);
        waitFor(() -> giftMessages().size() == sent + 1);
        assertTrue(giftMessages().toString().contains("213"));   // the heart's gift code

        // a lucky gift (20 coins) is drawn in the backend's lottery and shows as a row in the call screen
        sendGift(call, "惊喜盒");
        // The lucky gift is checked by its row on the call screen rather than by a message count.
        waitFor(() -> find(call.getWindow().getDecorView(), GiftFrameLayout.class) != null
                && screenTexts(call).contains("送出 惊喜盒"));
        // Two outcomes are accepted. The first is coins - 30, when both gifts are paid (10 + 20)
        // and the draw wins nothing. The second is coins + 170, the same cost with 200 won back,
        // e.g. 100 - 30 + 200 = 270.
        waitFor(() -> UserManager.get().getGold() == coins - 30 || UserManager.get().getGold() == coins + 170);
        // the heart's animation came from the backend: no "加载失败"
        assertFalse(toasts().contains("加载失败"));
    }
}
