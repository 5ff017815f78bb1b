package ctrip.business;

/**
 * Holds Android resource ids as int constants, grouped by resource type in nested classes. Each
 * initialized field is a compile-time constant, so javac copies its value into every class that
 * reads it. After changing a number here, every caller has to be recompiled, or it keeps using the
 * old id. The same property lets these names be used as case labels in a switch.
 */
public final class ResourceIds {

	// Drawable resource ids
	public final static class Drawable {

		/**
		 * Ids follow the Android 0xPPTTEEEE layout: a package byte, a type byte, then a 16-bit
		 * entry index. 2130837504 is 0x7F020000, which gives package 0x7F, type 0x02 and entry 0.
		 * Every id in this class keeps the 0x7F02 prefix and only the low 16 bits vary, so the
		 * class can hold at most 65536 entries. Each value must equal the id the resource table
		 * assigns to the same name. Otherwise a lookup loads a different image or throws
		 * Resources.NotFoundException.
		 */
		public final static int alipay_dialog_progress_bg = 2130837504;

		/**
		 * Entry indexes count up from the first id: 2130837505 is 0x7F020001, entry 1. Two names
		 * sharing one value would resolve to the same drawable, so values must stay unique within
		 * this class.
		 */
		public final static int alipay_icon = 2130837505;

		public final static int animation_progress = 2130837506;

		public final static int background_gradient = 2130837507;

		public final static int bd_wallet_mini_base_action_bar_back_normal = 2130837508;

		public final static int bd_wallet_mini_base_action_bar_back_pressed = 2130837509;

		public final static int bd_wallet_mini_base_loading = 2130837510;

		public final static int bd_wallet_mini_base_loading_img = 2130837511;

		public final static int bd_wallet_mini_base_tab_bar_bg = 2130837512;

		public final static int bd_wallet_mini_base_title_back_selector = 2130837513;

		public final static int btn_share_sdk_cancle = 2130837514;

		public final static int btn_share_sdk_cancle_selected = 2130837515;

		public final static int btn_share_sdk_dialog_cancel_button = 2130837516;

		public final static int btn_share_sdk_dialog_more_button = 2130837517;

		public final static int btn_share_sdk_more = 2130837518;

		public final static int btn_share_sdk_more_selected = 2130837519;

		public final static int call_center_hot_problem_bus_icon = 2130837520;

		public final static int call_center_hot_problem_car_icon = 2130837521;

		public final static int call_center_hot_problem_freetravel_icon = 2130837522;

		public final static int call_center_hot_problem_giftcard_icon = 2130837523;

		public final static int call_center_hot_problem_hotel_icon = 2130837524;

		public final static int call_center_hot_problem_hotel_scene_icon = 2130837525;

		public final static int call_center_hot_problem_international_plane_icon = 2130837526;

		public final static int call_center_hot_problem_liner_icon = 2130837527;

		public final static int call_center_hot_problem_local_play_icon = 2130837528;

		public final static int call_center_hot_problem_passport_icon = 2130837529;

		public final static int call_center_hot_problem_plane_icon = 2130837530;

		public final static int call_center_hot_problem_service_icon = 2130837531;

		public final static int call_center_hot_problem_team_icon = 2130837532;

		public final static int call_center_hot_problem_ticket_icon = 2130837533;

		public final static int call_center_hot_problem_top_bg = 2130837534;

		public final static int call_center_hot_problem_train_icon = 2130837535;

		public final static int call_center_hot_problem_wifi_icon = 2130837536;

		public final static int call_center_listview_round_corner_bottom_shape_normal = 2130837537;

		public final static int call_center_listview_round_corner_bottom_shape_pressed = 2130837538;

		public final static int call_center_listview_round_corner_medium_shape_normal = 2130837539;

		public final static int call_center_listview_round_corner_medium_shape_pressed = 2130837540;

		public final static int call_center_listview_round_corner_shape_normal = 2130837541;

		public final static int call_center_listview_round_corner_shape_pressed = 2130837542;

		public final static int call_center_listview_round_corner_top_shape_normal = 2130837543;

		public final static int call_center_listview_round_corner_top_shape_pressed = 2130837544;

		public final static int change_salecity = 2130837545;

		public final static int chat_icon_user = 2130837546;

		public final static int common_add_passenger_selector = 2130837547;

		public final static int common_aniline;

		public final static int common_all_oval_angel_have_corner = 2130837548;

		public final static int common_all_oval_angel_shape_f5f5f5 = 2130837549;

		public final static int common_all_oval_angle_shape;

		public final static int common_all_oval_angle_shape_1491c5 = 2130837551;

		public final static int common_all_oval_angle_shape_highligt = 2130837552;

		public final static int common_all_oval_angle_shape_normal;

		public final static int common_all_oval_angle_shape_normal_1491c5 = 2130837554;

		public final static int common_all_oval_angle_shape_pressed;

		public final static int common_all_oval_angle_shape_style1 = 2130837556;

		public final static int common_all_rectangle_shape_bottomline;

		public final static int common_all_rectangle_shape_bottomline_focus = 2130837558;

		public final static int common_all_rectangle_shape_bottomline_normal = 2130837559;

		public final static int common_all_rectangle_shape_bottomline_pressed = 2130837560;

		public final static int common_all_search_hot_horizontal_border = 2130837561;

		public final static int common_all_search_list_border = 2130837562;

		public final static int common_all_search_sorry_noresult_title_border = 2130837563;

		public final static int common_all_search_title_border = 2130837564;

		public final static int common_angle_shape_cccccc_stroke = 2130837565;

		public final static int common_angle_shape_cfcfcf_no_corners = 2130837566;

		public final static int common_angle_shape_cfcfcf_no_corners_pressed = 2130837567;

		public final static int common_angle_shape_efefef_stroke = 2130837568;

		public final static int common_angle_shape_ff9913_stroke = 2130837569;

		/**
		 * Ids need not be consecutive; this one is two above the preceding field. Each name
		 * carries its own fixed value, so adding or removing a field never renumbers its
		 * neighbours.
		 */
		public final static int common_auto_selector = 2130837571;

		public final static int common_badge_tiles = 2130837572;

		public final static int common_bank_selector = 2130837573;

		public final static int common_banner_train = 2130837574;

		public final static int common_bar_fliterbg = 2130837575;

		public final static int common_bar_searchbg = 2130837576;

		public final static int common_base_map_default_hotel_locate;

		public final static int common_base_map_default_locate;

		public final static int common_bg_airlinedate = 2130837579;

		public final static int common_bg_airlinedate_down = 2130837580;

		public final static int common_bg_alert;

		public final static int common_bg_alert_dialog = 2130837582;

		public final static int common_bg_all_retangle_shape_comm = 2130837583;

		public final static int common_bg_allangle_shape_normal = 2130837584;

		public final static int common_bg_black_a10_selector = 2130837585;

		public final static int common_bg_bubble_big = 2130837586;

		public final static int common_bg_bubble_small = 2130837587;

		public final static int common_bg_bubble_small1 = 2130837588;

		public final static int common_bg_calendar_tab_selector = 2130837589;

		public final static int common_bg_cancle_corner = 2130837590;

		public final static int common_bg_card_blue = 2130837591;

		public final static int common_bg_card_poi_detail = 2130837592;

		public final static int common_bg_card_yellow = 2130837593;

		public final static int common_bg_change_window = 2130837594;

		public final static int common_bg_choose_window = 2130837595;

		public final static int common_bg_citylist_label;

		public final static int common_bg_citylist_label_top;

		public final static int common_bg_common_pressed = 2130837598;

		public final static int common_bg_common_showopen = 2130837599;

		public final static int common_bg_commoncity = 2130837600;

		public final static int common_bg_commonremind_red = 2130837601;

		public final static int common_bg_ctiytitle;

		public final static int common_bg_date_active;

		public final static int common_bg_dateblue;

		public final static int common_bg_dategreen;

		public final static int common_bg_dest_been_n = 2130837606;

		public final static int common_bg_dest_been_p = 2130837607;

		public final static int common_bg_dest_been_selector = 2130837608;

		public final static int common_bg_dest_itinerary_tab = 2130837609;

		public final static int common_bg_dest_want_n = 2130837610;

		public final static int common_bg_dest_want_p = 2130837611;

		public final static int common_bg_dest_want_selector = 2130837612;

		public final static int common_bg_destination_detail_ugc = 2130837613;

		public final static int common_bg_destination_detail_ugc_icon = 2130837614;

		public final static int common_bg_destination_detail_ugc_icon_p = 2130837615;

		public final static int common_bg_favorhotels = 2130837616;

		public final static int common_bg_flight_board = 2130837617;

		public final static int common_bg_flight_change_list_item_text1 = 2130837618;

		public final static int common_bg_flight_change_list_item_text2 = 2130837619;

		public final static int common_bg_flight_change_list_item_text3 = 2130837620;

		public final static int common_bg_flight_list_dot = 2130837621;

		public final static int common_bg_flight_list_line = 2130837622;

		public final static int common_bg_flight_list_stopover = 2130837623;

		public final static int common_bg_flight_list_stopover_notnine = 2130837624;

		public final static int common_bg_flight_list_transfer = 2130837625;

		public final static int common_bg_flight_midpage = 2130837626;

		public final static int common_bg_flighttitle = 2130837627;

		public final static int common_bg_floatbox = 2130837628;

		public final static int common_bg_floatbox2 = 2130837629;

		public final static int common_bg_floatbox3 = 2130837630;

		public final static int common_bg_free_room_list_item_selector = 2130837631;

		public final static int common_bg_freetrip_item_divide = 2130837632;

		public final static int common_bg_freetrip_item_flight_tag = 2130837633;

		public final static int common_bg_hotel_bottom_menu_cell_normal = 2130837634;

		public final static int common_bg_hotel_bottom_menu_cell_pressed = 2130837635;

		public final static int common_bg_hotel_bottom_menu_cell_selector = 2130837636;

		public final static int common_bg_hotel_filter_count_ff9a14;

		public final static int common_bg_hotel_list_bottom_menu_283847 = 2130837638;

		public final static int common_bg_hotel_list_filter_selector = 2130837639;

		public final static int common_bg_hotel_list_location_zone_selector = 2130837640;

		public final static int common_bg_hotel_list_price_level_selector = 2130837641;

		public final static int common_bg_hotel_list_sort_selector = 2130837642;

		/**
		 * These three are declared in descending id order: 2130837645, 2130837644, 2130837643,
		 * which are entries 0x8D, 0x8C and 0x8B. Declaration order carries no meaning; only the
		 * number ties a name to its drawable. Reordering these lines changes nothing, while
		 * swapping two values swaps the images the names load.
		 */
		public final static int common_bg_hotel_myhotel_unmember_login_selector = 2130837645;

		public final static int common_bg_hotel_myhotel_unmember_login_pressed = 2130837644;

		public final static int common_bg_hotel_myhotel_unmember_login = 2130837643;

		public final static int common_bg_hoteldatetitle1;

		public final static int common_bg_hoteldatetitle2;

		public final static int common_bg_hotelmapblack = 2130837648;

		public final static int common_bg_hotelmapblack2_pressed = 2130837649;

		public final static int common_bg_hotelmapblack3_pressed = 2130837650;

		public final static int common_bg_import_card_train = 2130837651;

		public final static int common_bg_input_password_left = 2130837652;

		public final static int common_bg_input_password_right = 2130837653;

		public final static int common_bg_ite_bottom = 2130837654;

		public final static int common_bg_item_low_price = 2130837655;

		public final static int common_bg_item_low_price_press = 2130837656;

		public final static int common_bg_list_item_selector_grey = 2130837657;

		public final static int common_bg_loginbottom = 2130837658;

		public final static int common_bg_message_view_normal = 2130837659;

		public final static int common_bg_morenum = 2130837660;

		public final static int common_bg_myctrip_orderlist_item_selector = 2130837661;

		public final static int common_bg_numberpicker = 2130837662;

		public final static int common_bg_orange_round = 2130837663;

		public final static int common_bg_plugin_icon = 2130837664;

		public final static int common_bg_poopup = 2130837665;

		public final static int common_bg_pop_listview_selector = 2130837666;

		public final static int common_bg_publicbar = 2130837667;

		public final static int common_bg_repeat_blue_separate = 2130837668;

		public final static int common_bg_round_corner;

		public final static int common_bg_round_corner_normal = 2130837670;

		public final static int common_bg_round_corner_pressed = 2130837671;

		public final static int common_bg_sidebar;

		public final static int common_bg_subitem = 2130837673;

		public final static int common_bg_text_tag_blue = 2130837674;

		public final static int common_bg_text_tag_blue_alpha = 2130837675;

		public final static int common_bg_text_tag_dark_gray = 2130837676;

		public final static int common_bg_text_tag_gray = 2130837677;

		public final static int common_bg_text_tag_green = 2130837678;

		public final static int common_bg_text_tag_orange = 2130837679;

		public final static int common_bg_text_tag_red = 2130837680;

		public final static int common_bg_timeline = 2130837681;

		public final static int common_bg_timeline_time_left = 2130837682;

		public final static int common_bg_timeline_time_right = 2130837683;

		public final static int common_bg_transparent;

		public final static int common_bg_transparent_gray_selector;

		public final static int common_bg_whitebox;

		public final static int common_bg_wizard = 2130837687;

		public final static int common_bg_wx_wake_up_xx_selector = 2130837688;

		public final static int common_bj_favorhotels = 2130837689;

		public final static int common_bj_searchhotel = 2130837690;

		public final static int common_bottom_oval_angle_shape;

		public final static int common_bottom_oval_angle_shape_highligt = 2130837692;

		public final static int common_bottom_oval_angle_shape_normal;

		public final static int common_bottom_oval_angle_shape_pressed;

		public final static int common_btn_act_corner_know = 2130837695;

		public final static int common_btn_alert_dialog_special = 2130837696;

		public final static int common_btn_alert_dialog_special_normal = 2130837697;

		public final static int common_btn_alert_dialog_special_pressed = 2130837698;

		public final static int common_btn_all = 2130837699;

		public final static int common_btn_all_pressed = 2130837700;

		public final static int common_btn_arrow_down = 2130837701;

		public final static int common_btn_arrow_up = 2130837702;

		public final static int common_btn_back_arrow;

		public final static int common_btn_bg_more = 2130837704;

		public final static int common_btn_big_disable = 2130837705;

		public final static int common_btn_big_selector = 2130837706;

		public final static int common_btn_blue = 2130837707;

		public final static int common_btn_blue_pressed = 2130837708;

		public final static int common_btn_calender_dis = 2130837709;

		public final static int common_btn_calender_hl = 2130837710;

		public final static int common_btn_calender_nor = 2130837711;

		public final static int common_btn_call_normal = 2130837712;

		public final static int common_btn_call_pressed = 2130837713;

		public final static int common_btn_change = 2130837714;

		public final static int common_btn_checkbox3_disable = 2130837715;

		public final static int common_btn_checkbox3_pressed = 2130837716;

		public final static int common_btn_checkbox_disable = 2130837717;

		public final static int common_btn_checkbox_pressed = 2130837718;

		public final static int common_btn_checkbox_s = 2130837719;

		public final static int common_btn_checkbox_s_selected = 2130837720;

		public final static int common_btn_city_celect_bg_selector = 2130837721;

		public final static int common_btn_close_disable = 2130837722;

		public final static int common_btn_close_down = 2130837723;

		public final static int common_btn_close_normal = 2130837724;

		public final static int common_btn_close_selector = 2130837725;

		public final static int common_btn_closeicon = 2130837726;

		/**
		 * The pressed variant (2130837728) is declared before common_btn_closeicon1 (2130837727).
		 * The numbers, not the line order, decide which drawable each name refers to.
		 */
		public final static int common_btn_closeicon_pressed = 2130837728;

		public final static int common_btn_closeicon1 = 2130837727;

		public final static int common_btn_closeicon_selector;

		public final static int common_btn_common_complete = 2130837730;

		public final static int common_btn_common_complete_pressed = 2130837731;

		public final static int common_btn_common_complete_selector = 2130837732;

		public final static int common_btn_commoneexhibitiondown = 2130837733;

		public final static int common_btn_commoneexhibitiondown_pressed = 2130837734;

		public final static int common_btn_commoneexhibitionup = 2130837735;

		public final static int common_btn_commoneexhibitionup_pressed = 2130837736;

		public final static int common_btn_crop_operator = 2130837737;

		public final static int common_btn_crop_pressed = 2130837738;

		public final static int common_btn_del_person = 2130837739;

		public final static int common_btn_destination_detail_ugc_selector = 2130837740;

		public final static int common_btn_dialog_selector;

		public final static int common_btn_down_numberpicker_plus = 2130837742;

		public final static int common_btn_down_numberpicker_sub = 2130837743;

		public final static int common_btn_dualwheel_add = 2130837744;

		public final static int common_btn_dualwheel_minus = 2130837745;

		public final static int common_btn_fanxian_selector = 2130837746;

		public final static int common_btn_favorite_normal = 2130837747;

		public final static int common_btn_favorite_pressed = 2130837748;

		public final static int common_btn_favorite_selector = 2130837749;

		public final static int common_btn_fight_order_cancel_selector = 2130837750;

		public final static int common_btn_filter_pressed_214 = 2130837751;

		public final static int common_btn_flight_arrow_sel = 2130837752;

		public final static int common_btn_flight_arrow_selector = 2130837753;

		public final static int common_btn_flight_cancelorder = 2130837754;

		public final static int common_btn_flight_cancelorder_pressed = 2130837755;

		public final static int common_btn_flight_checkbox = 2130837756;

		public final static int common_btn_flight_checkbox_hover = 2130837757;

		public final static int common_btn_flight_close = 2130837758;

		public final static int common_btn_flight_close_pressed = 2130837759;

		public final static int common_btn_flight_close_selector = 2130837760;

		public final static int common_btn_flight_expand_subclass_bg = 2130837761;

		public final static int common_btn_flight_left = 2130837762;

		public final static int common_btn_flight_left_pressed = 2130837763;

		/**
		 * This id, 2130837765, is declared above common_btn_flight_list2_arrow at 2130837764. Both
		 * names keep their own values regardless of which line comes first.
		 */
		public final static int common_btn_flight_list_arrow = 2130837765;

		public final static int common_btn_flight_list2_arrow = 2130837764;

		public final static int common_btn_flight_next_selector = 2130837766;

		public final static int common_btn_flight_prev_selector = 2130837767;

		public final static int common_btn_flight_right = 2130837768;

		public final static int common_btn_flight_right_pressed = 2130837769;

		public final static int common_btn_flight_style = 2130837770;

		public final static int common_btn_flight_test_delete = 2130837771;

		public final static int common_btn_flight_trip = 2130837772;

		public final static int common_btn_flight_trip_selected = 2130837773;

		public final static int common_btn_flight_trip_selected_pressed = 2130837774;

		public final static int common_btn_focus_bg = 2130837775;

		public final static int common_btn_global_flight_style = 2130837776;

		public final static int common_btn_grey = 2130837777;

		public final static int common_btn_grey_on = 2130837778;

		public final static int common_btn_guide_off = 2130837779;

		public final static int common_btn_guide_on;

		public final static int common_btn_home_call_selector = 2130837781;

		public final static int common_btn_homepage_flight = 2130837782;

		public final static int common_btn_homepage_hotel = 2130837783;

		public final static int common_btn_homepage_hotevent = 2130837784;

		public final static int common_btn_homepage_local = 2130837785;

		public final static int common_btn_homepage_message = 2130837786;

		public final static int common_btn_homepage_scarebuying = 2130837787;

		public final static int common_btn_homepage_travel = 2130837788;

		public final static int common_btn_hotel_list_tab_bg_selector = 2130837789;

		public final static int common_btn_hotel_login = 2130837790;

		public final static int common_btn_hotel_login_pressed = 2130837791;

		public final static int common_btn_hotel_map_selector = 2130837792;

		public final static int common_btn_itinerary_more_selector = 2130837793;

		public final static int common_btn_keyboard_key = 2130837794;

		public final static int common_btn_list_arrow_down_down = 2130837795;

		public final static int common_btn_list_arrow_down_up = 2130837796;

		public final static int common_btn_list_unfoldbg = 2130837797;

		public final static int common_btn_list_unfoldbg_pressed = 2130837798;

		public final static int common_btn_login_baidu = 2130837799;

		public final static int common_btn_login_baidu_pressed = 2130837800;

		public final static int common_btn_login_qq = 2130837801;

		public final static int common_btn_login_qq_pressed = 2130837802;

		public final static int common_btn_login_renren = 2130837803;

		public final static int common_btn_login_renren_pressed = 2130837804;

		public final static int common_btn_login_weibo = 2130837805;

		public final static int common_btn_login_weibo_pressed = 2130837806;

		public final static int common_btn_login_weixin = 2130837807;

		public final static int common_btn_login_weixin_pressed = 2130837808;

		public final static int common_btn_login_wo = 2130837809;

		public final static int common_btn_login_wo_pressed = 2130837810;

		public final static int common_btn_loginout_bg_selector = 2130837811;

		public final static int common_btn_map_operate_left_selector = 2130837812;

		public final static int common_btn_map_operate_right_selector = 2130837813;

		public final static int common_btn_map_popup_normal;

		public final static int common_btn_model_down = 2130837815;

		public final static int common_btn_model_international_down = 2130837816;

		public final static int common_btn_model_international_normal = 2130837817;

		public final static int common_btn_model_normal = 2130837818;

		public final static int common_btn_myctrip_arrow = 2130837819;

		public final static int common_btn_myctrip_arrow_normal = 2130837820;

		public final static int common_btn_myctrip_arrow_pressed = 2130837821;

		public final static int common_btn_normal_bg = 2130837822;

		public final static int common_btn_notmenber_selector = 2130837823;

		public final static int common_btn_numberpicker_plus = 2130837824;

		public final static int common_btn_numberpicker_sub = 2130837825;

		public final static int common_btn_orange = 2130837826;

		public final static int common_btn_orange_on = 2130837827;

		public final static int common_btn_other_off = 2130837828;

		public final static int common_btn_other_on = 2130837829;

		public final static int common_btn_pay = 2130837830;

		public final static int common_btn_pay_selector;

		public final static int common_btn_paydisable = 2130837832;

		public final static int common_btn_paypress = 2130837833;

		public final static int common_btn_price;

		public final static int common_btn_price_disable = 2130837835;

		public final static int common_btn_pricepress = 2130837836;

		public final static int common_btn_publicabrinquiry_pressed = 2130837837;

		public final static int common_btn_publicabrinquiry_pressed_press = 2130837838;

		public final static int common_btn_right_arrow = 2130837839;

		public final static int common_btn_search_selector = 2130837840;

		public final static int common_btn_search_voice_selector3 = 2130837841;

		public final static int common_btn_selector_v2 = 2130837842;

		public final static int common_btn_share_cancle = 2130837843;

		public final static int common_btn_share_cancle_selected = 2130837844;

		public final static int common_btn_share_dialog_cancel_button = 2130837845;

		public final static int common_btn_share_dialog_more_button = 2130837846;

		public final static int common_btn_share_more = 2130837847;

		public final static int common_btn_share_more_selected = 2130837848;

		public final static int common_btn_tab_arrow_left = 2130837849;

		public final static int common_btn_tab_arrow_left_disable = 2130837850;

		public final static int common_btn_tab_arrow_left_pressed = 2130837851;

		public final static int common_btn_tab_arrow_right = 2130837852;

		public final static int common_btn_tab_arrow_right_disable = 2130837853;

		public final static int common_btn_tab_arrow_right_pressed = 2130837854;

		public final static int common_btn_titel_2f_disable = 2130837855;

		public final static int common_btn_title_back = 2130837856;

		public final static int common_btn_title_back_pressed = 2130837857;

		public final static int common_btn_title_back_selector = 2130837858;

		public final static int common_btn_title_filter = 2130837859;

		public final static int common_btn_title_left_bg_selector;

		public final static int common_btn_title_right_bg_selector;

		public final static int common_btn_titlebar1 = 2130837862;

		public final static int common_btn_titlebar1press = 2130837863;

		public final static int common_btn_titlebar2 = 2130837864;

		/**
		 * This is the highest id in the class: 2130837865 is 0x7F020169, entry 361 counted from
		 * 0x7F020000. A drawable added to the resource table gets its index there. Any constant
		 * added here for it must carry exactly that value, still within the 0x7F02 prefix.
		 */
		public final static int common_btn_titlebar_current = 2130837865;

	}

}
