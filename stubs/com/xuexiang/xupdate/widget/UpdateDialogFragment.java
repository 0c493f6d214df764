// Stand-in for XUpdate's update dialog fragment (not served): shows UpdatePromptView; a forced update
// cannot be dismissed. The proxy is recycled when the dialog goes away.
package com.xuexiang.xupdate.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IPrompterProxy;

public class UpdateDialogFragment extends DialogFragment {
    private UpdateEntity entity;
    private IPrompterProxy proxy;
    private PromptEntity prompt;

    public static void show(FragmentManager manager, UpdateEntity entity, IPrompterProxy proxy, PromptEntity prompt) {
        UpdateDialogFragment f = new UpdateDialogFragment();
        f.entity = entity;
        f.proxy = proxy;
        f.prompt = prompt;
        f.setCancelable(!entity.isForce());
        f.show(manager, "update_dialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        // These fields live only on this instance, so a fragment that the system recreates has
        // none and dismisses itself. XUpdate keeps the entity in the arguments bundle.
        if (entity == null) {
            dismissAllowingStateLoss();
            return dialog;
        }
        dialog.setContentView(new UpdatePromptView(requireContext(), entity, proxy, prompt, this::dismissAllowingStateLoss));
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (proxy != null) {
            proxy.recycle();
            proxy = null;
        }
    }
}
