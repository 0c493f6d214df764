/*
 * Holds int attribute IDs for package com.webank.facelight. Each field copies the same-named field
 * of com.webank.wbcloudfacelivesdk.R.attr when this class is first initialized, and that also
 * initializes the source class. The class holds no logic.
 */
package com.webank.facelight;

public final class R$attr {
  /**
   * Private, so the class is used only through its static fields.
   */
  private R$attr() {
  }

  /**
   * These fields are not final, so they are not compile-time constants: they cannot be switch case
   * labels, and assigning one changes what every later reader gets.
   */
  public static int wbcfCustomerLongTipBg = com.webank.wbcloudfacelivesdk.R.attr.wbcfCustomerLongTipBg;

  public static int wbcfCustomerLongTipTextColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfCustomerLongTipTextColor;

  public static int wbcfFaceResultBgColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfFaceResultBgColor;

  public static int wbcfFaceResultFailIcon = com.webank.wbcloudfacelivesdk.R.attr.wbcfFaceResultFailIcon;

  public static int wbcfFaceResultSuccessIcon = com.webank.wbcloudfacelivesdk.R.attr.wbcfFaceResultSuccessIcon;

  public static int wbcfFaceResultTitleColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfFaceResultTitleColor;

  public static int wbcfFaceVerifyBgColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfFaceVerifyBgColor;

  public static int wbcfLightTipsColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfLightTipsColor;

  public static int wbcfProtocolBtnChecked = com.webank.wbcloudfacelivesdk.R.attr.wbcfProtocolBtnChecked;

  public static int wbcfProtocolBtnTextColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfProtocolBtnTextColor;

  public static int wbcfProtocolBtnUncheck = com.webank.wbcloudfacelivesdk.R.attr.wbcfProtocolBtnUncheck;

  public static int wbcfProtocolImage = com.webank.wbcloudfacelivesdk.R.attr.wbcfProtocolImage;

  public static int wbcfProtocolNameTextColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfProtocolNameTextColor;

  public static int wbcfProtocolTextColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfProtocolTextColor;

  public static int wbcfProtocolTitleColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfProtocolTitleColor;

  public static int wbcfReasonTextColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfReasonTextColor;

  public static int wbcfResultBtnBg = com.webank.wbcloudfacelivesdk.R.attr.wbcfResultBtnBg;

  public static int wbcfResultQuitBtnTextColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfResultQuitBtnTextColor;

  public static int wbcfResultYesBtnBg = com.webank.wbcloudfacelivesdk.R.attr.wbcfResultYesBtnBg;

  public static int wbcfTitleBarBg = com.webank.wbcloudfacelivesdk.R.attr.wbcfTitleBarBg;

  public static int wbcfUploadTextColor = com.webank.wbcloudfacelivesdk.R.attr.wbcfUploadTextColor;

  /**
   * The underscore-named fields from here on resolve the same way as the camelCase ones above.
   */
  public static int wbcf_bar_title = com.webank.wbcloudfacelivesdk.R.attr.wbcf_bar_title;

  public static int wbcf_left_image = com.webank.wbcloudfacelivesdk.R.attr.wbcf_left_image;

  public static int wbcf_left_image_visible = com.webank.wbcloudfacelivesdk.R.attr.wbcf_left_image_visible;

  public static int wbcf_left_text = com.webank.wbcloudfacelivesdk.R.attr.wbcf_left_text;

  public static int wbcf_right_image_visible = com.webank.wbcloudfacelivesdk.R.attr.wbcf_right_image_visible;

  /**
   * The last field; to add an attribute, give it the same name as its source field, as every field
   * here does.
   */
  public static int wbcf_right_text = com.webank.wbcloudfacelivesdk.R.attr.wbcf_right_text;
}
