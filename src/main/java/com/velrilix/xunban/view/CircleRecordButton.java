/*
 * A circular hold-to-record button: a white base circle under a gradient circle, labelled 录制 when
 * idle, where a press held for 500 ms becomes a recording. The long-press message tells the
 * listener the press began and animates the circles apart. If the finger is still down when that
 * ends, a progress arc sweeps over the configured maximum and the elapsed milliseconds are
 * reported on every frame. Releasing shrinks the circles and reports too short or finished by
 * comparing play time with minDuration, while a full sweep only resets the view. Callers can clear
 * state with reset() and change limits with setDurations(). The pressed and progressDone flags,
 * shared by touch handling and animator callbacks, decide which report is made.
 */
package com.velrilix.xunban.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velrilix.xunban.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class CircleRecordButton extends View {

    public RecordListener recordListener;

    public RecordClickListener clickListener;

    private Paint fillPaint;
    private LinearGradient gradient;
    private Paint gradientPaint;
    private Paint arcPaint;
    private Paint textPaint;
    /**
     * True from ACTION_DOWN until release, touch cancel, timeout or reset(). Animator callbacks
     * read it to decide whether to start the arc or run the timeout path, so it is cleared before
     * cancels or shrinks that must not restart recording.
     */
    private boolean pressed;
    private long pressTime;
    private long releaseTime;
    private float sweepAngle;
    /**
     * Set by the timeout, by reset() and by a cancelled recording. While set, a release is
     * reported as a cancel. A press does not clear it; only the start of the arc does.
     */
    private boolean progressDone;
    private boolean clickEnabled = true;


    /**
     * A press shorter than 500 ms is a tap, and a longer one becomes a recording.
     */
    private long longPressDelay = 500;                //长按触发时长(单位：毫秒)
    private int progressDuration = 15;              //最大时长(单位：秒)
    private int minDuration = 10;                   //最短录制时长(单位：秒)
    private float strokeWidth = 18;

    private float outerRadius;                      // 渐变圆的半径
    private float innerRadius;                      // 白色底圆的半径
    private float shrunkRadius;                     // 渐变圆的初始半径
    private float baseRadius;                       // 白色底圆的初始半径
    private int arcColor;
    private int width, height;	// 宽高

    private boolean showArc;
    private ValueAnimator progressAnimator;

    public CircleRecordButton(Context context) {
        super(context);
        initView(context, null);
    }

    public CircleRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CircleRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // Attributes are read by position in the CircleRecordButton styleable array, falling back
        // to a 10 s minimum, a 15 s maximum, a 12 px stroke and the default arc colour.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleRecordButton);
        minDuration = a.getInt(1, 10);
        progressDuration = a.getInt(0, 15);
        strokeWidth = a.getDimension(3, 12);
        arcColor = a.getColor(2, Color.parseColor("#B36FFD"));
        a.recycle();

        // 内部填充按钮
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#ffffff"));
        // 渐变色画笔
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 进度画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(arcColor);
        // 内部文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(SmartUtil.dp2px(14));
        // 进度条动画值
        progressAnimator = ValueAnimator.ofFloat(0f, 360f);
        // Seconds become milliseconds, so 15 gives 15000 ms; setDurations() replaces this value.
        progressAnimator.setDuration(progressDuration * 1000);
    }

    /**
     * The bounds are inset by half the stroke width so the stroke stays inside innerRadius. The
     * arc starts at the top (-90 degrees) and sweeps clockwise.
     */
    private void drawProgressArc(Canvas canvas) {
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        RectF arcRectF = new RectF(
                width / 2 - (innerRadius - strokeWidth / 2),
                height / 2 - (innerRadius - strokeWidth / 2),
                width / 2 + (innerRadius - strokeWidth / 2),
                height / 2 + (innerRadius - strokeWidth / 2)
        );
        canvas.drawArc(arcRectF, -90, sweepAngle, false, arcPaint);
    }

    /**
     * Runs two 150 ms animators together, one for innerRadius and one for outerRadius. Only the
     * outer one carries the listener that may start the progress arc.
     */
    private void startRadiusAnimation(float startInnerRadius, float endInnerRadius, final float startOuterRadius, final float endOuterRadius) {
        Log.d("gyTest",  startOuterRadius + " -- startAnimation --  " + endOuterRadius);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startInnerRadius, endInnerRadius);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                innerRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(startOuterRadius, endOuterRadius);
        valueAnimator2.setDuration(150);
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                outerRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        valueAnimator.start();
        valueAnimator2.start();
        valueAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                showArc = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d("gyTest",  pressed + "  *** onAnimationEnd ***  ");
                // Only a press still held when the grow animation ends starts the arc; shrinks run
                // after pressed is cleared and end here without effect.
                if (pressed) {
                    showArc = true;
                    progressDone = false;
                    startProgressAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Sweeps 0 to 360 degrees over the configured maximum, storing each value in sweepAngle for
     * onDraw.
     */
    private void startProgressAnimation() {
        // Listeners from the previous recording are removed so the callbacks run once per frame.
        progressAnimator.removeAllUpdateListeners();
        progressAnimator.removeAllListeners();
        progressAnimator.start();
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                // Each frame reports the play time in milliseconds, about 7500 halfway through the
                // default 15 s.
                if (recordListener != null) {
                    long playTime = progressAnimator.getCurrentPlayTime();
                    recordListener.onRecordProgress(playTime);
                }
                invalidate();
            }
        });

        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also delivers onAnimationEnd, so this branch runs only while the finger
                // is still down and a listener is set. A release clears pressed before cancelling
                // and so skips it.
                if (recordListener != null && pressed) {
                    progressAnimator.cancel();
                    pressed = false;
                    progressDone = true;
                    // The timeout sends no finish callback; it only restores the circles and hides
                    // the arc, and the later release is then reported as a cancel.
                    startRadiusAnimation(innerRadius, baseRadius, outerRadius, shrunkRadius);
                    sweepAngle = 0;
                    showArc = false;
                    invalidate();

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }



    /**
     * Stops the arc, reports progress 0 and onRecordTooShort(0), and marks the recording done so a
     * following release reports a cancel. Because cancel() runs before pressed is cleared, a
     * recording still held at that moment goes through the progress end callback's timeout path,
     * which shrinks the circles.
     */
    public void reset() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (recordListener != null) {
            recordListener.onRecordProgress(0);
            recordListener.onRecordTooShort(0);
        }
        pressed = false;
        progressDone = true;
        sweepAngle = 0;
        showArc = false;

        invalidate();
    }

    /**
     * Both values are seconds; setDurations(3, 60) gives a 3 s minimum and a 60000 ms sweep.
     */
    public void setDurations(int minDuration, int maxDuration) {
        this.minDuration = minDuration;
        this.progressDuration = maxDuration;
        progressAnimator.setDuration(maxDuration * 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制白色底圆
        canvas.drawCircle(width / 2, height / 2, innerRadius, fillPaint);

        // 绘制渐变圆
        gradientPaint.setColor(Color.parseColor("#EE9BF2"));
        // The gradient spans the measured height from top to bottom and is rebuilt on every frame.
        gradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                new int[]{Color.parseColor("#EE9BF2"), Color.parseColor("#B36FFD")}, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        canvas.drawCircle(width / 2, height / 2, outerRadius, gradientPaint);

        if (showArc) {
            // 绘制进度动画
            drawProgressArc(canvas);
        } else {
            String text="录制";
            // 测量文字宽度
            float textWidth = textPaint.measureText(text);
            // 设置文字x坐标
            float xPos = (getWidth() - textWidth) / 2;
            // 设置文字y坐标
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Adding half of (|ascent| − descent) to the centre puts the baseline where the text
            // appears vertically centred.
            float y = getHeight() / 2 + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
            canvas.drawText(text, xPos, y, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Idle radii come from the width alone: 200 px gives 100 * 0.75 = 75 and then 56.25. width
        // / 2 is integer division, so 201 px gives the same.
        baseRadius = innerRadius = width / 2 * 0.75f;
        shrunkRadius = outerRadius = innerRadius * 0.75f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickEnabled) {
            return clickEnabled;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                pressTime = System.currentTimeMillis();
                Message message = Message.obtain();
                message.what = 1;
                // Arms the long-press message (what = 1), which release or touch cancel removes
                // while it is still pending.
                longPressHandler.sendMessageDelayed(message, longPressDelay);

                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                showArc = false;
                releaseTime = System.currentTimeMillis();

                Log.d("gyTest",  "ACTION_UP : " + (releaseTime - pressTime < longPressDelay));
                // A press held 500 ms or more has already passed the long-press delay, so it is
                // handled as the end of a recording; shorter ones are taps.
                if (releaseTime - pressTime >= longPressDelay) {
                    startRadiusAnimation(innerRadius, baseRadius, outerRadius, shrunkRadius);

                    Log.d("gyTest",  "mProgressAni != null :" + (progressAnimator != null ));
                    // 如果大于最短时长，则回调结束事件，否则回调时长过短
                    if (progressAnimator != null) {
                        // Play time is cut to whole seconds: with minDuration 10, 9999 ms gives 9
                        // and is reported too short.
                        if (progressAnimator.getCurrentPlayTime() / 1000 < minDuration && !progressDone) {
                            if (recordListener != null) {
                                recordListener.onRecordTooShort(minDuration);
                            }
                            progressAnimator.cancel();
                        } else {
                            if (recordListener != null) {
                                if (!progressDone && progressAnimator.getCurrentPlayTime() / 1000 >= minDuration) {
                                    recordListener.onRecordFinish(1);
                                    progressAnimator.cancel();
                                } else {
                                    recordListener.onRecordCancel();
                                }
                            }
                        }
                    } else {
                        if (recordListener != null) {
                            recordListener.onRecordCancel();
                        }
                    }
                } else {
                    // Dropping the pending message keeps the tap from also starting a recording.
                    longPressHandler.removeMessages(1);
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                showArc = false;
                longPressHandler.removeMessages(1);
                progressAnimator.cancel();
                // Only a press past the long-press delay counts as a cancelled recording; an
                // earlier one just loses its pending message without any callback.
                if (System.currentTimeMillis() - pressTime >= longPressDelay) {
                    progressDone = true;
                    startRadiusAnimation(innerRadius, baseRadius, outerRadius, shrunkRadius);
                    if (recordListener != null) {
                        recordListener.onRecordCancel();
                    }
                }
                // The arc is cleared whether or not a recording was under way.
                sweepAngle = 0;
                invalidate();
                break;

        }

        return true;
    }

    /**
     * 长按事件
     * **/

    private Handler longPressHandler = new Handler() {
        // The handler, built with no looper argument, runs on the thread that created the view;
        // message 1 marks a press as long.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                if (recordListener != null) {
                    recordListener.onLongPressStart();
                }
                // Grows the white circle by a third and shrinks the gradient circle to 70% of
                // their current sizes: 75 and 56.25 become 99.75 and 39.375.
                startRadiusAnimation(innerRadius, innerRadius * 1.33f, outerRadius, outerRadius * 0.7f);

            }
        }
    };

    /**
     * Only clickEnabled is stored; the View's own clickable state is left unchanged.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickEnabled = clickable;
    }

    /**
     * An overload taking this class's listener type rather than View.OnClickListener; it is called
     * for presses released within 500 ms.
     */
    public void setOnClickListener(RecordClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnLongClickListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public interface RecordListener {
        /**
         * This class only ever passes 1.
         */
        void onRecordFinish(int finishType); // 1长按松手

        void onLongPressStart();

        /**
         * Receives the arc's elapsed play time in milliseconds, and 0 from reset().
         */
        void onRecordProgress(long millis);

        void onRecordCancel();

        /**
         * Receives minDuration in seconds after a short release, and 0 from reset().
         */
        void onRecordTooShort(int minDuration);
    }

    public interface RecordClickListener {
        void onClick();
    }
}
