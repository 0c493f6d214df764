/*
 * Covers the woman's side of asking for a gift. The man logs in once and is then logged out, and
 * the woman opens the chat with 20401 and taps the gift button to get a CheckGiftPopView. Its send
 * control leads to a ChatGiftPopView in invite mode, where the picked gift goes out as one custom
 * message of type 999 in the IM history with 20401.
 */
package com.velrilix.xunban.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.helper.IMHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A woman (小美, 20410) asks 小林 (20401, online) for a gift from the chat's gift button. */
@RunWith(RobolectricTestRunner.class)
public class CheckGiftPopViewTest extends JobTest {

    private static CheckGiftPopView open(ChatActivity chat) throws InterruptedException {
        View decor = chat.getWindow().getDecorView();
        chat.findViewById(R.id.request_pay_layout).performClick();
        waitFor(() -> find(decor, CheckGiftPopView.class) != null);
        return find(decor, CheckGiftPopView.class);
    }

    /**
     * Reads the history once, with no waiting; the test polls it through its own waitFor.
     */
    private static List<String> customMessages() throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (V2TIMMessage m : history("20401")) {
            if (m.getCustomElem() != null) out.add(new String(m.getCustomElem().getData(), StandardCharsets.UTF_8));
        }
        return out;
    }

    @Test
    public void askedGiftReachesThePeer() throws InterruptedException {
        login("13700020401");   // he is online; then he leaves the app and she starts it
        closeScreens();
        opened.clear();
        UserManager.get().cleanUser();
        IMHelper.toChat(login("13700020410"), "小林", "20401", "/photo/avatar_20401.jpg");
        ChatActivity chat = follow(ChatActivity.class);
        View decor = chat.getWindow().getDecorView();
        CheckGiftPopView ask = open(chat);
        TextView count = ask.findViewById(R.id.tv_count);
        String before = count.getText().toString();
        // The remaining-asks label must be （还剩N次） with full-width parentheses and a single digit,
        // so a count of 10 or more would fail the check.
        assertTrue(before, before.matches("（还剩\\d次）"));

        ask.findViewById(R.id.tv_send).performClick();
        waitFor(() -> find(decor, ChatGiftPopView.class) != null);
        ChatGiftPopView pop = find(decor, ChatGiftPopView.class);
        // In this mode the send button reads 邀请对方送礼, showing that the popup asks rather than pays.
        assertEquals("邀请对方送礼", ((TextView) pop.findViewById(R.id.send_btn)).getText().toString());
        RecyclerView[] grid = {null};
        waitFor(() -> {
            screenTexts(chat);
            grid[0] = find(pop, RecyclerView.class);
            return grid[0] != null && texts(grid[0], R.id.tv_gift_name).contains("爱心");
        });
        // only gifts that may be asked for
        assertEquals(Arrays.asList("玫瑰", "爱心", "香水"), texts(grid[0], R.id.tv_gift_name));
        // Child 1 is the second row, 爱心 in the list checked above.
        grid[0].getChildAt(1).performClick();
        pop.findViewById(R.id.send_btn).performClick();
        waitFor(() -> {
            // customMessages declares InterruptedException, so the lambda catches it and reports
            // not done yet.
            try {
                return customMessages().size() == 1;
            } catch (InterruptedException e) {
                return false;
            }
        });

        assertTrue(customMessages().get(0).contains("\"type\":\"999\""));
    }
}
