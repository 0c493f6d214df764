// Stand-in for GSYVideoPlayer's ExoPlayer kernel (gsyVideoPlayer-exo2, not served): only a name to
// pass to PlayerFactory.
package tv.danmaku.ijk.media.exo2;

/**
 * Empty here, unlike GSYVideoPlayer's Exo2PlayerManager, which plays media through ExoPlayer.
 */
public class Exo2PlayerManager {
}
