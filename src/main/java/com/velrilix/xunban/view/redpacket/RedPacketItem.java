/*
 * Holds one falling red packet: its scaled bitmap, top-left position, speed in pixels per second,
 * tilt and type. RedPacketView builds these items, moves y each frame, calls reset when one passes
 * the bottom, uses hitTest to find the tapped one and recycle to free bitmaps.
 */
package com.velrilix.xunban.view.redpacket;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Random;

public class RedPacketItem {
    /**
     * 红包点击状态
     */
    public boolean clicked;

    /**
     * 随机数提供者，用于红包位置、速度的随机
     */
    private static final Random random = new Random();
    /**
     * 屏幕宽
     */
    private int screenWidth = -1;

    /**
     * 屏幕高
     */
    private int screenHeight = -1;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 旋转角度
     */
    private int[] rotationAngles = {-20, 15, 0, 20};

    /**
     * 元素位图
     */
    public Bitmap bitmap;
    /**
     * 元素位图宽
     */
    public int width;
    /**
     * 元素位图高
     */
    public int height;
    /**
     * 显示类型：-1：大红包；其他值：普通红包
     */
    public int type;
    /**
     * 下落横坐标
     */
    public float x;
    /**
     * 下落纵坐标
     */
    public float y;
    /**
     * 下落初始角度
     */
    public float rotation;
    /**
     * 下落速度
     */
    public float speed;

    /**
     * A normal packet scales the source by Math.random(), and a draw outside [minRatio, maxRatio]
     * falls back to maxRatio; with 0.5 and 1.1 a draw of 0.3 gives 1.1, so about half use 1.1.
     * Large packets (type -1) use 0.6 and up to 400 px/s extra speed instead of 260.
     */
    public RedPacketItem(Context context, Bitmap src, int speed, float maxRatio, float minRatio, int type) {
        double val = Math.random();
        if (val < minRatio || val > maxRatio) {
            val = maxRatio;
        }
        this.context = context;
        if (type == -1) {
            // 大红包
            width = (int) (src.getWidth() * 0.5);
            width = (int) (src.getWidth() * 0.6);
            height = width * src.getHeight() / src.getWidth();
            this.speed = speed + (float) Math.random() * 400;
        } else {
            // 普通红包
            width = (int) (src.getWidth() * val);
            height = width * src.getHeight() / src.getWidth();
            this.speed = speed + (float) Math.random() * 260;
        }
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        bitmap = Bitmap.createScaledBitmap(src, width, height, true);
        // nextInt needs a positive bound, so the scaled width must be narrower than the screen; y
        // starts between one item height and one screen height plus an item height above the top,
        // staggering arrivals.
        x = random.nextInt(screenWidth - width);
        y = -(random.nextInt(screenHeight) + height);
        rotation = rotationAngles[random.nextInt(rotationAngles.length)];
        this.type = type;
        clicked = true;
    }

    /**
     * 判断碰撞
     *
     * @param x 横坐标
     * @param y 纵坐标
     * @return true：碰撞了；false：没碰撞
     */
    public boolean hitTest(float x, float y) {
        // Each edge is widened by 50 px with strict bounds: an item at x 100 and width 80 is hit
        // for touch x between 50 and 230, and y works the same way with height.
        int offset = 50;
        return this.x - offset < x && this.x + offset + width > x
                && this.y - offset < y && this.y + offset + height > y;
    }

    /**
     * 红包重置状态、位置
     *
     * @param index 剩余可弹出数，小于0时移出屏幕
     */
    public void reset(int index) {
        if (null == context) {
            return;
        }
        // index is the count before RedPacketView decrements it. Below zero the item is parked at
        // x = -screenWidth with y unchanged; otherwise it gets a new x, a y up to one screen
        // height above the top and a new tilt.
        if (screenWidth < 0) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        int r = new Random().nextInt(screenWidth - width);
        if (index < 0) {
            this.x = -screenWidth;
        } else {
            this.x = r;
            this.y = -random.nextInt(screenHeight);
            this.rotation = rotationAngles[random.nextInt(rotationAngles.length)];
        }
    }

    /**
     * 是否点击
     *
     * @return true:被点击；false:未点击
     */
    public boolean isClicked() {
        return clicked;
    }

    /**
     * 释放资源
     */
    public void recycle() {
        // Guarding with isRecycled lets clearItems call this more than once on the same item.
        if (null != bitmap) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
