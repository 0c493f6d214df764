/*
 * A single no-argument callback; nothing about the border's size is passed along.
 */
package com.webank.facelight.listerners;

/**
 * Told when the face border has been laid out.
 */
public interface WbCloudFacePathListener {
    void onFinishPath();
}
