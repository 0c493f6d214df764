/*
 * Center popup using the choose-interest layout whose cancel button dismisses it; it has no other
 * behavior.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

public class AnswerListPopView extends CenterPopupView {

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerListPopView.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_interest;
    }

    /**
     * Protected, so it is created from this package or a subclass.
     */
    protected AnswerListPopView(Context context) {
        super(context);
    }

}
