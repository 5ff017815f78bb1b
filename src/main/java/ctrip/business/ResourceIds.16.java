package ctrip.business;

/**
 * Nested classes group the constants by kind. Marking the class final only blocks subclassing. It
 * does not stop an instance being made through the implicit public constructor.
 */
public final class ResourceIds {

    /**
     * Each field here is a public static final int with a constant initializer, so javac copies
     * the number into every class that names the field. After a number changes, classes built
     * against the old number keep using it until they are recompiled. Being compile-time
     * constants, these fields can also serve as switch case labels.
     */
    public static final class StringIds {
        /**
         * Values grow by one for each declared name in source order, counting from this first
         * entry. A name's value is therefore 2131299758 plus its zero-based position. For example,
         * title_userinfo_address_manager sits at position 13 and holds 2131299758 + 13 =
         * 2131299771.
         */
        public static final int title_send_edit = 2131299758;
        public static final int title_send_select = 2131299759;
        public static final int title_shopping_cart = 2131299760;
        public static final int title_shopping_cart_edit = 2131299761;
        public static final int title_train_detail = 2131299762;
        public static final int title_train_filtering = 2131299763;
        public static final int title_train_inquire = 2131299764;
        public static final int title_train_list = 2131299765;
        public static final int title_train_order_detail = 2131299766;
        public static final int title_travel_order_detail = 2131299767;
        public static final int title_update_user_info = 2131299768;
        public static final int title_user_info = 2131299769;
        public static final int title_userinfo_add_address;
        public static final int title_userinfo_address_manager = 2131299771;
        public static final int title_userinfo_contact_manager = 2131299772;
        public static final int title_userinfo_edit_address;
        public static final int title_userinfo_hotel_manager = 2131299774;
        public static final int title_userinfo_passenger_manager = 2131299775;
        public static final int title_userinfo_set_as_default = 2131299776;
        public static final int title_word_dialog = 2131299777;
        public static final int to_airport = 2131299778;
        public static final int to_city = 2131299779;
        public static final int to_register_title = 2131299780;
        public static final int today = 2131299781;
        public static final int tomorrow = 2131299782;
        public static final int too_many_flight_person = 2131299783;
        public static final int too_many_freetrip_person = 2131299784;
        public static final int too_short = 2131299785;
        public static final int top_layer = 2131299786;
        public static final int total_pay = 2131299787;
        public static final int total_size;
        /**
         * Names are listed in ASCII order of their characters. That is why train6_config_hotcity
         * comes before the train_ entries: '6' (0x36) sorts below '_' (0x5F). Because the list is
         * both sorted and stepped by one, adding a name anywhere but the end would mean moving
         * every later number up by one to keep both rules.
         */
        public static final int train6_config_hotcity = 2131299789;
        public static final int train_arrive_period = 2131299790;
        public static final int train_arrive_station = 2131299791;
        public static final int train_baoxian_tip = 2131299792;
        public static final int train_city_hint = 2131299793;
        public static final int train_depart_period = 2131299794;
        public static final int train_depart_station = 2131299795;
        public static final int train_filter_type = 2131299796;
        public static final int train_only_look = 2131299797;
        public static final int train_order_child_ticket_explain = 2131299798;
        public static final int train_order_child_ticket_explain_text = 2131299799;
        public static final int train_order_finish = 2131299800;
        public static final int train_order_notice = 2131299801;
        public static final int train_order_notice_new = 2131299802;
        public static final int train_order_recommend_info = 2131299803;
        public static final int train_order_reg_info = 2131299804;
        public static final int train_order_result = 2131299805;
        public static final int train_order_station_info = 2131299806;
        public static final int train_return_ticket_mes = 2131299807;
        public static final int train_ticket_type = 2131299808;
        public static final int train_warm_tip = 2131299809;
        /**
         * Uppercase letters sort below '_' in ASCII ('P' is 0x50), so
         * travelProduct_book_description falls between the last train_ entry and the first travel_
         * entry. Names are case-sensitive, so travelproduct_city further down is a different
         * constant with its own number.
         */
        public static final int travelProduct_book_description = 2131299810;
        public static final int travel_cruises_default_departcity = 2131299811;
        public static final int travel_cruises_inquire_tip_format = 2131299812;
        public static final int travel_ctrip_price = 2131299813;
        public static final int travel_detail_no_default_room = 2131299814;
        public static final int travel_freetrip_default_arrivecity = 2131299815;
        public static final int travel_freetrip_default_departcity = 2131299816;
        public static final int travel_freetrip_departdate_showtag = 2131299817;
        public static final int travel_freetrip_inquire_tip = 2131299818;
        public static final int travel_freetrip_inquire_tip2 = 2131299819;
        public static final int travel_freetrip_location_departcity = 2131299820;
        public static final int travel_freetrip_returndate_showtag = 2131299821;
        public static final int travel_freetrip_travellercount_format = 2131299822;
        public static final int travel_freetrip_travellercount_suf = 2131299823;
        public static final int travel_group_default_arrivecity = 2131299824;
        public static final int travel_group_default_departcity = 2131299825;
        public static final int travel_group_departcity_hk = 2131299826;
        public static final int travel_group_departcity_tb = 2131299827;
        public static final int travel_inquire_btntext = 2131299828;
        public static final int travel_inquire_btntext_enternow = 2131299829;
        public static final int travel_inquire_btntext_know = 2131299830;
        public static final int travel_inquire_processing_tip = 2131299831;
        public static final int travel_inquire_title = 2131299832;
        public static final int travel_introduction = 2131299833;
        public static final int travel_keyword_hint = 2131299834;
        public static final int travel_keyword_search_history = 2131299835;
        public static final int travel_keyword_search_hot = 2131299836;
        public static final int travel_nearby_default_departcity = 2131299837;
        public static final int travel_order_management = 2131299838;
        public static final int travel_price = 2131299839;
        public static final int travel_product_order_status = 2131299840;
        public static final int travel_producttype_cruises = 2131299841;
        public static final int travel_producttype_cruises_route = 2131299842;
        public static final int travel_producttype_freetrip = 2131299843;
        public static final int travel_producttype_group = 2131299844;
        public static final int travel_producttype_group_traveldays = 2131299845;
        public static final int travel_producttype_nearby = 2131299846;
        public static final int travel_producttype_ticket = 2131299847;
        public static final int travel_producttype_weekendtrip = 2131299848;
        public static final int travel_select_data = 2131299849;
        public static final int travel_ticket_left = 2131299850;
        public static final int travel_ticket_password = 2131299851;
        public static final int travel_ticket_pay_left = 2131299852;
        public static final int travel_title_departcity = 2131299853;
        public static final int travel_title_productlevel = 2131299854;
        public static final int travel_title_productlevel_select = 2131299855;
        public static final int travel_title_producttype_select = 2131299856;
        public static final int travel_title_route_select = 2131299857;
        public static final int travel_title_traveldays_select = 2131299858;
        public static final int travel_weekend_trip_default_departcity = 2131299859;
        /**
         * Lowercase 'p' (0x70) sorts above '_', so the travelproduct_ names come only after every
         * travel_ name has been listed.
         */
        public static final int travelproduct_city = 2131299860;
        public static final int travelproduct_city_no_Punctuation = 2131299861;
        public static final int travelproduct_title = 2131299862;
        public static final int trip_all_balance = 2131299863;
        public static final int trip_all_date = 2131299864;
        public static final int trip_all_state = 2131299865;
        public static final int trip_all_sum = 2131299866;
        public static final int trip_coupon_source = 2131299867;
        public static final int trip_coupon_type = 2131299868;
        public static final int trip_order_name = 2131299869;
        public static final int trip_order_num = 2131299870;
        public static final int trip_save_date = 2131299871;
        public static final int trip_save_money = 2131299872;
        public static final int trip_save_point = 2131299873;
        public static final int trip_used_date = 2131299874;
        public static final int try_now = 2131299875;
        public static final int tuan = 2131299876;
        /**
         * These two names match up to the seventh character, where 'e' sorts below 'i'. That is
         * why uncommented takes the lower number, 2131299877, and uncommitted takes 2131299878.
         */
        public static final int uncommented = 2131299877;
        public static final int uncommitted = 2131299878;
        public static final int unit = 2131299879;
        public static final int unit_price = 2131299880;
        public static final int unprocess = 2131299881;
        public static final int untravel_checkinout_date = 2131299882;
        public static final int untravel_contact_name = 2131299883;
        public static final int untravel_double = 2131299884;
        public static final int untravel_flightnum = 2131299885;
        public static final int untravel_hotel_address = 2131299886;
        public static final int untravel_order_hint = 2131299887;
        public static final int untravel_single = 2131299888;
        public static final int unused_order = 2131299889;
        public static final int update;
        /**
         * A name that is a prefix of another sorts first, so update comes before every longer
         * update name. Names continuing with an uppercase letter precede update_interval, because
         * uppercase sorts below '_'. Names continuing in lowercase, such as updatedestinationcity,
         * follow update_now.
         */
        public static final int updateAirportStationByBusinessModel = 2131299891;
        public static final int updateAirportStrategy = 2131299892;
        public static final int updateBrandCategoryByBusinessModel = 2131299893;
        public static final int updateCantonZoneByBusinessModel = 2131299894;
        public static final int updateCarInCityData = 2131299895;
        public static final int updateCarPortCityData = 2131299896;
        public static final int updateCityQueryHistoryTime = 2131299897;
        public static final int updateCommentKeywordSearchHistory = 2131299898;
        public static final int updateCommercialZoneByBusinessModel = 2131299899;
        public static final int updateCtripCityByBusinessModel = 2131299900;
        public static final int updateDebitCardData = 2131299901;
        public static final int updateDestCityQueryHistoryTime = 2131299902;
        public static final int updateDictConfig = 2131299903;
        public static final int updateDiscoveryPoiCount = 2131299904;
        public static final int updateFlightIncrementVersion = 2131299905;
        public static final int updateFlightOrder = 2131299906;
        public static final int updateFlightStaticData = 2131299907;
        public static final int updateFlights = 2131299908;
        public static final int updateH5IncreasePath = 2131299909;
        public static final int updateHistoryBrowseQuery = 2131299910;
        public static final int updateHotelDestSearchHistory = 2131299911;
        public static final int updateHotelDetailCache = 2131299912;
        public static final int updateHotelModuleConfig = 2131299913;
        public static final int updateHotelModuleConfigTime = 2131299914;
        public static final int updateHotelOrders = 2131299915;
        public static final int updateHotelOrdersSubmit = 2131299916;
        public static final int updateHotelPortal = 2131299917;
        public static final int updateHotelnamesByBusinessModel = 2131299918;
        public static final int updateLancherData = 2131299919;
        public static final int updateListVersion = 2131299920;
        public static final int updateListVersionByKey = 2131299921;
        public static final int updateListVersionByVersionKey = 2131299922;
        public static final int updateLowPriceAllMsgIsRead = 2131299923;
        public static final int updateMetroInfoByBusinessModel = 2131299924;
        public static final int updateMetroStation = 2131299925;
        public static final int updateOrderId = 2131299926;
        public static final int updateOtherAddress = 2131299927;
        public static final int updateOtherAddressNew = 2131299928;
        public static final int updateOtherNation = 2131299929;
        public static final int updateParamDicByKey = 2131299930;
        public static final int updatePassengerAirlineCard = 2131299931;
        public static final int updatePublicIsReaded = 2131299932;
        public static final int updatePublicNoticeAlltoRead = 2131299933;
        public static final int updatePublicNoticeAlltoRead1 = 2131299934;
        public static final int updateRailCity = 2131299935;
        public static final int updateRoomLiteral = 2131299936;
        public static final int updateSearchQueryHistoryTime = 2131299937;
        public static final int updateSearchQueryHistoryTimeHotel = 2131299938;
        public static final int updateSpecialOffer = 2131299939;
        public static final int updateSystemParamValueByName = 2131299940;
        public static final int updateSystemStateByName = 2131299941;
        public static final int updateTableCrafType = 2131299942;
        public static final int updateTableFlightCity = 2131299943;
        public static final int updateTableFlightCompany = 2131299944;
        public static final int updateTableGlobalFlightCity = 2131299945;
        public static final int updateTableHotelOverseasCity = 2131299946;
        public static final int updateTableIDCard = 2131299947;
        public static final int updateTableSubnetMask = 2131299948;
        public static final int updateTreeKeyValue = 2131299949;
        public static final int updateUrgentToNotice = 2131299950;
        public static final int updateUserEncourage = 2131299951;
        public static final int updateUserInfo = 2131299952;
        public static final int updateVacationHotCityData = 2131299953;
        public static final int updateVacationTicketCityData = 2131299954;
        public static final int update_interval = 2131299955;
        public static final int update_now;
        public static final int updatedestinationcity = 2131299957;
        public static final int updatedestinationdefaultcity = 2131299958;
        public static final int updatevacation_city_sgtData = 2131299959;
        public static final int urgent_message_remark = 2131299960;
        public static final int urgent_msg_title = 2131299961;
        public static final int useablepoint = 2131299962;
        public static final int used_record = 2131299963;
        public static final int used_state = 2131299964;
        public static final int user_comment = 2131299965;
        public static final int user_id_card_type_title = 2131299966;
        public static final int user_id_card_type_title_new;
        public static final int user_login = 2131299968;
        public static final int user_name = 2131299969;
        public static final int user_name_label = 2131299970;
        public static final int user_score_label = 2131299971;
        public static final int userinfo_set_as_default_new = 2131299972;
        public static final int username = 2131299973;
        public static final int v_ok_button = 2131299974;
        public static final int v_title = 2131299975;
        public static final int v_word_1 = 2131299976;
        public static final int v_word_2 = 2131299977;
        public static final int v_word_3 = 2131299978;
        public static final int vacation_addition_more = 2131299979;
        public static final int vacation_addition_tip1 = 2131299980;
        public static final int vacation_addition_tip2 = 2131299981;
        public static final int vacation_call_free_tel = 2131299982;
        public static final int vacation_comment_satisfaction = 2131299983;
        public static final int vacation_comment_score = 2131299984;
        public static final int vacation_comment_total = 2131299985;
        public static final int vacation_departcity_empty = 2131299986;
        public static final int vacation_detail_info_window_address = 2131299987;
        public static final int vacation_do_call = 2131299988;
        public static final int vacation_do_loading = 2131299989;
        public static final int vacation_do_success = 2131299990;
        public static final int vacation_error_mail = 2131299991;
        public static final int vacation_firstdata = 2131299992;
        public static final int vacation_group_tab_day = 2131299993;
        public static final int vacation_group_tab_des = 2131299994;
        public static final int vacation_group_tab_group = 2131299995;
        public static final int vacation_input_mail = 2131299996;
        public static final int vacation_lastdata = 2131299997;
        public static final int vacation_load_fail = 2131299998;
        public static final int vacation_loading = 2131299999;
        /**
         * The one-per-name step carries straight across the change in the leading digits.
         * vacation_loading is 2131299999 and this entry is 2131300000, so position arithmetic
         * still holds here: 2131299758 + 242 = 2131300000.
         */
        public static final int vacation_loadmore_fail = 2131300000;
        public static final int vacation_look_big_pic = 2131300001;
        public static final int vacation_mail_share = 2131300002;
        public static final int vacation_map_geo_point_empty = 2131300003;
        public static final int vacation_no_more = 2131300004;
        public static final int vacation_number = 2131300005;
        public static final int vacation_order_additional = 2131300006;
        public static final int vacation_order_choose_date = 2131300007;
        public static final int vacation_order_choose_traveller = 2131300008;
        public static final int vacation_order_comment_openings = 2131300009;
        public static final int vacation_order_comment_rating_title = 2131300010;
        public static final int vacation_order_comment_start = 2131300011;
        public static final int vacation_order_comment_title = 2131300012;
        public static final int vacation_order_invoice_tips = 2131300013;
        public static final int vacation_order_product = 2131300014;
        public static final int vacation_order_requirement = 2131300015;
        public static final int vacation_order_result_message = 2131300016;
        public static final int vacation_order_route = 2131300017;
        public static final int vacation_order_start_date = 2131300018;
        public static final int vacation_order_subscribe = 2131300019;
        public static final int vacation_order_telephone = 2131300020;
        public static final int vacation_order_telephone_hint = 2131300021;
        public static final int vacation_order_tips = 2131300022;
        public static final int vacation_order_traveller = 2131300023;
        public static final int vacation_order_traveller_info = 2131300024;
        public static final int vacation_order_traveller_label = 2131300025;
        public static final int vacation_order_traveller_num = 2131300026;
        public static final int vacation_pic_count = 2131300027;
        public static final int vacation_promot = 2131300028;
        public static final int vacation_qi = 2131300029;
        public static final int vacation_ques_answer = 2131300030;
        public static final int vacation_ques_title = 2131300031;
        public static final int vacation_real_price = 2131300032;
        public static final int vacation_share_title = 2131300033;
        public static final int vacation_sort_ctrip;
        public static final int vacation_sort_days = 2131300035;
        public static final int vacation_tatal_money = 2131300036;
        public static final int vacation_visa_notice = 2131300037;
        public static final int vacation_visa_pro = 2131300038;
        public static final int vacation_voice_word = 2131300039;
        /**
         * This name is used exactly as written. Its place among the va entries follows from its
         * own letters: "vai" sorts after "vac" and before "val".
         */
        public static final int vaild_date = 2131300040;
        public static final int valid_type = 2131300041;
        public static final int validate_seven_user = 2131300042;
        public static final int validity_filter = 2131300043;
        public static final int value_limit = 2131300044;
        public static final int verify_password = 2131300045;
        public static final int verifying = 2131300046;
        public static final int version = 2131300047;
        public static final int version_downloading;
        public static final int version_number = 2131300049;
        public static final int version_update = 2131300050;
        public static final int vibrate = 2131300051;
        public static final int view = 2131300052;
        public static final int vip_label = 2131300053;
        public static final int visa_title = 2131300054;
        public static final int voice_actioncode_recordtime_short = 2131300055;
        public static final int voice_actioncode_usercancel = 2131300056;
        public static final int voice_btn_cancel = 2131300057;
        public static final int voice_flight_hint = 2131300058;
        public static final int voice_freetrip_hint = 2131300059;
        public static final int voice_hotel_hint = 2131300060;
        public static final int voice_inquire = 2131300061;
        public static final int voice_nearby_hint = 2131300062;
        public static final int voice_teamtrip_hint = 2131300063;
        public static final int voice_ticket_hint = 2131300064;
        public static final int voice_tip_location_failed = 2131300065;
        public static final int voice_tip_location_failed_ticket = 2131300066;
        public static final int voice_train_hint = 2131300067;
        public static final int voice_try = 2131300068;
        public static final int voice_type_flight = 2131300069;
        public static final int voice_type_freetrip = 2131300070;
        public static final int voice_type_hotel = 2131300071;
        public static final int voice_type_nearby = 2131300072;
        public static final int voice_type_teamtrip = 2131300073;
        public static final int voice_type_ticket = 2131300074;
        public static final int voice_type_train = 2131300075;
        public static final int voice_type_vocation = 2131300076;
        public static final int voice_vocation_hint = 2131300077;
        public static final int waiting_tip = 2131300078;
        public static final int weekend_call_hoel = 2131300079;
        public static final int weekend_checkin_date_title = 2131300080;
        public static final int weekend_choose_use_date = 2131300081;
        public static final int weekend_confirm_title = 2131300082;
        public static final int weekend_hotelname = 2131300083;
        public static final int weekend_order_charge_detail = 2131300084;
        public static final int weekend_order_passenger_hint = 2131300085;
        public static final int weekend_order_result = 2131300086;
        public static final int weekend_order_title = 2131300087;
        public static final int weekend_other = 2131300088;
        public static final int weekend_passenger_title = 2131300089;
        public static final int weekend_policyholder_tip = 2131300090;
        public static final int weekend_price_explain = 2131300091;
        public static final int weekend_price_explain_content1 = 2131300092;
        public static final int weekend_price_explain_content2 = 2131300093;
        public static final int weekend_price_explain_index1 = 2131300094;
        public static final int weekend_price_explain_index2 = 2131300095;
        public static final int weekend_price_explain_index3 = 2131300096;
        public static final int weekend_product_detail_title = 2131300097;
        public static final int weekend_product_detial_order = 2131300098;
        public static final int weekend_product_detial_viewspot = 2131300099;
        public static final int weekend_product_detial_viewspot_comment = 2131300100;
        public static final int weekend_product_sellout = 2131300101;
        public static final int weekend_save = 2131300102;
        public static final int weekend_select_count = 2131300103;
        public static final int weekend_select_per_count = 2131300104;
        public static final int weekend_show_more_ticket = 2131300105;
        public static final int weekend_special_condition = 2131300106;
        public static final int weekend_spot_ticket_title = 2131300107;
        public static final int weekend_travel_title = 2131300108;
        public static final int weekend_trip_error_change_date = 2131300109;
        public static final int weekend_trip_error_change_room = 2131300110;
        public static final int weekend_trip_error_choose_date = 2131300111;
        public static final int weekend_trip_error_go_on = 2131300112;
        public static final int weekend_trip_reference_price = 2131300113;
        public static final int weekend_trip_save = 2131300114;
        public static final int weekendtrip_checkinpeople_num = 2131300115;
        public static final int weekendtrip_chenck_in_time = 2131300116;
        public static final int weekendtrip_detail_ticket_descript_one = 2131300117;
        public static final int weekendtrip_detail_ticket_descript_two = 2131300118;
        public static final int weekendtrip_hoteldetail_noaddress = 2131300119;
        public static final int weekendtrip_hoteldetail_noopentime = 2131300120;
        public static final int weekendtrip_hoteldetail_savemtitle = 2131300121;
        public static final int weekendtrip_hoteldetail_telnum = 2131300122;
        public static final int weekendtrip_hoteldetail_title = 2131300123;
        public static final int weekendtrip_insurance_info = 2131300124;
        public static final int weekendtrip_list_ctrip = 2131300125;
        public static final int weekendtrip_list_days = 2131300126;
        public static final int weekendtrip_list_depart = 2131300127;
        public static final int weekendtrip_list_distance = 2131300128;
        public static final int weekendtrip_list_distance_default = 2131300129;
        public static final int weekendtrip_list_label_distance = 2131300130;
        public static final int weekendtrip_list_label_price = 2131300131;
        public static final int weekendtrip_list_label_rate = 2131300132;
        public static final int weekendtrip_list_nodata_filter = 2131300133;
        public static final int weekendtrip_list_price = 2131300134;
        public static final int weekendtrip_list_search_hint = 2131300135;
        public static final int weekendtrip_list_seniorfilter = 2131300136;
        public static final int weekendtrip_list_tab1 = 2131300137;
        public static final int weekendtrip_list_tab2 = 2131300138;
        public static final int weekendtrip_loading = 2131300139;
        public static final int weekendtrip_no_address_info = 2131300140;
        public static final int weekendtrip_no_more = 2131300141;
        public static final int weekendtrip_no_phone_info = 2131300142;
        public static final int weekendtrip_personcheck_no_birth_certificate = 2131300143;
        public static final int weekendtrip_personcheck_no_booklet = 2131300144;
        public static final int weekendtrip_personedit_add_title = 2131300145;
        public static final int weekendtrip_personedit_cn_hint = 2131300146;
        public static final int weekendtrip_personedit_delete_tip = 2131300147;
        public static final int weekendtrip_personedit_edit_title = 2131300148;
        public static final int weekendtrip_personedit_en_hint = 2131300149;
        public static final int weekendtrip_personlist_add = 2131300150;
        public static final int weekendtrip_personlist_alert1 = 2131300151;
        public static final int weekendtrip_personlist_title = 2131300152;
        public static final int weekendtrip_ticket_info = 2131300153;
        /**
         * The weenkend_ entries sort after every weekendtrip_ entry because their fourth
         * character, 'n', is above 'k'. Renaming them would change both the identifier every
         * reference has to use and their sorted place, which in turn shifts the numbers.
         */
        public static final int weenkend_detail_manypeople_commment_unit = 2131300154;
        public static final int weenkend_detail_nocomment_data = 2131300155;
        public static final int weenkend_detail_txt = 2131300156;
        public static final int weibo_bind_success = 2131300157;
        public static final int weibo_loading_auth_page;
        public static final int weibo_share_title = 2131300159;
        public static final int weibo_words_limit = 2131300160;
        public static final int weixin_code_backvalue = 2131300161;
        public static final int weixin_friend_line_not_support_tip = 2131300162;
        public static final int weixin_not_installed_attention = 2131300163;
        public static final int weixin_uninstall;
        public static final int wifi = 2131300165;
        public static final int wise_comment_supported = 2131300166;
        public static final int wise_hotel_introduce = 2131300167;
        /**
         * This is the last value: 2131299758 + 410 = 2131300168. Integer.MAX_VALUE is 2147483647,
         * so the one-per-name sequence has room for 16183479 more entries before the next value
         * would no longer fit in an int.
         */
        public static final int wise_hotel_list_content = 2131300168;
    }
}
