/*
 * Shows a centered reward card for a finished task, with the task name, the amount and a unit and
 * icon chosen from the current user's sex value. Half a second after creation the popup container
 * runs a 360-degree 3D flip by itself. When the flip ends, the closed layout is hidden and the
 * opened layout is shown. The close icon dismisses the card and then notifies the listener.
 */
package com.velrilix.xunban.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.UserManager;

public class RedEnvelopeNewPopView extends CenterPopupView {

    /**
     * Used in both the title and the subtitle lines.
     */
    private String taskName;

    /**
     * Shown as given, with no parsing or number formatting.
     */
    private String amount;

    private RedEnvelopeListener listener;

    /**
     * The same context that was passed in, cast to Activity. The constructor throws
     * ClassCastException for any other kind of context.
     */
    private Activity activity;

    private LinearLayout closedLayout;
    private LinearLayout openedLayout;
    private ImageView openButton;
    private ImageView coinIcon;
    private TextView titleText;
    private TextView amountText;
    private TextView unitText;
    private TextView subtitleText;


    public RedEnvelopeNewPopView(@NonNull Context context, String taskName, String amount, RedEnvelopeListener listener) {
        super(context);

        activity = (Activity)context;
        this.listener = listener;
        this.taskName = taskName;
        this.amount = amount;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_red_envelope_new;
    }
    
    /**
     * Rotates the whole popup container around its center. The open button is disabled at the
     * start and the two layouts are swapped at the end.
     */
    private void startFlipAnimation() {
        // The pivot comes from the container's current size. The 500 ms delay in onCreate gives
        // the layout time to produce a non-zero size.
        final float centerX = centerPopupContainer.getWidth() / 2.0f;
        final float centerY = centerPopupContainer.getHeight() / 2.0f;

        // 先将布局进行旋转360°
        final Rotate3dAnimation rotation = new Rotate3dAnimation(activity, 0, 360, centerX, centerY, 1.0f, true);

        rotation.setDuration(500);
        // fillAfter keeps the transformation from the end of the animation instead of snapping
        // back to the start.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());

        rotation.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation animation) {
                // Clears any click handler and makes the button unclickable so it cannot react
                // during or after the flip.
                openButton.setOnClickListener(null);
                openButton.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The two layouts are swapped only once the rotation completes, so the opened
                // content appears right after the spin.
                closedLayout.setVisibility(View.GONE);
                openedLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        centerPopupContainer.startAnimation(rotation);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        coinIcon = findViewById(R.id.img_coin_icon);
        titleText = findViewById(R.id.tv_title);
        closedLayout = findViewById(R.id.llayout_closed);
        openedLayout = findViewById(R.id.llayout_opened);
        openButton = findViewById(R.id.img_btn_open);
        amountText = findViewById(R.id.tv_gold_amount);

        unitText = findViewById(R.id.tv_gold_unit);
        subtitleText = findViewById(R.id.tv_subtitle);

        // A sex value of 1 gets the gold icon and its unit label. Any other value, including an
        // unset one, gets the score icon and label.
        if(UserManager.get().getSex() == 1) {
            coinIcon.setImageResource(R.drawable.main_ic_gold);
            unitText.setText("金币");
        }
        else {
            coinIcon.setImageResource(R.drawable.main_ic_score);
            unitText.setText("积分");
        }
        titleText.setText(taskName + " 任务完成");
       subtitleText.setText("- " + taskName + " -");

       try {
           // String concatenation turns a null amount into the text "null" and does not throw.
           amountText.setText("" + amount);
       }
       catch (Exception e) {
           e.printStackTrace();
       }

        findViewById(R.id.img_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener's onSuccess fires on close, so closing counts as accepting the
                // reward.
                dismiss();
                if(listener != null) {
                    dismiss();
                    listener.onSuccess();
                }

            }
        });

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startFlipAnimation();
            }
        };
        // The Handler is bound to the thread running onCreate, and the flip starts there 500 ms
        // later without any tap.
        new Handler().postDelayed(runnable, 500);
    }
}
