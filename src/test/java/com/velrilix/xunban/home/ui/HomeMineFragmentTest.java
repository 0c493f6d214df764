/*
 * Checks that the Mine tab shows the logged-in man's ID, coin balance and nickname, and that
 * tapping his user area opens his own profile page showing the same name.
 */
package com.velrilix.xunban.home.ui;

import static org.junit.Assert.assertTrue;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.MyUserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab (tab 3 of the main screen) of a man (20201) and my own profile page it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest extends JobTest {

    @Test
    public void mineTabShowsMeAndOpensMyProfile() throws InterruptedException {
        MainActivity main = login("13700020201");
        tab(main, 3);
        // The balance is matched by pattern, digits with an optional decimal part, so any amount
        // passes and only the format is checked; for example, 金币：100 and 金币：99.5 both match.
        waitFor(() -> screenTexts(main).contains("ID:20201") && screenTexts(main).stream().anyMatch(t -> t.matches("金币：\\d+(\\.\\d+)?")));
        assertTrue(screenTexts(main).contains("明远"));

        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_user).performClick();
        MyUserDetailActivity mine = follow(MyUserDetailActivity.class);
        // The profile name is waited for because the page fills it in after it opens.
        waitFor(() -> texts(mine.getWindow().getDecorView(), R.id.tv_user_name).contains("明远"));
    }
}
