// Stand-in for FaceUnity SDK demo com.faceunity.data.o00O0O0 (beauty data of a call screen).
package com.faceunity.data;

/**
 * The beauty data factory a call screen's beauty panel binds to.
 */
public class o00O0O0 {
    public final FaceBeautyDataFactory OooO00o = new FaceBeautyDataFactory();

    // mode: which beauty preset the screen starts from (0: default)
    public o00O0O0(int mode) {
    }
}
