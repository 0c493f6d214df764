/*
 * Keeps one cached service for the most recent base URL, with shortcuts for the main, unencrypted
 * and guard hosts read from DoMainManager.
 */
package com.velrilix.xunban.net;

public class RetrofitHelper {

    private static IdeaApiService mIdeaApiService;
    private static String BaseUrl;

    public static IdeaApiService getApiService() {
        String host = DoMainManager.get().MAIN_HOST;
        return getApiService(host);
    }

    public static IdeaApiService getApiService_2() {
        String host = DoMainManager.get().UnEncrypt_HOST;
        return getApiService(host);
    }

    public static IdeaApiService getApiService_3() {
        String host = DoMainManager.get().GUARD_HOST;
        return getApiService(host);
    }

    public static IdeaApiService getApiService(String url) {
        if (null == mIdeaApiService) {
            mIdeaApiService = IdeaApi.getApiService(IdeaApiService.class, url);
            BaseUrl = url;
        } else {
            // Only one service is cached, so alternating hosts rebuilds it each time. For example,
            // getApiService() followed by getApiService_3() builds twice, and a second
            // getApiService_3() then reuses the cached service.
            if (!BaseUrl.equals(url)) {
                mIdeaApiService = IdeaApi.getApiService(IdeaApiService.class, url);
                BaseUrl = url;
            }
        }
        return mIdeaApiService;
    }

}
