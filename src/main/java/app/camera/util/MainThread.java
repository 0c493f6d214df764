/*
 * Posts runnables to a main-looper Handler created at class load; null runnables are ignored.
 */
package app.camera.util;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    private static Handler handler = new Handler(Looper.getMainLooper());
    public static void post(Runnable runnable){
        if(runnable!=null){
            handler.post(runnable);
        }
    }
}
