/*
 * Holds the SDK, page and status given at construction. onHomePressed marks both status and SDK
 * finished before telling the result listener, then always finishes the activity.
 */
package com.webank.facelight.listerners;

import android.app.Activity;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

/**
 * Leaving with the home key ends the verification as cancelled (41000), unless it has finished.
 */
public class WbHomePressedListener {
    private final WbCloudFaceVerifySdk sdk;
    private final Activity activity;
    private final FaceVerifyStatus status;

    public WbHomePressedListener(WbCloudFaceVerifySdk sdk, Activity activity, FaceVerifyStatus status) {
        this.sdk = sdk;
        this.activity = activity;
        this.status = status;
    }

    public void onHomePressed() {
        // Status 8 is what this method sets, so a repeat press, or one after the SDK's finished
        // flag is set, returns here.
        if (status.getStatus() == 8 || sdk.isFinishedVerify()) {
            return;
        }
        // Both flags are set before onFinish runs, so a call made from inside the listener returns
        // early.
        status.setStatus(8);
        sdk.setIsFinishedVerify(true);
        if (sdk.getWbFaceVerifyResultListener() != null) {
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainNativeProcess");
            error.setCode("41000");
            error.setDesc("用户取消");
            error.setReason("home键：用户验证中取消");
            WbFaceVerifyResult result = new WbFaceVerifyResult();
            result.setIsSuccess(false);
            result.setOrderNo(sdk.getOrderNo());
            result.setError(error);
            sdk.getWbFaceVerifyResultListener().onFinish(result);
        }
        // Runs even when no result listener is set.
        activity.finish();
    }
}
