/*
 * Sizes an image view to the full width it is offered and a height that keeps the drawable's
 * aspect ratio.
 */
package com.velrilix.xunban.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class FitImageView extends ImageView {
    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height = ceil(width × intrinsicHeight / intrinsicWidth); for example, width 1080
            // with a 400×300 drawable gives 810. Without a drawable, normal measuring applies.
            setMeasuredDimension(width, (int) Math.ceil(
                    (float) width * (float) drawable.getIntrinsicHeight() /
                            (float) drawable.getIntrinsicWidth()));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
