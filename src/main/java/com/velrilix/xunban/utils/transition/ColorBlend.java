/*
 * Blends two ARGB colours by interpolating each channel linearly with a ratio, for use in
 * transitions.
 */
package com.velrilix.xunban.utils.transition;

import android.graphics.Color;

public class ColorBlend {

    public static int blend(float ratio, int startColor,int endColor) {
        int startRed = Color.red(startColor);
        int startBlue = Color.blue(startColor);
        int startGreen = Color.green(startColor);
        int startAlpha = Color.alpha(startColor);

        int endRed = Color.red(endColor);
        int endBlue = Color.blue(endColor);
        int endGreen = Color.green(endColor);
        int endAlpha = Color.alpha(endColor);

        // Each channel is start + (end - start) * ratio, truncated toward zero: red going from 0
        // to 255 at ratio 0.5 gives 127. Ratio 0 yields startColor and ratio 1 yields endColor.
        endRed = (int) (startRed + ((endRed - startRed) * ratio));
        endBlue = (int) (startBlue + ((endBlue - startBlue) * ratio));
        endGreen = (int) (startGreen + ((endGreen - startGreen) * ratio));
        endAlpha = (int) (startAlpha + ((endAlpha - startAlpha) * ratio));

        return Color.argb(endAlpha, endRed, endGreen, endBlue);
    }
}
