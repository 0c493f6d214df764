/*
 * Centered VIP prompt whose body is HTML supplied by the caller. The cancel label just closes it,
 * while the VIP label opens VipDetailsActivity and then closes. FastClickUtils filters rapid
 * repeated taps on the VIP label so the activity is not launched twice.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.VipDetailsActivity;
import com.velrilix.xunban.utils.FastClickUtils;

public class VipHintPopView extends CenterPopupView {
    private String htmlText;

    public VipHintPopView(@NonNull Context context,String htmlText) {
        super(context);
        this.htmlText=htmlText;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onVipDetailsClick(View view) {
        // A tap inside the fast-click window is ignored and leaves the popup open.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        getContext().startActivity(new Intent(getContext(), VipDetailsActivity.class));
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle=(TextView) findViewById(R.id.tv_content);
        TextView tvCancel=(TextView) findViewById(R.id.tv_cancel);
        TextView tvVip=(TextView) findViewById(R.id.tv_vip);

        // htmlText is parsed as HTML at creation time, so tags in it render as styling rather than
        // as literal text.
        tvTitle.setText(Html.fromHtml(htmlText));

        tvCancel.setOnClickListener(v -> onCancelClick(v));
        tvVip.setOnClickListener(v -> onVipDetailsClick(v));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.vip_hint_pop_view;
    }
}
