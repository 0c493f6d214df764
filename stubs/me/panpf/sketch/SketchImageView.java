// Stand-in for Sketch's image view (not served). Displays a drawable resource: an animated GIF when
// the options ask for it and the platform can decode one (API 28+), else the plain drawable; then
// reports to the DisplayListener.
package me.panpf.sketch;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

public class SketchImageView extends ImageView {
    private DisplayOptions options = new DisplayOptions();
    private DisplayListener displayListener;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options != null ? options : new DisplayOptions();
    }

    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void displayResourceImage(int drawableResId) {
        // Decoding here is synchronous, so onStarted, onCompleted or onError all fire before this
        // method returns, whereas Sketch loads and decodes on a worker thread.
        if (displayListener != null) {
            displayListener.onStarted();
        }
        Drawable drawable;
        try {
            drawable = decode(drawableResId);
        } catch (Exception e) {
            if (displayListener != null) {
                displayListener.onError(drawableResId == 0 ? ErrorCause.URI_INVALID : ErrorCause.DECODE_UNKNOWN_EXCEPTION);
            }
            return;
        }
        if (options.getDisplayer() != null) {
            options.getDisplayer().display(this, drawable);
        } else {
            setImageDrawable(drawable);
        }
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        if (displayListener != null) {
            String mime = drawable instanceof Animatable ? "image/gif" : "image/*";
            displayListener.onCompleted(drawable, ImageFrom.LOCAL,
                    new ImageAttrs(mime, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        }
    }

    private Drawable decode(int resId) throws Exception {
        // GIFs animate only on API 28 and up here, because decoding goes through ImageDecoder;
        // Sketch uses its own GIF decoder and animates GIFs on older versions too.
        if (options.isDecodeGifImage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
            } catch (Exception ignored) {
                // not decodable as an image stream (e.g. an XML drawable): use the plain drawable
            }
        }
        Drawable d = getContext().getDrawable(resId);
        if (d == null) {
            throw new IllegalArgumentException("no drawable " + resId);
        }
        return d;
    }
}
