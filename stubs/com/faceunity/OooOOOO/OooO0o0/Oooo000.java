// Stand-in for FaceUnity SDK demo com.faceunity.OooOOOO.OooO0o0.Oooo000 (render input data).
package com.faceunity.OooOOOO.OooO0o0;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

/**
 * One input frame and its render config.
 */
public class Oooo000 {
    public final OooO0O0 config;

    public Oooo000(CameraFacingEnum facing) {
        config = new OooO0O0(facing);
    }

    public OooO0O0 OooO0Oo() {
        return config;
    }

    // Camera facing and the input/output transforms of the frame.
    public static class OooO0O0 {
        public final CameraFacingEnum facing;
        public FUTransformMatrixEnum inputMatrix = FUTransformMatrixEnum.CCROT0;
        public FUTransformMatrixEnum outputMatrix = FUTransformMatrixEnum.CCROT0;

        public OooO0O0(CameraFacingEnum facing) {
            this.facing = facing;
        }

        public CameraFacingEnum OooO00o() {
            return facing;
        }

        public void OooOOOo(FUTransformMatrixEnum matrix) {
            inputMatrix = matrix;
        }

        public void OooOOO(FUTransformMatrixEnum matrix) {
            outputMatrix = matrix;
        }
    }
}
