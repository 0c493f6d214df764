// Stand-in for FaceUnity core SDK com.faceunity.core.enumeration.FUAIProcessorEnum.
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum {
    FACE_PROCESSOR
}
