/*
 * Opens the help centre from the Mine tab and checks that its WebView loaded the help page under
 * the backend address from the xunban.backend system property. It then checks that the back button
 * finishes the activity.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help centre (Mine → 帮助中心): the help page at the backend stand-in, closed with back. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest extends JobTest {

    @Test
    public void helpPageOpensFromMine() throws InterruptedException {
        MainActivity main = login("13700020801");
        tab(main, 3);
        // The pause keeps the tap out of the app's one-second repeat-tap guard.
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.ll_help).performClick();
        HelpCenterActivity help = follow(HelpCenterActivity.class);
        assertTrue(screenTexts(help).contains("帮助中心"));
        WebView web = find(help.getWindow().getDecorView(), WebView.class);
        // The expected URL is the property's value with the help path appended, so the property
        // must end with a slash.
        assertEquals(System.getProperty("xunban.backend") + "common/help/help.html", shadowOf(web).getLastLoadedUrl());
        help.findViewById(R.id.backIv).performClick();
        assertTrue(help.isFinishing());
    }
}
