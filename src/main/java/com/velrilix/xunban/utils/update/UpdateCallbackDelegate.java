/*
 * Wraps the updater's proxy for the update dialog, passing each download action through while the
 * proxy is still held, and turns recycle into the one-time UpdateCallback signal.
 */
package com.velrilix.xunban.utils.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public class UpdateCallbackDelegate implements com.xuexiang.xupdate.proxy.IPrompterProxy {

  private IUpdateProxy delegate;
  private UpdateCallback callback;

  public UpdateCallbackDelegate(IUpdateProxy delegate, UpdateCallback callback) {
    this.delegate = delegate;
    this.callback = callback;
  }

  @Override
  public void backgroundDownload() {
    if(delegate != null) {
      delegate.backgroundDownload();
    }
  }

  @Override
  public void startDownload(@NonNull UpdateEntity updateEntity,
      @Nullable OnFileDownloadListener onFileDownloadListener) {
    if(delegate != null) {
      delegate.startDownload(updateEntity, onFileDownloadListener);
    }
  }

  @Override
  public void cancelDownload() {
    if(delegate != null) {
      delegate.cancelDownload();
    }
  }

  @Override
  public void recycle() {
    // Releases the proxy, then runs the callback; nulling both makes a second recycle a no-op and
    // turns later download calls into no-ops too.
    if(delegate != null) {
      delegate.recycle();
      delegate = null;
    }
    if(callback != null) {
      callback.onCallback();
      callback = null;
    }
  }
}
