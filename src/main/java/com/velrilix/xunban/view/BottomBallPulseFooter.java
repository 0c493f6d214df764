/*
 * Ball-pulse load-more footer that ignores the no-more-data state.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.footer.BallPulseFooter;

public class BottomBallPulseFooter extends BallPulseFooter {
    public BottomBallPulseFooter(Context context) {
        super(context);
    }

    public BottomBallPulseFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return true;
    }

}
