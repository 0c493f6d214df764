/*
 * A single no-argument callback; nothing about the lost face is passed along.
 */
package com.webank.facelight.listerners;

/**
 * Told when the face is lost during the liveness check.
 */
public interface WbCloudFaceNoFaceListener {
    void onDetectNoFaceInFaceLive();
}
