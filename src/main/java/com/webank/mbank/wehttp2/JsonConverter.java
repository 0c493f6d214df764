/*
 * Turns objects into JSON text and back; WeConfig supplies WeJsonConverter by default.
 */
package com.webank.mbank.wehttp2;

import com.webank.mbank.wejson.WeJsonException;

public interface JsonConverter {
    <T> String toJson(T object);
    <T> T fromJson(String json, Class<T> type) throws WeJsonException;
}
