/*
 * Runs the frame-by-frame face check for a verification screen. onPreviewFrame hands each camera
 * frame to AsyncExecutor, where detectFrame runs the live-check engine. The resulting status goes
 * to onFaceStatus, which checks the face's size, position, head angles, hidden landmark points and
 * closed eyes, or, once status 4 is reached, judges the requested liveness action. Tips and frame
 * colours go through showTip and applyTextColor, and both post their view updates to the UI
 * thread. The shared FaceVerifyStatus and the SDK singleton hold the phase, timing, reset flag and
 * control count, so setVerifyStatus must be called before the first frame arrives.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtulivecheck.YoutuLiveCheck;
import com.webank.facelight.R;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.fragment.FaceGuideView;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;
import com.webank.simple.wbanalytics.AnalyticsInitializer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * 活体检测：逐帧检测人脸，判断人脸位置、姿态、遮挡并更新提示
 */

public class FaceLiveDetector {


    /**
     * Phase holder shared with the screen. It is read on every frame and written here with
     * statuses 2, 3, 6 and 7 and with finishPhase; a null value fails the first frame.
     */
    private FaceVerifyStatus verifyStatus;

    /** 核心对象 */
    private YoutuLiveCheck liveCheck = null;
    /**
     * Last frame passed to detectFrame; the close-eye check reuses it after the live-check call.
     */
    private byte[] frameData = null;
    /**
     * Result of the most recent detection, kept as a field and returned by detectFrame.
     */
    private com.tencent.youtulivecheck.YoutuLiveCheck.FaceStatus faceStatus = null;
    private Context context;

    private WbCloudFaceNoFaceListener noFaceListener;

    /**
     * Guide rectangle captured in the status 2/3 branch; the status 4 branch relies on it already
     * being set.
     */
    private RectF faceBgRect;
    private float faceBgArea;
    private int previewWidth;
    /**
     * Set while detectFrame is running, so any frame that arrives during that time is dropped
     * instead of queued.
     */
    private volatile boolean detecting;
    /**
     * True after a frame with a face. The next frame without a face clears it and adds one to the
     * SDK control count, so each count marks one loss of the face.
     */
    private boolean everHadFace;

    private boolean destroying;
    /**
     * Guards StartLiveCheck so that it runs once per status 4 pass; resetLiveCheck clears it.
     */
    private boolean bestPhotoStarted;
    /**
     * Makes the "facepage_has_face" event fire only once per detector.
     */
    private boolean reportedHasFace;

    /**
     * Set by every showTip call and cleared once blueCount passes 2 on good frames. While it is
     * set, a good frame still waits before status moves on, and a new tip only replaces the old
     * one after repeats.
     */
    private boolean redToBlue;
    /**
     * Number of consecutive good frames seen while redToBlue is set; each showTip resets it to 0.
     */
    private int blueCount;
    /**
     * Number of repeats of the same pending tip while redToBlue is set; see showTip.
     */
    private int sameCount;
    /**
     * Resource id of the last tip shown or pending; it starts at 0, so the first showTip always
     * takes the direct branch.
     */
    private int lastRedStatus = 0;

    /**
     * Timeout in milliseconds, measured against verifyStatus.getStartTime() by checkOutOfTime.
     */
    private int outOfTime;
    /**
     * Bounds for the face-area ratio and the pitch, yaw and roll angles, parsed from SDK strings
     * by loadThresholds.
     */
    private float lightFaceAreaMin;
    private float lightFaceAreaMax;
    private float lightFaceYawMin;
    private float lightFaceYawMax;
    private float lightFacePitchMin;
    private float lightFacePitchMax;
    private float lightFaceRollMin;
    private float lightFaceRollMax;
    /**
     * Fraction of each landmark group that may be hidden. It is multiplied by the group size (17,
     * 13 or 22) and truncated to give the allowed count.
     */
    private float lightPointsPercent;
    /**
     * A landmark whose pointsVis value is below this number counts as hidden.
     */
    private float lightPointsVis;

    // 闭眼检测结果及连续闭眼帧数
    private int eyeCloseState;
    /**
     * Consecutive detected-face frames for which FRPoseCheck returned 1. A frame without a face
     * leaves it unchanged.
     */
    private int closeEyeFrames;

    private SoundPool soundPool;
    /**
     * Maps key 0 to the sound loaded by initSoundPool; onLivePassed plays that entry.
     */
    private HashMap<Integer,Integer> soundIds;

    private WbCloudFaceVerifySdk verifySdk;
    /**
     * Set by onLivePassed; onFaceStatus then ignores frames until the 500 ms countdown calls
     * finishPhase and clears it.
     */
    private boolean liveSuccess;
    // 活体详细页面
    FaceGuideView faceLiveView;

    /**
     * Reads its settings from the SDK singleton and parses all thresholds right away. A malformed
     * numeric setting therefore throws NumberFormatException from Integer.valueOf or
     * Float.parseFloat, and construction fails.
     */
    public FaceLiveDetector(Context context,WbCloudFaceNoFaceListener listener){
        verifySdk=WbCloudFaceVerifySdk.getInstance();
        soundIds = new HashMap<>();
        this.context=context;
        noFaceListener=listener;
        String liveSequences = verifySdk.getLiveSequences();

        // liveCheck is always null at this point, so a new engine is created for every detector.
        if (liveCheck == null) {
            liveCheck = new YoutuLiveCheck();
        }

        //初始化语音播报
        if (liveSequences.contains("2")) {
            // The blink safety level is a static setting on YoutuLiveCheck, so it affects every
            // instance. It and the sound pool are set up only when the live sequence string
            // contains "2".
            YoutuLiveCheck.setSafetyLevel(verifySdk.getBlinkSafetyLevel());
            WLogger.d("FaceDetect", "blink safelevel=" + YoutuLiveCheck.getSafetyLevel());

            if (verifySdk.isPlayVoice()) {
                initSoundPool();
            }
        }

        // Thresholds are read once here; later changes on the SDK are not picked up by this
        // instance.
        loadThresholds();

    }



    /** 检测每一帧结果 */
    private void onFaceStatus(YoutuLiveCheck.FaceStatus faceStatus) {
        // Status and face type are read before the destroying check and are used for the whole
        // frame, even if another thread changes the status meanwhile.
        int type = verifyStatus.getStatus();
        int faceType = verifyStatus.getFaceType();
        if (destroying) {
            return;
        }

        // Statuses 1, 5, 6, 7 and 8, a pending pass countdown or a timeout stop all processing of
        // this frame. checkOutOfTime runs here on every other frame and can set status 6 as a side
        // effect.
        if (type == 1
                || type == 5
                || type == 7
                || type == 6
                || type == 8 || liveSuccess || checkOutOfTime( type,  faceType)) {
            return;
        }
        // A null status comes both from a frame without a face and from any frame detectFrame
        // skipped, for example while it was busy.
        if (faceStatus == null) {
            WLogger.i("FaceDetect", "faceStatus null");
            if (everHadFace) {
                everHadFace = false;
                verifySdk.addControlCount();
                WLogger.d("FaceDetect", "noface after control count=" + verifySdk.getControlCount());
                // The count lives on the SDK singleton and is not reset here. On the tenth loss of
                // a face, since count > 9, status becomes 7.
                if (verifySdk.getControlCount() > 9) { // 风险控制
                    WLogger.e("FaceDetect", "风险控制超过次数，错误退出！");
                    verifyStatus.setStatus(7);
                }
            }

            // In status 4, losing the face ends the live check through resetLiveCheck unless
            // isReset() is already true; no tip is shown.
            if (type == 4) {
                // 活体动作阶段未检测到人脸，需要重置
                WLogger.e("FaceDetect", "live check detect red!");
                if (verifySdk.isReset()) {
                    WLogger.d("FaceDetect", "already in reset");
                } else {
                    resetLiveCheck();
                }
                return;
            }
            showTip(R.string.wbcf_light_no_face);
            return;
        }

        /** 有人脸 执行完检测动作 需要显示颜色变化的人脸框 */
        WLogger.d("FaceDetect", "is Ever Face!");
        everHadFace = true;

        /** 首次检测到人脸时上报 */
        if (!reportedHasFace) {
            // Reports the analytics event on the first frame that has a face.
            AnalyticsInitializer.report(context, "facepage_has_face", null, null);
            reportedHasFace = true;
        }

        /* 根据得到的人脸状态作具体的操作 */
        if (type == 2 || type == 3) {
            // Debug readout of the head angles, shown only when displayInfoInUI is on.
            if (FaceVerifyConfig.getInstance().displayInfoInUI() && faceLiveView != null) {
                faceLiveView.showTip("p|y|r=" + String.valueOf(faceStatus.pitch) + "|" + String.valueOf(faceStatus.yaw) + "|" + String.valueOf(faceStatus.roll));
            }
            // The face box from the engine is adjusted for preview size, then mapped into view
            // coordinates by faceLiveView.
            Rect ytRect = getFaceRect(faceStatus);
            WLogger.d("FaceDetect", "YTRect=" + ytRect.toString());
            if (faceLiveView == null) {
                WLogger.e("FaceDetect", "mFaceLiveView null");
                return;
            }
            RectF ytScreenRect = faceLiveView.mapRect(ytRect); // 人脸框框
            faceLiveView.setGuideRect(ytScreenRect);
            // The guide rectangle is read back after setGuideRect and kept in faceBgRect for the
            // status 4 branch.
            faceBgRect = faceLiveView.getGuideRect();   // 蓝色框框
            faceBgArea = faceBgRect.width() * faceBgRect.height();// 蓝色框框面积
            float faceArea = ytScreenRect.width() * ytScreenRect.height(); // 人脸框面积
            WLogger.d("FaceDetect", "faceArea=" + faceArea);

            // Checks run in a fixed order: size, top margin, yaw, pitch, roll, hidden eye, nose
            // and mouth points, then closed eyes. The first one that fails shows its tip and ends
            // the frame, so only one tip is raised per frame.
            if (faceBgRect.contains(ytScreenRect)) { // 人脸框在蓝色框框内
                WLogger.d("FaceDetect", "faceArea=" + faceArea + "; faceBgArea=" + faceBgArea);
                // For example, a 300x400 face in a 600x800 guide gives 120000/480000 = 0.25, which
                // is then compared with lightFaceAreaMin and lightFaceAreaMax.
                float percent = faceArea / faceBgArea;
                WLogger.d("FaceDetect", "人脸占人脸框的percent=" + percent);

                if (FaceVerifyConfig.getInstance().displayInfoInUI()) {
                    WLogger.d("FaceDetect", "displayInfoInUI");
                    if (faceLiveView != null) {
                        faceLiveView.showError("percent=" + percent);
                    }
                }

                if (percent < lightFaceAreaMin) {
                    WLogger.e("FaceDetect", "人脸太小！");
                    showTip(R.string.wbcf_light_near);
                    return;
                }

                if (percent > lightFaceAreaMax) {
                    WLogger.e("FaceDetect", "人脸太大！");
                    showTip(R.string.wbcf_light_faraway);
                    return;
                }

                WLogger.i("FaceDetect", "人脸大小合适！");
                // The face top must sit at least one eighth of the guide height below the guide
                // top. With top 100 and height 800, any face top under 200 gets the out-of-box
                // tip.
                if (ytScreenRect.top < faceBgRect.top + faceBgRect.height() / 8) {
                    WLogger.e("FaceDetect", "人脸下移一点！");
                    showTip(R.string.wbcf_out_box);
                    return;
                }

                // Yaw and roll each share one tip, wbcf_no_head_side; pitch has separate tips for
                // too low and too high.
                if (faceStatus.yaw < lightFaceYawMin || faceStatus.yaw > lightFaceYawMax) {
                    WLogger.w("FaceDetect", "侧脸了 yaw=" + faceStatus.yaw);
                    showTip(R.string.wbcf_no_head_side);
                    return;
                }

                if (faceStatus.pitch < lightFacePitchMin) {
                    WLogger.w("FaceDetect", "仰头了 pitch=" + faceStatus.pitch);
                    showTip(R.string.wbcf_no_head_up);
                    return;
                }

                if (faceStatus.pitch > lightFacePitchMax) {
                    WLogger.w("FaceDetect", "低头了 pitch=" + faceStatus.pitch);
                    showTip(R.string.wbcf_no_head_down);
                    return;
                }

                if (faceStatus.roll < lightFaceRollMin || faceStatus.roll > lightFaceRollMax) {
                    WLogger.w("FaceDetect", "歪头了 roll=" + faceStatus.roll);
                    showTip(R.string.wbcf_no_head_side);
                    return;
                }

                WLogger.i("FaceDetect", "人脸端正！");

                int leftEyeCount = 0; // 左眼部关键点判断
                // The threshold is a share of this group's 17 points (8 + 8 + 1). With
                // lightPointsPercent 0.5, (int) 8.5 gives 8, so 9 hidden points fail.
                int leftEyeThreshold = (int) (lightPointsPercent * 17);
                WLogger.d("FaceDetect", "左眼部配准点阈值=" + leftEyeThreshold);

                for (int i = 0; i < 8; i++) {
                    if (faceStatus.pointsVis[i] < lightPointsVis) {
                        leftEyeCount++;
                    }
                }

                for (int i = 16; i < 24; i++) {
                    if (faceStatus.pointsVis[i] < lightPointsVis) {
                        leftEyeCount++;
                    }
                }

                // Index 88 is counted with ranges 0–7 and 16–23 in the group the code calls the
                // left eye; 89 joins 8–15 and 24–31 in the other group.
                if (faceStatus.pointsVis[88] < lightPointsVis) {
                    leftEyeCount++;
                }

                // Both eye groups are evaluated first, and a single wbcf_no_eyes tip covers either
                // side.
                boolean eyeFail = false;
                if (leftEyeCount > leftEyeThreshold) {
                    WLogger.d("FaceDetect", "左眼部被挡住，count=" + leftEyeCount);
                    eyeFail = true;
                }

                int rightEyeCount = 0;
                int rightEyeThreshold = (int) (lightPointsPercent * 17);
                WLogger.d("FaceDetect", "右眼部配准点阈值=" + rightEyeThreshold);

                for (int i = 8; i < 16; i++) {
                    if (faceStatus.pointsVis[i] < lightPointsVis) {
                        rightEyeCount++;
                    }
                }

                for (int i = 24; i < 32; i++) {
                    if (faceStatus.pointsVis[i] < lightPointsVis) {
                        rightEyeCount++;
                    }
                }

                if (faceStatus.pointsVis[89] < lightPointsVis) {
                    rightEyeCount++;
                }

                if (rightEyeCount > rightEyeThreshold) {
                    WLogger.d("FaceDetect", "右眼部被挡住，count=" + rightEyeCount);
                    eyeFail = true;
                }

                if (eyeFail) {
                    showTip(R.string.wbcf_no_eyes);
                    return;
                }

                int noseCount = 0;
                // The nose group is indices 32–44, which is 13 points, and the threshold uses the
                // same fraction.
                int noseThreshold = (int) (lightPointsPercent * 13);
                WLogger.d("FaceDetect", "鼻子配准点阈值=" + noseThreshold);
                for (int i = 32; i < 45; i++) {
                    if (faceStatus.pointsVis[i] < lightPointsVis) {
                        noseCount++;
                    }
                }

                if (noseCount > noseThreshold) {
                    WLogger.d("FaceDetect", "鼻子被挡住，count=" + noseCount);
                    showTip(R.string.wbcf_no_nose);
                    return;
                }

                int mouthCount = 0;
                // The mouth group is indices 45–66, which is 22 points. With a fraction of 0.5,
                // more than 11 hidden points fail.
                int mouthThreshold = (int) (lightPointsPercent * 22);
                WLogger.d("FaceDetect", "嘴巴配准点阈值=" + mouthThreshold);
                for (int i = 45; i < 67; i++) {
                    if (faceStatus.pointsVis[i] < lightPointsVis) {
                        mouthCount++;
                    }
                }

                if (mouthCount > mouthThreshold) {
                    WLogger.d("FaceDetect", "嘴巴被挡住，count=" + mouthCount);
                    showTip(R.string.wbcf_no_mouth);
                    return;
                }

                // Three or more consecutive closed-eye frames, counted in detectFrame, block
                // progress while the option is enabled.
                if (verifySdk.isEnableCloseEyes() && closeEyeFrames > 2) {
                    WLogger.e("FaceDetect", "需要提示闭眼了");
                    showTip(R.string.wbcf_no_close_eyes);
                    return;
                }

                WLogger.i("FaceDetect", faceStatus.illumination_score + " 角度p|y|r=" + faceStatus.pitch
                        + "|" + faceStatus.yaw + "|" + faceStatus.roll + " 模糊度=" + faceStatus.blur_score);

                // After a tip, good frames must repeat before moving on. blueCount goes 0, 1, 2, 3
                // across good frames, so the fourth good frame, where blueCount is 3, clears
                // redToBlue. In status 2 that frame also advances to 3.
                if (redToBlue) {
                    WLogger.d("FaceDetect", "红想变蓝，blueCount=" + blueCount);
                    if (blueCount > 2) {
                        WLogger.d("FaceDetect", "红变蓝成功！");
                        redToBlue = false;
                        if (type == 2) {
                            WLogger.i("FaceDetect", "=================END FindFace======================");
                            applyTextColor();
                            verifyStatus.setStatus(3);
                        }
                    }
                    // Incremented even on the frame that clears redToBlue; the next showTip resets
                    // it.
                    blueCount++;
                } else if (type == 2) {
                    WLogger.i("youtu", "=================END FindFace======================");
                    applyTextColor();
                    verifyStatus.setStatus(3);
                }
            } else { // 人脸框框没包含人脸
                // The face box is not inside the guide. If it is at least as large as the guide,
                // the user is told to move back; otherwise it is treated as out of the box.
                if (faceArea >= faceBgArea) { // 框框比脸小
                    WLogger.e("FaceDetect", "人脸大于框框！");
                    showTip(R.string.wbcf_light_faraway);
                } else {
                    WLogger.d("FaceDetect", "框框不包含人脸。");
                    showTip(R.string.wbcf_out_box);
                }
            }
        } else if (type == 4) {
            WLogger.e("FaceDetect", "人脸在屏幕内！");
            // The same box mapping as the status 2/3 branch, checked here against the guide
            // captured there.
            Rect ytRect = getFaceRect(faceStatus);
            WLogger.d("FaceDetect", "YTRect=" + ytRect.toString());
            if (faceLiveView == null) {
                WLogger.e("FaceDetect", "mFaceLiveView null");
                return;
            }
            RectF ytScreenRect = faceLiveView.mapRect(ytRect);
            WLogger.d("FaceDetect", "YTScreenRect=" + ytRect.toString());
            WLogger.d("FaceDetect", "mFaceBgRect=" + faceBgRect.toString());

            // Leaving the guide during the action step ends the live check and notifies the
            // listener, unless a reset is already flagged.
            if (!faceBgRect.contains(ytScreenRect)) {
                // 活体检测过程中人脸偏移出框或者遮挡。偏移，重置。
                WLogger.e("FaceDetect", "活体检测过程中人脸偏移出框或者遮挡");
                if (verifySdk.isReset()) {
                    WLogger.d("FaceDetect", "already in reset");
                } else {
                    resetLiveCheck();
                }
                return;
            }

            // Only face type 2 has its actions judged here; other types return after the guide
            // check.
            if (faceType != 2) {
                // 仅在faceType为2时检测动作活体
                return;
            }

            //设置需要最佳照片模式，开始最佳照片检测。
            if (verifyStatus.isNeedBestPhoto() && !bestPhotoStarted) {
                // Starts best-photo capture once per status 4 pass when the status asks for a best
                // photo.
                WLogger.d("FaceDetect", "开始拿最佳照片");
                liveCheck.StartLiveCheck();
                bestPhotoStarted = true;
            }

            WLogger.i("FaceDetect", faceStatus.illumination_score + " 角度p|y|r=" + faceStatus.pitch
                    + "|" + faceStatus.yaw + "|" + faceStatus.roll);
            applyTextColor();

            // Steps 1, 2 and 3 read liveness_head, liveness_eye and liveness_mouth. Each needs
            // more than 300 ms since the start time, and any value of 1 calls onLivePassed. A
            // failed frame only logs, so the next frame tries again.
            int livenessStep = verifyStatus.getLivenessStep();
            if (livenessStep == 2) {  // eye
                WLogger.d("FaceDetect", "blink nowTime=" + System.currentTimeMillis());
                if (System.currentTimeMillis() - verifyStatus.getStartTime() > 300) {
                    if (faceStatus.liveness_eye == 1) {
                        WLogger.i("FaceDetect", "liveness_eye wbcf_blinking pass");
                        onLivePassed();
                    } else {
                        WLogger.i("FaceDetect", "liveness_eye wbcf_blinking fail");
                    }
                }
            } else if (livenessStep == 3) { // mouth
                if (System.currentTimeMillis() - verifyStatus.getStartTime() > 300) {
                    if (faceStatus.liveness_mouth == 1) {
                        WLogger.i("FaceDetect", "liveness_mouth open pass");
                        onLivePassed();
                    } else {
                        WLogger.i("FaceDetect", "liveness_mouth open fail");
                    }
                }
            } else if (livenessStep == 1) {   //head
                if (System.currentTimeMillis() - verifyStatus.getStartTime() > 300) {
                    if (faceStatus.liveness_head == 1) {
                        WLogger.i("FaceDetect", "liveness_head shaking pass");
                        onLivePassed();
                    } else {
                        WLogger.i("FaceDetect", "liveness_head shaking fail");
                    }
                }
            }
        }
    }

    /**
     * @param type 当前检测状态
     * @param faceType 当前活体类型
     * @return true表示已经超时
     */
    private boolean checkOutOfTime(int type,int faceType) {
        // Returns false without checking the clock in status 4 when the face type is 1 or 3.
        // Otherwise it returns true once elapsed time exceeds outOfTime. For example, with
        // outOfTime 20000, a frame 20001 ms after start posts status 6 to the UI thread.
        if (type==4
                &&(faceType == 3 || faceType == 1)){
            //动作活体阶段且faceType为1或3时 不须判断超时
            return false;
        }else {
            if (System.currentTimeMillis() - verifyStatus.getStartTime() > outOfTime) {
                // The status change is posted, so it happens after this frame returns; the true
                // result makes onFaceStatus stop right away.
                ThreadOperate.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {//回到ui线程
                        WLogger.d("FaceDetect", "finish report out of time, set current Status OUTOFTIME");
                        verifyStatus.setStatus(6);
                    }
                });
                return true;
            }
            return false;
        }
    }



    /** 获取当前检测到人脸的bounds */
    private Rect getFaceRect(YoutuLiveCheck.FaceStatus status) {
        Rect rect;
        // Coordinates are doubled when the preview is wider than 640. Left moves right by 20,
        // right moves left by 20, and top and bottom both move up by 20. For example, x 100, y 50,
        // w 200, h 200 at width 1280 gives (220, 80, 580, 480).
        int mul = previewWidth > 640 ? 2 : 1;  // 预览宽度大于640时坐标放大2倍
        rect = new Rect(status.x * mul + 20, status.y * mul - 20, status.x * mul
                + status.w * mul - 20, status.y * mul + status.h * mul - 20);
        return rect;
    }


    /** 活体检测每一帧 */
    private YoutuLiveCheck.FaceStatus detectFrame(byte[] data, int width, int height) {
        // Checks and sets the volatile flag without locking, then clears it on every return path.
        if (detecting) {
            return null;
        }
        detecting = true;
        frameData = data;
        if (frameData == null) {
            WLogger.i("FrameData is null!");
            detecting = false;
            return null;
        }

        // Stops before running the engine when the detector is destroying or the status is 1, 5,
        // 6, 7 or 8.
        if (destroying
                || verifyStatus.getStatus() == 1
                || verifyStatus.getStatus() == 5
                || verifyStatus.getStatus() == 7
                || verifyStatus.getStatus() == 6
                || verifyStatus.getStatus() == 8) {
            WLogger.d("FaceDetect", "isFinishing true");
            detecting = false;
            return null;
        }

        if (liveCheck != null) {
            float[] yaw = new float[1];
            // The engine is called with the raw frame, its size, the config tag and a one-element
            // yaw array whose output is not read.
            faceStatus = liveCheck.DoDetectionProcessWithRotation(frameData, width, height, true, FaceVerifyConfig.getInstance().getTag(), yaw);
        }

        // The close-eye check runs only when the option is on and a face was found, and it uses
        // the same frame bytes.
        if (verifySdk.isEnableCloseEyes() && faceStatus != null) { // 根据配置项检测闭眼
            /*有人脸时执行闭眼检测，统计连续闭眼帧数*/
            eyeCloseState = YoutuFaceReflect.getInstance().FRPoseCheck(frameData, width, height, FaceVerifyConfig.getInstance().getTag());

            // A result of 1 extends the streak. Any other result resets it to 0, and values other
            // than 0 are also logged as errors.
            if (eyeCloseState == 1) {
                closeEyeFrames++;
                WLogger.d("FaceDetect", "闭眼帧增加，现在为：" + closeEyeFrames);
            } else {
                closeEyeFrames = 0;
                if (eyeCloseState != 0) {
                    WLogger.e("FaceDetect", "检测闭眼异常：" + eyeCloseState);
                }
            }
        }

        detecting = false;
        return faceStatus;
    }


    /** 提示  */
    private void showTip(final int tipRes) {
        // Every tip resets blueCount, so the good-frame streak in onFaceStatus starts over.
        if (destroying) {
            WLogger.d("FaceDetect", "isDestroying");
            return;
        }

        blueCount = 0;
        //需要蓝色->红色。直接切换文本
        if (!redToBlue || lastRedStatus == 0) {
            // The tip is shown at once when no tip is pending or none has ever been shown. The
            // frame and tip turn to the orange theme's red in orange mode and to the default red
            // otherwise.
            WLogger.d("FaceDetect", "直接切换 蓝变红或者第一次变红 lastRedStatus=" + lastRedStatus + ";new=" + tipRes);
            sameCount = 0;
            lastRedStatus = tipRes;

            ThreadOperate.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //回到ui线程中
                    if (faceLiveView != null) {
                        if (verifySdk.getColorMode().equals("orange")) {
                            faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_orange_theme_red));
                            faceLiveView.setFrameColor(context.getResources().getColor(R.color.wbcf_orange_theme_red));
                        } else {
                            faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_red));
                            faceLiveView.setFrameColor(context.getResources().getColor(R.color.wbcf_red));
                        }
                        faceLiveView.setProgress(tipRes);
                    }
                }
            });

        } else {
            //蓝色->红色。需要连续4次
            if (sameCount > 2) {//第四次检测到不同的提示
                // Once sameCount is above 2, the tip of the current call is shown, whatever it is,
                // and tracking restarts. If the same tip B follows another tip, the calls move
                // sameCount through 0, 1, 2 and 3, and the fifth call shows it.
                WLogger.d("FaceDetect", "已切换成提示语=" + context.getResources().getText(tipRes));
                ThreadOperate.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //回到ui线程中
                        if (faceLiveView != null) {
                            if (verifySdk.getColorMode().equals("orange")) {
                                faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_orange_theme_red));
                                faceLiveView.setFrameColor(context.getResources().getColor(R.color.wbcf_orange_theme_red));
                            } else {
                                faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_red));
                                faceLiveView.setFrameColor(context.getResources().getColor(R.color.wbcf_red));
                            }
                            faceLiveView.setProgress(tipRes);
                        }
                    }
                });
                sameCount = 0;
                lastRedStatus = tipRes;
            } else {//第四次以下，不切换提示语
                WLogger.d("FaceDetect", "红色想要切换提示语，上一次=" + lastRedStatus + ";new=" + tipRes);
                // A repeated tip raises sameCount. A different tip becomes the new pending one and
                // restarts the count at 0.
                if (lastRedStatus == tipRes) {
                    sameCount++;
                    WLogger.d("FaceDetect", "sameCount+1, now samCount=" + sameCount);
                } else {
                    WLogger.d("FaceDetect", "不足三次，切换提示语失败");
                    sameCount = 0;
                    lastRedStatus = tipRes;
                }
            }
        }

        // Every tip, shown or held back, marks a pending state that onFaceStatus must clear with
        // good frames.
        redToBlue = true;
        // A tip raised while the status is 4 sends the flow back to status 2.
        if (verifyStatus.getStatus() == 4) {
            WLogger.e("FaceDetect", "准备时无脸！重新开始！");
            verifyStatus.setStatus(2);
        }
    }


    private void resetLiveCheck() {
        // Sets the SDK reset flag first, so later frames skip further resets while isReset() stays
        // true. It then ends the engine's live check, allows StartLiveCheck to run again and tells
        // the listener.
        WLogger.d("FaceDetect", "reset");
        verifySdk.setReset(true);
        liveCheck.EndLiveCheck();
        bestPhotoStarted = false;
        noFaceListener.onDetectNoFaceInFaceLive();
    }


    private void loadThresholds() {
        // Each threshold is a string on the SDK. A missing or malformed value throws here, at
        // construction.
        outOfTime = Integer.valueOf(verifySdk.getOutoftime());
        lightFaceAreaMin = Float.parseFloat(verifySdk.getLightFaceAreaMin());
        lightFaceAreaMax = Float.parseFloat(verifySdk.getLightFaceAreaMax());
        lightFaceYawMin = Float.parseFloat(verifySdk.getLightFaceYawMin());
        lightFaceYawMax = Float.parseFloat(verifySdk.getLightFaceYawMax());
        lightFacePitchMin = Float.parseFloat(verifySdk.getLightFacePitchMin());
        lightFacePitchMax = Float.parseFloat(verifySdk.getLightFacePitchMax());
        lightFaceRollMin = Float.parseFloat(verifySdk.getLightFaceRollMin());
        lightFaceRollMax = Float.parseFloat(verifySdk.getLightFaceRollMax());
        lightPointsPercent = Float.parseFloat(verifySdk.getLightPointsPercent());
        lightPointsVis = Float.parseFloat(verifySdk.getLightPointsVis());
        WLogger.d("FaceDetect", "outOfTime=" + outOfTime + "; lightFaceAreaMin=" + lightFaceAreaMin + "; lightFaceAreaMax="
                + lightFaceAreaMax + "; lightFaceYawMin=" + lightFaceYawMin + "; lightFaceYawMax=" + lightFaceYawMax
                + "; lightFacePitchMin=" + lightFacePitchMin + "; lightFacePitchMax=" + lightFacePitchMax + "; lightFaceRollMin=" + lightFaceRollMin
                + "; lightFaceRollMax=" + lightFaceRollMax + "; lightPointsPercent=" + lightPointsPercent + "; lightPointsVis=" + lightPointsVis);
    }


    private void applyTextColor() {
        // Restores the normal colours for the black, white and orange modes; in any other mode the
        // colours set by showTip remain.
        if (destroying) {
            WLogger.d("FaceDetect", "isDestroying");
            return;
        }
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() { // 回到ui线程中
                if (faceLiveView != null) {
                    if (verifySdk.getColorMode().equals("black")) {
                        faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_white));
                        faceLiveView.setFrameColor(context.getResources().getColor(R.color.wbcf_sdk_base_blue));
                    } else if (verifySdk.getColorMode().equals("white")) {
                        faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_black_text));
                        faceLiveView.setFrameColor(context.getResources().getColor(R.color.wbcf_sdk_base_blue));
                    } else if (verifySdk.getColorMode().equals("orange")) {
                        faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_orange_theme_black_text));
                        faceLiveView.setFrameColor(context.getResources().getColor(R.color.wbcf_orange_border));
                    }
                }
            }
        });
    }


    private void initSoundPool() {
        // One stream on the system audio stream, with the good sound stored under key 0. It exists
        // only when voice play was on at construction.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        soundIds.put(0, soundPool.load(context, R.raw.wbcf_good, 1));
    }

    private void onLivePassed() {
        // Setting liveSuccess first makes onFaceStatus ignore frames during the 500 ms countdown.
        liveSuccess = true;
        // The sound plays only when voice is enabled now and the pool was built in the
        // constructor.
        if (verifySdk.isPlayVoice() && soundPool != null) {
            soundPool.play(soundIds.get(0), 1, 1, 1, 0, 1);
        }


        // When a best photo is needed, the live check is ended. The engine's image is saved only
        // if the SDK has no picture path yet.
        if (verifyStatus.isNeedBestPhoto()) { //需要拿好照片
            liveCheck.EndLiveCheck();
            if (TextUtils.isEmpty(verifySdk.getPicPath())) {
                WLogger.e("FaceDetect", "act prepare didnt Get best image!");

                //最佳照片获取
                Bitmap bitmap = liveCheck.GetResultLiveCheckImage();
                if (bitmap == null) {
                    WLogger.e("FaceDetect", "act detect didnt Get best image!");
                }

                WLogger.d("FaceDetect", "act detect Get best image!");
                // saveBestPhoto logs and returns when the bitmap is null, so no path is set in
                // that case.
                saveBestPhoto(bitmap);
            }
        }

        // A single 500 ms countdown. On finish it advances the phase through finishPhase and
        // accepts frames again.
        new TickCountdown(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                verifyStatus.finishPhase();
                liveSuccess = false;
            }
        }.start();
    }




    /****************************************public method**********************************************/

    public void setFaceLiveView(FaceGuideView faceLiveView) {
        // The view used for mapping, guide and tip drawing. While it is null, the box checks
        // return early and the UI updates do nothing.
        this.faceLiveView = faceLiveView;
    }

    public void initDetection() {
        // Prepares the engine; startBestPhoto does the same before StartLiveCheck.
        liveCheck.DoDetectionInit();
    }

    public void setPreviewWidth(int width){
        // Sets the width that getFaceRect compares with 640 to choose the coordinate multiplier.
        previewWidth=width;
    }

    public void saveBestPhoto(Bitmap bitmap) {
        // Writes a JPEG at quality 99 to files/WebankImage under a name built from the current
        // time in milliseconds. It then stores the full path on the SDK, which makes onLivePassed
        // skip its own capture.
        WLogger.d("FaceDetect", "save best photo");
        if (bitmap == null) {
            WLogger.e("FaceDetect", "Image is null!");
        } else {
            // The directory is created on first use, and a failed mkdirs is only logged.
            File file = new File(context.getFilesDir().getPath() + File.separator + "WebankImage");
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    WLogger.i("FaceDetect", "failed to createAdapter media dir!");
                }
            }
            String fileName = "BEST_IMG_" + System.currentTimeMillis() + ".jpg";
            File tFile = new File(file, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(tFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, fos);
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            WLogger.d("FaceDetect", "saved best photo：" + fileName);
            // The path is stored even though the stream steps above only print their exceptions.
            verifySdk.setPicPath(file.getPath() + File.separator + fileName);
        }
    }



    public void setVerifyStatus(FaceVerifyStatus verifyStatus) {
        // Must be called before any frame arrives, because onPreviewFrame reads the status
        // straight away.
        this.verifyStatus = verifyStatus;
    }

    public void setDestroying(boolean destroying) {
        // When set, frames, tips and colour changes are ignored from the next call on.
        this.destroying = destroying;
    }

    public void onPreviewFrame(final byte[] data, final int width, final int height) {
        // Entry point for camera frames. It exits early when the detector is destroying or the
        // status is 1, 5, 6, 7 or 8.
        if (destroying) {
            return;
        }

        if (verifyStatus.getStatus() == 1
                || verifyStatus.getStatus() == 5
                || verifyStatus.getStatus() == 7
                || verifyStatus.getStatus() == 6
                || verifyStatus.getStatus() == 8
                //已经检测完成,等待报告回调
        ) {
            return;
        }

        //异步执行 拿到返回的faceStatus 再执行onFaceStatus
        AsyncExecutor.execute(new Callable<YoutuLiveCheck.FaceStatus>() {
            @Override
            public YoutuLiveCheck.FaceStatus call() throws Exception {
                // Detection runs inside AsyncExecutor, and its result, including null, is handed
                // to onFaceStatus through the callback.
                return detectFrame(data, width, height);
            }
        }, new AsyncExecutor.ResultCallback<YoutuLiveCheck.FaceStatus>() {
            @Override
            public void onResult(YoutuLiveCheck.FaceStatus faceStatus) {
                onFaceStatus(faceStatus);
            }
        });
    }

    public void startBestPhoto() {
        // Prepares the engine and starts capture outside the status 4 flow; endBestPhoto collects
        // the result.
        WLogger.d("FaceDetect", "do detect init");
        liveCheck.DoDetectionInit();
        WLogger.d("FaceDetect", "开始拿最佳照片");
        liveCheck.StartLiveCheck();
    }

    public void endBestPhoto(boolean needDetectResult) {
        // Always ends the capture and reads the image, but saves it, and so sets the SDK picture
        // path, only when needDetectResult is true.
        WLogger.d("FaceDetect", "结束拿最佳照片：" + needDetectResult);
        liveCheck.EndLiveCheck();
        Bitmap bitmap = liveCheck.GetResultLiveCheckImage();
        if (needDetectResult) {
            //拿到了 存起来
            WLogger.d("FaceDetect", "prepare GetResultLiveCheckImage success!");
            saveBestPhoto(bitmap);
        }
    }
}
