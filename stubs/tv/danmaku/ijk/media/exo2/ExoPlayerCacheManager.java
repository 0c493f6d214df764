// Stand-in for GSYVideoPlayer's ExoPlayer cache (gsyVideoPlayer-exo2, not served): only a name to
// pass to CacheFactory.
package tv.danmaku.ijk.media.exo2;

/**
 * Empty here, unlike GSYVideoPlayer's ExoPlayerCacheManager, which caches media for ExoPlayer
 * playback.
 */
public class ExoPlayerCacheManager {
}
