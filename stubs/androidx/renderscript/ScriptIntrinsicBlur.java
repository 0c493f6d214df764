// Stand-in for androidx.renderscript (build-tools renderscript-v8.jar): ScriptIntrinsicBlur.
package androidx.renderscript;

/** A Gaussian blur of an allocation of U8_4 cells, each of the four bytes blurred on its own. */
public class ScriptIntrinsicBlur {
    private float radius = 5F;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    /** 0 < radius <= 25 */
    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation ain) {
        this.input = ain;
    }

    /** Writes the blurred input into aout, which has the input's size. */
    public void forEach(Allocation aout) {
        int r = (int) Math.ceil(radius);
        float sigma = 0.4F * radius + 0.6F;
        float[] kernel = new float[2 * r + 1];
        float sum = 0;
        for (int i = -r; i <= r; i++) {
            kernel[i + r] = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += kernel[i + r];
        }
        for (int i = 0; i < kernel.length; i++) kernel[i] /= sum;
        int w = input.width, h = input.height;
        int[] tmp = new int[w * h];
        pass(input.data, tmp, w, h, kernel, 1, w);
        pass(tmp, aout.data, w, h, kernel, w, h);
    }

    /** One 1-D pass along lines of the given length; step is the index distance between neighbours. */
    private static void pass(int[] src, int[] dst, int w, int h, float[] kernel, int step, int length) {
        int r = kernel.length / 2;
        int lines = step == 1 ? h : w, lineStep = step == 1 ? w : 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int p = 0; p < length; p++) {
                float[] acc = new float[4];
                for (int k = -r; k <= r; k++) {
                    int q = Math.min(length - 1, Math.max(0, p + k));
                    int v = src[base + q * step];
                    for (int c = 0; c < 4; c++) acc[c] += kernel[k + r] * ((v >>> (8 * c)) & 0xFF);
                }
                int out = 0;
                for (int c = 0; c < 4; c++) out |= Math.min(255, Math.round(acc[c])) << (8 * c);
                dst[base + p * step] = out;
            }
        }
    }
}
