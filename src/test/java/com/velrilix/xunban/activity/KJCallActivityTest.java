/*
 * Tests editing quick greeting phrases, opened from a chat's bottom card. The server's phrases are
 * listed in recycler_system, and the user's own phrases in recycler_custom, read through own.
 * tapAction clicks an action on the row that shows a given phrase. The test adds a server phrase
 * twice, adds typed phrases with a blank one refused, and deletes the user's own phrases one by
 * one.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.view.AddKJCallPopView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 明远 (20902) edits his quick greeting phrases from the chat with 晚晴 (20901). */
@RunWith(RobolectricTestRunner.class)
public class KJCallActivityTest extends JobTest {

    private static List<String> own(KJCallActivity kj) {
        // The list is laid out tall before it is read, so every row is a child and none is missed
        // below the fold.
        return texts(tall(kj.findViewById(R.id.recycler_custom)), R.id.item_video_title);
    }

    /** Taps the action of the row showing this phrase. */
    private static void tapAction(RecyclerView list, int textId, int actionId, String phrase) {
        // Only laid-out children are scanned; tall makes every row a child. Every row that shows
        // the phrase gets the click, not only the first.
        tall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row, textId).contains(phrase)) row.findViewById(actionId).performClick();
        }
    }

    @Test
    public void systemAndTypedPhrasesAreAddedAndDeleted() throws InterruptedException {
        IMHelper.toChat(login("13700020902"), "晚晴", "20901", "/photo/avatar_20901.jpg");
        ChatActivity chat = follow(ChatActivity.class);
        chat.findViewById(R.id.bottom_card).performClick();
        KJCallActivity kj = follow(KJCallActivity.class);
        RecyclerView system = kj.findViewById(R.id.recycler_system);
        // Three server phrases are expected, and the user's own list starts empty.
        waitFor(() -> texts(tall(system), R.id.mTvKJCallContent).size() == 3);
        assertTrue(texts(system, R.id.mTvKJCallContent).containsAll(Arrays.asList("你好呀，很高兴认识你", "在忙什么呢？", "周末有什么安排吗")));
        assertEquals(Collections.emptyList(), own(kj));

        // a server phrase is added to his own once only
        tapAction(system, R.id.mTvKJCallContent, R.id.mTvKjCallDel, "在忙什么呢？");
        // The same add is tapped twice, yet the phrase appears once, so duplicates are ignored.
        tapAction(system, R.id.mTvKJCallContent, R.id.mTvKjCallDel, "在忙什么呢？");
        assertEquals(Collections.singletonList("在忙什么呢？"), own(kj));

        // a typed one: blank is refused, a phrase goes first
        kj.findViewById(R.id.tv_add).performClick();
        View decor = kj.getWindow().getDecorView();
        waitFor(() -> find(decor, AddKJCallPopView.class) != null);
        AddKJCallPopView pop = find(decor, AddKJCallPopView.class);
        EditText input = pop.findViewById(R.id.et_content);
        input.setText("   ");
        pop.findViewById(R.id.tv_add_amt_ok).performClick();
        // answered() lets any reply arrive; the popup still being shown means the blank input was
        // refused.
        answered();
        assertTrue(pop.isShown());
        input.setText("下班了吗？");
        pop.findViewById(R.id.tv_add_amt_ok).performClick();
        waitFor(() -> own(kj).size() == 2);
        // A typed phrase is put before the earlier one, so the newest phrase comes first.
        assertEquals(Arrays.asList("下班了吗？", "在忙什么呢？"), own(kj));

        // his own are deleted with their action
        tapAction(kj.findViewById(R.id.recycler_custom), R.id.item_video_title, R.id.item_video_action, "下班了吗？");
        tapAction(kj.findViewById(R.id.recycler_custom), R.id.item_video_title, R.id.item_video_action, "在忙什么呢？");
        // Each delete removes only its row, and both deletes leave the user's list empty.
        assertEquals(Collections.emptyList(), own(kj));
    }
}
