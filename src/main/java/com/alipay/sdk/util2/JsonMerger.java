/*
 * Builds a new object by copying the first input's keys and then the second's, so {a:1,b:2} and
 * {b:3} give {a:1,b:3}.
 */
package com.alipay.sdk.util2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges the keys of two JSON objects; keys of the second win.
 */
public class JsonMerger {
    public static JSONObject merge(JSONObject first, JSONObject second) {
        JSONObject result = new JSONObject();
        try {
            JSONObject[] objs = new JSONObject[] { first, second };
            for (int i = 0; i < objs.length; i++) {
                JSONObject obj = objs[i];
                // A null input is skipped, so merging with null copies the other object's keys.
                if (obj == null) {
                    continue;
                }
                Iterator<String> it = obj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = obj.get(key);
                    result.put(key, value);
                }
            }
        } catch (JSONException e) {
            // On a JSONException, the partly filled result is still returned.
            LogUtil.logThrowable(e);
        }
        return result;
    }
}
