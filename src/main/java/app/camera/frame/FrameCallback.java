/*
 * Callback taking one PreviewFrame per onFrame call.
 */
package app.camera.frame;

public interface FrameCallback {
     void onFrame(PreviewFrame frame);
}
