/*
 * Runs one face verification screen from camera start to the final result. A WeCamera is built for
 * the preview, and every preview frame is routed to three places: face detection, optional
 * MediaCodec recording and, when the live sequence contains "3", a YTPreviewHandlerThread that
 * runs the light-reflection check. FaceVerifyStatus drives the flow by calling the step methods
 * this fragment implements, and it advances again when those steps or callbacks call nextStep or
 * setStatus. Light live is done only when two independent signals have arrived: the preview
 * thread's upload callback and the mask reaching STATE_END. Whichever of the two arrives second
 * advances the status. At upload the fragment checks the best photo and the recorded video, then
 * either posts them to the server or, in simple mode, AES-encrypts an identity JSON and hands it
 * straight to the result listener; failure paths set status 8 and end through failToResultPage or
 * finishWithError.
 */
package com.webank.facelight.ui.fragment;

import OooOO0.OooO0Oo.OooO00o.OooO00o.WeCameraListener;
import OooOO0.OooO0Oo.OooO00o.OooO00o.WeCameraBuilder;
import OooOO0.OooO0Oo.OooO00o.OooO00o.WeCameraSwitcher;
import OooOO0.OooO0Oo.OooO00o.OooO00o.WeCamera;
import app.camera.frame.FrameCallback;
import app.camera.frame.PreviewFrame;
import app.camera.sdk.core.device.CameraHolder;
import app.camera.sdk.core.log.DebugLog;
import app.camera.v1.preview.ParamsConfigurator;

import camera.lib.core.device.hardware.CameraParameters;
import camera.lib.core.device.hardware.v1.CameraPreview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tencent.turingcam.TuringCallback;
import com.tencent.turingcam.TuringFaceDefender;
import com.tencent.youtuface.DataPack;
import com.tencent.youtuface.Timeval;
import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.YTPreviewHandlerThread;
import com.tencent.youtufacelive.listeners.IYTMaskStateListener;
import com.tencent.youtufacelive.listeners.TickCallback;
import com.tencent.youtufacelive.tools.YTFaceLiveLogger;
import com.tencent.youtufacelive.tools.YTUtils;
import com.webank.facelight.R;
import com.webank.facelight.Request.GetFaceActiveCompareType;
import com.webank.facelight.Request.GetGradeFaceCompareResult;
import com.webank.facelight.Request.Param;
import com.webank.facelight.Request.SendTuringPackage;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.facelight.contants.ActDetectProcess;
import com.webank.facelight.contants.FaceStatusProcess;
import com.webank.facelight.contants.LiveCheckProcess;
import com.webank.facelight.contants.Loggers;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.contants.WbSimpleModeResult;
import com.webank.facelight.contants.WeCameraError;
import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.facelight.listerners.WbCloudFacePathListener;
import com.webank.facelight.listerners.WbHomePressedListener;
import com.webank.facelight.tools.BitmapBlur;
import com.webank.facelight.tools.ClickTracker;
import com.webank.facelight.tools.FaceLiveDetector;
import com.webank.facelight.tools.FileCrypto;
import com.webank.facelight.tools.MessageIdBuilder;
import com.webank.facelight.tools.ScreenWakeLock;
import com.webank.facelight.tools.TickCountdown;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.camera.FallbackPictureSizeSelector;
import com.webank.facelight.ui.camera.FocusModeSelector;
import com.webank.facelight.ui.camera.MaxPictureSizeSelector;
import com.webank.facelight.ui.camera.MaxPreviewSizeSelector;
import com.webank.facelight.ui.camera.PreviewSizeSelector;
import com.webank.facelight.ui.component.ConfirmDialog;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.facelight.ui.component.HeadBorderView;
import com.webank.facelight.ui.component.HomeKeyMonitor;
import com.webank.facelight.ui.component.PreviewFrameLayout;
import com.webank.facelight.ui.component.PreviewMask;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.config.selector.FocusModes;
import com.webank.mbank.wecamera.config.selector.SelectorFactory;
import com.webank.mbank.wecamera.error.CameraErrorListener;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.error.ErrorReporter;
import com.webank.mbank.wecamera.view.WeCameraView;
import com.webank.mbank.wehttp2.SimpleCallback;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;
import com.webank.record.WeMediaManager;
import com.webank.record.h264.Util;
import com.webank.simple.wbanalytics.AnalyticsInitializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceLiveFragment extends BaseFragment2 implements ActDetectProcess, FaceStatusProcess, LiveCheckProcess, WbCloudFacePathListener, FaceGuideView {
    static final String TAG = FaceLiveFragment.class.getSimpleName();
    /**
     * Built lazily by showExitConfirm and reused across calls; finishWithError, preview and onStop
     * dismiss it and set it back to null.
     */
    ConfirmDialog exitDialog;
    /**
     * Dismissed and cleared by finishWithError and preview, the same as exitDialog.
     */
    ConfirmDialog promptDialog;
    /**
     * State machine created in onCreate with this fragment passed as all three process callbacks.
     * Its integer status gates frame handling, resume, start and upload, and status 8 is set on
     * every failure path and in onStop.
     */
    FaceVerifyStatus verifyStatus;
    PreviewFrameLayout previewLayout;
    private WeCameraView cameraView;
    private HeadBorderView borderView;
    private TextView primaryTipView;
    private TextView secondaryTipView;
    private View commandHeightView;
    private View lightHeightView;
    private TextView lightPyrView;
    private TextView lightPercentView;
    private RelativeLayout customerLongTipBg;
    private TextView customerLongTipView;
    private ImageView backImageView;
    /**
     * Only looked up when liveSequence contains "3" and is not exactly "2". Code that touches it
     * outside light-live paths has to check it for null, as upload and cleanupPreview do.
     */
    private PreviewMask previewMask;
    /**
     * Sequence string read from the SDK in onCreate. It is tested with contains for "1" (video is
     * required), "2" (action types are fetched) and "3" (light live), and with equals "2" to
     * decide whether the camera-switch button is offered.
     */
    private String liveSequence;
    private SoundPool soundPool;
    /**
     * Holds the value that soundPool.load returned. releaseSoundPool acts only while this is
     * positive and a pool exists.
     */
    private int soundStreamId;

    /**
     * Timer started by silent(); when it finishes it advances the status. It is cancelled by
     * finished() but not by cancelTimers.
     */
    private TickCountdown silentTimer;
    /**
     * Stops MediaCodec recording once the configured record time has passed. It is cancelled at
     * mask STATE_END, by cancelTimers, by finished and by onStop.
     */
    private TickCountdown recordTimer;
    /**
     * The 500 ms best-photo window started by prepare(). findFace, finished and onStop cancel it,
     * so a stale finish cannot move the status to 4.
     */
    private TickCountdown faceTimer;
    /**
     * Single reusable error holder. reportCameraError and previewAfterStart overwrite its code and
     * message before passing it to handleCameraError.
     */
    private WeCameraError cameraError = new WeCameraError();

    private WbCloudFaceVerifySdk verifySdk;

    private FaceLiveDetector faceDetector;
    private WeCameraListener cameraListener;

    /**
     * Blink, shake and mouth prompt timers. Each action method cancels the other two before
     * starting its own, so only the current prompt keeps replaying, and cancelTimers stops all
     * three.
     */
    private TickCountdown blinkTimer;
    private TickCountdown shakeTimer;
    private TickCountdown openMouthTimer;

    /**
     * Latest metering list. The configurator built in setMeteringAreas reads this field at the
     * moment it is applied, not the list that was passed in.
     */
    private List<Camera.Area> meteringAreas;
    /**
     * Set in cameraOpened, on light-live runs only, from getMaxNumMeteringAreas. While it is
     * false, setMeteringAreas stores the list but sends no camera update.
     */
    private boolean meteringSupported;

    /**
     * Set by the default branch of handleCameraError, which also receives the success code 0 sent
     * after preview starts. Once it is set, later -1 or -2 errors are reported as restart errors
     * instead of init failures.
     */
    private boolean hasCameraError = false;

    /**
     * Ensures the last-frame blur in handleFrameStatus runs once. Nothing in this class clears it
     * again, so the blur happens at most once per fragment instance.
     */
    private boolean hasBlurred;
    /**
     * Guards sendTuringPackage. The first of the finish, exception and timeout paths sets it and
     * sends the package, and the paths that come later do nothing.
     */
    private boolean callbackDone;

    /**
     * Read from the fragment arguments in onCreate. It forces a fresh action-type request and
     * makes preview() restart the light-live preview thread.
     */
    boolean isTryAgain;

    /**
     * Replaced by the real camera id in cameraOpened. startRecording passes it to
     * createMediaCodec, so recording should start only after the camera has opened.
     */
    private int cameraId = 0;

    /**
     * Counts how often each tip text was shown, keyed by the resolved string with Integer values.
     * The whole set is sent as properties with the detect-enter and exit-timeout reports.
     */
    private Properties actionCounts = new Properties();

    /**
     * Recording output path, fetched in cameraOpened only when MediaCodec is used. When it is
     * null, checkRecordFile treats the video as missing and discardRecording has nothing to
     * delete.
     */
    private String h264Path;

    /**
     * errorCode, errorMessage, errorDesc and isRetry are shared result fields. Error paths fill
     * them in, and failToResultPage or the result bundle reads them later, so their values can
     * outlive the error that set them.
     */
    String errorCode = null;
    String errorMessage = null;

    private String errorDesc = null;

    String isRetry = "1";//默认都是可重试的除了已知的一些类型

    /**
     * sign, liveRate and similarity are copied into the result bundle or into WbFaceVerifyResult.
     * This class only reads them; nothing here assigns them.
     */
    String sign = null;

    String liveRate;

    String similarity;

    /**
     * One bundle reused for both the success and the failure page. A key written by an earlier
     * call stays in it unless a later call overwrites that key.
     */
    private Bundle resultBundle = new Bundle();
    private HomeKeyMonitor homeKeyMonitor;

    /**
     * Created in initDetectors with the FRONT facing and the first camera. The switch button asks
     * it for the next facing and hands the rebuilt camera to it.
     */
    private WeCameraSwitcher cameraSwitcher;
    private ImageView switchCamButton;

    /**
     * Preview size of the opened camera. Both values stay 0 until cameraOpened runs, and frame
     * conversion, recording setup and metering all read them.
     */
    private int previewWidth, previewHeight;

    /**
     * Facing reported by Camera.CameraInfo for the opened camera. computeDisplayRotation adds the
     * screen rotation for a front camera and subtracts it for any other camera.
     */
    private int cameraFacing;

    /**
     * Sensor orientation in degrees from Camera.CameraInfo. It is used in display rotation and is
     * stored in FaceVerifyConfig.
     */
    private int cameraOrientation;
    /**
     * Last mask state seen by the IYTMaskStateListener. sendFrameToPreview stops feeding frames
     * once it is STATE_END, and resetTimersFaceNoFace reads it to decide whether a reset is still
     * allowed.
     */
    private int faceState = -1;//默认值为-1
    private WeCamera weCamera;

    /**
     * Single-thread executors, so frames are processed in arrival order off the camera callback.
     * This one feeds WeMediaManager and uploadExecutor feeds the light-live thread; onDestroy
     * shuts both down.
     */
    private ExecutorService previewExecutor = Executors.newSingleThreadExecutor();
    private ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    /**
     * previewThread and previewHandler are created together by startPreviewThread and cleared by
     * cleanupPreview. A null handler therefore means no light-live thread is accepting frames.
     */
    private YTPreviewHandlerThread previewThread;
    private Handler previewHandler;
    /**
     * Acquired in onResume and released in onPause. It is constructed with 120 * 1000 = 120000 ms.
     */
    private ScreenWakeLock timeoutTimer = new ScreenWakeLock(120 * 1000);

    /**
     * Last state passed to updateMaskState, including -1 after a reset. handleFrameStatus takes
     * its blurred snapshot once this equals STATE_DETECT_DELAY.
     */
    private int maskState;
    /**
     * Counts encryption failures across calls to startEncryptAndReturn. handleEncryptError retries
     * once and fails on the second failure.
     */
    private int encryptFailCount = 0;
    /**
     * lightLiveDone is set at mask STATE_END and uploadReady by the preview thread's result.
     * isAllChecksDone requires both before the status may advance past light live.
     */
    private boolean lightLiveDone;
    private boolean uploadReady;

    private SensorManager sensorManager;
    private Sensor lightSensor;
    /**
     * True during the 500 ms best-photo window started by prepare(). findFace reads it to end that
     * capture early when the face is found again.
     */
    private boolean preparing;
    /**
     * lightDiffStr holds the diff info from the preview thread, and lightDiffLux the latest
     * light-sensor reading as a whole-number string. Both go into the upload request or into the
     * encrypted payload.
     */
    private String lightDiffStr;
    private String lightDiffLux;

    /**
     * Keeps only the latest ambient-light reading. It is registered in onResume and unregistered
     * in onPause, but only when the SDK flag set by initLightSensor says a light sensor exists.
     */
    private SensorEventListener lightSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null) {
                WLogger.e(TAG, "light event is null");
                return;
            }
            if (event.sensor == null) {
                WLogger.e(TAG, "light event.sensor is null");
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                WLogger.d(TAG, "获取光线强度");
                // For TYPE_LIGHT, values[0] is illuminance in lux. Readings above 100000 are
                // capped and the fraction is dropped, so 120000.7 is stored as "100000" and 350.8
                // as "350".
                float lux = event.values[0];
                WLogger.d(TAG, "lux=" + lux);
                if (lux > 100000) {
                    lux = 100000;
                }
                lightDiffLux = String.valueOf((int) lux);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Called by the border view through WbCloudFacePathListener once its border rect is known. It
     * moves the command tip to the border's top edge and the light tip to the border's bottom
     * edge.
     */
    @Override
    public void onFinishPath() {
        WLogger.d(TAG, "onFinishPath");
        WLogger.d(TAG, "确定提示位置");
        int top;
        RelativeLayout.LayoutParams params;

        // Only the top margin carries new information; the view's current left, right and bottom
        // positions are reused as margins. For example, a border rect from y=300 to y=1000 gives
        // the command view a top margin of 300 and the light view a top margin of 1000.
        params = (RelativeLayout.LayoutParams) commandHeightView.getLayoutParams();
        top = commandHeightView.getLeft();
        int originTop = (int) borderView.getBorderRect().top;
        WLogger.d(TAG, "origin top=" + originTop);
        params.setMargins(top, originTop, commandHeightView.getRight(), commandHeightView.getBottom());
        commandHeightView.setLayoutParams(params);


        params = (RelativeLayout.LayoutParams) lightHeightView.getLayoutParams();
        top = lightHeightView.getLeft();
        int lightTop = (int) borderView.getBorderRect().bottom;
        WLogger.d(TAG, "light top=" + lightTop);
        params.setMargins(top, lightTop, lightHeightView.getRight(), lightHeightView.getBottom());
        lightHeightView.setLayoutParams(params);
    }


    /**
     * Starts recording only when MediaCodec is enabled and the fragment is attached. It uses the
     * camera id and preview size from cameraOpened, so it must run after the camera has opened;
     * liveCheck calls it.
     */
    private void startRecording() {
        if (!FaceVerifyConfig.getInstance().useMediaCodec()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        boolean wasSuccess = WeMediaManager.getInstance().createMediaCodec(getActivity().getApplicationContext(), cameraId, getPreviewWidth(), getPreviewHeight());
        if (wasSuccess) {
            WeMediaManager.getInstance().start();
            // The record time is parsed as a long and its half becomes the tick interval, so
            // "5000" gives a 5000 total with a 2500 tick. A non-numeric value throws
            // NumberFormatException here.
            long countdown = Long.parseLong(verifySdk.getRecordTime());
            recordTimer = new TickCountdown(countdown, countdown / 2) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    WLogger.i(TAG, "record finish");
                    // When this timer finishes it calls stop(true), the same call upload() makes;
                    // discardRecording and preview() call stop(false) instead.
                    WeMediaManager.getInstance().stop(true);
                }
            }.start();
        } else {
            WLogger.e(TAG, "createMediaCodec failed, not record");
        }
    }

    /**
     * Used when the face is lost or the camera is switched. It cancels the prompt and record
     * timers, releases sound, stops recording with false and deletes any file at h264Path; a
     * failed delete is only logged.
     */
    private void discardRecording() {
        cancelTimers();
        releaseSoundPool();
        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            WeMediaManager.getInstance().stop(false);
            WLogger.i(TAG, "=================no face end record======================");
            //先删除上次的视频文件
            String lastVideoPath = getH264Path();
            if (lastVideoPath != null) {
                File oldFile = new File(lastVideoPath);
                if (oldFile.exists()) {
                    WLogger.d(TAG, "old video exist!");
                    if (!oldFile.delete()) {
                        WLogger.e(TAG, "old video  detele failed!");
                    } else {
                        WLogger.d(TAG, "old video detele!");
                    }
                }
            }
        }
    }

    /**
     * Cancels and nulls the three action timers and recordTimer. silentTimer and faceTimer are
     * left running, which is why finished and onStop cancel those two separately.
     */
    private void cancelTimers() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeTimer != null) {
            shakeTimer.cancel();
            shakeTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }

        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * The root view takes focus in touch mode so it receives key events. Only ACTION_UP of the
     * back key is consumed, and it opens the exit dialog instead of leaving the screen.
     */
    private void bindBackKey() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_UP)
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    showExitConfirm("手机返回键：用户验证中取消");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends locally detected errors through the same handleCameraError switch that camera
     * callbacks use: -1 and -2 from the camera error listener, -10 from the video file checks.
     */
    private void reportCameraError(int errorCode, String message) {
        cameraError.setErrorCode(errorCode);
        cameraError.setErrorMessage(message);
        WLogger.e(TAG, message);
        handleCameraError(cameraError);
    }

    // 加密失败超过一次时返回错误，否则不带视频重试一次
    private void handleEncryptError(int failCount, String code, String desc, String message) {
        // Worked example: the first failure makes failCount 1, and the attempt is retried without
        // video. A failure during that retry makes it 2, and the flow ends on the fail page with
        // the code passed in.
        if (failCount > 1) {
            WLogger.e(TAG, "encry Exception count=" + failCount + ",too many times，need alert");
            errorCode = code;
            errorDesc = desc;
            errorMessage = message;
            failToResultPage("WBFaceErrorDomainNativeProcess");
        } else {
            WLogger.d(TAG, "encry Exception count=" + failCount + ",try again");
            startEncryptAndReturn(true);
        }
    }

    /**
     * Simple-mode result path. It reads the best photo and, unless isVedioNotExist, the video as
     * Base64, builds a JSON payload, encrypts it with a fresh AES key and wraps that key with
     * FileCrypto.encryptAesKey. Photo, JSON, encryption, length and key failures go through
     * handleEncryptError, while a video failure only leaves the video string null.
     */
    private void startEncryptAndReturn(boolean isVedioNotExist) {
        // Returns without any result when the fragment is detached or the activity is finishing,
        // so no listener is called in that case.
        if (getActivity() == null) {
            WLogger.e(TAG, "Activity is null");
            return;
        }
        if (getActivity().isFinishing()) {
            WLogger.e(TAG, "Activity is finishing!");
            return;
        }

        WLogger.d(TAG, "startEncryInfoAndReturn");
        String deviceInfo = Param.getDeviceInfo();
        //最佳照片转base64 字符串
        String path = verifySdk.getPicPath();

        String photoStr = null;
        try {
            // A missing or unreadable photo fails this attempt. The retry through
            // handleEncryptError reads the same path again.
            photoStr = Base64.encodeToString(FileCrypto.readFile(path), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "返回base64 string exception：" + e.getMessage());
            AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_encrypt_error", "照片编码失败,返回base64 string exception：" + e.getMessage(), null);
            encryptFailCount++;
            handleEncryptError(encryptFailCount, "41014", "照片编码失败", "返回base64 string exception：" + e.getMessage());
            return;
        }


        //录制视频转base64 字符串
        String videoStr = null;
        // A video read failure is logged and reported but not counted toward encryptFailCount.
        // videoStr stays null and is still put into the JSON.
        if (!isVedioNotExist) {
            String videoPath = verifySdk.getVideoPath();
            try {
                videoStr = Base64.encodeToString(FileCrypto.readFile(videoPath), Base64.DEFAULT);
                WLogger.d(TAG, "after base64, userVideo len=" + videoStr.length());
            } catch (Exception e) {
                e.printStackTrace();
                WLogger.e(TAG, "返回base64 string exception：" + e.getMessage());
                AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_encrypt_error", "视频编码失败,返回base64 string exception：" + e.getMessage(), null);
            }
        }
        String messageId = null;
        try {
            // Built from the photo path, the video path and the SDK test message. On an exception
            // it stays null and is still included in the payload.
            messageId = MessageIdBuilder.build(path, verifySdk.getVideoPath(), WbCloudFaceVerifySdk.getInstance().getTestMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean lightDiffGrey = verifySdk.isInGreyList();

        String luxJudge = null;
        // luxJudge is read only when the sequence contains "3", and only in that case is a null
        // lux reading replaced by "300". Otherwise both keep their current values.
        if (liveSequence.contains("3")) {
            //光线强度的判断
            luxJudge = verifySdk.getLightDiffScore();
            WLogger.d(TAG, "lightDiffStr=" + lightDiffStr + "; lightDiffLux=" + lightDiffLux);
            if (lightDiffLux == null) {
                WLogger.w(TAG, "lightDiffLux is null!set default value!");
                lightDiffLux = "300";
            }
        }
        //生成加密的identifyStr 字符串
        com.webank.normal.tools.secure.AESCipher aesCipher = new com.webank.normal.tools.secure.AESCipher();
        //生成随机串,作为密钥
        String AESKey = com.webank.normal.tools.secure.AESCipher.generateKey();
        WLogger.d(TAG, "AESKey generated");
        String identifyStr;

        // A single JSON object carries device info, photo, light values, messageId, compare type
        // and action types. The video and rotation fields are added only when a video is expected
        // for this attempt.
        JSONObject secureSource = new JSONObject();
        try {
            secureSource.put("deviceInfo", deviceInfo);
            secureSource.put("photoStr", photoStr);
            secureSource.put("lightDiffLux", lightDiffLux);
            secureSource.put("lightDiffStr", lightDiffStr);
            secureSource.put("luxJudge", luxJudge);
            secureSource.put("lightDiffGrey", lightDiffGrey);
            secureSource.put("messageId", messageId);
            secureSource.put("modeType", Param.getGradeCompareType());
            secureSource.put("activeType", verifySdk.getActivityTypes());
            if (!isVedioNotExist) {
                secureSource.put("userVideoStr", videoStr);
                secureSource.put("rotate", Param.getRolateInfo());
            }

        } catch (JSONException e) {
            e.printStackTrace();
            WLogger.e(TAG, "json exception：" + e.getMessage());
            AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_encrypt_error", "identity JSON转换异常" + e.getMessage(), null);
            encryptFailCount++;
            handleEncryptError(encryptFailCount, "41014", "JSON转换异常", e.getMessage());
            return;
        }

        try {
            // The JSON text is encrypted as UTF-8 bytes, with the key string's UTF-8 bytes as the
            // key. The result is then Base64-encoded with DEFAULT flags, which insert line breaks
            // into the output.
            String origin = secureSource.toString();
            WLogger.d(TAG, "origin length=" + origin.length());
            //使用AESKey 加密,需要返回base64字符串
            byte[] temp = aesCipher.encrypt(origin.getBytes("utf8"), AESKey.getBytes("utf8"));
            identifyStr = Base64.encodeToString(temp, Base64.DEFAULT);
            WLogger.d(TAG, "identityStr=" + identifyStr);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "加密identityStr失败：" + e.getMessage());
            AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_encrypt_error", "identity 编码转换异常" + e.getMessage(), null);
            encryptFailCount++;
            handleEncryptError(encryptFailCount, "41014", "编码转换异常", e.getMessage());
            return;
        }

        // A Base64 payload shorter than 5000 characters is treated as a failed encoding. For
        // example, a length of 4800 fails here and counts toward encryptFailCount.
        if (identifyStr.length() < 5000) {
            WLogger.e(TAG, "identifyStr.length() too short, length=" + identifyStr.length());
            AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_encrypt_error", "identifyStr.length() too short, length=" + identifyStr.length(), null);
            encryptFailCount++;
            handleEncryptError(encryptFailCount, "41014", "编码转换异常", "identifyStr.length() too short, length=" + identifyStr.length());
            return;
        }
        //末尾加上1
        String afterKey = AESKey + "," + "1";
        WLogger.d(TAG, "after,AESKey appended");

        String enAESKey;

        //加密密钥,需要返回base64
        try {
            // The key plus the ",1" suffix is what gets encrypted, so key K is sent as the
            // encrypted form of "K,1". Any exception from this step is counted like the others.
            enAESKey = FileCrypto.encryptAesKey(afterKey.getBytes("utf8"));
            WLogger.d(TAG, "enAESKey=" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "enAESKey encrypt error" + e.getMessage());
            AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_encrypt_error", "加密编码失败：" + e.getMessage(), null);
            encryptFailCount++;
            handleEncryptError(encryptFailCount, "41014", "加密编码失败", e.getMessage());
            return;
        }

        // Success here means the packaging finished; this path makes no server call of its own.
        WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
        wbFaceVerifyResult.setIsSuccess(true);
        WbSimpleModeResult wbSimpleModeResult = new WbSimpleModeResult();
        wbSimpleModeResult.setEncryptAESKey(enAESKey);
        wbSimpleModeResult.setIdentifyStr(identifyStr);
        wbSimpleModeResult.setUserImageString(photoStr);
        // The video is returned only when it was read and the SDK asks for it. Without a public
        // key it is sent as plain Base64. With a key, it is encrypted under a second AES key and
        // the caller's IV, and that second key is wrapped with the public key; rotation info is
        // added in both cases.
        if (!isVedioNotExist && verifySdk.isReturnVideo()) {
            //返回视频,有公钥时要进行加密操作
            WLogger.i(TAG, "sdk need return video");
            String publicKey = verifySdk.getUserPublicKey();
            if (TextUtils.isEmpty(publicKey)) {
                wbSimpleModeResult.setUserVideoString(videoStr);
            } else {
                WLogger.i(TAG, "sdk need encrypt video");
                String useriv = verifySdk.getUserAESIv();
                com.webank.normal.tools.secure.AESCipher aesCipher2 = new com.webank.normal.tools.secure.AESCipher(useriv);
                String AESKey2 = com.webank.normal.tools.secure.AESCipher.generateKey();
                //使用入参中的公钥加密视频密钥
                wbSimpleModeResult.setUserEncryptKey(FileCrypto.encryptKeyWithPublicKey(getActivity().getApplicationContext(), AESKey2, publicKey));
                //加密视频
                String videoPath = verifySdk.getVideoPath();
                byte[] videoBytes = null;
                // If reading or encrypting the video fails, the video string stays unset and the
                // result is still returned.
                try {
                    videoBytes = FileCrypto.readFile(videoPath);
                    wbSimpleModeResult.setUserVideoString(FileCrypto.encryptVideo(getActivity().getApplicationContext(), aesCipher2, AESKey2, videoBytes));
                } catch (Exception e) {
                    e.printStackTrace();
                    WLogger.e(TAG, "fileToByte error:" + e.getMessage());
                    AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_encrypt_error", "userVideo fileToByte error:" + e.getMessage(), null);
                }
            }
            wbSimpleModeResult.setUserVideoRotate(Param.getRolateInfo());
        }
        wbFaceVerifyResult.setSimpleModeResult(wbSimpleModeResult);
        //切换到主线程返回结果
        final WbFaceVerifyResult finalResult = wbFaceVerifyResult;
        // The listener is called and the activity finishes only after the wave animation started
        // here completes, and both happen on the UI thread.
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewLayout.getWaveView().runWave(50, new DynamicWave.WaveCallback() {
                    @Override
                    public void onComplete() {
                        verifySdk.setIsFinishedVerify(true);
                        if (verifySdk.getWbFaceVerifyResultListener() != null) {
                            if (getActivity() != null) {
                                AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_returnresult", "0", null);
                            }
                            verifySdk.getWbFaceVerifyResultListener().onFinish(finalResult);
                        }
                        if (getActivity() != null) {
                            getActivity().finish();

                        }
                    }
                });
            }
        });
    }

    /**
     * Starts the light-reflection phase. It calls FRInit(true), shows the mask with the theme's
     * border color and installs the listeners that link mask state to camera settings and to the
     * preview thread.
     */
    private void startFaceLive() {
        WLogger.e(TAG, "startFaceLive");
        //开启光线活体
        YoutuFaceReflect.getInstance().FRInit(true);
        previewMask.setVisibility(View.VISIBLE);
        if (verifySdk.getColorMode().equals("orange")) {
            previewMask.getBorderView().setBorderColor(getColorById(R.color.wbcf_orange_border));
        } else {
            previewMask.getBorderView().setBorderColor(getColorById(R.color.wbcf_sdk_base_blue));
        }

        // Each state change first adjusts the camera through updateMaskState, then is stored in
        // faceState and forwarded to previewThread. If no thread exists, the switch below is
        // skipped entirely.
        previewMask.setListeners(new IYTMaskStateListener() {
            @Override
            public void onStateChanged(int state) {
                if (getActivity() == null) {
                    WLogger.d(TAG, "mPreviewMask onStateChanged getActivity is null");
                    return;
                }
                if (getActivity().isFinishing()) {
                    WLogger.d(TAG, "mPreviewMask onStateChanged Activity is finishing!");
                    return;
                }
                WLogger.e(TAG, "onStateChanged state=" + state);
                updateMaskState(state);

                faceState = state;
                if (previewThread == null) {
                    return;
                }
                previewThread.setState(state);
                switch (state) {
                    case IYTMaskStateListener.STATE_START:
                        break;
                    case IYTMaskStateListener.STATE_DETECT_DELAY:
                        break;
                    // At STATE_END the mask is hidden, the record timer stops, what=2 is sent to
                    // the preview thread and lightLiveDone is set. The status advances here only
                    // if the upload callback has already set uploadReady.
                    case IYTMaskStateListener.STATE_END:
                        WLogger.d(TAG, "IYTMaskStateListener.STATE_END!");
                        previewMask.setVisibility(View.GONE);
                        borderView.setBorderColor(getColorById(R.color.wbcf_initial_border));
                        if (recordTimer != null) {
                            recordTimer.cancel();
                            recordTimer = null;
                        }

                        if (previewHandler == null) {
                            WLogger.e(TAG, "mPrviewHandler = null!");
                            return;
                        }
                        previewHandler.sendEmptyMessage(2);//FACE_DETECT_END = 2;
                        lightLiveDone = true;
                        if (isAllChecksDone()) {
                            WLogger.d(TAG, "light live end,check next live check");
                            verifyStatus.nextStep();

                        }
                        break;
                }
            }
        }, new TickCallback() {
            @Override
            public void onTick(int leftTime, int nextAction, int interval) {
                previewThread.setIndex(leftTime, nextAction, interval);
            }
        });
    }

    /**
     * Non-simple upload. "sourceImage" sends the caller's source photo to facecompare, "none" goes
     * to appupload, and any other compare type goes to facecompare. Both callbacks receive picPath
     * for the success page.
     */
    private void startFaceUpload(boolean isVedioNotExist) {
        String compareType = verifySdk.getCompareType();
        boolean desensitization = verifySdk.isDesensitizationMode();

        String videoPath = verifySdk.getVideoPath();
        String picPath = verifySdk.getPicPath();
        WLogger.d(TAG, "startFaceUplaod! upload pic path:" + picPath);
        String actTypes = verifySdk.getActivityTypes();

        String scoreAndLuxString = verifySdk.getLightDiffScore();

        // An empty or "0" lux value is sent as "300", so the server never receives a zero sensor
        // reading.
        if (TextUtils.isEmpty(lightDiffLux) || lightDiffLux.equals("0")) {
            WLogger.w(TAG, "lightDiffLux is null/zero! set default value!");
            lightDiffLux = "300";
        }
        if (compareType.equals("sourceImage")) {
            GetGradeFaceCompareResult.requestSrcExec(verifySdk.getWeOkHttp(), "api/grade/facecompare",
                    desensitization, verifySdk.getSrcPhotoType(), verifySdk.getSrcPhotoString(), isVedioNotExist, verifySdk.isHasUserInfo(),
                    picPath, videoPath, actTypes, lightDiffStr, lightDiffLux, scoreAndLuxString, new ReflectUploadCallback(this, picPath));
        } else {
            String url;
            if (compareType.equals("none")) {
                url = "api/gradelive/appupload";
            } else {
                url = "api/grade/facecompare";
            }
            GetGradeFaceCompareResult.requestExec(verifySdk.getWeOkHttp(), url,
                    compareType, desensitization, isVedioNotExist, picPath, videoPath, actTypes, lightDiffStr, lightDiffLux, scoreAndLuxString,
                    new ReflectUploadCallbackAlt(this, picPath));
        }
    }

    /**
     * Encodes the uploaded photo as Base64, leaving it null if the read fails. It then either
     * opens FaceResultFragment with the shared resultBundle or, when no success page is
     * configured, marks verification finished, reports to the listener and finishes the activity.
     */
    final void successToResultPage(String picPath) {
        if (getActivity() == null) {
            WLogger.d(TAG, "successToResultPage Activity is null");
            return;
        }
        if (getActivity().isFinishing()) {
            WLogger.d(TAG, "successToResultPage Activity is finishing!");
            return;
        }
        WLogger.d(TAG, "successToResultPage");
        AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_returnresult", "0", null);
        String base64UserPhotoStr = null;
        try {
            base64UserPhotoStr = Base64.encodeToString(FileCrypto.readFile(picPath), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "返回base64 string exception：" + e.getMessage());
        }
        if (verifySdk.isShowSuccessPage()) {
            resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", true);
            resultBundle.putBoolean("faceLocalError", false);
            // errorCode and errorMessage are whatever the shared fields hold at this point; a
            // success does not clear them.
            resultBundle.putString("faceCode", errorCode);
            resultBundle.putString("faceMsg", errorMessage);
            resultBundle.putString("sign", sign);
            resultBundle.putString("isRetry", isRetry);
            resultBundle.putString("liveRate", liveRate);
            resultBundle.putString("similiraty", similarity);
            resultBundle.putString("userImageString", base64UserPhotoStr);
            ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.FragmentType.FaceResultFragment, resultBundle);
        } else {
            verifySdk.setIsFinishedVerify(true);
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(true);
                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                wbFaceVerifyResult.setSign(sign);
                wbFaceVerifyResult.setLiveRate(liveRate);
                wbFaceVerifyResult.setSimilarity(similarity);
                wbFaceVerifyResult.setUserImageString(base64UserPhotoStr);
                wbFaceVerifyResult.setError(null);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    final void failToResultPage(String errorFrom) {
        if (getActivity() == null) {
            WLogger.d(TAG, "failToResultPage Activity is null");
            return;
        }
        if (getActivity().isFinishing()) {
            WLogger.d(TAG, "failToResultPage Activity is finishing!");
            return;
        }
        WLogger.d(TAG, "failToResultPage goToResultPage");
        verifyStatus.setStatus(8);
        WbFaceError wbFaceError = new WbFaceError();
        wbFaceError.setDomain(errorFrom);
        wbFaceError.setCode(errorCode);
        String desc = null;
        // The domain decides the description: the native-process domain uses errorDesc and any
        // other domain uses errorMessage. errorMessage is always used as the reason.
        if (errorFrom.equals("WBFaceErrorDomainNativeProcess")) {//本地业务错误
            desc = errorDesc;
        } else {
            desc = errorMessage;
        }
        wbFaceError.setDesc(desc);
        wbFaceError.setReason(errorMessage);
        Properties error_code = new Properties();
        error_code.setProperty("errorDesc", wbFaceError.toString());
        AnalyticsInitializer.report(getActivity(), "facepage_returnresult", errorCode, error_code);
        // Simple mode never shows the fail page. It reports to the listener and finishes
        // immediately.
        if (verifySdk.isSimpleMode()) {
            verifySdk.setIsFinishedVerify(true);
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setError(wbFaceError);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // faceLocalError is true and faceShowMsg is set only for native-process errors. For other
        // domains faceLocalError is false, and faceShowMsg keeps any earlier value in the reused
        // bundle.
        if (verifySdk.isShowFailPage()) {
            resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", false);
            if (errorFrom.equals("WBFaceErrorDomainNativeProcess")) {
                resultBundle.putBoolean("faceLocalError", true);
                resultBundle.putString("faceShowMsg", errorDesc);
            } else {
                resultBundle.putBoolean("faceLocalError", false);
            }
            resultBundle.putString("faceCode", errorCode);
            resultBundle.putString("faceMsg", errorMessage);
            resultBundle.putString("sign", sign);
            resultBundle.putString("liveRate", liveRate);
            resultBundle.putString("similiraty", similarity);
            resultBundle.putString("isRetry", isRetry);
            ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.FragmentType.FaceResultFragment, resultBundle);
        } else {
            verifySdk.setIsFinishedVerify(true);
            if (verifySdk.getWbFaceVerifyResultListener() != null) {
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setIsSuccess(false);
                wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                wbFaceVerifyResult.setSign(sign);
                wbFaceVerifyResult.setLiveRate(liveRate);
                wbFaceVerifyResult.setSimilarity(similarity);
                wbFaceVerifyResult.setError(wbFaceError);
                verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Terminal path that skips any result page. The parameters shadow the shared error fields, the
     * sign is always null, open dialogs are dismissed and the activity finishes even if no
     * listener is set.
     */
    final void finishWithError(String errorFrom, String errorCode, String localErrorMsg, String errorMessage) {
        verifyStatus.setStatus(8);
        verifySdk.setIsFinishedVerify(true);
        if (verifySdk.getWbFaceVerifyResultListener() != null) {
            WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
            wbFaceVerifyResult.setIsSuccess(false);
            wbFaceVerifyResult.setOrderNo(verifySdk.getOrderNo());
            wbFaceVerifyResult.setSign(null);
            WbFaceError wbFaceError = new WbFaceError();
            wbFaceError.setDomain(errorFrom);
            wbFaceError.setCode(errorCode);
            wbFaceError.setDesc(localErrorMsg);
            wbFaceError.setReason(errorMessage);
            wbFaceVerifyResult.setError(wbFaceError);
            Properties error_code = new Properties();
            error_code.setProperty("errorDesc", wbFaceError.toString());
            AnalyticsInitializer.report(getActivity(), "facepage_returnresult", errorCode, error_code);
            verifySdk.getWbFaceVerifyResultListener().onFinish(wbFaceVerifyResult);
        }
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Sets status 8 at once on the calling thread, then posts ShowRetryDialogTask to the UI thread
     * with the titles and error data.
     */
    private void notifyFailureOnUi(String title, String tip, final String errorFrom, final String errorCode, final String errorMessage) {
        verifyStatus.setStatus(8);
        ThreadOperate.runOnUiThread(new ShowRetryDialogTask(this, title, tip, errorFrom, errorCode, errorMessage));
    }

    /**
     * Returns 0 when detached instead of calling getResources; as an ARGB value, 0 is fully
     * transparent.
     */
    private int getColorById(int colorId) {
        if (isAdded()) {//避免fragment未attach到activity时出现异常
            return getResources().getColor(colorId);
        }
        WLogger.e(TAG, "the faceRecordFragment is not attached to Activity");
        return 0;
    }

    /**
     * Returns an empty string when detached, so callers get "" instead of an exception.
     */
    final String getStringById(int stringId) {
        if (isAdded()) {
            return getResources().getString(stringId);
        }
        WLogger.e(TAG, "the faceRecordFragment is not attached to Activity");
        return "";
    }

    /**
     * Locks on the fragment. It stops and releases only when a pool exists and soundStreamId is
     * positive, then drops the pool so the next playVoice builds a new one.
     */
    private void releaseSoundPool() {
        synchronized (this) {
            if (soundPool != null && soundStreamId > 0) {
                soundPool.stop(soundStreamId);
                soundPool.release();
                soundPool.setOnLoadCompleteListener(null);
                soundPool = null;
            }
        }
    }

    /**
     * Created in onCreate, started in onResume and stopped in onPause. The home-press listener
     * receives the SDK, the activity and the status object.
     */
    private void initHomeKeyMonitor() {
        //listener for home key
        homeKeyMonitor = new HomeKeyMonitor(getActivity().getApplicationContext());
        homeKeyMonitor.setHomePressedListener(
                new WbHomePressedListener(verifySdk, getActivity(), verifyStatus));
    }

    private String getH264Path() {
        return h264Path;
    }

    /**
     * The dialog is built once and reused, but the button listener is replaced on every call, so
     * confirming reports the source string of the most recent trigger.
     */
    private void showExitConfirm(final String source) {//退出确认dialog
        if (getActivity() == null) {
            return;
        }

        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(getActivity());
            exitDialog.setTitleText(getString(R.string.wbcf_cancle_title));
            exitDialog.setTipText(getString(R.string.wbcf_cancle_text));
            exitDialog.setYesText(getString(R.string.wbcf_sure));
            exitDialog.setNoText(getString(R.string.wbcf_cancle));
            Window window = exitDialog.getWindow();
            window.setBackgroundDrawableResource(R.color.wbcf_translucent_background);
        }

        exitDialog.setButtonListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                // The mask is reset only when light live is running and its last state is
                // STATE_START. The exit report is then chosen by status: 5 reports
                // uploadpage_exit_self and any other status reports facepage_exit_self.
                if (liveSequence.contains("3")
                        && faceState == IYTMaskStateListener.STATE_START) {
                    previewMask.reset();
                }
                //退出的上报事件
                if (verifyStatus.getStatus() == 5) {
                    //upload exit
                    AnalyticsInitializer.report(getActivity(), "uploadpage_exit_self", source, null);
                } else {
                    AnalyticsInitializer.report(getActivity(), "facepage_exit_self", source, null);
                }
                // Confirming always ends with the user-cancel code 41000, with the source string
                // as the reason.
                finishWithError("WBFaceErrorDomainNativeProcess", "41000", "用户取消", source);
            }

            @Override
            public void onCancel() {
                AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_exit_comfirm_cancel", null, null);
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
            }
        });
        if (getActivity() != null && !getActivity().isFinishing()) {
            exitDialog.show();
            AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_exit_comfirm_show", null, null);

        }
    }

    /**
     * adjust params on different states here
     *
     * @param state
     */
    private void updateMaskState(int state) {
        // maskState is stored even when no camera exists yet, so handleFrameStatus still sees it.
        // START locks auto white balance; DETECT_DELAY saves the exposure compensation in
        // YoutuFaceReflect and drops it to the minimum; END restores the saved value and unlocks
        // white balance. Any other value, such as -1, changes nothing on the camera.
        maskState = state;
        if (weCamera == null) {
            return;
        }
        com.webank.mbank.wecamera.config.UpdateRequest.Builder updateBuilder;
        switch (maskState) {
            case IYTMaskStateListener.STATE_START:
                WLogger.d(TAG, "IYTMaskStateListener.STATE_START，mWeCamera.updateConfig");
                updateBuilder = new com.webank.mbank.wecamera.config.UpdateRequest.Builder();
                updateBuilder.add(new ParamsConfigurator() {
                    @Override
                    public void apply(Camera.Parameters parameters, CameraPreview camera) {
                        try {
                            // 先锁定白平衡
                            parameters.setAutoWhiteBalanceLock(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                weCamera.updateConfig(updateBuilder.build());
                break;
            case IYTMaskStateListener.STATE_DETECT_DELAY:
                WLogger.d(TAG, "IYTMaskStateListener.STATE_DETECT_DELAY，mWeCamera.updateConfig");
                //remember current exposure and set exposure to minimum
                updateBuilder = new com.webank.mbank.wecamera.config.UpdateRequest.Builder();
                updateBuilder.add(new ParamsConfigurator() {
                    @Override
                    public void apply(Camera.Parameters parameters, CameraPreview camera) {
                        int backfill;
                        try {
                            // If reading exposure compensation throws, 0 is saved as the value
                            // that END will restore.
                            backfill = parameters.getExposureCompensation();
                        } catch (Exception e) {
                            e.printStackTrace();
                            backfill = 0;
                        }
                        YoutuFaceReflect.getInstance().FRSetISObackup(backfill);
                        int minExposureCompensation_origin = parameters.getMinExposureCompensation();
                        parameters.setExposureCompensation(minExposureCompensation_origin);
                        WLogger.d(TAG, "CameraPreview,MinExposureCompensation=" + minExposureCompensation_origin);
                    }
                });
                weCamera.updateConfig(updateBuilder.build());
                //remember camera callback time to measure
                long now = System.nanoTime() / 1000;
                Timeval curMomentOnCamCallback = new Timeval(now / (1000 * 1000), (int) (now % (1000 * 1000)));
                YoutuFaceReflect.getInstance().FRSetISOchangeTime(curMomentOnCamCallback);
                YoutuFaceReflect.getInstance().FRSetDoingDelayCalc(true);
                break;
            case IYTMaskStateListener.STATE_END:
                WLogger.d(TAG, "IYTMaskStateListener.STATE_END，mWeCamera.updateConfig");
                //restore previous exposure levels
                updateBuilder = new com.webank.mbank.wecamera.config.UpdateRequest.Builder();
                updateBuilder.add(new ParamsConfigurator() {
                    @Override
                    public void apply(Camera.Parameters parameters, CameraPreview camera) {
                        // Restoring depends on DETECT_DELAY having stored the backup value earlier
                        // in the same light-live run.
                        int uibackfill = (int) YoutuFaceReflect.getInstance().FRGetISObackup();
                        try {
                            parameters.setExposureCompensation(uibackfill);
                            // 再恢复白平衡
                            parameters.setAutoWhiteBalanceLock(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                weCamera.updateConfig(updateBuilder.build());
                break;
        }
    }

    /**
     * Runs on the UI thread when the detector loses the face. It drops the recording and, for
     * light live before the delay phase, resets the mask, the state and the brightness, then
     * returns to status 2 to search again.
     */
    private void resetTimersFaceNoFace() {
        AnalyticsInitializer.report(getActivity(), "facepage_detect_intermediate", null, null);

        discardRecording();

        if (liveSequence.contains("3")) {
            // Once the mask has reached DETECT_DELAY or END, the light phase is not rolled back.
            // Because of the early return, the status is also left as it is.
            if (faceState == IYTMaskStateListener.STATE_END
                    || faceState == IYTMaskStateListener.STATE_DETECT_DELAY) {
                WLogger.d(TAG, "mState=" + faceState + ",no need reset");
                return;
            }
            previewMask.setVisibility(View.GONE);
            faceState = -1;
            // -1 matches no case in updateMaskState, so that call only records the state. The
            // white-balance lock set at START is not undone here.
            updateMaskState(faceState);
            previewThread.setState(faceState);
            previewMask.reset();
            YTUtils.setAppBrightness(getActivity(), 255);
        }
        verifyStatus.setStatus(2);
    }

    private boolean isFrontCamera() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Records in the SDK whether a light sensor exists. onResume and onPause read that flag before
     * touching sensorManager, which is assigned only on light-live runs.
     */
    private void initLightSensor() {
        sensorManager = (SensorManager) getActivity().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor == null) {
            WLogger.e(TAG, "this phone does not have light sensor!");
            verifySdk.setLightSensor(false);
        } else {
            WLogger.d(TAG, "this phone has light sensor!");
            verifySdk.setLightSensor(true);
        }
    }

    /**
     * True only after both halves of light live have reported. Each caller checks it right after
     * setting its own flag, so whichever finishes second advances the status.
     */
    private boolean isAllChecksDone() {
        return uploadReady && lightLiveDone;
    }

    /**
     * Falls back to the library's best image only when prepare() did not already save a photo. If
     * this fails and the path is still null at upload, checkRecordFile ends with 41005.
     */
    private void fetchBestImage() {
        // 如果拿了照片了，就跳过
        if (TextUtils.isEmpty(verifySdk.getPicPath())) {
            WLogger.w(TAG, "live prepare didnt get best photo! Now try live period.");
            Bitmap bestBitmap = null;
            try {
                bestBitmap = YoutuFaceReflect.getInstance().FRGetBestImg();
            } catch (Exception e) {
                e.printStackTrace();
                WLogger.e(TAG, "FRGetBestImg error:" + e.getMessage());
            }
            if (bestBitmap != null) {
                WLogger.w(TAG, "live get best photo!");
                faceDetector.saveBestPhoto(bestBitmap);
            }
        }
    }

    /**
     * Both steps are posted to the UI thread. Quitting the thread and nulling previewHandler makes
     * sendFrameToPreview drop frames, and lets startPreviewThread create a fresh thread on a
     * retry.
     */
    private void cleanupPreview() {

        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (previewMask != null) {
                    previewMask.setVisibility(View.GONE);
                }
            }
        });
        // clean up
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (previewThread != null) {
                    previewThread.quit();
                    previewHandler = null;
                }
            }
        });
    }

    /**
     * Sets loose time regulation, enables optional logging and starts the preview thread whose
     * callbacks close the light-live phase. It is called from initLiveSensors, and again from
     * preview() on a retry.
     */
    private void initYoutuFace() {
        YoutuFaceReflect.getInstance().FRSetTimeRegulationStrength(YoutuFaceReflect.TIME_REGULATION_LOOSE);

        if (verifySdk.isEnableLog()) {
            YTFaceLiveLogger.enableLog();
            YTFaceLiveLogger.setLog(new Loggers.YTLogger());
        }

        startPreviewThread(new YTPreviewHandlerThread.IUploadListener() {
            @Override
            public void onUpload(String diffInfo, DataPack dataPack) {
                // Success result: the diff info is stored, uploadReady is set, a best photo is
                // made sure of, the status advances if the mask already ended, and the thread is
                // torn down.
                WLogger.d(TAG, "onUpload");
                // 这里拿的是光线活体
                lightDiffStr = diffInfo;
                uploadReady = true;

                fetchBestImage();

                if (isAllChecksDone()) {
                    WLogger.d(TAG, "onUpload end go to upload");
                    verifyStatus.nextStep();
                }

                cleanupPreview();
            }

            @Override
            public void onError(int code, String diffInfo) {
                WLogger.e(TAG, "on Error:" + code);
                // Known codes set a user text in errorDesc and a tag in errorMessage. An unknown
                // code leaves both fields as they were.
                switch (code) {
                    case -1491:
                        errorDesc = "未找到人脸";
                        errorMessage = "AG_NO_FACE";
                        break;

                    case -1490:
                        errorDesc = "请勿移动人脸，保持正脸对框";
                        errorMessage = "AG_TIME_MISMATCH";
                        break;

                    case -1495:
                        errorDesc = "请勿移动人脸，保持正脸对框";
                        errorMessage = "AG_FACE_OUTOFSCREEN_C";
                        break;

                    case -1496:
                        errorDesc = "网络开小差了，请重试";
                        errorMessage = "AG_GROUNDTRUTH_BUG";
                        break;

                    case -1494:
                        errorDesc = "相机参数设置失败";
                        errorMessage = "AG_DELAY_ERROR";
                        break;

                    case -1497:
                        errorDesc = "疑似攻击行为";
                        errorMessage = "AG_INTENSITY_ERROR";
                        break;

                    case -1450:
                        errorDesc = "光线太强，请到室内识别";
                        errorMessage = "AG_HIGH_LIGHT";
                        break;
                    case -1498:
                        errorDesc = "疑似攻击行为";
                        errorMessage = "AG_HIGH_COLORTIME";
                        break;
                    case -1493:
                    case -1492:
                        errorDesc = "运行资源不足，请清理重试";
                        errorMessage = "AG_NO_FRAMES";
                        break;
                    default:
                        break;
                }

                fetchBestImage();
                // 这些错误仍继续上传，其余错误直接返回失败
                if (code == -1490 || code == -1492
                        || code == -1497
                        || code == -1498
                        || code == -1450) {
                    // These five codes continue to upload with the diff info, just like a success.
                    // -1492 continues, but -1493, which shares its texts, takes the failure
                    // branch.
                    uploadReady = true;

                    // 这里拿的是光线活体
                    lightDiffStr = diffInfo;

                    if (isAllChecksDone()) {
                        WLogger.d(TAG, "onUpload end，check next live check.");
                        verifyStatus.nextStep();
                    }
                } else {
                    // Failure branch: code 41009 with the numeric code appended, so -1491 gives
                    // "AG_NO_FACE,-1491". An unmapped code is appended to the earlier message, or
                    // to "null" if there was none; the fail page opens after the wave reaches 50.
                    errorCode = "41009";
                    errorMessage = errorMessage + "," + String.valueOf(code);
                    ThreadOperate.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            previewLayout.getWaveView().runWave(50, new DynamicWave.WaveCallback() {
                                @Override
                                public void onComplete() {
                                    failToResultPage("WBFaceErrorDomainNativeProcess");
                                }
                            });
                        }
                    });
                }

                // The thread is torn down on both branches.
                cleanupPreview();
            }
        }, new YTPreviewHandlerThread.ISetCameraParameterListener() {

            @Override
            public void onSetMeteringAreas(Rect bounds, float center_rate_w, float center_rate_h, float center_dist_rate) {
                // Called with the face bounds on the preview thread's side. The metering rectangle
                // is recomputed from them and applied on the UI thread.
                WLogger.e(TAG, "onDrawRect threadName=" + Thread.currentThread().getName());
                setMeteringAreasIfNeeded(bounds);
            }

            @Override
            public void onNoFace() {
                WLogger.e(TAG, "onDrawRect no face ,threadName=" + Thread.currentThread().getName());
            }
        });
    }

    /**
     * Creates a thread only when no handler exists, so a second call while one is running keeps
     * the old listeners. The handler runs on the thread's looper with the thread itself as
     * Handler.Callback, so what=1 frames and what=2 end messages are processed there.
     */
    private void startPreviewThread(YTPreviewHandlerThread.IUploadListener uploadListener, YTPreviewHandlerThread.ISetCameraParameterListener parameterListener) {
        if (previewHandler == null) {
            previewThread = new YTPreviewHandlerThread("previewThread", uploadListener, parameterListener);
            previewThread.start();
            previewHandler = new Handler(previewThread.getLooper(), previewThread);
        }
    }

    private void initFaceDetector() {
        //face detect
        WbCloudFaceNoFaceListener noFaceListener = new WbCloudFaceNoFaceListener() {
            @Override
            public void onDetectNoFaceInFaceLive() {
                ThreadOperate.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WLogger.d(TAG, "onDetectNoFaceInFaceLive");
                        resetTimersFaceNoFace();
                    }
                });
            }
        };
        WLogger.d(TAG, "init FaceDetect!");
        faceDetector = new FaceLiveDetector(getActivity().getApplicationContext(), noFaceListener);
        faceDetector.setVerifyStatus(verifyStatus);
        faceDetector.setFaceLiveView(this);
        faceDetector.initDetection();
    }


    /**
     * Called from onCreate after the model loads. For light live it starts the preview thread,
     * checks for a light sensor and sets brightness to 255; otherwise it records that no light
     * sensor is used.
     */
    private void initLiveSensors() {
        if (liveSequence.contains("3")) {
            WLogger.d(TAG, "light live init");
            initYoutuFace();
            initLightSensor();
            // 光线活体需要将亮度开启到最强
            YTUtils.setAppBrightness(getActivity(), 255);
        } else {
            verifySdk.setLightSensor(false);
        }


        //判断是否需要拉取动作序列活体
        if (liveSequence.contains("2")) {
            // Action types are fetched fresh when there is no comparison, in simple mode or on a
            // retry. Otherwise the login's types are reused, and a request with the retry flag "1"
            // is made only when they are missing.
            if (verifySdk.getCompareType().equals("none") || verifySdk.isSimpleMode() || isTryAgain) {
                //request for active types
                requestActiveType(false);
            } else {
                if (verifySdk.getActivityTypes() == null) {
                    WLogger.d(TAG, "Oops! Login didnt get activeTypes!Try again!");
                    requestActiveType(true);
                }
                WLogger.d(TAG, "Already Has activeTypes!mWbCloudFaceVerifySdk.getActivityTypes() =" + verifySdk.getActivityTypes());
            }
        }
    }

    /**
     * Loads the model from the SDK-provided location, or from assets when none is set, and reports
     * the result. onCreate and initViews each call this, so every run reports it twice.
     */
    private boolean initYtModel() {
        boolean isInitSuccess = false;
        String modelLoc = verifySdk.getYtModelLoc();
        if (modelLoc != null) {
            WLogger.d(TAG, "YTModelLoc=" + modelLoc);
            isInitSuccess = YTUtils.initModel(getActivity().getApplicationContext(), modelLoc);
        } else {
            WLogger.d(TAG, "use assets YTModelLoc");
            isInitSuccess = YTUtils.initModel(getActivity().getApplicationContext());//使用assets
        }
        WLogger.d(TAG, "isInitSuccess=" + isInitSuccess);

        AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_model_init", "isInitSuccess=" + isInitSuccess, null);
        return isInitSuccess;
    }

    /**
     * Fetches action types: the middle endpoint by default, or the actionlive endpoint when there
     * is no comparison or in simple mode. Only code "0" with a result stores the types; every
     * other outcome sets status 8 and goes through notifyFailureOnUi.
     */
    private void requestActiveType(boolean isActionRetry) {

        String actionRetry = isActionRetry ? "1" : "0";
        String compareType = verifySdk.getCompareType();
        String url = null;
        url = "api/middle/getactivetype?version=" + Param.getVersion() + "&csrfToken=" + Param.getCsrfToken();

        if (compareType.equals("none") || verifySdk.isSimpleMode()) {
            url = "api/actionlive/getactivetype?version=" + Param.getVersion() + "&csrfToken=" + Param.getCsrfToken();
        }


        GetFaceActiveCompareType.requestExec(verifySdk.getWeOkHttp(), url, compareType,
                verifySdk.isDesensitizationMode(), verifySdk.isHasUserInfo(), actionRetry, new SimpleCallback<GetFaceActiveCompareType.GetFaceCompareTypeResponse>() {
                    @Override
                    public void onSuccess(WeReq weReq, GetFaceActiveCompareType.GetFaceCompareTypeResponse response) {
                        if (response != null) {
                            if (response.code.equals("0")) {
                                if (response.result != null) {
                                    verifySdk.setActivityTypes(response.result.activeType);
                                } else {
                                    WLogger.w(TAG, "result is null!");
                                    notifyFailureOnUi(getStringById(R.string.wbcf_network_fail), getStringById(R.string.wbcf_network_error), "WBFaceErrorDomainGetInfoServer", "31200", "result为空");
                                }
                            } else {
                                WLogger.w(TAG, "baseResponse code:" + response.code + "; Msg: " + response.msg);
                                notifyFailureOnUi(getStringById(R.string.wbcf_network_fail), getStringById(R.string.wbcf_network_error), "WBFaceErrorDomainGetInfoServer", response.code, response.msg);
                            }
                        } else {
                            WLogger.w(TAG, "baseResponse is null!");
                            notifyFailureOnUi(getStringById(R.string.wbcf_network_fail), getStringById(R.string.wbcf_network_error), "WBFaceErrorDomainGetInfoServer", "31200", "baseResponse is null!");
                        }
                    }

                    @Override
                    public void onFailed(WeReq weReq, WeReq.ErrType errType, int errCode, String errMsg, IOException e) {
                        //onFailed return NON-200 or Network Error
                        WLogger.w(TAG, "fail：" + errMsg);
                        // Transport failures use the network domain and 31100. Bad replies use the
                        // server domain with 31200 or the server's own code.
                        notifyFailureOnUi(getStringById(R.string.wbcf_network_fail), getStringById(R.string.wbcf_request_fail), "WBFaceErrorDomainGetInfoNetwork", "31100", "code=" + errCode + "msg=" + errMsg);

                    }
                });
    }

    /**
     * Converts the NV21 frame to a bitmap, blurs it and shows it over the preview. Tag 6 turns the
     * frame 90 degrees, 5 turns it 90 and mirrors it, 7 turns it 270 and mirrors it, 1 converts it
     * unchanged, and any other tag shows nothing.
     */
    private void showLastPic(byte[] frameData) {
        WLogger.d(TAG, "showLastPic");
        Bitmap bitmap;
        Bitmap mirror;
        Bitmap blur;
        switch (FaceVerifyConfig.getInstance().getTag()) {
            case 6:
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_90");
                bitmap = yuvToBitmap(Util.rotateNV21Degree90(frameData, previewWidth,
                        previewHeight));
                if (bitmap != null) {
                    blur = BitmapBlur.blur(getActivity().getApplicationContext(), bitmap);
                    if (blur != null) {
                        setBlurBitmap(blur);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                } else {
                    WLogger.e(TAG, "onPreviewFrame bitmap is null");
                }
                break;

            case 1:
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_0");
                bitmap = yuvToBitmap(frameData);
                if (bitmap != null) {
                    blur = BitmapBlur.blur(getActivity().getApplicationContext(), bitmap);
                    if (blur != null) {
                        setBlurBitmap(blur);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                } else {
                    WLogger.e(TAG, "onPreviewFrame bitmap is null");
                }
                break;
            case 5:
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_90_MIRROR");

                bitmap = yuvToBitmap(Util.rotateNV21Degree90(frameData, previewWidth,
                        previewHeight));
                if (bitmap != null) {
                    //镜像翻转
                    Matrix matrix = new Matrix();
                    // postScale(-1, 1) mirrors horizontally. createBitmap with filtering applies
                    // that mirror and returns a bitmap of the same width and height.
                    matrix.postScale(-1, 1);
                    mirror = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    //模糊
                    blur = BitmapBlur.blur(getActivity().getApplicationContext(), mirror);
                    if (blur != null) {
                        setBlurBitmap(blur);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                } else {
                    WLogger.e(TAG, "onPreviewFrame bitmap is null");
                }

                break;

            case 7:
                WLogger.d(TAG, "showLastPic ROTATE_CLOCKWISE_270_MIRROR");
                bitmap = yuvToBitmap(FileCrypto.rotateNv21Degree270(frameData, previewWidth,
                        previewHeight));
                if (bitmap != null) {
                    //镜像翻转
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1, 1);
                    mirror = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    //模糊
                    blur = BitmapBlur.blur(getActivity().getApplicationContext(), mirror);
                    if (blur != null) {
                        setBlurBitmap(blur);
                    } else {
                        WLogger.e(TAG, "showLastPic blur is null");
                    }
                } else {
                    WLogger.e(TAG, "onPreviewFrame bitmap is null");
                }

                break;
            default:
                break;
        }
    }

    // 旋转后的NV21帧宽高互换，故以预览高度为宽
    private Bitmap yuvToBitmap(byte[] data) {
        // JPEG at quality 90 is only an intermediate step before decoding with BitmapFactory. The
        // bitmap is as wide as the preview height and as tall as the preview width, so a 640x480
        // preview gives a 480x640 bitmap.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.reset();
        Rect rect = new Rect(0, 0, getPreviewHeight(), getPreviewWidth());
        new YuvImage(data, ImageFormat.NV21, getPreviewHeight(), getPreviewWidth(), null).compressToJpeg(rect, 90, stream);
        Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
        try {
            stream.reset();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Maps the face rectangle from preview to screen coordinates, then into the camera's
     * -1000..1000 range relative to the preview layout. It becomes a single area with weight 1000,
     * the highest Camera.Area accepts, and setMeteringAreas is posted to the UI thread.
     */
    private void setMeteringAreasIfNeeded(Rect rect) {
        // 人脸在原始预览图上的位置
        Rect screenRect = YTUtils.trans2ScreenRect(getActivity().getApplicationContext(), getPreviewWidth(), getPreviewHeight(), rect);
        WLogger.e(TAG, "setMeteringAreasIfNeeded*** new screenRect left=" + screenRect.left + ", top=" + screenRect.top +
                ",right=" + screenRect.right + ", bottom=" + screenRect.bottom);
        // 转换为 -1000 到 1000 的计量区域坐标系
        Rect meteringAreaRect = YTUtils.translateToMeteringAreaCoordinate(previewLayout.getWidth(), previewLayout.getHeight(),
                screenRect);
        final List<Camera.Area> areas = new ArrayList<Camera.Area>();
        Camera.Area area = new Camera.Area(meteringAreaRect, 1000);
        areas.add(area);

        WLogger.e(TAG, "setMeteringAreasIfNeeded meteringAreaRect left=" + meteringAreaRect.left + ", top=" + meteringAreaRect.top +
                ",right=" + meteringAreaRect.right + ", bottom=" + meteringAreaRect.bottom);
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WLogger.e(TAG, "onDrawRect setMeteringRect threadName=" + Thread.currentThread().getName());
                setMeteringAreas(areas);
            }
        });
    }

    /**
     * Order matters: the views must exist before the detector and camera use them, and weCamera
     * must be built before WeCameraSwitcher receives it.
     */
    private void initDetectors() {
        initPreviewViews();
        initFaceDetector();
        CameraFacing initType = CameraFacing.FRONT;
        initCamera(initType);
        cameraSwitcher = new WeCameraSwitcher(initType, weCamera);
    }

    /**
     * Runs on the frame callback. Status 0 does no work, statuses 2 to 4 run face detection, and a
     * single blurred snapshot is taken once the mask is in DETECT_DELAY or the status is 5.
     */
    private void handleFrameStatus(PreviewFrame frame) {
        if (verifyStatus.getStatus() == 0) {
            WLogger.e(TAG, "faceVerifyStatus current ");
            return;
        }
        if (verifyStatus.getStatus() == 2
                || verifyStatus.getStatus() == 3
                || verifyStatus.getStatus() == 4) {
            faceDetector.onPreviewFrame(frame.getData(), getPreviewWidth(), getPreviewHeight());
        }
        if ((maskState == IYTMaskStateListener.STATE_DETECT_DELAY || verifyStatus.getStatus() == 5)
                && !hasBlurred) {
            // Blurring needs API 17 or later. Below that, hasBlurred is still set, so no later
            // attempt is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                showLastPic(frame.getData());
            } else {
                WLogger.e(TAG, "android version is below 17! CANT BLUR!");
            }
            hasBlurred = true;
        }
    }

    /**
     * Builds and registers a WeCamera for the given facing. The switch button calls it again,
     * which replaces weCamera and cameraListener. The frame callback feeds beauty rendering,
     * status-driven detection, recording and light live.
     */
    private void initCamera(CameraFacing facing) {
        WLogger.d(TAG, "initCamera：" + facing);
        final FrameCallback frameCallback = new FrameCallback() {
            @Override
            public void onFrame(final PreviewFrame frame) {
                if (FaceVerifyConfig.getInstance().isEnableFaceBeauty()) {
                    previewLayout.getBeautyRenderer().render(frame.getData(),
                            frame.getConfig().width, frame.getConfig().height);
                }
                handleFrameStatus(frame);

                // Recording frames go to the single-thread executor, so encoding runs in order on
                // its own thread.
                previewExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        WeMediaManager.getInstance().onPreviewFrame(frame.getData(),
                                frame.getConfig().width, frame.getConfig().height);
                    }
                });

                // Only light-live runs feed the preview thread, and sendFrameToPreview drops
                // frames after STATE_END.
                if (liveSequence.contains("3")) {
                    uploadExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            sendFrameToPreview(frame);
                        }
                    });
                }

            }
        };

        WLogger.d(TAG, "初始化相机错误回调");
        final CameraErrorListener errorListener = new CameraErrorListener() {
            @Override
            public void onError(CameraException e) {
                // Codes 1, 11 and 21 become -1, and code 3 becomes -2. handleCameraError treats
                // both as open or preview failures; any other code is only printed.
                switch (e.code()) {
                    case 1:
                    case 11:
                    case 21:
                        reportCameraError(-1, e.message());
                        break;
                    case 3:
                        reportCameraError(-2, e.message());
                        break;
                    default:
                        e.printStackTrace();
                        break;
                }
            }
        };

        WLogger.d(TAG, "初始化相机配置");
        final WeCameraBuilder builder = new WeCameraBuilder(getActivity().getApplicationContext());
        builder.facing(facing);
        builder.into(cameraView);
        builder.provider(OooOO0.OooO0Oo.OooO00o.OooO00o.OooOOOO.OooO0OO.OooO00o());
        builder.logger(Loggers.cameraLogProxy);
        builder.errorListener(errorListener);
        builder.scaleType(ScaleType.CROP_CENTER);
        // Preview size, picture size and focus mode each combine two selectors through
        // SelectorFactory.firstOf, in the order given.
        builder.previewSize(SelectorFactory.firstOf(new MaxPreviewSizeSelector(), new PreviewSizeSelector()));
        builder.pictureSize(SelectorFactory.firstOf(new MaxPictureSizeSelector(), new FallbackPictureSizeSelector()));
        builder.focusMode(SelectorFactory.firstOf(new FocusModeSelector(getActivity()), FocusModes.defaultFocus()));
        builder.frameCallback(frameCallback);
        // NV21 is set here and again in the next configurator, which matches the NV21 decoding in
        // yuvToBitmap.
        builder.addConfigurator(new ParamsConfigurator() {
            @Override
            public void apply(Camera.Parameters parameters, CameraPreview camera) {
                parameters.setPreviewFormat(ImageFormat.NV21);
            }
        });
        //配置聚焦区域
        builder.addConfigurator(new ParamsConfigurator() {
            @Override
            public void apply(Camera.Parameters parameters, CameraPreview camera) {
                // After NV21, the on-screen border is converted into one focus area, but only when
                // the device supports at least one focus area. This relies on borderView already
                // having its rect.
                parameters.setPreviewFormat(ImageFormat.NV21);
                //设置聚焦区域
                if (parameters.getMaxNumFocusAreas() > 0) {
                    WLogger.d(TAG, "camera support set FocusAreas");

                    List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                    Rect borderScreenRect = new Rect((int) borderView.getBorderRect().left, (int) borderView.getBorderRect().top, (int) borderView.getBorderRect().right, (int) borderView.getBorderRect().bottom);
                    Rect focusArea = YTUtils.translateToMeteringAreaCoordinate(previewLayout.getWidth(), previewLayout.getHeight(),
                            borderScreenRect);
                    // The focus area is the on-screen border rectangle in the -1000 to 1000 camera
                    // range, with a weight of 900.
                    Camera.Area area = new Camera.Area(focusArea, 900);
                    focusAreas.add(area);
                    parameters.setFocusAreas(focusAreas);
                }
            }
        });

        weCamera = builder.build();
        WLogger.d(TAG, "初始化并注册相机适配器");
        cameraListener = new WeCameraListener() {
            // Raw camera cached in cameraOpened, then handed to TuringFaceDefender.start once
            // preview begins.
            private Camera camera;

            @Override
            public void cameraOpened(CameraHolder cameraHolder, CameraParameters cameraParameters,
                               CameraConfig cameraConfig) {
                super.cameraOpened(cameraHolder, cameraParameters, cameraConfig);
                WLogger.d(TAG, "cameraOpened ,previewSize=" + cameraConfig.OooOO0().toString());

                // Width and height come from cameraConfig.OooOO0(). The detector, the recorder and
                // the frame conversions all read these fields afterwards.
                previewWidth = cameraConfig.OooOO0().getWidth();
                previewHeight = cameraConfig.OooOO0().getHeight();

                faceDetector.setPreviewWidth(previewWidth);
                //缓存CAMERA
                CameraPreview previewCamera = (CameraPreview) cameraParameters;
                camera = previewCamera.getCamera();
                cameraId = previewCamera.getCameraId();

                if (liveSequence.contains("3")) {
                    // 检测设置测光矩形支持情况
                    checkMeteringSupport(previewCamera.getCamera().getParameters());
                }

                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                cameraFacing = info.facing;
                cameraOrientation = info.orientation;

                WLogger.d(TAG, "cameraInfo.orientation =" + info.orientation);
                applyCameraRotation(previewCamera.getCamera(), cameraOrientation);
                FaceVerifyConfig faceVerifyConfig = FaceVerifyConfig.getInstance();
                // setCameraFacing always records front, while setCurCameraFacing records the
                // facing actually reported.
                faceVerifyConfig.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
                faceVerifyConfig.setCurCameraFacing(cameraFacing);
                faceVerifyConfig.setCameraOrientation(cameraOrientation);

                int tag = faceVerifyConfig.getTag();
                WLogger.d(TAG, "cameraOpened ,tag=" + tag);
                if (liveSequence.contains("3")) {
                    previewThread.setTag(tag);
                }
                // Rotation info sent with the video: 90 for tag 7 and 270 for every other tag.
                int orientation = 270;
                if (tag == 7) {
                    orientation = 90;
                    WLogger.d(TAG, "ROTATE 90");
                } else {
                    WLogger.d(TAG, "ROTATE 270");
                }
                Param.setRolateInfo(String.valueOf(orientation));
                // Pushes the new size to the layout through updatePreviewSize, which posts the
                // change to the UI thread.
                updatePreviewSize();
                if (FaceVerifyConfig.getInstance().useMediaCodec()) {
                    h264Path = WeMediaManager.getInstance().getH264Path();
                }
            }

            @Override
            public void cameraClosed() {
                super.cameraClosed();
                WLogger.d(TAG, "camera closed!");
            }

            @Override
            public void previewAfterStart(CameraHolder cameraHolder) {
                super.previewAfterStart(cameraHolder);
                WLogger.d(TAG, "cam already start preview");
                ThreadOperate.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        primaryTipView.setVisibility(View.VISIBLE);
                        secondaryTipView.setVisibility(View.VISIBLE);
                    }
                });
                // Code 0 goes through the default branch of handleCameraError, which sets
                // hasCameraError. Any later -1 or -2 is then reported as a restart error.
                cameraError.setErrorCode(0);
                cameraError.setErrorMessage("success");
                handleCameraError(cameraError);

                WLogger.d(TAG, "start TuringFaceDefender");
                final long turingStartTime = System.currentTimeMillis();
                AnalyticsInitializer.report(getActivity(), "turing_sdk_start", null, null);
                TuringFaceDefender.start(camera, new TuringCallback() {
                    @Override
                    public void onFinish(long l, byte[] bytes) {
                        if (l != 0) {//异常结果
                            int stage = (int) (l / -100000);
                            int errorCode = (int) (l % (stage - 100000));
                            WLogger.e(TAG, "retCode=" + l + ",Stage=" + stage + ",errCode=" + errorCode);
                            AnalyticsInitializer.report(getActivity(), "turing_sdk_failed", "retCode=" + l + ",Stage=" + stage + ",errCode=" + errorCode, null);

                            if (!callbackDone) {
                                callbackDone = true;
                                sendTuringPackage(null);
                            }


                        } else {//正常回调
                            long turingEndTime = System.currentTimeMillis();
                            long differ = turingEndTime - turingStartTime;
                            WLogger.d(TAG, "get turingResult:" + differ);
                            AnalyticsInitializer.report(getActivity(), "turing_sdk_success", String.valueOf(differ), null);
                            // NO_WRAP keeps the Base64 package on a single line.
                            String tudPkg = Base64.encodeToString(bytes, Base64.NO_WRAP);
                            if (!callbackDone) {
                                callbackDone = true;
                                sendTuringPackage(tudPkg);
                            }
                        }
                    }

                    @Override
                    public void onException(Throwable t) {
                        t.printStackTrace();
                        WLogger.e(TAG, t.getMessage());
                        AnalyticsInitializer.report(getActivity(), "turing_sdk_exception", t.getMessage(), null);

                        if (!callbackDone) {
                            callbackDone = true;
                            sendTuringPackage(null);
                        }
                    }

                    @Override
                    public void onPreviewAvailable() {

                    }

                    @Override
                    public void onPreviewDestroyed() {

                    }
                });

                // The timeout countdown starts on the UI thread with the SDK's Turing time as its
                // total and half of it as its tick. If no callback has arrived when it finishes, a
                // null package is sent instead.
                ThreadOperate.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {//开启turing回调超时倒计时
                        long turingTime = Long.parseLong(verifySdk.getTuringTime());
                        WLogger.d(TAG, "start count down get turingSdk Result time:" + turingTime);
                        new TickCountdown(turingTime, turingTime / 2) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                WLogger.d(TAG, "count down get turingSdk Result onTick.");
                            }

                            @Override
                            public void onFinish() {
                                WLogger.d(TAG, "count down get turingSdk Result onFinish.");
                                if (!callbackDone) {
                                    WLogger.w(TAG, "get turingSdk Result > 1s, time out!");
                                    AnalyticsInitializer.report(getActivity(), "turing_sdk_out_of_time", null, null);
                                    callbackDone = true;
                                    sendTuringPackage(null);
                                }
                            }
                        }.start();

                    }
                });
            }
        };

        WLogger.d(TAG, " mWeCamera.registerCameraListener");
        weCamera.registerCameraListener(cameraListener);
    }

    /**
     * Acts only when Build.MODEL equals the literal checked here; it then marks the facing as
     * front and sets the display orientation. Rotation 0 with orientation 270 gives (360 - 270) %
     * 360 = 90. Rotation 90 with orientation 270 gives (360 - 0) % 360 = 0.
     */
    private void applyCameraRotation(Camera camera, int orientation) {
        if (android.os.Build.MODEL.equals("M5")) {
            final int rotation = ((WindowManager) (getActivity().getSystemService(Context.WINDOW_SERVICE)))
                    .getDefaultDisplay().getRotation();

            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;

                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            camera.setDisplayOrientation((360 - (degrees + orientation) % 360) % 360);
        }
    }

    private int getPreviewWidth() {
        return previewWidth;
    }

    private int getPreviewHeight() {
        return previewHeight;
    }

    /**
     * Looks up all views and themes them from the SDK settings, so it must run after
     * inflateContent in initViews. Only a uiType of 1 or 0 assigns the two tip views, and the two
     * values swap which one is primary.
     */
    private void initPreviewViews() {
        WLogger.d(TAG, "initView");
        borderView = (HeadBorderView) findView(R.id.wbcf_live_preview_bottom);
        if (!verifySdk.getColorMode().equals("black")) {
            borderView.setMaskColor(getColorById(R.color.wbcf_white));
        }
        if (FaceVerifyConfig.getInstance().displayInfoInUI()) {
            borderView.setShowInfo(true);
        }
        borderView.setInitBorderColor(getColorById(R.color.wbcf_initial_border));
        borderView.setWbCloudFacePathListener(this);
        previewLayout = (PreviewFrameLayout) findView(R.id.wbcf_live_preview_layout);
        // 1.3333 is a 4:3 preview aspect ratio.
        previewLayout.setAspectRatio(1.3333333333333333);
        commandHeightView = (View) findView(R.id.wbcf_command_height);
        lightHeightView = (View) findView(R.id.wbcf_light_height);
        lightPyrView = (TextView) findView(R.id.wbcf_light_pyr_tv);
        lightPercentView = (TextView) findView(R.id.wbcf_light_percent_tv);
        customerLongTipBg = (RelativeLayout) findView(R.id.wbcf_customer_long_tip_bg);
        customerLongTipView = (TextView) findView(R.id.wbcf_customer_long_tip);
        String customerLongTip = verifySdk.getCustomerLongTip();
        if (TextUtils.isEmpty(customerLongTip)) {
            customerLongTipBg.setVisibility(View.GONE);
            customerLongTipView.setVisibility(View.GONE);
        } else {
            customerLongTipBg.setVisibility(View.VISIBLE);
            customerLongTipView.setVisibility(View.VISIBLE);
            customerLongTipView.setText(customerLongTip);
        }
        if (verifySdk.getUiType() == 1) {
            secondaryTipView = (TextView) findView(R.id.wbcf_live_tip_tv);
            primaryTipView = (TextView) findView(R.id.wbcf_customer_tip);
        } else if (verifySdk.getUiType() == 0) {
            primaryTipView = (TextView) findView(R.id.wbcf_live_tip_tv);
            secondaryTipView = (TextView) findView(R.id.wbcf_customer_tip);
        }
        primaryTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0F);
        secondaryTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        backImageView = (ImageView) findView(R.id.wbcf_live_back);
        if (verifySdk.getColorMode().equals("black")) {
            primaryTipView.setTextColor(getColorById(R.color.wbcf_white));
            secondaryTipView.setTextColor(getColorById(R.color.wbcf_customer_tip_text));
        } else {
            Drawable backDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.mipmap.wbcf_back)).mutate();
            DrawableCompat.setTint(backDrawable, getColorById(R.color.wbcf_guide_black_bg));
            backImageView.setImageDrawable(backDrawable);
            if (verifySdk.getColorMode().equals("white")) {
                primaryTipView.setTextColor(getColorById(R.color.wbcf_black_text));
                secondaryTipView.setTextColor(getColorById(R.color.wbcf_customer_tip_white));
            } else if (verifySdk.getColorMode().equals("orange")) {
                primaryTipView.setTextColor(getColorById(R.color.wbcf_orange_theme_black_text));
                secondaryTipView.setTextColor(getColorById(R.color.wbcf_orange_theme_light_grey));
            }
        }
        // The camera switch is offered only when the sequence is exactly "2". Only in the other
        // case, when the sequence contains "3", is the mask looked up.
        if (liveSequence.equals("2")) {
            switchCamButton = (ImageView) findView(R.id.wbcf_change_cam_facing);
            if (verifySdk.getCamSwitch()) {
                if (!verifySdk.getColorMode().equals("black")) {
                    Drawable switchDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(),
                            R.mipmap.wbcf_change_camera_facing)).mutate();
                    DrawableCompat.setTint(switchDrawable, getColorById(R.color.wbcf_guide_black_bg));
                    switchCamButton.setImageDrawable(switchDrawable);
                }
                switchCamButton.setVisibility(View.VISIBLE);
                switchCamButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button stays disabled until the switch callback finishes, so
                        // repeated taps cannot start overlapping switches. The old recording is
                        // dropped and the status returns to 2 before the camera for the next
                        // facing is built.
                        switchCamButton.setEnabled(false);
                        ClickTracker.track();
                        discardRecording();
                        verifyStatus.setStatus(2);
                        CameraFacing nextFacing = cameraSwitcher.nextFacing();
                        initCamera(nextFacing);
                        cameraSwitcher.switchCamera(weCamera, new WeCameraSwitcher.SwitchCallback() {
                            @Override
                            public void onFinish() {
                                switchCamButton.setEnabled(true);
                            }
                        });
                    }
                });
            } else {
                switchCamButton.setVisibility(View.GONE);
            }
        } else if (liveSequence.contains("3")) {
            previewMask = (PreviewMask) findView(R.id.wbcf_live_preview_mask);
        }
        WeMediaManager.getInstance().init(getActivity().getApplicationContext());
        cameraView = previewLayout.getCameraView();
        cameraError.reset();
    }


    /**
     * The border color change is posted to the UI thread, so it can be called from the
     * frame-processing side.
     */
    @Override
    public void setFrameColor(final int color) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                borderView.setBorderColor(color);
            }
        });
    }

    /**
     * Unlike the color setters, this sets the border rect directly on the calling thread.
     */
    @Override
    public void setGuideRect(RectF leftRight) {
        borderView.setBorderRect(leftRight);
    }

    /**
     * Posted to the UI thread like setFrameColor.
     */
    @Override
    public void setTipColor(final int color) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                primaryTipView.setTextColor(color);
            }
        });
    }

    @Override
    public RectF mapRect(Rect rect) {
        return previewLayout.mapRect(rect);
    }

    /**
     * If the model fails to load here, nothing more is set up; onCreate has already ended the flow
     * with 41012 for the same failure.
     */
    @Override
    public void initViews() {
        WLogger.d(TAG, "setFragmentView");
        inflateContent(R.layout.wbcf_fragment_face_live);

        hideTitleBar();

        findClickableView(R.id.wbcf_back_rl);

        if (initYtModel()) {
            WLogger.d(TAG, "init yt success,go to next!");
            initDetectors();
        } else {
            WLogger.e(TAG, "init yt failed! finish!");
        }
    }

    /**
     * Maps camera error codes onto the shared error fields and ends the flow. -10 is a video size
     * error (41006) and -1 or -2 an open or preview failure (41003), and all of them set isRetry
     * to "0". Any other code, including success 0, only sets hasCameraError.
     */
    public void handleCameraError(WeCameraError cameraError) {
        if (getActivity() == null) {
            return;
        }
        switch (cameraError.getErrorCode()) {
            case -10:
                //视频大小不满足要求
                AnalyticsInitializer.report(getActivity().getApplicationContext(), "camera_file_size_error", "视频大小不满足要求：" + cameraError.getErrorMessage(), null);
                errorCode = "41006";
                errorMessage = "FILE_SIZE_ERROR," + cameraError.getErrorMessage();
                errorDesc = "视频大小不满足要求";
                isRetry = "0";
                WLogger.e(TAG, errorDesc + ": " + cameraError.getErrorMessage());

                onCameraFail("WBFaceErrorDomainNativeProcess");
                break;
            case -2:
            case -1:
                if (!hasCameraError) {
                    AnalyticsInitializer.report(getActivity().getApplicationContext(), "camera_init_failed", cameraError.getErrorMessage(), null);
                    errorCode = "41003";
                    errorMessage = "open/preview failed," + cameraError.getErrorMessage();
                    errorDesc = getStringById(R.string.wbcf_open_camera_permission);
                    isRetry = "0";
                    WLogger.e(TAG, errorDesc + ": " + cameraError.getErrorMessage());

                } else {
                    WLogger.w(TAG, "restart camera error");
                    AnalyticsInitializer.report(getActivity().getApplicationContext(), "camera_restart_error", cameraError.getErrorMessage(), null);
                    errorCode = "41003";
                    errorMessage = "restart camera error," + cameraError.getErrorMessage();
                    errorDesc = getStringById(R.string.wbcf_open_camera_permission);
                    isRetry = "0";
                    WLogger.e(TAG, errorDesc + ": " + cameraError.getErrorMessage());
                }
                onCameraFail("WBFaceErrorDomainNativeProcess");
                break;
            default:
                hasCameraError = true;
                break;
        }
    }

    /**
     * Posted to the UI thread because showLastPic runs on the frame callback.
     */
    public void setBlurBitmap(final Bitmap bitmap) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewLayout.setBlurImageView(bitmap);
                previewLayout.startBlur();
            }
        });
    }

    /**
     * A maximum of 0 metering areas means the device cannot take metering rectangles.
     */
    private void checkMeteringSupport(Camera.Parameters parameters) {
        int support = parameters.getMaxNumMeteringAreas();
        WLogger.d(TAG, "onResume,getMaxNumMeteringAreas=" + support);
        meteringSupported = support > 0;
    }

    /**
     * Stores the list even when metering is unsupported. If weCamera is still null, the update
     * throws inside the try, and the exception is only printed.
     */
    public void setMeteringAreas(List<Camera.Area> meteringAreas) {
        WLogger.e(TAG, "WeCamera setMeteringAreas threadName=" + Thread.currentThread().getName());
        this.meteringAreas = meteringAreas;
        if (meteringSupported) {
            try {
                com.webank.mbank.wecamera.config.UpdateRequest.Builder updateBuilder = new com.webank.mbank.wecamera.config.UpdateRequest.Builder();
                updateBuilder.add(new ParamsConfigurator() {
                    @Override
                    public void apply(Camera.Parameters parameters, CameraPreview camera) {
                        parameters.setMeteringAreas(FaceLiveFragment.this.meteringAreas);
                    }
                });
                weCamera.updateConfig(updateBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows detector tips in the light text view, on the caller's thread.
     */
    @Override
    public void showTip(String tips) {
        lightPyrView.setText(tips);
    }

    /**
     * Action step. It marks active detection, which makes outOfTime use the action timeout codes,
     * sets the border color and gives verifyStatus the SDK's action types before starting it.
     */
    @Override
    public boolean act() {//验证开始
        WLogger.i(TAG, "=================start actDetect======================");
        AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_detect_enter", null, actionCounts);
        verifyStatus.setActiveDetect(true);//主动检测开始,outOfTime上报时使用
        releaseSoundPool();
        if (verifySdk.getColorMode().equals("orange")) {
            borderView.setBorderColor(getColorById(R.color.wbcf_orange_border));
        } else {
            borderView.setBorderColor(getColorById(R.color.wbcf_sdk_base_blue));
        }
        verifyStatus.setActiveTypes(verifySdk.getActivityTypes());
        verifyStatus.startActive();
        return false;
    }

    /**
     * Posted to the UI thread so it can be called from detection code.
     */
    @Override
    public void showError(final String error) {
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lightPercentView.setText(error);
            }
        });

    }

    /**
     * Cancels the other two prompts, then replays the blink voice and report on each tick of a
     * timer built with 15000 total and 3000 tick.
     */
    @Override
    public boolean blinking() {
        if (shakeTimer != null) {
            shakeTimer.cancel();
            shakeTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }
        WLogger.i(TAG, "wbcf_blinking");
        primaryTipView.setText(R.string.wbcf_blink);
        blinkTimer = new TickCountdown(15 * 1000, 3 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                playVoice(R.raw.wbcf_blinking);
                AnalyticsInitializer.report(getActivity(), "facepage_action_tips", "blink", null);
            }

            @Override
            public void onFinish() {
            }
        }.start();

        return false;
    }

    @Override
    public RectF getGuideRect() {
        return borderView.getBorderRect();
    }

    /**
     * Posted to the UI thread. It also counts each distinct tip text, so showing the same tip
     * three times stores 3 under that text.
     */
    @Override
    public void setProgress(int resId) {
        final int tipResId = resId;
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                primaryTipView.setText(tipResId);
                String tips = getResources().getString(tipResId);
                if (actionCounts.containsKey(tips)) {
                    // Values are Integer objects kept in Properties and read back with a cast.
                    int count = (Integer) actionCounts.get(tips);
                    actionCounts.put(tips, count + 1);
                } else {
                    actionCounts.put(tips, 1);
                }
            }
        });

    }

    /**
     * Risk-control limit reached: the flow ends with 41010 and no result page.
     */
    @Override
    public boolean error() {//上报风险止损错误
        finishWithError("WBFaceErrorDomainNativeProcess", "41010", "风险控制超出次数", "风险控制超出次数");
        return false;
    }

    /**
     * Face found again. The best-photo window is stopped and its capture ended with false, the old
     * best photo is deleted and its path cleared so a fresh one is taken.
     */
    @Override
    public boolean findFace() {
        WLogger.i(TAG, "findFace");

        AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_predetect_enter", null, null);
        if (faceTimer != null) {
            faceTimer.cancel();
            faceTimer = null;
        }
        if (preparing) {
            WLogger.d(TAG, "已经开始拿最佳照片了，赶紧结束");
            faceDetector.endBestPhoto(false);
            preparing = false;
        }
        //findFace时删除原先的最佳照片,并置空路径
        WLogger.i(TAG, "old best pic path：" + verifySdk.getPicPath());
        if (verifySdk.getPicPath() != null) {
            String oldPicPath = verifySdk.getPicPath();
            if (!TextUtils.isEmpty(oldPicPath)) {
                File oldBest = new File(oldPicPath);
                if (oldBest.exists()) {
                    if (!oldBest.delete()) {
                        WLogger.e(TAG, "oldBest file detele failed!");
                    } else {
                        WLogger.d(TAG, "oldBest file detele!");
                    }
                }
            }
            verifySdk.setPicPath(null);
        }
        verifySdk.setReset(false);
        return false;
    }

    /**
     * Final cleanup step. It stops every timer, flags the detector as destroying, releases sound
     * and, when MediaCodec is used, destroys the media manager.
     */
    @Override
    public boolean finished() {
        WLogger.i(TAG, "finished!");
        cancelTimers();
        if (silentTimer != null) {
            silentTimer.cancel();
            silentTimer = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (faceTimer != null) {
            faceTimer.cancel();
            faceTimer = null;
        }
        faceDetector.setDestroying(true);
        releaseSoundPool();
        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            WeMediaManager.getInstance().destroy();
        }
        return false;
    }

    /**
     * Light-live step. It clears the prompt timers and does nothing more once verification has
     * finished; otherwise the tips and colors are posted to the UI thread and startFaceLive runs
     * on the calling thread.
     */
    @Override
    public boolean light() {//开始活体
        WLogger.i(TAG, "=================start faceLight======================");
        cancelTimers();
        if (verifySdk.isFinishedVerify()) {
            return false;
        }

        AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_detect_enter", null, actionCounts);
        releaseSoundPool();
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                primaryTipView.setText(R.string.wbcf_in_verify);
                primaryTipView.setTextColor(getColorById(R.color.wbcf_white));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (verifySdk.getColorMode().equals("black")) {
                        if (customerLongTipBg.getVisibility() == View.VISIBLE) {//不隐藏才改颜色
                            customerLongTipBg.setBackground(getResources().getDrawable(R.drawable.wbcf_customer_long_tip_bg_white));
                            customerLongTipView.setTextColor(getColorById(R.color.wbcf_guide_text));
                        }
                    }
                }
                if (verifySdk.getColorMode().equals("orange")) {
                    previewMask.getBorderView().setBorderColor(getColorById(R.color.wbcf_orange_border));
                } else {
                    previewMask.getBorderView().setBorderColor(getColorById(R.color.wbcf_sdk_base_blue));
                }
            }
        });
        startFaceLive();
        return false;
    }

    /**
     * Recording starts before the sequence is handed to verifyStatus and the status is advanced.
     */
    @Override
    public boolean liveCheck() {
        WLogger.i(TAG, "=================start liveCheck======================");
        //开始录制
        startRecording();
        releaseSoundPool();

        if (verifySdk.getColorMode().equals("orange")) {
            borderView.setBorderColor(getColorById(R.color.wbcf_orange_border));
        } else {
            borderView.setBorderColor(getColorById(R.color.wbcf_sdk_base_blue));
        }

        verifyStatus.setLiveSequence(liveSequence);
        verifyStatus.nextStep();
        return false;
    }

    /**
     * Does nothing when the fragment is detached or the SDK turns voice off; load errors are only
     * logged.
     */
    public void playVoice(int voice) {
        if (getActivity() == null) return;
        if (verifySdk.isPlayVoice()) {
            WLogger.d(TAG, "PlayVoice IN");

            try {
                // Each prompt releases the previous pool and makes a new single-stream pool.
                // Playback starts once loading completes, through SoundLoadListener.
                if (soundPool != null) soundPool.release();
                // One stream at a time on STREAM_SYSTEM; the last argument is the sample-rate
                // converter quality.
                soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
                soundStreamId = soundPool.load(getActivity().getApplicationContext(), voice, 1);
                soundPool.setOnLoadCompleteListener(new SoundLoadListener(soundStreamId));
            } catch (Exception e) {
                e.printStackTrace();
                WLogger.e(TAG, "playVoice exception:" + e.getLocalizedMessage());
            }
        } else {
            WLogger.d(TAG, "DONT PlayVoice");
        }

    }

    /**
     * For a front camera the result is (orientation + screen degrees) % 360, so 270 + 90 gives 0.
     * For other cameras it is (orientation - degrees) % 360, so 90 - 0 gives 90.
     */
    private int computeDisplayRotation() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int degrees = 0;
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        WLogger.d(TAG, "degrees: " + degrees + ", orientation: " + cameraOrientation
                + ", mCameraFacing: " + cameraFacing);

        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (cameraOrientation + degrees) % 360;
        } else {
            return (cameraOrientation - degrees) % 360;
        }
    }

    /**
     * Called from cameraOpened. The layout update is posted to the UI thread, and rotation is set
     * only when beauty rendering is on.
     */
    public void updatePreviewSize() {
        WLogger.e(TAG, "setPreviewSize" + Thread.currentThread().getName());
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                previewLayout.setPreviewSize(previewWidth, previewHeight);
                if (FaceVerifyConfig.getInstance().isEnableFaceBeauty()) {
                    previewLayout.setRotation(computeDisplayRotation(), isFrontCamera());
                    previewLayout.refresh();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wbcf_back_rl) {
            WLogger.d(TAG, "onLeftClick() ");
            showExitConfirm("左上角返回键：用户验证中取消");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WLogger.i(TAG, "onConfigurationChanged");
        if (weCamera.isCameraOpened()) {
            weCamera.stop();
            weCamera.start();
        }
    }

    /**
     * Sets up non-view state before initViews. It reads isTryAgain, creates verifyStatus with this
     * fragment for all three roles, reads the sequence and, if the model loads, prepares light
     * live and action types; a model failure ends the flow with 41012.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        WLogger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isTryAgain = getArguments().getBoolean("isTryAgain");
            WLogger.d(TAG, "isTryAgain =" + isTryAgain);
        }

        AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_enter", null, null);

        verifySdk = WbCloudFaceVerifySdk.getInstance();
        verifyStatus = new FaceVerifyStatus(this, this, this);
        liveSequence = verifySdk.getLiveSequences();
        initHomeKeyMonitor();
        if (initYtModel()) {
            initLiveSensors();
        } else {
            finishWithError("WBFaceErrorDomainNativeProcess", "41012", "初始化模型失败，请重试", "初始化模型失败");
        }
    }

    /**
     * Executors are shut down and nulled. Light-live runs also tear down the preview thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WLogger.i(TAG, "onDestroy");
        releaseSoundPool();

        if (previewExecutor != null) {
            previewExecutor.shutdown();
            previewExecutor = null;
        }

        if (liveSequence.contains("3")) {
            // clean up
            cleanupPreview();

            if (uploadExecutor != null) {
                uploadExecutor.shutdown();
                uploadExecutor = null;
            }
        }
    }

    /**
     * Releases sound, the home monitor, the screen lock and, when a light sensor exists, the light
     * listener taken in onResume.
     */
    @Override
    public void onPause() {
        WLogger.d(TAG, "onPause");
        super.onPause();
        releaseSoundPool();
        if (homeKeyMonitor != null) {
            homeKeyMonitor.stop();
        }
        timeoutTimer.release();
        // 暂停光线监听
        if (verifySdk.isLightSensor()) {
            WLogger.d(TAG, "unregister light listener");
            sensorManager.unregisterListener(lightSensorListener);
        }
    }

    /**
     * Rebinds the back key, restarts the home monitor and the screen lock, and re-registers the
     * light listener when a sensor exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        WLogger.d(TAG, "onResume");
        bindBackKey();

        if (homeKeyMonitor != null) {
            homeKeyMonitor.start();//处理点击主页按钮的监听事件
        }
        timeoutTimer.acquire(getActivity().getApplicationContext());
        int status = verifyStatus.getStatus();
        // True for every status except 8, so only a finished flow is kept from returning to status
        // 1.
        if (status == 0 || status != 8) {
            verifyStatus.setStatus(1);
        } else {
            WLogger.e(TAG, "already finished!");
        }
        // 开启光线监听
        if (verifySdk.isLightSensor()) {
            WLogger.d(TAG, "register light listener");
            sensorManager.registerListener(lightSensorListener, lightSensor,
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Starts the camera unless the flow has already reached status 8.
     */
    @Override
    public void onStart() {
        WLogger.d(TAG, "onStart");
        super.onStart();
        int status = verifyStatus.getStatus();
        if (status != 0 && status == 8) {
            WLogger.e(TAG, "already finished!");
            return;
        }
        if (weCamera != null) {
            weCamera.start();
        }
    }

    /**
     * Stopping ends the flow: the camera is stopped and destroyed, Turing stops and the status
     * becomes 8. onStart and onResume both skip their restart work when they read status 8.
     */
    @Override
    public void onStop() {
        WLogger.i(TAG, "onStop");
        super.onStop();
        if (weCamera != null) {
            ErrorReporter.setListener(null);
            DebugLog.setDelegate(null);
            weCamera.stop();
            weCamera.unregisterCameraListener(cameraListener);
            weCamera.destroy();
        }
        TuringFaceDefender.stop();
        verifyStatus.setStatus(8);
        if (faceDetector != null) {
            faceDetector.setDestroying(true);
            faceDetector.setFaceLiveView(null);
        }
        cancelTimers();

        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (faceTimer != null) {
            faceTimer.cancel();
            faceTimer = null;
        }

        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }

        releaseSoundPool();
    }

    /**
     * Same pattern as blinking: the other two prompts are cancelled, and the open-mouth voice
     * replays on each tick of a timer built with 15000 total and 3000 tick.
     */
    @Override
    public boolean openMouth() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (shakeTimer != null) {
            shakeTimer.cancel();
            shakeTimer = null;
        }
        WLogger.i(TAG, "openMouth");
        primaryTipView.setText(R.string.wbcf_open_mouth);
        openMouthTimer = new TickCountdown(15 * 1000, 3 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                playVoice(R.raw.wbcf_open_mouth);
                AnalyticsInitializer.report(getActivity(), "facepage_action_tips", "openMouth", null);
            }

            @Override
            public void onFinish() {
            }
        }.start();
        return false;
    }

    /**
     * The local variables shadow the shared error fields. Active detection ends with 41008, and
     * otherwise the face-in-frame timeout 41007 is used.
     */
    @Override
    public boolean outOfTime() {//验证超时
        WLogger.d(TAG, "outOfTime:" + actionCounts.toString());
        String errorCode;
        String errorDesc;
        String errorMessage;

        if (verifyStatus.isActiveDetect()) {
            WLogger.d(TAG, "ActiveDetect outOfTime");
            AnalyticsInitializer.report(getActivity(), "facepage_act_detect_timeout", null, null);
            errorCode = "41008";
            errorDesc = "动作检测检测超时";
            errorMessage = "动作检测超时";
        } else {
            WLogger.d(TAG, "FindFace outOfTime");
            AnalyticsInitializer.report(getActivity(), "facepage_exit_timeout", null, actionCounts);
            errorCode = "41007";
            errorDesc = "人脸在框检测超时";
            errorMessage = "预检测人脸超时";
        }
        finishWithError("WBFaceErrorDomainNativeProcess", errorCode, errorDesc, errorMessage);
        return false;
    }

    /**
     * Starts best-photo capture and a 500 ms window. When the window finishes, capture ends with
     * true and the status moves to 4; the timer is kept in faceTimer so findFace or a stop can
     * cancel it first.
     */
    @Override
    public boolean prepare() {
        WLogger.i(TAG, "Prepare");
        AnalyticsInitializer.report(getActivity(), "facepage_face_prepare", null, null);
        setProgress(R.string.wbcf_light_keep_face_in);
        faceDetector.startBestPhoto();
        preparing = true;
        // 0.5s后结束最佳照片采集并进入活体
        TickCountdown countdown = new TickCountdown(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                faceDetector.endBestPhoto(true);
                preparing = false;
                WLogger.d(TAG, "countDown FINISH, goning to facelive");
                verifyStatus.setStatus(4);
            }
        };
        countdown.start();
        faceTimer = countdown;
        return false;
    }

    /**
     * Entry step. It clears dialogs, resets the tips and voice, and on a retry restarts light live
     * with the mask hidden and full brightness; any running recording is stopped with false. It is
     * the only step here that returns true.
     */
    @Override
    public boolean preview() {//预览
        WLogger.i(TAG, "=================start preview======================");
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        if (exitDialog != null) {

            exitDialog.dismiss();
            exitDialog = null;
        }
        primaryTipView.setText(R.string.wbcf_light_keep_face_in);
        if (verifySdk.getColorMode().equals("black")) {
            primaryTipView.setTextColor(getColorById(R.color.wbcf_white));
        } else if (verifySdk.getColorMode().equals("white")) {
            primaryTipView.setTextColor(getColorById(R.color.wbcf_black_text));
        } else if (verifySdk.getColorMode().equals("orange")) {
            primaryTipView.setTextColor(getColorById(R.color.wbcf_orange_theme_black_text));
        }
        secondaryTipView.setText(verifySdk.getCustomerTipsLive());
        playVoice(R.raw.wbcf_keep_face_in);
        if (isTryAgain) {
            boolean isNotNull = liveSequence != null;
            if (liveSequence.contains("3") & isNotNull) { //光线活体
                previewMask.setVisibility(View.GONE);
                faceState = -1;
                YTUtils.setAppBrightness(getActivity(), 255);
                initYoutuFace();
            } else {
                WLogger.e(TAG, "tryAgain,liveSequence is null!");
            }
        }
        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            WeMediaManager.getInstance().stop(false);
        }
        return true;
    }

    /**
     * Same pattern as blinking: the other two prompts are cancelled, and the shake-head voice
     * replays on each tick of a timer built with 15000 total and 3000 tick.
     */
    @Override
    public boolean shakeHead() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
        }
        if (openMouthTimer != null) {
            openMouthTimer.cancel();
            openMouthTimer = null;
        }
        WLogger.i(TAG, "shakeHead");
        primaryTipView.setText(R.string.wbcf_shake_head);
        shakeTimer = new TickCountdown(15 * 1000, 3 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                playVoice(R.raw.wbcf_shake_head);
                AnalyticsInitializer.report(getActivity(), "facepage_action_tips", "shakeHead", null);
            }

            @Override
            public void onFinish() {
            }
        }.start();
        return false;
    }

    /**
     * Silent check: the status advances when the record-time timer finishes. For example, "5000"
     * gives 5000 total with a 2500 tick, the same parsing startRecording uses.
     */
    @Override
    public boolean silent() {
        WLogger.i(TAG, "=================start silentCheck======================");
        AnalyticsInitializer.report(getActivity().getApplicationContext(), "facepage_detect_enter", null, actionCounts);
        releaseSoundPool();
        if (verifySdk.getColorMode().equals("orange")) {
            borderView.setBorderColor(getColorById(R.color.wbcf_orange_border));
        } else {
            borderView.setBorderColor(getColorById(R.color.wbcf_sdk_base_blue));
        }
        long countdown = Long.parseLong(verifySdk.getRecordTime());
        silentTimer = new TickCountdown(countdown, countdown / 2) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                WLogger.i(TAG, "=================end silentCheck======================");
                verifyStatus.nextStep();
            }
        }.start();
        return false;
    }

    //进入上传过程
    @Override
    public boolean upload() {
        // Recording is stopped with true before the file check. The UI update is posted, and
        // checkRecordFile continues on the calling thread.
        releaseSoundPool();
        WLogger.i(TAG, "upload");
        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            WeMediaManager.getInstance().stop(true);
        }
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (previewMask != null) {
                        previewMask.setVisibility(View.GONE);
                    }
                }
                primaryTipView.setText(R.string.wbcf_verify);
                secondaryTipView.setText(verifySdk.getCustomerTipsUpload());
                borderView.setBorderColor(getColorById(R.color.wbcf_initial_border));
                if (verifySdk.getColorMode().equals("black")) {
                    primaryTipView.setTextColor(getColorById(R.color.wbcf_white));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (customerLongTipBg.getVisibility() == View.VISIBLE) {
                            customerLongTipBg.setBackground(getResources().getDrawable(R.drawable.wbcf_customer_long_tip_bg));
                            customerLongTipView.setTextColor(getColorById(R.color.wbcf_guide_text_black));
                        }
                    }
                } else if (verifySdk.getColorMode().equals("white")) {
                    primaryTipView.setTextColor(getColorById(R.color.wbcf_black_text));
                } else if (verifySdk.getColorMode().equals("orange")) {
                    primaryTipView.setTextColor(getColorById(R.color.wbcf_orange_theme_black_text));
                }
                previewLayout.getWaveView().setVisibility(View.VISIBLE);
                // The wave starts at the gap below the border and ends at the border height. For
                // example, a layout bottom of 1600, a border bottom of 1100 and a height of 700
                // give init 500 and end 700.
                float top = previewLayout.getTop();
                float bottom = borderView.getBorderRect().bottom;
                float dist = borderView.getBorderRect().height();
                float init = previewLayout.getBottom() - bottom;
                float end = dist;
                WLogger.d(TAG, "top=" + top + ";bottom=" + bottom + ";height=" + dist + ";init=" + init + ";end =" + end);
                previewLayout.getWaveView().setInitHeight(init);
                previewLayout.getWaveView().setEndHeight(end);
                previewLayout.getWaveView().animate(1000, 0.6f);
            }
        });
        checkRecordFile();
        return false;
    }

    private void checkRecordFile() {// 上传前检测照片和视频文件
        // No best photo fails with 41005, and when no video is needed the upload goes ahead
        // without one. A missing path, or a file under 55000 or over 3000000 bytes, fails with -10
        // when the SDK checks video and is otherwise uploaded without video. Anything else is
        // uploaded with video, and a 40000-byte file counts as too small.
        WLogger.d(TAG, "checkRecordFile");
        String path = verifySdk.getPicPath();
        if (path != null) {
            long bestPicSize = new File(path).length() / 1024;
            WLogger.d(TAG, "BestPicSize=" + bestPicSize);

            boolean isNeedRecord = liveSequence.contains("1") || verifySdk.isUploadVideo();
            if (isNeedRecord) {
                String outPath = getH264Path();
                if (outPath != null) {
                    verifySdk.setVideoPath(outPath);
                    File outFile = new File(outPath);
                    WLogger.d(TAG, "checkRecordFile VideoSize=" + outFile.length() / 1024);

                    if (outFile.length() < 55000L) {
                        WLogger.e(TAG, "REFLECTION MODE:The Record File Size is too small! outFile length=" + outFile.length());
                        if (verifySdk.isCheckVideo()) {
                            reportCameraError(-10, "MID MODE:The Record File Size is too small! outFile length=" + outFile.length());
                        } else {
                            //不检查,先传包
                            startUpload(true);
                        }
                    } else if (outFile.length() > 3000000L) {
                        WLogger.e(TAG, "REFLECTION MODE:The Record File Size is too big! outFile length=" + outFile.length());
                        if (verifySdk.isCheckVideo()) {
                            reportCameraError(-10, "MID MODE:The Record File Size is too big! outFile length=" + outFile.length());
                        } else {
                            //不检查,先传包
                            startUpload(true);
                        }
                    } else {
                        startUpload(false);
                    }
                } else {
                    WLogger.e(TAG, "mCamera.getMediaFile is null!");
                    if (verifySdk.isCheckVideo()) {
                        reportCameraError(-10, "The Record File Path is null!");
                    } else {
                        WLogger.e(TAG, "ignore mCamera.getMediaFile is null, upload a null file");
                        startUpload(true);
                    }
                }
            } else {
                WLogger.d(TAG, "no need to upload video");
                startUpload(true);
            }
        } else {
            WLogger.e(TAG, "best image is null!");
            errorCode = "41005";
            errorMessage = "PIC_FILE_IO_FAILED,best image is null!";
            errorDesc = getStringById(R.string.wbcf_light_get_pic_failed);
            isRetry = "0";
            onCameraFail("WBFaceErrorDomainNativeProcess");
        }
    }


    /**
     * Runs on uploadExecutor. It packs the frame bytes, width, height and an angle of 0 into a
     * what=1 message; frames are dropped when no thread exists or once the mask has reached
     * STATE_END.
     */
    private void sendFrameToPreview(PreviewFrame frame) {
        if (previewHandler == null) {
            return;
        }
        if (faceState == IYTMaskStateListener.STATE_END) {
            return;
        }
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putByteArray("frame_data", frame.getData());
        bundle.putInt("width", frame.getConfig().width);
        bundle.putInt("height", frame.getConfig().height);
        bundle.putDouble("angle", 0);
        msg.setData(bundle);
        msg.what = 1;
        previewHandler.sendMessage(msg);
    }

    /**
     * Sets status 8 on the calling thread so startUpload and onStart see it at once, then opens
     * the fail page on the UI thread.
     */
    private void onCameraFail(final String errorFrom) {
        verifyStatus.setStatus(8);
        WLogger.d(TAG, "camera fail, need trans thread");
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                failToResultPage(errorFrom);
            }
        });
    }

    /**
     * Stops if the flow has already reached status 8. Simple mode packages the result locally, and
     * every other mode uploads to the server.
     */
    private void startUpload(boolean isVedioNotExist) {
        if (verifyStatus.getStatus() == 8) {
            WLogger.d(TAG, "On finish Step,No more works!");
            return;
        }
        WLogger.d(TAG, "startFaceUplaod!");
        AnalyticsInitializer.report(getActivity().getApplicationContext(), "uploadpage_enter", null, null);
        if (verifySdk.isSimpleMode()) {
            //直接走最后包装results的流程
            WLogger.d(TAG, "simple sdk mode wrap");
            startEncryptAndReturn(isVedioNotExist);
        } else {

            startFaceUpload(isVedioNotExist);
        }
    }

    /**
     * Sends the Base64 package, or null after a failure or timeout, to the turingpackage endpoint
     * with the app id. The outcome is only logged and does not change the flow.
     */
    private void sendTuringPackage(String tudPkg) {

        WLogger.d(TAG, "sendTuringPackage");
        String url = "/api/server/turingpackage?app_id=" + Param.getAppId();

        SendTuringPackage.requestExec(verifySdk.getWeOkHttp(), url
                , tudPkg, new WeReq.OooO00o<SendTuringPackage.GetFaceCompareTypeResponse>() {
                    @Override
                    public void onStart(WeReq weReq) {

                    }

                    @Override
                    public void onSuccess(WeReq weReq, SendTuringPackage.GetFaceCompareTypeResponse getFaceCompareTypeResponse) {
                        WLogger.d(TAG, "sendTuringPackage onSuccess");
                    }

                    @Override
                    public void onFailed(WeReq weReq, WeReq.ErrType errType, int i, String s, IOException e) {
                        WLogger.d(TAG, "sendTuringPackage onFailed:" + errType + ",code=" + i + ",s=" + s);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Plays the loaded sound once with full volume on both channels, priority 1, no loop and
     * normal rate. It is a static class that holds only the id and uses the pool passed into the
     * callback.
     */
    private static final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

        private int mSoundId;

        public SoundLoadListener(int id) {
            this.mSoundId = id;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            WLogger.d(TAG, "PlayVoice BEGIN");
            soundPool.play(mSoundId, 1, 1, 1, 0, 1f);
        }
    }
}
