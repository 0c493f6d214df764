/*
 * Shows a confirmation dialog whose title, tip and button labels are stored by chained setters and
 * copied into the layout only in onCreate, so they must be set before the first show. onCreate
 * also sizes the root view to the display width minus 48 dp on each side and hides any button
 * whose label is null. show makes the window immersive, and a click on either button reports to
 * the ButtonListener and then dismisses the dialog, so a listener must be set before any button
 * can be clicked.
 */
package com.webank.facelight.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webank.facelight.R;
import com.webank.facelight.tools.FileCrypto;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String tip;
    private String yesText;
    private String noText;
    private ButtonListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Applies fullscreen, hidden-navigation, sticky-immersive flags to the given view; below
     * KITKAT nothing is changed, since the immersive flag only exists from that API level.
     */
    private void hideSystemUi(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Each text setter returns this for chaining; the value reaches its view only when onCreate
     * runs.
     */
    public ConfirmDialog setTitleText(String text) {
        title = text;
        return this;
    }

    /**
     * Returns void, so it cannot sit in the middle of a setter chain.
     */
    public void setButtonListener(ButtonListener listener) {
        this.listener = listener;
    }

    public ConfirmDialog setTipText(String text) {
        tip = text;
        return this;
    }

    public ConfirmDialog setNoText(String text) {
        noText = text;
        return this;
    }

    public ConfirmDialog setYesText(String text) {
        yesText = text;
        return this;
    }

    @Override
    public void onClick(View v) {
        // A click from any other view id skips both callbacks but still dismisses the dialog.
        int vid = v.getId();
        if (vid == R.id.wbcf_button_yes) {
            listener.onConfirm();
        } else if (vid == R.id.wbcf_button_no) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wbcf_dialog_layout);

        LinearLayout rootView = (LinearLayout) findViewById(R.id.wbcf_root_view);
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // For example, with a 1080 px display and dpToPx returning 144 for 48 dp, the width is
        // 1080 - 144 * 2 = 792 px; the cast requires the root's parent in the layout to be a
        // FrameLayout.
        rootParams.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - FileCrypto.dpToPx(getContext(), 48f) * 2;
        rootView.setLayoutParams(rootParams);

        TextView titleView = (TextView) findViewById(R.id.wbcf_dialog_title);
        titleView.setText(title);

        TextView tipView = (TextView) findViewById(R.id.wbcf_dialog_tip);
        tipView.setText(tip);

        TextView yes = (TextView) findViewById(R.id.wbcf_button_yes);
        yes.setText(yesText);

        TextPaint tp = yes.getPaint();
        // yesText is measured only when set, like noText below.
        float yesWidth = yesText != null ? tp.measureText(yesText) : 0f;
        TextView no = (TextView) findViewById(R.id.wbcf_button_no);

        no.setText(noText);
        float noWidth = 0f;
        if (noText != null) {
            noWidth = tp.measureText(noText);
        }

        final float hMargin = FileCrypto.dpToPx(getContext(), 30f);
        final float width = Math.max(yesWidth, noWidth);

        LinearLayout.LayoutParams yesParam = (LinearLayout.LayoutParams) yes.getLayoutParams();
        yes.setLayoutParams(yesParam);

        LinearLayout.LayoutParams noParam = (LinearLayout.LayoutParams) no.getLayoutParams();
        no.setLayoutParams(noParam);

        no.setOnClickListener(this);
        yes.setOnClickListener(this);

        // Both buttons are hidden first and shown again only when their label is non-null, so a
        // null label removes that button from the row entirely.
        yes.setVisibility(View.GONE);
        no.setVisibility(View.GONE);

        if (yesText != null) {
            yes.setVisibility(View.VISIBLE);
        }
        if (noText != null) {
            no.setVisibility(View.VISIBLE);
        }

        // Outside touches do not close the dialog, but the back key still cancels it without
        // calling either listener method.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // The window is shown unfocusable so the immersive flags are set before it takes focus,
        // then focus is restored.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        hideSystemUi(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * onConfirm is called for the yes button and onCancel for the no button, each just before the
     * dialog dismisses.
     */
    public interface ButtonListener {
        void onConfirm();

        void onCancel();
    }

}
