/*
 * Converts and reshapes bitmaps: encoding a bitmap or file to Base64, blurring a downscaled copy
 * with RenderScript, lowering JPEG quality until output is under about 500 KB, composing a
 * background with an overlaid image at fixed dp positions, estimating decoded size from Base64
 * text and capturing a view. compressIfLarge is the only method that calls another, handing a
 * decoded file to compressBitmapToFile. Most failures are printed and end as null or no output;
 * fileToBase64 throws IOException, and compressIfLarge throws when decoding yields null.
 */
package com.velrilix.xunban.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.tencent.qcloud.tim.uikit.utils.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class ImageUtils2 {

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 JPEG, so any transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output, unlike the NO_WRAP used by
                // fileToBase64.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when the bitmap argument is null.
        return result;
    }

    //利用RenderScript进行高斯模糊
    public static Bitmap blurBitmap(Context context, Bitmap image, float radius) {
        // 将缩小后的图片做为预渲染的图片。
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * 0.2f),
                Math.round(image.getHeight() * 0.2f), false);
        // 创建一张渲染后的输出图片。
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // The input was shrunk to 20% per side (e.g. 1000x600 becomes 200x120), which cuts blur
        // work; both allocations wrap bitmaps of that reduced size.
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        //设置渲染的模糊程度, 25f是最大模糊度
        blurScript.setRadius(radius);
        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将数据填充到Allocation中
        tmpOut.copyTo(outputBitmap);
        // The result keeps the reduced size, so callers needing the original area have to scale it
        // up.
        return outputBitmap;
    }


    /**
     * Writes the last JPEG attempt to file, trying qualities 80, 70, ... down to 0, so at most
     * nine compress passes; write errors are printed, not thrown.
     */
    public static void compressBitmapToFile(Bitmap bitmap, File file) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // If the image is still over 500 KB at quality 0, the loop stops and that output is kept.
        int options = 80;
        // The size test below divides by 1024 in integer maths, so output up to 513,023 bytes
        // still reads as 500 and ends the loop.
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
        //循环判断如果压缩后图片是否大于500kb,大于继续压缩
        while (stream.toByteArray().length / 1024 > 500 && options > 0) {
            //重置baos即清空baos
            stream.reset();
            //每次都减少10
            options -= 10;
            //这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
        }

        try {
            // Creates or overwrites the file and writes the final stream contents in one call.
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(stream.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes with NO_WRAP, giving a single line with no breaks; open and read errors go to the
     * caller.
     */
    public static String fileToBase64(String path) throws IOException {
        InputStream inputStream = new FileInputStream(path);
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * Draws the background stretched to 250x375 dp and the front image unscaled with its top-left
     * at (50 dp, 258 dp), into a new bitmap of that size. Returns null, after logging both
     * arguments, when either bitmap is null or recycled.
     */
    public static Bitmap mergeQrBitmap(Bitmap backBitmap, Bitmap frontBitmap) {

        if (backBitmap == null || backBitmap.isRecycled()
                || frontBitmap == null || frontBitmap.isRecycled()) {
            Log.e("mergeQrBitmap", "backBitmap=" + backBitmap
                    + ";frontBitmap=" + frontBitmap);
            return null;
        }

        // 获取图片的宽高
        int backBmpWidth = backBitmap.getWidth();
        int backBmpHeight = backBitmap.getHeight();

        //缩放宽高
        float btWidth = com.blankj.utilcode.util.SizeUtils.dp2px(250.0f) * 1.0f;
        float btHeight = com.blankj.utilcode.util.SizeUtils.dp2px(375.0f) * 1.0f;

        //计算背景图缩放比例
        float bkWidthScale = btWidth / backBmpWidth;
        // Width and height scale separately, so the background's aspect ratio is not kept; e.g. a
        // 500x500 px background where 250 dp is 750 px and 375 dp is 1125 px gets scales 1.5 and
        // 2.25.
        float bkHeightScale = btHeight / backBmpHeight;

        //声明变量记录处理后的图标位置
        float left1 = 0;
        float top1 = 0;

        Matrix bkMatrix = new Matrix();
        // Scaling about (0,0) anchors the background at the top-left corner.
        bkMatrix.postScale(bkWidthScale, bkHeightScale, left1, top1);

        // 创建一个空的Bitmap(内存区域)
        int width = com.blankj.utilcode.util.SizeUtils.dp2px(250.0f);
        int height = com.blankj.utilcode.util.SizeUtils.dp2px(375.0f);
        // ARGB_4444 stores 4 bits per channel, half the memory of ARGB_8888, with visible colour
        // banding.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);

        //根据缩放矩阵绘制背景图，再绘制前景图
        canvas.drawBitmap(backBitmap, bkMatrix, new Paint());
        // The front image keeps its own pixel size; anything extending past the 250x375 dp area is
        // clipped.
        canvas.drawBitmap(frontBitmap, com.blankj.utilcode.util.SizeUtils.dp2px(50.0f), com.blankj.utilcode.util.SizeUtils.dp2px(258.0f), null);

        // 保存并恢复画布状态
        canvas.save();

        canvas.restore();

        return bitmap;
    }

    /**
     * Returns true and writes a compressed copy to newFile only when originFile exceeds 512,000
     * bytes; on false newFile is not written.
     */
    public static boolean compressIfLarge(File originFile, File newFile) {

        // 大于500kb压缩
        boolean isCompressImg = originFile.length() > 1024 * 500;

        Log.d("gyTest", "isCompressImg : " + isCompressImg);
        if (isCompressImg) {
            Bitmap bitmap = ImageUtil.getBitmapFormPath(originFile.getPath());
            // requireNonNull throws NullPointerException when the path cannot be decoded, instead
            // of passing null on to compression.
            compressBitmapToFile(Objects.requireNonNull(bitmap), newFile);
        }
        Log.d("gyTest", "isCompressImg result : " + isCompressImg);
        return isCompressImg;
    }

    public static int getBase64Size(String base64) {
        // 获取base64长度
        String str = base64.replace("data:image/png;base64,", "").replace("=", "");
        int strLength = str.length();
        // Subtracting length/8*2 keeps about 3/4 of the characters, since four Base64 characters
        // carry three bytes; e.g. 4096 characters give 4096 - 1024 = 3072, so 3 KB. Only a PNG
        // data-URI prefix is stripped; other prefixes count as data.
        strLength = strLength - strLength / 8 * 2;
        return strLength / 1024;
    }


    /**
     * 将View转换成Bitmap
     *
     * @param view 要转换的View
     * @return 生成的Bitmap
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }

        // Bitmap配置
        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        // 绘制缓存
        boolean enabledCache = view.isDrawingCacheEnabled();
        // The original cache flags are saved here and restored at the end, so the view's caching
        // settings are left as they were.
        boolean enabledWillNotCache = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap bitmap = view.getDrawingCache();

        // No cache means the view has to be measured with UNSPECIFIED specs, taking its preferred
        // size, and laid out at the origin before a cache can be built.
        if (bitmap == null) {
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
            if (bitmap != null) {
                // A capture built here is scaled to 30% per side, e.g. 1080x1920 becomes 324x576,
                // while a cache that already existed is copied at full size.
                bitmap = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, (int) Math.round(bitmap.getWidth() * 0.3), (int) Math.round(bitmap.getHeight() * 0.3), false));
            } else {
                // Without a cache the view is drawn straight onto a 30% canvas; a zero measured
                // side returns null because createBitmap rejects zero dimensions.
                if (view.getMeasuredWidth() == 0 || view.getMeasuredHeight() == 0) return null;
                bitmap = Bitmap.createBitmap((int) Math.round(view.getMeasuredWidth() * 0.3), (int) Math.round(view.getMeasuredHeight() * 0.3), config);
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(0.3f, 0.3f);
                view.draw(canvas);
            }
        } else {
            bitmap = Bitmap.createBitmap(bitmap);
        }
        // Every path above has built its result with createBitmap before the cache is destroyed
        // here.
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(enabledWillNotCache);
        view.setDrawingCacheEnabled(enabledCache);

        // 返回位图
        return bitmap;
    }

}
