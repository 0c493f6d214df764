/*
 * Toggles the two switches on the general settings screen and checks that both survive reopening
 * it. Fate recommendation is kept by the server, so the test reads its starting state only after
 * the server has answered, then branches. Turning it off needs confirming in a TipPopView; turning
 * it on does not. Personalised recommendation changes at once on click, and a second
 * UniversalActivity must show both new values.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.view.TipPopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** General settings from the Mine tab: fate recommendation (kept by the server) and personalised recommendation. */
@RunWith(RobolectricTestRunner.class)
public class UniversalActivityTest extends JobTest {

    private UniversalActivity openSettings(MainActivity main) throws InterruptedException {
        tab(main, 3);
        TeenagerActivityTest.tap(main.findViewById(R.id.layout_universal));
        return follow(UniversalActivity.class);
    }

    @Test
    public void fateRecommendIsKeptAndPersonalisationToggles() throws InterruptedException {
        MainActivity main = login("13700020005");
        UniversalActivity settings = openSettings(main);
        Switch push = settings.findViewById(R.id.push_switch);
        answered();   // the server's answer
        // The starting state comes from the account's server data, so it is recorded rather than
        // assumed, and later checks compare against it.
        boolean was = push.isChecked();
        if (was) {
            // turning it off asks first
            settings.findViewById(R.id.push_setting).performClick();
            TipPopView tip = find(settings.getWindow().getDecorView(), TipPopView.class);
            // textView3 in the tip popup is the button that confirms turning it off.
            TeenagerActivityTest.tap(tip.findViewById(R.id.textView3));
        } else {
            settings.findViewById(R.id.push_setting).performClick();
        }
        // The switch flips only after the server accepts the change, hence the wait.
        waitFor(() -> push.isChecked() != was);
        assertEquals(was ? "缘分推荐已关闭" : "缘分推荐已开启", ShadowToast.getTextOfLatestToast());

        Switch personal = settings.findViewById(R.id.switch_personality);
        boolean personalWas = personal.isChecked();
        settings.findViewById(R.id.ll_switch_personality).performClick();
        // Asserted right after the click with no wait, so this switch's change is applied
        // synchronously.
        assertEquals(!personalWas, personal.isChecked());

        UniversalActivity again = openSettings(main);
        // The reopened screen gets fate recommendation from the server, so it is waited for;
        // personalisation is read at once.
        waitFor(() -> ((Switch) again.findViewById(R.id.push_switch)).isChecked() != was);
        assertEquals(!personalWas, ((Switch) again.findViewById(R.id.switch_personality)).isChecked());
    }
}
