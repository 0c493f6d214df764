package com.velrilix.xunban.view;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Implements every VideoAllCallBack callback with an empty body. Subclasses override only the events they
 * need and ignore the rest. Each method receives the url and extra arguments, and none of them act
 * on either.
 */
public class SimpleVideoCallback implements VideoAllCallBack {
   @Override
   public void OooO0O0(String url, Object... objects) {

   }

   @Override
   public void OooO0OO(String url, Object... objects) {

   }

   @Override
   public void OooO0o(String url, Object... objects) {

   }

   @Override
   public void OooO0o0(String url, Object... objects) {

   }

   @Override
   public void OooO0oO(String url, Object... objects) {

   }

   @Override
   public void OooO0oo(String url, Object... objects) {

   }

   @Override
   public void OooOO0(String url, Object... objects) {

   }

   @Override
   public void OooOO0O(String url, Object... objects) {

   }

   @Override
   public void OooOOO(String url, Object... objects) {

   }

   @Override
   public void OooOOO0(String url, Object... objects) {

   }

   @Override
   public void OooOOo0(String url, Object... objects) {

   }

   @Override
   public void OooOOoo(String url, Object... objects) {

   }

   @Override
   public void OooOo(String url, Object... objects) {

   }

   @Override
   public void OooOo0(String url, Object... objects) {

   }

   @Override
   public void OooOo00(String url, Object... objects) {

   }

   @Override
   public void OooOo0O(String url, Object... objects) {

   }

   @Override
   public void OooOoO0(String url, Object... objects) {

   }

   @Override
   public void OooOoOO(String url, Object... objects) {

   }

   @Override
   public void OooOoo0(String url, Object... objects) {

   }

   @Override
   public void OooOooO(String url, Object... objects) {

   }

   @Override
   public void Oooo0(String url, Object... objects) {

   }

   @Override
   public void Oooo0O0(String url, Object... objects) {

   }

   @Override
   public void Oooo0OO(String url, Object... objects) {

   }
}
