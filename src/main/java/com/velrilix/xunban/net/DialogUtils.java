/*
 * Manages one loading popup per instance. showProgress builds a LoadView through an XPopup builder
 * on first use and shows it, unless the activity is finishing or the popup is already showing.
 * dismissProgress hides the popup and drops the reference. Because the popup is destroyed on
 * dismiss, the next show builds a new one.
 */
package com.velrilix.xunban.net;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.view.LoadView;

public class DialogUtils {

    private LoadView mLoadDialog;

    private void initLoadView(Context cxt) {
        XPopup.Builder builder = new XPopup.Builder(cxt).isDestroyOnDismiss(true).hasShadowBg(false).dismissOnBackPressed(true).dismissOnTouchOutside(false).isLightStatusBar(true);
        LoadView loading = new LoadView(cxt);
        builder.asCustom(loading);
        mLoadDialog = loading;
    }

    public void dismissProgress() {
        if (mLoadDialog != null && mLoadDialog.isShow()) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }

    public void showProgress(FragmentActivity cxt, String tip) {
        if (cxt == null || cxt.isFinishing()) {
            return;
        }
        if (mLoadDialog == null) {
            initLoadView(cxt);
        }
        if (mLoadDialog.isShow()) {
            return;
        }
        mLoadDialog.show();
    }
}
