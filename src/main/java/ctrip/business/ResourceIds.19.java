package ctrip.business;

/**
 * Holds resource ids grouped by kind in nested classes. Every id is a plain int, so the compiler
 * cannot stop a layout id from being passed where a view id is expected. Each value must match the
 * resource table packaged with the app. If it does not, lookups such as inflating a layout or
 * calling findViewById fail at runtime instead of at build time.
 */
public final class ResourceIds {

    public static final class IntegerIds {
        /**
         * The fields with initializers are compile-time constants, which javac copies into every
         * class that references them. If one of these numbers changes, every user must be
         * recompiled, or it keeps the old value.
         */
        public static final int anim_fragment = 2131361794;
        public static final int anim_speed = 2131361795;
        /**
         * This field has no initializer, so it is a blank final that the static block below
         * assigns. That makes it not a compile-time constant, unlike its siblings, so it cannot be
         * used as a switch case label or an annotation value. Callers read it when IntegerIds is
         * initialized rather than having the number inlined.
         */
        public static final int default_circle_indicator_orientation;
        public static final int default_title_indicator_footer_indicator_style = 2131361797;
        public static final int default_title_indicator_line_position = 2131361798;
        public static final int default_underline_indicator_fade_delay = 2131361799;
        public static final int default_underline_indicator_fade_length = 2131361800;
        /**
         * The nine values here cover 2131361792 through 2131361800 with no gaps. The fields are
         * declared by name, not by value, which is why the two moon_ entries hold the lowest
         * numbers despite coming last.
         */
        public static final int moon_layout_weight_bottom = 2131361792;
        public static final int moon_layout_weight_top = 2131361793;

        static {
            // The Java rules for blank finals require exactly one assignment before the static
            // initializer finishes. Dropping this line or assigning the field a second time stops
            // the class from compiling.
            default_circle_indicator_orientation = 2131361796;
        }
    }

    /**
     * Across both the initializers and the static block below, the layout ids shown run from
     * 2130903040 to 2130903568. They do not overlap the IntegerIds or ViewIds values, but nothing
     * in the int type enforces that.
     */
    public static final class LayoutIds {
        /**
         * This field and the other initializer-less fields that follow are blank finals assigned
         * in the static block below. They are therefore not compile-time constants and cannot be
         * used as switch case labels.
         */
        public static final int activity_hotel_url_schame_testing;
        public static final int activity_plugin_loader;
        public static final int common_abtest_setting_item;
        public static final int common_abtest_setting_layout;
        public static final int common_acitvity_cp4_components;
        public static final int common_acitvity_cp4_layout;
        public static final int common_acitvity_cp4_login_item;
        public static final int common_acitvity_cp4_login_layout;
        public static final int common_acitvity_h5container_layout;
        public static final int common_acitvity_h5setting_layout;
        public static final int common_acitvity_hybrid_function;
        public static final int common_acitvity_mantis_layout;
        public static final int common_activity_declaration;
        public static final int common_activity_gallery;
        public static final int common_activity_gallery_deatil;
        public static final int common_activity_main;
        public static final int common_activity_splash;
        public static final int common_activity_storage_gallery;
        public static final int common_activity_update_log;
        public static final int common_address_edit_for_user_layout;
        public static final int common_address_list_for_userinfo_layout;
        public static final int common_address_select_layout;
        public static final int common_alert_dialog_menu_item_button;
        public static final int common_alert_dialog_menu_item_cancel;
        public static final int common_alert_dialog_menu_item_special;
        public static final int common_alert_dialog_menu_item_title;
        public static final int common_alert_dialog_menu_layout;
        public static final int common_alter_dialog_share_layout;
        public static final int common_alter_share_item;
        public static final int common_baidu_map_layout;
        public static final int common_base_address_edit_layout;
        public static final int common_base_address_list_item;
        public static final int common_base_address_list_layout;
        public static final int common_base_city_list_layout;
        public static final int common_base_city_select_layout;
        public static final int common_base_id_card_item_layout;
        public static final int common_base_invoice_title_edit_layout;
        public static final int common_base_invoice_title_list_item;
        public static final int common_base_invoice_title_list_layout;
        public static final int common_base_nation_select_layout;
        public static final int common_base_person_edit_layout;
        public static final int common_base_person_edit_layout_myctrip;
        public static final int common_base_person_idcard_list_layout;
        public static final int common_base_person_list_item;
        public static final int common_base_person_list_layout;
        public static final int common_base_person_name_intro_layout;
        public static final int common_birthdialog_limite;
        public static final int common_calendar_layout;
        public static final int common_calendar_layout_v2;
        public static final int common_calendar_popup;
        public static final int common_calendar_tab_layout;
        public static final int common_camera;
        public static final int common_city_list_layout;
        public static final int common_city_search_layout;
        public static final int common_city_select_auto_item;
        public static final int common_city_select_item;
        public static final int common_city_select_tap_for_flight;
        public static final int common_comment_grade_progressbar;
        public static final int common_comment_grade_progressbar_hotel;
        public static final int common_cp_base_person_edit_layout;
        public static final int common_cp_card_select_item_view;
        public static final int common_cp_card_type_list_layout;
        public static final int common_cp_id_card_item_layout;
        public static final int common_cp_id_card_type_item_layout;
        public static final int common_cp_item_view;
        public static final int common_cp_list_base;
        public static final int common_cp_list_header;
        public static final int common_cp_list_userinfo;
        public static final int common_cp_select_item_view;
        public static final int common_cropimage;
        public static final int common_ctirp_sort_button_base_layout;
        public static final int common_ctrip_date_picker;
        public static final int common_ctrip_date_picker_dialog;
        public static final int common_ctrip_date_time_picker_dialog;
        public static final int common_ctrip_plus_minus_layout;
        public static final int common_ctrip_tab_bar_button;
        public static final int common_ctrip_time_picker;
        public static final int common_ctrip_time_picker_dialog;
        public static final int common_ctrip_wheel_calendar_view;
        public static final int common_ctrip_wheel_date_picker_holo;
        public static final int common_ctrip_wheel_number_picker;
        public static final int common_ctrip_wheel_time_layout;
        public static final int common_ctripsplash_layout;
        public static final int common_ctripwidget_container_layout;
        public static final int common_ctripwidget_layout;
        public static final int common_customer_error_dialog_layout;
        public static final int common_date_switch_flight_layout;
        public static final int common_date_switch_layout;
        public static final int common_dialog_error_layout;
        public static final int common_dialog_excute_layout;
        public static final int common_dialog_message_send_layout;
        public static final int common_dialog_message_send_layout_item;
        public static final int common_dialog_normal_layout;
        public static final int common_dialog_word_menu_layout;
        public static final int common_download_notice_content_view;
        public static final int common_empty_layout;
        public static final int common_feedback_layout;
        public static final int common_feedback_prompt_layout;
        public static final int common_feedback_shot;
        public static final int common_flight_city_change_layout;
        public static final int common_flight_city_select_layout;
        public static final int common_float_listview_footer;
        public static final int common_fragment_home_grid;
        public static final int common_fragment_home_hotevent;
        public static final int common_fragment_home_index_new;
        public static final int common_fragment_home_sale;
        public static final int common_fragment_home_subjects;
        /**
         * common_toast is declared here among the blank finals, but its value, 2130903469, is set
         * in the static block. That places it numerically between common_tab_host_message_button
         * and common_train_passenger_item, not next to the mini_ block that follows.
         */
        public static final int common_toast;
        /**
         * The mini_ entries are compile-time constants with consecutive values, 2130903535 through
         * 2130903568, which is 34 fields for 34 numbers. Adding or removing one in the middle
         * shifts nothing else here, because each number is written out rather than computed.
         */
        public static final int mini_guide_layout_new = 2130903535;
        public static final int mini_guide_layout_paysetting = 2130903536;
        public static final int mini_indexlist_layout = 2130903537;
        public static final int mini_keyboard = 2130903538;
        public static final int mini_keyboard_preview = 2130903539;
        public static final int mini_layout = 2130903540;
        public static final int mini_letter_popupwindow = 2130903541;
        public static final int mini_list_item_handle_right = 2130903542;
        public static final int mini_region = 2130903543;
        public static final int mini_safty_code_info_layout = 2130903544;
        public static final int mini_ui_block = 2130903545;
        public static final int mini_ui_button = 2130903546;
        public static final int mini_ui_checkbox = 2130903547;
        public static final int mini_ui_component = 2130903548;
        public static final int mini_ui_custom_toast = 2130903549;
        public static final int mini_ui_draglist_main = 2130903550;
        public static final int mini_ui_icon = 2130903551;
        public static final int mini_ui_image = 2130903552;
        public static final int mini_ui_label = 2130903553;
        public static final int mini_ui_lable_input = 2130903554;
        public static final int mini_ui_line = 2130903555;
        public static final int mini_ui_link = 2130903556;
        public static final int mini_ui_marquee = 2130903557;
        public static final int mini_ui_password = 2130903558;
        public static final int mini_ui_radio = 2130903559;
        public static final int mini_ui_radiogroup = 2130903560;
        public static final int mini_ui_richtext = 2130903561;
        public static final int mini_ui_scroll = 2130903562;
        public static final int mini_ui_simple_password = 2130903563;
        public static final int mini_ui_span = 2130903564;
        public static final int mini_ui_webview = 2130903565;
        public static final int mini_web_view = 2130903566;
        public static final int mini_widget_label_input = 2130903567;
        public static final int mini_year_month_picker = 2130903568;

        static {
            // The assignments go up in value but leave gaps, for example 2130903041 followed by
            // 2130903047. No id can be derived from its neighbour by adding an offset, so each
            // must be copied exactly.
            activity_hotel_url_schame_testing = 2130903040;
            activity_plugin_loader = 2130903041;
            common_abtest_setting_item = 2130903047;
            common_abtest_setting_layout = 2130903048;
            common_acitvity_cp4_components = 2130903049;
            common_acitvity_cp4_layout = 2130903050;
            common_acitvity_cp4_login_item = 2130903051;
            common_acitvity_cp4_login_layout = 2130903052;
            common_acitvity_h5container_layout = 2130903053;
            common_acitvity_h5setting_layout = 2130903054;
            common_acitvity_hybrid_function = 2130903055;
            common_acitvity_mantis_layout = 2130903056;
            common_activity_declaration = 2130903059;
            common_activity_gallery = 2130903060;
            common_activity_gallery_deatil = 2130903061;
            common_activity_main = 2130903064;
            common_activity_splash = 2130903069;
            common_activity_storage_gallery = 2130903070;
            common_activity_update_log = 2130903071;
            common_address_edit_for_user_layout = 2130903072;
            common_address_list_for_userinfo_layout = 2130903073;
            common_address_select_layout = 2130903074;
            common_alert_dialog_menu_item_button = 2130903075;
            common_alert_dialog_menu_item_cancel = 2130903076;
            common_alert_dialog_menu_item_special = 2130903077;
            common_alert_dialog_menu_item_title = 2130903078;
            common_alert_dialog_menu_layout = 2130903079;
            common_alter_dialog_share_layout = 2130903080;
            common_alter_share_item = 2130903081;
            common_baidu_map_layout = 2130903082;
            common_base_address_edit_layout = 2130903084;
            common_base_address_list_item = 2130903085;
            common_base_address_list_layout = 2130903086;
            common_base_city_list_layout = 2130903087;
            common_base_city_select_layout = 2130903088;
            common_base_id_card_item_layout = 2130903091;
            common_base_invoice_title_edit_layout = 2130903092;
            common_base_invoice_title_list_item = 2130903093;
            common_base_invoice_title_list_layout = 2130903094;
            common_base_nation_select_layout = 2130903098;
            common_base_person_edit_layout = 2130903099;
            common_base_person_edit_layout_myctrip = 2130903100;
            common_base_person_idcard_list_layout = 2130903101;
            common_base_person_list_item = 2130903102;
            common_base_person_list_layout = 2130903103;
            common_base_person_name_intro_layout = 2130903104;
            common_birthdialog_limite = 2130903105;
            common_calendar_layout = 2130903107;
            common_calendar_layout_v2 = 2130903108;
            common_calendar_popup = 2130903109;
            common_calendar_tab_layout = 2130903110;
            common_camera = 2130903115;
            common_city_list_layout = 2130903116;
            common_city_search_layout = 2130903117;
            common_city_select_auto_item = 2130903118;
            common_city_select_item = 2130903119;
            common_city_select_tap_for_flight = 2130903120;
            common_comment_grade_progressbar = 2130903121;
            common_comment_grade_progressbar_hotel = 2130903122;
            common_cp_base_person_edit_layout = 2130903126;
            common_cp_card_select_item_view = 2130903127;
            common_cp_card_type_list_layout = 2130903128;
            common_cp_id_card_item_layout = 2130903130;
            common_cp_id_card_type_item_layout = 2130903131;
            common_cp_item_view = 2130903132;
            common_cp_list_base = 2130903133;
            common_cp_list_header = 2130903134;
            common_cp_list_userinfo = 2130903135;
            common_cp_select_item_view = 2130903136;
            common_cropimage = 2130903137;
            common_ctirp_sort_button_base_layout = 2130903139;
            common_ctrip_date_picker = 2130903141;
            common_ctrip_date_picker_dialog = 2130903142;
            common_ctrip_date_time_picker_dialog = 2130903143;
            common_ctrip_plus_minus_layout = 2130903144;
            common_ctrip_tab_bar_button = 2130903145;
            common_ctrip_time_picker = 2130903146;
            common_ctrip_time_picker_dialog = 2130903147;
            common_ctrip_wheel_calendar_view = 2130903148;
            common_ctrip_wheel_date_picker_holo = 2130903149;
            common_ctrip_wheel_number_picker = 2130903150;
            common_ctrip_wheel_time_layout = 2130903151;
            common_ctripsplash_layout = 2130903152;
            common_ctripwidget_container_layout = 2130903153;
            common_ctripwidget_layout = 2130903154;
            common_customer_error_dialog_layout = 2130903155;
            common_date_switch_flight_layout = 2130903156;
            common_date_switch_layout = 2130903157;
            common_dialog_error_layout = 2130903159;
            common_dialog_excute_layout = 2130903160;
            common_dialog_message_send_layout = 2130903162;
            common_dialog_message_send_layout_item = 2130903163;
            common_dialog_normal_layout = 2130903164;
            common_dialog_word_menu_layout = 2130903165;
            common_download_notice_content_view = 2130903167;
            common_empty_layout = 2130903169;
            common_feedback_layout = 2130903171;
            common_feedback_prompt_layout = 2130903172;
            common_feedback_shot = 2130903173;
            common_flight_city_change_layout = 2130903178;
            common_flight_city_select_layout = 2130903179;
            common_float_listview_footer = 2130903189;
            common_fragment_home_grid = 2130903193;
            common_fragment_home_hotevent = 2130903196;
            common_fragment_home_index_new = 2130903197;
            common_fragment_home_sale = 2130903199;
            common_fragment_home_subjects = 2130903201;
            common_ft_g_date_switch_layout = 2130903246;
            common_grid_image_view = 2130903250;
            common_grid_picture_layout = 2130903251;
            common_gs_itinerary_album = 2130903258;
            common_gs_itinerary_album_item = 2130903259;
            common_gs_itinerary_album_pic = 2130903260;
            common_gs_itinerary_album_pic_item = 2130903261;
            common_gs_itinerary_album_single_pic = 2130903262;
            common_h5_title_groupradio_layout = 2130903290;
            common_holiday_item = 2130903293;
            common_hotel_groupon_recommend = 2130903298;
            common_hotel_order_contact_phonebar_layout = 2130903304;
            common_hotel_order_coupon_customview = 2130903305;
            common_identify_dialog = 2130903308;
            common_image_picker_dialog_fragment = 2130903309;
            common_image_scroll_layout_style_2 = 2130903310;
            common_image_scroll_layout_sytle_1 = 2130903311;
            common_image_view_scrolll = 2130903313;
            common_image_view_sroll_item = 2130903314;
            common_image_view_sroll_item_big = 2130903315;
            common_info_layout = 2130903316;
            common_invite_friend_layout = 2130903318;
            common_invoice_title_list_for_user_layout = 2130903319;
            common_item_grid_image = 2130903320;
            common_item_pager_image = 2130903321;
            common_keyboardview_layout = 2130903322;
            common_list_item_address_select_layout = 2130903323;
            common_list_item_drop_down_layout = 2130903324;
            common_list_item_multi_choice_default_layout = 2130903325;
            common_list_item_single_choice_default_layout = 2130903326;
            common_list_view_loading_indicator = 2130903328;
            common_load_more_footer = 2130903358;
            common_map_overlay_item = 2130903363;
            common_myctrip_file_browser_item_layout = 2130903371;
            common_myctrip_file_browser_layout = 2130903372;
            common_new_function_item_1 = 2130903382;
            common_notification_basic = 2130903384;
            common_notification_basic_big = 2130903385;
            common_notification_basic_subt = 2130903386;
            common_notification_button = 2130903387;
            common_notification_button_big = 2130903388;
            common_notification_button_subt = 2130903389;
            common_notification_product = 2130903390;
            common_notification_update = 2130903391;
            common_notification_update_big = 2130903392;
            common_notification_update_subt = 2130903393;
            common_number_picker = 2130903394;
            common_person_list_for_user_layout = 2130903396;
            common_person_number_select_layout = 2130903398;
            common_plus_sub_num = 2130903399;
            common_pre_next_layout = 2130903400;
            common_prefer_icon = 2130903401;
            common_process_download_layout = 2130903402;
            common_process_load_data_layout = 2130903403;
            common_process_load_data_layout_v2 = 2130903404;
            common_pull_to_refresh_header = 2130903405;
            common_pull_to_refresh_header_horizontal = 2130903406;
            common_pull_to_refresh_header_vertical = 2130903407;
            common_set_dbupdate_layout = 2130903418;
            common_set_dbupdate_list_item = 2130903419;
            common_set_flightconfig_layout = 2130903420;
            common_set_hotel_layout = 2130903421;
            common_set_ipaddress_layout = 2130903422;
            common_set_locationmock_layout = 2130903423;
            common_set_setconfiginfo_layout = 2130903426;
            common_set_voipconfig_layout = 2130903428;
            common_shot_dialog = 2130903430;
            common_sidebar_list_item = 2130903439;
            common_simple_date_picker = 2130903441;
            common_simple_map_layout = 2130903442;
            common_simple_number_picker = 2130903443;
            common_simple_oversea_map_layout = 2130903444;
            common_simple_time_picker = 2130903445;
            common_storage_activity_gallery_deatil = 2130903449;
            common_tab_group_buttton = 2130903450;
            common_tab_host_message_button = 2130903451;
            common_toast = 2130903469;
            common_train_passenger_item = 2130903470;
            common_train_passenger_list_bottom_child_explain_view = 2130903471;
            common_upgrade_dialog_layout_local_v2 = 2130903473;
            common_upgrade_dialog_layout_v2 = 2130903474;
            common_url_warning_layout = 2130903475;
            common_weekend_detail_image_view_scroll_item_big = 2130903496;
            common_weibo_auth_layout = 2130903523;
            common_wheel_picker = 2130903524;
            cp_psgcard_select_item = 2130903526;
            cp_psgcard_select_layout = 2130903527;
            ctrip_enter_appwidget = 2130903528;
            hotel_url_schame_testing_list_item = 2130903530;
        }
    }

    /**
     * View ids are declared in name order, not value order. For example, CENTER, LEFT and RIGHT
     * hold 2131624043, 2131624044 and 2131624045 even though NetWorkLevel sits between LEFT and
     * RIGHT. The lowest value shown is about_version_code at 2131623936, and the highest is
     * all_comment_layout at 2131626549.
     */
    public static final class ViewIds {
        /**
         * A and B hold adjacent values, 2131624029 and 2131624030. Because both are compile-time
         * constants, code that switches on a view id can use them as case labels.
         */
        public static final int A = 2131624029;
        public static final int B = 2131624030;
        public static final int CENTER = 2131624043;
        public static final int LEFT = 2131624044;
        /**
         * NetWorkLevel has no initializer here, so it is a blank final, not a compile-time
         * constant. Unlike A or RIGHT, it cannot be a switch case label, and its value is read
         * when ViewIds is initialized.
         */
        public static final int NetWorkLevel;
        public static final int RIGHT = 2131624045;
        public static final int about_version_code = 2131623936;
        public static final int abtest_setting;
        public static final int action_log_switch = 2131625964;
        public static final int action_sheet_header_line_imageview = 2131625298;
        public static final int ad_webview_container = 2131625414;
        public static final int ad_webview_stub = 2131624864;
        public static final int add_address_layout_new;
        public static final int add_invoice_title_layout_new;
        public static final int add_new_cmt_btn = 2131625856;
        public static final int add_person_title;
        public static final int add_product_layout = 2131626341;
        public static final int add_product_layout_root = 2131626521;
        public static final int add_product_layout_title = 2131626520;
        public static final int add_product_title = 2131625099;
        public static final int add_tag_tv = 2131625343;
        public static final int add_text = 2131624288;
        public static final int addition_date = 2131625102;
        public static final int addition_list_cell_divider = 2131624747;
        /**
         * The minus, number and plus ids with the suffix 1 hold consecutive values, 2131625105 to
         * 2131625107, in the same order as their names.
         */
        public static final int addition_selectview_minus1 = 2131625105;
        public static final int addition_selectview_number1 = 2131625106;
        public static final int addition_selectview_plus1 = 2131625107;
        public static final int addition_showall_content = 2131624748;
        public static final int address = 2131625387;
        public static final int address_add_image = 2131624287;
        public static final int address_bar_arrow = 2131625140;
        public static final int address_bar_icon = 2131625139;
        public static final int address_bar_right_icon = 2131625141;
        public static final int address_bar_text = 2131625142;
        public static final int address_data_content = 2131624281;
        public static final int address_edit_address;
        public static final int address_edit_code;
        public static final int address_edit_phone = 2131624639;
        public static final int address_edit_receiver;
        public static final int address_edit_title;
        public static final int address_icon_arrow = 2131625190;
        public static final int address_infobar;
        public static final int address_item_name;
        public static final int address_item_post;
        public static final int address_item_receiver;
        public static final int address_item_select_image;
        public static final int address_list;
        public static final int address_list_loading_content;
        public static final int address_list_title;
        public static final int address_right_icon = 2131625191;
        public static final int address_select_city;
        public static final int address_select_list;
        public static final int address_select_province;
        public static final int address_select_title;
        public static final int addtion_info;
        public static final int airline_logo = 2131624332;
        public static final int airline_name_and_flight = 2131626305;
        public static final int airport_layout = 2131624697;
        public static final int album_count;
        public static final int album_count_text;
        public static final int album_cover;
        public static final int album_done_btn;
        public static final int album_name;
        public static final int album_pic_bottom;
        public static final int album_pic_gv;
        public static final int album_pic_header = 2131625313;
        public static final int album_pic_select_btn;
        public static final int album_pic_select_panel;
        public static final int album_single_count_text;
        public static final int album_single_done_btn;
        public static final int album_single_img;
        public static final int album_single_pic_bottom;
        public static final int album_single_pic_header;
        public static final int album_single_pic_select_btn;
        public static final int album_single_pic_select_panel;
        public static final int all_comment_layout = 2131626549;
        public static final int anim_view0;
        public static final int anim_view1;
        public static final int anim_view2;
        public static final int answer = 2131625822;
        public static final int api_info_group;
        public static final int architecture_layout = 2131625619;
        public static final int arrive_airport = 2131624699;
        public static final int arrive_city = 2131624908;
        public static final int arrive_date = 2131624703;
        public static final int arrive_time = 2131624701;
        public static final int arrow = 2131626294;
        public static final int arrow_comment = 2131625776;
        public static final int arrow_icon = 2131624763;
        public static final int arrow_iv = 2131626170;
        public static final int arrow_right = 2131626403;
        public static final int attention_content = 2131626042;
        public static final int attractions_address = 2131626493;
        public static final int attractions_address_arrow = 2131626491;
        public static final int attractions_address_icon = 2131626492;
        public static final int attractions_address_title = 2131626490;
        public static final int auto_city_search = 2131625384;
        public static final int auto_fix_result_list;
        public static final int auto_fix_text;
        public static final int autocomplete = 2131624334;
        public static final int autocomplete_layout;
        public static final int back = 2131624007;
        public static final int back_airline_flightno = 2131624721;
        public static final int back_and_modify_btn = 2131625166;
        /**
         * Each back_and_modify_info_N_title value is one less than its back_and_modify_info_N
         * partner, for example 2131625168 and 2131625169. The declaration order puts the partner
         * first because sorting is by name.
         */
        public static final int back_and_modify_info_1 = 2131625169;
        public static final int back_and_modify_info_1_title = 2131625168;
        public static final int back_and_modify_info_2 = 2131625171;
        public static final int back_and_modify_info_2_title = 2131625170;
        public static final int back_and_modify_info_3 = 2131625173;
        public static final int back_and_modify_info_3_title = 2131625172;
        public static final int back_and_modify_info_4 = 2131625175;
        public static final int back_and_modify_info_4_title = 2131625174;
        public static final int back_and_modify_layout1 = 2131625167;
        public static final int back_blue_view = 2131624720;
        public static final int back_btn;
        public static final int back_layout = 2131624719;
        public static final int back_money_text = 2131625443;
        public static final int back_money_value = 2131625444;
        public static final int back_plane_type = 2131624722;
        public static final int baffle_setting_layout = 2131625865;
        public static final int baidu_map_supportmapfragment;
    }
}
