package app.name;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class AppNameHelper {

    /**
     * Reads the string resource named app_name from this package. Returns null if any step fails,
     * including when no such resource exists.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            Resources resources = packageManager.getResourcesForApplication(packageInfo.packageName);

            int resourceId = resources.getIdentifier("app_name","string", packageInfo.packageName);
            return resources.getText(resourceId).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
