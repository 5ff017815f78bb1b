package ctrip.business;

/**
 * Resource id constants.
 */
public final class ResourceIds {

    /**
     * Constant ids for drawable resources.
     */
    public static final class Drawable {
        /**
         * Every constant in this class is one greater than the one before it: the run starts at
         * 2130838608 here and ends at 2130839005, with no gaps and no repeated value. Each value
         * is unique, so an equality test or a switch on one of these ids always matches exactly
         * one name. Each field is static, final and set from a literal, which makes it a
         * compile-time constant. Java copies the number into every class that reads it and allows
         * it as a case label. If a value changes here, only classes compiled again against this
         * file will see the new number.
         */
        public static final int common_icon_information_selector = 2130838608;
        public static final int common_icon_itinerary_album_camera = 2130838609;
        public static final int common_icon_itinerary_album_more = 2130838610;
        public static final int common_icon_itinerary_more = 2130838611;
        public static final int common_icon_itinerary_more_p = 2130838612;
        public static final int common_icon_itinerary_pic_checked = 2130838613;
        public static final int common_icon_kefu2 = 2130838614;
        public static final int common_icon_list_normal = 2130838615;
        public static final int common_icon_list_tuan = 2130838616;
        public static final int common_icon_loading_cancle = 2130838617;
        public static final int common_icon_loading_v2 = 2130838618;
        public static final int common_icon_loading_v3 = 2130838619;
        public static final int common_icon_loading_v4 = 2130838620;
        public static final int common_icon_location_focus = 2130838621;
        public static final int common_icon_location_normal = 2130838622;
        public static final int common_icon_logo_ctrip = 2130838623;
        public static final int common_icon_lt_sight_s = 2130838624;
        public static final int common_icon_map_list = 2130838625;
        public static final int common_icon_minus = 2130838626;
        public static final int common_icon_minus_disable = 2130838627;
        public static final int common_icon_modify = 2130838628;
        public static final int common_icon_modify_pressed = 2130838629;
        /**
         * common_icon_money_focus, _normal and _selector are next to each other (2130838630 to
         * 2130838632) only because of name order. No rule here ties a state id to its neighbour,
         * so each one must be referred to by name.
         */
        public static final int common_icon_money_focus = 2130838630;
        public static final int common_icon_money_normal = 2130838631;
        public static final int common_icon_money_selector = 2130838632;
        public static final int common_icon_myctrip_tip2 = 2130838633;
        public static final int common_icon_near = 2130838634;
        public static final int common_icon_night = 2130838635;
        /**
         * Because '2' sorts before '_', common_icon_order_hl2x (2130838636) comes before
         * common_icon_order_hl_final2x (2130838637). The same rule orders the four
         * common_icon_status_ names below (2130838682 to 2130838685).
         */
        public static final int common_icon_order_hl2x = 2130838636;
        public static final int common_icon_order_hl_final2x = 2130838637;
        public static final int common_icon_orders_taxi = 2130838638;
        public static final int common_icon_page_indicator = 2130838639;
        public static final int common_icon_payment_ticket = 2130838640;
        public static final int common_icon_payment_ticket_pressed = 2130838641;
        public static final int common_icon_people_travel = 2130838642;
        public static final int common_icon_phone = 2130838643;
        public static final int common_icon_phone_text = 2130838644;
        public static final int common_icon_phoneindex = 2130838645;
        public static final int common_icon_play = 2130838646;
        public static final int common_icon_poi_tourist = 2130838647;
        public static final int common_icon_qr = 2130838648;
        public static final int common_icon_ranking = 2130838649;
        public static final int common_icon_reach_small = 2130838650;
        public static final int common_icon_reach_travel = 2130838651;
        public static final int common_icon_recreation = 2130838652;
        public static final int common_icon_refresh = 2130838653;
        public static final int common_icon_required = 2130838654;
        public static final int common_icon_retract = 2130838655;
        public static final int common_icon_room_area = 2130838656;
        public static final int common_icon_room_bed = 2130838657;
        public static final int common_icon_room_floor = 2130838658;
        public static final int common_icon_room_internet = 2130838659;
        public static final int common_icon_round = 2130838660;
        public static final int common_icon_sarchcontrols = 2130838661;
        public static final int common_icon_search = 2130838662;
        public static final int common_icon_search_arrow = 2130838663;
        public static final int common_icon_search_focus = 2130838664;
        public static final int common_icon_security = 2130838665;
        public static final int common_icon_share = 2130838666;
        public static final int common_icon_share_focus = 2130838667;
        public static final int common_icon_sort_down_selector = 2130838668;
        public static final int common_icon_sort_gray_down = 2130838669;
        public static final int common_icon_sort_gray_up = 2130838670;
        public static final int common_icon_sort_price_down = 2130838671;
        public static final int common_icon_sort_price_up = 2130838672;
        public static final int common_icon_sort_rate_down = 2130838673;
        public static final int common_icon_sort_rate_selector = 2130838674;
        public static final int common_icon_sort_rate_up = 2130838675;
        public static final int common_icon_sort_up_selector = 2130838676;
        public static final int common_icon_sort_white = 2130838677;
        public static final int common_icon_sort_white_down = 2130838678;
        public static final int common_icon_star = 2130838679;
        public static final int common_icon_starlarge = 2130838680;
        public static final int common_icon_starlarge_hollow = 2130838681;
        public static final int common_icon_status_hl2x = 2130838682;
        public static final int common_icon_status_hl_final2x = 2130838683;
        public static final int common_icon_status_nor2x = 2130838684;
        public static final int common_icon_status_nor_final2x = 2130838685;
        public static final int common_icon_ticket = 2130838686;
        public static final int common_icon_ticket_cmt = 2130838687;
        public static final int common_icon_ticket_new = 2130838688;
        public static final int common_icon_ticket_star_choose = 2130838689;
        public static final int common_icon_ticket_star_normal = 2130838690;
        public static final int common_icon_title_btn_search = 2130838691;
        public static final int common_icon_title_favorite_done_selector = 2130838692;
        public static final int common_icon_title_favorite_selector = 2130838693;
        public static final int common_icon_title_home_selector = 2130838694;
        public static final int common_icon_title_phone_selector = 2130838695;
        public static final int common_icon_title_search_selector = 2130838696;
        public static final int common_icon_title_share_selector = 2130838697;
        public static final int common_icon_topbar_cancel = 2130838698;
        public static final int common_icon_topbar_confirm = 2130838699;
        public static final int common_icon_tourism_cruises = 2130838700;
        public static final int common_icon_tourism_freetrip = 2130838701;
        public static final int common_icon_tourism_nearby = 2130838702;
        public static final int common_icon_tourism_teamtrip = 2130838703;
        public static final int common_icon_tourism_ticket = 2130838704;
        public static final int common_icon_train_berth = 2130838705;
        public static final int common_icon_train_type_32 = 2130838706;
        public static final int common_icon_traingray = 2130838707;
        public static final int common_icon_trainwhite = 2130838708;
        public static final int common_icon_travel_arrive = 2130838709;
        public static final int common_icon_travel_day = 2130838710;
        public static final int common_icon_travel_depart = 2130838711;
        public static final int common_icon_travel_level = 2130838712;
        public static final int common_icon_travel_route = 2130838713;
        public static final int common_icon_update = 2130838714;
        public static final int common_icon_voice = 2130838715;
        public static final int common_icon_voice_pressed = 2130838716;
        public static final int common_icon_want = 2130838717;
        public static final int common_icon_want_style2 = 2130838718;
        public static final int common_icon_want_success_style2 = 2130838719;
        /**
         * The twelve weather ids, from 2130838720 (cloudy) to 2130838731 (thundershower), sit
         * together only because their names share a prefix. Their order is alphabetical, not a
         * scale of weather, so comparing two of these ids with less-than or greater-than says
         * nothing about the weather.
         */
        public static final int common_icon_weather_cloudy = 2130838720;
        public static final int common_icon_weather_fog = 2130838721;
        public static final int common_icon_weather_heavy = 2130838722;
        public static final int common_icon_weather_heavyrain = 2130838723;
        public static final int common_icon_weather_lightrain = 2130838724;
        public static final int common_icon_weather_rainandsnow = 2130838725;
        public static final int common_icon_weather_rainstorm = 2130838726;
        public static final int common_icon_weather_showers = 2130838727;
        public static final int common_icon_weather_snow = 2130838728;
        public static final int common_icon_weather_snowtosun = 2130838729;
        public static final int common_icon_weather_sun = 2130838730;
        public static final int common_icon_weather_thundershower = 2130838731;
        public static final int common_icon_weixin = 2130838732;
        public static final int common_icon_word_switch = 2130838733;
        /**
         * Names are ordered by character code. '_' sorts after the digits and before the lowercase
         * letters, which is why common_icon_word_switch (2130838733) comes before
         * common_iconmorenormal (2130838734).
         */
        public static final int common_iconmorenormal = 2130838734;
        public static final int common_iconmorenormal_text = 2130838735;
        public static final int common_iconzoomnormal = 2130838736;
        public static final int common_iconzoomnormal_text = 2130838737;
        public static final int common_identify_close = 2130838738;
        public static final int common_identify_dialog_board = 2130838739;
        public static final int common_identify_dialog_commit_btn_board = 2130838740;
        public static final int common_identify_dialog_img_board = 2130838741;
        public static final int common_identify_dialog_input_board = 2130838742;
        public static final int common_identify_dialog_loading = 2130838743;
        public static final int common_identify_dialog_sucess = 2130838744;
        public static final int common_imag_check1 = 2130838745;
        public static final int common_imag_check2 = 2130838746;
        public static final int common_image_bjtitebottom = 2130838747;
        public static final int common_image_controls = 2130838748;
        public static final int common_image_controls_down = 2130838749;
        public static final int common_image_controls_new = 2130838750;
        public static final int common_image_controls_selector = 2130838751;
        public static final int common_image_controls_selector_new = 2130838752;
        public static final int common_image_flightcar = 2130838753;
        public static final int common_image_load_process = 2130838754;
        public static final int common_image_load_process_l = 2130838755;
        public static final int common_image_loading_logo = 2130838756;
        public static final int common_image_m2 = 2130838757;
        public static final int common_image_notickets = 2130838758;
        public static final int common_image_orderform_arrow = 2130838759;
        public static final int common_img_flighttag = 2130838760;
        public static final int common_img_pic_finish_num = 2130838761;
        public static final int common_img_pic_selected = 2130838762;
        public static final int common_img_pic_unselected = 2130838763;
        public static final int common_index_arrow = 2130838764;
        public static final int common_indicator_arrow = 2130838765;
        public static final int common_indicator_autocrop = 2130838766;
        public static final int common_indicator_bg_bottom = 2130838767;
        public static final int common_indicator_bg_top = 2130838768;
        public static final int common_invite_friend = 2130838769;
        public static final int common_invite_friend_click = 2130838770;
        public static final int common_invite_friend_selector = 2130838771;
        public static final int common_invite_friend_wx_share_icon = 2130838772;
        public static final int common_item_background_holo_dark = 2130838773;
        public static final int common_item_background_holo_light = 2130838774;
        public static final int common_keyboard_finish_bg = 2130838775;
        public static final int common_l_map_free_pop = 2130838776;
        public static final int common_l_map_normal_pop = 2130838777;
        public static final int common_line_dashed_horizontal = 2130838778;
        public static final int common_line_dashed_vertical = 2130838779;
        public static final int common_line_double = 2130838780;
        public static final int common_line_flight_dottedline = 2130838781;
        public static final int common_line_hotel_dotted = 2130838782;
        public static final int common_line_hotelmap = 2130838783;
        public static final int common_list_background_for_global1 = 2130838784;
        public static final int common_list_color_bg_state = 2130838785;
        public static final int common_list_divider_holo_dark = 2130838786;
        public static final int common_list_divider_holo_light = 2130838787;
        public static final int common_list_focused_holo = 2130838788;
        public static final int common_list_item_edit_selector = 2130838789;
        public static final int common_list_item_selector = 2130838790;
        public static final int common_list_light_gray_bg_state = 2130838791;
        public static final int common_list_longpressed_holo = 2130838792;
        public static final int common_list_pressed_holo_dark = 2130838793;
        public static final int common_list_pressed_holo_light = 2130838794;
        public static final int common_list_selector_background_transition_holo_dark = 2130838795;
        public static final int common_list_selector_background_transition_holo_light = 2130838796;
        public static final int common_list_selector_disabled_holo_dark = 2130838797;
        public static final int common_list_selector_disabled_holo_light = 2130838798;
        public static final int common_list_view_border = 2130838799;
        /**
         * The order is by name as text, not by frame number. After common_loading_1 (2130838800)
         * come _10 to _15 (2130838801 to 2130838806), and only then _2 (2130838807) to _9
         * (2130838814). Frame n therefore does not equal 2130838800 + n - 1. Stepping from one id
         * to the next would show frame 10 right after frame 1, so frames must be listed by name.
         */
        public static final int common_loading_1 = 2130838800;
        public static final int common_loading_10 = 2130838801;
        public static final int common_loading_11 = 2130838802;
        public static final int common_loading_12 = 2130838803;
        public static final int common_loading_13 = 2130838804;
        public static final int common_loading_14 = 2130838805;
        public static final int common_loading_15 = 2130838806;
        public static final int common_loading_2 = 2130838807;
        public static final int common_loading_3 = 2130838808;
        public static final int common_loading_4 = 2130838809;
        public static final int common_loading_5 = 2130838810;
        public static final int common_loading_6 = 2130838811;
        public static final int common_loading_7 = 2130838812;
        public static final int common_loading_8 = 2130838813;
        public static final int common_loading_9 = 2130838814;
        /**
         * The suffix-free name sorts first, then _v2 and _v3: 2130838815, 2130838816 and
         * 2130838817.
         */
        public static final int common_loading_drawable_progress = 2130838815;
        public static final int common_loading_drawable_progress_v2 = 2130838816;
        public static final int common_loading_drawable_progress_v3 = 2130838817;
        public static final int common_loading_tips_bg = 2130838818;
        public static final int common_loading_tips_corner = 2130838819;
        public static final int common_loadmore_drawable_progress = 2130838820;
        public static final int common_local_install_bg = 2130838821;
        public static final int common_location_list_progress_style = 2130838822;
        public static final int common_mask = 2130838823;
        public static final int common_myctrip_birthday_choose_dialog = 2130838824;
        public static final int common_myctrip_divider_shape = 2130838825;
        public static final int common_myctrip_edit_usersex_bgnormal = 2130838826;
        public static final int common_myctrip_edit_usersex_bgselected = 2130838827;
        public static final int common_myctrip_edit_usersex_bgselector = 2130838828;
        public static final int common_myctrip_edit_usersex_femaleselector = 2130838829;
        public static final int common_myctrip_edit_usersex_maleselector = 2130838830;
        public static final int common_myctrip_highligt_infobar_bg_all = 2130838831;
        public static final int common_myctrip_highligt_infobar_bg_bottom = 2130838832;
        public static final int common_myctrip_highligt_infobar_bg_bottom_click = 2130838833;
        public static final int common_myctrip_highligt_infobar_bg_middle = 2130838834;
        public static final int common_myctrip_highligt_infobar_bg_middle_click = 2130838835;
        public static final int common_myctrip_highligt_infobar_bg_top = 2130838836;
        public static final int common_myctrip_highligt_infobar_bg_top_click = 2130838837;
        public static final int common_myctrip_home_about_ctrip = 2130838838;
        public static final int common_myctrip_home_avatar_ico = 2130838839;
        public static final int common_myctrip_home_common_info_ico = 2130838840;
        public static final int common_myctrip_home_my_subscription_ico = 2130838841;
        public static final int common_myctrip_home_settings_ico = 2130838842;
        public static final int common_myctrip_home_vipcard_ico = 2130838843;
        public static final int common_myctripreddot = 2130838844;
        public static final int common_nenu_iconadministration = 2130838845;
        public static final int common_nenu_iconadministration_disable = 2130838846;
        public static final int common_nenu_iconindex = 2130838847;
        public static final int common_nenu_iconindex_disable = 2130838848;
        public static final int common_nenu_iconlogin = 2130838849;
        public static final int common_nenu_iconlogin_disable = 2130838850;
        public static final int common_nenu_iconopinion = 2130838851;
        public static final int common_nenu_iconphone = 2130838852;
        public static final int common_nenu_iconquestion = 2130838853;
        public static final int common_nenu_iconquestion_disable = 2130838854;
        public static final int common_nenu_iconquit = 2130838855;
        public static final int common_network_loading02 = 2130838856;
        public static final int common_network_unstable02 = 2130838857;
        public static final int common_new_function_close = 2130838858;
        public static final int common_no_angle_shape = 2130838859;
        public static final int common_no_angle_shape_highligt = 2130838860;
        public static final int common_no_angle_shape_invite_friend = 2130838861;
        public static final int common_no_angle_shape_normal = 2130838862;
        public static final int common_no_angle_shape_pressed = 2130838863;
        public static final int common_no_angle_shape_style2 = 2130838864;
        public static final int common_no_border_inforbar_bg = 2130838865;
        public static final int common_normal_group = 2130838866;
        public static final int common_normal_key_bg = 2130838867;
        public static final int common_normal_key_hl_bg = 2130838868;
        public static final int common_notice_bg_normal = 2130838869;
        public static final int common_notification_bg = 2130838870;
        public static final int common_notification_button = 2130838871;
        public static final int common_notification_button_bg = 2130838872;
        public static final int common_notify_ico_btu = 2130838873;
        public static final int common_notify_ico_logo = 2130838874;
        public static final int common_notify_ico_mail = 2130838875;
        public static final int common_notify_logo_small = 2130838876;
        public static final int common_number_picker_down_state = 2130838877;
        public static final int common_number_picker_up_state = 2130838878;
        public static final int common_nv_round_corner_image_background = 2130838879;
        public static final int common_person_add_new = 2130838880;
        public static final int common_person_invite_friend_btn = 2130838881;
        public static final int common_person_invite_wx_friend_btn = 2130838882;
        public static final int common_person_invite_wx_friend_x = 2130838883;
        public static final int common_person_invite_wx_friend_x_press = 2130838884;
        public static final int common_person_item_btn = 2130838885;
        public static final int common_person_wx_friend_image = 2130838886;
        public static final int common_photo_shadow = 2130838887;
        public static final int common_pic_alphabet_pop = 2130838888;
        public static final int common_pic_flight_gift = 2130838889;
        public static final int common_pic_flight_line = 2130838890;
        public static final int common_pic_flight_point = 2130838891;
        public static final int common_pic_flight_tag_5 = 2130838892;
        public static final int common_pic_hotel_point = 2130838893;
        public static final int common_pic_load_fail_l = 2130838894;
        public static final int common_pic_load_fail_s2 = 2130838895;
        public static final int common_pic_loading_l = 2130838896;
        public static final int common_pic_loading_m = 2130838897;
        public static final int common_pic_loading_s = 2130838898;
        public static final int common_pic_loading_s2 = 2130838899;
        public static final int common_pic_no_image_l = 2130838900;
        public static final int common_pic_no_image_s2 = 2130838901;
        public static final int common_pic_page_netnotwork = 2130838902;
        public static final int common_pic_page_nodata = 2130838903;
        public static final int common_pic_titlebar = 2130838904;
        public static final int common_point_normal = 2130838905;
        public static final int common_point_normal_new_year = 2130838906;
        public static final int common_point_select = 2130838907;
        public static final int common_point_select_new_year = 2130838908;
        public static final int common_prefer_enter = 2130838909;
        public static final int common_prefer_skip = 2130838910;
        public static final int common_prefer_title = 2130838911;
        /**
         * These nine names use two-digit suffixes, so text order and number order agree.
         * common_preference_bg_0n is 2130838912 + n, from bg_00 = 2130838912 to bg_08 =
         * 2130838920. Adding a bg_10 would sort between bg_08 and bg_09 only if bg_09 existed; as
         * it stands it would land after bg_08, and the formula would still hold for 00 to 08.
         */
        public static final int common_preference_bg_00 = 2130838912;
        public static final int common_preference_bg_01 = 2130838913;
        public static final int common_preference_bg_02 = 2130838914;
        public static final int common_preference_bg_03 = 2130838915;
        public static final int common_preference_bg_04 = 2130838916;
        public static final int common_preference_bg_05 = 2130838917;
        public static final int common_preference_bg_06 = 2130838918;
        public static final int common_preference_bg_07 = 2130838919;
        public static final int common_preference_bg_08 = 2130838920;
        public static final int common_preview_btn = 2130838921;
        public static final int common_price_item = 2130838922;
        public static final int common_progress_cancel = 2130838923;
        public static final int common_progress_destinationbgcolor = 2130838924;
        public static final int common_progress_drawable = 2130838925;
        public static final int common_progress_drawable_hotel = 2130838926;
        public static final int common_progress_hotelbg = 2130838927;
        public static final int common_progress_hotelbgcolor = 2130838928;
        public static final int common_progress_icon = 2130838929;
        public static final int common_progress_loading = 2130838930;
        public static final int common_progress_loading_bg = 2130838931;
        public static final int common_progress_round2 = 2130838932;
        public static final int common_pur_btn_black = 2130838933;
        public static final int common_pur_btn_black_pressed = 2130838934;
        public static final int common_pur_btn_black_selector = 2130838935;
        public static final int common_pur_imge_round_green = 2130838936;
        public static final int common_pur_linegblue = 2130838937;
        public static final int common_rect_black = 2130838938;
        public static final int common_refresh_earth = 2130838939;
        public static final int common_refresh_fail = 2130838940;
        public static final int common_refresh_flight = 2130838941;
        public static final int common_refresh_round = 2130838942;
        public static final int common_refresh_success = 2130838943;
        public static final int common_repeat_line_bg = 2130838944;
        public static final int common_retry_selector = 2130838945;
        public static final int common_retry_selector_normal = 2130838946;
        public static final int common_retry_selector_pressed = 2130838947;
        public static final int common_s_map_free = 2130838948;
        public static final int common_screenshot_pop_bg = 2130838949;
        public static final int common_search = 2130838950;
        public static final int common_search_flight_change = 2130838951;
        public static final int common_search_no_data = 2130838952;
        public static final int common_season_album_icon = 2130838953;
        public static final int common_sel_btn_flight_sort_2 = 2130838954;
        public static final int common_sel_flight_item_bg = 2130838955;
        public static final int common_selector_crop_button = 2130838956;
        public static final int common_selector_ic_minus = 2130838957;
        public static final int common_selector_ic_plus = 2130838958;
        public static final int common_shape_add_person_bg = 2130838959;
        public static final int common_shape_black = 2130838960;
        public static final int common_shape_dialog_bg = 2130838961;
        public static final int common_shape_invite_friend_bg = 2130838962;
        public static final int common_shape_message_red_point = 2130838963;
        /**
         * A name that extends another sorts right after it. common_shape_message_red_point is
         * 2130838963 and common_shape_message_red_point_99 is 2130838964. The same holds for
         * common_icon_itinerary_more and common_icon_itinerary_more_p (2130838611 and 2130838612).
         */
        public static final int common_shape_message_red_point_99 = 2130838964;
        public static final int common_shot_bg = 2130838965;
        public static final int common_sidebar_bg_shape_263846 = 2130838966;
        public static final int common_sidebar_selector = 2130838967;
        public static final int common_slogan_ctip = 2130838968;
        public static final int common_spinner_icon = 2130838969;
        public static final int common_splash_cover = 2130838970;
        public static final int common_splash_detail = 2130838971;
        public static final int common_splash_loadlight = 2130838972;
        public static final int common_splash_service = 2130838973;
        public static final int common_splash_skip = 2130838974;
        public static final int common_splash_skip_press = 2130838975;
        public static final int common_splash_skip_selector = 2130838976;
        public static final int common_splash_slogan = 2130838977;
        public static final int common_spots_rating_bar_full = 2130838978;
        public static final int common_star_rating_bar_full = 2130838979;
        public static final int common_switch_bg_disabled_holo_dark = 2130838980;
        public static final int common_switch_bg_focused_holo_dark = 2130838981;
        public static final int common_switch_bg_focused_holo_light = 2130838982;
        public static final int common_switch_bg_holo_dark = 2130838983;
        public static final int common_switch_bg_holo_light = 2130838984;
        public static final int common_switch_chn = 2130838985;
        public static final int common_switch_en = 2130838986;
        public static final int common_switch_inner_holo_dark = 2130838987;
        public static final int common_switch_inner_holo_light = 2130838988;
        public static final int common_switch_thumb_activated_holo_dark = 2130838989;
        public static final int common_switch_thumb_activated_holo_light = 2130838990;
        public static final int common_switch_thumb_disabled_holo_dark = 2130838991;
        public static final int common_switch_thumb_disabled_holo_light = 2130838992;
        public static final int common_switch_thumb_holo_dark = 2130838993;
        public static final int common_switch_thumb_holo_light = 2130838994;
        public static final int common_switch_thumb_pressed_holo_dark = 2130838995;
        public static final int common_switch_thumb_pressed_holo_light = 2130838996;
        public static final int common_switch_track_holo_dark = 2130838997;
        public static final int common_switch_track_holo_light = 2130838998;
        /**
         * The run crosses 2130838999 to 2130839000 here with no break, so the one-apart rule from
         * the top of the class holds through to the last entry.
         */
        public static final int common_sym_keyboard_delete = 2130838999;
        public static final int common_sym_keyboard_x = 2130839000;
        public static final int common_tab_bg = 2130839001;
        public static final int common_tab_gl_down = 2130839002;
        public static final int common_tab_gl_selector = 2130839003;
        public static final int common_tab_gl_selector_flight_2 = 2130839004;
        /**
         * This is the last constant: 2130839005 - 2130838608 + 1 = 398 ids in this class. If a
         * name is inserted earlier in alphabetical order while keeping the run without gaps, every
         * later value shifts by one. Any class still holding the old inlined numbers would then
         * refer to the wrong drawable until it is compiled again.
         */
        public static final int common_tab_gl_selector_for_filter = 2130839005;
    }
}
