// Stand-in for FaceUnity SDK demo com.faceunity.OooOOOO.OooO0o0.OooOO0_2 (camera config).
package com.faceunity.OooOOOO.OooO0o0;

import com.faceunity.core.enumeration.CameraFacingEnum;

public class OooOO0_2 {
    public CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;
    public int width = 1280;
    public int height = 720;
}
