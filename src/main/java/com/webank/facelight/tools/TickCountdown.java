/*
 * A countdown timer driven by Handler messages. start records an end time on the elapsed-realtime
 * clock and posts the first message. Each message then either calls onTick and schedules the next
 * one, or calls onFinish once time is up. cancel sets a flag and removes pending messages. All of
 * these paths lock the same instance, so a cancel cannot interleave with a tick.
 */
package com.webank.facelight.tools;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class TickCountdown {

    private long endTime;
    private final long millisInFuture;
    private final long countDownInterval;
    private boolean cancelled = false;

    public TickCountdown(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }


    public final synchronized void cancel() {
        this.cancelled = true;
        this.handler.removeMessages(MSG);
    }


    public abstract void onTick(long millisUntilFinished);

    public final synchronized TickCountdown start() {
        // Clearing the flag lets a cancelled timer be started again.
        this.cancelled = false;
        // A zero or negative duration finishes at once and synchronously, with no ticks.
        if (this.millisInFuture <= 0) {
            this.onFinish();
            return this;
        }
        // elapsedRealtime keeps counting during sleep and ignores wall-clock changes.
        this.endTime = SystemClock.elapsedRealtime() + this.millisInFuture;
        this.handler.sendMessage(this.handler.obtainMessage(MSG));
        return this;
    }

    public abstract void onFinish();

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so onTick and
     * onFinish run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (TickCountdown.this) {
                // A message that was already being handled when cancel ran waits on the lock and
                // then stops here.
                if (cancelled) {
                    return;
                }
                final long millisLeft = endTime - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                    return;
                } else if (millisLeft < countDownInterval) {
                    this.sendMessageDelayed(this.obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // The time onTick took is subtracted; for example, an interval of 1000 with
                    // onTick taking 300 ms gives a delay of 700.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // If onTick took longer than an interval, whole intervals are skipped; for
                    // example, 2500 ms with an interval of 1000 gives -1500, then -500, then 500.
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    this.sendMessageDelayed(this.obtainMessage(MSG), delay);
                }
            }
        }
    };
    private static final int MSG = 1;


}
