/*
 * Wraps a SoundPool and plays loaded sounds by name; load caps the number of registered names at
 * maxStreams.
 */
package com.velrilix.xunban.utils;

import android.content.Context;
import android.media.SoundPool;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {
    private SoundPool pool;
    private Map<String, Integer> soundIds;
    private int streamsLeft;

    public SoundPlayer(int maxStreams, int streamType) {
        pool = new SoundPool(maxStreams, streamType, 1);
        this.streamsLeft = maxStreams;
        this.soundIds = new HashMap<>();
    }

    /**
     * Ignores its argument and returns this for chaining.
     */
    public SoundPlayer configure(int i) {
        return this;
    }

    public SoundPlayer load(Context context, @NonNull String str, @RawRes int i) {
        // Each call uses one slot even when the name repeats, because put overwrites the old id.
        // Example: with maxStreams 2, loads of a and b register and c is skipped.
        int left = streamsLeft;
        if (left == 0) {
            return this;
        }
        streamsLeft = left - 1;
        soundIds.put(str, pool.load(context, i, 1));
        return this;
    }

    public void play(@NonNull String str, boolean z) {
        if (soundIds.containsKey(str)) {
            // An unknown name does nothing. z true loops forever (-1) and false plays once, both
            // at full volume and normal rate.
            pool.play(soundIds.get(str), 1.0f, 1.0f, 1, z ? -1 : 0, 1.0f);
        }
    }

    public void release() {
        SoundPool soundPool = pool;
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
