// Stand-in for GSYVideoPlayer (not served): records the cache manager class; the stand-in player
// streams through MediaPlayer without a cache.
package com.shuyu.gsyvideoplayer.cache;

public final class CacheFactory {
    private static Class<?> cacheManager;

    private CacheFactory() {
    }

    public static void setCacheManager(Class<?> manager) {
        // The class is only stored and never read; GSYVideoPlayer uses it to build the cache
        // manager.
        cacheManager = manager;
    }
}
