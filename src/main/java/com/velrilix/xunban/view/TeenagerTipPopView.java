/*
 * A centered prompt offering to enter teenager mode. Confirm notifies the optional listener, opens
 * TeenagerActivity with extra "type" set to 1 and closes the prompt. Cancel notifies the listener
 * and closes. Only confirm is protected against fast repeated taps.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.TeenagerActivity;
import com.velrilix.xunban.utils.FastClickUtils;

public class TeenagerTipPopView extends CenterPopupView {

    private TextView confirmView, cancelView;
    private TeenagerTipListener listener;

    protected TeenagerTipPopView() {
        super(null);
    }

    public TeenagerTipPopView(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        confirmView = findViewById(R.id.confirm_view);
        cancelView = findViewById(R.id.textView3);
        confirmView.setOnClickListener(this::openTeenagerActivity);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void openTeenagerActivity(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The listener runs before the activity starts, and the prompt closes after the activity
        // has been started.
        if (listener != null)
            listener.onConfirm();
        Intent intent = new Intent(getContext(), TeenagerActivity.class);
        intent.putExtra("type", 1);
        getContext().startActivity(intent);
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.dismiss();
        }
        dismiss();
    }

    public interface TeenagerTipListener {
        void onConfirm();

        void dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popview_inter_teenager_layout;
    }

}
