package com.faceunity;

import android.content.Context;

/**
 * Opens the beauty preferences (PrefsStore).
 */
public class OooOOO0 {
    public static void OooO0OO(Context context) {
        PrefsStore.init(context);
    }
}
