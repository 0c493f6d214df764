/*
 * Draws a row of circular or drawable-based page markers for a ViewPager and highlights the
 * current page. Measurement calls updateBounds to fix one unit rectangle, and onMeasure and onDraw
 * lay out every slot from that rectangle and unitPadding. Without a transformer, the selected unit
 * is drawn in its slot as part of the loop. With a transformer, every slot is drawn unselected and
 * drawSelected paints one extra selected unit on top, moved by the transformer using the live
 * scroll offset. PageChangeListener writes select and pageOffset from ViewPager callbacks, and
 * SavedState carries count and select across recreation.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrilix.xunban.R;

/**
 * 视图指示器，为ViewPager提供一个指示器视图，可自定义选中时的样式、未选中时的样式以及选中指示器的动画。
 *
 * 样式支持两种，切换方式为传入{@link #setUnitDrawable(Drawable)}，
 * 在没有传入的时候为默认样式，绘制方式为绘制一个空心圆，选中圆点的样式为实心填充圆，
 * 可通过selectScale控制选中圆点的缩放效果。
 *
 * 1、调用{@link IndicatorView#setupWithViewPager(ViewPager)} 方法与viewPager绑定
 * 2、如需自定义动画渐变效果则调用{@link IndicatorTransformer}实现接口，然后传入即可
 * 3、如需自定义样式，调用{@link #setUnitDrawable(Drawable)}，样式文件参照StateListDrawable
 */
public class IndicatorView extends View {

    /**
     * select is not range-checked when set, so it may fall outside 0..count-1; drawSelected skips
     * drawing in that case, and the loop in onDraw then marks no slot.
     */
    private int count;
    private int select;

    /**
     * Kept equal to mTransformer != null by setIndicatorTransformer; it switches both drawing and
     * the page listener between per-slot selection and the animated overlay.
     */
    private boolean useTransformer = false;
    private IndicatorTransformer mTransformer;
    private float pageOffset;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Rect unitBounds;
    private int color;
    private float radius;
    private float unitHeight;
    private float unitWidth;
    private float unitPadding;
    private float selectScale;
    private float strokeWidth;

    //默认单元大小
    private final int defaultSize;

    /**
     * When non-null it replaces the circle drawing everywhere; only a StateListDrawable is
     * accepted, because the selected look is chosen through setState.
     */
    private StateListDrawable unitDrawable = null;
    private PageChangeListener pageListener;
    /**
     * A negative attribute id asks StateListDrawable for the absence of that state, so row 0
     * matches unselected items and row 1 matches selected ones.
     */
    private static final int[][] STATE_SETS = {
            {
                //未选中样式的id方式
                -android.R.attr.state_selected,
                -android.R.attr.state_pressed,
                -android.R.attr.state_checked,
                -android.R.attr.state_enabled,
            },
            {
                //选中样式id的方式
                android.R.attr.state_selected,
                android.R.attr.state_pressed,
                android.R.attr.state_checked,
                android.R.attr.state_enabled,
            }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //默认大小
        defaultSize = dpToPx(context, 10);

        //从attrs.xml中获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        // Indices into the IndicatorView styleable array. A dimension default of -1 marks width,
        // height or radius as unset, which updateBounds reads as negative.
        count = ta.getInt(1, 3);
        color = ta.getColor(0, Color.RED);
        radius = ta.getDimension(4, -1);
        unitWidth = ta.getDimension(8, -1);
        unitHeight = ta.getDimension(7, -1);
        unitPadding = ta.getDimension(3, dpToPx(context, 5));
        Drawable d = ta.getDrawable(2);
        selectScale = ta.getFloat(6, 1f);
        select = ta.getInt(5, 0);
        ta.recycle();

        // Any other drawable type from the attribute is dropped and the circle style is used.
        if(d instanceof StateListDrawable){
            unitDrawable = (StateListDrawable) d;
        }

        //进行一次设置select选中的方法
        setSelect(select);

        //设置颜色
        paint.setColor(color);

        //渲染器是否抗锯齿
        paint.setAntiAlias(true);

        //绘制模式，使用空心绘制
        paint.setStyle(Paint.Style.STROKE);

    }

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The stroke is centred on the circle outline, so subtracting strokeWidth keeps it inside the
     * bounds: a 30px unit with stroke 1 gives radius (30 - 1) / 2 = 14.5. Paint style is set on
     * every call because the one paint is shared by both cases.
     */
    private void drawUnit(Canvas canvas, boolean draw){
        //半径，扣除描边宽度
        float v = (Math.min(unitBounds.width(), unitBounds.height()) - strokeWidth) / 2f;
        if(draw){
            //使用实心模式
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            //实心，即选中的样式
            canvas.drawCircle(unitBounds.centerX(), unitBounds.centerY(), v * selectScale,  paint);
        }else{
            //使用空心模式
            paint.setStyle(Paint.Style.STROKE);
            //空心未选中样式
            canvas.drawCircle(unitBounds.centerX(), unitBounds.centerY(), v, paint);
        }
    }

    /**
     * Called last in onDraw, so the selected unit sits on top of the unselected slot beneath it.
     */
    private void drawSelected(Canvas canvas){
        //动画选中效果，只有需要绘制动画时才进行绘制
        if(!useTransformer) return;

        //小于0或者大于最大值就不用绘制了
        if(select < 0 || select >= count) return;

        //选中样式使用实心进行绘制
        canvas.save();

        //设置其位置，用于绘制选中效果
        float left = unitPadding + select * (unitPadding * 2 + unitBounds.width());
        // The same 10px vertical inset as the loop in onDraw; onMeasure reserves 20px of height to
        // cover it.
        canvas.translate(left , 10);
        if(mTransformer != null){
            mTransformer.transform(this, canvas, select, pageOffset);

        }
        if(unitDrawable != null){
            drawDrawable(canvas, true);
        }else{
            drawUnit(canvas, true);
        }
        canvas.restore();
    }

    /**
     * The scale is applied about the unit centre and is undone by the caller's canvas.restore, so
     * later slots are not affected.
     */
    private void drawDrawable(Canvas canvas, boolean select){
        int[] state;
        //是否选中状态
        if(select){
            state = STATE_SETS[1];
            //需要加大缩放效果
            canvas.scale(selectScale, selectScale, unitBounds.centerX(), unitBounds.centerY());
        }else{
            state = STATE_SETS[0];
        }
        unitDrawable.setState(state);
        unitDrawable.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Padding is applied once here, so each slot position is measured from the content origin.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());

        for (int i = 0; i < count; i++) {
            canvas.save();

            //设置其位置，选中如果开启了动画效果则最后一次进行绘制，否则直接进行绘制
            float left = unitPadding + i * (unitPadding * 2 + unitBounds.width());
            // Slot i begins at unitPadding + i * (2 * unitPadding + width); with padding 15 and
            // width 30, slot 2 starts at 135 and ends at 165.
            canvas.translate(left , 10);

            if(unitDrawable != null){
                // With a transformer active, every slot is drawn unselected and the highlight is
                // left to drawSelected.
                drawDrawable(canvas, useTransformer ? false : select == i);
            }else{
                drawUnit(canvas, useTransformer ? false : select == i);
            }
            canvas.restore();
        }
        drawSelected(canvas);

        canvas.restore();
    }

    private void updateBounds(){

        // A negative size means unset. The fallback order is: copy the other side, then twice the
        // radius, then the drawable's intrinsic size, then defaultSize. With width 20 and height
        // unset, both sides become 20.
        int h = (int) unitHeight;
        int w = (int) unitWidth;
        //只设置了宽或高时，另一边与之相同
        if(h < 0) h = w;
        if(w < 0) w = h;
        //使用圆形的布局信息
        if(h < 0 && w < 0){
            w = (int) (radius * 2);
            h = (int) (radius * 2);
        }

        // An unset radius of -1 gives -2 here, which is still negative, so the intrinsic size and
        // then the default are tried.
        if(unitDrawable != null && h < 0 && w < 0){
            h = unitDrawable.getIntrinsicHeight();
            w = unitDrawable.getIntrinsicWidth();
        }
        if(h < 0 && w < 0){
            h = defaultSize;
            w = defaultSize;
        }

        unitBounds = new Rect(0, 0, w, h);
        if(unitDrawable != null){
            unitDrawable.setBounds(unitBounds);
        }
        // Integer division on the smaller side, so a 30px unit gets stroke 1 and anything under
        // 20px gets 0.
        strokeWidth = Math.min(unitBounds.width(), unitBounds.height()) / 20;
        paint.setStrokeWidth(strokeWidth);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateBounds();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Every slot takes width plus padding on both sides: three 30px units with padding 15 need
        // 180px plus view padding. EXACTLY specs keep the parent's size.
        int width = (int) ((unitBounds.width() + unitPadding * 2) * count + getPaddingLeft() + getPaddingRight());
        int height = unitBounds.height() + 20 + getPaddingTop() + getPaddingBottom();

        if(widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED){
            widthSize = width;
        }

        if(heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED){
            heightSize = height;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState; failures of the parent restore are
        // swallowed so count and select are still applied.
        SavedState ss = (SavedState) state;

        try{
            super.onRestoreInstanceState(ss.getSuperState());
        }catch (Exception ignored){

        }
        // count goes first so the layout request uses the restored number of slots.
        setCount(ss.count);
        setSelect(ss.select);
    }

    @Override
    protected Parcelable onSaveInstanceState() {

        Parcelable parcelable = super.onSaveInstanceState();
        SavedState saved = new SavedState(parcelable);
        saved.count = count;
        saved.select = select;
        return saved;
    }

    public int getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public int getSelect() {
        return select;
    }

    public float getSelectScale() {
        return selectScale;
    }

    public Rect getUnitBounds() {
        return unitBounds;
    }

    public StateListDrawable getUnitDrawable() {
        return unitDrawable;
    }

    public float getUnitPadding() {
        return unitPadding;
    }

    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(color);
        invalidate();
    }

    /**
     * Negative counts are clamped to zero, which draws nothing and measures width as padding only.
     * requestLayout is needed because the measured width depends on count.
     */
    public void setCount(int count) {
        if(count < 0){
            this.count = 0;
        }else{
            this.count = count;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Passing null turns the animated overlay off and returns selection to the per-slot mode.
     */
    public void setIndicatorTransformer(IndicatorTransformer transformer){
        this.useTransformer = transformer != null;
        this.mTransformer = transformer;
    }

    public void setRadius(float radius) {
        if(radius < 0){
            return;
        }
        this.radius = radius;
        // A later measure replaces this with the value from updateBounds.
        this.strokeWidth = (radius / 10f);
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setSelect(int select) {
        this.select = select;
        invalidate();
    }

    public void setSelectScale(float selectScale) {
        this.selectScale = selectScale;
        invalidate();
    }

    public void setUnitDrawable(Drawable unitDrawable) {
        // Non-StateListDrawable values, null included, leave the current style unchanged.
        if(unitDrawable instanceof StateListDrawable){
            this.unitDrawable = (StateListDrawable) unitDrawable;
            // Before the first measure the bounds are set when unitBounds is made.
            if (this.unitBounds != null) {
                this.unitDrawable.setBounds(this.unitBounds);
            }
            invalidate();
        }
    }

    /**
     * A single instance per view, so setupWithViewPager can detach it before attaching again.
     */
    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // In transformer mode, position is the left-hand page of the scroll and offset runs
            // from 0 to 1 toward the next page, so the overlay follows the finger.
            if(useTransformer){
                select = position;
                pageOffset = positionOffset;
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Without a transformer, selection jumps only when the pager settles on a page.
            if(!useTransformer){
                select = position;
            }
        }

    }

    public void setupWithViewPager(ViewPager pager){
        if(this.pageListener == null){
            this.pageListener = new PageChangeListener();
        }
        // Removing first stops repeated calls on the same pager from registering the listener
        // twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
    }

    /**
     * 界面动画处理接口，此接口适用{@link IndicatorView#setIndicatorTransformer(IndicatorTransformer)}的参数时，
     * 自定义此接口用于做viewPager界面切换动画。
     *
     * 使用的关键的方法为{@link #transform(IndicatorView, Canvas, int, float)}
     */
    public interface IndicatorTransformer{

        /**
         * 在绘制选中样式之前会调用此方法，用于自定义绘制选中样式时，对基础样式进行处理，如“过渡效果”的动画处理
         *
         * @param view 当前view，可获取一些绘制的基础信息
         * @param canvas 画布，直接操作此属性进行效果处理，其会直接作用与{@link IndicatorView#onDraw(Canvas)}中的
         *               {@link IndicatorView#drawSelected(Canvas)}方法中使用
         * @param position 对应viewPager的{@link
         * androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)}的position参数
         * @param positionOffset 对应viewPager的{@link
         * androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)}的positionOffset
         *                       参数，0到1之间，代表滑动过程。
         */
        void transform(IndicatorView view, Canvas canvas, int position, float positionOffset);

    }

    /**
     * 偏移动画处理
     */
    public static class OffsetTransformer implements IndicatorTransformer{

        @Override
        public void transform(IndicatorView view, Canvas canvas, int select, float offset) {
            // One slot step is 2 * padding + width, e.g. 60px.
            float left = view.getUnitPadding() * 2 + view.getUnitBounds().width();
            int index = select + 1;
            if(index >= 0 && index < view.getCount()){
                left = left + left;
            }
            // When a next slot exists, the step is doubled and halved again, so the move is offset
            // * step (offset 0.5 gives 30px). For the last page it becomes offset * step / 2.
            left =  (offset *  0.5f) * left;
            canvas.translate(left, 0);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    /// Persistent state stuff
    ///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 用于状态保存
     */
    public static class SavedState extends BaseSavedState{

        /**
         * Read and written in the same order, count then select, by the Parcel constructor and
         * writeToParcel.
         */
        int count;
        int select;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Used only through CREATOR when a saved state is rebuilt from a Parcel.
         */
        private SavedState(Parcel in){
            super(in);
            count = in.readInt();
            select = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(count);
            dest.writeInt(select);
        }

        /**
         * The framework looks up this static CREATOR field to rebuild SavedState when it is
         * unparcelled.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
