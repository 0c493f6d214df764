/*
 * A plain AppCompatEditText carrying a list of AitRange spans; the widget itself never reads or
 * changes the list, so whoever edits the text must shift, add and remove ranges to keep them
 * matching.
 */
package com.velrilix.xunban.view.ait;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.velrilix.xunban.view.ait.model.AitRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment box that keeps the ranges of the @mentions in its text; the screen updates them as the
 * text changes.
 */
public class AitEditText extends AppCompatEditText {
    /**
     * Final only as a reference: the list starts empty and callers change its contents.
     */
    public final List<AitRange> aitRanges = new ArrayList<>();

    public AitEditText(Context context) {
        super(context);
    }

    public AitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
