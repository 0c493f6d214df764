/*
 * Selects a fixed target only when the candidate list holds an equal element; camera parameters
 * are not consulted.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.Selector;
import camera.lib.core.device.hardware.CameraParameters;

import java.util.List;

public class ValueSelector<T> implements Selector<T> {

    private T value = null;

    /**
     * Rejecting null here lets select call value.equals without a null check.
     */
    public ValueSelector(T value) {
        this.value = value;

        if (value == null) {
            throw new IllegalArgumentException("target cannot be null");
        }
    }

    public T select(List<T> input, CameraParameters cameraParams) {
        if (input == null || input.size() == 0) {
            return null;
        }

        for (T anInput : input) {
            if (value.equals(anInput)) {
                // Returns the stored target rather than the list element; the two are equal by
                // equals.
                return value;
            }
        }

        return null;
    }

}
