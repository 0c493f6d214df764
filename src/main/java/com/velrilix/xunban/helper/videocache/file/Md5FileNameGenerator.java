/*
 * Turns a URL into a cache file name: a hash of the full URL from ProxyCacheUtils.computeMD5, plus
 * the URL's extension when it has a short one. generate, generateUrl and getMd5Url all build the
 * name this way; the latter two are static.
 */
package com.velrilix.xunban.helper.videocache.file;

import android.text.TextUtils;

import com.velrilix.xunban.helper.videocache.ProxyCacheUtils;

public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    public static String generateUrl(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }

    /**
     * Keeps an extension only if the last dot follows the last slash and at most 4 characters come
     * after it: "a/b.mp4" gives "mp4", while "a/b.video" gives "" and the name is just the hash.
     */
    private static String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }

    public static String getMd5Url(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }
}
