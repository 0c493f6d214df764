/*
 * Base for dialog fragments whose subclass supplies the content view. onCreateDialog wraps that
 * view in a title-less, full-width dialog with a transparent window background, and taps outside
 * it do not dismiss it.
 */
package com.velrilix.xunban.view.gift;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public abstract class AbstractCustomDialogFragment extends DialogFragment {

    /**
     * 创建对话框内容视图
     */
    public abstract View createContentView();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // createContentView runs each time the dialog is created, and its view becomes the whole
        // dialog content.
        View contentView = createContentView();
        dialog.setContentView(contentView);

        dialog.setCanceledOnTouchOutside(false); //点击空白处不关闭弹窗
        // 0x0000 is fully transparent, so only the content view's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }
}
