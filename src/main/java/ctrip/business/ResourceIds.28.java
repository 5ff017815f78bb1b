package ctrip.business;

/**
 * 资源id
 */
public final class ResourceIds {
    /**
     * Each constant here is an Android resource identifier laid out as 0xPPTTEEEE. The top byte is
     * the package (0x7f), the next byte is the resource type (0x02 for every constant in this
     * class), and the low 16 bits are the entry index within that type. Every initialized value is
     * a compile-time constant, so Java copies the number into each class that reads it. Changing a
     * value here has no effect on classes already compiled against the old number until they are
     * rebuilt as well.
     */
    public static final class Drawable {
        /**
         * Worked example for the first entry, 0x7f02016a: package 0x7f, type 0x02, entry 0x016a =
         * 362. Going down the list, the names run in alphabetical order and the initialized values
         * rise by exactly one per line. That ordering is what keeps each name paired with its
         * entry number, so a name moved or inserted out of place breaks the pairing for every line
         * after it.
         */
        public static final int common_btn_titlebar_more = 0x7f02016a;
        public static final int common_btn_titlebar_more_pressed = 0x7f02016b;
        public static final int common_btn_titlebar_titlebar_refresh = 0x7f02016c;
        public static final int common_btn_train_expand_subclass = 0x7f02016d;
        public static final int common_btn_train_expand_subclass2 = 0x7f02016e;
        public static final int common_btn_trans_normal = 0x7f02016f;
        public static final int common_btn_travel_change_ticket_selector = 0x7f020170;
        public static final int common_btn_travel_mem_edit_selector = 0x7f020171;
        public static final int common_btn_travel_modify_selector = 0x7f020172;
        public static final int common_btn_travel_payment_ticket_selector = 0x7f020173;
        public static final int common_btn_verticalline_draw = 0x7f020174;
        public static final int common_btn_voice_call = 0x7f020175;
        public static final int common_btn_voice_call2x = 0x7f020176;
        public static final int common_btn_voice_que = 0x7f020177;
        public static final int common_btn_voice_que2x = 0x7f020178;
        public static final int common_btn_white_selector = 0x7f020179;
        public static final int common_bubble_triangle = 0x7f02017a;
        public static final int common_bug_img = 0x7f02017b;
        public static final int common_button_blue_normal = 0x7f02017c;
        public static final int common_button_blue_pressed = 0x7f02017d;
        public static final int common_button_blue_selector = 0x7f02017e;
        public static final int common_call_center_btn_call = 0x7f02017f;
        public static final int common_call_center_btn_service = 0x7f020180;
        public static final int common_call_center_icon_left_line = 0x7f020181;
        public static final int common_call_center_icon_point_blue = 0x7f020182;
        public static final int common_call_center_icon_point_gray = 0x7f020183;
        public static final int common_call_center_icon_right_line = 0x7f020184;
        public static final int common_call_center_icon_search = 0x7f020185;
        public static final int common_call_center_input_search = 0x7f020186;
        public static final int common_call_center_listview_shape = 0x7f020187;
        public static final int common_call_center_slogan = 0x7f020188;
        public static final int common_camera_crop_height;
        public static final int common_camera_crop_width;
        /**
         * Entry 0x018b = 395, which continues the one-per-line count from 0x0188 three lines
         * above.
         */
        public static final int common_camera_front = 0x7f02018b;
        public static final int common_checkbox_big_selector = 0x7f02018c;
        public static final int common_checkbox_big_selector_2 = 0x7f02018d;
        public static final int common_checkbox_big_selector_ticket = 0x7f02018e;
        public static final int common_checkbox_disselected = 0x7f02018f;
        public static final int common_checkbox_disselected_ticket = 0x7f020190;
        public static final int common_checkbox_multiple_ico = 0x7f020191;
        public static final int common_checkbox_multiple_ico_ = 0x7f020192;
        public static final int common_checkbox_selected = 0x7f020193;
        public static final int common_checkbox_selected__selector = 0x7f020194;
        public static final int common_checkbox_selected_ticket = 0x7f020195;
        public static final int common_checkbox_selector = 0x7f020196;
        public static final int common_checkbox_selector_new = 0x7f020197;
        public static final int common_checkbox_unselected = 0x7f020198;
        public static final int common_comment_btn_bg = 0x7f020199;
        public static final int common_comment_compare_checkbox_selector2 = 0x7f02019a;
        public static final int common_comment_rating_bar_full = 0x7f02019b;
        public static final int common_corner_tuan = 0x7f02019c;
        public static final int common_cp4_item_pressed = 0x7f02019d;
        public static final int common_cp4_select_image = 0x7f02019e;
        public static final int common_cp4_take_photo = 0x7f02019f;
        public static final int common_cp_card_type_shape = 0x7f0201a0;
        public static final int common_cp_check_box_item_selector;
        /**
         * Entry 0x01a2 = 418. The lines on either side keep the same one-step spacing, with 0x01a0
         * two lines above and 0x01a3 directly below.
         */
        public static final int common_cp_guide = 0x7f0201a2;
        public static final int common_cp_icon_add = 0x7f0201a3;
        public static final int common_cp_icon_contacts = 0x7f0201a4;
        public static final int common_cp_icon_delete = 0x7f0201a5;
        public static final int common_cp_icon_drop_down = 0x7f0201a6;
        public static final int common_cp_icon_edit = 0x7f0201a7;
        public static final int common_cp_icon_help = 0x7f0201a8;
        public static final int common_cp_icon_language_china = 0x7f0201a9;
        public static final int common_cp_icon_language_english = 0x7f0201aa;
        public static final int common_cp_icon_list_enter = 0x7f0201ab;
        public static final int common_cp_icon_location = 0x7f0201ac;
        public static final int common_cp_icon_mu_choice_hl = 0x7f0201ad;
        public static final int common_cp_icon_mu_choice_nor = 0x7f0201ae;
        public static final int common_cp_icon_mu_choice_una;
        public static final int common_cp_icon_mu_choice_unb = 0x7f0201b0;
        public static final int common_cp_icon_search = 0x7f0201b1;
        public static final int common_cp_icon_si_selection_hl = 0x7f0201b2;
        public static final int common_cp_icon_si_selection_nor = 0x7f0201b3;
        public static final int common_cp_icon_si_selection_una;
        public static final int common_cp_icon_si_selection_unb = 0x7f0201b5;
        public static final int common_cp_icon_title_china = 0x7f0201b6;
        public static final int common_cp_icon_title_english = 0x7f0201b7;
        public static final int common_cp_name_color_normal = 0x7f0201b8;
        public static final int common_cp_oval_angle_shape = 0x7f0201b9;
        public static final int common_cp_pic_popup_ch;
        public static final int common_cp_pic_popup_en;
        public static final int common_cp_single_item_selector;
        public static final int common_cp_switch_chn_selector = 0x7f0201bd;
        public static final int common_cp_switch_en_selector = 0x7f0201be;
        public static final int common_ctrip_slashscreen;
        public static final int common_ctrip_widget_icon_bus = 0x7f0201c0;
        public static final int common_ctrip_widget_icon_flight = 0x7f0201c1;
        public static final int common_ctrip_widget_icon_hotel = 0x7f0201c2;
        public static final int common_ctrip_widget_icon_search = 0x7f0201c3;
        public static final int common_ctrip_widget_icon_travel = 0x7f0201c4;
        public static final int common_ctrip_widget_logo = 0x7f0201c5;
        public static final int common_ctrip_widget_search_bax = 0x7f0201c6;
        public static final int common_ctripwidget_bg_shape = 0x7f0201c7;
        public static final int common_ctripwidget_logo_badge_bg = 0x7f0201c8;
        public static final int common_day_picker_week_view_dayline_holo = 0x7f0201c9;
        public static final int common_default_bottom_bg;
        public static final int common_default_loading_color = 0x7f0201cb;
        public static final int common_default_loading_large = 0x7f0201cc;
        public static final int common_default_loading_normal = 0x7f0201cd;
        public static final int common_default_ptr_flip;
        public static final int common_default_ptr_rotate;
        public static final int common_default_ptr_rotate_ctrip;
        public static final int common_delete_keyboard_key;
        /**
         * Entry 0x01d2 = 466. The value continues the count from 0x01cd five lines above, still
         * one step per line.
         */
        public static final int common_dest_border = 0x7f0201d2;
        public static final int common_dest_btn_itinerary_add_tag = 0x7f0201d3;
        public static final int common_dest_btn_itinerary_delete = 0x7f0201d4;
        public static final int common_dest_btn_itinerary_route = 0x7f0201d5;
        public static final int common_dest_btn_normal = 0x7f0201d6;
        public static final int common_dest_btn_pressed = 0x7f0201d7;
        public static final int common_dest_btn_selector = 0x7f0201d8;
        public static final int common_dest_comment_blank = 0x7f0201d9;
        public static final int common_dest_comment_full = 0x7f0201da;
        public static final int common_dest_comment_half = 0x7f0201db;
        public static final int common_dest_comment_rating_bar_full = 0x7f0201dc;
        public static final int common_dest_drawable_progress = 0x7f0201dd;
        public static final int common_dest_gray_to_blue = 0x7f0201de;
        public static final int common_dest_guide_corner_btn = 0x7f0201df;
        public static final int common_dest_guide_corner_btn_p = 0x7f0201e0;
        public static final int common_dest_icon_activity = 0x7f0201e1;
        public static final int common_dest_icon_comment_reply = 0x7f0201e2;
        public static final int common_dest_icon_evaluate = 0x7f0201e3;
        public static final int common_dest_icon_evaluate_gray = 0x7f0201e4;
        public static final int common_dest_icon_ite_product_discount_normal = 0x7f0201e5;
        public static final int common_dest_icon_itinerary_add_tag_normal = 0x7f0201e6;
        public static final int common_dest_icon_itinerary_add_tag_pressed = 0x7f0201e7;
        public static final int common_dest_icon_itinerary_route_normal = 0x7f0201e8;
        public static final int common_dest_icon_itinerary_route_pressed = 0x7f0201e9;
        public static final int common_dest_icon_menu_delete_normal = 0x7f0201ea;
        public static final int common_dest_icon_menu_delete_pressed = 0x7f0201eb;
        public static final int common_dest_icon_note = 0x7f0201ec;
        public static final int common_dest_itinerary_old_comment = 0x7f0201ed;
        public static final int common_dest_itinerary_old_love1 = 0x7f0201ee;
        public static final int common_dest_line_memo_top = 0x7f0201ef;
        public static final int common_dest_line_memo_top_bg = 0x7f0201f0;
        public static final int common_dest_line_poi = 0x7f0201f1;
        public static final int common_dest_line_poi_disable = 0x7f0201f2;
        public static final int common_dest_line_poi_overview = 0x7f0201f3;
        public static final int common_dest_mini_comment_blank = 0x7f0201f4;
        public static final int common_dest_mini_comment_full = 0x7f0201f5;
        public static final int common_dest_mini_comment_half = 0x7f0201f6;
        public static final int common_dest_mini_comment_rating_bar_full = 0x7f0201f7;
        public static final int common_dest_more_gridview_item_bg = 0x7f0201f8;
        public static final int common_dest_more_gridview_item_blank_bg = 0x7f0201f9;
        public static final int common_dest_point = 0x7f0201fa;
        public static final int common_dest_tab_activity_selector = 0x7f0201fb;
        public static final int common_dest_tab_ask_selector = 0x7f0201fc;
        public static final int common_dest_tab_comment_selector = 0x7f0201fd;
        public static final int common_dest_tab_ite_selector = 0x7f0201fe;
        public static final int common_dest_travel_note_days_bg = 0x7f0201ff;
        /**
         * The entry crosses from 0x01ff (511) on the previous line to 0x0200 (512) here. Only the
         * low 16 bits change, and the type byte stays 0x02 as long as the entry does not pass
         * 0xffff.
         */
        public static final int common_dest_ttd_comment_blank = 0x7f020200;
        public static final int common_dest_ttd_comment_full = 0x7f020201;
        public static final int common_dest_ttd_comment_half = 0x7f020202;
        public static final int common_dest_ttd_comment_rating_bar_full = 0x7f020203;
        public static final int common_dest_weather_list_line = 0x7f020204;
        public static final int common_destination_dialog_menu_bg = 0x7f020205;
        public static final int common_destination_iocn_new = 0x7f020206;
        public static final int common_destination_ite_image_bg_inset = 0x7f020207;
        public static final int common_destination_ite_image_corners = 0x7f020208;
        public static final int common_destination_item_num = 0x7f020209;
        public static final int common_destination_progress_drawable = 0x7f02020a;
        public static final int common_destination_weather_dialog_bg = 0x7f02020b;
        public static final int common_dialog_bottom_bg = 0x7f02020c;
        public static final int common_dist_album_icon = 0x7f02020d;
        public static final int common_dot_selector = 0x7f02020e;
        public static final int common_dot_selector_new_year = 0x7f02020f;
        public static final int common_download_progress_drawable = 0x7f020210;
        public static final int common_edit_usersex_female_normal = 0x7f020211;
        public static final int common_edit_usersex_female_selected = 0x7f020212;
        public static final int common_edit_usersex_male_normal = 0x7f020213;
        public static final int common_edit_usersex_male_selected = 0x7f020214;
        public static final int common_editable_infobar_selected_shape = 0x7f020215;
        public static final int common_editable_infobar_selector = 0x7f020216;
        public static final int common_edittext_delete_gray = 0x7f020217;
        public static final int common_favorites_blue = 0x7f020218;
        public static final int common_favorites_blue_normal = 0x7f020219;
        public static final int common_favorites_blue_selected = 0x7f02021a;
        public static final int common_fb_prompt_center = 0x7f02021b;
        public static final int common_fb_prompt_text = 0x7f02021c;
        public static final int common_feedback_dialog_bg = 0x7f02021d;
        public static final int common_feedback_dialog_title_bg = 0x7f02021e;
        public static final int common_feedback_tip = 0x7f02021f;
        public static final int common_file_icon_default;
        /**
         * Entry 0x0221 = 545, one step past 0x021f two lines above.
         */
        public static final int common_filter_down_icon = 0x7f020221;
        public static final int common_filter_normal_bg = 0x7f020222;
        public static final int common_filter_selected_bg = 0x7f020223;
        public static final int common_filter_text_bg = 0x7f020224;
        public static final int common_filter_tuan = 0x7f020225;
        public static final int common_flight_btn2_pressed = 0x7f020226;
        public static final int common_flight_btn3 = 0x7f020227;
        public static final int common_flight_btn_flight_dynamics2 = 0x7f020228;
        public static final int common_flight_btn_flight_dynamics2_pressed = 0x7f020229;
        public static final int common_flight_btn_titlebar_backpressed = 0x7f02022a;
        public static final int common_flight_checkin_loading = 0x7f02022b;
        public static final int common_flight_city_change_btn_selector = 0x7f02022c;
        public static final int common_flight_city_item_bg_hot = 0x7f02022d;
        public static final int common_flight_city_item_text_hot = 0x7f02022e;
        public static final int common_flight_comment_rating_bar_full = 0x7f02022f;
        public static final int common_flight_date_left_selector = 0x7f020230;
        public static final int common_flight_date_right_selector = 0x7f020231;
        public static final int common_flight_flite_price = 0x7f020232;
        public static final int common_flight_flite_price_pressed = 0x7f020233;
        public static final int common_flight_flite_time_consuming = 0x7f020234;
        public static final int common_flight_flite_time_consuming_pressed = 0x7f020235;
        public static final int common_flight_ico_inf_icon = 0x7f020236;
        public static final int common_flight_ico_page_success = 0x7f020237;
        public static final int common_flight_ico_success_icon_ok = 0x7f020238;
        public static final int common_flight_icon_clock = 0x7f020239;
        public static final int common_flight_icon_guide_newpoint = 0x7f02023a;
        public static final int common_flight_icon_increase = 0x7f02023b;
        public static final int common_flight_icon_increase_pressed = 0x7f02023c;
        public static final int common_flight_icon_line = 0x7f02023d;
        public static final int common_flight_icon_voice_normal = 0x7f02023e;
        public static final int common_flight_icon_voice_pressed = 0x7f02023f;
        public static final int common_flight_icon_voice_selector = 0x7f020240;
        public static final int common_flight_laber_querylist_1 = 0x7f020241;
        public static final int common_flight_laber_querylist_2 = 0x7f020242;
        public static final int common_flight_list_tag_blue = 0x7f020243;
        public static final int common_flight_list_tag_fillbg = 0x7f020244;
        public static final int common_flight_order_detail_logo_shape = 0x7f020245;
        public static final int common_flight_pic_cit_choose = 0x7f020246;
        public static final int common_flight_pic_cit_choose_pressed = 0x7f020247;
        public static final int common_flight_plane_icon = 0x7f020248;
        public static final int common_flight_search_arrow = 0x7f020249;
        public static final int common_flight_search_arrow_all = 0x7f02024a;
        public static final int common_flight_search_arrow_hover = 0x7f02024b;
        public static final int common_flight_search_arrow_line_pressed = 0x7f02024c;
        public static final int common_flight_selected_bg = 0x7f02024d;
        public static final int common_flight_tab_bg_selector = 0x7f02024e;
        public static final int common_flight_table_bg_pressed = 0x7f02024f;
        public static final int common_flight_table_bg_selector = 0x7f020250;
        public static final int common_flight_table_bottom_bg_highlight = 0x7f020251;
        public static final int common_flight_table_middle_bg = 0x7f020252;
        public static final int common_flight_table_top_bg = 0x7f020253;
        public static final int common_flight_table_top_bg_highlight = 0x7f020254;
        public static final int common_flight_table_top_bg_normal = 0x7f020255;
        public static final int common_flight_travel_package_selector = 0x7f020256;
        public static final int common_flightbtn_paybar_pricedetail_down = 0x7f020257;
        public static final int common_flightbtn_paybar_pricedetail_up = 0x7f020258;
        public static final int common_fliter_flight_fliter = 0x7f020259;
        public static final int common_fliter_flight_fliter_hover = 0x7f02025a;
        public static final int common_fliter_flight_price = 0x7f02025b;
        public static final int common_fliter_flight_price_hover = 0x7f02025c;
        public static final int common_fliter_flight_time = 0x7f02025d;
        public static final int common_fliter_flight_time_hover = 0x7f02025e;
        public static final int common_folder;
        /**
         * Entry 0x0260 = 608, one step past 0x025e two lines above.
         */
        public static final int common_freetrip_detail_tip_normal = 0x7f020260;
        public static final int common_ft_icon_arrow_last_selector = 0x7f020261;
        public static final int common_ft_icon_arrow_next_selector = 0x7f020262;
        public static final int common_ft_icon_price_sort_selector = 0x7f020263;
        public static final int common_ft_list_filter_selector = 0x7f020264;
        public static final int common_ft_list_sort_normal = 0x7f020265;
        public static final int common_ft_list_sort_pressed = 0x7f020266;
        public static final int common_ft_list_tab_bg_selector = 0x7f020267;
        public static final int common_ft_list_time_consuming_selector = 0x7f020268;
        public static final int common_ft_list_time_sort_selector = 0x7f020269;
        public static final int common_ft_repeat_tooth = 0x7f02026a;
        public static final int common_ft_sort_bg_selector = 0x7f02026b;
        public static final int common_gallery_btn_back = 0x7f02026c;
        public static final int common_gallery_btn_back_pressed = 0x7f02026d;
        public static final int common_gallery_btn_back_selector = 0x7f02026e;
        public static final int common_gallery_btn_blue = 0x7f02026f;
        public static final int common_gallery_btn_download = 0x7f020270;
        public static final int common_gallery_btn_download_pressed = 0x7f020271;
        public static final int common_gallery_btn_download_selector = 0x7f020272;
        public static final int common_gallery_btn_more = 0x7f020273;
        public static final int common_gallery_btn_more_pressed = 0x7f020274;
        public static final int common_gallery_btn_more_selector = 0x7f020275;
        public static final int common_gallery_btn_remove = 0x7f020276;
        public static final int common_gallery_btn_remove_pressed = 0x7f020277;
        public static final int common_gallery_btn_remove_selector = 0x7f020278;
        public static final int common_gallery_btn_share = 0x7f020279;
        public static final int common_gallery_btn_share_pressed = 0x7f02027a;
        public static final int common_gallery_btn_share_selector = 0x7f02027b;
        public static final int common_gallery_white_back_selector = 0x7f02027c;
        /**
         * Because the top byte is 0x7f, below 0x80, every value in this class is a positive int.
         * For example, 0x7f02027d = 2130838141. Code that tests an id with "> 0" or uses 0 to mean
         * "no resource" therefore never mistakes one of these for that case.
         */
        public static final int common_global_bg_tile = 0x7f02027d;
        public static final int common_global_listitem_lable = 0x7f02027e;
        public static final int common_global_search_list_light_gray_bg_state = 0x7f02027f;
        public static final int common_global_search_voice_border = 0x7f020280;
        public static final int common_gridview_item_selector = 0x7f020281;
        public static final int common_gs_all_oval_angle_shape_normal = 0x7f020282;
        public static final int common_gs_blue_border_stroke = 0x7f020283;
        public static final int common_gs_home_voice_search = 0x7f020284;
        public static final int common_gs_icon_write_ite = 0x7f020285;
        public static final int common_gs_ite_search = 0x7f020286;
        public static final int common_gs_line_product = 0x7f020287;
        public static final int common_gs_local_noguid = 0x7f020288;
        public static final int common_gs_map_bar_button_l = 0x7f020289;
        public static final int common_gs_map_bar_button_r = 0x7f02028a;
        public static final int common_gs_map_bar_l_g = 0x7f02028b;
        public static final int common_gs_map_bar_l_gra = 0x7f02028c;
        public static final int common_gs_map_bar_l_m = 0x7f02028d;
        public static final int common_gs_map_bar_m = 0x7f02028e;
        public static final int common_gs_map_bar_m_gar = 0x7f02028f;
        public static final int common_gs_map_bar_m_gra = 0x7f020290;
        public static final int common_gs_map_bar_r = 0x7f020291;
        public static final int common_gs_map_bar_r_gra = 0x7f020292;
        public static final int common_gs_map_food = 0x7f020293;
        public static final int common_gs_map_infowindow_bg = 0x7f020294;
        public static final int common_gs_map_infowindow_small_bg = 0x7f020295;
        public static final int common_gs_onelife_oval_angle_shape_normal = 0x7f020296;
        public static final int common_gs_onelife_titlebg = 0x7f020297;
        public static final int common_gs_s_entertainment = 0x7f020298;
        public static final int common_gshome_onelife_bg3 = 0x7f020299;
        public static final int common_h5_title_groupradio_bg = 0x7f02029a;
        public static final int common_h5_title_left_tab_pressed = 0x7f02029b;
        public static final int common_h5_title_left_tab_selector = 0x7f02029c;
        public static final int common_h5_title_mid_tab_normal = 0x7f02029d;
        public static final int common_h5_title_mid_tab_selector = 0x7f02029e;
        public static final int common_h5_title_right_tab_pressed = 0x7f02029f;
        public static final int common_h5_title_right_tab_selector = 0x7f0202a0;
        public static final int common_head_cover_bootm;
        /**
         * Entry 0x02a2 = 674, one step past 0x02a0 two lines above.
         */
        public static final int common_history_bg = 0x7f0202a2;
        public static final int common_holiday_normal = 0x7f0202a3;
        public static final int common_holiday_press = 0x7f0202a4;
        public static final int common_holiday_selector = 0x7f0202a5;
        public static final int common_home_ad_indicator_dot_selector = 0x7f0202a6;
        public static final int common_home_banner_default;
        /**
         * Entry 0x02a8 = 680, one step past 0x02a6 two lines above.
         */
        public static final int common_home_holiday_refresh_loading = 0x7f0202a8;
        public static final int common_home_hot_all = 0x7f0202a9;
        public static final int common_home_hot_title = 0x7f0202aa;
        public static final int common_home_hotevent_bag = 0x7f0202ab;
        public static final int common_home_hotevent_default_4 = 0x7f0202ac;
        public static final int common_home_hotevent_default_5 = 0x7f0202ad;
        public static final int common_home_hotevent_default_6 = 0x7f0202ae;
        public static final int common_home_hotevent_default_7 = 0x7f0202af;
        public static final int common_home_hotevent_default_8 = 0x7f0202b0;
        public static final int common_home_icon_prefer = 0x7f0202b1;
        public static final int common_home_index_tip_finger = 0x7f0202b2;
        public static final int common_home_index_tip_up = 0x7f0202b3;
        public static final int common_home_myctrip_info_selector;
        /**
         * Entry 0x02b5 = 693, one step past 0x02b3 two lines above.
         */
        public static final int common_home_notify_alarm = 0x7f0202b5;
        public static final int common_home_notify_arrow = 0x7f0202b6;
        public static final int common_home_notify_close = 0x7f0202b7;
        public static final int common_home_notify_dialog_shape = 0x7f0202b8;
        public static final int common_home_refresh_text_bg = 0x7f0202b9;
        public static final int common_home_sale_all = 0x7f0202ba;
        public static final int common_home_sale_arrow = 0x7f0202bb;
        public static final int common_home_sale_default_loading = 0x7f0202bc;
        public static final int common_home_sale_image_loading = 0x7f0202bd;
        public static final int common_home_sale_item_stock = 0x7f0202be;
        public static final int common_home_sale_item_text = 0x7f0202bf;
        public static final int common_home_sale_title = 0x7f0202c0;
        public static final int common_home_search_bg = 0x7f0202c1;
        public static final int common_home_search_icon = 0x7f0202c2;
        public static final int common_home_search_logo = 0x7f0202c3;
        public static final int common_home_subject_1_1 = 0x7f0202c4;
        public static final int common_home_subject_1_2 = 0x7f0202c5;
        public static final int common_home_subject_1_3 = 0x7f0202c6;
        public static final int common_home_subject_1_4 = 0x7f0202c7;
        public static final int common_home_subject_2_1 = 0x7f0202c8;
        public static final int common_home_subject_2_2 = 0x7f0202c9;
        public static final int common_home_subject_2_3 = 0x7f0202ca;
        public static final int common_home_subject_2_4 = 0x7f0202cb;
        public static final int common_home_tab_home_selector = 0x7f0202cc;
        public static final int common_home_tab_home_selector_new = 0x7f0202cd;
        public static final int common_home_tab_myctrip_selector = 0x7f0202ce;
        public static final int common_home_tab_myctrip_selector_new = 0x7f0202cf;
        public static final int common_home_tab_travell_selector = 0x7f0202d0;
        public static final int common_home_tab_travell_selector_new = 0x7f0202d1;
        public static final int common_home_tab_voice_selector = 0x7f0202d2;
        public static final int common_home_tab_voice_selector_new = 0x7f0202d3;
        public static final int common_homepage_btn_shape_bus = 0x7f0202d4;
        public static final int common_homepage_btn_shape_business = 0x7f0202d5;
        public static final int common_homepage_btn_shape_car = 0x7f0202d6;
        /**
         * This is the last entry in the class: 0x02d7 = 727. Entry numbers here therefore run from
         * 362 to 727, which is 727 - 362 + 1 = 366 consecutive slots, one per line. Any new name
         * added after this one continues the count at 0x7f0202d8.
         */
        public static final int common_homepage_btn_shape_curise = 0x7f0202d7;
    }
}
