package com.velrilix.xunban.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My follows (Mine → 我的关注): whom I follow, and unfollowing one there, kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AttentionActivityTest extends JobTest {

    private static List<String> names(AttentionActivity a) {
        // the first page, 我关注的, laid out
        screenTexts(a);
        return texts(a.findViewById(R.id.recyclerView), R.id.tvName);
    }

    @Test
    public void followingListAndUnfollow() throws InterruptedException {
        MainActivity main = login("13700020201");
        tab(main, 3);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_attention).performClick();
        AttentionActivity attention = follow(AttentionActivity.class);
        waitFor(() -> names(attention).contains("若溪") && names(attention).size() >= 2);
        List<String> before = names(attention);

        // unfollow the first one of the list by its heart
        RecyclerView list = attention.findViewById(R.id.recyclerView);
        String gone = texts(list.getChildAt(0), R.id.tvName).get(0);
        list.getChildAt(0).findViewById(R.id.mIMGIvAttention).performClick();
        answered();
        attention.finish();

        // the next visit lists the others only
        Thread.sleep(1100);
        main.findViewById(R.id.layout_attention).performClick();
        AttentionActivity again = follow(AttentionActivity.class);
        waitFor(() -> names(again).size() == before.size() - 1);
        assertFalse(names(again).contains(gone));
        assertTrue(names(again).containsAll(before.subList(1, before.size())));

        // rebuilt (as after a rotation), its restored pages list the same follows
        List<String> after = names(again);
        AttentionActivity rebuilt = (AttentionActivity) opened.get(opened.size() - 1).recreate().get();
        waitFor(() -> names(rebuilt).equals(after));
    }
}
