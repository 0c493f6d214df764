/*
 * Single-method callback that receives a result as a string.
 */
package com.alipay.sdk.callback;

public interface ResultCallback 
{
  void onResult(String result);
}
