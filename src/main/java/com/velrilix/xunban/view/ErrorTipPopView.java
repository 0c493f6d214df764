/*
 * Shows a centered message popup with a close button that can also finish the host screen. With
 * finishOnClose set, the finish runs in the dismissWith callback, after the popup has closed;
 * otherwise closing only dismisses.
 */
package com.velrilix.xunban.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

/**
 * 错误提示
 */
public class ErrorTipPopView extends CenterPopupView {

    private String message;
    /**
     * Chosen at construction; decides whether closing also finishes the screen.
     */
    private boolean finishOnClose;

    public ErrorTipPopView(@NonNull Context context, String message, boolean finishOnClose) {
        super(context);
        this.message = message;
        this.finishOnClose = finishOnClose;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_error_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.title)).setText(message);
        //关闭按钮
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finishOnClose) {
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            // Casts the popup's context to Activity, so with finishOnClose the
                            // popup must be built with an Activity context.
                            Activity activity = (Activity) getContext();
                            activity.finish();
                        }
                    });
                } else {
                    dismiss();
                }
            }
        });
    }
}
