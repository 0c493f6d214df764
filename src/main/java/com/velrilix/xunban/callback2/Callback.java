package com.velrilix.xunban.callback2;

/**
 * A single-value callback.
 */
public interface Callback<T> {
    void execute(T value);
}
