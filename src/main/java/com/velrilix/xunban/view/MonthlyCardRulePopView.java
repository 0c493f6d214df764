/*
 * Centered popup that shows the monthly card rules, closes by its icon, and lets the rules text
 * scroll inside its own view.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;

import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;

public class MonthlyCardRulePopView extends CenterPopupView {
    public MonthlyCardRulePopView(@NonNull Context context ) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_monthly_card_rules;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RoundTextView tvDesc = findViewById(R.id.tv_desc);
        // With ScrollingMovementMethod the text view scrolls its own content when the text is
        // taller than the view, instead of cutting it off.
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


}
