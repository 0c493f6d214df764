/*
 * Returns a blurred copy of a bitmap using RenderScript's intrinsic blur. The source is first
 * shrunk to 40% of its size, then blurred with radius 15. The smaller blurred bitmap is returned
 * and the source is left as it was.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {

    /**
     * 处理成毛玻璃效果。
     */
    public static Bitmap blur(Context context, Bitmap source) {

        // The radius applies to the downscaled image, so at the original scale the blur is about
        // 15 / 0.4 = 37.5 pixels wide.
        float radius = 15;
        float scaleFactor = 0.4f;
        // For example, a 1080x1920 source becomes 432x768, which is also the size of the returned
        // bitmap.
        int width = Math.round(source.getWidth() * scaleFactor);
        int height = Math.round(source.getHeight() * scaleFactor);


        Bitmap sourceScaled = Bitmap.createScaledBitmap(source, width, height, false);
        // 拿到处理完成后的图片
        Bitmap inputBitmap = Bitmap.createBitmap(sourceScaled);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, sourceScaled);
        // The output allocation wraps a separate copy of the scaled bitmap, so the blur never
        // reads and writes the same buffer.
        Allocation tmpOut = Allocation.createFromBitmap(rs, inputBitmap);

        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);

        // forEach writes only into the allocation; copyTo brings the blurred pixels back into the
        // bitmap before it is returned.
        tmpOut.copyTo(inputBitmap);
        return inputBitmap;
    }
}
