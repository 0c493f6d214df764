package com.faceunity;

import android.content.Context;

import com.faceunity.core.faceunity.FUCoreSetup;
import com.faceunity.core.support.SDKController;
import com.faceunity.render.callback.OperateCallback;

/**
 * The beauty renderer's setup: registers the app's licence with the FaceUnity engine. Beauty is
 * on only when the engine accepted the licence.
 */
public class OooO_2 {
    private static final OooO_2 INSTANCE = new OooO_2();
    public volatile boolean authorized;

    public static OooO_2 OooOO0o() {
        return INSTANCE;
    }

    public void OooOo0(Context context) {
        FUCoreSetup.initialize(context, DigestSeedSolver.solvePreimageBytes(), new OperateCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                authorized = true;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                authorized = false;
            }
        });
        authorized = SDKController.isSetup();
    }
}
