/*
 * Listens for the reflect-mode upload response and defers its handling until the fragment's wave
 * animation completes. On either outcome the fragment's exit dialog is dismissed and nulled first.
 * Success then hands the response to ReflectUploadResultTaskAlt. Failure logs, reports
 * errCode+"+"+errMsg under facepage_upload_response and hands code and message to
 * ReflectUploadNetworkErrorTaskAlt. Those tasks read fragment and resultInfo back through this
 * instance.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.Request.GetGradeFaceCompareResult;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.tools.WLogger;
import com.webank.simple.wbanalytics.AnalyticsInitializer;

import java.io.IOException;

class ReflectUploadCallbackAlt implements WeReq.Listener<GetGradeFaceCompareResult.GetResultReflectModeResponse> {
    final FaceLiveFragment fragment;
    final String resultInfo;

    ReflectUploadCallbackAlt(FaceLiveFragment fragment, String resultInfo) {
        this.fragment = fragment;
        this.resultInfo = resultInfo;
    }

    @Override
    public void onStart(WeReq req) {
    }

    @Override
    public void onSuccess(WeReq req, GetGradeFaceCompareResult.GetResultReflectModeResponse resp) {
        WLogger.d(FaceLiveFragment.TAG, "upload onSuccess");
        if (this.fragment.exitDialog != null) {
            this.fragment.exitDialog.dismiss();
            this.fragment.exitDialog = null;
        }

        this.fragment.previewLayout.getWaveView().runWave(50, new ReflectUploadResultTaskAlt(this, resp));
    }

    @Override
    public void onFailed(WeReq req, WeReq.ErrType errType, int errCode, String errMsg, IOException e) {
        WLogger.e(FaceLiveFragment.TAG, "upload onFailed！" + errMsg);
        AnalyticsInitializer.report(this.fragment.getActivity(), "facepage_upload_response", errCode + "+" + errMsg, (java.util.Properties) null);
        if (this.fragment.exitDialog != null) {
            this.fragment.exitDialog.dismiss();
            this.fragment.exitDialog = null;
        }

        // errType and the IOException go no further; only errCode and errMsg reach the result
        // page.
        this.fragment.previewLayout.getWaveView().runWave(50, new ReflectUploadNetworkErrorTaskAlt(this, errCode, errMsg));
    }

    @Override
    public void onFinish() {
    }
}
