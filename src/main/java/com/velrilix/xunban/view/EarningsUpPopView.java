/*
 * Shows a centered popup with a title, subtitle, detail line and a percentage, all given to the
 * constructor. The constructor only stores strings. The views are looked up and filled in
 * onCreate, so the text is set once, when the content is created.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

/**
 * 抽成比例上升
 */
public class EarningsUpPopView extends CenterPopupView {

    private String titleText = "";
    private String subtitleText = "";
    private String detailText = "";
    private String percentText = "";
    private ImageView closeImageView;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private TextView detailTextView;
    private TextView percentTextView;

    public EarningsUpPopView(@NonNull Context context, String titleText, String subtitleText, String detailText, int percentNumber) {
        super(context);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        // Formatted at construction: 15 becomes "15%", and -5 becomes "-5%".
        this.percentText = percentNumber + "%";
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_earnings_up;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only after super.onCreate has inflated the layout, so these lookups must
        // follow it.
        closeImageView = findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(this::onCloseClick);
        titleTextView = findViewById(R.id.tv_title);
        subtitleTextView = findViewById(R.id.tv_subtitle);
        detailTextView = findViewById(R.id.tv_detail);
        percentTextView = findViewById(R.id.tv_percent);
        titleTextView.setText(titleText);
        subtitleTextView.setText(subtitleText);
        detailTextView.setText(detailText);
        percentTextView.setText(percentText);
    }

    /**
     * 关闭
     *
     * @param view
     */
    private void onCloseClick(View view) {
        dismiss();
    }

}
