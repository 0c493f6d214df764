/*
 * Starts an update check through a lazily created singleton that configures the updater with this
 * package's HTTP service, parser and prompter. The UpdateCallback given to checkUpdate is kept in
 * the instance so that the failure listener, registered once in the constructor, can run it. It is
 * also handed to the prompter, so it runs when the dialog is recycled.
 */
package com.velrilix.xunban.utils.update;

import android.content.Context;
import android.graphics.Color;

import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.CacheCleaner;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;

public class UpdateManager {
    private static UpdateManager sInstance;
    private com.xuexiang.xupdate.UpdateManager updater;
    private UpdateCallback callback;

    private UpdateManager() {
        XUpdate.get().supportSilentInstall(false);
        XUpdate.get().setOnUpdateFailureListener((error) -> {
            onUpdateError(error);
        });
    }

    public static UpdateManager getInstance() {
        if(sInstance == null) {
            sInstance = new UpdateManager();
        }
        return sInstance;
    }

    /**
     * Runs whichever callback the latest checkUpdate stored; after release nothing runs.
     */
    private void onUpdateError(UpdateError error) {
        // 更新出错时同样执行回调
        if(callback != null) {
            callback.onCallback();
        }
    }

    public void release() {

        if(updater != null) {
            updater = null;
            callback = null;
        }
    }

    public void checkUpdate(Context context, UpdateCallback callback) {
       this.callback = callback;
        com.xuexiang.xupdate.UpdateManager.Builder oo =
            XUpdate.newBuild(context);
        // POST makes the updater send the check through UpdateHttpManager.asyncPost.
        oo.isGet(false);
        oo.updateUrl("user/checkVersion");
        oo.updateParser(new UpdateJsonParser());
        oo.isWifiOnly(false);
        oo.updateHttpService(new UpdateHttpManager());
        oo.updatePrompter(new UpdatePromptHandler(callback));
        oo.apkCacheDir(CacheCleaner.getCachePath());
        oo.supportBackgroundUpdate(false);
        oo.promptTopResId(R.drawable.ic_update_default);
        oo.promptThemeColor(Color.parseColor("#B36FFD"));
        oo.promptButtonTextColor(Color.parseColor("#ffffff"));
        updater = oo.build();
        updater.update();
    }
}
