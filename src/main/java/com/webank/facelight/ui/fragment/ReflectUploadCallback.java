/*
 * Receives the outcome of the reflect-mode upload request and hands it to the fragment's wave
 * animation. Both outcomes first dismiss and clear any exit dialog held by the fragment, then
 * start the wave. The follow-up task runs from the wave's onComplete, so a result page opens only
 * after the animation ends. Success passes the response to ReflectUploadResultTask; failure
 * reports the error to analytics and passes code and message to ReflectUploadNetworkErrorTask.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.Request.GetGradeFaceCompareResult;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.tools.WLogger;
import com.webank.simple.wbanalytics.AnalyticsInitializer;

import java.io.IOException;

/**
 * 真正上报faceID，返回结果
 * 反光模式
 */
class ReflectUploadCallback implements WeReq.Listener<GetGradeFaceCompareResult.GetResultReflectModeResponse> {

    final FaceLiveFragment fragment;
    /**
     * Passed unchanged to successToResultPage when the server reports code "0".
     */
    final String resultInfo;

    ReflectUploadCallback(FaceLiveFragment fragment, String resultInfo) {
        this.fragment = fragment;
        this.resultInfo = resultInfo;
    }

    @Override
    public void onStart(WeReq weReq) {

    }

    @Override
    public void onSuccess(WeReq weReq, final GetGradeFaceCompareResult.GetResultReflectModeResponse baseResponse) {
        WLogger.d(FaceLiveFragment.TAG, "upload onSuccess！");
        if (fragment.exitDialog != null) {
            fragment.exitDialog.dismiss();
            fragment.exitDialog = null;
        }
        fragment.previewLayout.getWaveView().runWave(50, new ReflectUploadResultTask(this, baseResponse));
    }

    @Override
    public void onFailed(WeReq weReq, WeReq.ErrType errType, final int errCode, final String errMsg,
                         IOException e) {
        WLogger.e(FaceLiveFragment.TAG, "upload onfailed！" + errMsg);
        AnalyticsInitializer.report(fragment.getActivity(), "facepage_upload_response",
                errCode + "+" + errMsg, null);
        if (fragment.exitDialog != null) {
            fragment.exitDialog.dismiss();
            fragment.exitDialog = null;
        }
        fragment.previewLayout.getWaveView().runWave(50, new ReflectUploadNetworkErrorTask(this, errCode, errMsg));
    }

    @Override
    public void onFinish() {

    }
}
