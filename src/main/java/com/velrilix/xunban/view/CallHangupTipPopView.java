/*
 * Center dialog that confirms a hang-up. tv_next only closes it, while tv_right closes it and then
 * calls HangupListener.onConfirm.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.ClickUtils;

public class CallHangupTipPopView extends CenterPopupView {
    private HangupListener listener;

    public CallHangupTipPopView(@NonNull Context context, HangupListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is throttled per view, so a quick second tap cannot trigger onConfirm
                // twice.
                if (ClickUtils.isFastClick(v)) return;

                // onConfirm is deferred until the popup has fully closed.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onConfirm();
                    }
                });
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_hangup_tips_view;
    }

    public interface HangupListener {
        void onConfirm();
    }

}
