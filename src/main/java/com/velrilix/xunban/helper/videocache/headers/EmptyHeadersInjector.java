/*
 * Header injector that adds no headers: each call returns a new, empty, mutable map.
 */
package com.velrilix.xunban.helper.videocache.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * Default empty headers injector
 */
public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }
}
