/*
 * Every public method goes through show, which posts its work onto the main looper, so callers on
 * any thread can show a toast. One static toast is shared: each new message cancels the one still
 * visible, so messages replace each other instead of queueing. A layoutId of 0 means the default
 * toast view.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

/** Shows toasts from any thread; a new toast replaces the one still on screen. */
public class ToastUtil {
    /**
     * Read and written only inside runnables posted to the main thread, so every access happens on
     * that one thread.
     */
    private static Toast toast;

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT, false, 0);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG, false, 0);
    }

    public static void toastCenterMessage(String message) {
        show(message, Toast.LENGTH_SHORT, true, 0);
    }

    /** Centred, in the given layout, whose android:id/message shows the text. */
    public static void toastCenterMessage(String message, int layoutId) {
        show(message, Toast.LENGTH_SHORT, true, layoutId);
    }

    private static void show(String message, int duration, boolean center, int layoutId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (toast != null) {
                toast.cancel();
            }
            // Built on the app context, so no activity is needed to show it.
            toast = Toast.makeText(TUIKit.getAppContext(), message, duration);
            if (layoutId != 0) {
                // Inflated without a parent. The layout must contain a TextView with
                // android:id/message, otherwise the next line fails on a null view.
                View view = LayoutInflater.from(TUIKit.getAppContext()).inflate(layoutId, null);
                ((TextView) view.findViewById(android.R.id.message)).setText(message);
                toast.setView(view);
            }
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }
}
