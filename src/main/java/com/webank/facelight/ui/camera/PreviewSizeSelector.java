/*
 * Chooses the camera preview size for face verification. selectSize picks a CamcorderProfile for
 * the camera, trying 720P or 480P first depending on FaceVerifyConfig. findBestSize then finds the
 * supported preview size that matches the profile's aspect ratio and is closest in height to its
 * short side. When the device reports video sizes, preview sizes larger than the preferred one for
 * video are removed first. If nothing is found, 640x480 is used.
 */
package com.webank.facelight.ui.camera;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Build;

import com.webank.facelight.config.FaceVerifyConfig;
import camera.lib.core.device.hardware.CameraParameters;
import camera.lib.core.device.hardware.v1.CameraPreview;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.normal.tools.WLogger;

import java.util.Iterator;
import java.util.List;

public class PreviewSizeSelector implements Selector<Size> {

    private static final String TAG = "OooO";
    /**
     * profile, previewWidth and previewHeight are overwritten on every selectSize call and read
     * only within that call.
     */
    private CamcorderProfile profile;
    private int previewWidth;
    private int previewHeight;

    /**
     * Picks the supported size whose long/short ratio is within 0.001 of the requested one and
     * whose height is closest to the shorter requested side; e.g. 1280x720 asks for ratio 1.777
     * and height near 720. Returns null only for a null or empty list.
     */
    private Camera.Size findBestSize(List<Camera.Size> list, int expectWidth, int expectHeight) {
        if (list == null) {
            return null;
        }
        int max = Math.max(expectWidth, expectHeight);
        int min = Math.min(expectWidth, expectHeight);
        // Long side over short side, so the request works in either orientation; camera sizes are
        // compared as width/height, i.e. landscape.
        double d = (double) max / min;
        // Despite its name, this holds the smallest height difference found so far.
        double maxValue = Double.MAX_VALUE;
        Camera.Size result = null;

        for (Camera.Size size : list) {
            double currentRatio = (double) size.width / size.height;
            // For a 1280x720 request, 1920x1080 has ratio 1.7778 and matches, while 1280x768 has
            // ratio 1.6667 and is skipped.
            if (Math.abs(currentRatio - d) > 0.001) {
                continue;
            }
            // The strict < keeps the first of two equally close sizes; with a short side of 720,
            // heights 768 and 672 are both 48 away, and whichever comes first in the list wins.
            if (Math.abs(size.height - min) < maxValue) {
                maxValue = Math.abs(size.height - min);
                result = size;
            }
        }
        // No size had the ratio, so fall back to the height closest to the short side, ignoring
        // shape.
        if (result == null) {
            maxValue = Double.MAX_VALUE;
            WLogger.i(TAG, "No preview size match the aspect ratio");
            for (Camera.Size size : list) {
                if (Math.abs(size.height - min) < maxValue) {
                    maxValue = Math.abs(size.height - min);
                    result = size;
                }
            }
        }
        return result;
    }

    @Override
    public Size select(List<Size> list, CameraParameters cameraParameters) {
        return selectSize(list, cameraParameters);
    }

    /**
     * Returns null unless the camera is a v1 android.hardware.Camera; the cast below relies on
     * that check.
     */
    public Size selectSize(List<Size> list, CameraParameters cameraParameters) {
        // This one model always gets 1280x720, without any check of its camera or supported sizes.
        if (Build.MODEL.equals("GT-I9508")) {
            return new Size(1280, 720);
        }
        if (!(cameraParameters.getCamera() instanceof Camera)) {
            return null;
        }
        // The parameters object itself is cast to reach the camera id and the Camera instance.
        CameraPreview previewV1 = (CameraPreview) cameraParameters;
        int cameraId = previewV1.getCameraId();
        // The preview and video size lists below are both read from this one Parameters snapshot.
        Camera.Parameters parameters = previewV1.getCamera().getParameters();

        // The 720P setting only changes which quality is tried first; QUALITY_HIGH is the last
        // resort in both branches.
        if (FaceVerifyConfig.getInstance().isUse720P()) {
            if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)) {
                profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P);
                WLogger.d(TAG, "720P mCamcorderProfile:" + profile.videoFrameWidth + "x" + profile.videoFrameHeight);
            } else if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
                profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
                WLogger.d(TAG, "480P mCamcorderProfile:" + profile.videoFrameWidth + "x" + profile.videoFrameHeight);
            } else {
                // QUALITY_HIGH is fetched without a hasProfile check in both branches.
                profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
                WLogger.d(TAG, "High mCamcorderProfile:" + profile.videoFrameWidth + "x" + profile.videoFrameHeight);
            }
        } else {
            if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
                profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
                WLogger.d(TAG, "480P mCamcorderProfile:" + profile.videoFrameWidth + "x" + profile.videoFrameHeight);
            } else if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)) {
                profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P);
                WLogger.d(TAG, "720P mCamcorderProfile:" + profile.videoFrameWidth + "x" + profile.videoFrameHeight);
            } else {
                profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
                WLogger.d(TAG, "High mCamcorderProfile:" + profile.videoFrameWidth + "x" + profile.videoFrameHeight);
            }
        }

        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
        Camera.Size size;

        // Without a separate video size list, any preview size may be chosen.
        if (videoSizes == null) {
            // For example, a 640x480 profile asks for ratio 1.333 and a height near 480.
            size = findBestSize(previewSizes, profile.videoFrameWidth, profile.videoFrameHeight);
            if (size == null) {
                WLogger.i(TAG, "do not find proper preview size, use default");
                previewWidth = 640;
                previewHeight = 480;
            } else {
                previewWidth = size.width;
                previewHeight = size.height;
            }
        } else {
            // With video sizes reported, preview sizes larger in area than the preferred preview
            // size for video are dropped before matching. This removes entries from the list the
            // parameters returned.
            Camera.Size preferredPreviewSizeForVideo = parameters.getPreferredPreviewSizeForVideo();
            // The size is compared by area; a 1920x1080 preferred size gives 2073600, so 2592x1944
            // is dropped and 1280x720 is kept.
            int prefereSize = preferredPreviewSizeForVideo.width * preferredPreviewSizeForVideo.height;
            if (previewSizes != null) {
                for (Iterator<Camera.Size> iterator = previewSizes.iterator(); iterator.hasNext(); ) {
                    Camera.Size element = iterator.next();
                    // Every reported size is logged, including the ones removed next.
                    WLogger.i(TAG, "size: " + element.width + "<>" + element.height);
                    if (element.width * element.height > prefereSize)
                        iterator.remove();
                }
            }
            size = findBestSize(previewSizes, profile.videoFrameWidth, profile.videoFrameHeight);
            // Reached when every preview size was filtered out or the list was null; 640x480 is
            // used as a fixed default.
            if (size == null) {
                WLogger.i(TAG, "do not find proper preview size, use default");
                previewWidth = 640;
                previewHeight = 480;
            } else {
                previewWidth = size.width;
                previewHeight = size.height;
            }
        }
        WLogger.i(TAG, "select preview size is : " + previewWidth + " " + previewHeight);
        // A new Size is returned on each call, and the fields keep the last choice.
        return new Size(previewWidth, previewHeight);
    }
}
