package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.support.SDKController;

/**
 * AI kit: loads AI models (through FUAIController) and sets the face processor.
 */
public class OooO00o {
    private static final OooO00o INSTANCE = new OooO00o();

    public static OooO00o OooO0oO() {
        return INSTANCE;
    }

    // load an AI model bundle
    public void OooOOO0(String path, FUAITypeEnum type) {
        FUAIController.getSharedInstance().loadAIProcessor(path, type);
    }

    // face landmark quality (the device level)
    public void OooO0OO(int quality) {
        SDKController.setFaceLandmarkQuality(quality);
    }

    // detect small faces
    public void OooO0o0(boolean enable) {
        SDKController.setDetectSmallFace(enable);
    }

    // confidence that face faceIndex is tracked
    public float OooO0o(int faceIndex) {
        return SDKController.getConfidenceScore(faceIndex);
    }
}
