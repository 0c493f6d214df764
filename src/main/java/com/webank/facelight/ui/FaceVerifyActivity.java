/*
 * Runs the verification screen: onCreate applies the theme chosen by the SDK's colour mode, lays
 * out the fragment container and asks for the camera permission. Permission answers go on to
 * PermissionUtils2. onPermissionGranted swaps in the live-check fragment, while
 * handlePermissionDenied reports error 41002 to the result listener and closes the page.
 */
package com.webank.facelight.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.webank.facelight.R;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.fragment.FaceLiveFragment;
import com.webank.facelight.ui.fragment.FaceResultFragment;
import com.webank.mbank.permission_request.PermissionUtils2;

/**
 * Verification page: asks for the camera, then shows the live check and the result.
 */
public class FaceVerifyActivity extends Activity {
    private static final int REQUEST_CAMERA = 1024;

    /** The fragments this page shows. */
    public enum FragmentType {
        FaceLiveFragment, FaceResultFragment
    }

    private final PermissionUtils2 permissions = new PermissionUtils2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView inflates the layout; any colour mode other
        // than "white", including null, gives the black theme.
        if ("white".equals(WbCloudFaceVerifySdk.getInstance().getColorMode())) {
            setTheme(R.style.wbcfFaceThemeWhite);
        } else {
            setTheme(R.style.wbcfFaceThemeBlack);
        }
        setContentView(R.layout.wbcf_face_verify_layout);
        permissions.request(this, REQUEST_CAMERA, new FaceVerifyPermissions(this), Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
        super.onRequestPermissionsResult(requestCode, perms, results);
        // Every permission answer is passed on to PermissionUtils2 with its request code, since
        // that object made the request in onCreate.
        permissions.onRequestPermissionsResult(this, requestCode, perms, results);
    }

    public void onPermissionGranted() {
        switchFragment(FragmentType.FaceLiveFragment, null);
    }

    /** Lets the default rationale dialog show. */
    public boolean handlePermissionTip(String[] perms, int[] results, PermissionUtils2.RationaleCallback callback) {
        return false;
    }

    /** Without the camera the verification ends with 41002. */
    public boolean handlePermissionDenied(String[] perms, int[] results) {
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        // Marked finished before the listener runs, so state read inside the callback already
        // shows the run ended.
        sdk.setIsFinishedVerify(true);
        if (sdk.getWbFaceVerifyResultListener() != null) {
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainNativeProcess");
            error.setCode("41002");
            error.setDesc("权限异常，未获取相机权限");
            error.setReason("用户拒绝相机权限");
            WbFaceVerifyResult result = new WbFaceVerifyResult();
            result.setIsSuccess(false);
            result.setOrderNo(sdk.getOrderNo());
            result.setError(error);
            sdk.getWbFaceVerifyResultListener().onFinish(result);
        }
        // The page closes even when no listener is set.
        finish();
        return true;
    }

    public void switchFragment(FragmentType type, Bundle args) {
        // Builds a new fragment on each call; any type other than FaceLiveFragment gives the
        // result fragment, and args may be null.
        Fragment fragment = type == FragmentType.FaceLiveFragment ? new FaceLiveFragment() : new FaceResultFragment();
        fragment.setArguments(args);
        // replace drops the fragment shown before; commitAllowingStateLoss avoids the exception a
        // plain commit throws after the activity's state has been saved.
        getFragmentManager().beginTransaction()
                .replace(R.id.wbcf_fragment_container, fragment)
                .commitAllowingStateLoss();
    }
}
