package ctrip.business;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies its value into each class that reads it. Changing a number here does not
 * reach already compiled callers until they are rebuilt too. Rebuild every user of this class
 * whenever any value changes.
 */
public final class ResourceIds {
  /**
   * The values in this class run strictly one apart, in the same order as the field names. Each
   * name's value is therefore the first value plus its position in the list, and no two fields
   * share a number. This ordering is the rule to keep when editing.
   */
  public static final class StringIds {
  	/**
  	 * This is the lowest value in the block. Together with the last field's value, it bounds the
  	 * whole range. The range holds 2131298513 - 2131298118 + 1 = 396 entries, one per field.
  	 */
  	public static final int home_title_more = 2131298118;
    public static final int home_title_salehotel = 2131298119;
    public static final int home_title_scarebuying = 2131298120;
    public static final int home_title_seller = 2131298121;
    public static final int home_title_tickets = 2131298122;
    public static final int home_title_toairport = 2131298123;
    public static final int home_title_train = 2131298124;
    public static final int home_title_traveloversea_b = 2131298125;
    public static final int home_title_travelwifi = 2131298126;
    public static final int home_title_visa = 2131298127;
    public static final int home_title_voice = 2131298128;
    public static final int home_title_wealth = 2131298129;
    public static final int home_title_weekendtravel = 2131298130;
    public static final int home_travel_title = 2131298131;
    /**
     * The names follow plain character-code order. An underscore (0x5F) sorts before a lowercase
     * letter, so "hote_" comes ahead of "hotel". That is why this entry sits just before the bare
     * "hotel" name.
     */
    public static final int hote_map_no_wifi_view_street_tip = 2131298132;
    /**
     * This is a worked example of the positional rule. The entry is 15 places after the first
     * field, so its value is 2131298118 + 15 = 2131298133.
     */
    public static final int hotel = 2131298133;
    public static final int hotel_add_fav = 2131298134;
    public static final int hotel_address = 2131298135;
    public static final int hotel_area = 2131298136;
    public static final int hotel_around = 2131298137;
    public static final int hotel_arrive_time = 2131298138;
    public static final int hotel_attach_service = 2131298139;
    public static final int hotel_attach_service_night = 2131298140;
    public static final int hotel_attach_service_title = 2131298141;
    public static final int hotel_attach_service_total = 2131298142;
    public static final int hotel_back_by_weixin = 2131298143;
    public static final int hotel_booking_pattern = 2131298144;
    public static final int hotel_branch_hotel = 2131298145;
    public static final int hotel_call = 2131298146;
    public static final int hotel_check_in = 2131298147;
    public static final int hotel_check_in_city = 2131298148;
    public static final int hotel_collected = 2131298149;
    public static final int hotel_collected_label_remarks = 2131298150;
    public static final int hotel_comment_empty = 2131298151;
    public static final int hotel_comment_environment = 2131298152;
    public static final int hotel_comment_grade = 2131298153;
    public static final int hotel_comment_has_image = 2131298154;
    public static final int hotel_comment_n_people_commented = 2131298155;
    public static final int hotel_comment_no_data = 2131298156;
    public static final int hotel_comment_no_more = 2131298157;
    public static final int hotel_comment_no_score = 2131298158;
    public static final int hotel_comment_people_commented_unit = 2131298159;
    public static final int hotel_comment_peoplecount = 2131298160;
    public static final int hotel_comment_score = 2131298161;
    public static final int hotel_comment_score_content = 2131298162;
    public static final int hotel_comment_score_detail = 2131298163;
    public static final int hotel_comment_score_facility = 2131298164;
    public static final int hotel_comment_score_health = 2131298165;
    public static final int hotel_comment_score_service = 2131298166;
    public static final int hotel_comment_score_title = 2131298167;
    public static final int hotel_comment_some_words = 2131298168;
    public static final int hotel_comment_tip = 2131298169;
    public static final int hotel_comment_title = 2131298170;
    public static final int hotel_comment_title_limit = 2131298171;
    public static final int hotel_comment_total_score_title = 2131298172;
    public static final int hotel_comment_wise_satisfaction = 2131298173;
    public static final int hotel_commnet_enviorment = 2131298174;
    public static final int hotel_commnet_server = 2131298175;
    public static final int hotel_commnet_sheshi = 2131298176;
    public static final int hotel_commnet_weisheng = 2131298177;
    public static final int hotel_common_dial = 2131298178;
    public static final int hotel_common_floor_unit = 2131298179;
    public static final int hotel_common_locating = 2131298180;
    public static final int hotel_common_person_unit = 2131298181;
    public static final int hotel_common_share_copy = 2131298182;
    public static final int hotel_common_share_email = 2131298183;
    public static final int hotel_common_share_sina = 2131298184;
    public static final int hotel_common_share_sms = 2131298185;
    public static final int hotel_common_share_wechat = 2131298186;
    public static final int hotel_common_share_wechat_friend = 2131298187;
    public static final int hotel_common_view_big_pic = 2131298188;
    public static final int hotel_common_yesiknow = 2131298189;
    public static final int hotel_contact_name_hint2 = 2131298190;
    public static final int hotel_ctrip_gift_card = 2131298191;
    public static final int hotel_customer_count = 2131298192;
    public static final int hotel_destination_collected = 2131298193;
    public static final int hotel_detail_already_fav = 2131298194;
    public static final int hotel_detail_book = 2131298195;
    public static final int hotel_detail_compare_price_btn = 2131298196;
    public static final int hotel_detail_currency = 2131298197;
    public static final int hotel_detail_fav = 2131298198;
    public static final int hotel_detail_filter_no_preprice = 2131298199;
    public static final int hotel_detail_proxy = 2131298200;
    public static final int hotel_detail_quan = 2131298201;
    public static final int hotel_detail_show_org_price = 2131298202;
    public static final int hotel_detail_sinashare = 2131298203;
    public static final int hotel_detail_special_tips_title = 2131298204;
    public static final int hotel_detial_find_way = 2131298205;
    public static final int hotel_dettail = 2131298206;
    public static final int hotel_dial = 2131298207;
    public static final int hotel_dynamic_tip = 2131298208;
    public static final int hotel_dynamics = 2131298209;
    public static final int hotel_edit_title = 2131298210;
    public static final int hotel_extra_service = 2131298211;
    public static final int hotel_facility_24hour_service = 2131298212;
    /**
     * Uppercase letters have lower character codes than lowercase ones. So "SPA" sorts after the
     * digit-led "24hour" name and before "breakfast". A new facility name must be placed by the
     * same byte-wise comparison, not by a case-insensitive one.
     */
    public static final int hotel_facility_SPA = 2131298213;
    public static final int hotel_facility_breakfast = 2131298214;
    public static final int hotel_facility_bus = 2131298215;
    public static final int hotel_facility_package = 2131298216;
    public static final int hotel_fav_count = 2131298217;
    public static final int hotel_ghi_join_ctrip = 2131298218;
    public static final int hotel_group = 2131298219;
    public static final int hotel_group_book = 2131298220;
    public static final int hotel_group_calendar_tip = 2131298221;
    public static final int hotel_group_call_phone = 2131298222;
    public static final int hotel_group_city_hint = 2131298223;
    public static final int hotel_group_detail_title = 2131298224;
    public static final int hotel_group_leave_days = 2131298225;
    public static final int hotel_group_ljyh = 2131298226;
    public static final int hotel_group_map = 2131298227;
    public static final int hotel_group_origin_price_title = 2131298228;
    public static final int hotel_group_other = 2131298229;
    public static final int hotel_group_primary_price = 2131298230;
    public static final int hotel_group_result_tip = 2131298231;
    public static final int hotel_group_rzhf = 2131298232;
    public static final int hotel_group_saleout = 2131298233;
    public static final int hotel_group_select_count = 2131298234;
    public static final int hotel_group_yet_sell = 2131298235;
    public static final int hotel_groupon_count = 2131298236;
    public static final int hotel_groupon_order_invoice_tip = 2131298237;
    public static final int hotel_groupon_order_management = 2131298238;
    public static final int hotel_hour_title = 2131298239;
    public static final int hotel_image_title_len_alert = 2131298240;
    public static final int hotel_info = 2131298241;
    public static final int hotel_inquire = 2131298242;
    public static final int hotel_inquire_in_date = 2131298243;
    public static final int hotel_inquire_night = 2131298244;
    public static final int hotel_invoice_address = 2131298245;
    public static final int hotel_invoice_code = 2131298246;
    public static final int hotel_invoice_detail_ddff = 2131298247;
    public static final int hotel_invoice_detail_ddzsf = 2131298248;
    public static final int hotel_invoice_post_address = 2131298249;
    public static final int hotel_invoice_remark = 2131298250;
    public static final int hotel_invoice_tip = 2131298251;
    public static final int hotel_invoice_title = 2131298252;
    public static final int hotel_invoice_title_dynamic_head = 2131298253;
    public static final int hotel_isnot = 2131298254;
    public static final int hotel_kilo = 2131298255;
    public static final int hotel_kilometre_4 = 2131298256;
    public static final int hotel_last_comment = 2131298257;
    public static final int hotel_leave_day_title = 2131298258;
    public static final int hotel_leave_title = 2131298259;
    public static final int hotel_linkto_child_strategy = 2131298260;
    public static final int hotel_list_display = 2131298261;
    public static final int hotel_list_display_content = 2131298262;
    public static final int hotel_list_favorite_tip = 2131298263;
    public static final int hotel_list_map_notice_info = 2131298264;
    public static final int hotel_list_no_list_notice1 = 2131298265;
    public static final int hotel_list_nodata_tip = 2131298266;
    public static final int hotel_list_score = 2131298267;
    public static final int hotel_list_search_hint = 2131298268;
    public static final int hotel_list_search_hint_overseas = 2131298269;
    public static final int hotel_list_undisplay = 2131298270;
    public static final int hotel_location = 2131298271;
    public static final int hotel_location_ing = 2131298272;
    public static final int hotel_location_no_list_notice = 2131298273;
    public static final int hotel_login = 2131298274;
    public static final int hotel_login_fav_dis = 2131298275;
    public static final int hotel_manager = 2131298276;
    public static final int hotel_map_amount_info_1 = 2131298277;
    public static final int hotel_map_cannot_get_your_position = 2131298278;
    public static final int hotel_map_entertainment = 2131298279;
    public static final int hotel_map_error_location = 2131298280;
    public static final int hotel_map_food = 2131298281;
    public static final int hotel_map_get_position_failed = 2131298282;
    public static final int hotel_map_km = 2131298283;
    public static final int hotel_map_navi_dest = 2131298284;
    public static final int hotel_map_navi_my_position = 2131298285;
    public static final int hotel_map_navigate = 2131298286;
    public static final int hotel_map_no_location = 2131298287;
    public static final int hotel_map_poi_other = 2131298288;
    public static final int hotel_map_route = 2131298289;
    public static final int hotel_map_route_bus = 2131298290;
    public static final int hotel_map_route_drive = 2131298291;
    public static final int hotel_map_route_empty_position = 2131298292;
    public static final int hotel_map_route_failed = 2131298293;
    public static final int hotel_map_route_walk = 2131298294;
    public static final int hotel_map_routing_path = 2131298295;
    public static final int hotel_map_shop = 2131298296;
    public static final int hotel_map_show_distance_in_km = 2131298297;
    public static final int hotel_map_show_distance_in_m = 2131298298;
    public static final int hotel_map_tip = 2131298299;
    public static final int hotel_map_tip_title = 2131298300;
    public static final int hotel_map_tourist = 2131298301;
    public static final int hotel_max_price = 2131298302;
    public static final int hotel_metre = 2131298303;
    public static final int hotel_min_price = 2131298304;
    public static final int hotel_mobile_guarantee_tip = 2131298305;
    public static final int hotel_mobile_without_label = 2131298306;
    public static final int hotel_name = 2131298307;
    public static final int hotel_nearby_tip = 2131298308;
    public static final int hotel_no_comment = 2131298309;
    public static final int hotel_now_address_empty = 2131298310;
    public static final int hotel_now_phone_empty = 2131298311;
    public static final int hotel_option = 2131298312;
    public static final int hotel_order = 2131298313;
    public static final int hotel_order_7day = 2131298314;
    /**
     * Digits sort before letters. So "7day" comes ahead of "addCnNameerror" under the same prefix.
     * The mixed case inside a name only matters once the earlier characters are equal.
     */
    public static final int hotel_order_addCnNameerror = 2131298315;
    public static final int hotel_order_addEnNameerror = 2131298316;
    public static final int hotel_order_assure = 2131298317;
    public static final int hotel_order_assure_amount = 2131298318;
    public static final int hotel_order_btn_finish = 2131298319;
    public static final int hotel_order_comment_other_hint = 2131298320;
    public static final int hotel_order_conflict_content = 2131298321;
    public static final int hotel_order_conflict_y = 2131298322;
    public static final int hotel_order_contact_mobile = 2131298323;
    public static final int hotel_order_contact_tip = 2131298324;
    public static final int hotel_order_coupons_lable = 2131298325;
    public static final int hotel_order_ctrip = 2131298326;
    public static final int hotel_order_date = 2131298327;
    public static final int hotel_order_detail_breakfast = 2131298328;
    public static final int hotel_order_detail_cancel_tip = 2131298329;
    public static final int hotel_order_detail_confirmnum_title = 2131298330;
    public static final int hotel_order_extra = 2131298331;
    public static final int hotel_order_fg_to_pp_title = 2131298332;
    public static final int hotel_order_inquire = 2131298333;
    public static final int hotel_order_interest = 2131298334;
    public static final int hotel_order_invoice = 2131298335;
    public static final int hotel_order_invoice_head_hint = 2131298336;
    public static final int hotel_order_invoice_tip = 2131298337;
    public static final int hotel_order_invoicetext = 2131298338;
    public static final int hotel_order_management = 2131298339;
    public static final int hotel_order_marriotthotel_title = 2131298340;
    public static final int hotel_order_mobile_guarantee = 2131298341;
    public static final int hotel_order_name = 2131298342;
    public static final int hotel_order_new_special_require = 2131298343;
    public static final int hotel_order_number = 2131298344;
    public static final int hotel_order_pay = 2131298345;
    public static final int hotel_order_pay_type = 2131298346;
    public static final int hotel_order_paymoney = 2131298347;
    public static final int hotel_order_payticket = 2131298348;
    public static final int hotel_order_pricestatus_change_tip = 2131298349;
    public static final int hotel_order_recent = 2131298350;
    public static final int hotel_order_register = 2131298351;
    public static final int hotel_order_register7day = 2131298352;
    public static final int hotel_order_register_tip1 = 2131298353;
    public static final int hotel_order_register_tip2 = 2131298354;
    public static final int hotel_order_register_tip3 = 2131298355;
    public static final int hotel_order_require_hint = 2131298356;
    public static final int hotel_order_result = 2131298357;
    public static final int hotel_order_result_id = 2131298358;
    public static final int hotel_order_resultweixin_gei = 2131298359;
    public static final int hotel_order_room_count = 2131298360;
    public static final int hotel_order_roomcount_error = 2131298361;
    public static final int hotel_order_selectoption_text = 2131298362;
    public static final int hotel_order_ticket = 2131298363;
    public static final int hotel_order_tickettotal = 2131298364;
    public static final int hotel_order_time = 2131298365;
    public static final int hotel_order_tip = 2131298366;
    public static final int hotel_order_total_amount = 2131298367;
    public static final int hotel_order_type = 2131298368;
    public static final int hotel_order_user_phone = 2131298369;
    public static final int hotel_order_usethistime = 2131298370;
    public static final int hotel_orderdetail_jjcl_title = 2131298371;
    public static final int hotel_orderresult_applay_code_backvalue = 2131298372;
    public static final int hotel_orderresult_holdroom = 2131298373;
    public static final int hotel_orderresult_notholdroom = 2131298374;
    public static final int hotel_oversea_confirm_str = 2131298375;
    public static final int hotel_oversea_order_confirm = 2131298376;
    public static final int hotel_oversea_pricedetail_fangfei = 2131298377;
    public static final int hotel_oversea_pricedetail_shfuf = 2131298378;
    public static final int hotel_oversea_save_success = 2131298379;
    public static final int hotel_panorama_title = 2131298380;
    public static final int hotel_pay_info = 2131298381;
    public static final int hotel_pay_type_offline = 2131298382;
    public static final int hotel_pay_type_online1 = 2131298383;
    public static final int hotel_pay_type_title = 2131298384;
    public static final int hotel_pay_type_travel_ticket = 2131298385;
    public static final int hotel_phone_notinstall_contract = 2131298386;
    public static final int hotel_pic_title = 2131298387;
    public static final int hotel_pictrue = 2131298388;
    public static final int hotel_privilege = 2131298389;
    public static final int hotel_quan = 2131298390;
    public static final int hotel_querying = 2131298391;
    public static final int hotel_room_detail_add_bed_price = 2131298392;
    public static final int hotel_room_detail_addbed = 2131298393;
    public static final int hotel_room_detail_area = 2131298394;
    public static final int hotel_room_detail_bed = 2131298395;
    public static final int hotel_room_detail_floor = 2131298396;
    public static final int hotel_room_detail_internet = 2131298397;
    public static final int hotel_room_detail_max_person = 2131298398;
    public static final int hotel_room_detail_no_window = 2131298399;
    public static final int hotel_room_detail_smoke = 2131298400;
    public static final int hotel_room_gift = 2131298401;
    public static final int hotel_room_sale = 2131298402;
    public static final int hotel_room_ticket = 2131298403;
    public static final int hotel_school_other = 2131298404;
    public static final int hotel_search_clear = 2131298405;
    public static final int hotel_search_hotel_name = 2131298406;
    public static final int hotel_search_key_word = 2131298407;
    public static final int hotel_search_key_word_hint = 2131298408;
    public static final int hotel_search_nohistory = 2131298409;
    public static final int hotel_search_radius = 2131298410;
    public static final int hotel_seconds_title = 2131298411;
    public static final int hotel_service = 2131298412;
    public static final int hotel_service_score = 2131298413;
    public static final int hotel_sort = 2131298414;
    public static final int hotel_special_tip = 2131298415;
    public static final int hotel_special_tip1 = 2131298416;
    public static final int hotel_special_tip2 = 2131298417;
    public static final int hotel_special_tip_descript = 2131298418;
    public static final int hotel_special_tip_title = 2131298419;
    public static final int hotel_special_tips = 2131298420;
    public static final int hotel_subway = 2131298421;
    public static final int hotel_suoluetu = 2131298422;
    public static final int hotel_title = 2131298423;
    public static final int hotel_too_many_person = 2131298424;
    public static final int hotel_traffic = 2131298425;
    public static final int hotel_type = 2131298426;
    public static final int hotel_unit = 2131298427;
    public static final int hotel_user_car_server = 2131298428;
    public static final int hotel_usercar_sometype = 2131298429;
    public static final int hotel_validator_en_not_complete = 2131298430;
    public static final int hotel_writeorder = 2131298431;
    public static final int hotel_zhang = 2131298432;
    public static final int hotelgroup_back_label = 2131298433;
    public static final int hotelgroup_branchoffice_info = 2131298434;
    public static final int hotelgroup_conment_info = 2131298435;
    public static final int hotelgroup_conment_info_hotel = 2131298436;
    public static final int hotelgroup_contain_content = 2131298437;
    public static final int hotelgroup_expand_all = 2131298438;
    public static final int hotelgroup_fold = 2131298439;
    public static final int hotelgroup_gift_label = 2131298440;
    public static final int hotelgroup_group_price = 2131298441;
    public static final int hotelgroup_hightlight_info = 2131298442;
    public static final int hotelgroup_kindly_tip_info = 2131298443;
    public static final int hotelgroup_level_four = 2131298444;
    public static final int hotelgroup_level_one = 2131298445;
    public static final int hotelgroup_level_three = 2131298446;
    public static final int hotelgroup_level_two = 2131298447;
    public static final int hotelgroup_more = 2131298448;
    public static final int hotelgroup_noinfo = 2131298449;
    public static final int hotelgroup_order_invoice_tip = 2131298450;
    public static final int hotelgroup_original_price = 2131298451;
    public static final int hotelgroup_other_group = 2131298452;
    public static final int hotelgroup_other_group_hotel = 2131298453;
    public static final int hotelgroup_read_access = 2131298454;
    public static final int hotelgroup_room_status = 2131298455;
    public static final int hotelgroup_special_tip = 2131298456;
    public static final int hotelgroup_sub_label = 2131298457;
    public static final int hotelgroup_traffic_text = 2131298458;
    public static final int hotelorder_delay_btn = 2131298459;
    public static final int hotelorder_delay_roomnum_empty = 2131298460;
    public static final int hotelorder_delayresult_title_bar_text = 2131298461;
    public static final int hotelorder_invoice_detail_title = 2131298462;
    public static final int hotelorder_invoice_info_title = 2131298463;
    public static final int hotelorderdetail_add_optiontitle = 2131298464;
    public static final int hotelorderdetail_attach_service_infor = 2131298465;
    /**
     * Here the list leaves the "hotel" prefix. The value keeps counting on from the last
     * "hotelorderdetail" entry, with no gap at the prefix change: 2131298465 + 1 = 2131298466.
     */
    public static final int hour = 2131298466;
    public static final int house_hygiene = 2131298467;
    public static final int house_hygiene_score = 2131298468;
    public static final int hybrid_jump_cannot_find_page = 2131298469;
    public static final int i_read_notice = 2131298470;
    public static final int id_birthcerti_number_group = 2131298471;
    public static final int id_card_add = 2131298472;
    public static final int id_card_info_missing = 2131298473;
    public static final int id_card_name = 2131298474;
    public static final int id_card_new = 2131298475;
    public static final int id_card_type = 2131298476;
    public static final int id_card_update = 2131298477;
    /**
     * Names of this form still follow the same byte-wise order as the rest of the list. "ifC..."
     * sorts after "id_..." because 'f' follows 'd'.
     */
    public static final int ifCityHotelHistoryAlreadyExist = 2131298478;
    public static final int ifCityQueryHistoryAlreadyExist = 2131298479;
    public static final int ifCommentKeywordSearchHistoryExist = 2131298480;
    public static final int ifDestCityQueryHistoryAlreadyExist = 2131298481;
    public static final int ifHotelDestSearchHistoryExist = 2131298482;
    public static final int ifSearchHistoryDataAlreadyExist = 2131298483;
    public static final int ifSearchHistoryDataAlreadyExistHotel = 2131298484;
    public static final int index_title_str_lady = 2131298485;
    public static final int index_title_str_sir = 2131298486;
    public static final int inflight_order_station_info = 2131298487;
    public static final int info_manager = 2131298488;
    public static final int init_db_data_error = 2131298489;
    public static final int initial_starting = 2131298490;
    public static final int input_intro = 2131298491;
    public static final int input_new_password = 2131298492;
    public static final int input_password = 2131298493;
    public static final int input_second_new_password = 2131298494;
    public static final int insertAdActivityInfo = 2131298495;
    public static final int insertAdUrlData = 2131298496;
    public static final int insertAirportStationByBusinessModel = 2131298497;
    public static final int insertAirportStrategy = 2131298498;
    public static final int insertAttentionAirLineModel = 2131298499;
    public static final int insertBrandCategoryByBusinessModel = 2131298500;
    public static final int insertCantonZoneByBusinessModel = 2131298501;
    public static final int insertCarInCityData = 2131298502;
    public static final int insertCarPortCityData = 2131298503;
    public static final int insertCityQueryHistoryData = 2131298504;
    public static final int insertCommentKeywordSearchHistory = 2131298505;
    public static final int insertCommercialZoneByBusinessModel = 2131298506;
    public static final int insertCtripCityByBusinessModel = 2131298507;
    public static final int insertDebitCardData = 2131298508;
    public static final int insertDestCityQueryHistoryData = 2131298509;
    public static final int insertDiscoveryPoiCount = 2131298510;
    public static final int insertFlightOrder = 2131298511;
    public static final int insertFlightStaticData = 2131298512;
    /**
     * This is the highest value in the block. Any field added after it under the same rule would
     * take 2131298514. All values stay well under Integer.MAX_VALUE (2147483647), so they fit a
     * signed int without overflow.
     */
    public static final int insertGlobalADManageinfo = 2131298513;
  }
}
