package ctrip.business;

/**
 * Every member is a static final int set from a literal, so each is a compile-time constant. The
 * Java compiler copies the number itself into any class that reads it, so changing a value here
 * has no effect on such a class until it is recompiled too.
 */
public final class ResourceIds {

    /**
     * Names are sorted by raw character code, not by a case-insensitive or numeric order.
     * Uppercase letters sort before '_' and both sort before lowercase letters. So
     * "isCarProductCityByCityModel" comes before "is_downloading_quit", and
     * "insertVacationTicketCityData" before "insertdestinationcity". Keep that order when adding a
     * name so a lookup by eye still works.
     */
    public static final class StringIds {
        /**
         * This is the first and lowest value of the high run. In hexadecimal, 2131298514 is
         * 0x7F0908D2. The top of that run, 2131298865, is 0x7F090A31, still well under
         * Integer.MAX_VALUE (2147483647), so every value fits a signed int.
         */
        public static final int insertH5IncreaseData = 2131298514;
        public static final int insertHistoryBrowseQuery = 2131298515;
        public static final int insertHotelCommentUsefulSubmitHistory = 2131298516;
        public static final int insertHotelDestSearchHistory = 2131298517;
        public static final int insertHotelDetailCache = 2131298518;
        public static final int insertHotelModuleConfig = 2131298519;
        public static final int insertHotelPortal = 2131298520;
        public static final int insertHotelnamesByBusinessModel = 2131298521;
        public static final int insertLancherData = 2131298522;
        public static final int insertMetroInfoByBusinessModel = 2131298523;
        public static final int insertMetroStation = 2131298524;
        public static final int insertOrderId = 2131298525;
        public static final int insertOtherAddress = 2131298526;
        public static final int insertOtherNation = 2131298527;
        public static final int insertParamDic = 2131298528;
        public static final int insertPassengerAirlineCard = 2131298529;
        public static final int insertPushMessageModel = 2131298530;
        public static final int insertRailCity = 2131298531;
        public static final int insertRoomLiteral = 2131298532;
        public static final int insertSearchHistoryData = 2131298533;
        public static final int insertSearchHistoryDataHotel = 2131298534;
        public static final int insertSpecialOffer = 2131298535;
        public static final int insertSystemParam = 2131298536;
        public static final int insertTableCrafType = 2131298537;
        public static final int insertTableFlightCity = 2131298538;
        public static final int insertTableFlightCompany = 2131298539;
        public static final int insertTableGlobalFlightCity = 2131298540;
        public static final int insertTableGrouponHotels = 2131298541;
        public static final int insertTableHotelOverseasCity = 2131298542;
        public static final int insertTableIDCard = 2131298543;
        public static final int insertTableSubnetMask = 2131298544;
        public static final int insertTicketMonitor = 2131298545;
        public static final int insertTrain6OrderPayLog = 2131298546;
        public static final int insertTrainMap = 2131298547;
        public static final int insertTrainStation = 2131298548;
        public static final int insertTrainStationHistory = 2131298549;
        public static final int insertTreeKeyValue = 2131298550;
        /**
         * This name differs from insertTreeKeyValue only by a trailing "i", but it is a distinct
         * constant with the next value (2131298551 against 2131298550). Check which one a caller
         * means before renaming or merging either.
         */
        public static final int insertTreeKeyValuei = 2131298551;
        public static final int insertUserEncourage = 2131298552;
        public static final int insertUserInfo = 2131298553;
        public static final int insertVacationHotCityData = 2131298554;
        public static final int insertVacationTicketCityData = 2131298555;
        public static final int insertdestinationcity = 2131298556;
        public static final int insertdestinationdefaultcity = 2131298557;
        /**
         * This name sorts after the other insert names because its first differing letter,
         * lowercase "v", has a higher code than every uppercase letter.
         */
        public static final int insertvacation_city_sgtData = 2131298558;
        /**
         * The high run continues unbroken across the change of prefix. install_now takes
         * 2131298559, one more than insertvacation_city_sgtData.
         */
        public static final int install_now = 2131298559;
        public static final int insurance_count = 2131298560;
        public static final int insurance_explain0 = 2131298561;
        public static final int insurance_explain1 = 2131298562;
        /**
         * The sort is by characters, so "insurance_explain10" and "insurance_explain11" sit
         * between explain1 and explain2. For example, insurance_explain10 is 2131298563, lower
         * than insurance_explain2 at 2131298565. A loop that builds these names from 0 to 11
         * cannot step through the values by adding the index.
         */
        public static final int insurance_explain10 = 2131298563;
        public static final int insurance_explain11 = 2131298564;
        public static final int insurance_explain2 = 2131298565;
        public static final int insurance_explain3 = 2131298566;
        public static final int insurance_explain4 = 2131298567;
        public static final int insurance_explain5 = 2131298568;
        public static final int insurance_explain6 = 2131298569;
        public static final int insurance_explain7 = 2131298570;
        public static final int insurance_explain8 = 2131298571;
        public static final int insurance_explain9 = 2131298572;
        public static final int insurance_message = 2131298573;
        public static final int insurance_price = 2131298574;
        public static final int insurance_text = 2131298575;
        public static final int insurance_type = 2131298576;
        public static final int international = 2131298577;
        /**
         * interval through interval4 are consecutive values, 2131298578 to 2131298581. The bare
         * name comes first because a shorter prefix sorts before its extensions.
         */
        public static final int interval = 2131298578;
        public static final int interval2 = 2131298579;
        public static final int interval3 = 2131298580;
        public static final int interval4 = 2131298581;
        public static final int introduce_words_ctrip_wireless = 2131298582;
        public static final int introduction_ctrip = 2131298583;
        public static final int invalid_age_message = 2131298584;
        public static final int invalid_citysend_message = 2131298585;
        public static final int invoice_address = 2131298586;
        public static final int invoice_detail_title = 2131298587;
        public static final int invoice_info_money = 2131298588;
        public static final int invoice_info_title = 2131298589;
        public static final int invoice_lable = 2131298590;
        public static final int invoice_title = 2131298591;
        public static final int invoice_type = 2131298592;
        public static final int isCarProductCityByCityModel = 2131298593;
        public static final int isContainAttentionAirLine = 2131298594;
        public static final int isContainAttentionAirLineByDate = 2131298595;
        public static final int isContainAttentionAirLineByTaskID = 2131298596;
        public static final int isContainCity = 2131298597;
        public static final int isContainGlobalCity = 2131298598;
        public static final int isContainPushMessage = 2131298599;
        public static final int isContainVacationCityByLikeCityName = 2131298600;
        public static final int isDomesticByDestCityModel = 2131298601;
        /**
         * Every "is" name that continues with a capital letter is listed before the first one with
         * "_", following the character-code order.
         */
        public static final int is_downloading_quit = 2131298602;
        public static final int is_error_checkin_info = 2131298603;
        public static final int is_not_login = 2131298604;
        public static final int issue_date = 2131298605;
        public static final int issue_today = 2131298606;
        public static final int join_us_for_help = 2131298607;
        public static final int json_setting = 2131298608;
        public static final int km = 2131298609;
        public static final int latest_date = 2131298610;
        public static final int least_seat = 2131298611;
        public static final int level = 2131298612;
        public static final int like_us_in_weibo = 2131298613;
        public static final int list_mode = 2131298614;
        public static final int listchoice_debit_hint = 2131298615;
        public static final int live_chat = 2131298616;
        /**
         * The same character ordering applies here. load_data_tip_1 is 2131298617, then tips 10 to
         * 16 take 2131298618 to 2131298624, and only after them does load_data_tip_2 take
         * 2131298625. Tip n is therefore not load_data_tip_1 plus n minus 1.
         */
        public static final int load_data_tip_1 = 2131298617;
        public static final int load_data_tip_10 = 2131298618;
        public static final int load_data_tip_11 = 2131298619;
        public static final int load_data_tip_12 = 2131298620;
        public static final int load_data_tip_13 = 2131298621;
        public static final int load_data_tip_14 = 2131298622;
        public static final int load_data_tip_15 = 2131298623;
        public static final int load_data_tip_16 = 2131298624;
        public static final int load_data_tip_2 = 2131298625;
        public static final int load_data_tip_3 = 2131298626;
        public static final int load_data_tip_4 = 2131298627;
        public static final int load_data_tip_5 = 2131298628;
        public static final int load_data_tip_6 = 2131298629;
        public static final int load_data_tip_7 = 2131298630;
        public static final int load_data_tip_8 = 2131298631;
        public static final int load_data_tip_9 = 2131298632;
        public static final int load_error_call = 2131298633;
        public static final int load_fail = 2131298634;
        public static final int locate_failure = 2131298635;
        public static final int locate_failure1 = 2131298636;
        public static final int location_disable_hint = 2131298637;
        public static final int location_error = 2131298638;
        public static final int location_loading = 2131298639;
        public static final int location_myself_error = 2131298640;
        public static final int location_notice_info_3 = 2131298641;
        public static final int location_unable = 2131298642;
        public static final int location_unable_content = 2131298643;
        public static final int login = 2131298644;
        public static final int login_back_name_hint = 2131298645;
        public static final int login_back_name_hint2 = 2131298646;
        public static final int login_dynamic_pwd_hint = 2131298647;
        public static final int login_flight_package_tips = 2131298648;
        public static final int login_get_dynpassword_success = 2131298649;
        public static final int login_get_password_success = 2131298650;
        public static final int login_know = 2131298651;
        public static final int login_name = 2131298652;
        public static final int login_name_hint = 2131298653;
        public static final int login_order = 2131298654;
        public static final int login_pwd_hint = 2131298655;
        public static final int login_send_mobilenum_success = 2131298656;
        public static final int login_title = 2131298657;
        public static final int login_verify_verifycode_success = 2131298658;
        public static final int logout = 2131298659;
        public static final int long_email_label = 2131298660;
        public static final int look_flight_info1 = 2131298661;
        public static final int look_flight_info2 = 2131298662;
        public static final int low_price_concerned_hint = 2131298663;
        public static final int low_price_concerned_remarks = 2131298664;
        public static final int low_price_label_remarks = 2131298665;
        public static final int low_price_new_msg_remarks = 2131298666;
        public static final int low_streaming_update = 2131298667;
        public static final int mail = 2131298668;
        public static final int mail_hint = 2131298669;
        public static final int male = 2131298670;
        public static final int map = 2131298671;
        public static final int map_mode = 2131298672;
        public static final int map_navigation_not_support_tip = 2131298673;
        public static final int mark_scale = 2131298674;
        public static final int max_flight_focus = 2131298675;
        public static final int md5check_fail = 2131298676;
        public static final int member_hotel_label = 2131298677;
        public static final int member_login = 2131298678;
        public static final int menu_call = 2131298679;
        public static final int menu_faq = 2131298680;
        public static final int menu_feedback = 2131298681;
        public static final int menu_home = 2131298682;
        public static final int menu_login = 2131298683;
        public static final int menu_order = 2131298684;
        public static final int menu_quit = 2131298685;
        public static final int menu_tel = 2131298686;
        public static final int miit_notice_agree = 2131298687;
        public static final int miit_notice_content = 2131298688;
        public static final int miit_notice_content_huawei = 2131298689;
        public static final int miit_notice_never_appear = 2131298690;
        public static final int miit_notice_refuse = 2131298691;
        public static final int miit_notice_title = 2131298692;
        /**
         * The low run begins here. mini_agree is 2131296258, which is 0x7F090002, about two
         * thousand below the neighbouring miit_notice_title at 2131298692. Within the mini_ names,
         * members of both runs are interleaved by name. Decide which run a new mini_ name belongs
         * to before choosing its value.
         */
        public static final int mini_agree = 2131296258;
        public static final int mini_app_error = 2131296259;
        public static final int mini_cancel = 2131296260;
        public static final int mini_card_no = 2131296261;
        public static final int mini_card_type = 2131296262;
        public static final int mini_countdown_info = 2131296263;
        public static final int mini_date = 2131296264;
        public static final int mini_date_hint = 2131296265;
        public static final int mini_debug_app_error = 2131296266;
        /**
         * mini_debuglog returns to the high run. At 2131298693 it directly follows
         * miit_notice_title, even though it sits among low-run names alphabetically.
         */
        public static final int mini_debuglog = 2131298693;
        public static final int mini_env_pre = 2131298694;
        public static final int mini_error_title_default = 2131296267;
        public static final int mini_format_error = 2131296268;
        /**
         * mini_fp_no_open_pay through mini_fp_validate_failuer_for are consecutive high-run
         * values, 2131298695 to 2131298697. mini_format_error just before them and mini_id_no just
         * after stay in the low run, at 2131296268 and 2131296269.
         */
        public static final int mini_fp_no_open_pay = 2131298695;
        public static final int mini_fp_validate_failuer = 2131298696;
        public static final int mini_fp_validate_failuer_for = 2131298697;
        public static final int mini_http_url = 2131298698;
        public static final int mini_id_no = 2131296269;
        public static final int mini_loading = 2131296270;
        public static final int mini_net_error = 2131296271;
        /**
         * mini_net_error_weak (2131298699) is in the high run, while mini_net_error just above it
         * (2131296271) is in the low run. Names that share a prefix do not share a run.
         */
        public static final int mini_net_error_weak = 2131298699;
        public static final int mini_no_input = 2131296272;
        public static final int mini_page_add_hint = 2131296273;
        public static final int mini_page_add_other_pay = 2131296274;
        public static final int mini_page_add_tips = 2131296275;
        public static final int mini_page_add_title = 2131296276;
        public static final int mini_page_input_id_hint = 2131296277;
        public static final int mini_page_input_name_hint = 2131296278;
        public static final int mini_page_msg_check = 2131296279;
        public static final int mini_page_msg_choose_type = 2131296280;
        public static final int mini_page_msg_title = 2131296281;
        public static final int mini_page_name = 2131296282;
        public static final int mini_page_next = 2131296283;
        public static final int mini_password = 2131296284;
        public static final int mini_password_hint = 2131296285;
        public static final int mini_phone_no = 2131296286;
        public static final int mini_phone_no_hint = 2131296287;
        public static final int mini_quickpay_protocol = 2131296288;
        public static final int mini_redo = 2131296289;
        public static final int mini_safe_no = 2131296290;
        public static final int mini_safe_no_hint = 2131296291;
        public static final int mini_str_null = 2131296292;
        /**
         * The low run continues without a gap from the mini_ names into the msp_ names.
         * mini_weakpassword_error_serial is 2131296294 and msp_PermissionDesCription is
         * 2131296295.
         */
        public static final int mini_weakpassword_error_same = 2131296293;
        public static final int mini_weakpassword_error_serial = 2131296294;
        /**
         * minute is 2131298700, exactly one past mini_net_error_weak. Only the high-run values
         * count toward the position of a high-run name.
         */
        public static final int minute = 2131298700;
        public static final int minute2 = 2131298701;
        public static final int mobile = 2131298702;
        public static final int mobile_label = 2131298703;
        public static final int mobile_no = 2131298704;
        public static final int mobile_number_hint = 2131298705;
        public static final int mobile_self_help = 2131298706;
        public static final int mobilenumber = 2131298707;
        public static final int mobilephone = 2131298708;
        public static final int modifyTicketMonitor = 2131298709;
        public static final int modifyTrainOrderPayLog = 2131298710;
        public static final int modify_userinfo_success = 2131298711;
        public static final int money_label = 2131298712;
        public static final int month = 2131298713;
        public static final int more = 2131298714;
        public static final int more_about_us = 2131298715;
        public static final int more_about_us_introduction_ctrip = 2131298716;
        public static final int more_app = 2131298717;
        public static final int more_faq = 2131298718;
        public static final int more_feedback = 2131298719;
        public static final int more_hotel = 2131298720;
        public static final int more_introduce = 2131298721;
        public static final int more_new_function = 2131298722;
        public static final int more_public_notice = 2131298723;
        public static final int more_trip_label = 2131298724;
        public static final int most_seat = 2131298725;
        /**
         * msp_PermissionDesCription is the first msp_ name because the uppercase "P" sorts before
         * every lowercase letter. Every msp_ constant is in the low run.
         */
        public static final int msp_PermissionDesCription = 2131296295;
        public static final int msp_action_settings = 2131296296;
        public static final int msp_alert_dialog_title = 2131296297;
        public static final int msp_alert_title = 2131296298;
        public static final int msp_allow_back_hint = 2131296299;
        public static final int msp_app_error = 2131296300;
        public static final int msp_app_name = 2131296301;
        public static final int msp_btn_ok = 2131296302;
        public static final int msp_channel_state = 2131296303;
        public static final int msp_close = 2131296304;
        public static final int msp_confirm_install_hint = 2131296305;
        public static final int msp_debug_app_error = 2131296306;
        public static final int msp_debug_null_data = 2131296307;
        public static final int msp_debug_win_data_error = 2131296308;
        public static final int msp_download_fail = 2131296309;
        public static final int msp_download_progress = 2131296310;
        public static final int msp_error_title_default = 2131296311;
        public static final int msp_exit = 2131296312;
        public static final int msp_install_continue = 2131296313;
        public static final int msp_loading_default = 2131296314;
        public static final int msp_memo_app_cancel = 2131296315;
        public static final int msp_memo_repeat_pay = 2131296316;
        public static final int msp_memo_server_cancel = 2131296317;
        public static final int msp_memo_user_cancel = 2131296318;
        public static final int msp_mini_card_type_text = 2131296319;
        public static final int msp_mini_choose_identitify = 2131296320;
        public static final int msp_mini_read_protocal_title = 2131296321;
        public static final int msp_mini_safty_code_info = 2131296322;
        public static final int msp_mini_safty_code_title = 2131296323;
        public static final int msp_net_error = 2131296324;
        public static final int msp_net_error_exit = 2131296325;
        public static final int msp_off = 2131296326;
        public static final int msp_on = 2131296327;
        public static final int msp_please_input = 2131296328;
        public static final int msp_redo = 2131296329;
        public static final int msp_start_download = 2131296330;
        public static final int msp_str_null = 2131296331;
        public static final int msp_update_notify = 2131296332;
        /**
         * The three footer names sort before the four header names ("f" before "h"). Within each
         * group the suffixes run no_more or loading, then normal, ready, and last_time, which is
         * alphabetical, not the order a list view passes through.
         */
        public static final int msp_xlistview_footer_hint_no_more = 2131296333;
        public static final int msp_xlistview_footer_hint_normal = 2131296334;
        public static final int msp_xlistview_footer_hint_ready = 2131296335;
        public static final int msp_xlistview_header_hint_loading = 2131296336;
        public static final int msp_xlistview_header_hint_normal = 2131296337;
        public static final int msp_xlistview_header_hint_ready = 2131296338;
        /**
         * This is the highest value in the low run: 2131296339, which is 0x7F090053.
         */
        public static final int msp_xlistview_header_last_time = 2131296339;
        /**
         * The high run resumes here at 2131298726, one past most_seat (2131298725) above the msp_
         * block.
         */
        public static final int multiple_round = 2131298726;
        public static final int must_notes = 2131298727;
        public static final int my_depart_date = 2131298728;
        public static final int my_destination_collected = 2131298729;
        public static final int my_flight = 2131298730;
        public static final int my_flight_focus = 2131298731;
        public static final int my_flight_label_remarks = 2131298732;
        public static final int my_flight_order_list_no_data = 2131298733;
        public static final int my_hotel_check_in_date = 2131298734;
        public static final int my_hotel_collected = 2131298735;
        public static final int my_hotel_order_date = 2131298736;
        public static final int my_hotel_order_list_no_data = 2131298737;
        public static final int my_hotel_order_number = 2131298738;
        public static final int my_hotel_price = 2131298739;
        public static final int my_inflight_order_list_no_data = 2131298740;
        public static final int my_info = 2131298741;
        public static final int my_itinerary = 2131298742;
        public static final int my_order = 2131298743;
        public static final int my_order_no_data = 2131298744;
        public static final int my_rentcar_order_date = 2131298745;
        public static final int my_rentcar_use_date = 2131298746;
        public static final int my_ticket_order_list_no_data = 2131298747;
        public static final int my_train_order_list_no_data = 2131298748;
        public static final int my_vacation_departcity = 2131298749;
        public static final int my_vacation_departdate = 2131298750;
        public static final int myctrip_5_discount = 2131298751;
        public static final int myctrip_accouont_balance = 2131298752;
        public static final int myctrip_add_attention_success = 2131298753;
        public static final int myctrip_all = 2131298754;
        public static final int myctrip_app_recommend = 2131298755;
        public static final int myctrip_attention_hd = 2131298756;
        public static final int myctrip_attention_weibo = 2131298757;
        public static final int myctrip_attention_weixin = 2131298758;
        public static final int myctrip_cancle_attentioning = 2131298759;
        public static final int myctrip_cash_account = 2131298760;
        public static final int myctrip_choose_discount = 2131298761;
        public static final int myctrip_choose_input = 2131298762;
        public static final int myctrip_common_question = 2131298763;
        public static final int myctrip_dash = 2131298764;
        public static final int myctrip_delete = 2131298765;
        public static final int myctrip_depart_date = 2131298766;
        public static final int myctrip_depart_time = 2131298767;
        public static final int myctrip_first_name = 2131298768;
        public static final int myctrip_first_name_en = 2131298769;
        public static final int myctrip_first_name_null = 2131298770;
        public static final int myctrip_first_name_too_long = 2131298771;
        public static final int myctrip_freetrip_combo = 2131298772;
        public static final int myctrip_freetrip_order = 2131298773;
        public static final int myctrip_giftcard_account_more = 2131298774;
        public static final int myctrip_giftcard_order = 2131298775;
        public static final int myctrip_go_weixin = 2131298776;
        public static final int myctrip_grouptrip_order = 2131298777;
        public static final int myctrip_home_dynamic = 2131298778;
        public static final int myctrip_input_cn_name = 2131298779;
        public static final int myctrip_input_first_name = 2131298780;
        public static final int myctrip_input_last_name = 2131298781;
        public static final int myctrip_input_phone = 2131298782;
        public static final int myctrip_input_right_en_name = 2131298783;
        public static final int myctrip_jifen_account_more = 2131298784;
        public static final int myctrip_last_name = 2131298785;
        public static final int myctrip_last_name_en = 2131298786;
        public static final int myctrip_last_name_null = 2131298787;
        public static final int myctrip_last_name_too_long = 2131298788;
        public static final int myctrip_login_now = 2131298789;
        public static final int myctrip_look = 2131298790;
        public static final int myctrip_low_price_attention = 2131298791;
        public static final int myctrip_low_price_succes_tips = 2131298792;
        public static final int myctrip_make_call = 2131298793;
        public static final int myctrip_my_account_edit = 2131298794;
        public static final int myctrip_my_invoice = 2131298795;
        public static final int myctrip_order_no = 2131298796;
        public static final int myctrip_order_type = 2131298797;
        public static final int myctrip_rentcar_order = 2131298798;
        public static final int myctrip_sure = 2131298799;
        public static final int myctrip_taxi_order = 2131298800;
        public static final int myctrip_the_airline_exist = 2131298801;
        public static final int myctrip_tip_check_new_version = 2131298802;
        public static final int myctrip_tip_feedback_submiting = 2131298803;
        public static final int myctrip_tip_gotosee = 2131298804;
        public static final int myctrip_tip_is_new_version = 2131298805;
        public static final int myctrip_tip_loading = 2131298806;
        public static final int myctrip_tip_logining = 2131298807;
        public static final int myctrip_tip_no_moreresult = 2131298808;
        public static final int myctrip_tip_nodata_flight = 2131298809;
        public static final int myctrip_tip_nodata_freetrip = 2131298810;
        public static final int myctrip_tip_nodata_grouponhotel = 2131298811;
        public static final int myctrip_tip_nodata_hotel = 2131298812;
        public static final int myctrip_tip_nodata_intflight = 2131298813;
        public static final int myctrip_tip_nodata_intflight_filter = 2131298814;
        public static final int myctrip_tip_nodata_rentcar = 2131298815;
        public static final int myctrip_tip_nodata_ticket = 2131298816;
        public static final int myctrip_tip_nodata_train = 2131298817;
        public static final int myctrip_tip_nodata_travel = 2131298818;
        public static final int myctrip_tip_nodata_untravel_order = 2131298819;
        public static final int myctrip_tip_nodata_weekend = 2131298820;
        public static final int myctrip_tip_register_free = 2131298821;
        public static final int myctrip_tip_submiting = 2131298822;
        public static final int myctrip_tips_go_weixin = 2131298823;
        public static final int myctrip_travel_order = 2131298824;
        public static final int myctrip_uncomment_order = 2131298825;
        public static final int myctrip_unpay = 2131298826;
        public static final int myctrip_update_new_version = 2131298827;
        public static final int myctrip_use_date = 2131298828;
        public static final int myctrip_userinfo_upgrade_info1 = 2131298829;
        public static final int myctrip_userinfo_upgrade_info2 = 2131298830;
        public static final int myctrip_vouchers_account = 2131298831;
        public static final int myctrip_wallet_manage = 2131298832;
        public static final int myctrip_weekend_order = 2131298833;
        public static final int myctrip_welcome_to_ctrip = 2131298834;
        public static final int myctrip_window_ticket_no = 2131298835;
        public static final int myhotel_comment_member_login_text = 2131298836;
        public static final int myhotel_comment_unmember_tip = 2131298837;
        public static final int myhotel_login_text = 2131298838;
        public static final int myhotel_search_text = 2131298839;
        public static final int myhotel_unmember_login_desc = 2131298840;
        public static final int myhotel_unmember_login_text = 2131298841;
        public static final int name = 2131298842;
        public static final int name_label = 2131298843;
        public static final int nation_search = 2131298844;
        public static final int nation_select_titel = 2131298845;
        public static final int nationality = 2131298846;
        public static final int nationality_select = 2131298847;
        public static final int nearby_detail_title = 2131298848;
        public static final int need = 2131298849;
        /**
         * needInsert sorts between "need" and "need_invoice" because uppercase "I" has a lower
         * code than "_". Its value, 2131298850, lies between theirs.
         */
        public static final int needInsert = 2131298850;
        public static final int need_invoice = 2131298851;
        public static final int network_unavailable = 2131298852;
        public static final int new_card = 2131298853;
        public static final int new_creditcard = 2131298854;
        public static final int new_name_hint = 2131298855;
        public static final int newest_version = 2131298856;
        public static final int newidcard = 2131298857;
        public static final int next_day_error = 2131298858;
        public static final int no_action_dal = 2131298859;
        public static final int no_comment_score = 2131298860;
        public static final int no_concerned = 2131298861;
        public static final int no_corrent_brief_comment = 2131298862;
        public static final int no_corrent_passenger_classification = 2131298863;
        public static final int no_data = 2131298864;
        /**
         * This is the last and highest value in the table. A new constant that sorts after
         * no_data_attention would take 2131298866, provided that value is not already used
         * elsewhere.
         */
        public static final int no_data_attention = 2131298865;
    }
}
