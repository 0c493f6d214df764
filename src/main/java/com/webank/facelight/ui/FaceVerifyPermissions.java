/*
 * Adapts PermissionUtils2 callbacks to the FaceVerifyActivity it was built with. A grant calls
 * onPermissionGranted and a denial calls handlePermissionDenied. Both the rationale case and the
 * no-tip-again case go to handlePermissionTip, with the RationaleCallback passed along. Each
 * boolean result is returned exactly as the activity gives it.
 */
package com.webank.facelight.ui;

import com.webank.mbank.permission_request.PermissionUtils2;

public class FaceVerifyPermissions implements PermissionUtils2.PermissionCallback {
    private FaceVerifyActivity activity;

    public FaceVerifyPermissions(FaceVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(String[] permission) {
        activity.onPermissionGranted();
    }

    @Override
    public boolean handleNoTipAgain(String[] permission,
                                    int[] grantResults, PermissionUtils2.RationaleCallback runnable) {
        return activity.handlePermissionTip(
                permission, grantResults, runnable);
    }

    @Override
    public boolean hasDenied(String[] permission, int[] grantResults) {
        return activity.handlePermissionDenied(
                permission, grantResults);
    }

    @Override
    public boolean handleRationale(String[] permission,
                                   int[] grantResults, PermissionUtils2.RationaleCallback runnable) {
        // Uses the same activity method as handleNoTipAgain, so the activity sees identical
        // arguments in both cases.
        return activity.handlePermissionTip(
                permission, grantResults, runnable);
    }
}
