package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.Selector;
import camera.lib.core.device.hardware.CameraParameters;

import java.util.List;

/**
 * Resolve a config from multi selector, It's will return first result of them, First prior
 * selector will be first called.
 */
public class PrioritySelector<T> implements Selector<T> {

    /**
     * Order matters: earlier entries win.
     */
    private Selector<T>[] selectors = null;

    /**
     * Null or empty arrays are rejected here, so select always has at least one slot to try.
     */
    public PrioritySelector(Selector<T>[] selectors) {
        this.selectors = selectors;

        if (selectors == null || selectors.length == 0) {
            throw new IllegalArgumentException("priorities must 1 element at least");
        }
    }

    @Override
    public T select(List<T> input, CameraParameters cameraParams) {
        // Null entries are skipped, and the first non-null result wins; null only when every
        // selector yields null.
        for (Selector<T> selector : selectors) {
            if (selector != null) {
                T result = selector.select(input, cameraParams);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }
}
