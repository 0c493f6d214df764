// Stand-in for FaceUnity SDK demo com.faceunity.util.OooO0OO (GL matrices).
package com.faceunity.util;

public class OooO0OO {
    // 4x4 identity matrix
    public static final float[] OooO00o = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
