/*
 * Builds the trace part of client info as a small JSON object: the scene's trace id, the SIM
 * operator and the active network type.
 */
package com.alipay.sdk.core.trace;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alipay.sdk.core.sys.BizScene;

import org.json.JSONObject;

/**
 * Trace data sent with client info: the scene's trace id, SIM info and the active network.
 */
public class TraceHelper {

    public static NetworkInfo getActiveNetworkInfo(BizScene scene, Context context) {
        // Null when there is no connectivity service or no active network, in which case "net" is
        // left out.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static String getTrace(BizScene scene, Context context) {
        return scene == null ? "" : scene.traceId;
    }

    /**
     * JSON of the non-empty parts, or "" when there is none.
     */
    public static String buildExtData(BizScene scene, Context context, String simInfo, String trace) {
        try {
            JSONObject json = new JSONObject();
            if (!TextUtils.isEmpty(trace)) json.put("trace", trace);
            if (!TextUtils.isEmpty(simInfo)) json.put("sim", simInfo);
            NetworkInfo info = getActiveNetworkInfo(scene, context);
            if (info != null) json.put("net", info.getTypeName());
            // For example, trace "ab12" with no SIM and no network gives {"trace":"ab12"}. Any
            // exception yields "".
            return json.length() == 0 ? "" : json.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
