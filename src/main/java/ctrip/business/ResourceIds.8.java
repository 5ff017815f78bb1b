package ctrip.business;

/**
 * A holder of static int constants only; nothing here runs at startup or keeps state, so any class
 * may read these values without setup or ordering concerns.
 */
public final class ResourceIds {

    /**
     * Every initialised field below is a compile-time constant, so Java copies the literal into
     * each class that reads it. Changing a value here has no effect on callers that were compiled
     * earlier until they are rebuilt.
     */
    public static final class StringIds {
        /**
         * In the initialised part, the fields are listed by name, and the values mostly rise by
         * one from field to field. The order is alphabetical rather than by value, and values are
         * sometimes skipped, so the source order is not a rule the values follow.
         */
        public static final int btn_egg_spring_festival = 2131296498;
        public static final int btn_flight_inquire_return = 2131296499;
        public static final int btn_flight_inquire_single = 2131296500;
        public static final int btn_get_password = 2131296501;
        public static final int btn_sort_by_filter = 2131296502;
        public static final int btn_sort_by_price = 2131296503;
        public static final int btn_sort_by_save = 2131296504;
        public static final int btn_sort_by_time = 2131296505;
        public static final int button_grade = 2131296506;
        public static final int button_lookup_order = 2131296507;
        public static final int button_next_day = 2131296508;
        public static final int button_prev_day = 2131296509;
        public static final int button_search = 2131296510;
        public static final int button_search_current = 2131296511;
        public static final int button_search_hotel = 2131296512;

        public static final int calendar_abroadhotel_detail_title = 2131296513;
        public static final int calendar_hotel_group_hasroom = 2131296514;
        public static final int calendar_hotel_group_noroom = 2131296515;
        public static final int calendar_travel_help_dialog_title = 2131296516;
        public static final int calendar_travel_nodate = 2131296517;
        public static final int call_free_tel = 2131296518;
        public static final int call_me_next_time = 2131296519;

        public static final int can_add_bed = 2131296520;
        public static final int can_applay_code_backvalue = 2131296521;
        public static final int can_quick_ensure = 2131296522;
        /**
         * This value is 2131296524, but the line above ends at 2131296522. The value 2131296523
         * does not appear anywhere in this class, so no id here should be worked out by adding an
         * offset to a neighbour.
         */
        public static final int cancel_concern_attention = 2131296524;
        public static final int cancel_confirm = 2131296525;
        public static final int cancel_fail = 2131296526;
        public static final int cancel_favorite = 2131296527;
        public static final int cancel_focus = 2131296528;
        public static final int cancel_often_hotel_success = 2131296529;
        public static final int cancel_order = 2131296530;
        public static final int cancel_order_confirm = 2131296531;
        public static final int cancel_success = 2131296532;
        public static final int cancel_tip = 2131296533;
        public static final int canceling = 2131296534;
        public static final int cant_book_sigle_trip = 2131296535;
        public static final int canton = 2131296536;
        public static final int canton_label = 2131296537;
        public static final int capital_off = 2131296538;
        public static final int capital_on = 2131296539;
        public static final int car_city_hint = 2131296540;
        public static final int car_rental = 2131296541;
        /**
         * This value jumps from 2131296541 to 2131296543, another skipped value. Treat each id as
         * an opaque literal, not as a position in a sequence.
         */
        public static final int car_type_select = 2131296543;

        public static final int card_add = 2131296544;
        public static final int card_cvv2_explain = 2131296545;
        public static final int card_list_title = 2131296546;
        public static final int card_name_title = 2131296547;
        public static final int card_number = 2131296548;
        public static final int card_order_last_price_title = 2131296549;
        public static final int card_order_price_title = 2131296550;
        public static final int card_pay_explain = 2131296551;
        public static final int card_type_or_card_number_missing = 2131296552;
        public static final int card_valid_date = 2131296553;
        public static final int carrental_ctrip_call = 2131296554;
        public static final int carrental_ctrip_intelcall = 2131296555;
        public static final int carry_to = 2131296556;
        public static final int cash = 2131296557;
        public static final int cash_account = 2131296558;
        public static final int cash_account_attention = 2131296559;
        public static final int cash_account_back_money_date = 2131296560;
        public static final int cash_account_remarks = 2131296561;
        public static final int cash_total_account = 2131296562;
        public static final int certificate_info_label = 2131296563;
        public static final int certificate_number_hint = 2131296564;
        public static final int change_search_condition = 2131296565;
        public static final int checkHistoryBrowseQuery = 2131296566;
        public static final int check_date = 2131296567;
        public static final int check_dispatch_status = 2131296568;
        public static final int check_hotel_in_tracel_schedule = 2131296569;
        public static final int checkenvironmentset = 2131296570;
        public static final int checkin_city_area = 2131296571;
        public static final int checkin_date = 2131296572;
        public static final int checkin_default_city = 2131296573;
        public static final int checkout_date = 2131296574;
        public static final int chinese_name = 2131296575;
        /**
         * This value, 2131296257, is 319 below its neighbour on the next line, 2131296576. It is
         * the only shown value that breaks the rising order. Code that sorts, range-checks or
         * binary-searches these ids must not assume they fall between the first and last listed
         * field.
         */
        public static final int choice_born_date = 2131296257;
        public static final int choice_idvalid_date = 2131296576;
        public static final int choose_flight = 2131296577;
        public static final int city = 2131296578;
        public static final int city_cn = 2131296579;
        public static final int city_get_address = 2131296580;
        public static final int city_get_time = 2131296581;
        public static final int city_get_title = 2131296582;
        public static final int city_hint = 2131296583;

        /**
         * This value jumps from 2131296583 to 2131296585. The blank line above marks where the
         * sequence skips a value.
         */
        public static final int city_net = 2131296585;
        public static final int city_outland = 2131296586;
        public static final int city_search = 2131296587;
        public static final int city_search_hint = 2131296588;
        public static final int city_select_title = 2131296589;
        public static final int city_send_address = 2131296590;
        public static final int city_send_city = 2131296591;
        public static final int city_send_date = 2131296592;
        public static final int city_send_district = 2131296593;
        public static final int city_send_info_missing = 2131296594;
        public static final int city_send_title = 2131296595;

        /**
         * This value jumps from 2131296595 to 2131296600, so four values in between are unused in
         * this class.
         */
        public static final int citylist_search_btn_cancel = 2131296600;
        public static final int citylist_search_no_result = 2131296601;
        public static final int citylist_search_no_result_2 = 2131296602;
        public static final int citylist_tab_global = 2131296603;
        public static final int citylist_tab_inland = 2131296604;
        public static final int citylist_tab_inland_1 = 2131296605;
        public static final int citylist_tab_oversea = 2131296606;
        public static final int citylist_tab_oversea_1 = 2131296607;

        /**
         * This value jumps from 2131296607 to 2131296609, so one value is skipped.
         */
        public static final int citylist_title_arround = 2131296609;
        public static final int citylist_title_car = 2131296610;
        public static final int citylist_title_flight_arrive = 2131296611;
        public static final int citylist_title_flight_depart = 2131296612;
        public static final int citylist_title_grouparrive = 2131296613;
        public static final int citylist_title_groupdepart = 2131296614;
        public static final int citylist_title_hotel = 2131296615;
        public static final int cl_date = 2131296616;
        public static final int cl_money = 2131296617;
        public static final int cl_records = 2131296618;

        public static final int cleanAllUserInfo = 2131296619;
        public static final int cleanAllsearchHistory = 2131296620;
        public static final int cleanDiscoveryPoiCount = 2131296621;
        public static final int cleanScheduleAllCache = 2131296622;
        public static final int cleanScheduleCache = 2131296623;
        public static final int cleanSearchHistory = 2131296624;
        public static final int cleanSearchHistoryHotel = 2131296625;
        public static final int cleanUserInfo = 2131296626;
        public static final int clearCommentKeywordSearchHistory = 2131296627;
        public static final int clearGlobalAdTable = 2131296628;
        public static final int clearH5IncreaseData = 2131296629;
        public static final int clearHotelDestSearchHistory = 2131296630;
        public static final int clearTreeExcept = 2131296631;
        public static final int clearTreeKeyValuei = 2131296632;
        public static final int click_by_mistake = 2131296633;
        public static final int click_to_loadmore = 2131296634;
        public static final int client_info = 2131296635;
        public static final int client_name = 2131296636;
        public static final int close = 2131296637;
        public static final int close_service_label = 2131296638;
        public static final int close_shark = 2131296639;
        public static final int cn_name_label = 2131296640;
        public static final int comment_btn_last_step = 2131296641;
        public static final int comment_btn_submit = 2131296642;
        public static final int comment_prompt_nextstep = 2131296643;
        public static final int comment_result = 2131296644;
        public static final int comment_result_tip = 2131296645;
        public static final int comment_standard_level1 = 2131296646;
        public static final int comment_standard_level2 = 2131296647;
        public static final int comment_standard_level3 = 2131296648;
        public static final int comment_standard_level4 = 2131296649;
        public static final int comment_standard_level5 = 2131296650;
        public static final int comment_standard_tag = 2131296651;
        public static final int comment_submit_success_content = 2131296652;
        public static final int comment_submit_success_ok = 2131296653;
        public static final int comment_submit_success_title = 2131296654;
        public static final int comment_suggest_tag = 2131296655;
        public static final int comment_suggest_title = 2131296656;
        public static final int comment_title = 2131296657;
        public static final int commercial_zone = 2131296658;
        public static final int commercial_zone_label = 2131296659;
        public static final int commintting_room = 2131296660;
        public static final int commit_and_register = 2131296661;
        public static final int commom_error_content_no_data = 2131296662;
        public static final int commom_error_filter_no_result = 2131296663;

        /**
         * This value jumps from 2131296663 to 2131296666, so two values are skipped.
         */
        public static final int commom_error_network_fail = 2131296666;
        public static final int commom_error_network_timeout = 2131296667;
        public static final int commom_error_network_unavailable = 2131296668;
        public static final int commom_error_no_result = 2131296669;
        public static final int commom_error_service_fail = 2131296670;
        public static final int commom_list_dial_text = 2131296671;
        public static final int commom_list_dial_text2 = 2131296672;
        public static final int commom_list_dial_text3 = 2131296673;
        public static final int commom_list_dial_text4 = 2131296674;
        public static final int commom_list_loading_empty = 2131296675;
        public static final int commom_list_loading_error = 2131296676;
        public static final int commom_list_loading_refresh = 2131296677;
        public static final int commom_list_loading_retry = 2131296678;
        public static final int commom_list_loading_text = 2131296679;
        public static final int commom_list_querying_text = 2131296680;
        public static final int commom_loading_error01 = 2131296681;
        public static final int commom_loading_prompt = 2131296682;

        /**
         * This value continues directly from 2131296682, so there is no gap at this blank line.
         * The blank lines do not always mark skipped values.
         */
        public static final int common_credit_card_remarks = 2131296683;
        public static final int common_creditcard = 2131296684;

        /**
         * This value jumps from 2131296684 to 2131296687, so two values are skipped.
         */
        public static final int common_home_search_hint_lable = 2131296687;
        public static final int common_homepage_history_title = 2131296688;
        public static final int common_homepage_recommends_default_text = 2131296689;
        public static final int common_homepage_recommends_failed_text = 2131296690;
        public static final int common_homepage_recommends_remind_text = 2131296691;
        public static final int common_homepage_recommends_up_text = 2131296692;
        public static final int common_homepage_recommends_updating_text = 2131296693;

        /**
         * This value jumps from 2131296693 to 2131296695, so one value is skipped.
         */
        public static final int common_invoice_title = 2131296695;
        public static final int common_loading_tips = 2131296696;
        public static final int common_order_contact_phone = 2131296697;
        public static final int common_order_invoice_head = 2131296698;
        public static final int common_order_pay = 2131296699;
        public static final int common_order_post_address = 2131296700;
        public static final int common_order_ticket_type = 2131296701;
        public static final int confirm_exit = 2131296702;
        public static final int confirm_modify = 2131296703;
        public static final int confirm_to_pay = 2131296704;
        public static final int confirm_to_use = 2131296705;
        public static final int confirm_type_title = 2131296706;
        public static final int consume_order_number = 2131296707;
        public static final int consume_records = 2131296708;
        public static final int consume_state = 2131296709;
        public static final int consume_ticket_available = 2131296710;
        public static final int consume_used_date = 2131296711;
        public static final int contact = 2131296712;
        public static final int contact_btn_text = 2131296713;
        public static final int contact_info = 2131296714;
        public static final int contact_label = 2131296715;
        public static final int contact_manager = 2131296716;
        public static final int contact_person = 2131296717;
        public static final int contactor_mobile_info_missing = 2131296718;

        /**
         * This value jumps from 2131296718 to 2131296721, so two values are skipped.
         */
        public static final int count_title = 2131296721;
        public static final int county = 2131296722;
        public static final int coupons_instractions_itemfour = 2131296723;
        public static final int coupons_instractions_itemone = 2131296724;
        public static final int coupons_instractions_itemthree = 2131296725;
        public static final int coupons_instractions_itemtwo = 2131296726;
        public static final int coupons_lable = 2131296727;
        public static final int cp4_empty = 2131296728;
        public static final int cp4_login = 2131296729;
        public static final int cp4_select_image = 2131296730;
        public static final int cp4_user_lable = 2131296731;

        /**
         * This value jumps from 2131296731 to 2131296734, so two values are skipped.
         */
        public static final int cp_en_name_error_spec = 2131296734;
        public static final int craft_type = 2131296735;
        public static final int craft_type_name = 2131296736;
        public static final int credit_card = 2131296737;
        public static final int credit_card_prompt = 2131296738;
        public static final int credit_card_remarks_02 = 2131296739;
        public static final int creditcard_bank = 2131296740;
        public static final int creditcard_bank_prompt = 2131296741;
        public static final int creditcard_cvv = 2131296742;
        public static final int creditcard_expire_date = 2131296743;
        public static final int creditcard_expire_date_hint = 2131296744;
        public static final int creditcard_expire_date_hint_edit = 2131296745;
        public static final int creditcard_expire_date_prompt = 2131296746;
        public static final int creditcard_expire_date_tips_tofill = 2131296747;
        public static final int creditcard_guarantee_instruction = 2131296748;
        public static final int creditcard_hoder_name = 2131296749;
        public static final int creditcard_last_number = 2131296750;
        public static final int creditcard_number = 2131296751;
        public static final int creditcard_security_instruction = 2131296752;
        public static final int crop_image_cancel = 2131296753;

        /**
         * This value jumps from 2131296753 to 2131296757, so three values are skipped. The next
         * group then skips 2131296758.
         */
        public static final int crop_image_save = 2131296757;

        /**
         * This value jumps from 2131296757 to 2131296759. From here down to 2131296898, the values
         * run without a break.
         */
        public static final int cruises_book_intro = 2131296759;
        public static final int cruises_detail_title = 2131296760;
        public static final int cruises_free_intro = 2131296761;
        public static final int cruises_journey_introduce = 2131296762;
        public static final int cruises_ques_ans = 2131296763;
        public static final int cruises_start_price = 2131296764;
        public static final int cruises_title = 2131296765;
        public static final int cruises_user_comment = 2131296766;
        public static final int cruises_visa_intro = 2131296767;
        public static final int ctrip_call = 2131296768;
        public static final int ctrip_call_center = 2131296769;
        public static final int ctrip_call_inland = 2131296770;
        public static final int ctrip_intelcall = 2131296771;
        public static final int ctrip_recommend = 2131296772;
        public static final int ctrip_web_01 = 2131296773;
        public static final int ctrip_web_02 = 2131296774;
        public static final int customer_grade = 2131296775;
        public static final int date_format = 2131296776;
        public static final int date_of_use = 2131296777;
        public static final int date_ok = 2131296778;
        public static final int date_picker_decrement_day_button = 2131296779;
        public static final int date_picker_decrement_month_button = 2131296780;
        public static final int date_picker_decrement_year_button = 2131296781;
        public static final int date_picker_dialog_title = 2131296782;
        public static final int date_picker_increment_day_button = 2131296783;
        public static final int date_picker_increment_month_button = 2131296784;
        public static final int date_picker_increment_year_button = 2131296785;
        public static final int date_select = 2131296786;
        public static final int date_time_done = 2131296787;
        public static final int date_time_set = 2131296788;
        public static final int day = 2131296789;
        public static final int day_after_tomorrow = 2131296790;
        public static final int debit_card = 2131296791;
        public static final int default_checkin_city = 2131296792;
        public static final int default_checkin_city_down = 2131296793;
        public static final int default_depart_city = 2131296794;
        public static final int default_depart_city_down = 2131296795;
        public static final int del_pic = 2131296796;
        public static final int deleteAdActivityInfo = 2131296797;
        public static final int deleteAdUrlData = 2131296798;
        public static final int deleteAirportStationByBusinessModel = 2131296799;
        public static final int deleteAirportStrategy = 2131296800;
        public static final int deleteAllCityQueryHistory = 2131296801;
        public static final int deleteAllGrouponHotels = 2131296802;
        public static final int deleteAllLancherData = 2131296803;
        public static final int deleteAttentionAirLineByTaskID = 2131296804;
        public static final int deleteAttentionAirLineByTaskIDs = 2131296805;
        public static final int deleteAttentionAirLineDetailByTaskID = 2131296806;
        public static final int deleteAttentionAirLineDetailByTaskIDs = 2131296807;
        public static final int deleteBrandCategoryByBusinessModel = 2131296808;
        public static final int deleteBrowseQueryMoreData = 2131296809;
        public static final int deleteCantonZoneByBusinessModel = 2131296810;
        public static final int deleteCarInCityData = 2131296811;
        public static final int deleteCarPortCityData = 2131296812;
        public static final int deleteCommentKeywordSearchHistory = 2131296813;
        public static final int deleteCommercialZoneByBusinessModel = 2131296814;
        public static final int deleteCtripCityByBusinessModel = 2131296815;
        public static final int deleteDebitCardData = 2131296816;
        public static final int deleteDictConfigByDictCode = 2131296817;
        public static final int deleteDictConfigByDictType = 2131296818;
        public static final int deleteEarliestSearchHistory = 2131296819;
        public static final int deleteFlightStaticData = 2131296820;
        public static final int deleteH5IncreaseData = 2131296821;
        public static final int deleteHotelCityByNear = 2131296822;
        public static final int deleteHotelCommentUsefulSubmitHistory = 2131296823;
        public static final int deleteHotelDetailCache = 2131296824;
        public static final int deleteHotelPortal = 2131296825;
        public static final int deleteHotelnamesByBusinessModel = 2131296826;
        public static final int deleteLancherDataWithID = 2131296827;
        public static final int deleteMetroInfoByBusinessModel = 2131296828;
        public static final int deleteMetroStation = 2131296829;
        public static final int deleteMyHotelHistoryList = 2131296830;
        public static final int deleteNumLimitCityQueryHistory = 2131296831;
        public static final int deleteNumLimitCommentKeywordSearchHistory = 2131296832;
        public static final int deleteNumLimitHotelDestSearchHistory = 2131296833;
        public static final int deleteNumLimitSearchQueryHistory = 2131296834;
        public static final int deleteNumLimitSearchQueryHistoryHotel = 2131296835;
        public static final int deleteOrderSmsHistory = 2131296836;
        public static final int deleteOtherAddress = 2131296837;
        public static final int deleteOtherNation = 2131296838;
        public static final int deleteRailCity = 2131296839;
        public static final int deleteRoomLiteral = 2131296840;
        public static final int deleteSpecialOffer = 2131296841;
        public static final int deleteTableCrafType = 2131296842;
        public static final int deleteTableFlightCity = 2131296843;
        public static final int deleteTableFlightCompany = 2131296844;
        public static final int deleteTableGlobalFlightCity = 2131296845;
        public static final int deleteTableHotelOverseasCity = 2131296846;
        public static final int deleteTableIDCard = 2131296847;
        public static final int deleteTableSubnetMask = 2131296848;
        public static final int deleteTicketMonitor = 2131296849;
        public static final int deleteTrainStation = 2131296850;
        public static final int deleteUserEncourage = 2131296851;
        public static final int deleteUserInfoItem = 2131296852;
        public static final int deleteVacationHotCityData = 2131296853;
        public static final int deleteVacationTicketCityData = 2131296854;
        public static final int delete_all = 2131296855;
        public static final int delete_confirm = 2131296856;
        public static final int delete_hotel_local_airportstation = 2131296857;
        public static final int delete_hotel_local_metro = 2131296858;
        public static final int delete_hotel_local_metro_station = 2131296859;
        public static final int delete_person_info = 2131296860;
        public static final int delete_success = 2131296861;
        public static final int delete_this_card = 2131296862;
        public static final int deletedestinationcity = 2131296863;
        public static final int deletedestinationdefaultcity = 2131296864;
        public static final int deletevacation_city_sgtData = 2131296865;
        public static final int depart = 2131296866;
        public static final int depart_date_price = 2131296867;
        public static final int depart_price_label = 2131296868;
        public static final int depart_return_label = 2131296869;
        public static final int departure_date = 2131296870;
        public static final int dest_comment_tips = 2131296871;
        public static final int dest_find_by_topic = 2131296872;
        public static final int dest_my_itinerary = 2131296873;
        public static final int dest_see_more = 2131296874;
        public static final int destination_advertising_title = 2131296875;
        public static final int destination_all_place = 2131296876;
        public static final int destination_around_place = 2131296877;
        public static final int destination_city = 2131296878;
        public static final int destination_collected_subtitle = 2131296879;
        public static final int destination_detail_ugc_attractions = 2131296880;
        public static final int destination_detail_ugc_entertainment = 2131296881;
        public static final int destination_detail_ugc_gourmet = 2131296882;
        public static final int destination_detail_ugc_leftbut = 2131296883;
        public static final int destination_detail_ugc_notes = 2131296884;
        public static final int destination_detail_ugc_rightbut = 2131296885;
        public static final int destination_detail_ugc_shopping = 2131296886;
        public static final int destination_detail_ugc_stroke = 2131296887;
        public static final int destination_detail_ugc_visa = 2131296888;
        public static final int destination_hotel_title = 2131296889;
        public static final int destination_ite_hot = 2131296890;
        public static final int destination_loading_net_error = 2131296891;
        public static final int destination_more_city = 2131296892;
        public static final int destination_strategy = 2131296893;
        public static final int destination_strategy_foreign_more_city = 2131296894;
        public static final int destination_strategy_inland_more_city = 2131296895;
        public static final int destination_survey_title = 2131296896;
        public static final int destination_visa = 2131296897;
        public static final int detailed_address = 2131296898;
        /**
         * This value jumps from 2131296898 to 2131296903, so four values are skipped. This is the
         * last gap before the final initialised field, 2131296921.
         */
        public static final int dinner = 2131296903;
        public static final int direct_flight_insurance_index = 2131296904;
        public static final int direct_flight_insurance_notice = 2131296905;
        public static final int direct_flight_notice = 2131296906;
        public static final int discard_change = 2131296907;
        public static final int discount_price_pre = 2131296908;
        public static final int discount_without_due = 2131296909;
        public static final int dispatch_address_post = 2131296910;
        public static final int dispatch_address_pre = 2131296911;
        public static final int dispatch_airport_get = 2131296912;
        public static final int dispatch_city_get = 2131296913;
        public static final int dispatch_city_send = 2131296914;
        public static final int dispatch_fee_label = 2131296915;
        public static final int dispatch_fee_to_confirm = 2131296916;
        public static final int dispatch_hint_addressedit_address = 2131296917;
        public static final int dispatch_hint_addressedit_city = 2131296918;
        public static final int dispatch_hint_addressedit_district = 2131296919;
        public static final int dispatch_hint_addressedit_phone = 2131296920;
        /**
         * This is the largest initialised value, 2131296921. Every shown value stays well below
         * Integer.MAX_VALUE (2147483647), so a value near these never wraps into the negative
         * range.
         */
        public static final int dispatch_hint_addressedit_post = 2131296921;
        public static final int cancel;
        public static final int common_iknow;
        public static final int common_error;
        public static final int commom_error_net_unconnect;

        public static final int commom_error_net_unconnect_title;
        public static final int common_dialog_title;
        public static final int dial;
        public static final int cp_cn_name_error;
        public static final int cp_cn_name_error_spec;
        public static final int car_rental_time_title;
        public static final int citylist_increment_fail;
        public static final int citylist_increment_in;

        public static final int citylist_tag_itemprocess_location;

        public static final int crop_image_no_storage_card;
        public static final int crop_image_not_enough_space;
        public static final int crop_image_preparing_card;

        public static final int crop_image_saving_image;

        public static final int dialog_contacts_auth_content;
        public static final int dialog_contacts_auth_permit;
        public static final int dialog_contacts_auth_refuse;

        public static final int citylist_increment_btn_negative;
        public static final int citylist_increment_btn_positive;

        public static final int copy_failure_hint;
        public static final int copy_sucess_hint;

        public static final int city_incremental_dialog;
    }
}
