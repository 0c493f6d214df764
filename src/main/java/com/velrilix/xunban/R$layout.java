/*
 * Declares 858 public int constants, one per name, whose values share the upper 16 bits 0x7f0d and
 * carry a running index from 0 to 857 in the lower 16 bits, handed out in ascending character
 * order of the names. The class holds no mutable state and runs no logic. Its whole contract is
 * that each name keeps the number beside it and that no two names share a number, which the
 * strictly rising values guarantee. Each field is a compile-time constant, so any class that reads
 * one has the number copied into its own compiled code, and a renumbering here reaches such
 * readers only once they are recompiled too.
 */
package com.velrilix.xunban;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated and
 * serves purely as a namespace for the static fields below. Reading any field doesn't trigger
 * initialization of this class, because a static final primitive with a constant initializer is
 * resolved when the reader is compiled.
 */
public final class R$layout {
  /**
   * Index 0 and the base of the table: 0x7f0d0000 is 2131558400 in decimal, and each later
   * constant equals this base plus its position. So value & 0xFFFF gives the position, and value
   * >>> 16 gives 0x7f0d (32525) for every field. All values stay below Integer.MAX_VALUE, so they
   * are positive and never wrap.
   */
  public static final int _xpopup_adapter_text = 0x7f0d0000;

  /**
   * A name that extends an earlier one by a suffix sorts directly after it, so this _match variant
   * takes index 1. Names beginning with '_' lead the table because '_' (0x5F) orders before every
   * lowercase letter (0x61 and up).
   */
  public static final int _xpopup_adapter_text_match = 0x7f0d0001;

  public static final int _xpopup_attach_impl_list = 0x7f0d0002;

  public static final int _xpopup_attach_popup_view = 0x7f0d0003;

  public static final int _xpopup_bottom_impl_list = 0x7f0d0004;

  public static final int _xpopup_bottom_popup_view = 0x7f0d0005;

  public static final int _xpopup_bubble_attach_popup_view = 0x7f0d0006;

  public static final int _xpopup_center_impl_confirm = 0x7f0d0007;

  public static final int _xpopup_center_impl_list = 0x7f0d0008;

  public static final int _xpopup_center_impl_loading = 0x7f0d0009;

  public static final int _xpopup_center_popup_view = 0x7f0d000a;

  public static final int _xpopup_divider = 0x7f0d000b;

  public static final int _xpopup_drawer_popup_view = 0x7f0d000c;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0d000d;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0d000e;

  public static final int _xpopup_partshadow_popup_view = 0x7f0d000f;

  /**
   * Last of the 17 leading-underscore names, at index 0x10 = 16. That block covers 0x00 to 0x10,
   * which is why the first abc_ name below starts at 0x11.
   */
  public static final int _xpopup_position_popup_view = 0x7f0d0010;

  /**
   * First of 28 abc_ entries, indices 0x11 to 0x2c (17 to 44). Adding or removing a name anywhere
   * in this block moves every value after it by one, down to the last field of the class.
   */
  public static final int abc_action_bar_title_item = 0x7f0d0011;

  public static final int abc_action_bar_up_container = 0x7f0d0012;

  public static final int abc_action_menu_item_layout = 0x7f0d0013;

  public static final int abc_action_menu_layout = 0x7f0d0014;

  public static final int abc_action_mode_bar = 0x7f0d0015;

  public static final int abc_action_mode_close_item_material = 0x7f0d0016;

  /**
   * Follows abc_action_mode_close_item_material because after the shared acti the names part at
   * the next letter, where 'o' (action) sorts before 'v' (activity).
   */
  public static final int abc_activity_chooser_view = 0x7f0d0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;

  public static final int abc_alert_dialog_material = 0x7f0d001a;

  public static final int abc_alert_dialog_title_material = 0x7f0d001b;

  public static final int abc_cascading_menu_item_layout = 0x7f0d001c;

  public static final int abc_dialog_title_material = 0x7f0d001d;

  public static final int abc_expanded_menu_layout = 0x7f0d001e;

  public static final int abc_list_menu_item_checkbox = 0x7f0d001f;

  public static final int abc_list_menu_item_icon = 0x7f0d0020;

  public static final int abc_list_menu_item_layout = 0x7f0d0021;

  public static final int abc_list_menu_item_radio = 0x7f0d0022;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0023;

  public static final int abc_popup_menu_item_layout = 0x7f0d0024;

  public static final int abc_screen_content_include = 0x7f0d0025;

  public static final int abc_screen_simple = 0x7f0d0026;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;

  public static final int abc_screen_toolbar = 0x7f0d0028;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;

  public static final int abc_search_view = 0x7f0d002a;

  public static final int abc_select_dialog_material = 0x7f0d002b;

  public static final int abc_tooltip = 0x7f0d002c;

  /**
   * Sorts ahead of activity_about because the two names first differ at the fifth character, 't'
   * against 'v'. So actity_item takes 0x2d, and the activity_ run starts one later, at 0x2e.
   */
  public static final int actity_item = 0x7f0d002d;

  /**
   * Opens the 92-entry activity_ run, 0x2e through 0x89 (46 through 137), the second-largest block
   * after the ysf_ names.
   */
  public static final int activity_about = 0x7f0d002e;

  public static final int activity_answer_list = 0x7f0d002f;

  public static final int activity_attention = 0x7f0d0030;

  public static final int activity_audio_call = 0x7f0d0031;

  public static final int activity_black = 0x7f0d0032;

  public static final int activity_camera = 0x7f0d0033;

  public static final int activity_charm_level = 0x7f0d0034;

  public static final int activity_chat_setting = 0x7f0d0035;

  public static final int activity_confession = 0x7f0d0036;

  public static final int activity_create_video_dynamic = 0x7f0d0037;

  public static final int activity_custom_audiocall = 0x7f0d0038;

  public static final int activity_custom_call = 0x7f0d0039;

  public static final int activity_custom_photocall = 0x7f0d003a;

  public static final int activity_custom_textcall = 0x7f0d003b;

  public static final int activity_custom_videocall = 0x7f0d003c;

  public static final int activity_customerservice = 0x7f0d003d;

  public static final int activity_dating_detail = 0x7f0d003e;

  public static final int activity_declaration = 0x7f0d003f;

  public static final int activity_dynamic_details = 0x7f0d0040;

  public static final int activity_dynamic_msg = 0x7f0d0041;

  public static final int activity_edit = 0x7f0d0042;

  /**
   * Shorter name first: activity_edit is a prefix of this name, so it takes 0x42 and this one
   * 0x43. activity_edit_text_call follows at 0x44 because 'p' sorts before 't'.
   */
  public static final int activity_edit_pay_acount = 0x7f0d0043;

  public static final int activity_edit_text_call = 0x7f0d0044;

  public static final int activity_endisable_service = 0x7f0d0045;

  public static final int activity_exit_teenager = 0x7f0d0046;

  public static final int activity_fee_setting = 0x7f0d0047;

  public static final int activity_feedback = 0x7f0d0048;

  public static final int activity_flow_points = 0x7f0d0049;

  public static final int activity_footprint = 0x7f0d004a;

  public static final int activity_forget_teenager_psd = 0x7f0d004b;

  public static final int activity_guard_list = 0x7f0d004c;

  public static final int activity_helpful = 0x7f0d004d;

  public static final int activity_idcard_verification = 0x7f0d004e;

  /**
   * Differs from the previous name only by an appended suffix, so it sits right after it at 0x4f.
   * The two keep adjacent indices only while no name sorting between them is added.
   */
  public static final int activity_idcard_verificationnew = 0x7f0d004f;

  public static final int activity_invite_webview = 0x7f0d0050;

  public static final int activity_kj_call = 0x7f0d0051;

  public static final int activity_log = 0x7f0d0052;

  /**
   * activity_log, activity_login and activity_long_image run 0x52, 0x53, 0x54. log is a prefix of
   * login, and login precedes long_image because 'g' sorts before 'n' at the third letter.
   */
  public static final int activity_login = 0x7f0d0053;

  public static final int activity_long_image = 0x7f0d0054;

  /**
   * Worked position: 0x7f0d0055 & 0xFFFF is 0x55, which is 85, so exactly 85 names precede this
   * one. In decimal the value is 2131558400 + 85 = 2131558485.
   */
  public static final int activity_main = 0x7f0d0055;

  public static final int activity_monthly_card = 0x7f0d0056;

  public static final int activity_my_coin = 0x7f0d0057;

  public static final int activity_my_coin_detail = 0x7f0d0058;

  public static final int activity_my_detail = 0x7f0d0059;

  public static final int activity_my_guard = 0x7f0d005a;

  public static final int activity_my_integral_detail = 0x7f0d005b;

  public static final int activity_my_ver = 0x7f0d005c;

  /**
   * activity_my_ver (0x5c) comes before activity_myphoto (0x5d) because after my the underscore
   * (0x5F) sorts before 'p' (0x70). The same rule places activity_set_facebeauty ahead of
   * activity_setting further down.
   */
  public static final int activity_myphoto = 0x7f0d005d;

  public static final int activity_new_msg_sound = 0x7f0d005e;

  public static final int activity_no_title_agent_web = 0x7f0d005f;

  public static final int activity_one_key_login = 0x7f0d0060;

  public static final int activity_phone_verify = 0x7f0d0061;

  public static final int activity_photo_view = 0x7f0d0062;

  public static final int activity_pre_phone_login = 0x7f0d0063;

  public static final int activity_privacy = 0x7f0d0064;

  public static final int activity_real_auth = 0x7f0d0065;

  public static final int activity_recharge = 0x7f0d0066;

  public static final int activity_record_video = 0x7f0d0067;

  public static final int activity_register_userinfo = 0x7f0d0068;

  public static final int activity_release_dynamic = 0x7f0d0069;

  public static final int activity_remark = 0x7f0d006a;

  public static final int activity_reply_msg = 0x7f0d006b;

  public static final int activity_report = 0x7f0d006c;

  public static final int activity_set_facebeauty = 0x7f0d006d;

  public static final int activity_setting = 0x7f0d006e;

  public static final int activity_shop = 0x7f0d006f;

  public static final int activity_speed_dating = 0x7f0d0070;

  /**
   * Because the values strictly increase, no two fields share a number. Any single switch that
   * uses several of these as case labels compiles only while that uniqueness holds, and a map
   * keyed by these numbers gets one key per name.
   */
  public static final int activity_splash = 0x7f0d0071;

  public static final int activity_task = 0x7f0d0072;

  public static final int activity_tbs_hastitle_webview = 0x7f0d0073;

  /**
   * activity_tbs_hastitle_webview precedes activity_tbs_webview ('h' before 'w'). Both precede
   * activity_teenager because 'b' sorts before 'e' at the second letter after activity_t.
   */
  public static final int activity_tbs_webview = 0x7f0d0074;

  public static final int activity_teenager = 0x7f0d0075;

  public static final int activity_teenager_psd = 0x7f0d0076;

  public static final int activity_universal = 0x7f0d0077;

  public static final int activity_update_user_detail = 0x7f0d0078;

  public static final int activity_user_center = 0x7f0d0079;

  public static final int activity_user_detail = 0x7f0d007a;

  public static final int activity_user_dynamic = 0x7f0d007b;

  public static final int activity_user_tags = 0x7f0d007c;

  public static final int activity_verification_result = 0x7f0d007d;

  public static final int activity_video_call = 0x7f0d007e;

  public static final int activity_video_call_result = 0x7f0d007f;

  public static final int activity_video_details = 0x7f0d0080;

  public static final int activity_video_ring = 0x7f0d0081;

  public static final int activity_video_speed = 0x7f0d0082;

  public static final int activity_video_view = 0x7f0d0083;

  public static final int activity_vip_center = 0x7f0d0084;

  public static final int activity_vip_details = 0x7f0d0085;

  public static final int activity_voice_signature = 0x7f0d0086;

  public static final int activity_withdraw_apply = 0x7f0d0087;

  public static final int activity_withdraw_result = 0x7f0d0088;

  public static final int activity_withdraw_rule = 0x7f0d0089;

  /**
   * Begins the 35 adapter_ entries, 0x8a to 0xac (138 to 172), directly after the last activity_
   * value 0x89.
   */
  public static final int adapter_answer_item = 0x7f0d008a;

  public static final int adapter_call_coin_item2 = 0x7f0d008b;

  public static final int adapter_call_record_item = 0x7f0d008c;

  public static final int adapter_chat_item_content = 0x7f0d008d;

  public static final int adapter_chat_userpic = 0x7f0d008e;

  public static final int adapter_chum_empty_item = 0x7f0d008f;

  public static final int adapter_chum_item = 0x7f0d0090;

  public static final int adapter_confession_item = 0x7f0d0091;

  public static final int adapter_custom_call_item = 0x7f0d0092;

  public static final int adapter_custom_kjcall = 0x7f0d0093;

  public static final int adapter_custom_text_call_item = 0x7f0d0094;

  public static final int adapter_dating_item = 0x7f0d0095;

  public static final int adapter_dynamic_item = 0x7f0d0096;

  public static final int adapter_dynamic_photo = 0x7f0d0097;

  public static final int adapter_footprint_item = 0x7f0d0098;

  public static final int adapter_guard_item = 0x7f0d0099;

  /**
   * The appended digit puts adapter_guard_item2 right after adapter_guard_item, at 0x9a against
   * 0x99. adapter_call_coin_item2 earlier follows the same character rule, not any numeric one.
   */
  public static final int adapter_guard_item2 = 0x7f0d009a;

  public static final int adapter_high_item = 0x7f0d009b;

  public static final int adapter_intimacy_item = 0x7f0d009c;

  public static final int adapter_kj_call_item = 0x7f0d009d;

  public static final int adapter_myphoto_item = 0x7f0d009e;

  public static final int adapter_notice = 0x7f0d009f;

  public static final int adapter_operation_item = 0x7f0d00a0;

  public static final int adapter_photo_call_item = 0x7f0d00a1;

  public static final int adapter_pre_login = 0x7f0d00a2;

  public static final int adapter_privilege_item = 0x7f0d00a3;

  public static final int adapter_report_img = 0x7f0d00a4;

  public static final int adapter_speed_dating_item = 0x7f0d00a5;

  public static final int adapter_system_kjcall = 0x7f0d00a6;

  public static final int adapter_userinfo = 0x7f0d00a7;

  public static final int adapter_video_call_item = 0x7f0d00a8;

  public static final int adapter_vip_banner = 0x7f0d00a9;

  public static final int adapter_vip_recharge_item = 0x7f0d00aa;

  public static final int adapter_withdraw_record = 0x7f0d00ab;

  public static final int adapter_withdraw_rule = 0x7f0d00ac;

  public static final int agentweb_error_page = 0x7f0d00ad;

  public static final int anim_popview = 0x7f0d00ae;

  public static final int answer_heard_view = 0x7f0d00af;

  public static final int answer_item = 0x7f0d00b0;

  public static final int audiocall_activity_select_contact = 0x7f0d00b1;

  public static final int audiocall_item_select_contact = 0x7f0d00b2;

  public static final int audiocall_item_selected_contact = 0x7f0d00b3;

  public static final int audiocall_item_user_layout = 0x7f0d00b4;

  public static final int banner_item = 0x7f0d00b5;

  public static final int banner_item_view = 0x7f0d00b6;

  public static final int brvah_quick_view_load_more = 0x7f0d00b7;

  public static final int bubble_chat_more_popup = 0x7f0d00b8;

  public static final int bubble_send_dynamic_popup = 0x7f0d00b9;

  public static final int bvp_layout = 0x7f0d00ba;

  public static final int call_item_gift = 0x7f0d00bb;

  /**
   * Opens 20 chat_ entries, 0xbc to 0xcf. It sorts after call_item_gift because 'h' follows 'a' as
   * the second letter.
   */
  public static final int chat_activity = 0x7f0d00bc;

  public static final int chat_custom_dynamic = 0x7f0d00bd;

  public static final int chat_custom_invitation_gift = 0x7f0d00be;

  public static final int chat_happy = 0x7f0d00bf;

  public static final int chat_input_camera_view = 0x7f0d00c0;

  public static final int chat_input_layout = 0x7f0d00c1;

  public static final int chat_input_layout_actoin = 0x7f0d00c2;

  /**
   * chat_input_layout, chat_input_layout_actoin and chat_inputmore_fragment sit at 0xc1, 0xc2 and
   * 0xc3. The underscore after input sorts before 'm', so every chat_input_ name comes before any
   * chat_inputmore name.
   */
  public static final int chat_inputmore_fragment = 0x7f0d00c3;

  public static final int chat_inputmore_layout = 0x7f0d00c4;

  public static final int chat_interactive = 0x7f0d00c5;

  public static final int chat_invite_guard = 0x7f0d00c6;

  /**
   * Follows chat_invite_guard for the same reason: after invite, '_' sorts before 'r'.
   */
  public static final int chat_inviter_gift_dialog = 0x7f0d00c7;

  public static final int chat_layout = 0x7f0d00c8;

  public static final int chat_no_data = 0x7f0d00c9;

  public static final int chat_notice = 0x7f0d00ca;

  public static final int chat_notice_layout = 0x7f0d00cb;

  public static final int chat_risk_reminder = 0x7f0d00cc;

  public static final int chat_sweet_layout = 0x7f0d00cd;

  public static final int chat_user_card = 0x7f0d00ce;

  public static final int chat_video_face = 0x7f0d00cf;

  public static final int common_recycler = 0x7f0d00d0;

  public static final int community_pop_record_voice = 0x7f0d00d1;

  /**
   * community_pop_record_voice (0xd1) follows common_recycler (0xd0) because at the fifth letter
   * 'o' sorts before 'u'. The contact_ names follow both because 'm' precedes 'n'.
   */
  public static final int contact_friend_profile_layout = 0x7f0d00d2;

  public static final int contact_layout = 0x7f0d00d3;

  public static final int contact_list = 0x7f0d00d4;

  public static final int contact_selecable_adapter_item = 0x7f0d00d5;

  public static final int conversation_adapter = 0x7f0d00d6;

  public static final int conversation_custom_adapter = 0x7f0d00d7;

  public static final int conversation_layout = 0x7f0d00d8;

  public static final int custom_dialog = 0x7f0d00d9;

  public static final int custom_image_viewer_popup = 0x7f0d00da;

  public static final int custom_logo_layout = 0x7f0d00db;

  public static final int custom_sweet_layout = 0x7f0d00dc;

  /**
   * Starts 15 design_ entries, 0xdd (221) through 0xeb (235). design_layout_snackbar_include lands
   * right after design_layout_snackbar by the prefix rule.
   */
  public static final int design_bottom_navigation_item = 0x7f0d00dd;

  public static final int design_bottom_sheet_dialog = 0x7f0d00de;

  public static final int design_layout_snackbar = 0x7f0d00df;

  public static final int design_layout_snackbar_include = 0x7f0d00e0;

  public static final int design_layout_tab_icon = 0x7f0d00e1;

  public static final int design_layout_tab_text = 0x7f0d00e2;

  public static final int design_menu_item_action_area = 0x7f0d00e3;

  public static final int design_navigation_item = 0x7f0d00e4;

  public static final int design_navigation_item_header = 0x7f0d00e5;

  public static final int design_navigation_item_separator = 0x7f0d00e6;

  public static final int design_navigation_item_subheader = 0x7f0d00e7;

  public static final int design_navigation_menu = 0x7f0d00e8;

  public static final int design_navigation_menu_item = 0x7f0d00e9;

  public static final int design_text_input_end_icon = 0x7f0d00ea;

  public static final int design_text_input_start_icon = 0x7f0d00eb;

  public static final int dialog_answer = 0x7f0d00ec;

  public static final int dialog_confirm = 0x7f0d00ed;

  public static final int dialog_log = 0x7f0d00ee;

  public static final int empty_control_video = 0x7f0d00ef;

  public static final int empty_view_black = 0x7f0d00f0;

  public static final int empty_view_comment = 0x7f0d00f1;

  public static final int empty_view_dynamic = 0x7f0d00f2;

  public static final int empty_view_guard = 0x7f0d00f3;

  public static final int empty_view_knapsack = 0x7f0d00f4;

  public static final int empty_view_msg = 0x7f0d00f5;

  /**
   * Starts the 10 exo_ entries, 0xf6 to 0xff, ordered list, player, styled, track by their first
   * letter after exo_.
   */
  public static final int exo_list_divider = 0x7f0d00f6;

  public static final int exo_player_control_view = 0x7f0d00f7;

  public static final int exo_player_view = 0x7f0d00f8;

  public static final int exo_styled_embedded_transport_controls = 0x7f0d00f9;

  public static final int exo_styled_player_control_view = 0x7f0d00fa;

  public static final int exo_styled_player_view = 0x7f0d00fb;

  public static final int exo_styled_settings_list = 0x7f0d00fc;

  public static final int exo_styled_settings_list_item = 0x7f0d00fd;

  public static final int exo_styled_sub_settings_list_item = 0x7f0d00fe;

  /**
   * Ends the exo_ block at low byte 0xff (255). The index is a full 16-bit count, so the next
   * constant simply becomes 0x0100, with no gap or reset.
   */
  public static final int exo_track_selection_dialog = 0x7f0d00ff;

  /**
   * 0x7f0d0100 is index 256, so 256 names precede this one, and the value is 2131558400 + 256 =
   * 2131558656.
   */
  public static final int face_group_icon = 0x7f0d0100;

  public static final int first_pay_item = 0x7f0d0101;

  public static final int foot_comment = 0x7f0d0102;

  /**
   * Opens 19 fragment_ entries, 0x103 to 0x115 (259 to 277).
   */
  public static final int fragment_all_msg_layout = 0x7f0d0103;

  public static final int fragment_attention = 0x7f0d0104;

  public static final int fragment_attention_dynamic = 0x7f0d0105;

  public static final int fragment_chat = 0x7f0d0106;

  public static final int fragment_conversation = 0x7f0d0107;

  public static final int fragment_dating = 0x7f0d0108;

  public static final int fragment_dynamic = 0x7f0d0109;

  public static final int fragment_face = 0x7f0d010a;

  public static final int fragment_footprint = 0x7f0d010b;

  public static final int fragment_gift = 0x7f0d010c;

  public static final int fragment_home_dynamic = 0x7f0d010d;

  public static final int fragment_home_mine = 0x7f0d010e;

  public static final int fragment_home_recommend = 0x7f0d010f;

  public static final int fragment_integral_this_weak = 0x7f0d0110;

  public static final int fragment_make_friends = 0x7f0d0111;

  /**
   * Digits compare as characters, so layout2 and layout3 here are adjacent at 0x112 and 0x113. A
   * name ending layout10 would sort before both, because its first digit '1' precedes '2'.
   */
  public static final int fragment_message_layout2 = 0x7f0d0112;

  public static final int fragment_message_layout3 = 0x7f0d0113;

  public static final int fragment_recommend_dynamic = 0x7f0d0114;

  public static final int fragment_whitelist_home = 0x7f0d0115;

  public static final int gift_custom_message_layout_other = 0x7f0d0116;

  public static final int gift_dialog = 0x7f0d0117;

  /**
   * Opens 16 group_ entries, 0x118 to 0x127 (280 to 295).
   */
  public static final int group_apply_manager_activity = 0x7f0d0118;

  public static final int group_apply_manager_layout = 0x7f0d0119;

  public static final int group_apply_member_activity = 0x7f0d011a;

  public static final int group_fragment_del_members = 0x7f0d011b;

  public static final int group_fragment_invite_members = 0x7f0d011c;

  public static final int group_fragment_members = 0x7f0d011d;

  public static final int group_info_activity = 0x7f0d011e;

  public static final int group_info_fragment = 0x7f0d011f;

  public static final int group_info_layout = 0x7f0d0120;

  public static final int group_member_adpater = 0x7f0d0121;

  public static final int group_member_apply_adpater = 0x7f0d0122;

  /**
   * group_member_adpater, group_member_apply_adpater and group_member_del_adpater run 0x121, 0x122
   * and 0x123. The letter after group_member_a decides first ('d' before 'p'), and 'a' precedes
   * 'd' for the third name.
   */
  public static final int group_member_del_adpater = 0x7f0d0123;

  public static final int group_member_del_layout = 0x7f0d0124;

  public static final int group_member_invite_layout = 0x7f0d0125;

  public static final int group_member_layout = 0x7f0d0126;

  public static final int group_member_pop_menu = 0x7f0d0127;

  public static final int home_page_avater = 0x7f0d0128;

  public static final int home_search_layout = 0x7f0d0129;

  public static final int hwpush_trans_activity = 0x7f0d012a;

  public static final int include_pickerview_topbar = 0x7f0d012b;

  public static final int invite_footer_view = 0x7f0d012c;

  public static final int invite_head_view = 0x7f0d012d;

  /**
   * Opens 40 item_ entries, 0x12e to 0x155 (302 to 341).
   */
  public static final int item_attention = 0x7f0d012e;

  public static final int item_black = 0x7f0d012f;

  public static final int item_charm_menu = 0x7f0d0130;

  public static final int item_comment = 0x7f0d0131;

  public static final int item_demo = 0x7f0d0132;

  public static final int item_dynamic_msg = 0x7f0d0133;

  public static final int item_face = 0x7f0d0134;

  public static final int item_gift = 0x7f0d0135;

  public static final int item_gift2 = 0x7f0d0136;

  public static final int item_gold_coin_recharge = 0x7f0d0137;

  public static final int item_guard_option = 0x7f0d0138;

  public static final int item_integral_detail = 0x7f0d0139;

  /**
   * Follows item_integral_detail because 't' sorts before 'v' at the letter after item_in.
   */
  public static final int item_inviate_layout = 0x7f0d013a;

  public static final int item_knapsack_gift = 0x7f0d013b;

  public static final int item_label_holder = 0x7f0d013c;

  public static final int item_log = 0x7f0d013d;

  public static final int item_love_story = 0x7f0d013e;

  public static final int item_make_friends = 0x7f0d013f;

  public static final int item_message_layout = 0x7f0d0140;

  public static final int item_message_recycler_layout = 0x7f0d0141;

  public static final int item_mine_tab_holder = 0x7f0d0142;

  public static final int item_msg_label_holder = 0x7f0d0143;

  public static final int item_msg_tab_holder = 0x7f0d0144;

  public static final int item_my_guard = 0x7f0d0145;

  public static final int item_my_guard2 = 0x7f0d0146;

  public static final int item_new_dynamic = 0x7f0d0147;

  public static final int item_personal_information = 0x7f0d0148;

  public static final int item_qr = 0x7f0d0149;

  public static final int item_rank_label_holder = 0x7f0d014a;

  public static final int item_recommend_layout = 0x7f0d014b;

  /**
   * Comes after item_recommend_layout (0x14b) because after item_rec the names part at 'o' against
   * 'r'.
   */
  public static final int item_recreation_tab_holder = 0x7f0d014c;

  public static final int item_seen_me = 0x7f0d014d;

  public static final int item_sign_in = 0x7f0d014e;

  public static final int item_sign_success_pop = 0x7f0d014f;

  public static final int item_tab_holder = 0x7f0d0150;

  public static final int item_tag = 0x7f0d0151;

  public static final int item_task = 0x7f0d0152;

  public static final int item_user_attention = 0x7f0d0153;

  public static final int item_user_photo = 0x7f0d0154;

  public static final int item_user_tag = 0x7f0d0155;

  public static final int jpush_banner = 0x7f0d0156;

  public static final int jpush_full = 0x7f0d0157;

  public static final int jpush_interstitial = 0x7f0d0158;

  public static final int jpush_popwin_layout = 0x7f0d0159;

  public static final int jpush_webview_layout = 0x7f0d015a;

  /**
   * Opens 9 kiss_ entries, 0x15b to 0x163 (347 to 355).
   */
  public static final int kiss_gift_adapter = 0x7f0d015b;

  public static final int kiss_record_item = 0x7f0d015c;

  public static final int kiss_record_view = 0x7f0d015d;

  public static final int kiss_reward_item = 0x7f0d015e;

  public static final int kiss_reward_layout = 0x7f0d015f;

  public static final int kiss_reward_list_item = 0x7f0d0160;

  public static final int kiss_reward_list_layout = 0x7f0d0161;

  public static final int kiss_reward_tip_dialog = 0x7f0d0162;

  public static final int kiss_rule_view = 0x7f0d0163;

  /**
   * Opens 86 layout_ entries, 0x164 to 0x1b9 (356 to 441), the third-largest block.
   */
  public static final int layout_answer_list_view = 0x7f0d0164;

  public static final int layout_audio_pop = 0x7f0d0165;

  public static final int layout_audio_record = 0x7f0d0166;

  public static final int layout_audio_record_button = 0x7f0d0167;

  public static final int layout_avater_home = 0x7f0d0168;

  public static final int layout_banner_video = 0x7f0d0169;

  public static final int layout_basepickerview = 0x7f0d016a;

  public static final int layout_beauty_box = 0x7f0d016b;

  /**
   * Digit runs are not read as numbers: bottom11 is compared one '1' at a time. A name such as
   * layout_call_bottom2 would therefore sort after it, shifting layout_call_reject from 0x16d to
   * 0x16e and every later value by one.
   */
  public static final int layout_call_bottom11 = 0x7f0d016c;

  public static final int layout_call_reject = 0x7f0d016d;

  public static final int layout_charm_level = 0x7f0d016e;

  public static final int layout_chat_audio = 0x7f0d016f;

  public static final int layout_chat_call = 0x7f0d0170;

  public static final int layout_chat_collocation_provider = 0x7f0d0171;

  public static final int layout_chat_fate = 0x7f0d0172;

  public static final int layout_chat_image = 0x7f0d0173;

  public static final int layout_chat_input = 0x7f0d0174;

  public static final int layout_chat_small_window = 0x7f0d0175;

  public static final int layout_chat_system = 0x7f0d0176;

  public static final int layout_chat_text = 0x7f0d0177;

  public static final int layout_chat_title = 0x7f0d0178;

  public static final int layout_chat_top = 0x7f0d0179;

  public static final int layout_chat_view = 0x7f0d017a;

  public static final int layout_confession_not_time = 0x7f0d017b;

  public static final int layout_confession_pop = 0x7f0d017c;

  public static final int layout_confession_pop_go_on = 0x7f0d017d;

  public static final int layout_conversation_heard = 0x7f0d017e;

  public static final int layout_custom_text_system = 0x7f0d017f;

  public static final int layout_dialog = 0x7f0d0180;

  public static final int layout_ensure_dialog = 0x7f0d0181;

  public static final int layout_face_beauty_control = 0x7f0d0182;

  public static final int layout_face_grid = 0x7f0d0183;

  public static final int layout_full_screen_banner_video = 0x7f0d0184;

  public static final int layout_gift_hit = 0x7f0d0185;

  public static final int layout_goddes_view = 0x7f0d0186;

  public static final int layout_guard_list = 0x7f0d0187;

  public static final int layout_head = 0x7f0d0188;

  public static final int layout_head_item = 0x7f0d0189;

  /**
   * layout_headlines1 (0x18a) follows layout_head_item (0x189) because after head, '_' precedes
   * 'l'. layout_head itself comes first as the shared prefix.
   */
  public static final int layout_headlines1 = 0x7f0d018a;

  public static final int layout_increasedlntimacy = 0x7f0d018b;

  /**
   * layout_increasedlntimacy, layout_info_degree, layout_integral_item and layout_intimacy_notice
   * run 0x18b to 0x18e. After layout_in the letters 'c', 'f' and 't' decide, and between the two
   * int names 'e' precedes 'i'.
   */
  public static final int layout_info_degree = 0x7f0d018c;

  public static final int layout_integral_item = 0x7f0d018d;

  public static final int layout_intimacy_notice = 0x7f0d018e;

  public static final int layout_kiss_view = 0x7f0d018f;

  public static final int layout_kj_call = 0x7f0d0190;

  public static final int layout_lottery_result = 0x7f0d0191;

  public static final int layout_market = 0x7f0d0192;

  public static final int layout_me_confess_view = 0x7f0d0193;

  /**
   * layout_me_confess_view precedes this name because after me, '_' sorts before 's'.
   */
  public static final int layout_message_heard = 0x7f0d0194;

  public static final int layout_month_card_reward = 0x7f0d0195;

  /**
   * layout_month_card_reward (0x195) precedes layout_monthly_card_rule (0x196) by the same
   * underscore rule.
   */
  public static final int layout_monthly_card_rule = 0x7f0d0196;

  public static final int layout_onekey_view = 0x7f0d0197;

  /**
   * layout_onekey_view comes before layout_online_notice because after layout_on, 'e' sorts before
   * 'l'.
   */
  public static final int layout_online_notice = 0x7f0d0198;

  public static final int layout_operation_pop = 0x7f0d0199;

  public static final int layout_points_view = 0x7f0d019a;

  public static final int layout_privacy_tip = 0x7f0d019b;

  public static final int layout_progress_red_pkg = 0x7f0d019c;

  public static final int layout_prohibited_reminder = 0x7f0d019d;

  public static final int layout_result_red_pkg = 0x7f0d019e;

  public static final int layout_sing_line = 0x7f0d019f;

  public static final int layout_speed_dating_pop = 0x7f0d01a0;

  public static final int layout_speed_dating_tip = 0x7f0d01a1;

  public static final int layout_strike = 0x7f0d01a2;

  public static final int layout_svga = 0x7f0d01a3;

  public static final int layout_sweet_tip = 0x7f0d01a4;

  public static final int layout_system_strike = 0x7f0d01a5;

  public static final int layout_tab = 0x7f0d01a6;

  public static final int layout_tab_bottom = 0x7f0d01a7;

  public static final int layout_tab_item = 0x7f0d01a8;

  public static final int layout_tab_left = 0x7f0d01a9;

  public static final int layout_tab_right = 0x7f0d01aa;

  public static final int layout_tab_segment = 0x7f0d01ab;

  public static final int layout_tab_top = 0x7f0d01ac;

  public static final int layout_task_heard = 0x7f0d01ad;

  public static final int layout_timeout_view = 0x7f0d01ae;

  public static final int layout_title_intimacy = 0x7f0d01af;

  public static final int layout_two_line = 0x7f0d01b0;

  public static final int layout_unread_msg = 0x7f0d01b1;

  public static final int layout_user_bottom = 0x7f0d01b2;

  public static final int layout_user_desc = 0x7f0d01b3;

  public static final int layout_user_heard = 0x7f0d01b4;

  public static final int layout_user_info = 0x7f0d01b5;

  public static final int layout_ver_notice = 0x7f0d01b6;

  /**
   * layout_ver_notice (0x1b6) precedes layout_version_updata_tip (0x1b7) because after ver, '_'
   * sorts before 's'.
   */
  public static final int layout_version_updata_tip = 0x7f0d01b7;

  public static final int layout_video_call = 0x7f0d01b8;

  /**
   * Last layout_ entry, at 0x1b9 = 441. line_controller_view follows because 'a' comes before 'i'
   * at the second letter.
   */
  public static final int layout_vip_privilege = 0x7f0d01b9;

  public static final int line_controller_view = 0x7f0d01ba;

  public static final int list_item_control_title_image_circle = 0x7f0d01bb;

  public static final int list_item_control_title_image_square = 0x7f0d01bc;

  public static final int loading_lottie = 0x7f0d01bd;

  /**
   * Opens 14 material_ entries, 0x1be to 0x1cb (446 to 459).
   */
  public static final int material_chip_input_combo = 0x7f0d01be;

  public static final int material_clock_display = 0x7f0d01bf;

  public static final int material_clock_display_divider = 0x7f0d01c0;

  public static final int material_clock_period_toggle = 0x7f0d01c1;

  public static final int material_clock_period_toggle_land = 0x7f0d01c2;

  /**
   * Follows every material_clock_ name because after clock, '_' precedes 'f'. material_timepicker
   * likewise follows material_time_input.
   */
  public static final int material_clockface_textview = 0x7f0d01c3;

  public static final int material_clockface_view = 0x7f0d01c4;

  public static final int material_radial_view_group = 0x7f0d01c5;

  public static final int material_textinput_timepicker = 0x7f0d01c6;

  public static final int material_time_chip = 0x7f0d01c7;

  public static final int material_time_input = 0x7f0d01c8;

  public static final int material_timepicker = 0x7f0d01c9;

  public static final int material_timepicker_dialog = 0x7f0d01ca;

  public static final int material_timepicker_textinput_display = 0x7f0d01cb;

  /**
   * Opens 9 message_adapter_ entries, 0x1cc to 0x1d4. All the content_ names come before the item_
   * names because 'c' precedes 'i'.
   */
  public static final int message_adapter_content_audio = 0x7f0d01cc;

  public static final int message_adapter_content_file = 0x7f0d01cd;

  public static final int message_adapter_content_header = 0x7f0d01ce;

  public static final int message_adapter_content_image = 0x7f0d01cf;

  public static final int message_adapter_content_text = 0x7f0d01d0;

  public static final int message_adapter_content_tips = 0x7f0d01d1;

  public static final int message_adapter_content_trtc = 0x7f0d01d2;

  public static final int message_adapter_item_content = 0x7f0d01d3;

  public static final int message_adapter_item_empty = 0x7f0d01d4;

  /**
   * Sits between the message_ and mtrl_ blocks, at 0x1d5, because 'o' falls between 'e' and 't' as
   * the second letter.
   */
  public static final int month_card_reward_item = 0x7f0d01d5;

  /**
   * Opens 29 mtrl_ entries, 0x1d6 to 0x1f2 (470 to 498).
   */
  public static final int mtrl_alert_dialog = 0x7f0d01d6;

  public static final int mtrl_alert_dialog_actions = 0x7f0d01d7;

  public static final int mtrl_alert_dialog_title = 0x7f0d01d8;

  public static final int mtrl_alert_select_dialog_item = 0x7f0d01d9;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d01da;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d01db;

  public static final int mtrl_calendar_day = 0x7f0d01dc;

  public static final int mtrl_calendar_day_of_week = 0x7f0d01dd;

  /**
   * mtrl_calendar_day, mtrl_calendar_day_of_week and this name take 0x1dc, 0x1dd and 0x1de: the
   * bare prefix first, then '_' before 's' after day.
   */
  public static final int mtrl_calendar_days_of_week = 0x7f0d01de;

  public static final int mtrl_calendar_horizontal = 0x7f0d01df;

  public static final int mtrl_calendar_month = 0x7f0d01e0;

  public static final int mtrl_calendar_month_labeled = 0x7f0d01e1;

  public static final int mtrl_calendar_month_navigation = 0x7f0d01e2;

  /**
   * Comes after every mtrl_calendar_month_ name because 's' sorts after '_'.
   */
  public static final int mtrl_calendar_months = 0x7f0d01e3;

  public static final int mtrl_calendar_vertical = 0x7f0d01e4;

  public static final int mtrl_calendar_year = 0x7f0d01e5;

  public static final int mtrl_layout_snackbar = 0x7f0d01e6;

  public static final int mtrl_layout_snackbar_include = 0x7f0d01e7;

  public static final int mtrl_navigation_rail_item = 0x7f0d01e8;

  public static final int mtrl_picker_actions = 0x7f0d01e9;

  public static final int mtrl_picker_dialog = 0x7f0d01ea;

  public static final int mtrl_picker_fullscreen = 0x7f0d01eb;

  public static final int mtrl_picker_header_dialog = 0x7f0d01ec;

  public static final int mtrl_picker_header_fullscreen = 0x7f0d01ed;

  public static final int mtrl_picker_header_selection_text = 0x7f0d01ee;

  public static final int mtrl_picker_header_title_text = 0x7f0d01ef;

  public static final int mtrl_picker_header_toggle = 0x7f0d01f0;

  public static final int mtrl_picker_text_input_date = 0x7f0d01f1;

  public static final int mtrl_picker_text_input_date_range = 0x7f0d01f2;

  /**
   * The mz_banner names follow the whole mtrl_ block because 't' precedes 'z' at the second
   * letter.
   */
  public static final int mz_banner_effect_layout = 0x7f0d01f3;

  public static final int mz_banner_normal_layout = 0x7f0d01f4;

  /**
   * Opens 15 notification_ entries, 0x1f5 to 0x203 (501 to 515).
   */
  public static final int notification_action = 0x7f0d01f5;

  public static final int notification_action_tombstone = 0x7f0d01f6;

  public static final int notification_media_action = 0x7f0d01f7;

  public static final int notification_media_cancel_action = 0x7f0d01f8;

  public static final int notification_template_big_media = 0x7f0d01f9;

  public static final int notification_template_big_media_custom = 0x7f0d01fa;

  public static final int notification_template_big_media_narrow = 0x7f0d01fb;

  public static final int notification_template_big_media_narrow_custom = 0x7f0d01fc;

  public static final int notification_template_custom_big = 0x7f0d01fd;

  public static final int notification_template_icon_group = 0x7f0d01fe;

  public static final int notification_template_lines_media = 0x7f0d01ff;

  public static final int notification_template_media = 0x7f0d0200;

  public static final int notification_template_media_custom = 0x7f0d0201;

  public static final int notification_template_part_chronometer = 0x7f0d0202;

  public static final int notification_template_part_time = 0x7f0d0203;

  public static final int pager_navigator_layout = 0x7f0d0204;

  public static final int pager_navigator_layout_no_scroll = 0x7f0d0205;

  public static final int pay_result = 0x7f0d0206;

  public static final int pay_rule_foot = 0x7f0d0207;

  public static final int permission_dialog_wait = 0x7f0d0208;

  public static final int photo_item2 = 0x7f0d0209;

  public static final int pickerview_options = 0x7f0d020a;

  public static final int pickerview_time = 0x7f0d020b;

  /**
   * Opens 24 picture_ entries, 0x20c to 0x223 (524 to 547).
   */
  public static final int picture_activity_external_preview = 0x7f0d020c;

  public static final int picture_activity_video_play = 0x7f0d020d;

  public static final int picture_album_folder_item = 0x7f0d020e;

  public static final int picture_alert_dialog = 0x7f0d020f;

  public static final int picture_audio_dialog = 0x7f0d0210;

  public static final int picture_bottom_bar = 0x7f0d0211;

  public static final int picture_camera_view = 0x7f0d0212;

  public static final int picture_dialog_camera_selected = 0x7f0d0213;

  public static final int picture_empty = 0x7f0d0214;

  public static final int picture_image_grid_item = 0x7f0d0215;

  public static final int picture_image_preview = 0x7f0d0216;

  public static final int picture_item_camera = 0x7f0d0217;

  public static final int picture_new_bottom_bar = 0x7f0d0218;

  public static final int picture_new_title_bar = 0x7f0d0219;

  public static final int picture_play_audio = 0x7f0d021a;

  public static final int picture_preview = 0x7f0d021b;

  public static final int picture_prompt_dialog = 0x7f0d021c;

  public static final int picture_selector = 0x7f0d021d;

  public static final int picture_title_bar = 0x7f0d021e;

  public static final int picture_wechat_preview_gallery = 0x7f0d021f;

  public static final int picture_wechat_style_preview = 0x7f0d0220;

  public static final int picture_wechat_style_selector = 0x7f0d0221;

  public static final int picture_wind_base_dialog = 0x7f0d0222;

  /**
   * picture_wind_base_dialog (0x222) precedes this name (0x223) because after wind, '_' sorts
   * before 'o'.
   */
  public static final int picture_window_folder = 0x7f0d0223;

  /**
   * Opens 68 pop_ entries, 0x224 to 0x267 (548 to 615).
   */
  public static final int pop_add_kjcall = 0x7f0d0224;

  public static final int pop_aid_call = 0x7f0d0225;

  public static final int pop_ban_view = 0x7f0d0226;

  public static final int pop_bottom_audio_record = 0x7f0d0227;

  public static final int pop_bottom_text_call = 0x7f0d0228;

  public static final int pop_call_gift_tip = 0x7f0d0229;

  public static final int pop_call_hangup_tip = 0x7f0d022a;

  public static final int pop_certification_reminder = 0x7f0d022b;

  public static final int pop_chat_voice = 0x7f0d022c;

  public static final int pop_check_pay_mode = 0x7f0d022d;

  public static final int pop_coin_insufficient = 0x7f0d022e;

  public static final int pop_dialog_adapter = 0x7f0d022f;

  public static final int pop_dynamic_more = 0x7f0d0230;

  public static final int pop_earnings_up_tip = 0x7f0d0231;

  public static final int pop_error_tip = 0x7f0d0232;

  /**
   * pop_error_tip precedes this name by the underscore rule, giving 0x232 and 0x233.
   */
  public static final int pop_errorexit = 0x7f0d0233;

  public static final int pop_guard = 0x7f0d0234;

  public static final int pop_intimacy_view = 0x7f0d0235;

  public static final int pop_leaveroom = 0x7f0d0236;

  public static final int pop_load_view = 0x7f0d0237;

  public static final int pop_lxfs_view = 0x7f0d0238;

  public static final int pop_menu_adapter = 0x7f0d0239;

  public static final int pop_new_coin_recharge = 0x7f0d023a;

  public static final int pop_new_first_pay = 0x7f0d023b;

  public static final int pop_paste_hint = 0x7f0d023c;

  public static final int pop_permissions_hint = 0x7f0d023d;

  /**
   * pop_permissions_hint precedes this name because after per, 'm' sorts before 's'.
   */
  public static final int pop_person_video_guide = 0x7f0d023e;

  public static final int pop_photo_del = 0x7f0d023f;

  public static final int pop_photo_hint = 0x7f0d0240;

  public static final int pop_privacy_tip = 0x7f0d0241;

  public static final int pop_recommend_item = 0x7f0d0242;

  public static final int pop_record_delete_video = 0x7f0d0243;

  public static final int pop_record_sub_video = 0x7f0d0244;

  public static final int pop_record_video = 0x7f0d0245;

  /**
   * pop_recommend_item, the three pop_record_ names and the two pop_red_ names run 0x242 to 0x247.
   * After re, 'c' precedes 'd', and after reco, 'm' precedes 'r'.
   */
  public static final int pop_red_envelope = 0x7f0d0246;

  public static final int pop_red_new_envelope = 0x7f0d0247;

  public static final int pop_reply_operate = 0x7f0d0248;

  public static final int pop_reply_tip = 0x7f0d0249;

  public static final int pop_report = 0x7f0d024a;

  public static final int pop_report_reason = 0x7f0d024b;

  public static final int pop_save_prompt = 0x7f0d024c;

  public static final int pop_second_confirmation = 0x7f0d024d;

  public static final int pop_send_gift_check = 0x7f0d024e;

  public static final int pop_share = 0x7f0d024f;

  public static final int pop_share_qr = 0x7f0d0250;

  public static final int pop_sign_in = 0x7f0d0251;

  public static final int pop_sign_success = 0x7f0d0252;

  public static final int pop_skin_beauty_new = 0x7f0d0253;

  public static final int pop_speed_dating_rule1 = 0x7f0d0254;

  public static final int pop_strike_dialog = 0x7f0d0255;

  public static final int pop_svga = 0x7f0d0256;

  public static final int pop_teenager = 0x7f0d0257;

  public static final int pop_tip = 0x7f0d0258;

  public static final int pop_tip_logout = 0x7f0d0259;

  public static final int pop_tip_teenager = 0x7f0d025a;

  public static final int pop_tip_video_violation = 0x7f0d025b;

  public static final int pop_tripartite_script = 0x7f0d025c;

  public static final int pop_unlock = 0x7f0d025d;

  public static final int pop_upavater = 0x7f0d025e;

  /**
   * pop_upavater and this name take 0x25e and 0x25f because after up, 'a' sorts before 'd'.
   */
  public static final int pop_update_reward_hint = 0x7f0d025f;

  public static final int pop_user_notice = 0x7f0d0260;

  public static final int pop_vip_hint = 0x7f0d0261;

  public static final int pop_vip_pay = 0x7f0d0262;

  public static final int pop_vip_privilege = 0x7f0d0263;

  public static final int pop_vip_recharge = 0x7f0d0264;

  public static final int pop_vip_recharge_success = 0x7f0d0265;

  public static final int pop_withdraw_rule = 0x7f0d0266;

  /**
   * Closes the pop_ block at 0x267 = 615. profile_icon_view follows because 'o' sorts before 'r'
   * at the second letter.
   */
  public static final int pop_zhuxiao_view = 0x7f0d0267;

  public static final int profile_icon_view = 0x7f0d0268;

  public static final int sand_activity_web = 0x7f0d0269;

  public static final int sand_include_title = 0x7f0d026a;

  public static final int select_dialog_item_material = 0x7f0d026b;

  public static final int select_dialog_multichoice_material = 0x7f0d026c;

  public static final int select_dialog_singlechoice_material = 0x7f0d026d;

  /**
   * Follows the three select_dialog_ names because after select, '_' sorts before 'i'.
   */
  public static final int selection_activity = 0x7f0d026e;

  public static final int small_chat_view = 0x7f0d026f;

  public static final int socialize_share_menu_item = 0x7f0d0270;

  public static final int srl_classics_footer = 0x7f0d0271;

  public static final int srl_classics_header = 0x7f0d0272;

  public static final int strike_up_layout = 0x7f0d0273;

  public static final int support_simple_spinner_dropdown_item = 0x7f0d0274;

  public static final int swipeback_layout = 0x7f0d0275;

  public static final int sys_msg_fragment = 0x7f0d0276;

  public static final int task_custom_message_layout = 0x7f0d0277;

  /**
   * Opens 10 test_ entries, 0x278 to 0x281. test_toolbar takes 0x27e, ahead of its three suffixed
   * variants.
   */
  public static final int test_action_chip = 0x7f0d0278;

  public static final int test_chip_zero_corner_radius = 0x7f0d0279;

  public static final int test_design_checkbox = 0x7f0d027a;

  public static final int test_design_radiobutton = 0x7f0d027b;

  public static final int test_navigation_bar_item_layout = 0x7f0d027c;

  public static final int test_reflow_chipgroup = 0x7f0d027d;

  public static final int test_toolbar = 0x7f0d027e;

  public static final int test_toolbar_custom_background = 0x7f0d027f;

  public static final int test_toolbar_elevation = 0x7f0d0280;

  public static final int test_toolbar_surface = 0x7f0d0281;

  public static final int text_view_with_line_height_from_appearance = 0x7f0d0282;

  public static final int text_view_with_line_height_from_layout = 0x7f0d0283;

  public static final int text_view_with_line_height_from_style = 0x7f0d0284;

  public static final int text_view_with_theme_line_height = 0x7f0d0285;

  /**
   * Ends the 5 text_view_ entries at 0x286. text_view_with_theme_line_height precedes it because
   * after with, '_' sorts before 'o'.
   */
  public static final int text_view_without_line_height = 0x7f0d0286;

  public static final int toast_center_layout = 0x7f0d0287;

  public static final int toast_layout = 0x7f0d0288;

  /**
   * Opens 7 ucrop_ entries, 0x289 to 0x28f (649 to 655).
   */
  public static final int ucrop_activity_photobox = 0x7f0d0289;

  public static final int ucrop_aspect_ratio = 0x7f0d028a;

  public static final int ucrop_controls = 0x7f0d028b;

  public static final int ucrop_layout_rotate_wheel = 0x7f0d028c;

  public static final int ucrop_layout_scale_wheel = 0x7f0d028d;

  public static final int ucrop_picture_gf_adapter_edit_list = 0x7f0d028e;

  public static final int ucrop_view = 0x7f0d028f;

  public static final int umeng_socialize_oauth_dialog = 0x7f0d0290;

  public static final int umeng_socialize_share = 0x7f0d0291;

  public static final int user_item = 0x7f0d0292;

  public static final int utils_toast_view = 0x7f0d0293;

  /**
   * Opens 11 video_ entries, 0x294 to 0x29e (660 to 670).
   */
  public static final int video_banner = 0x7f0d0294;

  public static final int video_brightness = 0x7f0d0295;

  public static final int video_call_cover = 0x7f0d0296;

  public static final int video_image_banner = 0x7f0d0297;

  public static final int video_layout_ad = 0x7f0d0298;

  public static final int video_layout_custom = 0x7f0d0299;

  public static final int video_layout_normal = 0x7f0d029a;

  public static final int video_layout_sample_ad = 0x7f0d029b;

  public static final int video_layout_standard = 0x7f0d029c;

  public static final int video_progress_dialog = 0x7f0d029d;

  public static final int video_volume_dialog = 0x7f0d029e;

  /**
   * Follows every video_ name because after video, 'c' sorts after '_'.
   */
  public static final int videocall_item_user_user_layout = 0x7f0d029f;

  public static final int view_dialog = 0x7f0d02a0;

  public static final int view_red_packet = 0x7f0d02a1;

  public static final int view_top_msg = 0x7f0d02a2;

  public static final int vp_adapter_item = 0x7f0d02a3;

  /**
   * Opens 8 wbcf_ entries, 0x2a4 to 0x2ab.
   */
  public static final int wbcf_base_fragment_layout = 0x7f0d02a4;

  public static final int wbcf_dialog_layout = 0x7f0d02a5;

  public static final int wbcf_face_guide_layout = 0x7f0d02a6;

  public static final int wbcf_face_protocol_layout = 0x7f0d02a7;

  public static final int wbcf_face_verify_layout = 0x7f0d02a8;

  public static final int wbcf_fragment_face_live = 0x7f0d02a9;

  public static final int wbcf_title_bar_layout = 0x7f0d02aa;

  public static final int wbcf_verify_result_layout = 0x7f0d02ab;

  /**
   * The xpopup_ names without a leading underscore sort here, at 0x2ac = 684, far from the
   * _xpopup_ block at indices 0 to 16. list_item_layout precedes list_layout because 'i' sorts
   * before 'l'.
   */
  public static final int xpopup_list_item_layout = 0x7f0d02ac;

  public static final int xpopup_list_layout = 0x7f0d02ad;

  public static final int xupdate_dialog_update = 0x7f0d02ae;

  public static final int xupdate_layout_update_prompter = 0x7f0d02af;

  /**
   * Opens 170 ysf_ entries, 0x2b0 to 0x359 (688 to 857), the largest block and the tail of the
   * table.
   */
  public static final int ysf_action_bar_right_custom_img_layout = 0x7f0d02b0;

  public static final int ysf_action_bar_right_picker_preview = 0x7f0d02b1;

  public static final int ysf_action_bar_right_text_menu = 0x7f0d02b2;

  /**
   * Follows the ysf_action_bar_ names because after action, '_' precedes 's'.
   */
  public static final int ysf_actions_item_layout = 0x7f0d02b3;

  public static final int ysf_activity_card_popup = 0x7f0d02b4;

  public static final int ysf_activity_file_download = 0x7f0d02b5;

  public static final int ysf_activity_leave_message = 0x7f0d02b6;

  public static final int ysf_activity_leave_message_detail = 0x7f0d02b7;

  /**
   * ysf_activity_leave_message (0x2b6), its _detail variant (0x2b7) and this name (0x2b8) show
   * both rules at once: the bare prefix first, then 'e' before 's' after leave_m.
   */
  public static final int ysf_activity_leave_msg_custom_field_menu = 0x7f0d02b8;

  public static final int ysf_activity_lfile_picker = 0x7f0d02b9;

  public static final int ysf_activity_matisse = 0x7f0d02ba;

  public static final int ysf_activity_media_preview = 0x7f0d02bb;

  public static final int ysf_activity_url_image_preview_activity = 0x7f0d02bc;

  public static final int ysf_activity_watch_picture = 0x7f0d02bd;

  public static final int ysf_activity_work_sheet_detail = 0x7f0d02be;

  /**
   * Follows ysf_activity_work_sheet_detail because after work, '_' sorts before 's'.
   */
  public static final int ysf_activity_worksheet_list = 0x7f0d02bf;

  public static final int ysf_album_list_item = 0x7f0d02c0;

  public static final int ysf_bot_product_and_order_detail = 0x7f0d02c1;

  public static final int ysf_capture_video_activity = 0x7f0d02c2;

  public static final int ysf_dialog_base = 0x7f0d02c3;

  public static final int ysf_dialog_bot_product_detail = 0x7f0d02c4;

  public static final int ysf_dialog_category = 0x7f0d02c5;

  public static final int ysf_dialog_category_item = 0x7f0d02c6;

  public static final int ysf_dialog_content_double_btn = 0x7f0d02c7;

  public static final int ysf_dialog_content_item_list_item = 0x7f0d02c8;

  public static final int ysf_dialog_evaluation = 0x7f0d02c9;

  public static final int ysf_dialog_evaluation_bubble_remark = 0x7f0d02ca;

  public static final int ysf_dialog_input_evaluation = 0x7f0d02cb;

  public static final int ysf_dialog_product_and_order_list = 0x7f0d02cc;

  public static final int ysf_dialog_query_product = 0x7f0d02cd;

  public static final int ysf_dialog_query_product_list_item_view = 0x7f0d02ce;

  /**
   * The _list_item_view name (0x2ce) precedes this one (0x2cf) because after list_, 'i' sorts
   * before 'v'.
   */
  public static final int ysf_dialog_query_product_list_view = 0x7f0d02cf;

  public static final int ysf_dialog_query_product_tab = 0x7f0d02d0;

  public static final int ysf_dialog_work_sheet = 0x7f0d02d1;

  public static final int ysf_dialog_work_sheet_custom_field = 0x7f0d02d2;

  public static final int ysf_emoji_item = 0x7f0d02d3;

  public static final int ysf_emoji_layout = 0x7f0d02d4;

  public static final int ysf_evaluation_tag_item = 0x7f0d02d5;

  public static final int ysf_file_emptyview = 0x7f0d02d6;

  public static final int ysf_file_list_item = 0x7f0d02d7;

  public static final int ysf_fragment_media_selection = 0x7f0d02d8;

  public static final int ysf_fragment_preview_item = 0x7f0d02d9;

  public static final int ysf_fragment_translate = 0x7f0d02da;

  public static final int ysf_holder_bubble_list = 0x7f0d02db;

  public static final int ysf_holder_product_item = 0x7f0d02dc;

  public static final int ysf_include_divider = 0x7f0d02dd;

  public static final int ysf_include_video_progress_layout = 0x7f0d02de;

  public static final int ysf_item_bot_product_list = 0x7f0d02df;

  public static final int ysf_item_bot_product_list_view = 0x7f0d02e0;

  public static final int ysf_item_bubble_node = 0x7f0d02e1;

  public static final int ysf_item_loading_unloading_confirm = 0x7f0d02e2;

  public static final int ysf_item_recommend_change = 0x7f0d02e3;

  public static final int ysf_item_recommend_product = 0x7f0d02e4;

  public static final int ysf_item_tag = 0x7f0d02e5;

  public static final int ysf_item_user_work_sheet = 0x7f0d02e6;

  public static final int ysf_item_vh_leave_msg_local = 0x7f0d02e7;

  public static final int ysf_item_work_sheet_annex = 0x7f0d02e8;

  public static final int ysf_item_work_sheet_custom_field = 0x7f0d02e9;

  public static final int ysf_item_work_sheet_dialog = 0x7f0d02ea;

  public static final int ysf_item_work_sheet_record = 0x7f0d02eb;

  public static final int ysf_layout_msl_default_empty = 0x7f0d02ec;

  public static final int ysf_layout_msl_default_error = 0x7f0d02ed;

  public static final int ysf_layout_msl_default_loading = 0x7f0d02ee;

  public static final int ysf_layout_msl_default_no_network = 0x7f0d02ef;

  public static final int ysf_leave_msg_success_layout = 0x7f0d02f0;

  public static final int ysf_listview_refresh = 0x7f0d02f1;

  public static final int ysf_media_grid_content = 0x7f0d02f2;

  public static final int ysf_media_grid_item = 0x7f0d02f3;

  public static final int ysf_message_action_custom_layout = 0x7f0d02f4;

  public static final int ysf_message_activity = 0x7f0d02f5;

  public static final int ysf_message_activity_actions_layout = 0x7f0d02f6;

  public static final int ysf_message_activity_bottom_layout = 0x7f0d02f7;

  public static final int ysf_message_activity_text_layout = 0x7f0d02f8;

  /**
   * Sorts after the ysf_message_activity_ names and before ysf_message_item (0x2fa), because 'a',
   * 'f' and 'i' rise in that order.
   */
  public static final int ysf_message_fragment = 0x7f0d02f9;

  public static final int ysf_message_item = 0x7f0d02fa;

  public static final int ysf_message_item_action_list = 0x7f0d02fb;

  public static final int ysf_message_item_activity = 0x7f0d02fc;

  public static final int ysf_message_item_audio = 0x7f0d02fd;

  public static final int ysf_message_item_bot_button = 0x7f0d02fe;

  public static final int ysf_message_item_bot_footer = 0x7f0d02ff;

  public static final int ysf_message_item_bot_image = 0x7f0d0300;

  public static final int ysf_message_item_bot_list = 0x7f0d0301;

  public static final int ysf_message_item_bot_text = 0x7f0d0302;

  public static final int ysf_message_item_card_detail = 0x7f0d0303;

  public static final int ysf_message_item_card_image = 0x7f0d0304;

  public static final int ysf_message_item_card_layout = 0x7f0d0305;

  public static final int ysf_message_item_card_text = 0x7f0d0306;

  public static final int ysf_message_item_clickable_item = 0x7f0d0307;

  public static final int ysf_message_item_clickable_list = 0x7f0d0308;

  public static final int ysf_message_item_evaluation = 0x7f0d0309;

  public static final int ysf_message_item_file = 0x7f0d030a;

  public static final int ysf_message_item_form_notify = 0x7f0d030b;

  public static final int ysf_message_item_form_notify_item_image = 0x7f0d030c;

  public static final int ysf_message_item_form_notify_item_input = 0x7f0d030d;

  public static final int ysf_message_item_form_notify_item_title = 0x7f0d030e;

  public static final int ysf_message_item_form_request = 0x7f0d030f;

  public static final int ysf_message_item_form_request_item_image = 0x7f0d0310;

  public static final int ysf_message_item_form_request_item_text = 0x7f0d0311;

  public static final int ysf_message_item_goods = 0x7f0d0312;

  public static final int ysf_message_item_goods_inner = 0x7f0d0313;

  public static final int ysf_message_item_logistic = 0x7f0d0314;

  public static final int ysf_message_item_logistic_item = 0x7f0d0315;

  public static final int ysf_message_item_mix = 0x7f0d0316;

  public static final int ysf_message_item_mix_reply = 0x7f0d0317;

  public static final int ysf_message_item_notification = 0x7f0d0318;

  public static final int ysf_message_item_order_detail = 0x7f0d0319;

  public static final int ysf_message_item_order_status = 0x7f0d031a;

  public static final int ysf_message_item_picture = 0x7f0d031b;

  public static final int ysf_message_item_product = 0x7f0d031c;

  public static final int ysf_message_item_refund = 0x7f0d031d;

  public static final int ysf_message_item_robot_answer_clickable_item = 0x7f0d031e;

  public static final int ysf_message_item_robot_evaluation = 0x7f0d031f;

  public static final int ysf_message_item_separator = 0x7f0d0320;

  public static final int ysf_message_item_text = 0x7f0d0321;

  public static final int ysf_message_item_thumb_progress_bar_text = 0x7f0d0322;

  public static final int ysf_message_item_unknown = 0x7f0d0323;

  public static final int ysf_message_item_video = 0x7f0d0324;

  public static final int ysf_message_item_withdrawal_notify = 0x7f0d0325;

  /**
   * The quick_entry item and layout take 0x326 and 0x327, right after the last ysf_message_item_
   * name at 0x325.
   */
  public static final int ysf_message_quick_entry_item = 0x7f0d0326;

  public static final int ysf_message_quick_entry_layout = 0x7f0d0327;

  public static final int ysf_message_tv_mix_reply = 0x7f0d0328;

  public static final int ysf_message_vertical_quick_entry_item = 0x7f0d0329;

  public static final int ysf_msg_holder_event_base = 0x7f0d032a;

  public static final int ysf_msg_item_radio_btn = 0x7f0d032b;

  public static final int ysf_msg_view_holder_recommend_product = 0x7f0d032c;

  public static final int ysf_new_message_tip_layout = 0x7f0d032d;

  public static final int ysf_photo_capture_item = 0x7f0d032e;

  public static final int ysf_pick_image_activity = 0x7f0d032f;

  public static final int ysf_picker_album_activity = 0x7f0d0330;

  public static final int ysf_picker_image_folder_activity = 0x7f0d0331;

  public static final int ysf_picker_image_preview_activity = 0x7f0d0332;

  /**
   * Follows ysf_picker_image_preview_activity because after image, '_' precedes 's'.
   */
  public static final int ysf_picker_images_fragment = 0x7f0d0333;

  public static final int ysf_picker_photo_grid_item = 0x7f0d0334;

  /**
   * ysf_picker_photofolder_item (0x335) follows ysf_picker_photo_grid_item (0x334) by the same
   * underscore rule.
   */
  public static final int ysf_picker_photofolder_item = 0x7f0d0335;

  public static final int ysf_popup_save_video = 0x7f0d0336;

  public static final int ysf_popup_video_msg_item = 0x7f0d0337;

  public static final int ysf_popup_window_bot_list = 0x7f0d0338;

  public static final int ysf_popup_window_bot_list_header = 0x7f0d0339;

  public static final int ysf_popup_window_card_detail = 0x7f0d033a;

  public static final int ysf_popup_window_card_detail_group = 0x7f0d033b;

  public static final int ysf_popup_window_card_detail_item = 0x7f0d033c;

  public static final int ysf_popup_window_form = 0x7f0d033d;

  public static final int ysf_preview_image_from_camera_activity = 0x7f0d033e;

  public static final int ysf_preview_image_layout_multi_touch = 0x7f0d033f;

  public static final int ysf_product_tags_item = 0x7f0d0340;

  public static final int ysf_progress_dialog = 0x7f0d0341;

  public static final int ysf_ptr_footer = 0x7f0d0342;

  public static final int ysf_ptr_header = 0x7f0d0343;

  public static final int ysf_robot_evaluation_tag_item = 0x7f0d0344;

  public static final int ysf_screen_lock_layout = 0x7f0d0345;

  public static final int ysf_service_action_menu_item = 0x7f0d0346;

  public static final int ysf_service_action_menu_item_folded = 0x7f0d0347;

  public static final int ysf_sticker_picker_view = 0x7f0d0348;

  public static final int ysf_title_bar = 0x7f0d0349;

  public static final int ysf_title_bar_center = 0x7f0d034a;

  public static final int ysf_url_image_preview_item = 0x7f0d034b;

  public static final int ysf_view_holder_bubble_node = 0x7f0d034c;

  public static final int ysf_view_holder_card = 0x7f0d034d;

  public static final int ysf_view_holder_faq_list = 0x7f0d034e;

  public static final int ysf_view_holder_leave_msg_field_menu = 0x7f0d034f;

  public static final int ysf_view_holder_leave_msg_info = 0x7f0d0350;

  public static final int ysf_view_holder_order_list_goods = 0x7f0d0351;

  public static final int ysf_view_holder_order_list_order_header = 0x7f0d0352;

  public static final int ysf_view_video_start_icon = 0x7f0d0353;

  /**
   * Sorts after every ysf_view_ name, including ysf_view_video_start_icon, because after view, '_'
   * sorts before 'h'.
   */
  public static final int ysf_viewholder_leave_msg_local = 0x7f0d0354;

  public static final int ysf_viewholder_worksheet_submit_success = 0x7f0d0355;

  public static final int ysf_watch_media_download_progress_layout = 0x7f0d0356;

  public static final int ysf_watch_pic_and_video_item = 0x7f0d0357;

  public static final int ysf_watch_picture_activity = 0x7f0d0358;

  /**
   * Last constant, at index 0x359 = 857, so the table has 858 entries and this value is 2131558400
   * + 857 = 2131559257. An entry appended past it would take 0x7f0d035a. The 16-bit index leaves
   * room up to 0xffff before a value would leave the 0x7f0d prefix.
   */
  public static final int ysf_watch_video_activity = 0x7f0d0359;

  /**
   * Private and empty, so no instance can exist and no subclass can call a constructor. Every
   * member is static, so nothing needs an instance.
   */
  private R$layout() {}
}
