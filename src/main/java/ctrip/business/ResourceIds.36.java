package ctrip.business;

/**
 * Holds integer resource ids grouped by kind in nested classes. Code should refer to these fields
 * by name. The numbers differ in every class, so an id from one nested class cannot be used where
 * another kind is expected.
 */
public final class ResourceIds {

    /** Attribute resource ids. */
    public static final class AttrIds {
        /**
         * A blank final, assigned only in the static block below. Unlike the initialized fields it
         * is not a compile-time constant. It cannot be a switch case label or an annotation value.
         * Other classes read it at run time, and that read first triggers initialization of
         * AttrIds.
         */
        public static final int TabPageIndicatorStyle;
        public static final int calendarViewStyle;
        public static final int datePickerStyle;
        /**
         * Initialized fields like this are compile-time constants, so javac copies the value into
         * every class that uses it. After changing a number here, all users must be recompiled or
         * they keep the old value.
         */
        public static final int infobar_drawable_padding = 2130772099;
        public static final int infobar_focusable = 2130772101;
        public static final int infobar_icon_height = 2130772108;
        public static final int infobar_icon_width = 2130772107;
        public static final int infobar_title_text = 2130772091;
        public static final int infobar_title_text_appearance = 2130772092;
        public static final int infobar_value_hint = 2130772095;
        public static final int infobar_value_hint_color = 2130772096;
        public static final int infobar_value_text = 2130772093;
        public static final int infobar_value_text_appearance = 2130772094;
        public static final int infobar_value_text_label_width = 2130772097;
        public static final int infobarv2_arrow_drawable = 2130772139;
        public static final int infobarv2_arrow_drawable_height = 2130772141;
        public static final int infobarv2_arrow_drawable_margin = 2130772142;
        public static final int infobarv2_arrow_drawable_width = 2130772140;
        public static final int infobarv2_badge99_background = 2130772134;
        public static final int infobarv2_badge99_height = 2130772133;
        public static final int infobarv2_badge99_width = 2130772132;
        public static final int infobarv2_badge_background = 2130772131;
        public static final int infobarv2_badge_height = 2130772130;
        public static final int infobarv2_badge_margin = 2130772135;
        public static final int infobarv2_badge_text_appearance = 2130772136;
        public static final int infobarv2_badge_width = 2130772129;
        public static final int infobarv2_drawable = 2130772123;
        public static final int infobarv2_drawable_height = 2130772126;
        public static final int infobarv2_drawable_margin = 2130772124;
        public static final int infobarv2_drawable_width = 2130772125;
        public static final int infobarv2_hint_text = 2130772137;
        public static final int infobarv2_hint_text_appearance = 2130772138;
        public static final int infobarv2_new = 2130772143;
        public static final int infobarv2_title_text = 2130772127;
        public static final int infobarv2_title_text_appearance = 2130772128;
        public static final int infoview_badge99_background = 2130772163;
        public static final int infoview_badge99_height = 2130772158;
        public static final int infoview_badge99_margin_bottom = 2130772162;
        public static final int infoview_badge99_margin_left = 2130772159;
        public static final int infoview_badge99_margin_right = 2130772161;
        public static final int infoview_badge99_margin_top = 2130772160;
        public static final int infoview_badge99_width = 2130772157;
        public static final int infoview_badge_background = 2130772156;
        public static final int infoview_badge_height = 2130772151;
        public static final int infoview_badge_margin_bottom = 2130772155;
        public static final int infoview_badge_margin_left = 2130772152;
        public static final int infoview_badge_margin_right = 2130772154;
        public static final int infoview_badge_margin_top = 2130772153;
        public static final int infoview_badge_text_appearance = 2130772164;
        public static final int infoview_badge_width = 2130772150;
        public static final int infoview_drawable = 2130772146;
        public static final int infoview_drawable_height = 2130772149;
        public static final int infoview_drawable_padding = 2130772147;
        public static final int infoview_drawable_width = 2130772148;
        public static final int infoview_title_text = 2130772144;
        public static final int infoview_title_text_appearance = 2130772145;
        /**
         * Names here must stay unique inside AttrIds. Fields named the same as in another nested
         * class, such as text or tag, are separate ids.
         */
        public static final int initItemX = 2130772257;
        public static final int innerColor = 2130772508;
        public static final int inputMode = 2130772070;
        public static final int inside_view = 2130772292;
        public static final int internalLayout = 2130772403;
        public static final int internalMaxHeight = 2130772400;
        public static final int internalMaxWidth = 2130772402;
        public static final int internalMinHeight = 2130772399;
        public static final int internalMinWidth = 2130772401;
        public static final int isDrawUnderLine = 2130772484;
        public static final int isMandatory = 2130772104;
        public static final int isPassword = 2130772541;
        public static final int isRotate = 2130772502;
        public static final int isShowEditText = 2130772384;
        public static final int isShowIcon = 2130772077;
        public static final int isUserUpload = 2130772383;
        public static final int is_collapsed = 2130772025;
        public static final int is_expanded = 2130772306;
        public static final int is_show_half = 2130772547;
        public static final int is_slash_divider = 2130772365;
        public static final int itemGap = 2130772258;
        public static final int item_icon = 2130772405;
        public static final int item_text = 2130772406;
        public static final int labelName = 2130772538;
        public static final int label_disable = 2130772082;
        public static final int label_text = 2130772071;
        public static final int label_text_style = 2130772072;
        public static final int layoutManager = 2130772426;
        public static final int levelsCenterX = 2130772511;
        public static final int levelsCenterY = 2130772512;
        public static final int lineBottomSpace = 2130772486;
        public static final int lineDrawable = 2130772487;
        public static final int linePosition = 2130772480;
        public static final int lineThickness = 2130772347;
        public static final int lineTopSpace = 2130772485;
        public static final int lineWidth = 2130772393;
        public static final int loadMoreMode = 2130772029;
        public static final int loadingView = 2130772324;
        public static final int loading_layout = 2130772111;
        public static final int marginBottom = 2130772173;
        public static final int marginLeft = 2130772170;
        public static final int marginRight = 2130772172;
        public static final int marginTop = 2130772171;
        public static final int max = 2130772543;
        public static final int maxImageCount = 2130772387;
        public static final int maxInputLength = 2130772542;
        public static final int max_collapse_line = 2130771980;
        public static final int max_drag_scroll_speed = 2130772273;
        public static final int max_line = 2130771981;
        public static final int minRadius = 2130772510;
        public static final int min_auto_scale_char = 2130772350;
        public static final int miniInputHint = 2130772540;
        public static final int minus_drawable = 2130772084;
        public static final int multipletextColor = 2130772331;
        public static final int multipletextSize = 2130772332;
        public static final int needsSoundLevels = 2130772518;
        public static final int netx_state_time = 2130772501;
        public static final int noDataView = 2130772330;
        public static final int noNetworkView = 2130772328;
        /**
         * Blank final; its value 2130771982 is set in the static block. Read it only after AttrIds
         * has finished initializing.
         */
        public static final int numberPickerStyle;
        public static final int outerDrawable = 2130772509;
        public static final int paddingLastLineEnd = 2130772360;
        public static final int pageColor = 2130772007;
        public static final int pageWidth = 2130772088;
        public static final int page_drawable = 2130772185;
        public static final int page_line = 2130772187;
        public static final int page_separate = 2130772186;
        public static final int page_type = 2130772083;
        public static final int picSize = 2130772004;
        public static final int picSrc = 2130772005;
        public static final int plus_drawable = 2130772085;
        public static final int ptrAdapterViewBackground = 2130772423;
        public static final int ptrAnimationStyle = 2130772419;
        public static final int ptrDrawable = 2130772413;
        public static final int ptrDrawableBottom = 2130772425;
        public static final int ptrDrawableEnd = 2130772415;
        public static final int ptrDrawableStart = 2130772414;
        public static final int ptrDrawableTop = 2130772424;
        public static final int ptrHeaderBackground = 2130772408;
        public static final int ptrHeaderSubTextColor = 2130772410;
        public static final int ptrHeaderTextAppearance = 2130772417;
        public static final int ptrHeaderTextColor = 2130772409;
        public static final int ptrListViewExtrasEnabled = 2130772421;
        public static final int ptrMode = 2130772411;
        public static final int ptrOverScroll = 2130772416;
        public static final int ptrRefreshableViewBackground = 2130772407;
        public static final int ptrRotateDrawableWhilePulling = 2130772422;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772420;
        public static final int ptrShowIndicator = 2130772412;
        public static final int ptrSubHeaderTextAppearance = 2130772418;
        public static final int radius = 2130772008;
        public static final int remove_animation_duration = 2130772279;
        public static final int remove_animator_duration = 2130772446;
        public static final int remove_button_id = 2130772445;
        public static final int remove_enabled = 2130772283;
        public static final int remove_mode = 2130772275;
        public static final int reverseLayout = 2130772428;
        public static final int rightIcon = 2130772539;
        public static final int roundHeight = 2130772431;
        public static final int roundLiftDown = 2130772434;
        public static final int roundLiftUp = 2130772432;
        public static final int roundRightDown = 2130772435;
        public static final int roundRightUp = 2130772433;
        public static final int roundWidth = 2130772430;
        public static final int schedule_tab_size = 2130772438;
        public static final int scrollBarPanel = 2130772470;
        public static final int scrollBarPanelInAnimation = 2130772471;
        public static final int scrollBarPanelOutAnimation = 2130772472;
        public static final int selectedBold = 2130772481;
        public static final int selectedColor = 2130771983;
        public static final int selectionDivider = 2130772396;
        public static final int selectionDividerHeight = 2130772397;
        public static final int selectionDividersDistance = 2130772398;
        public static final int shouldCycleScroll = 2130772259;
        public static final int showHeightRatio = 2130772443;
        public static final int showMessageView = 2130772344;
        public static final int show_bottom_line = 2130772026;
        public static final int show_error_layout = 2130772112;
        public static final int sidebuffer = 2130772090;
        public static final int slide_shuffle_speed = 2130772278;
        public static final int snap = 2130772009;
        public static final int solidColor = 2130772395;
        public static final int solid_triangle = 2130772267;
        public static final int sort_drawable_direction = 2130772198;
        public static final int sort_drawable_height = 2130772200;
        public static final int sort_drawable_src = 2130772197;
        public static final int sort_drawable_width = 2130772199;
        public static final int sort_enabled = 2130772282;
        public static final int sort_location_drawable_direction = 2130772204;
        public static final int sort_location_drawable_height = 2130772206;
        public static final int sort_location_drawable_src = 2130772203;
        public static final int sort_location_drawable_width = 2130772205;
        public static final int sort_location_text = 2130772201;
        public static final int sort_location_text_appearance = 2130772202;
        public static final int sort_text = 2130772195;
        public static final int sort_text_appearance = 2130772196;
        public static final int spanCount = 2130772427;
        public static final int srcOff = 2130772217;
        public static final int srcOn = 2130772218;
        public static final int stackFromEnd = 2130772429;
        public static final int star_res = 2130772544;
        /**
         * Blank final, paired with state_sort_by_desc below. The static block gives them
         * 2130772207 and 2130772208. That places them right after sort_location_drawable_height
         * 2130772206 and right before thumb 2130772209.
         */
        public static final int state_sort_by_asc;
        public static final int state_sort_by_desc;
        public static final int strikeThroughText = 2130772366;
        public static final int strokeColor = 2130772010;
        public static final int strokeWidth = 2130771984;
        public static final int subText = 2130772392;
        public static final int submit_bar_bg = 2130772184;
        public static final int submit_bg = 2130772183;
        public static final int submit_currency_appearance = 2130772180;
        public static final int submit_currency_value = 2130772179;
        public static final int submit_price_appearance = 2130772176;
        public static final int submit_text_appearance = 2130772182;
        public static final int submit_text_value = 2130772181;
        public static final int submit_title_appearance = 2130772178;
        public static final int submit_title_value = 2130772177;
        public static final int subtitle_text = 2130772238;
        public static final int support_load_more = 2130772028;
        public static final int support_pull_to_refresh = 2130772027;
        public static final int svgPaintColor = 2130772437;
        public static final int svgSrc = 2130772436;
        public static final int switchMinWidth = 2130772215;
        public static final int switchPadding = 2130772216;
        public static final int switchTextAppearance = 2130772214;
        public static final int switchable = 2130772456;
        public static final int tab_default = 2130772226;
        public static final int tab_height = 2130772227;
        public static final int tab_num = 2130772225;
        public static final int tab_size = 2130772223;
        public static final int tab_style = 2130772224;
        public static final int tag = 2130772189;
        public static final int text = 2130772219;
        public static final int text1 = 2130772390;
        public static final int text1_style = 2130772312;
        public static final int text2 = 2130772391;
        public static final int text2_style = 2130772313;
        public static final int textAllCaps = 2130772469;
        public static final int textAppearance = 2130772168;
        public static final int textAppendIconViewColor = 2130772368;
        public static final int textAppendIconViewIcon = 2130772370;
        public static final int textAppendIconViewMaxlines = 2130772371;
        public static final int textAppendIconViewSize = 2130772369;
        public static final int textAppendIconViewText = 2130772367;
        public static final int textBackground = 2130772335;
        public static final int textColor = 2130772462;
        public static final int textColorHighlight = 2130772466;
        public static final int textColorHint = 2130772467;
        public static final int textColorLink = 2130772468;
        public static final int textLineMargin = 2130772334;
        public static final int textMarignBottom = 2130772341;
        public static final int textMarignLeft = 2130772340;
        public static final int textMarignRight = 2130772343;
        public static final int textMarignTop = 2130772342;
        public static final int textOff = 2130772212;
        public static final int textOffColor = 2130772220;
        public static final int textOn = 2130772211;
        public static final int textOnColor = 2130772221;
        public static final int textPaddingBottom = 2130772339;
        public static final int textPaddingLeft = 2130772336;
        public static final int textPaddingRight = 2130772337;
        public static final int textPaddingTop = 2130772338;
        public static final int textSize = 2130772463;
        public static final int textSizeTab = 2130772222;
        public static final int textStyle = 2130772464;
        public static final int textWordMargin = 2130772333;
        public static final int text_collapse = 2130772023;
        public static final int text_drawable_direction = 2130772234;
        public static final int text_drawable_height = 2130772236;
        public static final int text_drawable_src = 2130772233;
        public static final int text_drawable_width = 2130772235;
        public static final int text_expand = 2130772022;
        public static final int text_expand_limit_lines = 2130772314;
        public static final int text_expandable_button = 2130772065;
        public static final int text_expandable_button_style = 2130772321;
        public static final int text_expandable_content = 2130772063;
        public static final int text_expandable_content_drawable = 2130772320;
        public static final int text_expandable_content_style = 2130772322;
        public static final int text_expanded_button_drawable = 2130772318;
        public static final int text_expanded_button_text = 2130772316;
        public static final int text_shrinked_button_drawable = 2130772319;
        public static final int text_shrinked_button_text = 2130772317;
        public static final int text_shrinked_lines = 2130772315;
        public static final int thumb = 2130772209;
        public static final int thumbTextPadding = 2130772213;
        public static final int timeCornerValue = 2130772358;
        public static final int timeDotHSpace = 2130772357;
        public static final int timeRectHeight = 2130772354;
        public static final int timeRectLineColor = 2130772356;
        public static final int timeRectLineWidth = 2130772355;
        public static final int timeRectWidth = 2130772353;
        public static final int timeTextColor = 2130772352;
        public static final int timeTextSize = 2130772351;
        public static final int timeoutView = 2130772329;
        public static final int tip = 2130772491;
        public static final int tipId = 2130772295;
        public static final int tipOffsetY = 2130772301;
        public static final int tip_image = 2130772492;
        public static final int tip_textColor = 2130772024;
        public static final int titlePadding = 2130772482;
        public static final int title_bg_show_shadow = 2130772255;
        public static final int title_btn_bg = 2130772253;
        public static final int title_btn_drawable = 2130772249;
        public static final int title_btn_height = 2130772252;
        public static final int title_btn_left_bg = 2130772247;
        public static final int title_btn_left_drawable = 2130772244;
        public static final int title_btn_left_height = 2130772246;
        public static final int title_btn_left_text = 2130772243;
        public static final int title_btn_left_width = 2130772245;
        public static final int title_btn_text = 2130772248;
        public static final int title_btn_text_appearance = 2130772250;
        public static final int title_btn_text_padding = 2130772254;
        public static final int title_btn_width = 2130772251;
        public static final int title_leftbutton_back = 2130772256;
        public static final int title_show_left_btn = 2130772240;
        public static final int title_show_middle_btn_bg = 2130772242;
        public static final int title_show_right_btn_bg = 2130772241;
        public static final int title_text = 2130772237;
        public static final int title_text_appearance = 2130772239;
        public static final int title_view = 2130772289;
        public static final int title_view_background_color = 2130772293;
        public static final int topPadding = 2130772483;
        public static final int top_view = 2130772290;
        public static final int track = 2130772210;
        public static final int track_drag_sort = 2130772276;
        public static final int travel_minus_drawable = 2130772174;
        public static final int travel_plus_drawable = 2130772175;
        public static final int triangle_fill_color = 2130772268;
        public static final int typeface = 2130772465;
        public static final int unselectedColor = 2130771985;
        public static final int use_default_controller = 2130772288;
        public static final int userFillCenterMode = 2130772459;
        public static final int value = 2130772546;
        public static final int value_hint_style = 2130772076;
        public static final int value_hint_text = 2130772075;
        public static final int value_text = 2130772073;
        public static final int value_text_style = 2130772074;
        public static final int vertical_spacing = 2130771986;
        public static final int view_color = 2130772040;
        public static final int virtualButtonPressedDrawable = 2130772404;
        public static final int voiceBackGround = 2130772505;
        /**
         * Blank final; the static block sets it to 2130772493. That value opens the run of page
         * indicator style ids that continues with vpiIconPageIndicatorStyle 2130772494 and ends
         * with vpiUnderlinePageIndicatorStyle 2130772498.
         */
        public static final int vpiCirclePageIndicatorStyle;
        public static final int vpiIconPageIndicatorStyle = 2130772494;
        public static final int vpiLinePageIndicatorStyle = 2130772495;
        public static final int vpiTabPageIndicatorStyle = 2130772497;
        public static final int vpiTitlePageIndicatorStyle = 2130772496;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772498;
        public static final int waitingDistance = 2130772299;
        public static final int waitingRatio = 2130772298;
        public static final int waitingTime = 2130772300;
        public static final int width = 2130772165;
        public static final int zoneTextMarginLeft = 2130772362;

        static {
            // Each blank final above must be assigned exactly once on every path through this
            // block, or the class will not compile. The seven assignments do not depend on each
            // other, so their order here does not matter. Moving one of these values onto its
            // declaration would turn it into an inlined compile-time constant, with the
            // recompilation rule that brings.
            TabPageIndicatorStyle = 2130772461;
            // 2130771968 is the smallest value in AttrIds. Every other attribute id here is
            // larger.
            calendarViewStyle = 2130771968;
            datePickerStyle = 2130771974;
            numberPickerStyle = 2130771982;
            state_sort_by_asc = 2130772207;
            state_sort_by_desc = 2130772208;
            vpiCirclePageIndicatorStyle = 2130772493;
        }
    }

    /** Array resource ids. */
    public static final class Arrays2 {
        /**
         * The values in this class run without gaps from 2131427328 (air_code) to 2131427402
         * (weeks), which is 75 ids in field order. Adding a field between two existing ones needs
         * a value that keeps this sequence consistent with where the entries are defined.
         */
        public static final int air_code = 2131427328;
        public static final int city_first_letter = 2131427329;
        /**
         * Blank final, assigned in the static block below. It cannot be used as a switch case
         * label or annotation value, and it is not inlined into callers.
         */
        public static final int cp_gender_tabs;
        public static final int ctrip_hotel_comment_type = 2131427331;
        public static final int ctrip_star_for_display_array = 2131427332;
        public static final int destination_strategy_inland_city_name = 2131427333;
        public static final int distance_array = 2131427334;
        public static final int distance_value_array = 2131427335;
        public static final int favorite_share_menu_item = 2131427336;
        public static final int flight_class_type = 2131427337;
        public static final int flight_class_type_code = 2131427338;
        public static final int flight_f1_subclass_items = 2131427339;
        public static final int flight_f1_subclass_items_for_global = 2131427340;
        public static final int flight_f1_subclass_items_for_inland = 2131427341;
        public static final int flight_filter_crafttype = 2131427342;
        public static final int flight_filter_time = 2131427343;
        public static final int flight_inquire_item_list = 2131427344;
        public static final int flight_status = 2131427345;
        public static final int global_flight_class_type = 2131427346;
        public static final int global_flight_class_type_code = 2131427347;
        public static final int global_flight_type = 2131427348;
        public static final int global_flight_type_code = 2131427349;
        public static final int group_hotel_price_array = 2131427350;
        public static final int group_hotel_star_array = 2131427351;
        public static final int group_item_type = 2131427352;
        public static final int group_sort_type = 2131427353;
        public static final int groupon_hotel_order_filter = 2131427354;
        public static final int hotel_comment_tabs_noimage = 2131427355;
        public static final int hotel_other_array = 2131427356;
        public static final int hotel_price_array = 2131427357;
        public static final int hotel_star_array = 2131427358;
        public static final int hotel_star_for_display_array = 2131427359;
        public static final int inland_call_list = 2131427360;
        public static final int input_item = 2131427361;
        public static final int inquire_train_type_long = 2131427362;
        public static final int login_normallogin_mobilelogin = 2131427363;
        public static final int low_price_discount = 2131427364;
        public static final int my_flight_order = 2131427365;
        public static final int my_hotel_order = 2131427366;
        public static final int my_inflight_order = 2131427367;
        public static final int my_rentcar_order = 2131427368;
        public static final int my_train_order = 2131427369;
        public static final int my_train_type_fliter_six = 2131427370;
        public static final int my_train_type_six = 2131427371;
        public static final int my_travel_order = 2131427372;
        public static final int nation_first_letter = 2131427373;
        public static final int oversea_call_list = 2131427374;
        public static final int ques_answ_filter = 2131427375;
        public static final int rental_duration = 2131427376;
        public static final int restaurant_price_array = 2131427377;
        public static final int share_item_list = 2131427378;
        public static final int three_day_array = 2131427379;
        public static final int ticket_level_filter = 2131427380;
        public static final int ticket_order_filter = 2131427381;
        public static final int ticket_price_filter = 2131427382;
        public static final int time_range_list = 2131427383;
        public static final int train_seat_type_all = 2131427384;
        public static final int train_seat_type_fast = 2131427385;
        public static final int train_seat_type_normal = 2131427386;
        public static final int travel_schedule_share_item_list = 2131427387;
        public static final int vacation_days = 2131427388;
        public static final int vacation_product_grade = 2131427389;
        public static final int vacation_product_type = 2131427390;
        public static final int voice_around = 2131427391;
        public static final int voice_destination = 2131427392;
        public static final int voice_flight = 2131427393;
        public static final int voice_free = 2131427394;
        public static final int voice_group = 2131427395;
        public static final int voice_hotel = 2131427396;
        public static final int voice_myctrip = 2131427397;
        public static final int voice_tickets = 2131427398;
        public static final int voice_train = 2131427399;
        public static final int weekendtrip_list_sort = 2131427400;
        public static final int weekendtrip_tabs = 2131427401;
        public static final int weeks = 2131427402;

        static {
            // 2131427330 fills the single slot between city_first_letter 2131427329 and
            // ctrip_hotel_comment_type 2131427331. This keeps the Arrays2 values contiguous.
            cp_gender_tabs = 2131427330;
        }
    }
}
