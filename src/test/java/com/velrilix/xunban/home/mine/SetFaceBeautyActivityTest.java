/*
 * Opens the beauty settings screen with the face effects SDK not set up and checks that the
 * settings still respond. The panel is hidden at first and shown by the beauty button, and its
 * blur options behave as a single choice.
 */
package com.velrilix.xunban.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.faceunity.core.support.SDKController;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Beauty settings (Mine → 美颜设置) with FaceUnity's licence refused: no engine, the settings panel still works. */
@RunWith(RobolectricTestRunner.class)
public class SetFaceBeautyActivityTest extends JobTest {

    @Test
    public void settingsWorkWithTheLicenceRefused() throws InterruptedException {
        MainActivity main = login("13700020201");
        tab(main, 3);
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_beauty).performClick();
        SetFaceBeautyActivity beauty = follow(SetFaceBeautyActivity.class);
        // The SDK state is checked only after answered returns, so the screen's startup work has
        // had its chance to set the SDK up.
        answered();
        assertFalse(SDKController.isSetup());

        View panel = beauty.findViewById(R.id.ll_beauty_panel);
        // The panel starts hidden, and one tap on the beauty icon is enough to show it.
        assertEquals(View.GONE, panel.getVisibility());
        beauty.findViewById(R.id.iv_beauty).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        beauty.findViewById(R.id.tv_blur_uniform).performClick();
        // Selecting uniform blur must leave fine blur unselected, so the two options exclude each
        // other.
        assertTrue(beauty.findViewById(R.id.tv_blur_uniform).isSelected());
        assertFalse(beauty.findViewById(R.id.tv_blur_fine).isSelected());
    }
}
