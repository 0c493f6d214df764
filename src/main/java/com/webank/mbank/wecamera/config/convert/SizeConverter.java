/*
 * Turns android.hardware.Camera data into the library's Size and Range types. toSortedSizes and
 * toResolutions skip null entries and return an empty list for null input, so callers can iterate
 * the result directly; toSize passes null through.
 */
package com.webank.mbank.wecamera.config.convert;

import com.webank.mbank.wecamera.config.feature.Range;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Converts camera sizes and fps ranges; sizes are sorted by area, largest first.
 */
public class SizeConverter {

    public static Size toSize(android.hardware.Camera.Size size) {
        return size == null ? null : new Size(size.width, size.height);
    }

    /**
     * Each array contributes its first two elements as a Range; arrays shorter than two, such as
     * {30}, are dropped and extra elements are ignored. Null input yields an immutable empty list,
     * otherwise a new ArrayList.
     */
    public static List<Range> toResolutions(List<int[]> resolutions) {
        if (resolutions == null) {
            return Collections.emptyList();
        }

        List<Range> cameraResolutions = new ArrayList<>();
        for (int[] resolution : resolutions) {
            if (resolution != null && resolution.length >= 2) {
                cameraResolutions.add(new Range(resolution[0], resolution[1]));
            }
        }

        return cameraResolutions;
    }

    public static List<Size> toSortedSizes(List<android.hardware.Camera.Size> cameraSizes) {
        List<Size> sizes = new ArrayList<>();

        if (cameraSizes != null && cameraSizes.size() > 0) {
            for (android.hardware.Camera.Size size : cameraSizes) {
                if (size != null) {
                    sizes.add(toSize(size));
                }
            }
        }

        // For 1280x720 (921600) against 1920x1080 (2073600), compare returns a positive number, so
        // the larger size sorts first.
        Collections.sort(sizes, new Comparator<Size>() {
            @Override
            public int compare(Size lhs, Size rhs) {
                return rhs.area() - lhs.area();
            }
        });

        return sizes;
    }
}
