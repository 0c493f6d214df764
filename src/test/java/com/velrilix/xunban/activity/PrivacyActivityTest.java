/*
 * Drives the privacy screen through the app's own navigation and checks its two switches against
 * UserManager's state. openPrivacy reaches the screen from tab index 3, and press imitates a
 * finger so the screen accepts the change. The first test turns both switches off for a woman's
 * account. It then checks that the next visit restores them from the server after the local flags
 * are reset. The second checks that a man without VIP is refused: the switch flips back and the
 * toast names the membership requirement.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Switch;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Privacy settings from the Mine tab: showing charm/wealth and location; a man needs VIP to change them. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest extends JobTest {

    private PrivacyActivity openPrivacy(MainActivity main) throws InterruptedException {
        // Index 3 is the Mine tab; the shared tap helper waits out the one-second click debounce
        // before pressing the privacy row.
        tab(main, 3);
        TeenagerActivityTest.tap(main.findViewById(R.id.layout_privacy));
        return follow(PrivacyActivity.class);
    }

    /** A finger on the switch (the screen ignores changes made by code). */
    private static void press(Switch s) {
        // The pressed state is set around performClick so the change looks like a user's; idling
        // the main looper then runs any work the click posted.
        s.setPressed(true);
        s.performClick();
        s.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void womanHidesCharmAndLocationAndItIsKept() throws InterruptedException {
        MainActivity main = login("13700020005");
        PrivacyActivity privacy = openPrivacy(main);
        Switch charm = privacy.findViewById(R.id.charm_switch);
        Switch location = privacy.findViewById(R.id.location_switch);
        assertTrue(charm.isChecked() && location.isChecked());

        press(charm);
        // Waiting after each press means the location press starts only after the charm change has
        // reached UserManager.
        waitFor(() -> !UserManager.get().isShowCharm());
        press(location);
        waitFor(() -> !UserManager.get().isShowLocation());

        // the next visit reads them back from the server
        UserManager.get().setShowCharm(0);
        UserManager.get().setShowLocation(0);
        // Both local flags were zeroed just before, so unchecked switches on this fresh screen can
        // only come from the server's reply.
        PrivacyActivity again = openPrivacy(main);
        // Only the charm switch is waited for; once it turns off, the reply has been applied, so
        // the location switch is checked straight away.
        waitFor(() -> !((Switch) again.findViewById(R.id.charm_switch)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.location_switch)).isChecked());
    }

    @Test
    public void manWithoutVipCannotHideCharm() throws InterruptedException {
        MainActivity main = login("13700020006");
        PrivacyActivity privacy = openPrivacy(main);
        Switch charm = privacy.findViewById(R.id.charm_switch);
        press(charm);
        // The switch is read right after press, so the flip back happens within the click handling
        // and the looper idle.
        assertTrue("switched back", charm.isChecked());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("需要开通会员哦~"));
        answered();
        // After answered() UserManager still shows charm, so the refused change never reached
        // local state.
        assertTrue(UserManager.get().isShowCharm());
    }
}
