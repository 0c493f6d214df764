/*
 * Runs the account jobs of a logged-in user through the real screens, with login, open, follow and
 * waitFor inherited from JobTest. Each test logs in a fixed number first. It then either taps Mine
 * tab entries through the mine helper or injects an IM event through IMService and follows the
 * screen the app starts in response. Afterwards it checks UserManager's saved login flag and,
 * where it applies, the IM login user, since leaving an account must clear both.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.ConstraintActivity;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.SplashActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.view.BanPopView;
import com.velrilix.xunban.view.LogOutPopView;
import com.velrilix.xunban.view.ProhibitedReminderPop1;
import com.velrilix.xunban.view.TipPopView;
import com.velrilix.xunban.view.ZhuXiaoPopView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs of a logged-in user: saved login, logout, deletion and its cancelling, ban and violation notices, force-offline. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends JobTest {

    /** Taps an entry of the Mine tab (taps within a second of the last are ignored, as the app's FastClickUtils does). */
    private static void mine(MainActivity main, int id) throws InterruptedException {
        // Tab 3 is the Mine tab. The sleep of 1001 ms clears the one-second tap guard, and idle
        // runs whatever the click posted, such as a popup.
        tab(main, 3);
        Thread.sleep(1001);
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedLoginStartsStraightIntoMain() throws InterruptedException {
        login("13700020001");
        // Without this the splash screen could stop for first-start consent instead of going
        // straight on.
        UserManager.get().setFrist(false);   // the consent was given at the first start
        // A fresh splash screen with a saved login present must skip the login screen.
        SplashActivity splash = open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        follow(MainActivity.class);
        assertTrue(splash.isFinishing());
        // The splash path also logged into IM as 20001, the id of this phone's account.
        assertEquals("20001", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void logoutFromMineReturnsToLogin() throws InterruptedException {
        MainActivity main = login("13700020001");
        mine(main, R.id.tv_logout);
        TipPopView tip = find(main.getWindow().getDecorView(), TipPopView.class);
        assertTrue(texts(tip, 0).contains("确定退出登录吗？"));
        // A second sleep is needed because this tap counts against the same one-second guard as
        // the Mine tap.
        Thread.sleep(1001);
        tip.findViewById(R.id.textView3).performClick();

        follow(LoginActivity.class);
        assertFalse("the saved login is gone", UserManager.get().isAutoLogin());
        assertNull("logged out of IM too", V2TIMManager.getInstance().getLoginUser());
    }

    /** Deleting waits out a 30 s countdown; the deleted account's next login offers to cancel it. */
    @Test
    public void deleteAccountAfterCountdownThenCancelAtLogin() throws InterruptedException {
        String phone = "13700020001";
        MainActivity main = login(phone);
        mine(main, R.id.tv_deregister);
        ZhuXiaoPopView popup = find(main.getWindow().getDecorView(), ZhuXiaoPopView.class);
        TextView confirm = popup.findViewById(R.id.tv_confirm);
        // The first tap only starts the countdown, so the saved login is checked to still be
        // present.
        confirm.performClick();
        answered();
        assertTrue("not before the countdown ends", UserManager.get().isAutoLogin());
        // This moves 31 s of looper time past the 30 s countdown without waiting in real time. The
        // button then reads 注销 and a second tap deletes the account.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("注销", confirm.getText().toString());
        confirm.performClick();
        follow(LoginActivity.class);
        assertFalse(UserManager.get().isAutoLogin());

        // A new login screen is opened for the same phone, and the code request must produce a
        // code different from the earlier one.
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        String earlier = server.Server.smsCode(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> !server.Server.smsCode(phone).equals(earlier));
        EditText code = login.findViewById(R.id.et_code);
        code.setText(server.Server.smsCode(phone));
        code.requestFocus();
        // Focus is set on the view and also recorded in the shadow activity, which Robolectric
        // tracks separately.
        shadowOf(login).setCurrentFocus(code);
        login.findViewById(R.id.login_btn).performClick();
        View decor = login.getWindow().getDecorView();
        // Logging in a deleted account shows LogOutPopView instead of opening main; its button
        // cancels the deletion.
        waitFor(() -> find(decor, LogOutPopView.class) != null);
        find(decor, LogOutPopView.class).findViewById(R.id.button).performClick();
        waitFor(() -> find(decor, LogOutPopView.class) == null);

        // cancelled: the same code logs in
        login.findViewById(R.id.login_btn).performClick();
        follow(MainActivity.class);
        // Id 20001 shows the original account came back rather than a new one being registered.
        assertEquals(20001, UserManager.get().getId());
    }

    /** The system's IM ban notice logs the user out to the ban screen; a banned number gets no code. */
    @Test
    public void banNoticeShowsBanScreenAndBannedNumberGetsNoCode() throws InterruptedException {
        login("13700020002");
        // This is a system custom message of type 2004 with forbidTime 0 and a URL-encoded reason;
        // the test expects forbidTime 0 to read as a permanent ban.
        String notice = "{\"type\":\"2004\",\"forbidTime\":0,\"forbidReason\":\"%E5%8F%91%E5%B8%83%E8%BF%9D%E8%A7%84%E5%86%85%E5%AE%B9\"}";
        // It is delivered from administrator to 20002, the account logged in above, as raw JSON
        // bytes.
        IMService.deliverMessage("administrator", "20002", V2TIMManager.getMessageManager().createCustomMessage(notice.getBytes()));

        // the ban screen over the login screen (started in this order; the newest is found first)
        ConstraintActivity ban = follow(ConstraintActivity.class);
        BanPopView popup = find(ban.getWindow().getDecorView(), BanPopView.class);
        assertNotNull(popup);
        // The reason arrives URL-encoded and is expected decoded after the 封禁原因 label.
        assertEquals("封禁原因：发布违规内容", texts(popup, R.id.tv_reason).get(0));
        assertTrue(texts(popup, R.id.tv_tips).get(0).contains("永久封禁"));
        assertFalse(UserManager.get().isAutoLogin());
        LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13900000007");
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> "该账号已被封禁".equals(ShadowToast.getTextOfLatestToast()));
        // No code is stored for the banned number, so the refusal happened before any code was
        // issued.
        assertNull(server.Server.smsCode("13900000007"));
    }

    /** The system's IM violation notice (2006) shows the violation reminder over the app. */
    @Test
    public void violationNoticeShowsReminder() throws InterruptedException {
        login("13700020001");
        IMService.deliverMessage("administrator", "20001", V2TIMManager.getMessageManager().createCustomMessage("{\"type\":\"2006\"}".getBytes()));
        ConstraintActivity notice = follow(ConstraintActivity.class);
        ProhibitedReminderPop1 popup = find(notice.getWindow().getDecorView(), ProhibitedReminderPop1.class);
        assertNotNull(popup);
        // texts(popup, 0) is read here for its first entry, the popup's title.
        assertEquals("违规提醒", texts(popup, 0).get(0));
    }

    @Test
    public void forcedOfflineByImReturnsToLogin() throws InterruptedException {
        login("13700020001");
        // The kick targets 20001, the account logged in above.
        IMService.kickOffline("20001");
        follow(LoginActivity.class);
        // The toast is waited for because it may be posted after the login screen starts.
        waitFor(() -> "您的帐号已在其它终端登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.get().isAutoLogin());
    }
}
