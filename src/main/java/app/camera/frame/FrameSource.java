/*
 * Producer of preview frames: register a FrameCallback, then start or stop delivery.
 */
package app.camera.frame;

public interface FrameSource {
    void setFrameCallback(FrameCallback callback);
    void start();
    void stop();
}
