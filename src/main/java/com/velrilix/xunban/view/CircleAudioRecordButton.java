/*
 * A circular hold-to-record button: a white base circle under a smaller gradient circle, labelled
 * 录音 when idle. A press posts a delayed long-press message. When that message fires, the button
 * vibrates, tells the listener the press began and animates the two circles apart. If the finger
 * is still down when that ends, a 0–360 degree progress arc sweeps over progressDuration seconds.
 * Releasing shrinks the circles back and reports a result by comparing the progress animator's
 * play time with minDuration, while reaching the full sweep reports finish type 2 at once. The
 * pressed and progressDone flags are shared by touch handling and animator callbacks, and they
 * decide which report is made.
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
import android.view.MotionEvent;
import android.view.View;

import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.VibrateUtils;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class CircleAudioRecordButton extends View{

    public AudioRecordListener recordListener;

    public AudioRecordClickListener clickListener;

    private Paint fillPaint;
    private LinearGradient gradient;
    private Paint gradientPaint;
    private Paint arcPaint;
    private Paint textPaint;
    /**
     * True from ACTION_DOWN until release, touch cancel or the progress timeout. Animator
     * callbacks read it to decide whether to start the arc or report a timeout, so it must be
     * cleared before any cancel or shrink that should not restart recording.
     */
    private boolean pressed;
    private long pressTime;
    private long releaseTime;
    private float sweepAngle;
    /**
     * Set once the arc ran its full sweep, so the following release reports nothing further;
     * cleared on each press and again when the arc starts.
     */
    private boolean progressDone;
    /**
     * When false, onTouchEvent returns false for every event, so the view takes no part in touch
     * handling.
     */
    private boolean clickEnabled = true;


    /**
     * At 1 ms almost every press turns into a recording; the tap branch in ACTION_UP needs the
     * release to arrive within that same millisecond.
     */
    private long longPressDelay = 1;                //长按触发时长(单位：毫秒)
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

    public CircleAudioRecordButton(Context context) {
        super(context);
        initView(context, null);
    }

    public CircleAudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CircleAudioRecordButton(Context context, AttributeSet attrs) {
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
        // Seconds become milliseconds here, so the default 15 gives a 15000 ms sweep; nothing in
        // this class changes it afterwards.
        progressAnimator.setDuration(progressDuration * 1000);
    }

    /**
     * Sweeps 0 to 360 degrees, storing each frame's value in sweepAngle and redrawing, so the
     * arc's length tracks elapsed recording time.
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
                invalidate();
            }
        });

        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also delivers onAnimationEnd, so checking pressed keeps a release or
                // touch cancel, both of which clear pressed first, from being reported as a
                // timeout. Without a listener the natural end is ignored too.
                if (recordListener != null && pressed) {
                    progressAnimator.cancel();
                    // Cleared before the shrink animation so that animation's end callback does
                    // not start a new recording.
                    pressed = false;
                    progressDone = true;
                    recordListener.onRecordFinish(2);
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
     * Runs two 150 ms animators together, one moving innerRadius and one outerRadius between the
     * given values. Only the outer one carries the listener that may start the progress arc.
     */
    private void startRadiusAnimation(float startInnerRadius, float endInnerRadius, final float startOuterRadius, final float endOuterRadius) {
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
                // Only a press still held when the grow animation finishes starts the arc. Shrink
                // animations are always started after pressed is cleared, so they end here with no
                // effect.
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

        // While recording, the arc takes the place of the centred label.
        if (showArc) {
            // 绘制进度动画
            drawProgressArc(canvas);
        } else {
            String text="录音";
            // 测量文字宽度
            float textWidth = textPaint.measureText(text);
            // 设置文字x坐标
            float xPos = (getWidth() - textWidth) / 2;
            // 设置文字y坐标
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Adding half of (|ascent| − descent) to the centre puts the baseline where the glyphs
            // appear vertically centred.
            float y = getHeight() / 2 + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
            canvas.drawText(text, xPos, y, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Idle radii come from the width alone. A 200 px view gives 100 * 0.75 = 75 for the white
        // circle and 75 * 0.75 = 56.25 for the gradient circle. width / 2 is integer division, so
        // 201 px also gives 75.
        baseRadius = innerRadius = width / 2 * 0.75f;
        shrunkRadius = outerRadius = innerRadius * 0.75f;
    }

    /**
     * The bounds are inset by half the stroke width so the stroke lies just inside innerRadius.
     * Starting at -90 degrees places the arc's origin at the top, and it sweeps clockwise.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickEnabled) {
            return clickEnabled;
        }
        switch (event.getAction()) {
            // Each press arms the long-press message (what = 1); release or touch cancel removes
            // it if it is still pending.
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                progressDone = false;
                pressTime = System.currentTimeMillis();
                Message message = Message.obtain();
                message.what = 1;
                longPressHandler.sendMessageDelayed(message, longPressDelay);

                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                showArc = false;
                releaseTime = System.currentTimeMillis();
                // A release at least longPressDelay after the press ends a recording; anything
                // shorter is a tap.
                if (releaseTime - pressTime >= longPressDelay) {
                    startRadiusAnimation(innerRadius, baseRadius, outerRadius, shrunkRadius);

                    // 如果大于最短时长，则回调结束事件，否则回调时长过短
                    if (progressAnimator != null) {
                        // Play time is cut to whole seconds, so with minDuration 10 a 9999 ms
                        // recording gives 9 and is reported too short.
                        if (progressAnimator.getCurrentPlayTime() / 1000 < minDuration && !progressDone) {
                            if (recordListener != null) {
                                recordListener.onRecordTooShort(minDuration);
                            }
                            progressAnimator.cancel();
                        } else {
                            if (recordListener != null) {
                                // When progressDone is set the timeout already reported a finish,
                                // so nothing further is reported here.
                                if (!progressDone && progressAnimator.getCurrentPlayTime() / 1000 >= minDuration) {
                                    recordListener.onRecordFinish(1);
                                    progressAnimator.cancel();
                                } else if (!progressDone) {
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
                    // The pending message is dropped so the tap does not also start a recording.
                    longPressHandler.removeMessages(1);
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                longPressHandler.removeMessages(1);
                // Only a press not already ended by release or timeout is undone and reported as
                // cancelled.
                if (pressed) {
                    pressed = false;
                    showArc = false;
                    startRadiusAnimation(innerRadius, baseRadius, outerRadius, shrunkRadius);
                    progressAnimator.cancel();
                    if (recordListener != null) {
                        recordListener.onRecordCancel();
                    }
                }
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
                    VibrateUtils.vibrate(50);
                    recordListener.onLongPressStart();
                }
                // Grows the white circle by a third and shrinks the gradient circle to 70%,
                // measured from their current sizes. From 75 and 56.25 this gives 99.75 and
                // 39.375.
                startRadiusAnimation(innerRadius, innerRadius * 1.33f, outerRadius, outerRadius * 0.7f);

            }
        }
    };

    /**
     * Only clickEnabled is stored; the View's own clickable state is not touched by this override.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickEnabled = clickable;
    }

    /**
     * An overload taking this class's listener type rather than View.OnClickListener; it is called
     * for presses released before longPressDelay.
     */
    public void setOnClickListener(AudioRecordClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Sets the receiver of every recording callback in this class.
     */
    public void setOnLongClickListener(AudioRecordListener listener) {
        this.recordListener = listener;
    }

    public interface AudioRecordListener {
        void onRecordFinish(int finishType); // 1长按松手 2录制超时

        void onLongPressStart();

        void onRecordCancel();

        /**
         * Receives the configured minimum, in seconds.
         */
        void onRecordTooShort(int minDuration);
    }

    public interface AudioRecordClickListener {
        void onClick();
    }
}
