package com.velrilix.xunban.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtils {

    /**
     * A plain Activity, or a wrapper whose base context is an Activity, returns the value of
     * isActivityFinished. Any other context returns true.
     */
    public static boolean isContextDestroyed(Context context) {
        if (context instanceof Activity) {
            return isActivityFinished((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                return isActivityFinished((Activity) wrapper.getBaseContext());
            }
        }
        return true;
    }

    private static boolean isActivityFinished(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

}
