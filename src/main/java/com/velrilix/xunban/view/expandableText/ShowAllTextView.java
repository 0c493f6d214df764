/*
 * Shows text cut to a maximum number of lines. When the text overflows, the last kept line ends
 * with "..." followed by a clickable "全文" span. setMyText stores the full text, and after layout
 * appendExpandLink measures the lines, trims the text and appends the span. onTouchEvent follows a
 * press on an ExpandableClickableSpan across down, move and up, and calls its onClick on release.
 * The pressed span and a consumed flag are kept in fields between events.
 */
package com.velrilix.xunban.view.expandableText;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ShowAllTextView extends TextView {
    private CharSequence fullText;
    /**
     * A value of zero or less turns trimming off.
     */
    private int maxShowLines = 5;
    private ExpandableClickableSpan.SpanClickListener allSpanClickListener;


    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public int getMaxShowLines() {
        return this.maxShowLines;
    }

    public void setMaxShowLines(int maxShowLines2) {
        this.maxShowLines = maxShowLines2;
    }

    public void setMyText(CharSequence text) {
        super.setText(text);
        this.fullText = text;
        // Posted so that the trim runs after the layout for the new text exists, because
        // getLayout() and getLineCount() need it.
        post(new Runnable() {
            public void run() {
                appendExpandLink();
            }
        });
    }

    public void setMyText(int resId) {
        setMyText(getContext().getResources().getText(resId));
    }


    public void setOnAllSpanClickListener(ExpandableClickableSpan.SpanClickListener listener) {
        this.allSpanClickListener = listener;
    }

    /**
     * Nothing is trimmed when the text already fits, for example exactly 5 lines with the default.
     * Any exception inside stops the work and leaves whatever text was set last.
     */
    private void appendExpandLink() {
        // 如果当前最大行数大于0 并且文本行数大于最大行数
        if (maxShowLines > 0 && maxShowLines < getLineCount()) {
            try {
                // 生成 要拼接的字符串
                String allStr = "...全文";
                // Width of the whole suffix, used to check whether it fits after the last kept
                // line.
                int strWidth = TextWidthUtils.measureTextWidth(getPaint(), allStr);
                int maxWidth = getLayout().getWidth();
                // 内容宽度+全文长度 和 控件最大宽度 比较
                if (getLayout().getLineRight(this.maxShowLines - 1) + strWidth >= maxWidth) {
                    // 如果大于最大宽度  要把后面一部分的内容全文 挡住一些 以便显示全文默认 空格需要挡住一些
                    int lineEndIndex = getLayout().getLineEnd(this.maxShowLines - 1) - 5;
                    // 截取到全文显示区域
                    setText(fullText.subSequence(0, lineEndIndex));
                    // 刚截取的文本 行最末位置值
                    float lineRight = getLayout().getLineRight(this.maxShowLines - 1);
                    // Example with 5 lines: if getLineEnd(4) was 120, the text is cut to 115
                    // characters. If the relaid last line still leaves no room, it is cut again at
                    // its new end minus 4.
                    if (lineRight + strWidth >= getLayout().getWidth()) {
                        // 减少截取符号 一部分空格开销位置给全文
                        lineEndIndex = getLayout().getLineEnd(this.maxShowLines - 1) - 4;
                        setText(fullText.subSequence(0, lineEndIndex));
                    }
                } else {
                    //如果不大于 直接截取最后
                    setText(fullText.subSequence(0, getLayout().getLineEnd(this.maxShowLines - 1)));
                }
                // 判断截取后文本最后是否是换行符
                if (getText().toString().endsWith("\n")) {
                    // When the shown text ends in a newline, that newline is dropped and the cut
                    // made above is kept.
                    if (getText().length() >= 1) {
                        int lineEndIndex = getText().length() - 1;
                        // 去除换行符
                        setText(getText().subSequence(0, lineEndIndex));
                    }
                }
                // 拼接后面的 ...
                append("...");
                // 拼接 全文样式
                SpannableString span = new SpannableString("全文");
                // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. The listener is read now, so a listener
                // set later does not reach a span that is already built.
                span.setSpan(new ExpandableClickableSpan(getContext(), this.allSpanClickListener), 0, span.length(), 18);
                // 清除背景色
                setHighlightColor(0);
                // Installs the standard movement method that handles ClickableSpan taps.
                setMovementMethod(LinkMovementMethod.getInstance());
                // 添加 全文
                append(span);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Turns the touch point into a character offset. The y value minus top padding plus scroll
     * picks the line, and the x value minus left padding plus scroll picks the offset on that
     * line. Returns the first ExpandableClickableSpan at that offset, or null.
     */
    private ClickableSpan findSpanAt(TextView tv, Spannable spannable, MotionEvent event) {
        int off = getLayout().getOffsetForHorizontal(getLayout().getLineForVertical(((int) event.getY()) - tv.getTotalPaddingTop() + tv.getScrollY()), (((int) event.getX()) - tv.getTotalPaddingLeft()) + tv.getScrollX());
        ClickableSpan[] spans = spannable.getSpans(off, off, ExpandableClickableSpan.class);
        if (spans == null || spans.length <= 0) {
            return null;
        }
        return spans[0];
    }

    /**
     * The span held from ACTION_DOWN until up, or until a move leaves it.
     */
    private ClickableSpan pressedSpan = null;
    /**
     * Set only on down, so every later event of the gesture returns what down decided.
     */
    private boolean spanTouched = false;

    public boolean onTouchEvent(MotionEvent event) {
        if (TextUtils.isEmpty(this.fullText)) {
            return false;
        }
        // Spans are looked up in a new Spannable built from fullText on each event, and the
        // selection is set on that object.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(this.fullText);
        switch (event.getAction()) {
            // Down remembers the span under the finger and whether this gesture is consumed.
            case MotionEvent.ACTION_DOWN:
                this.pressedSpan = findSpanAt(this, spannable, event);
                if (this.pressedSpan != null) {
                    if (this.pressedSpan instanceof ExpandableClickableSpan) {
                        ((ExpandableClickableSpan) this.pressedSpan).setPressed(true);
                    }
                    Selection.setSelection(spannable, spannable.getSpanStart(this.pressedSpan), spannable.getSpanEnd(this.pressedSpan));
                    this.spanTouched = true;
                    break;
                }
                this.spanTouched = false;
                break;
            // Up clicks the span remembered at down even if the finger is no longer over it.
            case MotionEvent.ACTION_UP:
                if (this.pressedSpan != null) {
                    if (this.pressedSpan instanceof ExpandableClickableSpan) {
                        ((ExpandableClickableSpan) this.pressedSpan).setPressed(false);
                    }
                    this.pressedSpan.onClick(this);
                }
                this.pressedSpan = null;
                Selection.removeSelection(spannable);
                break;
            // Moving off the pressed span cancels it, so the later up does not click.
            case MotionEvent.ACTION_MOVE:
                ClickableSpan touchSpan = findSpanAt(this, spannable, event);
                if (this.pressedSpan != null && this.pressedSpan != touchSpan) {
                    if (this.pressedSpan instanceof ExpandableClickableSpan) {
                        ((ExpandableClickableSpan) this.pressedSpan).setPressed(false);
                    }
                    this.pressedSpan = null;
                    Selection.removeSelection(spannable);
                    break;
                }
        }
        // Returning false on down tells the system that this view does not want the rest of the
        // gesture. super.onTouchEvent is never called.
        return this.spanTouched;
    }
}
