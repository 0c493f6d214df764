/*
 * Downloads the current user's avatar to a per-user file, shrinks it when ImageUtils2 reports it
 * as large, and hands the result to a Callback as a Base64 string. execute builds both target
 * paths from ContrastSourcePath and the user id, deletes any earlier download, then passes a
 * FileCallBack to downLoadImg. That callback's onResponse picks either the compressed copy or the
 * raw download before encoding it. A missing icon, a download error, an IOException and any
 * exception before the request is queued all end in onFail with the same message.
 */
package com.velrilix.xunban.utils.face;

import android.text.TextUtils;

import com.velrilix.xunban.app.LBApplication;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.Backend;
import com.velrilix.xunban.utils.CacheCleaner;
import com.velrilix.xunban.utils.ImageUtils2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class ContrastSourceCase {
    private static final String TAG = "ContrastSourceCase";
    public interface Callback {
        void onSuccess(String base64);
        void onFail(String failMessage);
    }
    /**
     * Resolved once at class load; falls back to the internal files dir when the external files
     * dir is null.
     */
    public static final String ContrastSourcePath = initContrastSourcePath();

    /**
     * Runs during static initialisation, so LBApplication.getInstance() must already return the
     * application when this class is first touched.
     */
    private static String initContrastSourcePath() {
        File dir = LBApplication.getInstance().getExternalFilesDir(null);
        return dir == null ? LBApplication.getInstance().getFilesDir().getPath() : dir.getPath();
    }
    public static final String ContrastSourceName = "ContrastSource.jpg";
    public static final String ContrastSourceCompress = "ContrastSource_compress.jpg";

    /**
     * The callback is reached synchronously when the icon is empty or something throws before the
     * request is queued, and otherwise later from the download callback.
     */
    public void execute(final Callback callback){
        try {
            final String uid = String.valueOf(UserManager.get().getId());
            // Files are keyed by user id: id 42 gives "<dir>/42-ContrastSource.jpg" and
            // "<dir>/42-ContrastSource_compress.jpg".
            final File file = new File(ContrastSourcePath+"/"+uid + "-" + ContrastSourceName);
            final File compressFile = new File(ContrastSourcePath+"/"+uid + "-" + ContrastSourceCompress);
            // Removes this user's previous download so that the FileCallBack writes a fresh copy
            // at the same path.
            if (file.exists()) {
                CacheCleaner.deleteFile(file);
            }
            String icon = UserManager.get().getIcon();
            if (TextUtils.isEmpty(icon)) {
                callback.onFail("图片处理失败");
                return;
            }
            // Relative icon paths get the image host prepended, and downLoadImg repeats the same
            // check, so an absolute URL passes through unchanged.
            if (!icon.startsWith("http://") && !icon.startsWith("https://")) {
                icon = "https://cdn.example" + icon;
            }
            // The directory and name match file, so response points to that path once the download
            // completes.
            downLoadImg(icon,new FileCallBack(ContrastSourcePath+"/", uid + "-" + ContrastSourceName) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callback.onFail("图片处理失败");
                }

                @Override
                public void onResponse(File response, int id) {
                    try {
                        File resultFile;
                        // compressIfLarge's result picks the source: true means compressFile now
                        // holds the image to send, and false means the original download is used
                        // as it is.
                        if (ImageUtils2.compressIfLarge(response, compressFile)) {
                            resultFile = compressFile;
                        } else {
                            resultFile = response;
                        }
                        String base64 = ImageUtils2.fileToBase64(resultFile.getPath());
                        callback.onSuccess(base64);
                    } catch (IOException e) {
                        callback.onFail("图片处理失败");
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail("图片处理失败");
        }
    }
    /**
     * Static, so it works without an instance; the URL is mapped through Backend.media before the
     * GET runs, and fileCallBack receives the saved file or the error.
     */
    public static void downLoadImg(String httpUrl, FileCallBack fileCallBack) {
        String url = httpUrl;
        // relative paths are resolved against the image host
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://cdn.example" + httpUrl;
        }
        OkHttpUtils
                .get()
                .url(Backend.media(url))
                .build()
                .execute(fileCallBack);
    }
}
