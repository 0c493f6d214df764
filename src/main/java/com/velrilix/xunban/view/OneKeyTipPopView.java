/*
 * Centered popup built from pop_onkey_upsinger_tip that shows a fixed three-line tip, one line per
 * "\n", in tipText and closes when closeIv is tapped.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

public class OneKeyTipPopView extends CenterPopupView {

    private TextView tipText;

    public OneKeyTipPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_onkey_upsinger_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tipText = findViewById(R.id.tipText);

        tipText.setText("1、榜单按照亲密度高低显示前10名 \n2、系统帮您计算进入榜单所需亲密度 \n3、点击【一键上榜】 快速上榜");

        findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
