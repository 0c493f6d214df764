// Stand-in for XUpdate's UpdateManager (not served): checks for a new version through the app's HTTP
// engine and parser, hands a found update to the prompter and downloads the APK through the engine.
// Failures, "no new version" and a version the user ignored go to XUpdate's failure listener.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.HashMap;

public class UpdateManager implements IUpdateProxy {
    private static final String IGNORED_VERSION = "ignored_version";
    private Context context;
    private final Builder b;
    private String downloadingUrl;

    private UpdateManager(Builder builder) {
        this.b = builder;
        this.context = builder.context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** Starts the version check. */
    public void update() {
        // isWifiOnly and isAutoMode are stored but never read, so no Wi-Fi check runs and an
        // update is never downloaded without a prompt. XUpdate skips the check off Wi-Fi when
        // wifiOnly is set, and in auto mode it downloads and installs with no prompt.
        if (b.httpService == null || b.parser == null) {
            XUpdate.onUpdateError(UpdateError.CHECK_NO_HTTP_SERVICE, "no http service or parser");
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (b.parser.isAsyncParser()) {
                        b.parser.parseJson(result, UpdateManager.this::onParsed);
                    } else {
                        onParsed(b.parser.parseJson(result));
                    }
                } catch (Exception e) {
                    XUpdate.onUpdateError(UpdateError.CHECK_PARSE, e.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                XUpdate.onUpdateError(UpdateError.CHECK_NET_REQUEST, throwable.getMessage());
            }
        };
        if (b.isGet) {
            // An empty parameter map is always sent, because this builder has no params() method
            // as XUpdate's does.
            b.httpService.asyncGet(b.updateUrl, new HashMap<>(), callback);
        } else {
            b.httpService.asyncPost(b.updateUrl, new HashMap<>(), callback);
        }
    }

    private void onParsed(UpdateEntity entity) {
        if (entity == null) {
            XUpdate.onUpdateError(UpdateError.CHECK_PARSE, "no update entity");
        } else if (!entity.isHasUpdate()) {
            XUpdate.onUpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
        } else if (context != null && entity.getVersionName() != null
                && entity.getVersionName().equals(prefs(context).getString(IGNORED_VERSION, null))) {
            XUpdate.onUpdateError(UpdateError.CHECK_IGNORED_VERSION, "ignored version " + entity.getVersionName());
        } else if (b.prompter != null && context != null) {
            b.prompter.showPrompt(entity, this, b.promptEntity);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xupdate_prefs", Context.MODE_PRIVATE);
    }

    /** Keeps the version the user chose to ignore ("忽略此版本"): later checks don't prompt for it. */
    public static void ignoreVersion(Context context, String versionName) {
        prefs(context).edit().putString(IGNORED_VERSION, versionName).apply();
    }

    @Override
    public void startDownload(UpdateEntity entity, final OnFileDownloadListener listener) {
        if (b.httpService == null || entity.getDownloadUrl() == null) {
            XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, "nothing to download");
            return;
        }
        downloadingUrl = entity.getDownloadUrl();
        String dir = b.apkCacheDir != null ? b.apkCacheDir : context.getCacheDir().getPath();
        String name = Uri.parse(downloadingUrl).getLastPathSegment();
        b.httpService.download(downloadingUrl, dir, name != null ? name : "update.apk",
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        if (listener != null) {
                            listener.onProgress(progress, total);
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        downloadingUrl = null;
                        if (listener != null) {
                            // The boolean that onCompleted returns is dropped and nothing installs
                            // the APK here, whereas XUpdate installs it when the listener returns
                            // true.
                            listener.onCompleted(file);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        downloadingUrl = null;
                        XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, throwable.getMessage());
                        if (listener != null) {
                            listener.onError(throwable);
                        }
                    }
                });
    }

    /** The download goes on without the prompt. */
    @Override
    public void backgroundDownload() {
    }

    @Override
    public void cancelDownload() {
        if (downloadingUrl != null && b.httpService != null) {
            b.httpService.cancelDownload(downloadingUrl);
            downloadingUrl = null;
        }
    }

    @Override
    public void recycle() {
        context = null;
    }

    public static class Builder {
        final Context context;
        String updateUrl;
        boolean isGet;
        boolean isWifiOnly = true;
        boolean isAutoMode;
        String apkCacheDir;
        IUpdateHttpService httpService;
        IUpdateParser parser;
        IUpdatePrompter prompter;
        final PromptEntity promptEntity = new PromptEntity();

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder isGet(boolean isGet) {
            this.isGet = isGet;
            return this;
        }

        public Builder isWifiOnly(boolean isWifiOnly) {
            this.isWifiOnly = isWifiOnly;
            return this;
        }

        public Builder isAutoMode(boolean isAutoMode) {
            this.isAutoMode = isAutoMode;
            return this;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public Builder updateHttpService(IUpdateHttpService httpService) {
            this.httpService = httpService;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public Builder promptThemeColor(int color) {
            promptEntity.themeColor = color;
            return this;
        }

        public Builder promptButtonTextColor(int color) {
            promptEntity.buttonTextColor = color;
            return this;
        }

        public Builder promptTopResId(int resId) {
            promptEntity.topResId = resId;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean support) {
            promptEntity.supportBackgroundUpdate = support;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
