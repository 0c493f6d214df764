/*
 * Names 547 integer identifiers for color resources, one public static final int per color name,
 * in a class that holds nothing else. The values run without gaps from 0x7f060000 to 0x7f060222
 * and follow case-sensitive character order of the names, so each value is 0x7f060000 plus the
 * name's zero-based position in the list. There is no method that reads or changes them; callers
 * only read the constants, which the Java compiler copies into every class that references them.
 * Under the Android R-class convention each number is a key for looking up a color through the
 * platform's resource APIs, not an ARGB color itself.
 */
package com.velrilix.xunban;

/**
 * Being final with a private constructor, the class can't be subclassed or built from outside, so
 * its members are reached only as static fields. Every field here is a constant variable in the
 * Java sense: it is static, final, of type int and set from a constant expression. As a result,
 * references compile to the literal value instead of a field read, and the names may also serve as
 * case labels in a switch statement.
 */
public final class R$color {
  /**
   * First in the order, hence 0x7f060000 with offset zero. An uppercase letter has a lower
   * character code than both the underscore and every lowercase letter, so this name sorts ahead
   * of all the others. Java names are case-sensitive, so this field and the lowercase transparent
   * further down are two separate members with two different values, 0x7f060000 and 0x7f06017b.
   */
  public static final int Transparent = 0x7f060000;

  /**
   * Names that begin with an underscore take the next seven slots, 0x7f060001 through 0x7f060007.
   * The underscore's code, 95, lies between the uppercase letters and the lowercase letters, which
   * places the group after Transparent and ahead of every lowercase name.
   */
  public static final int _xpopup_content_color = 0x7f060001;

  public static final int _xpopup_dark_color = 0x7f060002;

  public static final int _xpopup_light_color = 0x7f060003;

  public static final int _xpopup_list_dark_divider = 0x7f060004;

  public static final int _xpopup_list_divider = 0x7f060005;

  public static final int _xpopup_title_color = 0x7f060006;

  public static final int _xpopup_white_color = 0x7f060007;

  /**
   * The abc_ names occupy 25 consecutive values, from 0x7f060008 up to 0x7f060020 for
   * abc_tint_switch_track. Inside the group the order is again by characters, so
   * abc_search_url_text comes before abc_search_url_text_normal: a name that is a strict prefix of
   * another sorts first.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060008;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060009;

  public static final int abc_btn_colored_borderless_text_material = 0x7f06000a;

  public static final int abc_btn_colored_text_material = 0x7f06000b;

  public static final int abc_color_highlight_material = 0x7f06000c;

  public static final int abc_decor_view_status_guard = 0x7f06000d;

  public static final int abc_decor_view_status_guard_light = 0x7f06000e;

  public static final int abc_hint_foreground_material_dark = 0x7f06000f;

  public static final int abc_hint_foreground_material_light = 0x7f060010;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060011;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060012;

  public static final int abc_primary_text_material_dark = 0x7f060013;

  public static final int abc_primary_text_material_light = 0x7f060014;

  public static final int abc_search_url_text = 0x7f060015;

  public static final int abc_search_url_text_normal = 0x7f060016;

  public static final int abc_search_url_text_pressed = 0x7f060017;

  public static final int abc_search_url_text_selected = 0x7f060018;

  public static final int abc_secondary_text_material_dark = 0x7f060019;

  public static final int abc_secondary_text_material_light = 0x7f06001a;

  public static final int abc_tint_btn_checkable = 0x7f06001b;

  public static final int abc_tint_default = 0x7f06001c;

  public static final int abc_tint_edittext = 0x7f06001d;

  public static final int abc_tint_seek_thumb = 0x7f06001e;

  public static final int abc_tint_spinner = 0x7f06001f;

  public static final int abc_tint_switch_track = 0x7f060020;

  public static final int accent_material_dark = 0x7f060021;

  public static final int accent_material_light = 0x7f060022;

  public static final int androidx_core_ripple_material_light = 0x7f060023;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060024;

  /**
   * The order simply moves on from the abc_, accent_ and androidx_ names to app_theme at
   * 0x7f060025, with the same step of one per name.
   */
  public static final int app_theme = 0x7f060025;

  public static final int background_floating_material_dark = 0x7f060026;

  public static final int background_floating_material_light = 0x7f060027;

  public static final int background_material_dark = 0x7f060028;

  public static final int background_material_light = 0x7f060029;

  public static final int beauty_control_bottom_radio_color = 0x7f06002a;

  public static final int bg_negative_btn = 0x7f06002b;

  public static final int bg_positive_btn = 0x7f06002c;

  /**
   * Because black is a strict prefix of black_333333, it sorts first and receives the lower value,
   * 0x7f06002d against 0x7f06002e. The digits in the longer name form part of an identifier and
   * are not read as a number anywhere in this file.
   */
  public static final int black = 0x7f06002d;

  public static final int black_333333 = 0x7f06002e;

  public static final int black_font_color = 0x7f06002f;

  public static final int bottom_container_bg = 0x7f060030;

  public static final int bright_foreground_disabled_material_dark = 0x7f060031;

  public static final int bright_foreground_disabled_material_light = 0x7f060032;

  public static final int bright_foreground_inverse_material_dark = 0x7f060033;

  public static final int bright_foreground_inverse_material_light = 0x7f060034;

  public static final int bright_foreground_material_dark = 0x7f060035;

  public static final int bright_foreground_material_light = 0x7f060036;

  public static final int btn_live_photo_text = 0x7f060037;

  public static final int btn_negative = 0x7f060038;

  public static final int btn_negative_hover = 0x7f060039;

  public static final int btn_positive = 0x7f06003a;

  public static final int btn_positive_hover = 0x7f06003b;

  public static final int burlywood = 0x7f06003c;

  public static final int button_material_dark = 0x7f06003d;

  public static final int button_material_light = 0x7f06003e;

  public static final int cardview_dark_background = 0x7f06003f;

  public static final int cardview_light_background = 0x7f060040;

  public static final int cardview_shadow_end_color = 0x7f060041;

  public static final int cardview_shadow_start_color = 0x7f060042;

  public static final int chat_bg = 0x7f060043;

  public static final int chat_left_text_color = 0x7f060044;

  public static final int chat_self_text_color = 0x7f060045;

  public static final int chat_statusbar_color = 0x7f060046;

  public static final int checkbox_themeable_attribute_color = 0x7f060047;

  public static final int code_text_color = 0x7f060048;

  /**
   * Entries color1 to color5 take 0x7f060049 to 0x7f06004d, and colorAccent follows at 0x7f06004e,
   * since the digit characters 48 to 57 sort below the uppercase letter A at 65. colorWhite, at
   * 0x7f060051, also lands before color_131313 at 0x7f060052, because W is 87 and the underscore
   * is 95.
   */
  public static final int color1 = 0x7f060049;

  public static final int color2 = 0x7f06004a;

  public static final int color3 = 0x7f06004b;

  public static final int color4 = 0x7f06004c;

  public static final int color5 = 0x7f06004d;

  public static final int colorAccent = 0x7f06004e;

  public static final int colorPrimary = 0x7f06004f;

  public static final int colorSendName4 = 0x7f060050;

  public static final int colorWhite = 0x7f060051;

  public static final int color_131313 = 0x7f060052;

  /**
   * The hex-like text in names such as color_FFB36FFD is only part of the identifier; the field's
   * value is still a position in the list, here 0x7f060053, and not the color those characters
   * might suggest.
   */
  public static final int color_FFB36FFD = 0x7f060053;

  public static final int color_FFEE9BF2 = 0x7f060054;

  public static final int color_boy_bg = 0x7f060055;

  public static final int color_btn_end = 0x7f060056;

  public static final int color_btn_start = 0x7f060057;

  public static final int color_girl_bg = 0x7f060058;

  public static final int color_girl_end_71 = 0x7f060059;

  public static final int color_girl_start_71 = 0x7f06005a;

  public static final int color_protocol_highlight = 0x7f06005b;

  public static final int color_speed_text1 = 0x7f06005c;

  public static final int color_speed_text2 = 0x7f06005d;

  public static final int color_strink_end = 0x7f06005e;

  public static final int color_strink_start = 0x7f06005f;

  public static final int color_work_text = 0x7f060060;

  public static final int conversation_time_color = 0x7f060061;

  public static final int conversation_top_color = 0x7f060062;

  public static final int custom_transparent = 0x7f060063;

  /**
   * The design_ names cover 38 values, from 0x7f060064 to 0x7f060089. Among them design_box sorts
   * ahead of design_dark, which sorts ahead of design_default, since after the shared prefix the
   * characters b, da and de are compared in that order.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f060064;

  public static final int design_box_stroke_color = 0x7f060065;

  public static final int design_dark_default_color_background = 0x7f060066;

  public static final int design_dark_default_color_error = 0x7f060067;

  public static final int design_dark_default_color_on_background = 0x7f060068;

  public static final int design_dark_default_color_on_error = 0x7f060069;

  public static final int design_dark_default_color_on_primary = 0x7f06006a;

  public static final int design_dark_default_color_on_secondary = 0x7f06006b;

  public static final int design_dark_default_color_on_surface = 0x7f06006c;

  public static final int design_dark_default_color_primary = 0x7f06006d;

  public static final int design_dark_default_color_primary_dark = 0x7f06006e;

  public static final int design_dark_default_color_primary_variant = 0x7f06006f;

  public static final int design_dark_default_color_secondary = 0x7f060070;

  public static final int design_dark_default_color_secondary_variant = 0x7f060071;

  public static final int design_dark_default_color_surface = 0x7f060072;

  public static final int design_default_color_background = 0x7f060073;

  public static final int design_default_color_error = 0x7f060074;

  public static final int design_default_color_on_background = 0x7f060075;

  public static final int design_default_color_on_error = 0x7f060076;

  public static final int design_default_color_on_primary = 0x7f060077;

  public static final int design_default_color_on_secondary = 0x7f060078;

  public static final int design_default_color_on_surface = 0x7f060079;

  public static final int design_default_color_primary = 0x7f06007a;

  public static final int design_default_color_primary_dark = 0x7f06007b;

  public static final int design_default_color_primary_variant = 0x7f06007c;

  public static final int design_default_color_secondary = 0x7f06007d;

  public static final int design_default_color_secondary_variant = 0x7f06007e;

  public static final int design_default_color_surface = 0x7f06007f;

  public static final int design_error = 0x7f060080;

  public static final int design_fab_shadow_end_color = 0x7f060081;

  public static final int design_fab_shadow_mid_color = 0x7f060082;

  public static final int design_fab_shadow_start_color = 0x7f060083;

  public static final int design_fab_stroke_end_inner_color = 0x7f060084;

  public static final int design_fab_stroke_end_outer_color = 0x7f060085;

  public static final int design_fab_stroke_top_inner_color = 0x7f060086;

  public static final int design_fab_stroke_top_outer_color = 0x7f060087;

  public static final int design_icon_tint = 0x7f060088;

  public static final int design_snackbar_background_color = 0x7f060089;

  public static final int dialog_line_bg = 0x7f06008a;

  public static final int dim_foreground_disabled_material_dark = 0x7f06008b;

  public static final int dim_foreground_disabled_material_light = 0x7f06008c;

  public static final int dim_foreground_material_dark = 0x7f06008d;

  public static final int dim_foreground_material_light = 0x7f06008e;

  public static final int divider_line_color = 0x7f06008f;

  /**
   * The dsb_ names fill eight values, 0x7f060090 to 0x7f060097. For pairs like dsb_progress_color
   * and dsb_progress_color_list, the shorter name precedes the longer one and is exactly one value
   * lower.
   */
  public static final int dsb_disabled_color = 0x7f060090;

  public static final int dsb_progress_color = 0x7f060091;

  public static final int dsb_progress_color_list = 0x7f060092;

  public static final int dsb_ripple_color_focused = 0x7f060093;

  public static final int dsb_ripple_color_list = 0x7f060094;

  public static final int dsb_ripple_color_pressed = 0x7f060095;

  public static final int dsb_track_color = 0x7f060096;

  public static final int dsb_track_color_list = 0x7f060097;

  /**
   * The emui_color_gray_ names show that numeric suffixes are compared character by character and
   * not as numbers. That gives gray_1 at 0x7f060098, gray_10 at 0x7f060099 and gray_7 at
   * 0x7f06009a, because "1" is a prefix of "10" and "1" sorts below "7". Code that derives one of
   * these names from a number should not expect the values to rise with the number.
   */
  public static final int emui_color_gray_1 = 0x7f060098;

  public static final int emui_color_gray_10 = 0x7f060099;

  public static final int emui_color_gray_7 = 0x7f06009a;

  public static final int error_color_material_dark = 0x7f06009b;

  public static final int error_color_material_light = 0x7f06009c;

  /**
   * The exo_ names hold ten values, 0x7f06009d to 0x7f0600a6. exo_white comes before
   * exo_white_opacity_70 by the prefix rule, and exo_black_opacity_30 comes before
   * exo_black_opacity_70 because the character 3 sorts below 7.
   */
  public static final int exo_black_opacity_30 = 0x7f06009d;

  public static final int exo_black_opacity_70 = 0x7f06009e;

  public static final int exo_bottom_bar_background = 0x7f06009f;

  public static final int exo_edit_mode_background_color = 0x7f0600a0;

  public static final int exo_error_message_background_color = 0x7f0600a1;

  public static final int exo_gray = 0x7f0600a2;

  public static final int exo_gray_ripple = 0x7f0600a3;

  public static final int exo_styled_error_message_background = 0x7f0600a4;

  public static final int exo_white = 0x7f0600a5;

  public static final int exo_white_opacity_70 = 0x7f0600a6;

  public static final int font_blue = 0x7f0600a7;

  public static final int foreground_material_dark = 0x7f0600a8;

  public static final int foreground_material_light = 0x7f0600a9;

  public static final int gray_666666 = 0x7f0600aa;

  public static final int gray_868686 = 0x7f0600ab;

  public static final int gray_999999 = 0x7f0600ac;

  public static final int gray_e1e1e1 = 0x7f0600ad;

  public static final int gray_e7e7e7 = 0x7f0600ae;

  public static final int highlighted_text_material_dark = 0x7f0600af;

  public static final int highlighted_text_material_light = 0x7f0600b0;

  public static final int input_title_line_color = 0x7f0600b1;

  public static final int item_split_color = 0x7f0600b2;

  public static final int line = 0x7f0600b3;

  public static final int list_bottom_text_bg = 0x7f0600b4;

  public static final int main = 0x7f0600b5;

  public static final int main_color = 0x7f0600b6;

  public static final int main_color_c5c5c5 = 0x7f0600b7;

  /**
   * The material_ names span 34 values, from 0x7f0600b8 to 0x7f0600d9 for
   * material_timepicker_modebutton_tint, and they end ahead of mine_vip_text because "ma" sorts
   * below "mi".
   */
  public static final int material_blue_grey_800 = 0x7f0600b8;

  public static final int material_blue_grey_900 = 0x7f0600b9;

  public static final int material_blue_grey_950 = 0x7f0600ba;

  public static final int material_cursor_color = 0x7f0600bb;

  public static final int material_deep_teal_200 = 0x7f0600bc;

  public static final int material_deep_teal_500 = 0x7f0600bd;

  public static final int material_grey_100 = 0x7f0600be;

  public static final int material_grey_300 = 0x7f0600bf;

  /**
   * Again the order is by character, so material_grey_50 at 0x7f0600c0 sits between
   * material_grey_300 at 0x7f0600bf and material_grey_600 at 0x7f0600c1: the first differing
   * characters are 3, then 5, then 6, and the lengths of the numbers play no part.
   */
  public static final int material_grey_50 = 0x7f0600c0;

  public static final int material_grey_600 = 0x7f0600c1;

  public static final int material_grey_800 = 0x7f0600c2;

  public static final int material_grey_850 = 0x7f0600c3;

  public static final int material_grey_900 = 0x7f0600c4;

  public static final int material_on_background_disabled = 0x7f0600c5;

  public static final int material_on_background_emphasis_high_type = 0x7f0600c6;

  public static final int material_on_background_emphasis_medium = 0x7f0600c7;

  public static final int material_on_primary_disabled = 0x7f0600c8;

  public static final int material_on_primary_emphasis_high_type = 0x7f0600c9;

  public static final int material_on_primary_emphasis_medium = 0x7f0600ca;

  public static final int material_on_surface_disabled = 0x7f0600cb;

  public static final int material_on_surface_emphasis_high_type = 0x7f0600cc;

  public static final int material_on_surface_emphasis_medium = 0x7f0600cd;

  public static final int material_on_surface_stroke = 0x7f0600ce;

  public static final int material_slider_active_tick_marks_color = 0x7f0600cf;

  public static final int material_slider_active_track_color = 0x7f0600d0;

  public static final int material_slider_halo_color = 0x7f0600d1;

  public static final int material_slider_inactive_tick_marks_color = 0x7f0600d2;

  public static final int material_slider_inactive_track_color = 0x7f0600d3;

  public static final int material_slider_thumb_color = 0x7f0600d4;

  public static final int material_timepicker_button_background = 0x7f0600d5;

  public static final int material_timepicker_button_stroke = 0x7f0600d6;

  public static final int material_timepicker_clock_text_color = 0x7f0600d7;

  public static final int material_timepicker_clockface = 0x7f0600d8;

  public static final int material_timepicker_modebutton_tint = 0x7f0600d9;

  public static final int mine_vip_text = 0x7f0600da;

  public static final int month_card_pay_text_color = 0x7f0600db;

  /**
   * The mtrl_ names make up the largest block before the picture_ names, with 51 values from
   * 0x7f0600dc to 0x7f06010e. They begin after month_card_pay_text_color because "mt" sorts above
   * "mo".
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f0600dc;

  public static final int mtrl_btn_ripple_color = 0x7f0600dd;

  public static final int mtrl_btn_stroke_color_selector = 0x7f0600de;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600df;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600e0;

  public static final int mtrl_btn_text_color_disabled = 0x7f0600e1;

  public static final int mtrl_btn_text_color_selector = 0x7f0600e2;

  public static final int mtrl_btn_transparent_bg_color = 0x7f0600e3;

  public static final int mtrl_calendar_item_stroke_color = 0x7f0600e4;

  public static final int mtrl_calendar_selected_range = 0x7f0600e5;

  public static final int mtrl_card_view_foreground = 0x7f0600e6;

  public static final int mtrl_card_view_ripple = 0x7f0600e7;

  public static final int mtrl_chip_background_color = 0x7f0600e8;

  public static final int mtrl_chip_close_icon_tint = 0x7f0600e9;

  public static final int mtrl_chip_surface_color = 0x7f0600ea;

  public static final int mtrl_chip_text_color = 0x7f0600eb;

  public static final int mtrl_choice_chip_background_color = 0x7f0600ec;

  public static final int mtrl_choice_chip_ripple_color = 0x7f0600ed;

  public static final int mtrl_choice_chip_text_color = 0x7f0600ee;

  public static final int mtrl_error = 0x7f0600ef;

  public static final int mtrl_fab_bg_color_selector = 0x7f0600f0;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f0600f1;

  public static final int mtrl_fab_ripple_color = 0x7f0600f2;

  public static final int mtrl_filled_background_color = 0x7f0600f3;

  public static final int mtrl_filled_icon_tint = 0x7f0600f4;

  public static final int mtrl_filled_stroke_color = 0x7f0600f5;

  public static final int mtrl_indicator_text_color = 0x7f0600f6;

  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f0600f7;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f0600f8;

  public static final int mtrl_navigation_bar_item_tint = 0x7f0600f9;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f0600fa;

  public static final int mtrl_navigation_item_background_color = 0x7f0600fb;

  public static final int mtrl_navigation_item_icon_tint = 0x7f0600fc;

  public static final int mtrl_navigation_item_text_color = 0x7f0600fd;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0600fe;

  public static final int mtrl_on_surface_ripple_color = 0x7f0600ff;

  public static final int mtrl_outlined_icon_tint = 0x7f060100;

  public static final int mtrl_outlined_stroke_color = 0x7f060101;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060102;

  public static final int mtrl_scrim_color = 0x7f060103;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060104;

  public static final int mtrl_tabs_icon_color_selector = 0x7f060105;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060106;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060107;

  public static final int mtrl_tabs_ripple_color = 0x7f060108;

  public static final int mtrl_text_btn_text_color_selector = 0x7f060109;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f06010a;

  public static final int mtrl_textinput_disabled_color = 0x7f06010b;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06010c;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06010d;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06010e;

  public static final int navpage = 0x7f06010f;

  public static final int negative_text = 0x7f060110;

  public static final int notification_action_color_filter = 0x7f060111;

  public static final int notification_icon_bg_color = 0x7f060112;

  public static final int notification_material_background_media_default_color = 0x7f060113;

  public static final int partTranslucent = 0x7f060114;

  /**
   * The pickerview_ names use nine values, 0x7f060115 to 0x7f06011d, and they come ahead of the
   * picture_ names since "pick" sorts below "pict".
   */
  public static final int pickerview_bgColor_default = 0x7f060115;

  public static final int pickerview_bgColor_overlay = 0x7f060116;

  public static final int pickerview_bg_topbar = 0x7f060117;

  public static final int pickerview_timebtn_nor = 0x7f060118;

  public static final int pickerview_timebtn_pre = 0x7f060119;

  public static final int pickerview_topbar_title = 0x7f06011a;

  public static final int pickerview_wheelview_textcolor_center = 0x7f06011b;

  public static final int pickerview_wheelview_textcolor_divider = 0x7f06011c;

  public static final int pickerview_wheelview_textcolor_out = 0x7f06011d;

  /**
   * The picture_ names take 39 values, 0x7f06011e to 0x7f060144; this count includes
   * picture_list_text_color and picture_preview_text_color, which share the same prefix. Inside
   * the block, picture_color_20 precedes picture_color_20c064 by the prefix rule, even though the
   * two names differ in length.
   */
  public static final int picture_color_20 = 0x7f06011e;

  public static final int picture_color_20c064 = 0x7f06011f;

  public static final int picture_color_394a3e = 0x7f060120;

  public static final int picture_color_4d = 0x7f060121;

  public static final int picture_color_4e4d4e = 0x7f060122;

  /**
   * The mixed case in this name is significant, so a reference has to spell it exactly as written
   * here. Its value, 0x7f060123, follows picture_color_4e4d4e because the second character, 2, is
   * lower than the 5 in picture_color_53575e and higher than the 4.
   */
  public static final int picture_color_529BeA = 0x7f060123;

  public static final int picture_color_53575e = 0x7f060124;

  public static final int picture_color_66 = 0x7f060125;

  public static final int picture_color_70 = 0x7f060126;

  public static final int picture_color_80 = 0x7f060127;

  public static final int picture_color_9b = 0x7f060128;

  public static final int picture_color_a83 = 0x7f060129;

  public static final int picture_color_aab2bd = 0x7f06012a;

  public static final int picture_color_ba3 = 0x7f06012b;

  public static final int picture_color_bfe85d = 0x7f06012c;

  public static final int picture_color_black = 0x7f06012d;

  public static final int picture_color_blue = 0x7f06012e;

  public static final int picture_color_e = 0x7f06012f;

  public static final int picture_color_e0ff6100 = 0x7f060130;

  public static final int picture_color_eb = 0x7f060131;

  public static final int picture_color_ec = 0x7f060132;

  public static final int picture_color_f0 = 0x7f060133;

  public static final int picture_color_f2 = 0x7f060134;

  public static final int picture_color_fa = 0x7f060135;

  public static final int picture_color_fa632d = 0x7f060136;

  public static final int picture_color_ff572e = 0x7f060137;

  public static final int picture_color_ffd042 = 0x7f060138;

  public static final int picture_color_ffe85d = 0x7f060139;

  public static final int picture_color_grey = 0x7f06013a;

  public static final int picture_color_grey_3e = 0x7f06013b;

  public static final int picture_color_half_grey = 0x7f06013c;

  public static final int picture_color_half_white = 0x7f06013d;

  public static final int picture_color_light_grey = 0x7f06013e;

  public static final int picture_color_transparent = 0x7f06013f;

  public static final int picture_color_transparent_e0db = 0x7f060140;

  public static final int picture_color_transparent_white = 0x7f060141;

  public static final int picture_color_white = 0x7f060142;

  public static final int picture_list_text_color = 0x7f060143;

  public static final int picture_preview_text_color = 0x7f060144;

  /**
   * Values go on rising by one per name through the primary_, radiobutton_, recharge_, ripple_ and
   * secondary_ names; positive_text sits at 0x7f060145, directly after the last picture_ entry.
   */
  public static final int positive_text = 0x7f060145;

  public static final int primary_dark_material_dark = 0x7f060146;

  public static final int primary_dark_material_light = 0x7f060147;

  public static final int primary_material_dark = 0x7f060148;

  public static final int primary_material_light = 0x7f060149;

  public static final int primary_text_default_material_dark = 0x7f06014a;

  public static final int primary_text_default_material_light = 0x7f06014b;

  public static final int primary_text_disabled_material_dark = 0x7f06014c;

  public static final int primary_text_disabled_material_light = 0x7f06014d;

  public static final int radiobutton_themeable_attribute_color = 0x7f06014e;

  public static final int read_dot_bg = 0x7f06014f;

  public static final int recharge_check = 0x7f060150;

  public static final int recharge_desc = 0x7f060151;

  public static final int red_fe2947 = 0x7f060152;

  public static final int ripple_material_dark = 0x7f060153;

  public static final int ripple_material_light = 0x7f060154;

  public static final int secondary_text_default_material_dark = 0x7f060155;

  public static final int secondary_text_default_material_light = 0x7f060156;

  public static final int secondary_text_disabled_material_dark = 0x7f060157;

  public static final int secondary_text_disabled_material_light = 0x7f060158;

  public static final int select_color = 0x7f060159;

  public static final int sex_boy_text_check_color = 0x7f06015a;

  public static final int sex_text_check_color = 0x7f06015b;

  public static final int sign_success_text_accost = 0x7f06015c;

  public static final int sign_success_text_audio = 0x7f06015d;

  public static final int sign_success_text_chat = 0x7f06015e;

  public static final int sign_success_text_coin = 0x7f06015f;

  public static final int sign_success_text_video = 0x7f060160;

  public static final int sign_success_text_vip = 0x7f060161;

  public static final int slide_bar_hint_color = 0x7f060162;

  public static final int split_lint_color = 0x7f060163;

  public static final int status_bar_color = 0x7f060164;

  public static final int style_color = 0x7f060165;

  public static final int switch_thumb_disabled_material_dark = 0x7f060166;

  public static final int switch_thumb_disabled_material_light = 0x7f060167;

  public static final int switch_thumb_material_dark = 0x7f060168;

  public static final int switch_thumb_material_light = 0x7f060169;

  public static final int switch_thumb_normal_material_dark = 0x7f06016a;

  public static final int switch_thumb_normal_material_light = 0x7f06016b;

  public static final int tab_color = 0x7f06016c;

  public static final int tab_normal_color = 0x7f06016d;

  /**
   * This name starts with test_ but is an ordinary constant like the rest, taking 0x7f06016e
   * between tab_normal_color and text_color_black because "tes" sorts below "tex".
   */
  public static final int test_mtrl_calendar_day = 0x7f06016e;

  public static final int test_mtrl_calendar_day_selected = 0x7f06016f;

  public static final int text_color_black = 0x7f060170;

  public static final int text_color_gray = 0x7f060171;

  public static final int text_gray1 = 0x7f060172;

  public static final int text_negative = 0x7f060173;

  public static final int text_negative_hover = 0x7f060174;

  public static final int text_positive = 0x7f060175;

  public static final int text_positive_hover = 0x7f060176;

  public static final int text_tips_color = 0x7f060177;

  public static final int tooltip_background_dark = 0x7f060178;

  public static final int tooltip_background_light = 0x7f060179;

  public static final int translucent_background = 0x7f06017a;

  /**
   * This is the lowercase counterpart of Transparent, which sits at 0x7f060000. Since the two
   * differ only in case, a mistyped capital letter still compiles but points to the other entry.
   * Other names containing transparent, such as custom_transparent and ysf_transparent, are
   * separate constants with values of their own.
   */
  public static final int transparent = 0x7f06017b;

  /**
   * The ucrop_ names run over 27 values, from 0x7f06017c to 0x7f060196 for
   * ucrop_scale_text_view_selector. They follow transparent because "u" sorts above "t".
   */
  public static final int ucrop_color_active_aspect_ratio = 0x7f06017c;

  public static final int ucrop_color_active_controls_color = 0x7f06017d;

  public static final int ucrop_color_ba3 = 0x7f06017e;

  public static final int ucrop_color_black = 0x7f06017f;

  public static final int ucrop_color_blaze_orange = 0x7f060180;

  public static final int ucrop_color_crop_background = 0x7f060181;

  public static final int ucrop_color_default_crop_frame = 0x7f060182;

  public static final int ucrop_color_default_crop_grid = 0x7f060183;

  public static final int ucrop_color_default_dimmed = 0x7f060184;

  public static final int ucrop_color_default_logo = 0x7f060185;

  public static final int ucrop_color_ebony_clay = 0x7f060186;

  public static final int ucrop_color_ec = 0x7f060187;

  public static final int ucrop_color_heather = 0x7f060188;

  public static final int ucrop_color_inactive_aspect_ratio = 0x7f060189;

  public static final int ucrop_color_inactive_controls_color = 0x7f06018a;

  public static final int ucrop_color_progress_wheel_line = 0x7f06018b;

  public static final int ucrop_color_statusbar = 0x7f06018c;

  public static final int ucrop_color_toolbar = 0x7f06018d;

  public static final int ucrop_color_toolbar_widget = 0x7f06018e;

  public static final int ucrop_color_white = 0x7f06018f;

  public static final int ucrop_color_widget = 0x7f060190;

  public static final int ucrop_color_widget_active = 0x7f060191;

  public static final int ucrop_color_widget_background = 0x7f060192;

  public static final int ucrop_color_widget_rotate_angle = 0x7f060193;

  public static final int ucrop_color_widget_rotate_mid_line = 0x7f060194;

  public static final int ucrop_color_widget_text = 0x7f060195;

  public static final int ucrop_scale_text_view_selector = 0x7f060196;

  /**
   * The wbcf_ names fill 32 values, from 0x7f060197 to 0x7f0601b6. The wbcf_orange_ names stay
   * together because they share that longer prefix, and wbcf_orange_border precedes them since "b"
   * sorts below "t".
   */
  public static final int wbcf_black_text = 0x7f060197;

  public static final int wbcf_button_color_press = 0x7f060198;

  public static final int wbcf_custom_auth_back_tint = 0x7f060199;

  public static final int wbcf_custom_auth_title_bar = 0x7f06019a;

  public static final int wbcf_custom_verify_bg = 0x7f06019b;

  public static final int wbcf_customer_long_tip_bg_black = 0x7f06019c;

  public static final int wbcf_customer_long_tip_bg_white = 0x7f06019d;

  public static final int wbcf_customer_tip_text = 0x7f06019e;

  public static final int wbcf_customer_tip_white = 0x7f06019f;

  public static final int wbcf_gray_gap = 0x7f0601a0;

  public static final int wbcf_guide_black_bg = 0x7f0601a1;

  public static final int wbcf_guide_text = 0x7f0601a2;

  public static final int wbcf_guide_text_black = 0x7f0601a3;

  public static final int wbcf_initial_border = 0x7f0601a4;

  public static final int wbcf_light_tint_color = 0x7f0601a5;

  public static final int wbcf_light_tips_white = 0x7f0601a6;

  public static final int wbcf_orange_border = 0x7f0601a7;

  public static final int wbcf_orange_theme_black_text = 0x7f0601a8;

  public static final int wbcf_orange_theme_blue_text = 0x7f0601a9;

  public static final int wbcf_orange_theme_dark_blue = 0x7f0601aa;

  public static final int wbcf_orange_theme_dark_grey = 0x7f0601ab;

  public static final int wbcf_orange_theme_grey_text = 0x7f0601ac;

  public static final int wbcf_orange_theme_light_grey = 0x7f0601ad;

  public static final int wbcf_orange_theme_red = 0x7f0601ae;

  public static final int wbcf_protocol_unchecked = 0x7f0601af;

  public static final int wbcf_red = 0x7f0601b0;

  public static final int wbcf_result_text = 0x7f0601b1;

  public static final int wbcf_sdk_base_blue = 0x7f0601b2;

  public static final int wbcf_sdk_guide_bg = 0x7f0601b3;

  public static final int wbcf_sdk_verify_bg = 0x7f0601b4;

  public static final int wbcf_translucent_background = 0x7f0601b5;

  public static final int wbcf_white = 0x7f0601b6;

  /**
   * Right after the wbcf_ block come white at 0x7f0601b7 and write at 0x7f0601b8; these are two
   * names one letter apart, and each has its own value.
   */
  public static final int white = 0x7f0601b7;

  public static final int write = 0x7f0601b8;

  /**
   * The xupdate_ names use six values, 0x7f0601b9 to 0x7f0601be, and they end just before the
   * final ysf_ block.
   */
  public static final int xupdate_button_text_color = 0x7f0601b9;

  public static final int xupdate_close_line_color = 0x7f0601ba;

  public static final int xupdate_content_text_color = 0x7f0601bb;

  public static final int xupdate_default_bg_color = 0x7f0601bc;

  public static final int xupdate_default_theme_color = 0x7f0601bd;

  public static final int xupdate_title_text_color = 0x7f0601be;

  /**
   * The ysf_ names form the last block, with exactly 100 values from 0x7f0601bf to 0x7f060222.
   * Their lowest value is 0x1bf above the base, which equals 447, so 447 names come earlier in the
   * order.
   */
  public static final int ysf_album_dropdown_count_text = 0x7f0601bf;

  public static final int ysf_album_dropdown_thumbnail_placeholder = 0x7f0601c0;

  public static final int ysf_album_dropdown_title_text = 0x7f0601c1;

  public static final int ysf_album_empty_view = 0x7f0601c2;

  public static final int ysf_album_popup_bg = 0x7f0601c3;

  public static final int ysf_announcement_back = 0x7f0601c4;

  public static final int ysf_black = 0x7f0601c5;

  public static final int ysf_black_222222 = 0x7f0601c6;

  public static final int ysf_black_2b2b2b = 0x7f0601c7;

  public static final int ysf_black_30000000 = 0x7f0601c8;

  public static final int ysf_black_333333 = 0x7f0601c9;

  public static final int ysf_black_80000000 = 0x7f0601ca;

  public static final int ysf_black_b3000000 = 0x7f0601cb;

  /**
   * In the ysf_blue_ names, a capital letter inside a suffix makes no difference to where the name
   * falls: ysf_blue_337EFF and ysf_blue_4F82AE are first ordered by their leading digits, 3 then
   * 4, and take 0x7f0601cc and 0x7f0601cd.
   */
  public static final int ysf_blue_337EFF = 0x7f0601cc;

  public static final int ysf_blue_4F82AE = 0x7f0601cd;

  public static final int ysf_blue_5092e1 = 0x7f0601ce;

  public static final int ysf_blue_529DF9 = 0x7f0601cf;

  public static final int ysf_blue_5e94e2 = 0x7f0601d0;

  public static final int ysf_blue_61a7ea = 0x7f0601d1;

  public static final int ysf_blue_81d4fa = 0x7f0601d2;

  public static final int ysf_blue_9ac0fe = 0x7f0601d3;

  public static final int ysf_blue_bbd6f5 = 0x7f0601d4;

  public static final int ysf_blue_cbe0ff = 0x7f0601d5;

  public static final int ysf_bot_logistic_text_color_selector = 0x7f0601d6;

  public static final int ysf_bot_logistic_time_color_selector = 0x7f0601d7;

  public static final int ysf_btn_circle_text_color = 0x7f0601d8;

  public static final int ysf_btn_common_text_color_selector = 0x7f0601d9;

  public static final int ysf_button_color_state_list = 0x7f0601da;

  public static final int ysf_capture = 0x7f0601db;

  public static final int ysf_check_original_radio_disable = 0x7f0601dc;

  public static final int ysf_color_EBEDF0 = 0x7f0601dd;

  public static final int ysf_edit_text_border_default = 0x7f0601de;

  public static final int ysf_evaluation_dialog_select_text_selector = 0x7f0601df;

  public static final int ysf_evaluator_label_color = 0x7f0601e0;

  public static final int ysf_file_colorAccent = 0x7f0601e1;

  public static final int ysf_file_colorPrimary = 0x7f0601e2;

  public static final int ysf_file_colorPrimaryDark = 0x7f0601e3;

  public static final int ysf_file_defaultColor = 0x7f0601e4;

  public static final int ysf_file_gray = 0x7f0601e5;

  public static final int ysf_file_lightgray = 0x7f0601e6;

  public static final int ysf_file_pick_item_text_color = 0x7f0601e7;

  /**
   * ysf_gery_959595 precedes ysf_green_61e19b, which precedes ysf_grey_555555, because "ge" sorts
   * below "gr" and, after "gre", the character "e" sorts below "y". A misspelled prefix therefore
   * moves a name to another part of the order and to a different value.
   */
  public static final int ysf_gery_959595 = 0x7f0601e8;

  public static final int ysf_gery_f2f3f5 = 0x7f0601e9;

  public static final int ysf_green_61e19b = 0x7f0601ea;

  public static final int ysf_grey_555555 = 0x7f0601eb;

  public static final int ysf_grey_666666 = 0x7f0601ec;

  public static final int ysf_grey_76838F = 0x7f0601ed;

  /**
   * This name follows ysf_grey_76838F and comes ahead of ysf_grey_999999: its characters are
   * compared in turn, "99" against "99" and then "7" against "9", and it takes 0x7f0601ee.
   */
  public static final int ysf_grey_9976838F = 0x7f0601ee;

  public static final int ysf_grey_999999 = 0x7f0601ef;

  /**
   * Because of case-sensitive ordering, the uppercase suffixes DDDDDD, E1E3E6, EFEFEF, F5F6F7 and
   * F9F9F9 take 0x7f0601f0 to 0x7f0601f4, all ahead of the lowercase suffixes that start with
   * b1b1b1 at 0x7f0601f5, since every uppercase letter has a lower code than every lowercase
   * letter.
   */
  public static final int ysf_grey_DDDDDD = 0x7f0601f0;

  public static final int ysf_grey_E1E3E6 = 0x7f0601f1;

  public static final int ysf_grey_EFEFEF = 0x7f0601f2;

  public static final int ysf_grey_F5F6F7 = 0x7f0601f3;

  public static final int ysf_grey_F9F9F9 = 0x7f0601f4;

  public static final int ysf_grey_b1b1b1 = 0x7f0601f5;

  public static final int ysf_grey_b3b3b3 = 0x7f0601f6;

  public static final int ysf_grey_c5c4c4 = 0x7f0601f7;

  public static final int ysf_grey_cccccc = 0x7f0601f8;

  public static final int ysf_grey_d9d9d9 = 0x7f0601f9;

  public static final int ysf_grey_dbdbdb = 0x7f0601fa;

  public static final int ysf_grey_e0e0e0 = 0x7f0601fb;

  public static final int ysf_grey_e4e4e4 = 0x7f0601fc;

  public static final int ysf_grey_e6e6e6 = 0x7f0601fd;

  public static final int ysf_grey_eaeaea = 0x7f0601fe;

  public static final int ysf_grey_ededed = 0x7f0601ff;

  public static final int ysf_grey_f1f1f1 = 0x7f060200;

  public static final int ysf_grey_f3f3f3 = 0x7f060201;

  public static final int ysf_grey_f7f7f7 = 0x7f060202;

  public static final int ysf_grey_fafafa = 0x7f060203;

  public static final int ysf_grey_pressed = 0x7f060204;

  public static final int ysf_input_panel_text_757572 = 0x7f060205;

  /**
   * The camel case inside this name belongs to the identifier and must be matched exactly. Its
   * position, 0x7f060206, comes after ysf_input_panel_text_757572 because "it" sorts above "in".
   */
  public static final int ysf_item_checkCircle_borderColor = 0x7f060206;

  public static final int ysf_item_placeholder = 0x7f060207;

  public static final int ysf_line_color_E9E9E9 = 0x7f060208;

  public static final int ysf_notification_bg = 0x7f060209;

  public static final int ysf_notification_text = 0x7f06020a;

  public static final int ysf_picker_unselected_color = 0x7f06020b;

  public static final int ysf_play_audio_mode_background = 0x7f06020c;

  public static final int ysf_rec_f24957 = 0x7f06020d;

  public static final int ysf_recording_background_color = 0x7f06020e;

  public static final int ysf_red_9d3b39 = 0x7f06020f;

  public static final int ysf_red_e64340 = 0x7f060210;

  public static final int ysf_red_f25058 = 0x7f060211;

  public static final int ysf_red_ff611b = 0x7f060212;

  public static final int ysf_robot_evaluate_text_selector = 0x7f060213;

  public static final int ysf_tab_text_color = 0x7f060214;

  public static final int ysf_text_link_color_blue = 0x7f060215;

  public static final int ysf_theme_color_disabled = 0x7f060216;

  public static final int ysf_theme_color_pressed = 0x7f060217;

  public static final int ysf_tips_background_fefcec = 0x7f060218;

  public static final int ysf_tips_text_f76a24 = 0x7f060219;

  public static final int ysf_title_bar_text_color_dark_selector = 0x7f06021a;

  public static final int ysf_title_bar_text_color_light_selector = 0x7f06021b;

  public static final int ysf_title_bar_title_color = 0x7f06021c;

  /**
   * By the prefix rule, ysf_transparent at 0x7f06021d comes before ysf_transparent_color at
   * 0x7f06021e. This file does not show whether the two resolve to the same color.
   */
  public static final int ysf_transparent = 0x7f06021d;

  public static final int ysf_transparent_color = 0x7f06021e;

  public static final int ysf_white = 0x7f06021f;

  public static final int ysf_white_99FFFFFF = 0x7f060220;

  public static final int ysf_window_background = 0x7f060221;

  /**
   * Last and highest of all the constants: 0x7f060222 is offset 546, which gives 547 names in
   * total. If a new name were placed in sorted order under this numbering, every later value would
   * move up by one. Classes compiled earlier keep the inlined old numbers until they are
   * recompiled, so they would then look up their neighbors' colors.
   */
  public static final int ysf_yellow_ff9900 = 0x7f060222;

  /**
   * Nothing calls it here; it exists only to stop the class from being instantiated, which leaves
   * the constants as the sole members.
   */
  private R$color() {
  }
}
