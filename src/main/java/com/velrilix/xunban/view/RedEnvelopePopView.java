/*
 * Shows a centered red-envelope popup for one of two kinds of packet, picking the title, image,
 * unit and amount field from the result data by packet type. For task packets it also adds the
 * coin amount to the locally cached gold, unless taskId is 1. Tapping open flips the container in
 * 3D and then reveals the opened layout, and closing dismisses and notifies the listener.
 */
package com.velrilix.xunban.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.login.CommonResult;

public class RedEnvelopePopView  extends CenterPopupView {

    /**
     * Result data that supplies the amounts shown and the task id checked for the gold update.
     */
    private CommonResult.SweetData sweetData;

    // 1 代表搭讪红包;  其他代表任务红包
    private int packetType;

    private RedEnvelopeListener listener;

    /**
     * Passed to the 3D rotation animation when it is built.
     */
    private Activity activity;

    private LinearLayout closedLayout;
    private LinearLayout openedLayout;
    private ImageView openButton;
    private ImageView iconImage;
    private TextView titleText;
    private TextView amountText;
    private TextView unitText;

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_red_envelope;
    }

    /**
     * Protected, so only this package and subclasses can build it.
     */
    protected RedEnvelopePopView(Activity activity, CommonResult.SweetData sweetData, int packetType,
                                 RedEnvelopeListener listener) {
        super(activity);
        this.activity = activity;
        this.sweetData = sweetData;
        this.packetType = packetType;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        iconImage = findViewById(R.id.img_model_cover);
        titleText = findViewById(R.id.tv_title);
        closedLayout = findViewById(R.id.llayout_closed);
        openedLayout = findViewById(R.id.llayout_opened);
        openButton = findViewById(R.id.img_btn_open);
        amountText = findViewById(R.id.tv_gold_amount);
        unitText = findViewById(R.id.tv_gold_unit);

        if(packetType == 1) {
            titleText.setText("搭讪红包");
            iconImage.setImageResource(R.drawable.bg_gold_envelope_0);
            unitText.setText("积分");
            // Packet type 1 shows the greeting-reply amount. Every other type shows the task coin
            // amount.
            amountText.setText("" + sweetData.getAccostReplyCowry());

        }
        else {
            titleText.setText("任务红包");
            iconImage.setImageResource(R.drawable.bg_gold_envelope_1);
            unitText.setText("金币");
            amountText.setText("" + sweetData.getTaskCoin());

            // Runs in onCreate, so the cached gold grows each time this popup is created. For
            // example, 100 gold plus a taskCoin of 20 becomes 120.
            if(sweetData.getTaskId() != 1) {
                UserManager.get().setGold(UserManager.get().getGold() + sweetData.getTaskCoin());
            }
        }

        findViewById(R.id.img_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing and then calling onSuccess means that closing, even without opening,
                // counts as success to the listener.
                dismiss();
                if (listener != null) {
                    dismiss();
                    listener.onSuccess();
                }

            }
        });

        // The flip starts only when the user taps open. The pivot is measured at tap time, when
        // the popup is already laid out.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final float centerX = centerPopupContainer.getWidth() / 2.0f;
                final float centerY = centerPopupContainer.getHeight() / 2.0f;

                // 先将布局进行旋转360°
                final Rotate3dAnimation rotation = new Rotate3dAnimation(activity, 0, 360, centerX, centerY, 1.0f, true);

                rotation.setDuration(500);
                // Keeps the end-of-rotation transformation applied after the animation ends.
                rotation.setFillAfter(true);
                rotation.setInterpolator(new AccelerateInterpolator());

                rotation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Removing the handler at the start of the flip prevents a second tap from
                        // starting another rotation.
                        openButton.setOnClickListener(null);
                        openButton.setClickable(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // After the spin, the closed layout is hidden and the opened layout, with
                        // its amount and unit, is shown.
                        closedLayout.setVisibility(View.GONE);
                        openedLayout.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                });

                centerPopupContainer.startAnimation(rotation);
            }
        });
    }


}
