/*
 * Exercises the heartbeat-kiss panel of a video call placed from a chat by the 13700021001
 * account. In the first test, perfumes sent from the panel raise the heart value by 50 each, and
 * reaching 100 resets it and counts one kiss. A third perfume in a day is refused by a toast. The
 * rule, reward-list and record dialogs must then agree with what happened, and hanging up shows
 * the reward dialog on a ConstraintActivity. In the second test, a peer on an older app gets a
 * toast and no panel. videoCallWith and sendPerfume are shared steps that both tests reuse in the
 * same order: open chat, call, open panel, gift.
 */
package com.velrilix.xunban.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.RingtoneManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.ConstraintActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.chat.ui.SingleVideoCallActivity;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.view.HeartBeatKissDialog;
import com.velrilix.xunban.view.KissRecordDialog;
import com.velrilix.xunban.view.KissRewardListDialog;
import com.velrilix.xunban.view.KissRewardDialog;
import com.velrilix.xunban.view.KissRuleDialog;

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
 * The heartbeat-kiss lottery during a video call: 大海 (21001, man) calls 小雪 (21003, app version 70);
 * kiss-list gifts add heartbeat value, each 100 is a kiss that draws a reward, shown after the call.
 */
@RunWith(RobolectricTestRunner.class)
public class KissTest extends JobTest {

    /**
     * Peer 21003 is the one whose app supports the kiss panel; the second test uses 21002 instead
     * for the refused case.
     */
    private static final String WOMAN = "21003";

    @Before
    public void noCallAndPermissions() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** Sends the 香水 (third gift of the kiss list, +50) from the panel. */
    private static void sendPerfume(HeartBeatKissDialog kiss) throws InterruptedException {
        // tall lays the list out high enough to bind all three gift rows before counting them;
        // without it, rows off screen would not yet be children.
        RecyclerView gifts = kiss.findViewById(R.id.giftRecyclerView);
        waitFor(() -> texts(tall(gifts), R.id.tv_rose_name).size() == 3);
        assertEquals("香水", texts(gifts, R.id.tv_rose_name).get(2));
        // Index 2 is used only after the name check above confirms that this row is the perfume.
        gifts.getChildAt(2).findViewById(R.id.tv_give_gift).performClick();
        // Clears the click-throttle memory, so the next perfume sent straight after this one is
        // not dropped as a double tap.
        forgetLastClick();
    }

    /** He video-calls her from their chat (intimacy shown as given), and she answers. */
    private SingleVideoCallActivity videoCallWith(String peer, String name, String intimacy) throws InterruptedException {
        IMHelper.toChat(RuntimeEnvironment.getApplication(), name, peer, "/photo/avatar_" + peer + ".jpg");
        ChatActivity chat = follow(ChatActivity.class);
        // Waiting for the intimacy label ensures the chat has loaded its peer data before the call
        // button is used.
        waitFor(() -> screenTexts(chat).contains(intimacy));
        answered();
        // answeredCall places the call from the chat's video entry and has the peer answer,
        // returning the call page.
        SingleVideoCallActivity call = answeredCall(chat, R.id.rtc_video_layout, SingleVideoCallActivity.class, peer);
        // tv_kiss appears only once the call is up, so both tests can click it right after this
        // returns.
        waitFor(() -> call.findViewById(R.id.tv_kiss).isShown());
        answered();
        return call;
    }

    @Test
    public void kissGiftsDuringAVideoCallDrawARewardShownAfterIt() throws InterruptedException {
        login("13700021001");
        SingleVideoCallActivity call = videoCallWith(WOMAN, "小雪", "5.0℃");
        call.findViewById(R.id.tv_kiss).performClick();
        HeartBeatKissDialog kiss = find(call.getWindow().getDecorView(), HeartBeatKissDialog.class);
        // The panel starts at 0/100 and Lv1 before any gift, the baseline for the deltas checked
        // next.
        waitFor(() -> texts(kiss, R.id.manValueText).contains("0/100"));
        assertEquals(List.of("Lv1"), texts(kiss, R.id.gradeText));
        assertEquals(List.of("大海"), texts(kiss, R.id.manNameText));
        assertEquals(List.of("小雪"), texts(kiss, R.id.ladyNameText));

        float coins = UserManager.get().getGold();
        sendPerfume(kiss);
        waitFor(() -> texts(kiss, R.id.manValueText).contains("50/100"));
        // the second makes 100: a kiss; the grade needs 2 more
        sendPerfume(kiss);
        waitFor(() -> texts(kiss, R.id.kissTipText).contains("再亲亲2次可升级Lv2"));
        assertEquals(List.of("0/100"), texts(kiss, R.id.manValueText));
        // Two perfumes must have cost at least 104 coins in total; the check uses <= so extra
        // charges on the balance during the call do not fail it.
        assertTrue(UserManager.get().getGold() <= coins - 104);
        // two a day
        sendPerfume(kiss);
        answered();
        assertEquals("今日赠送已达上限！", ShadowToast.getTextOfLatestToast());
        // the rules state what was just applied: 50 a perfume, a kiss per 100, two perfumes a day
        kiss.findViewById(R.id.rewardRuleText).performClick();
        KissRuleDialog rules = find(call.getWindow().getDecorView(), KissRuleDialog.class);
        String rule = texts(rules, R.id.rule).get(0);
        // Passing rule as the message prints the full rule text if any of the three required
        // fragments is missing.
        assertTrue(rule, rule.contains("香水+50") && rule.contains("心动值每满100即亲亲1次") && rule.contains("香水2个"));
        rules.dismiss();

        kiss.findViewById(R.id.treasureDetailText).performClick();
        KissRewardListDialog rewards = find(call.getWindow().getDecorView(), KissRewardListDialog.class);
        // The reward list loads asynchronously, so the test waits until all four reward titles are
        // bound.
        waitFor(() -> texts(tall(rewards), R.id.title).containsAll(List.of("10金币", "视频卡x1", "100金币", "视频卡x3")));
        rewards.dismiss();
        kiss.findViewById(R.id.kissRecordText).performClick();
        KissRecordDialog records = find(call.getWindow().getDecorView(), KissRecordDialog.class);
        waitFor(() -> screenTexts(call).contains("你们成功亲吻了1次"));
        waitFor(() -> texts(records, R.id.tv_user_name).size() == 1);
        String reward = texts(records, R.id.tv_user_name).get(0);
        // The single record must be one of the two lower rewards, since a single kiss may draw
        // either.
        assertTrue(reward, List.of("10金币", "视频卡x1").contains(reward));

        // when the call ends, the kiss is shown
        call.findViewById(R.id.iv_hangup).performClick();
        waitFor(call::isFinishing);
        // The last opened activity is driven through pause, stop and destroy, so the app moves on
        // to ConstraintActivity, which shows the reward.
        opened.get(opened.size() - 1).pause().stop().destroy();
        ConstraintActivity shown = follow(ConstraintActivity.class);
        KissRewardDialog dialog = find(shown.getWindow().getDecorView(), KissRewardDialog.class);
        assertEquals(List.of("恭喜您与<小雪>成功亲亲1次"), texts(dialog, R.id.title_info));
        // Id 0 collects every text in the dialog, so the dismiss label is found wherever it sits.
        assertTrue(texts(dialog, 0).contains("下次再说"));
        assertTrue(dialog.findViewById(R.id.iv_close) instanceof ImageView);
    }

    @Test
    public void withThePeersAppTooOldNoKissPanelOpens() throws InterruptedException {
        login("13700021001");
        // 晓雨's app is version 58
        SingleVideoCallActivity call = videoCallWith("21002", "晓雨", "3.0℃");
        call.findViewById(R.id.tv_kiss).performClick();
        answered();
        assertEquals("对方当前版本太低，暂无法累计心动值！", ShadowToast.getTextOfLatestToast());
        // find returning null proves that the panel was never attached, not just hidden.
        assertNull(find(call.getWindow().getDecorView(), HeartBeatKissDialog.class));
        call.findViewById(R.id.iv_hangup).performClick();
        waitFor(call::isFinishing);
    }
}
