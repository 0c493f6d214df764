/*
 * Shows a tappable gift combo area. Each tap reports a hit to the GiftHitListener, and a countdown
 * lowers remainingMillis in steps of delay while driving the circular progress bar. When the
 * remainder falls below 100 ms, the countdown reports the end with comboBase, clears the message
 * and hides the view. Taps are counted in clickedTimes, and any tap past maxClicks reports
 * nothing.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 送礼
 */
public class GiftHitView extends FrameLayout {

	private CircleSeekBar progressBar;
	/**
	 * Countdown budget of 10 000 ms; with delay 100, a full run takes 100 steps before the end
	 * check triggers.
	 */
	private long remainingMillis = 10 * 1000;
	private long delay = 100;
	private MessageInfo giftMessage;
	private Handler handler;
	/**
	 * Rises only while a listener is set, since the increment sits inside the listener check.
	 */
	private int clickedTimes;
	private int maxClicks;
	private int comboBase;
    private GiftHitListener hitListener;

	public GiftHitView(@NonNull Context context) {
		super(context);
		initViews();
	}

	public GiftHitView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public GiftHitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), com.velrilix.xunban.R.layout.layout_gift_hit, this);
		StrokeTextView textView = findViewById(com.velrilix.xunban.R.id.tv_hint);
		progressBar = findViewById(com.velrilix.xunban.R.id.progress_bar);
		ImageView giftImageView = findViewById(R.id.iv_gift);
		handler = new Handler();
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (hitListener != null) {
					// Taps past maxClicks still raise clickedTimes but return early; with
					// maxClicks 3, the fourth tap reports nothing.
					clickedTimes++;
					if (clickedTimes > maxClicks) {
						return;
					}
					// Reports comboBase + 1 as the count; the tap itself leaves comboBase
					// unchanged.
					hitListener.onGiftHit(giftMessage, comboBase + 1);
				}
			}
		});
	}

	/**
	 * Sets the listener for gift hit and end events.
	 */
	public void setGiftHitClick(GiftHitListener listener) {
        this.hitListener = listener;
	}

	/**
	 * Interface for handling gift hit and end events.
	 */
	public interface GiftHitListener {
		void onGiftHit(MessageInfo message, int count);

		void onGiftEnd(MessageInfo message, int count);
	}

	/**
	 * Runnable for updating the countdown timer.
	 */
	private Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			if (remainingMillis < 100) {
				// Removes any pending copy of this task before ending, so the countdown does not
				// fire again.
				handler.removeCallbacks(countdownTask);
				if (hitListener != null) {
					hitListener.onGiftEnd(giftMessage, comboBase);
				}
				giftMessage = null;
				setVisibility(GONE);
			} else {
				// Each step subtracts delay and sets the bar to the new remainder; for example,
				// 10000 becomes 9900.
				remainingMillis -= delay;
				progressBar.setProgress(remainingMillis);
				// 继续倒计时
				handler.postDelayed(countdownTask, delay);
			}
		}
	};

}
