/*
 * Tests the phone and SMS login screen without JobTest, so it carries its own waitFor and toast
 * helpers. Each test starts from a reset server.Server, a cleared UserManager, initialised SDKs
 * and a device id, then builds a visible LoginActivity. Codes are requested through the screen,
 * read back from server.Server.smsCode and typed into the code field before the login tap. Results
 * are judged by the next started activity, the latest toast and UserManager's saved login.
 */
package com.velrilix.xunban.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.EditText;

import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.app.SdkInitializer;
import com.velrilix.xunban.base.UserManager;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone + SMS login against the backend stand-in (started by app.TestLBApplication). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The activity is rebuilt before every test so no field text or focus carries over.
     */
    private LoginActivity activity;

    @Before
    public void open() {
        // Server and user state are cleared before the screen is built, so nothing from an earlier
        // test leaks into this one.
        server.Server.reset();
        UserManager.get().cleanUser();
        // what the splash screen runs before any login screen
        SdkInitializer.initAll();
        // a device always has an id; Robolectric's settings start empty
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // setup runs create, start and resume; visible attaches the window so clicks and focus
        // behave as on a shown screen.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 1500 rounds of 20 ms sleep, about 30 s of real time, draining the looper each
        // round so callbacks posted from network threads run.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more drain and then a final check, so a callback that arrived during the last sleep
        // still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The text of the latest toast (plain, or inside the custom view some toast helpers use). */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // Robolectric's recorded toast text is preferred. If there is none, the toast's custom
        // view is searched depth-first. The result is null only when there is no toast or its view
        // holds no TextView.
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : textIn(toast.getView());
    }

    /**
     * Depth-first search: the first TextView in child order wins, even if its text is empty. A
     * null view, or one that is neither a TextView nor a ViewGroup, yields null.
     */
    private static String textIn(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = textIn(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** A tap, then the main looper runs (ButterKnife's click debouncing re-enables itself there). */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void requestCode(String phone) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(phone);
        String earlier = server.Server.smsCode(phone);   // another test may have asked for one
        tap(R.id.tv_get_code);
        // The loop waits for a code that differs from the earlier one, so a repeated identical
        // code would time out.
        waitFor(() -> server.Server.smsCode(phone) != null && !server.Server.smsCode(phone).equals(earlier));
    }

    private void login(String code) {
        EditText et = activity.findViewById(R.id.et_code);
        et.setText(code);
        et.requestFocus();
        shadowOf(activity).setCurrentFocus(et);   // Robolectric keeps the activity's focus itself
        tap(R.id.login_btn);
    }

    @Test
    public void smsCodeLogsInAndOpensMain() throws InterruptedException {
        String phone = "13900000005";
        requestCode(phone);
        login(server.Server.smsCode(phone));

        // The intent is peeked so the wait does not consume it; getNextStartedActivity then takes
        // it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.get().isAutoLogin());
        assertFalse(UserManager.get().getPassToken().isEmpty());
    }

    @Test
    public void wrongCodeStaysWithTheServersMessage() throws InterruptedException {
        String phone = "13800000002";
        requestCode(phone);
        // Picks a code sure to be wrong: 000000, unless that is the real code, in which case
        // 111111.
        login("000000".equals(server.Server.smsCode(phone)) ? "111111" : "000000");

        waitFor(() -> "验证码错误或已过期".equals(toastText()));
        // No screen was started and this one stays open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.get().isAutoLogin());
    }

    /** Mistakes the screen catches before any request: an empty or short number, an empty code. */
    @Test
    public void badPhoneOrEmptyCodeIsRefusedLocally() {
        // An empty number is tried first, then a 5-digit one; both get the same message.
        tap(R.id.tv_get_code);
        assertEquals("请输入正确的手机号", toastText());
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("12345");
        tap(R.id.tv_get_code);
        assertEquals("请输入正确的手机号", toastText());

        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13900000006");
        login("");
        assertEquals("验证码不能为空", toastText());
        // No code was ever requested, so the server holds none for this number, showing the empty
        // code was refused before any request.
        assertNull(server.Server.smsCode("13900000006"));
    }
}
