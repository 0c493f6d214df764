/*
 * Plays one red-envelope rain in a video call from 21201 to 21210. A progress bar counts the
 * call's seconds. At one minute it gives way to the rain control, which after a countdown drops
 * packets for 25 s. The test taps them all, waits for the result view, then opens it and checks
 * that the grabbed amount is added to the gold balance. All timing is driven by idling the main
 * looper, so the steps must run in this order: 10 s, 50 s, 4 s, then 26 s.
 */
package com.velrilix.xunban.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.ui.SingleVideoCallActivity;
import com.velrilix.xunban.helper.IMHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The red-envelope rain of a video call: 阿杰 (21201, man) calls 晓雨 (21210, video 30 coins a minute). */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRainTest extends JobTest {

    private static final String PEER = "21210";

    /** Taps all over the falling packets (those above the screen's top too), as a quick hand would. */
    private static void tapAll(View rain) {
        // Taps every 40 px across the width, and vertically from one screen height plus 200 px
        // above the top down to the bottom, so packets still falling in from above are hit too.
        int w = rain.getResources().getDisplayMetrics().widthPixels, h = rain.getResources().getDisplayMetrics().heightPixels;
        for (int x = 0; x < w; x += 40) {
            for (int y = -h - 200; y < h; y += 40) {
                long t = SystemClock.uptimeMillis();
                // Only ACTION_DOWN is sent, one event per grid point, each stamped with the
                // current uptime.
                rain.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            }
        }
    }

    @Test
    public void rainFallsAfterAMinuteAndTheGrabIsPaidOut() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        IMHelper.toChat(login("13700021201"), "晓雨", PEER, "/photo/avatar_21210.jpg");
        ChatActivity chat = follow(ChatActivity.class);
        answered();
        SingleVideoCallActivity call = answeredCall(chat, R.id.rtc_video_layout, SingleVideoCallActivity.class, PEER);
        waitFor(() -> call.findViewById(R.id.tv_time).isShown());

        // the progress towards the rain fills with the call's seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        View progress = call.findViewById(R.id.redPgkProgress);
        assertTrue(progress.isShown());
        assertEquals(10, ((ProgressBar) progress.findViewById(R.id.progress)).getProgress());

        // at a minute the backend opens the rain; after the countdown the packets fall for 25 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        View rain = call.findViewById(R.id.mRedPacketControlView);
        waitFor(rain::isShown);
        assertTrue(!progress.isShown());
        answered();
        // These 4 s cover the countdown before packets start falling, so the taps that follow land
        // on moving packets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        tapAll(rain.findViewById(R.id.redPacketView));
        assertTrue(Integer.parseInt(((TextView) rain.findViewById(R.id.txt_red_pkg_count)).getText().toString()) > 0);
        // 26 s outlasts the 25 s fall, so the rain is over and the result view can appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));

        // the grab is recorded, the result shows, and taking it adds the coins to the balance
        View result = rain.findViewById(R.id.resultView);
        waitFor(result::isShown);
        // The amount is read from the result view and reused below, so the balance check follows
        // whatever was grabbed.
        float money = Float.parseFloat(((TextView) result.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(money > 0);
        assertTrue(screenTexts(call).contains("对方抢到0.0个金币"));
        answered();
        float coins = UserManager.get().getGold();
        forgetLastClick();
        result.findViewById(R.id.tv_open).performClick();
        // Float gold is compared within 0.01, not exactly, since adding the parsed amount may not
        // match bit for bit.
        waitFor(() -> Math.abs(UserManager.get().getGold() - (coins + money)) < 0.01);
        assertTrue(!rain.isShown());
        call.findViewById(R.id.iv_hangup).performClick();
        waitFor(call::isFinishing);
    }
}
