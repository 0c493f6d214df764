/*
 * Drives the dynamic details screen end to end through the real UI, in two tests. Each test logs
 * in with openFromList, opens one dynamic, and polls the screen with waitFor until the server's
 * effect shows. The helpers comments, commentRow, send and text read and act on the comment list,
 * the input box and labels, and all of them need the details activity to be open and laid out. The
 * first test follows a like, a reply and its deletion, reopens the dynamic to check what was kept,
 * and then reports the author. The second test covers each refusal and a dynamic id the server
 * does not know.
 */
package com.velrilix.xunban.activity;

import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.row;
import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.rows;
import static com.velrilix.xunban.home.ui.HomeDynamicFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.view.DynamicMorePopView;
import com.velrilix.xunban.view.ReplayOperatePopView;
import com.velrilix.xunban.view.ReportReasonPopView;
import com.velrilix.xunban.view.TipPopView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A dynamic opened from the recommended list: likes, comments, replies, deleting a comment, reporting. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsActivityTest extends JobTest {


    /** Logs in, opens the dynamics tab and the dynamic with this text from the recommended list. */
    private DynamicDetailsActivity openFromList(String phone, String content) throws InterruptedException {
        MainActivity main = login(phone);
        tab(main, 1);
        // rows and row come from the home dynamics test, so the list is found the same way here;
        // row matches a row by its shown text, so the text must be unique in the recommended list.
        RecyclerView list = rows(main.findViewById(R.id.recyclerViewMain));
        tap(row(list, content));
        DynamicDetailsActivity details = follow(DynamicDetailsActivity.class);
        // The coordinator layout only becomes visible once the dynamic has loaded, so no comment
        // or like is read before that.
        waitFor(() -> details.findViewById(R.id.coordinator_layout).getVisibility() == View.VISIBLE);
        return details;
    }

    private static List<String> comments(DynamicDetailsActivity details) {
        // Collects the reply_content_tv text of every comment row currently laid out, so comments
        // scrolled off the list are not counted.
        return texts(details.findViewById(R.id.recComment), R.id.reply_content_tv);
    }

    private static View commentRow(DynamicDetailsActivity details, String text) {
        RecyclerView rv = details.findViewById(R.id.recComment);
        // Called only for its side effect of laying the screen out, so that the RecyclerView has
        // child rows to scan.
        screenTexts(details);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i), R.id.reply_content_tv).contains(text)) return rv.getChildAt(i);
        }
        // The failure message lists the comments that are visible, which shows why the lookup
        // missed.
        throw new AssertionError("no comment " + text + " in " + comments(details));
    }

    private static void send(DynamicDetailsActivity details, String text) throws InterruptedException {
        ((EditText) details.findViewById(R.id.edit_comment)).setText(text);
        // Sending only fills the box and taps the send label; the caller must wait for the list,
        // or for a toast, to see the result.
        tap(details.findViewById(R.id.tv_comment));
    }

    private static String text(DynamicDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /** Likes 小夏's dynamic, replies to her comment, deletes the reply again and reports her. */
    @Test
    public void likeReplyDeleteAndReport() throws InterruptedException {
        DynamicDetailsActivity details = openFromList("13700020301", "雨天适合听歌");
        View decor = details.getWindow().getDecorView();
        assertTrue(screenTexts(details).containsAll(Arrays.asList("小夏", "雨天适合听歌")));
        // The author's seeded comment arrives in a separate load, so the test waits for it before
        // tapping it as a reply target.
        waitFor(() -> comments(details).contains("欢迎留言"));

        String likes = text(details, R.id.tv_like);
        tap(details.findViewById(R.id.like_view));
        // The label reads 点赞 while the count is zero and a number otherwise. For example, 点赞 must
        // become "1" and "3" must become "4".
        waitFor(() -> text(details, R.id.tv_like).equals(String.valueOf(likes.equals("点赞") ? 1 : Integer.parseInt(likes) + 1)));

        tap(commentRow(details, "欢迎留言"));
        // Tapping a comment turns the input into a reply to that comment's author, as the hint
        // shows.
        assertEquals("回复 小夏 :", ((EditText) details.findViewById(R.id.edit_comment)).getHint().toString());
        send(details, "求歌单");
        waitFor(() -> comments(details).contains("回复@小夏: 求歌单"));
        // Replies go into review, yet the sender sees the reply at once; the toast confirms that
        // path was taken.
        assertEquals("你回复的评论审核中", ShadowToast.getTextOfLatestToast());

        // long press on my reply: delete, confirmed
        commentRow(details, "回复@小夏: 求歌单").performLongClick();
        // Each popup is attached to the decor view asynchronously, so the test polls before
        // looking up its buttons.
        waitFor(() -> find(decor, ReplayOperatePopView.class) != null);
        tap(find(decor, ReplayOperatePopView.class).findViewById(R.id.tv_delete));
        waitFor(() -> find(decor, TipPopView.class) != null);
        tap(find(decor, TipPopView.class).findViewById(R.id.textView3));
        waitFor(() -> !comments(details).contains("回复@小夏: 求歌单"));
        // kept: the dynamic opened again has her comment and my like, not my reply
        DynamicDetailsActivity again = open(DynamicDetailsActivity.class, new Intent(details, DynamicDetailsActivity.class).putExtra("dynamic_id", "4"));
        waitFor(() -> comments(again).contains("欢迎留言"));
        assertFalse(comments(again).contains("回复@小夏: 求歌单"));
        // The like survives the reopen, so it was stored on the server.
        assertTrue(((com.velrilix.xunban.view.likeview.LikeView) again.findViewById(R.id.like_view)).isChecked());

        tap(again.findViewById(R.id.iv_report));
        View decor2 = again.getWindow().getDecorView();
        waitFor(() -> find(decor2, DynamicMorePopView.class) != null);
        tap(find(decor2, DynamicMorePopView.class).findViewById(R.id.report1));
        waitFor(() -> find(decor2, ReportReasonPopView.class) != null);
        TextView reason = find(decor2, ReportReasonPopView.class).findViewById(R.id.tv_reason2);
        assertEquals("广告骚扰", reason.getText().toString());
        tap(reason);
        // getNextStartedActivity pops started intents in order, so the loop drains earlier starts,
        // such as the details screens, until it reaches the report screen.
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!ReportActivity.class.getName().equals(report.getComponent().getClassName())) {
            report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The report is of a user (type 2), and the userId shows it targets the dynamic's author,
        // not the viewer.
        assertEquals(2, report.getIntExtra("type", 0));
        assertEquals(20302, report.getIntExtra("userId", 0));
    }

    /** What the screen refuses: an empty or offending comment, a second like, a second comment before the author answers, a deleted dynamic. */
    @Test
    public void refusedCommentsLikesAndDeletedDynamic() throws InterruptedException {
        DynamicDetailsActivity details = openFromList("13700020301", "新年快乐");
        // A non-empty tv_com label is taken as the sign that the dynamic and its comment count
        // have loaded.
        waitFor(() -> details.findViewById(R.id.recComment) != null && text(details, R.id.tv_com).length() > 0);
        int before = comments(details).size();

        send(details, "   ");
        // A blank comment gets a toast and no comment is added; answered() lets pending work
        // settle before the latest toast is read.
        answered();
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        send(details, "一起去赌博吗");
        // The offending text is rejected after a round trip, so the toast is polled instead of
        // read at once.
        waitFor(() -> "您发布的评论中涉嫌违规的文字，请重新发布！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, comments(details).size());

        send(details, "新年快乐呀");
        waitFor(() -> comments(details).contains("新年快乐呀"));
        // After one comment, another try is refused until the author answers; tv_com is the second
        // comment entry point and gives this toast.
        tap(details.findViewById(R.id.tv_com));
        assertEquals("对方回复后才可以继续评论哦！", ShadowToast.getTextOfLatestToast());

        tap(details.findViewById(R.id.like_view));
        waitFor(() -> !text(details, R.id.tv_like).equals("点赞"));
        String likes = text(details, R.id.tv_like);
        tap(details.findViewById(R.id.like_view));
        // The second like is refused by the server, so the test waits for the answer before it
        // checks the toast and the unchanged count.
        answered();
        assertEquals("您之前已经点赞过该动态，不能再点赞了", ShadowToast.getTextOfLatestToast());
        assertEquals(likes, text(details, R.id.tv_like));

        // An id the server does not hold ("999") makes the screen show a toast and keep its
        // content hidden.
        DynamicDetailsActivity gone = open(DynamicDetailsActivity.class, new Intent(details, DynamicDetailsActivity.class).putExtra("dynamic_id", "999"));
        waitFor(() -> "该动态已经删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, gone.findViewById(R.id.coordinator_layout).getVisibility());
    }
}
