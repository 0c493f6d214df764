/*
 * Classifies the ROM from a system property and the build display string, reading properties
 * through reflection on SystemProperties. It also parses the version name to tell whether the
 * newer light status bar applies.
 */
package com.velrilix.xunban.utils.statusbar;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells the ROM apart for StatusBarUtil: 1 MIUI, 2 Flyme, 3 any other Android 6.0+, -1 older.
 */
public class RomHelper {

    public static int getRomType() {
        // A non-empty ro.miui.ui.version.name wins over every other test. An empty value means the
        // property is absent or could not be read.
        if (!getProp("ro.miui.ui.version.name").isEmpty()) {
            return 1;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return 2;
        }
        // M is API 23; earlier devices that match neither test get -1.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : -1;
    }

    /**
     * MIUI 9 and later dropped the private dark-font flag in favour of the native light status bar.
     */
    public static boolean isDarkModeSupported() {
        Matcher m = Pattern.compile("V(\\d+)").matcher(getProp("ro.miui.ui.version.name"));
        // The first "V" followed by digits is read, so "V12" gives 12 and true, and "V8" gives
        // false. No match, including an empty property, gives false.
        return m.find() && Integer.parseInt(m.group(1)) >= 9;
    }

    private static String getProp(String key) {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection. Any
            // failure yields an empty string instead of an exception.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
