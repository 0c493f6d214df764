/*
 * Declares what a face-guide screen exposes: tip and error text, progress, frame and tip colours,
 * and a guide rectangle with rect mapping.
 */
package com.webank.facelight.ui.fragment;

import android.graphics.Rect;
import android.graphics.RectF;

public interface FaceGuideView {

    void showTip(String tip);

    RectF mapRect(final Rect inputRect);

    void showError(String text);

    void setGuideRect(RectF rectF);

    void setProgress(int progress);

    RectF getGuideRect();

    void setFrameColor(int faceLightColor);

    void setTipColor(int faceLightColor);

}
