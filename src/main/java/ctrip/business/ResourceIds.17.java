package ctrip.business;

/**
 * Holds Android resource ids as int constants, one nested class per resource kind. The literal
 * ranges do not overlap: raw 2131099648–2131099689, layout 2130903042–2130903158, string
 * 2131296256–2131300193. So no literal id in this file is shared between two groups. The outer and
 * nested classes are final, so no subclass can add or shadow an id.
 */
public final class ResourceIds {

	/**
	 * The values run one apart, from 2131099648 (androidcss) to 2131099689 (voice_start). That is
	 * 42 ids for the 42 names, in name order. Each field has a literal initialiser, so it is a
	 * compile-time constant that javac copies into every class using it. A changed value reaches
	 * those classes only after they are recompiled.
	 */
	public static final class RawResourceIds {
      	/**
      	 * These ints only identify a resource in the table they were taken from. Editing one by
      	 * hand, or giving two names the same value, points the name at another resource.
      	 */
      	public static final int androidcss = 2131099648;
      	public static final int beep = 2131099649;
      	public static final int common_airlinelist = 2131099650;
      	public static final int common_camera_back = 2131099651;
      	public static final int common_camera_shutter = 2131099652;
      	public static final int common_config = 2131099653;
      	public static final int common_copy_cache_bean = 2131099654;
      	public static final int common_cp_card_delete_btn = 2131099655;
      	public static final int common_cp_ico_info = 2131099656;
      	public static final int common_cp_ico_location = 2131099657;
      	public static final int common_home_icon_more = 2131099658;
      	public static final int common_order = 2131099659;
      	public static final int common_pageinfo_common = 2131099660;
      	public static final int common_pageinfo_flight = 2131099661;
      	public static final int common_pageinfo_hotel = 2131099662;
      	public static final int common_pageinfo_schedule = 2131099663;
      	public static final int common_pageinfo_train = 2131099664;
      	/**
      	 * common_prefer_00 to common_prefer_08 take consecutive ids 2131099665 to 2131099673. That
      	 * holds for this list only, so code that adds an index to common_prefer_00 depends on it
      	 * staying contiguous.
      	 */
      	public static final int common_prefer_00 = 2131099665;
      	public static final int common_prefer_01 = 2131099666;
      	public static final int common_prefer_02 = 2131099667;
      	public static final int common_prefer_03 = 2131099668;
      	public static final int common_prefer_04 = 2131099669;
      	public static final int common_prefer_05 = 2131099670;
      	public static final int common_prefer_06 = 2131099671;
      	public static final int common_prefer_07 = 2131099672;
      	public static final int common_prefer_08 = 2131099673;
      	public static final int common_prefer_selected = 2131099674;
      	public static final int common_save_flight = 2131099675;
      	public static final int common_save_hotel = 2131099676;
      	public static final int common_save_train = 2131099677;
      	public static final int common_voice_1 = 2131099678;
      	public static final int common_voice_2 = 2131099679;
      	public static final int common_voice_3 = 2131099680;
      	public static final int commoncss = 2131099681;
      	public static final int ctrip = 2131099682;
      	public static final int ctrip_hotelinfo = 2131099683;
      	public static final int ctrip_traininfo = 2131099684;
      	public static final int ctrip_userinfo = 2131099685;
      	public static final int flight_notification = 2131099686;
      	public static final int formcss = 2131099687;
      	public static final int msp = 2131099688;
      	public static final int voice_start = 2131099689;
	}
	
	/**
	 * This class mixes literal constants with blank finals. A blank final is not a constant
	 * expression, so it is read from this class at run time and cannot be a switch case label.
	 * Each one must be assigned exactly once in a static initialiser here before use. The literal
	 * values rise by exactly one per declaration line. For example, the ten blank fields between
	 * bd_wallet_mini_layout_webview (2130903046) and common_activity_base_framelayout (2130903057)
	 * line up with the ten numbers 2130903047 to 2130903056, which no literal here uses.
	 */
	public static final class LayoutIds {
	  	/**
	  	 * Has no value until class initialisation assigns it. Unlike the literal fields below, it
	  	 * is never inlined into callers.
	  	 */
	  	public static final int activity_hotel_url_schame_testing;
	  	public static final int activity_plugin_loader;
	  	/**
	  	 * First literal layout id, 2130903042. Moving this line or inserting one above it does not
	  	 * change the value, because the value is written out, not counted.
	  	 */
	  	public static final int alipay_dialog_progress = 2130903042;
	  	public static final int alter_dialog_share_sdk_layout = 2130903043;
	  	public static final int alter_share_sdk_item = 2130903044;
	  	public static final int bd_wallet_mini_base_layout_loading_dialog = 2130903045;
	  	public static final int bd_wallet_mini_layout_webview = 2130903046;
	  	public static final int common_abtest_setting_item;
	  	public static final int common_abtest_setting_layout;
	  	/**
	  	 * The field names keep the spelling "acitvity" and "commom". Code refers to these exact
	  	 * names, so renaming one means renaming every use.
	  	 */
	  	public static final int common_acitvity_cp4_components;
	  	public static final int common_acitvity_cp4_layout;
	  	public static final int common_acitvity_cp4_login_item;
	  	public static final int common_acitvity_cp4_login_layout;
	  	public static final int common_acitvity_h5container_layout;
	  	public static final int common_acitvity_h5setting_layout;
	  	public static final int common_acitvity_hybrid_function;
	  	public static final int common_acitvity_mantis_layout;
	  	public static final int common_activity_base_framelayout = 2130903057;
	  	public static final int common_activity_city_select_layout = 2130903058;
	  	public static final int common_activity_declaration;
	  	public static final int common_activity_gallery;
	  	public static final int common_activity_gallery_deatil;
	  	public static final int common_activity_home_layout = 2130903062;
	  	public static final int common_activity_livechat_layout = 2130903063;
	  	public static final int common_activity_main;
	  	public static final int common_activity_new_function_layout = 2130903065;
	  	public static final int common_activity_new_function_layout_1 = 2130903066;
	  	public static final int common_activity_share2weibo_layout = 2130903067;
	  	public static final int common_activity_showboard_detail_layout = 2130903068;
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
	  	public static final int common_bank_item_layout = 2130903083;
	  	public static final int common_base_address_edit_layout;
	  	public static final int common_base_address_list_item;
	  	public static final int common_base_address_list_layout;
	  	public static final int common_base_city_list_layout;
	  	public static final int common_base_city_select_layout;
	  	public static final int common_base_global_flight_filter_layout = 2130903089;
	  	public static final int common_base_hotel_senior_filter_search = 2130903090;
	  	public static final int common_base_id_card_item_layout;
	  	public static final int common_base_invoice_title_edit_layout;
	  	public static final int common_base_invoice_title_list_item;
	  	public static final int common_base_invoice_title_list_layout;
	  	public static final int common_base_list_view_empty = 2130903095;
	  	public static final int common_base_list_view_empty_tra = 2130903096;
	  	public static final int common_base_list_view_item = 2130903097;
	  	public static final int common_base_nation_select_layout;
	  	public static final int common_base_person_edit_layout;
	  	public static final int common_base_person_edit_layout_myctrip;
	  	public static final int common_base_person_idcard_list_layout;
	  	public static final int common_base_person_list_item;
	  	public static final int common_base_person_list_layout;
	  	public static final int common_base_person_name_intro_layout;
	  	public static final int common_birthdialog_limite;
	  	public static final int common_btn_search_content = 2130903106;
	  	public static final int common_calendar_layout;
	  	public static final int common_calendar_layout_v2;
	  	public static final int common_calendar_popup;
	  	public static final int common_calendar_tab_layout;
	  	public static final int common_calendar_travel_help_dialog = 2130903111;
	  	public static final int common_calendar_weekend_trip_dialog = 2130903112;
	  	public static final int common_call_center_hot_tab_icon = 2130903113;
	  	public static final int common_call_center_question_item = 2130903114;
	  	public static final int common_camera;
	  	public static final int common_city_list_layout;
	  	public static final int common_city_search_layout;
	  	public static final int common_city_select_auto_item;
	  	public static final int common_city_select_item;
	  	public static final int common_city_select_tap_for_flight;
	  	public static final int common_comment_grade_progressbar;
	  	public static final int common_comment_grade_progressbar_hotel;
	  	public static final int common_comment_score_list_head_layout = 2130903123;
	  	public static final int common_commom_title_view_layout = 2130903124;
	  	public static final int common_commom_title_view_layout3 = 2130903125;
	  	public static final int common_cp_base_person_edit_layout;
	  	public static final int common_cp_card_select_item_view;
	  	public static final int common_cp_card_type_list_layout;
	  	public static final int common_cp_edit_layout = 2130903129;
	  	public static final int common_cp_id_card_item_layout;
	  	public static final int common_cp_id_card_type_item_layout;
	  	public static final int common_cp_item_view;
	  	public static final int common_cp_list_base;
	  	public static final int common_cp_list_header;
	  	public static final int common_cp_list_userinfo;
	  	public static final int common_cp_select_item_view;
	  	public static final int common_cropimage;
	  	public static final int common_cruises_inquire_fragment = 2130903138;
	  	public static final int common_ctirp_sort_button_base_layout;
	  	public static final int common_ctrip_ad_promotion_layout = 2130903140;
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
	  	/**
	  	 * Last layout id here, 2130903158. That is 116 above 2130903042, matching the 116
	  	 * declaration lines from alipay_dialog_progress to here.
	  	 */
	  	public static final int common_dest_loading_layout = 2130903158;
	}

    /**
     * Unlike the raw ids, string ids are sparse and not in source order. For example, nothing here
     * takes the values between 2131296355 and 2131296388. Do not infer a neighbour's id from its
     * position. Literal fields are compile-time constants, inlined by javac. The fields assigned
     * in the static block below are not.
     */
    public static final class StringIds {
        public static final int add_common_invoice_title = 2131296355;
        public static final int alert_message_title = 2131296388;
        public static final int alert_no_address_selected = 2131296390;
        public static final int alert_no_canton_selected = 2131296392;
        public static final int alert_no_canton_selected2 = 2131296393;
        public static final int alert_no_city_selected = 2131296395;
        public static final int alert_no_province_selected = 2131296410;
        public static final int app_activity_tip = 2131296433;
        /**
         * app_name has the lowest string id in this class, 2131296256, though it sits in name
         * order mid-list. The order of declarations has no effect on any value.
         */
        public static final int app_name = 2131296256;
        public static final int cancel = 2131296523;
        public static final int car_rental_time_title = 2131296542;
        public static final int city_incremental_dialog = 2131296584;
        public static final int citylist_increment_btn_negative = 2131296596;
        public static final int citylist_increment_btn_positive = 2131296597;
        public static final int citylist_increment_fail = 2131296598;
        public static final int citylist_increment_in = 2131296599;
        public static final int citylist_tag_itemprocess_location = 2131296608;
        public static final int commom_error_net_unconnect = 2131296664;
        public static final int commom_error_net_unconnect_title = 2131296665;
        public static final int common_dialog_title = 2131296685;
        public static final int common_error = 2131296686;
        public static final int common_iknow = 2131296694;
        public static final int copy_failure_hint = 2131296719;
        public static final int copy_sucess_hint = 2131296720;
        public static final int cp_cn_name_error = 2131296732;
        public static final int cp_cn_name_error_spec = 2131296733;
        public static final int crop_image_no_storage_card = 2131296754;
        public static final int crop_image_not_enough_space = 2131296755;
        public static final int crop_image_preparing_card = 2131296756;
        public static final int crop_image_saving_image = 2131296758;
        public static final int dial = 2131296899;
        public static final int dialog_contacts_auth_content = 2131296900;
        public static final int dialog_contacts_auth_permit = 2131296901;
        public static final int dialog_contacts_auth_refuse = 2131296902;
        public static final int district = 2131296942;
        public static final int download_is_in_progress = 2131296950;
        public static final int download_no_network = 2131296951;
        public static final int download_percent = 2131296952;
        public static final int download_percent2 = 2131296953;
        public static final int download_percent_finish = 2131296954;
        public static final int edit = 2131296965;
        public static final int edit_common_invoice_title = 2131296966;
        public static final int error1_junren_country_card = 2131296978;
        public static final int error_address_missing = 2131296979;
        public static final int error_birthday_valid = 2131296982;
        public static final int error_card_en_and_num = 2131296983;
        public static final int error_choose_gender = 2131296987;
        public static final int error_cn_name_contains_cn_num = 2131296989;
        public static final int error_cn_name_contains_other = 2131296990;
        public static final int error_cszm_dayu_12 = 2131296993;
        public static final int error_empty_nation = 2131297002;
        public static final int error_huixiang_card = 2131297013;
        public static final int error_hukouben_dayu_16 = 2131297014;
        public static final int error_id_card = 2131297015;
        /**
         * error_id_card and error_id_card_new are separate resources with adjacent ids
         * (2131297015, 2131297016). Choosing between them changes the text shown, not just the
         * name.
         */
        public static final int error_id_card_new = 2131297016;
        public static final int error_invalid_receiver = 2131297023;
        public static final int error_invalid_receiver_too_long = 2131297024;
        public static final int error_junren_country_card = 2131297040;
        public static final int error_length_card_no = 2131297041;
        public static final int error_no_card_info = 2131297055;
        public static final int error_no_card_info1 = 2131297056;
        public static final int error_no_postcode = 2131297075;
        public static final int error_none_name = 2131297081;
        public static final int error_passenger_name_twcn = 2131297095;
        public static final int error_phone_error = 2131297106;
        public static final int error_phone_missing = 2131297107;
        public static final int error_postcode_missing = 2131297109;
        public static final int error_receiver_missing = 2131297112;
        public static final int error_taibao_card = 2131297123;
        public static final int error_taibao_card_02 = 2131297124;
        public static final int error_too_long_address = 2131297127;
        public static final int error_too_long_cn_name = 2131297128;
        public static final int error_too_short_cn_name = 2131297132;
        public static final int error_valid_birthday = 2131297161;
        public static final int female = 2131297209;
        public static final int filebrowser_menu_copy = 2131297215;
        public static final int filebrowser_menu_del = 2131297216;
        public static final int filebrowser_menu_mail = 2131297217;
        public static final int filebrowser_menu_zip = 2131297218;
        public static final int filtering = 2131297274;
        public static final int finish = 2131297277;
        public static final int flight_cardlist_limit_alert = 2131297287;
        public static final int flight_cardlist_tibet_tips = 2131297288;
        public static final int hint_cn_name = 2131298083;
        public static final int hint_en_name = 2131298084;
        public static final int hint_name = 2131298085;
        public static final int hotel_map_get_position_failed = 2131298282;
        public static final int hotel_search_clear = 2131298405;
        public static final int hotel_search_nohistory = 2131298409;
        public static final int hotel_too_many_person = 2131298424;
        public static final int hybrid_jump_cannot_find_page = 2131298469;
        public static final int install_now = 2131298559;
        public static final int introduce_words_ctrip_wireless = 2131298582;
        public static final int location_loading = 2131298639;
        public static final int low_streaming_update = 2131298667;
        public static final int male = 2131298670;
        public static final int map_navigation_not_support_tip = 2131298673;
        public static final int md5check_fail = 2131298676;
        public static final int menu_call = 2131298679;
        public static final int menu_faq = 2131298680;
        public static final int menu_feedback = 2131298681;
        public static final int menu_home = 2131298682;
        public static final int menu_login = 2131298683;
        public static final int menu_order = 2131298684;
        public static final int menu_quit = 2131298685;
        public static final int miit_notice_content_huawei = 2131298689;
        public static final int myctrip_first_name_null = 2131298770;
        public static final int myctrip_first_name_too_long = 2131298771;
        public static final int myctrip_go_weixin = 2131298776;
        public static final int myctrip_input_cn_name = 2131298779;
        public static final int myctrip_input_first_name = 2131298780;
        public static final int myctrip_input_last_name = 2131298781;
        public static final int myctrip_input_right_en_name = 2131298783;
        public static final int myctrip_last_name_null = 2131298787;
        public static final int myctrip_last_name_too_long = 2131298788;
        public static final int myctrip_sure = 2131298799;
        public static final int myctrip_tip_check_new_version = 2131298802;
        public static final int myctrip_tip_is_new_version = 2131298805;
        public static final int myctrip_tip_logining = 2131298807;
        public static final int myctrip_tips_go_weixin = 2131298823;
        public static final int nation_search = 2131298844;
        public static final int no_data = 2131298864;
        public static final int no_google_map_tip = 2131298869;
        public static final int no_map_tip = 2131298874;
        public static final int no_network_dialog_content = 2131298877;
        public static final int no_network_dialog_title = 2131298878;
        public static final int ok = 2131298901;
        public static final int order_back = 2131298904;
        public static final int passenger_manager = 2131298950;
        public static final int please_input_right_invoice_title = 2131298991;
        public static final int wo_bindbtn_title = 2131300170;
        public static final int wo_bindtxt_title = 2131300171;
        public static final int wo_detail_content_line1 = 2131300172;
        public static final int wo_detail_content_line2 = 2131300173;
        public static final int wo_detail_content_line3 = 2131300174;
        public static final int wo_detail_content_line4 = 2131300175;
        public static final int wo_detail_content_line5 = 2131300176;
        public static final int wo_detail_content_line6 = 2131300177;
        public static final int wo_detail_content_line7 = 2131300178;
        public static final int wo_detail_content_line8 = 2131300179;
        public static final int wo_detail_title = 2131300180;
        public static final int wo_regbtn_title = 2131300181;
        public static final int wo_regtxt_title = 2131300182;
        public static final int wrong_email_attention = 2131300183;
        /**
         * Declared after the wo_ fields, yet its value 2131300169 is below wo_bindbtn_title's
         * 2131300170.
         */
        public static final int wise_hotel_list_title = 2131300169;
        public static final int wrong_mobile_attention = 2131300184;
        public static final int year = 2131300185;
        /**
         * yes_i_know (2131300186) and yes_i_konw (2131300187) are distinct fields with distinct
         * ids. Removing either as a duplicate breaks every reference to that name.
         */
        public static final int yes_i_know = 2131300186;
        public static final int yes_i_konw = 2131300187;
        public static final int zero_streaming_title = 2131300188;
        public static final int zero_streaming_update = 2131300189;
        public static final int zip_code = 2131300190;
        public static final int zip_code_label = 2131300191;
        public static final int zip_code_label2 = 2131300192;
        /**
         * RMB is placed at the end but has the low value 2131296340. Its position in the list says
         * nothing about its id.
         */
        public static final int RMB = 2131296340;
        public static final int zipcode = 2131300193;

        // Assigned here, declared elsewhere in this class
        static {
            // Every field set here is a static final given its value during class initialisation,
            // not a compile-time constant. Callers read it from this class on each use, and it
            // cannot be a switch case label. Each field must be assigned exactly once in this
            // block. A second assignment, or none at all, does not compile.
            plugin_btn_load_continue_title = 2131298993;
            plugin_btn_load_now_title = 2131298994;
            plugin_load_exit_tips = 2131298996;
            plugin_load_plugin_info_line1 = 2131298997;
            post_info_mobilephone_missing = 2131299006;
            // The three pull_to_refresh_from_bottom labels (2131299038–2131299040) and the three
            // plain ones (2131299041–2131299043) are separate resources. Pull, refreshing and
            // release states must be paired within one set.
            pull_to_refresh_from_bottom_pull_label = 2131299038;
            pull_to_refresh_from_bottom_refreshing_label = 2131299039;
            pull_to_refresh_from_bottom_release_label = 2131299040;
            pull_to_refresh_pull_label = 2131299041;
            pull_to_refresh_refreshing_label = 2131299042;
            pull_to_refresh_release_label = 2131299043;
            quit = 2131299080;
            refresh_fail = 2131299091;
            rental_start_time = 2131299216;
            retry = 2131299258;
            sd_broken = 2131299289;
            selectPhoneArea = 2131299317;
            setting = 2131299359;
            share_to_weixin_title = 2131299411;
            sit_version = 2131299467;
            sure_delete = 2131299507;
            // system_developiphint, system_productiphint and system_testiphint are separate ids
            // (2131299525, 2131299540, 2131299548), not a contiguous run. Do not index from one to
            // reach another.
            system_developiphint = 2131299525;
            system_fortress_ip_hint = 2131299527;
            system_fortress_port_hint = 2131299528;
            system_porthint = 2131299536;
            system_productiphint = 2131299540;
            system_set_title = 2131299545;
            system_testiphint = 2131299548;
            system_tip = 2131299549;
            title_add_passenger = 2131299699;
            title_add_passenger_or_check_in = 2131299700;
            title_address_manager = 2131299706;
            title_alert = 2131299707;
            title_edit_passenger = 2131299719;
            title_edit_passenger_or_check_in = 2131299720;
            title_userinfo_add_address = 2131299770;
            title_userinfo_edit_address = 2131299773;
            total_size = 2131299788;
            update = 2131299890;
            update_now = 2131299956;
            user_id_card_type_title_new = 2131299967;
            vacation_sort_ctrip = 2131300034;
            version_downloading = 2131300048;
            weibo_loading_auth_page = 2131300158;
            // No assignment in this block reads another field, so reordering the lines does not
            // change any value.
            weixin_uninstall = 2131300164;
        }
    }

}
