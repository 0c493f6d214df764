// Stand-in for FaceUnity SDK demo com.faceunity.data.FaceBeautyDataFactory.
package com.faceunity.data;

import com.faceunity.core.faceunity.FURenderKit;

/**
 * Holds the face-beauty settings the beauty panel edits and binds them to the render kit.
 */
public class FaceBeautyDataFactory {
    public final FURenderKit.FaceBeauty faceBeauty = new FURenderKit.FaceBeauty();

    public void OooOO0o() {
        FURenderKit.OooO0oO().setFaceBeauty(faceBeauty);
    }
}
