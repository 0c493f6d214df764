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
 * Builds a WeCamera (OooO_2) from the facing, view, selectors and callbacks given.
 */
public class OooOO0_2 {
    final Context context;
    CameraFacing facing = CameraFacing.FRONT;
    WeCameraView view;
    OooO0OO provider = OooO0OO.OooO00o();
    ScaleType scaleType = ScaleType.CROP_CENTER;
    final CameraConfigBuilder configBuilder = new CameraConfigBuilder();
    FrameCallback frameCallback;
    final List<ParamsConfigurator> configurators = new ArrayList<>();

    public OooOO0_2(Context context) {
        this.context = context;
    }

    public OooOO0_2 OooO0Oo(CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    public OooOO0_2 OooO0oO(WeCameraView view) {
        this.view = view;
        return this;
    }

    public OooOO0_2 OooOO0o(OooO0OO provider) {
        this.provider = provider;
        return this;
    }

    /** Camera log output goes to this delegate. */
    public OooOO0_2 OooO0oo(DebugLog.LogDelegate logDelegate) {
        DebugLog.setDelegate(logDelegate);
        return this;
    }

    /** Camera errors go to this listener. */
    public OooOO0_2 OooO0OO(CameraErrorListener listener) {
        ErrorReporter.setListener(listener);
        return this;
    }

    public OooOO0_2 OooOO0(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public OooOO0_2 OooOO0O(Selector<Size> previewSize) {
        configBuilder.setPreviewSize(previewSize);
        return this;
    }

    public OooOO0_2 OooO0o(Selector<Size> pictureSize) {
        configBuilder.setPictureSize(pictureSize);
        return this;
    }

    public OooOO0_2 OooO0o0(Selector<String> focusMode) {
        configBuilder.setFocusMode(focusMode);
        return this;
    }

    public OooOO0_2 OooO(FrameCallback callback) {
        this.frameCallback = callback;
        return this;
    }

    /** Adds settings applied each time the camera opens, in the order added. */
    public OooOO0_2 OooO00o(ParamsConfigurator configurator) {
        if (configurator != null) {
            configurators.add(configurator);
        }
        return this;
    }

    public OooO_2 OooO0O0() {
        if (view != null) {
            view.setScaleType(scaleType);
        }
        return new OooO_2(this);
    }
}
