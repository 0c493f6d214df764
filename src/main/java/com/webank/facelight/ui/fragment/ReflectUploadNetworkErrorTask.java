/*
 * Wave callback that turns a failed reflect-mode upload into a failure result page under the
 * network compare domain.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.ui.component.DynamicWave;

class ReflectUploadNetworkErrorTask implements DynamicWave.WaveCallback {
    final ReflectUploadCallback callback;
    final int code;
    final String message;

    ReflectUploadNetworkErrorTask(ReflectUploadCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void onComplete() {
        callback.fragment.errorCode = "51100";
        // No separator is added: code 404 with message "timeout" gives "code=404msg=timeout".
        callback.fragment.errorMessage = "code=" + code + "msg=" + message;
        callback.fragment.failToResultPage("WBFaceErrorDomainCompareNetwork");
    }
}
