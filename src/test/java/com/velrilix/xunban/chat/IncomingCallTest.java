/*
 * Checks that a man waiting in speed dating takes a call from the matched woman at once on the
 * answering page, first for video and then for voice. Each round goes through
 * matchedCallAnsweredAndEnded: an invite opens the page, the test waits until the call object has
 * entered the room and shows its timer, then an invite with call_end finishes the page and clears
 * the calling state. The order matters: each speed-dating screen must report a match before its
 * invite is sent. Leaving the video screen keeps matching on, and only leaving the voice screen
 * turns it off.
 */
package com.velrilix.xunban.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.RingtoneManager;
import android.os.Looper;

import com.tencent.imsdk.v2.IMService;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.SpeedDatingActivity;
import com.velrilix.xunban.activity.VideoSpeedActivity;
import com.velrilix.xunban.chat.ui.AcceptAudioCallActivity;
import com.velrilix.xunban.chat.ui.AcceptVideoCallActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Incoming calls answered on the answering pages: a man waiting in speed dating (大海, 21001) is called by
 * the matched woman (晓雨, 21002) through the calling stand-in; the calling module opens the answering page,
 * which takes the call at once.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest extends JobTest {

    private static final String WOMAN = "21002";
    private static final String MAN = "21001";

    @Before
    public void noCallAndPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * sharedInstance is cast to TRTCAVCallImpl because only that type exposes getEnterRoomTime and
     * isCalling, which the checks read.
     */
    private static TRTCAVCallImpl avCall() {
        return (TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(RuntimeEnvironment.getApplication());
    }

    /** She calls him (type 1 voice, 2 video) as a speed-dating match; he is in the call; she hangs up after 65 s. */
    private <T extends Activity> void matchedCallAnsweredAndEnded(Class<T> page, int type) throws InterruptedException {
        // type is placed into the JSON as call_type, so the single helper serves both pages: 2 for
        // AcceptVideoCallActivity and 1 for AcceptAudioCallActivity.
        IMService.invite(WOMAN, MAN, "{\"version\":1,\"call_type\":" + type + ",\"room_id\":5151,\"call_scene\":3}", 30);
        T call = follow(page);
        // answered as the page opened: both sides are in the room, the call's time runs
        waitFor(() -> avCall().getEnterRoomTime() != 0);
        // Two seconds of main-looper time let the page post its first timer update, so tv_time is
        // visible before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(call.findViewById(R.id.tv_time).isShown());

        IMService.invite(WOMAN, MAN, "{\"version\":1,\"call_type\":" + type + ",\"room_id\":5151,\"call_scene\":3,\"call_end\":65}", 0);
        waitFor(call::isFinishing);
        // Once the page finishes, isCalling must be false, or the next round's invite would meet a
        // call still in progress.
        assertFalse(avCall().isCalling());
    }

    @Test
    public void speedDatingManAnswersIncomingVideoAndVoiceCalls() throws InterruptedException {
        MainActivity main = login("13700021001");
        main.findViewById(R.id.layoutVideoSpeed).performClick();
        VideoSpeedActivity video = follow(VideoSpeedActivity.class);
        // The invite is sent only after isSpeedMatch turns true, so the call arrives as a
        // speed-dating match.
        waitFor(() -> AVCallManager.getInstance().isSpeedMatch());
        matchedCallAnsweredAndEnded(AcceptVideoCallActivity.class, 2);
        // matching goes on after the call until he leaves it
        assertTrue(AVCallManager.getInstance().isSpeedMatch());
        video.findViewById(R.id.iv_back).performClick();

        main.findViewById(R.id.layoutVoiceSpeed).performClick();
        SpeedDatingActivity speed = follow(SpeedDatingActivity.class);
        // Besides a match, getCurType must be 1, the voice type passed below, so the voice round
        // does not start on the video state left by the first round.
        waitFor(() -> AVCallManager.getInstance().isSpeedMatch() && AVCallManager.getInstance().getCurType() == 1);
        matchedCallAnsweredAndEnded(AcceptAudioCallActivity.class, 1);
        speed.findViewById(R.id.iv_back).performClick();
        // Leaving the voice screen ends matching, unlike leaving the call in the first round.
        assertFalse(AVCallManager.getInstance().isSpeedMatch());

    }
}
