/*
 * Centered popup for sharing: the confirm view writes a formatted share text onto the system
 * clipboard and closes the popup, and the cancel view only closes it. The share text comes from a
 * string resource formatted with the share URL from DoMainManager followed by the current user's
 * id.
 */
package com.velrilix.xunban.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.DoMainManager;
import com.tencent.qcloud.tim.uikit.R;

/**
 * 粘贴
 */
@SuppressLint("ViewConstructor")
public class PastePopView extends CenterPopupView {

    public PastePopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return 2131558972;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate() {
        super.onCreate();
        // Both listeners are bound after super.onCreate(), because the views only exist once the
        // layout from getImplLayoutId has been inflated.
        findViewById(2131363616).setOnClickListener(this::copyShareLink);
        findViewById(R.id.tv_cancel).setOnClickListener(this::closePaste);
    }

    //复制分享链接
    private void copyShareLink(View view) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The format argument is the share URL with the user id appended as a query; with ShareUrl
        // X and id 42 it becomes X?userId=42, and setText replaces whatever the clipboard held
        // before.
        cm.setText(String.format(getResources().getString(2131886412), DoMainManager.get().h5.ShareUrl + "?userId=" + UserManager.get().getId()));
        dismiss();
    }

    //取消粘贴
    private void closePaste(View view) {
        dismiss();
    }

    //跳转到微信
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
