/*
 * Holds a byte-level rotation for NV21 frames, whose full-size luma plane is followed by
 * interleaved V and U bytes at quarter resolution.
 */
package com.webank.record.h264;

/**
 * NV21 frame helpers.
 */
public class Util {
    /** Rotates an NV21 frame 90 degrees clockwise; the result is height x width. */
    public static byte[] rotateNV21Degree90(byte[] data, int width, int height) {
        byte[] out = new byte[width * height * 3 / 2];
        int i = 0;
        // Each source column, read bottom to top, becomes an output row: for a 4x2 frame the first
        // output bytes are column 0 row 1, then column 0 row 0.
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = data[y * width + x];
            }
        }
        i = width * height * 3 / 2 - 1;
        // Chroma is filled backwards from the end, taking column pairs from the right; writing x
        // before x-1 keeps each pair in V-then-U order.
        for (int x = width - 1; x > 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                out[i--] = data[width * height + y * width + x];
                out[i--] = data[width * height + y * width + (x - 1)];
            }
        }
        return out;
    }
}
