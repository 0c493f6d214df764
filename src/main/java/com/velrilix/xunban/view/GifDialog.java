/*
 * Shows a centered popup that plays a GIF from a drawable resource and closes itself a set time
 * after the image has been displayed. The title and hint are shown only when showText is nonzero.
 * A display listener on the Sketch image view schedules the dismiss when loading completes. On
 * error or cancel nothing is scheduled, so the popup stays until it is closed some other way. GIF
 * decoding and a fade-in are set in the view's options before the resource is requested.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;

import me.panpf.sketch.display.FadeInImageDisplayer;
import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

public class GifDialog extends CenterPopupView {
    private int gifResId;
    private TextView titleView;
    private TextView hintView;
    /**
     * Treated as a flag: 0 hides both text views, and any other value shows them.
     */
    private int showText;
    /**
     * Milliseconds from display completion to dismiss, as passed to postDelayed.
     */
    private long autoDismissDelay;

    protected GifDialog(Context context, int gifResId, int showText, long autoDismissDelay) {
        super(context);
        this.gifResId = gifResId;
        this.showText = showText;
        this.autoDismissDelay = autoDismissDelay;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_win_gif;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        SketchImageView imageView = findViewById(R.id.iv_win);
        titleView = findViewById(R.id.title);
        hintView = findViewById(R.id.hint);
        if (showText == 0) {
            titleView.setVisibility(GONE);
            hintView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            hintView.setVisibility(VISIBLE);
        }
        imageView.setDisplayListener(new DisplayListener() {
            @Override
            public void onCompleted(@NonNull Drawable drawable, @NonNull ImageFrom imageFrom, @NonNull ImageAttrs imageAttrs) {
                // Posted on the image view, so the delay counts from when the image finishes
                // loading, not from when the popup opens.
                imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, autoDismissDelay);
            }

            @Override
            public void onError(@NonNull ErrorCause errorCause) {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCanceled(@NonNull CancelCause cancelCause) {

            }

        });
        // Options are changed before displayResourceImage, so the first load already decodes the
        // GIF and fades in.
        DisplayOptions options = imageView.getOptions();
        options.setDecodeGifImage(true);
        options.setDisplayer(new FadeInImageDisplayer());
        imageView.setOptions(options);
        imageView.displayResourceImage(gifResId);
    }
}
