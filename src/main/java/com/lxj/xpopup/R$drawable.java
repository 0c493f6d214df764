/*
 * Maps drawable resource names to the int IDs that Android resource lookups take, so code in this
 * package can refer to drawables by constant rather than by name string. Every value shares the
 * upper half 0x7f08. In the standard Android ID layout, that places the top byte as the package
 * and the next byte as the resource type, so each constant differs only in its low 16-bit entry
 * index. Nothing here is computed at runtime: each field is a compile-time constant, and javac
 * copies its value into any class that reads it.
 */
package com.lxj.xpopup;

/**
 * Being final with a private constructor, the class serves only as a namespace for static
 * constants. It has no instances or subclasses and holds no state beyond these fixed values.
 */
public final class R$drawable {
  /**
   * The leading underscore sorts before any lowercase letter, so this name comes first in name
   * order and carries the lowest value in the file, 0x7f080006. Values rise strictly from here
   * down to the last field.
   */
  public static final int _xpopup_shadow = 0x7f080006;

  /**
   * The abc_ entries starting here run without gaps from 0x7f080007 to 0x7f080055, which is 0x55 -
   * 0x07 + 1 = 79 constants over 79 fields. Contiguity holds only within this run, so an ID
   * outside it must never be reached by adding an offset to one of these.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  /**
   * The radio entries directly follow the check-box ones (0x7f08000f to 0x7f080010) only because
   * their names sort that way. Code must treat each ID as an opaque key and must never assume
   * related drawables sit at related numbers.
   */
  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * This is the last value of the contiguous run, 0x7f080055. The next field jumps to 0x7f080087,
   * a gap of 0x31, so the entry index cannot be inferred from the position of a field in this
   * file.
   */
  public static final int abc_vector_test = 0x7f080055;

  /**
   * From here down, neighbouring values are often not consecutive, for example 0x7f080088 then
   * 0x7f0800e0. Any lookup table keyed by these IDs should use a map, not an array indexed by the
   * low bits.
   */
  public static final int avd_hide_password = 0x7f080087;

  public static final int avd_show_password = 0x7f080088;

  /**
   * The four btn_checkbox values 0x7f0800e0 to 0x7f0800e3 are consecutive, but the btn_radio
   * values then resume at 0x7f0800eb, skipping eight indices.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800e0;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800e1;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800e2;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800e3;

  public static final int btn_radio_off_mtrl = 0x7f0800eb;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800ec;

  public static final int btn_radio_on_mtrl = 0x7f0800ed;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ee;

  /**
   * Because these are static final ints, a switch statement may use them as case labels. Every
   * label must then be distinct, which holds here since no two fields share a value.
   */
  public static final int design_fab_background = 0x7f080173;

  public static final int design_ic_visibility = 0x7f080174;

  public static final int design_ic_visibility_off = 0x7f080175;

  public static final int design_password_eye = 0x7f080176;

  public static final int design_snackbar_background = 0x7f080177;

  public static final int ic_clock_black_24dp = 0x7f080229;

  public static final int ic_keyboard_black_24dp = 0x7f08023c;

  public static final int ic_mtrl_checked_circle = 0x7f08024a;

  public static final int ic_mtrl_chip_checked_black = 0x7f08024b;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08024c;

  public static final int ic_mtrl_chip_close_circle = 0x7f08024d;

  /**
   * These material_ constants occupy 0x7f08037a to 0x7f080383, ten consecutive indices matching
   * the ten fields in this group.
   */
  public static final int material_cursor_drawable = 0x7f08037a;

  public static final int material_ic_calendar_black_24dp = 0x7f08037b;

  public static final int material_ic_clear_black_24dp = 0x7f08037c;

  public static final int material_ic_edit_black_24dp = 0x7f08037d;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08037e;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08037f;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080380;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080381;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080382;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080383;

  /**
   * The mtrl_ group runs from 0x7f0803a0 to 0x7f0803a9. The next field, navigation_empty_icon,
   * takes 0x7f0803ab, so 0x7f0803aa is skipped.
   */
  public static final int mtrl_dialog_background = 0x7f0803a0;

  public static final int mtrl_dropdown_arrow = 0x7f0803a1;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0803a2;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0803a3;

  public static final int mtrl_ic_cancel = 0x7f0803a4;

  public static final int mtrl_ic_error = 0x7f0803a5;

  public static final int mtrl_navigation_bar_item_background = 0x7f0803a6;

  public static final int mtrl_popupmenu_background = 0x7f0803a7;

  public static final int mtrl_popupmenu_background_dark = 0x7f0803a8;

  public static final int mtrl_tabs_default_indicator = 0x7f0803a9;

  public static final int navigation_empty_icon = 0x7f0803ab;

  /**
   * The notification_ and notify_ entries are consecutive from 0x7f0803ae to 0x7f0803b9, which is
   * 12 values for 12 fields.
   */
  public static final int notification_action_background = 0x7f0803ae;

  public static final int notification_bg = 0x7f0803af;

  public static final int notification_bg_low = 0x7f0803b0;

  public static final int notification_bg_low_normal = 0x7f0803b1;

  public static final int notification_bg_low_pressed = 0x7f0803b2;

  public static final int notification_bg_normal = 0x7f0803b3;

  public static final int notification_bg_normal_pressed = 0x7f0803b4;

  public static final int notification_icon_background = 0x7f0803b5;

  public static final int notification_template_icon_bg = 0x7f0803b6;

  public static final int notification_template_icon_low_bg = 0x7f0803b7;

  public static final int notification_tile_bg = 0x7f0803b8;

  public static final int notify_panel_notification_icon_bg = 0x7f0803b9;

  /**
   * Changing a value here does not reach classes already compiled against the old one, since each
   * reader holds an inlined copy. Any caller must be recompiled together with this class.
   */
  public static final int test_custom_background = 0x7f0804f7;

  public static final int tooltip_frame_dark = 0x7f0804fd;

  /**
   * At 0x7f0804fe this is the highest ID in the file, and its low 16 bits (0x04fe) stay within the
   * entry-index half of the layout.
   */
  public static final int tooltip_frame_light = 0x7f0804fe;

  /**
   * Making the constructor private blocks creating instances from outside the class. The class
   * contains no code that calls this constructor, so only static access to the fields remains.
   */
  private R$drawable() {
  }
}
