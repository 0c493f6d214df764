// Stand-in for FaceUnity SDK demo com.faceunity.OooOOOO.OooO0o0.OooOo (render frame data).
package com.faceunity.OooOOOO.OooO0o0;

public class OooOo {
    public final float[] texMatrix;

    public OooOo(float[] texMatrix) {
        this.texMatrix = texMatrix;
    }

    public float[] OooO0O0() {
        return texMatrix;
    }
}
