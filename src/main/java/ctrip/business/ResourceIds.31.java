package ctrip.business;

/**
 * 所有资源映射，提供了对各种资源的引用，供编码时使用
 */
public final class ResourceIds {

    /**
     * <p>
     * drawable资源的id引用
     * </p>
     */
    public static final class Drawable {
        /**
         * Every value here is a compile-time constant, so javac copies the number into each class
         * that reads it. Changing a value reaches a caller only when that caller is recompiled
         * too. Because they are constant expressions, they can also serve as switch case labels.
         */
        public static final int common_top_rectangle_shape_background = 2130839032;
        /**
         * The classes that use these constants match the names exactly as spelled here, so
         * renaming one means changing every caller at the same time.
         */
        public static final int common_top_rectangle_shape_background_highligt = 2130839033;
        public static final int common_top_rectangle_shape_background_normal = 2130839034;
        public static final int common_top_rectangle_shape_background_pressed = 2130839035;
        public static final int common_transparent_to_black_a30_bg = 2130839036;
        public static final int common_upgrade_bg = 2130839037;
        public static final int common_upgrade_bg_shape = 2130839038;
        public static final int common_upgrade_btn = 2130839039;
        public static final int common_upgrade_cancel = 2130839040;
        public static final int common_upgrade_pic = 2130839041;
        public static final int common_v614p1 = 2130839042;
        public static final int common_v614p2 = 2130839043;
        public static final int common_v614p3 = 2130839044;
        public static final int common_version_bg = 2130839045;
        public static final int common_version_bg_v2 = 2130839046;
        /**
         * Jumps to 2130839055, skipping the eight values 2130839047 to 2130839054 that belong to
         * the common_w entries listed later.
         */
        public static final int common_zwf = 2130839055;
        /**
         * 2130839075 and 2130839076 continue the run that starts with ico_share_sdk_clipboard
         * (2130839065) further down.
         */
        public static final int ico_tag_rest = 2130839075;
        public static final int ico_tag_work = 2130839076;
        /**
         * The numbering restarts lower here: this group holds 2130839006 to 2130839031, the
         * smallest ids in the class.
         */
        public static final int common_tab_gl_selector_for_hotel = 2130839006;
        public static final int common_tab_icon_daily = 2130839007;
        public static final int common_tab_icon_daily_new = 2130839008;
        public static final int common_tab_icon_daily_new_press = 2130839009;
        public static final int common_tab_icon_daily_press = 2130839010;
        public static final int common_tab_icon_home = 2130839011;
        public static final int common_tab_icon_home_new = 2130839012;
        public static final int common_tab_icon_home_new_press = 2130839013;
        public static final int common_tab_icon_home_press = 2130839014;
        public static final int common_tab_icon_myctrip = 2130839015;
        public static final int common_tab_icon_myctrip_new = 2130839016;
        public static final int common_tab_icon_myctrip_new_press = 2130839017;
        public static final int common_tab_icon_myctrip_press = 2130839018;
        public static final int common_tab_icon_voice = 2130839019;
        public static final int common_tab_icon_voice_bo1 = 2130839020;
        public static final int common_tab_icon_voice_bo2 = 2130839021;
        public static final int common_tab_icon_voice_new = 2130839022;
        public static final int common_tab_icon_voice_new_press = 2130839023;
        public static final int common_tab_icon_voice_press = 2130839024;
        public static final int common_tab_indicator_selector = 2130839025;
        public static final int common_tab_indicator_title_bg = 2130839026;
        public static final int common_tab_selected_holo = 2130839027;
        public static final int common_textview_border = 2130839028;
        public static final int common_ticket_detail_order_selector = 2130839029;
        public static final int common_toast_frame = 2130839030;
        public static final int common_tooth = 2130839031;
        /**
         * 2130839056 to 2130839058 follow straight on from common_zwf (2130839055).
         */
        public static final int commont_call_center_icon_arrows = 2130839056;
        public static final int gs_travel_note_has_pic = 2130839057;
        public static final int gs_travel_note_no_pic = 2130839058;
        /**
         * Out of sequence: 2130839267 lies between flight_city_item_text_selected (2130839266) and
         * hotel_city_item_text_normal (2130839268).
         */
        public static final int help_activity_background = 2130839267;
        /**
         * 2130839270 to 2130839274 come after hotel_city_item_text_selected (2130839269) and
         * before window_bg (2130839275).
         */
        public static final int mini_list_devider = 2130839270;
        public static final int mini_page_bg_color = 2130839271;
        public static final int mini_web_back_text_default = 2130839272;
        public static final int mini_web_back_text_press = 2130839273;
        public static final int mini_win_background_draw = 2130839274;
        /**
         * In id order, the names rise alphabetically from 2130839006 up to vtm_launcher at
         * 2130839260, then start again from here at 2130839261. This second run covers the flight,
         * help, hotel_city and mini entries placed up here, plus window_bg, up to 2130839275.
         */
        public static final int flight_change_list_item_text_click = 2130839261;
        public static final int flight_change_list_item_text_normal1 = 2130839262;
        public static final int flight_change_list_item_text_normal2 = 2130839263;
        public static final int flight_change_text_normal = 2130839264;
        public static final int flight_city_item_text_normal = 2130839265;
        public static final int flight_city_item_text_selected = 2130839266;
        public static final int hotel_city_item_text_normal = 2130839268;
        public static final int hotel_city_item_text_selected = 2130839269;
        /**
         * 2130839047 to 2130839054 fill the gap left before common_zwf.
         */
        public static final int common_weekend_confirm_date_selector = 2130839047;
        public static final int common_weibo_dialog_bg = 2130839048;
        public static final int common_wise_hotel_header_bg = 2130839049;
        public static final int common_wizard_btn_selector = 2130839050;
        public static final int common_wx_wake_up_btn_close = 2130839051;
        public static final int common_wx_wake_up_btn_close_pressed = 2130839052;
        public static final int common_wx_wake_up_btn_login = 2130839053;
        public static final int common_wx_wake_up_btn_login_pressed = 2130839054;
        /**
         * The values climb by one per line from here through ico_share_sdk_wechat, 2130839059 to
         * 2130839074.
         */
        public static final int hotel_common_network_loading = 2130839059;
        public static final int hotel_detail_booking_btn_background_style_b2b2b2 = 2130839060;
        public static final int hotel_detail_booking_btn_background_style_b2b2b2_top_radius = 2130839061;
        public static final int hotel_detail_booking_btn_background_style_f4f4f4 = 2130839062;
        public static final int hotel_detail_booking_btn_background_style_ff9a14 = 2130839063;
        public static final int ic_launcher = 2130839064;
        public static final int ico_share_sdk_clipboard = 2130839065;
        public static final int ico_share_sdk_email = 2130839066;
        public static final int ico_share_sdk_friends = 2130839067;
        public static final int ico_share_sdk_message = 2130839068;
        public static final int ico_share_sdk_pressed = 2130839069;
        public static final int ico_share_sdk_qq = 2130839070;
        public static final int ico_share_sdk_qzone = 2130839071;
        public static final int ico_share_sdk_sina = 2130839072;
        public static final int ico_share_sdk_tencent = 2130839073;
        public static final int ico_share_sdk_wechat = 2130839074;
        /**
         * From here to vtm_launcher the values climb by one per line, 2130839077 to 2130839260,
         * which is 184 entries.
         */
        public static final int mini_arrow = 2130839077;
        public static final int mini_arrow_unfold = 2130839078;
        public static final int mini_authorize_logo = 2130839079;
        public static final int mini_back = 2130839080;
        public static final int mini_back_focus = 2130839081;
        public static final int mini_back_selector = 2130839082;
        public static final int mini_bank_icon = 2130839083;
        public static final int mini_bg = 2130839084;
        public static final int mini_bg_gray = 2130839085;
        public static final int mini_bg_red = 2130839086;
        public static final int mini_bg_white = 2130839087;
        public static final int mini_bindcard = 2130839088;
        public static final int mini_black_point = 2130839089;
        public static final int mini_block_item = 2130839090;
        public static final int mini_block_item_bg = 2130839091;
        public static final int mini_block_item_normal = 2130839092;
        public static final int mini_block_item_normal_bg = 2130839093;
        public static final int mini_block_item_normal_press = 2130839094;
        public static final int mini_block_item_press = 2130839095;
        public static final int mini_block_item_top = 2130839096;
        public static final int mini_block_item_top_bg = 2130839097;
        public static final int mini_block_item_top_press = 2130839098;
        public static final int mini_block_not_margin_bottom = 2130839099;
        public static final int mini_block_not_margin_bottom_bg = 2130839100;
        public static final int mini_block_not_margin_bottom_press = 2130839101;
        public static final int mini_block_not_margin_middle = 2130839102;
        public static final int mini_block_not_margin_middle_bg = 2130839103;
        public static final int mini_block_not_margin_middle_press = 2130839104;
        public static final int mini_block_not_margin_top = 2130839105;
        public static final int mini_block_not_margin_top_bg = 2130839106;
        public static final int mini_block_not_margin_top_press = 2130839107;
        public static final int mini_block_single_item = 2130839108;
        public static final int mini_btn_bg_selector = 2130839109;
        public static final int mini_btn_cancel_bg = 2130839110;
        public static final int mini_btn_cancel_bg_selector = 2130839111;
        public static final int mini_btn_cancel_hover = 2130839112;
        public static final int mini_btn_confirm_bg = 2130839113;
        public static final int mini_btn_confirm_bg_selector = 2130839114;
        public static final int mini_btn_confirm_hover = 2130839115;
        public static final int mini_btn_confirm_text_color_selector = 2130839116;
        public static final int mini_btn_disable = 2130839117;
        public static final int mini_btn_disable_red = 2130839118;
        public static final int mini_btn_hover_orange = 2130839119;
        public static final int mini_btn_hover_red = 2130839120;
        public static final int mini_btn_normal = 2130839121;
        public static final int mini_btn_normal_orange = 2130839122;
        public static final int mini_btn_normal_red = 2130839123;
        public static final int mini_btn_push = 2130839124;
        public static final int mini_btn_switch = 2130839125;
        public static final int mini_btn_text_color_selector = 2130839126;
        public static final int mini_card_title_bg = 2130839127;
        public static final int mini_change = 2130839128;
        public static final int mini_channel_busy = 2130839129;
        public static final int mini_channel_gou = 2130839130;
        public static final int mini_channel_hui = 2130839131;
        public static final int mini_check_channal = 2130839132;
        public static final int mini_check_red = 2130839133;
        public static final int mini_check_selected = 2130839134;
        public static final int mini_check_selected_red = 2130839135;
        public static final int mini_checkbox_disable = 2130839136;
        public static final int mini_checkbox_normal = 2130839137;
        public static final int mini_dash_line_bg = 2130839138;
        public static final int mini_default_back = 2130839139;
        public static final int mini_default_head = 2130839140;
        public static final int mini_drag = 2130839141;
        public static final int mini_finger = 2130839142;
        public static final int mini_footer_line = 2130839143;
        public static final int mini_fullscreen_switch_normal = 2130839144;
        public static final int mini_fullscreen_switch_press = 2130839145;
        public static final int mini_fullscreen_switch_selector = 2130839146;
        public static final int mini_guide_checkbox_red = 2130839147;
        public static final int mini_guide_contract = 2130839148;
        public static final int mini_guide_contract_nopwd = 2130839149;
        public static final int mini_guide_iknow = 2130839150;
        public static final int mini_guide_paysetting_button = 2130839151;
        public static final int mini_guide_paysetting_edit = 2130839152;
        public static final int mini_guide_paysetting_list = 2130839153;
        public static final int mini_guide_setting_red = 2130839154;
        public static final int mini_header_line = 2130839155;
        public static final int mini_help_icon = 2130839156;
        public static final int mini_help_red = 2130839157;
        public static final int mini_icon_camera = 2130839158;
        public static final int mini_icon_clean = 2130839159;
        public static final int mini_icon_info = 2130839160;
        public static final int mini_icon_ok = 2130839161;
        public static final int mini_icon_sure = 2130839162;
        public static final int mini_index_list_label_bg = 2130839163;
        public static final int mini_info_icon = 2130839164;
        public static final int mini_input_bg = 2130839165;
        public static final int mini_input_bg_corner = 2130839166;
        public static final int mini_input_delete = 2130839167;
        public static final int mini_insurance = 2130839168;
        public static final int mini_keyboard_item_bg = 2130839169;
        public static final int mini_keyboard_key_bg = 2130839170;
        public static final int mini_keyboard_key_delete = 2130839171;
        public static final int mini_keyboard_key_delete_bg = 2130839172;
        public static final int mini_keyboard_key_delete_down = 2130839173;
        public static final int mini_keyboard_key_item_bg_press = 2130839174;
        public static final int mini_keyboard_key_shift_down = 2130839175;
        public static final int mini_keyboard_key_shift_up = 2130839176;
        public static final int mini_keyboard_shape = 2130839177;
        public static final int mini_keyboard_space = 2130839178;
        public static final int mini_keyboard_space_down = 2130839179;
        public static final int mini_keyboard_space_src = 2130839180;
        public static final int mini_keyborad_preview = 2130839181;
        public static final int mini_label_tip = 2130839182;
        public static final int mini_list_bottom_mask = 2130839183;
        public static final int mini_list_coner_bg = 2130839184;
        public static final int mini_loading = 2130839185;
        public static final int mini_logo = 2130839186;
        public static final int mini_minpwd_red = 2130839187;
        public static final int mini_orange_bg = 2130839188;
        public static final int mini_page_card_safecode_info = 2130839189;
        public static final int mini_progress_bar_webview = 2130839190;
        public static final int mini_promotion_bg = 2130839191;
        public static final int mini_promotion_close = 2130839192;
        public static final int mini_promotion_close_pressed = 2130839193;
        public static final int mini_promotion_down_bg = 2130839194;
        public static final int mini_promotion_up_bg = 2130839195;
        public static final int mini_pwd_tips = 2130839196;
        public static final int mini_red_dot = 2130839197;
        public static final int mini_red_people = 2130839198;
        public static final int mini_safty_code_card = 2130839199;
        public static final int mini_safty_code_close = 2130839200;
        public static final int mini_safty_code_dialog_bg = 2130839201;
        public static final int mini_setpwd_logo = 2130839202;
        public static final int mini_setting_split = 2130839203;
        public static final int mini_setting_thumbs = 2130839204;
        public static final int mini_setting_thumbs_mask = 2130839205;
        public static final int mini_simple_pwd_center = 2130839206;
        public static final int mini_simple_pwd_center_red = 2130839207;
        public static final int mini_simple_pwd_left = 2130839208;
        public static final int mini_simple_pwd_left_red = 2130839209;
        public static final int mini_simple_pwd_right = 2130839210;
        public static final int mini_simple_pwd_right_red = 2130839211;
        public static final int mini_small_close = 2130839212;
        public static final int mini_small_logo = 2130839213;
        public static final int mini_smsbtn_disable = 2130839214;
        public static final int mini_switch = 2130839215;
        public static final int mini_switch_focus = 2130839216;
        public static final int mini_switch_selector = 2130839217;
        public static final int mini_table_off = 2130839218;
        public static final int mini_table_on = 2130839219;
        public static final int mini_taobao_disable = 2130839220;
        public static final int mini_taobao_hover = 2130839221;
        public static final int mini_taobao_hover_second = 2130839222;
        public static final int mini_taobao_normal = 2130839223;
        public static final int mini_taobao_normal_second = 2130839224;
        public static final int mini_three_point = 2130839225;
        public static final int mini_ui_check_mark = 2130839226;
        public static final int mini_ui_input_bg = 2130839227;
        public static final int mini_ui_input_bg_red = 2130839228;
        public static final int mini_ui_switch = 2130839229;
        public static final int mini_uncheck_channal = 2130839230;
        public static final int mini_vertical_line = 2130839231;
        public static final int mini_webview_back = 2130839232;
        public static final int mini_webview_back_disable = 2130839233;
        public static final int mini_webview_back_selector = 2130839234;
        public static final int mini_webview_bottom_bg = 2130839235;
        public static final int mini_webview_close_text_selector = 2130839236;
        public static final int mini_webview_forward = 2130839237;
        public static final int mini_webview_forward_disable = 2130839238;
        public static final int mini_webview_forward_selector = 2130839239;
        public static final int mini_webview_refresh = 2130839240;
        public static final int mini_webview_refresh_click = 2130839241;
        public static final int mini_webview_refresh_selector = 2130839242;
        public static final int mini_widget_toast_bg = 2130839243;
        public static final int mini_year_month_picker_button = 2130839244;
        public static final int mini_year_month_picker_down = 2130839245;
        public static final int mini_year_month_picker_up = 2130839246;
        public static final int msp_input_delete = 2130839247;
        public static final int myctrip_dialog_all_corner_btn_sel = 2130839248;
        public static final int myctrip_dialog_all_corner_btn_shape = 2130839249;
        /**
         * This differs from the line above only by the trailing underscore. The two are separate
         * constants with separate ids, and callers name each one exactly as spelled.
         */
        public static final int myctrip_dialog_all_corner_btn_shape_ = 2130839250;
        public static final int pic_calendar_pop = 2130839251;
        public static final int pluginloader_btn_load_normal = 2130839252;
        public static final int pluginloader_btn_load_pressed = 2130839253;
        public static final int pluginloader_btn_load_selector = 2130839254;
        public static final int progressbar_rc_number = 2130839255;
        public static final int share_sdk_alert_dialog = 2130839256;
        public static final int share_sdk_gridview_item_selector = 2130839257;
        public static final int share_sdk_toast_frame = 2130839258;
        public static final int trans_main_translate_logo = 2130839259;
        public static final int vtm_launcher = 2130839260;
        /**
         * This is the largest id in the class, 2130839275, well under Integer.MAX_VALUE
         * (2147483647), so every literal here fits a plain int.
         */
        public static final int window_bg = 2130839275;
    }
}
