/*
 * Centered popup that shows the loading dialog layout and has no controls or logic of its own;
 * showing and hiding it is left to the code that creates it.
 */
package com.velrilix.xunban.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;

public class LoadView extends CenterPopupView {

    public LoadView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_load;
    }
}
