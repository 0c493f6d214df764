// Stand-in for XUpdate (not served): global settings and the entry to build an update check.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    Application context;
    boolean supportSilentInstall = true;
    private OnUpdateFailureListener failureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
    }

    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        // Stored but never read here; XUpdate uses this flag to try a silent install.
        this.supportSilentInstall = supportSilentInstall;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    static void onUpdateError(int code, String message) {
        OnUpdateFailureListener l = INSTANCE.failureListener;
        if (l != null) {
            l.onFailure(new UpdateError(code, message));
        }
    }
}
