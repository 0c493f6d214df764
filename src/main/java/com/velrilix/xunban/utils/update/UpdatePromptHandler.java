/*
 * Shows the update dialog for the updater, as a fragment on a FragmentActivity and as a separate
 * dialog activity on any other context. In both cases the proxy is wrapped in
 * UpdateCallbackDelegate, so the stored UpdateCallback runs when the dialog recycles it.
 */
package com.velrilix.xunban.utils.update;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.widget.UpdateDialogActivity;
import com.xuexiang.xupdate.widget.UpdateDialogFragment;

public class UpdatePromptHandler implements com.xuexiang.xupdate.proxy.IUpdatePrompter {
  private UpdateCallback callback;
  public UpdatePromptHandler(UpdateCallback callback) {
    this.callback = callback;
  }

  @Override
  public void showPrompt(@NonNull UpdateEntity updateEntity, @NonNull IUpdateProxy updateProxy,
      @NonNull PromptEntity promptEntity) {
    Context context = updateProxy.getContext();
    // Without a context, no dialog and no delegate are made, so the callback does not run for this
    // prompt.
    if (context == null) {
      com.xuexiang.xupdate.logs.UpdateLog.e("showPrompt failed, context is null!");
      return;
    }
    if (context instanceof FragmentActivity) {
      UpdateDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), updateEntity,
          new UpdateCallbackDelegate(updateProxy, callback), promptEntity);
    } else {
      UpdateDialogActivity.show(context, updateEntity, new UpdateCallbackDelegate(updateProxy, callback), promptEntity);
    }
  }
}
