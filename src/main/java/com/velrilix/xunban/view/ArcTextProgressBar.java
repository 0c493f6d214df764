/*
 * Custom view that draws a semicircular progress arc with a round label bubble at its tip.
 * initPaints sets up the paints, the square arcRect and the first label layout from the field
 * defaults, and the XML constructors then apply styled attributes through the public setters.
 * onDraw paints the full arc, then the progress arc over it. It then draws a filled circle with
 * the prefix, progress number and suffix centered on the progress end point. setCurrentProgress is
 * the one setter that maps progress to an arc angle, so min and max must be set before it.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.velrilix.xunban.R;

public class ArcTextProgressBar extends View {
    /**
     * 总弧形宽度
     */
    private int arcWidth = 600;
    /**
     * 弧形的宽度
     */
    private int strokeWidth = 40;
    /**
     * 信息圆点的直径
     */
    private int textBgCircleDiameter = 20;
    /**
     * 显示文字
     */
    private String textPrefix = "已完成";
    /**
     * 最小进度
     */
    private int minProgress = 0;
    /**
     * 设置当前进度
     */
    private int currentProgress = 0;
    /**
     * 最大进度
     */
    private int maxProgress = 100;
    /**
     * 后缀内容
     */
    private String textSuffix = "%";
    /**
     * 总弧形颜色
     */
    private int totalArcColor = Color.GRAY;
    /**
     * 进行中的颜色
     */
    private int currentArcColor = Color.CYAN;
    /**
     * 文字背景颜色
     */
    private int circleTextBgColor = Color.CYAN;
    /**
     * 文字颜色
     */
    private int circleTextColor = Color.WHITE;
    /**
     * 文字size
     */
    private int circleTextSize = dpToPx(8);
    /**
     * 弧形start位置
     */
    private int startAngle = 180;
    /**
     * 当前已经进行的弧形角度
     */
    private int currentArcAngle = 90;
    /**
     * 弧形的总角度
     */
    private int maxArcAngle = 180;
    /**
     * 弧形的结束节点
     */
    private Point arcEndPoint = null;
    /**
     * 弧形占据的区域
     */
    private RectF arcRect = null;
    /**
     * 总弧形画笔
     */
    private Paint totalArcPaint = null;
    /**
     * 当前弧形画笔
     */
    private Paint currentArcPaint = null;
    /**
     * 文字背景圆形画笔
     */
    private Paint circlePaint = null;
    /**
     * 文字的排列
     */
    private StaticLayout textLayout = null;
    /**
     * 文字画笔
     */
    private TextPaint textPaint = null;

    public ArcTextProgressBar(Context context) {
        // Only this constructor skips attributes, so it keeps the field defaults, including
        // progress 0.
        super(context, null);

        initPaints();
    }

    public ArcTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        initPaints();
        initAttributes(context, attrs);

    }

    public ArcTextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
        initAttributes(context, attrs);
    }

    /**
     * 获取弧形的终点
     */
    private Point calculateArcEndPoint() {
        // The rect is square, so half its width serves as the radius for both axes.
        float rx = arcRect.width() / 2;
        Point pt = new Point();
        // x = cx - r*cos(a) and y = cy - r*sin(a), with degrees turned into radians using 3.14. a
        // = 0 gives the left end, 90 the top and 180 about the right end, matching a clockwise
        // sweep from 180 degrees. For progress 25 of 100, a = 45 and the tip sits about 0.707r
        // left of and above the center.
        pt.x = (int) (arcRect.width() / 2 + arcRect.left - rx * Math.cos(currentArcAngle * 3.14 / 180));
        pt.y = (int) (arcRect.height() / 2 + arcRect.top - rx * Math.sin((double) currentArcAngle * 3.14 / 180));

        return pt;
    }

    /**
     * dp根据手机的分辨率转成px(像素)
     */
    private int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero, e.g. 8 dp at density 2.75 is 22.0 + 0.5, truncated to 22.
        return (int) (dpValue * scale + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 获取自定义的属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ArcTextProgressBar);

        // These sizes are read as plain integers and used directly as pixels, so a value of 40
        // draws a 40 px stroke.
        strokeWidth = attributes.getInteger(R.styleable.ArcTextProgressBar_strokeWidth, 40);
        textBgCircleDiameter = attributes.getInteger(R.styleable.ArcTextProgressBar_circleDiameter, 20);
        textPrefix = attributes.getString(R.styleable.ArcTextProgressBar_textStringPrefix);
        textSuffix = attributes.getString(R.styleable.ArcTextProgressBar_textStringSuffix);

        minProgress = attributes.getInteger(R.styleable.ArcTextProgressBar_minProgress, 0);
        maxProgress = attributes.getInteger(R.styleable.ArcTextProgressBar_maxProgress, 100);
        // Without this attribute the XML-inflated bar starts at 25, not at the field default of 0.
        currentProgress = attributes.getInteger(R.styleable.ArcTextProgressBar_currentProgress, 25);

        totalArcColor = attributes.getColor(R.styleable.ArcTextProgressBar_totalArcColor, Color.GRAY);
        currentArcColor = attributes.getColor(R.styleable.ArcTextProgressBar_currentArcColor, Color.CYAN);

        circleTextBgColor = attributes.getColor(R.styleable.ArcTextProgressBar_circleTextBgColor, Color.CYAN);
        circleTextColor = attributes.getColor(R.styleable.ArcTextProgressBar_circleTextColor, Color.WHITE);
        // Text size from XML is taken as pixels, while setCircleTextSize takes dp.
        circleTextSize = attributes.getInteger(R.styleable.ArcTextProgressBar_circleTextSize, dpToPx(8));
        textPaint.setTextSize(circleTextSize);

        // getString returns null for an absent attribute, so the defaults are restored before the
        // label is built.
        if (textPrefix == null) {
            textPrefix = "已完成";
        }
        if (textSuffix == null) {
            textSuffix = "%";
        }

        setStokeWidth(strokeWidth);
        setTextBgCircleDiameter(textBgCircleDiameter);
        setTextStringPrefix(textPrefix);
        setTextStringSuffix(textSuffix);
        // Min and max are stored before setCurrentProgress, which clamps against them.
        setMinProgress(minProgress);
        setMaxProgress(maxProgress);
        setCurrentProgress(currentProgress);
        setTotalArcColor(totalArcColor);
        setCurrentArcColor(currentArcColor);
        setCircleTextBgColor(circleTextBgColor);
        setCircleTextColor(circleTextColor);

        attributes.recycle();
    }

    /**
     * 初始化Paint，矩形和文本排列
     */
    private void initPaints() {
        // The arc diameter is three quarters of the screen width less horizontal padding, e.g. a
        // 1080 px screen with no padding gives 810.
        arcWidth = getScreenWidth() * 3 / 4 - getPaddingLeft() - getPaddingRight();

        textPaint = new TextPaint();
        textPaint.setColor(circleTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(circleTextSize);

        float textWidth = textPaint.measureText(textPrefix);

        // The wrap width is the width of the prefix alone, so the full label with number and
        // suffix can wrap onto extra lines, and getWidth later reports this prefix width.
        textLayout = new StaticLayout(textPrefix + currentProgress + textSuffix, textPaint, (int) textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, true);
        textWidth = textLayout.getWidth();

        // Uses 100 rather than maxProgress; with the default progress 0 the angle starts at 0.
        currentArcAngle = (int) ((double) currentProgress / 100 * maxArcAngle);
        arcRect = new RectF();
        // The arc is inset by half the larger of the bubble diameter and label width, plus 10 px,
        // which leaves room for the bubble at the left end and at the top.
        arcRect.left = Math.max(textBgCircleDiameter, textLayout.getWidth()) / 2 + 10;
        arcRect.top = Math.max(textBgCircleDiameter, textLayout.getWidth()) / 2 + 10;
        arcRect.right = Math.max(textBgCircleDiameter, textLayout.getWidth()) / 2 + 10 + arcWidth;
        arcRect.bottom = Math.max(textBgCircleDiameter, textLayout.getWidth()) / 2 + 10 + arcWidth;//宽高都是 arcWidth，画出的180度弧形是一个半圆

        totalArcPaint = new Paint();
        totalArcPaint.setAntiAlias(true);
        totalArcPaint.setStyle(Paint.Style.STROKE);
        totalArcPaint.setStrokeWidth(strokeWidth);
        totalArcPaint.setColor(totalArcColor);
        totalArcPaint.setStrokeCap(Paint.Cap.ROUND);

        currentArcPaint = new Paint();
        currentArcPaint.setAntiAlias(true);
        currentArcPaint.setStyle(Paint.Style.STROKE);
        currentArcPaint.setStrokeCap(Paint.Cap.ROUND);
        currentArcPaint.setStrokeWidth(strokeWidth);
        currentArcPaint.setColor(currentArcColor);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleTextBgColor);
    }

    /**
     * 获取屏幕的宽度
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    /**
     * 重新生成文字的排列
     */
    private void rebuildTextLayout() {
        float textWidth = textPaint.measureText(textPrefix);
        textLayout = new StaticLayout(textPrefix + currentProgress + textSuffix, textPaint, (int) textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0F, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both arcs start at 180 degrees (left) and sweep clockwise over the top; the progress arc
        // is drawn second, so it lies over the total arc.
        canvas.drawArc(arcRect, startAngle, maxArcAngle, false, totalArcPaint);// 画出总弧度
        canvas.drawArc(arcRect, startAngle, currentArcAngle, false, currentArcPaint);// 画出当前的弧度

        arcEndPoint = calculateArcEndPoint();// 计算出弧形的末端坐标

        // At 0 or maxProgress the label circle is raised by half the text width so it sits above
        // the arc end point.
        if (currentProgress == 0 || currentProgress == maxProgress) {// 表示没有开始 或者 完成
            // At 0 or max, the bubble center moves up by half the label width and the text is
            // placed with its bottom on the end point. The bubble radius is (max(stroke, diameter)
            // + label width) / 2, e.g. (40 + 60) / 2 = 50.
            canvas.drawCircle(arcEndPoint.x, arcEndPoint.y - textLayout.getWidth() / 2, (Math.max(strokeWidth, textBgCircleDiameter) + textLayout.getWidth()) / 2, circlePaint);
            canvas.translate(arcEndPoint.x - textLayout.getWidth() / 2, arcEndPoint.y - textLayout.getHeight());
        } else {
            canvas.drawCircle(arcEndPoint.x, arcEndPoint.y, (Math.max(strokeWidth, textBgCircleDiameter) + textLayout.getWidth()) / 2, circlePaint);
            // Between the two ends, the label is centered on the end point both ways.
            canvas.translate(arcEndPoint.x - textLayout.getWidth() / 2, arcEndPoint.y - textLayout.getHeight() / 2);
        }
        textLayout.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: width is max(diameter, label width) + 10 + arcWidth, and
        // height is that max + 10 + arcWidth/2, e.g. 60 + 10 + 810 = 880 by 60 + 10 + 405 = 475.
        setMeasuredDimension(Math.max(textBgCircleDiameter, textLayout.getWidth()) + 10 + arcWidth, Math.max(textBgCircleDiameter, textLayout.getWidth()) + 10 + arcWidth / 2);

    }

    /**
     * 设置文字背景颜色
     */
    public void setCircleTextBgColor(int color) {
        circleTextBgColor = color;
        circlePaint.setColor(circleTextBgColor);

        invalidate();
    }

    /**
     * 设置文字的颜色
     */
    public void setCircleTextColor(int color) {
        circleTextColor = color;
        textPaint.setColor(circleTextColor);

        invalidate();
    }

    /**
     * 设置文字的大小 ,单位是dp
     */
    public void setCircleTextSize(int dpSize) {
        circleTextSize = dpToPx(dpSize);
        textPaint.setTextSize(circleTextSize);
        // A new size changes the label's measurements, so the layout is rebuilt.
        rebuildTextLayout();

        invalidate();
    }

    /**
     * 设置当前弧形颜色
     */
    public void setCurrentArcColor(int color) {
        currentArcColor = color;
        currentArcPaint.setColor(currentArcColor);

        invalidate();
    }

    /**
     * 设置当前进度
     */
    public void setCurrentProgress(int progress) {
        // 小于最小进度时保持上一个值，大于最大进度时取最大进度
        if (progress < minProgress) {
            progress = currentProgress;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        // The angle is progress/max of 180 degrees, truncated to int; e.g. 50 of 100 gives 90 and
        // 30 of 120 gives 45.
        currentProgress = progress;
        // The label layout is rebuilt here as well.
        currentArcAngle = (int) (((double) currentProgress / maxProgress) * maxArcAngle);

        float textWidth = textPaint.measureText(textPrefix);
        textLayout = new StaticLayout(textPrefix + currentProgress + textSuffix, textPaint, (int) textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0F, true);

        invalidate();
    }

    /**
     * 设置最大显示进度
     */
    public void setMaxProgress(int maxProgress) {
        // Only stores the bound; the angle and label change at the next setCurrentProgress.
        this.maxProgress = maxProgress;
    }

    /**
     * 设置最小显示进度
     */
    public void setMinProgress(int minProgress) {
        // Only stores the bound checked by setCurrentProgress.
        this.minProgress = minProgress;
    }

    /**
     * 设置弧形的宽度
     */
    public void setStokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Both arcs share one stroke width.
        totalArcPaint.setStrokeWidth(strokeWidth);
        currentArcPaint.setStrokeWidth(this.strokeWidth);

        invalidate();
    }

    /**
     * 设置文字圆的直径
     */
    public void setTextBgCircleDiameter(int textBgCircleDiameter) {
        // Used by the bubble radius in onDraw and by onMeasure.
        this.textBgCircleDiameter = textBgCircleDiameter;

        invalidate();
    }

    /**
     * 设置文本前缀字符串
     */
    public void setTextStringPrefix(String textPrefix) {
        // A new prefix also changes the label's wrap width, which is the prefix's measured width.
        this.textPrefix = textPrefix;
        rebuildTextLayout();

        invalidate();
    }

    /**
     * 设置文本后缀字符串
     */
    public void setTextStringSuffix(String textSuffix) {
        this.textSuffix = textSuffix;
        rebuildTextLayout();

        invalidate();
    }

    /**
     * 设置总弧线颜色
     */
    public void setTotalArcColor(int color) {
        totalArcColor = color;
        totalArcPaint.setColor(totalArcColor);

        invalidate();
    }
}
