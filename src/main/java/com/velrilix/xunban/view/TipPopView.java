/*
 * A reusable centered confirm or cancel dialog with a title, an HTML-formatted message and
 * optional button labels. The constructors choose custom button texts or a single-button mode.
 * Both buttons ignore fast repeated taps, close the dialog and then notify TipCallback.
 * SimpleCallback gives empty defaults so callers override only the button they need.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.FastClickUtils;

public class TipPopView extends CenterPopupView {

    private String title, message, confirmText, cancelText;
    /**
     * Defaults to two buttons; only the boolean constructor can switch to a single button.
     */
    private boolean showTwoButtons = true;

    private TextView titleView, contentView, cancelButton, confirmButton;

    private TipCallback callback;

    public TipPopView(@NonNull Context context, String title, String message, TipCallback callback) {
        super(context);
        this.callback = callback;
        this.title = title;
        this.message = message;
    }

    public TipPopView(@NonNull Context context, String title, String message, String cancelText, String confirmText, TipCallback callback) {
        super(context);
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public TipPopView(@NonNull Context context, String title, String message, boolean showTwoButtons, TipCallback callback) {
        super(context);
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.showTwoButtons = showTwoButtons;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.textView);
        contentView = findViewById(R.id.textView4);
        titleView.setText(title);
        // An empty or null message leaves the layout's own text in place, and so do the button
        // labels below.
        if (!TextUtils.isEmpty(message)) {
            contentView.setText(Html.fromHtml(message));
        }
        cancelButton = findViewById(R.id.textView2);
        confirmButton = findViewById(R.id.textView3);

        if (!showTwoButtons) {
            cancelButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            // In single-button mode the confirm button gets a different background, since it
            // stands alone.
            confirmButton.setBackgroundResource(R.drawable.geature_dissmise_table_button);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The dialog starts closing before the callback runs, so the callback can open another
        // popup without this one on top.
        dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void onConfirmClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popview_tip_view;
    }

    public interface TipCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * A no-op base callback; subclass it and override onConfirm or onCancel as needed.
     */
    public static class SimpleCallback implements TipCallback {

        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }

    }
}
