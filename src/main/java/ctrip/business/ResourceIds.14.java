package ctrip.business;

/**
 * Every initialized field here is a static final int, so Java treats it as a compile-time
 * constant. Other classes get the number copied in when they compile, so changing a value has no
 * effect on them until they are recompiled too.
 */
public final class ResourceIds {
	/**
	 * The nested class is static, so code reads these constants as ResourceIds.StringIds.name and
	 * no ResourceIds instance is needed.
	 */
	public static final class StringIds {
		public static final int no_google_map_tip;
		public static final int no_map_tip;
		public static final int no_network_dialog_content;
		public static final int no_network_dialog_title;
		public static final int ok;
		public static final int order_back;
		public static final int plugin_btn_load_continue_title;
		public static final int plugin_btn_load_now_title;
		public static final int plugin_load_exit_tips;
		public static final int plugin_load_plugin_info_line1;
		/**
		 * Values are not kept in declaration order. The two plugin process constants here come
		 * right after plugin_load_state_fail (2131299000) further down, at 2131299001 and
		 * 2131299002. Look a value up by name rather than by its position in the file.
		 */
		public static final int plugin_loaded_process_info = 2131299001;
		public static final int plugin_loading_process_info = 2131299002;
		public static final int pull_to_refresh_from_bottom_pull_label;
		public static final int pull_to_refresh_from_bottom_refreshing_label;
		public static final int pull_to_refresh_from_bottom_release_label;
		public static final int pull_to_refresh_pull_label;
		public static final int pull_to_refresh_refreshing_label;
		public static final int pull_to_refresh_release_label;
		/**
		 * This value, 2131299044, sits just below q_back_money (2131299045), not near the other
		 * pull_to_refresh names. Renaming or moving the line does not change the number.
		 */
		public static final int pull_to_refresh_tap_label = 2131299044;
		public static final int refresh_fail;
		public static final int retry;
		public static final int rental_start_time;
		/**
		 * From here the values mostly rise one at a time, but with gaps. Here 2131298866 and
		 * 2131298867 are adjacent, then 2131298869 is skipped before no_hotel_collected_attention.
		 * A neighbour's value plus one is not a safe way to pick or guess an id.
		 */
		public static final int no_destination_collected_attention = 2131298866;
		public static final int no_dispatch_type = 2131298867;
		public static final int no_filght_order_detail = 2131298868;
		public static final int no_hotel_collected_attention = 2131298870;
		public static final int no_hotel_found = 2131298871;
		public static final int no_hotel_order_detail = 2131298872;
		public static final int no_limit_zone = 2131298873;
		/**
		 * 2131298874 is skipped between no_limit_zone and no_more. This is another reason not to
		 * derive ids by offset.
		 */
		public static final int no_more = 2131298875;
		public static final int no_more_comment_text = 2131298876;
		/**
		 * 2131298877 and 2131298878 do not appear among these fields.
		 */
		public static final int no_new_version_attention = 2131298879;
		public static final int no_rate = 2131298880;
		public static final int no_response = 2131298881;
		public static final int no_rooms_booking = 2131298882;
		public static final int no_smoke = 2131298883;
		public static final int no_special_remark = 2131298884;
		public static final int no_train_order_detail = 2131298885;
		public static final int no_travel_order_detail = 2131298886;
		public static final int no_travel_product_alert = 2131298887;
		public static final int nobody_has_commented = 2131298888;
		public static final int normal_price = 2131298889;
		public static final int not_member_login = 2131298890;
		public static final int not_member_login_info = 2131298891;
		public static final int not_member_order_check = 2131298892;
		public static final int not_need = 2131298893;
		public static final int not_need_invoice = 2131298894;
		public static final int not_need_itinerary = 2131298895;
		public static final int not_show = 2131298896;
		public static final int not_show_tip = 2131298897;
		public static final int not_support_insurance = 2131298898;
		public static final int not_today = 2131298899;
		public static final int notify_function_tip = 2131298900;
		/**
		 * 2131298901 is skipped here, so old_password is 2131298902 and not one more than
		 * notify_function_tip.
		 */
		public static final int old_password = 2131298902;
		public static final int order_amount = 2131298903;
		/**
		 * 2131298904 does not appear between order_amount and order_call_ctrip.
		 */
		public static final int order_call_ctrip = 2131298905;
		public static final int order_cancer_alter = 2131298906;
		public static final int order_conformed = 2131298907;
		public static final int order_conforming = 2131298908;
		public static final int order_date = 2131298909;
		public static final int order_date_label = 2131298910;
		public static final int order_deal = 2131298911;
		public static final int order_hotel_comment_remarks = 2131298912;
		public static final int order_id = 2131298913;
		public static final int order_info_title = 2131298914;
		public static final int order_management = 2131298915;
		public static final int order_number = 2131298916;
		public static final int order_number_label = 2131298917;
		public static final int order_number_label_global = 2131298918;
		public static final int order_processed = 2131298919;
		public static final int order_state_label = 2131298920;
		public static final int order_time = 2131298921;
		public static final int order_total_price_global = 2131298922;
		public static final int order_unsubmit = 2131298923;
		public static final int original_price = 2131298924;
		public static final int original_price_label = 2131298925;
		public static final int other = 2131298926;
		public static final int other_comments = 2131298927;
		public static final int other_filter = 2131298928;
		public static final int other_info_label = 2131298929;
		public static final int oversea_hotel_currency_choose_title = 2131298930;
		public static final int oversea_hotel_map_boundary_over_small = 2131298931;
		public static final int oversea_hotel_order_invoice_content = 2131298932;
		public static final int oversea_hotel_room_book = 2131298933;
		public static final int oversea_hotel_room_feedback = 2131298934;
		public static final int oversea_price_detail = 2131298935;
		public static final int overseahotel_hotel_order_invoice_tip = 2131298936;
		public static final int page_load_fail = 2131298937;
		public static final int parentheses_left = 2131298938;
		public static final int parentheses_right = 2131298939;
		public static final int part_return_ticket = 2131298940;
		public static final int passanger_info = 2131298941;
		public static final int passenger_card_manage = 2131298942;
		public static final int passenger_card_number = 2131298943;
		public static final int passenger_classification = 2131298944;
		public static final int passenger_classify_title = 2131298945;
		public static final int passenger_count_post = 2131298946;
		public static final int passenger_count_pre = 2131298947;
		public static final int passenger_info_label = 2131298948;
		public static final int passenger_label = 2131298949;
		public static final int passenger_manager;
		public static final int password = 2131298951;
		public static final int password_min_length = 2131298952;
		public static final int password_tip = 2131298953;
		public static final int password_tip2 = 2131298954;
		public static final int pay = 2131298955;
		public static final int pay_cash = 2131298956;
		public static final int pay_change_need_confirm = 2131298957;
		public static final int pay_click_pay_button_to_finish_order = 2131298958;
		public static final int pay_gift_card = 2131298959;
		public static final int pay_gift_card_renwoxing = 2131298960;
		public static final int pay_gift_card_renwoyou = 2131298961;
		public static final int pay_ing = 2131298962;
		public static final int pay_input_password_to_finish = 2131298963;
		public static final int pay_input_pay_password = 2131298964;
		public static final int pay_input_pay_password_to_confirm_update = 2131298965;
		public static final int pay_money_title = 2131298966;
		public static final int pay_need_input_pay_password = 2131298967;
		public static final int pay_order_sum_prefix = 2131298968;
		public static final int pay_password_error = 2131298969;
		public static final int pay_password_forget = 2131298970;
		public static final int pay_password_not_set_hint = 2131298971;
		public static final int pay_reinput = 2131298972;
		public static final int pay_risk_finish_button = 2131298973;
		public static final int pay_riskctrl_tips_head = 2131298974;
		public static final int pay_riskctrl_title = 2131298975;
		public static final int pay_set_pay_password = 2131298976;
		public static final int pay_this_order_unavailable = 2131298977;
		public static final int pay_type = 2131298978;
		public static final int pay_use_gift_card_no_cash_return = 2131298979;
		public static final int pay_use_gift_card_no_invoice = 2131298980;
		public static final int pay_use_gift_card_should_pay = 2131298981;
		public static final int pay_wallet_service_error = 2131298982;
		
		/**
		 * person_manage_new (2131298983) follows pay_wallet_service_error (2131298982) directly,
		 * even though the blank line above suggests a break.
		 */
		public static final int person_manage_new = 2131298983;
		public static final int person_name_or_company_name = 2131298984;
		public static final int phone_number = 2131298985;
		public static final int pick_from_unuse_order = 2131298986;
		public static final int please_choose_insurance = 2131298987;
		public static final int please_choose_traveller = 2131298988;
		public static final int please_input_cvv = 2131298989;
		public static final int please_input_psgcard = 2131298990;
		public static final int please_input_right_invoice_title;
		public static final int please_login = 2131298992;
		/**
		 * plugin_load_plugin_info_line2, line3 and plugin_load_state_fail run 2131298998,
		 * 2131298999, 2131299000. That sequence crosses a thousands boundary, so don't rely on a
		 * shared prefix of digits to group related names.
		 */
		public static final int plugin_load_plugin_info_line2 = 2131298998;
		public static final int plugin_load_plugin_info_line3 = 2131298999;
		public static final int plugin_load_state_fail = 2131299000;
		/**
		 * This constant is declared after the three above it but holds the smaller value
		 * 2131298995. Any code that assumes declaration order matches numeric order would misplace
		 * it.
		 */
		public static final int plugin_load_activity_title = 2131298995;
		/**
		 * point continues at 2131299003, right after the two plugin process constants near the top
		 * of the class.
		 */
		public static final int point = 2131299003;
		public static final int post_Province_City_missing = 2131299004;
		public static final int post_address_missing = 2131299005;
		public static final int post_info_mobilephone_missing;
		public static final int post_itinerary = 2131299007;
		public static final int post_itinerary_desc = 2131299008;
		public static final int post_reciever_missing = 2131299009;
		public static final int post_reciever_valid = 2131299010;
		public static final int pre_day_error = 2131299011;
		public static final int pre_day_error2 = 2131299012;
		public static final int prefer_save = 2131299013;
		public static final int prepay_explain_c1 = 2131299014;
		public static final int prepay_explain_c2 = 2131299015;
		public static final int prepay_explain_c3 = 2131299016;
		public static final int prepay_explain_c4 = 2131299017;
		public static final int prepay_price = 2131299018;
		public static final int price_hight_to_low = 2131299019;
		public static final int price_label = 2131299020;
		public static final int price_low_to_high = 2131299021;
		public static final int price_min_value = 2131299022;
		public static final int processing = 2131299023;
		public static final int product_Introduction = 2131299024;
		public static final int product_category = 2131299025;
		public static final int product_category_select = 2131299026;
		public static final int product_count = 2131299027;
		public static final int product_detail_title = 2131299028;
		public static final int product_info = 2131299029;
		public static final int product_lable = 2131299030;
		public static final int product_name_title = 2131299031;
		public static final int product_price = 2131299032;
		public static final int product_text = 2131299033;
		public static final int promotion_title = 2131299034;
		public static final int province = 2131299035;
		public static final int public_notice_new_indicator = 2131299036;
		public static final int public_wifi = 2131299037;
		/**
		 * The q_ constants start at 2131299045, one past pull_to_refresh_tap_label. The values
		 * 2131299038 to 2131299043 do not appear among the fields here.
		 */
		public static final int q_back_money = 2131299045;
		public static final int q_back_money_date = 2131299046;
		public static final int q_back_money_record = 2131299047;
		public static final int q_before_taxes = 2131299048;
		public static final int q_expense_ticket = 2131299049;
		/**
		 * q_expense_ticket_total (2131299051) is declared before q_expense_ticket_past
		 * (2131299050). The names and declaration order differ from the numeric order.
		 */
		public static final int q_expense_ticket_total = 2131299051;
		public static final int q_expense_ticket_past = 2131299050;
		public static final int q_expense_ticket_usable = 2131299052;
		public static final int q_expense_ticket_used = 2131299053;
		public static final int q_get_money = 2131299054;
		public static final int q_get_money_account = 2131299055;
		public static final int q_get_money_date = 2131299056;
		public static final int q_get_money_record = 2131299057;
		public static final int q_get_money_state = 2131299058;
		public static final int q_get_money_way = 2131299059;
		public static final int q_get_way = 2131299060;
		public static final int q_grant_date = 2131299061;
		public static final int q_my_ticket = 2131299062;
		public static final int q_no_data1 = 2131299063;
		public static final int q_no_data2 = 2131299064;
		public static final int q_no_data3 = 2131299065;
		public static final int q_no_data4 = 2131299066;
		public static final int q_no_data5 = 2131299067;
		public static final int q_note = 2131299068;
		public static final int q_note_subject = 2131299069;
		public static final int q_past_date = 2131299070;
		public static final int q_ready_money_account = 2131299071;
		public static final int q_ready_money_total = 2131299072;
		public static final int q_usable_total = 2131299073;
		public static final int q_usable_volume = 2131299074;
		public static final int q_used_amount = 2131299075;
		public static final int q_used_state = 2131299076;
		public static final int quantity_select = 2131299077;
		public static final int questions_answers = 2131299078;
		public static final int quick_reg_succees = 2131299079;
		/**
		 * No value follows quit. The next shown value, 2131299081 on read_booking_explain, is two
		 * past quick_reg_succees (2131299079).
		 */
		public static final int quit;
		public static final int read_booking_explain = 2131299081;
		public static final int read_notice = 2131299082;
		public static final int read_phone_permission_fail = 2131299083;
		public static final int rebate = 2131299084;
		public static final int receive_info = 2131299085;
		public static final int receiver = 2131299086;
		public static final int recognize_failure = 2131299087;
		public static final int recommend = 2131299088;
		public static final int recommend_app = 2131299089;
		public static final int recommend_tip_new = 2131299090;
		/**
		 * 2131299091 is skipped between recommend_tip_new and reg_password.
		 */
		public static final int reg_password = 2131299092;
		public static final int reg_user_name = 2131299093;
		public static final int regist_fail_title = 2131299094;
		public static final int regist_failed2 = 2131299095;
		public static final int regist_msg = 2131299096;
		public static final int regist_msg2 = 2131299097;
		public static final int regist_msg_new = 2131299098;
		public static final int regist_now = 2131299099;
		public static final int regist_succes_title = 2131299100;
		public static final int regist_tip_info = 2131299101;
		public static final int register_seven_user = 2131299102;
		public static final int registered_title = 2131299103;
		public static final int remark_buy_ticket = 2131299104;
		public static final int remark_change = 2131299105;
		public static final int remark_different_airport = 2131299106;
		public static final int remark_different_airport_value = 2131299107;
		public static final int remark_go_change_string = 2131299108;
		public static final int remark_go_transit_string = 2131299109;
		public static final int remark_label = 2131299110;
		public static final int remark_label2 = 2131299111;
		public static final int remark_no_show_string = 2131299112;
		public static final int remark_non_use_string = 2131299113;
		public static final int remark_note = 2131299114;
		public static final int remark_transit = 2131299115;
		public static final int remark_transit_to_tw = 2131299116;
		public static final int removeAllOverTimeOrders = 2131299117;
		public static final int removeFocusFlights = 2131299118;
		public static final int renminbi_sign = 2131299119;
		public static final int rental_after_tomorrow = 2131299120;
		public static final int rental_airport = 2131299121;
		public static final int rental_airport_or_station = 2131299122;
		public static final int rental_arrive = 2131299123;
		public static final int rental_attention = 2131299124;
		public static final int rental_by_airport = 2131299125;
		public static final int rental_by_airport_attention = 2131299126;
		public static final int rental_by_flight = 2131299127;
		public static final int rental_by_flight_attention = 2131299128;
		public static final int rental_call = 2131299129;
		public static final int rental_cancel = 2131299130;
		public static final int rental_cancel_order_2 = 2131299131;
		public static final int rental_cantake = 2131299132;
		public static final int rental_car_type = 2131299133;
		public static final int rental_choose_invoice_type = 2131299134;
		public static final int rental_city = 2131299135;
		public static final int rental_contact_name_too_long = 2131299136;
		public static final int rental_contact_person = 2131299137;
		public static final int rental_contact_phonenum = 2131299138;
		public static final int rental_contact_service_2 = 2131299139;
		public static final int rental_costcontain = 2131299140;
		public static final int rental_current_location = 2131299141;
		public static final int rental_current_location_fail = 2131299142;
		public static final int rental_current_location_getting = 2131299143;
		public static final int rental_day_str = 2131299144;
		public static final int rental_duration = 2131299145;
		public static final int rental_flightno = 2131299146;
		public static final int rental_flightno_eg = 2131299147;
		public static final int rental_go_and_agree = 2131299148;
		public static final int rental_invoice = 2131299149;
		public static final int rental_invoice_deliveraddress = 2131299150;
		public static final int rental_invoice_money = 2131299151;
		public static final int rental_know = 2131299152;
		public static final int rental_leave_order = 2131299153;
		public static final int rental_loging = 2131299154;
		public static final int rental_lookup_more_info = 2131299155;
		public static final int rental_month_day = 2131299156;
		public static final int rental_month_str = 2131299157;
		public static final int rental_more_attention = 2131299158;
		public static final int rental_need_invoice = 2131299159;
		public static final int rental_no_flight = 2131299160;
		public static final int rental_no_order_tips = 2131299161;
		public static final int rental_no_service = 2131299162;
		public static final int rental_no_unuse_flight = 2131299163;
		public static final int rental_none_remark = 2131299164;
		public static final int rental_note_receive = 2131299165;
		public static final int rental_note_rent = 2131299166;
		public static final int rental_note_send = 2131299167;
		public static final int rental_num = 2131299168;
		public static final int rental_order_cost = 2131299169;
		public static final int rental_order_cost_2 = 2131299170;
		public static final int rental_order_detail_notice = 2131299171;
		public static final int rental_order_need_token = 2131299172;
		public static final int rental_order_no = 2131299173;
		public static final int rental_order_no_2 = 2131299174;
		public static final int rental_order_result = 2131299175;
		public static final int rental_order_result_success = 2131299176;
		public static final int rental_order_result_tip = 2131299177;
		public static final int rental_order_state = 2131299178;
		public static final int rental_pay_type = 2131299179;
		public static final int rental_phone = 2131299180;
		public static final int rental_pickup = 2131299181;
		public static final int rental_plan = 2131299182;
		public static final int rental_pls_enter_contact_name = 2131299183;
		public static final int rental_pls_enter_contact_name_2 = 2131299184;
		public static final int rental_pls_enter_correct_phonenum = 2131299185;
		public static final int rental_pls_enter_flightno = 2131299186;
		public static final int rental_pls_enter_invoice_title = 2131299187;
		public static final int rental_pls_enter_mail_address = 2131299188;
		public static final int rental_pls_enter_name_and_company_name = 2131299189;
		public static final int rental_pls_enter_phonenum = 2131299190;
		public static final int rental_pls_enter_take_board = 2131299191;
		public static final int rental_pls_enter_take_place = 2131299192;
		public static final int rental_pls_enter_take_place_2 = 2131299193;
		public static final int rental_pls_enter_use_place = 2131299194;
		public static final int rental_pls_reslect_city = 2131299195;
		public static final int rental_pls_select_airport = 2131299196;
		public static final int rental_pls_select_arrive_date = 2131299197;
		public static final int rental_pls_select_use_time = 2131299198;
		public static final int rental_reg_submitting = 2131299199;
		public static final int rental_remark = 2131299200;
		public static final int rental_rental_flightno_2 = 2131299201;
		public static final int rental_rental_flightno_and_trainno = 2131299202;
		public static final int rental_rental_useplace = 2131299203;
		public static final int rental_rental_useplace_2 = 2131299204;
		public static final int rental_rentalduration_2 = 2131299205;
		public static final int rental_rentaltime_2 = 2131299206;
		public static final int rental_result_tips = 2131299207;
		public static final int rental_search_xxx_flight = 2131299208;
		public static final int rental_searching = 2131299209;
		public static final int rental_select_airport = 2131299210;
		public static final int rental_select_city = 2131299211;
		public static final int rental_select_duration = 2131299212;
		public static final int rental_select_time = 2131299213;
		public static final int rental_send_to = 2131299214;
		public static final int rental_shanghai = 2131299215;
		/**
		 * 2131299216 is skipped, so rental_submit_order_ing is not one past rental_shanghai.
		 */
		public static final int rental_submit_order_ing = 2131299217;
		public static final int rental_submitting = 2131299218;
		public static final int rental_takeboard = 2131299219;
		public static final int rental_takeboard_info = 2131299220;
		public static final int rental_time = 2131299221;
		public static final int rental_time_too_early = 2131299222;
		public static final int rental_today = 2131299223;
		public static final int rental_tomorrow = 2131299224;
		public static final int rental_travel_service_cost = 2131299225;
		public static final int rental_understock = 2131299226;
		public static final int rental_unuse_order = 2131299227;
		public static final int rental_use_rental = 2131299228;
		public static final int rental_wrong_flightno = 2131299229;
		public static final int rental_year = 2131299230;
		public static final int rental_year_str = 2131299231;
		public static final int rentcar_arrive_flight_or_train = 2131299232;
		public static final int rentcar_between_city = 2131299233;
		public static final int rentcar_by_day = 2131299234;
		public static final int rentcar_by_day_or_hour = 2131299235;
		public static final int rentcar_by_hour = 2131299236;
		public static final int rentcar_dest_flight_or_train = 2131299237;
		public static final int rentcar_incity = 2131299238;
		public static final int rentcar_inquire = 2131299239;
		public static final int replaceTrainStation = 2131299240;
		public static final int resetHotportId = 2131299241;
		public static final int reset_password = 2131299242;
		public static final int reset_pwd = 2131299243;
		public static final int reset_pwd_tip = 2131299244;
		public static final int restaurant_comment_bad = 2131299245;
		public static final int restaurant_comment_general = 2131299246;
		public static final int restaurant_comment_good = 2131299247;
		public static final int restaurant_comment_very_bad = 2131299248;
		public static final int restaurant_comment_very_good = 2131299249;
		public static final int restaurant_recommendation_level = 2131299250;
		public static final int restaurant_title = 2131299251;
		public static final int restaurant_view_all_comments = 2131299252;
		public static final int result_tip = 2131299253;
		public static final int result_tip_for_freetrip = 2131299254;
		public static final int result_tip_for_vacation = 2131299255;
		public static final int result_tip_new = 2131299256;
		public static final int result_to_detail = 2131299257;
		/**
		 * retype_password (2131299261) is declared before return_ticket_explain_text (2131299259)
		 * and return_ticket_notice (2131299260). 2131299258 does not appear, and room_add_bed
		 * continues at 2131299262.
		 */
		public static final int retype_password = 2131299261;
		public static final int return_ticket_explain_text = 2131299259;
		public static final int return_ticket_notice = 2131299260;
		public static final int room_add_bed = 2131299262;
		public static final int room_address = 2131299263;
		public static final int room_area = 2131299264;
		public static final int room_checkin_file = 2131299265;
		public static final int room_count = 2131299266;
		public static final int room_facilitie = 2131299267;
		public static final int room_filter = 2131299268;
		public static final int room_floor = 2131299269;
		public static final int room_internet = 2131299270;
		public static final int room_max_persons = 2131299271;
		public static final int room_number = 2131299272;
		public static final int room_person = 2131299273;
		public static final int room_telephone = 2131299274;
		public static final int room_type = 2131299275;
		public static final int room_type_label = 2131299276;
		public static final int room_type_title = 2131299277;
		public static final int rujia_member_id = 2131299278;
		public static final int sanitation_comment = 2131299279;
		public static final int save = 2131299280;
		public static final int saveAllUserInfo = 2131299281;
		public static final int save_password_new = 2131299282;
		public static final int save_password_prompt = 2131299283;
		public static final int save_tip = 2131299284;
		public static final int save_user_name = 2131299285;
		public static final int scenic_spots_all_comments = 2131299286;
		public static final int scenic_spots_introduction = 2131299287;
		public static final int score_gained = 2131299288;
		/**
		 * No value follows sd_broken. search_by_id_error (2131299290) is two past score_gained
		 * (2131299288).
		 */
		public static final int sd_broken;
		public static final int search_by_id_error = 2131299290;
		public static final int search_round = 2131299291;
		public static final int search_single = 2131299292;
		public static final int search_tip = 2131299293;
		public static final int search_zero_hotel_info = 2131299294;
		public static final int search_zero_post_info = 2131299295;
		public static final int seat_booking_and_notice = 2131299296;
		public static final int seat_select = 2131299297;
		public static final int seat_select_airline = 2131299298;
		public static final int seat_select_arrivetime = 2131299299;
		public static final int seat_select_departtime = 2131299300;
		public static final int seat_select_notice = 2131299301;
		public static final int seat_select_notice_content = 2131299302;
		public static final int seat_submit_fail = 2131299303;
		public static final int seat_submit_pass = 2131299304;
		public static final int second_before_third_voice = 2131299305;
		public static final int security_instruction = 2131299306;
		public static final int security_instruction_1 = 2131299307;
		public static final int security_instruction_2 = 2131299308;
		public static final int security_instruction_3 = 2131299309;
		public static final int security_instruction_4 = 2131299310;
		public static final int security_instruction_5 = 2131299311;
		public static final int security_instruction_title = 2131299312;
		public static final int select = 2131299313;
		public static final int selectGroupHotelCity = 2131299314;
		public static final int selectHotelPortal = 2131299315;
		/**
		 * selectNeedUpdateIncrementList (2131299316) is the highest value shown. A new constant
		 * placed after it is not guaranteed a free number just because it comes last in the file.
		 */
		public static final int selectNeedUpdateIncrementList = 2131299316;
	}
}
