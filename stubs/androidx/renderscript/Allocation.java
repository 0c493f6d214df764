// Stand-in for androidx.renderscript (build-tools renderscript-v8.jar): Allocation.
package androidx.renderscript;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

/** A copy of a bitmap's 32-bit pixels, in the bitmap's own memory layout. */
public class Allocation {
    final int width, height;
    final int[] data;

    private Allocation(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new int[width * height];
    }

    /**
     * The RenderScript argument is ignored here; the real class allocates within that context.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        Allocation a = new Allocation(b.getWidth(), b.getHeight());
        b.copyPixelsToBuffer(IntBuffer.wrap(a.data));
        return a;
    }

    public void copyTo(Bitmap b) {
        b.copyPixelsFromBuffer(IntBuffer.wrap(data));
    }
}
