// Stand-in for Umeng share (not served). No share service here: share() reports the platform app as
// not installed, or else the share as cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With no listener nothing happens in this stub, and the media and display list are never
     * read; Umeng shares without a listener too, and calls onStart before a share.
     */
    public void share() {
        if (listener == null) {
            return;
        }
        SHARE_MEDIA target = platform != null ? platform : SHARE_MEDIA.WEIXIN;
        try {
            activity.getPackageManager().getPackageInfo(target.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(target, new Throwable("错误码：2008 错误信息：没有安装应用"));
            return;
        }
        listener.onCancel(target);
    }
}
