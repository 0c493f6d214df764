/*
 * Centered popup that shows a tip from its layout and dismisses itself when its single button is
 * tapped.
 */
package com.velrilix.xunban.chat.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

public class ReplyTipPopView extends CenterPopupView {

    public ReplyTipPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.known_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.chat_view_layout_replay_tip;
    }

}
