/*
 * Stacks three full-size children in drawing order: the camera view, a blur image shown over it
 * once startBlur is called, and a wave view on top; the blur image and the wave view stay hidden
 * until asked for. The layout takes its width from the parent and sets its height from the aspect
 * ratio. mapRect converts rectangles from preview coordinates to this view's pixels using the last
 * preview size given.
 */
package com.webank.facelight.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.webank.mbank.wecamera.view.WeCameraView;

/**
 * Holds the camera preview, the blurred still shown at the end and the upload wave; keeps the
 * preview's aspect ratio and maps preview rectangles onto itself.
 */
public class PreviewFrameLayout extends FrameLayout {
    private final WeCameraView cameraView;
    private final ImageView blurView;
    private final DynamicWave waveView;
    /**
     * Height over width, so the 4:3 default makes a portrait frame 4 units tall for every 3 wide.
     */
    private double aspectRatio = 4.0 / 3.0;
    /**
     * Preview size as the camera delivers it, in landscape; only mapRect reads these, and
     * setPreviewSize does not request a new layout.
     */
    private int previewWidth = 640;
    private int previewHeight = 480;

    public PreviewFrameLayout(Context context) {
        this(context, null);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams fill = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cameraView = new WeCameraView(context);
        addView(cameraView, fill);
        blurView = new ImageView(context);
        blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blurView.setVisibility(View.GONE);
        addView(blurView, new LayoutParams(fill));
        waveView = new DynamicWave(context);
        waveView.setVisibility(View.GONE);
        addView(waveView, new LayoutParams(fill));
    }

    public WeCameraView getCameraView() {
        return cameraView;
    }

    public DynamicWave getWaveView() {
        return waveView;
    }

    /** Beauty is off on this page, so there is no renderer. */
    public BeautyRenderer getBeautyRenderer() {
        return null;
    }

    public void setAspectRatio(double ratio) {
        // Non-positive ratios are ignored, and an unchanged ratio skips the layout pass.
        if (ratio > 0 && ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setRotation(int degrees, boolean front) {
    }

    public void refresh() {
        invalidate();
    }

    public void setBlurImageView(Bitmap bitmap) {
        blurView.setImageBitmap(bitmap);
    }

    public void startBlur() {
        blurView.setVisibility(View.VISIBLE);
    }

    /** Maps a rectangle of the upright preview (height x width) onto this view. */
    public RectF mapRect(Rect rect) {
        // The preview is landscape, so its height maps onto the view's width and its width onto
        // the view's height: a 640x480 preview in a 720x960 view gives sx = 720/480 = 1.5 and sy =
        // 960/640 = 1.5.
        float sx = getWidth() / (float) previewHeight;
        float sy = getHeight() / (float) previewWidth;
        return new RectF(rect.left * sx, rect.top * sy, rect.right * sx, rect.bottom * sy);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is ignored: for example, 720 wide at 4/3 gives exactly 960
        // tall, and both sizes are passed on as EXACTLY.
        int height = (int) (width * aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /** Draws beauty-filtered NV21 frames. */
    public interface BeautyRenderer {
        void render(byte[] nv21, int width, int height);
    }
}
