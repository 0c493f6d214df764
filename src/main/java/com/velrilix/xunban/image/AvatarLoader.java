/*
 * Every public entry point funnels into load, which resolves the address and builds one Glide
 * request for the given view. resolve passes empty values and http or https addresses through
 * unchanged. It prefers an existing local file, and otherwise joins the path to MEDIA_HOST. A
 * placeholder of 0 means none is set.
 */
package com.velrilix.xunban.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Loads avatars with Glide. The server gives either full URLs or paths relative to the media host;
 * a path naming an existing local file is loaded from disk.
 */
public class AvatarLoader {

    private static final String MEDIA_HOST = "http://cos.media.example";

    public static void loadAvatar(ImageView view, String url) {
        load(view, url, false, 0);
    }

    /** noCache: always fetch anew, for pictures that change under the same address. */
    public static void loadAvatarWithOptions(ImageView view, String url, boolean noCache) {
        load(view, url, noCache, 0);
    }

    public static void loadAvatarWithPlaceholder(ImageView view, String url, boolean noCache, int placeholder) {
        load(view, url, noCache, placeholder);
    }

    private static void load(ImageView view, String url, boolean noCache, int placeholder) {
        // A null view is ignored, so callers need no check of their own.
        if (view == null) {
            return;
        }
        RequestBuilder<?> request = Glide.with(view).load(resolve(url));
        // One resource serves as both the loading and the error image.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (noCache) {
            // Bypasses both Glide's memory cache and its disk cache for this one request.
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        request.into(view);
    }

    private static Object resolve(String url) {
        // The prefix "http" also matches https addresses, while an empty or null url is returned
        // unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        File file = new File(url);
        if (file.exists()) {
            return file;
        }
        // Exactly one slash joins host and path, so "a/b.jpg" and "/a/b.jpg" both become
        // MEDIA_HOST + "/a/b.jpg".
        return MEDIA_HOST + (url.startsWith("/") ? url : "/" + url);
    }
}
