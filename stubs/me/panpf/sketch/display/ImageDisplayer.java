// Stand-in for Sketch (not served): how a loaded drawable is put into the view.
package me.panpf.sketch.display;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageDisplayer {
    void display(ImageView view, Drawable drawable);
}
