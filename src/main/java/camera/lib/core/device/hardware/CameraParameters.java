/*
 * Gives selectors the opened camera object without naming its concrete type.
 */
package camera.lib.core.device.hardware;

/**
 * The opened camera as the selectors see it.
 */
public interface CameraParameters {
    Object getCamera();
}
