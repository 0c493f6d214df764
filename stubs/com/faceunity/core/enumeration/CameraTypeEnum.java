// Stand-in for FaceUnity core SDK com.faceunity.core.enumeration.CameraTypeEnum.
package com.faceunity.core.enumeration;

public enum CameraTypeEnum {
    CAMERA1,
    CAMERA2
}
