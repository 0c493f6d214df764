/*
 * Exercises blocking through the chat settings screen and its effects elsewhere. After the block
 * popup is confirmed, the switch, a toast, the IM conversation manager and a refused second chat
 * open all reflect the block. The blacklist screen then lists a single row. The same settings
 * activity is used afterwards to unblock, and a fresh blacklist screen shows the empty
 * placeholder. The settings instance must stay alive between the two halves, because both toggles
 * click its black row.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.chat.ui.ChatSettingActivity;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.view.TipPopView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Blocking a user from the chat's settings, the blacklist of the Mine tab, and unblocking. */
@RunWith(RobolectricTestRunner.class)
public class BlackActivityTest extends JobTest {

    /** The chat with a user, as every list and profile opens it, then its settings (the title bar's more button). */
    private ChatSettingActivity openChatSettings(String name, String id) throws InterruptedException {
        IMHelper.toChat(RuntimeEnvironment.getApplication(), name, id, "/photo/avatar_" + id + ".jpg");
        ChatActivity chat = follow(ChatActivity.class);
        // the settings open once the chat has the peer's profile
        waitFor(() -> {
            // The more button is clicked again on every poll until an activity start is recorded,
            // since a click made before the chat has the peer's profile starts nothing.
            chat.findViewById(R.id.iv_more).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return follow(ChatSettingActivity.class);
    }

    /**
     * Switches to the tab at index 3 on every call, so it can be reused after the unblock to open
     * a second, freshly loaded blacklist screen.
     */
    private BlackActivity openBlacklist(MainActivity main) throws InterruptedException {
        tab(main, 3);
        TeenagerActivityTest.tap(main.findViewById(R.id.layout_black));
        return follow(BlackActivity.class);
    }

    @Test
    public void blockedUserIsListedAndUnblocked() throws InterruptedException {
        MainActivity main = login("13700020006");
        ChatSettingActivity settings = openChatSettings("小雨", "10001");
        Switch black = settings.findViewById(R.id.switch_pull_black);
        assertFalse(black.isChecked());

        settings.findViewById(R.id.ll_black).performClick();
        TipPopView tip = find(settings.getWindow().getDecorView(), TipPopView.class);
        assertTrue(texts(tip, 0).contains("确定要拉黑TA吗"));
        TeenagerActivityTest.tap(tip.findViewById(R.id.textView3));
        waitFor(black::isChecked);
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        assertTrue("IM blacklist", ConversationManager.getInstance().isBackList("10001"));
        // Opening the chat again, this time with an empty avatar path, must be refused with a
        // toast, showing the block is enforced where a chat is entered and not only in settings.
        IMHelper.toChat(RuntimeEnvironment.getApplication(), "小雨", "10001", "");
        answered();
        assertEquals("您已拉黑对方，不能操作！", ShadowToast.getTextOfLatestToast());

        BlackActivity list = openBlacklist(main);
        RecyclerView rows = list.findViewById(R.id.rec_black);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(Collections.singletonList("小雨"), texts(rows, R.id.item_tv_nickName));
        assertTrue(texts(rows, R.id.tv_state).get(0).startsWith("拉黑时间："));

        // The second click on the same row unblocks with no popup confirmed in between, and the
        // wait relies on the switch turning unchecked.
        settings.findViewById(R.id.ll_black).performClick();
        waitFor(() -> !black.isChecked());
        assertEquals("取消拉黑成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ConversationManager.getInstance().isBackList("10001"));
        BlackActivity again = openBlacklist(main);
        answered();
        assertEquals(Arrays.asList("暂无数据"), texts(again.findViewById(R.id.rec_black), 0));
    }
}
