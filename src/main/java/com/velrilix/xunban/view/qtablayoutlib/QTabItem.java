/*
 * Holds a tab's text, icon and custom layout, read once in the constructor from the android:text,
 * android:icon and android:layout attributes into final fields.
 */
package com.velrilix.xunban.view.qtablayoutlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.velrilix.xunban.R;

/**
 * Describes a tab declared in XML: its {@link #text}, {@link #icon} and custom {@link #layoutResId}.
 */
public class QTabItem extends View {
    public final CharSequence text;
    public final Drawable icon;
    public final int layoutResId;

    public QTabItem(Context context) {
        this(context, null);
    }

    public QTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QTabItem, 0, 0);
        text = a.getText(R.styleable.QTabItem_android_text);
        icon = a.getDrawable(R.styleable.QTabItem_android_icon);
        // 0 when no layout attribute is given; text and icon are null when absent.
        layoutResId = a.getResourceId(R.styleable.QTabItem_android_layout, 0);
        a.recycle();
    }
}
