/*
 * Builds a verification-code input from a row of TextView boxes that mirror one tiny, cursorless
 * EditText holding the real text. Tapping the row focuses that EditText and raises the keyboard.
 * Its TextWatcher copies each inserted character into the matching box, optionally masks it after
 * a delay, swaps box backgrounds, and tells the InputListener whether every box is filled.
 * setDefaultContent, clear and getContent all work on that same EditText, so the reported content
 * comes from it and not from the boxes.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrilix.xunban.R;

import java.util.ArrayList;
import java.util.List;

public class VerifyEditText extends LinearLayout {
    private EditText editText;
    private Context context;
    /**
     * One TextView per box, in left-to-right order; index i shows character i of the EditText.
     */
    final List<TextView> textViews = new ArrayList<>();
    Drawable emptyBackground;
    Drawable filledBackground;
    InputListener listener;

    public VerifyEditText(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public VerifyEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public VerifyEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(final Context context, @Nullable AttributeSet attrs) {

        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);


        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.verify_EditText);
        emptyBackground = typedArray.getDrawable(R.styleable.verify_EditText_verify_box_empty_bg);
        filledBackground = typedArray.getDrawable(R.styleable.verify_EditText_verify_box_filled_bg);
        int textColor = typedArray.getColor(R.styleable.verify_EditText_verify_text_color, ContextCompat.getColor(context, android.R.color.black));
        // Defaults are 4 boxes, numeric input, a 200 ms mask delay, and boxes 100 px wide and 50
        // px apart; a height of 0 means wrap content.
        int boxCount = typedArray.getInt(R.styleable.verify_EditText_verify_box_count, 4);
        int inputType = typedArray.getInt(R.styleable.verify_EditText_verify_input_type, InputType.TYPE_CLASS_NUMBER);
        int maskDelay = typedArray.getInt(R.styleable.verify_EditText_verify_mask_delay_time, 200);
        int boxWidth = (int) typedArray.getDimension(R.styleable.verify_EditText_verify_box_width, 100);
        int boxHeight = (int) typedArray.getDimension(R.styleable.verify_EditText_verify_box_height, 0);
        int boxMargin = (int) typedArray.getDimension(R.styleable.verify_EditText_verify_box_margin, 50);
        // The size is read in pixels, with a default of 14 sp converted to pixels, and is then
        // converted back to sp because TextView.setTextSize(float) takes sp; at a scaled density
        // of 3, a 42 px value becomes 14.
        float textSize = pxToSp(context, typedArray.getDimension(R.styleable.verify_EditText_verify_text_size, spToPx(context, 14)));
        boolean maskEnable = typedArray.getBoolean(R.styleable.verify_EditText_verify_mask_enable, false);
        typedArray.recycle();

        // Fewer than 2 boxes is raised to 2, so an attribute of 1 or 0 still yields two boxes.
        if (boxCount < 2) {
            boxCount = 2;
        }

        editText = new EditText(context);
        editText.setInputType(inputType);
        // The EditText only holds the text and takes input: it is 1 by 1 px with no cursor or
        // background, so only the boxes are seen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, 1);
        editText.setLayoutParams(layoutParams);
        editText.setCursorVisible(false);
        editText.setBackground(null);
        // The length filter keeps the text no longer than the box count, which keeps the watcher's
        // indexes inside textViews.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});

        final int finalMaskDelay = maskDelay;
        final boolean finalMaskEnable = maskEnable;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // start is the first changed index. When before is 0 this is an insertion, and
                // each box from start onward shows its own character. For example, typing "1" then "2"
                // gives text "12" and start 1, so box 1 shows "2". Any deletion clears the box at
                // start instead.
                TextView textView = textViews.get(start);
                if (before == 0) {
                    for (int i = start; i < text.length(); i++) {
                        TextView box = textViews.get(i);
                        box.setText(text.subSequence(i, i + 1));
                        if (finalMaskEnable) {
                            box.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            // The character is first shown plainly, then maskChar swaps in a
                            // masking transformation after the configured delay.
                            box.postDelayed(() -> maskChar(box), finalMaskDelay);
                        }
                        setItemBackground(box, filledBackground);
                    }
                } else {
                    textView.setText("");
                    setItemBackground(textView, emptyBackground);
                }

                if (listener != null) {

                    // Completion means the text length equals the box count; any shorter length,
                    // including after a deletion, reports onIncomplete.
                    if (text.length() == textViews.size()) {
                        listener.onComplete(text.toString());
                    } else {
                        listener.onIncomplete();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        // The EditText is added first, so it sits at child index 0, ahead of the boxes.
        addView(editText);
        setOnClickListener(this::onContainerClick);
        for (int i = 0; i < boxCount; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxWidth, boxHeight == 0 ? LayoutParams.WRAP_CONTENT : boxHeight);
            // Only boxes after the first are spaced by boxMargin.
            if (i == 0) {
                params.leftMargin = -1;
            } else {
                params.leftMargin = boxMargin;
            }
            textView.setLayoutParams(params);
            setItemBackground(textView, emptyBackground);
            addView(textView);
            textView.clearFocus();
            textViews.add(textView);
        }


    }


    private int pxToSp(Context context, float px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float spValue = px / metrics.scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest whole sp instead of truncating.
        return (int) (spValue + 0.5f);
    }

    private void onContainerClick(View view) {
        editText.requestFocus();
        showKeyboard();
    }

    /**
     * The EditText must be focusable and focused before showSoftInput, because the input method
     * attaches to the focused view.
     */
    private void showKeyboard() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 1);
    }

    /**
     * A null drawable is skipped, so when a background attribute is absent the boxes keep whatever
     * background they already have.
     */
    final void setItemBackground(final TextView itemView, Drawable background) {
        if (background != null) {
            itemView.setBackground(background);
        }
    }

    private void maskChar(final TextView itemView) {
        itemView.setTransformationMethod(new TransformationMethod() {

            @Override
            public CharSequence getTransformation(CharSequence charSequence, View view) {
                // Whenever the box draws its text, the text is wrapped in a MaskedCharSequence
                // instead of showing the raw character.
                return new MaskedCharSequence(charSequence);
            }

            @Override
            public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {

            }
        });
    }

    private int spToPx(Context context, float sp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float pxValue = sp * metrics.scaledDensity;
        return (int) (pxValue + 0.5f);
    }

    /**
     * Reports the current state at once, so a listener set after text was entered still learns
     * whether the code is complete; the listener must not be null here.
     */
    public void setListener(InputListener listener) {
        this.listener = listener;
        Editable text = editText.getText();
        if (!TextUtils.isEmpty(text) && text.toString().length() == textViews.size()) {
            listener.onComplete(text.toString());
        } else {
            listener.onIncomplete();
        }
    }

    public void clear() {
        // Setting empty text runs the watcher, which clears only the box at the change start, so
        // the loop clears every box and resets its background.
        editText.setText("");
        for (int i = 0; i < textViews.size(); i++) {
            TextView itemView = textViews.get(i);
            itemView.setText("");
            setItemBackground(itemView, emptyBackground);
        }
    }

    public String getContent() {
        if (TextUtils.isEmpty(editText.getText())) {
            return "";
        }
        return editText.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The keyboard is requested 500 ms after the view is attached to a window rather than at
        // once.
        editText.postDelayed(()->showKeyboard(),500);

    }

    public void setDefaultContent(String value) {
        InputListener current = listener;
        // The listener is detached while the text is set so the watcher doesn't report; the single
        // report comes at the end, after the boxes are filled.
        listener = null;
        editText.setText(value);
        listener = current;
        editText.requestFocus();

        char[] charArray = value.toCharArray();

        // For "123456" with 4 boxes, the length filter stores "1234", min is 4 and onComplete gets
        // "1234"; "12" fills two boxes and reports onIncomplete.
        int min = Math.min(charArray.length, textViews.size());
        for (int i = 0; i < min; i++) {
            String str = String.valueOf(charArray[i]);
            TextView textView = textViews.get(i);
            textView.setText(str);
            setItemBackground(textView, filledBackground);
        }
        if (listener != null && min == textViews.size()) {
            listener.onComplete(value.substring(0, min));
        } else if (listener != null) {
            listener.onIncomplete();
        }
    }

    public interface InputListener {
        void onIncomplete();

        void onComplete(String content);


    }

}
