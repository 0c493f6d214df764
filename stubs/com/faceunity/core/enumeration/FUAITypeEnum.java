// Stand-in for FaceUnity core SDK com.faceunity.core.enumeration.FUAITypeEnum.
package com.faceunity.core.enumeration;

/**
 * AI model kinds; type is the kind's bit in the engine's loaded-types mask.
 */
public enum FUAITypeEnum {
    FUAITYPE_TONGUETRACKING(1 << 4),
    FUAITYPE_FACEPROCESSOR(1 << 8),
    FUAITYPE_FACE_DETECTION(1 << 10);

    public final int type;

    FUAITypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
