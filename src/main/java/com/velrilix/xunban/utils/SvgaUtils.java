/*
 * Plays an SVGA animation from a URL in an SVGAImageView, once. playSvga resolves the URL and
 * installs a callback that clears the view when playback finishes and stops it on the first
 * repeat. It then decodes the file with the shared parser and starts playback when decoding
 * completes. A decode error shows a short toast, while a malformed URL only prints its stack
 * trace.
 */
package com.velrilix.xunban.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;
import com.velrilix.xunban.net.Backend;

import java.net.MalformedURLException;
import java.net.URL;

public class SvgaUtils {
    /**
     * 播放SVGA
     *
     * @param svgaImageView SvgaImageView
     * @param svgaUrl       动画链接
     */
    public static void playSvga(SVGAImageView svgaImageView, String svgaUrl) {
        // An empty URL falls back to a default gift animation, and this fallback also passes
        // through Backend.media.
        if (com.blankj.utilcode.util.StringUtils.isEmpty(svgaUrl)) {
            svgaUrl = "http://cos.cdn.example/app/gift/201.svga";
        }
        // from the set backend when one is set (net/Backend)
        svgaUrl = Backend.media(svgaUrl);
        // The null check comes after the URL mapping, so Backend.media runs even when there is no
        // view to play into.
        if (svgaImageView == null) {
            return;
        }
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onFinished() {
                svgaImageView.clear();
                LogUtils.dTag("SVGALogger", "onFinished");
            }

            @Override
            public void onRepeat() {
                LogUtils.dTag("SVGALogger", "onRepeat");
                // Stopping on the first repeat limits playback to one loop; the true argument asks
                // the view to clear as it stops.
                svgaImageView.stopAnimation(true);
            }
        });
        try {
            SVGAParser parser = SVGAParser.Companion.shareParser();
            parser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    ToastUtils.showShort("加载失败");
                }

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // The decoded entity is wrapped in an SVGADrawable, set on the view and
                    // started. The callback installed above then decides how playback ends.
                    LogUtils.dTag("SVGALogger", "onComplete");

                    com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
