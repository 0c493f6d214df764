/*
 * Holds int color IDs for package com.webank.facelight, each copied from the same-named field of
 * com.webank.wbcloudfacelivesdk.R.color. The copy happens once, when this class is first
 * initialized, which is on the first read of any field here. The class has no behaviour beyond
 * holding these values.
 */
package com.webank.facelight;

public final class R$color {
  /**
   * Private, so no instance is ever made; all access goes through the static fields.
   */
  private R$color() {
  }

  /**
   * The value is read from the source class, not written out here, so it always matches what that
   * class held at initialization time.
   */
  public static int wbcf_black_text = com.webank.wbcloudfacelivesdk.R.color.wbcf_black_text;

  public static int wbcf_button_color_press = com.webank.wbcloudfacelivesdk.R.color.wbcf_button_color_press;

  public static int wbcf_custom_auth_back_tint = com.webank.wbcloudfacelivesdk.R.color.wbcf_custom_auth_back_tint;

  public static int wbcf_custom_auth_title_bar = com.webank.wbcloudfacelivesdk.R.color.wbcf_custom_auth_title_bar;

  public static int wbcf_custom_verify_bg = com.webank.wbcloudfacelivesdk.R.color.wbcf_custom_verify_bg;

  public static int wbcf_customer_long_tip_bg_black = com.webank.wbcloudfacelivesdk.R.color.wbcf_customer_long_tip_bg_black;

  public static int wbcf_customer_long_tip_bg_white = com.webank.wbcloudfacelivesdk.R.color.wbcf_customer_long_tip_bg_white;

  public static int wbcf_customer_tip_text = com.webank.wbcloudfacelivesdk.R.color.wbcf_customer_tip_text;

  public static int wbcf_customer_tip_white = com.webank.wbcloudfacelivesdk.R.color.wbcf_customer_tip_white;

  public static int wbcf_gray_gap = com.webank.wbcloudfacelivesdk.R.color.wbcf_gray_gap;

  public static int wbcf_guide_black_bg = com.webank.wbcloudfacelivesdk.R.color.wbcf_guide_black_bg;

  public static int wbcf_guide_text = com.webank.wbcloudfacelivesdk.R.color.wbcf_guide_text;

  public static int wbcf_guide_text_black = com.webank.wbcloudfacelivesdk.R.color.wbcf_guide_text_black;

  public static int wbcf_initial_border = com.webank.wbcloudfacelivesdk.R.color.wbcf_initial_border;

  /**
   * Not final like the rest, so code that stores this ID in a constant expression or a switch
   * label will not compile.
   */
  public static int wbcf_light_tint_color = com.webank.wbcloudfacelivesdk.R.color.wbcf_light_tint_color;

  public static int wbcf_light_tips_white = com.webank.wbcloudfacelivesdk.R.color.wbcf_light_tips_white;

  public static int wbcf_orange_border = com.webank.wbcloudfacelivesdk.R.color.wbcf_orange_border;

  public static int wbcf_orange_theme_black_text = com.webank.wbcloudfacelivesdk.R.color.wbcf_orange_theme_black_text;

  public static int wbcf_orange_theme_blue_text = com.webank.wbcloudfacelivesdk.R.color.wbcf_orange_theme_blue_text;

  public static int wbcf_orange_theme_dark_blue = com.webank.wbcloudfacelivesdk.R.color.wbcf_orange_theme_dark_blue;

  public static int wbcf_orange_theme_dark_grey = com.webank.wbcloudfacelivesdk.R.color.wbcf_orange_theme_dark_grey;

  public static int wbcf_orange_theme_grey_text = com.webank.wbcloudfacelivesdk.R.color.wbcf_orange_theme_grey_text;

  public static int wbcf_orange_theme_light_grey = com.webank.wbcloudfacelivesdk.R.color.wbcf_orange_theme_light_grey;

  public static int wbcf_orange_theme_red = com.webank.wbcloudfacelivesdk.R.color.wbcf_orange_theme_red;

  public static int wbcf_protocol_unchecked = com.webank.wbcloudfacelivesdk.R.color.wbcf_protocol_unchecked;

  public static int wbcf_red = com.webank.wbcloudfacelivesdk.R.color.wbcf_red;

  public static int wbcf_result_text = com.webank.wbcloudfacelivesdk.R.color.wbcf_result_text;

  public static int wbcf_sdk_base_blue = com.webank.wbcloudfacelivesdk.R.color.wbcf_sdk_base_blue;

  public static int wbcf_sdk_guide_bg = com.webank.wbcloudfacelivesdk.R.color.wbcf_sdk_guide_bg;

  public static int wbcf_sdk_verify_bg = com.webank.wbcloudfacelivesdk.R.color.wbcf_sdk_verify_bg;

  public static int wbcf_translucent_background = com.webank.wbcloudfacelivesdk.R.color.wbcf_translucent_background;

  /**
   * As with every field here, the name must match the source field exactly, or the class fails to
   * compile.
   */
  public static int wbcf_white = com.webank.wbcloudfacelivesdk.R.color.wbcf_white;
}
