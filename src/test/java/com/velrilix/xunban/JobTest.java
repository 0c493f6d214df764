/*
 * Base class for app-level tests. freshStart resets the backend, IM and call state before each
 * test, and the screens a test opens through open or follow are recorded in opened so that
 * closeScreens can destroy them afterwards. Waiting is built on waitFor, which drives the main
 * looper while polling. answered adds checks of the app's request pool and of every live looper,
 * and open, tab and closeScreens call it so that assertions see settled screens. The remaining
 * helpers log in, read texts out of view trees and find views.
 */
package com.velrilix.xunban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.app.SdkInitializer;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.login.LoginActivity;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.net.RetrofitManager;
import com.velrilix.xunban.utils.ClickUtils;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.task.CurrentTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the job tests share: a fresh start as the splash screen makes it, against a backend stand-in
 * (app.TestLBApplication) started again from its seed, the SMS login, following the activities the
 * app starts, and reading what a screen shows.
 */
public abstract class JobTest {

    /** Screens opened by a test; closed after it, as leaving the app would (the IM singletons keep listeners). */
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshStart() {
        // The backend and IM service are reset first, so nothing a previous test stored or sent is
        // seen by this one.
        server.Server.reset();
        IMService.reset();
        // no call or speed dating goes on at a start (the call stand-ins live for the JVM; the call
        // stand-in listens to the new IM service from here)
        AVCallManager.getInstance().onStopCall();
        ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(RuntimeEnvironment.getApplication())).stopCall();
        // Dropping the stored user makes every test start logged out, so login goes through the
        // full SMS flow.
        UserManager.get().cleanUser();
        // what the splash screen does at every start: marks the app started, SDKs, server addresses
        LBApplication.getInstance().lifecycleState = 0;
        SdkInitializer.initAll();
        DoMainManager.get();
        // A fixed ANDROID_ID value is written so that every test reads the same device id.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        forgetLastClick();
        // a floating notice left on screen by the last test is done: its timers went with that test's looper
        if (CurrentTask.get() != null) CurrentTask.get().signalDone();
    }

    /**
     * FastClickUtils and ClickUtils keep the last click for the JVM: a click of a key or view no screen
     * uses makes the next screen click count as a first one (a new process, or a user who waited).
     */
    protected static void forgetLastClick() {
        FastClickUtils.checkFastClick(Integer.MIN_VALUE, 0);
        ClickUtils.isFastClick(new View(RuntimeEnvironment.getApplication()), 0);
    }

    @After
    public void closeScreens() throws InterruptedException {
        // Controllers are closed in the order they were opened; a failure in one is caught on its
        // own, so the rest still close.
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        // what the screens asked for, before or as they closed, is answered within this test
        answered();
        // Robolectric gives each test empty preferences, but SPUtils keeps its instance for the JVM:
        // forget what this test's app wrote there (e.g. when the earnings notice was last shown)
        SPUtils.getInstance().clear(true);
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper and then sleeps 20 ms so other threads can progress;
        // 1500 rounds cap the wait at roughly 30 seconds plus looper time.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the condition holds runs whatever its last step posted, so follow-up
        // work lands before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Whether no request of the app is on its way: its request threads (RetrofitManager's scheduler,
     * which also hands each answer to the main looper) have none waiting or running.
     */
    private static boolean noCallRunning() {
        try {
            // Reads RetrofitManager's private scheduler, then that object's private executor
            // field, by reflection; a renamed field fails the test with an AssertionError instead
            // of counting as idle.
            Field scheduler = RetrofitManager.class.getDeclaredField("scheduler");
            scheduler.setAccessible(true);
            Object requests = scheduler.get(RetrofitManager.get());
            // No scheduler means the app has sent nothing through it yet.
            if (requests == null) {
                return true;
            }
            Field executor = requests.getClass().getDeclaredField("executor");
            executor.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) executor.get(requests);
            // ThreadPoolExecutor's active count is only approximate, so one reading can be briefly
            // wrong; answered accepts only two quiet readings in a row.
            return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Whether the app's looper threads, the main one and its own (e.g. a call's time-count thread,
     * which bills each minute), have nothing due and wait for work.
     */
    private static boolean loopersIdle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Loopers whose thread has died are skipped, since they will run nothing more.
            if (looper.getThread().isAlive() && !shadowOf(looper).isIdle()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Waits until each request the app has sent is answered and the answer handed to the screen,
     * and what its own threads had due has run, as a person waits for a screen to show what it
     * loaded before tapping it (and before checking that something did not happen).
     */
    public static void answered() throws InterruptedException {
        boolean[] quietBefore = {false};
        waitFor(() -> {
            // Quiet must hold on two consecutive polls, with a main-looper idle and a 20 ms sleep
            // between them. Any busy reading resets the count, so work that keeps posting more
            // work or starting new requests keeps the wait going.
            boolean quiet = noCallRunning() && loopersIdle();
            boolean twice = quiet && quietBefore[0];
            quietBefore[0] = quiet;
            return twice;
        });
    }

    /** Opens a screen with an intent, as the system would, once it shows what it loaded. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // setup drives the activity through create, start and resume. The controller is recorded
        // before waiting, so closeScreens destroys it even if answered times out.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup().visible();
        opened.add(c);
        answered();
        return c.get();
    }

    /** Waits for the app to start this activity (skipping others it started on the way) and returns its intent. */
    protected static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] found = {null};
        waitFor(() -> {
            Intent next;
            // Drains Robolectric's record of started activities: intents that do not match are
            // consumed and lost, and implicit intents without a component never match.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the app to start this activity (skipping others it started on the way) and opens it. */
    protected <T extends Activity> T follow(Class<T> screen) throws InterruptedException {
        return open(screen, started(screen));
    }

    /** A photo in the phone's gallery, as the picker answers with it: a small JPEG in the cache. */
    protected static LocalMedia photo(String name) throws IOException {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A blank 24x24 bitmap compressed at quality 80 gives a real JPEG file; a file with
            // the same name from an earlier call is overwritten.
            Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // The path and the compressed path point at the same file, so code reading either one
        // finds it.
        media.setCompressPath(image.getPath());
        media.setMimeType("image/jpeg");
        return media;
    }

    /** Logs in on the SMS login screen as a user would (which logs into IM too) and opens the main screen. */
    protected MainActivity login(String phone) throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        // The code already stored for this phone is remembered, so the wait below needs a new code
        // and not one left from an earlier request.
        String earlier = server.Server.smsCode(phone);   // another test may have asked for one
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.Server.smsCode(phone) != null && !Objects.equals(earlier, server.Server.smsCode(phone)));
        EditText code = login.findViewById(R.id.et_code);
        code.setText(server.Server.smsCode(phone));
        code.requestFocus();
        // Focus is set both on the view and in the shadow activity, so code that reads the
        // activity's current focus finds the code field.
        shadowOf(login).setCurrentFocus(code);
        login.findViewById(R.id.login_btn).performClick();
        MainActivity main = follow(MainActivity.class);
        // Fails if the main screen was reached without a logged-in user being stored.
        assertNotNull(UserManager.get().getUser());
        // Clears the login tap, so the test's first tap on the main screen is not taken as a
        // too-fast second click.
        forgetLastClick();
        return main;
    }

    /** Switches the main screen to a bottom tab (0 home, 1 dynamics, 2 messages, 3 mine, with the dynamics tab shown), once it shows what it loaded. */
    protected static void tab(MainActivity main, int index) throws InterruptedException {
        // Takes the first ViewPager found depth-first in the window.
        ViewPager pager = find(main.getWindow().getDecorView(), ViewPager.class);
        // Without smooth scrolling, the page changes at once rather than through an animation.
        pager.setCurrentItem(index, false);
        answered();
        assertEquals(index, pager.getCurrentItem());
    }

    /** Taps a call button of the chat, follows the call screen and has the peer accept the newest invitation. */
    protected <T extends Activity> T answeredCall(Activity chat, int button, Class<T> screen, String peer) throws InterruptedException {
        chat.findViewById(button).performClick();
        T call = follow(screen);
        // The peer's invitation arrives asynchronously after the call screen starts.
        waitFor(() -> !IMService.pendingInvites(peer).isEmpty());
        List<String> invites = IMService.pendingInvites(peer);
        // The last pending invitation is taken as the newest, and accept must report success.
        assertTrue(IMService.accept(peer, invites.get(invites.size() - 1), ""));
        return call;
    }

    /** The IM stand-in's history of the logged-in user's chat with peer (at most 50, newest first). */
    public static List<V2TIMMessage> history(String peer) {
        List<V2TIMMessage> out = new ArrayList<>();
        boolean[] done = {false};
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 50, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                out.addAll(messages);
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                // An error ends the wait too, so the method returns an empty list instead of
                // timing out.
                done[0] = true;
            }
        });
        try {
            waitFor(() -> done[0]);
        } catch (InterruptedException e) {
            // On interrupt, the thread's interrupt flag is restored and whatever was collected so
            // far is returned.
            Thread.currentThread().interrupt();
        }
        return out;
    }

    /** Texts of the visible views with this id under v (any text view when id is 0), in screen order. */
    public static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, even children marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Subclasses of TextView, such as buttons and edit texts, count too; with id 0 every one
        // is taken.
        if ((id == 0 || v.getId() == id) && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        // Children are visited in index order after their parent, which is the order the list
        // reports.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** All texts a screen shows, popups over it included. */
    public static List<String> screenTexts(Activity a) {
        View decor = a.getWindow().getDecorView();
        // Measured and laid out at 1080x1920 so the views get sizes and lists create their rows
        // before texts are read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return texts(decor, 0);
    }

    /** Lays a list out tall, so that rows below a header that fills the screen are made too. */
    public static View tall(View v) {
        // A height of 8000 px makes a list create rows far below the first screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
        return v;
    }

    /** The first view of this type under v, depth first. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            // The view itself is checked before its children, so a matching root is returned as it
            // is; null means nothing in the tree matches.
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
}
