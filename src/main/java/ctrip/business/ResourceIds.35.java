package ctrip.business;

/**
 * 资源id封装类
 */
public final class ResourceIds {

    /**
     * 颜色资源
     */
    public static final class ColorIds {
        /**
         * A field with no initializer here gets its value in the static block below. Such a blank
         * final is not a compile-time constant, so other classes read it when they run. It also
         * cannot serve as a switch case label or an annotation value. Each one must be assigned
         * exactly once in that block, or the class does not compile.
         */
        public static final int background_dialog;
        public static final int bg_sort_bar_line;
        public static final int black;
        public static final int calendar_divider;
        public static final int comment_select_btn;
        public static final int common_bg_dropdown_list_item_selector;
        public static final int common_hotel_btn_comm_text_selector;
        public static final int common_tab_color_selector;
        public static final int common_tab_light_color_selector;
        public static final int common_title_btn_comm_text_selector;
        public static final int default_circle_indicator_fill_color;
        public static final int default_circle_indicator_page_color;
        public static final int default_circle_indicator_stroke_color;
        public static final int default_load_text_color;
        public static final int disable_pay;
        /**
         * A field with an inline constant is a compile-time constant, so its number is copied into
         * the code that uses it when that code is compiled. After a change here, every class that
         * reads it must be recompiled too. From here on the ids rise by one per name in name
         * order: list_cancel is 2131558660 and list_view_item_press_color is 2131558664. The next
         * slot, 2131558665, is the value given to load_bg_color in the static block.
         */
        public static final int list_cancel = 2131558660;
        public static final int list_dark = 2131558661;
        public static final int list_late = 2131558662;
        public static final int list_light = 2131558663;
        public static final int list_view_item_press_color = 2131558664;
        public static final int load_bg_color;
        public static final int main_bg;
        public static final int main_bg_new = 2131558667;
        public static final int main_bg_pay = 2131558668;
        public static final int map_bottom_line = 2131558669;
        public static final int map_bottom_pop = 2131558670;
        public static final int map_btn = 2131558671;
        public static final int mini_account_color = 2131558672;
        public static final int mini_button_text_disable = 2131558673;
        public static final int mini_button_text_normal = 2131558674;
        public static final int mini_error_hint_color = 2131558675;
        public static final int mini_error_input = 2131558676;
        public static final int mini_hint_color = 2131558677;
        public static final int mini_input_color = 2131558678;
        public static final int mini_input_hint_color = 2131558679;
        public static final int mini_list_bg_color = 2131558680;
        public static final int mini_page_bg_color = 2131558681;
        public static final int mini_text_black = 2131558682;
        public static final int mini_text_color_desc = 2131558683;
        public static final int mini_text_color_gray = 2131558684;
        public static final int mini_text_link = 2131558685;
        public static final int mini_text_shadow = 2131558686;
        public static final int mini_text_white = 2131558687;
        public static final int mini_translucent_bg = 2131558688;
        public static final int month_tv_color;
        public static final int msp_combox_list_devider_color = 2131558690;
        public static final int msp_debug_layout_column_frame = 2131558691;
        public static final int msp_debug_layout_row_frame = 2131558692;
        public static final int msp_dialog_tiltle_blue = 2131558693;
        public static final int msp_error_hint_color = 2131558694;
        public static final int msp_hint_color = 2131558695;
        public static final int msp_line_color = 2131558696;
        public static final int msp_link_click_color = 2131558697;
        public static final int msp_setting_bg_color = 2131558698;
        public static final int msp_setting_button_bg_color = 2131558699;
        public static final int msp_setting_tips_color = 2131558700;
        public static final int msp_text_color_gray = 2131558701;
        public static final int msp_unenable_color = 2131558702;
        public static final int my_ctrip_untravelorder_status_bg_color = 2131558703;
        public static final int myctrip_loginout_bg = 2131558704;
        public static final int myctrip_loginout_bg_press = 2131558705;
        public static final int new_function = 2131558706;
        public static final int notify_bg = 2131558707;
        public static final int notify_border_0 = 2131558708;
        public static final int notify_border_1 = 2131558709;
        public static final int notify_content = 2131558710;
        public static final int notify_content_bg = 2131558711;
        public static final int notify_content_notice = 2131558712;
        public static final int notify_title_notice = 2131558713;
        public static final int np_numberpicker_selection_divider;
        public static final int orange = 2131558715;
        public static final int pay_agreement = 2131558716;
        public static final int pay_bg_submit_btn_normal = 2131558717;
        public static final int price_star = 2131558718;
        public static final int promotion_bg = 2131558719;
        public static final int red = 2131558720;
        public static final int refresh_bg;
        public static final int refresh_bg_homehistory = 2131558722;
        public static final int result_view = 2131558723;
        public static final int return_fail_bg_color = 2131558724;
        public static final int route_way = 2131558725;
        public static final int self_list_item_pressed_bg = 2131558726;
        public static final int selfroute_line_passed = 2131558727;
        public static final int selfroute_line_togo = 2131558728;
        public static final int senior_filter_blue = 2131558729;
        public static final int share_button_text_color = 2131558730;
        public static final int share_dialog_bg_color = 2131558731;
        public static final int share_sdk_button_text_color = 2131558732;
        public static final int share_sdk_dialog_bg_color = 2131558733;
        public static final int share_sdk_lighter_gray = 2131558734;
        public static final int share_sdk_transparent = 2131558735;
        public static final int share_sdk_where_color = 2131558736;
        public static final int showboard_edit_hint = 2131558737;
        public static final int sidebar_bg_color = 2131558738;
        public static final int sidebar_selected_color = 2131558739;
        public static final int sidebar_slide_color;
        public static final int split_line_bottom = 2131558741;
        public static final int split_line_top = 2131558742;
        public static final int strategy_city_line_textcolor = 2131558743;
        public static final int strategy_city_textcolor = 2131558744;
        public static final int sub_bg = 2131558745;
        public static final int sub_bg2 = 2131558746;
        public static final int tab_defalut_text_color = 2131558747;
        public static final int tab_item_light_normal_color = 2131558748;
        public static final int tab_item_normal_color = 2131558749;
        public static final int tab_item_selected_color = 2131558750;
        public static final int tab_selected_text_color = 2131558751;
        public static final int table_bg_normal = 2131558752;
        public static final int table_bg_press = 2131558753;
        public static final int table_shadow = 2131558754;
        public static final int table_shadow_dark = 2131558755;
        public static final int table_shadow_light = 2131558756;
        public static final int table_stroke;
        public static final int tag_blue = 2131558758;
        public static final int tag_blue_bg = 2131558759;
        public static final int tag_gray_bg = 2131558760;
        public static final int tag_orange = 2131558761;
        public static final int tag_orange_bg = 2131558762;
        public static final int tag_red = 2131558763;
        public static final int tag_yellow_bg = 2131558764;
        public static final int testc = 2131558765;
        public static final int text_dark = 2131558766;
        public static final int text_dialog_title;
        public static final int text_light = 2131558768;
        public static final int text_medium = 2131558769;
        public static final int text_num_gray = 2131558770;
        public static final int text_pin_grid_desc = 2131558771;
        public static final int text_really_light = 2131558772;
        public static final int text_red = 2131558773;
        public static final int text_sort_disable = 2131558774;
        public static final int text_sort_normal = 2131558775;
        public static final int text_sort_normalv2 = 2131558776;
        public static final int text_sort_pressed = 2131558777;
        public static final int text_sort_pressedv2 = 2131558778;
        public static final int text_sort_selected = 2131558779;
        public static final int text_sort_selectedv2 = 2131558780;
        public static final int text_very_light = 2131558781;
        public static final int ticket_detail_qr_text = 2131558782;
        public static final int title_right_disable = 2131558783;
        public static final int title_text_disable = 2131558784;
        /**
         * transparent gets 2131558785 in the static block, directly before transparent_70 at
         * 2131558786.
         */
        public static final int transparent;
        public static final int transparent_70 = 2131558786;
        public static final int transparent_80 = 2131558787;
        public static final int transparent_background = 2131558788;
        public static final int transparent_background_2 = 2131558789;
        public static final int travel_background = 2131558790;
        public static final int travel_dest_currentseason = 2131558791;
        public static final int travel_input_background = 2131558792;
        public static final int travel_schedule_card_devider_line = 2131558793;
        public static final int travel_title_background = 2131558794;
        public static final int ui_bg_divider;
        public static final int ui_bg_divider2 = 2131558796;
        public static final int ui_bg_divider3 = 2131558797;
        public static final int ui_bg_divider4 = 2131558798;
        public static final int ui_bg_divider6 = 2131558799;
        public static final int ui_bg_divider8 = 2131558800;
        public static final int ui_bg_expand_group = 2131558801;
        public static final int ui_bg_touch = 2131558802;
        public static final int ui_edit_hint;
        public static final int ui_edit_hint_return_ticket = 2131558804;
        public static final int user_encourage_bg = 2131558805;
        public static final int voice_btn = 2131558806;
        public static final int voice_guide_bg = 2131558807;
        public static final int voide_line = 2131558808;
        public static final int vpi__background_holo_dark = 2131558809;
        public static final int vpi__background_holo_light = 2131558810;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131558811;
        public static final int vpi__bright_foreground_disabled_holo_light = 2131558812;
        public static final int vpi__bright_foreground_holo_dark = 2131558813;
        public static final int vpi__bright_foreground_holo_light = 2131558814;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131558815;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131558816;
        public static final int wallet_base_6c = 2131558817;
        public static final int week_common = 2131558818;
        public static final int week_divider;
        public static final int week_title_bg = 2131558820;
        public static final int white;
        public static final int white_a40 = 2131558822;
        public static final int white_a70 = 2131558823;
        public static final int wise = 2131558824;
        public static final int yellow = 2131558825;

        static {
            // This block runs once, when ColorIds is initialized, before its fields can be read
            // from outside. No assignment here reads another field, so the order of the lines does
            // not matter. Most of these values fill a gap in the inline run: main_bg gets
            // 2131558666, between load_bg_color at 2131558665 and main_bg_new at 2131558667. Below
            // list_cancel the ids still rise with name order but skip values, e.g.
            // background_dialog 2131558404, bg_sort_bar_line 2131558410 and black 2131558414.
            background_dialog = 2131558404;
            bg_sort_bar_line = 2131558410;
            black = 2131558414;
            calendar_divider = 2131558428;
            comment_select_btn = 2131558478;
            // The five common_*_selector ids break the name order that the other colour ids
            // follow. By name they would come between comment_select_btn and
            // default_circle_indicator_fill_color. Instead they lie above yellow, the highest
            // inline value at 2131558825, and are not consecutive: 2131558826, 2131558855,
            // 2131558875, 2131558877, 2131558884.
            common_bg_dropdown_list_item_selector = 2131558826;
            common_hotel_btn_comm_text_selector = 2131558855;
            common_tab_color_selector = 2131558875;
            common_tab_light_color_selector = 2131558877;
            common_title_btn_comm_text_selector = 2131558884;
            default_circle_indicator_fill_color = 2131558496;
            default_circle_indicator_page_color = 2131558497;
            default_circle_indicator_stroke_color = 2131558498;
            default_load_text_color = 2131558501;
            disable_pay = 2131558538;
            load_bg_color = 2131558665;
            main_bg = 2131558666;
            month_tv_color = 2131558689;
            np_numberpicker_selection_divider = 2131558714;
            refresh_bg = 2131558721;
            sidebar_slide_color = 2131558740;
            table_stroke = 2131558757;
            text_dialog_title = 2131558767;
            transparent = 2131558785;
            ui_bg_divider = 2131558795;
            ui_edit_hint = 2131558803;
            week_divider = 2131558819;
            white = 2131558821;
        }
    }

    /**
     * 布尔资源
     */
    public static final class BoolIds {
        /**
         * Same split as in ColorIds: the first two are assigned in the static block and are not
         * compile-time constants, while the other three are. All five ids are consecutive in name
         * order, from 2131492864 to 2131492868.
         */
        public static final int default_circle_indicator_centered;
        public static final int default_circle_indicator_snap;
        public static final int default_line_indicator_centered = 2131492866;
        public static final int default_title_indicator_selected_bold = 2131492867;
        public static final int default_underline_indicator_fades = 2131492868;

        static {
            // These two values sit directly before default_line_indicator_centered at 2131492866.
            default_circle_indicator_centered = 2131492864;
            default_circle_indicator_snap = 2131492865;
        }
    }

    /**
     * 全局属性
     */
    public static final class AttrIds {
        /**
         * Fields here are sorted by name with upper case before lower case, so EditText and the
         * Scratch names come first. Their ids do not follow that order: ScratchText is 2130772439,
         * ScratchTextSize 2130772440, ScratchTextColor 2130772441 and ScratchBack 2130772442. An
         * id cannot be worked out from a field's position in this list.
         */
        public static final int EditText = 2130772385;
        public static final int ScratchBack = 2130772442;
        public static final int ScratchText = 2130772439;
        public static final int ScratchTextColor = 2130772441;
        public static final int ScratchTextSize = 2130772440;
        public static final int TabPageIndicatorStyle;
        public static final int activity_layout_gravity = 2130771987;
        public static final int addDrawable = 2130772381;
        public static final int appearance_expandable_button = 2130772066;
        public static final int appearance_expandable_content = 2130772064;
        public static final int appendText = 2130772450;
        public static final int arrow_direction = 2130772103;
        public static final int autoStretchChildren = 2130772361;
        public static final int autoText = 2130772349;
        public static final int back_state = 2130772500;
        public static final int back_value = 2130772499;
        /**
         * backgroud and background are separate fields with different ids, 2130772311 and
         * 2130772167. Using one spelling in place of the other reads a different attribute.
         */
        public static final int backgroud = 2130772311;
        public static final int background = 2130772167;
        public static final int bgradius = 2130772002;
        public static final int border_color = 2130772034;
        public static final int border_gap = 2130772033;
        public static final int border_visible = 2130772035;
        public static final int border_width = 2130772032;
        public static final int bottom_view = 2130772291;
        public static final int button_drawable_height = 2130772308;
        public static final int button_drawable_width = 2130772307;
        public static final int calendarViewStyle;
        public static final int cameraDrawable = 2130772382;
        public static final int cell_version = 2130772310;
        public static final int centerImage = 2130772503;
        public static final int centered = 2130771969;
        /**
         * The chat_ ids form one unbroken block from 2130772519 (chat_drag_edge) to 2130772537
         * (chat_border_outside_color), nineteen values for nineteen fields. Their id order differs
         * from the name order shown.
         */
        public static final int chat_border_inside_color = 2130772536;
        public static final int chat_border_outside_color = 2130772537;
        public static final int chat_border_thickness = 2130772535;
        public static final int chat_drag_edge = 2130772519;
        public static final int chat_show_mode = 2130772520;
        public static final int chat_swipeActionLeft = 2130772530;
        public static final int chat_swipeActionRight = 2130772531;
        public static final int chat_swipeAnimationTime = 2130772523;
        public static final int chat_swipeAutoClose = 2130772522;
        public static final int chat_swipeAutoCloseThreshold = 2130772534;
        public static final int chat_swipeBackView = 2130772528;
        public static final int chat_swipeCloseAllItemsWhenMoveList = 2130772526;
        public static final int chat_swipeDrawableChecked = 2130772532;
        public static final int chat_swipeDrawableUnchecked = 2130772533;
        public static final int chat_swipeMode = 2130772529;
        public static final int chat_swipeOffsetLeft = 2130772524;
        public static final int chat_swipeOffsetRight = 2130772525;
        public static final int chat_swipeOpenOnLongPress = 2130772521;
        public static final int chat_vswipeFrontView = 2130772527;
        public static final int checkMark = 2130772031;
        public static final int check_bg = 2130772190;
        public static final int checked = 2130772030;
        public static final int child_height = 2130771970;
        public static final int child_width = 2130771971;
        public static final int circleImage = 2130772504;
        public static final int circle_color = 2130772229;
        public static final int circle_radious = 2130772228;
        public static final int circle_text = 2130772232;
        public static final int circle_text_color = 2130772230;
        public static final int circle_text_size = 2130772231;
        public static final int click_remove_id = 2130772287;
        public static final int clipPadding = 2130772473;
        public static final int collapse_button = 2130771972;
        public static final int collapsed_height = 2130772271;
        public static final int color = 2130772003;
        public static final int column_count = 2130771973;
        public static final int columns = 2130772386;
        public static final int comment_title_appearance = 2130772037;
        public static final int comment_title_value = 2130772036;
        public static final int comment_value_appearance = 2130772038;
        public static final int comment_value_drawable = 2130772039;
        public static final int constantText = 2130772348;
        public static final int container_view_id = 2130772444;
        public static final int contentId = 2130772294;
        public static final int countdownCenterX = 2130772515;
        public static final int countdownCenterY = 2130772516;
        public static final int countdownColor = 2130772513;
        public static final int countdownPadding = 2130772517;
        public static final int countdownStrokeWidth = 2130772514;
        /**
         * The cpv_ ids run without a gap from 2130772011 (cpv_progress) to 2130772021
         * (cpv_startAngle), eleven in all.
         */
        public static final int cpv_animAutostart = 2130772019;
        public static final int cpv_animDuration = 2130772013;
        public static final int cpv_animSteps = 2130772020;
        public static final int cpv_animSwoopDuration = 2130772014;
        public static final int cpv_animSyncDuration = 2130772015;
        public static final int cpv_color = 2130772016;
        public static final int cpv_indeterminate = 2130772018;
        public static final int cpv_maxProgress = 2130772012;
        public static final int cpv_progress = 2130772011;
        public static final int cpv_startAngle = 2130772021;
        public static final int cpv_thickness = 2130772017;
        /**
         * The cv_ ids run without a gap from 2130771988 (cv_firstDayOfWeek) to 2130772001
         * (cv_dividerHorizontal), fourteen values for fourteen fields.
         */
        public static final int cv_dateTextAppearance = 2130772000;
        public static final int cv_dividerHorizontal = 2130772001;
        public static final int cv_firstDayOfWeek = 2130771988;
        public static final int cv_focusedMonthDateColor = 2130771994;
        public static final int cv_maxDate = 2130771991;
        public static final int cv_minDate = 2130771990;
        public static final int cv_selectedDateVerticalBar = 2130771998;
        public static final int cv_selectedWeekBackgroundColor = 2130771993;
        public static final int cv_showWeekNumber = 2130771989;
        public static final int cv_shownWeekCount = 2130771992;
        public static final int cv_unfocusedMonthDateColor = 2130771995;
        public static final int cv_weekDayTextAppearance = 2130771999;
        public static final int cv_weekNumberColor = 2130771996;
        public static final int cv_weekSeparatorLineColor = 2130771997;
        public static final int datePickerStyle;
        public static final int defaultDataExceptionnView = 2130772327;
        public static final int defaultExceptionView = 2130772325;
        public static final int defaultMaxLines = 2130772448;
        public static final int defaultNetworkExceptionView = 2130772326;
        public static final int disabledBackgroundColor = 2130772507;
        /**
         * dividerColor and dividerSize (2130771975, 2130771976) are separate ids from
         * divider_color and divider_size (2130772363, 2130772364). The two spellings cannot stand
         * in for each other.
         */
        public static final int dividerColor = 2130771975;
        public static final int dividerPaddingEnd = 2130772270;
        public static final int dividerPaddingStart = 2130772269;
        public static final int dividerSize = 2130771976;
        public static final int divider_color = 2130772363;
        public static final int divider_size = 2130772364;
        public static final int divider_vertical_padding = 2130772447;
        public static final int dotTextColor = 2130772359;
        /**
         * The dp_ ids run from 2130772260 (dp_startYear) to 2130772266 (dp_internalLayout). They
         * are apart from the cv_ calendar ids even where the names match, e.g. dp_maxDate
         * 2130772265 and cv_maxDate 2130771991.
         */
        public static final int dp_calendarViewShown = 2130772263;
        public static final int dp_endYear = 2130772261;
        public static final int dp_internalLayout = 2130772266;
        public static final int dp_maxDate = 2130772265;
        public static final int dp_minDate = 2130772264;
        public static final int dp_spinnersShown = 2130772262;
        public static final int dp_startYear = 2130772260;
        public static final int drag_enabled = 2130772281;
        public static final int drag_handle_id = 2130772285;
        public static final int drag_scroll_start = 2130772272;
        public static final int drag_start_mode = 2130772284;
        public static final int drawEdge = 2130771977;
        public static final int drawable_height = 2130772087;
        public static final int drawable_margin = 2130772374;
        public static final int drawable_shape = 2130772041;
        public static final int drawable_text = 2130772373;
        public static final int drawable_width = 2130772086;
        public static final int drawables_src = 2130772372;
        public static final int drop_animation_duration = 2130772280;
        /**
         * The edit_ ids 2130772042 to 2130772047 sit directly below the editableinfo_ block, which
         * runs from 2130772048 to 2130772062. The edit_drawable_ ids stand apart, from 2130772302
         * to 2130772305.
         */
        public static final int edit_appearance = 2130772044;
        public static final int edit_background = 2130772046;
        public static final int edit_drawable_direction = 2130772303;
        public static final int edit_drawable_height = 2130772305;
        public static final int edit_drawable_src = 2130772302;
        public static final int edit_drawable_width = 2130772304;
        public static final int edit_hint_color = 2130772043;
        public static final int edit_hint_value = 2130772042;
        public static final int edit_inputType = 2130772047;
        public static final int edit_maxLength = 2130772045;
        public static final int editableinfo_drawable = 2130772057;
        public static final int editableinfo_drawable_direction = 2130772058;
        public static final int editableinfo_drawable_height = 2130772061;
        public static final int editableinfo_drawable_padding = 2130772059;
        public static final int editableinfo_drawable_width = 2130772060;
        public static final int editableinfo_edit_appearance = 2130772054;
        public static final int editableinfo_edit_maxLength = 2130772053;
        public static final int editableinfo_hint_color = 2130772050;
        public static final int editableinfo_hint_value = 2130772049;
        public static final int editableinfo_inputType = 2130772062;
        public static final int editableinfo_is_necessary = 2130772051;
        public static final int editableinfo_need_arrow = 2130772056;
        public static final int editableinfo_need_clear = 2130772055;
        public static final int editableinfo_title_appearance = 2130772052;
        public static final int editableinfo_title_value = 2130772048;
        public static final int effectedDistance = 2130772297;
        public static final int effectedRatio = 2130772296;
        public static final int enabledBackgroundColor = 2130772506;
        /**
         * The error_layout_ ids fill 2130772113 to 2130772122 with one id each.
         * error_layout_net_unconnect has the lowest and error_layout_only_info the highest.
         */
        public static final int error_layout_data_fail = 2130772116;
        public static final int error_layout_filter_no_data_fail = 2130772120;
        public static final int error_layout_net_fail = 2130772114;
        public static final int error_layout_net_timeout = 2130772115;
        public static final int error_layout_net_unconnect = 2130772113;
        public static final int error_layout_no_data_fail = 2130772119;
        public static final int error_layout_no_login = 2130772121;
        public static final int error_layout_normal_fail = 2130772117;
        public static final int error_layout_only_info = 2130772122;
        public static final int error_layout_other = 2130772118;
        public static final int expand_button = 2130771978;
        public static final int expandable_ellipsis = 2130772068;
        public static final int expandable_lines = 2130772067;
        public static final int fadeDelay = 2130772489;
        public static final int fadeLength = 2130772490;
        public static final int fades = 2130772488;
        public static final int fillColor = 2130772006;
        public static final int fillLineColor = 2130772345;
        public static final int filterable = 2130772323;
        public static final int flightDirection = 2130772069;
        public static final int flight_activity_layout_gravity = 2130772309;
        public static final int fling_handle_id = 2130772286;
        public static final int float_alpha = 2130772277;
        public static final int float_background_color = 2130772274;
        public static final int footerColor = 2130772474;
        public static final int footerIndicatorHeight = 2130772477;
        public static final int footerIndicatorStyle = 2130772476;
        public static final int footerIndicatorUnderlinePadding = 2130772478;
        public static final int footerLineHeight = 2130772475;
        public static final int footerPadding = 2130772479;
        public static final int gapLineColor = 2130772346;
        public static final int gapWidth = 2130772394;
        public static final int gravity = 2130772169;
        public static final int half_star_res = 2130772545;
        public static final int handleDrawable = 2130772451;
        public static final int handleDrawableHeight = 2130772455;
        public static final int handleDrawableWidth = 2130772454;
        public static final int handlePaddingBottom = 2130772458;
        public static final int handlePaddingTop = 2130772457;
        public static final int handlePosition = 2130772460;
        public static final int handleText = 2130772449;
        public static final int handleTextColor = 2130772452;
        public static final int handleTextSize = 2130772453;
        public static final int hasArrow = 2130772105;
        public static final int hasDrawable = 2130772106;
        public static final int has_error_layout = 2130772188;
        public static final int height = 2130772166;
        public static final int horizontal_spacing = 2130771979;
        public static final int icon = 2130772078;
        public static final int icon_height = 2130772081;
        public static final int icon_label = 2130772192;
        public static final int icon_padding = 2130772079;
        public static final int icon_svg = 2130772191;
        public static final int icon_width = 2130772080;
        public static final int iconfont_HWratio = 2130772379;
        public static final int iconfont_isSolid = 2130772378;
        /**
         * The iconfont_ ids run from 2130772375 (iconfont_padding) to 2130772380 (iconfont_type),
         * one per field.
         */
        public static final int iconfont_mainBackColor = 2130772376;
        public static final int iconfont_padding = 2130772375;
        public static final int iconfont_roundBackColor = 2130772377;
        public static final int iconfont_type = 2130772380;
        public static final int imageId1 = 2130772388;
        public static final int imageId2 = 2130772389;
        public static final int image_arround = 2130772194;
        public static final int image_center = 2130772193;
        public static final int indexType = 2130772089;
        public static final int infobar_arrow = 2130772100;
        public static final int infobar_clickable = 2130772102;
        public static final int infobar_date_common_appearance = 2130772109;
        public static final int infobar_date_highlight_appearance = 2130772110;
        public static final int infobar_drawable = 2130772098;
    }
}
