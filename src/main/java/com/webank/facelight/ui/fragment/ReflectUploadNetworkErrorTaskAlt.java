/*
 * Wave callback for ReflectUploadCallbackAlt failures: once the animation completes, it records
 * error code "51100" and opens the failure page for the network compare domain.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.ui.component.DynamicWave;

class ReflectUploadNetworkErrorTaskAlt implements DynamicWave.WaveCallback {
    final ReflectUploadCallbackAlt callback;
    final int code;
    final String message;

    ReflectUploadNetworkErrorTaskAlt(ReflectUploadCallbackAlt callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void onComplete() {
        this.callback.fragment.errorCode = "51100";
        // Code -1 with message "io" yields "code=-1msg=io"; a null message appears as "null".
        this.callback.fragment.errorMessage = "code=" + this.code + "msg=" + this.message;
        this.callback.fragment.failToResultPage("WBFaceErrorDomainCompareNetwork");
    }
}
