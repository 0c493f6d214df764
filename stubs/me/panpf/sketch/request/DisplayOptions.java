// Stand-in for Sketch (not served): display options of a SketchImageView.
package me.panpf.sketch.request;

import me.panpf.sketch.display.ImageDisplayer;

public class DisplayOptions {
    private boolean decodeGifImage;
    private ImageDisplayer displayer;

    public boolean isDecodeGifImage() {
        return decodeGifImage;
    }

    public DisplayOptions setDecodeGifImage(boolean decodeGifImage) {
        this.decodeGifImage = decodeGifImage;
        return this;
    }

    public ImageDisplayer getDisplayer() {
        return displayer;
    }

    public DisplayOptions setDisplayer(ImageDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }
}
