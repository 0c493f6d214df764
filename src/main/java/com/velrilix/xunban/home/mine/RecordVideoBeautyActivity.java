/*
 * Runs a camera screen with live face beauty rendering that records a short selfie video, then
 * uploads it and submits it to the backend. The camera renderer drives this activity through the
 * implemented callback interface: it loads face tracking, adjusts each input frame and hands
 * rendered textures to the recorder. A long press on the record button starts recording and a 100
 * ms progress loop, and stopProgress decides whether the clip is kept or discarded. When the
 * recorder delivers the file, a message on progressHandler enables submit. Submitting then
 * validates the clip, uploads the video and then the thumbnail, and posts the result to one of two
 * endpoints chosen by isRealAuth.
 */
package com.velrilix.xunban.home.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClickUtils;
import com.faceunity.OooOOOO.OooO0o.OooO0O0;
import com.faceunity.OooOOOO.OooO0o0.OooOo;
import com.faceunity.OooOOOO.OooO0o0.Oooo0;
import com.faceunity.OooOOOO.OooO0oO.OooO0O0.OooO0OO;
import com.faceunity.OooOOOO.OooO0oO.OooO0O0.OooO0o;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.renderer.CameraRenderer;
import com.faceunity.data.FaceBeautyDataFactory;
import com.lxj.xpopup.core.BasePopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.CacheCleaner;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.CircleRecordButton;
import com.velrilix.xunban.view.RecordHintPopView;
import com.velrilix.xunban.view.RecordSubPopView;
import com.velrilix.xunban.view.ait.beautycontrol.NewFaceBeautyControlView;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zxy.tiny.core.FileKit;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The class itself is passed as the callback to CameraRenderer in initData, so the overridden
 * OooO-style methods below run whenever the renderer reaches those stages.
 */
public class RecordVideoBeautyActivity extends BaseActivity implements OooO0O0 {
    @BindView(R.id.recordButton)
    CircleRecordButton btnRecord;

    @BindView(R.id.tv_hint1)
    TextView tvHint1;

    @BindView(R.id.tv_hint2)
    TextView tvHint2;

    @BindView(R.id.tv_real_people_hint)
    TextView tv_real_people_hint;

    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv10)
    TextView tv10;

    @BindView(R.id.recordProgress)
    ProgressBar recordProgress;

    @BindView(R.id.img_del)
    ImageView imgDel;

    @BindView(R.id.img_sub)
    ImageView imgSub;

    @BindView(R.id.mStatusBarView)
    View mStatusBarView;

    @BindView(R.id.gl_surface_view)
    GLSurfaceView mGLSurfaceView;

    @BindView(R.id.beauty_control_view)
    NewFaceBeautyControlView mBeautyControlView;

    /**
     * Both kits are fetched once when the activity is built; renderKit is also used in
     * onSurfaceDestroy and switchFaceProcessor, and faceCoreKit in initFaceTracking.
     */
    protected FURenderKit renderKit = FURenderKit.OooO0oO();      //AI 道具的管理类
    protected FUAIKit faceCoreKit = FUAIKit.getInstance();       //AI 算法的管理类

    public String videoPath;
    public String thumbPath;

    private CameraRenderer cameraRenderer;
    /**
     * Gates the progress runnable: while true it keeps rescheduling itself, and once false it
     * removes itself on its next tick.
     */
    private boolean isRecording;
    private RecordHandler progressHandler;
    private long recordStartTime;

    /**
     * True only after the recorder has reported a finished file through progressHandler; a new
     * long press clears it, so submit can never use the file from the previous take.
     */
    private boolean recordEnabled = false;
    /**
     * Set when submit is tapped before the file is ready; onRecordReady then opens the submit
     * popup itself, and onClick ignores further taps meanwhile.
     */
    private boolean submitPending = false;
    /**
     * While true, onTipVisibilityChange leaves the hint texts alone, so the beauty panel cannot
     * bring hints back over the delete and submit buttons.
     */
    private boolean recordFinished = false;

    private boolean isRealAuth = false;
    private OooO0o faceRenderer;
    /**
     * Volatile because it is written from recorder callbacks rather than from the click handlers;
     * cleared when a file arrives and set on onPrepared.
     */
    private volatile boolean videoReady;

    /**
     * Recorder callbacks: the file callback stores the output path and signals readiness,
     * onPrepared marks the recorder as ready, and the time-span callback is ignored.
     */
    private OooO0OO renderListener = new OooO0OO() {
        @Override
        public void OooO00o(File file) {
            videoReady = false;
            if (file != null) {
                RecordVideoBeautyActivity.this.videoPath = file.getAbsolutePath();
            }
            // Readiness is posted to progressHandler, which was built on the thread that ran
            // initData, so onRecordReady touches views on that thread and not on the recorder's
            // thread.
            progressHandler.sendEmptyMessage(1);
        }

        @Override
        public void onPrepared() {
            videoReady = true;
        }

        @Override
        public void OooO0O0(Long timeSpan) {

        }
    };

    private FaceBeautyDataFactory faceBeautyDataFactory;

    @Override
    public void OooO() {}

    @Override
    public void OooO00o(int width, int height) {}

    /**
     * Called for each rendered frame; the matrix taken from frameData goes along with the output
     * texture to the recorder.
     */
    @Override
    public void OooO0Oo(@NonNull Oooo0 renderOutput, @NonNull OooOo frameData) {
        applyFaceData(renderOutput, frameData.OooO0O0());
    }

    /**
     * Releases the render kit's items when the GL surface goes away; the null check guards against
     * a missing kit.
     */
    @Override
    public void onSurfaceDestroy() {
        if (renderKit != null) {
            renderKit.OooOO0o();             //停止使用后，对应销毁AI道具
        }
    }

    @Override
    public void OooOO0o() {
        //加载AI算法
        initFaceTracking();
    }

    /**
     * Runs on each camera input before rendering: first the orientation fix, then, on devices with
     * DEVICE_LEVEL above 1, the score-based processor switch.
     */
    @Override
    public void OooOOOo(@Nullable com.faceunity.OooOOOO.OooO0o0.Oooo000 inputData) {
        fixCameraMatrix(inputData);
        if (com.faceunity.FaceUnityConfig.DEVICE_LEVEL > 1 && getAiProcessorType() == FUAIProcessorEnum.FACE_PROCESSOR) {
            switchFaceProcessor();
        }
    }


    /**
     * A texture id of 0 or below counts as no texture, so a frame without valid output never
     * reaches faceRenderer.
     */
    private void applyFaceData(Oooo0 renderOutput, float[] texMatrix) {
        //纹理有效时交给录制渲染器
        if (renderOutput != null && renderOutput.OooO00o() != null && renderOutput.OooO00o().OooO0O0() > 0) {
            faceRenderer.OooO(renderOutput.OooO00o().OooO0O0(), texMatrix, com.faceunity.util.OooO0OO.OooO00o);
        }
    }

    @OnClick(R.id.back)
    public void onViewClick(View view){
        if(view.getId() == R.id.back){
            finish();
        }
    }

    /**
     * Checks the recorded file and builds the upload payload. It reads the duration in ms and a
     * frame near the start, rejects clips shorter than minSecond or longer than 20 s, and saves
     * the frame as a thumbnail. Example: with minSecond 10, a 12345 ms clip passes and VideoSecond
     * becomes 12 by integer division, while an 8000 ms clip is rejected.
     */
    private void prepareVideo(String filePath) {
        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(filePath);
            long duration = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // The time argument is in microseconds, so this asks for the sync frame closest to the
            // very start of the clip.
            Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap == null) {
                dismissDialog();
                ToastUtil.toastShortMessage("视频文件获取失败，请重新录制");
                return;
            }
            if (duration < minSecond * 1000) {
                dismissDialog();
                ToastUtil.toastShortMessage("上传视频小于5秒，请重新上传！");
                return;
            } else if (duration > 20 * 1000) {
                dismissDialog();
                ToastUtil.toastShortMessage("上传视频超过20秒，请重新上传！");
                return;
            }

            // The thumbnail format is the text after the last dot of the saved path, and the same
            // rule gives the video format below.
            String thumbUrl = FileUtil.saveBitmap("JCamera", bitmap);
            String imgSuffix = thumbUrl.substring(thumbUrl.lastIndexOf(".") + 1);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            long imgSize = ImageUtil.getFileSizes(new File(thumbUrl));

            long videoSize = ImageUtil.getFileSizes(new File(filePath));
            String videoSuffix = filePath.substring(filePath.lastIndexOf(".") + 1);
            JSONObject video = new JSONObject();
            video.put("VideoUrl", filePath);
            video.put("VideoSize", videoSize);
            video.put("VideoSecond", duration / 1000);
            video.put("VideoFormat", videoSuffix);
            video.put("ThumbUrl", thumbUrl);
            video.put("ThumbSize", imgSize);
            video.put("ThumbWidth", width);
            video.put("ThumbHeight", height);
            video.put("ThumbFormat", imgSuffix);

            // Starts the chain: type 0 uploads the video, and its success handler then uploads the
            // thumbnail as type 1, which in turn triggers the submit.
            uploadToCos(video, 0);
        } catch (IllegalArgumentException e) {
            dismissDialog();
            e.printStackTrace();
        }
    }

    private void stopRecording() {
        faceRenderer.OooOO0O();
    }

    /**
     * Sends the uploaded video record for the current user. On success it posts EventBusMode code
     * 6 carrying the thumbnail and video URLs in that order, then closes the screen; on error it
     * restores the record UI so the user can try again.
     */
    private void submitShortVideo(JSONObject video) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("shortVideo", video);
        RetrofitHelper.getApiService().upLoadVideo(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        dismissDialog();
                        ToastUtil.toastShortMessage(msg);
                        resetRecordView();
                    }

                    @Override
                    public void onSuccess(String msg, Object response) {
                        dismissDialog();
                        ToastUtil.toastShortMessage("提交成功！");
                        ArrayList<String> videoList = new ArrayList<>();
                        videoList.add(video.getString("ThumbUrl"));
                        videoList.add(video.getString("VideoUrl"));
                        EventBusMode mEvent = new EventBusMode(6, videoList);
                        org.greenrobot.eventbus.EventBus.getDefault().post(mEvent);
                        finish();
                    }
                });
    }

    /**
     * Same request shape as submitShortVideo but to the identification endpoint, used when
     * isRealAuth is set; success only closes the screen and posts no event.
     */
    private void submitIdentificationVideo(JSONObject video) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("shortVideo", video);
        RetrofitHelper.getApiService().updateUserIdentificationVideo(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        dismissDialog();
                        ToastUtil.toastShortMessage(msg);
                        resetRecordView();
                    }

                    @Override
                    public void onSuccess(String msg, Object response) {
                        dismissDialog();
                        ToastUtil.toastShortMessage("提交成功！");
                        finish();
                    }
                });
    }

    /**
     * Returns the UI to the pre-recording layout. It does not clear videoPath or recordEnabled, so
     * those still describe the last delivered file until the next long press.
     */
    private void resetRecordView() {
        this.recordFinished = false;
        btnRecord.setVisibility(View.VISIBLE);
        imgDel.setVisibility(View.GONE);
        imgSub.setVisibility(View.GONE);
        recordProgress.setProgress(0);
        recordProgress.setVisibility(View.GONE);
        tv10.setVisibility(View.GONE);
        tv15.setVisibility(View.GONE);
        tvHint1.setVisibility(isRealAuth ? View.GONE : View.VISIBLE);
        tvHint2.setVisibility(View.VISIBLE);
        mBeautyControlView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on progressHandler after the recorder delivers a file; if the user already tapped
     * submit, it closes the waiting dialog and opens the popup in their place.
     */
    private void onRecordReady() {
        this.recordEnabled = true;
        if (btnRecord != null) {
            btnRecord.setClickable(true);
        }
        if (submitPending) {
            dismissDialog();
            submitPending = false;
            showSubmitPopup();
        }
    }

    /**
     * The popup can't be dragged, tapped outside or dismissed with back, so the user must choose:
     * confirming shows the dialog and starts validation and upload, and cancelling resets the
     * record view.
     */
    private void showSubmitPopup() {
        if (videoPath == null || TextUtils.isEmpty(videoPath)) {
            ToastUtil.toastShortMessage("视频文件获取失败，请重新录制");
            return;
        }
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(context);
        builder.enableDrag(false);
        builder.isDestroyOnDismiss(true);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.dismissOnBackPressed(Boolean.FALSE);
        BasePopupView basePopupView = new RecordSubPopView(this, videoPath, new RecordSubPopView.Listener() {
            @Override
            public void onDismissed() {
                showDialog();
                prepareVideo(videoPath);
            }

            @Override
            public void onCancel() {
                resetRecordView();
            }
        }, isRealAuth);
        builder.asCustom(basePopupView);
        basePopupView.show();
    }

    /**
     * Defaults only; initView overwrites both, giving 3 and 5 s in real-auth mode or 10 and 15 s
     * otherwise.
     */
    private int minSecond = 10;
    private int maxSecond = 15;

    /**
     * Elapsed recording time counted in 100 ms steps by the progress runnable; the progress bar
     * max is maxSecond * 1000 to match.
     */
    private int progressMs = 0;

    /**
     * Ticks every 100 ms while isRecording holds. The exact equality check works because
     * progressMs only ever grows by 100 from 0: with maxSecond 15 it reaches 15000 after 150
     * ticks. stopProgress clears isRecording, so the tick already scheduled then removes the
     * runnable.
     */
    private void startProgress() {
        //到达最长录制时间时停止录像
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    progressMs += 100;
                    recordProgress.setProgress(progressMs);
                    if (progressMs == maxSecond * 1000) {
                        stopProgress();
                    }
                    progressHandler.postDelayed(this, 100);
                } else {
                    progressHandler.removeCallbacks(this);
                }
            }
        };
        progressHandler.post(runnable);
    }

    /**
     * Submit tap: opens the popup at once if the file is ready, otherwise shows a waiting dialog
     * and leaves the rest to onRecordReady.
     */
    private void onClick(View view) {
        if (submitPending) {
            return;
        }
        if (this.recordEnabled) {
            // show submit pop up direct
            showSubmitPopup();
        } else {
            this.submitPending = true;
            showDialog();
        }
    }

    private void onDeleteClick(View view) {
        resetRecordView();
    }

    /**
     * Wires the record button's long-press lifecycle, the beauty panel's visibility callback, and
     * debounced delete and submit clicks.
     */
    private void setListener() {
        btnRecord.setOnLongClickListener(new CircleRecordButton.RecordListener() {
            @Override
            public void onLongPressStart() {
                //开始录像
                recordStartTime = System.currentTimeMillis();
                isRecording = true;
                recordEnabled = false;
                recordFinished = false;
                startRecordingRender();
                recordProgress.setVisibility(View.VISIBLE);
                tv10.setVisibility(View.VISIBLE);
                tv15.setVisibility(View.VISIBLE);
                tvHint1.setVisibility(View.GONE);
                tvHint2.setVisibility(View.GONE);
                startProgress();
                // INVISIBLE rather than GONE keeps the panel's space, so the layout doesn't shift
                // during recording.
                mBeautyControlView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRecordCancel() {
                if (progressMs != 0) {
                    stopProgress();
                }
            }

            @Override
            public void onRecordFinish(int milliSecond) {
                Log.d("gyTest", "onRecordFinishedListener");
                if (isRecording && (System.currentTimeMillis() - recordStartTime > 5000)) {
                    isRecording = false;
                    //录制超过5秒 长按结束录制
                    recordFinished = true;
                    btnRecord.setClickable(recordEnabled);
                    recordProgress.setVisibility(View.GONE);
                    tv10.setVisibility(View.GONE);
                    tv15.setVisibility(View.GONE);
                    btnRecord.setVisibility(View.INVISIBLE);
                    imgDel.setVisibility(View.VISIBLE);
                    imgSub.setVisibility(View.VISIBLE);
                } else {
                    isRecording = false;
                    recordFinished = true;
                    btnRecord.setClickable(true);
                }
                if (progressMs != 0) {
                    stopProgress();
                }
                mBeautyControlView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRecordTooShort(int milliSecond) {
                isRecording = false;
                recordProgress.setProgress(0);
                btnRecord.setClickable(recordEnabled);
                resetRecordView();
                stopProgress();
            }

            @Override
            public void onRecordProgress(long curTime) {

            }
        });

        // Lets the beauty panel hide or restore the hint texts when its own tips show or hide.
        mBeautyControlView.setViewStateListener(this::onTipVisibilityChange);

        // Single debouncing keeps a fast double tap from resetting twice or opening two submit
        // popups.
        ClickUtils.applySingleDebouncing(imgDel, this::onDeleteClick);
        ClickUtils.applySingleDebouncing(imgSub, this::onClick);
    }

    /**
     * Starts the recorder on the GL surface view with two values read from the camera renderer's
     * o0OoOo0() object.
     */
    private void startRecordingRender() {
        faceRenderer.OooOO0(mGLSurfaceView, cameraRenderer.o0OoOo0().OooOo0(), cameraRenderer.o0OoOo0().OooOo0O());
    }

    /**
     * Uploads one file to COS: type 0 takes VideoUrl, and any other value takes ThumbUrl. On
     * success the local path in videoFile is replaced by a relative path built from the last
     * segment of the returned access URL. Example: an access URL ending "/video/7_99_a.mp4" yields
     * "/video/7_99_a.mp4".
     */
    private void uploadToCos(JSONObject videoFile, int type) {
        String path = videoFile.getString(type == 0 ? "VideoUrl" : "ThumbUrl");
        // The third argument is the credential lifetime in seconds, here 300.
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider("YOUR_SECRET_ID",
                "YOUR_SECRET_KEY",
                300);
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-beijing")
                .isHttps(true)
                .builder();

        CosXmlService cosXmlService = new CosXmlService(this, serviceConfig, credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        File file = new File(path);
        // Object keys are prefixed with the user id and the current time in ms, so repeated
        // uploads of the same file name get different keys.
        COSXMLUploadTask uploadTask = transferManager.upload("YOUR_BUCKET_NAME", type == 0 ?
                        "video/" + UserManager.get().getId() + "_" + System.currentTimeMillis() + "_" + file.getName()
                        : "photo/" + UserManager.get().getId() + "_" + System.currentTimeMillis() + "_" + file.getName(),
                path, null);
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
                int end = result.accessUrl.lastIndexOf("/");
                if (type == 0) {
                    String url = "/video" + result.accessUrl.substring(end);
                    videoFile.put("VideoUrl", url);
                    // Recursion happens only once: the thumbnail call goes to the else branch,
                    // which submits instead of uploading again.
                    uploadToCos(videoFile, 1);
                } else {
                    thumbPath = "/photo" + result.accessUrl.substring(end);

                    videoFile.put("ThumbUrl", thumbPath);
                    try {
                        // Clearing the compress cache is best effort; any exception is ignored so
                        // the submit still goes ahead.
                        CacheCleaner.clean(FileKit.getDefaultFileCompressDirectory());
                    } catch (Exception ignored) {
                    }
                    if (isRealAuth) {
                        submitIdentificationVideo(videoFile);
                    } else {
                        submitShortVideo(videoFile);
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                dismissDialog();
                try {
                    CacheCleaner.clean(FileKit.getDefaultFileCompressDirectory());
                } catch (Exception ignored) {
                }
                if (e != null) {
                    e.printStackTrace();
                } else {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Central end-of-recording path. Below minSecond (for example under 10000 ms in normal mode)
     * the clip is discarded and the view is reset. Otherwise the delete and submit buttons are
     * shown. Submit is enabled later, once the recorder delivers the file. progressMs is zeroed
     * last so the next recording starts its count from 0.
     */
    private void stopProgress() {
        Log.d("gyTest", "stopProgress : " + progressMs);

        if (progressMs < minSecond * 1000) {
            isRecording = false;
            stopRecording();
            recordProgress.setProgress(0);
            btnRecord.setClickable(recordEnabled);
            resetRecordView();
        } else {
            isRecording = false;
            recordFinished = true;
            stopRecording();
            btnRecord.setClickable(recordEnabled);
            recordProgress.setVisibility(View.GONE);
            tv10.setVisibility(View.GONE);
            tv15.setVisibility(View.GONE);
            btnRecord.setVisibility(View.INVISIBLE);
            imgDel.setVisibility(View.VISIBLE);
            imgSub.setVisibility(View.VISIBLE);
            mBeautyControlView.setVisibility(View.VISIBLE);
        }
        progressMs = 0;
    }

    private void onTipVisibilityChange(boolean visibility) {
        Log.d("gyTest", visibility + "  **onChange** " + recordFinished);

        if (visibility) {
            if (!recordFinished) {
                tvHint1.setVisibility(View.GONE);
                tvHint2.setVisibility(View.GONE);
            }
        } else {
            if (!recordFinished) {
                tvHint1.setVisibility(isRealAuth ? View.GONE : View.VISIBLE);
                tvHint2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_record_video_beauty;
    }

    @Override
    protected boolean onSwipeBackEnable() {
        return false;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        Intent intent = getIntent();
        isRealAuth = intent.getBooleanExtra("isRealAuth", false);

        minSecond = isRealAuth ? 3 : 10;
        maxSecond = isRealAuth ? 5 : 15;

        btnRecord.setDurations(minSecond, maxSecond);
        tvHint2.setText("视频录制时为" + minSecond +"-"+ maxSecond + "秒");
        // Kept in ms so progressMs can be set on the bar directly.
        recordProgress.setMax(maxSecond * 1000);
        tv10.setText(minSecond + "s");
        tv15.setText(maxSecond + "s");
        tvHint1.setVisibility(isRealAuth ? View.GONE : View.VISIBLE);
        tv_real_people_hint.setVisibility(isRealAuth ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        progressHandler = new RecordHandler(this);
        cameraRenderer = new CameraRenderer(mGLSurfaceView, createRenderConfig(), this);
        faceBeautyDataFactory = new FaceBeautyDataFactory();
        mBeautyControlView.bindDataFactory(faceBeautyDataFactory);

        faceRenderer = new OooO0o(this, renderListener);
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(context);
        builder.enableDrag(false);
        builder.isDestroyOnDismiss(true);
        BasePopupView basePopupView = new RecordHintPopView(context, isRealAuth);
        builder.asCustom(basePopupView);
        basePopupView.show();
        setListener();
    }

    /**
     * Static with a weak reference so pending messages don't keep a finished activity alive; a
     * message that arrives after the activity is collected is dropped.
     */
    static class RecordHandler extends Handler {
        WeakReference<RecordVideoBeautyActivity> activityRef;

        public RecordHandler(RecordVideoBeautyActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RecordVideoBeautyActivity activity = activityRef.get();
            if (msg.what == 1 && activity != null) {
                activity.onRecordReady();
            }
        }
    }

    /**
     * Called from the renderer's OooOO0o callback; loads the face model, sets landmark quality
     * from the device level, and turns on small-face detection only above level 1.
     */
    protected void initFaceTracking() {
        //加载AI人脸识别模块
        faceCoreKit.loadAIProcessor(com.faceunity.FaceUnityConfig.BUNDLE_AI_FACE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
        faceCoreKit.faceProcessorSetFaceLandmarkQuality(com.faceunity.FaceUnityConfig.DEVICE_LEVEL);

        if (com.faceunity.FaceUnityConfig.DEVICE_LEVEL > 1) {
            faceCoreKit.faceProcessorSetDetectSmallFace(true);
        }

        faceBeautyDataFactory.OooOO0o();
    }

    /**
     * Compared in OooOOOo to decide whether the processor switch runs; it currently always returns
     * FACE_PROCESSOR.
     */
    protected FUAIProcessorEnum getAiProcessorType() {
        return FUAIProcessorEnum.FACE_PROCESSOR;
    }

    protected com.faceunity.OooOOOO.OooO0o0.OooOO0_2 createRenderConfig() {
        return new com.faceunity.OooOOOO.OooO0o0.OooOO0_2();
    }

    /**
     * Resumes the camera renderer; the null check covers a resume before initData created it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cameraRenderer != null) {
            cameraRenderer.oo000o();
        }
    }

    /**
     * Pauses the camera and, if a take is in progress, stops the recorder and resets the button;
     * clearing isRecording also ends the progress runnable on its next tick.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cameraRenderer.o00ooo();
        if (isRecording) {
            isRecording = false;
            stopRecording();
            if (btnRecord != null) {
                btnRecord.reset();
            }
        }
    }

    /**
     * Saves the beauty parameters each time the screen stops, so settings carry over to the next
     * visit.
     */
    @Override
    protected void onStop() {
        super.onStop();
        com.faceunity.BeautyParamsStore.save();
    }

    /**
     * Releases the camera renderer, then deletes the file returned by the library's cache helper
     * for this context, if there is one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraRenderer != null) {
            cameraRenderer.o00o0O();
        }
        File cacheFile = com.faceunity.core.utils.OooO0o.OooO00o(this);
        if (cacheFile != null) {
            cacheFile.delete();
        }
    }

    /**
     * Uses the confidence score of face 0: at 0.95 or more the mode becomes 3 with the flag on,
     * below it the mode becomes 2 with the flag off. Each branch writes only when the current mode
     * differs, so a steady score causes no per-frame writes.
     */
    private void switchFaceProcessor() {
        //根据模型分值切换人脸处理模式
        if(faceCoreKit.getFaceProcessorConfidenceScore(0) >= 0.95 ){
            if(renderKit != null && renderKit.OooO0o() != null && renderKit.OooO0o().OooOOO0() != 3){
                renderKit.OooO0o().OoooO0O(3);
                renderKit.OooO0o().Ooooo0o(true);
            }
        } else {
            if(renderKit != null && renderKit.OooO0o() != null && renderKit.OooO0o().OooOOO0() != 2){
                renderKit.OooO0o().OoooO0O(2);
                renderKit.OooO0o().Ooooo0o(false);
            }
        }
    }

    /**
     * For one specific device name with the front camera, both transform matrices of the input are
     * set to CCROT90_FLIPVERTICAL; any other device or the back camera is left unchanged.
     */
    private void fixCameraMatrix(com.faceunity.OooOOOO.OooO0o0.Oooo000 inputData) {
        if (com.faceunity.FaceUnityConfig.DEVICE_NAME.equals("Nexus 6P") && inputData.OooO0Oo().OooO00o() == CameraFacingEnum.CAMERA_FRONT) {
            inputData.OooO0Oo().OooOOOo(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
            inputData.OooO0Oo().OooOOO(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
        }
    }
}
