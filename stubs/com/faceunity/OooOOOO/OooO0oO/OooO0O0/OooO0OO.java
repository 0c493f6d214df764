// Stand-in for FaceUnity SDK demo com.faceunity.OooOOOO.OooO0oO.OooO0O0.OooO0OO (recording listener).
package com.faceunity.OooOOOO.OooO0oO.OooO0O0;

import java.io.File;

public interface OooO0OO {
    // recording started
    void onPrepared();

    // elapsed recording time in ms
    void OooO0O0(Long timeSpan);

    // recording finished; the file, or null when nothing was recorded
    void OooO00o(File file);
}
