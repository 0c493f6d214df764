package com.alipay.sdk.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

/**
 * Drawables from Base64-encoded PNG data.
 */
public class OooOOO {

    /**
     * The image is decoded as drawn for xxhdpi (480 dpi) and scaled to the screen; null on bad data.
     */
    public static Drawable OooO00o(String base64Png, Context context) {
        try {
            byte[] data = Base64.decode(base64Png, Base64.DEFAULT);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 480;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable e) {
            return null;
        }
    }
}
