/*
 * Reads fields from result strings. extractValue finds a single field with a regex, while
 * parseResultMap splits on semicolons and cuts each segment with extractField.
 * parseResultOrDefault wraps that parse and keeps the canceled map if the parse throws.
 */
package com.alipay.sdk.util2;

import com.alipay.sdk.core.stat.StatLogger;
import com.alipay.sdk.core.sys.BizScene;
import com.alipay.sdk.config.ResultCode;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Result string parsing helpers.
 */
public class ResultParser {

    public static String extractValue(String source, String field) {
        try {
            // The field must start the string or follow a semicolon, and the value stops at the
            // first closing brace, so "memo={ok};result={}" gives "ok" for memo and "" for result.
            Pattern p = Pattern.compile("(^|;)" + field + "=\\{([^}]*?)\\}");
            Matcher m = p.matcher(source);
            if (m.find()) {
                return m.group(2);
            }
        } catch (Throwable e) {
            LogUtil.logThrowable(e);
        }

        // "?" is returned for a field that was not found and for a failed match.
        return "?";
    }

    // Default result map carrying the canceled status.
    public static Map<String, String> buildCanceledResultMap() {
        ResultCode code = ResultCode.fromStatus(ResultCode.CANCELED.getStatus());
        Map<String, String> map = new HashMap<String, String>();
        map.put("resultStatus", Integer.toString(code.getStatus()));
        map.put("memo", code.getMemo());
        map.put("result", "");
        return map;
    }

    public static Map<String, String> parseResultOrDefault(
            BizScene scene, String result) {
        // The canceled map survives when parsing throws, as it does when a segment lacks "={".
        Map<String, String> map = buildCanceledResultMap();
        try {
            map = parseResultMap(result);
        } catch (Throwable ex) {
            StatLogger.logException(scene, "biz", "FormatResultEx", ex);
        }
        return map;
    }

    public static Map<String, String> parseResultMap(String result) {
        // String form: resultStatus={xxx};memo={xxx};result={xxx}
        String[] results = result.split(";");
        Map<String, String> resultMap = new HashMap<String, String>();
        for (String res : results) {
            String resultKey = res.substring(0, res.indexOf("={"));
            String value = extractField(res, resultKey);
            resultMap.put(resultKey, value);
        }
        return resultMap;
    }

    public static String extractField(String valueString, String tag) {
        String prefix = tag + "={";
        int tagIndex = valueString.indexOf(prefix);
        int tagLength = tag.length();
        // The value runs from just past "tag={" to the segment's last closing brace; for
        // "memo={ok}" that is "ok".
        String resultStr = valueString.substring(tagIndex + tagLength + 2,
                valueString.lastIndexOf("}"));
        return resultStr;
    }
}
