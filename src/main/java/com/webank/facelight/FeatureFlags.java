package com.webank.facelight;

/**
 * DEBUG is assigned in a static block, not in its declaration. It is therefore not a compile-time
 * constant and is read at run time.
 */
public final class FeatureFlags {
    // Debug switch, always off
    public static final boolean DEBUG;

    static {
        DEBUG = false;
    }
}
