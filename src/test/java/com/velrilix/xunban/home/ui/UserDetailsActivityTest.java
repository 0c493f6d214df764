package com.velrilix.xunban.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.view.ChatVoicePop;
import com.velrilix.xunban.view.likeview.LikeView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Another user's profile, opened from the home list by a man: who she is, her call choices, following her (kept, and she is told), the next user. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailsActivityTest extends JobTest {

    private static String name(UserDetailsActivity a) {
        java.util.List<String> names = texts(a.getWindow().getDecorView(), R.id.tv_user_name);
        return names.isEmpty() ? "" : names.get(0);
    }

    @Test
    public void profileFollowAndNextUser() throws InterruptedException {
        MainActivity main = login("13700020201");
        RecyclerView list = main.findViewById(R.id.rv_user_list);
        waitFor(() -> list.getChildCount() > 1);
        String first = texts(list.getChildAt(0), R.id.tv_name).get(0);
        list.getChildAt(0).performClick();
        UserDetailsActivity details = follow(UserDetailsActivity.class);
        waitFor(() -> name(details).equals(first));

        // 展开 opens her gift wall and 收起 folds it again
        android.widget.TextView giftExpand = details.findViewById(R.id.tvGiftExpand);
        giftExpand.performClick();
        assertEquals("收起", giftExpand.getText().toString());

        // 语音 offers a voice or a video call, each by its word
        details.findViewById(R.id.ll_audio).performClick();
        waitFor(() -> find(details.getWindow().getDecorView(), ChatVoicePop.class) != null);
        ChatVoicePop voice = find(details.getWindow().getDecorView(), ChatVoicePop.class);
        assertTrue(texts(voice, 0).containsAll(List.of("语音通话", "视频通话", "取消")));
        voice.findViewById(R.id.btn_close).performClick();
        waitFor(voice::isDismiss);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one

        // follow or unfollow, as the heart shows; the next visit shows the change
        LikeView heart = details.findViewById(R.id.like_focus);
        boolean followed = heart.isChecked();
        details.findViewById(R.id.cl_focus).performClick();
        waitFor(() -> heart.isChecked() != followed);
        // she hears of it through IM: a follow notice (custom message of type 7) from him
        String her = String.valueOf(details.getIntent().getIntExtra("userId", 0));
        String notice = "{\"type\":\"7\",\"content\":\"" + URLEncoder.encode(followed ? "取消了对你的关注" : "关注了你", StandardCharsets.UTF_8) + "\"}";
        waitFor(() -> history(her).stream().anyMatch(m -> m.getCustomElem() != null
                && notice.equals(new String(m.getCustomElem().getData(), StandardCharsets.UTF_8))));
        UserDetailsActivity again = open(UserDetailsActivity.class, details.getIntent());
        waitFor(() -> name(again).equals(first));
        assertEquals(!followed, ((LikeView) again.findViewById(R.id.like_focus)).isChecked());

        // the next user of the list
        Thread.sleep(1100);
        again.findViewById(R.id.ll_next).performClick();
        UserDetailsActivity next = follow(UserDetailsActivity.class);
        waitFor(() -> !name(next).isEmpty());
        assertNotEquals(first, name(next));
    }

    /** Following a user whose profile opened over another's: the one below keeps her follow state and is told nothing. */
    @Test
    public void followOnTopLeavesProfileBelow() throws InterruptedException {
        MainActivity main = login("13700020201");
        RecyclerView list = main.findViewById(R.id.rv_user_list);
        waitFor(() -> list.getChildCount() > 1);
        View row = ((RecyclerView) tall(list)).getChildAt(2);   // 糖糖, whom he does not follow
        String name = texts(row, R.id.tv_name).get(0);
        row.performClick();
        UserDetailsActivity below = follow(UserDetailsActivity.class);
        ActivityController<?> belowScreen = opened.get(opened.size() - 1);
        waitFor(() -> name(below).equals(name));
        assertFalse(((LikeView) below.findViewById(R.id.like_focus)).isChecked());

        // another woman's (安然) profile opens over hers, as from a comment on her dynamic, and he follows her
        belowScreen.pause();
        UserDetailsActivity.start(below, 10004, 0);
        UserDetailsActivity top = follow(UserDetailsActivity.class);
        belowScreen.stop();
        LikeView heart = top.findViewById(R.id.like_focus);
        waitFor(() -> name(top).equals("安然"));
        assertFalse(heart.isChecked());
        top.findViewById(R.id.cl_focus).performClick();
        waitFor(heart::isChecked);

        // he goes back to hers
        top.findViewById(R.id.back_iv).performClick();
        ActivityController<?> topScreen = opened.remove(opened.size() - 1).pause();
        belowScreen.restart().resume();
        topScreen.stop().destroy();
        answered();
        assertFalse(((LikeView) below.findViewById(R.id.like_focus)).isChecked());
        String her = String.valueOf(below.getIntent().getIntExtra("userId", 0));
        assertTrue(history(her).stream().noneMatch(m -> m.getCustomElem() != null
                && new String(m.getCustomElem().getData(), StandardCharsets.UTF_8).contains("\"type\":\"7\"")));
    }
}
