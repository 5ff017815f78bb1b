package ctrip.business;

/**
 * Holds int constants grouped in a nested class. Every field here that has an initializer is a
 * compile-time constant, so code that reads it gets the number copied into its own class file when
 * it is compiled. Changing a value here does not reach callers that are already compiled until
 * they are rebuilt as well.
 */
public final class ResourceIds {

    /**
     * Each field pairs a name with an int, and callers use only the number, never the name.
     * Because initialized fields are constant expressions, they can serve as switch case labels.
     * Two constants used as labels in the same switch must hold different values, or that switch
     * no longer compiles.
     */
    public static final class ViewIds {
        public static final int bar_button_bottom_line; // bar_button_bottom_line
        public static final int bar_button_content_layout = 2131624576; // bar_button_content_layout
        public static final int bar_button_icon; // bar_button_icon
        public static final int bar_button_splite_line; // bar_button_splite_line
        public static final int bar_button_txt; // bar_button_txt
        /**
         * The literals here are plain int literals with no suffix, so each one must stay at or
         * below Integer.MAX_VALUE (2147483647). A larger literal would have to be a long and could
         * not be assigned to these int fields.
         */
        public static final int base_framelayout = 2131624169; // base_framelayout
        public static final int base_person_list_id = 2131624400; // base_person_list_id
        public static final int bdactionbar = 2131624087; // bdactionbar
        public static final int birthday_group; // birthday_group
        public static final int bold = 2131624046; // bold
        public static final int book_in_icon = 2131625144; // book_in_icon
        public static final int book_in_text = 2131625145; // book_in_text
        public static final int book_in_time_layout = 2131625143; // book_in_time_layout
        public static final int book_intro = 2131624979; // book_intro
        public static final int book_out_text = 2131625146; // book_out_text
        public static final int both = 2131624034; // both
        public static final int bottom = 2131623993; // bottom
        public static final int bottomCircle = 2131624009; // bottomCircle
        /**
         * bottomLine (2131624010) and bottom_line are separate fields whose names differ only in
         * spelling style. Choosing one in place of the other refers to a different constant.
         */
        public static final int bottomLine = 2131624010; // bottomLine
        public static final int bottom_container; // bottom_container
        public static final int bottom_content; // bottom_content
        public static final int bottom_delete; // bottom_delete
        public static final int bottom_last_step; // bottom_last_step
        public static final int bottom_line; // bottom_line
        public static final int bottom_text; // bottom_text
        public static final int bottom_thick; // bottom_thick
        public static final int bottom_thin; // bottom_thin
        public static final int bottombar = 2131626360; // bottombar
        public static final int brand_price_conflict_line = 2131626587; // brand_price_conflict_line
        public static final int browseFile; // browseFile
        public static final int btn1 = 2131625688; // btn1
        public static final int btnBack = 2131625345; // btnBack
        public static final int btnCalendar; // btnCalendar
        public static final int btnDateCurrent; // btnDateCurrent
        public static final int btnDateNext; // btnDateNext
        public static final int btnDatePrevious; // btnDatePrevious
        public static final int btnMap = 2131625347; // btnMap
        /**
         * btnOK and btn_cancel follow different naming styles but belong to the same class, so
         * both are reached as ViewIds members. The style of a name says nothing about its value.
         */
        public static final int btnOK = 2131624304; // btnOK
        public static final int btnRight = 2131626130; // btnRight
        public static final int btn_cancel; // btn_cancel
        public static final int btn_datetime_cancel; // btn_datetime_cancel
        public static final int btn_datetime_sure; // btn_datetime_sure
        public static final int btn_load; // btn_load
        public static final int btn_login; // btn_login
        public static final int btn_map_back; // btn_map_back
        /**
         * At 2131623937, btn_map_poi_search is the smallest value in this class. The initialized
         * values run from here up to 2131626626, a spread of 2689.
         */
        public static final int btn_map_poi_search = 2131623937; // btn_map_poi_search
        public static final int btn_map_route; // btn_map_route
        public static final int btn_navi_dest_position = 2131625613; // btn_navi_dest_position
        public static final int btn_navi_my_position = 2131625612; // btn_navi_my_position
        public static final int btn_reload; // btn_reload
        public static final int btn_route_back = 2131625608; // btn_route_back
        public static final int btn_route_bus = 2131625610; // btn_route_bus
        public static final int btn_route_drive = 2131625611; // btn_route_drive
        public static final int btn_route_walk = 2131625609; // btn_route_walk
        public static final int btn_search_icon = 2131624422; // btn_search_icon
        public static final int btn_search_text = 2131624423; // btn_search_text
        public static final int btn_sort = 2131626315; // btn_sort
        public static final int btn_up; // btn_up
        public static final int btn_voice_search = 2131624875; // btn_voice_search
        public static final int btn_voip_config; // btn_voip_config
        public static final int btn_voip_config_commit; // btn_voip_config_commit
        /**
         * bug_id and cp4_bug_id (2131624113) are separate fields. A shared suffix does not make
         * them the same constant.
         */
        public static final int bug_id; // bug_id
        public static final int button_add; // button_add
        public static final int button_address_list_exchange; // button_address_list_exchange
        public static final int button_card_list_select; // button_card_list_select
        public static final int button_copy; // button_copy
        public static final int button_delete_address; // button_delete_address
        public static final int button_delete_invoice_title; // button_delete_invoice_title
        public static final int button_delete_person; // button_delete_person
        public static final int button_img = 2131626612; // button_img
        public static final int button_person_list_exchange; // button_person_list_exchange
        public static final int button_person_list_exchange_text; // button_person_list_exchange_text
        public static final int button_person_list_select; // button_person_list_select
        public static final int button_travel_book = 2131624959; // button_travel_book
        public static final int calendar_arrive_label; // calendar_arrive_label
        public static final int calendar_arrive_value; // calendar_arrive_value
        public static final int calendar_depart_label; // calendar_depart_label
        public static final int calendar_depart_value; // calendar_depart_value
        public static final int calendar_divider = 2131624430; // calendar_divider
        public static final int calendar_explain_dialog_cancel = 2131624440; // calendar_explain_dialog_cancel
        public static final int calendar_help_dialog_cancel = 2131624438; // calendar_help_dialog_cancel
        public static final int calendar_help_dialog_content = 2131624439; // calendar_help_dialog_content
        public static final int calendar_help_dialog_title = 2131624437; // calendar_help_dialog_title
        public static final int calendar_holiday; // calendar_holiday
        public static final int calendar_list; // calendar_list
        public static final int calendar_partlayout; // calendar_partlayout
        public static final int calendar_rounddate_layout = 2131624432; // calendar_rounddate_layout
        public static final int calendar_tip_tv; // calendar_tip_tv
        public static final int calendar_tips_id; // calendar_tips_id
        public static final int calendar_title; // calendar_title
        public static final int call = 2131624193; // call
        public static final int call_enviroment_icon = 2131625194; // call_enviroment_icon
        public static final int call_enviroment_icon_arrow = 2131625195; // call_enviroment_icon_arrow
        public static final int call_enviroment_icon_flag = 2131625196; // call_enviroment_icon_flag
        public static final int camera_back; // camera_back
        public static final int canUseOnSameDay = 2131626150; // canUseOnSameDay
        public static final int cancel_action_sheet_btn = 2131625302; // cancel_action_sheet_btn
        public static final int cancel_insurance = 2131625556; // cancel_insurance
        public static final int cancle_concern_icon = 2131624927; // cancle_concern_icon
        public static final int card_name; // card_name
        public static final int card_value; // card_value
        public static final int categoryContainer; // categoryContainer
        public static final int ccgvBad = 2131625830; // ccgvBad
        public static final int ccgvGeneral = 2131625829; // ccgvGeneral
        public static final int ccgvGood = 2131625828; // ccgvGood
        public static final int ccgvVeryBad = 2131625831; // ccgvVeryBad
        public static final int ccgvVeryGood = 2131625827; // ccgvVeryGood
        /**
         * center, center_horizontal and center_vertical hold 2131624016, 2131624017 and
         * 2131624018. They are distinct values, so a switch can tell them apart.
         */
        public static final int center = 2131624016; // center
        public static final int center_content = 2131624862; // center_content
        public static final int center_content_layout = 2131624861; // center_content_layout
        public static final int center_horizontal = 2131624017; // center_horizontal
        public static final int center_image = 2131624708; // center_image
        public static final int center_layout; // center_layout
        public static final int center_text = 2131624709; // center_text
        public static final int center_vertical = 2131624018; // center_vertical
        public static final int change_code_btn; // change_code_btn
        /**
         * The chat_ constants take the values 2131624055 through 2131624066, one per name. Adding
         * another chat_ field with one of these numbers would collide with an existing label
         * wherever both are used as cases in the same switch.
         */
        public static final int chat_both = 2131624061; // chat_both
        public static final int chat_bottom = 2131624055; // chat_bottom
        public static final int chat_choice = 2131624063; // chat_choice
        public static final int chat_dismiss = 2131624064; // chat_dismiss
        public static final int chat_fadein = 2131624065; // chat_fadein
        public static final int chat_lay_down = 2131624059; // chat_lay_down
        public static final int chat_left = 2131624056; // chat_left
        public static final int chat_none = 2131624062; // chat_none
        public static final int chat_pull_out = 2131624060; // chat_pull_out
        public static final int chat_reveal = 2131624066; // chat_reveal
        public static final int chat_right = 2131624057; // chat_right
        public static final int chat_top = 2131624058; // chat_top
        public static final int check; // check
        public static final int checkBox_enableLog; // checkBox_enableLog
        public static final int checkItem; // checkItem
        public static final int check_box_item_select; // check_box_item_select
        public static final int check_call_out; // check_call_out
        public static final int check_in_date = 2131626508; // check_in_date
        public static final int check_in_date_layout = 2131626506; // check_in_date_layout
        public static final int check_in_days = 2131626507; // check_in_days
        public static final int cibAirCompany = 2131624295; // cibAirCompany
        public static final int cibArriveAirport = 2131624301; // cibArriveAirport
        public static final int cibDepartAirport = 2131624299; // cibDepartAirport
        public static final int cibSeatGrade = 2131624297; // cibSeatGrade
        public static final int circle = 2131623997; // circle
        public static final int city_info; // city_info
        public static final int city_info_add; // city_info_add
        public static final int city_name = 2131625176; // city_name
        public static final int city_select_framlayout = 2131624170; // city_select_framlayout
        public static final int city_splite_view = 2131625200; // city_splite_view
        public static final int citylist_partlayout; // citylist_partlayout
        public static final int citylist_view; // citylist_view
        public static final int clean; // clean
        public static final int clean_search_text; // clean_search_text
        public static final int clearAppData; // clearAppData
        public static final int clearVersion; // clearVersion
        public static final int click; // click
        /**
         * clickRemove (2131624020) and click_remove (2131623938) are two different constants
         * despite their near-identical names. Swapping one for the other silently changes the
         * number a caller passes.
         */
        public static final int clickRemove = 2131624020; // clickRemove
        public static final int clickToLoad = 2131623995; // clickToLoad
        /**
         * click_remove is the snake_case twin of clickRemove above, and the two values differ by
         * 82. Keep the spelling exactly as written when referring to either one.
         */
        public static final int click_remove = 2131623938; // click_remove
        public static final int click_to_add; // click_to_add
        public static final int click_to_add_text; // click_to_add_text
        public static final int click_to_invite_friend; // click_to_invite_friend
        public static final int click_to_loadmore; // click_to_loadmore
        public static final int clickback = 2131626598; // clickback
        public static final int clientId; // clientId
        /**
         * client_id (2131626005) is a separate field from clientId on the line above. The names
         * differ only in case and underscore.
         */
        public static final int client_id = 2131626005; // client_id
        public static final int close_button = 2131624727; // close_button
        public static final int close_dialbtn = 2131626547; // close_dialbtn
        public static final int close_img = 2131626237; // close_img
        public static final int cmt_content_loading = 2131626184; // cmt_content_loading
        public static final int cmt_count = 2131626188; // cmt_count
        public static final int cmt_item_content = 2131626439; // cmt_item_content
        public static final int cmt_item_date = 2131626434; // cmt_item_date
        public static final int cmt_item_detail_star = 2131626436; // cmt_item_detail_star
        public static final int cmt_item_nickname = 2131626435; // cmt_item_nickname
        public static final int cmt_item_title = 2131626438; // cmt_item_title
        public static final int cmt_more_lt = 2131626183; // cmt_more_lt
        public static final int cmt_nav = 2131626187; // cmt_nav
        public static final int cmt_star_tv = 2131626185; // cmt_star_tv
        public static final int cn_name_divider; // cn_name_divider
        public static final int collect_btn = 2131625350; // collect_btn
        public static final int collect_performance_data; // collect_performance_data
        public static final int comment_arrow = 2131625131; // comment_arrow
        public static final int comment_content = 2131626177; // comment_content
        public static final int comment_date = 2131626172; // comment_date
        public static final int comment_layout = 2131626448; // comment_layout
        public static final int comment_layout_parent = 2131626570; // comment_layout_parent
        public static final int comment_person = 2131625130; // comment_person
        public static final int comment_persons_count = 2131624470; // comment_persons_count
        public static final int comment_product_tv; // comment_product_tv
        public static final int comment_rank_head = 2131626157; // comment_rank_head
        public static final int comment_score = 2131625129; // comment_score
        public static final int comment_score_text = 2131624469; // comment_score_text
        public static final int comment_star = 2131626186; // comment_star
        public static final int comment_title = 2131626171; // comment_title
        public static final int comment_top = 2131626550; // comment_top
        public static final int comment_tv = 2131625336; // comment_tv
        public static final int comment_view = 2131625335; // comment_view
        /**
         * comment_view_id (2131623939) and comment_view (2131625335) are unrelated values. The _id
         * suffix does not link the two.
         */
        public static final int comment_view_id = 2131623939; // comment_view_id
        public static final int common_address_tab; // common_address_tab
        public static final int common_detail_indicator = 2131626367; // common_detail_indicator
        public static final int common_home_tip_finger = 2131624900; // common_home_tip_finger
        public static final int common_info_anin_line; // common_info_anin_line
        public static final int common_info_title = 2131625525; // common_info_title
        public static final int common_info_top_layout = 2131625526; // common_info_top_layout
        public static final int common_info_viewpager; // common_info_viewpager
        public static final int common_invoice_tab; // common_invoice_tab
        public static final int common_passenger_tab; // common_passenger_tab
        public static final int common_right_navbar_textview; // common_right_navbar_textview
        public static final int common_tab_group_button; // common_tab_group_button
        public static final int common_titleview_btn_left; // common_titleview_btn_left
        public static final int common_titleview_btn_right = 2131626281; // common_titleview_btn_right
        public static final int common_titleview_btn_right1; // common_titleview_btn_right1
        public static final int common_titleview_btn_right2; // common_titleview_btn_right2
        public static final int common_titleview_imageView; // common_titleview_imageView
        public static final int common_titleview_text; // common_titleview_text
        public static final int common_titleview_text1 = 2131626309; // common_titleview_text1
        public static final int common_titleview_text2 = 2131626310; // common_titleview_text2
        public static final int common_titleview_text_r1_1 = 2131626282; // common_titleview_text_r1_1
        public static final int common_titleview_text_r1_2 = 2131626283; // common_titleview_text_r1_2
        public static final int common_titleview_text_r2 = 2131626284; // common_titleview_text_r2
        public static final int common_widget_bus_panel; // common_widget_bus_panel
        public static final int common_widget_flight_panel; // common_widget_flight_panel
        public static final int common_widget_hotel_panel; // common_widget_hotel_panel
        public static final int common_widget_travel_panel; // common_widget_travel_panel
        public static final int commwebview = 2131624945; // commwebview
        public static final int concern_type = 2131624932; // concern_type
        public static final int concerned_date = 2131624918; // concerned_date
        public static final int consoleLayout; // consoleLayout
        /**
         * contact_item_head (2131626625) and contact_item_header_text (2131626626) differ by
         * exactly one. Neither is derived from the other, since each is its own literal.
         */
        public static final int contact_item_head = 2131626625; // contact_item_head
        /**
         * At 2131626626, contact_item_header_text is the largest value in this class. It sits
         * 15857021 below Integer.MAX_VALUE (2147483647), so it still fits in an int literal.
         */
        public static final int contact_item_header_text = 2131626626; // contact_item_header_text
        public static final int container_1 = 2131624442; // container_1
        public static final int container_2 = 2131624443; // container_2
        public static final int container_title = 2131625723; // container_title
        public static final int content; // content
        public static final int contentContainer; // contentContainer
        public static final int content_grid_layout = 2131624866; // content_grid_layout
        public static final int content_linearlayout = 2131625299; // content_linearlayout
        public static final int content_list; // content_list
        public static final int content_text; // content_text
        public static final int content_text_architecture = 2131625620; // content_text_architecture
        public static final int content_text_custom = 2131625626; // content_text_custom
        public static final int content_text_history = 2131625628; // content_text_history
        public static final int content_text_nature = 2131625618; // content_text_nature
        public static final int content_text_park = 2131625624; // content_text_park
        public static final int content_text_religion = 2131625616; // content_text_religion
        public static final int content_text_theater = 2131625622; // content_text_theater
        public static final int content_value = 2131626573; // content_value
        public static final int cooperlation_logo = 2131625561; // cooperlation_logo
        public static final int cooperlation_logocontainer = 2131625560; // cooperlation_logocontainer
        public static final int count_title = 2131625104; // count_title
        public static final int county = 2131626138; // county
        public static final int coupon_descript_text; // coupon_descript_text
        public static final int coupon_value_text; // coupon_value_text
        public static final int cover_image = 2131626179; // cover_image
        public static final int cover_img_ft = 2131626178; // cover_img_ft
        public static final int cover_layout; // cover_layout
        public static final int cp4_alert_message; // cp4_alert_message
        public static final int cp4_assignee_user; // cp4_assignee_user
        public static final int cp4_btn_login; // cp4_btn_login
        public static final int cp4_bug_id = 2131624113; // cp4_bug_id
        public static final int cp4_choose_product_title = 2131624099; // cp4_choose_product_title
        public static final int cp4_image_arrow = 2131624118; // cp4_image_arrow
        public static final int cp4_issue_image_show; // cp4_issue_image_show
        public static final int cp4_issue_subject; // cp4_issue_subject
        public static final int cp4_login_button; // cp4_login_button
        public static final int cp4_login_setting_item = 2131624115; // cp4_login_setting_item
        public static final int cp4_login_state_txt; // cp4_login_state_txt
        public static final int cp4_login_titleview; // cp4_login_titleview
        public static final int cp4_loginform_layout; // cp4_loginform_layout
        public static final int cp4_new; // cp4_new
        public static final int cp4_product_lable; // cp4_product_lable
        public static final int cp4_product_text; // cp4_product_text
        public static final int cp4_setting_list_view; // cp4_setting_list_view
        public static final int cp4_submit_button; // cp4_submit_button
        public static final int cp4_submit_layout; // cp4_submit_layout
        public static final int cp4_take_photo; // cp4_take_photo
        public static final int cp4_title; // cp4_title
        public static final int cp4_titleview; // cp4_titleview
        public static final int cp4_txt_password; // cp4_txt_password
        public static final int cp4_txt_username; // cp4_txt_username
        public static final int cp4_username_text; // cp4_username_text
        public static final int cp_add_person_layout; // cp_add_person_layout
        public static final int cp_add_person_title; // cp_add_person_title
        public static final int cp_amazing_list_view; // cp_amazing_list_view
        public static final int cp_card1_text; // cp_card1_text
        public static final int cp_card2_text; // cp_card2_text
        public static final int cp_card_ico_info; // cp_card_ico_info
        public static final int cp_card_layout; // cp_card_layout
        public static final int cp_card_null; // cp_card_null
        public static final int cp_card_text_err; // cp_card_text_err
        public static final int cp_card_type_select; // cp_card_type_select
        public static final int cp_card_type_text; // cp_card_type_text
        public static final int cp_close_textview; // cp_close_textview
        public static final int cp_cn_name; // cp_cn_name
        public static final int cp_cn_name_divider; // cp_cn_name_divider
        public static final int cp_cover_layout; // cp_cover_layout
        public static final int cp_create_id_card_btn; // cp_create_id_card_btn
        public static final int cp_create_psgcard_btn; // cp_create_psgcard_btn
        public static final int cp_dele_card_item; // cp_dele_card_item
        public static final int cp_delete_person; // cp_delete_person
        public static final int cp_edit_btn; // cp_edit_btn
        public static final int cp_edit_firstname_en; // cp_edit_firstname_en
        public static final int cp_edit_lastname_en; // cp_edit_lastname_en
        public static final int cp_edit_linearLayout; // cp_edit_linearLayout
        public static final int cp_edit_middlename_en; // cp_edit_middlename_en
        public static final int cp_edit_name_cn; // cp_edit_name_cn
        public static final int cp_edit_name_cn_layout; // cp_edit_name_cn_layout
        public static final int cp_edit_name_cn_switch_btn; // cp_edit_name_cn_switch_btn
        public static final int cp_edit_name_en_layout; // cp_edit_name_en_layout
        public static final int cp_edit_name_en_switch_btn; // cp_edit_name_en_switch_btn
        public static final int cp_edit_scrollView; // cp_edit_scrollView
        public static final int cp_en_name; // cp_en_name
        public static final int cp_error_example; // cp_error_example
        public static final int cp_error_info; // cp_error_info
        public static final int cp_error_layout = 2131624603; // cp_error_layout
        public static final int cp_gender_group; // cp_gender_group
        public static final int cp_help_btn; // cp_help_btn
        public static final int cp_ico_info; // cp_ico_info
        public static final int cp_id_card_list; // cp_id_card_list
        public static final int cp_id_card_type_group; // cp_id_card_type_group
        public static final int cp_id_card_value; // cp_id_card_value
        public static final int cp_kind_name = 2131624534; // cp_kind_name
        public static final int cp_line_vertical = 2131624504; // cp_line_vertical
        public static final int cp_list_title; // cp_list_title
        public static final int cp_local_contact_btn = 2131624503; // cp_local_contact_btn
        public static final int cp_local_contact_layout; // cp_local_contact_layout
        public static final int cp_location_ico; // cp_location_ico
        public static final int cp_location_layout; // cp_location_layout
        public static final int cp_location_text; // cp_location_text
        public static final int cp_mobile_phone; // cp_mobile_phone
        public static final int cp_mobile_phone_text; // cp_mobile_phone_text
        public static final int cp_name_layout; // cp_name_layout
        public static final int cp_name_null; // cp_name_null
        public static final int cp_name_title = 2131624486; // cp_name_title
        public static final int cp_nationality_and_so_on_layout; // cp_nationality_and_so_on_layout
        public static final int cp_nationality_group; // cp_nationality_group
        public static final int cp_person_label_layout = 2131624485; // cp_person_label_layout
        public static final int cp_psgcard_layout; // cp_psgcard_layout
        public static final int cp_psgcard_list_layout; // cp_psgcard_list_layout
        public static final int cp_select_item = 2131624528; // cp_select_item
        public static final int cp_single_btn; // cp_single_btn
        public static final int cp_svg_delete_btn; // cp_svg_delete_btn
        public static final int cp_top_layout; // cp_top_layout
        public static final int create_id_card; // create_id_card
        public static final int credit_pay_type = 2131626502; // credit_pay_type
        public static final int credit_pay_type_layout = 2131626501; // credit_pay_type_layout
        public static final int credit_pay_type_layout_divider = 2131626500; // credit_pay_type_layout_divider
        public static final int credit_type = 2131625963; // credit_type
        public static final int csbFilter = 2131625842; // csbFilter
        public static final int csbPrice = 2131625844; // csbPrice
        public static final int csbRecommendationLevel = 2131625840; // csbRecommendationLevel
        public static final int cssbNonStopFlight = 2131624303; // cssbNonStopFlight
        public static final int ctripInfoBar = 2131625291; // ctripInfoBar
        public static final int ctrip_base_person_list_layout = 2131624386; // ctrip_base_person_list_layout
        public static final int ctrip_guarantee_info = 2131625488; // ctrip_guarantee_info
        public static final int ctrip_text_view; // ctrip_text_view
        public static final int ctriphome_index_fragment = 2131624855; // ctriphome_index_fragment
        public static final int ctripwidget_container_vg; // ctripwidget_container_vg
        public static final int ctripwidget_vg; // ctripwidget_vg
        public static final int ctvReset = 2131624294; // ctvReset
        public static final int currency = 2131626498; // currency
        public static final int current = 2131626193; // current
        public static final int currentVersion; // currentVersion
        public static final int current_path; // current_path
        public static final int cust_webview = 2131624094; // cust_webview
        public static final int custom_layout = 2131625625; // custom_layout
        public static final int cv_day_names; // cv_day_names
        public static final int cv_divider; // cv_divider
        public static final int cv_month_name; // cv_month_name
        public static final int daodian_zhengce = 2131625576; // daodian_zhengce
        public static final int data_owner; // data_owner
        /**
         * date (2131625819) and datePicker1 (2131626608) are separate constants. Names that share
         * a prefix carry no ordering or grouping that code can rely on.
         */
        public static final int date = 2131625819; // date
        public static final int datePicker; // datePicker
        public static final int datePicker1 = 2131626608; // datePicker1
        public static final int date_time_picker_comment; // date_time_picker_comment
        public static final int datepicker_input; // datepicker_input
        public static final int day; // day
        public static final int day_count = 2131626303; // day_count
        public static final int dbupdate_listview; // dbupdate_listview
        public static final int declaration_agree; // declaration_agree
        public static final int declaration_never_appear; // declaration_never_appear
        public static final int declaration_refuse; // declaration_refuse
        public static final int declaration_view = 2131624171; // declaration_view
        public static final int decrement; // decrement
        public static final int defaultView; // defaultView
        public static final int delLogBtn = 2131625972; // delLogBtn
        public static final int delay_dinning = 2131624713; // delay_dinning
        public static final int delay_label = 2131624711; // delay_label
        public static final int delay_layout = 2131624710; // delay_layout
        public static final int delay_plantime = 2131624712; // delay_plantime
        public static final int delete_tv = 2131625344; // delete_tv
        public static final int delivery_bar = 2131626345; // delivery_bar
        public static final int delivery_cost_infobar = 2131626347; // delivery_cost_infobar
        public static final int delivery_textview = 2131626346; // delivery_textview
        public static final int depart = 2131624008; // depart
        public static final int depart_airport = 2131624698; // depart_airport
        public static final int depart_city = 2131624906; // depart_city
        public static final int depart_date = 2131624702; // depart_date
        public static final int depart_time = 2131624700; // depart_time
        public static final int departcity_tv = 2131626545; // departcity_tv
        public static final int departur_destination = 2131624928; // departur_destination
        public static final int departur_destination_layout = 2131624925; // departur_destination_layout
        public static final int description; // description
        public static final int dest_been_iv = 2131625413; // dest_been_iv
        public static final int dest_been_lt = 2131625412; // dest_been_lt
        public static final int dest_want_iv = 2131625411; // dest_want_iv
        public static final int dest_want_lt = 2131625410; // dest_want_lt
        public static final int detail_comment_layout = 2131625128; // detail_comment_layout
        public static final int detail_content = 2131624965; // detail_content
        public static final int detail_roomlist_contaner = 2131626446; // detail_roomlist_contaner
        public static final int detail_ticket_hascontent = 2131626458; // detail_ticket_hascontent
        public static final int detailcontianer = 2131626548; // detailcontianer
        public static final int devider_line = 2131625103; // devider_line
        public static final int devider_line1 = 2131626263; // devider_line1
        public static final int devider_line2 = 2131626265; // devider_line2
        public static final int dialog_cancel; // dialog_cancel
        public static final int dialog_content; // dialog_content
        public static final int dialog_defaulttime; // dialog_defaulttime
        public static final int dialog_maxtime; // dialog_maxtime
        public static final int dialog_mintime; // dialog_mintime
        public static final int dialog_msg = 2131624086; // dialog_msg
        public static final int dialog_show; // dialog_show
        public static final int dialog_title; // dialog_title
        public static final int dialog_titlebar = 2131624631; // dialog_titlebar
        public static final int disabled = 2131624035; // disabled
        public static final int discard; // discard
        public static final int discount_iv = 2131625341; // discount_iv
        public static final int discount_tv = 2131625342; // discount_tv
        public static final int discount_value = 2131624920; // discount_value
        public static final int discount_value_zhe = 2131624923; // discount_value_zhe
        public static final int discount_view = 2131625340; // discount_view
        public static final int discount_without_due = 2131624915; // discount_without_due
        public static final int dispatch_contentview = 2131626423; // dispatch_contentview
        public static final int dispatch_divider = 2131626422; // dispatch_divider
        public static final int dispatch_fee = 2131626424; // dispatch_fee
        public static final int distance = 2131625850; // distance
        public static final int distance_arrow = 2131626442; // distance_arrow
        public static final int divider1; // divider1
        public static final int divider2; // divider2
        public static final int download_progress; // download_progress
        /**
         * drag_handle (2131623940) falls in the same low range as click_remove and
         * comment_view_id. Nearness of values does not mean the fields are related.
         */
        public static final int drag_handle = 2131623940; // drag_handle
        public static final int drag_text = 2131626624; // drag_text
        public static final int dst_detail_error_layout = 2131625606; // dst_detail_error_layout
        public static final int earliest_date = 2131624911; // earliest_date
        public static final int edit_error; // edit_error
        public static final int edit_image; // edit_image
        public static final int edit_img = 2131626611; // edit_img
        public static final int edit_lost; // edit_lost
        public static final int edit_name_child; // edit_name_child
        public static final int edit_name_cn; // edit_name_cn
        public static final int edit_name_cn_v2; // edit_name_cn_v2
        public static final int edit_name_en; // edit_name_en
        public static final int edit_name_en_first; // edit_name_en_first
        public static final int edit_name_en_first_title = 2131624371; // edit_name_en_first_title
        public static final int edit_name_en_last; // edit_name_en_last
        public static final int edit_name_en_last_title = 2131624368; // edit_name_en_last_title
        public static final int edit_name_en_layout; // edit_name_en_layout
        public static final int edit_tcp_delay; // edit_tcp_delay
        public static final int edit_text_wx = 2131624391; // edit_text_wx
        public static final int edit_udp_count; // edit_udp_count
        public static final int edit_udp_delay; // edit_udp_delay
        public static final int edit_udp_jitter; // edit_udp_jitter
        public static final int edit_udp_length; // edit_udp_length
        public static final int edit_udp_perdelaymax; // edit_udp_perdelaymax
        public static final int edit_udp_perdelaymin; // edit_udp_perdelaymin
        public static final int edit_usersex_female; // edit_usersex_female
        public static final int edit_usersex_group; // edit_usersex_group
        public static final int edit_usersex_male; // edit_usersex_male
        public static final int edit_wifi; // edit_wifi
        public static final int email_address = 2131624941; // email_address
        public static final int email_infobar = 2131626522; // email_infobar
        public static final int empty_tip = 2131625859; // empty_tip
        /**
         * encode_failed (2131623941) and encode_succeeded (2131623942) are distinct, so code that
         * compares against one can never match the other.
         */
        public static final int encode_failed = 2131623941; // encode_failed
        public static final int encode_succeeded = 2131623942; // encode_succeeded
        public static final int endorse_back_content1 = 2131624757; // endorse_back_content1
        public static final int endorse_back_content2 = 2131624761; // endorse_back_content2
        public static final int enter_clear_btn; // enter_clear_btn
        public static final int enter_code; // enter_code
        public static final int enter_panel = 2131625491; // enter_panel
        public static final int entry_testIP_layout = 2131625928; // entry_testIP_layout
        public static final int env_btn; // env_btn
        public static final int environment; // environment
        public static final int expandable_ListView = 2131624937; // expandable_ListView
        public static final int explain_info = 2131626536; // explain_info
        public static final int explain_open_close = 2131626537; // explain_open_close
        public static final int explain_title = 2131626535; // explain_title
        public static final int f1_arrive_anim_tv; // f1_arrive_anim_tv
        public static final int f1_btn_switch_city; // f1_btn_switch_city
        public static final int f1_depart_anim_tv; // f1_depart_anim_tv
        public static final int f1_lin_middle_view = 2131624680; // f1_lin_middle_view
        public static final int f1_text_arrive_city; // f1_text_arrive_city
        public static final int f1_text_arrive_city_arrow = 2131624684; // f1_text_arrive_city_arrow
        public static final int f1_text_arrive_city_icon = 2131624683; // f1_text_arrive_city_icon
        public static final int f1_text_depart_city; // f1_text_depart_city
        public static final int f1_text_depart_city_arrow = 2131624682; // f1_text_depart_city_arrow
        public static final int f1_text_depart_city_icon = 2131624681; // f1_text_depart_city_icon
        public static final int f2_flight_item_contents = 2131625247; // f2_flight_item_contents
        public static final int f2_group_content_line1 = 2131625248; // f2_group_content_line1
        public static final int f2_group_content_line11 = 2131625253; // f2_group_content_line11
        public static final int f2_group_content_line2 = 2131625258; // f2_group_content_line2
        public static final int f2_group_content_line3 = 2131625272; // f2_group_content_line3
        public static final int f2_item_airline_short_name_and_flight = 2131625046; // f2_item_airline_short_name_and_flight
        public static final int f2_promo_ticket_section = 2131625269; // f2_promo_ticket_section
        public static final int f2_sub_item_line_h = 2131626299; // f2_sub_item_line_h
        public static final int f2_sub_item_line_v = 2131626300; // f2_sub_item_line_v
        public static final int f2_tax_section = 2131625267; // f2_tax_section
        public static final int f3_btn_del_person = 2131626244; // f3_btn_del_person
        public static final int f3_group_person_name = 2131626246; // f3_group_person_name
        public static final int f3_plane_divider = 2131625040; // f3_plane_divider
        public static final int f3_plane_style = 2131625039; // f3_plane_style
        public static final int f3_plane_style_2 = 2131625038; // f3_plane_style_2
        public static final int f3_promo_ticket_section = 2131625277; // f3_promo_ticket_section
        public static final int f6_assignment_result_icon = 2131624693; // f6_assignment_result_icon
        public static final int f6_assignment_result_status = 2131624694; // f6_assignment_result_status
        public static final int f6_assignment_result_time = 2131624695; // f6_assignment_result_time
        public static final int f6_assignment_result_vertical = 2131624696; // f6_assignment_result_vertical
        /**
         * The fanxian_ fields keep their names as written. Their values (2131624733 through
         * 2131624735, plus 2131625854 for fanxian_tag) do not form one contiguous run.
         */
        public static final int fanxian_line = 2131624735; // fanxian_line
        public static final int fanxian_tag = 2131625854; // fanxian_tag
        public static final int fanxian_title = 2131624733; // fanxian_title
        public static final int fanxian_value = 2131624734; // fanxian_value
        public static final int fapiao_zhengce = 2131625568; // fapiao_zhengce
        public static final int faq_titleview = 2131624901; // faq_titleview
        public static final int faq_webview = 2131624903; // faq_webview
        public static final int favorite_list_content = 2131625447; // favorite_list_content
        public static final int favorite_title_split1; // favorite_title_split1
        public static final int fee_intro = 2131624978; // fee_intro
        public static final int feed_cancel; // feed_cancel
        public static final int feedback_cancel; // feedback_cancel
        public static final int feedback_content; // feedback_content
        public static final int feedback_phone_email; // feedback_phone_email
        public static final int feedback_submit; // feedback_submit
        public static final int feedback_tip; // feedback_tip
        public static final int feedback_tip_stub; // feedback_tip_stub
        public static final int fence_commit; // fence_commit
    }
}
