package com.faceunity.core.faceunity;

/**
 * Holds the render props (the face beauty) the engine applies to each frame.
 */
public class FURenderKit {
    private static final FURenderKit INSTANCE = new FURenderKit();
    private volatile FaceBeauty faceBeauty;

    public static FURenderKit OooO0oO() {
        return INSTANCE;
    }

    // the face beauty in use, null when none
    public FaceBeauty OooO0o() {
        return faceBeauty;
    }

    public void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }

    // releases the props
    public void OooOO0o() {
        faceBeauty = null;
    }

    /**
     * Face beauty prop: blur (skin smoothing) type and whether blur uses the face mask.
     */
    public static class FaceBeauty {
        // 2: fine skin, 3: uniform skin
        public int blurType = 2;
        public boolean blurUseMask;

        public int OooOOO0() {
            return blurType;
        }

        public void OoooO0O(int type) {
            blurType = type;
        }

        public void Ooooo0o(boolean enable) {
            blurUseMask = enable;
        }
    }
}
