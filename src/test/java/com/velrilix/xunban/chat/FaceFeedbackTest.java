/*
 * Runs one video call end to end, with two logins on the same app instance. First, as 21002, an IM
 * invite rings the call page, the answer button starts the timer, and a second invite with
 * call_end closes the page. Then, as 21001, opening the chat with 21002 must show the face
 * feedback prompt with its three choices. Tapping one choice must turn the prompt into a single
 * result card. The @Before step grants camera and microphone and registers the ringtone media so
 * the call page can ring under Robolectric.
 */
package com.velrilix.xunban.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.RingtoneManager;

import com.tencent.imsdk.v2.IMService;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.ui.SingleVideoCallActivity;
import com.velrilix.xunban.helper.IMHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The face-missing feedback after a video call: 晓雨 (21002) takes a video call of 大海 (21001); her
 * settlement of the call asks him in their chat whether she showed her face, and his answer is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceFeedbackTest extends JobTest {

    private static final String MAN = "21001";
    private static final String WOMAN = "21002";

    @Before
    public void noCallAndPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // Without media info for the default ringtone URI, the shadow player has nothing to
        // prepare when the call page rings; 3000 is the duration and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void afterAVideoCallHeTellsWhetherSheShowedHerFace() throws InterruptedException {
        login("13700021002");
        // call_type 2 is the video type, the same value IncomingCallTest passes for its video
        // page.
        IMService.invite(MAN, WOMAN, "{\"version\":1,\"call_type\":2,\"room_id\":6161,\"call_scene\":1}", 30);
        SingleVideoCallActivity call = follow(SingleVideoCallActivity.class);
        call.findViewById(R.id.mTvAnaser).performClick();
        waitFor(() -> call.findViewById(R.id.tv_time).isShown());
        // The same room_id with call_end set tells the open call page to settle and finish.
        IMService.invite(MAN, WOMAN, "{\"version\":1,\"call_type\":2,\"room_id\":6161,\"call_scene\":1,\"call_end\":40}", 0);
        waitFor(call::isFinishing);
        answered();

        // on his phone, their chat asks him
        UserManager.get().cleanUser();
        login("13700021001");
        IMHelper.toChat(RuntimeEnvironment.getApplication(), "晓雨", WOMAN, "/photo/avatar_" + WOMAN + ".jpg");
        ChatActivity chat = follow(ChatActivity.class);
        waitFor(() -> screenTexts(chat).contains("没露脸/不走心"));
        assertTrue(screenTexts(chat).containsAll(List.of("不是本人", "露脸了")));
        chat.findViewById(R.id.tv_face_feedback_true).performClick();
        waitFor(() -> screenTexts(chat).contains("- 我们会尽快核实，感谢您的支持 -"));
        // Counting titles equal to the prompt's label checks that answering left exactly one card,
        // not a card plus the original prompt.
        assertEquals(1, texts(chat.getWindow().getDecorView(), R.id.tv_result_title).stream().filter("没露脸/不走心"::equals).count());
    }
}
