/*
 * Routes static POST calls to a single shared WeHttpClient.
 */
package com.webank.mbank.wehttp2;

public class WeHttpFacade {

    private static WeHttpClient client = new WeHttpClient();

    public static MultipartRequest post(String url) {
        return client.post(url);
    }

}
