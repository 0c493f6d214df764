package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.support.SDKController;

/**
 * AI kit: loads AI models (through FUAIController) and sets the face processor.
 */
public class FUAIKit {
    private static final FUAIKit INSTANCE = new FUAIKit();

    public static FUAIKit getInstance() {
        return INSTANCE;
    }

    // load an AI model bundle
    public void loadAIProcessor(String path, FUAITypeEnum type) {
        FUAIController.getSharedInstance().loadAIProcessor(path, type);
    }

    // face landmark quality (the device level)
    public void faceProcessorSetFaceLandmarkQuality(int quality) {
        SDKController.setFaceLandmarkQuality(quality);
    }

    // detect small faces
    public void faceProcessorSetDetectSmallFace(boolean enable) {
        SDKController.setDetectSmallFace(enable);
    }

    // confidence that face faceIndex is tracked
    public float getFaceProcessorConfidenceScore(int faceIndex) {
        return SDKController.getConfidenceScore(faceIndex);
    }
}
