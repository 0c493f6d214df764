/*
 * A callback that gets each CameraException that ErrorReporter.report forwards.
 */
package com.webank.mbank.wecamera.error;

public interface CameraErrorListener {

    void onError(CameraException e);
}
