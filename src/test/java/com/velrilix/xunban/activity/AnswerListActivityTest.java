/*
 * Drives the profile answer flow end to end under Robolectric. It logs in, opens the tab at index
 * 3 and the own-profile screen, and taps the header inside the first row of the profile's answers
 * list to reach the question list. It then answers one question through the dialog and waits for
 * the profile to show the answer. The profile activity stays open throughout, so its list is the
 * one checked after the dialog is submitted.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.view.AnswerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exclusive interview: from my profile's "add answer" header to the questions, answering one, shown on my profile. */
@RunWith(RobolectricTestRunner.class)
public class AnswerListActivityTest extends JobTest {

    @Test
    public void answerIsSavedAndShownOnMyProfile() throws InterruptedException {
        MainActivity main = login("13700020201");
        tab(main, 3);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_user).performClick();
        MyUserDetailActivity mine = follow(MyUserDetailActivity.class);
        RecyclerView answers = mine.findViewById(R.id.recycler_problem);
        // Both parts must hold before clicking: the first child has to exist, because its own
        // child 0, the header, is tapped next.
        waitFor(() -> screenTexts(mine) != null && answers.getChildCount() > 0);
        ((android.view.ViewGroup) answers.getChildAt(0)).getChildAt(0).performClick();   // the header, in its container
        AnswerListActivity questions = follow(AnswerListActivity.class);
        RecyclerView list = questions.findViewById(R.id.recycler_answer);
        waitFor(() -> screenTexts(questions).contains("你最喜欢的一部电影是？"));

        // The row is found by its question title rather than by position, so the choice button
        // tapped belongs to that question whatever order the list comes in.
        int row = texts(list, R.id.basics_list_title).indexOf("你最喜欢的一部电影是？");
        list.getChildAt(row).findViewById(R.id.answer_list_choice_tv).performClick();
        answered();
        AnswerDialog dialog = find(questions.getWindow().getDecorView(), AnswerDialog.class);
        ((EditText) dialog.findViewById(R.id.et_content)).setText("星际穿越");
        dialog.findViewById(R.id.bt_submit).performClick();

        // my profile reloads its answers
        waitFor(() -> screenTexts(mine).contains("星际穿越"));
        assertTrue(texts(answers, 0).contains("你最喜欢的一部电影是？"));
    }
}
