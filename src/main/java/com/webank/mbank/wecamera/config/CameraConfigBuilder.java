/*
 * Collects the caller's camera choices: a list of options, a default selector, one selector per
 * feature (preview, picture and video size, focus and flash mode, fps range) and a zoom level.
 * Every feature selector starts as NullSelector.EMPTY, which returns null for any input, so a
 * feature that is never set chooses nothing instead of leaving a null field. The feature setters
 * ignore null arguments to keep that invariant. All setters return this, so calls chain in any
 * order before the builder is handed to ConfigFactory.create.
 */
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.Range;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.config.selector.NullSelector;

import java.util.List;

public class CameraConfigBuilder {

    private List<ConfigOption> options;

    private ConfigSelector defaultSelector;

    private Selector<Size> previewSize = NullSelector.EMPTY;
    private Selector<Size> pictureSize = NullSelector.EMPTY;
    private Selector<Size> videoSize = NullSelector.EMPTY;

    private Selector<String> focusMode = NullSelector.EMPTY;
    private Selector<String> flashMode = NullSelector.EMPTY;

    private Selector<Range> fpsRange = NullSelector.EMPTY;

    /**
     * -1 marks zoom as unset; setZoom only ever stores values from 0 to 1, so the field is either
     * -1 or within that range.
     */
    private float zoom = -1;


    /**
     * A null argument leaves the current selector in place; the other feature setters follow the
     * same rule, so no feature field is ever null.
     */
    public CameraConfigBuilder setFpsRange(Selector<Range> fpsRange) {
        if (fpsRange != null) {
            this.fpsRange = fpsRange;
        }
        return this;
    }

    public CameraConfigBuilder() {
    }

    /**
     * Unlike the feature setters, this stores null as given; options and defaultSelector both
     * start out null.
     */
    public CameraConfigBuilder setOptions(List<ConfigOption> options) {
        this.options = options;
        return this;
    }

    public List<ConfigOption> getOptions() {
        return options;
    }

    public CameraConfigBuilder setDefaultSelector(ConfigSelector defaultSelector) {
        this.defaultSelector = defaultSelector;
        return this;
    }

    public ConfigSelector getDefaultSelector() {
        return defaultSelector;
    }

    public Selector<String> getFocusMode() {
        return focusMode;
    }

    public CameraConfigBuilder setFocusMode(Selector<String> focusMode) {
        if (focusMode != null) {
            this.focusMode = focusMode;
        }

        return this;
    }

    public CameraConfigBuilder setFlashMode(Selector<String> flashMode) {
        if (flashMode != null) {
            this.flashMode = flashMode;
        }

        return this;
    }

    public Selector<String> getFlashMode() {
        return flashMode;
    }

    public Selector<Range> getFpsRange() {
        return fpsRange;
    }

    public CameraConfigBuilder setPictureSize(Selector<Size> pictureSize) {
        if (pictureSize != null) {
            this.pictureSize = pictureSize;
        }

        return this;
    }

    public Selector<Size> getPictureSize() {
        return pictureSize;
    }

    public Selector<Size> getPreviewSize() {
        return previewSize;
    }

    public CameraConfigBuilder setPreviewSize(Selector<Size> previewSize) {
        if (previewSize != null) {
            this.previewSize = previewSize;
        }

        return this;
    }

    public CameraConfigBuilder setVideoSize(Selector<Size> videoSize) {
        if (videoSize != null) {
            this.videoSize = videoSize;
        }

        return this;
    }

    public Selector<Size> getVideoSize() {
        return videoSize;
    }

    public CameraConfigBuilder setZoom(float zoom) {
        // Out-of-range values such as 1.5 or -0.2 are ignored and the previous zoom is kept; NaN
        // fails both comparisons and is ignored too.
        if (zoom >= 0 && zoom <= 1) {
            this.zoom = zoom;
        }

        return this;
    }

    /**
     * Returns -1 when no value from 0 to 1 has been set.
     */
    public float getZoom() {
        return zoom;
    }
}
