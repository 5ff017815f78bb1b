package ctrip.business;

/**
 * This class holds only int constants, grouped by nested class, and is final so it cannot be
 * subclassed to add or shadow entries. Each field given a value here is a compile-time constant,
 * so javac copies the number into every class that reads it. A changed number reaches a caller
 * only after that caller is recompiled too.
 */
public final class ResourceIds {

    /**
     * Entries are sorted by name, not by value, so neighbours in this list are not neighbours
     * numerically. For example, order_pay_type is 2131626336 and the next entry, order_price, is
     * 2131625631, which is 705 lower. Find a value by its name, never by its position or by an
     * offset from a nearby entry.
     */
    public static final class ViewIds {
        /**
         * Fields with a constant initializer like this one are constant expressions, so they can
         * serve as switch case labels. Two case labels with the same value in one switch would
         * stop that switch compiling. Code that compares ids also could not tell apart two names
         * that share a number.
         */
        public static final int order_pay_type = 2131626336;
        public static final int order_price = 2131625631;
        public static final int order_prompt = 2131626339;
        public static final int order_state = 2131625629;
        public static final int order_tips = 2131625222;
        public static final int order_total_price = 2131626497;
        public static final int order_total_title = 2131626499;
        public static final int order_write_scroll = 2131624768;
        public static final int original_price = 2131624931;
        public static final int original_price_laber = 2131624930;
        public static final int original_price_lt = 2131625399;
        public static final int original_size;
        public static final int other_info_layout = 2131626519;
        public static final int other_info_layout_title = 2131626518;
        public static final int oversea_cardamount = 2131625570;
        public static final int oversea_coupon_present = 2131625569;
        public static final int oversea_layout;
        public static final int oversea_phonecode;
        public static final int oversea_precode;
        public static final int page_num;
        public static final int page_scrollview = 2131626539;
        public static final int pager;
        public static final int parent;
        public static final int park_icon = 2131625435;
        public static final int park_layout = 2131625623;
        public static final int part_processlayout = 2131624776;
        public static final int partlayout = 2131624936;
        public static final int pascard_layout = 2131624380;
        public static final int passenger_data_content = 2131626245;
        public static final int passenger_item_layout;
        public static final int passenger_name = 2131625208;
        public static final int passenger_name_layout = 2131626342;
        public static final int passenger_text_prompt = 2131624399;
        public static final int passenger_title = 2131626408;
        /**
         * pbDownLoad and pbDownload differ only in the case of one letter. Java names are
         * case-sensitive, so these are two separate fields, and using one where the other was
         * meant compiles without any warning.
         */
        public static final int pbDownLoad;
        public static final int pbDownload;
        public static final int pe_help_btn = 2131624519;
        public static final int pe_local_contact_btn = 2131624518;
        public static final int pe_person_label_layout = 2131624517;
        public static final int person_cn_name;
        public static final int person_data_content;
        public static final int person_en_name;
        public static final int person_kind_name;
        public static final int person_line_birthday;
        public static final int person_line_card_date;
        public static final int person_line_gender;
        public static final int person_line_nation;
        public static final int person_list_data;
        public static final int person_list_father_layout = 2131624407;
        public static final int person_list_line = 2131624409;
        public static final int person_list_loading_content;
        public static final int person_list_select_layout;
        public static final int person_list_title;
        public static final int person_name_intro_title = 2131624413;
        public static final int person_select_item = 2131624510;
        public static final int personedit_gender_group;
        public static final int phone = 2131624002;
        public static final int phone_icon_arrow = 2131626514;
        public static final int phone_infobar;
        public static final int phone_number_group;
        public static final int phone_textview;
        public static final int phone_title;
        public static final int phonedivider_view = 2131624229;
        public static final int pickers;
        public static final int pl_header;
        public static final int plane_type = 2131626306;
        public static final int plguin_title;
        public static final int plugin_load_info_layout;
        public static final int plugin_load_process_layout;
        public static final int plugin_process;
        public static final int plus_add_arrow = 2131624243;
        public static final int plus_btn;
        public static final int plus_invite_friend_btn = 2131624545;
        public static final int pm_recommend_content = 2131624968;
        public static final int pm_recommend_intro = 2131624967;
        public static final int pm_recommend_partlayout = 2131624966;
        public static final int pm_special_content = 2131624970;
        public static final int pm_special_title = 2131624969;
        public static final int poi_name_tv = 2131625388;
        public static final int pop_list_item_image = 2131625229;
        public static final int pop_list_item_layout = 2131625227;
        public static final int pop_list_item_text = 2131625228;
        public static final int pptofg_text = 2131625564;
        public static final int pre_pay_view_id = 2131623969;
        public static final int prefer_check;
        public static final int prefer_icon;
        public static final int prefer_label;
        public static final int prefer_select;
        public static final int prelist = 2131625382;
        public static final int press_container;
        public static final int previous_button;
        public static final int price = 2131624963;
        public static final int price_book = 2131625152;
        public static final int price_button = 2131625462;
        public static final int price_level_container = 2131625460;
        public static final int price_level_icon_state = 2131625461;
        public static final int price_star_infobar = 2131625428;
        public static final int price_tv = 2131625390;
        public static final int process_icon = 2131626571;
        public static final int process_main_layout;
        public static final int product_btn = 2131625351;
        public static final int product_intro = 2131625110;
        public static final int product_intro_tip = 2131625159;
        public static final int product_iv;
        public static final int product_name = 2131625097;
        public static final int product_price = 2131625100;
        public static final int product_price_tv;
        public static final int product_title = 2131625109;
        public static final int product_title_name = 2131625101;
        public static final int product_use_date_title = 2131625210;
        public static final int product_use_date_value = 2131625211;
        public static final int productcontainer_txt = 2131626386;
        public static final int production_name = 2131624943;
        public static final int productname = 2131626456;
        public static final int productremark_txt = 2131626387;
        public static final int productwise_txt = 2131626457;
        public static final int progress;
        public static final int progress_btn_layout = 2131625602;
        public static final int progress_line = 2131624093;
        public static final int progressbar = 2131624902;
        public static final int progressbar_content = 2131625586;
        public static final int promot_tag = 2131625853;
        public static final int promote_icon = 2131625439;
        public static final int promotion_item_layout = 2131625160;
        public static final int promotion_loading_content;
        public static final int promotion_name = 2131625161;
        public static final int promotion_num = 2131625162;
        public static final int psgcard_label_layout = 2131624377;
        public static final int psgcard_no;
        public static final int psgcard_num_depart = 2131624382;
        public static final int psgcard_type;
        public static final int psgcard_type_depart = 2131624381;
        /**
         * These four names are spelled in camel case while most entries use underscores. A lookup
         * must match each spelling exactly as written here.
         */
        public static final int pullDownFromTop = 2131624037;
        public static final int pullFromEnd = 2131624038;
        public static final int pullFromStart = 2131624039;
        public static final int pullUpFromBottom = 2131624040;
        public static final int pull_to_refresh_image;
        public static final int pull_to_refresh_progress;
        public static final int pull_to_refresh_sub_text;
        public static final int pull_to_refresh_text;
        public static final int push_log;
        public static final int push_server_ip;
        public static final int push_server_ip_text = 2131625999;
        public static final int push_server_port;
        public static final int push_server_port_text = 2131626001;
        public static final int push_testIP_content = 2131625948;
        public static final int push_testIP_entry = 2131625946;
        public static final int push_testIP_layout = 2131625945;
        public static final int push_testIP_title = 2131625947;
        public static final int push_testport_content = 2131625951;
        public static final int push_testport_entry = 2131625949;
        public static final int push_testport_title = 2131625950;
        public static final int ques_and_answer = 2131624981;
        public static final int ques_answ_listview = 2131624940;
        public static final int ques_answ_title = 2131624938;
        public static final int question = 2131625821;
        public static final int quick_reg_edt = 2131625226;
        public static final int quick_regist_view = 2131625224;
        public static final int quxiao_zhengce = 2131625575;
        public static final int radioButton0;
        public static final int radioButton1;
        public static final int radioButton2;
        public static final int radio_group_switch;
        public static final int rank_head = 2131626164;
        public static final int rate = 2131625851;
        public static final int rating_text = 2131626262;
        public static final int ratingbar = 2131626173;
        public static final int rbCommentItemRating = 2131625838;
        public static final int rbTotalComment = 2131625825;
        public static final int re_book_view_id = 2131623970;
        /**
         * recommend_btn1 through recommend_btn8 are eight independent fields. The digit is part of
         * each name and gives no way to compute one id from another.
         */
        public static final int recommend_btn1;
        public static final int recommend_btn2;
        public static final int recommend_btn3;
        public static final int recommend_btn4;
        public static final int recommend_btn5;
        public static final int recommend_btn6;
        public static final int recommend_btn7;
        public static final int recommend_btn8;
        public static final int rectangle = 2131623998;
        public static final int refresh_content;
        public static final int refresh_flight;
        public static final int refresh_round;
        public static final int refresh_tv;
        public static final int reg_info = 2131625225;
        public static final int region_name = 2131626627;
        public static final int region_number = 2131626628;
        public static final int relativeCannotCanel = 2131626202;
        public static final int religion_layout = 2131625615;
        public static final int remark_txt = 2131626565;
        public static final int remarks = 2131626139;
        public static final int replenish = 2131626577;
        public static final int replenishtitle = 2131626576;
        public static final int rest_ave_cost = 2131626176;
        public static final int rest_detail_item = 2131626174;
        public static final int rest_head_ave_cost = 2131626163;
        public static final int rest_head_detail = 2131626161;
        public static final int rest_head_judge = 2131626162;
        public static final int rest_judge = 2131626175;
        public static final int return_flight_content = 2131624759;
        public static final int return_flight_info = 2131624758;
        public static final int return_label_endorse_back = 2131624760;
        public static final int right = 2131624012;
        public static final int right_arrow_icon = 2131624924;
        public static final int right_btn;
        public static final int right_btn_hint = 2131626253;
        public static final int right_container = 2131626252;
        public static final int right_indicator = 2131625726;
        public static final int right_layout = 2131625235;
        /**
         * rigthBtnView is its own field, apart from right_btn, right_btn_hint and the other right_
         * entries. Match its name exactly as written.
         */
        public static final int rigthBtnView = 2131625297;
        public static final int rlFilter = 2131626128;
        public static final int rlNext;
        public static final int rlPrev;
        public static final int rlViewAllComment = 2131625834;
        public static final int rlViewComment = 2131625832;
        public static final int rl_edit_name_en_first = 2131624370;
        public static final int room_checkpeople_num_txt = 2131626379;
        public static final int room_close_button = 2131626461;
        public static final int room_close_img = 2131625078;
        public static final int room_count_infobar = 2131624777;
        public static final int room_count_title = 2131624778;
        public static final int room_currency = 2131625071;
        public static final int room_detail_area = 2131625082;
        public static final int room_detail_area_field = 2131626464;
        public static final int room_detail_area_icon = 2131625083;
        public static final int room_detail_ave = 2131625072;
        public static final int room_detail_backinfo = 2131626477;
        public static final int room_detail_backinfo_text = 2131626478;
        public static final int room_detail_bed = 2131625088;
        public static final int room_detail_bed_field = 2131626470;
        public static final int room_detail_bedprice = 2131625086;
        public static final int room_detail_bedprice_field = 2131626466;
        public static final int room_detail_bedprice_title = 2131626467;
        public static final int room_detail_book = 2131625073;
        public static final int room_detail_coupon = 2131626482;
        public static final int room_detail_coupon_text = 2131626483;
        public static final int room_detail_dialog = 2131626460;
        public static final int room_detail_floor = 2131625085;
        public static final int room_detail_floor_field = 2131626468;
        public static final int room_detail_gift = 2131625093;
        public static final int room_detail_gift_des = 2131625094;
        public static final int room_detail_gift_text = 2131626479;
        public static final int room_detail_imagescroll = 2131625076;
        public static final int room_detail_indication = 2131625091;
        public static final int room_detail_internet = 2131625090;
        public static final int room_detail_internet_field = 2131626472;
        public static final int room_detail_license = 2131626473;
        public static final int room_detail_mobile = 2131626474;
        public static final int room_detail_mobile_icon = 2131626475;
        public static final int room_detail_mobile_text = 2131626476;
        public static final int room_detail_name = 2131625079;
        public static final int room_detail_name_layout = 2131625077;
        public static final int room_detail_name_line = 2131626462;
        public static final int room_detail_original_price = 2131625070;
        public static final int room_detail_persons = 2131625084;
        public static final int room_detail_persons_field = 2131626465;
        public static final int room_detail_proxy = 2131626484;
        public static final int room_detail_proxy_text = 2131626485;
        public static final int room_detail_sale = 2131626480;
        public static final int room_detail_sale_text = 2131626481;
        public static final int room_detail_smoke = 2131625089;
        public static final int room_detail_smoke_field = 2131626471;
        public static final int room_detail_vercialview = 2131625074;
        public static final int room_detail_window = 2131625087;
        public static final int room_dialog_content = 2131625081;
        public static final int room_item_arrow = 2131625095;
        public static final int room_item_backquan = 2131626382;
        public static final int room_item_book = 2131625154;
        public static final int room_item_breakfast = 2131625157;
        public static final int room_item_favorable = 2131626377;
        public static final int room_item_feedbackvalue = 2131626375;
        public static final int room_item_feedbackvalue_layout = 2131626373;
        public static final int room_item_gift = 2131626380;
        public static final int room_item_image = 2131625151;
        public static final int room_item_image_area = 2131626369;
        public static final int room_item_info_content = 2131625155;
        public static final int room_item_info_content_line2 = 2131626376;
        public static final int room_item_name = 2131625156;
        public static final int room_item_original_price = 2131626371;
        public static final int room_item_original_price_value = 2131626372;
        public static final int room_item_price = 2131625153;
        public static final int room_item_proxy_supplied = 2131626370;
        public static final int room_item_sale = 2131626378;
        public static final int room_item_split_line = 2131625098;
        public static final int room_item_ticket = 2131626381;
        public static final int room_item_tonight = 2131625158;
        public static final int room_num_picker = 2131624779;
        public static final int room_viewflowindic = 2131625080;
        public static final int roomcontainertxt = 2131625537;
        public static final int roomcontianer = 2131626459;
        public static final int root_view = 2131626348;
        public static final int rotate = 2131624042;
        public static final int rotateLeft;
        public static final int rotateRight;
        /**
         * The routeGallery names run from 2131623971 to 2131623981 in unbroken steps of one, in
         * the same order as the names. This is one of the few stretches where name order and value
         * order agree. Do not rely on it elsewhere.
         */
        public static final int routeGallery = 2131623971;
        public static final int routeGalleryItem = 2131623972;
        public static final int routeGalleryItemButton = 2131623973;
        public static final int routeGalleryItemId = 2131623974;
        public static final int routeGalleryItemImage = 2131623975;
        public static final int routeGalleryItemLayout = 2131623976;
        public static final int routeGalleryItemLine = 2131623977;
        public static final int routeGalleryItemText = 2131623978;
        public static final int routeMapview = 2131623979;
        public static final int routeRouteContent = 2131623980;
        public static final int routeSightContent = 2131623981;
        public static final int route_iv = 2131625349;
        public static final int route_view = 2131625348;
        public static final int ruzhu_zhengce = 2131625574;
        public static final int sans = 2131624050;
        public static final int save;
        public static final int save_location_btn;
        public static final int save_push_ip = 2131625952;
        public static final int save_push_server;
        public static final int save_serverHead;
        public static final int save_serverIPAndPort;
        public static final int save_title = 2131625006;
        public static final int scenicGalleryItem = 2131623982;
        public static final int scenicGalleryItemImage = 2131623983;
        public static final int scenicHotelBottombar = 2131625029;
        public static final int scenic_spots_comments_listview = 2131625858;
        /**
         * scrollView, scroll_view and scrollview are three distinct fields. Of the three,
         * scroll_view is the one given a value here, 2131624728, so it is the only one of them
         * usable as a compile-time constant or a case label.
         */
        public static final int scrollView;
        public static final int scroll_address_edit;
        public static final int scroll_view = 2131624728;
        public static final int scrollview;
        public static final int search_bar = 2131625020;
        public static final int search_book_contents_failed = 2131623984;
        public static final int search_book_contents_succeeded = 2131623985;
        public static final int search_btn;
        public static final int search_et = 2131625385;
        public static final int search_progress;
        public static final int seat_class = 2131626293;
        public static final int second = 2131624143;
        public static final int select;
        public static final int selected_flight_info = 2131626285;
        public static final int selected_item;
        /**
         * selectview_minus, selectview_minus1 and selectview_minus2 are distinct fields, as are
         * the number and plus triples. The trailing digit is part of the name, not an index, so no
         * code can get from one of them to another by arithmetic on the name.
         */
        public static final int selectview_minus;
        public static final int selectview_minus1;
        public static final int selectview_minus2;
        public static final int selectview_name2;
        public static final int selectview_number;
        public static final int selectview_number1;
        public static final int selectview_number2;
        public static final int selectview_plus;
        public static final int selectview_plus1;
        public static final int selectview_plus2;
        public static final int senior_filter_button = 2131625614;
        public static final int senior_filter_cuxiao_button = 2131626280;
        public static final int senior_filter_days_button = 2131626270;
        public static final int senior_filter_facilities_button = 2131626276;
        /**
         * senior_filter_line_1 through senior_filter_line_5 take the values 2131626271,
         * 2131626273, 2131626275, 2131626277 and 2131626279, each two apart. Other senior_filter
         * entries sit in the gaps between them, so these five cannot be treated as a contiguous
         * block.
         */
        public static final int senior_filter_line_1 = 2131626271;
        public static final int senior_filter_line_2 = 2131626273;
        public static final int senior_filter_line_3 = 2131626275;
        public static final int senior_filter_line_4 = 2131626277;
        public static final int senior_filter_line_5 = 2131626279;
        public static final int senior_filter_productLevel_button = 2131626274;
        public static final int senior_filter_scenic_button = 2131626272;
        public static final int senior_filter_selfsale_button = 2131626278;
        public static final int senior_partlayout = 2131624670;
        public static final int serif = 2131624051;
        public static final int serverIPAndPortTitle = 2131625936;
        public static final int serverbaffleIPAndPortTitle = 2131625996;
        public static final int serverpaymentIPAndPortTitle = 2131625994;
        public static final int service_code = 2131626006;
        public static final int set_baffle_log = 2131625962;
        public static final int setting;
        public static final int setting_log_data_flag = 2131625975;
        public static final int setting_log_result_flag = 2131625974;
        public static final int setting_log_trace_flag = 2131625976;
        public static final int setting_no_pwd_progress = 2131626636;
        public static final int setting_send_log = 2131625973;
        public static final int sh_btn_filter = 2131625845;
        public static final int sh_sort_btn_distance = 2131625846;
        public static final int sh_sort_btn_sort = 2131625847;
        public static final int shake_img = 2131624798;
        public static final int shake_view = 2131624797;
        public static final int share_cancel_btn;
        public static final int share_gridView;
        public static final int share_layout = 2131625180;
        public static final int share_more_btn;
        public static final int share_sdk_cancel_btn1 = 2131624082;
        public static final int share_sdk_gridView = 2131624080;
        public static final int share_sdk_more_btn = 2131624081;
        public static final int shot_bg;
        public static final int showLargeImages;
        /**
         * showServerIPAndPort and show_serverIPAndPort are different fields that differ only in an
         * underscore and letter case. The same holds for serverIPAndPortTitle and the show_
         * entries built on that name. Check the exact spelling before swapping one for another.
         */
        public static final int showServerIPAndPort = 2131625935;
        public static final int showSmallImages;
        public static final int show_Identify_dialog_act;
        public static final int show_LAT_entry = 2131625954;
        public static final int show_LNG_entry = 2131625957;
        public static final int show_action_log_switch;
        public static final int show_all_comment = 2131626546;
        public static final int show_authcode;
        public static final int show_baffleIP_content = 2131625867;
        public static final int show_bafflePort_content = 2131625868;
        public static final int show_baffleUserName_content = 2131625869;
        public static final int show_baffle_testIP_content;
        /**
         * Each title entry in this test and debug group (baffle, payment, hybrid download URL) has
         * a matching content entry. For example, show_baffle_testIP_title pairs with
         * show_baffle_testIP_content. Renaming one side of a pair leaves the other side unchanged.
         */
        public static final int show_baffle_testIP_title = 2131625988;
        public static final int show_baffle_testport_content;
        public static final int show_baffle_testport_title = 2131625990;
        public static final int show_baffleserverIPAndPort;
        public static final int show_chat_latest;
        public static final int show_checkIP_entry = 2131625923;
        public static final int show_client_id;
        public static final int show_connectip_layout = 2131625872;
        public static final int show_contact_list_Button = 2131625979;
        public static final int show_cp4;
        public static final int show_credit_type;
        public static final int show_db_update;
        public static final int show_develop_Button;
        public static final int show_fortress_button;
        public static final int show_getphonenum_byinte_Button = 2131625977;
        public static final int show_getphonenum_clear_Button = 2131625980;
        public static final int show_getphonenum_content = 2131625982;
        public static final int show_getphonenum_title = 2131625981;
        public static final int show_hotel_db_incre_act;
        public static final int show_hotel_detail_switch_bt;
        public static final int show_hotfix_act;
        public static final int show_hybriddowurl_content;
        public static final int show_hybriddowurl_title = 2131625992;
        public static final int show_ip_content;
        public static final int show_ip_port_btn;
        public static final int show_ip_title = 2131625873;
        public static final int show_lat_content;
        public static final int show_lat_title = 2131625955;
        public static final int show_lng_content;
        public static final int show_lng_title = 2131625958;
        public static final int show_location_mock;
        public static final int show_log_collection = 2131625943;
        public static final int show_mantis = 2131625941;
        public static final int show_more = 2131626153;
        public static final int show_other = 2131625944;
        public static final int show_page_action_Toast;
        public static final int show_pay_test;
        public static final int show_payment_testIP_content;
        public static final int show_payment_testIP_title = 2131625984;
        public static final int show_payment_testport_content;
        public static final int show_payment_testport_title = 2131625986;
        public static final int show_paymentserverIPAndPort;
        public static final int show_product_Button;
        public static final int show_recproduct_Button;
        public static final int show_serverIPAndPort;
        public static final int show_serveripset_set;
        public static final int show_set_baffle = 2131625940;
        public static final int show_short_message_Button = 2131625978;
        public static final int show_testIP_content;
        /**
         * show_testIP_entry, show_testIP_title and show_testIP_content are three separate fields,
         * and the same split holds for the testport names below. The push_testIP and push_testport
         * groups further up are a parallel set with names of their own, so a change to one set
         * does not carry over to the other.
         */
        public static final int show_testIP_entry = 2131625929;
        public static final int show_testIP_title = 2131625930;
        public static final int show_test_Button;
        public static final int show_testport_content;
        public static final int show_testport_entry = 2131625932;
        public static final int show_testport_title = 2131625933;
        public static final int show_translator_act;
        public static final int showboard_arround = 2131626063;
        public static final int showboard_attention_body = 2131626061;
        public static final int showboard_attention_cancel = 2131626062;
        public static final int showboard_attention_flight = 2131626059;
        public static final int showboard_attention_page = 2131626044;
        public static final int showboard_attention_process_layout = 2131626060;
        public static final int showboard_attention_toppull = 2131626058;
        public static final int showboard_attention_viewpager = 2131626043;
        public static final int showboard_black_foreground = 2131626049;
        public static final int showboard_city_view = 2131626053;
        public static final int showboard_content = 2131624208;
        /**
         * Every showboard_detail entry is a separate constant. Values in this group fall between
         * 2131626069 and 2131626086 but follow no fixed pattern by name, so look each one up by
         * name.
         */
        public static final int showboard_detail_arriveport = 2131626073;
        public static final int showboard_detail_attention = 2131626085;
        public static final int showboard_detail_background_layout = 2131626081;
        public static final int showboard_detail_body = 2131626084;
        public static final int showboard_detail_circleprocess = 2131626069;
        public static final int showboard_detail_circletext = 2131626070;
        public static final int showboard_detail_content = 2131626083;
        public static final int showboard_detail_departport = 2131626072;
        public static final int showboard_detail_flight = 2131626082;
        public static final int showboard_detail_infoview = 2131626071;
        public static final int showboard_detail_message = 2131626075;
        public static final int showboard_detail_message_layout = 2131626074;
        public static final int showboard_detail_message_num = 2131626076;
        public static final int showboard_detail_perIcon = 2131626078;
        public static final int showboard_detail_process_layout = 2131626079;
        public static final int showboard_detail_rate = 2131626077;
        public static final int showboard_detail_tip = 2131626086;
        public static final int showboard_detail_toppull = 2131626080;
        public static final int showboard_drawer_bottomline = 2131626066;
        public static final int showboard_drawer_title = 2131626067;
        public static final int showboard_drawer_topline = 2131626065;
        public static final int showboard_inquire_btn_search = 2131626056;
        public static final int showboard_inquire_btn_up = 2131626057;
        public static final int showboard_inquire_content = 2131626051;
        public static final int showboard_inquire_date_value = 2131626055;
        public static final int showboard_inquire_line_value = 2131626054;
        public static final int showboard_inquire_tab_layout = 2131626052;
        /**
         * The showboard_list entries occupy 2131626087 through 2131626092. Name order does not
         * follow value order here: showboard_list is the highest of the six and
         * showboard_list_process_layout the lowest.
         */
        public static final int showboard_list = 2131626092;
        public static final int showboard_list_date = 2131626089;
        public static final int showboard_list_layout = 2131626088;
        public static final int showboard_list_plan = 2131626090;
        public static final int showboard_list_process_layout = 2131626087;
        public static final int showboard_list_real = 2131626091;
    }
}
