package com.faceunity.render.model;

/**
 * A camera image handed to the renderer: NV21 bytes and their size.
 */
public class InputFrame {
    public final int width;
    public final int height;
    public final byte[] buffer;

    public InputFrame(int width, int height, byte[] buffer) {
        this.width = width;
        this.height = height;
        this.buffer = buffer;
    }
}
