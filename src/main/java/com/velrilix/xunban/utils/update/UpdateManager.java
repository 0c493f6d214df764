package com.velrilix.xunban.utils.update;

import android.content.Context;
import android.graphics.Color;

import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.CacheCleaner;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;

/**
 * Lazy singleton, not synchronized, so it is meant for the main thread.
 */
public class UpdateManager {
    private static UpdateManager sInstance;
    private com.xuexiang.xupdate.UpdateManager updater;
    private UpdateCallback callback;

    private UpdateManager() {
        XUpdate.get().OooO0oO(false);
        // Update errors also fire the callback so the caller can carry on.
        XUpdate.get().OooO0o((error) -> {
            onUpdateError(error);
        });
    }

    public static UpdateManager getInstance() {
        if(sInstance == null) {
            sInstance = new UpdateManager();
        }
        return sInstance;
    }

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

    /**
     * Each call replaces the stored callback; only the latest one is run on error.
     */
    public void checkUpdate(Context context, UpdateCallback callback) {
       this.callback = callback;
        com.xuexiang.xupdate.UpdateManager.Builder oo =
            XUpdate.newBuild(context);
        oo.OooO0OO(false);
        // This URL is passed to the library but not used by UpdateHttpManager.
        oo.OooOO0o("user/checkVersion");
        oo.OooOO0(new UpdateJsonParser());
        oo.OooO0Oo(false);
        oo.OooO(new UpdateHttpManager());
        oo.OooOO0O(new UpdatePromptHandler(callback));
        oo.OooO00o(CacheCleaner.getCachePath());
        oo.OooO0oo(false);
        oo.OooO0oO(R.drawable.ic_update_default);
        oo.OooO0o(Color.parseColor("#B36FFD"));
        oo.OooO0o0(Color.parseColor("#ffffff"));
        updater = oo.OooO0O0();
        updater.update();
    }
}
