/*
 * Drives one camera session from open to close. start opens a device through the builder's
 * provider, then configure chooses and applies the preview size, picture size and focus mode.
 * Listeners then get a holder that bundles the device with its capture settings, and only after
 * that does the preview begin. The shared state is the open CameraPreview, the preview operator
 * and the optional frame processor. start, updateConfig, stop and destroy are synchronized on the
 * instance, and each returns early when the camera state makes it a no-op, so stop may be followed
 * by a fresh start.
 */
package OooOO0.OooO0Oo.OooO00o.OooO00o;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import app.camera.frame.CaptureConfig;
import app.camera.sdk.core.device.CameraHolder;
import app.camera.sdk.core.log.DebugLog;
import app.camera.v1.preview.CameraParamsApplier;
import app.camera.v1.preview.ParamsConfigurator;
import app.camera.v1.preview.PreviewOperator;
import app.camera.v1.preview.PreviewProcessor;

import camera.lib.core.device.hardware.v1.CameraPreview;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraConfigBuilder;
import com.webank.mbank.wecamera.config.ConfigFactory;
import com.webank.mbank.wecamera.config.UpdateRequest;
import com.webank.mbank.wecamera.config.convert.SizeConverter;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.error.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * WeCamera: opens the camera, picks its settings through the selectors, runs the preview and hands
 * frames to the frame callback. Listeners hear of open, preview start and close.
 */
public class WeCamera {
    /**
     * Read on every start, so builder settings changed after build still take effect on the next
     * open.
     */
    private final WeCameraBuilder builder;
    private final List<WeCameraListener> listeners = new ArrayList<>();
    /**
     * Null while closed, and that null check is what makes repeated start and stop calls do
     * nothing.
     */
    private CameraPreview camera;
    private PreviewOperator previewOperator;
    /**
     * Created only when the builder has a frame callback, so it can stay null while the camera is
     * open.
     */
    private PreviewProcessor previewProcessor;

    WeCamera(WeCameraBuilder builder) {
        this.builder = builder;
    }

    public void registerCameraListener(WeCameraListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener hears each event
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterCameraListener(WeCameraListener listener) {
        listeners.remove(listener);
    }

    /** Whether the camera is open. */
    public synchronized boolean isCameraOpened() {
        return camera != null;
    }

    /** Opens the camera and starts the preview; failures go to ErrorReporter with code 1. */
    public synchronized void start() {
        if (camera != null) {
            return;
        }
        try {
            // A RuntimeException from the provider is reported and leaves camera null, so a later
            // start can try again.
            camera = builder.provider.open(builder.facing);
        } catch (RuntimeException e) {
            ErrorReporter.report(CameraException.ofDevice(1, "open camera failed", e));
            return;
        }
        Camera c = camera.getCamera();
        CameraConfig config = configure(c);
        // The pixel format is read back from the camera after configure, so it is NV21 only when
        // setParameters succeeded.
        CaptureConfig captureConfig = new CaptureConfig()
                .setFacing(builder.facing)
                .setSize(config.OooOO0())
                .setPreviewWidth(config.OooOO0().width)
                .setPreviewHeight(config.OooOO0().height)
                .setPixelFormat(c.getParameters().getPreviewFormat());
        CameraHolder holder = new CameraHolder(camera, captureConfig);
        // Iterates a copy, so a listener can register or unregister listeners inside its callback
        // without a ConcurrentModificationException.
        for (WeCameraListener l : new ArrayList<>(listeners)) {
            l.cameraOpened(holder, camera, config);
        }
        // With no view the preview starts without a display surface. A failure here is reported
        // with code 3, but start carries on.
        try {
            if (builder.view != null) {
                c.setPreviewDisplay(builder.view.getSurfaceHolder());
            }
        } catch (Exception e) {
            ErrorReporter.report(CameraException.ofDevice(3, "set preview display failed", e));
        }
        // The frame processor starts after startPreview, and listeners hear previewAfterStart only
        // once both have run.
        previewOperator = new PreviewOperator(c);
        previewOperator.startPreview();
        if (builder.frameCallback != null) {
            previewProcessor = new PreviewProcessor(holder, c);
            previewProcessor.setFrameCallback(builder.frameCallback);
            previewProcessor.start();
        }
        for (WeCameraListener l : new ArrayList<>(listeners)) {
            l.previewAfterStart(holder);
        }
    }

    /** Picks preview size, picture size and focus mode from what the camera offers, then applies them. */
    private CameraConfig configure(Camera c) {
        // One Parameters object is read, edited and written back, so every choice lands in a
        // single setParameters call.
        final Camera.Parameters p = c.getParameters();
        // The anonymous factory lets the selectors see the supported lists read from p and the
        // open camera.
        ConfigFactory factory = new ConfigFactory() {
            @Override
            public CameraConfig create(CameraConfigBuilder b) {
                List<Size> previews = SizeConverter.toSortedSizes(p.getSupportedPreviewSizes());
                Size preview = b.getPreviewSize().select(previews, camera);
                // When the preview selector picks nothing, the first of the sorted supported sizes
                // is used, or the camera's current size when that list is empty.
                if (preview == null) {
                    preview = previews.isEmpty() ? SizeConverter.toSize(p.getPreviewSize()) : previews.get(0);
                }
                // Picture size and focus mode may come back null, and those settings are then left
                // as the camera had them.
                Size picture = b.getPictureSize().select(SizeConverter.toSortedSizes(p.getSupportedPictureSizes()), camera);
                String focus = b.getFocusMode().select(p.getSupportedFocusModes(), camera);
                return new CameraConfig(preview, picture, focus);
            }
        };
        CameraConfig config = factory.create(builder.configBuilder);
        p.setPreviewSize(config.OooOO0().width, config.OooOO0().height);
        if (config.getPictureSize() != null) {
            p.setPictureSize(config.getPictureSize().width, config.getPictureSize().height);
        }
        if (config.getFocusMode() != null) {
            p.setFocusMode(config.getFocusMode());
        }
        // The preview format is always NV21, whatever the selectors chose.
        p.setPreviewFormat(ImageFormat.NV21);
        // A rejected parameter set is only logged, so the session goes on and the returned config
        // may not match what the camera actually uses.
        try {
            c.setParameters(p);
        } catch (RuntimeException e) {
            DebugLog.warn("WeCamera", "set config failed:" + e.getMessage());
        }
        // Builder configurators are applied after the base parameters, in the order they were
        // added.
        CameraParamsApplier applier = new CameraParamsApplier();
        for (ParamsConfigurator pc : builder.configurators) {
            applier.addCallback(pc);
        }
        applier.applyParameters(camera);
        return config;
    }

    /** Applies a settings update to the open camera. */
    public synchronized void updateConfig(UpdateRequest update) {
        // No-op while closed or for a null request. Otherwise the request's configurators are
        // applied in order to the open camera.
        if (camera == null || update == null) {
            return;
        }
        CameraParamsApplier applier = new CameraParamsApplier();
        for (ParamsConfigurator pc : update.getConfigurators()) {
            applier.addCallback(pc);
        }
        applier.applyParameters(camera);
    }

    /** Stops the preview and closes the camera. */
    public synchronized void stop() {
        if (camera == null) {
            return;
        }
        // Frames stop before the preview and the device are released.
        if (previewProcessor != null) {
            previewProcessor.stop();
            previewProcessor = null;
        }
        previewOperator.stopPreview();
        camera.getCamera().release();
        // Cleared before notifying, so isCameraOpened already returns false inside cameraClosed.
        camera = null;
        for (WeCameraListener l : new ArrayList<>(listeners)) {
            l.cameraClosed();
        }
    }

    /** Closes the camera and drops every listener. */
    public synchronized void destroy() {
        // stop runs before the list is cleared, so listeners still hear cameraClosed on destroy.
        stop();
        listeners.clear();
    }
}
