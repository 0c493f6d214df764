package com.velrilix.xunban.net;

import okhttp3.o000000;
import okhttp3.o0OO00O;

public class IdeaApi {

    public static <T> T getApiService(Class<T> cls, String baseUrl) {
        return RetrofitManager.get().getRetrofitBuilder(baseUrl).OooO0Oo(cls);
    }

    public static o000000 getRequestBody(String param) {
        return o000000.create(param, o0OO00O.OooO0o("Content-Type, application/json"));//数据与上传的请求类型一致
    }
}
