/*
 * Drives a woman's account through the messages tab. Tapping the match header first raises a
 * greeting-setup popup instead of the unreplied list. A text greeting is then added on the text
 * greeting screen, where a too-short greeting is refused. Only after the popup is closed does the
 * same header open the unreplied list. tapMatchHeader walks the view tree to find and click the
 * header, and the list and popup views found at the start are reused in the later steps.
 */
package com.velrilix.xunban.chat.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.call.ui.TextCallActivity;
import com.velrilix.xunban.view.TextCallPopView;
import com.velrilix.xunban.view.task.AidCallPopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A woman (七七, 20411, one photo greeting) opens the unreplied messages from the messages tab's
 * "缘分推荐" header; she must set up her greetings first (AidCallPopView → TextCallActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UnReplyMessageActivityTest extends JobTest {

    /** Taps the conversation list's "缘分推荐" header (layout_conversation_header). */
    private static void tapMatchHeader(View v) {
        // Matches a title view by both id and exact text, then clicks the view two levels up
        // rather than the title itself. The walk does not stop after a match, so every matching
        // title in the tree is clicked.
        if (v instanceof android.widget.TextView && v.getId() == R.id.textTitle && "缘分推荐".equals(((android.widget.TextView) v).getText().toString())) {
            ((View) v.getParent().getParent()).performClick();
        }
        // The loop condition fails at once for a view that is not a ViewGroup, which is what ends
        // the recursion.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            tapMatchHeader(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    @Test
    public void greetingSetUpComesBeforeTheUnrepliedList() throws InterruptedException {
        MainActivity main = login("13700020411");
        View decor = main.getWindow().getDecorView();
        tab(main, 2);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> texts(list, R.id.textTitle).contains("缘分推荐"));
        tapMatchHeader(list);
        // No text greeting exists yet, so this first tap is expected to raise the setup popup and
        // not open the unreplied list.
        waitFor(() -> find(decor, AidCallPopView.class) != null);
        AidCallPopView aid = find(decor, AidCallPopView.class);
        RecyclerView rows = aid.findViewById(R.id.recycler_view);
        // The text greeting counter starts at zero of three, and the row carrying that label holds
        // the button that leads to the text greeting screen.
        waitFor(() -> screenTexts(main).contains("文字招呼（0/3）"));

        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i), R.id.tv_user_name).contains("文字招呼（0/3）")) rows.getChildAt(i).findViewById(R.id.tv_btn).performClick();
        }
        // follow is given the activity class that the row's button is expected to start.
        TextCallActivity text = follow(TextCallActivity.class);
        text.findViewById(R.id.btn_add).performClick();
        View textDecor = text.getWindow().getDecorView();
        waitFor(() -> find(textDecor, TextCallPopView.class) != null);
        TextCallPopView pop = find(textDecor, TextCallPopView.class);
        EditText input = pop.findViewById(R.id.input_view);
        // too short: refused before anything is saved
        input.setText("你好");
        Thread.sleep(1000);   // a user's taps are not double taps (FastClickUtils)
        pop.findViewById(R.id.button).performClick();
        RecyclerView saved = text.findViewById(R.id.recycler);
        answered();
        // The popup must still be shown and the saved list must not contain the too-short text, so
        // the refusal happened before anything was stored.
        assertTrue(pop.isShown() && screenTexts(text) != null && !texts(saved, R.id.call_rule).contains("你好"));
        input.setText("你好，认识一下吧");
        Thread.sleep(1000);
        pop.findViewById(R.id.button).performClick();
        // The popup disappearing is the only sign here that the longer greeting was accepted.
        waitFor(() -> find(textDecor, TextCallPopView.class) == null);   // saved (for review)

        // back on the main screen the popup counts it; closed, the header opens the unreplied list
        opened.get(opened.size() - 1).pause().stop().destroy();
        waitFor(() -> screenTexts(main).containsAll(java.util.Arrays.asList("文字招呼（1/3）", "图片招呼（1/3）")));
        aid.findViewById(R.id.iv_close).performClick();
        waitFor(() -> find(decor, AidCallPopView.class) == null);
        // With a text greeting now set and the popup closed, the same header tap is expected to
        // start the unreplied list directly.
        tapMatchHeader(list);
        assertTrue(follow(UnReplyMessageActivity.class).findViewById(R.id.recyclerView).isShown());
    }
}
