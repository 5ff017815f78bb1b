package ctrip.business;

/**
 * Holds int identifiers grouped by kind in nested classes. The class is final and only holds
 * static fields, so it is used only through its nested classes' constants and is never subclassed.
 */
public final class ResourceIds {

	/**
	 * Identifiers for dimension entries, listed by name. Fields given a literal value here are
	 * compile-time constants. Any class that reads them gets the number copied into its own
	 * bytecode at compile time. Changing a value therefore takes effect only after every class
	 * that uses it is recompiled; otherwise the old number keeps being used.
	 */
	public static final class Dimen {
		/**
		 * Because these initialisers are constant expressions, they can be used as case labels in
		 * a switch and as annotation values. A value set anywhere other than its declaration loses
		 * both uses.
		 */
		public static final int bar_common_height = 2131231228;
		public static final int bg_coupon_height = 2131231229;
		public static final int bg_coupon_width = 2131231230;
		public static final int calendar_select_month_height = 2131231231;
		public static final int calendar_select_title_height = 2131231232;
		public static final int calendar_select_week_height = 2131231233;
		public static final int card_layout_height = 2131231234;
		public static final int card_num_lef_padding = 2131231235;
		public static final int card_num_top_padding = 2131231236;
		public static final int city_select_edittext_height = 2131231237;
		public static final int city_select_index_height;
		public static final int city_select_search_height;
		public static final int city_select_search_height_for_background = 2131231240;
		public static final int city_select_search_height_for_flight;
		public static final int city_select_text_height;
		public static final int common_home_hotevent_padding = 2131231243;
		public static final int common_home_sale_divider_height = 2131231244;
		public static final int common_home_sale_item_height = 2131231245;
		public static final int common_home_sale_new_name_height = 2131231246;
		public static final int common_home_sale_title_height = 2131231247;
		public static final int common_home_salecontent_padding = 2131231248;
		public static final int common_home_saleitem_padding = 2131231249;
		public static final int common_title_back_btn_width = 2131231250;
		public static final int coupon_item_split = 2131231251;
		/**
		 * Entries are ordered by name, not by value, so the numbers do not rise steadily down the
		 * list. For example, this one is 2131231196, sitting between 2131231251 and 2131231252.
		 * Code should never work out one identifier by adding an offset to a neighbour.
		 */
		public static final int cp_dimen_textsize = 2131231196;
		public static final int ctrip_flight_line_glow_radius = 2131231252;
		public static final int ctrip_flight_line_spot_radius = 2131231253;
		public static final int ctrip_flight_line_spot_text_size = 2131231254;
		public static final int ctrip_flight_line_stroke_width = 2131231255;
		public static final int default_circle_indicator_radius;
		public static final int default_circle_indicator_stroke_width;
		public static final int default_line_indicator_gap_width = 2131231258;
		public static final int default_line_indicator_line_width = 2131231259;
		public static final int default_line_indicator_stroke_width = 2131231260;
		public static final int default_title_indicator_clip_padding = 2131231261;
		public static final int default_title_indicator_footer_indicator_height = 2131231262;
		public static final int default_title_indicator_footer_indicator_underline_padding = 2131231263;
		public static final int default_title_indicator_footer_line_height = 2131231264;
		public static final int default_title_indicator_footer_padding = 2131231265;
		public static final int default_title_indicator_text_size = 2131231266;
		public static final int default_title_indicator_title_padding = 2131231267;
		public static final int default_title_indicator_top_padding = 2131231268;
		/**
		 * This value, 2131230720, is far below those of the neighbouring entries. It is another
		 * sign that position in the list says nothing about the number.
		 */
		public static final int dest_act_detail_tab_font_size = 2131230720;
		public static final int dest_itinerary_view_double_space = 2131231269;
		public static final int dest_itinerary_view_space = 2131231270;
		public static final int dets_new_travel_btn_height = 2131231271;
		public static final int dialog_bottom_margin = 2131231272;
		public static final int dialog_btn_close_right_margin = 2131231273;
		public static final int dialog_btn_close_top_margin = 2131231274;
		public static final int dialog_left_margin = 2131231275;
		public static final int dialog_right_margin = 2131231276;
		public static final int dialog_title_height = 2131231277;
		public static final int dialog_title_logo_left_margin = 2131231278;
		public static final int dialog_top_margin = 2131231279;
		/**
		 * These three names differ only in their suffix, yet each has its own value: 2131231280,
		 * 2131231281 and 2131231282. Picking the wrong suffix gives a different entry, and the
		 * compiler will not flag it.
		 */
		public static final int dimen_0dp = 2131231280;
		public static final int dimen_0px = 2131231281;
		public static final int dimen_0sp = 2131231282;
		public static final int dimen_10dp = 2131231283;
		public static final int dimen_10px = 2131231284;
		public static final int dimen_10sp = 2131231285;
		public static final int dimen_11dp = 2131231286;
		public static final int dimen_11px = 2131231287;
		public static final int dimen_11sp = 2131231288;
		public static final int dimen_12dp = 2131231289;
		public static final int dimen_12sp = 2131231290;
		public static final int dimen_13dp = 2131231291;
		public static final int dimen_13sp = 2131231292;
		public static final int dimen_14dp = 2131231293;
		public static final int dimen_14sp;
		public static final int dimen_15dp = 2131231295;
		public static final int dimen_16dp = 2131231296;
		public static final int dimen_16sp = 2131231297;
		public static final int dimen_17dp = 2131231298;
		public static final int dimen_17sp = 2131231299;
		public static final int dimen_18dp = 2131231300;
		public static final int dimen_18sp = 2131231301;
		public static final int dimen_19dp = 2131231302;
		public static final int dimen_19sp = 2131231303;
		public static final int dimen_1dp = 2131231304;
		public static final int dimen_1px = 2131231305;
		public static final int dimen_1sp = 2131231306;
		public static final int dimen_20dp = 2131231307;
		public static final int dimen_20sp = 2131231308;
		public static final int dimen_21dp = 2131231309;
		public static final int dimen_21sp = 2131231310;
		public static final int dimen_22dp = 2131231311;
		public static final int dimen_23dp = 2131231312;
		public static final int dimen_24dp;
		public static final int dimen_25dp = 2131231314;
		public static final int dimen_2dp = 2131231315;
		public static final int dimen_2px = 2131231316;
		public static final int dimen_2sp = 2131231317;
		public static final int dimen_30dp = 2131231318;
		public static final int dimen_3dp = 2131231319;
		public static final int dimen_3px = 2131231320;
		public static final int dimen_3sp = 2131231321;
		public static final int dimen_40dp = 2131231322;
		public static final int dimen_44dp = 2131231323;
		public static final int dimen_45dp = 2131231324;
		public static final int dimen_4dp = 2131231325;
		public static final int dimen_4px = 2131231326;
		public static final int dimen_4sp = 2131231327;
		public static final int dimen_50dp = 2131231328;
		public static final int dimen_55dp = 2131231329;
		public static final int dimen_5dp = 2131231330;
		public static final int dimen_5px = 2131231331;
		public static final int dimen_5sp = 2131231332;
		public static final int dimen_6dp = 2131231333;
		public static final int dimen_6px = 2131231334;
		public static final int dimen_6sp = 2131231335;
		public static final int dimen_7dp = 2131231336;
		public static final int dimen_7px = 2131231337;
		public static final int dimen_7sp = 2131231338;
		public static final int dimen_8dp = 2131231339;
		public static final int dimen_8px = 2131231340;
		public static final int dimen_8sp = 2131231341;
		public static final int dimen_9dp = 2131231342;
		public static final int dimen_9px = 2131231343;
		public static final int dimen_9sp = 2131231344;
		public static final int f1_arrow_magin_right = 2131231345;
		/**
		 * This value, 2131230737, and its neighbour f1_magin_top_2, 2131231208, are not adjacent,
		 * even though the names are. A lookup must use the exact field, not a computed offset from
		 * a related name.
		 */
		public static final int f1_magin_top = 2131230737;
		public static final int f1_magin_top_2 = 2131231208;
		public static final int f1_text_magin = 2131231346;
		public static final int f1_text_magin_icon = 2131231347;
		public static final int f1_text_magin_left = 2131231348;
		public static final int f1dp = 2131230738;
		public static final int f5_label_w = 2131231349;
		public static final int fast_pay_dialog_marginTop = 2131231197;
		/**
		 * The fdp entries are sorted as strings, not as numbers. That is why fdp11 (2131231350)
		 * comes after fdp109 and before fdp110, and fdp13 comes before fdp130. The values do not
		 * track the digits in the names. For example, fdp101 is 2131230739 while fdp11 is
		 * 2131231350.
		 */
		public static final int fdp101 = 2131230739;
		public static final int fdp102 = 2131230740;
		public static final int fdp103 = 2131230741;
		public static final int fdp104 = 2131230742;
		public static final int fdp105 = 2131230743;
		public static final int fdp106 = 2131230744;
		public static final int fdp107 = 2131230745;
		public static final int fdp108 = 2131230746;
		public static final int fdp109 = 2131230747;
		/**
		 * fdp11 breaks the run of values around it: 2131230747 comes just before and 2131230748
		 * just after. When adding or reordering entries, copy values from the field itself rather
		 * than from its place in the sequence.
		 */
		public static final int fdp11 = 2131231350;
		public static final int fdp110 = 2131230748;
		public static final int fdp111 = 2131230749;
		public static final int fdp113 = 2131230750;
		public static final int fdp114 = 2131230751;
		public static final int fdp115 = 2131230752;
		public static final int fdp116 = 2131230753;
		public static final int fdp117 = 2131230754;
		public static final int fdp118 = 2131230755;
		public static final int fdp119 = 2131230756;
		public static final int fdp120 = 2131230757;
		public static final int fdp121 = 2131230758;
		public static final int fdp122 = 2131230759;
		public static final int fdp123 = 2131230760;
		public static final int fdp124 = 2131230761;
		public static final int fdp125 = 2131230762;
		public static final int fdp126 = 2131230763;
		public static final int fdp127 = 2131230764;
		public static final int fdp128 = 2131230765;
		public static final int fdp129 = 2131230766;
		public static final int fdp13 = 2131230767;
		public static final int fdp130 = 2131230768;
		public static final int fdp131 = 2131230769;
		public static final int fdp132 = 2131230770;
		public static final int fdp133 = 2131230771;
		public static final int fdp134 = 2131230772;
		public static final int fdp135 = 2131230773;
		public static final int fdp136 = 2131230774;
		public static final int fdp137 = 2131230775;
		public static final int fdp138 = 2131230776;
		public static final int fdp139 = 2131230777;
		public static final int fdp140 = 2131230778;
		public static final int fdp141 = 2131230779;
		public static final int fdp142 = 2131230780;
		public static final int fdp143 = 2131230781;
		public static final int fdp144 = 2131230782;
		public static final int fdp145 = 2131230783;
		public static final int fdp146 = 2131230784;
		public static final int fdp147 = 2131230785;
		public static final int fdp148 = 2131230786;
		public static final int fdp149 = 2131230787;
		public static final int fdp15 = 2131231351;
		public static final int fdp150 = 2131230788;
		public static final int fdp151 = 2131230789;
		public static final int fdp152 = 2131230790;
		public static final int fdp153 = 2131230791;
		public static final int fdp154 = 2131230792;
		public static final int fdp155 = 2131230793;
		public static final int fdp156 = 2131230794;
		public static final int fdp157 = 2131230795;
		public static final int fdp158 = 2131230796;
		public static final int fdp159 = 2131230797;
		public static final int fdp16 = 2131230798;
		public static final int fdp160 = 2131230799;
		public static final int fdp161 = 2131230800;
		public static final int fdp162 = 2131230801;
		public static final int fdp163 = 2131230802;
		public static final int fdp164 = 2131230803;
		public static final int fdp165 = 2131230804;
		public static final int fdp166 = 2131230805;
		public static final int fdp167 = 2131230806;
		public static final int fdp168 = 2131230807;
		public static final int fdp169 = 2131230808;
		public static final int fdp17 = 2131231352;
		public static final int fdp170 = 2131230809;
		public static final int fdp171 = 2131230810;
		public static final int fdp172 = 2131230811;
		public static final int fdp173 = 2131230812;
		public static final int fdp174 = 2131230813;
		public static final int fdp175 = 2131230814;
		public static final int fdp176 = 2131230815;
		public static final int fdp177 = 2131230816;
		public static final int fdp178 = 2131230817;
		public static final int fdp179 = 2131230818;
		public static final int fdp180 = 2131230819;
	}

	/**
	 * Identifiers for drawable entries. Unlike most of Dimen, these fields are declared without a
	 * value and are filled in by the static block below. That makes them ordinary static final
	 * fields, not compile-time constants. Callers read the current value when they run instead of
	 * having it copied in when they compile. The trade-off is that these fields cannot be used as
	 * switch case labels or annotation values.
	 */
	public static final class Drawable {
		/**
		 * The language requires each field declared like this to be assigned exactly once in the
		 * static initialiser. Adding a field here without an assignment there, or assigning one
		 * twice, fails to compile.
		 */
		public static final int common_all_oval_angle_shape;
		public static final int common_all_oval_angle_shape_normal;
		public static final int common_all_oval_angle_shape_pressed;
		public static final int common_all_rectangle_shape_bottomline;
		public static final int common_aniline;
		public static final int common_base_map_default_hotel_locate;
		public static final int common_base_map_default_locate;
		public static final int common_bg_alert;
		public static final int common_bg_citylist_label;
		public static final int common_bg_citylist_label_top;
		public static final int common_bg_ctiytitle;
		public static final int common_bg_date_active;
		public static final int common_bg_dateblue;
		public static final int common_bg_dategreen;
		public static final int common_bg_hotel_filter_count_ff9a14;
		public static final int common_bg_hoteldatetitle1;
		public static final int common_bg_hoteldatetitle2;
		public static final int common_bg_round_corner;
		public static final int common_bg_sidebar;
		public static final int common_bg_transparent;
		public static final int common_bg_transparent_gray_selector;
		public static final int common_bg_whitebox;
		public static final int common_bottom_oval_angle_shape;
		public static final int common_bottom_oval_angle_shape_normal;
		public static final int common_bottom_oval_angle_shape_pressed;
		public static final int common_btn_back_arrow;
		public static final int common_btn_closeicon_selector;
		public static final int common_btn_dialog_selector;
		public static final int common_btn_guide_on;
		public static final int common_btn_map_popup_normal;
		public static final int common_btn_pay_selector;
		public static final int common_btn_price;
		public static final int common_btn_title_left_bg_selector;
		public static final int common_btn_title_right_bg_selector;
		/**
		 * These two names end in height and width but sit in the drawable group. Their values,
		 * 2130837897 and 2130837898, belong to the same block as the rest of this class.
		 */
		public static final int common_camera_crop_height;
		public static final int common_camera_crop_width;
		public static final int common_cp_check_box_item_selector;
		public static final int common_cp_icon_mu_choice_una;
		public static final int common_cp_icon_si_selection_una;
		public static final int common_cp_pic_popup_ch;
		public static final int common_cp_pic_popup_en;
		public static final int common_cp_single_item_selector;
		public static final int common_ctrip_slashscreen;
		public static final int common_default_bottom_bg;
		public static final int common_default_ptr_flip;
		public static final int common_default_ptr_rotate;
		public static final int common_default_ptr_rotate_ctrip;
		public static final int common_delete_keyboard_key;
		public static final int common_file_icon_default;
		public static final int common_folder;
		public static final int common_head_cover_bootm;
		public static final int common_home_banner_default;
		public static final int common_home_myctrip_info_selector;
		public static final int common_horizontal_add_number_pic;
		public static final int common_horizontal_minus_number_pic;
		public static final int common_hotel_icon_arrow;
		public static final int common_ic_dialog_time;
		public static final int common_ic_launcher;
		public static final int common_ic_notification;
		public static final int common_ico_arrow_left;
		public static final int common_ico_arrow_left_disable;
		public static final int common_ico_arrow_right;
		public static final int common_ico_arrow_right_disable;
		public static final int common_ico_multicheck_selector2;
		public static final int common_ico_sidebar_favourite;
		public static final int common_ico_sidebar_home;
		public static final int common_ico_sidebar_message;
		public static final int common_ico_sidebar_order;
		public static final int common_ico_singlecheck_selected;
		public static final int common_ico_singlecheck_unselected;
		public static final int common_ico_switch_selector;
		public static final int common_icon_arrow;
		public static final int common_icon_arrow_filter_selector;
		public static final int common_icon_arrow_time_selector;
		public static final int common_icon_arrows;
		public static final int common_icon_arrowx;
		public static final int common_icon_bottombar_delete_normal;
		public static final int common_icon_bottombar_delete_unable;
		public static final int common_icon_bottombar_laststep_normal;
		public static final int common_icon_bottombar_laststep_unable;
		public static final int common_icon_common_edit;
		public static final int common_icon_dialog_loading_center;
		public static final int common_icon_dialog_loading_circle;
		public static final int common_icon_fligth_datearrowleft;
		public static final int common_icon_fligth_datearrowleft_disable;
		public static final int common_icon_fligth_datearrowlright;
		public static final int common_icon_fligth_datearrowlright_disable;
		public static final int common_icon_homepage_new;
		public static final int common_icon_itinerary_album_camera;
		public static final int common_icon_page_indicator;
		public static final int common_icon_poi_tourist;
		public static final int common_icon_required;
		public static final int common_icon_round;
		public static final int common_icon_star;
		public static final int common_indicator_arrow;
		public static final int common_indicator_autocrop;
		public static final int common_indicator_bg_bottom;
		public static final int common_indicator_bg_top;
		public static final int common_invite_friend_wx_share_icon;
		public static final int common_list_color_bg_state;
		public static final int common_list_light_gray_bg_state;
		public static final int common_loading_drawable_progress;
		public static final int common_myctrip_home_about_ctrip;
		public static final int common_nenu_iconadministration;
		public static final int common_nenu_iconindex;
		public static final int common_nenu_iconlogin;
		public static final int common_nenu_iconopinion;

		static {
			// Drawable values are spaced unevenly. For example, 2130837550, 2130837553 and
			// 2130837555 come in a row here. The gaps mean no drawable identifier can be derived
			// from another one.
			common_all_oval_angle_shape = 2130837550;
			common_all_oval_angle_shape_normal = 2130837553;
			common_all_oval_angle_shape_pressed = 2130837555;
			common_all_rectangle_shape_bottomline = 2130837557;
			common_aniline = 2130837570;
			common_base_map_default_hotel_locate = 2130837577;
			common_base_map_default_locate = 2130837578;
			common_bg_alert = 2130837581;
			common_bg_citylist_label = 2130837596;
			common_bg_citylist_label_top = 2130837597;
			common_bg_ctiytitle = 2130837602;
			common_bg_date_active = 2130837603;
			common_bg_dateblue = 2130837604;
			common_bg_dategreen = 2130837605;
			common_bg_hotel_filter_count_ff9a14 = 2130837637;
			common_bg_hoteldatetitle1 = 2130837646;
			common_bg_hoteldatetitle2 = 2130837647;
			common_bg_round_corner = 2130837669;
			common_bg_sidebar = 2130837672;
			common_bg_transparent = 2130837684;
			common_bg_transparent_gray_selector = 2130837685;
			common_bg_whitebox = 2130837686;
			common_bottom_oval_angle_shape = 2130837691;
			common_bottom_oval_angle_shape_normal = 2130837693;
			common_bottom_oval_angle_shape_pressed = 2130837694;
			common_btn_back_arrow = 2130837703;
			common_btn_closeicon_selector = 2130837729;
			common_btn_dialog_selector = 2130837741;
			common_btn_guide_on = 2130837780;
			common_btn_map_popup_normal = 2130837814;
			common_btn_pay_selector = 2130837831;
			common_btn_price = 2130837834;
			common_btn_title_left_bg_selector = 2130837860;
			common_btn_title_right_bg_selector = 2130837861;
			common_camera_crop_height = 2130837897;
			common_camera_crop_width = 2130837898;
			common_cp_check_box_item_selector = 2130837921;
			common_cp_icon_mu_choice_una = 2130837935;
			common_cp_icon_si_selection_una = 2130837940;
			common_cp_pic_popup_ch = 2130837946;
			common_cp_pic_popup_en = 2130837947;
			common_cp_single_item_selector = 2130837948;
			// This name spells slashscreen as written. Callers must use the name exactly as
			// declared, because the name is the only link to this value.
			common_ctrip_slashscreen = 2130837951;
			common_default_bottom_bg = 2130837962;
			common_default_ptr_flip = 2130837966;
			common_default_ptr_rotate = 2130837967;
			common_default_ptr_rotate_ctrip = 2130837968;
			common_delete_keyboard_key = 2130837969;
			// The values jump from 2130837969 to 2130838048 between these adjacent entries. This
			// shows again that sort order by name puts no bound on the gap between values.
			common_file_icon_default = 2130838048;
			common_folder = 2130838111;
			common_head_cover_bootm = 2130838177;
			common_home_banner_default = 2130838183;
			common_home_myctrip_info_selector = 2130838196;
			common_horizontal_add_number_pic = 2130838259;
			common_horizontal_minus_number_pic = 2130838260;
			common_hotel_icon_arrow = 2130838295;
			common_ic_dialog_time = 2130838326;
			common_ic_launcher = 2130838332;
			common_ic_notification = 2130838336;
			common_ico_arrow_left = 2130838352;
			common_ico_arrow_left_disable = 2130838354;
			common_ico_arrow_right = 2130838357;
			common_ico_arrow_right_disable = 2130838358;
			common_ico_multicheck_selector2 = 2130838417;
			common_ico_sidebar_favourite = 2130838453;
			common_ico_sidebar_home = 2130838454;
			common_ico_sidebar_message = 2130838455;
			common_ico_sidebar_order = 2130838456;
			common_ico_singlecheck_selected = 2130838458;
			common_ico_singlecheck_unselected = 2130838460;
			common_ico_switch_selector = 2130838464;
			common_icon_arrow = 2130838473;
			common_icon_arrow_filter_selector = 2130838475;
			common_icon_arrow_time_selector = 2130838484;
			common_icon_arrows = 2130838489;
			common_icon_arrowx = 2130838490;
			common_icon_bottombar_delete_normal = 2130838498;
			common_icon_bottombar_delete_unable = 2130838499;
			common_icon_bottombar_laststep_normal = 2130838500;
			common_icon_bottombar_laststep_unable = 2130838501;
			common_icon_common_edit = 2130838514;
			common_icon_dialog_loading_center = 2130838531;
			common_icon_dialog_loading_circle = 2130838532;
			common_icon_fligth_datearrowleft = 2130838563;
			common_icon_fligth_datearrowleft_disable = 2130838564;
			common_icon_fligth_datearrowlright = 2130838565;
			common_icon_fligth_datearrowlright_disable = 2130838566;
			common_icon_homepage_new = 2130838577;
			common_icon_itinerary_album_camera = 2130838609;
			common_icon_page_indicator = 2130838639;
			common_icon_poi_tourist = 2130838647;
			common_icon_required = 2130838654;
			common_icon_round = 2130838660;
			common_icon_star = 2130838679;
			common_indicator_arrow = 2130838765;
			common_indicator_autocrop = 2130838766;
			common_indicator_bg_bottom = 2130838767;
			common_indicator_bg_top = 2130838768;
			// Values still rise steadily within this block, for example 2130838772 here and
			// 2130838785 next. Even so, that ordering comes only from how the names sort, and
			// nothing in the class enforces it.
			common_invite_friend_wx_share_icon = 2130838772;
			common_list_color_bg_state = 2130838785;
			common_list_light_gray_bg_state = 2130838791;
			common_loading_drawable_progress = 2130838815;
			common_myctrip_home_about_ctrip = 2130838838;
			common_nenu_iconadministration = 2130838845;
			common_nenu_iconindex = 2130838847;
			common_nenu_iconlogin = 2130838849;
			common_nenu_iconopinion = 2130838851;
			common_nenu_iconphone = 2130838852;
			common_nenu_iconquestion = 2130838853;
			common_nenu_iconquit = 2130838855;
			common_network_unstable02 = 2130838857;
			common_no_angle_shape = 2130838859;
			common_no_angle_shape_invite_friend = 2130838861;
			common_no_angle_shape_normal = 2130838862;
			common_no_angle_shape_pressed = 2130838863;
			common_person_item_btn = 2130838885;
			common_pic_load_fail_l = 2130838894;
			common_pic_load_fail_s2 = 2130838895;
			common_pic_loading_l = 2130838896;
			common_pic_loading_s = 2130838898;
			common_pic_loading_s2 = 2130838899;
			common_pic_no_image_l = 2130838900;
			common_pic_no_image_s2 = 2130838901;
			common_pic_titlebar = 2130838904;
			common_price_item = 2130838922;
			common_refresh_fail = 2130838940;
			common_refresh_success = 2130838943;
			common_selector_ic_minus = 2130838957;
			common_selector_ic_plus = 2130838958;
			common_shape_message_red_point = 2130838963;
			common_shape_message_red_point_99 = 2130838964;
			common_sidebar_bg_shape_263846 = 2130838966;
			common_top_rectangle_shape_background = 2130839032;
			common_top_rectangle_shape_background_normal = 2130839034;
			common_top_rectangle_shape_background_pressed = 2130839035;
			common_upgrade_pic = 2130839041;
			// These three names differ only in their last digit, and their values run 2130839042,
			// 2130839043 and 2130839044. Here, unlike the fdp entries in Dimen, the digits happen
			// to match the order of the values.
			common_v614p1 = 2130839042;
			common_v614p2 = 2130839043;
			common_v614p3 = 2130839044;
			common_zwf = 2130839055;
			// The last two assignments leave the common_ prefix but still belong to Drawable. They
			// are set in the same single pass as every other field in this block.
			ico_tag_rest = 2130839075;
			ico_tag_work = 2130839076;
		}
	}
}
