/*
 * Hands out one shared Channel per string key, creating it on first request and keeping it in the
 * map for the life of the process, since nothing here removes entries. Each Channel counts its
 * setValue calls and wraps every observer in a filter that remembers the count at registration, so
 * the held value LiveData replays to a new observer is dropped and only later values reach it.
 */
package com.velrilix.xunban.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event channels: one MutableLiveData per key, shared by every screen that asks for it.
 * An observer hears the values set after it started observing, not an earlier one (events, as
 * TeenagerActivity's "any value closes the screen" expects).
 */
public class LiveDataCache {

    private static final LiveDataCache INSTANCE = new LiveDataCache();

    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static LiveDataCache getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two callers asking for a new key at the same moment get the same channel.
     * The cast is unchecked and the key alone picks the channel, so every caller of a key must use
     * the same value type.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> getLiveData(String key, Class<T> type) {
        MutableLiveData<Object> data = channels.get(key);
        if (data == null) {
            data = new Channel<>();
            channels.put(key, data);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) data;
    }

    /** A MutableLiveData whose observers skip the value it held when they started observing. */
    private static final class Channel<T> extends MutableLiveData<T> {
        private int version;
        private final Map<Observer<? super T>, Observer<? super T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            // called with the caller's observer, or with the wrapper when the owner is destroyed
            Observer<? super T> wrapper = wrappers.remove(observer);
            // A wrapper is never a map key, so when the argument is a wrapper it is removed from
            // the map's values instead.
            if (wrapper == null) {
                wrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<? super T> wrap(Observer<? super T> observer) {
            // Example: with version at 3, the replay of the held value still sees 3 and is
            // skipped; the next setValue makes it 4 and is delivered.
            final int start = version;
            Observer<T> wrapper = value -> {
                if (version > start) {
                    observer.onChanged(value);
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
