package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.R;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.app.SdkInitializer;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.login.LoginActivity;
import com.velrilix.xunban.view.EarningsUpPopView;
import com.velrilix.xunban.view.SignInPopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen after an SMS login against the backend stand-in (started by app.TestLBApplication). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Screens opened by a test; closed after it, as leaving the app would (the IM singletons keep listeners). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void fresh() {
        UserManager.get().cleanUser();
        // what the splash screen does before any login: marks the process started, starts the SDKs
        LBApplication.getInstance().lifecycleState = 0;
        SdkInitializer.initAll();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Logs in on the SMS login screen as a user would, then opens the screen it starts. */
    private MainActivity loginAndOpen(String phone) throws InterruptedException {
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().visible();
        opened.add(loginScreen);
        LoginActivity login = loginScreen.get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        String earlier = server.Server.smsCode(phone);   // another test may have asked for one
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.Server.smsCode(phone) != null && !server.Server.smsCode(phone).equals(earlier));
        EditText code = login.findViewById(R.id.et_code);
        code.setText(server.Server.smsCode(phone));
        code.requestFocus();
        shadowOf(login).setCurrentFocus(code);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        opened.add(main);
        return main.get();
    }

    /** Texts of the views with this id under v, in screen order. */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v.getId() == id && v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static List<String> tabTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.contentPagerLayout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            titles.add(((TextView) (tab instanceof TextView ? tab : tab.findViewById(R.id.tab_name))).getText().toString());
        }
        return titles;
    }

    /** The home list's names once the stand-in's users have arrived. */
    private static List<String> homeNames(MainActivity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.rv_user_list);
        waitFor(() -> list.getChildCount() > 0);
        return texts(list, R.id.tv_name);
    }

    /** A man (sex 1), audit off: four tabs, women in the home list, and today's sign-in reward. */
    @Test
    public void manSeesTabsHomeListAndSignInReward() throws InterruptedException {
        MainActivity main = loginAndOpen("13900000005");
        View decor = main.getWindow().getDecorView();

        assertEquals(false, UserManager.get().getAuditSwitch());
        // R.string.main_bottom_tab_main/kxq/chat/my: the dynamics tab shows while the audit switch is off
        assertEquals(Arrays.asList("首页", "开心圈", "消息", "我的"), tabTitles(main));
        assertEquals(Arrays.asList("小雨", "晴天"), homeNames(main));
        View banner = main.findViewById(R.id.banner);
        waitFor(() -> texts(banner, R.id.tv_content).stream().anyMatch(t -> t.matches("\\d+人正在玩")));

        waitFor(() -> find(decor, SignInPopView.class) != null);
        SignInPopView signIn = find(decor, SignInPopView.class);
        assertEquals("签到成功", texts(signIn, R.id.tvDay).get(0));
        assertEquals("5金币", texts(signIn, R.id.tvSingleReward).get(0));
        assertEquals("2", texts(signIn, R.id.tvNumber).get(0));
    }

    /** A woman (sex 0) gets no sign-in popup but the earnings notice; her home list shows men. */
    @Test
    public void womanGetsEarningsNoticeNotSignIn() throws InterruptedException {
        MainActivity main = loginAndOpen("13800000002");
        View decor = main.getWindow().getDecorView();

        assertEquals(Arrays.asList("阿杰", "老王"), homeNames(main));
        waitFor(() -> find(decor, EarningsUpPopView.class) != null);
        assertEquals("本周收益提升", texts(find(decor, EarningsUpPopView.class), R.id.tv_title).get(0));
        assertNull(find(decor, SignInPopView.class));
    }
}
