/*
 * Static helpers that create a Retrofit service for a base URL through RetrofitManager and wrap a
 * string as a request body.
 */
package com.velrilix.xunban.net;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class IdeaApi {

    public static <T> T getApiService(Class<T> cls, String baseUrl) {
        return RetrofitManager.get().getRetrofitBuilder(baseUrl).create(cls);
    }

    public static RequestBody getRequestBody(String param) {
        return RequestBody.create(param, MediaType.parse("Content-Type, application/json"));//数据与上传的请求类型一致
    }
}
