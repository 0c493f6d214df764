/*
 * Handles a reflect-mode upload response after the wave animation finishes, choosing between the
 * success and failure result pages. The server's code and message become the fragment's errorCode
 * and errorMessage and are reported to analytics before anything is checked. With a result body,
 * the retry flag, sign and both scores are copied. Only a code of "0" then opens the success page
 * with the callback's resultInfo. Every other path ends in failToResultPage with the server
 * compare domain.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.Request.GetGradeFaceCompareResult;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;
import com.webank.simple.wbanalytics.AnalyticsInitializer;

class ReflectUploadResultTaskAlt implements DynamicWave.WaveCallback {
    final ReflectUploadCallbackAlt callback;
    final GetGradeFaceCompareResult.GetResultReflectModeResponse baseResponse;

    ReflectUploadResultTaskAlt(ReflectUploadCallbackAlt callback, GetGradeFaceCompareResult.GetResultReflectModeResponse baseResponse) {
        this.callback = callback;
        this.baseResponse = baseResponse;
    }

    @Override
    public void onComplete() {
        GetGradeFaceCompareResult.Result result;
        if (this.baseResponse != null) {
            result = this.baseResponse.result;
            this.callback.fragment.errorCode = this.baseResponse.code;
            this.callback.fragment.errorMessage = this.baseResponse.msg;
            AnalyticsInitializer.report(this.callback.fragment.getActivity(), "facepage_upload_response", this.callback.fragment.errorCode + "+" + this.callback.fragment.errorMessage, (java.util.Properties) null);
            if (result != null) {
                WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload success! faceCode:" + this.callback.fragment.errorCode + "; faceMsg:" + this.callback.fragment.errorMessage + "; retry=" + result.retry);
                // Only a non-null retry overwrites isRetry, so a previous value survives a
                // response without one.
                if (result.retry != null) {
                    this.callback.fragment.isRetry = result.retry;
                }

                // sign is taken from any non-null result before the code is checked, so it stays
                // set on the failure path that follows a non-zero code.
                this.callback.fragment.sign = result.sign;
                this.callback.fragment.liveRate = result.liveRate;
                this.callback.fragment.similarity = result.similarity;
                // Absent scores become a fixed placeholder text, so both fields hold a non-null
                // value from here on.
                if (this.callback.fragment.liveRate == null) {
                    this.callback.fragment.liveRate = "分数为空";
                }

                if (this.callback.fragment.similarity == null) {
                    this.callback.fragment.similarity = "分数为空";
                }

                // When a result is present but the code is null, the code becomes "51200" with a
                // fixed message before falling through to the failure page.
                if (this.callback.fragment.errorCode == null) {
                    WLogger.e(FaceLiveFragment.TAG, "Reflect Mode upload failed! faceCode is null!");
                    this.callback.fragment.errorCode = "51200";
                    this.callback.fragment.errorMessage = "Reflect Mode upload failed! faceCode is null!";
                } else if (this.callback.fragment.errorCode.equals("0")) {
                    WLogger.i(FaceLiveFragment.TAG, "Reflect Mode verify success! sign=" + result.sign);
                    this.callback.fragment.successToResultPage(this.callback.resultInfo);
                    return;
                } else {
                    WLogger.i(FaceLiveFragment.TAG, "Reflect Mode verify failed!");
                }
            } else {
                WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload failed,result is null！ baseResponse.code:" + this.baseResponse.code + "; baseResponse.msg:" + this.baseResponse.msg);
                // errorCode is left as the server sent it, possibly null. For example, code "2"
                // with msg "x" gives a message ending "baseResponse.code=2; baseResponse.msg=x".
                this.callback.fragment.errorMessage = "Reflect Mode upload failed，result is null! baseResponse.code=" + this.baseResponse.code + "; baseResponse.msg=" + this.baseResponse.msg;
                this.callback.fragment.sign = null;
            }
        } else {
            WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload failed! baseResponse is null！");
            this.callback.fragment.errorCode = "51200";
            this.callback.fragment.errorMessage = "Reflect Mode upload failed! baseResponse is null！";
            this.callback.fragment.sign = null;
        }

        this.callback.fragment.failToResultPage("WBFaceErrorDomainCompareServer");
    }
}
