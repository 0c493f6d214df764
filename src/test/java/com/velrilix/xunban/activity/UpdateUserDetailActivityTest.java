/*
 * Edits a profile's nickname and declaration and checks where each shows afterwards. From the Mine
 * tab it opens the user's profile, then the editor. The nickname goes through EditActivity and is
 * saved there, while DeclarationActivity hands its text back as a result that
 * UpdateUserDetailActivity saves with the other details. The 1100 ms sleeps keep taps outside the
 * one-second debounce. Finally the main activity is paused and resumed so the Mine tab shows the
 * new name, and a new profile screen must show both values.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Editing my profile (my profile → edit): nickname, then the declaration saved with the details; my profile shows both, the Mine tab the name. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserDetailActivityTest extends JobTest {

    @Test
    public void nicknameAndDeclarationAreSaved() throws InterruptedException {
        MainActivity main = login("13700020203");
        tab(main, 3);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_user).performClick();
        MyUserDetailActivity mine = follow(MyUserDetailActivity.class);
        waitFor(() -> texts(mine.getWindow().getDecorView(), R.id.tv_user_name).contains("子航"));
        Thread.sleep(1100);   // the profile ignores taps within a second of the last
        mine.findViewById(R.id.iv_setting).performClick();
        UpdateUserDetailActivity edit = follow(UpdateUserDetailActivity.class);

        // nickname: an empty one is refused on the spot, a new one saved at once
        edit.findViewById(R.id.layout_name).performClick();
        EditActivity name = follow(EditActivity.class);
        EditText input = name.findViewById(R.id.edit_suggestion);
        input.setText("  ");
        name.findViewById(R.id.tv_save).performClick();
        answered();
        // A nickname of two spaces is refused: after answered() the edit screen is still open.
        assertFalse(name.isFinishing());
        input.setText("航航");
        name.findViewById(R.id.tv_save).performClick();
        waitFor(() -> name.isFinishing());
        waitFor(() -> texts(edit.getWindow().getDecorView(), R.id.tv_nickname).contains("航航"));

        // declaration: written on its screen, kept with the details on save
        edit.findViewById(R.id.layout_monolog).performClick();
        ShadowActivity shadow = shadowOf(edit);
        // The request is peeked before follow so the same intent can route the declaration's
        // result back.
        ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
        DeclarationActivity declaration = follow(DeclarationActivity.class);
        ((EditText) declaration.findViewById(R.id.et_content)).setText("喜欢骑行和露营");
        declaration.findViewById(R.id.tv_save).performClick();
        waitFor(() -> declaration.isFinishing());
        // Robolectric does not pass a finishing activity's result to its caller, so the
        // declaration's result intent is handed to the editor by hand.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, shadowOf(declaration).getResultIntent());
        // Saving the editor sends the declaration together with the other details.
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(() -> edit.isFinishing());

        // kept: back on the main screen the Mine tab shows the new name, my profile opened again from it both
        opened.stream().filter(c -> c.get() == main).findFirst().get().pause().resume();
        waitFor(() -> texts(main.getWindow().getDecorView(), R.id.tv_nickname).contains("航航"));
        // Again clears the one-second debounce before the tap on the profile row.
        Thread.sleep(1100);
        main.findViewById(R.id.layout_user).performClick();
        MyUserDetailActivity again = follow(MyUserDetailActivity.class);
        waitFor(() -> texts(again.getWindow().getDecorView(), R.id.tv_user_name).contains("航航"));
        // The declaration has no asserted id, so it is looked for among all texts on the screen.
        waitFor(() -> screenTexts(again).contains("喜欢骑行和露营"));
    }
}
