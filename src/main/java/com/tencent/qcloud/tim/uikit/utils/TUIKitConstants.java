/*
 * Builds all media folder paths once, when the class first loads, from the app's external files
 * folder. Every path hangs off APP_DIR and ends in "/", so file names can be appended directly.
 */
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.qcloud.tim.uikit.TUIKit;

/** Download folders for chat media, under the app's external files folder (see FileUtil.initPath). */
public class TUIKitConstants {
    /**
     * Evaluated when the class is loaded, so TUIKit must already hold its app context by then.
     */
    public static String APP_DIR = TUIKit.getAppContext().getExternalFilesDir(null) + "/";
    public static String RECORD_DIR = APP_DIR + "record/";
    /**
     * Nested inside RECORD_DIR, so making this folder with mkdirs also creates its parent.
     */
    public static String RECORD_DOWNLOAD_DIR = APP_DIR + "record/download/";
    public static String VIDEO_DOWNLOAD_DIR = APP_DIR + "video/download/";
    public static String IMAGE_BASE_DIR = APP_DIR + "image/";
    public static String IMAGE_DOWNLOAD_DIR = IMAGE_BASE_DIR + "download/";
    public static String MEDIA_DIR = APP_DIR + "media/";
}
