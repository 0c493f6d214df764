/*
 * Success carries nothing, while failure carries a WbFaceError.
 */
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

/**
 * Outcome of WbCloudFaceVerifySdk.initSdk.
 */
public interface WbCloudFaceVeirfyLoginListner {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
