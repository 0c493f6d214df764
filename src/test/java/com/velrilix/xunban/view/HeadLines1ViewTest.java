/*
 * Logs in and advances the main looper one second at a time until the HeadLines1View banner shows,
 * then checks its message text and its seconds countdown.
 */
package com.velrilix.xunban.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The headlines: the main screen shows the latest big gift (HeadLinesManager polls user/tick). */
@RunWith(RobolectricTestRunner.class)
public class HeadLines1ViewTest extends JobTest {

    @Test
    public void latestBigGiftIsHeadlinedOnTheMainScreen() throws InterruptedException {
        MainActivity main = login("13700021201");
        HeadLines1View head = find(main.getWindow().getDecorView(), HeadLines1View.class);
        // the first poll comes a second after the start; the banner counts down its seconds
        for (int i = 0; i < 20 && !head.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            answered();
        }
        assertTrue(head.isShown());
        String text = ((TextView) head.findViewById(R.id.contentText)).getText().toString();
        // The message text is checked only for its fixed phrases, so any sender, receiver or gift
        // passes.
        assertTrue(text, text.contains("赠送了") && text.contains("一起祝福他们吧"));
        // timeText must be digits followed by s, for example "12s".
        assertTrue(((TextView) head.findViewById(R.id.timeText)).getText().toString().matches("\\d+s"));
    }
}
