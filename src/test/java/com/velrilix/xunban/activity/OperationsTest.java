/*
 * Covers three flows: the daily operations popup, the message tab's banners and the app update
 * prompt. startedUrl waits for the next started activity and checks that it is the untitled web
 * screen, then returns its url extra. The update tests publish a newer version on the server first
 * and restore version 1 in finally, so later tests see no update. Order matters: the update prompt
 * takes the place of the day's popup, which shows once the prompt is handled.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.banner.MZBannerView;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.ui.MessageTabFragment;
import com.velrilix.xunban.utils.CacheCleaner;
import com.velrilix.xunban.view.ShowOperationClearPopview;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The day's operations popup, the message tab's banners, and the app update. */
@RunWith(RobolectricTestRunner.class)
public class OperationsTest extends JobTest {

    /**
     * The backend address from the system property; the expected page URLs are built from it, so
     * it must end with a slash.
     */
    private static final String BACKEND = System.getProperty("xunban.backend");

    private static String startedUrl() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found; once it is set, the ||
        // stops further polling.
        Intent[] next = {null};
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NoTitleWebActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0].getStringExtra("url");
    }

    /** The operations popup shows once a day and opens its page; the message tab's banners open theirs. */
    @Test
    public void dailyOperationsPopupAndBanners() throws InterruptedException {
        MainActivity main = login("13700020104");
        waitFor(() -> find(main.getWindow().getDecorView(), ShowOperationClearPopview.class) != null);
        ShowOperationClearPopview popup = find(main.getWindow().getDecorView(), ShowOperationClearPopview.class);
        // Earlier starts are cleared, so startedUrl returns the activity started by this tap and
        // not one from login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // a moment passes before the tap (the link ignores taps within a second of the last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        popup.findViewById(R.id.tv_agreement).performClick();
        assertEquals(BACKEND + "common/operation/welcome.html", startedUrl());
        popup.findViewById(R.id.iv_close).performClick();

        tab(main, 2);
        // The banner is looked up in the message tab's fragment, because another banner id is also
        // present in the activity.
        MZBannerView banner = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessageTabFragment)
                .findFirst().get().getView().findViewById(R.id.banner);
        waitFor(() -> banner.getViewPager().getChildCount() > 0);
        banner.getViewPager().getChildAt(0).performClick();
        String url = startedUrl();
        // Dots in the backend are escaped, so each one matches only a literal dot. Either the
        // invite or the ranking page may be first, and both must carry the user's id and pass
        // token.
        assertTrue(url, url.matches(BACKEND.replace(".", "\\.") + "common/(invite/invite|ranking/ranking)\\.html\\?userId="
                + UserManager.get().getId() + "&passToken=" + UserManager.get().getPassToken()));

        // opened again the same day, the main screen shows no operations popup
        MainActivity again = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        answered();
        // Two answered() calls let the startup requests settle, so a missing popup is not merely a
        // popup that has not arrived yet.
        answered();
        assertNull(find(again.getWindow().getDecorView(), ShowOperationClearPopview.class));
    }

    /** A newer release on the server is offered at start, downloaded from it, and the day's popup follows. */
    @Test
    public void newVersionOfferedAndDownloaded() throws Exception {
        // The server now offers version 2 (1.1.0); finally puts version 1 back even if an
        // assertion fails.
        server.Ops.publishVersion(2, "1.1.0", "新增语音速配", false);
        try {
            MainActivity main = login("13700020105");
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update_dialog") != null);
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update_dialog");
            View prompt = dialog.getDialog().getWindow().getDecorView();
            List<String> shown = texts(prompt, 0);
            assertTrue(shown.toString(), shown.containsAll(List.of("是否升级到1.1.0版本？", "新增语音速配", "升级", "忽略此版本")));
            // While the update prompt is showing, the day's operations popup is held back.
            assertNull(find(main.getWindow().getDecorView(), ShowOperationClearPopview.class));

            // The first Button in the dialog is the upgrade action.
            find(prompt, Button.class).performClick();
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update_dialog") == null);
            File apk = new File(CacheCleaner.getCachePath(), "xunban-1.0.0.apk");
            // The file in the cache must hold exactly the bytes the server serves for 1.1.0, which
            // proves the download completed.
            assertArrayEquals("xunban 1.1.0".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(apk.toPath()));
            waitFor(() -> find(main.getWindow().getDecorView(), ShowOperationClearPopview.class) != null);
        } finally {
            server.Ops.publishVersion(1, "1.0.0", "修复已知问题\n提升稳定性", false);
        }
    }

    /** "忽略此版本" closes the prompt for good: the next day's main screen shows its popup and no prompt for that version. */
    @Test
    public void ignoredVersionNotOfferedAgain() throws Exception {
        server.Ops.publishVersion(2, "1.1.0", "新增语音速配", false);
        try {
            MainActivity main = login("13700020105");
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update_dialog") != null);
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update_dialog");
            // The ignore label is the last child of the container holding the upgrade button.
            ViewGroup prompt = (ViewGroup) find(dialog.getDialog().getWindow().getDecorView(), Button.class).getParent();
            TextView ignore = (TextView) prompt.getChildAt(prompt.getChildCount() - 1);
            assertEquals("忽略此版本", ignore.getText().toString());
            ignore.performClick();
            waitFor(() -> find(main.getWindow().getDecorView(), ShowOperationClearPopview.class) != null);

            // a day later (the day's popup not yet shown), the main screen again
            SPUtils.getInstance().remove("isFristOpen" + UserManager.get().getId());
            MainActivity again = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            waitFor(() -> find(again.getWindow().getDecorView(), ShowOperationClearPopview.class) != null);
            // The day's popup showed without any prompt, so the ignored version is not offered
            // again.
            assertNull(again.getSupportFragmentManager().findFragmentByTag("update_dialog"));
        } finally {
            server.Ops.publishVersion(1, "1.0.0", "修复已知问题\n提升稳定性", false);
        }
    }
}
