package com.velrilix.xunban.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event channels: one MutableLiveData per key, shared by every screen that asks for it.
 */
public class LiveDataCache {

    private static final LiveDataCache INSTANCE = new LiveDataCache();

    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static LiveDataCache getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> getLiveData(String key, Class<T> type) {
        MutableLiveData<Object> data = channels.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            channels.put(key, data);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }
}
