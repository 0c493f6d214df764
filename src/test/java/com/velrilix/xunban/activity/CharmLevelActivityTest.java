/*
 * Opens the own profile from the tab at index 3 and waits for its level text. It then opens the
 * level screen from the wealth row and checks the screen's texts and that the level field reads 2.
 * The second one-second pause keeps the wealth-row tap from being ignored so soon after the
 * profile click.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertTrue;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My levels (my profile's level row → CharmLevelActivity): a man sees his wealth, 3000 coins spent is level 2, 富豪. */
@RunWith(RobolectricTestRunner.class)
public class CharmLevelActivityTest extends JobTest {

    @Test
    public void levelOfMyProfile() throws InterruptedException {
        MainActivity main = login("13700020201");
        tab(main, 3);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_user).performClick();
        MyUserDetailActivity mine = follow(MyUserDetailActivity.class);
        waitFor(() -> screenTexts(mine).contains("lv.1 萌新"));
        Thread.sleep(1100);
        mine.findViewById(R.id.cl_wealth_level).performClick();
        CharmLevelActivity level = follow(CharmLevelActivity.class);
        waitFor(() -> screenTexts(level).contains("我的财富值"));
        assertTrue(screenTexts(level).contains("富豪"));
        assertTrue(texts(level.getWindow().getDecorView(), R.id.tv_charm_level).contains("2"));
    }
}
