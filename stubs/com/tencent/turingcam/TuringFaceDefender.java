// Stand-in for the Turing camera defender (native engine): it sees no face and answers with a
// failure code at once.
package com.tencent.turingcam;

import android.hardware.Camera;

public class TuringFaceDefender {
    public static void start(Camera camera, TuringCallback callback) {
        if (callback != null) {
            callback.onFinish(-100001, null);
        }
    }

    public static void stop() {
    }
}
