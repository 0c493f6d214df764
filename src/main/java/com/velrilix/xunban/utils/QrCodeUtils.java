/*
 * Draws a QR code as a Bitmap with ZXing and can stamp a logo in its centre. createQrCode encodes
 * the content into a qrSize square and converts the module matrix into ARGB pixels. When a logo is
 * given, scaleBitmap shrinks or stretches it to logoSize pixels square and drawLogo paints it over
 * the middle. The highest error-correction level lets the code still be read with part of it
 * covered.
 */
package com.velrilix.xunban.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * Computed once when the class loads, from 75 dp; on a 3x density screen that is 225 pixels.
     */
    private static int qrSize = com.blankj.utilcode.util.SizeUtils.dp2px(75.0F);
    /**
     * In raw pixels, not dp: 55 of 225 pixels across at 3x density, but 55 of 150 at 2x.
     */
    private static int logoSize = 55;

    /**
     * @param content 二维码里包含的内容
     * @param mBitmap logo图标
     * @return 带logo的二维码
     */
    public static Bitmap createQrCode(String content, Bitmap mBitmap) {
        //用于设置QR二维码参数
        Hashtable<EncodeHintType, Object> qrParam = new Hashtable<EncodeHintType, Object>();
        //设置QR二维码的纠错级别——这里选择最高H级别
        qrParam.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        //设置字符编码
        qrParam.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        com.google.zxing.common.BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize, qrParam);

            int width = matrix.getWidth();
            int height = matrix.getHeight();

            //二维矩阵转为一维像素数组
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and unset ones fully transparent, so
                    // whatever lies behind the image shows through instead of white.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0x00ffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (mBitmap != null) {
                drawLogo(bitmap, scaleBitmap(mBitmap));
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Null is returned when encoding throws WriterException.
        return null;
    }

    /**
     * @param bitmap 二维码
     * @param logo   logo小图标
     */
    public static void drawLogo(Bitmap bitmap, Bitmap logo) {
        //获取logo宽高
        int qrWidth = logo.getWidth();
        int qrHeight = logo.getHeight();

        //开始合成图像，logo居中绘制
        int left = (qrSize - qrWidth) / 2;
        int top = (qrSize - qrHeight) / 2;
        Rect oval = new Rect(
                left,
                top,
                left + qrWidth,
                top + qrHeight
        );
        Canvas myCanvas = new Canvas(bitmap);
        // The whole logo is drawn into the centred rectangle on the QR bitmap itself, so the
        // bitmap passed in is changed in place.
        myCanvas.drawBitmap(logo, new Rect(0, 0, qrWidth, qrHeight), oval, null);
    }

    //缩放到logoSize大小
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();

        // Separate X and Y factors stretch any logo to logoSize on both sides whatever its aspect
        // ratio; a 110×55 logo is scaled by 0.5 and 1.0.
        matrix.setScale(logoSize / originalWidth, logoSize / originalHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) originalWidth,
                (int) originalHeight, matrix, true);
        return resizedBitmap;
    }
}
