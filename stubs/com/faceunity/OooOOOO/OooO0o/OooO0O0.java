// Stand-in for FaceUnity SDK demo com.faceunity.OooOOOO.OooO0o.OooO0O0 (GL renderer listener).
package com.faceunity.OooOOOO.OooO0o;

import com.faceunity.OooOOOO.OooO0o0.OooOo;
import com.faceunity.OooOOOO.OooO0o0.Oooo0;
import com.faceunity.OooOOOO.OooO0o0.Oooo000;

public interface OooO0O0 {
    // surface created
    void OooOO0o();

    // surface changed
    void OooO00o(int width, int height);

    // before a frame is rendered
    void OooOOOo(Oooo000 inputData);

    // after a frame is rendered
    void OooO0Oo(Oooo0 outputData, OooOo frameData);

    // after the frame is drawn
    void OooO();

    void onSurfaceDestroy();
}
