// Stand-in for FaceUnity SDK demo com.faceunity.OooOOOO.OooO0oO.OooO0O0.OooO0o (video recorder of
// rendered frames; the GL encoder is a device part): frames are counted; the file it finishes holds
// the recording's length and frame count, no media.
package com.faceunity.OooOOOO.OooO0oO.OooO0O0;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class OooO0o {
    public final Activity activity;
    public final OooO0OO listener;
    public boolean recording;
    public long startTime;
    public int frames;

    public OooO0o(Activity activity, OooO0OO listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // start recording
    public void OooOO0(GLSurfaceView view, int width, int height) {
        recording = true;
        frames = 0;
        startTime = System.currentTimeMillis();
        listener.onPrepared();
    }

    // one rendered frame
    public void OooO(int texId, float[] texMatrix, float[] mvpMatrix) {
        if (recording) {
            frames++;
            listener.OooO0O0(System.currentTimeMillis() - startTime);
        }
    }

    // stop recording: no encoder here, so the file (the SDK's recording cache file) holds no media
    public void OooOO0O() {
        if (recording) {
            recording = false;
            File file = com.faceunity.core.utils.OooO0o.OooO00o(activity);
            String content = "frames=" + frames + " ms=" + (System.currentTimeMillis() - startTime);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                file = null;
            }
            listener.OooO00o(file);
        }
    }
}
