/*
 * Plays a queue of gift headlines one at a time, giving each a display countdown sized by its
 * total value. The runner reschedules itself on the given Handler about once a second from
 * construction on. Listener callbacks run on that Handler's thread. For the gift at position it
 * reports onStart with the full duration, then onTick after each 1000 ms step, and when the timer
 * reaches zero it advances position and reports onNext. Played entries stay in the list and
 * position only moves forward, so new gifts wait at the end or, through addNext, right after the
 * current one.
 */
package com.velrilix.xunban.helper;

import android.os.Handler;

import com.velrilix.xunban.bean.home.HeadlinesInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftCountDownRunner implements Runnable {

    /**
     * Total-price thresholds compared against value times count in getGiftLeave.
     */
    public final int GiftValueLeave1 = 299;
    public final int GiftValueLeave2 = 499;
    public final int GiftValueLeave3 = 999;

    /**
     * Display durations in milliseconds for the three price bands.
     */
    private final long GiftLeave1 = 10 * 1000;
    private final long GiftLeave2 = 30 * 1000;
    private final long GiftLeave3 = 60 * 1000;

    private List<HeadLinesManager.OnHeadGiftListener> giftListeners = new ArrayList<>();
    private List<HeadlinesInfo> giftList = new ArrayList<>();

    private final long delayMillis = 1000;

    /**
     * -1 means the gift at position has not started yet; otherwise it holds the milliseconds left.
     */
    private long mTimer = -1;

    /**
     * Index of the gift now playing; it can equal giftList.size() once everything queued has
     * played.
     */
    private int position;
    private Handler handler;

    public GiftCountDownRunner(Handler handler) {
        this.handler = handler;
        // Starts the loop at once; nothing here ever removes it from the handler.
        handler.post(this);
    }


    public void addGift(List<HeadlinesInfo> list) {
        if (list.isEmpty()) return;
        giftList.addAll(list);
    }

    public void addNext(HeadlinesInfo headlineGift) {
        if (headlineGift == null) return;
        // Inserting at position + 1 makes this gift play right after the current one; when the
        // queue is exhausted it simply goes on the end.
        if (position >= giftList.size()) {
            giftList.add(headlineGift);
        } else {
            giftList.add(position + 1, headlineGift);
        }
    }


    public void addGiftListener(HeadLinesManager.OnHeadGiftListener listener) {
        // Duplicate registrations are ignored, so each listener gets one callback per event.
        if (!giftListeners.contains(listener)) {
            giftListeners.add(listener);
        }
    }

    public void removeGiftListener(HeadLinesManager.OnHeadGiftListener listener) {
        if (giftListeners.contains(listener)) {
            giftListeners.remove(listener);
        }
    }

    public void removeAllListener() {
        giftListeners.clear();
    }

    private void onStart(HeadlinesInfo headlineGift, long time) {
        for (HeadLinesManager.OnHeadGiftListener giftListener : giftListeners) {
            giftListener.onStart(headlineGift, time);
        }
    }

    private void onTick(HeadlinesInfo headlineGift, long time) {
        for (HeadLinesManager.OnHeadGiftListener giftListener : giftListeners) {
            giftListener.onTick(headlineGift, time);
        }
    }

    private void onNext() {
        for (HeadLinesManager.OnHeadGiftListener giftListener : giftListeners) {
            giftListener.onNext();
        }
    }


    @Override
    public void run() {
        // With nothing to play, keep polling each second so gifts added later are picked up.
        if (giftList.isEmpty()) {
            handler.postDelayed(this, delayMillis);
            return;
        }

        if (position >= giftList.size()) {
            handler.postDelayed(this, delayMillis);
            return;
        }

        // Example: value 100 × count 5 = 500 gives 30000 ms, so onStart reports 30000, then onTick
        // reports 29000 down to 0, and the following run moves on.
        long loopTime = getGiftLeave(giftList.get(position));
        if (mTimer < 0) {
            mTimer = loopTime;
            onStart(giftList.get(position), mTimer);
            handler.postDelayed(this, delayMillis);
        } else if (mTimer > 0) {
            mTimer = mTimer - delayMillis;
            onTick(giftList.get(position), mTimer);
            handler.postDelayed(this, delayMillis);
        } else {
            // Advancing and resetting to -1 makes the next run start the following gift; the next
            // run comes after 600 ms (500 + 100) instead of a full second.
            position++;
            mTimer = -1;
            onNext();
            handler.postDelayed(this, delayMillis / 2 + 100);
        }

    }


    private List<HeadlinesInfo> sort(List<HeadlinesInfo> headlineGiftList) {
        if (headlineGiftList.isEmpty()) return headlineGiftList;
        List<HeadlinesInfo> level1 = new ArrayList<>();
        List<HeadlinesInfo> level2 = new ArrayList<>();
        List<HeadlinesInfo> level3 = new ArrayList<>();

        for (HeadlinesInfo headlineGift : headlineGiftList) {
            if (getGiftLeave(headlineGift) == GiftValueLeave1) {
                level1.add(headlineGift);
            } else if (getGiftLeave(headlineGift) == GiftValueLeave2) {
                level2.add(headlineGift);
            } else if (getGiftLeave(headlineGift) == GiftValueLeave3) {
                level3.add(headlineGift);
            }
        }

        List<HeadlinesInfo> list = new ArrayList<>();
        if (!level3.isEmpty()) list.addAll(level3);
        if (!level2.isEmpty()) list.addAll(level2);
        if (!level1.isEmpty()) list.addAll(level1);
        return list;
    }

    // Display duration in milliseconds, chosen by total gift value
    private long getGiftLeave(HeadlinesInfo headlineGift) {
        int price = headlineGift.getGiftValue() * headlineGift.getGiftCount();
        if (price >= GiftValueLeave3) {
            return GiftLeave3;
        } else if (price >= GiftValueLeave2 && price < GiftValueLeave3) {
            return GiftLeave2;
        } else {
            return GiftLeave1;
        }
    }

}
