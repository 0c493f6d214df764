package com.alipay.sdk.config;

/**
 * Helpers for building result status strings.
 */
public class ResultStatusUtil {

    /**
     * Plain static fields with no synchronization; writers on different threads can overwrite each
     * other.
     */
    public static String lastResult;

    public static boolean fallbackEnabled;

    // Result assembly in the form resultStatus={..};memo={..};result={..}.
    public static String formatResult(int status, String memo, String result) {
        // Braces in memo or result are not escaped, and ResultParser's extractValue stops at the
        // first '}', so values containing '}' come back truncated.
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    // Store and read back the last result string.
    public static String getLastResult() {
        return lastResult;
    }

    public static void setLastResult(String result) {
        lastResult = result;
    }

    // Build general cancel response payloads.
    public static String buildCanceledResult() {
        // Round-trips through fromStatus so the memo comes from whatever entry that lookup returns
        // for the status.
        ResultCode code = ResultCode.fromStatus(ResultCode.CANCELED.getStatus());
        return formatResult(code.getStatus(), code.getMemo(), "");
    }

    // Build concurrent request rejection payloads.
    public static String buildDoubleRequestResult() {
        ResultCode code = ResultCode.fromStatus(ResultCode.DOUBLE_REQUEST.getStatus());
        return formatResult(code.getStatus(), code.getMemo(), "");
    }

    // Build parameter validation failure payloads.
    public static String buildParamsErrorResult() {
        ResultCode code = ResultCode.fromStatus(ResultCode.PARAMS_ERROR.getStatus());
        return formatResult(code.getStatus(), code.getMemo(), "");
    }

    public static boolean isFallbackEnabled() {
        return fallbackEnabled;
    }

    public static void setFallbackEnabled(boolean enabled) {
        fallbackEnabled = enabled;
    }

}
