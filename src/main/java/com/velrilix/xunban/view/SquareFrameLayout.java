/*
 * Measures as a square taken from the incoming spec sizes, then hands the squared EXACTLY specs to
 * FrameLayout so that the children are measured within that square.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSize = widthSize;
        int childHeightSize = heightSize;

        // When both sizes are 0, it measures normally and then shrinks to the smaller measured
        // side; the children keep the sizes from that first pass.
        if ((widthSize == 0) && (heightSize == 0)) {
            // 宽高尺寸都为0
            // 调用父类的onMeasure函数
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // 得到较小的值
            int minSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
            // 取较小的值作为宽高
            setMeasuredDimension(minSize, minSize);
            return;
        } else if ((widthSize != 0) && (heightSize != 0)) {
            //宽高尺寸都不为0
            childHeightSize = childWidthSize = Math.min(widthSize, heightSize);
            // When both sizes are set, the smaller wins: 400x300 becomes 300x300.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                    MeasureSpec.EXACTLY);
            heightMeasureSpec = widthMeasureSpec;
        } else {

            // 只有一个尺寸为0
            int maxSize = Math.max(widthSize, heightSize);
            // When only one size is set, that one is used for both: 0x250 becomes 250x250.
            heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    maxSize, MeasureSpec.EXACTLY);

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
