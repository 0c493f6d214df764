/*
 * Implements a floating frame that the user can drag inside its parent and that, when released
 * after a real drag, bounces horizontally to the parent's right edge. All touch handling runs in
 * dispatchTouchEvent. ACTION_DOWN records the start point and caches the parent's size and window
 * top. ACTION_MOVE shifts the view by the finger delta, clamped to the parent. ACTION_UP either
 * starts the snap animation or reports a click. The parent values cached at ACTION_DOWN are shared
 * state that the later events of the same gesture rely on, and two styled attributes read at
 * construction turn dragging and snapping on or off.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.velrilix.xunban.R;

/**
 * A draggable view that bounces to the right edge of its parent when released.
 * 可拖拽的悬浮视图，松手后吸附到父布局右边缘。
 */
public class DragView extends FrameLayout {

    /**
     * Held here instead of being passed to the superclass, because setOnClickListener is
     * overridden; dispatchTouchEvent calls it directly.
     */
    private View.OnClickListener clickListener;

    /**
     * Last raw touch position; each move computes its delta from it and then replaces it, so
     * deltas are per event, not cumulative.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * Raw position at ACTION_DOWN, fixed for the whole gesture, used to measure total travel
     * against the 2-pixel move threshold.
     */
    private float downX;
    private float downY;
    // 是否可以拖动
    private boolean draggable;
    // 是否可以吸边
    private boolean snapToEdge;
    // 是否移动
    private boolean hasMoved = false;
    // 父布局宽度
    private int parentWidth = 0;
    // 父布局高度
    private int parentHeight = 0;
    // 父布局Top
    private int parentTop = 0;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable, so onTouchEvent accepts ACTION_DOWN and the rest of the gesture keeps
        // arriving even when no child consumes it.
        setClickable(true);
        initAttributes(context, attrs);
        inflateLayout();
    }

    // 初始化属性
    private void initAttributes(Context context, AttributeSet attrs) {
        // Both flags default to true when the attribute is absent or attrs is null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragView);
        snapToEdge = a.getBoolean(0, true);
        draggable = a.getBoolean(1, true);
        a.recycle();
    }

    // 加载布局
    private void inflateLayout() {
        inflate(getContext(), R.layout.dawson_drag_view, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With dragging off, events pass straight through and the stored click listener is
        // invoked on release.
        if (!draggable) {
            // Fires on every ACTION_UP here, with no check of how far the finger travelled.
            if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
                clickListener.onClick(this);
            }
            // 控件不可拖动, 继续分发事件
            return super.dispatchTouchEvent(event);
        }
        // 获取触摸点相对于屏幕的X、Y坐标
        float eventX = event.getRawX();
        // Raw screen coordinates stay stable while the view itself moves under the finger, which
        // view-local coordinates would not.
        float eventY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset per gesture so that a previous drag does not make this gesture count as
                // moved.
                hasMoved = false;
                // 记录初始点击位置
                touchStartX = eventX;
                touchStartY = eventY;
                downX = eventX;
                downY = eventY;
                // 获取父布局高度和和距顶部距离
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    // 获取父布局距顶部距离
                    int[] location = new int[2];
                    // Cached once per gesture for the bounds test and the clamping in ACTION_MOVE
                    // and the snap target in ACTION_UP.
                    parent.getLocationInWindow(location);
                    parentHeight = parent.getMeasuredHeight();// 父布局的高度
                    parentWidth = parent.getMeasuredWidth();// 父布局的宽度
                    parentTop = location[1];
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 范围检查：触摸点超出父布局时不移动
                if (eventX < 0 || eventX > parentWidth || eventY < parentTop || eventY > parentTop + parentHeight) {
                    break;
                }
                // 计算偏移量
                float deltaX = eventX - touchStartX;
                float deltaY = eventY - touchStartY;
                // 移动距离判定：在一次点击事件中移动距离太小视作无移动
                if (!hasMoved) {
                    // Once hasMoved is true it stays true for the rest of the gesture. Until then,
                    // distance from the down point decides: a total travel of (1, 1) gives about
                    // 1.41, below 2.0, so it is still a tap, while (3, 4) gives 5.0 and counts as
                    // a drag.
                    float totalX = eventX - downX;
                    float totalY = eventY - downY;
                    double dis = Math.sqrt(totalX * totalX + totalY * totalY);
                    if (dis < 2.0) {
                        hasMoved = false;
                    } else {
                        hasMoved = true;
                    }
                }
                // 计算新位置
                float newX = getX() + deltaX;
                // The view follows the finger even below the threshold; the threshold only decides
                // tap versus drag and whether events are consumed.
                float newY = getY() + deltaY;
                // 边界限制
                float maxX = parentWidth - getWidth();
                // With parent width 1080 and view width 200, maxX is 880, so a computed newX of
                // 950 is clamped to 880 and -15 to 0.
                float maxY = parentHeight - getHeight();
                newX = newX < 0 ? 0 : (newX > maxX ? maxX : newX);// 控制X坐标范围在[0, maxX]
                newY = newY < 0 ? 0 : (newY > maxY ? maxY : newY);// 控制Y坐标范围在[0, maxY]
                // 设置新位置
                setX(newX);
                setY(newY);
                // 更新触摸点
                touchStartX = eventX;
                touchStartY = eventY;
                break;
            case MotionEvent.ACTION_UP:
                // The click listener fires on a tap whether or not snapping is enabled; the snap
                // runs only after a move with snapToEdge true.
                if (hasMoved) {
                    // Animates only x, to parentWidth minus the view width, so the view ends flush
                    // with the right edge at its current y, with a 400 ms bounce.
                    if (snapToEdge) {
                        // 如果發生移動，執行吸附動畫
                        animate().setInterpolator(new BounceInterpolator()).setDuration(400).x(parentWidth - getWidth()).start();
                    }
                } else {
                    {
                        // 無移動視為點擊事件：如果没有发生移动，说明是一次点击事件
                        if (clickListener != null) {
                            clickListener.onClick(this);
                        }
                    }
                }
                break;
        }
        // After a move, every later event of the gesture is consumed here without reaching
        // children, so a child cannot treat a drag as its own click.
        if (hasMoved) {
            // 如果已经产生移动，消费事件
            return true;
        } else {
            // 移动位置太小判定为用户手指抖了一下，视作无移动
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // Nothing is handed to View's own listener; clicks are reported only from
        // dispatchTouchEvent.
        this.clickListener = clickListener;
    }
}
