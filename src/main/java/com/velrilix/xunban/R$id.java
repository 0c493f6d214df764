/*
 * Holds a flat table of named int constants and nothing else. There is no changing state, no
 * method beyond a private constructor, and no order of calls to keep. Each field is a static final
 * int set from a literal, which makes it a constant expression. Java copies such values into every
 * class that reads them, so a changed value here only reaches those classes once they are
 * recompiled too. The values climb by one per constant in declaration order, and the names appear
 * in character-code order: upper case first, then underscore, then lower case.
 */
package com.velrilix.xunban;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside. Callers reach its members only as static fields, such as R$id.ALT,
 * and never through an object.
 */
public final class R$id {

    /**
     * This is the only constructor, and nothing in the class body calls it, so no instance is ever
     * made. Removing it would let the compiler add a public no-argument constructor, and outside
     * code could then create pointless instances.
     */
    private R$id() {
    }

    /**
     * This is the lowest value in the table, and every later constant counts up from it. For
     * example, BLOCK on the next field is 2131361792 + 1 = 2131361793, and BOTH is 2131361794.
     */
    public static final int ALT = 2131361792;

    public static final int BLOCK = 2131361793;

    public static final int BOTH = 2131361794;

    /**
     * BOTTOM is a separate constant from the lower-case bottom further down, because Java names
     * are case-sensitive. BOTTOM is 2131361795 and bottom is 2131361955, so using one where the
     * other was meant gives a different integer and raises no compile error.
     */
    public static final int BOTTOM = 2131361795;

    public static final int BOTTOM_END = 2131361796;

    public static final int BOTTOM_START = 2131361797;

    /**
     * Backward comes after BOTTOM_START because names are ordered by character code. The second
     * letters decide it: 'O' (0x4F) sorts before 'a' (0x61), so every all-capitals name here comes
     * before mixed-case names that share the same first letter.
     */
    public static final int Backward = 2131361798;

    public static final int BaseQuickAdapter_databinding_support = 2131361799;

    public static final int BaseQuickAdapter_dragging_support = 2131361800;

    public static final int BaseQuickAdapter_swiping_support = 2131361801;

    public static final int BaseQuickAdapter_viewholder_support = 2131361802;

    public static final int CTRL = 2131361803;

    public static final int FUNCTION = 2131361804;

    public static final int FixedBehind = 2131361805;

    public static final int FixedFront = 2131361806;

    public static final int Forward = 2131361807;

    /**
     * LEFT (2131361808) and the lower-case left (2131362696) are distinct constants with distinct
     * values, even though the names differ only in case.
     */
    public static final int LEFT = 2131361808;

    public static final int META = 2131361809;

    public static final int MatchLayout = 2131361810;

    /**
     * NONE (2131361811) and the lower-case none (2131362945) are separate fields. Because Java is
     * case-sensitive, a reference to one never resolves to the other.
     */
    public static final int NONE = 2131361811;

    public static final int NORMAL = 2131361812;

    public static final int NO_DEBUG = 2131361813;

    /**
     * RIGHT is 2131361814, while the lower-case right further down is 2131363110. Swapping the two
     * compiles without complaint but yields another integer.
     */
    public static final int RIGHT = 2131361814;

    public static final int SELECT = 2131361815;

    public static final int SHIFT = 2131361816;

    public static final int SHOW_ALL = 2131361817;

    public static final int SHOW_PATH = 2131361818;

    public static final int SHOW_PROGRESS = 2131361819;

    public static final int SYM = 2131361820;

    /**
     * Scale (2131361821) and the lower-case scale (2131363181) differ only in their first letter's
     * case, yet they hold different values.
     */
    public static final int Scale = 2131361821;

    /**
     * TOP (2131361822) and the lower-case top (2131363379) are two independent constants.
     */
    public static final int TOP = 2131361822;

    public static final int TOP_END = 2131361823;

    public static final int TOP_START = 2131361824;

    public static final int TRIANGLE = 2131361825;

    public static final int Translate = 2131361826;

    /**
     * _ll_temp sits between Translate and accelerate because '_' (0x5F) falls between the
     * upper-case letters (up to 0x5A) and the lower-case letters (from 0x61) in character-code
     * order.
     */
    public static final int _ll_temp = 2131361827;

    public static final int accelerate = 2131361828;

    public static final int accessibility_action_clickable_span = 2131361829;

    public static final int accessibility_custom_action_0 = 2131361830;

    public static final int accessibility_custom_action_1 = 2131361831;

    /**
     * The name is sorted as text, not by the number it ends in. So accessibility_custom_action_10
     * follows _1 (2131361831) and precedes _2, and its value 2131361832 is just _1 plus one.
     */
    public static final int accessibility_custom_action_10 = 2131361832;

    public static final int accessibility_custom_action_11 = 2131361833;

    public static final int accessibility_custom_action_12 = 2131361834;

    public static final int accessibility_custom_action_13 = 2131361835;

    public static final int accessibility_custom_action_14 = 2131361836;

    public static final int accessibility_custom_action_15 = 2131361837;

    public static final int accessibility_custom_action_16 = 2131361838;

    public static final int accessibility_custom_action_17 = 2131361839;

    public static final int accessibility_custom_action_18 = 2131361840;

    public static final int accessibility_custom_action_19 = 2131361841;

    /**
     * accessibility_custom_action_2 is 2131361842, which is _1 (2131361831) plus 11, not plus 1.
     * The ten entries _10 through _19 fall between _1 and _2 in text order. A value cannot be
     * worked out from the number in a name, so read it from the field.
     */
    public static final int accessibility_custom_action_2 = 2131361842;

    public static final int accessibility_custom_action_20 = 2131361843;

    public static final int accessibility_custom_action_21 = 2131361844;

    public static final int accessibility_custom_action_22 = 2131361845;

    public static final int accessibility_custom_action_23 = 2131361846;

    public static final int accessibility_custom_action_24 = 2131361847;

    public static final int accessibility_custom_action_25 = 2131361848;

    public static final int accessibility_custom_action_26 = 2131361849;

    public static final int accessibility_custom_action_27 = 2131361850;

    public static final int accessibility_custom_action_28 = 2131361851;

    public static final int accessibility_custom_action_29 = 2131361852;

    public static final int accessibility_custom_action_3 = 2131361853;

    public static final int accessibility_custom_action_30 = 2131361854;

    public static final int accessibility_custom_action_31 = 2131361855;

    public static final int accessibility_custom_action_4 = 2131361856;

    public static final int accessibility_custom_action_5 = 2131361857;

    public static final int accessibility_custom_action_6 = 2131361858;

    public static final int accessibility_custom_action_7 = 2131361859;

    public static final int accessibility_custom_action_8 = 2131361860;

    public static final int accessibility_custom_action_9 = 2131361861;

    public static final int action0 = 2131361862;

    public static final int action_bar = 2131361863;

    public static final int action_bar_activity_content = 2131361864;

    public static final int action_bar_container = 2131361865;

    public static final int action_bar_right_clickable_text = 2131361866;

    public static final int action_bar_root = 2131361867;

    public static final int action_bar_spinner = 2131361868;

    public static final int action_bar_subtitle = 2131361869;

    public static final int action_bar_title = 2131361870;

    public static final int action_container = 2131361871;

    public static final int action_context_bar = 2131361872;

    public static final int action_divider = 2131361873;

    public static final int action_image = 2131361874;

    public static final int action_list_trigger_button = 2131361875;

    public static final int action_menu_divider = 2131361876;

    public static final int action_menu_presenter = 2131361877;

    public static final int action_mode_bar = 2131361878;

    public static final int action_mode_bar_stub = 2131361879;

    public static final int action_mode_close_button = 2131361880;

    public static final int action_text = 2131361881;

    public static final int action_video = 2131361882;

    public static final int actionbarLayoutId = 2131361883;

    public static final int actions = 2131361884;

    public static final int actionsLayout = 2131361885;

    public static final int actions_page_indicator = 2131361886;

    public static final int activity_chooser_view_content = 2131361887;

    public static final int ad_full_id = 2131361888;

    public static final int ad_small_id = 2131361889;

    public static final int ad_time = 2131361890;

    public static final int add = 2131361891;

    public static final int add_call = 2131361892;

    public static final int add_group_member = 2131361893;

    public static final int add_icon = 2131361894;

    public static final int add_kiss_value = 2131361895;

    public static final int add_video = 2131361896;

    public static final int add_wording = 2131361897;

    public static final int agentweb_webview_id = 2131361898;

    public static final int alertTitle = 2131361899;

    public static final int aligned = 2131361900;

    public static final int all = 2131361901;

    public static final int always = 2131361902;

    public static final int animateToEnd = 2131361903;

    public static final int animateToStart = 2131361904;

    public static final int animation_num = 2131361905;

    public static final int animation_view = 2131361906;

    public static final int app_bar = 2131361907;

    public static final int app_video_brightness = 2131361908;

    public static final int app_video_brightness_box = 2131361909;

    public static final int app_video_brightness_icon = 2131361910;

    public static final int arc = 2131361911;

    public static final int article_detail_web_view = 2131361912;

    public static final int asConfigured = 2131361913;

    public static final int async = 2131361914;

    public static final int attachPopupContainer = 2131361915;

    public static final int audioRecord = 2131361916;

    public static final int audio_content_ll = 2131361917;

    public static final int audio_play_iv = 2131361918;

    public static final int audio_time_tv = 2131361919;

    public static final int audio_unread = 2131361920;

    public static final int auto = 2131361921;

    public static final int autoComplete = 2131361922;

    public static final int autoCompleteToEnd = 2131361923;

    public static final int autoCompleteToStart = 2131361924;

    public static final int automatic = 2131361925;

    public static final int avatar = 2131361926;

    public static final int avi = 2131361927;

    public static final int back = 2131361928;

    public static final int backId = 2131361929;

    public static final int back_instruction = 2131361930;

    public static final int back_iv = 2131361931;

    public static final int back_points = 2131361932;

    public static final int back_tiny = 2131361933;

    public static final int banner = 2131361934;

    public static final int banner_content = 2131361935;

    public static final int banner_frameLayout = 2131361936;

    public static final int banner_image = 2131361937;

    public static final int banner_indicator_container = 2131361938;

    public static final int bar_chart = 2131361939;

    public static final int barrier = 2131361940;

    public static final int baseline = 2131361941;

    public static final int beauty_box_img = 2131361942;

    public static final int beauty_box_text = 2131361943;

    public static final int beauty_radio_face_shape = 2131361944;

    public static final int beauty_radio_filter = 2131361945;

    public static final int beauty_radio_group = 2131361946;

    public static final int beauty_radio_skin_beauty = 2131361947;

    public static final int beauty_view = 2131361948;

    public static final int beginOnFirstDraw = 2131361949;

    public static final int beginning = 2131361950;

    public static final int bg = 2131361951;

    public static final int bg_view = 2131361952;

    public static final int blackList = 2131361953;

    public static final int blocking = 2131361954;

    /**
     * bottom (2131361955) is the lower-case counterpart of BOTTOM (2131361795). The two are
     * unrelated integers that share a spelling apart from case.
     */
    public static final int bottom = 2131361955;

    public static final int bottomLine = 2131361956;

    public static final int bottomPopupContainer = 2131361957;

    public static final int bottom_divider_line = 2131361958;

    public static final int bottom_line = 2131361959;

    public static final int bottom_progressbar = 2131361960;

    public static final int bottom_to_top = 2131361961;

    public static final int bounce = 2131361962;

    public static final int boy_avater = 2131361963;

    public static final int boy_name = 2131361964;

    public static final int boy_progress = 2131361965;

    public static final int btn = 2131361966;

    public static final int btnCancel = 2131361967;

    public static final int btnChat = 2131361968;

    public static final int btnCheck = 2131361969;

    public static final int btnDel = 2131361970;

    public static final int btnOk = 2131361971;

    public static final int btnSubmit = 2131361972;

    public static final int btnSwitch = 2131361973;

    public static final int btn_back = 2131361974;

    public static final int btn_background_update = 2131361975;

    public static final int btn_cancel = 2131361976;

    public static final int btn_certification = 2131361977;

    public static final int btn_commit = 2131361978;

    public static final int btn_complete = 2131361979;

    public static final int btn_countdown = 2131361980;

    public static final int btn_create = 2131361981;

    public static final int btn_load_fail_reload = 2131361982;

    public static final int btn_login = 2131361983;

    public static final int btn_neg = 2131361984;

    public static final int btn_ok = 2131361985;

    public static final int btn_one = 2131361986;

    public static final int btn_open = 2131361987;

    public static final int btn_parent_view = 2131361988;

    public static final int btn_pos = 2131361989;

    public static final int btn_record = 2131361990;

    public static final int btn_right = 2131361991;

    public static final int btn_save = 2131361992;

    public static final int btn_speed_dating = 2131361993;

    public static final int btn_sub = 2131361994;

    public static final int btn_submit = 2131361995;

    public static final int btn_success = 2131361996;

    public static final int btn_two = 2131361997;

    public static final int btn_update = 2131361998;

    public static final int bubbleContainer = 2131361999;

    public static final int buttonAudioMessage = 2131362000;

    public static final int buttonPanel = 2131362001;

    public static final int buttonSend = 2131362002;

    public static final int buttonTextMessage = 2131362003;

    public static final int bvp_layout_indicator = 2131362004;

    public static final int cache_measures = 2131362005;

    public static final int call_content = 2131362006;

    public static final int cameraPreviewView = 2131362007;

    public static final int cancel = 2131362008;

    public static final int cancel_action = 2131362009;

    public static final int cancel_button = 2131362010;

    public static final int capture_layout = 2131362011;

    public static final int card_input = 2131362012;

    public static final int card_more = 2131362013;

    public static final int card_play = 2131362014;

    public static final int card_video = 2131362015;

    public static final int category_rg = 2131362016;

    public static final int cb_contact = 2131362017;

    public static final int cb_original = 2131362018;

    public static final int cb_vip_protocol = 2131362019;

    public static final int center = 2131362020;

    public static final int centerPopupContainer = 2131362021;

    public static final int center_horizontal = 2131362022;

    public static final int center_vertical = 2131362023;

    public static final int cf_content_rv = 2131362024;

    public static final int chain = 2131362025;

    public static final int chains = 2131362026;

    public static final int charm_level_view = 2131362027;

    public static final int charm_switch = 2131362028;

    public static final int chart_face_gv = 2131362029;

    public static final int chat_at_text_view = 2131362030;

    public static final int chat_group_apply_layout = 2131362031;

    public static final int chat_input_layout = 2131362032;

    public static final int chat_message_input = 2131362033;

    public static final int chat_message_layout = 2131362034;

    public static final int chat_notice_layout = 2131362035;

    public static final int chat_time_tv = 2131362036;

    public static final int chat_tips_tv = 2131362037;

    public static final int chat_title_bar = 2131362038;

    public static final int chat_to_top = 2131362039;

    public static final int chat_to_top_switch = 2131362040;

    public static final int chat_voice_input = 2131362041;

    public static final int check = 2131362042;

    public static final int check_view = 2131362043;

    public static final int checkbox = 2131362044;

    public static final int checked = 2131362045;

    public static final int chip = 2131362046;

    public static final int chip1 = 2131362047;

    public static final int chip2 = 2131362048;

    public static final int chip3 = 2131362049;

    public static final int chip_group = 2131362050;

    public static final int chronometer = 2131362051;

    public static final int cicle_progressBar = 2131362052;

    public static final int circle = 2131362053;

    public static final int circle_center = 2131362054;

    public static final int cl_bg = 2131362055;

    public static final int cl_charm_level = 2131362056;

    public static final int cl_focus = 2131362057;

    public static final int cl_goto_details = 2131362058;

    public static final int cl_item_bg = 2131362059;

    public static final int cl_msg = 2131362060;

    public static final int cl_open_vip = 2131362061;

    public static final int cl_pay = 2131362062;

    public static final int cl_result = 2131362063;

    public static final int cl_task = 2131362064;

    public static final int cl_wealth_level = 2131362065;

    public static final int clamp = 2131362066;

    public static final int clear_text = 2131362067;

    public static final int clip_horizontal = 2131362068;

    public static final int clip_vertical = 2131362069;

    public static final int clockwise = 2131362070;

    public static final int collapseActionView = 2131362071;

    public static final int color = 2131362072;

    public static final int column = 2131362073;

    public static final int column_reverse = 2131362074;

    public static final int common_view_pager_item_tag = 2131362075;

    public static final int compatible = 2131362076;

    public static final int complete_button = 2131362077;

    public static final int confirm_button = 2131362078;

    public static final int contact_check_box = 2131362079;

    public static final int contact_indexBar = 2131362080;

    public static final int contact_listview = 2131362081;

    public static final int contact_loading_bar = 2131362082;

    public static final int contact_member_list = 2131362083;

    public static final int contact_titlebar = 2131362084;

    public static final int contact_tvSideBarHint = 2131362085;

    public static final int container = 2131362086;

    public static final int content = 2131362087;

    public static final int contentPanel = 2131362088;

    public static final int contentText = 2131362089;

    public static final int content_container = 2131362090;

    public static final int content_image_iv = 2131362091;

    public static final int content_list_rg = 2131362092;

    public static final int content_ll = 2131362093;

    public static final int content_rv = 2131362094;

    public static final int content_tv = 2131362095;

    public static final int content_view = 2131362096;

    public static final int content_vp = 2131362097;

    public static final int contiguous = 2131362098;

    public static final int control_download_btn = 2131362099;

    public static final int controls_shadow = 2131362100;

    public static final int controls_wrapper = 2131362101;

    public static final int conversation_at_msg = 2131362102;

    public static final int conversation_city = 2131362103;

    public static final int conversation_icon = 2131362104;

    public static final int conversation_last_msg = 2131362105;

    public static final int conversation_list = 2131362106;

    public static final int conversation_time = 2131362107;

    public static final int conversation_title = 2131362108;

    public static final int conversation_unread = 2131362109;

    public static final int coo_details = 2131362110;

    public static final int coordinator = 2131362111;

    public static final int cos = 2131362112;

    public static final int countdown_container = 2131362113;

    public static final int counterclockwise = 2131362114;

    public static final int current = 2131362115;

    public static final int custom = 2131362116;

    public static final int customPanel = 2131362117;

    public static final int custom_full_id = 2131362118;

    public static final int custom_small_id = 2131362119;

    public static final int cut = 2131362120;

    public static final int dash = 2131362121;

    public static final int dataBinding = 2131362122;

    public static final int date = 2131362123;

    public static final int date_picker_actions = 2131362124;

    public static final int datetime = 2131362125;

    public static final int day = 2131362126;

    public static final int dcv_message_list_fragment_robot_evaluator = 2131362127;

    public static final int decelerate = 2131362128;

    public static final int decelerateAndComplete = 2131362129;

    public static final int decor_content_parent = 2131362130;

    public static final int default_activity_button = 2131362131;

    public static final int delete = 2131362132;

    public static final int deltaRelative = 2131362133;

    public static final int dependency_ordering = 2131362134;

    public static final int design_bottom_sheet = 2131362135;

    public static final int design_menu_item_action_area = 2131362136;

    public static final int design_menu_item_action_area_stub = 2131362137;

    public static final int design_menu_item_text = 2131362138;

    public static final int design_navigation_view = 2131362139;

    public static final int dialog_button = 2131362140;

    public static final int dialog_cancel_btn = 2131362141;

    public static final int dialog_content = 2131362142;

    public static final int dialog_editor = 2131362143;

    public static final int dialog_sure_btn = 2131362144;

    public static final int dialog_title = 2131362145;

    public static final int dimensions = 2131362146;

    public static final int direct = 2131362147;

    public static final int disableHome = 2131362148;

    public static final int disablePostScroll = 2131362149;

    public static final int disableScroll = 2131362150;

    public static final int disjoint = 2131362151;

    public static final int downloadProgressBackground = 2131362152;

    public static final int downloadProgressForeground = 2131362153;

    public static final int downloadProgressText = 2131362154;

    public static final int dragDown = 2131362155;

    public static final int dragEnd = 2131362156;

    public static final int dragLeft = 2131362157;

    public static final int dragRight = 2131362158;

    public static final int dragStart = 2131362159;

    public static final int dragUp = 2131362160;

    public static final int drawerContentContainer = 2131362161;

    public static final int drawerLayout = 2131362162;

    public static final int dropdown_menu = 2131362163;

    public static final int duration_image_tip = 2131362164;

    public static final int duration_progressbar = 2131362165;

    public static final int easeIn = 2131362166;

    public static final int easeInOut = 2131362167;

    public static final int easeOut = 2131362168;

    public static final int editTextMessage = 2131362169;

    public static final int edit_card = 2131362170;

    public static final int edit_comment = 2131362171;

    public static final int edit_content = 2131362172;

    public static final int edit_content_et = 2131362173;

    public static final int edit_idCard = 2131362174;

    public static final int edit_idcard = 2131362175;

    public static final int edit_name = 2131362176;

    public static final int edit_phone = 2131362177;

    public static final int edit_query = 2131362178;

    public static final int edit_suggestion = 2131362179;

    public static final int edit_title_bar = 2131362180;

    public static final int edit_verify = 2131362181;

    public static final int edit_zfb_name = 2131362182;

    public static final int elastic = 2131362183;

    public static final int emoj_tab_view = 2131362184;

    public static final int emoj_tab_view_container = 2131362185;

    public static final int emojiLayout = 2131362186;

    public static final int emoji_button = 2131362187;

    public static final int emoticon_picker_view = 2131362188;

    public static final int emotion_icon_pager = 2131362189;

    public static final int empty_view = 2131362190;

    public static final int enable_service_text = 2131362191;

    public static final int end = 2131362192;

    public static final int endToStart = 2131362193;

    public static final int end_padder = 2131362194;

    public static final int enterAlways = 2131362195;

    public static final int enterAlwaysCollapsed = 2131362196;

    public static final int et_code = 2131362197;

    public static final int et_content = 2131362198;

    public static final int et_input = 2131362199;

    public static final int et_invite_code = 2131362200;

    public static final int et_mobile = 2131362201;

    public static final int et_nickname = 2131362202;

    public static final int et_remark = 2131362203;

    public static final int et_search = 2131362204;

    public static final int exitUntilCollapsed = 2131362205;

    public static final int exit_button = 2131362206;

    public static final int exo_ad_overlay = 2131362207;

    public static final int exo_artwork = 2131362208;

    public static final int exo_basic_controls = 2131362209;

    public static final int exo_bottom_bar = 2131362210;

    public static final int exo_buffering = 2131362211;

    public static final int exo_center_view = 2131362212;

    public static final int exo_center_view_background = 2131362213;

    public static final int exo_check = 2131362214;

    public static final int exo_content_frame = 2131362215;

    public static final int exo_controller = 2131362216;

    public static final int exo_controller_placeholder = 2131362217;

    public static final int exo_duration = 2131362218;

    public static final int exo_embedded_transport_controls = 2131362219;

    public static final int exo_error_message = 2131362220;

    public static final int exo_extra_controls = 2131362221;

    public static final int exo_extra_controls_scroll_view = 2131362222;

    public static final int exo_ffwd = 2131362223;

    public static final int exo_ffwd_with_amount = 2131362224;

    public static final int exo_fullscreen = 2131362225;

    public static final int exo_icon = 2131362226;

    public static final int exo_main_text = 2131362227;

    public static final int exo_minimal_controls = 2131362228;

    public static final int exo_next = 2131362229;

    public static final int exo_overflow_hide = 2131362230;

    public static final int exo_overflow_show = 2131362231;

    public static final int exo_overlay = 2131362232;

    public static final int exo_pause = 2131362233;

    public static final int exo_play = 2131362234;

    public static final int exo_play_pause = 2131362235;

    public static final int exo_position = 2131362236;

    public static final int exo_prev = 2131362237;

    public static final int exo_progress = 2131362238;

    public static final int exo_progress_placeholder = 2131362239;

    public static final int exo_repeat_toggle = 2131362240;

    public static final int exo_rew = 2131362241;

    public static final int exo_rew_with_amount = 2131362242;

    public static final int exo_settings = 2131362243;

    public static final int exo_settings_listview = 2131362244;

    public static final int exo_shuffle = 2131362245;

    public static final int exo_shutter = 2131362246;

    public static final int exo_sub_text = 2131362247;

    public static final int exo_subtitle = 2131362248;

    public static final int exo_subtitles = 2131362249;

    public static final int exo_text = 2131362250;

    public static final int exo_time = 2131362251;

    public static final int exo_track_selection_view = 2131362252;

    public static final int exo_vr = 2131362253;

    public static final int expand_activities_button = 2131362254;

    public static final int expanded_menu = 2131362255;

    public static final int face_btn = 2131362256;

    public static final int face_first_set = 2131362257;

    public static final int face_group_tab_icon = 2131362258;

    public static final int face_image = 2131362259;

    public static final int face_indicator = 2131362260;

    public static final int face_viewPager = 2131362261;

    public static final int face_view_group = 2131362262;

    public static final int fade = 2131362263;

    public static final int fail_info = 2131362264;

    public static final int file_icon_iv = 2131362265;

    public static final int file_name_tv = 2131362266;

    public static final int file_size_tv = 2131362267;

    public static final int file_status_tv = 2131362268;

    public static final int fill = 2131362269;

    public static final int fillCenter = 2131362270;

    public static final int fillEnd = 2131362271;

    public static final int fillStart = 2131362272;

    public static final int fill_and_stroke = 2131362273;

    public static final int fill_horizontal = 2131362274;

    public static final int fill_vertical = 2131362275;

    public static final int filled = 2131362276;

    public static final int first_image = 2131362277;

    public static final int fit = 2131362278;

    public static final int fitCenter = 2131362279;

    public static final int fitEnd = 2131362280;

    public static final int fitStart = 2131362281;

    public static final int fitToContents = 2131362282;

    public static final int fixed = 2131362283;

    public static final int fixed_height = 2131362284;

    public static final int fixed_width = 2131362285;

    public static final int fl = 2131362286;

    public static final int fl_avatar = 2131362287;

    public static final int fl_close = 2131362288;

    public static final int fl_more = 2131362289;

    public static final int fl_no_video = 2131362290;

    public static final int fl_photo_capture_parent = 2131362291;

    public static final int fl_shade = 2131362292;

    public static final int fl_task = 2131362293;

    public static final int fl_title = 2131362294;

    public static final int fl_user = 2131362295;

    public static final int flex_end = 2131362296;

    public static final int flex_start = 2131362297;

    public static final int flip = 2131362298;

    public static final int floating = 2131362299;

    public static final int flowLayout = 2131362300;

    public static final int fly_bg = 2131362301;

    public static final int fly_progress = 2131362302;

    public static final int fly_video_red = 2131362303;

    public static final int fly_work = 2131362304;

    public static final int flycontent = 2131362305;

    public static final int folder_list = 2131362306;

    public static final int forever = 2131362307;

    public static final int fouce_view = 2131362308;

    public static final int fragment_container_view_tag = 2131362309;

    public static final int frame = 2131362310;

    public static final int framelayout = 2131362311;

    public static final int friend_profile = 2131362312;

    public static final int friend_titlebar = 2131362313;

    public static final int frlayout = 2131362314;

    public static final int front = 2131362315;

    public static final int fullPopupContainer = 2131362316;

    public static final int full_id = 2131362317;

    public static final int fullscreen = 2131362318;

    public static final int fyt_bottom_view = 2131362319;

    public static final int ghost_view = 2131362320;

    public static final int ghost_view_holder = 2131362321;

    public static final int gift_icon = 2131362322;

    public static final int gift_logo = 2131362323;

    public static final int gift_name = 2131362324;

    public static final int gift_parent = 2131362325;

    public static final int git_bg = 2131362326;

    public static final int gl_surface = 2131362327;

    public static final int glide_custom_view_target_tag = 2131362328;

    public static final int gone = 2131362329;

    public static final int graph = 2131362330;

    public static final int graph_wrap = 2131362331;

    public static final int gril_avater = 2131362332;

    public static final int gril_name = 2131362333;

    public static final int gril_progress = 2131362334;

    public static final int group_account = 2131362335;

    public static final int group_all_members = 2131362336;

    public static final int group_apply_accept = 2131362337;

    public static final int group_apply_manager_layout = 2131362338;

    public static final int group_apply_member_icon = 2131362339;

    public static final int group_apply_member_name = 2131362340;

    public static final int group_apply_members = 2131362341;

    public static final int group_apply_reason = 2131362342;

    public static final int group_apply_refuse = 2131362343;

    public static final int group_apply_title_bar = 2131362344;

    public static final int group_del_members = 2131362345;

    public static final int group_dissolve_button = 2131362346;

    public static final int group_divider = 2131362347;

    public static final int group_icon = 2131362348;

    public static final int group_info_layout = 2131362349;

    public static final int group_info_title_bar = 2131362350;

    public static final int group_invite_member_list = 2131362351;

    public static final int group_invite_title_bar = 2131362352;

    public static final int group_manager_base = 2131362353;

    public static final int group_member_bar = 2131362354;

    public static final int group_member_del_check = 2131362355;

    public static final int group_member_del_layout = 2131362356;

    public static final int group_member_grid_layout = 2131362357;

    public static final int group_member_icon = 2131362358;

    public static final int group_member_invite_layout = 2131362359;

    public static final int group_member_name = 2131362360;

    public static final int group_member_title_bar = 2131362361;

    public static final int group_members = 2131362362;

    public static final int group_name = 2131362363;

    public static final int group_notice = 2131362364;

    public static final int group_type_bar = 2131362365;

    public static final int grouping = 2131362366;

    public static final int groups = 2131362367;

    public static final int guideline = 2131362368;

    public static final int hardware = 2131362369;

    public static final int headIv = 2131362370;

    public static final int header_iv = 2131362371;

    public static final int header_title = 2131362372;

    public static final int hideable = 2131362373;

    public static final int hobbyFlowLayout = 2131362374;

    public static final int home = 2131362375;

    public static final int homeAsUp = 2131362376;

    public static final int honorRequest = 2131362377;

    public static final int horizontal = 2131362378;

    public static final int hour = 2131362379;

    public static final int ib_delete = 2131362380;

    public static final int icon = 2131362381;

    public static final int icon_group = 2131362382;

    public static final int icon_type_3_1 = 2131362383;

    public static final int icon_type_3_2 = 2131362384;

    public static final int icon_type_3_3 = 2131362385;

    public static final int icon_type_4_1 = 2131362386;

    public static final int icon_type_4_2 = 2131362387;

    public static final int icon_type_4_3 = 2131362388;

    public static final int icon_type_4_4 = 2131362389;

    public static final int id = 2131362390;

    public static final int id_recycler = 2131362391;

    public static final int ifRoom = 2131362392;

    public static final int ignore = 2131362393;

    public static final int ignoreRequest = 2131362394;

    public static final int image = 2131362395;

    public static final int imageView = 2131362396;

    public static final int imageViewPreview = 2131362397;

    public static final int image_close = 2131362398;

    public static final int image_flash = 2131362399;

    public static final int image_only = 2131362400;

    public static final int image_photo = 2131362401;

    public static final int image_preview = 2131362402;

    public static final int image_small = 2131362403;

    public static final int image_switch = 2131362404;

    public static final int image_view_crop = 2131362405;

    public static final int image_view_logo = 2131362406;

    public static final int image_view_state_aspect_ratio = 2131362407;

    public static final int image_view_state_rotate = 2131362408;

    public static final int image_view_state_scale = 2131362409;

    public static final int imgEmoji = 2131362410;

    public static final int imgRichpushBtnBack = 2131362411;

    public static final int imgView = 2131362412;

    public static final int img_about = 2131362413;

    public static final int img_ali_check = 2131362414;

    public static final int img_avatar = 2131362415;

    public static final int img_bank_check = 2131362416;

    public static final int img_bg = 2131362417;

    public static final int img_bottom_close = 2131362418;

    public static final int img_change = 2131362419;

    public static final int img_chat = 2131362420;

    public static final int img_check = 2131362421;

    public static final int img_circle = 2131362422;

    public static final int img_close = 2131362423;

    public static final int img_con = 2131362424;

    public static final int img_content = 2131362425;

    public static final int img_copy = 2131362426;

    public static final int img_del = 2131362427;

    public static final int img_delete = 2131362428;

    public static final int img_empty = 2131362429;

    public static final int img_goto = 2131362430;

    public static final int img_head = 2131362431;

    public static final int img_hint = 2131362432;

    public static final int img_icon = 2131362433;

    public static final int img_line = 2131362434;

    public static final int img_line_left = 2131362435;

    public static final int img_line_right = 2131362436;

    public static final int img_more = 2131362437;

    public static final int img_ok = 2131362438;

    public static final int img_real = 2131362439;

    public static final int img_real_name = 2131362440;

    public static final int img_real_person = 2131362441;

    public static final int img_record_hint = 2131362442;

    public static final int img_rule1 = 2131362443;

    public static final int img_rule2 = 2131362444;

    public static final int img_rule3 = 2131362445;

    public static final int img_sex = 2131362446;

    public static final int img_sub = 2131362447;

    public static final int img_to_chat = 2131362448;

    public static final int img_top_close = 2131362449;

    public static final int img_video = 2131362450;

    public static final int img_video_cover = 2131362451;

    public static final int img_vip = 2131362452;

    public static final int img_wx = 2131362453;

    public static final int img_wx_check = 2131362454;

    public static final int immersion_fits_layout_overlap = 2131362455;

    public static final int immersion_navigation_bar_view = 2131362456;

    public static final int immersion_status_bar_view = 2131362457;

    public static final int indicator_container = 2131362458;

    public static final int indicator_view = 2131362459;

    public static final int info = 2131362460;

    public static final int infoRl = 2131362461;

    public static final int infoTv = 2131362462;

    public static final int input_extra_area = 2131362463;

    public static final int invisible = 2131362464;

    public static final int invitation_reward = 2131362465;

    public static final int inward = 2131362466;

    public static final int is_read_tv = 2131362467;

    public static final int italic = 2131362468;

    public static final int item1 = 2131362469;

    public static final int item2 = 2131362470;

    public static final int item3 = 2131362471;

    public static final int item4 = 2131362472;

    public static final int item_bg = 2131362473;

    public static final int item_left = 2131362474;

    public static final int item_list = 2131362475;

    public static final int item_slide = 2131362476;

    public static final int item_text = 2131362477;

    public static final int item_touch_helper_previous_elevation = 2131362478;

    public static final int item_view = 2131362479;

    public static final int iv = 2131362480;

    public static final int ivArrow = 2131362481;

    public static final int ivAvatar = 2131362482;

    public static final int ivImage = 2131362483;

    public static final int ivNorImageView = 2131362484;

    public static final int ivNorImageViewScrollView = 2131362485;

    public static final int ivPicture = 2131362486;

    public static final int ivPlay = 2131362487;

    public static final int iv_Online = 2131362488;

    public static final int iv_actity = 2131362489;

    public static final int iv_activity = 2131362490;

    public static final int iv_anim = 2131362491;

    public static final int iv_arrow = 2131362492;

    public static final int iv_attention_back = 2131362493;

    public static final int iv_aty = 2131362494;

    /**
     * iv_avatar (2131362495) and iv_avater on the next field (2131362496) are separate constants
     * one apart. A reference to either compiles, but they are not interchangeable.
     */
    public static final int iv_avatar = 2131362495;

    public static final int iv_avater = 2131362496;

    public static final int iv_avater1 = 2131362497;

    public static final int iv_avater2 = 2131362498;

    public static final int iv_avater_my = 2131362499;

    public static final int iv_avater_other = 2131362500;

    public static final int iv_back = 2131362501;

    public static final int iv_balance_tag = 2131362502;

    public static final int iv_beauty_recover = 2131362503;

    public static final int iv_bg = 2131362504;

    public static final int iv_boy = 2131362505;

    public static final int iv_button = 2131362506;

    public static final int iv_call = 2131362507;

    public static final int iv_call_type = 2131362508;

    public static final int iv_chat_status = 2131362509;

    public static final int iv_check_flag = 2131362510;

    public static final int iv_checked = 2131362511;

    public static final int iv_circle = 2131362512;

    public static final int iv_close = 2131362513;

    public static final int iv_close_activity = 2131362514;

    public static final int iv_close_notice = 2131362515;

    public static final int iv_close_task = 2131362516;

    public static final int iv_close_video_red = 2131362517;

    public static final int iv_confession = 2131362518;

    public static final int iv_confession_img = 2131362519;

    public static final int iv_confession_img_bg = 2131362520;

    public static final int iv_content = 2131362521;

    public static final int iv_control = 2131362522;

    public static final int iv_cover = 2131362523;

    public static final int iv_dashan = 2131362524;

    public static final int iv_del = 2131362525;

    public static final int iv_dot = 2131362526;

    public static final int iv_dt_more = 2131362527;

    public static final int iv_emoji = 2131362528;

    public static final int iv_empty = 2131362529;

    public static final int iv_enpty = 2131362530;

    public static final int iv_face = 2131362531;

    public static final int iv_gif = 2131362532;

    public static final int iv_gift = 2131362533;

    public static final int iv_gril = 2131362534;

    public static final int iv_hint = 2131362535;

    public static final int iv_icon = 2131362536;

    public static final int iv_icon_1 = 2131362537;

    public static final int iv_icon_2 = 2131362538;

    public static final int iv_image = 2131362539;

    public static final int iv_immediately = 2131362540;

    public static final int iv_income_tag = 2131362541;

    public static final int iv_info = 2131362542;

    public static final int iv_is_online = 2131362543;

    public static final int iv_item = 2131362544;

    public static final int iv_knew = 2131362545;

    public static final int iv_leave = 2131362546;

    public static final int iv_left = 2131362547;

    public static final int iv_left_logo = 2131362548;

    public static final int iv_line = 2131362549;

    public static final int iv_logo = 2131362550;

    public static final int iv_luck_gift = 2131362551;

    public static final int iv_market = 2131362552;

    public static final int iv_message_item_rich_pic = 2131362553;

    public static final int iv_nim_message_item_text_reference = 2131362554;

    public static final int iv_ok = 2131362555;

    public static final int iv_one = 2131362556;

    public static final int iv_online = 2131362557;

    public static final int iv_open = 2131362558;

    public static final int iv_photo = 2131362559;

    public static final int iv_photo_more = 2131362560;

    public static final int iv_play = 2131362561;

    public static final int iv_praise = 2131362562;

    public static final int iv_rc_status = 2131362563;

    public static final int iv_rc_volume = 2131362564;

    public static final int iv_real_name = 2131362565;

    public static final int iv_recharge = 2131362566;

    public static final int iv_recording_icon = 2131362567;

    public static final int iv_red = 2131362568;

    public static final int iv_reject = 2131362569;

    public static final int iv_reply = 2131362570;

    public static final int iv_report = 2131362571;

    public static final int iv_reward = 2131362572;

    public static final int iv_right = 2131362573;

    public static final int iv_right_logo = 2131362574;

    public static final int iv_self_logo = 2131362575;

    public static final int iv_send = 2131362576;

    public static final int iv_start = 2131362577;

    public static final int iv_statues = 2131362578;

    public static final int iv_status = 2131362579;

    public static final int iv_stop_download = 2131362580;

    /**
     * iv_strik (2131362581) and iv_strike (2131362582) are distinct fields with adjacent values.
     * Code that names one does not see the other.
     */
    public static final int iv_strik = 2131362581;

    public static final int iv_strike = 2131362582;

    public static final int iv_svga = 2131362583;

    public static final int iv_sys_v = 2131362584;

    public static final int iv_tab_icon = 2131362585;

    public static final int iv_tag = 2131362586;

    public static final int iv_task = 2131362587;

    public static final int iv_task_icon = 2131362588;

    public static final int iv_top = 2131362589;

    public static final int iv_type = 2131362590;

    public static final int iv_updata = 2131362591;

    public static final int iv_user_logo = 2131362592;

    public static final int iv_verification = 2131362593;

    public static final int iv_video = 2131362594;

    public static final int iv_video_del = 2131362595;

    public static final int iv_video_red = 2131362596;

    public static final int iv_vip = 2131362597;

    public static final int iv_voice = 2131362598;

    public static final int iv_ysf_message_product_template = 2131362599;

    public static final int jcameraview = 2131362600;

    public static final int join_type_bar = 2131362601;

    public static final int jumpToEnd = 2131362602;

    public static final int jumpToStart = 2131362603;

    public static final int jump_ad = 2131362604;

    public static final int labeled = 2131362605;

    public static final int layot_flag = 2131362606;

    public static final int layout = 2131362607;

    public static final int layout1 = 2131362608;

    public static final int layout11 = 2131362609;

    public static final int layoutDownload = 2131362610;

    public static final int layout_addVideo = 2131362611;

    public static final int layout_anaser = 2131362612;

    public static final int layout_answer = 2131362613;

    public static final int layout_aspect_ratio = 2131362614;

    public static final int layout_audio = 2131362615;

    public static final int layout_avater = 2131362616;

    public static final int layout_avater1 = 2131362617;

    public static final int layout_avater2 = 2131362618;

    public static final int layout_avater3 = 2131362619;

    public static final int layout_back = 2131362620;

    public static final int layout_banner = 2131362621;

    public static final int layout_birthday = 2131362622;

    public static final int layout_bottom = 2131362623;

    public static final int layout_btn = 2131362624;

    public static final int layout_camera_statues = 2131362625;

    public static final int layout_chat = 2131362626;

    public static final int layout_check = 2131362627;

    public static final int layout_coin = 2131362628;

    public static final int layout_coin1 = 2131362629;

    public static final int layout_confession = 2131362630;

    public static final int layout_content = 2131362631;

    public static final int layout_cur_avater = 2131362632;

    public static final int layout_custom_call = 2131362633;

    public static final int layout_degree = 2131362634;

    public static final int layout_del = 2131362635;

    public static final int layout_dynamic = 2131362636;

    public static final int layout_edit = 2131362637;

    public static final int layout_face = 2131362638;

    public static final int layout_fail = 2131362639;

    public static final int layout_gift = 2131362640;

    public static final int layout_guard = 2131362641;

    public static final int layout_heangfree = 2131362642;

    public static final int layout_heart = 2131362643;

    public static final int layout_height = 2131362644;

    public static final int layout_idcard = 2131362645;

    public static final int layout_income = 2131362646;

    public static final int layout_info = 2131362647;

    public static final int layout_input = 2131362648;

    public static final int layout_item = 2131362649;

    public static final int layout_market = 2131362650;

    public static final int layout_mask = 2131362651;

    public static final int layout_mic = 2131362652;

    public static final int layout_monolog = 2131362653;

    public static final int layout_more = 2131362654;

    public static final int layout_name = 2131362655;

    public static final int layout_next = 2131362656;

    public static final int layout_no_video = 2131362657;

    public static final int layout_nodata = 2131362658;

    public static final int layout_notify = 2131362659;

    public static final int layout_null = 2131362660;

    public static final int layout_open = 2131362661;

    public static final int layout_other = 2131362662;

    public static final int layout_photo = 2131362663;

    public static final int layout_privacy = 2131362664;

    public static final int layout_privilege = 2131362665;

    public static final int layout_problem = 2131362666;

    public static final int layout_record = 2131362667;

    public static final int layout_red_envelope = 2131362668;

    public static final int layout_reply = 2131362669;

    public static final int layout_rmb = 2131362670;

    public static final int layout_rotate_wheel = 2131362671;

    public static final int layout_scale_wheel = 2131362672;

    public static final int layout_scr_bottom = 2131362673;

    public static final int layout_sending = 2131362674;

    public static final int layout_sex = 2131362675;

    public static final int layout_sigin = 2131362676;

    public static final int layout_speed = 2131362677;

    public static final int layout_status = 2131362678;

    public static final int layout_success = 2131362679;

    public static final int layout_sweet = 2131362680;

    public static final int layout_text = 2131362681;

    public static final int layout_title = 2131362682;

    public static final int layout_top = 2131362683;

    public static final int layout_user = 2131362684;

    public static final int layout_userInfo = 2131362685;

    public static final int layout_user_icon = 2131362686;

    public static final int layout_ver = 2131362687;

    public static final int layout_video = 2131362688;

    public static final int layout_vocation = 2131362689;

    public static final int layout_voice = 2131362690;

    public static final int layout_weight = 2131362691;

    public static final int layout_work = 2131362692;

    public static final int lblVideoFileInfo = 2131362693;

    public static final int lblVideoTimes = 2131362694;

    public static final int lef_avater = 2131362695;

    /**
     * left (2131362696) and LEFT (2131361808) are distinct constants even though the names differ
     * only in case.
     */
    public static final int left = 2131362696;

    public static final int leftToRight = 2131362697;

    public static final int left_back = 2131362698;

    public static final int left_icon = 2131362699;

    public static final int left_right = 2131362700;

    public static final int left_to_right = 2131362701;

    public static final int left_user_icon_view = 2131362702;

    public static final int like_focus = 2131362703;

    public static final int line = 2131362704;

    public static final int line0 = 2131362705;

    public static final int line1 = 2131362706;

    public static final int line3 = 2131362707;

    public static final int line4 = 2131362708;

    public static final int line5 = 2131362709;

    public static final int line_graph = 2131362710;

    public static final int line_left = 2131362711;

    public static final int line_right = 2131362712;

    public static final int line_view = 2131362713;

    public static final int line_view1 = 2131362714;

    public static final int line_vip = 2131362715;

    public static final int linear = 2131362716;

    public static final int listMode = 2131362717;

    public static final int list_item = 2131362718;

    public static final int ll = 2131362719;

    public static final int llConfession = 2131362720;

    public static final int ll_alert = 2131362721;

    public static final int ll_ali = 2131362722;

    public static final int ll_all_read = 2131362723;

    public static final int ll_audio = 2131362724;

    public static final int ll_audio_record = 2131362725;

    public static final int ll_background = 2131362726;

    public static final int ll_bank = 2131362727;

    public static final int ll_black = 2131362728;

    public static final int ll_bottom = 2131362729;

    public static final int ll_broker = 2131362730;

    public static final int ll_bubble = 2131362731;

    public static final int ll_call = 2131362732;

    public static final int ll_card_type_3 = 2131362733;

    public static final int ll_card_type_4 = 2131362734;

    public static final int ll_certification = 2131362735;

    public static final int ll_chat = 2131362736;

    public static final int ll_chat_delete = 2131362737;

    public static final int ll_clear = 2131362738;

    public static final int ll_close = 2131362739;

    public static final int ll_coin = 2131362740;

    public static final int ll_combo = 2131362741;

    public static final int ll_content = 2131362742;

    public static final int ll_del = 2131362743;

    public static final int ll_delete = 2131362744;

    public static final int ll_edit = 2131362745;

    public static final int ll_emoji_layout_bottom_parent = 2131362746;

    public static final int ll_feedback = 2131362747;

    public static final int ll_flow = 2131362748;

    public static final int ll_gift = 2131362749;

    public static final int ll_guard_sweet = 2131362750;

    public static final int ll_heard = 2131362751;

    public static final int ll_help = 2131362752;

    public static final int ll_hobby = 2131362753;

    public static final int ll_invite_guard = 2131362754;

    public static final int ll_is_online = 2131362755;

    public static final int ll_item = 2131362756;

    public static final int ll_jysj = 2131362757;

    public static final int ll_kefu = 2131362758;

    public static final int ll_load_empty_parent = 2131362759;

    public static final int ll_load_fail_parent = 2131362760;

    public static final int ll_message_fragment_ad = 2131362761;

    public static final int ll_message_item_detail_parent = 2131362762;

    public static final int ll_next = 2131362763;

    public static final int ll_nim_message_item_text_parent = 2131362764;

    public static final int ll_nim_message_item_text_reference = 2131362765;

    public static final int ll_online = 2131362766;

    public static final int ll_pay = 2131362767;

    public static final int ll_personality = 2131362768;

    public static final int ll_photo = 2131362769;

    public static final int ll_progress = 2131362770;

    public static final int ll_qr = 2131362771;

    public static final int ll_real_name = 2131362772;

    public static final int ll_real_person = 2131362773;

    public static final int ll_remark = 2131362774;

    public static final int ll_report = 2131362775;

    public static final int ll_send = 2131362776;

    public static final int ll_set = 2131362777;

    public static final int ll_sex = 2131362778;

    public static final int ll_show_video = 2131362779;

    public static final int ll_submit = 2131362780;

    public static final int ll_success = 2131362781;

    public static final int ll_sweet = 2131362782;

    public static final int ll_tap = 2131362783;

    public static final int ll_title = 2131362784;

    public static final int ll_to_top = 2131362785;

    public static final int ll_type_3_3 = 2131362786;

    public static final int ll_update = 2131362787;

    public static final int ll_ver = 2131362788;

    public static final int ll_video = 2131362789;

    public static final int ll_vip = 2131362790;

    public static final int ll_visible_to_myself = 2131362791;

    public static final int ll_wx = 2131362792;

    public static final int ll_ysf_message_product_top_parent = 2131362793;

    public static final int lly_content = 2131362794;

    public static final int lly_gift_des_left = 2131362795;

    public static final int lly_gift_des_right = 2131362796;

    public static final int lly_result = 2131362797;

    public static final int load_more_load_complete_view = 2131362798;

    public static final int load_more_load_end_view = 2131362799;

    public static final int load_more_load_fail_view = 2131362800;

    public static final int load_more_loading_view = 2131362801;

    public static final int loading = 2131362802;

    public static final int loading_layout = 2131362803;

    public static final int loading_progress = 2131362804;

    public static final int loading_text = 2131362805;

    public static final int loading_view = 2131362806;

    public static final int loadview = 2131362807;

    public static final int lock_screen = 2131362808;

    public static final int login_btn = 2131362809;

    public static final int longImg = 2131362810;

    public static final int lottie_chat = 2131362811;

    public static final int lottie_layer_name = 2131362812;

    public static final int lv = 2131362813;

    public static final int lv_five_recycler = 2131362814;

    public static final int lyt_beauty_recover = 2131362815;

    public static final int mSVGAImageView = 2131362816;

    public static final int mail_view_content_layout = 2131362817;

    public static final int main_radiobutton_all = 2131362818;

    public static final int main_radiobutton_auth = 2131362819;

    public static final int main_radiobutton_man = 2131362820;

    public static final int main_radiobutton_woman = 2131362821;

    public static final int mainframe_error_container_id = 2131362822;

    public static final int mainframe_error_viewsub_id = 2131362823;

    public static final int margeview = 2131362824;

    public static final int marquee = 2131362825;

    public static final int masked = 2131362826;

    public static final int match_parent = 2131362827;

    public static final int material_clock_display = 2131362828;

    public static final int material_clock_face = 2131362829;

    public static final int material_clock_hand = 2131362830;

    public static final int material_clock_period_am_button = 2131362831;

    public static final int material_clock_period_pm_button = 2131362832;

    public static final int material_clock_period_toggle = 2131362833;

    public static final int material_hour_text_input = 2131362834;

    public static final int material_hour_tv = 2131362835;

    public static final int material_label = 2131362836;

    public static final int material_minute_text_input = 2131362837;

    public static final int material_minute_tv = 2131362838;

    public static final int material_textinput_timepicker = 2131362839;

    public static final int material_timepicker_cancel_button = 2131362840;

    public static final int material_timepicker_container = 2131362841;

    public static final int material_timepicker_edit_text = 2131362842;

    public static final int material_timepicker_mode_button = 2131362843;

    public static final int material_timepicker_ok_button = 2131362844;

    public static final int material_timepicker_view = 2131362845;

    public static final int material_value_index = 2131362846;

    public static final int media_actions = 2131362847;

    public static final int menu_crop = 2131362848;

    public static final int menu_loader = 2131362849;

    /**
     * A value equals the first value plus the field's position in the list. message is 1058 places
     * after ALT, so its value is 2131361792 + 1058 = 2131362850.
     */
    public static final int message = 2131362850;

    public static final int messageActivityBottomLayout = 2131362851;

    public static final int messageActivityLayout = 2131362852;

    public static final int messageListView = 2131362853;

    public static final int message_activity_background = 2131362854;

    public static final int message_activity_list_view_container = 2131362855;

    public static final int message_fragment_container = 2131362856;

    public static final int message_item_audio_container = 2131362857;

    public static final int message_item_audio_duration = 2131362858;

    public static final int message_item_audio_playing_animation = 2131362859;

    public static final int message_item_audio_unread_indicator = 2131362860;

    public static final int message_item_file_icon_image = 2131362861;

    public static final int message_item_file_name_label = 2131362862;

    public static final int message_item_file_status_label = 2131362863;

    public static final int message_item_rich_gif = 2131362864;

    public static final int message_item_thumb_cover = 2131362865;

    public static final int message_item_thumb_progress_bar = 2131362866;

    public static final int message_item_thumb_progress_cover = 2131362867;

    public static final int message_item_thumb_progress_text = 2131362868;

    public static final int message_item_thumb_thumbnail = 2131362869;

    public static final int message_item_unsupport_container = 2131362870;

    public static final int message_item_unsupport_desc = 2131362871;

    public static final int message_item_unsupport_image = 2131362872;

    public static final int message_item_unsupport_title = 2131362873;

    public static final int message_item_video_play = 2131362874;

    public static final int message_sending_pb = 2131362875;

    public static final int message_status_iv = 2131362876;

    public static final int message_tips_label = 2131362877;

    public static final int middle = 2131362878;

    public static final int min = 2131362879;

    public static final int mini = 2131362880;

    public static final int mirror = 2131362881;

    public static final int mixed = 2131362882;

    public static final int month = 2131362883;

    public static final int month_grid = 2131362884;

    public static final int month_navigation_bar = 2131362885;

    public static final int month_navigation_fragment_toggle = 2131362886;

    public static final int month_navigation_next = 2131362887;

    public static final int month_navigation_previous = 2131362888;

    public static final int month_title = 2131362889;

    public static final int more_btn = 2131362890;

    public static final int more_groups = 2131362891;

    public static final int motion_base = 2131362892;

    public static final int msgContentLinear = 2131362893;

    public static final int msg_body_tv = 2131362894;

    public static final int msg_content_fl = 2131362895;

    public static final int msg_content_ll = 2131362896;

    public static final int msg_tv_live_name = 2131362897;

    public static final int msg_tv_live_status = 2131362898;

    public static final int msl_empty_view = 2131362899;

    public static final int msl_empty_view_tv = 2131362900;

    public static final int mtrl_anchor_parent = 2131362901;

    public static final int mtrl_calendar_day_selector_frame = 2131362902;

    public static final int mtrl_calendar_days_of_week = 2131362903;

    public static final int mtrl_calendar_frame = 2131362904;

    public static final int mtrl_calendar_main_pane = 2131362905;

    public static final int mtrl_calendar_months = 2131362906;

    public static final int mtrl_calendar_selection_frame = 2131362907;

    public static final int mtrl_calendar_text_input_frame = 2131362908;

    public static final int mtrl_calendar_year_selector_frame = 2131362909;

    public static final int mtrl_card_checked_layer_id = 2131362910;

    public static final int mtrl_child_content_container = 2131362911;

    public static final int mtrl_internal_children_alpha_tag = 2131362912;

    public static final int mtrl_motion_snapshot_view = 2131362913;

    public static final int mtrl_picker_fullscreen = 2131362914;

    public static final int mtrl_picker_header = 2131362915;

    public static final int mtrl_picker_header_selection_text = 2131362916;

    public static final int mtrl_picker_header_title_and_selection = 2131362917;

    public static final int mtrl_picker_header_toggle = 2131362918;

    public static final int mtrl_picker_text_input_date = 2131362919;

    public static final int mtrl_picker_text_input_range_end = 2131362920;

    public static final int mtrl_picker_text_input_range_start = 2131362921;

    public static final int mtrl_picker_title_text = 2131362922;

    public static final int mtrl_view_tag_bottom_padding = 2131362923;

    public static final int multi_page = 2131362924;

    public static final int multi_page_overlap = 2131362925;

    public static final int multi_page_scale = 2131362926;

    public static final int multiply = 2131362927;

    public static final int musicSeekBar = 2131362928;

    public static final int my_banner = 2131362929;

    public static final int mzbanner_vp = 2131362930;

    public static final int name = 2131362931;

    public static final int navigation_bar_item_icon_view = 2131362932;

    public static final int navigation_bar_item_labels_group = 2131362933;

    public static final int navigation_bar_item_large_label_view = 2131362934;

    public static final int navigation_bar_item_small_label_view = 2131362935;

    public static final int navigation_header_container = 2131362936;

    public static final int never = 2131362937;

    public static final int new_message_tip_layout = 2131362938;

    public static final int new_message_tip_text_view = 2131362939;

    public static final int nickNameTv = 2131362940;

    public static final int nim_message_emoticon_container = 2131362941;

    public static final int nim_message_item_text_body = 2131362942;

    public static final int noId = 2131362943;

    public static final int noScroll = 2131362944;

    /**
     * none (2131362945) is independent of the upper-case NONE (2131361811).
     */
    public static final int none = 2131362945;

    public static final int normal = 2131362946;

    public static final int notice2 = 2131362947;

    public static final int notice_content = 2131362948;

    public static final int notice_content_extra = 2131362949;

    public static final int notification_background = 2131362950;

    public static final int notification_main_column = 2131362951;

    public static final int notification_main_column_container = 2131362952;

    public static final int nowrap = 2131362953;

    public static final int npb_progress = 2131362954;

    public static final int ns_view = 2131362955;

    public static final int number = 2131362956;

    public static final int numberDecimal = 2131362957;

    public static final int numberPassword = 2131362958;

    public static final int numberSigned = 2131362959;

    public static final int off = 2131362960;

    public static final int on = 2131362961;

    public static final int onAttachStateChangeListener = 2131362962;

    public static final int onDateChanged = 2131362963;

    public static final int one = 2131362964;

    public static final int open = 2131362965;

    public static final int open_double = 2131362966;

    public static final int options1 = 2131362967;

    public static final int options2 = 2131362968;

    public static final int options3 = 2131362969;

    public static final int optionspicker = 2131362970;

    public static final int outline = 2131362971;

    public static final int outmost_container = 2131362972;

    public static final int outward = 2131362973;

    public static final int oval = 2131362974;

    public static final int packed = 2131362975;

    public static final int page_acvity = 2131362976;

    public static final int page_notice = 2131362977;

    public static final int page_title_left_icon = 2131362978;

    public static final int page_title_left_text = 2131362979;

    public static final int page_title_right_icon = 2131362980;

    public static final int pager = 2131362981;

    public static final int parallax = 2131362982;

    public static final int parent = 2131362983;

    public static final int parentPanel = 2131362984;

    public static final int parentRelative = 2131362985;

    public static final int parent_matrix = 2131362986;

    public static final int password_toggle = 2131362987;

    public static final int path = 2131362988;

    public static final int pathId = 2131362989;

    public static final int pathRelative = 2131362990;

    public static final int pb_audio = 2131362991;

    public static final int peekHeight = 2131362992;

    public static final int percent = 2131362993;

    public static final int performance = 2131362994;

    public static final int phone = 2131362995;

    public static final int photoViewContainer = 2131362996;

    public static final int photo_view = 2131362997;

    public static final int photo_view_back = 2131362998;

    public static final int picker_album_fragment = 2131362999;

    public static final int picker_bottombar = 2131363000;

    public static final int picker_bottombar_preview = 2131363001;

    public static final int picker_bottombar_select = 2131363002;

    public static final int picker_image_folder_listView = 2131363003;

    public static final int picker_image_folder_loading = 2131363004;

    public static final int picker_image_folder_loading_empty = 2131363005;

    public static final int picker_image_folder_loading_tips = 2131363006;

    public static final int picker_image_preview_operator_bar = 2131363007;

    public static final int picker_image_preview_orignal_image = 2131363008;

    public static final int picker_image_preview_orignal_image_tip = 2131363009;

    public static final int picker_image_preview_photos_select = 2131363010;

    public static final int picker_image_preview_root = 2131363011;

    public static final int picker_image_preview_send = 2131363012;

    public static final int picker_image_preview_viewpager = 2131363013;

    public static final int picker_images_gridview = 2131363014;

    public static final int picker_photo_grid_item_img = 2131363015;

    public static final int picker_photo_grid_item_select = 2131363016;

    public static final int picker_photo_grid_item_select_hotpot = 2131363017;

    public static final int picker_photofolder_cover = 2131363018;

    public static final int picker_photofolder_info = 2131363019;

    public static final int picker_photofolder_num = 2131363020;

    public static final int picker_photos_fragment = 2131363021;

    public static final int pictureLeftBack = 2131363022;

    public static final int picture_id_preview = 2131363023;

    public static final int picture_recycler = 2131363024;

    public static final int picture_right = 2131363025;

    public static final int picture_title = 2131363026;

    public static final int picture_tv_cancel = 2131363027;

    public static final int picture_tv_ok = 2131363028;

    public static final int picture_tv_photo = 2131363029;

    public static final int picture_tv_video = 2131363030;

    public static final int pin = 2131363031;

    public static final int placeholderView = 2131363032;

    public static final int play_audio_mode_tips_bar = 2131363033;

    public static final int play_audio_mode_tips_indicator = 2131363034;

    public static final int play_audio_mode_tips_label = 2131363035;

    public static final int popLayoutId = 2131363036;

    public static final int pop_dialog_text = 2131363037;

    public static final int pop_menu_icon = 2131363038;

    public static final int pop_menu_label = 2131363039;

    public static final int position = 2131363040;

    public static final int positionPopupContainer = 2131363041;

    public static final int postLayout = 2131363042;

    public static final int preview_image = 2131363043;

    public static final int preview_layout = 2131363044;

    public static final int preview_pager = 2131363045;

    public static final int privilege_recycler = 2131363046;

    public static final int profile_icon = 2131363047;

    public static final int profile_icon_group = 2131363048;

    public static final int progress = 2131363049;

    public static final int progress_bar_parent = 2131363050;

    public static final int progress_circular = 2131363051;

    public static final int progress_horizontal = 2131363052;

    public static final int progressbar = 2131363053;

    public static final int pushPrograssBar = 2131363054;

    public static final int push_setting = 2131363055;

    public static final int push_switch = 2131363056;

    public static final int radial = 2131363057;

    public static final int radio = 2131363058;

    public static final int radio_boy = 2131363059;

    public static final int radio_gril = 2131363060;

    public static final int ratio = 2131363061;

    public static final int reason = 2131363062;

    public static final int reason2 = 2131363063;

    public static final int reason3 = 2131363064;

    public static final int reasonLl = 2131363065;

    public static final int rec = 2131363066;

    public static final int rec_black = 2131363067;

    public static final int rec_comment = 2131363068;

    public static final int rec_dynamic = 2131363069;

    public static final int rec_guard = 2131363070;

    public static final int rec_guard_option = 2131363071;

    public static final int rec_task = 2131363072;

    public static final int recommendRefreshLayout = 2131363073;

    public static final int record_btn = 2131363074;

    public static final int record_progress = 2131363075;

    public static final int record_times = 2131363076;

    public static final int recording_icon = 2131363077;

    public static final int recording_id = 2131363078;

    public static final int recording_tips = 2131363079;

    public static final int rectangle = 2131363080;

    public static final int rectangles = 2131363081;

    /**
     * recycler (2131363082), recyclerView (2131363083) and recycler_view (2131363089) are three
     * separate constants with three different values. The spelling chosen in code decides which
     * integer is used.
     */
    public static final int recycler = 2131363082;

    public static final int recyclerView = 2131363083;

    public static final int recycler_call = 2131363084;

    public static final int recycler_custom = 2131363085;

    public static final int recycler_info = 2131363086;

    public static final int recycler_photo = 2131363087;

    public static final int recycler_problem = 2131363088;

    public static final int recycler_view = 2131363089;

    public static final int red_count_tv = 2131363090;

    public static final int red_packer_view = 2131363091;

    public static final int red_packet_test = 2131363092;

    public static final int red_packet_view = 2131363093;

    public static final int red_pgk_progress = 2131363094;

    public static final int red_small_iv = 2131363095;

    public static final int refresh = 2131363096;

    public static final int refreshLayout = 2131363097;

    public static final int refreshLayout2 = 2131363098;

    public static final int refresh_loading_indicator = 2131363099;

    public static final int refresh_view = 2131363100;

    public static final int refreshview = 2131363101;

    public static final int remark = 2131363102;

    public static final int remove_group_member = 2131363103;

    public static final int repeat = 2131363104;

    public static final int restart = 2131363105;

    public static final int retry_button = 2131363106;

    public static final int reverse = 2131363107;

    public static final int reverseSawtooth = 2131363108;

    public static final int rfl_code = 2131363109;

    /**
     * right (2131363110) and RIGHT (2131361814) are two unrelated constants.
     */
    public static final int right = 2131363110;

    public static final int rightArrow = 2131363111;

    public static final int rightToLeft = 2131363112;

    public static final int right_avater = 2131363113;

    public static final int right_icon = 2131363114;

    public static final int right_ll = 2131363115;

    public static final int right_side = 2131363116;

    public static final int right_to_left = 2131363117;

    public static final int right_user_icon_view = 2131363118;

    public static final int ring = 2131363119;

    public static final int riv_head = 2131363120;

    public static final int rlAlbum = 2131363121;

    public static final int rlRichpushTitleBar = 2131363122;

    public static final int rlSeekBar = 2131363123;

    public static final int rlSur = 2131363124;

    public static final int rl_bg = 2131363125;

    public static final int rl_bottom = 2131363126;

    public static final int rl_chat_bg = 2131363127;

    public static final int rl_group_member_loading = 2131363128;

    public static final int rl_guard = 2131363129;

    public static final int rl_head = 2131363130;

    public static final int rl_msg_fee = 2131363131;

    public static final int rl_play_video_view = 2131363132;

    public static final int rl_reject = 2131363133;

    public static final int rl_user_help = 2131363134;

    public static final int rl_user_privacy = 2131363135;

    public static final int rl_user_rule = 2131363136;

    public static final int rl_video_fee = 2131363137;

    public static final int rl_voice_fee = 2131363138;

    public static final int rl_voice_speed = 2131363139;

    public static final int rll = 2131363140;

    public static final int rlv_activity = 2131363141;

    public static final int rlv_balance = 2131363142;

    public static final int rlv_img = 2131363143;

    public static final int rlv_income = 2131363144;

    public static final int rlv_vip = 2131363145;

    public static final int root = 2131363146;

    public static final int rootView = 2131363147;

    public static final int rootViewBg = 2131363148;

    public static final int root_ll = 2131363149;

    public static final int rotate_scroll_wheel = 2131363150;

    public static final int round_rect = 2131363151;

    public static final int rounded = 2131363152;

    public static final int row = 2131363153;

    public static final int row_index_key = 2131363154;

    public static final int row_reverse = 2131363155;

    public static final int rtl = 2131363156;

    public static final int rtv_guard_jump = 2131363157;

    public static final int rtv_guard_tip = 2131363158;

    public static final int rtv_jump = 2131363159;

    public static final int rtv_msg_tip = 2131363160;

    public static final int rvUserTags = 2131363161;

    public static final int rv_confess = 2131363162;

    public static final int rv_content = 2131363163;

    public static final int rv_contentfoot = 2131363164;

    public static final int rv_desc = 2131363165;

    public static final int rv_dynamic = 2131363166;

    public static final int rv_gallery = 2131363167;

    public static final int rv_gift = 2131363168;

    public static final int rv_group_member_list = 2131363169;

    public static final int rv_guard = 2131363170;

    public static final int rv_intergral_weak = 2131363171;

    public static final int rv_photo = 2131363172;

    public static final int rv_recommend = 2131363173;

    public static final int rv_selected_member = 2131363174;

    public static final int rv_topbar = 2131363175;

    public static final int s_fee_setting = 2131363176;

    public static final int s_video_fee_setting = 2131363177;

    public static final int save_non_transition_alpha = 2131363178;

    public static final int save_overlay_view = 2131363179;

    public static final int sawtooth = 2131363180;

    /**
     * scale (2131363181) is a different field from Scale (2131361821).
     */
    public static final int scale = 2131363181;

    public static final int scale_scroll_wheel = 2131363182;

    public static final int screen = 2131363183;

    public static final int screen_lock_layout = 2131363184;

    public static final int scroll = 2131363185;

    public static final int scrollIndicatorDown = 2131363186;

    public static final int scrollIndicatorUp = 2131363187;

    /**
     * scrollView (2131363188), scroll_view (2131363190) and scrollview (2131363192) are three
     * distinct constants. Mixing them up compiles but refers to a different value.
     */
    public static final int scrollView = 2131363188;

    public static final int scroll_layout = 2131363189;

    public static final int scroll_view = 2131363190;

    public static final int scrollable = 2131363191;

    public static final int scrollview = 2131363192;

    public static final int search_badge = 2131363193;

    public static final int search_bar = 2131363194;

    public static final int search_button = 2131363195;

    public static final int search_close_btn = 2131363196;

    public static final int search_edit_frame = 2131363197;

    public static final int search_gender_group = 2131363198;

    public static final int search_gender_type = 2131363199;

    public static final int search_go_btn = 2131363200;

    public static final int search_mag_icon = 2131363201;

    public static final int search_plate = 2131363202;

    public static final int search_src_text = 2131363203;

    public static final int search_voice_btn = 2131363204;

    public static final int second = 2131363205;

    public static final int seek_bar = 2131363206;

    public static final int select_bar_layout = 2131363207;

    public static final int select_dialog_listview = 2131363208;

    public static final int selectable_contact_item = 2131363209;

    public static final int selected = 2131363210;

    public static final int selection_type = 2131363211;

    public static final int self_nickname_bar = 2131363212;

    public static final int send_btn = 2131363213;

    public static final int send_message_button = 2131363214;

    public static final int sex_radio = 2131363215;

    public static final int shenfenzheng1 = 2131363216;

    public static final int shenfenzheng2 = 2131363217;

    public static final int shortcut = 2131363218;

    public static final int showCustom = 2131363219;

    public static final int showHome = 2131363220;

    public static final int showTitle = 2131363221;

    public static final int sin = 2131363222;

    public static final int skipCollapsed = 2131363223;

    public static final int slide = 2131363224;

    public static final int small_close = 2131363225;

    public static final int small_id = 2131363226;

    public static final int smooth = 2131363227;

    public static final int snackbar_action = 2131363228;

    public static final int snackbar_text = 2131363229;

    public static final int snap = 2131363230;

    public static final int snapMargins = 2131363231;

    public static final int socialize_image_view = 2131363232;

    public static final int socialize_text_view = 2131363233;

    public static final int software = 2131363234;

    public static final int sound_switch = 2131363235;

    public static final int space_around = 2131363236;

    public static final int space_between = 2131363237;

    public static final int space_evenly = 2131363238;

    public static final int spacer = 2131363239;

    public static final int special_effects_controller_view_tag = 2131363240;

    public static final int speed_switch = 2131363241;

    public static final int spherical_gl_surface_view = 2131363242;

    public static final int spline = 2131363243;

    public static final int split_action_bar = 2131363244;

    public static final int spread = 2131363245;

    public static final int spread_inside = 2131363246;

    public static final int square = 2131363247;

    public static final int src_atop = 2131363248;

    public static final int src_in = 2131363249;

    public static final int src_over = 2131363250;

    public static final int srl_classics_arrow = 2131363251;

    public static final int srl_classics_center = 2131363252;

    public static final int srl_classics_progress = 2131363253;

    public static final int srl_classics_title = 2131363254;

    public static final int srl_classics_update = 2131363255;

    public static final int srl_tag = 2131363256;

    public static final int srlv_attention = 2131363257;

    public static final int standard = 2131363258;

    public static final int start = 2131363259;

    public static final int startHorizontal = 2131363260;

    public static final int startToEnd = 2131363261;

    public static final int startVertical = 2131363262;

    public static final int state_aspect_ratio = 2131363263;

    public static final int state_rotate = 2131363264;

    public static final int state_scale = 2131363265;

    public static final int staticLayout = 2131363266;

    public static final int staticPostLayout = 2131363267;

    public static final int status_bar_latest_event_content = 2131363268;

    public static final int sticker_desc_label = 2131363269;

    public static final int sticker_thumb_image = 2131363270;

    public static final int stop = 2131363271;

    public static final int stretch = 2131363272;

    public static final int stroke = 2131363273;

    public static final int submenuarrow = 2131363274;

    public static final int submit_area = 2131363275;

    public static final int submit_btn = 2131363276;

    public static final int surface_container = 2131363277;

    public static final int surface_view = 2131363278;

    public static final int sweep = 2131363279;

    public static final int swipe = 2131363280;

    public static final int switchLayout = 2131363281;

    public static final int switch_cameras = 2131363282;

    public static final int switch_personality = 2131363283;

    public static final int switch_pull_black = 2131363284;

    public static final int switch_state = 2131363285;

    public static final int switch_to_top = 2131363286;

    public static final int system_recycler = 2131363287;

    public static final int tabMode = 2131363288;

    public static final int tab_card = 2131363289;

    public static final int tab_layout = 2131363290;

    public static final int tab_title = 2131363291;

    public static final int tabpager = 2131363292;

    public static final int tag_accessibility_actions = 2131363293;

    public static final int tag_accessibility_clickable_spans = 2131363294;

    public static final int tag_accessibility_heading = 2131363295;

    public static final int tag_accessibility_pane_title = 2131363296;

    public static final int tag_on_apply_window_listener = 2131363297;

    public static final int tag_on_receive_content_listener = 2131363298;

    public static final int tag_on_receive_content_mime_types = 2131363299;

    public static final int tag_screen_reader_focusable = 2131363300;

    public static final int tag_state_description = 2131363301;

    public static final int tag_transition_group = 2131363302;

    public static final int tag_unhandled_key_event_manager = 2131363303;

    public static final int tag_unhandled_key_listeners = 2131363304;

    public static final int tag_window_insets_animation_callback = 2131363305;

    public static final int test_checkbox_android_button_tint = 2131363306;

    public static final int test_checkbox_app_button_tint = 2131363307;

    public static final int test_radiobutton_android_button_tint = 2131363308;

    public static final int test_radiobutton_app_button_tint = 2131363309;

    public static final int text = 2131363310;

    public static final int text2 = 2131363311;

    public static final int textAutoComplete = 2131363312;

    public static final int textAutoCorrect = 2131363313;

    public static final int textCapCharacters = 2131363314;

    public static final int textCapSentences = 2131363315;

    public static final int textCapWords = 2131363316;

    public static final int textEmailAddress = 2131363317;

    public static final int textEmailSubject = 2131363318;

    public static final int textEnd = 2131363319;

    public static final int textFilter = 2131363320;

    public static final int textImeMultiLine = 2131363321;

    public static final int textLongMessage = 2131363322;

    public static final int textMessageLayout = 2131363323;

    public static final int textMultiLine = 2131363324;

    public static final int textNoSuggestions = 2131363325;

    public static final int textPassword = 2131363326;

    public static final int textPersonName = 2131363327;

    public static final int textPhonetic = 2131363328;

    public static final int textPostalAddress = 2131363329;

    public static final int textShortMessage = 2131363330;

    public static final int textSpacerNoButtons = 2131363331;

    public static final int textSpacerNoTitle = 2131363332;

    public static final int textStart = 2131363333;

    public static final int textTop = 2131363334;

    public static final int textUri = 2131363335;

    public static final int textView = 2131363336;

    public static final int textVisiblePassword = 2131363337;

    public static final int textWatcher = 2131363338;

    public static final int textWebEditText = 2131363339;

    public static final int textWebEmailAddress = 2131363340;

    public static final int textWebPassword = 2131363341;

    public static final int text_content = 2131363342;

    public static final int text_input_end_icon = 2131363343;

    public static final int text_input_error_icon = 2131363344;

    public static final int text_input_start_icon = 2131363345;

    public static final int text_item = 2131363346;

    public static final int text_title = 2131363347;

    public static final int text_view_crop = 2131363348;

    public static final int text_view_rotate = 2131363349;

    public static final int text_view_scale = 2131363350;

    public static final int textinput_counter = 2131363351;

    public static final int textinput_error = 2131363352;

    public static final int textinput_helper_text = 2131363353;

    public static final int textinput_placeholder = 2131363354;

    public static final int textinput_prefix_text = 2131363355;

    public static final int textinput_suffix_text = 2131363356;

    public static final int texture_view = 2131363357;

    public static final int thumb = 2131363358;

    public static final int thumbImage = 2131363359;

    public static final int tick = 2131363360;

    public static final int time = 2131363361;

    public static final int time_tv = 2131363362;

    public static final int timepicker = 2131363363;

    public static final int tip_type = 2131363364;

    public static final int title = 2131363365;

    public static final int titleBar = 2131363366;

    public static final int titleDividerNoCustom = 2131363367;

    public static final int titleId = 2131363368;

    public static final int titleLayoutId = 2131363369;

    public static final int title_bar_rl = 2131363370;

    public static final int title_container = 2131363371;

    public static final int title_ll = 2131363372;

    public static final int title_nick_tv = 2131363373;

    public static final int title_template = 2131363374;

    public static final int title_tv = 2131363375;

    public static final int toggle = 2131363376;

    public static final int toolbar = 2131363377;

    public static final int toolbar_title = 2131363378;

    /**
     * top (2131363379) is separate from TOP (2131361822).
     */
    public static final int top = 2131363379;

    public static final int topPanel = 2131363380;

    public static final int top_divider_line = 2131363381;

    public static final int top_line = 2131363382;

    public static final int top_to_bottom = 2131363383;

    public static final int total = 2131363384;

    public static final int touch_outside = 2131363385;

    public static final int transitionToEnd = 2131363386;

    public static final int transitionToStart = 2131363387;

    public static final int transition_current_scene = 2131363388;

    public static final int transition_layout_save = 2131363389;

    public static final int transition_position = 2131363390;

    public static final int transition_scene_layoutid_cache = 2131363391;

    public static final int transition_transform = 2131363392;

    public static final int triangle = 2131363393;

    public static final int trtc_tc_cloud_view = 2131363394;

    public static final int tvCamera = 2131363395;

    public static final int tvCheck = 2131363396;

    public static final int tvCity = 2131363397;

    public static final int tvMineConfession = 2131363398;

    public static final int tvMineDynamic = 2131363399;

    public static final int tvMineGuard = 2131363400;

    public static final int tvRichpushTitle = 2131363401;

    public static final int tvTagName = 2131363402;

    public static final int tvTitle = 2131363403;

    public static final int tv_10 = 2131363404;

    public static final int tv_15 = 2131363405;

    public static final int tv_Online = 2131363406;

    public static final int tv_PlayPause = 2131363407;

    public static final int tv_Quit = 2131363408;

    public static final int tv_Stop = 2131363409;

    public static final int tv_about = 2131363410;

    public static final int tv_age = 2131363411;

    public static final int tv_all_select = 2131363412;

    public static final int tv_anaser = 2131363413;

    public static final int tv_assent = 2131363414;

    public static final int tv_attention = 2131363415;

    public static final int tv_audio = 2131363416;

    public static final int tv_audio_state = 2131363417;

    public static final int tv_audio_tag = 2131363418;

    public static final int tv_audio_text = 2131363419;

    public static final int tv_auth_statues = 2131363420;

    public static final int tv_author = 2131363421;

    public static final int tv_back = 2131363422;

    public static final int tv_backgroupd_call = 2131363423;

    public static final int tv_balance = 2131363424;

    public static final int tv_balance_value = 2131363425;

    public static final int tv_beauty = 2131363426;

    public static final int tv_beauty_recover = 2131363427;

    public static final int tv_big_img = 2131363428;

    public static final int tv_birthday = 2131363429;

    public static final int tv_black = 2131363430;

    public static final int tv_boy_progress = 2131363431;

    public static final int tv_btn = 2131363432;

    public static final int tv_btn_goto = 2131363433;

    public static final int tv_btn_pay = 2131363434;

    public static final int tv_call = 2131363435;

    public static final int tv_call_stutues = 2131363436;

    public static final int tv_call_type = 2131363437;

    public static final int tv_camera_statues = 2131363438;

    /**
     * tv_cancel (2131363439) and tv_cencle (2131363440) are two fields with adjacent values.
     * Neither stands in for the other.
     */
    public static final int tv_cancel = 2131363439;

    public static final int tv_cencle = 2131363440;

    public static final int tv_certification = 2131363441;

    public static final int tv_chack_more = 2131363442;

    public static final int tv_charge = 2131363443;

    public static final int tv_charm_level = 2131363444;

    public static final int tv_charm_name = 2131363445;

    public static final int tv_charm_title = 2131363446;

    public static final int tv_charm_value = 2131363447;

    public static final int tv_chat = 2131363448;

    public static final int tv_chat_card = 2131363449;

    public static final int tv_chat_text = 2131363450;

    public static final int tv_chat_video = 2131363451;

    public static final int tv_choose = 2131363452;

    public static final int tv_city = 2131363453;

    public static final int tv_click = 2131363454;

    public static final int tv_clock = 2131363455;

    public static final int tv_clock1 = 2131363456;

    public static final int tv_close = 2131363457;

    public static final int tv_code = 2131363458;

    public static final int tv_code_area = 2131363459;

    public static final int tv_coin = 2131363460;

    public static final int tv_coin1 = 2131363461;

    public static final int tv_coin_add = 2131363462;

    public static final int tv_collocation = 2131363463;

    public static final int tv_comment = 2131363464;

    public static final int tv_con = 2131363465;

    public static final int tv_confess_time = 2131363466;

    public static final int tv_confirm = 2131363467;

    public static final int tv_content = 2131363468;

    public static final int tv_content1 = 2131363469;

    public static final int tv_control = 2131363470;

    public static final int tv_copy = 2131363471;

    public static final int tv_count = 2131363472;

    public static final int tv_count_down = 2131363473;

    public static final int tv_countdown = 2131363474;

    public static final int tv_cur_chat_tag = 2131363475;

    public static final int tv_cur_free = 2131363476;

    public static final int tv_cur_free_tag = 2131363477;

    public static final int tv_cur_gift = 2131363478;

    public static final int tv_cur_gift_tag = 2131363479;

    public static final int tv_cur_lv = 2131363480;

    public static final int tv_cur_lv_tag = 2131363481;

    public static final int tv_cur_total_tag = 2131363482;

    public static final int tv_cur_video_lv = 2131363483;

    public static final int tv_cur_videochat = 2131363484;

    public static final int tv_current = 2131363485;

    public static final int tv_datetime = 2131363486;

    public static final int tv_dating = 2131363487;

    public static final int tv_day = 2131363488;

    public static final int tv_degree = 2131363489;

    public static final int tv_del = 2131363490;

    public static final int tv_delete = 2131363491;

    public static final int tv_des0 = 2131363492;

    public static final int tv_des1 = 2131363493;

    public static final int tv_des2 = 2131363494;

    public static final int tv_desc = 2131363495;

    public static final int tv_desc_type = 2131363496;

    public static final int tv_detail = 2131363497;

    public static final int tv_distance_next_desc = 2131363498;

    public static final int tv_distance_next_time = 2131363499;

    public static final int tv_dj_jl = 2131363500;

    public static final int tv_duration = 2131363501;

    public static final int tv_dynamic = 2131363502;

    public static final int tv_dynamic_more = 2131363503;

    public static final int tv_dynamic_num = 2131363504;

    public static final int tv_edit = 2131363505;

    public static final int tv_edit_alipay = 2131363506;

    public static final int tv_edit_card = 2131363507;

    public static final int tv_edit_title = 2131363508;

    public static final int tv_empty = 2131363509;

    public static final int tv_empty_hint = 2131363510;

    public static final int tv_exit = 2131363511;

    public static final int tv_expand_gift = 2131363512;

    public static final int tv_face = 2131363513;

    public static final int tv_face_statues = 2131363514;

    public static final int tv_fee = 2131363515;

    public static final int tv_fee_set = 2131363516;

    public static final int tv_file_name = 2131363517;

    public static final int tv_file_size = 2131363518;

    public static final int tv_first_pay_hint = 2131363519;

    public static final int tv_flag = 2131363520;

    public static final int tv_focus = 2131363521;

    public static final int tv_folder_name = 2131363522;

    public static final int tv_foot = 2131363523;

    public static final int tv_forbidReason = 2131363524;

    public static final int tv_forget = 2131363525;

    public static final int tv_free = 2131363526;

    public static final int tv_gap = 2131363527;

    public static final int tv_gender = 2131363528;

    public static final int tv_get_code = 2131363529;

    public static final int tv_gif = 2131363530;

    public static final int tv_gift = 2131363531;

    public static final int tv_gift_more = 2131363532;

    public static final int tv_gift_name = 2131363533;

    public static final int tv_gift_name_left = 2131363534;

    public static final int tv_gift_name_right = 2131363535;

    public static final int tv_gift_num = 2131363536;

    public static final int tv_giftname = 2131363537;

    public static final int tv_give = 2131363538;

    public static final int tv_gold = 2131363539;

    public static final int tv_good = 2131363540;

    public static final int tv_goto_details = 2131363541;

    public static final int tv_gril_progress = 2131363542;

    public static final int tv_guard_hint_option = 2131363543;

    public static final int tv_guard_more = 2131363544;

    public static final int tv_guard_option = 2131363545;

    public static final int tv_happy = 2131363546;

    public static final int tv_head = 2131363547;

    public static final int tv_heangfree = 2131363548;

    public static final int tv_heart_value = 2131363549;

    public static final int tv_heart_value2 = 2131363550;

    public static final int tv_height = 2131363551;

    public static final int tv_help = 2131363552;

    public static final int tv_highest_fee = 2131363553;

    public static final int tv_hint = 2131363554;

    public static final int tv_hint1 = 2131363555;

    public static final int tv_hint2 = 2131363556;

    public static final int tv_hint_level = 2131363557;

    public static final int tv_hint_text = 2131363558;

    public static final int tv_hint_title = 2131363559;

    public static final int tv_idcard_statues = 2131363560;

    public static final int tv_ignore = 2131363561;

    public static final int tv_image_mime_type = 2131363562;

    public static final int tv_income = 2131363563;

    public static final int tv_income_value = 2131363564;

    public static final int tv_incr_charm = 2131363565;

    public static final int tv_index = 2131363566;

    public static final int tv_integral = 2131363567;

    public static final int tv_integral_desc = 2131363568;

    public static final int tv_integral_desc2 = 2131363569;

    public static final int tv_intimacy = 2131363570;

    public static final int tv_is_online = 2131363571;

    public static final int tv_item = 2131363572;

    public static final int tv_jifen = 2131363573;

    public static final int tv_kf = 2131363574;

    public static final int tv_kiss = 2131363575;

    public static final int tv_leave = 2131363576;

    public static final int tv_leave_msg_field_item_name = 2131363577;

    public static final int tv_leave_name = 2131363578;

    public static final int tv_leval_name = 2131363579;

    public static final int tv_like = 2131363580;

    public static final int tv_limit = 2131363581;

    public static final int tv_load_and_fail_message = 2131363582;

    public static final int tv_logout = 2131363583;

    public static final int tv_long_chart = 2131363584;

    public static final int tv_love_state = 2131363585;

    public static final int tv_media_num = 2131363586;

    public static final int tv_message_item_read_status = 2131363587;

    public static final int tv_mic = 2131363588;

    public static final int tv_money = 2131363589;

    public static final int tv_monolog = 2131363590;

    public static final int tv_month = 2131363591;

    public static final int tv_more = 2131363592;

    public static final int tv_msg = 2131363593;

    public static final int tv_msg_fee = 2131363594;

    public static final int tv_msg_label = 2131363595;

    public static final int tv_musicStatus = 2131363596;

    public static final int tv_musicTime = 2131363597;

    public static final int tv_musicTotal = 2131363598;

    public static final int tv_name = 2131363599;

    public static final int tv_name1 = 2131363600;

    public static final int tv_next = 2131363601;

    public static final int tv_next_level = 2131363602;

    public static final int tv_next_lv = 2131363603;

    public static final int tv_next_video_lv = 2131363604;

    public static final int tv_nickname = 2131363605;

    public static final int tv_nim_message_item_text_reference = 2131363606;

    public static final int tv_nim_message_item_thumb_button = 2131363607;

    public static final int tv_nim_message_item_url_button = 2131363608;

    public static final int tv_nim_message_item_url_line = 2131363609;

    public static final int tv_no = 2131363610;

    public static final int tv_nohappy = 2131363611;

    public static final int tv_notify_set = 2131363612;

    public static final int tv_null = 2131363613;

    public static final int tv_num = 2131363614;

    public static final int tv_number = 2131363615;

    public static final int tv_ok = 2131363616;

    public static final int tv_online = 2131363617;

    public static final int tv_open_vip_hint = 2131363618;

    public static final int tv_open_vip_text = 2131363619;

    public static final int tv_operator = 2131363620;

    public static final int tv_original_price = 2131363621;

    public static final int tv_other_close_camera = 2131363622;

    public static final int tv_other_close_mic = 2131363623;

    public static final int tv_other_login = 2131363624;

    public static final int tv_other_side = 2131363625;

    public static final int tv_pager_indicator = 2131363626;

    public static final int tv_pay = 2131363627;

    public static final int tv_percentage = 2131363628;

    public static final int tv_permission = 2131363629;

    public static final int tv_permission_content = 2131363630;

    public static final int tv_permission_title = 2131363631;

    public static final int tv_person_detail = 2131363632;

    public static final int tv_phone = 2131363633;

    public static final int tv_phone_text = 2131363634;

    public static final int tv_photo = 2131363635;

    public static final int tv_photo_num = 2131363636;

    public static final int tv_photo_status = 2131363637;

    public static final int tv_praise = 2131363638;

    public static final int tv_price = 2131363639;

    public static final int tv_price_flag = 2131363640;

    public static final int tv_privacy = 2131363641;

    public static final int tv_privilege = 2131363642;

    public static final int tv_pro_level = 2131363643;

    public static final int tv_prompt = 2131363644;

    public static final int tv_protocol = 2131363645;

    public static final int tv_pull_black = 2131363646;

    public static final int tv_qq = 2131363647;

    public static final int tv_qq_text = 2131363648;

    public static final int tv_rc_status = 2131363649;

    public static final int tv_rc_time = 2131363650;

    public static final int tv_real_name = 2131363651;

    public static final int tv_real_people_hint = 2131363652;

    public static final int tv_real_person = 2131363653;

    public static final int tv_real_title = 2131363654;

    public static final int tv_recharge = 2131363655;

    public static final int tv_record = 2131363656;

    public static final int tv_record_audio = 2131363657;

    public static final int tv_record_text = 2131363658;

    public static final int tv_record_time = 2131363659;

    public static final int tv_recording_text = 2131363660;

    public static final int tv_recording_time = 2131363661;

    public static final int tv_refresh = 2131363662;

    public static final int tv_reject = 2131363663;

    public static final int tv_remark = 2131363664;

    public static final int tv_replay = 2131363665;

    public static final int tv_report = 2131363666;

    public static final int tv_report_1 = 2131363667;

    public static final int tv_report_2 = 2131363668;

    public static final int tv_report_3 = 2131363669;

    public static final int tv_report_5 = 2131363670;

    public static final int tv_report_6 = 2131363671;

    public static final int tv_report_7 = 2131363672;

    public static final int tv_report_8 = 2131363673;

    public static final int tv_result = 2131363674;

    public static final int tv_right = 2131363675;

    public static final int tv_rmb = 2131363676;

    public static final int tv_rule = 2131363677;

    public static final int tv_save = 2131363678;

    public static final int tv_selected = 2131363679;

    public static final int tv_selected_count = 2131363680;

    public static final int tv_send = 2131363681;

    public static final int tv_send_gift = 2131363682;

    public static final int tv_send_name_left = 2131363683;

    public static final int tv_send_name_right = 2131363684;

    public static final int tv_sex = 2131363685;

    public static final int tv_shouyi = 2131363686;

    public static final int tv_sign = 2131363687;

    public static final int tv_signature = 2131363688;

    public static final int tv_signature_title = 2131363689;

    public static final int tv_speed_num = 2131363690;

    public static final int tv_start = 2131363691;

    public static final int tv_statues = 2131363692;

    public static final int tv_strik = 2131363693;

    public static final int tv_strike_image = 2131363694;

    public static final int tv_sub = 2131363695;

    public static final int tv_sub_title = 2131363696;

    public static final int tv_submit = 2131363697;

    public static final int tv_sure = 2131363698;

    public static final int tv_surplus_day = 2131363699;

    public static final int tv_sweep = 2131363700;

    public static final int tv_sweet = 2131363701;

    public static final int tv_sweet_value = 2131363702;

    public static final int tv_sy_jl = 2131363703;

    public static final int tv_t = 2131363704;

    public static final int tv_tab_title = 2131363705;

    public static final int tv_tag = 2131363706;

    public static final int tv_tag_name = 2131363707;

    public static final int tv_task_name = 2131363708;

    public static final int tv_teenager = 2131363709;

    public static final int tv_tel = 2131363710;

    public static final int tv_text = 2131363711;

    public static final int tv_text_statues = 2131363712;

    public static final int tv_this_time = 2131363713;

    public static final int tv_this_time_tag = 2131363714;

    public static final int tv_this_week = 2131363715;

    public static final int tv_this_week_tag = 2131363716;

    public static final int tv_time = 2131363717;

    public static final int tv_time_date = 2131363718;

    public static final int tv_time_out = 2131363719;

    public static final int tv_tips = 2131363720;

    public static final int tv_title = 2131363721;

    public static final int tv_to_confession = 2131363722;

    public static final int tv_top = 2131363723;

    public static final int tv_total_integral = 2131363724;

    public static final int tv_total_tag = 2131363725;

    public static final int tv_tq = 2131363726;

    public static final int tv_tv_total_integer_week = 2131363727;

    public static final int tv_tx_jl = 2131363728;

    public static final int tv_type = 2131363729;

    public static final int tv_type_3_1 = 2131363730;

    public static final int tv_type_3_2 = 2131363731;

    public static final int tv_type_3_3 = 2131363732;

    public static final int tv_type_4_1 = 2131363733;

    public static final int tv_type_4_2 = 2131363734;

    public static final int tv_type_4_3 = 2131363735;

    public static final int tv_type_4_4 = 2131363736;

    public static final int tv_universal = 2131363737;

    public static final int tv_unread = 2131363738;

    public static final int tv_update_info = 2131363739;

    public static final int tv_upload_image = 2131363740;

    public static final int tv_user_id = 2131363741;

    public static final int tv_user_name = 2131363742;

    public static final int tv_user_nickname = 2131363743;

    public static final int tv_userinfo = 2131363744;

    public static final int tv_value = 2131363745;

    public static final int tv_ver = 2131363746;

    public static final int tv_version_name = 2131363747;

    public static final int tv_video = 2131363748;

    public static final int tv_video_fee = 2131363749;

    public static final int tv_video_red_bag = 2131363750;

    public static final int tv_video_state = 2131363751;

    public static final int tv_video_tag = 2131363752;

    public static final int tv_vip = 2131363753;

    public static final int tv_vip_config = 2131363754;

    public static final int tv_vip_hint = 2131363755;

    public static final int tv_vip_price = 2131363756;

    public static final int tv_vip_recharge = 2131363757;

    public static final int tv_vip_rule = 2131363758;

    public static final int tv_vocation = 2131363759;

    public static final int tv_voice = 2131363760;

    public static final int tv_voice_fee = 2131363761;

    public static final int tv_wealth_level = 2131363762;

    public static final int tv_wealth_title = 2131363763;

    public static final int tv_weight = 2131363764;

    public static final int tv_win = 2131363765;

    public static final int tv_wx = 2131363766;

    public static final int tv_wx_text = 2131363767;

    public static final int tv_xiaohao = 2131363768;

    public static final int tv_xy = 2131363769;

    public static final int tv_ysf_item_message_duration = 2131363770;

    public static final int tv_ysf_item_message_goods_reselect = 2131363771;

    public static final int tv_ysf_item_message_size = 2131363772;

    public static final int tv_ysf_message_product_reselect = 2131363773;

    public static final int tv_ysf_message_product_send = 2131363774;

    public static final int tv_zx = 2131363775;

    public static final int tv_zxkf = 2131363776;

    public static final int txtConfession = 2131363777;

    public static final int txtTohim = 2131363778;

    public static final int txt_confess_man = 2131363779;

    public static final int ucrop = 2131363780;

    public static final int ucrop_frame = 2131363781;

    public static final int ucrop_photobox = 2131363782;

    public static final int umeng_back = 2131363783;

    public static final int umeng_del = 2131363784;

    public static final int umeng_image_edge = 2131363785;

    public static final int umeng_share_btn = 2131363786;

    public static final int umeng_share_icon = 2131363787;

    public static final int umeng_socialize_follow = 2131363788;

    public static final int umeng_socialize_follow_check = 2131363789;

    public static final int umeng_socialize_share_bottom_area = 2131363790;

    public static final int umeng_socialize_share_edittext = 2131363791;

    public static final int umeng_socialize_share_titlebar = 2131363792;

    public static final int umeng_socialize_share_word_num = 2131363793;

    public static final int umeng_socialize_titlebar = 2131363794;

    public static final int umeng_title = 2131363795;

    public static final int umeng_web_title = 2131363796;

    public static final int unchecked = 2131363797;

    public static final int uniform = 2131363798;

    public static final int unlabeled = 2131363799;

    public static final int up = 2131363800;

    public static final int up_down = 2131363801;

    public static final int updateLocation_switch = 2131363802;

    public static final int upload_avater = 2131363803;

    public static final int useLogo = 2131363804;

    public static final int user_icon = 2131363805;

    public static final int user_name = 2131363806;

    public static final int user_name_tv = 2131363807;

    public static final int utvBottomIconView = 2131363808;

    public static final int utvLeftIconView = 2131363809;

    public static final int utvRightIconView = 2131363810;

    public static final int utvTopIconView = 2131363811;

    public static final int v_transfer_divider = 2131363812;

    public static final int verify_result_fail = 2131363813;

    public static final int verify_result_sucess = 2131363814;

    public static final int vertical = 2131363815;

    public static final int vibrate_switch = 2131363816;

    public static final int video = 2131363817;

    public static final int video1 = 2131363818;

    public static final int video2 = 2131363819;

    public static final int video3 = 2131363820;

    public static final int video4 = 2131363821;

    public static final int video5 = 2131363822;

    public static final int video6 = 2131363823;

    public static final int videoIcon = 2131363824;

    public static final int videoView = 2131363825;

    public static final int video_card = 2131363826;

    public static final int video_decoder_gl_surface_view = 2131363827;

    public static final int video_duration_tv = 2131363828;

    public static final int video_line = 2131363829;

    public static final int video_play = 2131363830;

    public static final int video_play_btn = 2131363831;

    public static final int video_play_preview = 2131363832;

    public static final int video_play_view = 2131363833;

    public static final int video_preview = 2131363834;

    public static final int video_view = 2131363835;

    public static final int video_view_back = 2131363836;

    public static final int viewBorder = 2131363837;

    public static final int viewClickMask = 2131363838;

    public static final int viewLine = 2131363839;

    /**
     * viewPager (2131363840), view_pager (2131363852) and viewpager (2131363863) are three
     * independent constants. Which one code names decides which integer it gets.
     */
    public static final int viewPager = 2131363840;

    public static final int view_close = 2131363841;

    public static final int view_content = 2131363842;

    public static final int view_count_tag = 2131363843;

    public static final int view_index_tag = 2131363844;

    public static final int view_line = 2131363845;

    public static final int view_line_teenager = 2131363846;

    public static final int view_margin = 2131363847;

    public static final int view_offset_helper = 2131363848;

    public static final int view_original_btn = 2131363849;

    public static final int view_overlay = 2131363850;

    public static final int view_pad = 2131363851;

    public static final int view_pager = 2131363852;

    public static final int view_privacy = 2131363853;

    public static final int view_statusbar = 2131363854;

    public static final int view_tag = 2131363855;

    public static final int view_tree_lifecycle_owner = 2131363856;

    public static final int view_tree_saved_state_registry_owner = 2131363857;

    public static final int view_tree_view_model_store_owner = 2131363858;

    public static final int view_video = 2131363859;

    public static final int view_ysf_message_item_activity_line = 2131363860;

    public static final int view_ysf_message_item_reselect_line = 2131363861;

    public static final int view_ysf_message_item_send_line = 2131363862;

    public static final int viewpager = 2131363863;

    public static final int vip_banner = 2131363864;

    public static final int vip_content = 2131363865;

    public static final int vip_pay = 2131363866;

    public static final int vip_recycler = 2131363867;

    public static final int vip_subcontent = 2131363868;

    public static final int visible = 2131363869;

    public static final int visible_removing_fragment_view_tag = 2131363870;

    public static final int voiceWaveView = 2131363871;

    public static final int voice_input_switch = 2131363872;

    public static final int voice_recording_view = 2131363873;

    public static final int volume_progressbar = 2131363874;

    public static final int vp = 2131363875;

    public static final int vp2_content = 2131363876;

    public static final int vp_main = 2131363877;

    public static final int vv_divider = 2131363878;

    public static final int watch_picture_activity_layout = 2131363879;

    public static final int wbcf_back_rl = 2131363880;

    public static final int wbcf_bar_title = 2131363881;

    public static final int wbcf_button_no = 2131363882;

    public static final int wbcf_button_yes = 2131363883;

    public static final int wbcf_change_cam_facing = 2131363884;

    public static final int wbcf_command_height = 2131363885;

    public static final int wbcf_contain = 2131363886;

    public static final int wbcf_customer_long_tip = 2131363887;

    public static final int wbcf_customer_long_tip_bg = 2131363888;

    public static final int wbcf_customer_tip = 2131363889;

    public static final int wbcf_dialog_tip = 2131363890;

    public static final int wbcf_dialog_title = 2131363891;

    public static final int wbcf_fragment_container = 2131363892;

    public static final int wbcf_left_button = 2131363893;

    public static final int wbcf_left_image = 2131363894;

    public static final int wbcf_left_text = 2131363895;

    public static final int wbcf_light_height = 2131363896;

    public static final int wbcf_light_percent_tv = 2131363897;

    public static final int wbcf_light_pyr_tv = 2131363898;

    public static final int wbcf_live_back = 2131363899;

    public static final int wbcf_live_preview_bottom = 2131363900;

    public static final int wbcf_live_preview_layout = 2131363901;

    public static final int wbcf_live_preview_mask = 2131363902;

    public static final int wbcf_live_tip_tv = 2131363903;

    public static final int wbcf_protocal_btn = 2131363904;

    public static final int wbcf_protocal_cb = 2131363905;

    public static final int wbcf_protocal_iv = 2131363906;

    public static final int wbcf_protocal_pre = 2131363907;

    public static final int wbcf_protocal_title_bar = 2131363908;

    public static final int wbcf_protocol_back = 2131363909;

    public static final int wbcf_protocol_details = 2131363910;

    public static final int wbcf_protocol_left_button = 2131363911;

    public static final int wbcf_protocol_webview = 2131363912;

    public static final int wbcf_right_button = 2131363913;

    public static final int wbcf_right_image = 2131363914;

    public static final int wbcf_right_text = 2131363915;

    public static final int wbcf_root_view = 2131363916;

    public static final int wbcf_statusbar_view = 2131363917;

    public static final int wbcf_title_bar = 2131363918;

    public static final int wbcf_translucent_view = 2131363919;

    /**
     * webView (2131363920) and webview (2131363922) differ only in case and hold different values.
     */
    public static final int webView = 2131363920;

    public static final int web_parent_layout_id = 2131363921;

    public static final int webview = 2131363922;

    public static final int when_playing = 2131363923;

    public static final int widget_container = 2131363924;

    public static final int withText = 2131363925;

    public static final int withinBounds = 2131363926;

    public static final int worm = 2131363927;

    public static final int wrap = 2131363928;

    public static final int wrap_content = 2131363929;

    public static final int wrap_reverse = 2131363930;

    public static final int wrapper_controls = 2131363931;

    public static final int wrapper_reset_rotate = 2131363932;

    public static final int wrapper_rotate_by_angle = 2131363933;

    public static final int wrapper_states = 2131363934;

    public static final int wvPopwin = 2131363935;

    public static final int wx_pay = 2131363936;

    public static final int xpopup_divider = 2131363937;

    public static final int xpopup_divider1 = 2131363938;

    public static final int xpopup_divider2 = 2131363939;

    public static final int year = 2131363940;

    public static final int yesId = 2131363941;

    public static final int ysf_action_menu_container = 2131363942;

    public static final int ysf_action_menu_icon = 2131363943;

    public static final int ysf_action_menu_title = 2131363944;

    public static final int ysf_album_cover = 2131363945;

    public static final int ysf_album_media_count = 2131363946;

    public static final int ysf_album_name = 2131363947;

    public static final int ysf_amplitude_indicator = 2131363948;

    public static final int ysf_audio_amplitude_panel = 2131363949;

    public static final int ysf_audio_record_end_tip = 2131363950;

    public static final int ysf_audio_recording_animation_view = 2131363951;

    public static final int ysf_audio_recording_panel = 2131363952;

    public static final int ysf_bot_footer_layout = 2131363953;

    public static final int ysf_bot_footer_text = 2131363954;

    public static final int ysf_bot_list_close = 2131363955;

    public static final int ysf_bot_list_placeholder = 2131363956;

    public static final int ysf_bot_list_title = 2131363957;

    public static final int ysf_bottom_toolbar = 2131363958;

    public static final int ysf_btn_activity_action = 2131363959;

    public static final int ysf_btn_addbook = 2131363960;

    public static final int ysf_btn_evaluator_bubble_cancel = 2131363961;

    public static final int ysf_btn_evaluator_bubble_submit = 2131363962;

    public static final int ysf_btn_leave_msg_field_ok = 2131363963;

    public static final int ysf_btn_msg_event_base = 2131363964;

    public static final int ysf_btn_msl_fail_reload = 2131363965;

    public static final int ysf_btn_msl_no_network_reload = 2131363966;

    public static final int ysf_btn_robot_answer_ok = 2131363967;

    public static final int ysf_btn_submit = 2131363968;

    public static final int ysf_btn_work_sheet_field_ok = 2131363969;

    public static final int ysf_btn_work_sheet_urge = 2131363970;

    public static final int ysf_button_apply = 2131363971;

    public static final int ysf_button_back = 2131363972;

    public static final int ysf_button_preview = 2131363973;

    public static final int ysf_cancel_recording_text_view = 2131363974;

    public static final int ysf_card_detail_container = 2131363975;

    public static final int ysf_card_detail_divider = 2131363976;

    public static final int ysf_card_detail_group = 2131363977;

    public static final int ysf_card_detail_item = 2131363978;

    public static final int ysf_card_detail_placeholder = 2131363979;

    public static final int ysf_card_detail_space = 2131363980;

    public static final int ysf_card_image = 2131363981;

    public static final int ysf_card_popup_progress = 2131363982;

    public static final int ysf_cb_choose = 2131363983;

    public static final int ysf_check_view = 2131363984;

    public static final int ysf_clickable_item_text = 2131363985;

    public static final int ysf_clickable_list_change_text = 2131363986;

    public static final int ysf_clickable_list_container = 2131363987;

    public static final int ysf_clickable_list_content = 2131363988;

    public static final int ysf_clickable_list_footer = 2131363989;

    public static final int ysf_clickable_list_footer_divider = 2131363990;

    public static final int ysf_clickable_list_footer_text = 2131363991;

    public static final int ysf_clickable_list_header = 2131363992;

    public static final int ysf_clickable_list_header_divider = 2131363993;

    public static final int ysf_clickable_list_header_text = 2131363994;

    public static final int ysf_container = 2131363995;

    public static final int ysf_dialog_btn_left = 2131363996;

    public static final int ysf_dialog_btn_right = 2131363997;

    public static final int ysf_dialog_category_close = 2131363998;

    public static final int ysf_dialog_category_item_container = 2131363999;

    public static final int ysf_dialog_category_item_divider = 2131364000;

    public static final int ysf_dialog_category_item_name = 2131364001;

    public static final int ysf_dialog_category_title = 2131364002;

    public static final int ysf_dialog_category_title_layout = 2131364003;

    public static final int ysf_dialog_content = 2131364004;

    public static final int ysf_dialog_input_close = 2131364005;

    public static final int ysf_dialog_input_edit = 2131364006;

    public static final int ysf_dialog_input_submit = 2131364007;

    public static final int ysf_divider_evaluation_event_line = 2131364008;

    public static final int ysf_empty_view = 2131364009;

    public static final int ysf_empty_view_content = 2131364010;

    public static final int ysf_et_leave_msg_item_content = 2131364011;

    public static final int ysf_et_leave_msg_message = 2131364012;

    public static final int ysf_et_work_sheet_item_content = 2131364013;

    public static final int ysf_et_work_sheet_item_multiline = 2131364014;

    public static final int ysf_evaluation_bubble_et_remark = 2131364015;

    public static final int ysf_evaluation_bubble_radio_group = 2131364016;

    public static final int ysf_evaluation_bubble_remark_close = 2131364017;

    public static final int ysf_evaluation_bubble_remark_submit = 2131364018;

    public static final int ysf_evaluation_bubble_tag_layout = 2131364019;

    public static final int ysf_evaluation_dialog_close = 2131364020;

    public static final int ysf_evaluation_dialog_et_remark = 2131364021;

    public static final int ysf_evaluation_dialog_radio_group = 2131364022;

    public static final int ysf_evaluation_tag_layout = 2131364023;

    public static final int ysf_file_pick_layout_path = 2131364024;

    public static final int ysf_file_pick_tv_path = 2131364025;

    public static final int ysf_fl_Photo = 2131364026;

    public static final int ysf_fl_announcement_parent = 2131364027;

    public static final int ysf_fl_check_robot_answer_tag = 2131364028;

    public static final int ysf_fl_edit_and_emoji_parent = 2131364029;

    public static final int ysf_gif = 2131364030;

    public static final int ysf_goods_content = 2131364031;

    public static final int ysf_gv_annex_list = 2131364032;

    public static final int ysf_gv_work_sheet_annex_list = 2131364033;

    public static final int ysf_hint = 2131364034;

    public static final int ysf_holder_bubble_list_line = 2131364035;

    public static final int ysf_holder_bubble_node_line = 2131364036;

    public static final int ysf_holder_bubble_node_title_line = 2131364037;

    public static final int ysf_holder_card_container = 2131364038;

    public static final int ysf_holder_card_divider = 2131364039;

    public static final int ysf_holder_card_layout = 2131364040;

    public static final int ysf_holder_product_item_content = 2131364041;

    public static final int ysf_holder_product_list_line = 2131364042;

    public static final int ysf_hs_quick_scroller = 2131364043;

    public static final int ysf_hsl_recommend = 2131364044;

    public static final int ysf_im_dialog_product_list_line = 2131364045;

    public static final int ysf_im_dialog_query_product_line = 2131364046;

    public static final int ysf_image_preview_image = 2131364047;

    public static final int ysf_image_preview_progress = 2131364048;

    public static final int ysf_image_preview_view_pager = 2131364049;

    public static final int ysf_image_view = 2131364050;

    public static final int ysf_item_bot_product_info_parent = 2131364051;

    public static final int ysf_iv_Photo = 2131364052;

    public static final int ysf_iv_activity_img = 2131364053;

    public static final int ysf_iv_bot_product_detail_img = 2131364054;

    public static final int ysf_iv_capture_cancel = 2131364055;

    public static final int ysf_iv_capture_send = 2131364056;

    public static final int ysf_iv_capture_video_finish = 2131364057;

    public static final int ysf_iv_close_announcement = 2131364058;

    public static final int ysf_iv_delete = 2131364059;

    public static final int ysf_iv_dialog_product_list_close = 2131364060;

    public static final int ysf_iv_dialog_query_product_close = 2131364061;

    public static final int ysf_iv_file_icon = 2131364062;

    public static final int ysf_iv_goods_img = 2131364063;

    public static final int ysf_iv_high_light_view = 2131364064;

    public static final int ysf_iv_item_bot_product_shop_img = 2131364065;

    public static final int ysf_iv_item_recommend_empty = 2131364066;

    public static final int ysf_iv_item_recommend_img = 2131364067;

    public static final int ysf_iv_item_work_sheet_list_urge = 2131364068;

    public static final int ysf_iv_leave_msg_info_arrow = 2131364069;

    public static final int ysf_iv_leave_msg_video_tag = 2131364070;

    public static final int ysf_iv_logistic_icon = 2131364071;

    public static final int ysf_iv_media_selection = 2131364072;

    public static final int ysf_iv_query_product_item_image = 2131364073;

    public static final int ysf_iv_refresh_loading_anim = 2131364074;

    public static final int ysf_iv_refund_state_icon = 2131364075;

    public static final int ysf_iv_title_bar_avatar = 2131364076;

    public static final int ysf_iv_title_bar_right_btn = 2131364077;

    public static final int ysf_iv_type = 2131364078;

    public static final int ysf_iv_video_progress_btn = 2131364079;

    public static final int ysf_iv_video_select = 2131364080;

    public static final int ysf_iv_watch_pic_and_video_start = 2131364081;

    public static final int ysf_iv_watch_video_finish = 2131364082;

    public static final int ysf_iv_work_sheet_info_arrow = 2131364083;

    public static final int ysf_layout_info = 2131364084;

    public static final int ysf_layout_item_root = 2131364085;

    public static final int ysf_leave_message_close = 2131364086;

    public static final int ysf_leave_message_done = 2131364087;

    public static final int ysf_leave_message_success_close = 2131364088;

    public static final int ysf_leave_message_text = 2131364089;

    public static final int ysf_ll_action_list_action_container = 2131364090;

    public static final int ysf_ll_bot_product_shop_parent = 2131364091;

    public static final int ysf_ll_btn_parent = 2131364092;

    public static final int ysf_ll_check_robot_answer_parent = 2131364093;

    public static final int ysf_ll_dialog_product_list_content = 2131364094;

    public static final int ysf_ll_dialog_product_list_tab_parent = 2131364095;

    public static final int ysf_ll_dialog_query_product_content = 2131364096;

    public static final int ysf_ll_dialog_query_product_tab_parent = 2131364097;

    public static final int ysf_ll_evaluation_bubble_remark_parent = 2131364098;

    public static final int ysf_ll_evaluation_dialog_remark_parent = 2131364099;

    public static final int ysf_ll_evaluator_bubble_solve_parent = 2131364100;

    public static final int ysf_ll_evaluator_dialog_solve_parent = 2131364101;

    public static final int ysf_ll_holder_bubble_list_parent = 2131364102;

    public static final int ysf_ll_holder_bubble_node_parent = 2131364103;

    public static final int ysf_ll_leave_msg_field_parent = 2131364104;

    public static final int ysf_ll_leave_msg_item_parent = 2131364105;

    public static final int ysf_ll_message_item_body_parent = 2131364106;

    public static final int ysf_ll_message_item_quick_container = 2131364107;

    public static final int ysf_ll_mix_reply_question_container = 2131364108;

    public static final int ysf_ll_msg_event_base_btn_parent = 2131364109;

    public static final int ysf_ll_order_detail_order_container = 2131364110;

    public static final int ysf_ll_order_detail_order_item_container = 2131364111;

    public static final int ysf_ll_product_price_and_count_parent = 2131364112;

    public static final int ysf_ll_query_product_item_count = 2131364113;

    public static final int ysf_ll_query_product_item_parent = 2131364114;

    public static final int ysf_ll_recommend_parent = 2131364115;

    public static final int ysf_ll_refund_item_container = 2131364116;

    public static final int ysf_ll_vh_leave_msg_parent = 2131364117;

    public static final int ysf_ll_work_sheet_annex_item_parent = 2131364118;

    public static final int ysf_ll_work_sheet_annex_parent = 2131364119;

    public static final int ysf_ll_work_sheet_custom_field_parent = 2131364120;

    public static final int ysf_ll_work_sheet_field_btn_parent = 2131364121;

    public static final int ysf_ll_work_sheet_field_parent = 2131364122;

    public static final int ysf_ll_work_sheet_item_parent = 2131364123;

    public static final int ysf_ll_work_sheet_record_parent = 2131364124;

    public static final int ysf_ll_work_sheet_state = 2131364125;

    public static final int ysf_ll_work_sheet_submit_success_parent = 2131364126;

    public static final int ysf_ll_work_sheet_title_parent = 2131364127;

    public static final int ysf_ll_work_sheet_work_item_multiline_parent = 2131364128;

    public static final int ysf_logistic_line = 2131364129;

    public static final int ysf_logistic_more_layout = 2131364130;

    public static final int ysf_logistic_more_text = 2131364131;

    public static final int ysf_logistic_transport_info = 2131364132;

    public static final int ysf_lv_bot_list = 2131364133;

    public static final int ysf_lv_leave_msg_field_select = 2131364134;

    public static final int ysf_lv_pick_file_list = 2131364135;

    public static final int ysf_lv_work_sheet_field_select = 2131364136;

    public static final int ysf_media_thumbnail = 2131364137;

    public static final int ysf_message_form_expand = 2131364138;

    public static final int ysf_message_form_item_error = 2131364139;

    public static final int ysf_message_form_item_image_delete = 2131364140;

    public static final int ysf_message_form_item_image_layout = 2131364141;

    public static final int ysf_message_form_item_image_name = 2131364142;

    public static final int ysf_message_form_item_image_select = 2131364143;

    public static final int ysf_message_form_item_image_size = 2131364144;

    public static final int ysf_message_form_item_input_edit = 2131364145;

    public static final int ysf_message_form_item_label = 2131364146;

    public static final int ysf_message_form_item_required = 2131364147;

    public static final int ysf_message_form_item_text_value = 2131364148;

    public static final int ysf_message_form_request_container = 2131364149;

    public static final int ysf_message_form_title = 2131364150;

    public static final int ysf_message_form_window_close = 2131364151;

    public static final int ysf_message_form_window_item_container = 2131364152;

    public static final int ysf_message_form_window_placeholder = 2131364153;

    public static final int ysf_message_form_window_submit = 2131364154;

    public static final int ysf_message_form_window_title = 2131364155;

    public static final int ysf_message_item_alert = 2131364156;

    public static final int ysf_message_item_body = 2131364157;

    public static final int ysf_message_item_content = 2131364158;

    public static final int ysf_message_item_nickname = 2131364159;

    public static final int ysf_message_item_notification_label = 2131364160;

    public static final int ysf_message_item_portrait_left = 2131364161;

    public static final int ysf_message_item_portrait_right = 2131364162;

    public static final int ysf_message_item_progress = 2131364163;

    public static final int ysf_message_item_separator_text = 2131364164;

    public static final int ysf_message_item_time = 2131364165;

    public static final int ysf_message_item_trash_icon = 2131364166;

    public static final int ysf_message_item_trash_tips = 2131364167;

    public static final int ysf_message_mix_container = 2131364168;

    public static final int ysf_message_quick_entry_container = 2131364169;

    public static final int ysf_msl_leave_msg_parent = 2131364170;

    public static final int ysf_msl_work_sheet_parent = 2131364171;

    public static final int ysf_order_list_header_divider = 2131364172;

    public static final int ysf_order_list_order_header_content = 2131364173;

    public static final int ysf_order_status_action_container = 2131364174;

    public static final int ysf_original = 2131364175;

    public static final int ysf_originalLayout = 2131364176;

    public static final int ysf_pager = 2131364177;

    public static final int ysf_pb_msl_default_loading = 2131364178;

    public static final int ysf_pb_video_progress_bar = 2131364179;

    public static final int ysf_pl_work_sheet_list = 2131364180;

    public static final int ysf_play_audio_mode_tip_close = 2131364181;

    public static final int ysf_plv_bot_product_list_body = 2131364182;

    public static final int ysf_product_content = 2131364183;

    public static final int ysf_product_description = 2131364184;

    public static final int ysf_product_image = 2131364185;

    public static final int ysf_product_note = 2131364186;

    public static final int ysf_product_order_status = 2131364187;

    public static final int ysf_product_price = 2131364188;

    public static final int ysf_product_sku = 2131364189;

    public static final int ysf_product_tags = 2131364190;

    public static final int ysf_product_title = 2131364191;

    public static final int ysf_progress_btn = 2131364192;

    public static final int ysf_progress_dialog_message = 2131364193;

    public static final int ysf_progress_dialog_progress = 2131364194;

    public static final int ysf_ptl_bot_product_list_parent = 2131364195;

    public static final int ysf_ptl_work_sheet_list_parent = 2131364196;

    public static final int ysf_ptr_footer = 2131364197;

    public static final int ysf_ptr_footer_loading_icon = 2131364198;

    public static final int ysf_ptr_footer_pull_icon = 2131364199;

    public static final int ysf_ptr_footer_state_hint = 2131364200;

    public static final int ysf_ptr_header = 2131364201;

    public static final int ysf_ptr_header_pull_icon = 2131364202;

    public static final int ysf_ptr_header_refreshing_icon = 2131364203;

    public static final int ysf_ptr_header_state_hint = 2131364204;

    public static final int ysf_ptr_layout_bot_list = 2131364205;

    public static final int ysf_query_product_list_body = 2131364206;

    public static final int ysf_query_product_list_empty = 2131364207;

    public static final int ysf_query_product_list_parent = 2131364208;

    public static final int ysf_quick_entry_icon = 2131364209;

    public static final int ysf_quick_entry_iv = 2131364210;

    public static final int ysf_quick_entry_text = 2131364211;

    public static final int ysf_quick_entry_tv = 2131364212;

    public static final int ysf_quick_reply_list_view = 2131364213;

    public static final int ysf_recording_cancel_indicator = 2131364214;

    public static final int ysf_recording_count_down_label = 2131364215;

    public static final int ysf_recording_view_mic = 2131364216;

    public static final int ysf_rl_evaluator_bubble_btn_parent = 2131364217;

    public static final int ysf_rl_item_work_sheet_input = 2131364218;

    public static final int ysf_robot_evaluate_layout = 2131364219;

    public static final int ysf_robot_evaluate_useful = 2131364220;

    public static final int ysf_robot_evaluate_useful_text = 2131364221;

    public static final int ysf_robot_evaluate_useless = 2131364222;

    public static final int ysf_robot_evaluate_useless_text = 2131364223;

    public static final int ysf_robot_evaluation_content = 2131364224;

    public static final int ysf_robot_evaluation_submit = 2131364225;

    public static final int ysf_robot_evaluation_tag_layout = 2131364226;

    public static final int ysf_robot_evaluation_tag_ll = 2131364227;

    public static final int ysf_robot_tag_text = 2131364228;

    public static final int ysf_selected_album = 2131364229;

    public static final int ysf_session_list_entrance = 2131364230;

    public static final int ysf_size = 2131364231;

    public static final int ysf_sl_evaluator_dialog_parent = 2131364232;

    public static final int ysf_sl_work_sheet_list_parent = 2131364233;

    public static final int ysf_tag_text = 2131364234;

    public static final int ysf_title_bar = 2131364235;

    public static final int ysf_title_bar_actions_layout = 2131364236;

    public static final int ysf_title_bar_back_area = 2131364237;

    public static final int ysf_title_bar_back_view = 2131364238;

    public static final int ysf_title_bar_title = 2131364239;

    public static final int ysf_toolbar = 2131364240;

    public static final int ysf_top_toolbar = 2131364241;

    public static final int ysf_translate_cancel_button = 2131364242;

    public static final int ysf_translated_text = 2131364243;

    public static final int ysf_tv_action_list_label = 2131364244;

    public static final int ysf_tv_activity_label = 2131364245;

    public static final int ysf_tv_announcement_text = 2131364246;

    public static final int ysf_tv_bot_list_title = 2131364247;

    public static final int ysf_tv_bot_product_detail_info = 2131364248;

    public static final int ysf_tv_bot_product_detail_money = 2131364249;

    public static final int ysf_tv_bot_product_detail_sku = 2131364250;

    public static final int ysf_tv_bot_product_detail_status = 2131364251;

    public static final int ysf_tv_bot_product_detail_title = 2131364252;

    public static final int ysf_tv_bot_product_list_empty = 2131364253;

    public static final int ysf_tv_detail = 2131364254;

    public static final int ysf_tv_dialog_bot_product_detail_cancel = 2131364255;

    public static final int ysf_tv_dialog_bot_product_detail_done = 2131364256;

    public static final int ysf_tv_dialog_message = 2131364257;

    public static final int ysf_tv_dialog_product_list_empty = 2131364258;

    public static final int ysf_tv_dialog_product_list_tab1 = 2131364259;

    public static final int ysf_tv_dialog_product_list_tab2 = 2131364260;

    public static final int ysf_tv_dialog_product_list_tab3 = 2131364261;

    public static final int ysf_tv_dialog_product_list_tab4 = 2131364262;

    public static final int ysf_tv_dialog_product_list_title = 2131364263;

    public static final int ysf_tv_dialog_query_product_tab = 2131364264;

    public static final int ysf_tv_dialog_query_product_title = 2131364265;

    public static final int ysf_tv_dialog_title = 2131364266;

    public static final int ysf_tv_evaluator_bubble_remark_word_count = 2131364267;

    public static final int ysf_tv_evaluator_bubble_select_score = 2131364268;

    public static final int ysf_tv_evaluator_bubble_solve = 2131364269;

    public static final int ysf_tv_evaluator_bubble_unsolve = 2131364270;

    public static final int ysf_tv_evaluator_remark_word_count = 2131364271;

    public static final int ysf_tv_evaluator_remark_word_count_bubble = 2131364272;

    public static final int ysf_tv_evaluator_select_score = 2131364273;

    public static final int ysf_tv_evaluator_solve = 2131364274;

    public static final int ysf_tv_evaluator_unsolve = 2131364275;

    public static final int ysf_tv_faq_list_item = 2131364276;

    public static final int ysf_tv_file_pick_back = 2131364277;

    public static final int ysf_tv_goods_count = 2131364278;

    public static final int ysf_tv_goods_name = 2131364279;

    public static final int ysf_tv_goods_price = 2131364280;

    public static final int ysf_tv_goods_sku = 2131364281;

    public static final int ysf_tv_goods_state = 2131364282;

    public static final int ysf_tv_holder_bubble_list_empty = 2131364283;

    public static final int ysf_tv_holder_bubble_list_more = 2131364284;

    public static final int ysf_tv_holder_bubble_list_title = 2131364285;

    public static final int ysf_tv_holder_bubble_node_desc = 2131364286;

    public static final int ysf_tv_holder_bubble_node_more = 2131364287;

    public static final int ysf_tv_holder_bubble_node_title = 2131364288;

    public static final int ysf_tv_holder_drawer_list = 2131364289;

    public static final int ysf_tv_holder_product_item_reselect = 2131364290;

    public static final int ysf_tv_holder_video_shadow = 2131364291;

    public static final int ysf_tv_item_bot_product_shop_name = 2131364292;

    public static final int ysf_tv_item_bot_product_sub_title = 2131364293;

    public static final int ysf_tv_item_node_desc = 2131364294;

    public static final int ysf_tv_item_node_icon = 2131364295;

    public static final int ysf_tv_item_node_line = 2131364296;

    public static final int ysf_tv_item_node_title = 2131364297;

    public static final int ysf_tv_item_recommend_attr1 = 2131364298;

    public static final int ysf_tv_item_recommend_attr2 = 2131364299;

    public static final int ysf_tv_item_recommend_title = 2131364300;

    public static final int ysf_tv_item_vh_leave_msg_msg_value = 2131364301;

    public static final int ysf_tv_item_work_sheet_label = 2131364302;

    public static final int ysf_tv_leave_msg_field_close = 2131364303;

    public static final int ysf_tv_leave_msg_field_title = 2131364304;

    public static final int ysf_tv_leave_msg_hint = 2131364305;

    public static final int ysf_tv_leave_msg_info_label = 2131364306;

    public static final int ysf_tv_leave_msg_info_value = 2131364307;

    public static final int ysf_tv_leave_msg_local_label = 2131364308;

    public static final int ysf_tv_logistic_label = 2131364309;

    public static final int ysf_tv_logistic_title = 2131364310;

    public static final int ysf_tv_logistic_transport_message = 2131364311;

    public static final int ysf_tv_logistic_transport_time = 2131364312;

    public static final int ysf_tv_mix_reply_label = 2131364313;

    public static final int ysf_tv_msg_event_base_title = 2131364314;

    public static final int ysf_tv_msg_item_withdrawal_text = 2131364315;

    public static final int ysf_tv_msl_default_loading = 2131364316;

    public static final int ysf_tv_msl_error_info = 2131364317;

    public static final int ysf_tv_msl_network_error = 2131364318;

    public static final int ysf_tv_name = 2131364319;

    public static final int ysf_tv_network_error_pic = 2131364320;

    public static final int ysf_tv_order_detail_address = 2131364321;

    public static final int ysf_tv_order_detail_label = 2131364322;

    public static final int ysf_tv_order_detail_order = 2131364323;

    public static final int ysf_tv_order_detail_person = 2131364324;

    public static final int ysf_tv_order_detail_status = 2131364325;

    public static final int ysf_tv_order_shop_name = 2131364326;

    public static final int ysf_tv_order_state = 2131364327;

    public static final int ysf_tv_order_status_label = 2131364328;

    public static final int ysf_tv_popup_video_save = 2131364329;

    public static final int ysf_tv_popup_video_voice = 2131364330;

    public static final int ysf_tv_product_activity = 2131364331;

    public static final int ysf_tv_product_count = 2131364332;

    public static final int ysf_tv_product_number = 2131364333;

    public static final int ysf_tv_product_pay_money = 2131364334;

    public static final int ysf_tv_product_tags_text = 2131364335;

    public static final int ysf_tv_product_time = 2131364336;

    public static final int ysf_tv_query_product_item_content_des = 2131364337;

    public static final int ysf_tv_query_product_item_content_sku = 2131364338;

    public static final int ysf_tv_query_product_item_content_status = 2131364339;

    public static final int ysf_tv_query_product_item_content_tile = 2131364340;

    public static final int ysf_tv_query_product_item_count = 2131364341;

    public static final int ysf_tv_query_product_item_divider = 2131364342;

    public static final int ysf_tv_query_product_item_price = 2131364343;

    public static final int ysf_tv_query_product_item_time = 2131364344;

    public static final int ysf_tv_query_product_item_title = 2131364345;

    public static final int ysf_tv_radio_btn_title = 2131364346;

    public static final int ysf_tv_refund_label = 2131364347;

    public static final int ysf_tv_refund_state = 2131364348;

    public static final int ysf_tv_title_bar_right_btn = 2131364349;

    public static final int ysf_tv_video_progress_second = 2131364350;

    public static final int ysf_tv_watch_video_save = 2131364351;

    public static final int ysf_tv_watch_video_save_cancel = 2131364352;

    public static final int ysf_tv_work_sheet_annex = 2131364353;

    public static final int ysf_tv_work_sheet_annex_empty = 2131364354;

    public static final int ysf_tv_work_sheet_annex_label = 2131364355;

    public static final int ysf_tv_work_sheet_creator = 2131364356;

    public static final int ysf_tv_work_sheet_detail_custom_field = 2131364357;

    public static final int ysf_tv_work_sheet_detail_custom_field_tag = 2131364358;

    public static final int ysf_tv_work_sheet_detail_id = 2131364359;

    public static final int ysf_tv_work_sheet_detail_id_tag = 2131364360;

    public static final int ysf_tv_work_sheet_detail_record_operator = 2131364361;

    public static final int ysf_tv_work_sheet_detail_record_people = 2131364362;

    public static final int ysf_tv_work_sheet_detail_record_time = 2131364363;

    public static final int ysf_tv_work_sheet_detail_type = 2131364364;

    public static final int ysf_tv_work_sheet_detail_type_tag = 2131364365;

    public static final int ysf_tv_work_sheet_field_close = 2131364366;

    public static final int ysf_tv_work_sheet_field_title = 2131364367;

    public static final int ysf_tv_work_sheet_item_multiline_count = 2131364368;

    public static final int ysf_tv_work_sheet_list_empty = 2131364369;

    public static final int ysf_tv_work_sheet_list_total = 2131364370;

    public static final int ysf_tv_work_sheet_state = 2131364371;

    public static final int ysf_tv_work_sheet_submit_success_label = 2131364372;

    public static final int ysf_tv_work_sheet_time = 2131364373;

    public static final int ysf_tv_work_sheet_tip = 2131364374;

    public static final int ysf_tv_work_sheet_title = 2131364375;

    public static final int ysf_v_order_list_goods_divider = 2131364376;

    public static final int ysf_vh_leave_msg_local_parent = 2131364377;

    public static final int ysf_vh_work_sheet_submit_success_item_parent = 2131364378;

    public static final int ysf_video_duration = 2131364379;

    public static final int ysf_video_play_button = 2131364380;

    public static final int ysf_view_evaluator_shadow = 2131364381;

    public static final int ysf_view_product_order_line = 2131364382;

    public static final int ysf_vp_dialog_product_list = 2131364383;

    public static final int ysf_vp_dialog_query_product = 2131364384;

    public static final int ysf_vp_watch_img = 2131364385;

    public static final int ysf_watch_pic_and_video_imageView = 2131364386;

    public static final int ysf_watch_picture_view_pager = 2131364387;

    public static final int ysf_watch_video_download_parent = 2131364388;

    public static final int ysf_work_sheet_close = 2131364389;

    public static final int ysf_work_sheet_done = 2131364390;

    public static final int zero_corner_chip = 2131364391;

    public static final int zfb_pay = 2131364392;

    /**
     * This is the highest value in the table. It is 2131364393 - 2131361792 = 2601 above ALT, so a
     * constant added after it would continue at 2131364394 only if the one-step pattern is kept.
     */
    public static final int zoom = 2131364393;
}
