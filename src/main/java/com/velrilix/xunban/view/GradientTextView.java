/*
 * Text view that tints its normally laid-out text with a linear gradient shader set on its own
 * paint. The two- and three-argument constructors read colours and direction from XML, while the
 * one-argument constructor keeps the default colours and direction 0. onLayout builds the shader
 * only when the bounds changed, so it is rebuilt whenever the size changes.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrilix.xunban.R;

public class GradientTextView extends AppCompatTextView {
    private int startColor = Color.parseColor("#EE9BF2");
    private int endColor = Color.parseColor("#B36FFD");

    private int direction;

    public GradientTextView(@NonNull Context context) {
        super(context);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);
        // Same attribute positions as the other gradient text view: index 2 start, 0 end, 1
        // direction, falling back to the hex colours used for the fields.
        startColor = typedArray.getColor(2, Color.parseColor("#EE9BF2"));
        endColor = typedArray.getColor(0, Color.parseColor("#B36FFD"));
        direction = typedArray.getInt(1, 0);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0);
        startColor = typedArray.getColor(2, Color.parseColor("#EE9BF2"));
        endColor = typedArray.getColor(0, Color.parseColor("#B36FFD"));
        direction = typedArray.getInt(1, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {


            // CLAMP keeps the end colours beyond the gradient line; a direction other than 0, 1 or
            // 2 sets no shader, which leaves the plain text colour.
            if (direction == 0) {
                // 纵向
                getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
            } else if (direction == 1) {
                // 横向
                getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
            } else if (direction == 2) {
                // 斜向
                getPaint().setShader(new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
            }
        }
    }


}
