/*
 * Draws the falling red packets and reports taps on them. restart or restartWithCount clears the
 * old items, builds two large and a given number of normal RedPacketItems and starts an endless
 * ValueAnimator that serves only as a frame tick. Each tick moves every item down by speed times
 * elapsed time and resets any that leave the bottom, spending remainingCount. onTouchEvent finds
 * the topmost item under a press, reports it to OnRedPacketClickListener and moves it off the left
 * edge; stop clears the items and cancels the tick.
 */
package com.velrilix.xunban.view.redpacket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.velrilix.xunban.R;

import java.util.ArrayList;
import java.util.Random;

public class RedPacketView extends View {
    /**
     * 红包元素列表
     */
    private ArrayList<RedPacketItem> items = new ArrayList<>();
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 帧循环动画
     */
    private ValueAnimator animator;
    /**
     * 上次执行时间（ms）
     */
    private long lastFrameTime;
    /**
     * 剩余弹出红包数
     */
    private int remainingCount = 30;
    /**
     * 随机函数
     */
    private Random random = new Random();
    /**
     * 红包领取总数
     */
    private int bagCount;
    /**
     * 降落基础速度
     */
    private int topOffset;
    /**
     * 红包位图的最大比例，基于原图大小
     */
    private float maxRatio;
    /**
     * 红包位图的最小比例，基于原图大小
     */
    private float minRatio;
    /**
     * 用户是否点击过红包
     */
    public boolean clickedRedPacket = false;
    /**
     * 红包项点击回调
     */
    private OnRedPacketClickListener clickListener;

    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styleable indexes 0 to 3 are read into bagCount, maxRatio, minRatio and topOffset with
     * defaults 20, 1.1, 0.5 and 20; setRedPacketCount later recomputes topOffset.
     */
    public RedPacketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RedPacketView);
        bagCount = array.getInt(0, 20);
        topOffset = array.getInt(3, 20);
        minRatio = array.getFloat(2, 0.5f);
        maxRatio = array.getFloat(1, 1.1f);
        array.recycle();
        // 初始化画笔
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        // The animated 0 to 1 value is never read; the update listener only uses the calls as
        // frame ticks.
        animator = ValueAnimator.ofFloat(0, 1);
        initAnimator();
    }

    /**
     * 初始化循环动画：动画执行中，会不停的绘制
     */
    private void initAnimator() {
        // 添加更新监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 相邻两刷新位置的间隔
                long currentTimeMillis = System.currentTimeMillis();
                // Elapsed seconds since the previous tick. Anything over 20 ms is replaced by a
                // random 7 to 26 ms, so after a stall an 800 px/s packet moves at most about 21 px
                // instead of, for 100 ms, 80 px.
                long interval = currentTimeMillis - lastFrameTime;
                float duration = interval / 1000f;
                // 当刷新卡顿时，间隔时间较长，会导致降落跳过了点击事件，需要对此进行加速
                if (duration > 0.02) {
                    // 7~26ms随机
                    duration = (7 + random.nextInt(20)) / 1000f;
                }
                lastFrameTime = currentTimeMillis;
                // 红包更新位置
                for (int i = 0; i < items.size(); i++) {
                    RedPacketItem item = items.get(i);
                    item.y += (item.speed * duration);
                    if (item.y > getHeight()) {
                        // The post-decrement passes the count before it drops. Once it is
                        // negative, a parked item keeps y below the view, so it is reset again on
                        // every later tick and the count keeps falling.
                        item.reset(remainingCount--);
                    }
                }
                // Redraws after every tick so onDraw paints the new positions.
                invalidate();
            }
        });
        // 设置动画为无限重复
        animator.setRepeatCount(-1);
        // 设置动画插值器
        animator.setInterpolator(new LinearInterpolator());
        // 设置动画执行时间
        animator.setDuration(2000);
    }

    /**
     * 重置
     */
    public void restart() {
        setVisibility(View.GONE);
        clearItems();
        setVisibility(View.VISIBLE);
        setRedPacketCount(bagCount);
        // Resetting lastFrameTime keeps the idle time before a restart out of the first tick's
        // interval.
        lastFrameTime = System.currentTimeMillis();
        animator.start();
    }

    /**
     * 重置
     */
    public void restartWithCount(int count) {
        // Sets bagCount to count only for this build; setRedPacketCount then overwrites it.
        bagCount = count;
        setVisibility(View.GONE);
        clearItems();
        setVisibility(View.VISIBLE);
        setRedPacketCount(bagCount);
        lastFrameTime = System.currentTimeMillis();
        animator.start();
    }

    /**
     * 停止显示并清空
     */
    public void stop() {
        // Items are cleared before the tick is cancelled, and the final invalidate draws an empty
        // view.
        clearItems();
        animator.cancel();
        invalidate();
    }

    /**
     * 用户是否点击过红包
     *
     * @return true:点击了；false:忽略了
     */
    public boolean getClickRedPacket() {
        return clickedRedPacket;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            RedPacketItem dot = items.get(i);
            // 绘制位图，matrix的使用使得从居中旋转
            Matrix matrix = new Matrix();
            // The bitmap's center is moved to the origin, rotated by the tilt, then moved to x
            // plus half the width and y plus half the height, so x and y stay the unrotated
            // top-left and the tilt pivots on the center.
            matrix.setTranslate(-dot.width / 2, -dot.height / 2);
            matrix.postRotate(dot.rotation);
            matrix.postTranslate(dot.x + dot.width / 2,
                    dot.y + dot.height / 2);
            canvas.drawBitmap(dot.bitmap, matrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only a press is handled, yet true is returned for every event, so this view keeps
        // getting the rest of each gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            RedPacketItem itemDot = findItemAt(x, y);
            // 如果点击的是红包，保存当前的状态
            if (itemDot != null) {
                itemDot.clicked = itemDot.isClicked();
                float posy = itemDot.y;
                // A hit item is reported with its current y and then moved to minus twice its
                // width, off the left edge, where it keeps falling until reset moves it again.
                if (itemDot.clicked) {
                    // 记录状态
                    clickedRedPacket = true;
                    // 回调点击事件
                    if (null != clickListener) {
                        clickListener.onClick(itemDot, posy);
                    }
                    // 移出场外，即点击过
                    itemDot.x = -itemDot.width * 2;
                }
            }
        }
        return true;
    }

    /**
     * 查找某点的红包项
     *
     * @param x 横坐标
     * @param y 纵坐标
     * @return RedPacketItem或null
     */
    private RedPacketItem findItemAt(float x, float y) {
        RedPacketItem item = null;
        // 遍历的时候逆序，先点上面的，避免冲突
        for (int i = items.size() - 1; i >= 0; i--) {
            // Searching from the end picks the item drawn last, which onDraw paints on top.
            if (items.get(i).hitTest(x, y)) {
                item = items.get(i);
                break;
            }
        }
        return item;
    }

    /**
     * 释放持有的资源
     */
    private void clearItems() {
        // Frees every item's bitmap before the list is emptied, so no cleared item is drawn again.
        for (RedPacketItem item : items) {
            item.recycle();
        }
        items.clear();
    }

    /**
     * 设置降落速度
     *
     * @param speed 速度
     */
    public void setSpeed(int speed) {
        // setRedPacketCount recomputes topOffset, so this value is replaced at the next restart.
        this.topOffset = speed;
    }

    /**
     * 红包点击事件回调
     *
     * @param listener 回调
     */
    public void setOnRedPacketClickListener(OnRedPacketClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 设置最大红包数
     *
     * @param count 数量
     */
    public void setMaxCount(int count) {
        // E.g. count 50 with bagCount 20 gives 28, so resets receiving 28 down to 0, 29 in all,
        // send packets back to the top and later ones park them.
        remainingCount = count - bagCount - 2;
    }

    /**
     * 设置红包数量
     *
     * @param count 数量
     */
    public void setRedPacketCount(int count) {
        Resources res = getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // The base speed is 40 percent of the screen height per second: a 2000 px screen gives 800
        // px/s. bagCount then becomes remainingCount / 5 - 2 for the next restart; remainingCount
        // 28 gives 3.
        topOffset = metrics.heightPixels * 10 / 25;
        // 根据剩余弹出数更新红包领取总数
        bagCount = remainingCount / 5 - 2;
        // 创建两种类型的红包
        Bitmap bitmap1 = BitmapFactory.decodeResource(res, 2131231315);
        // Two large packets get type -1, and each normal packet gets its loop index as type.
        for (int i = 0; i < 2; i++) {
            RedPacketItem item = new RedPacketItem(getContext(), bitmap1, topOffset, maxRatio, minRatio, -1);
            items.add(item);
        }
        Bitmap bitmap2 = BitmapFactory.decodeResource(res, 2131231314);
        for (int i = 0; i < count; i++) {
            RedPacketItem item = new RedPacketItem(getContext(), bitmap2, topOffset, maxRatio, minRatio, i);
            items.add(item);
        }
        // The decoded source bitmaps are recycled only after every item has been built from them.
        bitmap1.recycle();
        bitmap2.recycle();
    }

    /**
     * 红包点击事件回调
     */
    public interface OnRedPacketClickListener {
        /**
         * 点击回调
         *
         * @param item 点击的元素
         * @param y    元素现在的Y坐标
         */
        void onClick(RedPacketItem item, float y);
    }

}
