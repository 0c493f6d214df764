/*
 * Holds the values the camera reports it can accept, one list per feature plus a zoom-support
 * flag. Setters store each list as given and return this for chaining; a list stays null until its
 * setter is called.
 */
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.Range;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.List;

public class CandidateConfig {

    /**
     * Each list matches a builder selector of the same element type: a Selector<Size> chooses from
     * a List<Size>, a Selector<String> from the mode lists, a Selector<Range> from the fps ranges.
     */
    private List<Size> previewSizes;
    private List<Size> pictureSizes;
    private List<Size> videoSizes;

    private List<String> focusModes;
    private List<String> flashModes;

    private List<Range> fpsRanges;

    /**
     * Stays false unless setZoomSupported(true) is called, so isZoomSupported reports no zoom for
     * a config that never set it.
     */
    private boolean zoomSupported = false;

    public List<Size> getPictureSizes() {
        return pictureSizes;
    }

    public CandidateConfig setFpsRanges(List<Range> fpsRanges) {
        this.fpsRanges = fpsRanges;
        return this;
    }

    public List<Range> getFpsRanges() {
        return fpsRanges;
    }

    public CandidateConfig setFlashModes(List<String> flashModes) {
        this.flashModes = flashModes;
        return this;
    }

    public CandidateConfig setFocusModes(List<String> focusModes) {
        this.focusModes = focusModes;
        return this;
    }

    public List<String> getFlashModes() {
        return flashModes;
    }

    public List<String> getFocusModes() {
        return focusModes;
    }

    public CandidateConfig setPictureSizes(List<Size> pictureSizes) {
        this.pictureSizes = pictureSizes;
        return this;
    }

    public CandidateConfig setPreviewSizes(List<Size> previewSizes) {
        this.previewSizes = previewSizes;
        return this;
    }

    public List<Size> getPreviewSizes() {
        return previewSizes;
    }

    public CandidateConfig setVideoSizes(List<Size> videoSizes) {
        this.videoSizes = videoSizes;
        return this;
    }

    public CandidateConfig setZoomSupported(boolean zoomSupported) {
        this.zoomSupported = zoomSupported;
        return this;
    }

    public List<Size> getVideoSizes() {
        return videoSizes;
    }

    public boolean isZoomSupported() {
        return zoomSupported;
    }

    public CandidateConfig addPreviewSize(Size size) {

        return this;
    }
}
