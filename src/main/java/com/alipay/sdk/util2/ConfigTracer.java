package com.alipay.sdk.util2;

import com.alipay.sdk.core.stat.StatLogger;
import com.alipay.sdk.core.sys.BizScene;

import org.json.JSONObject;

/**
 * The "dynalog" section of a remote config body, recorded with the config it came with.
 */
public class ConfigTracer {

    public static JSONObject parseDynalog(BizScene scene, JSONObject body) {
        return body == null ? null : body.optJSONObject("dynalog");
    }

    public static void applyDynalog(BizScene scene, JSONObject stConfig, JSONObject dynalog) {
        if (dynalog != null) {
            StatLogger.recordEvent(scene, "biz", "dynalog|" + dynalog + "|" + (stConfig != null));
        }
    }
}
