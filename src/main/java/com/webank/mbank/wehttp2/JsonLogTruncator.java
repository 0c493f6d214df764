/*
 * Pretty-prints JSON text for logs with four-space indents, optionally shortening long string
 * values first. formatJson parses an array or object, then truncateArray and truncateObject walk
 * nested containers recursively, replacing each over-long string in place through truncateString.
 */
package com.webank.mbank.wehttp2;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogTruncator {

    /**
     * Example with maxLength 10 and a 25-character value: keep is 5, giving the first 5
     * characters, ".....", 15, "omitted........." and the last 5. An odd maxLength rounds keep
     * down.
     */
    private static Object truncateString(String value, int maxLength) {
        if (value.length() > maxLength) { // 保留首尾各一半，省略中间部分
            int keep = maxLength / 2;
            return value.substring(0, keep)
                + "....."
                + (value.length() - keep - keep)
                + "omitted........."
                + value.substring(value.length() - keep);
        }
        return value;
    }

    private static void truncateArray(JSONArray array, int maxLength) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            // Numbers, booleans and nulls are left untouched.
            Object obj = array.get(i);
            if (obj instanceof String) {
                array.put(i, truncateString((String) obj, maxLength));
            } else if (obj instanceof JSONArray) {
                truncateArray((JSONArray) obj, maxLength);
            } else if (obj instanceof JSONObject) {
                truncateObject((JSONObject) obj, maxLength);
            }
        }
    }

    private static void truncateObject(JSONObject object, int maxLength) throws JSONException {
        Iterator<String> itor = object.keys();
        while (itor.hasNext()) {
            String key = itor.next();
            Object obj = object.opt(key);
            if (obj instanceof String) {
                object.put(key, truncateString((String) obj, maxLength));
            } else if (obj instanceof JSONArray) {
                truncateArray((JSONArray) obj, maxLength);
            } else if (obj instanceof JSONObject) {
                truncateObject((JSONObject) obj, maxLength);
            }
        }
    }

    /**
     * Text not starting with [ or { comes back trimmed and unparsed; malformed JSON throws
     * JSONException to the caller.
     */
    public static String formatJson(String json, boolean truncate, int maxLength) throws JSONException {
        String trim = json.trim();
        if (trim.startsWith("[")) {
            JSONArray array = new JSONArray(trim);
            if (truncate) {
                truncateArray(array, maxLength);
            }
            return array.toString(4);
        }

        if (trim.startsWith("{")) {
            JSONObject object = new JSONObject(trim);
            if (truncate) {
                truncateObject(object, maxLength);
            }
            return object.toString(4);
        }
        return trim;
    }
}
