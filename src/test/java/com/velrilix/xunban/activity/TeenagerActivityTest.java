/*
 * Exercises teenager mode end to end and supplies helpers that the other tests here share: tap,
 * which waits out the one-second click debounce, and toast. type fills the code boxes through
 * their inner EditText. lock finds the lock popup on the main window and marks the window visible
 * so the popup reacts. The first test turns the mode on from the server's offer with a password
 * entered twice, then turns it off with that password after a wrong one. The second leaves the
 * mode by an SMS code. The third shows that a mismatched confirmation is refused.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.view.TeenagerPopView;
import com.velrilix.xunban.view.TeenagerTipPopView;
import com.velrilix.xunban.view.VerifyEditText;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Teenager mode: the offer, turning it on with a guardian password, its lock, leaving it, the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerActivityTest extends JobTest {

    /** A tap a second after the last (the app ignores faster repeats: FastClickUtils, click debouncing). */
    static void tap(View v) throws InterruptedException {
        // Sleeping 1001 ms advances real time and idleFor advances the paused looper's clock by a
        // second, so a debounce timed by either clock sees the gap.
        Thread.sleep(1001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        // The final idle runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text (plain, or in the custom view of blankj's ToastUtils). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A plain toast gives its text through the shadow; a toast present with no shadow text has
        // a custom view, whose first text is read instead.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> shown = texts(t.getView(), 0);
        // An empty custom view gives null, the same answer as when no toast was shown.
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** Types a password into the code boxes, one digit at a time. */
    private static void type(View screen, String digits) {
        // The input is the EditText inside edit_verify, found by type rather than by its own id.
        EditText input = find(screen.findViewById(R.id.edit_verify), EditText.class);
        // Clearing first lets the same screen take the confirmation or a retry.
        input.setText("");
        for (char c : digits.toCharArray()) {
            // Appending one character at a time delivers a change per digit, as typing would,
            // instead of one bulk change.
            input.append(String.valueOf(c));
        }
    }

    /**
     * The lock over the main screen. Robolectric leaves activity windows at GONE; the window a
     * device shows is VISIBLE, which the lock's lifecycle (its LiveData observer) follows.
     */
    private static TeenagerPopView lock(View decor) {
        TeenagerPopView lock = find(decor, TeenagerPopView.class);
        assertNotNull("the lock covers the app", lock);
        decor.dispatchWindowVisibilityChanged(View.VISIBLE);
        return lock;
    }

    @Test
    public void offerTurnsModeOnWithPasswordAndPasswordTurnsItOff() throws InterruptedException {
        MainActivity main = login("13700020003");
        View decor = main.getWindow().getDecorView();
        TeenagerTipPopView offer = find(decor, TeenagerTipPopView.class);
        assertNotNull("the server asks to offer the mode", offer);
        tap(offer.findViewById(R.id.confirm_view));

        TeenagerActivity intro = follow(TeenagerActivity.class);
        // On the intro screen tv_cancel is what leads on to the password screen.
        tap(intro.findViewById(R.id.tv_cancel));
        TeenagerPsdActivity psd = follow(TeenagerPsdActivity.class);
        View screen = psd.getWindow().getDecorView();
        type(screen, "2580");
        tap(psd.findViewById(R.id.tv_next));
        // After the first entry the same screen stays and asks for confirmation.
        assertEquals("请确认监护密码", texts(screen, R.id.tv_title).get(0));
        type(screen, "2580");
        tap(psd.findViewById(R.id.tv_next));
        // Both the password and intro screens finish once the confirmation matches.
        waitFor(() -> psd.isFinishing() && intro.isFinishing());
        assertTrue(UserManager.get().isTeenager());
        TeenagerPopView lock = lock(decor);

        tap(lock.findViewById(R.id.mine_exit_teenager_view));
        ExitTeenagerActivity exit = follow(ExitTeenagerActivity.class);
        type(exit.getWindow().getDecorView(), "1111");
        tap(exit.findViewById(R.id.tv_next));
        // 1111 differs from the saved 2580, so the error toast shows and the exit screen stays
        // open.
        waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(exit.isFinishing());

        type(exit.getWindow().getDecorView(), "2580");
        tap(exit.findViewById(R.id.tv_next));
        waitFor(exit::isFinishing);
        assertFalse(UserManager.get().isTeenager());
        answered();
        // After answered() the lock has been removed from the main window.
        assertNull(find(decor, TeenagerPopView.class));
    }

    /** In teenager mode from the start; the forgotten password is replaced by an SMS code to the account's phone. */
    @Test
    public void forgottenPasswordTurnsModeOffBySms() throws InterruptedException {
        MainActivity main = login("13700020004");
        View decor = main.getWindow().getDecorView();
        TeenagerPopView lock = lock(decor);
        // In teenager mode close_button only shows this toast; the lock stays, which is why the
        // same lock is used below.
        tap(lock.findViewById(R.id.close_button));
        // shown in the toast layout the code names
        assertEquals("青少年模式下无法使用该功能", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        tap(lock.findViewById(R.id.mine_exit_teenager_view));
        ExitTeenagerActivity exit = follow(ExitTeenagerActivity.class);
        tap(exit.findViewById(R.id.tv_forget_psd));
        ForgetTeenagerPsdActivity forget = follow(ForgetTeenagerPsdActivity.class);
        // The phone in the text is the account's login number.
        assertEquals("验证码已发送至 13700020004", texts(forget.getWindow().getDecorView(), R.id.tv_phone).get(0));
        // The earlier code is kept so the wait below ends only on a newly sent code, not on one
        // left from a previous request.
        String earlier = server.Server.smsCode("13700020004");
        tap(forget.findViewById(R.id.tvGetCode));
        waitFor(() -> server.Server.smsCode("13700020004") != null && !server.Server.smsCode("13700020004").equals(earlier));
        ((EditText) forget.findViewById(R.id.etCode)).setText(server.Server.smsCode("13700020004"));
        tap(forget.findViewById(R.id.tv_next));

        // Verifying the code finishes both the forgot screen and the exit screen.
        waitFor(() -> forget.isFinishing() && exit.isFinishing());
        assertFalse(UserManager.get().isTeenager());
        answered();
        assertNull(find(decor, TeenagerPopView.class));
    }

    /** A confirmation that differs is refused and nothing is saved; the next try needs only the confirmation. */
    @Test
    public void mismatchedPasswordsAreNotSaved() throws InterruptedException {
        // The password screen is opened directly, with no login.
        TeenagerPsdActivity psd = open(TeenagerPsdActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeenagerPsdActivity.class));
        View screen = psd.getWindow().getDecorView();
        type(screen, "2580");
        tap(psd.findViewById(R.id.tv_next));
        type(screen, "2581");
        tap(psd.findViewById(R.id.tv_next));
        // toast() reads either form of toast, so this holds whether the message is shown plainly
        // or in a custom view.
        assertEquals("密码输入不一致，请重新进行输入", toast());
        // The title stays on confirmation, so a retry needs only the second entry.
        assertEquals("请确认监护密码", texts(screen, R.id.tv_title).get(0));
        answered();
        assertFalse("not saved", psd.isFinishing());
    }
}
