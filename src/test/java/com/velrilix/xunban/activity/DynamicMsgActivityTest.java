/*
 * Checks that a like and a comment on someone's dynamic become notices for the author. One user
 * likes and comments through the details screen. Then the session is cleared and the author logs
 * in on the same device. The author opens the notices list from the dynamics tab and taps a
 * notice, which must open the dynamic it refers to.
 */
package com.velrilix.xunban.activity;

import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.row;
import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.rows;
import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notices of likes and comments on my dynamics, from the dynamics tab (IM messages of the system account). */
@RunWith(RobolectricTestRunner.class)
public class DynamicMsgActivityTest extends JobTest {


    @Test
    public void likeAndCommentReachTheAuthor() throws InterruptedException {
        // 林溪 likes and comments 小夏's dynamic
        MainActivity main = login("13700020301");
        tab(main, 1);
        tap(row(rows(main.findViewById(R.id.recyclerViewMain)), "第一次做蛋糕"));
        DynamicDetailsActivity details = follow(DynamicDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.coordinator_layout).getVisibility() == View.VISIBLE);
        // The like is sent before the comment, so the comment is the newer of the two notices and
        // is listed first.
        tap(details.findViewById(R.id.like_view));
        ((EditText) details.findViewById(R.id.edit_comment)).setText("看起来好好吃");
        tap(details.findViewById(R.id.tv_comment));
        waitFor(() -> texts(details.findViewById(R.id.recComment), R.id.reply_content_tv).contains("看起来好好吃"));

        // 小夏 (on this phone, once 林溪's session is gone) opens her notices on the dynamics tab
        UserManager.get().cleanUser();
        MainActivity hers = login("13700020302");
        tab(hers, 1);
        tap(hers.findViewById(R.id.iv_dynamic_msg));
        DynamicMsgActivity notices = follow(DynamicMsgActivity.class);
        RecyclerView list = rows(notices.findViewById(R.id.rec_dynamic));
        // The notices arrive asynchronously, so the test waits for at least two items before it
        // reads any rows.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        View comment = rows(list).getChildAt(0);
        // Only the leading texts of each row are compared (name, action, comment text), so later
        // texts in the row, such as a time, do not affect the result.
        assertEquals(Arrays.asList("林溪", "评论了你", "看起来好好吃"), texts(comment, 0).subList(0, 3));
        assertEquals(Arrays.asList("林溪", "点赞了你"), texts(rows(list).getChildAt(1), 0).subList(0, 2));

        // the notice opens the dynamic it is about
        tap(comment);
        DynamicDetailsActivity opened = follow(DynamicDetailsActivity.class);
        waitFor(() -> texts(opened.findViewById(R.id.recComment), R.id.reply_content_tv).contains("看起来好好吃"));
        assertTrue(screenTexts(opened).contains("第一次做蛋糕"));
    }
}
