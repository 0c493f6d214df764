/*
 * Covers the guard feature. guardOptions goes from the main screen's tab to the follows list, then
 * to a woman's profile and its ll_confession entry, and returns the GuardPopView once its options
 * list has two rows laid out. One test buys the first option and finds her under 我的守护 with seven
 * days left. Another opens GuardListActivity directly from an intent, and the third, with a poorer
 * account, sees the wallet open instead.
 */
package com.velrilix.xunban.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.AttentionActivity;
import com.velrilix.xunban.activity.GuardListActivity;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.MyCoinActivity;
import com.velrilix.xunban.activity.MyGuardActivity;
import com.velrilix.xunban.home.ui.UserDetailsActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Guarding a woman from her profile (GuardPopView's options, user/…/openGuard) and my guard relations (Mine → 我的守护). */
@RunWith(RobolectricTestRunner.class)
public class GuardPopViewTest extends JobTest {

    /** Opens 若溪 (intimacy of 10 or more with both men, the only one 20203 follows) from my follows, and her guard options. */
    private GuardPopView guardOptions(MainActivity main, boolean firstRow) throws InterruptedException {
        tab(main, 3);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_attention).performClick();
        AttentionActivity follows = follow(AttentionActivity.class);
        RecyclerView list = follows.findViewById(R.id.recyclerView);
        // (20203 may have given her a remark name)
        waitFor(() -> !screenTexts(follows).isEmpty() && (firstRow ? list.getChildCount() > 0 : screenTexts(follows).contains("若溪")));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (firstRow ? i == 0 : texts(list.getChildAt(i), R.id.tvName).contains("若溪")) list.getChildAt(i).performClick();
        }
        UserDetailsActivity details = follow(UserDetailsActivity.class);
        // Waits for the profile's name to be filled in before tapping, so that the profile data
        // has loaded.
        waitFor(() -> !texts(details.getWindow().getDecorView(), R.id.tv_user_name).isEmpty());
        answered();
        details.findViewById(R.id.ll_confession).performClick();
        waitFor(() -> find(details.getWindow().getDecorView(), GuardPopView.class) != null);
        GuardPopView pop = find(details.getWindow().getDecorView(), GuardPopView.class);
        // Exactly two options must be laid out; the tests click child 0.
        waitFor(() -> ((RecyclerView) pop.findViewById(R.id.guard_options_rc)).getChildCount() == 2);
        return pop;
    }

    @Test
    public void guardIsOpenedAndListedInMyGuards() throws InterruptedException {
        MainActivity main = login("13700020201");
        GuardPopView pop = guardOptions(main, false);
        ((RecyclerView) pop.findViewById(R.id.guard_options_rc)).getChildAt(0).performClick();
        answered();

        // Waits past the one-second tap guard before the next tap on the main screen.
        Thread.sleep(1100);
        // The main activity is still alive under the opened screens, so its 我的守护 entry is clicked
        // directly.
        main.findViewById(R.id.layout_guard).performClick();
        MyGuardActivity guards = follow(MyGuardActivity.class);
        waitFor(() -> screenTexts(guards).contains("若溪"));
        // One purchase of the first option leaves seven days of guarding.
        assertTrue(screenTexts(guards).contains("本次还可以守护7天"));
    }

    /** Her guardian ranking (GuardListActivity, which nothing opens): a row for each man with intimacy with her. */
    @Test
    public void guardianRankingListsHerGuardians() throws InterruptedException {
        login("13700020201");
        // The activity is started from an intent built here, with extras userId 20202 and
        // typeGuard 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuardListActivity.class);
        intent.putExtra("userId", 20202);
        intent.putExtra("typeGuard", 1);
        GuardListActivity ranking = open(GuardListActivity.class, intent);
        RecyclerView rows = ranking.findViewById(R.id.content_rv);
        // (子航, 20203, may have been renamed by his profile test)
        waitFor(() -> rows.getChildCount() == 2 && texts(rows, R.id.tv_name).contains("明远"));
        // The first row's intimacy value ends with ℃.
        assertTrue(texts(rows, R.id.tv_weidu_value).get(0).endsWith("℃"));
    }

    /** 100 coins do not buy a 520-coin guard: the wallet opens instead. */
    @Test
    public void tooFewCoinsOpenTheWallet() throws InterruptedException {
        MainActivity main = login("13700020203");
        GuardPopView pop = guardOptions(main, true);
        ((RecyclerView) pop.findViewById(R.id.guard_options_rc)).getChildAt(0).performClick();
        // The click's started intent is taken directly and must target MyCoinActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCoinActivity.class.getName(), next.getComponent().getClassName());
    }
}
