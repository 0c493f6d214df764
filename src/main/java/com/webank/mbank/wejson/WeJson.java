/*
 * Gson wrapper that serializes by fields and turns Gson's unchecked parse failures into a checked
 * WeJsonException with the same message.
 */
package com.webank.mbank.wejson;

import com.google.gson.Gson;

/**
 * JSON to and from objects, by their fields.
 */
public class WeJson {
    private final Gson gson = new Gson();

    public <T> String toJson(T object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) throws WeJsonException {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            throw new WeJsonException(e.getMessage(), e);
        }
    }
}
