/*
 * Selector that chooses nothing; its shared EMPTY instance is the starting value of every
 * CameraConfigBuilder feature selector, so an unset feature resolves to null.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.Selector;
import camera.lib.core.device.hardware.CameraParameters;

import java.util.List;

/**
 * A empty selector, return null always.
 */
public class NullSelector<T> implements Selector<T> {

    public static NullSelector EMPTY = new NullSelector();

    @Override
    public T select(List<T> input, CameraParameters cameraParams) {
        return null;
    }
}
