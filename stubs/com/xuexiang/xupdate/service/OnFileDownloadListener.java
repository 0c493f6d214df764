// Stand-in for XUpdate (not served): progress of the APK download.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /** Returns whether the library should go on to install the file. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
