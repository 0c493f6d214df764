/*
 * Decodes a Base64 image string into a drawable that is scaled from an assumed source density to
 * the screen's density, and returns null instead of throwing when decoding fails.
 */
package com.alipay.sdk.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.alipay.sdk.crypto.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class ImageDecoder {

    public static Drawable createDrawable(String base64, Context context) {
        // When no density is given, the image is treated as drawn for 480 dpi.
        return createDrawableWithDensity(base64, context, 480);
    }

    public static Drawable createDrawableWithDensity(String base64, Context context, int density) {
        BitmapDrawable bitmapDrawable = null;
        ByteArrayInputStream bitmapStream = null;
        try {
            byte[] bitmapByte = Base64Codec.decode(base64);
            bitmapStream = new ByteArrayInputStream(bitmapByte);
            BitmapFactory.Options op = new BitmapFactory.Options();
            // A zero or negative density falls back to 240. BitmapFactory scales by
            // inTargetDensity / inDensity, so a 160-pixel-wide image at 480 on a 320 dpi screen
            // decodes about 107 pixels wide.
            op.inDensity = (density > 0 ? density : 240);
            op.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream, null, op);
            bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable ex) {
        } finally {
            // The stream is closed whether decoding succeeded or failed.
            closeQuietly(bitmapStream);
        }

        return bitmapDrawable;
    }

    public static void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ex) {
        }
    }
}
