/*
 * Inflates view_face_beauty_control into itself and wires every control once in the constructor.
 * Later edits flow through setBlurType or the mask checkbox, each writing to
 * dataFactory.faceBeauty and then calling OooOO0o. Until bindDataFactory supplies a factory, taps
 * only change what is shown. Opening and closing always go through setPanelOpen, so the listener
 * hears every change, including the close forced by hiding the view.
 */
package com.velrilix.xunban.view.ait.beautycontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.data.FaceBeautyDataFactory;
import com.velrilix.xunban.R;

/**
 * Beauty control: a button that opens a panel for the skin smoothing type (fine 2, uniform 3) and
 * whether smoothing uses the face mask. Changes go into the bound data factory's face beauty,
 * which is then applied to the render kit. The state listener hears when the panel opens or
 * closes.
 */
public class NewFaceBeautyControlView extends FrameLayout {
    /**
     * Written through OoooO0O and compared with OooOOO0's result when the selection is shown.
     */
    private static final int BLUR_FINE = 2;
    private static final int BLUR_UNIFORM = 3;

    private final LinearLayout llPanel;
    private final TextView tvBlurFine;
    private final TextView tvBlurUniform;
    private final CheckBox cbBlurMask;
    private FaceBeautyDataFactory dataFactory;
    private OnViewStateListener viewStateListener;

    public NewFaceBeautyControlView(Context context) {
        this(context, null);
    }

    public NewFaceBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_face_beauty_control, this, true);
        ImageView ivBeauty = findViewById(R.id.iv_beauty);
        llPanel = findViewById(R.id.ll_beauty_panel);
        tvBlurFine = findViewById(R.id.tv_blur_fine);
        tvBlurUniform = findViewById(R.id.tv_blur_uniform);
        cbBlurMask = findViewById(R.id.cb_blur_mask);
        // The panel starts closed, so the first tap on the beauty icon opens it.
        llPanel.setVisibility(GONE);
        ivBeauty.setOnClickListener(v -> setPanelOpen(llPanel.getVisibility() != VISIBLE));
        tvBlurFine.setOnClickListener(v -> setBlurType(BLUR_FINE));
        tvBlurUniform.setOnClickListener(v -> setBlurType(BLUR_UNIFORM));
        cbBlurMask.setOnCheckedChangeListener((button, checked) -> {
            // Before a factory is bound, toggling the box changes only the box.
            if (dataFactory == null) return;
            dataFactory.faceBeauty.Ooooo0o(checked);
            dataFactory.OooOO0o();
        });
    }

    /** Binds the settings this view edits and applies them. */
    public void bindDataFactory(FaceBeautyDataFactory factory) {
        // dataFactory is assigned before setChecked, so if the box flips, its listener writes the
        // same value back to this factory instead of returning early.
        dataFactory = factory;
        if (factory == null) return;
        cbBlurMask.setChecked(factory.faceBeauty.blurUseMask);
        showBlurType(factory.faceBeauty.OooOOO0());
        // Called even when no listener fired, so a fresh bind always pushes the factory's current
        // settings.
        factory.OooOO0o();
    }

    public void setViewStateListener(OnViewStateListener listener) {
        viewStateListener = listener;
    }

    private void setPanelOpen(boolean open) {
        llPanel.setVisibility(open ? VISIBLE : GONE);
        if (viewStateListener != null) viewStateListener.onViewStateChange(open);
    }

    private void setBlurType(int type) {
        // The selection is shown first, so it updates even with no factory bound.
        showBlurType(type);
        if (dataFactory == null) return;
        dataFactory.faceBeauty.OoooO0O(type);
        dataFactory.OooOO0o();
    }

    private void showBlurType(int type) {
        // A type other than 2 or 3 leaves both options unselected.
        tvBlurFine.setSelected(type == BLUR_FINE);
        tvBlurUniform.setSelected(type == BLUR_UNIFORM);
    }

    /**
     * llPanel is null until the constructor has looked it up, so calls that arrive earlier go
     * straight to super.
     */
    @Override
    public void setVisibility(int visibility) {
        // Hiding the control also closes its panel.
        if (visibility != VISIBLE && llPanel != null && llPanel.getVisibility() == VISIBLE) {
            setPanelOpen(false);
        }
        super.setVisibility(visibility);
    }

    public interface OnViewStateListener {
        /** true when the panel opened, false when it closed. */
        void onViewStateChange(boolean open);
    }
}
