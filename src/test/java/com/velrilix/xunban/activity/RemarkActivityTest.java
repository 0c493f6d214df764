/*
 * Sets a remark name for a followed user through the menu on her profile, and checks that the
 * follows list then shows the remark in place of her nickname. follows opens the list from the
 * Mine tab and waits until its RecyclerView has rows with text. It is called twice: before the
 * remark, and again after RemarkActivity finishes, on a newly started list.
 */
package com.velrilix.xunban.activity;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.home.ui.UserDetailsActivity;
import com.velrilix.xunban.view.ReportPopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A remark name for a user (her profile's menu → 备注), shown in my follows instead of her nickname. */
@RunWith(RobolectricTestRunner.class)
public class RemarkActivityTest extends JobTest {

    private AttentionActivity follows(MainActivity main) throws InterruptedException {
        // The sleep exceeds the one-second tap debounce so the click on the follows row is not
        // ignored, including right after the earlier save.
        Thread.sleep(1100);
        main.findViewById(R.id.layout_attention).performClick();
        AttentionActivity follows = follow(AttentionActivity.class);
        // Both rows and visible text are required before the list is used.
        waitFor(() -> ((RecyclerView) follows.findViewById(R.id.recyclerView)).getChildCount() > 0 && !screenTexts(follows).isEmpty());
        return follows;
    }

    @Test
    public void remarkReplacesNickname() throws InterruptedException {
        MainActivity main = login("13700020203");
        tab(main, 3);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        AttentionActivity follows = follows(main);
        waitFor(() -> screenTexts(follows).contains("若溪"));
        ((RecyclerView) follows.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        UserDetailsActivity details = follow(UserDetailsActivity.class);
        waitFor(() -> texts(details.getWindow().getDecorView(), R.id.tv_user_name).contains("若溪"));

        details.findViewById(R.id.iv_report).performClick();
        // The menu is a popup view found in the window's decor tree, so the test waits for it to
        // appear before reaching its remark item.
        waitFor(() -> find(details.getWindow().getDecorView(), ReportPopView.class) != null);
        find(details.getWindow().getDecorView(), ReportPopView.class).findViewById(R.id.tv_remark).performClick();
        RemarkActivity remark = follow(RemarkActivity.class);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("小溪");
        remark.findViewById(R.id.tv_save).performClick();
        // The remark screen finishing is taken as the save being done; only then is the list
        // reopened.
        waitFor(remark::isFinishing);

        AttentionActivity again = follows(main);
        waitFor(() -> screenTexts(again).contains("小溪"));
    }
}
