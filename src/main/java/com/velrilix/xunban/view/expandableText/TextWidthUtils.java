/*
 * Measures how wide a string is when drawn with a given Paint, by adding up its per-character
 * widths.
 */
package com.velrilix.xunban.view.expandableText;

import android.graphics.Paint;

public class TextWidthUtils {
    /**
     * 功能描述 计算指定文本用该画笔绘制时的宽度
     *
     * @param paint
     * @param str
     * @return
     */
    public static int measureTextWidth(Paint paint, String str) {
        int iRet = 0;
        int len = str.length();
        float[] widths = new float[len];
        paint.getTextWidths(str, widths);
        for (int j = 0; j < len; j++) {
            // Truncation happens after each add: widths 3.6 and 3.6 give 3, then 6, not 7.
            iRet = (int) (iRet + widths[j]);
        }
        return iRet;
    }
}
