// Stand-in for the YouTu face-live SDK's helpers: screen brightness and rectangle mapping do
// their work; the model "loads" (there is none to read on the JVM).
package com.tencent.youtufacelive.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class YTUtils {
    public static void setAppBrightness(Activity activity, int brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    public static boolean initModel(Context context, String modelDir) {
        return true;
    }

    public static boolean initModel(Context context) {
        return true;
    }

    /** Scales a rectangle on the (rotated) preview to screen pixels. */
    public static Rect trans2ScreenRect(Context context, int previewWidth, int previewHeight, Rect rect) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float sx = dm.widthPixels / (float) previewHeight;
        float sy = dm.heightPixels / (float) previewWidth;
        return new Rect((int) (rect.left * sx), (int) (rect.top * sy), (int) (rect.right * sx), (int) (rect.bottom * sy));
    }

    /** Maps a rectangle of a width x height view to camera area coordinates (-1000..1000). */
    public static Rect translateToMeteringAreaCoordinate(int width, int height, Rect rect) {
        return new Rect(clamp(rect.left * 2000 / Math.max(width, 1) - 1000), clamp(rect.top * 2000 / Math.max(height, 1) - 1000),
                clamp(rect.right * 2000 / Math.max(width, 1) - 1000), clamp(rect.bottom * 2000 / Math.max(height, 1) - 1000));
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }
}
