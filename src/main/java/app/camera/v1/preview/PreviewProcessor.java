/*
 * Receives preview frames from a legacy camera into caller-supplied buffers and passes each to the
 * registered frame callbacks, wrapped with size, format, preview width and facing from the capture
 * config. Size, format and config are read once in the constructor, so later config changes are
 * not seen. start queues a buffer sized for the configured preview and installs the callback. Each
 * frame is copied into a reused array, then a background thread builds the frame object, notifies
 * the callbacks and gives the camera's array back. stop detaches the callback.
 */
package app.camera.v1.preview;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;

import app.camera.sdk.core.device.CameraHolder;
import app.camera.frame.CaptureConfig;
import app.camera.frame.FrameCallback;
import app.camera.frame.FrameSource;
import app.camera.frame.PreviewFrame;
import app.camera.sdk.core.log.DebugLog;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class PreviewProcessor implements FrameSource {
    private CameraHolder cameraHolder;
    private Camera camera;
    private CaptureConfig frameInfo;
    private int previewFormat;
    private Size previewSize;
    private byte[] previewBuffer;
    private boolean copyFrames = true;
    private List<FrameCallback> previewCallbacks;

    /**
     * Static, so every instance shares one worker thread and frame tasks run one at a time in
     * submission order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setName("WeCamera-PreviewProcessorThread");
            return t;
        }
    });

    public PreviewProcessor(CameraHolder cameraHolder, Camera camera) {
        this.camera = camera;
        this.cameraHolder = cameraHolder;
        this.frameInfo = cameraHolder.getCaptureConfig();
        this.previewSize = frameInfo.getSize();
        this.previewFormat = frameInfo.getPixelFormat();
        previewCallbacks = new ArrayList<>();
    }

    /**
     * Size follows the configured format: YV12 uses the padded-stride formula, any other format
     * uses width*height*bitsPerPixel/8, e.g. NV21 (12 bits) at 640x480 gives 460800 bytes.
     */
    private byte[] allocateBuffer(Size size) {
        int preMat = previewFormat;
        int bufSize;
        if (preMat == ImageFormat.YV12) {
            bufSize = calcFrameSize(size.width, size.height);
        } else {
            bufSize = size.width * size.height * ImageFormat.getBitsPerPixel(preMat) / 8;
        }
        DebugLog.info("V1PreviewProcessor", "camera preview format:" + preMat + ",calc buffer size:" + bufSize);
        return new byte[bufSize];
    }

    /**
     * Callbacks run under the list's lock so registration cannot change the list mid-loop; the
     * camera's array is re-queued only after they all return, so it is not refilled while in use.
     */
    private void dispatchFrame(final PreviewFrame previewFrame, byte[] buffer) {
        synchronized (previewCallbacks) {
            for (int i = 0; i < previewCallbacks.size(); i++) {
                previewCallbacks.get(i).onFrame(previewFrame);
            }
        }

        try {
            camera.addCallbackBuffer(buffer);
        } catch (Exception e) {
            DebugLog.errorThrowable("V1PreviewProcessor", e, "addCallbackBuffer err:"
                    + Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    @Override
    public void setFrameCallback(FrameCallback callback) {
        synchronized (previewCallbacks) {
            DebugLog.info("V1PreviewProcessor", "register preview callback:" + callback);
            if (callback != null && !previewCallbacks.contains(callback)) {
                previewCallbacks.add(callback);
            }
        }
    }

    /**
     * Allocates a new array on each call; with-buffer callbacks only deliver frames while a queued
     * buffer is available.
     */
    public void queueBuffer() {
        DebugLog.debug("V1PreviewProcessor", "add callback buffer");
        try {
            camera.addCallbackBuffer(allocateBuffer(previewSize));
        } catch (Exception e) {
            DebugLog.errorThrowable("V1PreviewProcessor", e, "addCallbackBuffer err:"
                    + Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    // YV12 size: 16-aligned Y stride plus two chroma planes with 16-aligned half stride
    public int calcFrameSize(int width, int height) {
        final int ALIGN = 16;
        // Example 100x50: yStride = ceil(100/16)*16 = 112, uvStride = ceil(56/16)*16 = 64, ySize =
        // 5600, uvSize = 64*50/2 = 1600, total 5600 + 2*1600 = 8800.
        int yStride = (int) (Math.ceil(width / (double) ALIGN) * ALIGN);
        int uvStride = (int) (Math.ceil((yStride / 2) / (double) ALIGN) * ALIGN);
        int ySize = yStride * height;
        int uvSize = uvStride * height / 2;
        int totalBufferSize = ySize + uvSize * 2;
        return totalBufferSize;
    }

    @Override
    public void start() {
        // Queued before the callback is installed so the camera has a buffer for the first frame.
        queueBuffer();

        DebugLog.debug("V1PreviewProcessor", "start preview callback.");
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {

                // The reused copy array is created at the first frame's length; copying keeps the
                // data apart from the camera's array, which goes back to the camera.
                if (copyFrames) {
                    if (previewBuffer == null) {
                        previewBuffer = new byte[data.length];
                    }
                    System.arraycopy(data, 0, previewBuffer, 0, data.length);
                } else {
                    previewBuffer = data;
                }

                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        final PreviewFrame previewFrame = new PreviewFrame(
                                previewSize, previewBuffer, frameInfo.getPreviewWidth(), previewFormat, frameInfo.getFacing());
                        dispatchFrame(previewFrame, data);
                    }
                });
            }
        });
    }

    @Override
    public void stop() {
        DebugLog.debug("V1PreviewProcessor", "stop preview callback.");
        // Null detaches the callback, so no further frames reach dispatch.
        camera.setPreviewCallbackWithBuffer(null);
    }

}
