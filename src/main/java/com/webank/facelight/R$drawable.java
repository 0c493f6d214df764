/*
 * Holds int drawable IDs for package com.webank.facelight. Each field copies the same-named field
 * of com.webank.wbcloudfacelivesdk.R.drawable when this class is first initialized.
 */
package com.webank.facelight;

public final class R$drawable {
  /**
   * Private, so the class serves only as a holder of static values.
   */
  private R$drawable() {
  }

  /**
   * The fields are not final, so they are not constants and are read at run time.
   */
  public static int wbcf_button_bg = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_button_bg;

  public static int wbcf_button_bg_orange = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_button_bg_orange;

  public static int wbcf_checkbox_style = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_checkbox_style;

  public static int wbcf_customer_long_tip_bg = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_customer_long_tip_bg;

  public static int wbcf_customer_long_tip_bg_white = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_customer_long_tip_bg_white;

  public static int wbcf_protocol_btn_checked = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_protocol_btn_checked;

  public static int wbcf_protocol_btn_checked_orange = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_protocol_btn_checked_orange;

  public static int wbcf_protocol_btn_unchecked = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_protocol_btn_unchecked;

  public static int wbcf_protocol_btn_unchecked_orange = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_protocol_btn_unchecked_orange;

  public static int wbcf_round_corner_bg = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_round_corner_bg;

  public static int wbcf_round_corner_bg_cancel = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_round_corner_bg_cancel;

  public static int wbcf_round_corner_bg_cancel_orange = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_round_corner_bg_cancel_orange;

  public static int wbcf_round_corner_bg_cancel_white = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_round_corner_bg_cancel_white;

  public static int wbcf_round_corner_bg_press = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_round_corner_bg_press;

  /**
   * Last entry, copied the same way as every field above it.
   */
  public static int wbcf_round_corner_dialog_bg = com.webank.wbcloudfacelivesdk.R.drawable.wbcf_round_corner_dialog_bg;
}
