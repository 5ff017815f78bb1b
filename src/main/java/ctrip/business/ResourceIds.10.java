package ctrip.business;

// Resource identifier constants.
public final class ResourceIds {
	/**
	 * Every field here is a public static final int set from a literal, so each one is a
	 * compile-time constant. javac copies the number itself into every class that reads it, and
	 * never loads the field at run time. After a value changes, every class that uses it must be
	 * recompiled, or it keeps the old number.
	 */
	public static final class StringIds {

		/**
		 * The values form one unbroken run, each one more than the entry above it. The run goes
		 * from 2131297348 here to 2131297733 on the last entry: 2131297733 - 2131297348 + 1 = 386
		 * values for 386 names, so no two names share a number. Adding, removing or renaming an
		 * entry in the middle breaks either this run or the name order. If two values ever
		 * matched, a switch using both as case labels would not compile.
		 */
		public static final int flight_f3_label_package = 2131297348;
		public static final int flight_f3_label_tuigaiqian_contract = 2131297349;
		public static final int flight_f3_order_text = 2131297350;
		public static final int flight_f3_package_gift = 2131297351;
		public static final int flight_f3_package_gift_info = 2131297352;
		public static final int flight_f3_package_insurance_info = 2131297353;
		public static final int flight_f3_package_price = 2131297354;
		public static final int flight_f3_package_tips_member = 2131297355;
		public static final int flight_f3_package_tips_nonmenber = 2131297356;
		public static final int flight_f3_package_title = 2131297357;
		public static final int flight_f3_prompt_figt_card = 2131297358;
		public static final int flight_f3_prompt_full_cabin = 2131297359;
		public static final int flight_f3_prompt_k_flight = 2131297360;
		public static final int flight_f3_prompt_price_error = 2131297361;
		public static final int flight_f3_prompt_separate_order = 2131297362;
		public static final int flight_f3_select_text = 2131297363;
		public static final int flight_f3_text_coupon = 2131297364;
		public static final int flight_f3_text_fanxian = 2131297365;
		public static final int flight_f3_text_fanxian_expand_info = 2131297366;
		public static final int flight_f3_text_insurance_unit = 2131297367;
		public static final int flight_f3_text_jingting = 2131297368;
		public static final int flight_f3_text_no_buy = 2131297369;
		public static final int flight_f3_text_no_support = 2131297370;
		public static final int flight_f3_text_no_support_for_dispatch = 2131297371;
		public static final int flight_f3_text_return_flight = 2131297372;
		public static final int flight_f3_text_single_flight = 2131297373;
		public static final int flight_f4_btn_ctrip = 2131297374;
		public static final int flight_f4_prompt_fanXian_6 = 2131297375;
		public static final int flight_f4_text_use_car = 2131297376;
		public static final int flight_f4_text_use_car_prompt = 2131297377;
		public static final int flight_f5_label_baf = 2131297378;
		public static final int flight_f5_label_dispatch_fee = 2131297379;
		public static final int flight_f5_label_gift = 2131297380;
		public static final int flight_f5_label_instance = 2131297381;
		public static final int flight_f5_label_outoftime = 2131297382;
		public static final int flight_f5_label_refund = 2131297383;
		public static final int flight_f5_label_single_price = 2131297384;
		public static final int flight_f5_label_tax = 2131297385;
		public static final int flight_f5_package_amount = 2131297386;
		public static final int flight_f5_text_gift = 2131297387;
		public static final int flight_f5_text_pay_succeed = 2131297388;
		public static final int flight_f6_prompt_info_1 = 2131297389;
		public static final int flight_f6_prompt_info_2 = 2131297390;
		public static final int flight_f6_text_contact_day = 2131297391;
		public static final int flight_f6_title_1 = 2131297392;
		public static final int flight_f6_title_3 = 2131297393;
		public static final int flight_fax_title = 2131297394;
		public static final int flight_focus = 2131297395;
		public static final int flight_focus_add = 2131297396;
		public static final int flight_focus_add_as_id = 2131297397;
		public static final int flight_focus_add_as_line = 2131297398;
		public static final int flight_focus_add_exist = 2131297399;
		public static final int flight_focus_add_full = 2131297400;
		public static final int flight_focus_add_ignore = 2131297401;
		public static final int flight_focus_add_text = 2131297402;
		public static final int flight_focus_add_time = 2131297403;
		public static final int flight_focus_first_text = 2131297404;
		public static final int flight_focus_id = 2131297405;
		public static final int flight_focus_input_error = 2131297406;
		public static final int flight_focus_refreash = 2131297407;
		public static final int flight_focus_remove = 2131297408;
		public static final int flight_focus_remove_msg = 2131297409;
		public static final int flight_focus_remove_no = 2131297410;
		public static final int flight_focus_remove_yes = 2131297411;
		public static final int flight_focus_search_as_id = 2131297412;
		public static final int flight_focus_search_as_line = 2131297413;
		public static final int flight_focus_time = 2131297414;
		public static final int flight_focus_title_airport = 2131297415;
		public static final int flight_focus_title_arrive = 2131297416;
		public static final int flight_focus_title_arrive_plan = 2131297417;
		public static final int flight_focus_title_arrive_real = 2131297418;
		public static final int flight_focus_title_company = 2131297419;
		public static final int flight_focus_title_depart = 2131297420;
		public static final int flight_focus_title_depart_plan = 2131297421;
		public static final int flight_focus_title_depart_real = 2131297422;
		public static final int flight_focus_title_id = 2131297423;
		public static final int flight_focus_title_state = 2131297424;
		public static final int flight_gift_card = 2131297425;
		public static final int flight_gift_card_explain = 2131297426;
		public static final int flight_global = 2131297427;
		public static final int flight_global_all_price = 2131297428;
		public static final int flight_global_name_info = 2131297429;
		public static final int flight_global_oil = 2131297430;
		public static final int flight_global_order_management = 2131297431;
		public static final int flight_global_tax = 2131297432;
		public static final int flight_hx_subtitle = 2131297433;
		public static final int flight_list_tip = 2131297434;
		public static final int flight_name_extended_label = 2131297435;
		public static final int flight_no_result = 2131297436;
		public static final int flight_note_travel_pkg_3 = 2131297437;
		public static final int flight_order_arrive_label = 2131297438;
		public static final int flight_order_ban_baby_ticket = 2131297439;
		public static final int flight_order_ban_child_ticket = 2131297440;
		public static final int flight_order_depart_label = 2131297441;
		public static final int flight_order_management = 2131297442;
		public static final int flight_order_price_detail = 2131297443;
		public static final int flight_order_refund_by_phone = 2131297444;
		public static final int flight_order_result_info = 2131297445;
		public static final int flight_orderdetail_seat_label = 2131297446;
		public static final int flight_passenger_label = 2131297447;
		public static final int flight_passenger_select = 2131297448;
		public static final int flight_person_hint_psgcard = 2131297449;
		public static final int flight_person_label_psgcard = 2131297450;
		public static final int flight_person_label_psgcard_num = 2131297451;
		public static final int flight_person_name_cn = 2131297452;
		public static final int flight_person_name_firstname1 = 2131297453;
		public static final int flight_person_name_firstname2 = 2131297454;
		public static final int flight_person_name_hint = 2131297455;
		public static final int flight_person_name_lastname1 = 2131297456;
		public static final int flight_person_name_lastname2 = 2131297457;
		public static final int flight_person_name_switch_cn = 2131297458;
		public static final int flight_person_name_switch_en = 2131297459;
		public static final int flight_person_template_no_engfirstname = 2131297460;
		public static final int flight_person_template_no_englastname = 2131297461;
		public static final int flight_person_template_no_idcard = 2131297462;
		public static final int flight_phone_vip = 2131297463;
		public static final int flight_please_input_right_invoice_title = 2131297464;
		public static final int flight_price_detail_adult = 2131297465;
		public static final int flight_price_detail_adult_count = 2131297466;
		public static final int flight_price_detail_adult_label = 2131297467;
		public static final int flight_price_detail_adult_value = 2131297468;
		public static final int flight_price_detail_baby = 2131297469;
		public static final int flight_price_detail_child = 2131297470;
		public static final int flight_price_detail_cutoff = 2131297471;
		public static final int flight_price_detail_dispatch = 2131297472;
		public static final int flight_price_detail_fen = 2131297473;
		public static final int flight_price_detail_insurance = 2131297474;
		public static final int flight_price_detail_ren = 2131297475;
		public static final int flight_prompt = 2131297476;
		public static final int flight_psgcard_index_history = 2131297477;
		public static final int flight_psgcard_label_history = 2131297478;
		public static final int flight_remark_title = 2131297479;
		public static final int flight_rerend_about = 2131297480;
		public static final int flight_rerend_change_result = 2131297481;
		public static final int flight_rerend_note_hint = 2131297482;
		public static final int flight_rerend_return_result = 2131297483;
		public static final int flight_round_cant_order_content = 2131297484;
		public static final int flight_round_cant_order_title = 2131297485;
		public static final int flight_search_number = 2131297486;
		public static final int flight_select = 2131297487;
		public static final int flight_show = 2131297488;
		public static final int flight_stop_label = 2131297489;
		public static final int flight_tip_q0 = 2131297490;
		public static final int flight_tip_q1 = 2131297491;
		public static final int flight_tip_q2 = 2131297492;
		public static final int flight_tip_q3 = 2131297493;
		public static final int flight_tip_q4 = 2131297494;
		public static final int flight_tip_title = 2131297495;
		public static final int flight_title_auslese = 2131297496;
		public static final int flight_title_btn_attention = 2131297497;
		public static final int flight_title_insurance = 2131297498;
		public static final int flight_title_insurance_2 = 2131297499;
		public static final int flight_type_lable = 2131297500;
		public static final int flight_type_title2 = 2131297501;
		/**
		 * "flight_type_title2" comes before "flightboard_detail_rate" because '_' (95) sorts below
		 * 'b' (98) at the seventh character.
		 */
		public static final int flightboard_detail_rate = 2131297502;
		public static final int flightboard_free_download = 2131297503;
		public static final int flightboard_last_update = 2131297504;
		public static final int flightboard_no_perflight = 2131297505;
		/**
		 * Names are compared exactly as they are spelled. "flightboard_peflightr_plan" comes
		 * before "flightboard_perflight_arrive" because, after the shared "flightboard_pe", 'f'
		 * (102) sorts below 'r' (114).
		 */
		public static final int flightboard_peflightr_plan = 2131297506;
		public static final int flightboard_perflight_arrive = 2131297507;
		public static final int flightboard_perflight_cancel = 2131297508;
		public static final int flightboard_perflight_delay = 2131297509;
		public static final int flightboard_perflight_delay_notime = 2131297510;
		public static final int flightboard_perflight_takeoff = 2131297511;
		public static final int flightboard_perflight_takeoff_notime = 2131297512;
		public static final int flightboard_veryzhun_apply = 2131297513;
		public static final int fliter_hotel = 2131297514;
		public static final int floor = 2131297515;
		public static final int floor_label = 2131297516;
		/**
		 * Camel-case names sort among the rest by the same rule. This run follows "floor_label"
		 * because 'o' (111) comes after 'l' (108) at the second character.
		 */
		public static final int focusMessageListDeleteAllExpierRecord = 2131297517;
		public static final int focusMessageListDeleteMessage = 2131297518;
		public static final int focusMessageListGetAllListByFocusFlight = 2131297519;
		public static final int focusMessageListGetAllListOfDataBase = 2131297520;
		public static final int focusMessageListGetUnread = 2131297521;
		public static final int focusMessageListInsertList = 2131297522;
		public static final int focusMessageListInsertMessage = 2131297523;
		/**
		 * "focusMessageListUpdateAlltoRead" comes before "focusMessageListUpdatetoRead" because
		 * upper-case 'A' (65) sorts below lower-case 't' (116).
		 */
		public static final int focusMessageListUpdateAlltoRead = 2131297524;
		public static final int focusMessageListUpdatetoRead = 2131297525;
		public static final int for_free = 2131297526;
		/**
		 * "for_free" comes before "force_quit" because '_' (95) sorts below 'c' (99) at the fourth
		 * character.
		 */
		public static final int force_quit = 2131297527;
		public static final int force_update_hint = 2131297528;
		public static final int free_add = 2131297529;
		public static final int free_detail_addbed_price = 2131297530;
		public static final int free_detail_area = 2131297531;
		public static final int free_detail_bed = 2131297532;
		public static final int free_detail_book_title = 2131297533;
		public static final int free_detail_buy_count = 2131297534;
		public static final int free_detail_checkin = 2131297535;
		public static final int free_detail_checkout = 2131297536;
		public static final int free_detail_comment_score = 2131297537;
		public static final int free_detail_contain = 2131297538;
		public static final int free_detail_fitment_year = 2131297539;
		public static final int free_detail_flight_detail_info = 2131297540;
		public static final int free_detail_flight_tag = 2131297541;
		public static final int free_detail_floor = 2131297542;
		public static final int free_detail_floor_count = 2131297543;
		public static final int free_detail_gift = 2131297544;
		public static final int free_detail_hotel_detailinfo = 2131297545;
		public static final int free_detail_hotel_tip = 2131297546;
		public static final int free_detail_insurance_title = 2131297547;
		public static final int free_detail_internet = 2131297548;
		public static final int free_detail_no_address = 2131297549;
		public static final int free_detail_no_comment = 2131297550;
		public static final int free_detail_no_need = 2131297551;
		public static final int free_detail_no_smoking = 2131297552;
		public static final int free_detail_no_windows = 2131297553;
		public static final int free_detail_open_year = 2131297554;
		public static final int free_detail_person = 2131297555;
		public static final int free_detail_pic_count = 2131297556;
		public static final int free_detail_portion_no_windows = 2131297557;
		public static final int free_detail_show_all = 2131297558;
		public static final int free_detail_stop_day = 2131297559;
		public static final int free_detail_stop_title = 2131297560;
		public static final int free_detail_title = 2131297561;
		public static final int free_error = 2131297562;
		public static final int free_flight_endnote = 2131297563;
		public static final int free_flight_go = 2131297564;
		public static final int free_flight_look_policy = 2131297565;
		public static final int free_flight_modify_condition = 2131297566;
		public static final int free_flight_return = 2131297567;
		public static final int free_flight_return_condition = 2131297568;
		public static final int free_flight_specialRemark = 2131297569;
		public static final int free_flight_ticketRemark = 2131297570;
		public static final int free_message_content_flight = 2131297571;
		public static final int free_message_content_hotel = 2131297572;
		public static final int free_message_flight_tip = 2131297573;
		public static final int free_message_hotel_tip = 2131297574;
		public static final int free_message_scan = 2131297575;
		public static final int free_message_to = 2131297576;
		public static final int free_per_count = 2131297577;
		public static final int free_per_count_title = 2131297578;
		public static final int free_phone_empty_notice = 2131297579;
		public static final int free_product_intro = 2131297580;
		public static final int free_send = 2131297581;
		public static final int free_use_date = 2131297582;
		public static final int freetrip_add_xxx_day = 2131297583;
		public static final int freetrip_airport = 2131297584;
		public static final int freetrip_alternate_room_cnt = 2131297585;
		public static final int freetrip_alternate_room_type = 2131297586;
		public static final int freetrip_amount_tips = 2131297587;
		public static final int freetrip_contact_hoel = 2131297588;
		public static final int freetrip_flight_list_price_prompt = 2131297589;
		public static final int freetrip_flight_list_price_prompt_content = 2131297590;
		public static final int freetrip_gift = 2131297591;
		public static final int freetrip_globe_airport = 2131297592;
		public static final int freetrip_grade = 2131297593;
		public static final int freetrip_has_select = 2131297594;
		public static final int freetrip_info_title = 2131297595;
		public static final int freetrip_loading = 2131297596;
		public static final int freetrip_no_more = 2131297597;
		public static final int freetrip_order_alert = 2131297598;
		public static final int freetrip_order_alert_cancel = 2131297599;
		public static final int freetrip_order_alert_exit = 2131297600;
		public static final int freetrip_order_amount_text = 2131297601;
		public static final int freetrip_order_apply_cash = 2131297602;
		public static final int freetrip_order_back_alert1 = 2131297603;
		public static final int freetrip_order_back_no = 2131297604;
		public static final int freetrip_order_back_yes = 2131297605;
		public static final int freetrip_order_bookexplain1 = 2131297606;
		public static final int freetrip_order_bookexplain2 = 2131297607;
		public static final int freetrip_order_checkin = 2131297608;
		public static final int freetrip_order_checkout = 2131297609;
		public static final int freetrip_order_contract = 2131297610;
		public static final int freetrip_order_daycount = 2131297611;
		public static final int freetrip_order_delete_no = 2131297612;
		public static final int freetrip_order_delete_tips = 2131297613;
		public static final int freetrip_order_delete_yes = 2131297614;
		public static final int freetrip_order_delivery = 2131297615;
		public static final int freetrip_order_delivery_text = 2131297616;
		public static final int freetrip_order_detail = 2131297617;
		public static final int freetrip_order_detail_add_product = 2131297618;
		public static final int freetrip_order_detail_back = 2131297619;
		public static final int freetrip_order_detail_change_condition = 2131297620;
		public static final int freetrip_order_detail_checkin = 2131297621;
		public static final int freetrip_order_detail_checkout = 2131297622;
		public static final int freetrip_order_detail_date = 2131297623;
		public static final int freetrip_order_detail_delivery = 2131297624;
		public static final int freetrip_order_detail_delivery_cost = 2131297625;
		public static final int freetrip_order_detail_freetrip = 2131297626;
		public static final int freetrip_order_detail_go = 2131297627;
		public static final int freetrip_order_detail_hotel_address = 2131297628;
		public static final int freetrip_order_detail_hotel_callnum = 2131297629;
		public static final int freetrip_order_detail_invoice_title = 2131297630;
		public static final int freetrip_order_detail_jian = 2131297631;
		public static final int freetrip_order_detail_k_explain = 2131297632;
		public static final int freetrip_order_detail_limit_condition = 2131297633;
		public static final int freetrip_order_detail_mail_info = 2131297634;
		public static final int freetrip_order_detail_modify_condition = 2131297635;
		public static final int freetrip_order_detail_no = 2131297636;
		public static final int freetrip_order_detail_passenger = 2131297637;
		public static final int freetrip_order_detail_pay_type = 2131297638;
		public static final int freetrip_order_detail_phone = 2131297639;
		public static final int freetrip_order_detail_price_total = 2131297640;
		public static final int freetrip_order_detail_qianzhuan_condition = 2131297641;
		public static final int freetrip_order_detail_return_condition = 2131297642;
		public static final int freetrip_order_detail_state = 2131297643;
		public static final int freetrip_order_dispatch_address_invaid = 2131297644;
		public static final int freetrip_order_dispatch_empty = 2131297645;
		public static final int freetrip_order_flight_filter1 = 2131297646;
		public static final int freetrip_order_flight_fliter2 = 2131297647;
		public static final int freetrip_order_hint = 2131297648;
		public static final int freetrip_order_input_phone = 2131297649;
		public static final int freetrip_order_insurance = 2131297650;
		public static final int freetrip_order_invoice = 2131297651;
		public static final int freetrip_order_invoice_alert1 = 2131297652;
		public static final int freetrip_order_invoice_alert2 = 2131297653;
		public static final int freetrip_order_invoice_alert3 = 2131297654;
		public static final int freetrip_order_invoice_alert4 = 2131297655;
		public static final int freetrip_order_next = 2131297656;
		public static final int freetrip_order_noneed = 2131297657;
		public static final int freetrip_order_passenger_absent = 2131297658;
		public static final int freetrip_order_passenger_type_unmatched = 2131297659;
		public static final int freetrip_order_passenger_unmatched = 2131297660;
		public static final int freetrip_order_promot = 2131297661;
		public static final int freetrip_order_result_cancel = 2131297662;
		public static final int freetrip_order_result_login = 2131297663;
		public static final int freetrip_order_result_phone_absent = 2131297664;
		public static final int freetrip_order_result_phone_error = 2131297665;
		public static final int freetrip_order_result_reging = 2131297666;
		public static final int freetrip_order_result_tips = 2131297667;
		public static final int freetrip_order_room_cnt = 2131297668;
		public static final int freetrip_order_share_cash = 2131297669;
		public static final int freetrip_order_showall = 2131297670;
		public static final int freetrip_order_submit_text = 2131297671;
		public static final int freetrip_order_telephony_absent = 2131297672;
		public static final int freetrip_order_telephony_empty = 2131297673;
		public static final int freetrip_order_telephony_error = 2131297674;
		public static final int freetrip_order_telephony_invaid = 2131297675;
		public static final int freetrip_order_title = 2131297676;
		public static final int freetrip_order_traveller = 2131297677;
		public static final int freetrip_other_info = 2131297678;
		public static final int freetrip_per_man = 2131297679;
		public static final int freetrip_person_add_success = 2131297680;
		public static final int freetrip_person_baby_limit = 2131297681;
		public static final int freetrip_person_ban = 2131297682;
		public static final int freetrip_person_birthday_emtpy = 2131297683;
		public static final int freetrip_person_birthday_error = 2131297684;
		public static final int freetrip_person_birthday_no1 = 2131297685;
		public static final int freetrip_person_birthday_no2 = 2131297686;
		public static final int freetrip_person_card1_invaid = 2131297687;
		public static final int freetrip_person_card2_invaid = 2131297688;
		public static final int freetrip_person_cn_name_error = 2131297689;
		public static final int freetrip_person_edit_success = 2131297690;
		public static final int freetrip_person_enname_emtpy = 2131297691;
		public static final int freetrip_person_enname_error = 2131297692;
		public static final int freetrip_person_enname_invaid = 2131297693;
		public static final int freetrip_person_enname_long = 2131297694;
		public static final int freetrip_person_gender_emtpy = 2131297695;
		public static final int freetrip_person_idcard_empty = 2131297696;
		/**
		 * "freetrip_person_idcard_empty" comes before "freetrip_person_idcard_emtpy2" because 'p'
		 * (112) sorts below 't' (116). The two names stay separate entries with their own values.
		 */
		public static final int freetrip_person_idcard_emtpy2 = 2131297697;
		public static final int freetrip_person_idcard_error = 2131297698;
		public static final int freetrip_person_idcard_invaid = 2131297699;
		public static final int freetrip_person_idcard_long = 2131297700;
		public static final int freetrip_person_idcard_no = 2131297701;
		public static final int freetrip_person_name_emtpy = 2131297702;
		public static final int freetrip_person_name_error = 2131297703;
		public static final int freetrip_person_name_simple = 2131297704;
		public static final int freetrip_person_nation_emtpy = 2131297705;
		public static final int freetrip_result_success = 2131297706;
		public static final int freetrip_select_back_flight = 2131297707;
		public static final int freetrip_select_go_flight = 2131297708;
		public static final int freetrip_title = 2131297709;
		public static final int from_airport = 2131297710;
		public static final int from_city = 2131297711;
		public static final int full_view_tip = 2131297712;
		public static final int gender = 2131297713;
		public static final int gender_label = 2131297714;
		public static final int getALINameByCardTypeID = 2131297715;
		public static final int getALLFlightCitiesMap = 2131297716;
		/**
		 * Upper case sorts before lower case. "getALLFlightCitiesMap" comes before
		 * "getAdActivityInfoModelByVariousType" because 'L' (76) is below 'd' (100). A name placed
		 * by case-insensitive order would land in the wrong spot and break the run.
		 */
		public static final int getAdActivityInfoModelByVariousType = 2131297717;
		public static final int getAdUrlData = 2131297718;
		/**
		 * "getAddress..." follows "getAdActivity..." because 'd' (100) comes after 'A' (65) at the
		 * fifth character.
		 */
		public static final int getAddressCityIDByName = 2131297719;
		public static final int getAddressCityIDByNameAndProvinceID = 2131297720;
		/**
		 * "getAddressCityIDByNameAndProvinceIDNew" comes before "getAddressCityIDByNameNew": after
		 * "ByName", 'A' (65) sorts below 'N' (78).
		 */
		public static final int getAddressCityIDByNameAndProvinceIDNew = 2131297721;
		public static final int getAddressCityIDByNameNew = 2131297722;
		/**
		 * "getAddressCityNameByID" follows every "getAddressCityID..." entry because 'N' (78)
		 * comes after 'I' (73) right after "City".
		 */
		public static final int getAddressCityNameByID = 2131297723;
		public static final int getAddressProvinceIDByCityID = 2131297724;
		public static final int getAddressProvinceNameByID = 2131297725;
		/**
		 * "getAirline..." follows the "getAddress..." entries because 'i' (105) comes after 'd'
		 * (100) at the fifth character.
		 */
		public static final int getAirlineListByCondition = 2131297726;
		public static final int getAirlineNameByCode = 2131297727;
		public static final int getAirportListByCityCode = 2131297728;
		public static final int getAirportNameByCode = 2131297729;
		public static final int getAirportStrategyByCode = 2131297730;
		/**
		 * "getAllAirlines" follows "getAirportStrategyByCode" because 'l' (108) comes after 'i'
		 * (105) at the fifth character.
		 */
		public static final int getAllAirlines = 2131297731;
		public static final int getAllAliDebitCard = 2131297732;
		/**
		 * This is the last and largest value. 2147483647 - 2131297733 = 16185914, so the run is
		 * still that far below Integer.MAX_VALUE and every value stays a positive int. javac
		 * rejects an int literal above 2147483647, so the run cannot go past that limit.
		 */
		public static final int getAllBrandTabs = 2131297733;
	}
}
