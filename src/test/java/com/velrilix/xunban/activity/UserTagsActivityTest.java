/*
 * Drives the tag picker end to end under Robolectric. It logs in, opens the Mine tab, goes from
 * the profile page to the detail editor, then to the tag screen, and picks three tags. The
 * picker's result is handed back to the editor by hand, and then the test saves and reopens the
 * editor to check that the tags were kept. editScreen runs twice, and each time it waits for the
 * profile name to load before tapping settings. pick relies on the group rows already being laid
 * out as children of the list.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** My tags (my profile → edit → 个人标签): hobbies and personality picked, saved with my details and shown again. */
@RunWith(RobolectricTestRunner.class)
public class UserTagsActivityTest extends JobTest {

    private UpdateUserDetailActivity editScreen(MainActivity main) throws InterruptedException {
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_user).performClick();
        MyUserDetailActivity mine = follow(MyUserDetailActivity.class);
        // Waits for the profile to show the user's name, so the page is populated before its
        // settings icon is tapped.
        waitFor(() -> texts(mine.getWindow().getDecorView(), R.id.tv_user_name).contains("青禾"));
        // The second hop, from the profile page to settings, also needs the one-second gap after
        // the previous tap.
        Thread.sleep(1100);
        mine.findViewById(R.id.iv_setting).performClick();
        return follow(UpdateUserDetailActivity.class);
    }

    /** Taps the tag at this place of a group's row. */
    private static void pick(RecyclerView groups, int group, int tag) {
        // Each group row keeps its tags in a flow layout, so that layout's children are the tags
        // in display order. getChildAt(group) only returns rows that are currently attached to the
        // list.
        ViewGroup tags = groups.getChildAt(group).findViewById(R.id.forum_type_flowlayout);
        tags.getChildAt(tag).performClick();
    }

    @Test
    public void chosenTagsAreSavedAndShown() throws InterruptedException {
        MainActivity main = login("13700020803");
        tab(main, 3);
        UpdateUserDetailActivity edit = editScreen(main);
        edit.findViewById(R.id.ll_hobby).performClick();
        ShadowActivity shadow = shadowOf(edit);
        // The request is peeked before following it, so its intent can later be paired with the
        // tag screen's result code and data.
        ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
        UserTagsActivity tags = follow(UserTagsActivity.class);

        // the groups of config/userInfoConfig: hobbies, then personality
        RecyclerView groups = tags.findViewById(R.id.rvUserTags);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        tall(groups);
        assertEquals("兴趣爱好", texts(groups.getChildAt(0), R.id.tv_tag_name).get(0));
        assertEquals("性格", texts(groups.getChildAt(1), R.id.tv_tag_name).get(0));
        pick(groups, 0, 0);
        pick(groups, 0, 2);
        pick(groups, 1, 1);
        // The counter sums picks over both groups: 2 hobbies plus 1 personality trait gives 3.
        assertEquals("3/10", ((TextView) tags.findViewById(R.id.tv_selected_count)).getText().toString());
        tags.findViewById(R.id.tv_save).performClick();
        // Robolectric does not deliver activity results by itself. The tag screen's result code
        // and intent are therefore fed to the edit screen, which writes the chosen tags into its
        // label.
        shadow.receiveResult(request.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // Tags come back comma-joined, in the order they were picked.
        assertEquals("旅行,美食,开朗", ((TextView) edit.findViewById(R.id.tv_tag)).getText().toString());

        // saved with the details (user/updateUserDetailInfo): the edit screen opened again shows them
        answered();   // ButterKnife takes one click per turn of the main looper
        edit.findViewById(R.id.tv_save).performClick();
        // Waiting for the edit screen to finish means the save has gone through before the second
        // visit reads the stored details.
        waitFor(edit::isFinishing);
        UpdateUserDetailActivity again = editScreen(main);
        // The fresh edit screen loads the user's details asynchronously, so its tag text is polled
        // instead of read once.
        waitFor(() -> texts(again.getWindow().getDecorView(), R.id.tv_tag).contains("旅行,美食,开朗"));
    }
}
