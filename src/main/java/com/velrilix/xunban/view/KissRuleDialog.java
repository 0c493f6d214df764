/*
 * Shows the kiss rule text in a centered popup that the close icon dismisses.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;

import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;

/**
 * 亲吻规则弹窗
 */
public class KissRuleDialog extends CenterPopupView {
    public KissRuleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_kiss_rule;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RoundTextView roundTextView = findViewById(R.id.rule);
        // Lets the rule text scroll within the view's own bounds when it is longer than the view,
        // without a surrounding scroll container.
        roundTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
