// Stand-in for Sketch (not served): shows the drawable with a fade-in.
package me.panpf.sketch.display;

import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class FadeInImageDisplayer implements ImageDisplayer {
    private static final int DURATION = 400;

    @Override
    public void display(ImageView view, Drawable drawable) {
        view.clearAnimation();
        view.setImageDrawable(drawable);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(DURATION);
        view.startAnimation(fade);
    }
}
