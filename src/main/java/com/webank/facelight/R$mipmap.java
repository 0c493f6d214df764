/*
 * Holds int mipmap IDs for package com.webank.facelight. Each field copies the same-named field of
 * com.webank.wbcloudfacelivesdk.R.mipmap at class initialization, and names such as
 * wbcf_protocal_black are used exactly as written in the source class.
 */
package com.webank.facelight;

public final class R$mipmap {
  /**
   * Private, so the class is never instantiated.
   */
  private R$mipmap() {
  }

  public static int wbcf_back = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_back;

  public static int wbcf_change_camera_facing = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_change_camera_facing;

  public static int wbcf_protocal_black = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_protocal_black;

  public static int wbcf_protocal_orange = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_protocal_orange;

  public static int wbcf_protocal_white = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_protocal_white;

  public static int wbcf_protocol_checked = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_protocol_checked;

  public static int wbcf_protocol_uncheck = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_protocol_uncheck;

  public static int wbcf_verify_fail = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_verify_fail;

  public static int wbcf_verify_fail_orange = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_verify_fail_orange;

  public static int wbcf_verify_fail_white = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_verify_fail_white;

  public static int wbcf_verify_success = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_verify_success;

  public static int wbcf_verify_success_orange = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_verify_success_orange;

  /**
   * Not final, so it cannot be a switch case label.
   */
  public static int wbcf_verify_success_white = com.webank.wbcloudfacelivesdk.R.mipmap.wbcf_verify_success_white;
}
