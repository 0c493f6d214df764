/*
 * Reads the pixel size of an image file without decoding its pixels, and decodes large images
 * downsampled. getBitmapFormPath uses getImageSize to pick the sample factor before the real
 * decode.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Image file helpers. */
public class ImageUtil {
    private static final int MAX_SIDE = 1280;

    /** Size of a file in bytes, 0 when it does not exist. */
    public static long getFileSizes(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    /** Width and height of an image file; 0 when it can't be read. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For a file that can't be read, the sizes stay at -1 and are clamped to 0 here.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /** Decodes an image file, scaled down by powers of two until its longer side is at most 1280. */
    public static Bitmap getBitmapFormPath(String path) {
        int[] size = getImageSize(path);
        int sample = 1;
        // Example: for 4000x3000, 4000 and 2000 are both above 1280, while 4000/4 = 1000 is not,
        // so sample is 4 and the bitmap decodes to about 1000x750. A size of 0x0 keeps sample 1.
        while (Math.max(size[0], size[1]) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
