/*
 * Collects camera settings through fluent setters and hands itself to WeCamera, which reads its
 * package-private fields on each start. The defaults are the front facing, the shared provider
 * instance, center-crop scaling and a fresh config builder, whose selectors the size and focus
 * setters replace. The logger and error listener setters act at once on process-wide state rather
 * than on this builder.
 */
package OooOO0.OooO0Oo.OooO00o.OooO00o;

import android.content.Context;

import app.camera.frame.FrameCallback;
import app.camera.sdk.core.log.DebugLog;
import app.camera.v1.preview.ParamsConfigurator;

import OooOO0.OooO0Oo.OooO00o.OooO00o.OooOOOO.OooO0OO;

import com.webank.mbank.wecamera.config.CameraConfigBuilder;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.error.CameraErrorListener;
import com.webank.mbank.wecamera.error.ErrorReporter;
import com.webank.mbank.wecamera.view.WeCameraView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a WeCamera from the facing, view, selectors and callbacks given.
 */
public class WeCameraBuilder {
    final Context context;
    CameraFacing facing = CameraFacing.FRONT;
    WeCameraView view;
    /**
     * Replaceable with provider(). WeCamera.start calls its open with the facing above.
     */
    OooO0OO provider = OooO0OO.OooO00o();
    ScaleType scaleType = ScaleType.CROP_CENTER;
    /**
     * Final and shared: previewSize, pictureSize and focusMode replace its selectors, and WeCamera
     * passes it to its config factory on every start.
     */
    final CameraConfigBuilder configBuilder = new CameraConfigBuilder();
    FrameCallback frameCallback;
    final List<ParamsConfigurator> configurators = new ArrayList<>();

    public WeCameraBuilder(Context context) {
        this.context = context;
    }

    public WeCameraBuilder facing(CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    public WeCameraBuilder into(WeCameraView view) {
        this.view = view;
        return this;
    }

    public WeCameraBuilder provider(OooO0OO provider) {
        this.provider = provider;
        return this;
    }

    /** Camera log output goes to this delegate. */
    public WeCameraBuilder logger(DebugLog.LogDelegate logDelegate) {
        // Static setter, so every DebugLog user shares the delegate and the last builder to call
        // this wins.
        DebugLog.setDelegate(logDelegate);
        return this;
    }

    /** Camera errors go to this listener. */
    public WeCameraBuilder errorListener(CameraErrorListener listener) {
        // Also process-wide. WeCamera reports open and display failures through ErrorReporter to
        // whichever listener was set last.
        ErrorReporter.setListener(listener);
        return this;
    }

    public WeCameraBuilder scaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public WeCameraBuilder previewSize(Selector<Size> previewSize) {
        configBuilder.setPreviewSize(previewSize);
        return this;
    }

    public WeCameraBuilder pictureSize(Selector<Size> pictureSize) {
        configBuilder.setPictureSize(pictureSize);
        return this;
    }

    public WeCameraBuilder focusMode(Selector<String> focusMode) {
        configBuilder.setFocusMode(focusMode);
        return this;
    }

    public WeCameraBuilder frameCallback(FrameCallback callback) {
        this.frameCallback = callback;
        return this;
    }

    /** Adds settings applied each time the camera opens, in the order added. */
    public WeCameraBuilder addConfigurator(ParamsConfigurator configurator) {
        // Null configurators are dropped, so WeCamera can apply the list without checks.
        if (configurator != null) {
            configurators.add(configurator);
        }
        return this;
    }

    public WeCamera build() {
        // The scale type reaches the view only here, so scaleType calls made after build do not
        // change it.
        if (view != null) {
            view.setScaleType(scaleType);
        }
        return new WeCamera(this);
    }
}
