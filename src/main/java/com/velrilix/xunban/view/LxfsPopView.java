/*
 * Centered popup explaining that contact details can't be sent yet. Its text warns that sending
 * contact info to someone unfamiliar is risky and names the intimacy level in ℃ needed first. That
 * level is read from the user manager whenever the popup is created.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;

public class LxfsPopView extends CenterPopupView {

    public LxfsPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_lxfs;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvDesc = findViewById(R.id.tvDesc);
        // The limit is read here in onCreate, so the text shows the value current when this popup
        // instance was built.
        tvDesc.setText("您和对方之间还不熟悉，贸然发送联系方式可能有风险。\n亲密度达到" + UserManager.get().getContactWaySweetLimit() + "℃后，即可发送联系方式哦。\n当前亲密度可在页面上方查看");
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
