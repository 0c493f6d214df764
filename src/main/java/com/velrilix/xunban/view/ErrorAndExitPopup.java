/*
 * Shows a centered error popup whose single button dismisses it and then notifies the caller
 * through ExitCallback.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

public class ErrorAndExitPopup extends CenterPopupView {

    /**
     * May be null, in which case the button only dismisses.
     */
    private ExitCallback exitCallback;

    protected ErrorAndExitPopup(Context context, ExitCallback exitCallback) {
        super(context);
        this.exitCallback = exitCallback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_error_exit;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        //关闭按钮
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (exitCallback != null) {
                    // Called right after dismiss() is requested, not from a completion callback.
                    exitCallback.onExit();
                }
            }
        });
    }

    public interface ExitCallback {
        void onExit();
    }
}
