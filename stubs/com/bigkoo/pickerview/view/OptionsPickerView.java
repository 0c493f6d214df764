// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): OptionsPickerView.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

import wheel.adapter.WheelAdapter;

/**
 * A one-column options picker shown at the bottom of the activity over a dimmed background:
 * "确定" returns the picked index to the listener and closes it, "取消" or a tap outside closes it.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final WheelView wheelView;
    private final FrameLayout rootView;

    public OptionsPickerView(PickerOptions options) {
        this.context = options.context;
        wheelView = new WheelView(context);
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(options.itemsVisibleCount);
        wheelView.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> dismiss());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = button("取消", Gravity.START, options.textColorCancel, options.textSizeSubmitCancel);
        TextView submit = button("确定", Gravity.END, options.textColorConfirm, options.textSizeSubmitCancel);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (options.optionsSelectListener != null)
                options.optionsSelectListener.onOptionsSelect(wheelView.getCurrentItem(), 0, 0, v);
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(bar);
        content.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView button(String text, int gravity, int color, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(gravity);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        return tv;
    }

    /** The items shown, by their toString(); the first one starts selected. */
    public void setPicker(List<T> options1Items) {
        wheelView.setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return options1Items == null ? 0 : options1Items.size();
            }

            @Override
            public T getItem(int index) {
                return options1Items.get(index);
            }
        });
        wheelView.setCurrentItem(0);
    }

    public void show() {
        if (isShowing()) return;
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
}
