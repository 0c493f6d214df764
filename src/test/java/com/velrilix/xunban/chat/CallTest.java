/*
 * Runs voice and video calls end to end, with the backend's per-minute billing read back through
 * UserManager's balance. Outgoing calls are started from the chat's call buttons, and incoming
 * calls are injected as invitations through IMService. The helpers act as the far side: callFrom
 * and hangUpFrom send invitations whose JSON carries the call type, a fixed room and, for a
 * hang-up, the talk length in seconds. ringing, with IMService.accept or reject, answers an
 * outgoing call. Each test logs in first and opens the chat through chatWith before tapping a call
 * button, so the peer's fees are loaded when the call is started. calling() reads the shared call
 * engine's state, so tests end by checking it is back to idle.
 */
package com.velrilix.xunban.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.IMService;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.adapter.msg.CallRecordsAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.msg.CallRecordBean;
import com.velrilix.xunban.chat.ui.SingleAudioCallActivity;
import com.velrilix.xunban.chat.ui.SingleVideoCallActivity;
import com.velrilix.xunban.chat.ui.VideoCallResultActivity;
import com.velrilix.xunban.helper.IMHelper;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Voice and video calls on the calling stand-in (invitations through the IM stand-in, where the test
 * answers for the other side) and the backend stand-in, which bills each minute: 阿强 (20501, man,
 * 200 coins), 小刚 (20503, man, 5 coins) and 小美 (20502, woman: voice 20, video 30 coins a minute).
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest extends JobTest {

    /**
     * The IM and backend user ids of the 200-coin account and of the account with call fees.
     */
    private static final String MAN = "20501";
    private static final String WOMAN = "20502";

    /**
     * Runs before each test. The grants keep the call screens from stopping at a permission
     * prompt. The ringtone is registered with a 3000 ms duration so an incoming call's ring can
     * prepare; the no-ringtone test replaces that entry with an exception.
     */
    @Before
    public void noCallAndPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // the phone's ringtone, which an incoming call plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Opens the chat with a user (as lists and profiles do) once her fees and intimacy have loaded. */
    private ChatActivity chatWith(String peer, String name) throws InterruptedException {
        // Goes through IMHelper.toChat so the chat gets the same intent that lists and profiles
        // build.
        IMHelper.toChat(RuntimeEnvironment.getApplication(), name, peer, "/photo/avatar_" + peer + ".jpg");
        ChatActivity chat = follow(ChatActivity.class);
        // the intimacy (5) shows once the chat's answers are in
        waitFor(() -> screenTexts(chat).contains("5.0℃"));
        answered();
        return chat;
    }

    /** The invitation the other side's phone is ringing with. */
    private static String ringing(String invitee) throws InterruptedException {
        // Polls until at least one invitation waits for the invitee, then returns the newest
        // (last) one. This way an invitation left from an earlier call in the same test is not the
        // one answered.
        waitFor(() -> !IMService.pendingInvites(invitee).isEmpty());
        List<String> ids = IMService.pendingInvites(invitee);
        return ids.get(ids.size() - 1);
    }

    /** The other side calls (type 1 voice, 2 video). */
    private static void callFrom(String caller, String callee, int type) {
        // The room id is fixed at 4242 both here and in hangUpFrom, so a later hang-up names the
        // same room as the call it ends.
        IMService.invite(caller, callee, "{\"version\":1,\"call_type\":" + type + ",\"room_id\":4242,\"call_scene\":1}", 30);
    }

    /** The other side hangs up a connected call. */
    private static void hangUpFrom(String peer, String me, int type, int seconds) {
        // call_end carries the talk length in seconds; the incoming-call test reads the same 65
        // back from the call record.
        IMService.invite(peer, me, "{\"version\":1,\"call_type\":" + type + ",\"room_id\":4242,\"call_scene\":1,\"call_end\":" + seconds + "}", 0);
    }

    private static boolean calling() {
        // Reads the process-wide TRTCAVCallImpl instance, so it also reflects a call left over
        // from any screen, not just the one under test.
        return TRTCAVCallImpl.sharedInstance(RuntimeEnvironment.getApplication()).isCalling();
    }

    @Test
    public void voiceCallIsAnsweredBilledPerMinuteAndHungUp() throws InterruptedException {
        // The 200-coin account, which can pay several minutes at 20 coins.
        login("13700020501");
        float coins = UserManager.get().getGold();
        ChatActivity chat = chatWith(WOMAN, "小美");
        chat.findViewById(R.id.rtc_audio_layout).performClick();
        SingleAudioCallActivity call = follow(SingleAudioCallActivity.class);
        assertTrue(screenTexts(call).contains("正在等待对方接受邀请..."));
        assertTrue(screenTexts(call).contains("小美"));

        // The peer's side accepts the newest invitation; accept returns false if there was none to
        // accept.
        assertTrue(IMService.accept(WOMAN, ringing(WOMAN), ""));
        waitFor(() -> screenTexts(call).contains("语音中..."));
        // (balances the screens asked for on the way land before the bill's)
        answered();
        // One second of main-looper time lets the call's minute timer fire and ask the backend for
        // the first bill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the first minute costs her voice fee; the backend's balance comes back
        waitFor(() -> UserManager.get().getGold() == coins - 20);
        // The balance is shown as float text, e.g. 200 - 20 gives "180.0", which is what
        // String.valueOf of the float produces.
        assertTrue(screenTexts(call).contains(String.valueOf(coins - 20)));
        // the notice over the call closes
        call.findViewById(R.id.iv_close_notice).performClick();
        assertEquals(View.INVISIBLE, call.findViewById(R.id.layout_notify).getVisibility());
        // Runs the work queued by the close before the hang-up is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // This hang-up opens a confirm dialog; its right button (tv_right) ends the call, and only
        // then does the activity finish.
        call.findViewById(R.id.iv_cencle).performClick();
        screenTexts(call);
        call.getWindow().getDecorView().findViewById(R.id.tv_right).performClick();
        waitFor(call::isFinishing);
        assertFalse(calling());
    }

    @Test
    public void withoutCoinsTheFirstChargeOfferShowsInsteadOfACall() throws InterruptedException {
        // The 5-coin account.
        login("13700020503");
        float coins = UserManager.get().getGold();
        ChatActivity chat = chatWith(WOMAN, "小美");
        chat.findViewById(R.id.rtc_audio_layout).performClick();
        answered();
        // 5 coins don't pay one minute (20): the first-charge offer, no call
        assertTrue(screenTexts(chat).contains("新人专享"));
        assertFalse(calling());
        // No invitation reached the peer, so the balance check comes before the IM invite.
        assertTrue(IMService.pendingInvites(WOMAN).isEmpty());
        // paying by WeChat finds no WeChat app: nothing is paid
        chat.getWindow().getDecorView().findViewById(R.id.wxPayButton).performClick();
        answered();
        // The payment attempt ends in this toast only, and the balance is compared exactly (delta
        // 0) with the start.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, UserManager.get().getGold(), 0f);
    }

    @Test
    public void rejectedOrUnansweredCallsEndWithoutCharge() throws InterruptedException {
        login("13700020501");
        float coins = UserManager.get().getGold();
        ChatActivity chat = chatWith(WOMAN, "小美");
        chat.findViewById(R.id.rtc_audio_layout).performClick();
        SingleAudioCallActivity call = follow(SingleAudioCallActivity.class);
        // The peer rejects the newest invitation, which closes the audio screen without
        // connecting.
        assertTrue(IMService.reject(WOMAN, ringing(WOMAN), ""));
        waitFor(call::isFinishing);

        chat.findViewById(R.id.rtc_video_layout).performClick();
        SingleVideoCallActivity video = follow(SingleVideoCallActivity.class);
        // Waits only until the invitation exists, so the timeout below is counted from the ring.
        ringing(WOMAN);
        // nobody answers within 30 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(video::isFinishing);
        assertEquals("对方无应答", ShadowToast.getTextOfLatestToast());
        assertFalse(calling());
        answered();
        // Neither call connected, so not one coin was charged.
        assertEquals(coins, UserManager.get().getGold(), 0f);
    }

    @Test
    public void incomingVoiceCallIsAnsweredEndsWhenHeHangsUpAndIsRecorded() throws InterruptedException {
        MainActivity main = login("13700020502");
        // Type 1 is a voice call from the 200-coin account to the logged-in account; follow picks
        // up the call screen the invitation opens.
        callFrom(MAN, WOMAN, 1);
        SingleAudioCallActivity call = follow(SingleAudioCallActivity.class);
        assertTrue(screenTexts(call).contains("对方邀请你语音通话..."));

        // mTvAnaser is the answer button on the incoming-call screen.
        call.findViewById(R.id.mTvAnaser).performClick();
        waitFor(() -> screenTexts(call).contains("语音中..."));
        assertTrue(calling());
        // The caller ends the call and reports 65 s of talk.
        hangUpFrom(MAN, WOMAN, 1, 65);
        waitFor(call::isFinishing);
        assertFalse(calling());

        // the call is written to her call records, which her messages tab lists
        RecyclerView records = main.findViewById(R.id.recycler_records);
        // The records list is in the MainActivity returned by login; the wait lasts until the list
        // has loaded the new record.
        waitFor(() -> records.getAdapter().getItemCount() > 0);
        CallRecordBean.ListBean record = ((CallRecordsAdapter) records.getAdapter()).getItem(0);
        // The record names the caller by numeric id and keeps the 65 s. isCallingParty is 0
        // because this side was called.
        assertEquals(Integer.parseInt(MAN), record.getUserId());
        assertEquals(65, record.getCallTimeLong());
        assertEquals(0, record.getIsCallingParty());
    }

    @Test
    public void incomingVideoCallIsAnsweredAndHungUpOnAPhoneWithoutRingtone() throws InterruptedException {
        // this phone has no default ringtone: the ringtone can't be opened
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new IOException("no ringtone"));
        // Confirms that the registered exception makes the ringtone unavailable before the call
        // arrives, so the screen is tested on the null-ringtone path.
        assertNull(RingtoneManager.getRingtone(RuntimeEnvironment.getApplication(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)));
        login("13700020501");
        callFrom(WOMAN, MAN, 2);
        SingleVideoCallActivity call = follow(SingleVideoCallActivity.class);
        assertTrue(screenTexts(call).contains("对方邀请你视频通话..."));

        call.findViewById(R.id.mTvAnaser).performClick();
        // The timer view appears once the video call connects; it is the connected signal here,
        // where no in-call text is checked.
        waitFor(() -> call.findViewById(R.id.tv_time).isShown());
        assertTrue(calling());
        assertFalse(screenTexts(call).contains("对方邀请你视频通话..."));
        // Unlike the audio screen's hang-up, iv_hangup ends the call without a confirm dialog.
        call.findViewById(R.id.iv_hangup).performClick();
        waitFor(call::isFinishing);
        assertFalse(calling());
    }

    @Test
    public void videoCallWithBeautyPanelEndsInTheCallSummary() throws InterruptedException {
        login("13700020502");
        // The logged-in account with call fees calls the 200-coin account by video.
        ChatActivity chat = chatWith(MAN, "阿强");
        chat.findViewById(R.id.rtc_video_layout).performClick();
        SingleVideoCallActivity call = follow(SingleVideoCallActivity.class);
        assertTrue(screenTexts(call).contains("正在等待对方接受邀请..."));
        // camera on: the beauty panel shows until the call connects; the camera can be switched
        assertTrue(call.findViewById(R.id.mBeautyControlView).isShown());
        // The camera switch is only tapped; the test requires only that the call carries on.
        call.findViewById(R.id.iv_changecamera).performClick();

        assertTrue(IMService.accept(MAN, ringing(MAN), ""));
        waitFor(() -> call.findViewById(R.id.tv_time).isShown());
        assertFalse(call.findViewById(R.id.mBeautyControlView).isShown());
        // connected: the peer's picture, no waiting text
        assertFalse(screenTexts(call).contains("正在等待对方接受邀请..."));
        // 31 s of talk: the first minute is billed at its first second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Lets the first minute's bill land before the hang-up arrives.
        answered();
        // The peer hangs up and reports 31 s, which opens the call summary.
        hangUpFrom(MAN, WOMAN, 2, 31);
        VideoCallResultActivity result = follow(VideoCallResultActivity.class);
        // her first minute was billed to him (30 coins), half of it hers as points
        waitFor(() -> screenTexts(result).contains("15.0积分(金币)"));
        assertTrue(screenTexts(result).contains("Lv.1"));
    }
}
