package ctrip.business;

/**
 * 独立资源文件辅助类
 */
public final class ResourceIds {

	/**
	 * Style 资源ID
	 */
	public static final class StyleIds {
		/**
		 * Blank static final, which must be assigned exactly once in the static block below.
		 * Declaring a new blank field here without that assignment, or assigning it twice, fails
		 * compilation.
		 */
		public static final int ContentOverlay;
		public static final int CtripBottomRefreshListView;
		public static final int CtripDialog;
		public static final int CtripDialog_Alert;
		public static final int CtripInfoBar;
		public static final int CtripKeyboardDialog;
		public static final int CtripMessageInfoBar;
		public static final int CtripMessageView;
		public static final int CtripMessageViewForInfoBar;
		public static final int CtripSubmitOrderView;
		public static final int CtripSwitchLight;
		public static final int ThemeHolo;
		public static final int Theme_Dialog_Alert;
		public static final int WheelDatePickerDialog;
		public static final int hotel_bottom_menu_text_style;
		public static final int identify_dialog_sytle;
		public static final int screen_shot_dialog;
		public static final int style_anim_sidebar;
		public static final int text_11_90c9ff;
		public static final int text_11_ffffff;
		public static final int text_12_000000;
		public static final int text_12_0065ca;
		public static final int text_12_656565;
		public static final int text_12_666666;
		public static final int text_12_707070;
		public static final int text_12_90c9ff;
		public static final int text_12_999999;
		public static final int text_12_ffffff;
		public static final int text_13_0065ca;
		public static final int text_13_333333;
		public static final int text_13_707070;
		public static final int text_13_90c9ff;
		public static final int text_13_999999;
		public static final int text_13_ffffff;
		public static final int text_14_000000;
		public static final int text_14_000000_dip;
		public static final int text_14_1084bc;
		public static final int text_14_1491cf;
		public static final int text_14_333333;
		public static final int text_14_686868;
		public static final int text_14_90c9ff;
		public static final int text_14_ffffff;
		public static final int text_15_000000;
		public static final int text_15_099fde;
		public static final int text_15_1084bc;
		public static final int text_15_1490c5;
		public static final int text_15_333333;
		public static final int text_15_555759;
		public static final int text_15_555759_tab;
		public static final int text_15_black;
		public static final int text_15_ffffff;
		public static final int text_16_000000;
		public static final int text_16_0065ca;
		public static final int text_16_333333;
		public static final int text_16_515c68;
		public static final int text_16_555555;
		public static final int text_16_666666;
		public static final int text_16_999999;
		public static final int text_16_black;
		public static final int text_16_white;
		public static final int text_17_686868;
		public static final int text_17_ffffff;
		public static final int text_18_1490c5;
		public static final int text_18_ffffff;
		public static final int text_20_333333;
		public static final int text_20_333333_b;
		/**
		 * From here on most fields carry their value inline and are compile-time constants. Moving
		 * one of them into the static block changes how callers see it, as described on the class.
		 */
		public static final int text_20_7a0026_sdw = 2131166423;
		public static final int text_20_808080 = 2131166424;
		public static final int text_20_999999_b = 2131166425;
		public static final int text_20_99fde_b = 2131166426;
		public static final int text_20_bbbbbb = 2131166427;
		public static final int text_20_black = 2131166428;
		public static final int text_20_cccccc = 2131166429;
		public static final int text_20_cccccc_b = 2131166430;
		public static final int text_20_dropdown_list = 2131166431;
		public static final int text_20_f4f5ff = 2131166432;
		public static final int text_20_f52e43_b = 2131166433;
		public static final int text_20_f85d00_sdw = 2131166434;
		public static final int text_20_f85d00_sdw_b = 2131166435;
		public static final int text_20_fc9b1e_sdw = 2131166436;
		public static final int text_20_fe9f2e = 2131166437;
		public static final int text_20_ff333333 = 2131166438;
		public static final int text_20_ff6500 = 2131166439;
		public static final int text_20_ff6500_b = 2131166440;
		public static final int text_20_ff666666 = 2131166441;
		public static final int text_20_ff7d13_b = 2131166442;
		public static final int text_20_ff9913 = 2131166443;
		public static final int text_20_ff9913_b = 2131166444;
		public static final int text_20_ff9a14 = 2131166445;
		public static final int text_20_ffa914 = 2131166446;
		public static final int text_20_ffcc89_b = 2131166447;
		public static final int text_20_ffffff = 2131166448;
		public static final int text_20_ffffff_b = 2131166449;
		public static final int text_20_ffffff_sdw = 2131166450;
		public static final int text_20_ffffffff = 2131166451;
		public static final int text_20_orange_b = 2131166452;
		public static final int text_20_white_b = 2131166453;
		public static final int text_21_000000 = 2131166454;
		public static final int text_21_333333 = 2131166455;
		public static final int text_21_333333_b = 2131166456;
		public static final int text_21_fd8231_b = 2131166457;
		public static final int text_21_ffffff = 2131166458;
		public static final int text_21_ffffff_sdw = 2131166459;
		public static final int text_21_orange_sdw_b = 2131166460;
		public static final int text_22_001e34_sdw = 2131166461;
		public static final int text_22_099fde = 2131166462;
		public static final int text_22_333333 = 2131166463;
		public static final int text_22_515768 = 2131166464;
		public static final int text_22_515c68 = 2131166465;
		public static final int text_22_666666_b = 2131166466;
		/**
		 * Kept blank and assigned in the static block. Its value 2131166467 sits between
		 * text_22_666666_b (2131166466) and text_22_707070 (2131166468), so it completes the run
		 * rather than adding a new number.
		 */
		public static final int text_22_666666_sdw;
		public static final int text_22_707070 = 2131166468;
		public static final int text_22_999999 = 2131166469;
		public static final int text_22_ff6500 = 2131166470;
		public static final int text_22_ff9913_b = 2131166471;
		public static final int text_22_ffffff = 2131166472;
		public static final int text_23_000000 = 2131166473;
		public static final int text_23_2b2b2b = 2131166474;
		public static final int text_23_707070 = 2131166475;
		public static final int text_23_ff9913_b = 2131166476;
		public static final int text_23_ffffff_b = 2131166477;
		public static final int text_24_000000_a66 = 2131166478;
		public static final int text_24_001e34_sdw = 2131166479;
		public static final int text_24_0065ca = 2131166480;
		public static final int text_24_099fde = 2131166481;
		public static final int text_24_1491c5 = 2131166482;
		public static final int text_24_174b84_sdw = 2131166483;
		public static final int text_24_333333 = 2131166484;
		public static final int text_24_545454_sdw = 2131166485;
		public static final int text_24_666666 = 2131166486;
		public static final int text_24_8e734d = 2131166487;
		public static final int text_24_9eb7da = 2131166488;
		public static final int text_24_black = 2131166489;
		public static final int text_24_eeeeee_sdw = 2131166490;
		public static final int text_24_f85d00 = 2131166491;
		public static final int text_24_ff1490c5 = 2131166492;
		public static final int text_24_ff6500 = 2131166493;
		public static final int text_24_ff7d13 = 2131166494;
		public static final int text_24_ffffff = 2131166495;
		public static final int text_24_ffffff_sdw = 2131166496;
		public static final int text_24_white_b = 2131166497;
		public static final int text_25_333333 = 2131166498;
		public static final int text_26_333333 = 2131166499;
		public static final int text_28_333333 = 2131166500;
		public static final int text_28_666666 = 2131166501;
		public static final int text_28_999999 = 2131166502;
		public static final int text_29_000000_a70 = 2131166503;
		public static final int text_30_000000 = 2131166504;
		public static final int text_30_000000_b = 2131166505;
		public static final int text_30_001e34_sdw = 2131166506;
		public static final int text_30_333333 = 2131166507;
		public static final int text_30_333333_b = 2131166508;
		public static final int text_30_333333_sdw = 2131166509;
		public static final int text_30_491c5_b = 2131166510;
		public static final int text_30_666666 = 2131166511;
		public static final int text_30_666666_b = 2131166512;
		public static final int text_30_666666_ite_total = 2131166513;
		public static final int text_30_707070 = 2131166514;
		public static final int text_30_999999 = 2131166515;
		public static final int text_30_black_price = 2131166516;
		public static final int text_30_f85d00_sdw = 2131166517;
		public static final int text_30_ffffff = 2131166518;
		public static final int text_30_ffffff_b = 2131166519;
		public static final int text_31_003c6f_sdw = 2131166520;
		public static final int text_32_0065ca_sdw = 2131166521;
		public static final int text_32_ffffff_b = 2131166522;
		public static final int text_33_4e5f71_b = 2131166523;
		public static final int text_33_CCFFFFFF = 2131166524;
		public static final int text_33_CCFFFFFF_B = 2131166525;
		public static final int text_33_ffffff_b = 2131166526;
		public static final int text_33_ffffffff = 2131166527;
		public static final int text_34_333333_b = 2131166528;
		public static final int text_34_3a5571 = 2131166529;
		public static final int text_35_001e34_sdw = 2131166530;
		public static final int text_35_404040 = 2131166531;
		public static final int text_35_515151 = 2131166532;
		public static final int text_35_ffffffff = 2131166533;
		public static final int text_36_4b4b4b_b = 2131166534;
		public static final int text_36_4e5f71 = 2131166535;
		public static final int text_36_ffffff_b = 2131166536;
		public static final int text_7_555555_sdw = 2131166537;
		public static final int text_7_999999 = 2131166538;
		public static final int text_7_f56d1b_sdw = 2131166539;
		public static final int text_7_f85d00_sdw = 2131166540;
		public static final int text_7_ff6500 = 2131166541;
		public static final int text_7_ff9913 = 2131166542;
		public static final int text_8_000000 = 2131166543;
		public static final int text_8_000000_b = 2131166544;
		public static final int text_8_9e9e9e = 2131166545;
		public static final int text_8_adadad = 2131166546;
		public static final int text_8_ffffff = 2131166547;
		public static final int text_9_66000000 = 2131166548;
		public static final int text_9_666666 = 2131166549;
		public static final int text_9_7bba9b = 2131166550;
		public static final int text_9_99000000 = 2131166551;
		public static final int text_9_999999 = 2131166552;
		public static final int text_9_cc333333 = 2131166553;
		public static final int text_9_f85d00_sdw = 2131166554;
		public static final int text_9_ff6500 = 2131166555;
		public static final int text_9_ff9913 = 2131166556;
		public static final int text_9_ffffff = 2131166557;
		public static final int text_9_ffffff_b = 2131166558;
		public static final int text_autocomplete_content_16_black = 2131166559;
		public static final int text_cardbin_edit_style_16counts = 2131166560;
		public static final int text_cardbin_edit_style_19counts = 2131166561;
		public static final int text_editinfobar_17 = 2131166562;
		public static final int text_filter_common_style = 2131166563;
		public static final int text_filter_price_star = 2131166564;
		public static final int text_filter_room = 2131166565;
		public static final int text_free_hotel_detail_style = 2131166566;
		public static final int text_group_city_style = 2131166567;
		/**
		 * These four values (2131165185 to 2131165188) are far below their neighbours in the
		 * 2131166xxx range. The list follows the names, not the numbers, so a value cannot be
		 * guessed from its position.
		 */
		public static final int text_home_style1 = 2131165185;
		public static final int text_home_style2 = 2131165186;
		public static final int text_home_style3 = 2131165187;
		public static final int text_home_style4 = 2131165188;
		public static final int text_hotel_detail_order_ldip_style = 2131166568;
		public static final int text_hotel_detail_order_style = 2131166569;
		public static final int text_paytype_cardnum_style = 2131166570;
		/**
		 * Blank, and assigned 2131166571 below. That is the one number missing between
		 * text_paytype_cardnum_style (2131166570) and text_titleview_middle_tab (2131166572).
		 */
		public static final int text_sort_common_style;
		public static final int text_titleview_middle_tab = 2131166572;
		public static final int textappearance_recommend_b_price_end_word = 2131166573;
		public static final int textappearance_recommend_price_end_word = 2131166574;
		public static final int train_text_filter_style = 2131166575;
		public static final int train_text_sort_style = 2131166576;
		public static final int travel_poi_detail_theme = 2131166577;
		public static final int travel_poi_detail_window_animation = 2131166578;
		public static final int ttdCommentRatingBar = 2131166579;
		public static final int userNameEditText = 2131166580;
		public static final int vacation_filter_style = 2131166581;
		public static final int vacation_sort_style = 2131166582;
		public static final int voice_home_clickable_text_style = 2131166583;
		public static final int voice_home_small_text_style = 2131166584;
		public static final int voice_home_title_text_style = 2131166585;
		public static final int wallet_titlebar_back_btn = 2131166586;
		public static final int wallet_titlebar_layout = 2131166587;
		public static final int wallet_titlebar_right_text = 2131166588;
		public static final int wallet_titlebar_title = 2131166589;
		public static final int zipCodeEditText = 2131166590;

		static {
			ContentOverlay = 2131165199;
			CtripBottomRefreshListView = 2131165202;
			CtripDialog = 2131165206;
			CtripDialog_Alert = 2131165207;
			CtripInfoBar = 2131165212;
			CtripKeyboardDialog = 2131165213;
			CtripMessageInfoBar = 2131165218;
			CtripMessageView = 2131165219;
			CtripMessageViewForInfoBar = 2131165221;
			CtripSubmitOrderView = 2131165231;
			CtripSwitchLight = 2131165233;
			ThemeHolo = 2131165287;
			Theme_Dialog_Alert = 2131165284;
			WheelDatePickerDialog = 2131165290;
			hotel_bottom_menu_text_style = 2131165383;
			identify_dialog_sytle = 2131165390;
			screen_shot_dialog = 2131165434;
			style_anim_sidebar = 2131165448;
			text_11_90c9ff = 2131165541;
			text_11_ffffff = 2131165564;
			text_12_000000 = 2131165566;
			text_12_0065ca = 2131165585;
			text_12_656565 = 2131165632;
			text_12_666666 = 2131165634;
			text_12_707070 = 2131165639;
			text_12_90c9ff = 2131165660;
			text_12_999999 = 2131165666;
			text_12_ffffff = 2131165715;
			text_13_0065ca = 2131165749;
			text_13_333333 = 2131165762;
			text_13_707070 = 2131165779;
			text_13_90c9ff = 2131165788;
			text_13_999999 = 2131165791;
			text_13_ffffff = 2131165823;
			text_14_000000 = 2131165835;
			text_14_000000_dip = 2131165845;
			text_14_1084bc = 2131165858;
			text_14_1491cf = 2131165862;
			text_14_333333 = 2131165865;
			text_14_686868 = 2131165892;
			text_14_90c9ff = 2131165908;
			text_14_ffffff = 2131165951;
			text_15_000000 = 2131165973;
			text_15_099fde = 2131166000;
			text_15_1084bc = 2131166002;
			text_15_1490c5 = 2131166010;
			text_15_333333 = 2131166017;
			text_15_555759 = 2131166036;
			text_15_555759_tab = 2131166038;
			text_15_black = 2131166077;
			text_15_ffffff = 2131166104;
			text_16_000000 = 2131166114;
			text_16_0065ca = 2131166123;
			text_16_333333 = 2131166138;
			text_16_515c68 = 2131166152;
			text_16_555555 = 2131166156;
			text_16_666666 = 2131166164;
			text_16_999999 = 2131166175;
			text_16_black = 2131166182;
			text_16_white = 2131166224;
			text_17_686868 = 2131166265;
			text_17_ffffff = 2131166288;
			text_18_1490c5 = 2131166317;
			text_18_ffffff = 2131166376;
			text_20_333333 = 2131166412;
			text_20_333333_b = 2131166413;
			// Assigned out of line with the other text_22 entries, but the value still belongs to
			// that run (see the declaration).
			text_22_666666_sdw = 2131166467;
			text_sort_common_style = 2131166571;
		}
	}

	/**
	 * String资源ID
	 */
	public static final class StringIds {
		public static final int RMB;
		public static final int SDCard_not_found = 2131296341;
		public static final int SDCard_please_insert = 2131296342;
		public static final int aboard_booking_cvv_error1 = 2131296343;
		public static final int aboard_booking_cvv_error2 = 2131296344;
		public static final int aboard_booking_holder_name = 2131296345;
		public static final int about = 2131296346;
		public static final int about_content2 = 2131296347;
		public static final int about_content3 = 2131296348;
		public static final int account_bind = 2131296349;
		public static final int addFocusFlights = 2131296350;
		public static final int addHotelOrders = 2131296351;
		public static final int addPublicNotice = 2131296352;
		public static final int addUserSetting = 2131296353;
		public static final int add_address = 2131296354;
		public static final int add_common_invoice_title;
		public static final int add_flight_focus = 2131296356;
		public static final int add_flight_focus_button = 2131296357;
		public static final int add_hotel = 2131296358;
		public static final int add_low_price_concerned = 2131296359;
		public static final int add_low_price_remarks = 2131296360;
		public static final int add_new = 2131296361;
		public static final int add_often_hotel_success = 2131296362;
		public static final int add_to_flight_focus = 2131296363;
		public static final int add_to_shoppingcar = 2131296364;
		public static final int additional_selection = 2131296365;
		public static final int address = 2131296366;
		public static final int address_canton = 2131296367;
		public static final int address_city = 2131296368;
		public static final int address_label = 2131296369;
		public static final int address_manager = 2131296370;
		public static final int address_phone = 2131296371;
		public static final int address_province = 2131296372;
		public static final int air_select = 2131296373;
		public static final int airport = 2131296374;
		public static final int airport_get_address = 2131296375;
		public static final int airport_get_counter = 2131296376;
		public static final int airport_or_station = 2131296377;
		public static final int airport_picker = 2131296378;
		public static final int airport_strategy_city = 2131296379;
		public static final int alert_check_in_name_missing = 2131296380;
		public static final int alert_choose_send_info = 2131296381;
		public static final int alert_city_send_info = 2131296382;
		public static final int alert_double_add_product = 2131296383;
		public static final int alert_invalid_airpot_get_time = 2131296384;
		public static final int alert_invalid_city_get_time = 2131296385;
		public static final int alert_invalid_city_send_time = 2131296386;
		public static final int alert_invalid_dispatch_date = 2131296387;
		public static final int alert_message_title;
		public static final int alert_no_address = 2131296389;
		public static final int alert_no_address_selected;
		public static final int alert_no_canton_available = 2131296391;
		public static final int alert_no_canton_selected;
		public static final int alert_no_canton_selected2;
		public static final int alert_no_checkin_passenger = 2131296394;
		public static final int alert_no_city_selected;
		public static final int alert_no_contact = 2131296396;
		public static final int alert_no_contact_new = 2131296397;
		public static final int alert_no_detail_address_selected = 2131296398;
		public static final int alert_no_dipatch_time_available = 2131296399;
		public static final int alert_no_dipatch_time_selected = 2131296400;
		public static final int alert_no_dispatch = 2131296401;
		public static final int alert_no_dispatch_canton_selected = 2131296402;
		public static final int alert_no_ffp_card = 2131296403;
		public static final int alert_no_flight_focus = 2131296404;
		public static final int alert_no_invoice_title = 2131296405;
		public static final int alert_no_member_hotel = 2131296406;
		public static final int alert_no_passenger = 2131296407;
		public static final int alert_no_person = 2131296408;
		public static final int alert_no_province_city_canton = 2131296409;
		public static final int alert_no_province_selected;
		public static final int alert_no_train_passanger_new = 2131296411;
		public static final int alert_overtime = 2131296412;
		public static final int alipay_cancel = 2131296413;
		public static final int alipay_confirm_title = 2131296414;
		public static final int alipay_ensure = 2131296415;
		public static final int alipay_keyboard = 2131296416;
		public static final int alipay_net_error = 2131296417;
		public static final int alipay_processing = 2131296418;
		public static final int alipay_redo = 2131296419;
		public static final int all_brand = 2131296420;
		public static final int all_city = 2131296421;
		public static final int all_gift_card = 2131296422;
		public static final int all_hotelorder_comment = 2131296423;
		public static final int all_loaded = 2131296424;
		public static final int all_order = 2131296425;
		public static final int all_return_ticket = 2131296426;
		public static final int all_ticket = 2131296427;
		public static final int api_key = 2131296428;
		public static final int app_01_remarks = 2131296429;
		public static final int app_02_remarks = 2131296430;
		public static final int app_03_remarks = 2131296431;
		public static final int app_04_remarks = 2131296432;
		public static final int app_activity_tip;
		public static final int app_has_installed_attention = 2131296434;
		public static final int app_memory_tip = 2131296435;
		public static final int app_name;
		/**
		 * app_name_01 through app_name_04 take 2131296436 to 2131296439, directly after
		 * app_memory_tip's 2131296435.
		 */
		public static final int app_name_01 = 2131296436;
		public static final int app_name_02 = 2131296437;
		public static final int app_name_03 = 2131296438;
		public static final int app_name_04 = 2131296439;
		public static final int app_name_ctrip_hotel = 2131296440;
		public static final int app_name_ctrip_travel = 2131296441;
		public static final int app_name_en = 2131296442;
		public static final int app_name_fcz = 2131296443;
		public static final int app_name_more = 2131296444;
		public static final int app_name_public_comment = 2131296445;
		public static final int app_name_train_friends = 2131296446;
		public static final int app_start_tip = 2131296447;
		public static final int app_start_tip2 = 2131296448;
		public static final int area = 2131296449;
		public static final int area_title = 2131296450;
		public static final int around_current_location = 2131296451;
		public static final int around_environment = 2131296452;
		public static final int around_environment_score = 2131296453;
		public static final int around_kilometer = 2131296454;
		public static final int around_locating = 2131296455;
		public static final int around_meter = 2131296456;
		public static final int around_searching = 2131296457;
		public static final int arrive = 2131296458;
		public static final int arrive_city = 2131296459;
		public static final int arrive_date = 2131296460;
		public static final int arrive_hotel_time = 2131296461;
		public static final int arrive_hotel_time2 = 2131296462;
		public static final int arrive_time_dialog_notice = 2131296463;
		public static final int arrive_time_tip = 2131296464;
		public static final int assign_price = 2131296465;
		public static final int assurance_content = 2131296466;
		public static final int assurance_content_c1 = 2131296467;
		public static final int assurance_content_c3 = 2131296468;
		public static final int assurance_explain = 2131296469;
		public static final int assurance_title_t1 = 2131296470;
		public static final int assurance_title_t2 = 2131296471;
		public static final int attention = 2131296472;
		public static final int auot_login_prompt = 2131296473;
		public static final int auto_login = 2131296474;
		public static final int available = 2131296475;
		public static final int avaliable_time = 2131296476;
		public static final int back_date_title = 2131296477;
		public static final int balance_label = 2131296478;
		public static final int bank_card_num = 2131296479;
		public static final int bd_wallet_mark = 2131296480;
		public static final int bd_wallet_mini_channelid = 2131296481;
		public static final int bd_wallet_safe_handle = 2131296482;
		public static final int bed_type_label = 2131296483;
		public static final int big_bed = 2131296484;
		public static final int bind_mobilenumber = 2131296485;
		public static final int birth_date = 2131296486;
		public static final int blank = 2131296487;
		public static final int book_date = 2131296488;
		public static final int book_explain = 2131296489;
		public static final int bookable = 2131296490;
		public static final int booking_explain = 2131296491;
		public static final int bottom_layer = 2131296492;
		public static final int bottom_loading = 2131296493;
		public static final int brief_comment = 2131296494;
		public static final int brief_comment_limit = 2131296495;
		public static final int btn_confirm = 2131296496;
		public static final int btn_egg_new_year = 2131296497;
	}

}
