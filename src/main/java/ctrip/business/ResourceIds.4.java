package ctrip.business;

/**
 * Holds resource identifiers as int constants, grouped by kind in nested classes. Being final, it
 * cannot be subclassed, so these names are reached only as ResourceIds.StyleIds.X and never
 * through an inherited alias.
 */
public final class ResourceIds {

    /**
     * Every field with an initializer here is a compile-time constant, so javac copies the literal
     * into each class that reads it. A changed value reaches a caller only after that caller is
     * recompiled too; stale class files keep the old number with no error. Among the initialized
     * fields, no two share a value, which keeps a reverse lookup from number to name unambiguous.
     * Keep it that way when adding entries.
     */
    public static final class StyleIds {
        /**
         * Declaration order does not follow numeric order. AppBaseTheme is 2131165191 but
         * AppTheme, one line down, is 2131165184, the lowest value among the initialized fields.
         * Code that needs the smallest or largest ID must compare the values, not take the first
         * or last declared field.
         */
        public static final int AppBaseTheme = 2131165191;
        public static final int AppTheme = 2131165184;
        public static final int CP4Dialog = 2131165192;
        public static final int CalendarDate = 2131165193;
        public static final int CalendarDateLayout = 2131165194;
        public static final int CalendarTitle = 2131165195;
        public static final int CalendarWeek = 2131165196;
        public static final int CommentFullScreenDialog = 2131165197;
        public static final int CommonGalleryTheme = 2131165198;
        /**
         * A field with no initializer is not a constant expression, unlike its neighbours. Its
         * value is read from StyleIds at run time rather than inlined into callers, and it cannot
         * be used as a switch case label or an annotation element. Giving it an initializer later
         * turns it into an inlined constant, which brings the recompile rule above into force for
         * its readers.
         */
        public static final int ContentOverlay;
        public static final int CropButton = 2131165200;
        public static final int CtripAlertDialogAnimation = 2131165201;
        public static final int CtripBottomRefreshListView;
        public static final int CtripCustomDialog = 2131165203;
        public static final int CtripDestHomeAlertDialogAnimation = 2131165204;
        public static final int CtripDestHomeDialog_Alert = 2131165205;
        public static final int CtripDialog;
        public static final int CtripDialog_Alert;
        public static final int CtripEditableInfoBar = 2131165208;
        public static final int CtripGSPoiAddDialog = 2131165209;
        public static final int CtripHomeDialButton = 2131165210;
        public static final int CtripHomeVoiceButton = 2131165211;
        public static final int CtripInfoBar;
        public static final int CtripKeyboardDialog;
        /**
         * This entry (2131165215) is declared before CtripLeftInDialog_Alert (2131165214), so the
         * two values run opposite to source order. Nothing here relies on their relative order,
         * and a range check such as "between A and B" over these names would have to account for
         * it.
         */
        public static final int CtripLeftInDialogAnimation = 2131165215;
        public static final int CtripLeftInDialog_Alert = 2131165214;
        public static final int CtripLoadingInfoBar = 2131165216;
        public static final int CtripManualCloseDialog = 2131165217;
        public static final int CtripMessageInfoBar;
        public static final int CtripMessageView;
        public static final int CtripMessageViewFlight = 2131165220;
        public static final int CtripMessageViewForInfoBar;
        public static final int CtripMessageViewForInfoBar4Dest = 2131165222;
        public static final int CtripMessageViewHome = 2131165223;
        public static final int CtripMessageViewHomeBig = 2131165224;
        public static final int CtripMessageViewHomeSmall = 2131165225;
        public static final int CtripProgressDialog = 2131165226;
        public static final int CtripRouteAlertDialogAnimation = 2131165227;
        public static final int CtripRouteDialog_Alert = 2131165228;
        public static final int CtripSpecialInfoBar = 2131165229;
        public static final int CtripSpecialPoiInfoBar = 2131165230;
        public static final int CtripSubmitOrderView;
        public static final int CtripSwitchDark = 2131165232;
        public static final int CtripSwitchLight;
        public static final int CtripWeatherAlertDialogAnimation = 2131165234;
        public static final int CtripWeatherDialog_Alert = 2131165235;
        public static final int CustomCheckboxTheme = 2131165236;
        public static final int CustomDialog = 2131165237;
        public static final int CustomProgressDialog = 2131165238;
        public static final int DestJoyTabPageIndicator = 2131165239;
        public static final int DestSurveyTabIndicatorBlueBg = 2131165240;
        public static final int DestSurveyTabPageIndicator = 2131165241;
        public static final int EbpayPromptDialog = 2131165242;
        public static final int EbpayThemeActivity = 2131165243;
        public static final int FlightSubmitOrderView = 2131165244;
        public static final int FullScreenDialog = 2131165245;
        public static final int LockTheme = 2131165246;
        public static final int LockTheme_Dialog = 2131165247;
        public static final int LockTheme_Help = 2131165248;
        public static final int MiniAppPayTheme = 2131165249;
        public static final int MspAppBaseTheme = 2131165189;
        public static final int MspAppPayTheme = 2131165250;
        public static final int MspAppTheme = 2131165251;
        public static final int MspAppTranslucentBaseTheme = 2131165190;
        public static final int NPWidget = 2131165252;
        public static final int NPWidget_Holo_Light_NumberPicker = 2131165253;
        public static final int NPWidget_Holo_NumberPicker = 2131165254;
        public static final int NPWidget_NumberPicker = 2131165255;
        public static final int PassengerAppTheme = 2131165256;
        public static final int PopupAnimation = 2131165257;
        public static final int ProgressBarStyle = 2131165258;
        public static final int ProgressDialog = 2131165259;
        public static final int RCNumberProgressBar = 2131165260;
        public static final int ShareSDKCtripDialog_Alert = 2131165261;
        public static final int TextAppearance_Holo_CalendarViewWeekDayView = 2131165262;
        public static final int TextAppearance_Holo_Light_CalendarViewWeekDayView = 2131165263;
        public static final int TextAppearance_Small_CalendarViewWeekDayView = 2131165264;
        public static final int TextAppearance_TabPageIndicator = 2131165265;
        public static final int TextAppearanceSmallDark = 2131165266;
        public static final int TextAppearanceSmallLight = 2131165267;
        public static final int TextLarge = 2131165268;
        public static final int TextMedium = 2131165269;
        public static final int TextSmall = 2131165270;
        public static final int ThemeHolo;
        public static final int Theme_CalendarList = 2131165271;
        public static final int Theme_Ctrip = 2131165272;
        /**
         * Theme_CtripExpandableListView is 2131165280 yet sits between Theme_Ctrip (2131165272)
         * and Theme_Ctrip_ActionBar (2131165273). The Theme_Ctrip_* values then continue through
         * 2131165279, so a numeric range from Theme_Ctrip to Theme_Ctrip_Tran does not include
         * this entry even though it is listed inside that run.
         */
        public static final int Theme_CtripExpandableListView = 2131165280;
        public static final int Theme_Ctrip_ActionBar = 2131165273;
        public static final int Theme_Ctrip_Fullscreen = 2131165274;
        public static final int Theme_Ctrip_HOME = 2131165275;
        public static final int Theme_Ctrip_NOANIM = 2131165276;
        public static final int Theme_Ctrip_NewFunction = 2131165277;
        public static final int Theme_Ctrip_PAY = 2131165278;
        public static final int Theme_Ctrip_Tran = 2131165279;
        public static final int Theme_DestJoyTabPageIndicator = 2131165281;
        public static final int Theme_DestSurveyTabPageIndicator = 2131165282;
        public static final int Theme_DestSurveyTabPageIndicatorBlueBg = 2131165283;
        /**
         * Like the other fields declared without a value, this one is not inlined, so switching on
         * it or using it as a constant in another class's static field does not bind at compile
         * time.
         */
        public static final int Theme_Dialog_Alert;
        public static final int Theme_PageIndicatorDefaults = 2131165285;
        public static final int Theme_UPPay = 2131165286;
        public static final int Transparent = 2131165288;
        public static final int WeekeedTripDetailTabIndicatorBlueBg = 2131165289;
        public static final int WheelDatePickerDialog;
        public static final int Widget = 2131165291;
        public static final int Widget_CalendarView = 2131165292;
        public static final int Widget_DatePicker = 2131165293;
        public static final int Widget_Holo_CalendarView = 2131165294;
        public static final int Widget_Holo_DatePicker = 2131165295;
        public static final int Widget_Holo_Light_CalendarView = 2131165296;
        public static final int Widget_Holo_Light_DatePicker = 2131165297;
        public static final int Widget_IconPageIndicator = 2131165298;
        public static final int Widget_TabPageIndicator = 2131165299;
        public static final int Window_Animation = 2131165300;
        public static final int Window_AnimationNoEntry = 2131165301;
        public static final int Window_DialogAnimation = 2131165302;
        public static final int Window_Home = 2131165303;
        public static final int Window_NewFunction = 2131165304;
        public static final int add_dialog = 2131165305;
        public static final int animationProgressBar = 2131165306;
        public static final int baseEditText = 2131165307;
        public static final int baseEditTexttm = 2131165308;
        public static final int btn_22_nickname_style = 2131165309;
        public static final int btn_login_style = 2131165310;
        public static final int btn_nickname_style = 2131165311;
        public static final int btn_search_style = 2131165312;
        public static final int btn_text_14_g3_sdw = 2131165313;
        public static final int btn_text_14_g7e_sdw = 2131165314;
        public static final int btn_text_14_g7f_sdw = 2131165315;
        public static final int btn_text_14_white_sub = 2131165316;
        public static final int btn_text_18_0661B6_sdw = 2131165317;
        public static final int btn_text_18_black_sdw_b = 2131165318;
        public static final int btn_text_22_black_sdw_b = 2131165319;
        public static final int cardEditText = 2131165320;
        public static final int cardLast4EditText = 2131165321;
        public static final int check_box_style = 2131165322;
        public static final int city_select_city_addition_text = 2131165323;
        public static final int city_select_city_text = 2131165324;
        public static final int city_select_city_text_2 = 2131165325;
        public static final int city_select_city_text_3 = 2131165326;
        public static final int city_select_index = 2131165327;
        public static final int city_select_text_layout = 2131165328;
        public static final int commentRatingBar = 2131165329;
        public static final int common_text_btn_small = 2131165330;
        public static final int common_text_fanxian_btn = 2131165331;
        public static final int common_text_search_btn = 2131165332;
        public static final int common_text_tag_blue = 2131165333;
        public static final int common_text_tag_blue_alpha = 2131165334;
        public static final int common_text_tag_dark_gray = 2131165335;
        public static final int common_text_tag_flight = 2131165336;
        public static final int common_text_tag_gray = 2131165337;
        public static final int common_text_tag_green = 2131165338;
        public static final int common_text_tag_orange = 2131165339;
        public static final int common_text_tag_orange_11_fd8231 = 2131165340;
        public static final int common_text_tag_orange_round = 2131165341;
        public static final int common_text_tag_red = 2131165342;
        public static final int common_text_voucher_save_btn = 2131165343;
        public static final int common_text_white_btn = 2131165344;
        public static final int common_text_white_btn_small = 2131165345;
        public static final int common_text_white_btn_small_hotel = 2131165346;
        public static final int creditcardEditText = 2131165347;
        public static final int ctrip_home_flight_redpoint = 2131165348;
        public static final int cvvEditText = 2131165349;
        public static final int destCommentRatingBar = 2131165350;
        public static final int dest_common_title_style = 2131165351;
        public static final int destminiCommentRatingBar = 2131165352;
        public static final int detail_cell_divider = 2131165353;
        public static final int dg_Fullscreen = 2131165354;
        public static final int dialogWindowAnim = 2131165355;
        public static final int emailEditText = 2131165356;
        public static final int fast_activity_animation = 2131165357;
        public static final int fast_pay_activity_style = 2131165358;
        public static final int fast_pay_bank_divider_style = 2131165359;
        public static final int fast_pay_choice_divider_style = 2131165360;
        public static final int fast_pay_title_divider_style = 2131165361;
        public static final int filter_window_animation = 2131165362;
        public static final int flightCommentRatingBar = 2131165363;
        public static final int flightIdEditText = 2131165364;
        public static final int flight_sort_style = 2131165365;
        public static final int flight_submit_order_text_style = 2131165366;
        public static final int flight_tab_text_style = 2131165367;
        public static final int flight_table_small_text_style = 2131165368;
        public static final int flight_table_text_style = 2131165369;
        public static final int ft_sort_text_style = 2131165370;
        public static final int gs_common_text_tag_blue_BB9CE0 = 2131165371;
        public static final int gs_common_text_tag_green_3CB9A1 = 2131165372;
        public static final int gs_common_text_tag_green_67C7C2 = 2131165373;
        public static final int gs_common_text_tag_green_70b809 = 2131165374;
        public static final int gs_common_text_tag_orange = 2131165375;
        public static final int gs_common_text_tag_orange_f7b400 = 2131165376;
        public static final int gs_common_text_tag_orange_ff9913 = 2131165377;
        public static final int gs_common_text_tag_red_ff6779 = 2131165378;
        public static final int gs_common_text_tag_red_ff864a = 2131165379;
        public static final int gs_text_9_ffffff = 2131165380;
        public static final int gs_text_filter_common_style = 2131165381;
        public static final int gs_transparent = 2131165382;
        public static final int hotel_bottom_menu_text_style;
        public static final int hotel_comm_text_tag_red = 2131165384;
        public static final int hotel_comm_text_tag_wgray = 2131165385;
        public static final int hotel_comm_text_tag_white = 2131165386;
        public static final int hotel_detail_check_in_out = 2131165387;
        public static final int hotel_inquire_location_divider = 2131165388;
        public static final int hotel_text_sort_style = 2131165389;
        public static final int identify_dialog_sytle;
        public static final int ipAddressEditText = 2131165391;
        public static final int line_cell_divider_ddd = 2131165392;
        public static final int list_cell_divider = 2131165393;
        public static final int list_cell_divider10 = 2131165394;
        public static final int list_cell_divider11 = 2131165395;
        public static final int list_cell_divider12 = 2131165396;
        public static final int list_cell_divider13 = 2131165397;
        public static final int list_cell_divider14 = 2131165398;
        public static final int list_cell_divider2 = 2131165399;
        public static final int list_cell_divider3 = 2131165400;
        public static final int list_cell_divider4 = 2131165401;
        public static final int list_cell_divider7 = 2131165402;
        public static final int list_cell_divider8 = 2131165403;
        public static final int list_cell_divider9 = 2131165404;
        public static final int list_cell_divider_999999 = 2131165405;
        public static final int list_cell_divider_c8c7cc = 2131165406;
        public static final int list_cell_divider_c8c7cc_vertical = 2131165407;
        public static final int list_cell_divider_dddddd = 2131165408;
        public static final int list_cell_divider_ft = 2131165409;
        public static final int list_cell_divider_vertical = 2131165410;
        public static final int list_cell_divider_vertical2 = 2131165411;
        public static final int list_cell_divider_vertical3 = 2131165412;
        public static final int list_cell_divider_vertical_999999 = 2131165413;
        public static final int mini_UITextField = 2131165414;
        public static final int mini_progressBar_webview = 2131165415;
        public static final int mini_safty_dialog = 2131165416;
        public static final int mini_title_text_style = 2131165417;
        public static final int mobileEditText = 2131165418;
        public static final int multiEditText = 2131165419;
        public static final int myctrip_untravel_dialog = 2131165420;
        public static final int nameEditText = 2131165421;
        public static final int nearby_card_text_12_666666 = 2131165422;
        public static final int nearby_card_text_12_999999 = 2131165423;
        public static final int nearby_card_text_13_ffffff = 2131165424;
        public static final int nearby_card_text_15_666666 = 2131165425;
        public static final int nearby_card_text_15_999999 = 2131165426;
        public static final int number_edit_text = 2131165427;
        public static final int passwdEditText = 2131165428;
        public static final int phone_edit_text = 2131165429;
        public static final int pop_push_in_anim = 2131165430;
        public static final int popupAnimationbottomtotop = 2131165431;
        public static final int remarkEditText = 2131165432;
        public static final int score_text_13_666666 = 2131165433;
        public static final int screen_shot_dialog;
        public static final int sdw_666666 = 2131165435;
        public static final int sdw_79351b = 2131165436;
        public static final int sdw_black = 2131165437;
        public static final int sdw_bold_black = 2131165438;
        public static final int sdw_white = 2131165439;
        public static final int searchInputText = 2131165440;
        public static final int searchInputText_new = 2131165441;
        public static final int searchInputText_new_allsearch = 2131165442;
        public static final int seat_pop_style = 2131165443;
        public static final int singleEditText = 2131165444;
        public static final int single_choice_text_selector = 2131165445;
        public static final int spotsRatingBar = 2131165446;
        public static final int starRatingBar = 2131165447;
        public static final int style_anim_sidebar;
        public static final int tab_text_item_pressed_style = 2131165449;
        public static final int tab_text_item_style = 2131165450;
        public static final int tagViewDefaultStyle = 2131165451;
        public static final int text_10_000000 = 2131165452;
        public static final int text_10_000000_a20 = 2131165453;
        public static final int text_10_000000_a40 = 2131165454;
        public static final int text_10_000000_b = 2131165455;
        public static final int text_10_000000_dip = 2131165456;
        public static final int text_10_000000_sdw = 2131165457;
        public static final int text_10_00213a = 2131165458;
        public static final int text_10_004d96_sdw = 2131165459;
        public static final int text_10_009fde = 2131165460;
        public static final int text_10_099fde = 2131165461;
        public static final int text_10_1491c5 = 2131165462;
        public static final int text_10_333333_b = 2131165463;
        public static final int text_10_35aae7 = 2131165464;
        public static final int text_10_555555_sdw = 2131165465;
        public static final int text_10_656565_sdw = 2131165466;
        public static final int text_10_66000000 = 2131165467;
        public static final int text_10_666666 = 2131165468;
        public static final int text_10_666666_30 = 2131165469;
        public static final int text_10_666666_60 = 2131165470;
        public static final int text_10_707070 = 2131165471;
        public static final int text_10_747474 = 2131165472;
        public static final int text_10_8a8a8a = 2131165473;
        public static final int text_10_999999 = 2131165474;
        public static final int text_10_999999_b = 2131165475;
        public static final int text_10_9e9e9e = 2131165476;
        public static final int text_10_adadad = 2131165477;
        public static final int text_10_b2b2b2 = 2131165478;
        public static final int text_10_bcbcbc_b = 2131165479;
        public static final int text_10_cc333333 = 2131165480;
        public static final int text_10_f56d1b = 2131165481;
        public static final int text_10_f85d00_sdw_b = 2131165482;
        public static final int text_10_fc2125 = 2131165483;
        public static final int text_10_fd8231 = 2131165484;
        public static final int text_10_ff4444 = 2131165485;
        public static final int text_10_ff6500 = 2131165486;
        public static final int text_10_ff7d13 = 2131165487;
        public static final int text_10_ff9913 = 2131165488;
        public static final int text_10_ff9a14 = 2131165489;
        public static final int text_10_ffa914 = 2131165490;
        public static final int text_10_ffffff = 2131165491;
        public static final int text_10_ffffff_a50 = 2131165492;
        public static final int text_10_ffffff_a65 = 2131165493;
        public static final int text_10_ffffff_b = 2131165494;
        public static final int text_10_g6 = 2131165495;
        public static final int text_10_orange = 2131165496;
        public static final int text_10_red = 2131165497;
        public static final int text_10_white = 2131165498;
        public static final int text_10_white_b = 2131165499;
        public static final int text_11_000000 = 2131165500;
        public static final int text_11_000000_a20 = 2131165501;
        public static final int text_11_000000_a30 = 2131165502;
        public static final int text_11_000000_a40 = 2131165503;
        public static final int text_11_000000_a60 = 2131165504;
        public static final int text_11_000000_a80 = 2131165505;
        public static final int text_11_000000_b = 2131165506;
        public static final int text_11_0065ca = 2131165507;
        public static final int text_11_01467a = 2131165508;
        public static final int text_11_01467a_sdw = 2131165509;
        public static final int text_11_099fde = 2131165510;
        public static final int text_11_1084bc = 2131165511;
        public static final int text_11_26aaf2 = 2131165512;
        public static final int text_11_2b2b2b = 2131165513;
        public static final int text_11_333333 = 2131165514;
        public static final int text_11_333333_b = 2131165515;
        public static final int text_11_34301d = 2131165516;
        public static final int text_11_354b5f = 2131165517;
        public static final int text_11_3d9f07 = 2131165518;
        public static final int text_11_4abb10 = 2131165519;
        public static final int text_11_4c566c_sdw = 2131165520;
        public static final int text_11_4e5f71 = 2131165521;
        public static final int text_11_555555 = 2131165522;
        public static final int text_11_555555_sdw = 2131165523;
        public static final int text_11_585858 = 2131165524;
        public static final int text_11_585858_b = 2131165525;
        public static final int text_11_5f6365 = 2131165526;
        public static final int text_11_666666 = 2131165527;
        public static final int text_11_666666_b = 2131165528;
        public static final int text_11_666666_sdw = 2131165529;
        public static final int text_11_676767 = 2131165530;
        public static final int text_11_686868 = 2131165531;
        public static final int text_11_747474 = 2131165532;
        public static final int text_11_777777 = 2131165533;
        public static final int text_11_777777_sdw = 2131165534;
        public static final int text_11_788391 = 2131165535;
        public static final int text_11_808080 = 2131165536;
        public static final int text_11_838383 = 2131165537;
        public static final int text_11_888888 = 2131165538;
        public static final int text_11_8a8a8a = 2131165539;
        public static final int text_11_8c4126_sdw = 2131165540;
        public static final int text_11_90c9ff;
        public static final int text_11_999999 = 2131165542;
        public static final int text_11_999999_a60 = 2131165543;
        public static final int text_11_999999_b = 2131165544;
        public static final int text_11_b2b2b2 = 2131165545;
        public static final int text_11_b2b2bb2 = 2131165546;
        public static final int text_11_bbbbbb = 2131165547;
        public static final int text_11_cc000000 = 2131165548;
        public static final int text_11_cccccc = 2131165549;
        public static final int text_11_dddddd = 2131165550;
        public static final int text_11_f56d1b_sdw = 2131165551;
        public static final int text_11_f56d1b_sdw_b = 2131165552;
        public static final int text_11_f85d00_sdw = 2131165553;
        public static final int text_11_ff0000 = 2131165554;
        public static final int text_11_ff3838_a50 = 2131165555;
        public static final int text_11_ff6000 = 2131165556;
        public static final int text_11_ff6500 = 2131165557;
        public static final int text_11_ff6600 = 2131165558;
        public static final int text_11_ff7d13 = 2131165559;
        public static final int text_11_ff7d13_b = 2131165560;
        public static final int text_11_ff9913 = 2131165561;
        public static final int text_11_ff9913_b = 2131165562;
        public static final int text_11_ffcc89 = 2131165563;
        public static final int text_11_ffffff;
        public static final int text_11_tab = 2131165565;
        public static final int text_12_000000;
        public static final int text_12_000000_a30 = 2131165567;
        public static final int text_12_000000_a40 = 2131165568;
        public static final int text_12_000000_a50 = 2131165569;
        public static final int text_12_000000_a60 = 2131165570;
        public static final int text_12_000000_a70 = 2131165571;
        public static final int text_12_000000_a80 = 2131165572;
        public static final int text_12_000000_a80_b = 2131165573;
        public static final int text_12_000000_b = 2131165574;
        public static final int text_12_000000_dip = 2131165575;
        public static final int text_12_000000_sdw = 2131165576;
        public static final int text_12_00213a = 2131165577;
        public static final int text_12_00213a_b = 2131165578;
        public static final int text_12_00213a_sdw = 2131165579;
        public static final int text_12_00213a_sdw_b = 2131165580;
        public static final int text_12_00231a_sdw = 2131165581;
        public static final int text_12_00325d_sdw = 2131165582;
        public static final int text_12_003661_sdw_b = 2131165583;
        public static final int text_12_003666_sdw = 2131165584;
        public static final int text_12_0065ca;
        public static final int text_12_0066b3_sdw = 2131165586;
        public static final int text_12_00746b_sdw = 2131165587;
    }

}
