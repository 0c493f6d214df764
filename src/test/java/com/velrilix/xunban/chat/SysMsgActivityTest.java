/*
 * Checks that a text delivered from the administrator account lands as the last message of a
 * conversation in the messages tab. Tapping that row must open SysMsgActivity, which shows the
 * notice and no usable input field. The message is delivered before login, so the conversation
 * list has it from its first load.
 */
package com.velrilix.xunban.chat;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The system conversation ("administrator") in the messages tab opens the system messages screen. */
@RunWith(RobolectricTestRunner.class)
public class SysMsgActivityTest extends JobTest {

    @Test
    public void systemNoticeOpensFromTheConversationList() throws InterruptedException {
        // Delivered before login, so the list loaded at login already holds the conversation.
        IMService.deliverMessage("administrator", "20401", V2TIMManager.getMessageManager().createTextMessage("欢迎来到寻伴，请文明交友"));
        MainActivity main = login("13700020401");
        tab(main, 2);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> texts(list, R.id.conversation_last_msg).contains("欢迎来到寻伴，请文明交友"));
        // Rows are matched by their last-message text instead of position, because the row's
        // position in the list is not fixed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row, R.id.conversation_last_msg).contains("欢迎来到寻伴，请文明交友")) row.performClick();
        }
        // follow picks up the activity started by the row click above.
        SysMsgActivity sys = follow(SysMsgActivity.class);
        waitFor(() -> screenTexts(sys).contains("欢迎来到寻伴，请文明交友"));
        // the system conversation has no input
        assertTrue(sys.findViewById(R.id.chat_input_et) == null || !sys.findViewById(R.id.chat_input_et).isShown());
    }
}
