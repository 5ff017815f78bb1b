package ctrip.business;

/**
 * Groups resource ids as nested holders of int constants. Every initialized field is static final
 * int with a literal value, so javac treats it as a compile-time constant and copies the number
 * into each class that reads it. A changed value therefore reaches a caller only once that caller
 * is recompiled as well. Renaming a field breaks every caller that names it.
 */
public final class ResourceIds {

    /** String resource ids. */
    public static final class StringIds {
        /**
         * The ids follow the field names in sorted order, one number per position: each
         * initialized field equals 2131296922 plus its zero-based place in this list. For example,
         * dispatch_zip_code is the fifteenth name, so it is 2131296922 + 14 = 2131296936. Because
         * the numbers rise by one per position, no two initialized fields share a value. All of
         * them stay below Integer.MAX_VALUE (2147483647), so they are positive ints. The numbers
         * are plain literals, so inserting a field in the middle does not shift the others.
         * Keeping the position rule would mean renumbering every field after the insertion point.
         */
        public static final int dispatch_hint_addressedit_province = 2131296922;
        public static final int dispatch_hint_addressedit_receiver = 2131296923;
        public static final int dispatch_in_city_desc = 2131296924;
        public static final int dispatch_invoice_type_balance = 2131296925;
        public static final int dispatch_invoice_type_package = 2131296926;
        public static final int dispatch_mail_address = 2131296927;
        public static final int dispatch_mail_receiver = 2131296928;
        public static final int dispatch_price = 2131296929;
        public static final int dispatch_send_address = 2131296930;
        public static final int dispatch_send_id = 2131296931;
        public static final int dispatch_send_time = 2131296932;
        public static final int dispatch_time = 2131296933;
        public static final int dispatch_type = 2131296934;
        public static final int dispatch_type_label = 2131296935;
        public static final int dispatch_zip_code = 2131296936;
        public static final int display_all_house = 2131296937;
        public static final int display_more_comment = 2131296938;
        public static final int display_some_house = 2131296939;
        public static final int distence_label = 2131296940;
        /**
         * When one name is a prefix of another, the shorter name sorts first. So distence_label is
         * 2131296940 and distence_label_2 is 2131296941.
         */
        public static final int distence_label_2 = 2131296941;
        public static final int district;
        public static final int district_belong = 2131296943;
        public static final int do_need_invoice = 2131296944;
        public static final int dot = 2131296945;
        public static final int double_bed = 2131296946;
        public static final int double_insurance_tip = 2131296947;
        public static final int download_attention = 2131296948;
        public static final int download_finished = 2131296949;
        public static final int download_is_in_progress;
        public static final int download_no_network;
        public static final int download_percent;
        public static final int download_percent2;
        public static final int download_percent_finish;
        public static final int dynamic_flight_timeout = 2131296955;
        public static final int dynamic_forward_info = 2131296956;
        public static final int dynamic_free_notice = 2131296957;
        public static final int dynamic_hotel_address = 2131296958;
        public static final int dynamic_hotel_latest_time = 2131296959;
        public static final int dynamic_hotel_order = 2131296960;
        public static final int dynamic_hotel_phone = 2131296961;
        /**
         * e_mail (2131296962) and e_mail_hint (2131296963) come before earliest_date (2131296964).
         * The underscore, character 95, sorts before lowercase 'a', character 97.
         */
        public static final int e_mail = 2131296962;
        public static final int e_mail_hint = 2131296963;
        public static final int earliest_date = 2131296964;
        public static final int edit;
        public static final int edit_common_invoice_title;
        /**
         * em_two_lines (2131296967) sits ahead of email_input_hint (2131296968) by the same rule:
         * at the third character, '_' sorts before 'a'.
         */
        public static final int em_two_lines = 2131296967;
        public static final int email_input_hint = 2131296968;
        public static final int empty_api_info = 2131296969;
        public static final int empty_destination_address = 2131296970;
        public static final int empty_destination_code = 2131296971;
        public static final int empty_now_address = 2131296972;
        /**
         * en_prior (2131296973) precedes end_date (2131296974) because at the third character '_'
         * sorts before 'd'.
         */
        public static final int en_prior = 2131296973;
        public static final int end_date = 2131296974;
        public static final int end_date_label = 2131296975;
        public static final int enter_ctrip = 2131296976;
        public static final int environment_comment = 2131296977;
        public static final int error1_junren_country_card;
        public static final int error_address_missing;
        public static final int error_alert_sex = 2131296980;
        public static final int error_api_info = 2131296981;
        public static final int error_birthday_valid;
        public static final int error_card_en_and_num;
        public static final int error_card_limit_date = 2131296984;
        public static final int error_card_valid_date = 2131296985;
        public static final int error_children_ticket_no_allowed = 2131296986;
        public static final int error_choose_gender;
        public static final int error_cn_name_contains_appellation = 2131296988;
        public static final int error_cn_name_contains_cn_num;
        public static final int error_cn_name_contains_other;
        public static final int error_contact_exist = 2131296991;
        public static final int error_contract_name_nolong = 2131296992;
        public static final int error_cszm_dayu_12;
        public static final int error_departairport_equals_arriveairport = 2131296994;
        public static final int error_destination_address = 2131296995;
        public static final int error_destination_code = 2131296996;
        public static final int error_detail_address_too_long = 2131296997;
        public static final int error_dispatch_snd_time2 = 2131296998;
        public static final int error_empty_en_name = 2131296999;
        public static final int error_empty_name_checkin = 2131297000;
        public static final int error_empty_name_cn = 2131297001;
        public static final int error_empty_nation;
        public static final int error_error_tw_name = 2131297003;
        public static final int error_expire_date = 2131297004;
        public static final int error_five_passenger = 2131297005;
        public static final int error_flight_date = 2131297006;
        public static final int error_gender_valid = 2131297007;
        public static final int error_get_flight_focus = 2131297008;
        public static final int error_global_city_select = 2131297009;
        public static final int error_global_expirationDate = 2131297010;
        public static final int error_global_expirationDate2 = 2131297011;
        public static final int error_have_space = 2131297012;
        public static final int error_huixiang_card;
        public static final int error_hukouben_dayu_16;
        public static final int error_id_card;
        public static final int error_id_card_new;
        public static final int error_id_no_content = 2131297017;
        public static final int error_idcard_cn_name = 2131297018;
        public static final int error_input_cvv = 2131297019;
        public static final int error_invalid_contactname = 2131297020;
        public static final int error_invalid_name = 2131297021;
        public static final int error_invalid_passenger_name_list = 2131297022;
        public static final int error_invalid_receiver;
        public static final int error_invalid_receiver_too_long;
        public static final int error_invalid_user_name = 2131297025;
        public static final int error_invalide_birthday = 2131297026;
        public static final int error_invalide_birthday2 = 2131297027;
        public static final int error_invalide_birthday_current = 2131297028;
        public static final int error_invalide_card_limit = 2131297029;
        public static final int error_invalide_cn_name = 2131297030;
        public static final int error_invalide_cn_name_flight = 2131297031;
        public static final int error_invalide_cn_name_when_add = 2131297032;
        public static final int error_invalide_cn_name_when_add_flight = 2131297033;
        public static final int error_invalide_cn_name_with_idcard = 2131297034;
        public static final int error_invalide_hkaomen_name = 2131297035;
        public static final int error_invalide_hotel_checkin_en_name = 2131297036;
        public static final int error_invalide_oversea_name = 2131297037;
        public static final int error_invalide_tw_name = 2131297038;
        public static final int error_junren_age = 2131297039;
        public static final int error_junren_country_card;
        public static final int error_length_card_no;
        public static final int error_length_cardnumber = 2131297042;
        public static final int error_length_mobile = 2131297043;
        public static final int error_length_password = 2131297044;
        public static final int error_list_empty = 2131297045;
        public static final int error_list_fliter = 2131297046;
        public static final int error_name_cannot_empty = 2131297047;
        public static final int error_name_emtpy_validate = 2131297048;
        public static final int error_name_validate = 2131297049;
        public static final int error_nine_passenger = 2131297050;
        public static final int error_no_arriveairport = 2131297051;
        public static final int error_no_bank = 2131297052;
        public static final int error_no_brief_comment = 2131297053;
        public static final int error_no_card = 2131297054;
        public static final int error_no_card_info;
        public static final int error_no_card_info1;
        public static final int error_no_cardnumber = 2131297057;
        public static final int error_no_cardnumber2 = 2131297058;
        public static final int error_no_checkincity = 2131297059;
        public static final int error_no_client = 2131297060;
        public static final int error_no_comment_title = 2131297061;
        public static final int error_no_contact = 2131297062;
        public static final int error_no_contact_mobile = 2131297063;
        public static final int error_no_contact_name = 2131297064;
        public static final int error_no_departairport = 2131297065;
        public static final int error_no_holder = 2131297066;
        public static final int error_no_hotel_location = 2131297067;
        public static final int error_no_last4number = 2131297068;
        public static final int error_no_login_name = 2131297069;
        public static final int error_no_mobile = 2131297070;
        public static final int error_no_name = 2131297071;
        public static final int error_no_openinfo = 2131297072;
        public static final int error_no_passenger = 2131297073;
        public static final int error_no_password = 2131297074;
        public static final int error_no_postcode;
        public static final int error_no_re_password = 2131297076;
        public static final int error_no_support = 2131297077;
        public static final int error_no_train_passenger = 2131297078;
        public static final int error_no_user_name = 2131297079;
        public static final int error_no_validity_date = 2131297080;
        public static final int error_none_name;
        public static final int error_not_cn_holdername = 2131297082;
        public static final int error_not_validated_holdername = 2131297083;
        public static final int error_not_validated_idnumber = 2131297084;
        public static final int error_now_address = 2131297085;
        public static final int error_null_passenger_birthday = 2131297086;
        public static final int error_only_card_info1 = 2131297087;
        public static final int error_order_submit_failure = 2131297088;
        public static final int error_passenger_age = 2131297089;
        public static final int error_passenger_birthday = 2131297090;
        public static final int error_passenger_global_expirationDate = 2131297091;
        public static final int error_passenger_global_idtype = 2131297092;
        public static final int error_passenger_global_name = 2131297093;
        public static final int error_passenger_global_person_card = 2131297094;
        public static final int error_passenger_name_twcn;
        public static final int error_passenger_name_with_id = 2131297096;
        public static final int error_passenger_name_with_id2 = 2131297097;
        public static final int error_passenger_name_with_id3 = 2131297098;
        public static final int error_passenger_no_id = 2131297099;
        public static final int error_passenger_soldier_idcard_lim = 2131297100;
        public static final int error_password = 2131297101;
        public static final int error_password_diff = 2131297102;
        public static final int error_password_not_equals = 2131297103;
        public static final int error_person_edit_dialog_title = 2131297104;
        public static final int error_person_edit_dialog_title2 = 2131297105;
        public static final int error_phone_error;
        public static final int error_phone_missing;
        public static final int error_please_reference_name = 2131297108;
        public static final int error_postcode_missing;
        public static final int error_prepay = 2131297110;
        public static final int error_quantity = 2131297111;
        public static final int error_receiver_missing;
        public static final int error_room_must_have_one = 2131297113;
        public static final int error_same_name = 2131297114;
        public static final int error_shopping_count_out_1 = 2131297115;
        public static final int error_shopping_count_out_2 = 2131297116;
        public static final int error_shopping_product_has_Invalid = 2131297117;
        public static final int error_shopping_product_sold_out = 2131297118;
        public static final int error_shopping_product_time_out = 2131297119;
        public static final int error_shopping_product_time_out_2 = 2131297120;
        public static final int error_shopping_time_out = 2131297121;
        public static final int error_six_month_time = 2131297122;
        public static final int error_taibao_card;
        public static final int error_taibao_card_02;
        public static final int error_time = 2131297125;
        public static final int error_tip = 2131297126;
        public static final int error_too_long_address;
        public static final int error_too_long_cn_name;
        public static final int error_too_long_cn_name2 = 2131297129;
        public static final int error_too_long_en_name = 2131297130;
        public static final int error_too_long_name = 2131297131;
        public static final int error_too_short_cn_name;
        public static final int error_train_no_dispatch_area = 2131297133;
        public static final int error_train_no_dispatch_time = 2131297134;
        public static final int error_train_passenger_birth = 2131297135;
        public static final int error_train_passenger_no_id = 2131297136;
        public static final int error_train_type = 2131297137;
        public static final int error_travel_order_next = 2131297138;
        public static final int error_travel_product_selected = 2131297139;
        public static final int error_travel_product_sold_out = 2131297140;
        public static final int error_travel_ticket_password_null = 2131297141;
        public static final int error_travelproduct_no_product = 2131297142;
        public static final int error_tw_passenger_idcard_limitation = 2131297143;
        public static final int error_tw_passenger_idcard_use_limitation = 2131297144;
        public static final int error_tw_passenger_idcard_use_limitation2 = 2131297145;
        public static final int error_url = 2131297146;
        public static final int error_user_birthday_missing = 2131297147;
        public static final int error_user_id_card_number_missing = 2131297148;
        public static final int error_user_id_card_number_valid = 2131297149;
        public static final int error_user_id_card_number_valid2 = 2131297150;
        public static final int error_user_id_card_type_error = 2131297151;
        public static final int error_user_id_card_type_missing = 2131297152;
        public static final int error_user_id_id_card_exist = 2131297153;
        public static final int error_user_id_id_card_info_missing = 2131297154;
        public static final int error_user_mobile_missing = 2131297155;
        public static final int error_user_mobile_valid = 2131297156;
        public static final int error_user_name_empty = 2131297157;
        public static final int error_user_nationality_missing = 2131297158;
        public static final int error_vacation_traveller_no_id = 2131297159;
        public static final int error_valid_arrive_time = 2131297160;
        public static final int error_valid_birthday;
        public static final int error_valid_city_select = 2131297162;
        public static final int error_valid_contact_mobile = 2131297163;
        public static final int error_valid_email = 2131297164;
        public static final int error_valid_idcard_limit = 2131297165;
        public static final int error_valid_mobile = 2131297166;
        public static final int error_valid_no_address = 2131297167;
        public static final int error_valid_no_title = 2131297168;
        public static final int error_valid_no_zipcode = 2131297169;
        public static final int error_valid_person_number1 = 2131297170;
        public static final int error_valid_person_number2 = 2131297171;
        public static final int error_valid_room_number = 2131297172;
        public static final int error_valid_room_number2 = 2131297173;
        public static final int error_validate_telephonenum_false = 2131297174;
        public static final int error_valide_en_name = 2131297175;
        public static final int error_valide_en_name2 = 2131297176;
        public static final int error_validite_date = 2131297177;
        public static final int error_validity_date = 2131297178;
        public static final int error_write_id_no = 2131297179;
        public static final int establishment_comment = 2131297180;
        public static final int everyroom_one_english_name = 2131297181;
        public static final int explain = 2131297182;
        public static final int explain_text = 2131297183;
        public static final int express_brand = 2131297184;
        public static final int fast_regist_button = 2131297185;
        public static final int fast_regist_text = 2131297186;
        public static final int favorite = 2131297187;
        public static final int favorite_title_lable_1 = 2131297188;
        public static final int favorite_title_lable_2 = 2131297189;
        public static final int favorite_title_lable_3 = 2131297190;
        public static final int favorite_title_lable_4 = 2131297191;
        public static final int fee_price_explain = 2131297192;
        public static final int feedback_contact_new = 2131297193;
        public static final int feedback_content_hint = 2131297194;
        public static final int feedback_email_hint = 2131297195;
        public static final int feedback_empty_error = 2131297196;
        public static final int feedback_input = 2131297197;
        public static final int feedback_length_error = 2131297198;
        public static final int feedback_mobile_hint = 2131297199;
        public static final int feedback_notice_new = 2131297200;
        public static final int feedback_remarks = 2131297201;
        public static final int feedback_send_success = 2131297202;
        public static final int feedback_success = 2131297203;
        public static final int feedback_title = 2131297204;
        public static final int feedback_type = 2131297205;
        public static final int feedback_type_new = 2131297206;
        public static final int feedback_type_range = 2131297207;
        public static final int feedback_type_range_new = 2131297208;
        public static final int female;
        public static final int fetch_from_airport_desc = 2131297210;
        public static final int fetch_in_city_desc = 2131297211;
        public static final int ffp_card_add = 2131297212;
        public static final int ffp_card_info_missing = 2131297213;
        public static final int ffp_card_update = 2131297214;
        public static final int filebrowser_menu_copy;
        public static final int filebrowser_menu_del;
        public static final int filebrowser_menu_mail;
        public static final int filebrowser_menu_zip;
        public static final int filght_news_setting_tip_message = 2131297219;
        public static final int filght_news_setting_type = 2131297220;
        public static final int fill_explain = 2131297221;
        public static final int fill_order = 2131297222;
        public static final int filter_administator = 2131297223;
        public static final int filter_brand_tab_all = 2131297224;
        public static final int filter_brand_tab_express = 2131297225;
        public static final int filter_comment = 2131297226;
        public static final int filter_condition = 2131297227;
        public static final int filter_condition1 = 2131297228;
        /**
         * Names are compared character by character, not by the value of a numeric suffix. So
         * filter_condition10 (2131297229) through filter_condition18 (2131297237) sit between
         * filter_condition1 (2131297228) and filter_condition3 (2131297238). Under the same rule,
         * a new filter_condition2 would sort after filter_condition18, not after
         * filter_condition1.
         */
        public static final int filter_condition10 = 2131297229;
        public static final int filter_condition11 = 2131297230;
        public static final int filter_condition12 = 2131297231;
        public static final int filter_condition13 = 2131297232;
        public static final int filter_condition14 = 2131297233;
        public static final int filter_condition15 = 2131297234;
        public static final int filter_condition16 = 2131297235;
        public static final int filter_condition17 = 2131297236;
        public static final int filter_condition18 = 2131297237;
        public static final int filter_condition3 = 2131297238;
        public static final int filter_condition4 = 2131297239;
        public static final int filter_condition5 = 2131297240;
        public static final int filter_condition8 = 2131297241;
        public static final int filter_condition9 = 2131297242;
        /**
         * filter_condition_airport (2131297243) comes right after filter_condition9 (2131297242)
         * because '_' (95) sorts after digits such as '9' (57). The other filter_condition_ names
         * that follow keep this order among themselves.
         */
        public static final int filter_condition_airport = 2131297243;
        public static final int filter_condition_arriveairport = 2131297244;
        public static final int filter_condition_checkinrquest = 2131297245;
        public static final int filter_condition_confirm_now = 2131297246;
        public static final int filter_condition_craft_type = 2131297247;
        public static final int filter_condition_departairport = 2131297248;
        public static final int filter_condition_time = 2131297249;
        public static final int filter_item_area = 2131297250;
        public static final int filter_item_cruisescompany = 2131297251;
        public static final int filter_item_departport = 2131297252;
        public static final int filter_item_productform = 2131297253;
        public static final int filter_school_other = 2131297254;
        public static final int filter_set_default_condition = 2131297255;
        public static final int filter_text_default = 2131297256;
        public static final int filter_title_area_select = 2131297257;
        public static final int filter_title_brand_select = 2131297258;
        public static final int filter_title_crowd_select = 2131297259;
        public static final int filter_title_cruisescompany_select = 2131297260;
        public static final int filter_title_departport_select = 2131297261;
        public static final int filter_title_facility_select = 2131297262;
        public static final int filter_title_flightcompany_select = 2131297263;
        public static final int filter_title_flighttime_select = 2131297264;
        public static final int filter_title_location_select = 2131297265;
        public static final int filter_title_productform_select = 2131297266;
        public static final int filter_title_scenic_select = 2131297267;
        public static final int filter_title_star_select = 2131297268;
        public static final int filter_title_theme_select = 2131297269;
        public static final int filter_weekend_tab_crowd = 2131297270;
        public static final int filter_weekend_tab_hotelstar = 2131297271;
        public static final int filter_weekend_tab_scenic = 2131297272;
        public static final int filter_weekend_tab_theme = 2131297273;
        public static final int filtering;
        public static final int filtering_type = 2131297275;
        public static final int find_new_version_update = 2131297276;
        public static final int finish;
        public static final int first_voice_prompt_info = 2131297278;
        public static final int flight_alert_unsupoort_baby_only = 2131297279;
        /**
         * The prefix rule again: flight_arrive is 2131297280, flight_arrive_label is 2131297281
         * and flight_arrive_time is 2131297282. The label comes before the time because 'l' sorts
         * before 't'.
         */
        public static final int flight_arrive = 2131297280;
        public static final int flight_arrive_label = 2131297281;
        public static final int flight_arrive_time = 2131297282;
        public static final int flight_cancel_title = 2131297283;
        public static final int flight_cancel_title_no_punctuation = 2131297284;
        public static final int flight_cant_order_content = 2131297285;
        public static final int flight_cant_order_title = 2131297286;
        public static final int flight_cardlist_limit_alert;
        public static final int flight_cardlist_tibet_tips;
        public static final int flight_checkin_alert5 = 2131297289;
        public static final int flight_checkin_cancel_diaglog_content_fail = 2131297290;
        public static final int flight_checkin_confirm_idcard = 2131297291;
        public static final int flight_checkin_confirm_idcard_label = 2131297292;
        public static final int flight_checkin_notice_msg = 2131297293;
        public static final int flight_checkin_notice_title1 = 2131297294;
        public static final int flight_checkin_share_weixin_title = 2131297295;
        public static final int flight_city_hint = 2131297296;
        public static final int flight_complete_fanxian = 2131297297;
        public static final int flight_condition_title = 2131297298;
        public static final int flight_condition_title_no_punctuation = 2131297299;
        public static final int flight_contactor_mobile_global = 2131297300;
        public static final int flight_ctrip_price = 2131297301;
        public static final int flight_depart_label = 2131297302;
        public static final int flight_depart_time = 2131297303;
        public static final int flight_dispatch_finish = 2131297304;
        public static final int flight_dispatch_info = 2131297305;
        public static final int flight_dispatch_tips = 2131297306;
        public static final int flight_domestic = 2131297307;
        public static final int flight_domestic_order_management = 2131297308;
        public static final int flight_dynamic_time_prompt_title_arrive = 2131297309;
        public static final int flight_dynamic_time_prompt_title_depart = 2131297310;
        public static final int flight_dynamics_first_info = 2131297311;
        public static final int flight_endorsable_title = 2131297312;
        public static final int flight_endorsable_title_no_punctuation = 2131297313;
        public static final int flight_error_network = 2131297314;
        public static final int flight_f2_btn_title_all = 2131297315;
        public static final int flight_f2_btn_title_jingxuan = 2131297316;
        public static final int flight_f2_btn_title_subscibe = 2131297317;
        public static final int flight_f2_goupiaoxuzhi = 2131297318;
        public static final int flight_f2_hui_fei_bao = 2131297319;
        public static final int flight_f2_label_feiren_flight = 2131297320;
        public static final int flight_f2_label_jingting = 2131297321;
        public static final int flight_f2_label_lowprice_calendar = 2131297322;
        public static final int flight_f2_lv_xing_tao_can = 2131297323;
        public static final int flight_f2_one_hour_flight = 2131297324;
        public static final int flight_f2_phone_reserved = 2131297325;
        public static final int flight_f2_text_chaozhi = 2131297326;
        public static final int flight_f2_text_haohua = 2131297327;
        public static final int flight_f2_text_hyx = 2131297328;
        public static final int flight_f2_text_lpk = 2131297329;
        public static final int flight_f2_text_prompt_1 = 2131297330;
        public static final int flight_f2_text_yhq = 2131297331;
        public static final int flight_f2_tuigaiqian = 2131297332;
        public static final int flight_f2_tuigaiqian2 = 2131297333;
        public static final int flight_f3_add_person_hint = 2131297334;
        public static final int flight_f3_btn_change_subclass = 2131297335;
        public static final int flight_f3_btn_reselect = 2131297336;
        public static final int flight_f3_btn_select_passenger = 2131297337;
        public static final int flight_f3_ems_decucation = 2131297338;
        public static final int flight_f3_gift_intro_title = 2131297339;
        public static final int flight_f3_hint_contact_phone = 2131297340;
        public static final int flight_f3_insurance_intro_title = 2131297341;
        public static final int flight_f3_label_fee_jijian = 2131297342;
        public static final int flight_f3_label_fee_oil = 2131297343;
        public static final int flight_f3_label_goupiao = 2131297344;
        public static final int flight_f3_label_insurance = 2131297345;
        public static final int flight_f3_label_k_flight = 2131297346;
        /**
         * This is the last position in the list. flight_f3_label_notice is at place 425, so its
         * value is 2131296922 + 425 = 2131297347. The 426 declarations from
         * dispatch_hint_addressedit_province to here span the numbers 2131296922 through
         * 2131297347, one position each.
         */
        public static final int flight_f3_label_notice = 2131297347;
    }
}
