/*
 * Request listener whose callbacks only write debug logs under the "ReportWBAEvents" tag. A
 * failure logs the error type, inner code and description, and is neither retried nor rethrown.
 */
package com.webank.simple.wbanalytics;

import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

/**
 * WBCF2.0请求监听
 */
final class ReportCallback implements WeReq.Listener {
    /**
     * The client argument is not stored.
     */
    ReportCallback(ReportClient client) {
    }

    @Override
    public final void onStart(WeReq weReq) {
        WALogger.debug("ReportWBAEvents", "onStart");
    }

    @Override
    public final void onFailed(WeReq weReq, WeReq.ErrType errType, int innerCode, String errDesc, IOException exception) {
        WALogger.debug("ReportWBAEvents", "WBCF onFailed:" + errType + "," + innerCode + "," + errDesc);
    }

    @Override
    public final void onSuccess(WeReq weReq, Object data) {
        WALogger.debug("ReportWBAEvents", "onSuccess");
    }

    @Override
    public final void onFinish() {
        WALogger.debug("ReportWBAEvents", "onFinish");
    }
}
