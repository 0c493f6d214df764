/*
 * Logs in as a man and as a woman and checks what the main screen shows each of them. For the man,
 * the screen shows the tab titles while the audit switch is off, the first home-list names, the
 * banner's player count and the sign-in reward popup. For the woman, it shows men in the list and
 * the earnings notice instead of the sign-in popup. tabTitles reads the tab strip, and homeNames
 * waits for the user list to fill and then reads it.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.view.EarningsUpPopView;
import com.velrilix.xunban.view.SignInPopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen after an SMS login against the backend stand-in (started by app.TestLBApplication). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends JobTest {

    private static List<String> tabTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        // The tab strip is taken as the first child of contentPagerLayout.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.contentPagerLayout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // A tab is either a bare TextView or a layout holding a tab_name label; both forms are
            // read.
            titles.add(((TextView) (tab instanceof TextView ? tab : tab.findViewById(R.id.tab_name))).getText().toString());
        }
        return titles;
    }

    /** The home list's names once the stand-in's users have arrived (laid out tall: a header may fill the screen). */
    private static List<String> homeNames(MainActivity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.rv_user_list);
        // The list is laid out tall before reading, since a header may otherwise push the name
        // rows off screen.
        waitFor(() -> !texts(tall(list), R.id.tv_name).isEmpty());
        return texts(list, R.id.tv_name);
    }

    /** A man (sex 1), audit off: four tabs, women in the home list, and today's sign-in reward. */
    @Test
    public void manSeesTabsHomeListAndSignInReward() throws InterruptedException {
        MainActivity main = login("13900000005");
        View decor = main.getWindow().getDecorView();

        // The audit switch is false, and that is what makes the four tabs, including the dynamics
        // tab, show.
        assertEquals(false, UserManager.get().getAuditSwitch());
        // R.string.main_bottom_tab_main/kxq/chat/my: the dynamics tab shows while the audit switch is off
        assertEquals(Arrays.asList("首页", "开心圈", "消息", "我的"), tabTitles(main));
        assertEquals(Arrays.asList("小雨", "晴天"), homeNames(main).subList(0, 2));
        View banner = main.findViewById(R.id.banner);
        // The banner must show a live count such as "12人正在玩", that is digits followed by that
        // text.
        waitFor(() -> texts(banner, R.id.tv_content).stream().anyMatch(t -> t.matches("\\d+人正在玩")));

        waitFor(() -> find(decor, SignInPopView.class) != null);
        SignInPopView signIn = find(decor, SignInPopView.class);
        assertEquals("签到成功", texts(signIn, R.id.tvDay).get(0));
        // The popup shows today's single reward and a count of 2, as the server sends for this
        // user.
        assertEquals("5金币", texts(signIn, R.id.tvSingleReward).get(0));
        assertEquals("2", texts(signIn, R.id.tvNumber).get(0));
    }

    /** A woman (sex 0) gets no sign-in popup but the earnings notice; her home list shows men. */
    @Test
    public void womanGetsEarningsNoticeNotSignIn() throws InterruptedException {
        MainActivity main = login("13800000002");
        View decor = main.getWindow().getDecorView();

        assertEquals(Arrays.asList("阿杰", "老王"), homeNames(main).subList(0, 2));
        waitFor(() -> find(decor, EarningsUpPopView.class) != null);
        assertEquals("本周收益提升", texts(find(decor, EarningsUpPopView.class), R.id.tv_title).get(0));
        // The earnings notice has already appeared, so the missing sign-in popup is not a timing
        // gap.
        assertNull(find(decor, SignInPopView.class));
    }
}
