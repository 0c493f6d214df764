/*
 * Keeps one static, process-wide listener and forwards each reported CameraException to it. The
 * stack trace is printed instead when no listener is set.
 */
package com.webank.mbank.wecamera.error;

public class ErrorReporter {

    private static CameraErrorListener listener;

    public static void setListener(CameraErrorListener listener) {
        ErrorReporter.listener = listener;
    }

    public static void report(CameraException e) {
        // Reads the field once into a local, so a setListener(null) between the null check and the
        // call cannot cause a NullPointerException.
        CameraErrorListener temp = listener;

        if (temp != null) {
            temp.onError(e);
        } else if (e != null) {
            e.printStackTrace();
        }
    }
}
