/*
 * Holds int style IDs for package com.webank.facelight. Each field copies the same-named field of
 * com.webank.wbcloudfacelivesdk.R.style when this class is first initialized.
 */
package com.webank.facelight;

public final class R$style {
  /**
   * Private, so only the static fields are used.
   */
  private R$style() {
  }

  public static int WbcfAlertButton = com.webank.wbcloudfacelivesdk.R.style.WbcfAlertButton;

  public static int wbcfFaceProtocolThemeBlack = com.webank.wbcloudfacelivesdk.R.style.wbcfFaceProtocolThemeBlack;

  public static int wbcfFaceProtocolThemeCustom = com.webank.wbcloudfacelivesdk.R.style.wbcfFaceProtocolThemeCustom;

  public static int wbcfFaceProtocolThemeOrange = com.webank.wbcloudfacelivesdk.R.style.wbcfFaceProtocolThemeOrange;

  public static int wbcfFaceProtocolThemeWhite = com.webank.wbcloudfacelivesdk.R.style.wbcfFaceProtocolThemeWhite;

  public static int wbcfFaceThemeBlack = com.webank.wbcloudfacelivesdk.R.style.wbcfFaceThemeBlack;

  public static int wbcfFaceThemeCustom = com.webank.wbcloudfacelivesdk.R.style.wbcfFaceThemeCustom;

  public static int wbcfFaceThemeOrange = com.webank.wbcloudfacelivesdk.R.style.wbcfFaceThemeOrange;

  public static int wbcfFaceThemeWhite = com.webank.wbcloudfacelivesdk.R.style.wbcfFaceThemeWhite;

  /**
   * Not final, like every field here.
   */
  public static int wbcf_white_text_16sp_style = com.webank.wbcloudfacelivesdk.R.style.wbcf_white_text_16sp_style;
}
