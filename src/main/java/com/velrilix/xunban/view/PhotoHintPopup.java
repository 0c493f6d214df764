/*
 * Centered hint popup that inflates its layout and closes when its one wired view is clicked.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class PhotoHintPopup extends CenterPopupView {

    public PhotoHintPopup(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return 2131558976;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Nothing is passed back to the caller; the click only dismisses.
        findViewById(2131363511).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
