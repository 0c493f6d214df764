/*
 * Modal notice shown after a video violation. On creation it starts a 15-second countdown that
 * keeps the button disabled and shows the seconds left, then re-enables the button and closes the
 * popup. The message wording is picked from the current user's sex value. dismiss() cancels and
 * drops the timer, so closing early stops any further ticks.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;

public class VideoViolationPopView extends CenterPopupView {

    private CountDown mCountDown;
    private TextView mTvContent;
    private TextView mCountdownButton;

    public VideoViolationPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // 15 * 1000 ms in total with a 1000 ms step gives about one tick per second. The timer
        // delivers ticks through its handler after onCreate has returned, so the views looked up
        // just below are set by then.
        mCountDown = new CountDown(15 * 1000, 1000);
        mCountDown.start();

        mCountdownButton = (TextView) findViewById(R.id.deleteTv);
        mTvContent = (TextView) findViewById(R.id.tv_content);

        // A sex value of 0 gets the first wording; any other value gets the second.
        if (UserManager.get().getSex() == 0) {
            mTvContent.setText("亲爱的用户你好，由于本次视频中存在违规行为，现已进入黑屏模式，请您遵守平台规则，绿色交友！");

        } else {
            mTvContent.setText("亲爱的用户你好，由于本次视频中存在违规行为，现已进入黑屏模式，给您带来的不便，敬请谅解～");


        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_violation_pop_view;
    }

    public interface Dismissable {
        void dismiss();
    }

    class CountDown extends CountDownTimer {


        /**

         * @param millisInFuture

         *            总时长（毫秒）

         * @param countDownInterval

         *            间隔（毫秒）

         */

        public CountDown(long millisInFuture, long countDownInterval) {


            super(millisInFuture, countDownInterval);

        }


        @Override

        public void onFinish() {

            // Runs once the full 15 s has passed. The dismiss() below also cancels this already
            // finished timer and clears mCountDown.
            mCountdownButton.setClickable(true);

            mCountdownButton.setEnabled(true);

            dismiss();

        }


        @Override

        public void onTick(long millisUntilFinished) {

            mCountdownButton.setClickable(false);

            mCountdownButton.setEnabled(false);

            // Integer division truncates, so 14999 ms remaining shows as 14s, not 15s.
            mCountdownButton.setText(millisUntilFinished / 1000 + "s后自动恢复");

        }


    }
}
