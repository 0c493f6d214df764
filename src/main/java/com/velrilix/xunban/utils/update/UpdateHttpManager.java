/*
 * Supplies the updater's network layer. The version check goes through the app's Retrofit API
 * service as a POST keyed on the current user. The APK download goes through OkHttpUtils, tagged
 * with its URL so cancelDownload can stop it. Download start, progress, failure and the saved file
 * are relayed to the updater's download callback.
 */
package com.velrilix.xunban.utils.update;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Request;

public class UpdateHttpManager implements IUpdateHttpService {
  /**
   * 异步POST请求
   */
  @Override
  public void asyncPost(@NonNull String s, @NonNull Map<String, Object> map,
      @NonNull final IUpdateHttpService.Callback callBack) {
    JSONObject map1 = new JSONObject();
    // The endpoint comes from onVersionUpdate, and the body holds just the current user's id.
    map1.put("userId", UserManager.get().getId());
    RetrofitHelper.getApiService()
        .onVersionUpdate(IdeaApi.getRequestBody(map1.toJSONString()))
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new ResponseObserver<UpdateEntity>() {
          @Override
          public void onSuccess(String msg, UpdateEntity updateEntity) {
            // 主页不存在时不处理版本更新结果
            if (ActivityStack.getMainActivity() == null) {
              // Returning here calls neither onSuccess nor onError, so the updater gets no result
              // for this check.
              return;
            }
            // The server sends escaped "\n" sequences; they become real line breaks for the
            // dialog. A null update content is left as it is.
            if (updateEntity.getUpdateContent() != null) {
              updateEntity.setUpdateContent(updateEntity.getUpdateContent().replace("\\n","\n"));
            }
            // Re-serialized because the updater takes a JSON string; UpdateJsonParser.parseJson
            // turns it back into an UpdateEntity.
            callBack.onSuccess(new Gson().toJson(updateEntity));
          }

          @Override
          public void onError(String code) {
            // The server's error code becomes the Throwable's message.
            callBack.onError(new Throwable(code));
          }
        });
  }

  /**
   * 异步GET请求，未实现
   */
  @Override
  public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params,
      @NonNull IUpdateHttpService.Callback callBack) {
  }

  /**
   * 下载文件
   */
  @Override
  public void download(@NonNull String url, @NonNull final String path, @NonNull final String fileName,
      @NonNull final IUpdateHttpService.DownloadCallback callback) {
    // Tagging the request with its URL is what lets cancelDownload cancel it when the same URL is
    // given as the tag.
    OkHttpUtils.get().url(url)
            .tag(url)
            .build()
            .execute(new FileCallBack(path, fileName) {
              @Override
              public void inProgress(float progress, long total, int id) {
                // Progress is passed on as the library reports it, together with the total size.
                callback.onProgress(progress, total);
              }

              @Override
              public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                callback.onStart();
              }

              @Override
              public void onError(okhttp3.Call call, Exception e, int id) {
                // Only network-type failures show a toast; the callback is told of every error
                // except a cancel, which the prompt's recycle already reports.
                if(e instanceof ConnectException || e instanceof UnknownHostException || e instanceof InterruptedIOException){
                  ToastUtil.toastCenterMessage("当前网络状况不佳，下载失败！");
                }
                // A null call counts as not cancelled, so the error is still passed on.
                if (call == null || !call.isCanceled()) {
                  callback.onError(e);
                }
              }

              @Override
              public void onResponse(File response, int id) {
                callback.onSuccess(response);
              }

            });
  }

  /**
   * 取消请求
   */
  @Override
  public void cancelDownload(@NonNull String tag) {
    OkHttpUtils.getInstance().cancelTag(tag);
  }
}
