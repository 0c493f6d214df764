package com.velrilix.xunban.helper.videocache.headers;

import java.util.Map;

/**
 * Header injector to add HTTP Headers when sending requests.
 */
public interface HeaderInjector {
    /**
     * Headers to send when the given URL is requested. An empty map means no extra headers.
     */
    Map<String, String> addHeaders(String url);
}
