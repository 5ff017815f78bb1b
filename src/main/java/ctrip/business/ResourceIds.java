package ctrip.business;

public final class ResourceIds {

    /**
     * All Layout values share the upper 16 bits 0x7f05. Only the low 16 bits differ, counting
     * 0x0000 to 0x0008 in declaration order. A new entry after mini_keyboard_symbols_normal would
     * take the next free slot, 0x7f050009. Reusing a taken value would make two names resolve to
     * the same number.
     */
    public static final class Layout {
        public static final int common_bus_register_config = 0x7f050000;

        /**
         * Assigned in the static block below rather than inline. That makes it a blank final, not
         * a compile-time constant, so other classes read the field at run time instead of copying
         * the number in. Reading it also initializes Layout. It cannot be used as a switch case
         * label or annotation value.
         */
        public static final int common_symbols;

        public static final int ctrip_enter_appwidget_info = 0x7f050002;

        public static final int ctripwidget_info                       = 0x7f050003;

        public static final int mini_keyboard_digits                   = 0x7f050004;

        public static final int mini_keyboard_money                    = 0x7f050005;

        public static final int mini_keyboard_qwerty                   = 0x7f050006;

        public static final int mini_keyboard_symbols_more             = 0x7f050007;

        public static final int mini_keyboard_symbols_normal           = 0x7f050008;

        static {
            // 0x7f050001 fills the slot between common_bus_register_config and
            // ctrip_enter_appwidget_info, so the nine Layout values stay one per slot with no gap
            // or duplicate.
            common_symbols = 0x7f050001;
        }
    }

    /**
     * These values are small per-group indices, not 0x7f-style IDs. Each prefix group numbers its
     * own entries from 0. The same number therefore repeats across groups:
     * CircleImageView_bgradius, CollapsibleTextView_collapse_button and DragTopLayout_title_view
     * are all 0. A value only means something together with its prefix. Declarations are in name
     * order while values are not, so sorting or moving lines must never renumber them.
     */
    public static final class Styleable {
        /**
         * A group with a single entry always holds index 0. FlightActivityLayout,
         * CtripHorizontalPager, CtripImageViewFlow and similar groups follow the same pattern.
         */
        public static final int ActivityLayout_activity_layout_gravity = 0;
        public static final int CalendarView_cv_dateTextAppearance;
        public static final int CalendarView_cv_dividerHorizontal;
        public static final int CalendarView_cv_firstDayOfWeek;
        public static final int CalendarView_cv_focusedMonthDateColor;
        public static final int CalendarView_cv_maxDate;
        public static final int CalendarView_cv_minDate;
        public static final int CalendarView_cv_selectedDateVerticalBar;
        public static final int CalendarView_cv_selectedWeekBackgroundColor;
        public static final int CalendarView_cv_showWeekNumber;
        public static final int CalendarView_cv_shownWeekCount;
        public static final int CalendarView_cv_unfocusedMonthDateColor;
        public static final int CalendarView_cv_weekDayTextAppearance;
        public static final int CalendarView_cv_weekNumberColor;
        public static final int CalendarView_cv_weekSeparatorLineColor;
        /**
         * Four entries covering 0 to 3, in the same order as the names.
         */
        public static final int CircleImageView_bgradius = 0;
        public static final int CircleImageView_color = 1;
        public static final int CircleImageView_picSize = 2;
        public static final int CircleImageView_picSrc = 3;
        public static final int CirclePageIndicator_android_background;
        public static final int CirclePageIndicator_android_orientation;
        public static final int CirclePageIndicator_centered;
        public static final int CirclePageIndicator_fillColor;
        public static final int CirclePageIndicator_pageColor;
        public static final int CirclePageIndicator_radius;
        public static final int CirclePageIndicator_snap;
        public static final int CirclePageIndicator_strokeColor;
        public static final int CirclePageIndicator_strokeWidth;
        /**
         * This group uses every index from 0 to 10 exactly once, with cpv_progress 0 and
         * cpv_startAngle 10. The values are unrelated to name order; animAutostart is 8 though it
         * is declared first. A new attribute here would take 11.
         */
        public static final int CircleProgressView_cpv_animAutostart = 8;
        public static final int CircleProgressView_cpv_animDuration = 2;
        public static final int CircleProgressView_cpv_animSteps = 9;
        public static final int CircleProgressView_cpv_animSwoopDuration = 3;
        public static final int CircleProgressView_cpv_animSyncDuration = 4;
        public static final int CircleProgressView_cpv_color = 5;
        public static final int CircleProgressView_cpv_indeterminate = 7;
        public static final int CircleProgressView_cpv_maxProgress = 1;
        public static final int CircleProgressView_cpv_progress = 0;
        public static final int CircleProgressView_cpv_startAngle = 10;
        public static final int CircleProgressView_cpv_thickness = 6;
        /**
         * Indices 0 to 9, each used once. text_expand is 3 and text_collapse is 4, the opposite of
         * their declaration order.
         */
        public static final int CollapsibleTextView_collapse_button = 0;
        public static final int CollapsibleTextView_expand_button = 1;
        public static final int CollapsibleTextView_is_collapsed = 6;
        public static final int CollapsibleTextView_max_collapse_line = 2;
        public static final int CollapsibleTextView_text = 7;
        public static final int CollapsibleTextView_textColor = 8;
        public static final int CollapsibleTextView_textSize = 9;
        public static final int CollapsibleTextView_text_collapse = 4;
        public static final int CollapsibleTextView_text_expand = 3;
        public static final int CollapsibleTextView_tip_textColor = 5;
        public static final int CtripBottomRefreshListView_loadMoreMode;
        public static final int CtripBottomRefreshListView_show_bottom_line;
        public static final int CtripBottomRefreshListView_support_load_more;
        public static final int CtripBottomRefreshListView_support_pull_to_refresh;
        public static final int CtripCheckedTextView_checkMark;
        public static final int CtripCheckedTextView_checked;
        public static final int CtripCircleImageView_border_color;
        public static final int CtripCircleImageView_border_gap;
        public static final int CtripCircleImageView_border_visible;
        public static final int CtripCircleImageView_border_width;
        public static final int CtripCommentGradeView_comment_title_appearance;
        public static final int CtripCommentGradeView_comment_title_value;
        public static final int CtripCommentGradeView_comment_value_appearance;
        public static final int CtripCommentGradeView_comment_value_drawable;
        public static final int CtripDrawView_drawable_shape;
        public static final int CtripDrawView_view_color;
        public static final int CtripEditText_edit_appearance;
        public static final int CtripEditText_edit_background;
        public static final int CtripEditText_edit_hint_color;
        public static final int CtripEditText_edit_hint_value;
        public static final int CtripEditText_edit_inputType;
        public static final int CtripEditText_edit_maxLength;
        public static final int CtripEditableInfoBar_editableinfo_drawable;
        public static final int CtripEditableInfoBar_editableinfo_drawable_direction;
        public static final int CtripEditableInfoBar_editableinfo_drawable_height;
        public static final int CtripEditableInfoBar_editableinfo_drawable_padding;
        public static final int CtripEditableInfoBar_editableinfo_drawable_width;
        public static final int CtripEditableInfoBar_editableinfo_edit_appearance;
        public static final int CtripEditableInfoBar_editableinfo_edit_maxLength;
        public static final int CtripEditableInfoBar_editableinfo_hint_color;
        public static final int CtripEditableInfoBar_editableinfo_hint_value;
        public static final int CtripEditableInfoBar_editableinfo_inputType;
        public static final int CtripEditableInfoBar_editableinfo_is_necessary;
        public static final int CtripEditableInfoBar_editableinfo_need_arrow;
        public static final int CtripEditableInfoBar_editableinfo_need_clear;
        public static final int CtripEditableInfoBar_editableinfo_title_appearance;
        public static final int CtripEditableInfoBar_editableinfo_title_value;
        public static final int CtripExpandableTextView_appearance_expandable_button;
        public static final int CtripExpandableTextView_appearance_expandable_content;
        public static final int CtripExpandableTextView_expandable_ellipsis;
        public static final int CtripExpandableTextView_expandable_lines;
        public static final int CtripExpandableTextView_text_expandable_button;
        public static final int CtripExpandableTextView_text_expandable_content;
        /**
         * Two entries, flightDirection 0 and inputMode 1. FlightCustomButton (370) likewise holds
         * 0 to 2 in name order.
         */
        public static final int CtripFlightAssignmentsView_flightDirection = 0;
        public static final int CtripFlightAssignmentsView_inputMode = 1;
        /**
         * Twelve entries covering 0 to 11. label_text 0 and label_disable 11 are the ends of the
         * range.
         */
        public static final int CtripFlightPackageSwitcher_icon = 7;
        public static final int CtripFlightPackageSwitcher_icon_height = 10;
        public static final int CtripFlightPackageSwitcher_icon_padding = 8;
        public static final int CtripFlightPackageSwitcher_icon_width = 9;
        public static final int CtripFlightPackageSwitcher_isShowIcon = 6;
        public static final int CtripFlightPackageSwitcher_label_disable = 11;
        public static final int CtripFlightPackageSwitcher_label_text = 0;
        public static final int CtripFlightPackageSwitcher_label_text_style = 1;
        public static final int CtripFlightPackageSwitcher_value_hint_style = 5;
        public static final int CtripFlightPackageSwitcher_value_hint_text = 4;
        public static final int CtripFlightPackageSwitcher_value_text = 2;
        public static final int CtripFlightPackageSwitcher_value_text_style = 3;
        public static final int CtripFlightPriceDetailSubmitView_page_type = 0;
        public static final int CtripHorizontalNumberPicker_drawable_height;
        public static final int CtripHorizontalNumberPicker_drawable_width;
        public static final int CtripHorizontalNumberPicker_minus_drawable;
        public static final int CtripHorizontalNumberPicker_plus_drawable;
        public static final int CtripHorizontalPager_pageWidth = 0;
        public static final int CtripImageScrollView_indexType;
        public static final int CtripImageViewFlow_sidebuffer = 0;
        public static final int CtripInfoBar_arrow_direction;
        public static final int CtripInfoBar_hasArrow;
        public static final int CtripInfoBar_hasDrawable;
        public static final int CtripInfoBar_infobar_arrow;
        public static final int CtripInfoBar_infobar_clickable;
        public static final int CtripInfoBar_infobar_date_common_appearance;
        public static final int CtripInfoBar_infobar_date_highlight_appearance;
        public static final int CtripInfoBar_infobar_drawable;
        public static final int CtripInfoBar_infobar_drawable_padding;
        public static final int CtripInfoBar_infobar_focusable;
        public static final int CtripInfoBar_infobar_icon_height;
        public static final int CtripInfoBar_infobar_icon_width;
        public static final int CtripInfoBar_infobar_title_text;
        public static final int CtripInfoBar_infobar_title_text_appearance;
        public static final int CtripInfoBar_infobar_value_hint;
        public static final int CtripInfoBar_infobar_value_hint_color;
        public static final int CtripInfoBar_infobar_value_text;
        public static final int CtripInfoBar_infobar_value_text_appearance;
        public static final int CtripInfoBar_infobar_value_text_label_width;
        public static final int CtripInfoBar_isMandatory;
        public static final int CtripLoadingLayout_error_layout_data_fail;
        public static final int CtripLoadingLayout_error_layout_filter_no_data_fail;
        public static final int CtripLoadingLayout_error_layout_net_fail;
        public static final int CtripLoadingLayout_error_layout_net_timeout;
        public static final int CtripLoadingLayout_error_layout_net_unconnect;
        public static final int CtripLoadingLayout_error_layout_no_data_fail;
        public static final int CtripLoadingLayout_error_layout_no_login;
        public static final int CtripLoadingLayout_error_layout_normal_fail;
        public static final int CtripLoadingLayout_error_layout_only_info;
        public static final int CtripLoadingLayout_error_layout_other;
        public static final int CtripLoadingLayout_loading_layout;
        public static final int CtripLoadingLayout_show_error_layout;
        /**
         * Twenty-one entries covering 0 to 20 with no gaps. The badge99 entries (9 to 11) sit
         * between the plain badge entries (6 to 8) and badge_margin (12), so neither block is
         * contiguous by name.
         */
        public static final int CtripMessageInfoBarV2_infobarv2_arrow_drawable = 16;
        public static final int CtripMessageInfoBarV2_infobarv2_arrow_drawable_height = 18;
        public static final int CtripMessageInfoBarV2_infobarv2_arrow_drawable_margin = 19;
        public static final int CtripMessageInfoBarV2_infobarv2_arrow_drawable_width = 17;
        public static final int CtripMessageInfoBarV2_infobarv2_badge99_background = 11;
        public static final int CtripMessageInfoBarV2_infobarv2_badge99_height = 10;
        public static final int CtripMessageInfoBarV2_infobarv2_badge99_width = 9;
        public static final int CtripMessageInfoBarV2_infobarv2_badge_background = 8;
        public static final int CtripMessageInfoBarV2_infobarv2_badge_height = 7;
        public static final int CtripMessageInfoBarV2_infobarv2_badge_margin = 12;
        public static final int CtripMessageInfoBarV2_infobarv2_badge_text_appearance = 13;
        public static final int CtripMessageInfoBarV2_infobarv2_badge_width = 6;
        public static final int CtripMessageInfoBarV2_infobarv2_drawable = 0;
        public static final int CtripMessageInfoBarV2_infobarv2_drawable_height = 3;
        public static final int CtripMessageInfoBarV2_infobarv2_drawable_margin = 1;
        public static final int CtripMessageInfoBarV2_infobarv2_drawable_width = 2;
        public static final int CtripMessageInfoBarV2_infobarv2_hint_text = 14;
        public static final int CtripMessageInfoBarV2_infobarv2_hint_text_appearance = 15;
        public static final int CtripMessageInfoBarV2_infobarv2_new = 20;
        public static final int CtripMessageInfoBarV2_infobarv2_title_text = 4;
        public static final int CtripMessageInfoBarV2_infobarv2_title_text_appearance = 5;
        /**
         * Also 0 to 20 with no gaps, but numbered independently of CtripMessageInfoBarV2. Equal
         * numbers in the two groups do not mean matching attributes. For example, badge_width is 6
         * in both while badge_height is 7 in both and badge_background is 12 here and 8 there.
         */
        public static final int CtripMessageInfoView_infoview_badge99_background = 19;
        public static final int CtripMessageInfoView_infoview_badge99_height = 14;
        public static final int CtripMessageInfoView_infoview_badge99_margin_bottom = 18;
        public static final int CtripMessageInfoView_infoview_badge99_margin_left = 15;
        public static final int CtripMessageInfoView_infoview_badge99_margin_right = 17;
        public static final int CtripMessageInfoView_infoview_badge99_margin_top = 16;
        public static final int CtripMessageInfoView_infoview_badge99_width = 13;
        public static final int CtripMessageInfoView_infoview_badge_background = 12;
        public static final int CtripMessageInfoView_infoview_badge_height = 7;
        public static final int CtripMessageInfoView_infoview_badge_margin_bottom = 11;
        public static final int CtripMessageInfoView_infoview_badge_margin_left = 8;
        public static final int CtripMessageInfoView_infoview_badge_margin_right = 10;
        public static final int CtripMessageInfoView_infoview_badge_margin_top = 9;
        public static final int CtripMessageInfoView_infoview_badge_text_appearance = 20;
        public static final int CtripMessageInfoView_infoview_badge_width = 6;
        public static final int CtripMessageInfoView_infoview_drawable = 2;
        public static final int CtripMessageInfoView_infoview_drawable_height = 5;
        public static final int CtripMessageInfoView_infoview_drawable_padding = 3;
        public static final int CtripMessageInfoView_infoview_drawable_width = 4;
        public static final int CtripMessageInfoView_infoview_title_text = 0;
        public static final int CtripMessageInfoView_infoview_title_text_appearance = 1;
        public static final int CtripMessageView_background;
        public static final int CtripMessageView_gravity;
        public static final int CtripMessageView_height;
        public static final int CtripMessageView_marginBottom;
        public static final int CtripMessageView_marginLeft;
        public static final int CtripMessageView_marginRight;
        public static final int CtripMessageView_marginTop;
        public static final int CtripMessageView_textAppearance;
        public static final int CtripMessageView_width;
        public static final int CtripNumberPickerHorizontal_travel_minus_drawable;
        public static final int CtripNumberPickerHorizontal_travel_plus_drawable;
        public static final int CtripOrderSubmit_submit_bar_bg;
        public static final int CtripOrderSubmit_submit_bg;
        public static final int CtripOrderSubmit_submit_currency_appearance;
        public static final int CtripOrderSubmit_submit_currency_value;
        public static final int CtripOrderSubmit_submit_price_appearance;
        public static final int CtripOrderSubmit_submit_text_appearance;
        public static final int CtripOrderSubmit_submit_text_value;
        public static final int CtripOrderSubmit_submit_title_appearance;
        public static final int CtripOrderSubmit_submit_title_value;
        public static final int CtripPageIndicator_page_drawable;
        public static final int CtripPageIndicator_page_line;
        public static final int CtripPageIndicator_page_separate;
        public static final int CtripPartProcessLayout_has_error_layout = 0;
        public static final int CtripPreferIcon_check_bg;
        public static final int CtripPreferIcon_icon_label;
        public static final int CtripPreferIcon_icon_svg;
        public static final int CtripPreferIcon_tag;
        public static final int CtripProcessBarView_image_arround;
        public static final int CtripProcessBarView_image_center;
        public static final int CtripSortButtonForLocation_sort_location_drawable_direction;
        public static final int CtripSortButtonForLocation_sort_location_drawable_height;
        public static final int CtripSortButtonForLocation_sort_location_drawable_src;
        public static final int CtripSortButtonForLocation_sort_location_drawable_width;
        public static final int CtripSortButtonForLocation_sort_location_text;
        public static final int CtripSortButtonForLocation_sort_location_text_appearance;
        /**
         * Two states, asc 0 and desc 1. Code comparing against these should use the names, since
         * the numbers are only positions within this group.
         */
        public static final int CtripSortButtonStates_state_sort_by_asc = 0;
        public static final int CtripSortButtonStates_state_sort_by_desc = 1;
        public static final int CtripSortButton_sort_drawable_direction;
        public static final int CtripSortButton_sort_drawable_height;
        public static final int CtripSortButton_sort_drawable_src;
        public static final int CtripSortButton_sort_drawable_width;
        public static final int CtripSortButton_sort_text;
        public static final int CtripSortButton_sort_text_appearance;
        public static final int CtripSwitch_switchMinWidth;
        public static final int CtripSwitch_switchPadding;
        public static final int CtripSwitch_switchTextAppearance;
        public static final int CtripSwitch_textOff;
        public static final int CtripSwitch_textOn;
        public static final int CtripSwitch_thumb;
        public static final int CtripSwitch_thumbTextPadding;
        public static final int CtripSwitch_track;
        /**
         * Here declaration order and value order coincide, 0 to 5. That is a property of this
         * group only, not a rule for the class.
         */
        public static final int CtripTabButton_srcOff = 0;
        public static final int CtripTabButton_srcOn = 1;
        public static final int CtripTabButton_text = 2;
        public static final int CtripTabButton_textOffColor = 3;
        public static final int CtripTabButton_textOnColor = 4;
        public static final int CtripTabButton_textSizeTab = 5;
        public static final int CtripTabGroupButton_tab_size;
        public static final int CtripTabPageIndicator_tab_style = 0;
        public static final int CtripTabRadio_tab_default;
        public static final int CtripTabRadio_tab_height;
        public static final int CtripTabRadio_tab_num;
        /**
         * Five entries covering 0 to 4. circle_radious is 0 and circle_text is 4, the reverse of
         * their positions in name order.
         */
        public static final int CtripTextInCenterCircleView_circle_color = 1;
        public static final int CtripTextInCenterCircleView_circle_radious = 0;
        public static final int CtripTextInCenterCircleView_circle_text = 4;
        public static final int CtripTextInCenterCircleView_circle_text_color = 2;
        public static final int CtripTextInCenterCircleView_circle_text_size = 3;
        public static final int CtripTextView_text_drawable_direction;
        public static final int CtripTextView_text_drawable_height;
        public static final int CtripTextView_text_drawable_src;
        public static final int CtripTextView_text_drawable_width;
        public static final int CtripTitleView_subtitle_text;
        public static final int CtripTitleView_title_bg_show_shadow;
        public static final int CtripTitleView_title_btn_bg;
        public static final int CtripTitleView_title_btn_drawable;
        public static final int CtripTitleView_title_btn_height;
        public static final int CtripTitleView_title_btn_left_bg = 10;
        public static final int CtripTitleView_title_btn_left_drawable;
        public static final int CtripTitleView_title_btn_left_height;
        public static final int CtripTitleView_title_btn_left_text;
        public static final int CtripTitleView_title_btn_left_width;
        public static final int CtripTitleView_title_btn_text;
        public static final int CtripTitleView_title_btn_text_appearance;
        public static final int CtripTitleView_title_btn_text_padding;
        public static final int CtripTitleView_title_btn_width;
        public static final int CtripTitleView_title_leftbutton_back;
        public static final int CtripTitleView_title_show_left_btn;
        public static final int CtripTitleView_title_show_middle_btn_bg = 5;
        public static final int CtripTitleView_title_show_right_btn_bg;
        public static final int CtripTitleView_title_text;
        public static final int CtripTitleView_title_text_appearance;
        public static final int CycleScrollView_initItemX;
        public static final int CycleScrollView_itemGap;
        public static final int CycleScrollView_shouldCycleScroll;
        /**
         * The five valued entries here are 0 to 5 except 0 to 5 minus none: dp_startYear 0,
         * dp_endYear 1, dp_spinnersShown 2, dp_calendarViewShown 3, dp_minDate 4, dp_maxDate 5. A
         * new value must avoid all six.
         */
        public static final int DatePicker_dp_calendarViewShown = 3;
        public static final int DatePicker_dp_endYear = 1;
        public static final int DatePicker_dp_internalLayout;
        public static final int DatePicker_dp_maxDate = 5;
        public static final int DatePicker_dp_minDate = 4;
        public static final int DatePicker_dp_spinnersShown = 2;
        public static final int DatePicker_dp_startYear = 0;
        public static final int DivideLineView_solid_triangle = 0;
        public static final int DivideLineView_triangle_fill_color = 1;
        /**
         * Four entries, 0 to 3. dividerSize is 1 and dividerPaddingStart is 2, so the padding pair
         * is not first by value.
         */
        public static final int DividerLinearLayout_dividerColor = 0;
        public static final int DividerLinearLayout_dividerPaddingEnd = 3;
        public static final int DividerLinearLayout_dividerPaddingStart = 2;
        public static final int DividerLinearLayout_dividerSize = 1;
        /**
         * Eighteen entries covering 0 to 17. collapsed_height is 0 and use_default_controller is
         * 17. The three *_id entries hold 14 to 16, not contiguous with the other drag settings.
         */
        public static final int DragSortListView_click_remove_id = 16;
        public static final int DragSortListView_collapsed_height = 0;
        public static final int DragSortListView_drag_enabled = 10;
        public static final int DragSortListView_drag_handle_id = 14;
        public static final int DragSortListView_drag_scroll_start = 1;
        public static final int DragSortListView_drag_start_mode = 13;
        public static final int DragSortListView_drop_animation_duration = 9;
        public static final int DragSortListView_fling_handle_id = 15;
        public static final int DragSortListView_float_alpha = 6;
        public static final int DragSortListView_float_background_color = 3;
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        public static final int DragSortListView_remove_animation_duration = 8;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_remove_mode = 4;
        public static final int DragSortListView_slide_shuffle_speed = 7;
        public static final int DragSortListView_sort_enabled = 11;
        public static final int DragSortListView_track_drag_sort = 5;
        public static final int DragSortListView_use_default_controller = 17;
        /**
         * Five entries covering 0 to 4. title_view is 0 and top_view is 1, ahead of bottom_view 2
         * and inside_view 3.
         */
        public static final int DragTopLayout_bottom_view = 2;
        public static final int DragTopLayout_inside_view = 3;
        public static final int DragTopLayout_title_view = 0;
        public static final int DragTopLayout_title_view_background_color = 4;
        public static final int DragTopLayout_top_view = 1;
        /**
         * Indices 0 to 7, each once. tipOffsetY is 7, the highest, though it is declared between
         * tipId and waitingDistance.
         */
        public static final int DraggableLayout_contentId = 0;
        public static final int DraggableLayout_effectedDistance = 3;
        public static final int DraggableLayout_effectedRatio = 2;
        public static final int DraggableLayout_tipId = 1;
        public static final int DraggableLayout_tipOffsetY = 7;
        public static final int DraggableLayout_waitingDistance = 5;
        public static final int DraggableLayout_waitingRatio = 4;
        public static final int DraggableLayout_waitingTime = 6;
        /**
         * Four entries, 0 to 3. drawable_src is 0 even though it is declared third.
         */
        public static final int DrawableEditText_edit_drawable_direction = 1;
        public static final int DrawableEditText_edit_drawable_height = 3;
        public static final int DrawableEditText_edit_drawable_src = 0;
        public static final int DrawableEditText_edit_drawable_width = 2;
        /**
         * Indices 0 to 5. The two drawable-size entries are 4 and 5, after collapse_button 0,
         * expand_button 1, max_collapse_line 2 and is_expanded 3.
         */
        public static final int ExpandableTextView_button_drawable_height = 5;
        public static final int ExpandableTextView_button_drawable_width = 4;
        public static final int ExpandableTextView_collapse_button = 0;
        public static final int ExpandableTextView_expand_button = 1;
        public static final int ExpandableTextView_is_expanded = 3;
        public static final int ExpandableTextView_max_collapse_line = 2;
        public static final int FlightActivityLayout_flight_activity_layout_gravity = 0;
        public static final int FlightAdFlowCell_cell_version = 0;
        public static final int FlightCustomButton_backgroud = 0;
        public static final int FlightCustomButton_text1_style = 1;
        public static final int FlightCustomButton_text2_style = 2;
        public static final int FlightExpandableTextView_text_expand_limit_lines = 0;
        public static final int FlightExpandableTextView_text_expandable_button_style = 7;
        public static final int FlightExpandableTextView_text_expandable_content_drawable = 6;
        public static final int FlightExpandableTextView_text_expandable_content_style = 8;
        public static final int FlightExpandableTextView_text_expanded_button_drawable = 4;
    }
}
