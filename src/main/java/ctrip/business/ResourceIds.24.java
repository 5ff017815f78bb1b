package ctrip.business;

// 全局R资源管理
public final class ResourceIds {

	/**
	 * View ID R Resource
	 *
	 */
	public static final class ViewIds {

		/**
		 * Each field copies the R.id entry of the same name, so its value is whatever the resource
		 * build assigns and is never written as a literal. If a layout drops one of these IDs,
		 * R.id loses the entry and this file stops compiling. That is the earliest point where a
		 * lookup of a removed view shows up. A field and its R.id source hold the same int, so
		 * code using either name finds the same view.
		 */
		public static final int showboard_message_item_content = R.id.showboard_message_item_content;
		public static final int showboard_message_item_date = R.id.showboard_message_item_date;
		public static final int showboard_message_item_new = R.id.showboard_message_item_new;
		public static final int showboard_message_list = R.id.showboard_message_list;
		public static final int showboard_neighbor_body = R.id.showboard_neighbor_body;
		public static final int showboard_neighbor_content = R.id.showboard_neighbor_content;
		public static final int showboard_neighbor_list_layout = R.id.showboard_neighbor_list_layout;
		public static final int showboard_neighbor_process_layout = R.id.showboard_neighbor_process_layout;
		public static final int showboard_noattention_download = R.id.showboard_noattention_download;
		public static final int showboard_noattention_image = R.id.showboard_noattention_image;
		public static final int showboard_noattention_layout = R.id.showboard_noattention_layout;
		public static final int showboard_noattention_text = R.id.showboard_noattention_text;
		public static final int showboard_title = R.id.showboard_title;
		public static final int shutter = R.id.shutter;
		public static final int sidebar_item_img = R.id.sidebar_item_img;
		public static final int sidebar_item_title = R.id.sidebar_item_title;
		public static final int sign_view_id = R.id.sign_view_id;
		public static final int simplePwdLayout = R.id.simplePwdLayout;
		public static final int simple_map_activity = R.id.simple_map_activity;
		public static final int simple_map_supportmapfragment = R.id.simple_map_supportmapfragment;
		public static final int simple_oversea_map_activity = R.id.simple_oversea_map_activity;
		public static final int simple_oversea_map_container = R.id.simple_oversea_map_container;
		public static final int single_btn = R.id.single_btn;
		/**
		 * single_item_select and single_select are different IDs. A view declared with one is not
		 * found by a lookup with the other.
		 */
		public static final int single_item_select = R.id.single_item_select;
		public static final int single_pic_tv_center_title = R.id.single_pic_tv_center_title;
		public static final int single_select = R.id.single_select;
		public static final int six = R.id.six;
		public static final int slideToLoad = R.id.slideToLoad;
		public static final int slogan = R.id.slogan;
		public static final int some_infor_bar_line = R.id.some_infor_bar_line;
		public static final int sort_btn_price = R.id.sort_btn_price;
		public static final int sort_btn_time = R.id.sort_btn_time;
		public static final int sort_button = R.id.sort_button;
		public static final int sort_button_container = R.id.sort_button_container;
		public static final int sort_button_img = R.id.sort_button_img;
		public static final int sort_button_layout = R.id.sort_button_layout;
		public static final int sort_button_txt = R.id.sort_button_txt;
		public static final int sort_icon_state = R.id.sort_icon_state;
		public static final int sotp_abtest_setting = R.id.sotp_abtest_setting;
		public static final int space_info = R.id.space_info;
		public static final int space_layout = R.id.space_layout;
		public static final int special_devider = R.id.special_devider;
		public static final int special_title = R.id.special_title;
		public static final int specialtip_txt = R.id.specialtip_txt;
		public static final int spinner_area = R.id.spinner_area;
		public static final int spinner_city = R.id.spinner_city;
		public static final int spinner_province = R.id.spinner_province;
		public static final int splashView = R.id.splashView;
		public static final int splash_animation = R.id.splash_animation;
		public static final int splash_count = R.id.splash_count;
		public static final int splash_cover = R.id.splash_cover;
		public static final int splash_detail_ad = R.id.splash_detail_ad;
		public static final int splash_light = R.id.splash_light;
		public static final int splash_loading = R.id.splash_loading;
		public static final int splash_service = R.id.splash_service;
		public static final int splash_skip = R.id.splash_skip;
		public static final int splash_skip_container = R.id.splash_skip_container;
		public static final int splash_slogan = R.id.splash_slogan;
		public static final int splash_text = R.id.splash_text;
		public static final int splashscreen_image = R.id.splashscreen_image;
		public static final int split = R.id.split;
		public static final int splite_line = R.id.splite_line;
		public static final int spot_comment_num = R.id.spot_comment_num;
		public static final int spot_comment_people = R.id.spot_comment_people;
		public static final int spot_comment_rank = R.id.spot_comment_rank;
		public static final int spot_comment_score = R.id.spot_comment_score;
		public static final int spot_comment_total = R.id.spot_comment_total;
		public static final int spot_detail_bad = R.id.spot_detail_bad;
		public static final int spot_detail_best = R.id.spot_detail_best;
		public static final int spot_detail_better = R.id.spot_detail_better;
		/**
		 * The three comment divider IDs are distinct. The digit is part of each resource name, and
		 * the values follow no numeric order.
		 */
		public static final int spot_detail_comment_divider1 = R.id.spot_detail_comment_divider1;
		public static final int spot_detail_comment_divider2 = R.id.spot_detail_comment_divider2;
		public static final int spot_detail_comment_divider3 = R.id.spot_detail_comment_divider3;
		public static final int spot_detail_firstcomment = R.id.spot_detail_firstcomment;
		public static final int spot_detail_gernal = R.id.spot_detail_gernal;
		public static final int spot_detail_star = R.id.spot_detail_star;
		public static final int spot_detail_totalcomment = R.id.spot_detail_totalcomment;
		public static final int spot_detail_worse = R.id.spot_detail_worse;
		public static final int spot_first_comment = R.id.spot_first_comment;
		public static final int spot_first_comment_conent = R.id.spot_first_comment_conent;
		public static final int spot_first_comment_date = R.id.spot_first_comment_date;
		public static final int spot_first_comment_name = R.id.spot_first_comment_name;
		public static final int spot_first_comment_star = R.id.spot_first_comment_star;
		public static final int spot_first_comment_user = R.id.spot_first_comment_user;
		public static final int spot_present_container = R.id.spot_present_container;
		public static final int spot_show_allcontent = R.id.spot_show_allcontent;
		public static final int spots_total_comment_bar = R.id.spots_total_comment_bar;
		public static final int spotview_telephone_bar = R.id.spotview_telephone_bar;
		public static final int squre = R.id.squre;
		public static final int star_level_rb = R.id.star_level_rb;
		public static final int start_date_2_end_date = R.id.start_date_2_end_date;
		public static final int start_price_intro = R.id.start_price_intro;
		public static final int status_icon = R.id.status_icon;
		public static final int stop_info_layout = R.id.stop_info_layout;
		public static final int stopcity_name = R.id.stopcity_name;
		public static final int stopcity_time = R.id.stopcity_time;
		public static final int sub_btn = R.id.sub_btn;
		public static final int sub_content_layout = R.id.sub_content_layout;
		public static final int submit = R.id.submit;
		public static final int submit_btn = R.id.submit_btn;
		public static final int submit_layout = R.id.submit_layout;
		public static final int subtitle = R.id.subtitle;
		public static final int subview_handle = R.id.subview_handle;
		public static final int subview_layout = R.id.subview_layout;
		public static final int success_img = R.id.success_img;
		public static final int suit_title = R.id.suit_title;
		public static final int summary = R.id.summary;
		public static final int surPlusRoomCount = R.id.surPlusRoomCount;
		public static final int surface = R.id.surface;
		/**
		 * Every value here is an application resource ID. It can therefore be passed anywhere the
		 * platform requires one, such as a View.setTag(int, Object) key, where an arbitrary int is
		 * rejected.
		 */
		public static final int sys_mock_enable_switch = R.id.sys_mock_enable_switch;
		public static final int tab_group_button = R.id.tab_group_button;
		public static final int tab_host = R.id.tab_host;
		public static final int tab_host_big_container = R.id.tab_host_big_container;
		public static final int tab_host_continar = R.id.tab_host_continar;
		public static final int tab_host_index = R.id.tab_host_index;
		public static final int tab_icon = R.id.tab_icon;
		public static final int tab_text = R.id.tab_text;
		public static final int tag_second = R.id.tag_second;
		public static final int take_days = R.id.take_days;
		public static final int tap_layout = R.id.tap_layout;
		public static final int team_trip_comments = R.id.team_trip_comments;
		public static final int telephone_bar_right_icon = R.id.telephone_bar_right_icon;
		public static final int telepone_line = R.id.telepone_line;
		public static final int temp_ad_text = R.id.temp_ad_text;
		public static final int testHybridApi = R.id.testHybridApi;
		public static final int testUrl = R.id.testUrl;
		public static final int test_h5 = R.id.test_h5;
		public static final int test_h5_to_native = R.id.test_h5_to_native;
		public static final int test_native_to_h5 = R.id.test_native_to_h5;
		/**
		 * A short name such as this can be declared by more than one layout and still gives a
		 * single int. Which view a lookup returns depends on the hierarchy it searches. A
		 * hierarchy that does not contain the ID gives null, so check the result before use.
		 */
		public static final int text = R.id.text;
		public static final int textEmailAddress = R.id.textEmailAddress;
		public static final int textMultiLine = R.id.textMultiLine;
		public static final int textPassword = R.id.textPassword;
		/**
		 * textView1 to textView9 are nine separate IDs. The code sets no relation between their
		 * values, so never reach the next one by adding to textView1. Use each field by name.
		 */
		public static final int textView1 = R.id.textView1;
		public static final int textView2 = R.id.textView2;
		public static final int textView3 = R.id.textView3;
		public static final int textView4 = R.id.textView4;
		public static final int textView5 = R.id.textView5;
		public static final int textView6 = R.id.textView6;
		public static final int textView7 = R.id.textView7;
		public static final int textView8 = R.id.textView8;
		public static final int textView9 = R.id.textView9;
		/**
		 * Entries follow raw character order, where digits and capitals sort before the
		 * underscore. So textView9 comes before textView_desc, which comes before text_banner, and
		 * tvTotalSize comes before tv_center_title. The order has no effect at run time. Keep new
		 * entries in the same order so a name can be found, and so a duplicate declaration is seen
		 * before the compiler reports it.
		 */
		public static final int textView_desc = R.id.textView_desc;
		public static final int textView_detail = R.id.textView_detail;
		public static final int textView_title = R.id.textView_title;
		public static final int text_banner = R.id.text_banner;
		public static final int text_canton = R.id.text_canton;
		public static final int text_canton_btn = R.id.text_canton_btn;
		public static final int text_city = R.id.text_city;
		public static final int text_city_btn = R.id.text_city_btn;
		public static final int text_ctrip_price = R.id.text_ctrip_price;
		public static final int text_current_date = R.id.text_current_date;
		public static final int text_current_price = R.id.text_current_price;
		public static final int text_depart_arrive_city = R.id.text_depart_arrive_city;
		public static final int text_left_price = R.id.text_left_price;
		public static final int text_person_list_card_num = R.id.text_person_list_card_num;
		public static final int text_person_list_card_type = R.id.text_person_list_card_type;
		public static final int text_person_list_name_1 = R.id.text_person_list_name_1;
		public static final int text_person_list_person_status = R.id.text_person_list_person_status;
		public static final int text_province_btn = R.id.text_province_btn;
		public static final int text_right_price = R.id.text_right_price;
		public static final int text_ticket_cashback = R.id.text_ticket_cashback;
		public static final int text_tip = R.id.text_tip;
		public static final int theater_layout = R.id.theater_layout;
		public static final int theme_tag = R.id.theme_tag;
		public static final int third = R.id.third;
		public static final int thumb_img = R.id.thumb_img;
		public static final int ticket_back = R.id.ticket_back;
		public static final int ticket_book_list = R.id.ticket_book_list;
		public static final int ticket_call_number = R.id.ticket_call_number;
		public static final int ticket_charge_type = R.id.ticket_charge_type;
		public static final int ticket_cmt_titlebar = R.id.ticket_cmt_titlebar;
		public static final int ticket_content_loading = R.id.ticket_content_loading;
		public static final int ticket_content_lt = R.id.ticket_content_lt;
		public static final int ticket_contentview = R.id.ticket_contentview;
		public static final int ticket_count = R.id.ticket_count;
		public static final int ticket_count_infobar = R.id.ticket_count_infobar;
		public static final int ticket_count_price = R.id.ticket_count_price;
		public static final int ticket_count_title = R.id.ticket_count_title;
		public static final int ticket_data_content = R.id.ticket_data_content;
		public static final int ticket_dayin = R.id.ticket_dayin;
		public static final int ticket_detail = R.id.ticket_detail;
		public static final int ticket_detail_bad = R.id.ticket_detail_bad;
		public static final int ticket_detail_best = R.id.ticket_detail_best;
		public static final int ticket_detail_better = R.id.ticket_detail_better;
		public static final int ticket_detail_btn = R.id.ticket_detail_btn;
		public static final int ticket_detail_favorite = R.id.ticket_detail_favorite;
		public static final int ticket_detail_gernal = R.id.ticket_detail_gernal;
		public static final int ticket_detail_info = R.id.ticket_detail_info;
		public static final int ticket_detail_loading = R.id.ticket_detail_loading;
		public static final int ticket_detail_name = R.id.ticket_detail_name;
		public static final int ticket_detail_name_lt = R.id.ticket_detail_name_lt;
		public static final int ticket_detail_select = R.id.ticket_detail_select;
		public static final int ticket_detail_star = R.id.ticket_detail_star;
		public static final int ticket_detail_title = R.id.ticket_detail_title;
		public static final int ticket_detail_worse = R.id.ticket_detail_worse;
		/**
		 * ticket_divder on the line above and ticket_divider here are two distinct IDs. Both must
		 * stay declared in the resources while these lines exist. Merging them changes which view
		 * a lookup with either one returns.
		 */
		public static final int ticket_divder = R.id.ticket_divder;
		/**
		 * Besides the spelling pair above, a later name such as ticket_webview_diliver is also its
		 * own ID. Copy each name exactly from the resource when adding a field.
		 */
		public static final int ticket_divider = R.id.ticket_divider;
		public static final int ticket_exchange_info = R.id.ticket_exchange_info;
		public static final int ticket_exchange_layout = R.id.ticket_exchange_layout;
		public static final int ticket_exchange_title = R.id.ticket_exchange_title;
		public static final int ticket_explain_layout = R.id.ticket_explain_layout;
		public static final int ticket_extrainfo_container = R.id.ticket_extrainfo_container;
		public static final int ticket_icon = R.id.ticket_icon;
		public static final int ticket_image = R.id.ticket_image;
		public static final int ticket_info = R.id.ticket_info;
		public static final int ticket_info_layout = R.id.ticket_info_layout;
		public static final int ticket_info_layout_title = R.id.ticket_info_layout_title;
		public static final int ticket_info_text = R.id.ticket_info_text;
		public static final int ticket_item_name = R.id.ticket_item_name;
		public static final int ticket_item_name_content = R.id.ticket_item_name_content;
		public static final int ticket_item_price = R.id.ticket_item_price;
		public static final int ticket_item_qr = R.id.ticket_item_qr;
		public static final int ticket_list_content = R.id.ticket_list_content;
		public static final int ticket_list_name = R.id.ticket_list_name;
		public static final int ticket_list_name_devider = R.id.ticket_list_name_devider;
		public static final int ticket_main_layout = R.id.ticket_main_layout;
		public static final int ticket_mobile_type = R.id.ticket_mobile_type;
		public static final int ticket_name = R.id.ticket_name;
		public static final int ticket_name_content = R.id.ticket_name_content;
		public static final int ticket_num_picker = R.id.ticket_num_picker;
		public static final int ticket_order_addr = R.id.ticket_order_addr;
		public static final int ticket_order_cashback_amount = R.id.ticket_order_cashback_amount;
		public static final int ticket_order_contact_tel = R.id.ticket_order_contact_tel;
		public static final int ticket_order_date = R.id.ticket_order_date;
		public static final int ticket_order_detail_cancelbtn = R.id.ticket_order_detail_cancelbtn;
		public static final int ticket_order_detail_hascancel = R.id.ticket_order_detail_hascancel;
		public static final int ticket_order_detail_layout = R.id.ticket_order_detail_layout;
		public static final int ticket_order_detail_reorder = R.id.ticket_order_detail_reorder;
		public static final int ticket_order_detail_telnum = R.id.ticket_order_detail_telnum;
		public static final int ticket_order_detail_titlebar = R.id.ticket_order_detail_titlebar;
		public static final int ticket_order_diliver = R.id.ticket_order_diliver;
		/**
		 * ticket_order_diliver and ticket_order_diliver2 are two separate IDs. Removing one from
		 * the resources fails only its own line.
		 */
		public static final int ticket_order_diliver2 = R.id.ticket_order_diliver2;
		public static final int ticket_order_email = R.id.ticket_order_email;
		public static final int ticket_order_email_layout = R.id.ticket_order_email_layout;
		public static final int ticket_order_exchange = R.id.ticket_order_exchange;
		public static final int ticket_order_id = R.id.ticket_order_id;
		public static final int ticket_order_identify = R.id.ticket_order_identify;
		public static final int ticket_order_info_container = R.id.ticket_order_info_container;
		public static final int ticket_order_invoiceTitle = R.id.ticket_order_invoiceTitle;
		public static final int ticket_order_invoice_layout = R.id.ticket_order_invoice_layout;
		public static final int ticket_order_invoice_name = R.id.ticket_order_invoice_name;
		public static final int ticket_order_invoice_swtichbar = R.id.ticket_order_invoice_swtichbar;
		public static final int ticket_order_invoice_titleview = R.id.ticket_order_invoice_titleview;
		public static final int ticket_order_opentime = R.id.ticket_order_opentime;
		public static final int ticket_order_passenger = R.id.ticket_order_passenger;
		public static final int ticket_order_post = R.id.ticket_order_post;
		public static final int ticket_order_product_content = R.id.ticket_order_product_content;
		public static final int ticket_order_product_name = R.id.ticket_order_product_name;
		public static final int ticket_order_relativebutton = R.id.ticket_order_relativebutton;
		public static final int ticket_order_status = R.id.ticket_order_status;
		public static final int ticket_order_submit = R.id.ticket_order_submit;
		public static final int ticket_order_telephone_layout = R.id.ticket_order_telephone_layout;
		public static final int ticket_order_ticket_info_layout = R.id.ticket_order_ticket_info_layout;
		public static final int ticket_order_traveller_name = R.id.ticket_order_traveller_name;
		public static final int ticket_order_traveller_phone = R.id.ticket_order_traveller_phone;
		public static final int ticket_pay_type = R.id.ticket_pay_type;
		public static final int ticket_price_lt = R.id.ticket_price_lt;
		public static final int ticket_qrcode_image = R.id.ticket_qrcode_image;
		public static final int ticket_qrcode_image_layout = R.id.ticket_qrcode_image_layout;
		public static final int ticket_qrcode_name = R.id.ticket_qrcode_name;
		public static final int ticket_qrcode_share = R.id.ticket_qrcode_share;
		public static final int ticket_reduce_price = R.id.ticket_reduce_price;
		public static final int ticket_showall_content = R.id.ticket_showall_content;
		public static final int ticket_title = R.id.ticket_title;
		public static final int ticket_total_fee = R.id.ticket_total_fee;
		public static final int ticket_total_score = R.id.ticket_total_score;
		public static final int ticket_total_score_tip = R.id.ticket_total_score_tip;
		public static final int ticket_use_date = R.id.ticket_use_date;
		/**
		 * ticket_use_date, ticket_use_date1 and ticket_use_date2 are three separate IDs. Nothing
		 * here ties their values together.
		 */
		public static final int ticket_use_date1 = R.id.ticket_use_date1;
		public static final int ticket_use_date2 = R.id.ticket_use_date2;
		public static final int ticket_use_date_infobar = R.id.ticket_use_date_infobar;
		public static final int ticket_use_date_layout = R.id.ticket_use_date_layout;
		public static final int ticket_use_date_tip = R.id.ticket_use_date_tip;
		public static final int ticket_webview_diliver = R.id.ticket_webview_diliver;
		public static final int ticketlist = R.id.ticketlist;
		public static final int time_ticker_id = R.id.time_ticker_id;
		public static final int timePicker = R.id.timePicker;
		public static final int timepicker_input = R.id.timepicker_input;
		public static final int tip = R.id.tip;
		public static final int tip1_id = R.id.tip1_id;
		/**
		 * Field names mirror the resource names exactly, spelling included. Renaming only the
		 * field, or only the resource, breaks the R.id reference on this side.
		 */
		public static final int titel_text = R.id.titel_text;
		/**
		 * Like text and top, this generic name can be shared by several layouts. Look it up on the
		 * view or activity whose layout declares it, not on an unrelated root.
		 */
		public static final int title = R.id.title;
		/**
		 * title01 to title03 are separate IDs with no arithmetic relation. Use each field on its
		 * own.
		 */
		public static final int title01 = R.id.title01;
		public static final int title02 = R.id.title02;
		public static final int title03 = R.id.title03;
		public static final int titleItem = R.id.titleItem;
		public static final int titleView = R.id.titleView;
		public static final int title_back = R.id.title_back;
		public static final int title_container = R.id.title_container;
		public static final int title_coupon = R.id.title_coupon;
		public static final int title_id = R.id.title_id;
		public static final int title_key = R.id.title_key;
		public static final int title_layout = R.id.title_layout;
		public static final int title_public_list_view = R.id.title_public_list_view;
		public static final int title_senior_filter = R.id.title_senior_filter;
		public static final int title_text_center = R.id.title_text_center;
		public static final int title_txt = R.id.title_txt;
		public static final int title_view = R.id.title_view;
		public static final int title_view1 = R.id.title_view1;
		public static final int titlebar_right_imgzone2 = R.id.titlebar_right_imgzone2;
		public static final int titlebar_right_imgzone2_img = R.id.titlebar_right_imgzone2_img;
		public static final int titlebar_right_imgzone2_notify = R.id.titlebar_right_imgzone2_notify;
		public static final int titleview = R.id.titleview;
		public static final int titleview_btn_left = R.id.titleview_btn_left;
		public static final int toast_message = R.id.toast_message;
		public static final int top = R.id.top;
		public static final int top_cancel = R.id.top_cancel;
		public static final int top_confirm = R.id.top_confirm;
		public static final int top_container = R.id.top_container;
		public static final int top_content = R.id.top_content;
		public static final int top_layout = R.id.top_layout;
		public static final int top_text = R.id.top_text;
		public static final int topic_list = R.id.topic_list;
		public static final int total = R.id.total;
		public static final int totalComtRel = R.id.totalComtRel;
		public static final int total_price = R.id.total_price;
		public static final int total_title = R.id.total_title;
		public static final int traffic_title = R.id.traffic_title;
		public static final int traffic_txt = R.id.traffic_txt;
		public static final int train_config = R.id.train_config;
		public static final int train_detail_tip_title = R.id.train_detail_tip_title;
		public static final int train_order_child_ticket_explain = R.id.train_order_child_ticket_explain;
		public static final int train_order_child_ticket_explain_text = R.id.train_order_child_ticket_explain_text;
		public static final int train_order_title = R.id.train_order_title;
		public static final int train_passenger_card_num = R.id.train_passenger_card_num;
		public static final int train_passenger_card_type = R.id.train_passenger_card_type;
		public static final int train_passenger_del_btn = R.id.train_passenger_del_btn;
		public static final int train_passenger_ffp1_num = R.id.train_passenger_ffp1_num;
		public static final int train_passenger_ffp1_type = R.id.train_passenger_ffp1_type;
		public static final int train_passenger_name = R.id.train_passenger_name;
		public static final int train_promotion_progressbar = R.id.train_promotion_progressbar;
		public static final int train_promotion_title = R.id.train_promotion_title;
		public static final int train_promotion_webview = R.id.train_promotion_webview;
		public static final int train_ticket_type = R.id.train_ticket_type;
		public static final int train_ticket_type_divider = R.id.train_ticket_type_divider;
		public static final int transfer_bar = R.id.transfer_bar;
		public static final int transfer_city = R.id.transfer_city;
		public static final int transfer_stopcity_bar = R.id.transfer_stopcity_bar;
		public static final int transfer_time = R.id.transfer_time;
		public static final int travel_arrivecity = R.id.travel_arrivecity;
		public static final int travel_date_depart = R.id.travel_date_depart;
		public static final int travel_date_return = R.id.travel_date_return;
		public static final int travel_dateselect_layout = R.id.travel_dateselect_layout;
		public static final int travel_depart_arrive_city_layout = R.id.travel_depart_arrive_city_layout;
		public static final int travel_departcity_long = R.id.travel_departcity_long;
		public static final int travel_departcity_short = R.id.travel_departcity_short;
		public static final int travel_inquire_promotion = R.id.travel_inquire_promotion;
		public static final int travel_productlevel = R.id.travel_productlevel;
		public static final int travel_traveldays_or_route = R.id.travel_traveldays_or_route;
		public static final int travel_traveller_message = R.id.travel_traveller_message;
		public static final int traveller = R.id.traveller;
		public static final int triangle = R.id.triangle;
		public static final int trip_content = R.id.trip_content;
		public static final int trip_hotel_rooom_window = R.id.trip_hotel_rooom_window;
		public static final int trip_intro = R.id.trip_intro;
		public static final int trip_title = R.id.trip_title;
		public static final int tuigaiqian_title = R.id.tuigaiqian_title;
		public static final int tuigaiqian_value = R.id.tuigaiqian_value;
		public static final int tv = R.id.tv;
		public static final int tvAirLine = R.id.tvAirLine;
		public static final int tvBaggageTitle = R.id.tvBaggageTitle;
		public static final int tvBaggagedescription = R.id.tvBaggagedescription;
		public static final int tvCancelUpdate = R.id.tvCancelUpdate;
		public static final int tvChangeDescTitle = R.id.tvChangeDescTitle;
		public static final int tvCommentAmount = R.id.tvCommentAmount;
		public static final int tvCommentItemContent = R.id.tvCommentItemContent;
		public static final int tvCommentItemDate = R.id.tvCommentItemDate;
		public static final int tvCommentItemNickName = R.id.tvCommentItemNickName;
		public static final int tvCommentItemTitle = R.id.tvCommentItemTitle;
		public static final int tvDiffAirportDescription = R.id.tvDiffAirportDescription;
		public static final int tvDiffAirportTitle = R.id.tvDiffAirportTitle;
		public static final int tvFilter = R.id.tvFilter;
		public static final int tvFlightSignLimitsDesctiption = R.id.tvFlightSignLimitsDesctiption;
		public static final int tvFlightSignLimitsTitle = R.id.tvFlightSignLimitsTitle;
		public static final int tvLeft = R.id.tvLeft;
		public static final int tvLeftPrice = R.id.tvLeftPrice;
		public static final int tvLetter = R.id.tvLetter;
		public static final int tvMobilePrivate = R.id.tvMobilePrivate;
		public static final int tvMoreGuide = R.id.tvMoreGuide;
		public static final int tvNext = R.id.tvNext;
		public static final int tvNoShowTitle = R.id.tvNoShowTitle;
		public static final int tvPercent = R.id.tvPercent;
		public static final int tvPercentBg = R.id.tvPercentBg;
		public static final int tvPercentText = R.id.tvPercentText;
		public static final int tvPrev = R.id.tvPrev;
		public static final int tvPurchaseExplainTitle = R.id.tvPurchaseExplainTitle;
		public static final int tvRebateCount = R.id.tvRebateCount;
		public static final int tvRebateCount_f2 = R.id.tvRebateCount_f2;
		public static final int tvRefundTitle = R.id.tvRefundTitle;
		public static final int tvRight = R.id.tvRight;
		public static final int tvRightPrice = R.id.tvRightPrice;
		public static final int tvSignTitle = R.id.tvSignTitle;
		public static final int tvSize = R.id.tvSize;
		public static final int tvStandingAndValidityDesctiption = R.id.tvStandingAndValidityDesctiption;
		public static final int tvStandingAndValidityTitle = R.id.tvStandingAndValidityTitle;
		public static final int tvStop2 = R.id.tvStop2;
		public static final int tvSubtitle = R.id.tvSubtitle;
		public static final int tvTitle = R.id.tvTitle;
		public static final int tvTotalSize = R.id.tvTotalSize;
		public static final int tvVersion = R.id.tvVersion;
		public static final int tv_center_title = R.id.tv_center_title;
		public static final int tv_feedback = R.id.tv_feedback;
		public static final int tv_install = R.id.tv_install;
		public static final int tv_load_info_line1 = R.id.tv_load_info_line1;
		public static final int tv_load_info_line2 = R.id.tv_load_info_line2;
		public static final int tv_network_state = R.id.tv_network_state;
		public static final int tv_share = R.id.tv_share;
		public static final int two_dimension_title = R.id.two_dimension_title;
		public static final int txt_bugid_input = R.id.txt_bugid_input;
		public static final int txt_password = R.id.txt_password;
		public static final int txt_username = R.id.txt_username;
		public static final int underflowtext = R.id.underflowtext;
		public static final int underline = R.id.underline;
		public static final int unlogin_tip = R.id.unlogin_tip;
		public static final int unlogin_tip_desc = R.id.unlogin_tip_desc;
		public static final int unmember_login_btn = R.id.unmember_login_btn;
		public static final int unmember_login_container = R.id.unmember_login_container;
		public static final int unmember_login_tip = R.id.unmember_login_tip;
		public static final int updateBaffleBtn = R.id.updateBaffleBtn;
		public static final int updateBaffleIpBtn = R.id.updateBaffleIpBtn;
		public static final int updateLog = R.id.updateLog;
		public static final int updateLogTitleView = R.id.updateLogTitleView;
		public static final int update_btn = R.id.update_btn;
		public static final int upgrade_cancel = R.id.upgrade_cancel;
		public static final int upgrade_confirm = R.id.upgrade_confirm;
		public static final int upgrade_pic = R.id.upgrade_pic;
		public static final int upgrade_tip = R.id.upgrade_tip;
		public static final int upgrade_user_percent = R.id.upgrade_user_percent;
		public static final int uploadAll_xml = R.id.uploadAll_xml;
		public static final int uploadLogBtn = R.id.uploadLogBtn;
		public static final int uploadProcess = R.id.uploadProcess;
		public static final int upload_xml = R.id.upload_xml;
		public static final int user_name_text = R.id.user_name_text;
		public static final int username = R.id.username;
		public static final int v1_btn_inquire = R.id.v1_btn_inquire;
		/**
		 * v2_bottom_refresh_list, v2_bottom_refresh_list1 and v2_bottom_refresh_list2 are three
		 * distinct IDs. The trailing digit is part of the name, not an index into a group.
		 */
		public static final int v2_bottom_refresh_list = R.id.v2_bottom_refresh_list;
		public static final int v2_bottom_refresh_list1 = R.id.v2_bottom_refresh_list1;
		public static final int v2_bottom_refresh_list2 = R.id.v2_bottom_refresh_list2;
		/**
		 * The _layout variants are IDs of their own and are not derived from the matching list IDs
		 * above. Removing one from the resources does not remove the other.
		 */
		public static final int v2_bottom_refresh_list_layout = R.id.v2_bottom_refresh_list_layout;
		public static final int v2_bottom_refresh_list_layout1 = R.id.v2_bottom_refresh_list_layout1;
		public static final int v2_bottom_refresh_list_layout2 = R.id.v2_bottom_refresh_list_layout2;
		public static final int v2_btn_filter = R.id.v2_btn_filter;
		public static final int v2_image_favorable_flag = R.id.v2_image_favorable_flag;
		public static final int v2_image_view = R.id.v2_image_view;
		public static final int v2_image_view_layout = R.id.v2_image_view_layout;
		public static final int v2_item_price = R.id.v2_item_price;
		/**
		 * v2_list_processlayout and its 1 and 2 variants are separate IDs in the same way. Each
		 * must exist in the resources for this file to compile.
		 */
		public static final int v2_list_processlayout = R.id.v2_list_processlayout;
		public static final int v2_list_processlayout1 = R.id.v2_list_processlayout1;
		public static final int v2_list_processlayout2 = R.id.v2_list_processlayout2;
		public static final int v2_product_name = R.id.v2_product_name;
		public static final int v2_prompt_text = R.id.v2_prompt_text;
		public static final int v2_sort_btn_days = R.id.v2_sort_btn_days;
		public static final int v2_sort_btn_default = R.id.v2_sort_btn_default;
		public static final int v2_sort_btn_price = R.id.v2_sort_btn_price;
		public static final int v2_sort_button_layout = R.id.v2_sort_button_layout;
		public static final int v2_title_view = R.id.v2_title_view;
		public static final int v2_voice_word = R.id.v2_voice_word;
		/**
		 * These names are copied as they stand. The field must match the resource entry character
		 * for character, and the value comes only from R.id.
		 */
		public static final int v58p3building = R.id.v58p3building;
		public static final int v58p3text = R.id.v58p3text;
		public static final int v58p4mangu = R.id.v58p4mangu;
		public static final int v58p4mangutext = R.id.v58p4mangutext;
		public static final int v58p4map = R.id.v58p4map;
		public static final int v58p4nanji = R.id.v58p4nanji;
		public static final int v58p4nanjitext = R.id.v58p4nanjitext;
		public static final int v58p4text = R.id.v58p4text;
		public static final int v58p4tuerqi = R.id.v58p4tuerqi;
		public static final int v58p4tuerqitext = R.id.v58p4tuerqitext;
		public static final int v58p4yunnan = R.id.v58p4yunnan;
		public static final int v58p4yunnantext = R.id.v58p4yunnantext;
		public static final int v59p1arm1 = R.id.v59p1arm1;
		public static final int v59p1arm2 = R.id.v59p1arm2;
		public static final int v59p1car01 = R.id.v59p1car01;
		public static final int v59p1hotel = R.id.v59p1hotel;
		public static final int v59p1shape1 = R.id.v59p1shape1;
		public static final int v59p1shape2 = R.id.v59p1shape2;
		public static final int v59p1shape3 = R.id.v59p1shape3;
		public static final int v59p1text01 = R.id.v59p1text01;
		public static final int v59p1tutor = R.id.v59p1tutor;
		public static final int v59p2bags = R.id.v59p2bags;
		public static final int v59p2bubble01 = R.id.v59p2bubble01;
		public static final int v59p2bubble02 = R.id.v59p2bubble02;
	}

}
