/*
 * Checks the splash screen's three routes at launch: the consent notice then login, refusal
 * closing the app, and a saved login going straight to MainActivity. Each test starts from a
 * cleared user with the first-run flag set. start builds, shows and idles the activity, so any
 * posted navigation has already happened when the assertions run. Unlike the other tests here, the
 * class does not extend JobTest and drives activities directly through Robolectric.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.velrilix.xunban.R;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.User;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void firstRun() {
        // The app's singletons outlive one test: start each from a fresh install.
        UserManager.get().cleanUser();
        // The first-run flag decides whether the consent notice appears;
        // savedLoginGoesToMainWithExtras clears it again itself.
        UserManager.get().setFrist(true);
    }

    private SplashActivity start(Intent intent) {
        // visible() attaches the window so the popup's views can be found from the decor view.
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** First run: the consent notice shows; agreeing goes on to the login screen (no saved login). */
    @Test
    public void firstRunConsentThenLogin() {
        SplashActivity a = start(new Intent());
        assertEquals(0, LBApplication.getInstance().lifecycleState);
        TextView notice = a.getWindow().getDecorView().findViewById(R.id.noticeText);
        assertNotNull("consent popup shown", notice);
        assertTrue(notice.getText().toString().contains("《隐私政策》"));

        // the privacy link opens the H5 page in the help screen
        Spanned text = (Spanned) notice.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The last clickable span is taken as the privacy policy link, so this relies on it being
        // the final link in the notice.
        links[links.length - 1].onClick(notice);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is fed into a real HelpCenterActivity to confirm the title it shows
        // for that page.
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, page).setup().get();
        assertEquals("隐私政策", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page.getStringExtra("url").endsWith("privacy/privacy.html"));

        a.getWindow().getDecorView().findViewById(R.id.agreeText).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Agreeing leads to LoginActivity because firstRun left no saved user.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // isFrist turns false once consent is given, so the next launch skips the notice.
        assertFalse("consent is remembered", UserManager.get().isFrist());
    }

    /** Refusing the notice closes the app and asks again next time. */
    @Test
    public void refusingConsentCloses() {
        SplashActivity a = start(new Intent());
        a.getWindow().getDecorView().findViewById(R.id.disagreeText).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(a.isFinishing());
        // No activity is started and the flag stays true, so the notice appears again at the next
        // launch.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(UserManager.get().isFrist());
    }

    /** A saved login skips the notice and the login screen; push extras reach MainActivity. */
    @Test
    public void savedLoginGoesToMainWithExtras() {
        // Consent is marked as already given so the notice is skipped.
        UserManager.get().setFrist(false);
        User user = new User();
        user.setId(10001);
        user.setUserSig("sig");
        user.setAutoLogin(true);
        // The saved user has an id, a signature and auto-login on; with these set, the splash
        // opens MainActivity.
        UserManager.get().setUser(user);

        SplashActivity a = start(new Intent().putExtra("chatId", "20002"));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The chatId extra on the launch intent is carried over to MainActivity's intent
        // unchanged.
        assertEquals("20002", next.getStringExtra("chatId"));
        assertTrue(a.isFinishing());
    }
}
