/*
 * Covers the three pages of the messages tab for the 13700020401 account. The conversations page
 * shows unread badges, clears them through the more popup and deletes a ticked conversation in
 * batch mode. The lovers page orders peers and opens a chat, and the records page lists call
 * records newest first. messages logs in and selects a page, shown waits for list content, and
 * confirm accepts the tip popup each destructive action raises. confirm waits for the popup to
 * close, so back-to-back confirmations do not hit the previous one.
 */
package com.velrilix.xunban.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.view.BubbleChatMorePopup;
import com.velrilix.xunban.view.TipPopView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messages tab (tab 2 of the main screen) of 小林 (20401): conversations, lovers and call records. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabFragmentTest extends JobTest {

    /** Logs in, opens the messages tab and its page (0 messages, 1 lovers, 2 call records). */
    private MainActivity messages(int page) throws InterruptedException {
        // Every test logs in afresh, so each starts from the server's state instead of an earlier
        // test's session.
        MainActivity main = login("13700020401");
        tab(main, 2);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        return main;
    }

    /** The texts with this id of a list once it shows what's wanted (laid out tall, under the tab's banner). */
    private static List<String> shown(View list, int id, List<String> wanted) throws InterruptedException {
        // tall relays the list out high, so rows below the banner are bound before their texts are
        // read.
        waitFor(() -> texts(tall(list), id).containsAll(wanted));
        return texts(tall(list), id);
    }

    /** Confirms the tip popup that a tap opened (waiting for an earlier one to go first). */
    private static void confirm(View decor) throws InterruptedException {
        // find is checked for null first, since the popup may not yet be attached when waiting
        // starts.
        waitFor(() -> find(decor, TipPopView.class) != null && find(decor, TipPopView.class).isShown());
        // The pause keeps the confirm tap from being treated as a double tap of the click that
        // opened the popup.
        Thread.sleep(1000);   // a user's taps are not double taps (FastClickUtils)
        find(decor, TipPopView.class).findViewById(R.id.textView3).performClick();
        // Waiting until the popup is gone lets a following confirm call find the new popup, not
        // this one.
        waitFor(() -> find(decor, TipPopView.class) == null);
    }

    @Test
    public void conversationsShowUnreadThenAllReadAndBatchDelete() throws InterruptedException {
        IMService.deliverMessage("20410", "20401", V2TIMManager.getMessageManager().createTextMessage("在吗"));
        IMService.deliverMessage("20411", "20401", V2TIMManager.getMessageManager().createTextMessage("你好呀"));
        MainActivity main = messages(0);
        View decor = main.getWindow().getDecorView();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        shown(list, R.id.conversation_last_msg, Arrays.asList("你好呀", "在吗"));
        shown(list, R.id.conversation_title, Arrays.asList("七七", "小美"));   // the peers' IM nicknames, not their ids
        // Each of the two delivered messages leaves a badge of 1.
        assertEquals(Arrays.asList("1", "1"), texts(tall(list), R.id.unread_num));

        // ⋯ → 清除未读消息 → 确定: the badges go, in IM too
        main.findViewById(R.id.layoutBatchDelete).performClick();
        waitFor(() -> find(decor, BubbleChatMorePopup.class) != null);
        find(decor, BubbleChatMorePopup.class).findViewById(R.id.ll_clear).performClick();
        confirm(decor);
        // An empty list of unread_num texts means every badge was removed, not just set to zero.
        waitFor(() -> texts(tall(list), R.id.unread_num).isEmpty());

        // ⋯ → 批量删除, tick 七七's conversation, 删除 → 确定
        main.findViewById(R.id.layoutBatchDelete).performClick();
        waitFor(() -> find(decor, BubbleChatMorePopup.class) != null && find(decor, BubbleChatMorePopup.class).isShown());
        find(decor, BubbleChatMorePopup.class).findViewById(R.id.ll_delete).performClick();
        waitFor(() -> main.findViewById(R.id.ll_chat_delete).getVisibility() == View.VISIBLE);
        // Lays the list out tall before the loop, so the row to tick is among the children.
        tall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), R.id.conversation_last_msg).contains("你好呀")) list.getChildAt(i).performClick();
        }
        // Same double-tap guard as in confirm: the delete tap comes right after the row tick.
        Thread.sleep(1000);   // a user's taps are not double taps (FastClickUtils)
        main.findViewById(R.id.tv_delete).performClick();
        confirm(decor);
        // Only the ticked conversation goes; the other must stay.
        waitFor(() -> !texts(tall(list), R.id.conversation_last_msg).contains("你好呀"));
        assertTrue(texts(tall(list), R.id.conversation_last_msg).contains("在吗"));
    }

    @Test
    public void loversListByIntimacyOpensTheChat() throws InterruptedException {
        MainActivity main = messages(1);
        RecyclerView lovers = main.findViewById(R.id.chumRecycler);
        List<String> names = shown(lovers, R.id.tv_title_msg, Arrays.asList("小美", "七七"));
        // Only the first two entries are compared, so the order by intimacy is checked even if
        // more lovers follow.
        assertEquals(Arrays.asList("小美", "七七"), names.subList(0, 2));
        assertTrue(texts(tall(lovers), R.id.tv_intimacy).get(1).startsWith("亲密度："));

        // Index 1 is the second row, which the check above fixed as 20411's entry, so its chat is
        // the one that opens.
        lovers.getChildAt(1).performClick();
        ChatActivity chat = follow(ChatActivity.class);
        assertEquals("七七", texts(chat.findViewById(R.id.tv_title), 0).get(0));
    }

    @Test
    public void callRecordsNewestFirst() throws InterruptedException {
        MainActivity main = messages(2);
        RecyclerView records = main.findViewById(R.id.recycler_records);
        assertEquals(Arrays.asList("小美", "七七"), shown(records, R.id.tv_title_msg, Arrays.asList("小美", "七七")));
        // Record contents are matched position by position, so the newest call comes first.
        assertEquals(Arrays.asList("视频-02:05", "语音-对方未接听"), texts(tall(records), R.id.tv_content_msg));
    }
}
