/*
 * Shows a live camera preview on a GLSurfaceView with a FaceUnity beauty control panel, acting as
 * the camera renderer's callback through OooO0O0. initData builds the CameraRenderer with this
 * activity as listener and binds a FaceBeautyDataFactory to the control view. The OooOO0o callback
 * then loads the face AI processor, and OooOOOo adjusts each incoming frame. Lifecycle calls are
 * forwarded to cameraRenderer, and onStop saves beauty parameters through BeautyParamsStore.
 * onPause and onResume call cameraRenderer without a null check, so initData must have run before
 * them.
 */
package com.velrilix.xunban.home.mine;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.OooOOOO.OooO0o.OooO0O0;
import com.faceunity.OooOOOO.OooO0o0.OooOO0_2;
import com.faceunity.OooOOOO.OooO0o0.OooOo;
import com.faceunity.OooOOOO.OooO0o0.Oooo0;
import com.faceunity.OooOOOO.OooO0o0.Oooo000;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.renderer.CameraRenderer;
import com.faceunity.data.FaceBeautyDataFactory;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.ait.beautycontrol.NewFaceBeautyControlView;

public class SetFaceBeautyActivity extends BaseActivity implements OooO0O0 {
    @BindView( R.id.glsv_surface)
    GLSurfaceView mGLSurfaceView;
    @BindView( R.id.v_status_bar_place)
    View mStatusBarView;
    @BindView( R.id.bcv_beauty_control)
    NewFaceBeautyControlView mBeautyControlView;
    protected FURenderKit renderKit = FURenderKit.OooO0oO();
    protected FUAIKit aiKit = FUAIKit.getInstance();
    private CameraRenderer cameraRenderer;
    private FaceBeautyDataFactory beautyDataFactory;
    @Override
    protected int onCreate() {
        return R.layout.activity_face_beauty;
    }

    /**
     * Protected so a subclass can supply another camera configuration; the default is a plain
     * OooOO0_2.
     */
    protected OooOO0_2 createCameraConfig() {
        return new OooOO0_2();
    }

    /**
     * Acts only when the device name equals "Nexus 6P" and the frame's camera is the front one,
     * setting both transform matrices to CCROT90_FLIPVERTICAL. Because the name check comes first,
     * inputFrame is not dereferenced on other devices.
     */
    private void fixFrontCameraOrientation(Oooo000 inputFrame) {
        if (com.faceunity.FaceUnityConfig.DEVICE_NAME.equals( "Nexus 6P") && inputFrame.OooO0Oo().OooO00o() == CameraFacingEnum.CAMERA_FRONT) {
            inputFrame.OooO0Oo().OooOOOo((FUTransformMatrixEnum.CCROT90_FLIPVERTICAL));
            inputFrame.OooO0Oo().OooOOO((FUTransformMatrixEnum.CCROT90_FLIPVERTICAL));
        }
    }

    /**
     * Uses face 0's confidence: at 0.95 or above it sets mode 3 and passes true; below that, mode
     * 2 and false. Each branch writes only when the current mode differs. With a score of 0.97 and
     * mode 2, it switches to 3. A following 0.96 finds mode 3 and does nothing, so settings are
     * not rewritten on every frame.
     */
    private void updateFaceProcessorMode() {
        if (aiKit.getFaceProcessorConfidenceScore(0) >= 0.95) {
            if (renderKit != null && renderKit.OooO0o() != null && renderKit.OooO0o().OooOOO0() != 3) {
                renderKit.OooO0o().OoooO0O(3);
                renderKit.OooO0o().Ooooo0o((true));
            }
        } else {
            if (renderKit != null && renderKit.OooO0o() != null && renderKit.OooO0o().OooOOO0() != 2) {
                renderKit.OooO0o().OoooO0O(2);
                renderKit.OooO0o().Ooooo0o((false));
            }
        }
    }

    @Override
    protected void initData() {
        // Passing this registers the activity for the OooO0O0 callbacks that drive setupFaceAi and
        // per-frame handling.
        cameraRenderer = new CameraRenderer(mGLSurfaceView, createCameraConfig(), this);
        beautyDataFactory = new FaceBeautyDataFactory();
        mBeautyControlView.bindDataFactory(beautyDataFactory);
    }


    /**
     * Reads beautyDataFactory, so it needs initData to have run first. Landmark quality follows
     * DEVICE_LEVEL, and small-face detection is turned on only when that level is above 1.
     */
    protected void setupFaceAi() {
        aiKit.loadAIProcessor(com.faceunity.FaceUnityConfig.BUNDLE_AI_FACE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
        aiKit.faceProcessorSetFaceLandmarkQuality(com.faceunity.FaceUnityConfig.DEVICE_LEVEL);
        if (com.faceunity.FaceUnityConfig.DEVICE_LEVEL > 1) {
            aiKit.faceProcessorSetDetectSmallFace(true);
        }
        beautyDataFactory.OooOO0o();
    }

    /**
     * OooOOOo updates the processor mode only while this returns FACE_PROCESSOR, so an override
     * turns that step off.
     */
    protected FUAIProcessorEnum getProcessorType() {
        return FUAIProcessorEnum.FACE_PROCESSOR;
    }

    @Override
    protected void initView() {
        // Because the status bar becomes transparent, the placeholder view below is sized to the
        // bar's height so content starts beneath it.
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    public void OooOO0o() {
        setupFaceAi();
    }



    @Override
    public void onDestroy() {
        // The null check covers a destroy that comes before initData has created the renderer.
        if (cameraRenderer!=null){
            cameraRenderer.o00o0O();
        }
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraRenderer.o00ooo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraRenderer.oo000o();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on every stop keeps the panel's changes whenever the screen leaves view, not only
        // when it is finished.
        com.faceunity.BeautyParamsStore.save();
    }

    @Override
    public void OooO() {

    }


    @Override
    public void OooO00o(int width, int height) {

    }

    /**
     * Handles each input frame: orientation first, then the processor mode, but only on devices
     * above level 1 running the face processor.
     */
    @Override
    public void OooOOOo(@Nullable Oooo000 inputFrame) {
        /*FaceUnity 对图像旋转角度调整*/
        fixFrontCameraOrientation(inputFrame);
        if (com.faceunity.FaceUnityConfig.DEVICE_LEVEL > 1 && getProcessorType() == FUAIProcessorEnum.FACE_PROCESSOR) {
            updateFaceProcessorMode();
        }
    }

    @Override
    public void onSurfaceDestroy() {
        // Calls OooOO0o on the render kit when the GL surface goes away.
        renderKit.OooOO0o();
    }

    @Override
    public void OooO0Oo(@NonNull Oooo0 texture, @NonNull OooOo data) {

    }

    @OnClick({R.id.back})
    public void onViewClick(View view) {
        // Only the back control is bound to this method; it closes the screen.
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }
}
