/*
 * Rewrites each outgoing OkHttp request so it carries common client parameters. A POST body is
 * read as UTF-8 text and parsed as a JSON object, or started as an empty one. It then gets the
 * version, channel and app id, plus the pass token when one exists. The result is passed to
 * RsaCrypto.encryptByPublicKey with a key from Backend.key, then rebuilt through
 * IdeaApi.getRequestBody. A GET gets the same values as query parameters, but only when a token
 * exists. Other methods pass through unchanged.
 */
package com.velrilix.xunban.net;

import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.utils.AppInfo;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.RsaCrypto;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParameterInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder getRequestBuilder = null;
        String requestType = request.method();
        if ("POST".equals(requestType)) {

            RequestBody body = request.body();
            String requestBody = bodyToString(body);
            requestBody = addParameter(requestBody);


            // The original body's content type is dropped. The new body is whatever
            // IdeaApi.getRequestBody builds from the rewritten text.
            getRequestBuilder = request.newBuilder().post(IdeaApi.getRequestBody(requestBody));
        } else if ("GET".equals(requestType)) {
            HttpUrl url = request.url().newBuilder().build();
            // common query parameters are only added for a logged-in user
            if (!StringUtils.isEmpty(UserManager.get().getPassToken())) {
                // The token goes out as "token" here but as "passToken" in POST bodies.
                url = url.newBuilder().addQueryParameter("token", UserManager.get().getPassToken()).addQueryParameter("versionCode", DeviceInfo.getVersionCode() + "").addQueryParameter("channelId", DeviceInfo.getChannelCode(LBApplication.getInstance().getApplicationContext()) + "").addQueryParameter("versionName", DeviceInfo.getVersionName()).addQueryParameter("appId", AppInfo.getChannelId() + "").build();
            }

            getRequestBuilder = request.newBuilder().url(url);
            // GET returns here, so the shared tail below runs only for POST and other methods.
            return chain.proceed(getRequestBuilder.build());
        }

        // The builder is still null only when the method was neither POST nor GET. In that case
        // the request goes through unchanged.
        if (getRequestBuilder != null) {
            request = getRequestBuilder.build();
            return chain.proceed(request);
        } else {
            return chain.proceed(request);
        }
    }

    private static String bodyToString(RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }

    private String addParameter(String requestBody) {
        try {
            JSONObject jsonObject;
            // An empty body starts a fresh object, so a POST without a body still sends the common
            // fields.
            if (StringUtils.isEmpty(requestBody)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(requestBody);
            }

            // JSONObject.put replaces existing keys, so the interceptor overwrites any values the
            // caller set under these names.
            jsonObject.put("versionCode", DeviceInfo.getVersionCode());
            jsonObject.put("channelId", DeviceInfo.getChannelCode(LBApplication.getInstance().getApplicationContext()));
            jsonObject.put("versionName", DeviceInfo.getVersionName());
            if (!StringUtils.isEmpty(UserManager.get().getPassToken())) {
                jsonObject.put("passToken", UserManager.get().getPassToken());
            }
            jsonObject.put("appId", AppInfo.getChannelId());

            String encryptBody = RsaCrypto.encryptByPublicKey(jsonObject.toString(), Backend.key("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDT5wyJYELxdkJPDppynA4Ma20FUS3YAW9RsmMXbudPre7BKhkFRRBCiyIutRVZ2hZriTiMRwSIqvK3z3z9Wp4lz9mL9Pp/6DoTpqtUhW4tSY9M/mvPqH2iEjuRCgSK4Oua92s5qbvfWzEICW75QsTQbhWijEyB0tBH+EfzeoZAxwIDAQAB"));

            return encryptBody;
        } catch (JSONException e) {
            // falls back to the original body
        }
        // This line is reached only from the JSONException catch, for example when the body is not
        // a JSON object. The body then goes out unencrypted and without the common fields.
        return requestBody;
    }

}
