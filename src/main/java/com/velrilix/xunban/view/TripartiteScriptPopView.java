/*
 * A centered dialog that counts down five seconds on its confirm button and then finishes every
 * activity in ActivityStack. The timer starts in onCreate, and the label shows the remaining
 * seconds on each one-second tick. A tap on the button stops the timer early and does the same
 * close-then-finish. onDestroy also cancels the timer.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.ActivityStack;

public class TripartiteScriptPopView extends CenterPopupView {
    private TextView confirmView;


    public TripartiteScriptPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        countDownTimer.start();
        confirmView = findViewById(R.id.textView3);
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps onFinish from running a second dismissal and a second
                // finishAllActivities after this one.
                countDownTimer.cancel();
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after the dismiss animation, so every activity is finished
                        // after the dialog is gone.
                        ActivityStack.getInstance().finishAllActivities();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    /**
     * Runs 5000 ms with 1000 ms ticks, built when the popup is constructed and started from
     * onCreate.
     */
    CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division rounds down, so 4999 ms left shows 4.
            String str = "确定（" + millisUntilFinished / 1000 + "）";
            confirmView.setText(str);
        }

        @Override
        public void onFinish() {

            confirmView.setText("确认");
            dismissWith(new Runnable() {
                @Override
                public void run() {
                    ActivityStack.getInstance().finishAllActivities();
                }
            });
        }

    };

    @Override
    protected int getImplLayoutId() {
        return R.layout.popview_tripartite_script_layout;
    }

}
