package com.velrilix.xunban.utils.update;

import com.google.gson.Gson;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * Turns the JSON that UpdateHttpManager produced with Gson back into an UpdateEntity,
 * synchronously.
 */
public class UpdateJsonParser implements com.xuexiang.xupdate.proxy.IUpdateParser {

  /**
   * 解析出升级的实体
   */
  @Override
  public UpdateEntity parseJson(String json) throws Exception {
    return new Gson().fromJson(json, UpdateEntity.class);
  }

  /**
   * 是否异步解析
   */
  @Override
  public boolean isAsyncParser() {
    // False makes the updater call the synchronous parseJson(String) rather than the callback
    // overload.
    return false;
  }

  /**
   * 如果是异步解析，则异步解析完成后需要调用的回调
   */
  @Override
  public void parseJson(String json, IUpdateParseCallback call) throws Exception {

  }

}
