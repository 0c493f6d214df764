// Stand-in for FaceUnity core SDK com.faceunity.core.enumeration.FUTransformMatrixEnum.
package com.faceunity.core.enumeration;

/**
 * Rotation/flip applied to an input or output image.
 */
public enum FUTransformMatrixEnum {
    CCROT0,
    CCROT90_FLIPVERTICAL
}
