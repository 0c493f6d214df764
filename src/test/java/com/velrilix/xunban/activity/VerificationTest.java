/*
 * Exercises the app's verification flows under Robolectric, with a camera shadow taken from the
 * face SDK's test class. It covers ID-card real-name verification failing in the SDK's face
 * screen, recording and submitting a real-person video, face verification started from an uploaded
 * or a seed avatar, and the phone verification screen. The helpers all drive the main looper. run
 * pumps it in 100 ms steps while feeding preview frames to whichever camera the shadow records as
 * previewing, and toast idles it before reading the latest toast. userInfo queries the server
 * synchronously so each flow can check the stored verification flags afterwards.
 */
package com.velrilix.xunban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.velrilix.xunban.JobTest;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.home.mine.RecordVideoBeautyActivity;
import com.velrilix.xunban.login.UserInfo;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.view.CertificationReminderPop;
import com.velrilix.xunban.view.RecordSubPopView;
import com.velrilix.xunban.view.ShowOperationClearPopview;
import com.webank.facelight.FaceVerifyTest;
import com.webank.facelight.ui.FaceVerifyActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Verification: real-name by ID card and face, real-person video, phone (Mine tab → 我的认证, or the main screen's reminder). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceVerifyTest.PreviewingCamera.class)
public class VerificationTest extends JobTest {

    private MyVerificationActivity myVerifications(String phone) throws InterruptedException {
        MainActivity main = login(phone);
        tab(main, 3);
        tap(main.findViewById(R.id.layout_verify));
        return follow(MyVerificationActivity.class);
    }

    /** A tap a moment after the last one (the screens ignore taps within a second of each other). */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(1000);
        v.performClick();
    }

    /** Runs the main looper with the clock moving (the front camera delivering frames) until done. */
    private static void run(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of 100 ms each, about a minute of looper and real time, before the
        // assertion below reports a timeout.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            // The shadow exposes the camera being previewed. It stays null until the SDK opens
            // one, and on those rounds no frame is sent.
            Camera camera = FaceVerifyTest.PreviewingCamera.previewing;
            if (camera != null && shadowOf(camera).isPreviewing()) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // The buffer has the size of a YUV 4:2:0 preview frame: width*height*3/2 bytes,
                // e.g. 640x480 gives 460800. Being zero-filled, it holds no face.
                shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
            }
            // idleFor moves the looper clock so the SDK's and app's timers fire, and the sleep
            // gives background threads real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // Prefers the text set on the toast directly. A toast built from a custom view has no such
        // text, so a TextView found inside its view is read instead. Returns null when no toast
        // has shown.
        return toast == null ? null : ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) find(toast.getView(), TextView.class)).getText().toString();
    }

    /** The user's verification states as the backend stand-in now answers them. */
    private static UserInfo userInfo() {
        JSONObject body = new JSONObject();
        // Asks for the logged-in user's own record through the same call used for other users,
        // blocking until the first response arrives.
        body.put("userId", UserManager.get().getId());
        return RetrofitHelper.getApiService().getOtherUserInfo(IdeaApi.getRequestBody(body.toJSONString())).blockingFirst().getRes();
    }

    /** Name + ID number, then the SDK's face screen on the front camera finds no face: the app shows its failure page. */
    @Test
    public void realNameByIdCardFailsWithoutAFace() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera at index 0 and grants the camera permission, so the
        // SDK's face screen can open a front camera once it starts.
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MyVerificationActivity mine = myVerifications("13700020601");
        assertEquals("去认证", ((TextView) mine.findViewById(R.id.tv_real_name_state)).getText().toString());
        tap(mine.findViewById(R.id.layout_real_name));
        IDCardVerificationNewActivity form = follow(IDCardVerificationNewActivity.class);

        EditText name = form.findViewById(R.id.edit_name);
        EditText card = form.findViewById(R.id.edit_card);
        // A card number with the name left empty checks first that the name is required.
        card.setText("11010519491231002X");
        form.findViewById(R.id.submit).performClick();
        assertEquals("请输入真实姓名", toast());
        name.setText("张三");
        card.setText("1101051949123100");   // 16 digits: the harmless mistake
        answered();
        form.findViewById(R.id.submit).performClick();
        assertEquals("用户证件号错误", toast());

        card.setText("11010519491231002X");
        answered();
        form.findViewById(R.id.submit).performClick();
        FaceVerifyActivity sdk = follow(FaceVerifyActivity.class);
        // The SDK screen runs on blank frames until it gives up and starts the next screen.
        // Waiting for any started activity avoids depending on the SDK's own timeout.
        run(() -> shadowOf(app).peekNextStartedActivity() != null);
        VerificationResultActivity result = follow(VerificationResultActivity.class);
        // The SDK closes its screen when it hands over to the app's result page.
        assertTrue(sdk.isFinishing());
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_fail).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.layout_success).getVisibility());
        assertEquals("重新认证", ((TextView) result.findViewById(R.id.btn_success)).getText().toString());
        assertEquals("实名认证失败，请确认身份信息后重试", toast());
        // A failed face check leaves the real-name flag on the server at 0.
        assertEquals(0, userInfo().getIsRealName());
    }

    /** 真人认证 from the main screen's reminder, by video: a 5 s front-camera clip goes to COS and to the backend for review. */
    @Test
    public void realPersonVideoIsSubmittedForReview() throws InterruptedException {
        // the main screen reminds an unverified woman, after the day's operations notice if there is one
        MainActivity main = login("13700020602");
        View decor = main.getWindow().getDecorView();
        // Either popup may come first: an operations notice, when the day has one, shows before
        // the verification reminder. The test closes the notice if present and then waits for the
        // reminder.
        waitFor(() -> find(decor, ShowOperationClearPopview.class) != null || find(decor, CertificationReminderPop.class) != null);
        if (find(decor, ShowOperationClearPopview.class) != null) {
            find(decor, ShowOperationClearPopview.class).findViewById(R.id.iv_close).performClick();
        }
        waitFor(() -> find(decor, CertificationReminderPop.class) != null);
        CertificationReminderPop reminder = find(decor, CertificationReminderPop.class);
        assertEquals("真人认证", ((TextView) reminder.findViewById(R.id.tv_title)).getText().toString());
        reminder.findViewById(R.id.tv_certification).performClick();
        follow(RealAuthActivity.class).findViewById(R.id.tv_record).performClick();
        RecordVideoBeautyActivity record = follow(RecordVideoBeautyActivity.class);
        assertTrue(screenTexts(record).contains("使用前置摄像头长按3~5秒拍摄本人正脸视频"));
        record.getWindow().getDecorView().findViewById(R.id.iv_close).performClick();

        View button = record.findViewById(R.id.btn_record);
        long down = SystemClock.uptimeMillis();
        // Recording is a long press. The down event starts it, and the loop keeps time and frames
        // flowing until the submit icon appears.
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        run(() -> record.findViewById(R.id.img_sub).getVisibility() == View.VISIBLE);
        // The up event keeps the down time, so the gesture spans the whole recording.
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // what the device's media framework reads from the clip
        DataSource clip = DataSource.toDataSource(record.videoPath);
        // Robolectric's retriever knows nothing about a file unless told. The clip's path is given
        // a 5000 ms duration and a 90x160 frame at time 1 for the app to read back.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addFrame(clip, 1, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));

        record.findViewById(R.id.img_sub).performClick();
        answered();
        // The submit popup is found through the decor view after a looper turn has let it show.
        RecordSubPopView submit = find(record.getWindow().getDecorView(), RecordSubPopView.class);
        assertEquals("真人认证", ((TextView) submit.findViewById(R.id.tv_head_content)).getText().toString());
        submit.findViewById(R.id.tv_submit).performClick();
        // The upload and the backend call finish asynchronously, and the record screen closes once
        // they return.
        run(record::isFinishing);
        assertEquals("提交成功！", toast());
        // Identification stays 0 because the video awaits review rather than being approved.
        assertEquals(0, userInfo().getIdentification());
    }

    /** 真人认证 by face: the avatar the user uploaded, fetched from the backend, is the photo the face SDK compares with. */
    @Test
    public void realPersonByFaceStartsFromTheUploadedAvatar() throws Exception {
        MainActivity main = login("13700021601");
        tab(main, 3);
        tap(main.findViewById(R.id.layout_user));
        MyUserDetailActivity mine = follow(MyUserDetailActivity.class);
        // The profile name confirms the detail page has loaded before its settings icon is tapped.
        waitFor(() -> texts(mine.getWindow().getDecorView(), R.id.tv_user_name).contains("小禾"));
        tap(mine.findViewById(R.id.iv_setting));
        UpdateUserDetailActivity edit = follow(UpdateUserDetailActivity.class);
        tap(edit.findViewById(R.id.layout_avater));
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // Stands in for the picture picker with a direct result: PictureSelector's own result
        // format carrying face.jpg, as if the user had picked that photo.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(photo("face.jpg")))));
        // The icon leaves the seed path once the upload finishes and the user record is updated,
        // so later steps see the new avatar.
        waitFor(() -> !"/photo/avatar_21601.jpg".equals(UserManager.get().getIcon()));

        // Returns to the main screen, whose Mine tab is still showing, to open the verification
        // entry.
        tap(main.findViewById(R.id.layout_verify));
        tap(follow(MyVerificationActivity.class).findViewById(R.id.layout_real_person));
        tap(follow(RealAuthActivity.class).findViewById(R.id.submit));
        // the avatar came down: the face SDK's screen starts
        started(FaceVerifyActivity.class);
    }

    /** 真人认证 by face with the avatar the seed gives (never uploaded): the backend serves it, so the face SDK's screen starts too. */
    @Test
    public void realPersonByFaceStartsFromTheSeedAvatar() throws Exception {
        // Same flow without an upload: the seed avatar path must itself be fetchable for the face
        // screen to start.
        tap(myVerifications("13700021602").findViewById(R.id.layout_real_person));
        tap(follow(RealAuthActivity.class).findViewById(R.id.submit));
        started(FaceVerifyActivity.class);
    }

    /** A verified user sees both verifications done; the phone verification screen opens and closes with back. */
    @Test
    public void phoneVerifyOpensAndCloses() throws InterruptedException {
        MyVerificationActivity mine = myVerifications("13800000001");
        // The user with phone 13800000001 is seeded as verified both ways.
        assertEquals("已认证", ((TextView) mine.findViewById(R.id.tv_real_person_state)).getText().toString());
        assertEquals("已认证", ((TextView) mine.findViewById(R.id.tv_real_name_state)).getText().toString());
        tap(mine.findViewById(R.id.layout_phone_verify));
        PhoneVerifyActivity phone = follow(PhoneVerifyActivity.class);
        phone.findViewById(R.id.iv_back).performClick();
        // Back finishes the phone screen at once, with no confirmation step.
        assertTrue(phone.isFinishing());
    }
}
