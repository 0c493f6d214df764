/*
 * Builds and shows a modal alert dialog with a title, a message and up to two buttons, which
 * neither an outside touch nor the back key can dismiss. showDialog gets a builder from
 * createDialogBuilder, adds the title and message, then creates and shows the dialog.
 */
package com.alipay.sdk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alipay.sdk.util2.LogUtil;

public class DialogUtil {

    public static AlertDialog.Builder createDialogBuilder(Context context, String str, String cancel, DialogInterface.OnClickListener cancel1, String ok, DialogInterface.OnClickListener ok1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A button is added only when its label is non-empty and its listener is non-null. With
        // neither button, only code can close the dialog.
        if (!TextUtils.isEmpty(ok) && ok1 != null) {
            builder.setPositiveButton(ok, ok1);
        }
        if (!TextUtils.isEmpty(cancel) && cancel1 != null) {
            builder.setNegativeButton(cancel, cancel1);
        }
        return builder;
    }

    public static Dialog showDialog(Context context, String str, String str2,
                                    String cancel, DialogInterface.OnClickListener cancel1,
                                    String ok, DialogInterface.OnClickListener ok1) {
        AlertDialog.Builder createDialogBuilder = createDialogBuilder(context, str, cancel, cancel1, ok, ok1);
        createDialogBuilder.setTitle(str);
        createDialogBuilder.setMessage(str2);
        Dialog create = createDialogBuilder.create();
        create.setCanceledOnTouchOutside(false);
        create.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Consume the back key so the dialog cannot be dismissed with it
                return i == 4;
            }
        });
        // show can throw, for example when the host window is gone. The failure is logged and the
        // unshown dialog is still returned.
        try {
            create.show();
        } catch (Throwable th) {
            LogUtil.error("mspl", "showDialog ", th);
        }
        return create;
    }
}
