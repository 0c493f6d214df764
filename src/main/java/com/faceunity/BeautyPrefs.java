package com.faceunity;

import android.content.Context;

/**
 * Opens the beauty preferences (PrefsStore).
 */
public class BeautyPrefs {
    public static void open(Context context) {
        PrefsStore.init(context);
    }
}
