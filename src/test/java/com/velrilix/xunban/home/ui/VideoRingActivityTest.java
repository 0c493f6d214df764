/*
 * Tests the video show flow end to end with a camera shadow that previews and a shadow media
 * retriever. The first test records a clip by holding the record button until recording ends by
 * itself. It then gives the retriever a duration and a frame for the written file, submits the
 * clip, and follows the result through the show screen, a reopened profile and the edit screen,
 * ending in deletion. The second test opens the show screen directly with extras for a video under
 * review and checks that both record and delete are refused with toasts. Camera, audio and storage
 * permissions are granted first in both tests.
 */
package com.velrilix.xunban.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.MainActivity;
import com.velrilix.xunban.activity.MyUserDetailActivity;
import com.velrilix.xunban.activity.UpdateUserDetailActivity;
import com.velrilix.xunban.home.mine.RecordVideoBeautyActivity;
import com.velrilix.xunban.view.DeleteVideoPopView;
import com.velrilix.xunban.view.RecordSubPopView;
import com.webank.facelight.FaceVerifyTest;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** My video show (Mine → my profile → 视频彩铃): a 10-15 s clip recorded (beauty refused), uploaded, shown, then deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceVerifyTest.PreviewingCamera.class)
public class VideoRingActivityTest extends JobTest {

    /** Runs the main looper with the clock moving (the camera delivering frames) until done. */
    private static void run(BooleanSupplier done) throws InterruptedException {
        // Runs at most 600 rounds, each with 100 ms of looper time and 100 ms of real sleep. That
        // is about a minute of each, enough for a 15 s recording plus upload callbacks.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            // The camera is read again each round because the record screen may open a camera
            // between rounds; null means none is open yet.
            Camera camera = FaceVerifyTest.PreviewingCamera.previewing;
            if (camera != null && shadowOf(camera).isPreviewing()) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // The frame holds width*height*3/2 bytes, the size of a YUV 4:2:0 frame; for
                // example, 640x480 gives 460800 bytes. All bytes are zero, as in any new Java
                // array.
                shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
            }
            // Moving the looper clock lets the recording's timed callbacks fire; the real sleep
            // gives work on other threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // The loop exits after its 600th round without testing again, so this final check still
        // passes if that last round met the condition.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Callers must already be on the Mine tab. The method waits until the profile's name is shown,
     * so the returned screen has its data.
     */
    private MyUserDetailActivity myProfile(MainActivity main) throws InterruptedException {
        Thread.sleep(1100);   // the app ignores a tap within a second of the last one
        main.findViewById(R.id.layout_user).performClick();
        MyUserDetailActivity mine = follow(MyUserDetailActivity.class);
        waitFor(() -> texts(mine.getWindow().getDecorView(), R.id.tv_user_name).contains("晚晴"));
        return mine;
    }

    @Test
    public void recordedVideoIsUploadedShownAndDeleted() throws InterruptedException {
        // Granting these on the shadow application keeps the record screen from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = login("13700020802");
        tab(main, 3);
        MyUserDetailActivity mine = myProfile(main);
        // The add-video row is visible only while the account has no video; later it is expected
        // GONE after upload and visible again after deletion.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_addVideo).getVisibility());
        Thread.sleep(1100);
        mine.findViewById(R.id.layout_addVideo).performClick();
        VideoRingActivity ring = follow(VideoRingActivity.class);
        assertTrue(screenTexts(ring).contains("- 未录制 -"));
        ring.findViewById(R.id.tv_record).performClick();
        // left once by its back button, then opened again
        RecordVideoBeautyActivity left = follow(RecordVideoBeautyActivity.class);
        left.findViewById(R.id.back).performClick();
        assertTrue(left.isFinishing());
        // This advances the main looper's clock by 1.1 s rather than sleeping, so a guard timed by
        // that clock has passed before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));   // the record button's own guard against double taps
        ring.findViewById(R.id.tv_record).performClick();

        RecordVideoBeautyActivity record = follow(RecordVideoBeautyActivity.class);
        assertTrue(screenTexts(record).contains("使用前置摄像头长按10~15秒拍摄本人正脸视频"));
        record.getWindow().getDecorView().findViewById(R.id.iv_close).performClick();
        // held down until the recording stops by itself at 15 s
        View button = record.findViewById(R.id.btn_record);
        // DOWN and UP share one down time so the two events form a single press.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // img_sub becoming visible marks that recording stopped on its own; run keeps preview
        // frames arriving until then.
        run(() -> record.findViewById(R.id.img_sub).getVisibility() == View.VISIBLE);
        // The release is sent only after the stop, so it cannot end the recording early.
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // what the device's media framework reads from the clip
        DataSource clip = DataSource.toDataSource(record.videoPath);
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addFrame(clip, 1, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
        record.findViewById(R.id.img_sub).performClick();
        answered();
        RecordSubPopView submit = find(record.getWindow().getDecorView(), RecordSubPopView.class);
        assertEquals("录制视频彩铃", ((TextView) submit.findViewById(R.id.tv_head_content)).getText().toString());
        submit.findViewById(R.id.tv_submit).performClick();
        // The upload completes off the main thread, so run keeps the looper going until the record
        // screen finishes itself.
        run(record::isFinishing);

        // the show screen hears of the upload; my profile opened again (user/getSelfDetailInfo) has it
        assertTrue(screenTexts(ring).contains("- 正在使用 -"));
        assertEquals("重新录制", ((TextView) ring.findViewById(R.id.tv_record)).getText().toString());
        // Both screens are finished so the reopened profile fetches fresh data instead of showing
        // the old screen.
        ring.finish();
        mine.finish();
        MyUserDetailActivity withVideo = myProfile(main);
        // The row is GONE now that the profile reports a video.
        assertEquals(View.GONE, withVideo.findViewById(R.id.layout_addVideo).getVisibility());

        // deleted after confirming, from the edit screen's video row
        Thread.sleep(1100);
        withVideo.findViewById(R.id.iv_setting).performClick();
        UpdateUserDetailActivity edit = follow(UpdateUserDetailActivity.class);
        // The edit screen's video row reads 已上传 once a video is stored.
        assertEquals("已上传", ((TextView) edit.findViewById(R.id.tv_video)).getText().toString());
        edit.findViewById(R.id.layout_video).performClick();
        VideoRingActivity again = follow(VideoRingActivity.class);
        assertTrue(screenTexts(again).contains("- 正在使用 -"));
        again.findViewById(R.id.tv_delete).performClick();
        answered();
        DeleteVideoPopView confirm = find(again.getWindow().getDecorView(), DeleteVideoPopView.class);
        assertTrue(texts(confirm, 0).contains("确定删除视频彩铃吗？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The delete request answers asynchronously, so the status is waited for rather than read
        // at once.
        waitFor(() -> screenTexts(again).contains("- 未录制 -"));
        again.finish();
        edit.finish();
        withVideo.finish();
        // A freshly opened profile shows the add row again, which shows that the deletion reached
        // the profile data.
        assertEquals(View.VISIBLE, myProfile(main).findViewById(R.id.layout_addVideo).getVisibility());
    }

    /** A video under review can be neither recorded again nor deleted. */
    @Test
    public void videoUnderReviewStays() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The returned main screen is not needed because the show screen is opened directly below.
        login("13700020802");
        // as my profile opens it for a video still under review (status 1)
        Intent under = new Intent(RuntimeEnvironment.getApplication(), VideoRingActivity.class)
                .putExtra("user_short_video", "{\"VideoUrl\":\"/video/a.mp4\",\"ThumbUrl\":\"/photo/a.jpg\"}")
                .putExtra("shortVideoStatus", 1);
        // The extras carry a JSON video record and shortVideoStatus 1, handed to the screen
        // without going through the profile.
        VideoRingActivity ring = open(VideoRingActivity.class, under);
        ring.findViewById(R.id.tv_record).performClick();
        answered();
        // answered lets pending work finish before the latest toast is read, so each refusal is
        // seen after its own tap.
        assertEquals("视频审核中，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        ring.findViewById(R.id.tv_delete).performClick();
        answered();
        assertEquals("视频审核中，暂不可删除", ShadowToast.getTextOfLatestToast());
        // No confirm popup was added, so the delete flow cannot go on from this state.
        assertNull(find(ring.getWindow().getDecorView(), DeleteVideoPopView.class));
    }
}
