/*
 * Shows a centered XPopup dialog whose title is built from HTML, so the "VIP" part gets its own
 * font color. The close icon only dismisses the dialog, while the VIP text opens
 * VipDetailsActivity and then dismisses it. Views are looked up in onCreate, after the layout from
 * getImplLayoutId has been inflated.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.VipDetailsActivity;
import com.velrilix.xunban.utils.ClickUtils;

public class UpdateRewardPopView extends CenterPopupView {

    public UpdateRewardPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.update_reward_pop_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView titleText = findViewById(R.id.titleText);
        ImageView closeImage = findViewById(R.id.closeImage);
        TextView vipText = findViewById(R.id.vipText);

        titleText.setText(Html.fromHtml("<font color='#FEC65D'>VIP</font>期间，优惠呦～"));

        closeImage.setOnClickListener(this::onCloseClick);
        vipText.setOnClickListener(this::onVipClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onVipClick(View v) {
        // When ClickUtils.isFastClick returns true the tap is dropped, so repeated taps don't
        // start the activity more than once.
        if (ClickUtils.isFastClick(v)){
            return;
        }
        Intent intent = new Intent(getContext(), VipDetailsActivity.class);
        getContext().startActivity(intent);
        dismiss();
    }

}
