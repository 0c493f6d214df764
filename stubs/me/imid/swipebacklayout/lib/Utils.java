// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib): Utils.
package me.imid.swipebacklayout.lib;

import android.app.Activity;

import java.lang.reflect.Method;

/** Window helpers for swipe-back activities. */
public class Utils {

    /**
     * Makes the activity's window translucent, so the activity below shows while this one slides
     * out. Calls the framework's hidden Activity.convertToTranslucent; where it is missing or
     * refused, the window stays as it is.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            for (Method m : Activity.class.getDeclaredMethods()) {
                if (m.getName().equals("convertToTranslucent")) {
                    m.setAccessible(true);
                    m.invoke(activity, new Object[m.getParameterCount()]);
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
