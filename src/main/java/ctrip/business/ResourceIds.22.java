package ctrip.business;

/**
 * Holder for int identifiers, grouped by nested class. Every member shown is static, so a value is
 * read as ResourceIds.ViewIds.name without creating any instance.
 */
public final class ResourceIds {

    /**
     * Fields here are listed alphabetically by name, not by value. For example, image_container is
     * 2131625519 and the next line, image_grid_content_view, is 2131623956. A field's position in
     * this list says nothing about its number.
     */
    public static final class ViewIds {
        /**
         * A field declared with no value, like this one, is a blank static final. Java requires it
         * to be assigned exactly once while this class initializes, and a read that happens before
         * that assignment sees 0. It is not a compile-time constant, so it cannot be a switch case
         * label or an annotation argument, and callers read its current value at run time.
         */
        public static final int idcard_valid_date_group;
        public static final int identify_close_btn;
        public static final int identify_failed_hint;
        public static final int identify_img;
        public static final int identify_sure_btn;
        public static final int image;
        /**
         * A field with a literal initializer is a compile-time constant. javac copies the number
         * into every class that reads it, so after changing a value here, every such class must be
         * recompiled or it keeps using the old number. Such fields may be used as switch case
         * labels, so two of them with the same value would collide as labels in one switch.
         */
        public static final int imageView1 = 2131625512;
        public static final int image_arrow = 2131626407;
        public static final int image_click_layout;
        public static final int image_container = 2131625519;
        /**
         * The three image_grid_* values are consecutive (2131623956, 2131623957, 2131623958), but
         * nothing requires this. Refer to each by name rather than adding an offset to another.
         */
        public static final int image_grid_content_view = 2131623956;
        public static final int image_grid_loading_view = 2131623957;
        public static final int image_grid_title = 2131623958;
        public static final int image_picker_album = 2131625501;
        public static final int image_picker_camera = 2131625503;
        public static final int image_picker_cancle = 2131625500;
        public static final int image_picker_line1 = 2131625504;
        public static final int image_picker_line2 = 2131625502;
        public static final int image_rt = 2131626181;
        public static final int image_scroll_framelayout = 2131625075;
        public static final int image_total_tv = 2131626182;
        public static final int image_view_layout = 2131626316;
        public static final int image_view_sroll_id = 2131624961;
        public static final int imgCalendar = 2131624619;
        public static final int imgView;
        public static final int img_product = 2131625848;
        public static final int img_psgcard = 2131624379;
        public static final int img_ticket_order_apply = 2131626200;
        public static final int img_view;
        public static final int include_nocommentdata_layout = 2131626552;
        public static final int include_userlogin_layout = 2131625451;
        public static final int inclusive_taxfee_text = 2131625255;
        public static final int incompleteInfo_image = 2131624394;
        public static final int increment;
        public static final int index_pop;
        public static final int info_layout;
        public static final int info_line_content = 2131624686;
        public static final int info_line_title = 2131624685;
        public static final int inland_order_inquire;
        public static final int inland_orderid_input;
        public static final int inland_phonecode;
        public static final int input_finish;
        public static final int input_to_add_click = 2131624405;
        public static final int input_to_add_person_edit_text = 2131624406;
        public static final int input_to_add_person_layout = 2131624403;
        public static final int inquire_cruises = 2131626353;
        public static final int inquire_freetrip = 2131626350;
        public static final int inquire_nearby = 2131626351;
        public static final int inquire_teamtrip = 2131626352;
        public static final int inquire_ticket = 2131626354;
        public static final int insurance_contentview = 2131626417;
        public static final int insurance_count_select_layout = 2131626390;
        public static final int insurance_declare_layout = 2131625206;
        public static final int insurance_declare_webview = 2131625207;
        public static final int insurance_divider = 2131626416;
        public static final int insurance_tip = 2131625011;
        public static final int insurance_total_fee = 2131626418;
        public static final int insurance_total_title = 2131626419;
        public static final int intel_cardinfo = 2131625567;
        public static final int intel_email = 2131625549;
        public static final int intel_intelname = 2131625534;
        public static final int intel_invoice = 2131625555;
        public static final int intel_partlayout = 2131625542;
        public static final int intel_price_txt = 2131625540;
        public static final int intel_pricetitle = 2131625539;
        public static final int intel_relativePerson = 2131625546;
        public static final int intel_relativebutton = 2131625547;
        public static final int intel_requirement = 2131625554;
        public static final int inteldate = 2131625538;
        public static final int inteldetailtxt = 2131625535;
        public static final int intelhotel_order_cardinfolayout = 2131625565;
        public static final int intelhotel_order_checkin_container = 2131625543;
        public static final int intelhotel_order_checkin_person = 2131625545;
        public static final int intelhotel_order_checkin_title = 2131625544;
        public static final int intelhotel_order_phone = 2131625548;
        public static final int intelhotel_order_popview = 2131625550;
        public static final int intelhotel_order_titlebar = 2131625532;
        public static final int intelhotel_order_usecoupn = 2131625566;
        public static final int intelsubmit = 2131625533;
        public static final int intro_1;
        public static final int intro_2;
        public static final int intro_3;
        public static final int intro_4;
        public static final int introduce_title = 2131626564;
        public static final int invite_friend_btn;
        public static final int invite_friend_image = 2131625580;
        public static final int invite_friend_layout = 2131625577;
        public static final int invite_friend_text = 2131625579;
        public static final int invite_friend_x;
        public static final int invoice_info = 2131626524;
        public static final int invoice_infobar = 2131626344;
        public static final int invoice_title_add_image = 2131624324;
        public static final int invoice_title_arrow;
        public static final int invoice_title_delete;
        public static final int invoice_title_edit;
        public static final int invoice_title_edit_all_bg;
        public static final int invoice_title_edit_title;
        public static final int invoice_title_editable_infobar;
        public static final int invoice_title_line;
        public static final int invoice_title_list;
        public static final int invoice_title_list_exchange;
        public static final int invoice_title_list_loading_content;
        public static final int invoice_title_list_title;
        public static final int invoice_title_select;
        public static final int invoice_title_value;
        public static final int ip_input_layout = 2131625922;
        public static final int italic = 2131624047;
        public static final int item_container = 2131626583;
        public static final int item_content;
        public static final int item_coupon_layout = 2131624635;
        public static final int item_currency = 2131626296;
        public static final int item_diff = 2131626297;
        public static final int item_imageView_share;
        public static final int item_imageView_share_sdk = 2131624083;
        public static final int item_lable;
        public static final int item_line;
        public static final int item_name = 2131626421;
        public static final int item_price = 2131626295;
        public static final int item_root = 2131626580;
        public static final int item_selected = 2131626298;
        public static final int item_textView_share;
        public static final int item_textView_share_sdk = 2131624084;
        public static final int item_touch_helper_previous_elevation = 2131623959;
        public static final int item_value = 2131626420;
        public static final int itinerary_album_item_img = 2131625311;
        public static final int itinerary_album_select_hint;
        public static final int itinerary_pic_cancle;
        public static final int itinerary_pic_tip;
        public static final int itinerary_pic_title;
        public static final int itinerary_single_pic_title = 2131625327;
        public static final int itinerary_title;
        public static final int iv;
        public static final int iv58p1flag = 2131625663;
        /**
         * iv58p1title through ivText2 happen to run as 2131625660 to 2131625666 in an order
         * unrelated to their names. For example, iv58p1flag is 2131625663 and iv58p1hotel is
         * 2131625664, while iv58p1title is the lowest. Do not derive one from another.
         */
        public static final int iv58p1hotel = 2131625664;
        public static final int iv58p1title = 2131625660;
        public static final int iv58p1tree1 = 2131625661;
        public static final int iv58p1tree2 = 2131625662;
        public static final int ivArrow = 2131625833;
        public static final int ivArrowLeft = 2131624608;
        public static final int ivArrowRight = 2131624615;
        public static final int ivBuilding = 2131625667;
        public static final int ivCar = 2131625669;
        public static final int ivDirector = 2131625668;
        public static final int ivFlag = 2131625665;
        public static final int ivLine1 = 2131625841;
        public static final int ivLine2 = 2131625843;
        public static final int ivNext;
        public static final int ivPrev;
        public static final int ivStopIconLeft = 2131625261;
        public static final int ivStopIconRight = 2131625262;
        public static final int ivStopLine1 = 2131625265;
        public static final int ivStopLine2 = 2131625266;
        public static final int ivText2 = 2131625666;
        public static final int ivTree = 2131625670;
        public static final int iv_gs_one_life_travel = 2131625304;
        public static final int iv_gs_one_life_travel_bg = 2131625303;
        public static final int iv_icon = 2131624641;
        public static final int iv_thumbnail;
        public static final int jingting = 2131626304;
        public static final int jingting_icon = 2131625120;
        public static final int jingting_layout = 2131624704;
        public static final int jingting_text = 2131624705;
        public static final int jingting_text_left = 2131624706;
        public static final int jingting_text_right = 2131624707;
        public static final int jump_title;
        public static final int jump_url;
        public static final int keyboard_layout = 2131626617;
        public static final int keyboard_view;
        public static final int keyword_list_loading_content = 2131626578;
        public static final int label_psgcard = 2131624378;
        public static final int large_image_bg = 2131624960;
        public static final int latest_date = 2131624913;
        public static final int launch_product_query = 2131623960;
        public static final int layout_grade_star = 2131626319;
        public static final int lef_btn;
        public static final int left = 2131624019;
        public static final int left_btn = 2131625386;
        public static final int left_btn_back_arrow;
        public static final int left_container = 2131626384;
        public static final int left_icon = 2131624926;
        public static final int left_indicator = 2131625724;
        public static final int left_title;
        public static final int letterText = 2131626623;
        public static final int letterView = 2131626616;
        public static final int limit_alert;
        public static final int line3 = 2131625849;
        /**
         * Numbered names do not mean ordered values. line_0 is 2131624640, yet line_2 is
         * 2131624235 and line_3 is 2131624237, both lower. line_1 has no literal at all, so code
         * that loops over line_N by arithmetic would compute wrong ids.
         */
        public static final int line_0 = 2131624640;
        public static final int line_1;
        public static final int line_2 = 2131624235;
        public static final int line_3 = 2131624237;
        public static final int line_aircompany = 2131624296;
        public static final int line_arriveairport = 2131624302;
        public static final int line_card_number;
        public static final int line_departairport = 2131624300;
        public static final int line_name = 2131624345;
        public static final int line_phone_number;
        public static final int line_seatgrade = 2131624298;
        public static final int line_view = 2131626440;
        public static final int linearLayout1 = 2131626606;
        public static final int linearLayout3 = 2131626607;
        public static final int linear_unmeber_container = 2131625469;
        public static final int linebottomBook = 2131625069;
        public static final int lineinvoiceinfo = 2131626222;
        public static final int linelayout = 2131626575;
        public static final int lipinka_title = 2131624736;
        public static final int lipinka_value = 2131624737;
        /**
         * list1 to list4 are 2131625355, 2131625356, 2131625358 and 2131625359. The value
         * 2131625357 is skipped, so list1 + 2 is not list3. Look each one up by name.
         */
        public static final int list1 = 2131625355;
        public static final int list2 = 2131625356;
        public static final int list3 = 2131625358;
        public static final int list4 = 2131625359;
        public static final int list_cell_invoice_divider = 2131626343;
        public static final int list_h5_native;
        public static final int list_img = 2131626613;
        public static final int list_item_select_image = 2131624333;
        public static final int list_item_text = 2131624331;
        public static final int list_loading_content = 2131626445;
        public static final int list_loading_favorite_content = 2131625448;
        public static final int list_menu;
        public static final int list_processlayout = 2131626286;
        public static final int list_search;
        public static final int list_search_clean_btn = 2131624306;
        public static final int list_type_switch = 2131625022;
        public static final int list_view;
        public static final int list_view_index;
        public static final int list_view_public = 2131624330;
        public static final int listview = 2131626614;
        public static final int listview_bottom_divider;
        public static final int listview_error_dial_content = 2131625589;
        public static final int listview_error_dial_text = 2131625590;
        public static final int listview_error_pic;
        public static final int llComment = 2131625824;
        public static final int llPurchaseExplain = 2131625237;
        public static final int load_complete;
        public static final int load_detail_progressBar = 2131626180;
        public static final int load_fail_text;
        public static final int load_h5;
        public static final int load_layout_dail_btn;
        public static final int load_layout_error_text;
        public static final int load_layout_loading_text;
        public static final int load_layout_refreash_btn;
        public static final int load_more_fail;
        public static final int load_more_footer = 2131625366;
        public static final int load_more_progressBar;
        public static final int load_pic_progressBar = 2131625524;
        public static final int load_text;
        public static final int loading;
        public static final int loadingTipsDescript;
        public static final int loadingTipsLayout;
        public static final int loadingTipsTitle = 2131624621;
        public static final int loading_img;
        public static final int loading_layout = 2131626333;
        public static final int loading_more_layout;
        public static final int loading_progress_bar = 2131624085;
        public static final int loading_view = 2131625354;
        public static final int local_prompt;
        public static final int local_rec_entrance_switch;
        public static final int location_button = 2131625459;
        public static final int location_container = 2131625457;
        public static final int location_icon_state = 2131625458;
        public static final int logTextView;
        public static final int login_state_txt;
        public static final int login_tip = 2131625467;
        public static final int loginform_layout;
        public static final int love_iv = 2131625338;
        public static final int love_tv = 2131625339;
        public static final int love_view = 2131625337;
        public static final int low_price_concerned_item_layout = 2131624917;
        public static final int low_price_remarks_01 = 2131624934;
        public static final int low_price_remarks_02 = 2131624935;
        public static final int lowest_price_flight = 2131624909;
        public static final int lowest_price_flight_1 = 2131624907;
        public static final int lv_album;
        public static final int mBackFlightList = 2131626287;
        public static final int mFreeTripHotelList = 2131626312;
        public static final int mHotelId;
        public static final int mOrderId;
        public static final int mPickPassenger;
        public static final int mPushCommentMessage;
        public static final int m_third_comment = 2131625600;
        public static final int mailaddress = 2131626225;
        public static final int mailaddress_diliver1 = 2131626224;
        public static final int mailaddress_diliver2 = 2131626226;
        public static final int main_content = 2131626334;
        public static final int main_tree_title_id = 2131624446;
        public static final int mantis_titleview;
        public static final int manualOnly = 2131624036;
        public static final int map_overlay_price = 2131625409;
        public static final int map_overlay_subtitle;
        public static final int map_overlay_tag = 2131625407;
        public static final int map_overlay_title;
        public static final int map_poi_search_loading = 2131623965;
        public static final int map_view = 2131623966;
        public static final int marriotthotel_container = 2131625558;
        public static final int match_parent = 2131624014;
        public static final int member_login_btn = 2131625468;
        public static final int member_login_container = 2131625466;
        public static final int menu_layout = 2131625300;
        public static final int message;
        public static final int message_icon;
        public static final int miit_notice_content;
        public static final int mini_bottom_block = 2131626604;
        public static final int mini_content_layout = 2131626618;
        public static final int mini_guide_btn = 2131626610;
        public static final int mini_guide_img = 2131626609;
        public static final int mini_input_error_msg = 2131626634;
        public static final int mini_input_et = 2131626633;
        public static final int mini_input_et_password = 2131626635;
        public static final int mini_input_lable = 2131626632;
        public static final int mini_input_layout = 2131626631;
        public static final int mini_keepbackground_layout = 2131626619;
        public static final int mini_keeppre_layout = 2131626622;
        public static final int mini_layout = 2131626621;
        public static final int mini_layout_parent = 2131626620;
        public static final int mini_linBlocksConpent = 2131626601;
        public static final int mini_linSimplePwdComponent = 2131626639;
        /**
         * mini_root (2131626599) and mini_title_block (2131626600) sort apart from the other
         * mini_* entries by value. The mini_* names are ordered alphabetically here, not
         * numerically.
         */
        public static final int mini_root = 2131626599;
        public static final int mini_safty_code_close = 2131626629;
        public static final int mini_scroll_layout = 2131626602;
        public static final int mini_scroll_linBlocksConpent = 2131626603;
        public static final int mini_spwd_input = 2131626638;
        public static final int mini_spwd_iv_1 = 2131626641;
        public static final int mini_spwd_iv_2 = 2131626643;
        public static final int mini_spwd_iv_3 = 2131626645;
        public static final int mini_spwd_iv_4 = 2131626647;
        public static final int mini_spwd_iv_5 = 2131626649;
        public static final int mini_spwd_iv_6 = 2131626651;
        /**
         * Each mini_spwd_iv_N is one more than mini_spwd_rl_N, and each step in N adds 2. For
         * example, rl_1 = 2131626640, iv_1 = 2131626641, rl_2 = 2131626642, up to rl_6 =
         * 2131626650 and iv_6 = 2131626651. This pattern exists only in the literals and nothing
         * enforces it, so index-based arithmetic over these six pairs breaks as soon as any one
         * value changes.
         */
        public static final int mini_spwd_rl_1 = 2131626640;
        public static final int mini_spwd_rl_2 = 2131626642;
        public static final int mini_spwd_rl_3 = 2131626644;
        public static final int mini_spwd_rl_4 = 2131626646;
        public static final int mini_spwd_rl_5 = 2131626648;
        public static final int mini_spwd_rl_6 = 2131626650;
        public static final int mini_title_block = 2131626600;
        public static final int mini_toast_icon = 2131626630;
        public static final int mini_toast_text = 2131626605;
        public static final int mini_web_ProgressBar_loading = 2131626654;
        public static final int mini_web_title = 2131626652;
        public static final int mini_webView_frame = 2131626653;
        public static final int mini_webview_back = 2131626655;
        public static final int mini_webview_forward = 2131626656;
        public static final int mini_webview_refresh = 2131626657;
        public static final int mini_widget_label_input = 2131626658;
        public static final int mini_widget_label_input_input = 2131626660;
        public static final int mini_widget_label_input_label = 2131626659;
        public static final int minute;
        public static final int mobilenumber = 2131624916;
        public static final int mock_location_layout = 2131625953;
        public static final int modified_time;
        public static final int monospace = 2131624049;
        public static final int month;
        /**
         * month_area, month_up_btn, month_text and month_down_btn are 2131626661 to 2131626664 in
         * that value order, which differs from the alphabetical order shown. Code that needs a
         * particular one must name it.
         */
        public static final int month_area = 2131626661;
        public static final int month_down_btn = 2131626664;
        public static final int month_text = 2131626663;
        public static final int month_up_btn = 2131626662;
        public static final int moreFunction1 = 2131625939;
        public static final int moreFunction2 = 2131625942;
        public static final int more_btn = 2131624648;
        public static final int more_gv_item_tv = 2131625396;
        public static final int more_gv_loading_view = 2131625393;
        public static final int more_gv_main = 2131625394;
        public static final int more_gv_more_btn_tv = 2131625395;
        public static final int more_gv_title_tv = 2131625391;
        public static final int more_gv_top_line = 2131625392;
        public static final int more_layout = 2131624647;
        public static final int more_title = 2131624649;
        public static final int more_tv;
        public static final int must_choose_list_content = 2131624996;
        public static final int mustplay_Icon_iv = 2131625377;
        public static final int mustplay_Poi_name_tv = 2131625378;
        public static final int mustplay_arrow_iv = 2131625381;
        public static final int mustplay_count = 2131625374;
        public static final int mustplay_cover = 2131625372;
        public static final int mustplay_footer_load_complete_tv = 2131625370;
        public static final int mustplay_footer_load_more_progressBar = 2131625368;
        public static final int mustplay_footer_load_more_tv = 2131625369;
        public static final int mustplay_footer_loading_more_layout = 2131625367;
        public static final int mustplay_intro = 2131625365;
        public static final int mustplay_item_header = 2131625371;
        public static final int mustplay_name = 2131625373;
        public static final int mustplay_pic = 2131625375;
        public static final int mustplay_poi_item_ly = 2131625376;
        public static final int mustplay_ticket_iv = 2131625379;
        public static final int mustplay_title_tv = 2131625362;
        public static final int mustplay_weekend_iv = 2131625380;
        public static final int myctrip = 2131624194;
        public static final int myctripreddot = 2131624195;
        public static final int myexpandablelist = 2131625637;
        public static final int name_group;
        public static final int name_introduction;
        public static final int name_text_lable = 2131624340;
        public static final int nationality_group;
        public static final int nature_layout = 2131625617;
        public static final int navigation_bar = 2131625645;
        public static final int nearByBottombar = 2131625030;
        public static final int neayby_list = 2131625655;
        public static final int new_fuction_layout = 2131624201;
        public static final int new_function_close;
        public static final int new_function_enter_home;
        public static final int new_function_frame = 2131625717;
        public static final int new_function_page;
        public static final int new_function_view;
        public static final int new_icon = 2131624919;
        public static final int new_price_value = 2131624922;
        public static final int new_price_value_rmb = 2131624921;
        public static final int next_button;
        public static final int no_address_alert;
        public static final int no_invoice_title_alert;
        public static final int no_more_layout = 2131624650;
        public static final int no_person_alert;
        public static final int no_usecoupon_text;
        public static final int nodata_tip = 2131625450;
        public static final int none = 2131624052;
        public static final int normal = 2131624048;
        public static final int normal_list_loading_content = 2131625654;
        public static final int notice_text = 2131625179;
        public static final int notify_basic_big_content;
        public static final int notify_basic_big_icon = 2131625732;
        public static final int notify_basic_big_smallicon = 2131625736;
        public static final int notify_basic_big_subt;
        public static final int notify_basic_big_time;
        public static final int notify_basic_big_title;
        public static final int notify_basic_bigicon;
        public static final int notify_basic_content;
        public static final int notify_basic_smallicon = 2131625731;
        public static final int notify_basic_time;
        public static final int notify_basic_title;
        public static final int notify_button;
        public static final int notify_button_big;
        public static final int notify_button_big_content;
        public static final int notify_button_big_icon = 2131625742;
        public static final int notify_button_big_subt;
        public static final int notify_button_big_title;
        public static final int notify_button_bigicon = 2131625738;
        public static final int notify_button_content;
        public static final int notify_button_title;
        /**
         * notify_demo_0 to notify_demo_6 are consecutive, 2131626013 to 2131626019. That holds
         * only for the current literals, so read each field by name instead of computing
         * notify_demo_0 + N.
         */
        public static final int notify_demo_0 = 2131626013;
        public static final int notify_demo_1 = 2131626014;
        public static final int notify_demo_2 = 2131626015;
        public static final int notify_demo_3 = 2131626016;
        public static final int notify_demo_4 = 2131626017;
        public static final int notify_demo_5 = 2131626018;
        public static final int notify_demo_6 = 2131626019;
        public static final int notify_hualidefengexian;
        public static final int notify_product_bigicon = 2131625747;
        public static final int notify_product_content;
        public static final int notify_product_img;
        public static final int notify_product_img0;
        public static final int notify_product_img1;
        public static final int notify_product_item0;
        public static final int notify_product_item1;
        public static final int notify_product_menu;
        public static final int notify_product_text0;
        public static final int notify_product_text1;
        public static final int notify_product_time;
        public static final int notify_product_title;
        public static final int notify_update;
        public static final int notify_update_area;
        public static final int notify_update_big;
        public static final int notify_update_big_area = 2131625771;
        public static final int notify_update_big_content;
        public static final int notify_update_big_icon = 2131625766;
        public static final int notify_update_big_subt;
        public static final int notify_update_big_text;
        public static final int notify_update_big_title;
        public static final int notify_update_bigicon = 2131625760;
        public static final int notify_update_content;
        public static final int notify_update_text;
        public static final int notify_update_title;
        public static final int np__decrement;
        public static final int np__increment;
        public static final int np__numberpicker_input;
        public static final int num_text;
        public static final int num_value;
        public static final int number = 2131624000;
        public static final int numberPassword = 2131624001;
        public static final int numticket_txt = 2131626385;
        public static final int old_address_group = 2131624231;
        /**
         * The on* values span 2131624022 to 2131624028 but are not in name order. onDown is
         * lowest, then onLongPress, onMove, onBottom, onLeft, onRight, and onTop is highest. Any
         * switch over them must list each constant by name.
         */
        public static final int onBottom = 2131624025;
        public static final int onDown = 2131624022;
        public static final int onLeft = 2131624026;
        public static final int onLongPress = 2131624023;
        public static final int onMove = 2131624024;
        public static final int onRight = 2131624027;
        public static final int onTop = 2131624028;
        public static final int open_close = 2131625111;
        public static final int open_close_list_cell_divider = 2131625148;
        public static final int open_close_v2 = 2131624749;
        public static final int open_house = 2131625136;
        public static final int open_local;
        /**
         * operationButton_layout_one is 2131625875 and operationButton_layout_two is 2131625878.
         * They differ by 3, not 1, so "two" cannot be reached by incrementing "one".
         */
        public static final int operationButton_layout_one = 2131625875;
        public static final int operationButton_layout_two = 2131625878;
        public static final int option_contianer = 2131625552;
        public static final int option_item_title = 2131625551;
        public static final int order_btn = 2131624726;
        public static final int order_date = 2131625633;
        public static final int order_detail_title = 2131626332;
        public static final int order_info_price = 2131626194;
        public static final int order_info_title = 2131626192;
        public static final int order_layout = 2131624723;
        public static final int order_list_listview = 2131625636;
        public static final int order_list_loadinglayout = 2131625635;
        public static final int order_list_titlebar = 2131625634;
        public static final int order_name = 2131625630;
        public static final int order_no = 2131626335;
        public static final int order_number = 2131625632;
    }
}
