package ctrip.business;

/**
 * Holder for integer identifiers, grouped by kind in nested classes. The class is final and
 * carries no state of its own, so it is only reached through its nested constants.
 */
public final class ResourceIds
{
	/**
	 * View identifiers, listed in name order rather than value order. Each field with an
	 * initializer is a compile-time constant. javac copies its value into every class that reads
	 * it, so a changed number reaches a reader only after that reader is recompiled. The same
	 * property lets these fields appear as switch case labels. Callers compare the identifiers by
	 * value alone, so two names given the same number could not be told apart. Keep every assigned
	 * value distinct.
	 */
	public static final class ViewIds {
		public static final int fence_latitude;
		public static final int fence_longtitude;
		public static final int fence_message;
		public static final int fence_radius;
		public static final int fence_url;
		/**
		 * This field comes after fg_pp_container, yet its value, 2131625563, is one above that
		 * field's 2131625562. Declaration order says nothing about numeric order.
		 */
		public static final int fg_pp_button = 2131625563;
		public static final int fg_pp_container = 2131625562;
		public static final int fight_airport_info = 2131625118;
		public static final int file_browse_frame = 2131625644;
		public static final int file_image;
		public static final int file_info_layout = 2131625640;
		public static final int file_name;
		public static final int file_path_list;
		public static final int file_size;
		public static final int fill_content;
		public static final int fill_parent = 2131624013;
		public static final int filter_condition_title = 2131625293;
		public static final int filter_content = 2131625177;
		public static final int filter_icon_state = 2131625454;
		public static final int filter_select_ok_button = 2131625295;
		public static final int filter_single_choice_list = 2131625860;
		public static final int filter_sort_button = 2131625456;
		public static final int filter_sort_container = 2131625452;
		public static final int filter_sort_inner = 2131625453;
		public static final int filter_tab_host = 2131624671;
		public static final int filter_title = 2131624669;
		public static final int filterlayout = 2131625592;
		/**
		 * first through five are separate identifiers, not a counting sequence. first is
		 * 2131624140, four is 2131624149 and five is 2131624153, so no ordinal can be derived from
		 * the value.
		 */
		public static final int first = 2131624140;
		public static final int first_action_sheet_btn = 2131625301;
		public static final int five = 2131624153;
		public static final int flStop2 = 2131625263;
		public static final int fl_inner;
		public static final int flight_air_ling = 2131625122;
		public static final int flight_arrive_airport = 2131625121;
		public static final int flight_arrive_layout = 2131625115;
		public static final int flight_banner_default = 2131624672;
		public static final int flight_base_detail_bar = 2131625149;
		public static final int flight_change = 2131626325;
		public static final int flight_city_info = 2131625034;
		public static final int flight_company = 2131625036;
		public static final int flight_company_info = 2131625035;
		public static final int flight_config;
		public static final int flight_depart_airport = 2131625119;
		public static final int flight_depart_layout = 2131625114;
		public static final int flight_detail_layout = 2131624742;
		public static final int flight_info_date = 2131625032;
		public static final int flight_info_detail_btn = 2131625113;
		public static final int flight_info_layout1 = 2131625033;
		public static final int flight_info_note = 2131624762;
		public static final int flight_info_time = 2131625116;
		public static final int flight_item_contents = 2131626302;
		public static final int flight_list = 2131626301;
		public static final int flight_list_btn = 2131626313;
		public static final int flight_name_back = 2131626331;
		public static final int flight_name_go = 2131626328;
		public static final int flight_no = 2131625037;
		public static final int flight_overview = 2131625213;
		public static final int flight_prompt_layout1 = 2131624628;
		public static final int flight_rerend_box = 2131624690;
		public static final int flight_rerend_dayprompt = 2131624692;
		public static final int flight_rerend_noteinput = 2131624691;
		public static final int flight_rerend_part_processlayout = 2131624689;
		public static final int flight_rerend_submit = 2131624688;
		public static final int flight_rerend_titlebar = 2131624687;
		public static final int flight_scale = 2131625053;
		public static final int flight_segment = 2131625031;
		public static final int flight_space = 2131625052;
		public static final int flight_static_data_id;
		public static final int flight_tag_back = 2131626329;
		public static final int flight_tag_go = 2131626326;
		public static final int flight_time_back = 2131626330;
		public static final int flight_time_go = 2131626327;
		public static final int flight_titlebar = 2131625212;
		public static final int flingRemove = 2131624021;
		public static final int flip = 2131624041;
		public static final int fliter_flight_btn = 2131626289;
		public static final int fliter_hotel_btn = 2131626314;
		public static final int footer_placeholder_view;
		public static final int four = 2131624149;
		public static final int frameLayout_mangu = 2131625676;
		public static final int frameLayout_map = 2131625674;
		public static final int frameLayout_nanji = 2131625685;
		public static final int frameLayout_tuerqi = 2131625682;
		public static final int frameLayout_yunnan = 2131625679;
		public static final int frame_empty = 2131624651;
		public static final int free_addition_content = 2131624746;
		public static final int free_addition_layout = 2131624745;
		public static final int free_addition_price = 2131625096;
		public static final int free_addition_title = 2131624744;
		public static final int free_hotel_enviroment_content = 2131625137;
		public static final int free_hotel_enviroment_layout = 2131625135;
		public static final int free_hotel_tip = 2131624750;
		public static final int free_item_arrive_date = 2131625058;
		public static final int free_item_arrive_plane = 2131625048;
		public static final int free_item_arrive_time = 2131625047;
		public static final int free_item_depart_date = 2131625054;
		public static final int free_item_depart_port = 2131625042;
		public static final int free_item_depart_time = 2131625041;
		public static final int free_item_jiting_city = 2131625045;
		public static final int free_item_jiting_time = 2131625044;
		public static final int free_item_time_duration = 2131625059;
		/**
		 * The numbered info fields do not share a fixed step. info_1 to info_3 run from 2131625060
		 * to 2131625062, but after that the label fields fill the gaps: label_4 is 2131625063 and
		 * info_4 is 2131625064. Look each field up by name rather than adding an index to info_1.
		 */
		public static final int free_list_info_1 = 2131625060;
		public static final int free_list_info_2 = 2131625061;
		public static final int free_list_info_3 = 2131625062;
		public static final int free_list_info_4 = 2131625064;
		public static final int free_list_info_5 = 2131625066;
		public static final int free_list_info_6 = 2131625068;
		public static final int free_list_label_4 = 2131625063;
		public static final int free_list_label_5 = 2131625065;
		public static final int free_list_label_6 = 2131625067;
		public static final int free_trip_detail_titlebar = 2131624739;
		public static final int free_trip_hotel_name = 2131625123;
		public static final int freetrip_book_label = 2131624793;
		public static final int freetrip_bookexplain = 2131624794;
		public static final int freetrip_detail_submit = 2131624740;
		public static final int freetrip_dispatch_diliver = 2131624789;
		public static final int freetrip_flight_layout = 2131624769;
		public static final int freetrip_flight_main_title = 2131625178;
		public static final int freetrip_hotel_layout = 2131624770;
		public static final int freetrip_order_add_passenger = 2131624783;
		public static final int freetrip_order_add_passenger_info = 2131624782;
		public static final int freetrip_order_add_passenger_layout = 2131624781;
		public static final int freetrip_order_contact_layout = 2131624785;
		public static final int freetrip_order_contact_phone = 2131624787;
		public static final int freetrip_order_dispatch_infobar = 2131624790;
		public static final int freetrip_order_insurance_title = 2131625000;
		public static final int freetrip_order_invoice_infobar = 2131624788;
		public static final int freetrip_order_passenger_content = 2131624784;
		public static final int freetrip_order_passenger_layout = 2131624780;
		public static final int freetrip_order_relativebutton = 2131624786;
		public static final int freetrip_order_submit = 2131624767;
		public static final int freetrip_order_ticket_notice = 2131624792;
		public static final int freetrip_order_title = 2131624766;
		public static final int freetrip_valued_container = 2131624773;
		public static final int freetrip_valued_layout = 2131624771;
		public static final int freetrip_valued_showall = 2131624775;
		public static final int freetrip_valued_showall_content = 2131624774;
		public static final int freetrip_warm_tip = 2131624791;
		public static final int frontCircle = 2131624011;
		public static final int full_room_icon = 2131625432;
		public static final int gender_group;
		public static final int genenal_special = 2131625442;
		public static final int gif_iv;
		public static final int gif_iv_load;
		public static final int gift_card_pay = 2131626503;
		public static final int gift_flight = 2131625281;
		public static final int gift_icon = 2131625440;
		public static final int gift_image = 2131626324;
		public static final int gift_image_layout = 2131626320;
		public static final int gift_layout = 2131625092;
		public static final int global_list_arrive_airport = 2131625276;
		public static final int global_list_cabin = 2131625273;
		public static final int global_list_cost_day = 2131625251;
		public static final int global_list_depart_airport = 2131625275;
		public static final int global_list_oil_tax = 2131625268;
		public static final int global_list_price = 2131625256;
		public static final int global_list_ticket_less = 2131625279;
		public static final int global_list_ticket_less_f2 = 2131625271;
		public static final int global_list_time_detail = 2131625249;
		public static final int global_list_time_sum = 2131625252;
		public static final int global_order_inquire;
		public static final int global_orderid_input;
		public static final int globle_flight_transfer = 2131625150;
		public static final int go_airline_flightno = 2131624716;
		public static final int go_blue_view = 2131624715;
		public static final int go_flight_content = 2131624755;
		public static final int go_flight_info = 2131624754;
		public static final int go_flight_layout = 2131624718;
		public static final int go_label_endorse_back = 2131624756;
		public static final int go_layout = 2131624714;
		public static final int go_plane_type = 2131624717;
		public static final int goto_contacts_btn;
		public static final int goupiaoxuzhi_title = 2131624729;
		public static final int goupiaoxuzhi_value = 2131624730;
		public static final int grade;
		public static final int grid;
		public static final int grid_image_loading_view = 2131625290;
		public static final int grid_image_view = 2131625289;
		public static final int grid_view = 2131625288;
		public static final int gridview = 2131623943;
		public static final int group_depart = 2131626337;
		public static final int group_model;
		public static final int group_passenger_prompt = 2131624398;
		public static final int group_return = 2131626338;
		public static final int group_text;
		public static final int groupfilterListView = 2131625294;
		public static final int grouplist = 2131625357;
		public static final int groupon_price_value;
		public static final int groupon_product_name;
		public static final int groupon_title = 2131625429;
		public static final int gs_local_mustplay_listView = 2131625364;
		public static final int gs_local_mustplay_loading = 2131625363;
		public static final int h5_debug;
		public static final int h5_enviroment;
		public static final int h5_path;
		public static final int h5_webview_container;
		public static final int h5container_titleview;
		public static final int h5setting_titleview = 2131624131;
		public static final int handle = 2131626064;
		public static final int head_arrow_icon = 2131623944;
		public static final int head_right_arrow_icon = 2131623945;
		public static final int history_layout = 2131625627;
		public static final int holiday_container;
		public static final int holiday_text;
		public static final int home = 2131624190;
		public static final int home_banner_content = 2131624673;
		public static final int home_banner_page = 2131624674;
		public static final int home_banner_view = 2131624863;
		public static final int home_holiday_layout = 2131624840;
		public static final int home_holiday_loading_container;
		public static final int home_holiday_refresh_bg;
		public static final int home_holiday_refresh_layout = 2131624843;
		public static final int home_holiday_refresh_loading;
		public static final int home_holiday_refresh_stub = 2131624860;
		public static final int home_holiday_stub = 2131624870;
		/**
		 * home_hotevent_4 to _8 are consecutive, 2131624850 to 2131624854, and home_hotevent_all
		 * sits just below them at 2131624849. No fields numbered 1 to 3 exist in this block, so an
		 * index from 1 to 3 has no identifier here.
		 */
		public static final int home_hotevent_4 = 2131624850;
		public static final int home_hotevent_5 = 2131624851;
		public static final int home_hotevent_6 = 2131624852;
		public static final int home_hotevent_7 = 2131624853;
		public static final int home_hotevent_8 = 2131624854;
		public static final int home_hotevent_all = 2131624849;
		public static final int home_hotevent_title = 2131624848;
		public static final int home_index_ad_attachment_left = 2131624841;
		public static final int home_index_ad_attachment_right = 2131624842;
		/**
		 * Each home_index entry has a matching _bg entry whose value is one higher, for example
		 * apartment 2131624805 and apartment_bg 2131624806. Nothing here enforces that pairing, so
		 * code should name the _bg field directly instead of adding one.
		 */
		public static final int home_index_apartment = 2131624805;
		public static final int home_index_apartment_bg = 2131624806;
		public static final int home_index_bus = 2131624813;
		public static final int home_index_bus_bg = 2131624814;
		public static final int home_index_car = 2131624815;
		public static final int home_index_car_bg = 2131624816;
		public static final int home_index_cruise = 2131624823;
		public static final int home_index_cruise_bg = 2131624824;
		public static final int home_index_customized = 2131623946;
		public static final int home_index_customized_bg = 2131623947;
		public static final int home_index_flight = 2131624807;
		public static final int home_index_flight_bg = 2131624808;
		public static final int home_index_foods = 2131624831;
		public static final int home_index_foods_bg = 2131624832;
		public static final int home_index_global_flight = 2131624811;
		public static final int home_index_global_flight_bg = 2131624812;
		public static final int home_index_globalshop = 2131624835;
		public static final int home_index_globalshop_bg = 2131624836;
		public static final int home_index_globaltop = 2131624799;
		public static final int home_index_globaltop_bg = 2131624800;
		public static final int home_index_groupon = 2131624803;
		public static final int home_index_groupon_bg = 2131624804;
		public static final int home_index_hotel = 2131624795;
		public static final int home_index_hotel_bg = 2131624796;
		public static final int home_index_hotevent = 2131624889;
		public static final int home_index_hotevent_layout = 2131624847;
		public static final int home_index_hotevent_layout_b = 2131624869;
		public static final int home_index_local = 2131624819;
		public static final int home_index_local_bg = 2131624820;
		public static final int home_index_more = 2131624837;
		public static final int home_index_more_bg = 2131624838;
		public static final int home_index_sale_layout_a = 2131624839;
		public static final int home_index_sale_layout_b = 2131624868;
		public static final int home_index_salehotel = 2131624801;
		public static final int home_index_salehotel_bg = 2131624802;
		public static final int home_index_scarebuying = 2131624888;
		public static final int home_index_subjects_layout = 2131624867;
		public static final int home_index_tickets = 2131624827;
		public static final int home_index_tickets_bg = 2131624828;
		public static final int home_index_tip_content = 2131624899;
		public static final int home_index_train = 2131624809;
		public static final int home_index_train_bg = 2131624810;
		public static final int home_index_travel = 2131624817;
		public static final int home_index_travel_bg = 2131624818;
		public static final int home_index_travelwifi = 2131624833;
		public static final int home_index_travelwifi_bg = 2131624834;
		public static final int home_index_visa = 2131624825;
		public static final int home_index_visa_bg = 2131624826;
		public static final int home_index_wealth = 2131624829;
		public static final int home_index_wealth_bg = 2131624830;
		public static final int home_index_weekend = 2131624821;
		public static final int home_index_weekend_bg = 2131624822;
		public static final int home_message_center = 2131624876;
		public static final int home_message_center_bg = 2131624877;
		public static final int home_message_center_text = 2131624879;
		public static final int home_message_letter = 2131624878;
		public static final int home_notify_button = 2131625427;
		public static final int home_notify_message = 2131625426;
		public static final int home_notify_stub = 2131624865;
		public static final int home_sale_all = 2131624886;
		public static final int home_sale_content = 2131624884;
		public static final int home_sale_image = 2131625422;
		public static final int home_sale_image_layout = 2131625421;
		public static final int home_sale_price = 2131625424;
		public static final int home_sale_productname = 2131625425;
		public static final int home_sale_products = 2131624887;
		public static final int home_sale_stock = 2131625423;
		public static final int home_sale_title = 2131624885;
		public static final int home_search_btn = 2131624873;
		public static final int home_search_layout = 2131624872;
		public static final int home_search_text = 2131624874;
		/**
		 * The subject grid identifiers currently run without gaps, from 1_1 at 2131624891 to 2_4
		 * at 2131624898, eight values in row-major order. That holds only for the current numbers,
		 * so a loop over the range breaks as soon as one value moves.
		 */
		public static final int home_subject_1_1 = 2131624891;
		public static final int home_subject_1_2 = 2131624892;
		public static final int home_subject_1_3 = 2131624893;
		public static final int home_subject_1_4 = 2131624894;
		public static final int home_subject_2_1 = 2131624895;
		public static final int home_subject_2_2 = 2131624896;
		public static final int home_subject_2_3 = 2131624897;
		public static final int home_subject_2_4 = 2131624898;
		public static final int home_subject_content = 2131624890;
		public static final int home_switch_base = 2131624188;
		public static final int home_tab_ad = 2131624192;
		public static final int home_tip_stub = 2131624871;
		public static final int homepage_notify = 2131624880;
		public static final int homepage_notify_arrow = 2131624882;
		public static final int homepage_notify_close = 2131624883;
		public static final int homepage_notify_text = 2131624881;
		public static final int hotel_address_icon_arrow = 2131626511;
		public static final int hotel_address_icon_imag = 2131626510;
		public static final int hotel_address_right_icon = 2131626512;
		public static final int hotel_alliance_inquire;
		public static final int hotel_area = 2131625445;
		public static final int hotel_arrivaldate = 2131625217;
		public static final int hotel_birth_dialog_test;
		public static final int hotel_call_layout = 2131625193;
		public static final int hotel_collected_dividers = 2131624933;
		public static final int hotel_container = 2131626340;
		public static final int hotel_days = 2131625219;
		public static final int hotel_detail_address_partlayout = 2131624741;
		public static final int hotel_detail_addressbar = 2131625138;
		public static final int hotel_detail_comment_arrow = 2131626449;
		public static final int hotel_detail_cover = 2131625125;
		public static final int hotel_detail_cover_layout = 2131625124;
		public static final int hotel_detail_enviroment = 2131626451;
		public static final int hotel_detail_enviroment_arrow = 2131625134;
		public static final int hotel_detail_enviroment_content = 2131626453;
		public static final int hotel_detail_enviroment_icon = 2131625133;
		public static final int hotel_detail_enviroment_layout = 2131625132;
		public static final int hotel_detail_enviroment_text = 2131626452;
		public static final int hotel_detail_image_content = 2131625164;
		public static final int hotel_detail_image_scrollview = 2131625165;
		public static final int hotel_detail_image_title = 2131625163;
		public static final int hotel_detail_layout = 2131624743;
		public static final int hotel_detail_pic_num = 2131625126;
		public static final int hotel_detail_room_content = 2131625147;
		/**
		 * total_value is 2131625777, total_unit 2131625778, count_value 2131625779 and count_unit
		 * 2131625780. Within this family each value comes before its unit, the reverse of the
		 * alphabetical listing, so no ordering between related fields can be assumed.
		 */
		public static final int hotel_detail_score_count_unit = 2131625780;
		public static final int hotel_detail_score_count_value = 2131625779;
		public static final int hotel_detail_score_environment = 2131625783;
		public static final int hotel_detail_score_facility = 2131625784;
		public static final int hotel_detail_score_from = 2131625782;
		public static final int hotel_detail_score_health = 2131625786;
		public static final int hotel_detail_score_no_score = 2131625781;
		public static final int hotel_detail_score_service = 2131625785;
		public static final int hotel_detail_score_total_unit = 2131625778;
		public static final int hotel_detail_score_total_value = 2131625777;
		public static final int hotel_detail_showall = 2131626455;
		public static final int hotel_detail_showall_content = 2131625108;
		public static final int hotel_detail_special_more = 2131624753;
		public static final int hotel_detail_special_tip = 2131624752;
		public static final int hotel_detail_tip_title = 2131624751;
		public static final int hotel_detatil_score_content = 2131625127;
		public static final int hotel_distance = 2131625446;
		public static final int hotel_entry_divider = 2131623948;
		public static final int hotel_favorite_list = 2131625449;
		public static final int hotel_filter_count = 2131625455;
		public static final int hotel_global_text_layout = 2131624402;
		public static final int hotel_grade = 2131626321;
		public static final int hotel_image;
		public static final int hotel_image_view = 2131626317;
		public static final int hotel_info_bar = 2131625181;
		public static final int hotel_innovate_entry = 2131623949;
		public static final int hotel_innovate_entry_icon = 2131623950;
		public static final int hotel_innovate_entry_text = 2131623951;
		public static final int hotel_item_layout = 2131625215;
		public static final int hotel_leavedate = 2131625218;
		public static final int hotel_list_brandprice_conflict_container = 2131626585;
		public static final int hotel_list_brandprice_conflict_head = 2131626586;
		public static final int hotel_list_no_data_layout = 2131625591;
		public static final int hotel_list_promotion = 2131626582;
		public static final int hotel_list_promotion_container = 2131626581;
		public static final int hotel_list_seach_progress;
		public static final int hotel_list_search_all;
		public static final int hotel_list_search_btn;
		public static final int hotel_list_search_tip;
		public static final int hotel_location = 2131626322;
		public static final int hotel_name = 2131625182;
		public static final int hotel_oder_detail_addressbar = 2131625188;
		public static final int hotel_open_layout = 2131626555;
		public static final int hotel_order_RealTimeTxt = 2131625572;
		public static final int hotel_order_address_bar_icon = 2131625189;
		public static final int hotel_order_arrow = 2131625481;
		public static final int hotel_order_detail_checkin_date = 2131625185;
		public static final int hotel_order_detail_date_num = 2131625186;
		public static final int hotel_order_detail_hoteladdress = 2131625192;
		public static final int hotel_order_detail_room_num = 2131625184;
		public static final int hotel_order_gys_txt = 2131625541;
		public static final int hotel_order_inquire;
		public static final int hotel_order_marriotthotel = 2131625559;
		public static final int hotel_orderid_input;
		public static final int hotel_overview = 2131625214;
		public static final int hotel_phone_icon_imag = 2131626513;
		public static final int hotel_price = 2131625436;
		public static final int hotel_price_layout = 2131625437;
		public static final int hotel_price_now = 2131626318;
		public static final int hotel_price_old = 2131626323;
		public static final int hotel_room_detail_scroll_content = 2131626463;
		public static final int hotel_room_feedback_icon = 2131626374;
		public static final int hotel_room_info = 2131625216;
		public static final int hotel_room_name = 2131625183;
		public static final int hotel_room_num = 2131626505;
		public static final int hotel_score = 2131625433;
		public static final int hotel_setting;
		public static final int hotel_showall_divider = 2131626454;
		public static final int hotel_special_entry = 2131623952;
		public static final int hotel_special_entry_icon = 2131623953;
		public static final int hotel_special_item_container = 2131623954;
		public static final int hotel_special_require = 2131626509;
		public static final int hotel_special_show_text = 2131623955;
		public static final int hotel_special_title = 2131626574;
		public static final int hotel_star = 2131625438;
		public static final int hotel_title = 2131626504;
		public static final int hotel_url_jump_list;
		public static final int hotel_url_jump_test_bt;
		public static final int hotelcommnet_core_txt = 2131626450;
		public static final int hotelitem_name_txt = 2131626444;
		public static final int hotelname_layout = 2131626441;
		public static final int hotelphone = 2131625197;
		public static final int hotelprice_everyone_txt = 2131626443;
		public static final int hotelstar = 2131626447;
		public static final int hour;
		public static final int https_setting_switch = 2131625900;
		public static final int human = 2131625689;
		public static final int ibadge_img;
		public static final int ibadge_img_right1;
		public static final int ibadge_img_right2;
		public static final int icon = 2131624071;
		public static final int icon_01 = 2131625820;
		public static final int icon_02 = 2131625823;
		public static final int icon_arrow = 2131624975;
		public static final int icon_comment_total = 2131626105;
		public static final int icon_download;
		public static final int icon_font_circle = 2131624031;
		public static final int icon_font_notype = 2131624032;
		public static final int icon_font_runway = 2131624033;
		public static final int icon_remove;
		public static final int icon_share;
		public static final int icon_success = 2131626400;
		public static final int id_card_edit_layout;
		public static final int id_card_info_layout;
		public static final int id_card_list;
		public static final int id_card_number_group;
		public static final int id_card_type_group;
		public static final int id_number = 2131624962;
		public static final int idcard_list_title;
		public static final int idcard_type_and_no = 2131625209;
	}
}
