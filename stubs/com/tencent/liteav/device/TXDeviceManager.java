// Stand-in for the TRTC SDK's TXDeviceManager (com.tencent.liteav.device, LiteAVSDK_TRTC, native): no camera;
// it keeps which camera is chosen.
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean frontCamera = true;

    /**
     * This stub only records which camera is chosen and returns 0, while the TRTC SDK's
     * switchCamera actually switches between the front and rear cameras.
     */
    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }
}
