/*
 * Walks a full user report from a chat to the success toast, then checks the submit guards. The
 * first test opens a chat with user 10002 and reaches ChatSettingActivity through the more button.
 * It picks the third reason from the popup, writes text, grants the camera and storage request
 * shown with the permission guide, returns an image as the picker result, and submits. The second
 * test opens ReportActivity directly. It shows that submit is refused first without text, then
 * without an image, and that the screen stays open.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.chat.ChatActivity;
import com.velrilix.xunban.chat.ui.ChatSettingActivity;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.view.PermissionsPopView;
import com.velrilix.xunban.view.ReportReasonPopView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Reporting a user from the chat's settings: a reason, an image (asked for with the permission guide), uploaded and sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest extends JobTest {

    @Test
    public void reportWithReasonAndImageIsSent() throws InterruptedException, IOException {
        login("13700020006");
        IMHelper.toChat(RuntimeEnvironment.getApplication(), "晴天", "10002", "/photo/avatar_10002.jpg");
        ChatActivity chat = follow(ChatActivity.class);
        // Clicking inside the condition retries the more button on every poll until a started
        // activity is recorded, rather than relying on one click landing.
        waitFor(() -> {
            chat.findViewById(R.id.iv_more).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        ChatSettingActivity settings = follow(ChatSettingActivity.class);
        TeenagerActivityTest.tap(settings.findViewById(R.id.ll_report));
        // The reason list is a popup attached to the settings window, so it is searched for in the
        // decor view by type.
        ReportReasonPopView reasons = find(settings.getWindow().getDecorView(), ReportReasonPopView.class);
        // The third reason's label is asserted before clicking, which pins the chosen reason to
        // 诈骗.
        assertEquals("诈骗", texts(reasons, R.id.tv_reason3).get(0));
        reasons.findViewById(R.id.tv_reason3).performClick();
        ReportActivity report = follow(ReportActivity.class);

        ((EditText) report.findViewById(R.id.et_content)).setText("冒充客服要求转账");
        // The counter reads 8/100 because the text set above has eight characters against a limit
        // of 100.
        assertEquals("8/100", texts(report.getWindow().getDecorView(), R.id.tv_num).get(0));
        RecyclerView photos = report.findViewById(R.id.recycler_photo);
        // With no image chosen yet, the list holds only the add tile, at position 0.
        photos.getChildAt(0).performClick();   // the add tile
        shadowOf(Looper.getMainLooper()).idle();

        // the permission guide explains the request while the system asks
        PermissionsPopView guide = find(report.getWindow().getDecorView(), PermissionsPopView.class);
        assertNotNull(guide);
        assertEquals("相机、存储权限使用说明：", texts(guide, R.id.tv_permission_title).get(0));
        // The request is read back from the shadow activity, and the same permissions are granted
        // to the application so later permission checks also pass.
        ShadowActivity.PermissionsRequest asked = shadowOf(report).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Robolectric does not deliver a permission result by itself, so the callback is called
        // with every permission granted.
        report.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        // The guide is dismissed once the result arrives, so its absence shows the grant was
        // handled.
        assertTrue(find(report.getWindow().getDecorView(), PermissionsPopView.class) == null);

        // the picker answers with one image
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "evidence.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 20×20 bitmap is written as JPEG at quality 80 so the path points at a decodable
            // image file for the upload.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // Path and compress path point at the same file, whichever one the screen reads.
        media.setCompressPath(image.getPath());
        // PictureSelector.putIntentResult packs the one-item list into the reply intent the
        // activity reads as the picker's result.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
        // Two items means the chosen image plus the add tile.
        assertEquals(2, photos.getAdapter().getItemCount());

        report.findViewById(R.id.llSubmit).performClick();
        // Finishing is taken as upload and submission being complete; the toast then carries the
        // reply's message.
        waitFor(report::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    /** Submitting needs a reason, then an image; nothing is sent before. */
    @Test
    public void reportWithoutReasonOrImageIsRefused() throws InterruptedException {
        // Type 3 and userId 10002 are passed as extras, which opens the screen without going
        // through a chat.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("type", 3).putExtra("userId", 10002);
        ReportActivity report = open(ReportActivity.class, intent);
        View submit = report.findViewById(R.id.llSubmit);
        // The first click needs no spacing, so performClick is used directly; the second goes
        // through tap to clear the debounce.
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请您输入内容后操作", ShadowToast.getTextOfLatestToast());

        ((EditText) report.findViewById(R.id.et_content)).setText("骚扰");
        TeenagerActivityTest.tap(submit);
        assertEquals("请您选择图片后操作", ShadowToast.getTextOfLatestToast());
        answered();
        // The screen is still open after answered(), so no report was accepted.
        assertFalse(report.isFinishing());
    }
}
