package ctrip.business;

// Drawable resource ID constants nested in the ResourceIds class.
public final class ResourceIds {
    /**
     * Holds one int per drawable, nested as ResourceIds.Drawable so callers write
     * ResourceIds.Drawable.name. Each number uses the Android resource id layout 0xPPTTEEEE: the
     * high byte is the package (0x7f), the next byte is the resource type (0x02 for every entry
     * here), and the low 16 bits are the entry index. Every value starts with 0x7f, which leaves
     * the sign bit clear, so all ids are positive ints.
     */
    public static final class Drawable {
        /**
         * For example, 0x7f0202d8 splits into package 0x7f, type 0x02 and entry 0x02d8, which is
         * 728. The next name, common_homepage_btn_shape_freewalker, is entry 729. Each number must
         * equal the id the packaged resource table holds for that drawable. If a number matches
         * nothing, Resources lookups throw Resources.NotFoundException. If it matches another
         * entry, the wrong image loads without any error.
         */
        public static final int common_homepage_btn_shape_flight_message=0x7f0202d8;
        public static final int common_homepage_btn_shape_freewalker=0x7f0202d9;
        public static final int common_homepage_btn_shape_globalcar_b=0x7f0202da;
        public static final int common_homepage_btn_shape_groupon=0x7f0202db;
        public static final int common_homepage_btn_shape_hotel=0x7f0202dc;
        public static final int common_homepage_btn_shape_more=0x7f0202dd;
        public static final int common_homepage_btn_shape_more_b=0x7f0202de;
        public static final int common_homepage_btn_shape_overseahotel_b=0x7f0202df;
        public static final int common_homepage_btn_shape_scarebuying=0x7f0202e0;
        public static final int common_homepage_btn_shape_seller=0x7f0202e1;
        public static final int common_homepage_btn_shape_specialsale=0x7f0202e2;
        public static final int common_homepage_btn_shape_tickets=0x7f0202e3;
        public static final int common_homepage_btn_shape_train=0x7f0202e4;
        public static final int common_homepage_btn_shape_travel=0x7f0202e5;
        public static final int common_homepage_btn_shape_traveloversea_b=0x7f0202e6;
        public static final int common_homepage_btn_shape_visa=0x7f0202e7;
        public static final int common_homepage_btn_shape_wealth=0x7f0202e8;
        public static final int common_homepage_btn_shape_weekend=0x7f0202e9;
        /**
         * Names are sorted and the ids rise with them, one entry per name. Under this scheme,
         * adding a name partway down moves every later id up by one. The list therefore changes as
         * a whole and cannot be edited one line at a time.
         */
        public static final int common_homepage_history_fail=0x7f0202ea;
        public static final int common_homepage_history_loading=0x7f0202eb;
        public static final int common_homepage_message_text_bg=0x7f0202ec;
        public static final int common_homepage_subject_shape_1_1=0x7f0202ed;
        public static final int common_homepage_subject_shape_1_4=0x7f0202ee;
        public static final int common_homepage_subject_shape_2_1=0x7f0202ef;
        public static final int common_homepage_subject_shape_2_4=0x7f0202f0;
        public static final int common_homepage_tab_host_top=0x7f0202f1;
        public static final int common_homepage_top_voice=0x7f0202f2;
        public static final int common_horizontal_add_number_pic;
        public static final int common_horizontal_minus_number_pic;
        public static final int common_hotel_all_oval_angle_shape=0x7f0202f5;
        public static final int common_hotel_all_oval_angle_shape_normal=0x7f0202f6;
        public static final int common_hotel_all_oval_angle_shape_pressed=0x7f0202f7;
        public static final int common_hotel_bottom_oval_angle_shape=0x7f0202f8;
        public static final int common_hotel_bottom_oval_angle_shape_normal=0x7f0202f9;
        public static final int common_hotel_bottom_oval_angle_shape_pressed=0x7f0202fa;
        public static final int common_hotel_bottom_tab=0x7f0202fb;
        public static final int common_hotel_btn_disable=0x7f0202fc;
        public static final int common_hotel_btn_disable_version_b=0x7f0202fd;
        public static final int common_hotel_btn_normal=0x7f0202fe;
        public static final int common_hotel_btn_pressed=0x7f0202ff;
        /**
         * Here the entry index crosses a byte boundary: 0x02ff (767) is followed by 0x0300 (768).
         * The carry stays inside the 16-bit entry field, so the type byte 0x02 and the package
         * byte 0x7f stay the same.
         */
        public static final int common_hotel_btn_pressed_version_b=0x7f020300;
        public static final int common_hotel_city_item_bg_hot=0x7f020301;
        public static final int common_hotel_city_item_text_special=0x7f020302;
        public static final int common_hotel_comm_text_tag_red_bg=0x7f020303;
        public static final int common_hotel_comm_text_tag_wgray_bg=0x7f020304;
        public static final int common_hotel_comm_text_white_bg=0x7f020305;
        public static final int common_hotel_comm_white_bg=0x7f020306;
        public static final int common_hotel_ghi_join_entrance=0x7f020307;
        public static final int common_hotel_ic_minus_disable=0x7f020308;
        public static final int common_hotel_ic_minus_normal=0x7f020309;
        public static final int common_hotel_ic_minus_press=0x7f02030a;
        public static final int common_hotel_ic_minus_round_disable=0x7f02030b;
        public static final int common_hotel_ic_minus_round_normal=0x7f02030c;
        public static final int common_hotel_ic_minus_round_press=0x7f02030d;
        public static final int common_hotel_ic_plus_disable=0x7f02030e;
        public static final int common_hotel_ic_plus_normal=0x7f02030f;
        public static final int common_hotel_ic_plus_press=0x7f020310;
        public static final int common_hotel_ic_plus_round_disable=0x7f020311;
        public static final int common_hotel_ic_plus_round_normal=0x7f020312;
        public static final int common_hotel_ic_plus_round_press=0x7f020313;
        public static final int common_hotel_ico_contacts_selector=0x7f020314;
        public static final int common_hotel_icon_add=0x7f020315;
        public static final int common_hotel_icon_admap=0x7f020316;
        public static final int common_hotel_icon_arrow;
        public static final int common_hotel_icon_auction=0x7f020318;
        public static final int common_hotel_icon_comment=0x7f020319;
        public static final int common_hotel_icon_filter_normal=0x7f02031a;
        public static final int common_hotel_icon_filter_pressed=0x7f02031b;
        public static final int common_hotel_icon_house=0x7f02031c;
        public static final int common_hotel_icon_join=0x7f02031d;
        public static final int common_hotel_icon_list_fav_normal=0x7f02031e;
        public static final int common_hotel_icon_locatio_normal=0x7f02031f;
        public static final int common_hotel_icon_location_pressed=0x7f020320;
        public static final int common_hotel_icon_map_nav=0x7f020321;
        public static final int common_hotel_icon_night=0x7f020322;
        public static final int common_hotel_icon_park=0x7f020323;
        public static final int common_hotel_icon_park2x=0x7f020324;
        public static final int common_hotel_icon_sort_normal=0x7f020325;
        public static final int common_hotel_icon_sort_pressed=0x7f020326;
        public static final int common_hotel_icon_wifi=0x7f020327;
        public static final int common_hotel_icon_wifi2x=0x7f020328;
        public static final int common_hotel_image_indicator_dot_selector=0x7f020329;
        public static final int common_hotel_notice_background_normal=0x7f02032a;
        public static final int common_hotel_order_select_ic_plus=0x7f02032b;
        public static final int common_hotel_order_selector_ic_minus=0x7f02032c;
        public static final int common_hotel_pic_cit_choose=0x7f02032d;
        public static final int common_hotel_pic_cit_choose_pressed=0x7f02032e;
        public static final int common_hotel_point_normal=0x7f02032f;
        public static final int common_hotel_point_select=0x7f020330;
        public static final int common_hotel_price_level_normal=0x7f020331;
        public static final int common_hotel_price_level_pressed=0x7f020332;
        public static final int common_hotelorder_status_line_selector=0x7f020333;
        public static final int common_hotelorder_status_point_selector=0x7f020334;
        /**
         * No two initialized names in this class share a value, because an id stands for exactly
         * one drawable. A copied line that keeps its old number would make two names load the same
         * image.
         */
        public static final int common_iamge_travelabel=0x7f020335;
        public static final int common_ic_dialog_time;
        public static final int common_ic_flight_board_attention=0x7f020337;
        public static final int common_ic_flight_board_attention_gray=0x7f020338;
        public static final int common_ic_flight_board_share=0x7f020339;
        public static final int common_ic_flight_board_unfollow=0x7f02033a;
        public static final int common_ic_hoteltraffic_disable=0x7f02033b;
        public static final int common_ic_launcher;
        public static final int common_ic_minus_disable=0x7f02033d;
        public static final int common_ic_minus_normal=0x7f02033e;
        public static final int common_ic_minus_press=0x7f02033f;
        public static final int common_ic_notification;
        public static final int common_ic_plus_disable=0x7f020341;
        public static final int common_ic_plus_normal=0x7f020342;
        public static final int common_ic_plus_press=0x7f020343;
        public static final int common_ic_radiobtn_selector=0x7f020344;
        public static final int common_ic_rotate_left=0x7f020345;
        public static final int common_ic_rotate_right=0x7f020346;
        public static final int common_ic_white_space_normal=0x7f020347;
        public static final int common_ico_addcontact=0x7f020348;
        public static final int common_ico_addcontact_pressed=0x7f020349;
        public static final int common_ico_addcontact_selector=0x7f02034a;
        public static final int common_ico_arrow=0x7f02034b;
        public static final int common_ico_arrow_blue=0x7f02034c;
        public static final int common_ico_arrow_down=0x7f02034d;
        public static final int common_ico_arrow_down_selected=0x7f02034e;
        public static final int common_ico_arrow_down_white=0x7f02034f;
        public static final int common_ico_arrow_left;
        public static final int common_ico_arrow_left_2=0x7f020351;
        public static final int common_ico_arrow_left_disable;
        public static final int common_ico_arrow_left_selected=0x7f020353;
        public static final int common_ico_arrow_packup=0x7f020354;
        public static final int common_ico_arrow_right;
        public static final int common_ico_arrow_right_disable;
        public static final int common_ico_arrow_right_selected=0x7f020357;
        public static final int common_ico_arrow_unclickable=0x7f020358;
        public static final int common_ico_arrow_unfold=0x7f020359;
        public static final int common_ico_arrow_up=0x7f02035a;
        public static final int common_ico_arrow_up_selected=0x7f02035b;
        public static final int common_ico_arrow_up_white=0x7f02035c;
        public static final int common_ico_b_award=0x7f02035d;
        public static final int common_ico_b_book=0x7f02035e;
        public static final int common_ico_b_collect=0x7f02035f;
        public static final int common_ico_b_comments=0x7f020360;
        public static final int common_ico_b_download=0x7f020361;
        public static final int common_ico_b_more=0x7f020362;
        public static final int common_ico_b_open=0x7f020363;
        public static final int common_ico_b_search=0x7f020364;
        public static final int common_ico_b_share=0x7f020365;
        /**
         * These fields are static final ints set from literals, so they are compile-time
         * constants. javac copies the literal into every class that reads one. After a number
         * changes, each of those classes must be recompiled, or it keeps using the old value.
         */
        public static final int common_ico_b_updeat=0x7f020366;
        public static final int common_ico_blue_separate_bg=0x7f020367;
        public static final int common_ico_checkmark=0x7f020368;
        public static final int common_ico_contacts=0x7f020369;
        public static final int common_ico_contacts_pressed=0x7f02036a;
        public static final int common_ico_contacts_selector=0x7f02036b;
        public static final int common_ico_delect_red=0x7f02036c;
        public static final int common_ico_delete=0x7f02036d;
        public static final int common_ico_delete_pressed=0x7f02036e;
        public static final int common_ico_delete_selector=0x7f02036f;
        public static final int common_ico_dining=0x7f020370;
        public static final int common_ico_filter=0x7f020371;
        public static final int common_ico_filter_pressed=0x7f020372;
        public static final int common_ico_filter_selected=0x7f020373;
        public static final int common_ico_flight_back=0x7f020374;
        public static final int common_ico_flight_changetrains_first=0x7f020375;
        public static final int common_ico_flight_changetrains_second=0x7f020376;
        public static final int common_ico_flight_checkin_pop_mix=0x7f020377;
        public static final int common_ico_flight_checkin_pop_short=0x7f020378;
        public static final int common_ico_flight_checkin_pop_top=0x7f020379;
        public static final int common_ico_flight_daily=0x7f02037a;
        public static final int common_ico_flight_fly=0x7f02037b;
        public static final int common_ico_flight_go=0x7f02037c;
        public static final int common_ico_flight_list_tag=0x7f02037d;
        public static final int common_ico_flight_list_tag2=0x7f02037e;
        public static final int common_ico_flight_outbound=0x7f02037f;
        public static final int common_ico_flight_prompt=0x7f020380;
        public static final int common_ico_flight_return=0x7f020381;
        public static final int common_ico_help=0x7f020382;
        public static final int common_ico_home_indicator=0x7f020383;
        public static final int common_ico_home_indicator_selected=0x7f020384;
        public static final int common_ico_hotel_noroom=0x7f020385;
        public static final int common_ico_loading_delete=0x7f020386;
        public static final int common_ico_loading_delete_pressed=0x7f020387;
        public static final int common_ico_loading_l=0x7f020388;
        public static final int common_ico_map_locate=0x7f020389;
        public static final int common_ico_map_pop=0x7f02038a;
        public static final int common_ico_map_pop2=0x7f02038b;
        public static final int common_ico_map_pop_pressed=0x7f02038c;
        public static final int common_ico_memo_edit=0x7f02038d;
        public static final int common_ico_memo_edit_pressed=0x7f02038e;
        public static final int common_ico_multicheck_disable=0x7f02038f;
        public static final int common_ico_multicheck_selected=0x7f020390;
        public static final int common_ico_multicheck_selector2;
        public static final int common_ico_multicheck_selector2_gift=0x7f020392;
        public static final int common_ico_multicheck_unselected=0x7f020393;
        public static final int common_ico_no_info=0x7f020394;
        public static final int common_ico_no_network=0x7f020395;
        public static final int common_ico_no_order=0x7f020396;
        public static final int common_ico_not_found=0x7f020397;
        public static final int common_ico_p_award=0x7f020398;
        public static final int common_ico_p_book=0x7f020399;
        public static final int common_ico_p_collect=0x7f02039a;
        public static final int common_ico_p_comments=0x7f02039b;
        public static final int common_ico_p_download=0x7f02039c;
        /**
         * Callers are bound to these names at compile time. Renaming any of them, such as
         * common_ico_p_moer or common_ico_b_updeat, breaks every class that still refers to the
         * old name until that class is edited too.
         */
        public static final int common_ico_p_moer=0x7f02039d;
        public static final int common_ico_p_open=0x7f02039e;
        public static final int common_ico_p_search=0x7f02039f;
        public static final int common_ico_p_share=0x7f0203a0;
        public static final int common_ico_p_updeat=0x7f0203a1;
        public static final int common_ico_poi=0x7f0203a2;
        public static final int common_ico_pop_detial=0x7f0203a3;
        public static final int common_ico_pull_arrow_down=0x7f0203a4;
        public static final int common_ico_qqlogo=0x7f0203a5;
        public static final int common_ico_red_circle=0x7f0203a6;
        public static final int common_ico_renrenlogo=0x7f0203a7;
        public static final int common_ico_schedule_train=0x7f0203a8;
        public static final int common_ico_search_voice=0x7f0203a9;
        public static final int common_ico_selected=0x7f0203aa;
        public static final int common_ico_share_copy=0x7f0203ab;
        public static final int common_ico_share_friends=0x7f0203ac;
        public static final int common_ico_share_mail=0x7f0203ad;
        public static final int common_ico_share_pressed=0x7f0203ae;
        public static final int common_ico_share_sms=0x7f0203af;
        public static final int common_ico_share_weibo=0x7f0203b0;
        public static final int common_ico_share_weixin=0x7f0203b1;
        public static final int common_ico_shopping=0x7f0203b2;
        public static final int common_ico_sidebar_aaist=0x7f0203b3;
        public static final int common_ico_sidebar_contact=0x7f0203b4;
        public static final int common_ico_sidebar_favourite;
        public static final int common_ico_sidebar_home;
        public static final int common_ico_sidebar_message;
        public static final int common_ico_sidebar_order;
        /**
         * The sidebar group shares the type byte 0x02 with all the other names. Only the low 16
         * bits tell these entries apart, so comparing two ids here is the same as comparing their
         * entry indexes.
         */
        public static final int common_ico_sidebar_share=0x7f0203b9;
        public static final int common_ico_singlecheck_selected;
        public static final int common_ico_singlecheck_selector=0x7f0203bb;
        public static final int common_ico_singlecheck_unselected;
        public static final int common_ico_successpage=0x7f0203bd;
        public static final int common_ico_switch_off=0x7f0203be;
        public static final int common_ico_switch_on=0x7f0203bf;
        public static final int common_ico_switch_selector;
        public static final int common_ico_weibologo=0x7f0203c1;
        public static final int common_ico_weixinlogo=0x7f0203c2;
        public static final int common_icon__myctrip_tipnew=0x7f0203c3;
        public static final int common_icon_about=0x7f0203c4;
        public static final int common_icon_add=0x7f0203c5;
        public static final int common_icon_add_number=0x7f0203c6;
        public static final int common_icon_add_number_disable=0x7f0203c7;
        public static final int common_icon_airline_qw=0x7f0203c8;
        public static final int common_icon_arrow;
        public static final int common_icon_arrow_down_selector=0x7f0203ca;
        public static final int common_icon_arrow_filter_selector;
        public static final int common_icon_arrow_last_selector=0x7f0203cc;
        public static final int common_icon_arrow_left=0x7f0203cd;
        public static final int common_icon_arrow_next_selector=0x7f0203ce;
        public static final int common_icon_arrow_pressed=0x7f0203cf;
        public static final int common_icon_arrow_price_selector=0x7f0203d0;
        public static final int common_icon_arrow_right=0x7f0203d1;
        public static final int common_icon_arrow_selector=0x7f0203d2;
        public static final int common_icon_arrow_sort_selector=0x7f0203d3;
        public static final int common_icon_arrow_time_selector;
        public static final int common_icon_arrow_up_selector=0x7f0203d5;
        public static final int common_icon_arrowhotel=0x7f0203d6;
        public static final int common_icon_arrowhotel_selector=0x7f0203d7;
        public static final int common_icon_arrowhoteldown=0x7f0203d8;
        public static final int common_icon_arrows;
        public static final int common_icon_arrowx;
        public static final int common_icon_attention=0x7f0203db;
        public static final int common_icon_attention_disable=0x7f0203dc;
        public static final int common_icon_been_before=0x7f0203dd;
        public static final int common_icon_been_before_style2=0x7f0203de;
        public static final int common_icon_bg=0x7f0203df;
        public static final int common_icon_bottom_thick_selector=0x7f0203e0;
        public static final int common_icon_bottom_thin_selector=0x7f0203e1;
        public static final int common_icon_bottombar_delete_normal;
        public static final int common_icon_bottombar_delete_unable;
        public static final int common_icon_bottombar_laststep_normal;
        public static final int common_icon_bottombar_laststep_unable;
        /**
         * The ids follow the names exactly as spelled, and order is by character.
         * common_icon_bottombar_thick_narmal (0x7f0203e6) therefore comes before
         * common_icon_bottombar_thick_present (0x7f0203e7), because "n" sorts before "p".
         */
        public static final int common_icon_bottombar_thick_narmal=0x7f0203e6;
        public static final int common_icon_bottombar_thick_present=0x7f0203e7;
        public static final int common_icon_bottombar_thin_narmal=0x7f0203e8;
        public static final int common_icon_bottombar_thin_present=0x7f0203e9;
        public static final int common_icon_button_paste=0x7f0203ea;
        public static final int common_icon_button_paste_pressed=0x7f0203eb;
        public static final int common_icon_change_ticket=0x7f0203ec;
        public static final int common_icon_change_ticket_pressed=0x7f0203ed;
        public static final int common_icon_channelgs=0x7f0203ee;
        public static final int common_icon_city_check=0x7f0203ef;
        public static final int common_icon_clock=0x7f0203f0;
        public static final int common_icon_close_searchhotel=0x7f0203f1;
        public static final int common_icon_common_edit;
        public static final int common_icon_common_search=0x7f0203f3;
        public static final int common_icon_community=0x7f0203f4;
        public static final int common_icon_ctrip_about=0x7f0203f5;
        public static final int common_icon_ctrip_more=0x7f0203f6;
        public static final int common_icon_customer_service=0x7f0203f7;
        public static final int common_icon_customer_service_text=0x7f0203f8;
        public static final int common_icon_data=0x7f0203f9;
        public static final int common_icon_date=0x7f0203fa;
        public static final int common_icon_date_hotel=0x7f0203fb;
        public static final int common_icon_depar_small=0x7f0203fc;
        public static final int common_icon_depart_travel=0x7f0203fd;
        public static final int common_icon_dest_weather_cloudy=0x7f0203fe;
        public static final int common_icon_dest_weather_fog=0x7f0203ff;
        public static final int common_icon_dest_weather_rain=0x7f020400;
        public static final int common_icon_dest_weather_snow=0x7f020401;
        public static final int common_icon_dest_weather_sun=0x7f020402;
        public static final int common_icon_dialog_loading_center;
        public static final int common_icon_dialog_loading_circle;
        /**
         * Consecutive numbers such as 0x7f020405 and 0x7f020406 mean only adjacent names. Nothing
         * in this class ties one id to the next, so code must not step from one drawable to
         * another by adding 1 to an id.
         */
        public static final int common_icon_dim1=0x7f020405;
        public static final int common_icon_dim2=0x7f020406;
        public static final int common_icon_dot_black=0x7f020407;
        public static final int common_icon_dot_switch=0x7f020408;
        public static final int common_icon_dot_white=0x7f020409;
        public static final int common_icon_edit_gray=0x7f02040a;
        public static final int common_icon_f24=0x7f02040b;
        public static final int common_icon_favorite=0x7f02040c;
        public static final int common_icon_favorite_done=0x7f02040d;
        public static final int common_icon_favorite_focus=0x7f02040e;
        public static final int common_icon_fcanting=0x7f02040f;
        public static final int common_icon_fcar=0x7f020410;
        public static final int common_icon_filter_selector=0x7f020411;
        public static final int common_icon_filterair=0x7f020412;
        public static final int common_icon_filterfull=0x7f020413;
        public static final int common_icon_fjicun=0x7f020414;
        public static final int common_icon_flight_arrow_down=0x7f020415;
        public static final int common_icon_flight_changecity=0x7f020416;
        public static final int common_icon_flight_changecity_hover=0x7f020417;
        public static final int common_icon_flight_colse=0x7f020418;
        public static final int common_icon_flight_date1=0x7f020419;
        public static final int common_icon_flight_date2=0x7f02041a;
        public static final int common_icon_flight_jiantou=0x7f02041b;
        public static final int common_icon_flight_jiantou_pressed=0x7f02041c;
        public static final int common_icon_flight_list=0x7f02041d;
        public static final int common_icon_flight_message=0x7f02041e;
        public static final int common_icon_flight_message_tips=0x7f02041f;
        public static final int common_icon_flight_star_gray=0x7f020420;
        public static final int common_icon_flight_star_orange=0x7f020421;
        public static final int common_icon_flightprompt=0x7f020422;
        public static final int common_icon_fligth_datearrowleft;
        public static final int common_icon_fligth_datearrowleft_disable;
        public static final int common_icon_fligth_datearrowlright;
        public static final int common_icon_fligth_datearrowlright_disable;
        public static final int common_icon_fspa=0x7f020427;
        public static final int common_icon_gou=0x7f020428;
        public static final int common_icon_gou_gray=0x7f020429;
        public static final int common_icon_gs_home_new=0x7f02042a;
        public static final int common_icon_gs_poidetail_award=0x7f02042b;
        public static final int common_icon_home=0x7f02042c;
        public static final int common_icon_home_hotelphone=0x7f02042d;
        public static final int common_icon_home_hotelphone2=0x7f02042e;
        public static final int common_icon_home_text=0x7f02042f;
        public static final int common_icon_homepage_myctrip_phone=0x7f020430;
        public static final int common_icon_homepage_new;
        public static final int common_icon_hotel_address=0x7f020432;
        public static final int common_icon_hotel_breakfast_small=0x7f020433;
        public static final int common_icon_hotel_map=0x7f020434;
        public static final int common_icon_hotel_people=0x7f020435;
        public static final int common_icon_hotel_price=0x7f020436;
        public static final int common_icon_hotel_refresh=0x7f020437;
        public static final int common_icon_hotel_refresh_pressed=0x7f020438;
        public static final int common_icon_hotel_refresh_selector=0x7f020439;
        public static final int common_icon_hotel_room_extrabed=0x7f02043a;
        public static final int common_icon_hotel_room_nosmoking=0x7f02043b;
        public static final int common_icon_hotel_room_park=0x7f02043c;
        public static final int common_icon_hotel_room_wifi=0x7f02043d;
        public static final int common_icon_hotel_window=0x7f02043e;
        public static final int common_icon_hoteldetail_hotel=0x7f02043f;
        public static final int common_icon_hoteldetail_internet=0x7f020440;
        public static final int common_icon_hotelmapbus=0x7f020441;
        public static final int common_icon_hotelmapcar=0x7f020442;
        public static final int common_icon_hotelmapflag=0x7f020443;
        public static final int common_icon_hotelmappeople=0x7f020444;
        public static final int common_icon_hotelmappepole=0x7f020445;
        public static final int common_icon_hotelorder_people=0x7f020446;
        public static final int common_icon_hotelorder_people_pressed=0x7f020447;
        public static final int common_icon_hybrid_favorite=0x7f020448;
        public static final int common_icon_hybrid_favorite_text=0x7f020449;
        public static final int common_icon_hybrid_share=0x7f02044a;
        public static final int common_icon_hybrid_share_text=0x7f02044b;
        public static final int common_icon_hybrid_unfavorite=0x7f02044c;
        public static final int common_icon_hybrid_unfavorite_text=0x7f02044d;
        public static final int common_icon_information=0x7f02044e;
        /**
         * This is the last entry, 0x044f, which is 1103. From 728 up to here the class spans 376
         * consecutive entry slots of type 0x02. With at most 0xffff entries per type, the block is
         * far from the limit of the 16-bit entry field.
         */
        public static final int common_icon_information_pressed=0x7f02044f;
    }
}
