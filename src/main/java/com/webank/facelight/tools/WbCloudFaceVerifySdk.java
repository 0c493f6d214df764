/*
 * Holds the process-wide state of one face verification run in a single eagerly created instance.
 * initSdk checks the order read from the Bundle, stores it with the options and clears per-run
 * state. startWbFaceVeirifySdk then stores the result listener and opens FaceVerifyActivity, whose
 * flow reads the options and writes photo path, video path, counters and flags back through the
 * setters. initSdk must succeed before the page starts, or getOrderNo and isSimpleMode see no
 * order; most remaining getters return fixed values.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.webank.facelight.Request.Param;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.velrilix.xunban.net.Backend;
import com.webank.mbank.wehttp2.WeOkHttp;

import java.io.Serializable;

/**
 * Entry of the face verification: initSdk takes the order and the options, startWbFaceVeirifySdk
 * opens the verification page; the page's state and settings are kept here.
 */
public class WbCloudFaceVerifySdk {
    /** Host of the verification server. */
    public static final String SERVER_URL = "https://miniprogram-kyc.tencentcloudapi.com/";
    /**
     * Created at class load, so the HTTP client below is configured once and shared by every
     * caller of getInstance.
     */
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final WeOkHttp weOkHttp = new WeOkHttp();
    /**
     * Stays null until a successful initSdk; a later successful call replaces it.
     */
    private InputData inputData;
    private WbCloudFaceVeirfyResultListener resultListener;
    private boolean showSuccessPage = true;
    private boolean showFailPage = true;
    private String colorMode = "black";
    private boolean uploadVideo;
    private boolean enableCloseEyes = true;
    private boolean playVoice = true;
    private String compareType = "idCard";
    private boolean enableLog;
    /**
     * activityTypes down to retryCount are written by the verification flow; initSdk clears all of
     * them except lightSensor and reset, which carry over between runs.
     */
    private String activityTypes;
    private String picPath;
    private String videoPath;
    private boolean finishedVerify;
    private boolean lightSensor;
    private boolean reset;
    private int controlCount;
    private int retryCount;

    private WbCloudFaceVerifySdk() {
        // Configured once here; every caller of getWeOkHttp gets this same client.
        weOkHttp.config().timeout(20, 20, 20);
        weOkHttp.getConfig().setBaseUrl(Backend.url("", SERVER_URL));
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Takes the order and options; an order without faceId, orderNo or appId is refused. */
    public void initSdk(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        // A missing Bundle, a missing "inputData" entry and an empty required field all take the
        // same failure path, and on failure none of the stored state changes, so an earlier order
        // stays in place.
        InputData input = data == null ? null : (InputData) data.getSerializable("inputData");
        if (input == null || TextUtils.isEmpty(input.faceId) || TextUtils.isEmpty(input.agreementNo)
                || TextUtils.isEmpty(input.openApiAppId)) {
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainParams");
            error.setCode("11000");
            error.setDesc("传入参数有误");
            // The reason text says orderNo for the agreementNo field, which getOrderNo also
            // returns.
            error.setReason("faceId/orderNo/appId 为空");
            if (listener != null) {
                listener.onLoginFailed(error);
            }
            return;
        }
        inputData = input;
        // Every option falls back to its default when its key is absent; the Bundle keys
        // "videoUpload" and "isEnableLog" differ from the field names.
        showSuccessPage = data.getBoolean("showSuccessPage", true);
        showFailPage = data.getBoolean("showFailPage", true);
        colorMode = data.getString("colorMode", "black");
        uploadVideo = data.getBoolean("videoUpload", false);
        enableCloseEyes = data.getBoolean("enableCloseEyes", true);
        playVoice = data.getBoolean("playVoice", true);
        compareType = data.getString("compareType", "idCard");
        enableLog = data.getBoolean("isEnableLog", false);
        // Per-run results are cleared here and not when the page starts, so a second start without
        // another initSdk sees the first run's paths and counters.
        finishedVerify = false;
        picPath = null;
        videoPath = null;
        activityTypes = null;
        controlCount = 0;
        retryCount = 0;
        // Param.setOrder runs before onLoginSuccess, so the listener is called only after the
        // order has been passed on.
        Param.setOrder(input.openApiAppId, input.agreementNo, input.faceId, input.openApiAppVersion);
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }

    /** Opens the verification page; the result goes to the listener. */
    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        // Stored before the activity starts so the page can fetch it through
        // getWbFaceVerifyResultListener; a later call replaces it.
        resultListener = listener;
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public WbCloudFaceVeirfyResultListener getWbFaceVerifyResultListener() {
        return resultListener;
    }

    public WeOkHttp getWeOkHttp() {
        return weOkHttp;
    }

    public String getOrderNo() {
        // The order number is the agreementNo field; null before a successful initSdk.
        return inputData == null ? null : inputData.agreementNo;
    }

    public boolean isSimpleMode() {
        // False both before initSdk and when verifyMode is GRADE or null.
        return inputData != null && inputData.verifyMode == FaceVerifyStatus.Mode.SIMPLE;
    }

    public String getColorMode() {
        return colorMode;
    }

    public boolean isShowSuccessPage() {
        return showSuccessPage;
    }

    public boolean isShowFailPage() {
        return showFailPage;
    }

    public boolean isUploadVideo() {
        return uploadVideo;
    }

    public boolean isEnableCloseEyes() {
        return enableCloseEyes;
    }

    public boolean isPlayVoice() {
        return playVoice;
    }

    public String getCompareType() {
        return compareType;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    /** Action liveness: find the face, then the actions. */
    public String getLiveSequences() {
        return "2";
    }

    public String getActivityTypes() {
        return activityTypes;
    }

    public void setActivityTypes(String activityTypes) {
        this.activityTypes = activityTypes;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public boolean isFinishedVerify() {
        return finishedVerify;
    }

    /**
     * Set by the page when the run ends, including when the camera is denied; initSdk clears it.
     */
    public void setIsFinishedVerify(boolean finishedVerify) {
        this.finishedVerify = finishedVerify;
    }

    public boolean isLightSensor() {
        return lightSensor;
    }

    public void setLightSensor(boolean lightSensor) {
        this.lightSensor = lightSensor;
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void addControlCount() {
        // Only ever counts up; initSdk sets it back to 0.
        controlCount++;
    }

    public int getControlCount() {
        return controlCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /** Milliseconds allowed to find the face and for each action. */
    public String getOutoftime() {
        return "20000";
    }

    /** Milliseconds recorded during the silent phase. */
    public String getRecordTime() {
        return "3000";
    }

    /** Milliseconds to wait for the camera defender. */
    public String getTuringTime() {
        return "1000";
    }

    public int getBlinkSafetyLevel() {
        return 1;
    }

    public String getLightFaceAreaMin() {
        return "0.3";
    }

    public String getLightFaceAreaMax() {
        return "0.9";
    }

    public String getLightFaceYawMin() {
        return "-15";
    }

    public String getLightFaceYawMax() {
        return "15";
    }

    public String getLightFacePitchMin() {
        return "-15";
    }

    public String getLightFacePitchMax() {
        return "15";
    }

    public String getLightFaceRollMin() {
        return "-15";
    }

    public String getLightFaceRollMax() {
        return "15";
    }

    public String getLightPointsPercent() {
        return "0.5";
    }

    public String getLightPointsVis() {
        return "0.5";
    }

    public String getLightDiffScore() {
        return null;
    }

    public String getYtModelLoc() {
        return null;
    }

    public int getUiType() {
        return 0;
    }

    public boolean getCamSwitch() {
        return false;
    }

    public String getCustomerLongTip() {
        return null;
    }

    public String getCustomerTipsLive() {
        return "";
    }

    public String getCustomerTipsUpload() {
        return "";
    }

    public boolean isCheckVideo() {
        return false;
    }

    public boolean isReturnVideo() {
        return false;
    }

    public String getUserPublicKey() {
        return null;
    }

    public String getUserAESIv() {
        return null;
    }

    public String getSrcPhotoType() {
        return null;
    }

    public String getSrcPhotoString() {
        return null;
    }

    public boolean isHasUserInfo() {
        // True by default, since compareType starts as and defaults to "idCard"; any other
        // compareType from the Bundle makes it false.
        return "idCard".equals(compareType);
    }

    public boolean isDesensitizationMode() {
        return false;
    }

    public String getTestMsg() {
        return null;
    }

    public boolean isInGreyList() {
        return false;
    }

    /** The order handed to initSdk. */
    public static class InputData implements Serializable {
        /**
         * initSdk requires faceId, agreementNo and openApiAppId to be non-empty; the other fields
         * may be null.
         */
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        /**
         * Objects built here must be put into the Bundle under "inputData" for initSdk to find
         * them; being Serializable lets them travel in the Bundle.
         */
        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
