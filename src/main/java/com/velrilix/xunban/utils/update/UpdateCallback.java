/*
 * Hook run when the update dialog is recycled or the update fails.
 */
package com.velrilix.xunban.utils.update;

public interface UpdateCallback {
  void onCallback();

}
