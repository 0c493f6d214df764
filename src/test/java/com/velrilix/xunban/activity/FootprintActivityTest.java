/*
 * Opens the footprints screen from the "喜欢我的人" header in the message tab's conversation list and
 * checks its three pages. The first page shows viewers with a new-viewer badge, the second shows
 * whom the user viewed, and the third shows followers. likeHeader finds the header by its title
 * text, and names switches the pager page and lays out that page's list before reading names. A
 * second visit checks that the badge clears once the new visit has been seen.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Footprints of a man with his own avatar (远舟, 20700), opened from the messages tab's "喜欢我的人"
 * header: who viewed me (晚晴, then 知夏, who is new), whom I viewed, who follows me.
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintActivityTest extends JobTest {

    /** The "喜欢我的人" header of the conversation list (layout_conversation_header). */
    private static View likeHeader(View v) {
        // The header is recognised by a textTitle TextView with that exact text; its grandparent
        // is taken as the clickable header view.
        if (v instanceof TextView && v.getId() == R.id.textTitle && "喜欢我的人".equals(((TextView) v).getText().toString())) {
            return (View) v.getParent().getParent();
        }
        // The search is depth first over ViewGroups, and non-group views end the loop at once;
        // null means no such header is laid out.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View h = likeHeader(((android.view.ViewGroup) v).getChildAt(i));
            if (h != null) return h;
        }
        return null;
    }

    /** The names a page of the footprints shows (each page's list has its own id), laid out tall. */
    private static List<String> names(FootprintActivity a, int page, int list, int name) {
        ViewPager pager = a.findViewById(R.id.mContentVp);
        // The page is switched without animation, so its list can be measured right away; each
        // page's RecyclerView has a different id, which the caller passes.
        pager.setCurrentItem(page, false);
        screenTexts(a);
        return texts(tall(pager.findViewById(list)), name);
    }

    private FootprintActivity openFootprints(RecyclerView conversations) throws InterruptedException {
        // Without the pause, the header tap could fall within the app's one-second guard and be
        // dropped.
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        likeHeader(conversations).performClick();
        return follow(FootprintActivity.class);
    }

    @Test
    public void viewersViewedAndFollowersAreListed() throws InterruptedException {
        MainActivity main = login("13700020700");
        tab(main, 2);
        RecyclerView conversations = main.findViewById(R.id.recyclerview);
        waitFor(() -> texts(conversations, R.id.textHint).contains("知夏 偷偷看了你~"));
        // answered() waits until the profile data has loaded, because the header needs it before a
        // tap opens the footprints screen.
        answered();   // my profile (needed by the header) has loaded

        FootprintActivity foot = openFootprints(conversations);
        waitFor(() -> names(foot, 0, R.id.mRV_seen, R.id.tv_name).size() == 2);
        // Viewers are listed newest first, so the new visitor comes before the earlier one.
        assertEquals(Arrays.asList("知夏", "晚晴"), names(foot, 0, R.id.mRV_seen, R.id.tv_name));
        TextView badge = foot.findViewById(R.id.tabPagerLayout).findViewById(R.id.tab_badge_text);
        // The badge counts unseen visits, so one new viewer shows "1".
        assertEquals("1", badge.getText().toString());
        assertTrue(badge.isShown());
        waitFor(() -> names(foot, 1, R.id.rv_mine, R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList("知夏", "晚晴"), names(foot, 1, R.id.rv_mine, R.id.tv_name));
        waitFor(() -> names(foot, 2, R.id.recycler, R.id.item_tv_nickName).containsAll(Arrays.asList("晚晴", "知夏")));
        // The first screen is closed, so opening it again shows the state left after the visit was
        // seen.
        foot.finish();

        // 知夏's visit has been seen: the next visit shows no new one
        FootprintActivity again = openFootprints(conversations);
        waitFor(() -> names(again, 0, R.id.mRV_seen, R.id.tv_name).size() == 2);
        answered();
        // After the second load has answered, the badge is hidden, which proves the server marked
        // the visit seen during the first opening.
        assertFalse(again.findViewById(R.id.tabPagerLayout).findViewById(R.id.tab_badge_text).isShown());
    }
}
