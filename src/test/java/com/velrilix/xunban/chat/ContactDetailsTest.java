/*
 * Checks that a text carrying contact details, sent by the 13700020401 account into its chat with
 * peer 20411, stays on the sender's screen but is never sent and never charged. After the send,
 * the test reads the IM history of that conversation through sent(). It asserts that the history
 * holds no outgoing plain text and that the gold balance is unchanged.
 */
package com.velrilix.xunban.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.helper.IMHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact details in a chat are held back below the intimacy limit (小林 and 七七: 3℃ of 20℃). */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailsTest extends JobTest {

    /**
     * Reads the 20411 history and keeps only text messages whose local custom data is empty, so a
     * message marked locally is not counted as delivered.
     */
    private static List<String> sent() throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (V2TIMMessage m : history("20411")) {
            if (m.getTextElem() != null && m.getLocalCustomData().isEmpty()) out.add(m.getTextElem().getText());
        }
        return out;
    }

    @Test
    public void contactDetailsWaitForIntimacy() throws InterruptedException {
        IMHelper.toChat(login("13700020401"), "七七", "20411", "/photo/avatar_20411.jpg");
        ChatActivity chat = follow(ChatActivity.class);
        float coins = UserManager.get().getGold();
        EditText input = chat.findViewById(R.id.chat_input_et);
        input.setText("加我微信 xiaolin2024");
        chat.findViewById(R.id.send_button).performClick();
        waitFor(() -> screenTexts(chat).contains("加我微信 xiaolin2024"));   // kept on this side only
        answered();
        assertTrue(sent().isEmpty());
        // The delta of 0 demands an exact balance, because the held-back message must cost nothing
        // at all.
        assertEquals(coins, UserManager.get().getGold(), 0f);
    }
}
