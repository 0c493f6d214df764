package com.velrilix.xunban.view;

import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

public class ErrorAndExitPopup extends CenterPopupView {

    private ExitCallback exitCallback;

    /**
     * Built with a null context, so it must be attached to a context by the popup library before
     * showing.
     */
    protected ErrorAndExitPopup() {
        super(null);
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
                // The callback runs after dismiss is requested; a missing callback just closes the
                // popup.
                if (exitCallback != null) {
                    exitCallback.onExit();
                }
            }
        });
    }

    public interface ExitCallback {
        void onExit();
    }
}
