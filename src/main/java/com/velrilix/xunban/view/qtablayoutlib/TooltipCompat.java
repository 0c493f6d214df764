/*
 * Routes setTooltipText through one TooltipImpl chosen in the static initializer by SDK level.
 * Below Android O (API 26), the legacy implementation hands the view and text to TooltipHandler,
 * which installs long-click and hover listeners on the view.
 */
package com.velrilix.xunban.view.qtablayoutlib;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TooltipCompat {

    private interface TooltipImpl {
        void setTooltipText(@NonNull View view, @Nullable CharSequence tooltipText);
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static class Api26Impl implements TooltipImpl {
        @Override
        public void setTooltipText(@NonNull View view, @Nullable CharSequence tooltipText) {
        }
    }

    private static class LegacyImpl implements TooltipImpl {
        @Override
        public void setTooltipText(@NonNull View view, @Nullable CharSequence tooltipText) {
            TooltipHandler.setTooltip(view, tooltipText);
        }
    }

    private static TooltipImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            impl = new Api26Impl();
        } else {
            impl = new LegacyImpl();
        }
    }

    /**
     * impl is assigned in both branches of the static block, so it is set before any call can
     * arrive.
     */
    public static void setTooltipText(@NonNull View view, @Nullable CharSequence tooltipText) {
        impl.setTooltipText(view, tooltipText);
    }
}
