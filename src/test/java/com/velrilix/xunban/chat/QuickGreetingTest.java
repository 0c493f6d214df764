/*
 * Checks the quick greeting phrases shown above the chat input while the 13700020401 account has
 * no intimacy yet with peer 10003. Three fixed phrases appear in shuffled order. Tapping one sends
 * it, charges the text fee of 2 coins and shows it in the chat. sentTexts reads the IM history so
 * that delivery is confirmed by the IM side, not only by the screen.
 */
package com.velrilix.xunban.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.helper.IMHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick greeting phrases above the chat input (BaseChatView, KJCallAdapter) shown while 小林 has no intimacy yet with 糖糖 (text fee 2). */
@RunWith(RobolectricTestRunner.class)
public class QuickGreetingTest extends JobTest {

    /**
     * Collects only texts that this account sent itself, so any greeting that arrives from the
     * peer does not count.
     */
    private static List<String> sentTexts() throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (V2TIMMessage m : history("10003")) {
            if (m.getTextElem() != null && m.isSelf()) out.add(m.getTextElem().getText());
        }
        return out;
    }

    @Test
    public void tappedPhraseIsChargedAndSent() throws InterruptedException {
        IMHelper.toChat(login("13700020401"), "糖糖", "10003", "/photo/avatar_10003.jpg");
        ChatActivity chat = follow(ChatActivity.class);
        RecyclerView phrases = chat.findViewById(R.id.call_recycler_view);
        // The screenTexts call also waits until the chat screen is readable, and the size check
        // waits for exactly three phrase rows.
        waitFor(() -> screenTexts(chat) != null && texts(phrases, R.id.tv_lable_content).size() == 3);
        List<String> shown = texts(phrases, R.id.tv_lable_content);   // shuffled
        assertTrue(shown.containsAll(Arrays.asList("你好呀，很高兴认识你", "在忙什么呢？", "周末有什么安排吗")));

        float coins = UserManager.get().getGold();
        // The phrase order is shuffled, so the row to click is found by the text's position in the
        // shown list, not by a fixed index.
        phrases.getChildAt(shown.indexOf("在忙什么呢？")).performClick();
        // The lambda cannot throw InterruptedException, so an interruption is treated as not yet
        // sent and polling goes on.
        waitFor(() -> {
            try {
                return sentTexts().contains("在忙什么呢？");
            } catch (InterruptedException e) {
                return false;
            }
        });
        // Trace: the balance before the tap minus the fee of 2 must match exactly, with a delta of
        // 0.
        assertEquals(coins - 2, UserManager.get().getGold(), 0f);
        assertTrue(screenTexts(chat).contains("在忙什么呢？"));
    }
}
