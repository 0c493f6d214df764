/*
 * Picks the first candidate in list order and ignores camera parameters; null or empty input gives
 * null. On a toSortedSizes list that is the largest area.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;
import camera.lib.core.device.hardware.CameraParameters;

import java.util.List;

public class FirstSelector implements Selector<Size> {

    @Override
    public Size select(List<Size> input, CameraParameters cameraParams) {
        if (input != null && input.size() > 0) {
            return input.get(0);
        }
        return null;
    }
}
