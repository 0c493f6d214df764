/*
 * Mutable holder for capture parameters: frame size, camera facing, rotation, pixel format and
 * preview width and height. Every setter returns the same instance so calls can be chained, as in
 * new CaptureConfig().setSize(s).setRotation(90). Nothing is validated or defaulted beyond Java's
 * own, so unset ints read as 0 and an unset size or facing reads as null.
 */
package app.camera.frame;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.Size;

public class CaptureConfig {
    /**
     * Separate from previewWidth and previewHeight; setSize does not change them, and their
     * setters do not change it.
     */
    private Size size;
    private CameraFacing facing;
    private int rotation;
    private int pixelFormat;
    private int previewWidth;
    private int previewHeight;

    public Size getSize() {
        return size;
    }


    public CameraFacing getFacing() {
        return facing;
    }

    public CaptureConfig setFacing(CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    public int getRotation() {
        return rotation;
    }

    public CaptureConfig setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }


    public CaptureConfig setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
        return this;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public CaptureConfig setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
        return this;
    }

    public CaptureConfig setSize(Size size) {
        this.size = size;
        return this;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public CaptureConfig setPixelFormat(int pixelFormat) {
        this.pixelFormat = pixelFormat;
        return this;
    }
}
