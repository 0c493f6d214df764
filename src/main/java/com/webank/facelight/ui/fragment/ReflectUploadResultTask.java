/*
 * Decides, once the wave animation ends, whether a reflect-mode upload response leads to the
 * success page or the failure page. It copies the server's code and message into the fragment's
 * error fields and reports them to analytics. When a result body is present, it also stores the
 * retry flag and both scores. Only a non-null result together with code "0" stores sign and opens
 * the success page with resultInfo. Every other path falls through to failToResultPage with the
 * server compare domain.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.Request.GetGradeFaceCompareResult;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;
import com.webank.simple.wbanalytics.AnalyticsInitializer;

/**
 * 反射  上传成功时数据处理
 */
class ReflectUploadResultTask implements DynamicWave.WaveCallback {
    /**
     * Supplies both the fragment whose fields are written and the resultInfo for the success page.
     */
    final ReflectUploadCallback callback;
    final GetGradeFaceCompareResult.GetResultReflectModeResponse baseResponse;

    ReflectUploadResultTask(ReflectUploadCallback callback,
                            GetGradeFaceCompareResult.GetResultReflectModeResponse baseResponse) {
        this.callback = callback;
        this.baseResponse = baseResponse;
    }

    @Override
    public void onComplete() {
        // 先获取baseres判断是否为null
        GetGradeFaceCompareResult.Result result;
        if (baseResponse != null) {
            result = baseResponse.result;
            callback.fragment.errorCode = baseResponse.code;
            callback.fragment.errorMessage = baseResponse.msg;
            WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload success! faceCode:" + callback.fragment.errorCode + "; faceMsg:"
                    + callback.fragment.errorMessage);
            AnalyticsInitializer.report(callback.fragment.getActivity(), "facepage_upload_response",
                    callback.fragment.errorCode + "+" + callback.fragment.errorMessage, null);
            if (result != null) {
                WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload success! retry=" + result.retry);
                if (result.retry != null) {
                    // A null retry leaves the fragment's previous isRetry value in place.
                    callback.fragment.isRetry = result.retry;
                }
                callback.fragment.liveRate = result.liveRate;
                callback.fragment.similarity = result.similarity;
                // Missing scores are replaced with a fixed placeholder text, so these fields are
                // non-null once a result arrives.
                if (callback.fragment.liveRate == null) {
                    callback.fragment.liveRate = "分数为空";
                }
                if (callback.fragment.similarity == null) {
                    callback.fragment.similarity = "分数为空";
                }
                // The code is checked only after the scores are stored, so the scores are kept on
                // the failure paths too.
                if (callback.fragment.errorCode == null) {
                    WLogger.e(FaceLiveFragment.TAG, "Reflect Mode upload failed! faceCode is null!");
                    callback.fragment.errorCode = "51200";
                    callback.fragment.errorMessage = "Reflect Mode upload failed! faceCode is null!";
                } else {
                    // Any other code, such as "1", leaves this block and reaches the failure page
                    // with the server's own code and message kept.
                    if (callback.fragment.errorCode.equals("0")) {
                        WLogger.i(FaceLiveFragment.TAG, "Reflect Mode verify success! sign=" + result.sign);
                        callback.fragment.sign = result.sign;
                        callback.fragment.successToResultPage(callback.resultInfo);
                        return;
                    }
                    WLogger.i(FaceLiveFragment.TAG, "Reflect Mode verify failed!");
                }
            } else {
                WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload failed,result is null！");
                // errorCode keeps the server's code here, which may be null; only the message is
                // rewritten.
                callback.fragment.errorMessage = "Reflect Mode upload failed，result is null! " + "baseResponse.code" + "=" + baseResponse.code
                        + "; " + "baseResponse.msg" + "=" + baseResponse.msg;
                callback.fragment.sign = null;
            }
        } else {
            WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload failed! baseResponse is null！");
            callback.fragment.errorCode = "51200";
            callback.fragment.errorMessage = "Reflect Mode upload failed! baseResponse is null！";
            callback.fragment.sign = null;
        }
        callback.fragment.failToResultPage("WBFaceErrorDomainCompareServer");
    }
}
