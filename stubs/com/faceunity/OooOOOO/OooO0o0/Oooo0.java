// Stand-in for FaceUnity SDK demo com.faceunity.OooOOOO.OooO0o0.Oooo0 (render output data).
package com.faceunity.OooOOOO.OooO0o0;

public class Oooo0 {
    public final OooO00o texture;

    public Oooo0(OooO00o texture) {
        this.texture = texture;
    }

    public OooO00o OooO00o() {
        return texture;
    }

    // Output texture; id 0 means none.
    public static class OooO00o {
        public final int texId;

        public OooO00o(int texId) {
            this.texId = texId;
        }

        public int OooO0O0() {
            return texId;
        }
    }
}
