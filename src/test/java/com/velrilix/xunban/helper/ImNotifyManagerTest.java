/*
 * Checks that a text message delivered to the logged-in user while the home tab is in front shows
 * up in the home screen's message banner. The first wait, for a banner row ending in "人正在玩", makes
 * sure the banner is filled before the message is sent, so the later match can only come from the
 * delivery.
 */
package com.velrilix.xunban.helper;

import com.tencent.imsdk.v2.IMService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message that arrives while 小林 is on the home tab shows in its message banner (MsgBannerAdapter, ImNotifyManager's summary). */
@RunWith(RobolectricTestRunner.class)
public class ImNotifyManagerTest extends JobTest {

    @Test
    public void arrivingMessageShowsInTheHomeBanner() throws InterruptedException {
        MainActivity main = login("13700020401");
        View banner = main.findViewById(R.id.banner);
        waitFor(() -> texts(banner, R.id.tv_content).stream().anyMatch(t -> t.endsWith("人正在玩")));
        // The first two arguments are the sender and receiver IM ids; the text is what the banner
        // must later show.
        IMService.deliverMessage("20410", "20401", V2TIMManager.getMessageManager().createTextMessage("晚上一起吃饭吗"));
        waitFor(() -> texts(banner, R.id.tv_content).contains("晚上一起吃饭吗"));
    }
}
