/*
 * Implements JsonConverter by delegating both directions to one WeJson instance; fromJson passes
 * WeJsonException on to the caller.
 */
package com.webank.mbank.wehttp2;

import com.webank.mbank.wejson.WeJson;
import com.webank.mbank.wejson.WeJsonException;

public class WeJsonConverter implements JsonConverter {
    private WeJson json = new WeJson();

    @Override
    public <T> String toJson(T object) {
        return json.toJson(object);
    }

    @Override
    public <T> T fromJson(String json, Class<T> type) throws WeJsonException {
        return this.json.fromJson(json, type);
    }
}
