/*
 * Runs real-name verification through the face SDK under Robolectric. The backend is reset, the
 * SDKs are initialised, a user is signed in by SMS code, and a front camera is added and
 * permitted. Submitting the ID form starts FaceVerifyActivity, which the test builds itself. The
 * PreviewingCamera shadow records the camera once preview starts, and this class's waitFor feeds
 * it blank frames while advancing the looper. The SDK's result listener is wrapped, so the test
 * sees the failure before the app's own listener opens VerificationResultActivity.
 */
package com.webank.facelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.velrilix.xunban.activity.IDCardVerificationActivity;
import com.velrilix.xunban.activity.VerificationResultActivity;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.app.SdkInitializer;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.RetrofitHelper;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** Real-name verification by ID card: the SDK's screen previews the front camera, finds no face and fails. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceVerifyTest.PreviewingCamera.class)
public class FaceVerifyTest {

    /** Robolectric's camera, remembering the one previewing so that the test can deliver its frames. */
    @Implements(Camera.class)
    public static class PreviewingCamera extends ShadowCamera {
        /**
         * Static so that waitFor can reach it without an instance; volatile so that a write from
         * another thread is seen there.
         */
        public static volatile Camera previewing;
        @RealObject
        Camera camera;

        @Implementation
        protected void startPreview() {
            super.startPreview();
            // Set after the shadow's own startPreview, so isPreviewing is already true when
            // waitFor picks up the camera.
            previewing = camera;
        }
    }

    /** Runs the main looper (clock moving with real time) until done; the camera delivers a frame each turn. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 600 turns of 100 ms of looper time plus 100 ms of real sleep, about 60 s of each before
        // the assertion fails.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Camera camera = PreviewingCamera.previewing;
            if (camera != null && shadowOf(camera).isPreviewing()) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // A zero-filled frame of width × height × 3 / 2 bytes, the size of an NV21 preview
                // frame; 640×480 gives 460800.
                shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives other threads time to run while the looper clock moves.
            Thread.sleep(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void noFaceFailsThroughTheSdksCallbacks() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        server.Server.reset();
        // what the splash screen runs and marks
        SdkInitializer.initAll();
        LBApplication.getInstance().lifecycleState = 0;
        // signed in as a user not yet real-named (phone + SMS code at the backend stand-in)
        String phone = "13900000005";
        // The code is requested first, so that smsCode(phone) has one to return for the login.
        RetrofitHelper.getApiService().getSMS(Collections.singletonMap("phone", phone)).blockingFirst();
        JSONObject login = new JSONObject();
        login.put("phone", phone);
        login.put("smsCode", server.Server.smsCode(phone));
        UserManager.get().setUser(RetrofitHelper.getApiService().doLogin(IdeaApi.getRequestBody(login.toJSONString())).blockingFirst().getRes());
        // the device has a front camera and the user allows it
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registered at index 0 as the front camera with orientation 270, so a lookup for a front
        // camera finds it.
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        IDCardVerificationActivity host = Robolectric.buildActivity(IDCardVerificationActivity.class).setup().get();
        ((EditText) host.findViewById(com.velrilix.xunban.R.id.edit_name)).setText("张三");
        ((EditText) host.findViewById(com.velrilix.xunban.R.id.edit_card)).setText("11010519491231002X");
        host.findViewById(com.velrilix.xunban.R.id.submit).performClick();

        // The submit starts the SDK screen asynchronously, so the intent is peeked for first and
        // then taken.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent sdkScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(FaceVerifyActivity.class.getName(), sdkScreen.getComponent().getClassName());
        // what the SDK hands the app's result listener, seen on its way there
        WbCloudFaceVeirfyResultListener appListener = WbCloudFaceVerifySdk.getInstance().getWbFaceVerifyResultListener();
        AtomicReference<WbFaceVerifyResult> sdkResult = new AtomicReference<>();
        WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(host, result -> {
            sdkResult.set(result);
            appListener.onFinish(result);
        });
        // The second start launches another intent, which is taken and dropped; the screen is
        // built from the first one.
        shadowOf(app).getNextStartedActivity();
        // Robolectric does not run started activities, so the SDK screen is built and set up here
        // from its intent.
        ActivityController<FaceVerifyActivity> screen = Robolectric.buildActivity(FaceVerifyActivity.class, sdkScreen).setup();

        // Preview must start before frames flow; the blank frames then show no face until the SDK
        // gives up.
        waitFor(() -> PreviewingCamera.previewing != null);
        waitFor(() -> sdkResult.get() != null);
        assertFalse(sdkResult.get().isSuccess());
        // The assertions expect the face-in-frame detection timeout code and its description.
        assertEquals("41007", sdkResult.get().getError().getCode());
        assertEquals("人脸在框检测超时", sdkResult.get().getError().getDesc());
        waitFor(() -> screen.get().isFinishing());

        // the app's listener opens its result page with the failure
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent resultPage = shadowOf(app).getNextStartedActivity();
        assertEquals(VerificationResultActivity.class.getName(), resultPage.getComponent().getClassName());
        // The default is true, so a missing extra fails this check.
        assertFalse(resultPage.getBooleanExtra("isSuccess", true));
        assertNotNull(resultPage.getStringExtra("resultDes"));
    }
}
