/*
 * Exercises the app's self-running parts against the test server. Heartbeat timing is driven by
 * idling Robolectric's main looper, and its ticks are read through server.Ops.lastAlive. The
 * long-connection client is checked through the sign-in and refusal counters the server keeps.
 * HttpPoster's callback records both the answer and the thread it ran on. The heartbeat test reads
 * HeartbeatManager's private handler and tickRunnable by reflection to know when the next tick has
 * been posted, because the clock may only be advanced after that.
 */
package com.velrilix.xunban.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.Backend;
import com.velrilix.xunban.net.netty.NettyClientFactory;
import com.velrilix.xunban.net.netty.NettyConnectStatus;
import com.velrilix.xunban.net.netty.NettyEventListener;
import com.velrilix.xunban.net.netty.NettyTcpClient;
import com.velrilix.xunban.net.netty.WebSocketService;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;

import net.jalvovia.callback.HttpCallback;
import net.jalvovia.callback.HttpPoster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The parts that run by themselves: heartbeat, the long connection, the JSON poster. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPartsTest extends JobTest {

    /** The heartbeat ticks at the server's interval while the app is in front and stops behind. */
    @Test
    public void heartbeatRunsInForegroundOnly() throws InterruptedException {
        // Wall-clock time before login, so the first heartbeat counted is one recorded at or after
        // it.
        long start = System.currentTimeMillis();
        login("13700020104");
        int me = UserManager.get().getId();
        waitFor(() -> server.Ops.lastAlive(me) >= start);
        // its answer posts the next tick: the clock moves only once it has
        answered();
        waitFor(BackgroundPartsTest::nextTickPosted);
        long first = server.Ops.lastAlive(me);
        // the server's interval (60 s) later, the next tick
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor(() -> server.Ops.lastAlive(me) > first);
        // each chain's answer posts its next tick (the login screen and the main screen each start
        // one): go behind only once no answer is on its way, as one that lands after stop ticks on
        answered();
        waitFor(BackgroundPartsTest::nextTickPosted);

        // Pauses and stops every screen the test opened, which sends the app behind.
        for (ActivityController<?> c : opened) {
            c.pause().stop();
        }
        answered();
        // The last heartbeat before going behind. Two intervals of idle time (121 s) must leave it
        // unchanged.
        long behind = server.Ops.lastAlive(me);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        answered();
        assertEquals(behind, server.Ops.lastAlive(me));

        // Restarting only the top screen brings the app back to the front, which must resume the
        // ticks.
        opened.get(opened.size() - 1).start();
        waitFor(() -> server.Ops.lastAlive(me) > behind);
    }

    /** Whether HeartbeatManager's handler holds its next tick. */
    private static boolean nextTickPosted() {
        try {
            // The fields are looked up by name, so renaming either one in HeartbeatManager turns
            // this check into an AssertionError.
            Field handler = HeartbeatManager.class.getDeclaredField("handler");
            Field tick = HeartbeatManager.class.getDeclaredField("tickRunnable");
            handler.setAccessible(true);
            tick.setAccessible(true);
            HeartbeatManager heartbeat = HeartbeatManager.getInstance();
            // True only while tickRunnable is queued on the handler, that is, after an answer
            // posted the next tick and before that tick ran.
            return ((Handler) handler.get(heartbeat)).hasCallbacks((Runnable) tick.get(heartbeat));
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of reading as "no tick posted".
            throw new AssertionError(e);
        }
    }

    /** The long-connection client signs in at the backend setting's host and port; a wrong token is refused. */
    @Test
    public void longConnectionSignsInAtTheBackend() throws InterruptedException {
        login("13700020105");
        int me = UserManager.get().getId();
        // Sign-ins are counted before init, so the check is relative to whatever the server had
        // already counted.
        int before = server.Ops.socketSignIns(me);
        WebSocketService.getInstance().init();
        try {
            waitFor(() -> server.Ops.socketSignIns(me) == before + 1);
            // The cast requires the factory's client to be a NettyTcpClient.
            URI uri = ((NettyTcpClient) NettyClientFactory.getNettyClient()).getCurUri();
            // The host must come from the Backend.URL property and the port from
            // Backend.SOCKET_PORT, both set by TestLBApplication.
            assertEquals(URI.create(System.getProperty(Backend.URL)).getHost(), uri.getHost());
            assertEquals(Integer.getInteger(Backend.SOCKET_PORT).intValue(), uri.getPort());

            int refused = server.Ops.socketRefusals();
            // Re-inits the same client with a JSON host list for the same address but the token
            // "wrong". The server must then count a refusal and no new sign-in.
            NettyClientFactory.getNettyClient().init("[{\"host\":\"" + uri.getHost() + "\", \"port\":" + uri.getPort() + "}]",
                    new NettyEventListener(String.valueOf(me), "wrong"), new NettyConnectStatus());
            waitFor(() -> server.Ops.socketRefusals() > refused);
            assertEquals(before + 1, server.Ops.socketSignIns(me));
        } finally {
            // The shared client is closed even on failure, so its connection does not outlive the
            // test.
            NettyClientFactory.getNettyClient().close();
        }
    }

    /** The JSON poster posts to the backend and hands the answer, or the error, to the main looper. */
    @Test
    public void jsonPosterAnswersOnMainLooper() throws InterruptedException {
        // Slot 0 holds the answer or error message, slot 1 the thread the callback ran on. An
        // array is used so the anonymous callback can write both.
        Object[] got = {null, null};
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                got[0] = response;
                got[1] = Thread.currentThread();
            }

            @Override
            public void onError(Exception ex) {
                got[0] = ex.getMessage();
                got[1] = Thread.currentThread();
            }
        };
        HttpPoster.postAsync(RuntimeEnvironment.getApplication(), Backend.url("xunban/user/checkVersion", null), "{\"versionCode\":0}", callback);
        // Polled because postAsync returns before the answer arrives.
        waitFor(() -> got[0] != null);
        assertTrue((String) got[0], ((String) got[0]).contains("\"code\":\"10000\"") && ((String) got[0]).contains("\"mHasUpdate\":true"));
        // The callback must run on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), got[1]);

        // Cleared so the wait below sees only the second answer.
        got[0] = null;
        HttpPoster.postAsync(RuntimeEnvironment.getApplication(), Backend.url("xunban/user/noSuchThing", null), "{}", callback);
        waitFor(() -> got[0] != null);
        // An unknown path reaches onError, with the HTTP status in the exception message.
        assertEquals("response err code:404", got[0]);
        assertSame(Looper.getMainLooper().getThread(), got[1]);
    }
}
