package ctrip.business;

/**
 * Holds the integer ids for layouts in one flat table of static fields, so callers read them as
 * ResourceIds.LayoutIds.name instead of passing strings around. The class is final, so it cannot
 * be subclassed to add or hide fields.
 */
public final class ResourceIds {

    /**
     * Each field holds one layout id. Fields given a literal value are compile-time constants.
     * Java copies their value into every class that reads them, so changing one of those numbers
     * has no effect on a caller until that caller is compiled again. Fields declared without a
     * value are blank finals. They are not constant expressions, so they are read at run time and
     * are not copied into callers.
     */
    public static final class LayoutIds {
        /**
         * A blank static final like this one cannot be a case label in a switch, while the fields
         * with a literal value can. Giving it a literal later makes it a compile-time constant,
         * which changes how every reader compiles against it. Java also requires a blank final to
         * be assigned exactly once before the class finishes initialising, and a read that happens
         * before that assignment sees 0.
         */
        public static final int common_dialog_error_layout;
        public static final int common_dialog_excute_layout;
        /**
         * The literal values rise by exactly one for each declared field, counting the fields
         * without a literal too. For example, this field is 2130903161 and the field five
         * declarations further down is 2130903166. Inserting or removing a declaration in the
         * middle changes no number already written, but the values after that point no longer
         * match their position.
         */
        public static final int common_dialog_flight_first_layout = 2130903161;
        public static final int common_dialog_message_send_layout;
        public static final int common_dialog_message_send_layout_item;
        public static final int common_dialog_normal_layout;
        public static final int common_dialog_word_menu_layout;
        /**
         * Worked check of the one-per-declaration rule: 2130903161 plus five declarations gives
         * 2130903166 here. Two declarations later, common_dst_recommend_more_item is 2130903168.
         */
        public static final int common_dispatch_address_edit_layout = 2130903166;
        public static final int common_download_notice_content_view;
        /**
         * No literal value appears twice in this table, so each number identifies exactly one
         * field. A new entry has to take a number that is not already used here, or two names will
         * resolve to the same layout.
         */
        public static final int common_dst_recommend_more_item = 2130903168;
        public static final int common_empty_layout;
        public static final int common_expandable_list_content = 2130903170;
        public static final int common_feedback_layout;
        public static final int common_feedback_prompt_layout;
        public static final int common_feedback_shot;
        public static final int common_feedback_stub = 2130903174;
        public static final int common_filter_freetrip_child_layout = 2130903175;
        public static final int common_flight_advert_image_banner = 2130903176;
        public static final int common_flight_advert_view_layout = 2130903177;
        public static final int common_flight_city_change_layout;
        public static final int common_flight_city_select_layout;
        public static final int common_flight_info_line_with_clock_for_order_detail = 2130903180;
        public static final int common_flight_nation_item_layout = 2130903181;
        public static final int common_flight_person_nation_list_layout = 2130903182;
        public static final int common_flight_rerend_fragment = 2130903183;
        public static final int common_flight_return_tikcet_assignment_status = 2130903184;
        public static final int common_flight_transition_flightinfo_layout = 2130903185;
        public static final int common_flight_transition_info_layout = 2130903186;
        public static final int common_flight_transition_single_info_layout = 2130903187;
        public static final int common_flight_transition_space_info_dialog = 2130903188;
        public static final int common_float_listview_footer;
        public static final int common_fragment_free_trip_detail = 2130903190;
        public static final int common_fragment_free_trip_flight_detail = 2130903191;
        public static final int common_fragment_free_trip_order = 2130903192;
        public static final int common_fragment_home_grid;
        public static final int common_fragment_home_holiday = 2130903194;
        public static final int common_fragment_home_holiday_refresh = 2130903195;
        public static final int common_fragment_home_hotevent;
        public static final int common_fragment_home_index_new;
        public static final int common_fragment_home_notify = 2130903198;
        public static final int common_fragment_home_sale;
        public static final int common_fragment_home_sale_layout_a = 2130903200;
        public static final int common_fragment_home_subjects;
        public static final int common_fragment_home_tip = 2130903202;
        public static final int common_fragment_moreinfo_faqlist = 2130903203;
        public static final int common_fragment_myctrip_add_lowprice = 2130903204;
        public static final int common_fragment_myctrip_lowprice_child_item = 2130903205;
        public static final int common_fragment_myctrip_lowprice_father_item = 2130903206;
        public static final int common_fragment_myctrip_lowprice_layout = 2130903207;
        public static final int common_fragment_ques_answ_list = 2130903208;
        public static final int common_fragment_share_by_email = 2130903209;
        public static final int common_fragment_ticket_comm_webview = 2130903210;
        public static final int common_fragment_ticket_offline = 2130903211;
        public static final int common_fragment_ticket_order = 2130903212;
        public static final int common_fragment_vacation_detail_layout = 2130903213;
        public static final int common_fragment_visa_detail_info_list = 2130903214;
        public static final int common_fragment_visa_info = 2130903215;
        public static final int common_fragment_weekend_confirm = 2130903216;
        public static final int common_fragment_weekend_order = 2130903217;
        public static final int common_fragment_weekend_trip_list = 2130903218;
        public static final int common_free_flight_detail_item = 2130903219;
        public static final int common_free_flight_detail_transfer_item = 2130903220;
        public static final int common_free_flight_endorees_back = 2130903221;
        public static final int common_free_hotel_detail_room_dialog = 2130903222;
        public static final int common_free_trip_addition_item = 2130903223;
        public static final int common_free_trip_addition_product_info = 2130903224;
        public static final int common_free_trip_detail_flightinfo = 2130903225;
        public static final int common_free_trip_detail_flightinfo_item = 2130903226;
        public static final int common_free_trip_detail_hotelinfo = 2130903227;
        public static final int common_free_trip_flight_detail_item = 2130903228;
        public static final int common_free_trip_hotel_detail_room_item = 2130903229;
        public static final int common_free_trip_insurance_info = 2130903230;
        public static final int common_free_trip_order_common_item = 2130903231;
        public static final int common_freetrip_detail_image_home = 2130903232;
        public static final int common_freetrip_flight_detail_item = 2130903233;
        public static final int common_freetrip_flight_filter_item_layout = 2130903234;
        public static final int common_freetrip_flight_filter_layout = 2130903235;
        public static final int common_freetrip_flight_list_notice_fragment = 2130903236;
        public static final int common_freetrip_hotel_detail_item = 2130903237;
        public static final int common_freetrip_inquire_fragment = 2130903238;
        public static final int common_freetrip_insurance_declare_layout = 2130903239;
        public static final int common_freetrip_order_detail_passenger_item = 2130903240;
        public static final int common_freetrip_order_detail_product_item = 2130903241;
        public static final int common_freetrip_order_flight_item = 2130903242;
        public static final int common_freetrip_order_hotel_item = 2130903243;
        public static final int common_freetrip_order_result_fragment = 2130903244;
        public static final int common_freetrip_pop_list_item = 2130903245;
        public static final int common_ft_g_date_switch_layout;
        public static final int common_global_announcements_layout2 = 2130903247;
        public static final int common_global_list_item = 2130903248;
        public static final int common_global_remark_order_layout = 2130903249;
        public static final int common_grid_image_view;
        public static final int common_grid_picture_layout;
        public static final int common_gridview_image_item_layout = 2130903252;
        public static final int common_group_filter_item_view = 2130903253;
        public static final int common_group_filter_view = 2130903254;
        /**
         * This field and gs_common_title_view_twoline further down have near-identical names but
         * different values: 2130903255 here and 2130903529 there. They are separate entries, and
         * swapping one name for the other selects a different layout.
         */
        public static final int common_gs_common_title_view_twoline = 2130903255;
        public static final int common_gs_drawermenu = 2130903256;
        public static final int common_gs_home_one_life_travel = 2130903257;
        public static final int common_gs_itinerary_album;
        public static final int common_gs_itinerary_album_item;
        public static final int common_gs_itinerary_album_pic;
        public static final int common_gs_itinerary_album_pic_item;
        public static final int common_gs_itinerary_album_single_pic;
        public static final int common_gs_itinerary_det_tab = 2130903263;
        public static final int common_gs_itinerary_edit_more_layout = 2130903264;
        public static final int common_gs_line_detail_title = 2130903265;
        public static final int common_gs_line_divider = 2130903266;
        public static final int common_gs_line_footbar = 2130903267;
        public static final int common_gs_line_summary = 2130903268;
        public static final int common_gs_local_home = 2130903269;
        public static final int common_gs_local_mustplay_fragment = 2130903270;
        public static final int common_gs_local_mustplay_list_item_content = 2130903271;
        public static final int common_gs_local_mustplay_list_item_footer = 2130903272;
        public static final int common_gs_local_mustplay_list_item_header = 2130903273;
        public static final int common_gs_local_mustplay_list_item_img = 2130903274;
        public static final int common_gs_local_mustplay_list_item_poi = 2130903275;
        public static final int common_gs_local_pre_list = 2130903276;
        public static final int common_gs_local_recommend_list = 2130903277;
        public static final int common_gs_local_search = 2130903278;
        public static final int common_gs_local_title = 2130903279;
        public static final int common_gs_local_topic = 2130903280;
        public static final int common_gs_map_food_info_window = 2130903281;
        public static final int common_gs_more_gridview = 2130903282;
        public static final int common_gs_more_gridview_item = 2130903283;
        public static final int common_gs_ticket_book_dg = 2130903284;
        public static final int common_gs_ticket_book_dg_item = 2130903285;
        public static final int common_gs_ticket_overlay_item = 2130903286;
        public static final int common_gs_wanna_been_or_has_been_frag = 2130903287;
        public static final int common_gs_wanna_been_or_has_been_frag_style2 = 2130903288;
        public static final int common_h5_ad_view_container = 2130903289;
        public static final int common_h5_title_groupradio_layout;
        public static final int common_history_load_error_layout = 2130903291;
        public static final int common_history_loading_layout = 2130903292;
        public static final int common_holiday_item;
        public static final int common_home_sale_item_v3 = 2130903294;
        public static final int common_home_sale_item_v4 = 2130903295;
        public static final int common_homepage_btn_newflag = 2130903296;
        public static final int common_homepage_system_notify = 2130903297;
        public static final int common_hotel_groupon_recommend;
        public static final int common_hotel_list_item_no_image = 2130903299;
        public static final int common_hotel_list_normal_favorite_content = 2130903300;
        public static final int common_hotel_list_sort_layout = 2130903301;
        public static final int common_hotel_list_wise_pai = 2130903302;
        public static final int common_hotel_myhotel_comm_nologin_layout = 2130903303;
        public static final int common_hotel_order_contact_phonebar_layout;
        public static final int common_hotel_order_coupon_customview;
        public static final int common_hotel_order_fill_vendor_info_layout = 2130903306;
        public static final int common_hotel_order_page_title_view_layout = 2130903307;
        public static final int common_identify_dialog;
        public static final int common_image_picker_dialog_fragment;
        public static final int common_image_scroll_layout_style_2;
        /**
         * Names are referenced exactly as spelled, so common_image_scroll_layout_sytle_1 and
         * common_image_scroll_layout_style_2 are two unrelated fields. Renaming either breaks
         * every reference to it at compile time.
         */
        public static final int common_image_scroll_layout_sytle_1;
        public static final int common_image_text_view_button = 2130903312;
        public static final int common_image_view_scrolll;
        public static final int common_image_view_sroll_item;
        public static final int common_image_view_sroll_item_big;
        public static final int common_info_layout;
        public static final int common_intelhotel_order_layout = 2130903317;
        public static final int common_invite_friend_layout;
        public static final int common_invoice_title_list_for_user_layout;
        public static final int common_item_grid_image;
        public static final int common_item_pager_image;
        public static final int common_keyboardview_layout;
        public static final int common_list_item_address_select_layout;
        public static final int common_list_item_drop_down_layout;
        public static final int common_list_item_multi_choice_default_layout;
        public static final int common_list_item_single_choice_default_layout;
        public static final int common_list_item_single_choice_hotelbrand_layout = 2130903327;
        public static final int common_list_view_loading_indicator;
        /**
         * The neighbouring loading-indicator entries differ only by suffix. Only this one and the
         * _with_feeling variant are compile-time constants; the plain
         * common_list_view_loading_indicator above has no literal value.
         */
        public static final int common_list_view_loading_indicator_style_1 = 2130903329;
        public static final int common_list_view_loading_indicator_with_feeling = 2130903330;
        public static final int common_load_error_layout_net_data_fail_default = 2130903331;
        public static final int common_load_error_layout_net_data_fail_style_1 = 2130903332;
        public static final int common_load_error_layout_net_fail_default = 2130903333;
        public static final int common_load_error_layout_net_fail_dest = 2130903334;
        public static final int common_load_error_layout_net_fail_style_1 = 2130903335;
        public static final int common_load_error_layout_net_timeout_default = 2130903336;
        public static final int common_load_error_layout_net_timeout_style_1 = 2130903337;
        public static final int common_load_error_layout_net_timeout_style_2 = 2130903338;
        public static final int common_load_error_layout_net_unconnect_default = 2130903339;
        public static final int common_load_error_layout_net_unconnect_style_1 = 2130903340;
        public static final int common_load_error_layout_nodata_default = 2130903341;
        public static final int common_load_error_layout_nodata_default_v2 = 2130903342;
        public static final int common_load_error_layout_nodata_dest_review = 2130903343;
        public static final int common_load_error_layout_nodata_filter_comment = 2130903344;
        public static final int common_load_error_layout_nodata_filter_default = 2130903345;
        public static final int common_load_error_layout_nodata_filter_style_1 = 2130903346;
        public static final int common_load_error_layout_nodata_hotellist = 2130903347;
        public static final int common_load_error_layout_nodata_no_order = 2130903348;
        public static final int common_load_error_layout_nodata_style_1 = 2130903349;
        public static final int common_load_error_layout_nodata_style_2 = 2130903350;
        public static final int common_load_error_layout_nodata_with_exclamatorymark = 2130903351;
        public static final int common_load_error_layout_normal_default = 2130903352;
        public static final int common_load_error_layout_normal_default_local = 2130903353;
        public static final int common_load_error_layout_normal_default_retryonly = 2130903354;
        public static final int common_load_error_layout_normal_default_v2 = 2130903355;
        public static final int common_load_error_layout_normal_style_1 = 2130903356;
        public static final int common_load_layout_comment_nodata_filter = 2130903357;
        public static final int common_load_more_footer;
        public static final int common_load_nodata_layout_recommend = 2130903359;
        public static final int common_loading_item = 2130903360;
        public static final int common_loading_layout_local = 2130903361;
        public static final int common_loading_layout_recommend = 2130903362;
        public static final int common_map_overlay_item;
        public static final int common_map_poi_search_item_layout = 2130903364;
        public static final int common_map_route_layout = 2130903365;
        public static final int common_map_route_operate_layout = 2130903366;
        public static final int common_merchant_lable_filter = 2130903367;
        public static final int common_my_ctrip_base_order_list_item = 2130903368;
        public static final int common_my_ctrip_order_list_layout = 2130903369;
        public static final int common_myctrip_checkpageinfo_layout = 2130903370;
        public static final int common_myctrip_file_browser_item_layout;
        public static final int common_myctrip_file_browser_layout;
        public static final int common_nearby_inquire_fragment = 2130903373;
        public static final int common_nearby_list_bottom = 2130903374;
        public static final int common_neayby_hotel_layout = 2130903375;
        public static final int common_neighbor_flight_layout = 2130903376;
        public static final int common_new_function_item = 2130903377;
        public static final int common_new_function_item1 = 2130903378;
        public static final int common_new_function_item2 = 2130903379;
        public static final int common_new_function_item3 = 2130903380;
        public static final int common_new_function_item4 = 2130903381;
        /**
         * common_new_function_item_1 is a different field from common_new_function_item1 above,
         * which is 2130903378. The two differ only by the underscore.
         */
        public static final int common_new_function_item_1;
        public static final int common_no_more_layout = 2130903383;
        public static final int common_notification_basic;
        public static final int common_notification_basic_big;
        public static final int common_notification_basic_subt;
        public static final int common_notification_button;
        public static final int common_notification_button_big;
        public static final int common_notification_button_subt;
        public static final int common_notification_product;
        public static final int common_notification_update;
        public static final int common_notification_update_big;
        public static final int common_notification_update_subt;
        public static final int common_number_picker;
        public static final int common_oversea_hotel_detail_score_layout = 2130903395;
        public static final int common_person_list_for_user_layout;
        public static final int common_person_list_for_userinfo_layout = 2130903397;
        public static final int common_person_number_select_layout;
        public static final int common_plus_sub_num;
        public static final int common_pre_next_layout;
        public static final int common_prefer_icon;
        public static final int common_process_download_layout;
        public static final int common_process_load_data_layout;
        public static final int common_process_load_data_layout_v2;
        public static final int common_pull_to_refresh_header;
        public static final int common_pull_to_refresh_header_horizontal;
        public static final int common_pull_to_refresh_header_vertical;
        public static final int common_ques_answ_item = 2130903408;
        public static final int common_restaurant_comment_info_layout = 2130903409;
        public static final int common_restaurant_comment_list_item = 2130903410;
        public static final int common_restaurant_sort_filter_layout = 2130903411;
        public static final int common_scenic_hotel_list_bottom_view = 2130903412;
        public static final int common_scenic_hotel_list_item = 2130903413;
        public static final int common_scenic_spots_comments_layout = 2130903414;
        public static final int common_senior_filter_list_layout = 2130903415;
        public static final int common_set_action_creditcard_layout = 2130903416;
        public static final int common_set_baffle_layout = 2130903417;
        public static final int common_set_dbupdate_layout;
        public static final int common_set_dbupdate_list_item;
        public static final int common_set_flightconfig_layout;
        public static final int common_set_hotel_layout;
        public static final int common_set_ipaddress_layout;
        public static final int common_set_locationmock_layout;
        public static final int common_set_log_collection_layout = 2130903424;
        public static final int common_set_mobilephone_layout = 2130903425;
        public static final int common_set_setconfiginfo_layout;
        public static final int common_set_uploadxml_layout = 2130903427;
        public static final int common_set_voipconfig_layout;
        public static final int common_share_sdk_toast = 2130903429;
        public static final int common_shot_dialog;
        public static final int common_show_board_content_layout = 2130903431;
        public static final int common_showboard_activity_layout = 2130903432;
        public static final int common_showboard_attention_item_layout = 2130903433;
        public static final int common_showboard_detail_content = 2130903434;
        public static final int common_showboard_detail_layout = 2130903435;
        public static final int common_showboard_list_layout = 2130903436;
        public static final int common_showboard_message_list_item = 2130903437;
        public static final int common_showboard_message_list_layout = 2130903438;
        public static final int common_sidebar_list_item;
        public static final int common_signle_tab_list_item = 2130903440;
        public static final int common_simple_date_picker;
        public static final int common_simple_map_layout;
        public static final int common_simple_number_picker;
        public static final int common_simple_oversea_map_layout;
        public static final int common_simple_time_picker;
        public static final int common_single_tab_list = 2130903446;
        public static final int common_spot_detail_comment_layout = 2130903447;
        public static final int common_spot_list_title_layout = 2130903448;
        public static final int common_storage_activity_gallery_deatil;
        public static final int common_tab_group_buttton;
        public static final int common_tab_host_message_button;
        public static final int common_team_trip_visa_data_info_item = 2130903452;
        public static final int common_team_trip_visa_info_header = 2130903453;
        public static final int common_teamtrip_inquire_fragment = 2130903454;
        public static final int common_ticket_book_detail_item = 2130903455;
        public static final int common_ticket_cmt_head_layout = 2130903456;
        public static final int common_ticket_cmt_list_item = 2130903457;
        public static final int common_ticket_detail_head_layout = 2130903458;
        public static final int common_ticket_detail_item_fragment = 2130903459;
        public static final int common_ticket_list_diliver = 2130903460;
        public static final int common_ticket_main = 2130903461;
        public static final int common_ticket_order_detail_layout = 2130903462;
        public static final int common_ticket_order_detail_main = 2130903463;
        public static final int common_ticket_order_invoice_fragment = 2130903464;
        public static final int common_ticket_order_ticket_item = 2130903465;
        public static final int common_ticket_product_item = 2130903466;
        public static final int common_ticket_qrcode_layout = 2130903467;
        public static final int common_time_ticker_item = 2130903468;
        public static final int common_toast;
        public static final int common_train_passenger_item;
        public static final int common_train_passenger_list_bottom_child_explain_view;
        public static final int common_upgrade_dialog_layout = 2130903472;
        public static final int common_upgrade_dialog_layout_local_v2;
        public static final int common_upgrade_dialog_layout_v2;
        public static final int common_url_warning_layout;
        public static final int common_vacation_base_order_result_fragment = 2130903476;
        public static final int common_vacation_comments_item = 2130903477;
        public static final int common_vacation_comments_layout = 2130903478;
        public static final int common_vacation_detail_image_home = 2130903479;
        public static final int common_vacation_filter_home_layout = 2130903480;
        public static final int common_vacation_freetrip_backflightlist_fragment = 2130903481;
        public static final int common_vacation_freetrip_flight_price_item = 2130903482;
        public static final int common_vacation_freetrip_goflightlist_fragment = 2130903483;
        public static final int common_vacation_freetrip_inlandflightlist_item = 2130903484;
        public static final int common_vacation_freetrip_list_fragment = 2130903485;
        public static final int common_vacation_freetrip_list_item = 2130903486;
        public static final int common_vacation_freetrip_order_detail = 2130903487;
        public static final int common_vacation_inquire_layout_v2 = 2130903488;
        public static final int common_vacation_list_base_fragment = 2130903489;
        public static final int common_vacation_list_bottom_view = 2130903490;
        public static final int common_vacation_list_item = 2130903491;
        public static final int common_viewstub_viewpage_layout = 2130903492;
        public static final int common_weekday_trip_hotel_detail_room_item = 2130903493;
        public static final int common_weekend_bottom_view = 2130903494;
        public static final int common_weekend_detail_cotainer_inforbar_item = 2130903495;
        public static final int common_weekend_detail_image_view_scroll_item_big;
        public static final int common_weekend_detail_spotcomment_alllist_layout = 2130903497;
        public static final int common_weekend_insurance_fragment = 2130903498;
        public static final int common_weekend_invoice_fragment = 2130903499;
        public static final int common_weekend_order_result_fragment = 2130903500;
        public static final int common_weekend_passenger_item = 2130903501;
        public static final int common_weekend_price_detail = 2130903502;
        public static final int common_weekend_price_explain = 2130903503;
        public static final int common_weekend_price_item = 2130903504;
        public static final int common_weekend_ticket_item = 2130903505;
        public static final int common_weekend_trip_detail_comment_item = 2130903506;
        public static final int common_weekend_trip_detail_hotel_item = 2130903507;
        public static final int common_weekend_trip_detail_withhoteldetail_layout = 2130903508;
        public static final int common_weekend_trip_hotel_detail_room_dialog = 2130903509;
        public static final int common_weekend_trip_order_attractions_item = 2130903510;
        public static final int common_weekend_trip_order_detail_layout = 2130903511;
        public static final int common_weekend_trip_order_ticket_item = 2130903512;
        public static final int common_weekend_trip_productdetail_layout = 2130903513;
        public static final int common_weekend_trip_searchbar = 2130903514;
        public static final int common_weekend_trip_spot_comment_footer_layout = 2130903515;
        public static final int common_weekend_trip_ticket_detail_dialog = 2130903516;
        public static final int common_weekend_trip_viewspot_comment_layout = 2130903517;
        public static final int common_weekend_trip_viewspot_present_layout = 2130903518;
        public static final int common_weekend_trip_viewspot_refreshcomment_layout = 2130903519;
        public static final int common_weekendday_ticket_detail_keyvalue_item = 2130903520;
        public static final int common_weekendtrip_order_specialrquire_fragment = 2130903521;
        public static final int common_weekendtrip_search_loading_layout = 2130903522;
        public static final int common_weibo_auth_layout;
        public static final int common_wheel_picker;
        public static final int common_wise_list_header = 2130903525;
        public static final int cp_psgcard_select_item;
        public static final int cp_psgcard_select_layout;
        public static final int ctrip_enter_appwidget;
        /**
         * The value 2130903529 follows the same one-per-declaration sequence. It sits 274 above
         * common_gs_common_title_view_twoline at 2130903255, matching the 274 declarations between
         * the two fields.
         */
        public static final int gs_common_title_view_twoline = 2130903529;
        public static final int hotel_url_schame_testing_list_item;
        /**
         * This field is named layout, the same word as the nested class's own purpose. Callers
         * refer to it as LayoutIds.layout, and its value 2130903531 is a compile-time constant
         * like the others with a literal.
         */
        public static final int layout = 2130903531;
        public static final int mini_activity_main = 2130903532;
        public static final int mini_custom_text_toast = 2130903533;
        /**
         * This is the last entry. Its value minus the first literal, 2130903534 minus 2130903161,
         * is 373, which equals the number of declarations between this field and
         * common_dialog_flight_first_layout. Every value here stays below the int maximum of
         * 2147483647, so no literal needs a cast or a long.
         */
        public static final int mini_express_year_month_picker = 2130903534;
    }
}
