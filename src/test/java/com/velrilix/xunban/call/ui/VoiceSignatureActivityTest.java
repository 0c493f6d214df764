/*
 * Tests the voice-signature screen reached from the Mine tab's profile. It shows a text to read,
 * swaps it on request, records while the record button is held, and finishes on submit so that a
 * fresh profile reports the saved voice. Touch events are built by hand with matching down and up
 * times. Real sleeps span the hold, because the length shown follows the real time slept, and the
 * test writes the recording file at AudioPlayer's path. A second test checks that a 1.5 s hold is
 * rejected with a toast and leaves nothing to submit.
 */
package com.velrilix.xunban.call.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.MyUserDetailActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My voice signature (Mine → my profile → 录制语音): a text to read, a recording uploaded, reviewed, kept and shown. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSignatureActivityTest extends JobTest {

    private MyUserDetailActivity myProfile(MainActivity main) throws InterruptedException {
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_user).performClick();
        MyUserDetailActivity mine = follow(MyUserDetailActivity.class);
        // Waits for the profile's name to load, so callers read a filled screen.
        waitFor(() -> texts(mine.getWindow().getDecorView(), R.id.tv_user_name).contains("远舟"));
        return mine;
    }

    @Test
    public void recordedVoiceIsUploadedKeptAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = login("13700020801");
        tab(main, 3);
        MyUserDetailActivity mine = myProfile(main);
        // With no voice yet the entry reads 录制语音; after saving, it reads 重新录制.
        assertEquals("录制语音", ((TextView) mine.findViewById(R.id.tv_record_audio)).getText().toString());
        // Waits past the one-second tap guard again before the second tap.
        Thread.sleep(1100);
        mine.findViewById(R.id.tv_record_audio).performClick();
        VoiceSignatureActivity voice = follow(VoiceSignatureActivity.class);

        // a text to read, the next one on request
        TextView content = voice.findViewById(R.id.tv_content);
        waitFor(() -> content.getText().length() > 0);
        String first = content.getText().toString();
        voice.findViewById(R.id.tv_change).performClick();
        // The new text must differ from the first, which shows tv_change fetched another.
        waitFor(() -> !content.getText().toString().equals(first));

        // held down a little over five seconds, let go, then submitted
        View hold = voice.findViewById(R.id.ib_record);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the microphone's bytes, which Robolectric's MediaRecorder does not write
        File clip = new File(AudioPlayer.getInstance().getPath());
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        // 5.3 s of real time is above the five-second minimum and is shown as 00:05.
        Thread.sleep(5300);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 5300, MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs pending main-thread work so the ok button and the time label are updated.
        answered();
        assertTrue(voice.findViewById(R.id.ib_ok).isShown());
        assertEquals("00:05", ((TextView) voice.findViewById(R.id.tv_record_time)).getText().toString());   // its length, mm:ss
        voice.findViewById(R.id.ib_ok).performClick();
        waitFor(voice::isFinishing);

        // kept: my profile opened again (user/getSelfDetailInfo) shows it with its length in seconds
        mine.finish();
        // A fresh profile screen loads the voice state anew from the server.
        MyUserDetailActivity again = myProfile(main);
        waitFor(() -> texts(again.getWindow().getDecorView(), R.id.tv_record_audio).contains("重新录制"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_audio).getVisibility());
        // The profile shows the length in whole seconds: 5s for the 5.3 s hold.
        assertEquals("5s", ((TextView) again.findViewById(R.id.tv_duration)).getText().toString());
    }

    /** A recording under five seconds is refused on the spot: nothing to submit, the screen stays. */
    @Test
    public void shortRecordingIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13700020801");
        VoiceSignatureActivity voice = open(VoiceSignatureActivity.class, new Intent(RuntimeEnvironment.getApplication(), VoiceSignatureActivity.class));
        View hold = voice.findViewById(R.id.ib_record);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 1.5 s is below the five-second minimum.
        Thread.sleep(1500);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        answered();
        assertEquals("请录制5秒以上的语音签名!", ShadowToast.getTextOfLatestToast());
        // After the refusal, ok stays hidden and the screen stays open.
        assertFalse(voice.findViewById(R.id.ib_ok).isShown());
        assertFalse(voice.isFinishing());
    }
}
