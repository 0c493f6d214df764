/*
 * Plays short raw sound resources through lazily created SoundPool instances and triggers brief
 * vibrations, using static timestamps to throttle repeats. All state is static, so every caller
 * shares the same pools, loaded sample ids and flags. The login flags form a small cycle: while
 * islogin is true, the next sound that plays through playSound(int) sets isloginplay and calls
 * initSound. initSound then starts a 12-second timer that clears both flags. Until the timer ends,
 * playSound(int) returns without playing.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.os.Vibrator;

public class SoundPlayManager {

    private static SoundPool soundPool2;
    private static int soundId2;
    private static long soundPlayTimeLast2;
    private static SoundPool soundPool;
    private static int soundId;
    private static long soundPlayTimeLast;
    // 震动器
    private static Vibrator vibrator;
    private static long vibratorTimeLast;

    /**
     * While true, playSound(int) returns early, both before loading and again inside the load
     * callback.
     */
    public static boolean isloginplay =false;
    /**
     * When true, the next sound played by playSound(int) opens the 12-second mute window.
     */
    public static boolean islogin = false;

    /**
     * Does nothing unless isloginplay is already set. Because the tick interval equals the total
     * duration, onTick does no useful work and only onFinish matters.
     */
    public static void initSound(){
        if(isloginplay){
            new CountDownTimer(12000, 12000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    islogin = false;
                    isloginplay = false;

                }
            }.start();
        }
    }



    /**
     * Plays any raw resource on a second pool, separate from playSound(int), so it is never muted
     * by the login flags or the 1500 ms throttle.
     */
    public static void playSound(Context context, int id2) {
        if (soundPool2 == null) {
            soundPool2 = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        }

        // Unloads the previous sample first, so the pool holds at most one loaded sample.
        if (soundId2 != 0) soundPool2.unload(soundId2);
        soundId2 = soundPool2.load(context, id2, 1);
        long time =System.currentTimeMillis();
        // SoundPool loads asynchronously, so playback must wait for this callback rather than
        // follow load directly.
        soundPool2.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool2.play(soundId2, 1, 1, 0, 0, 1);
            }
        });
        soundPlayTimeLast2 =time;
    }

    /**
     * Timestamp updated even on skipped calls, so calls at 0, 800 and 1600 ms vibrate only at 0,
     * because each gap is 800 ms.
     */
    public static void vibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) TUIKit.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        long time =System.currentTimeMillis();
        if(time-vibratorTimeLast > 1000){
            vibrator.vibrate(200);
        }
        vibratorTimeLast = time;
    }

    public static void playSound(int id) {
        try {
            if (isloginplay) {
                return;
            }
            if (soundPool == null) {
                soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            }
            if (soundId != 0) soundPool.unload(soundId);
            // An id of 1 selects ic_sound1; any other value selects speed_dating.
            soundId = soundPool.load(TUIKit.getAppContext(), id == 1 ? R.raw.ic_sound1 : R.raw.speed_dating, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    if (isloginplay){
                        return;
                    }
                    long time = System.currentTimeMillis();
                    // Same throttle pattern as vibrate, but with 1500 ms. The timestamp advances
                    // even when playback is skipped.
                    if(time-soundPlayTimeLast > 1500){
                        soundPool.play(soundId, 1, 1, 0, 0, 1);
                    }
                    soundPlayTimeLast = time;
                    // The login window is started here, even when the throttle skipped playback.
                    if(islogin){
                        isloginplay = true;
                        initSound();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
