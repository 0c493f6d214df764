// Stand-in for FaceUnity core SDK com.faceunity.core.renderer.CameraRenderer (camera + GL renderer;
// camera and GL are device parts): no camera is opened and no frame is rendered; the lifecycle
// calls reach the surface view and the listener.
package com.faceunity.core.renderer;

import android.opengl.GLSurfaceView;

import com.faceunity.OooOOOO.OooO0o.OooO0O0;
import com.faceunity.OooOOOO.OooO0o0.OooOO0_2;

public class CameraRenderer {
    public final GLSurfaceView surfaceView;
    public final OooO0O0 listener;
    public final Camera camera;

    public CameraRenderer(GLSurfaceView surfaceView, OooOO0_2 config, OooO0O0 listener) {
        this.surfaceView = surfaceView;
        this.listener = listener;
        this.camera = new Camera(config.width, config.height);
    }

    public Camera o0OoOo0() {
        return camera;
    }

    // onResume
    public void oo000o() {
        surfaceView.onResume();
    }

    // onPause
    public void o00ooo() {
        surfaceView.onPause();
    }

    // onDestroy: the surface goes away
    public void o00o0O() {
        listener.onSurfaceDestroy();
    }

    // Preview size of the camera.
    public static class Camera {
        public final int width;
        public final int height;

        public Camera(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int OooOo0() {
            return width;
        }

        public int OooOo0O() {
            return height;
        }
    }
}
