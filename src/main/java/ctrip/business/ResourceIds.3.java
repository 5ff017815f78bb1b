package ctrip.business;

/**
 * 样式资源ID，属性项
 */
public final class ResourceIds {

	/**
	 * Each int constant below is a position inside the int[] of the same prefix, so
	 * CalendarView_cv_minDate = 2 reads the third entry of CalendarView. Reordering an array
	 * without renumbering its constants makes every lookup read a different attribute.
	 */
	public static final class Styleable {
		/**
		 * CalendarView holds 14 ids, so its constants must stay within 0 to 13. They are listed by
		 * name, not by index, and cover each slot exactly once.
		 */
		public static final int CalendarView_cv_dateTextAppearance = 12;
		public static final int CalendarView_cv_dividerHorizontal = 13;
		public static final int CalendarView_cv_firstDayOfWeek = 0;
		public static final int CalendarView_cv_focusedMonthDateColor = 6;
		public static final int CalendarView_cv_maxDate = 3;
		public static final int CalendarView_cv_minDate = 2;
		public static final int CalendarView_cv_selectedDateVerticalBar = 10;
		public static final int CalendarView_cv_selectedWeekBackgroundColor = 5;
		public static final int CalendarView_cv_showWeekNumber = 1;
		public static final int CalendarView_cv_shownWeekCount = 4;
		public static final int CalendarView_cv_unfocusedMonthDateColor = 7;
		public static final int CalendarView_cv_weekDayTextAppearance = 11;
		public static final int CalendarView_cv_weekNumberColor = 8;
		public static final int CalendarView_cv_weekSeparatorLineColor = 9;
		/**
		 * The two android_ entries take indices 0 and 1 because the smaller ids sort first in
		 * CirclePageIndicator. The other entries follow in ascending id order, ending with
		 * strokeColor = 8 in a 9-entry array.
		 */
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_centered = 2;
		public static final int CirclePageIndicator_fillColor = 4;
		public static final int CirclePageIndicator_pageColor = 5;
		public static final int CirclePageIndicator_radius = 6;
		public static final int CirclePageIndicator_snap = 7;
		public static final int CirclePageIndicator_strokeColor = 8;
		public static final int CirclePageIndicator_strokeWidth = 3;
		/**
		 * CtripBottomRefreshListView has 4 ids, so valid indices run from 0 to 3.
		 */
		public static final int CtripBottomRefreshListView_loadMoreMode = 3;
		public static final int CtripBottomRefreshListView_show_bottom_line = 0;
		public static final int CtripBottomRefreshListView_support_load_more = 2;
		public static final int CtripBottomRefreshListView_support_pull_to_refresh = 1;
		/**
		 * A two-entry array gives checked = 0 and checkMark = 1. Adding an attribute with a
		 * smaller id would shift both values.
		 */
		public static final int CtripCheckedTextView_checkMark = 1;
		public static final int CtripCheckedTextView_checked = 0;
		public static final int CtripCircleImageView_border_color = 2;
		public static final int CtripCircleImageView_border_gap = 1;
		public static final int CtripCircleImageView_border_visible = 3;
		public static final int CtripCircleImageView_border_width = 0;
		public static final int CtripCommentGradeView_comment_title_appearance = 1;
		public static final int CtripCommentGradeView_comment_title_value = 0;
		public static final int CtripCommentGradeView_comment_value_appearance = 2;
		public static final int CtripCommentGradeView_comment_value_drawable = 3;
		public static final int CtripDrawView_drawable_shape = 1;
		public static final int CtripDrawView_view_color = 0;
		public static final int CtripEditText_edit_appearance = 2;
		public static final int CtripEditText_edit_background = 4;
		public static final int CtripEditText_edit_hint_color = 1;
		public static final int CtripEditText_edit_hint_value = 0;
		public static final int CtripEditText_edit_inputType = 5;
		public static final int CtripEditText_edit_maxLength = 3;
		/**
		 * CtripEditableInfoBar has 15 ids (6 + 8 + 1 across its lines), so inputType = 14 is the
		 * last slot.
		 */
		public static final int CtripEditableInfoBar_editableinfo_drawable = 9;
		public static final int CtripEditableInfoBar_editableinfo_drawable_direction = 10;
		public static final int CtripEditableInfoBar_editableinfo_drawable_height = 13;
		public static final int CtripEditableInfoBar_editableinfo_drawable_padding = 11;
		public static final int CtripEditableInfoBar_editableinfo_drawable_width = 12;
		public static final int CtripEditableInfoBar_editableinfo_edit_appearance = 6;
		public static final int CtripEditableInfoBar_editableinfo_edit_maxLength = 5;
		public static final int CtripEditableInfoBar_editableinfo_hint_color = 2;
		public static final int CtripEditableInfoBar_editableinfo_hint_value = 1;
		public static final int CtripEditableInfoBar_editableinfo_inputType = 14;
		public static final int CtripEditableInfoBar_editableinfo_is_necessary = 3;
		public static final int CtripEditableInfoBar_editableinfo_need_arrow = 8;
		public static final int CtripEditableInfoBar_editableinfo_need_clear = 7;
		public static final int CtripEditableInfoBar_editableinfo_title_appearance = 4;
		public static final int CtripEditableInfoBar_editableinfo_title_value = 0;
		/**
		 * The six CtripExpandableTextView indices 0 to 5 fill its 6-entry array, with no gaps and
		 * no repeats.
		 */
		public static final int CtripExpandableTextView_appearance_expandable_button = 3;
		public static final int CtripExpandableTextView_appearance_expandable_content = 1;
		public static final int CtripExpandableTextView_expandable_ellipsis = 5;
		public static final int CtripExpandableTextView_expandable_lines = 4;
		public static final int CtripExpandableTextView_text_expandable_button = 2;
		public static final int CtripExpandableTextView_text_expandable_content = 0;
		public static final int CtripHorizontalNumberPicker_drawable_height = 3;
		public static final int CtripHorizontalNumberPicker_drawable_width = 2;
		public static final int CtripHorizontalNumberPicker_minus_drawable = 0;
		public static final int CtripHorizontalNumberPicker_plus_drawable = 1;
		public static final int CtripImageScrollView_indexType = 0;
		/**
		 * CtripInfoBar has 20 ids (7 + 8 + 5). Its indices are split between these declarations
		 * and the static block, and together they must cover 0 to 19 once each.
		 */
		public static final int CtripInfoBar_arrow_direction = 12;
		public static final int CtripInfoBar_hasArrow = 14;
		public static final int CtripInfoBar_hasDrawable = 15;
		public static final int CtripInfoBar_infobar_arrow = 9;
		public static final int CtripInfoBar_infobar_clickable = 11;
		public static final int CtripInfoBar_infobar_date_common_appearance = 18;
		public static final int CtripInfoBar_infobar_date_highlight_appearance = 19;
		public static final int CtripInfoBar_infobar_drawable = 7;
		public static final int CtripInfoBar_infobar_drawable_padding = 8;
		public static final int CtripInfoBar_isMandatory = 13;

		static {
			// These assignments continue the index constants begun above and follow the same rule:
			// each value is a position in the array of matching prefix. The arrays are assigned
			// further down in this block.
			CtripInfoBar_infobar_focusable = 10;
			CtripInfoBar_infobar_icon_height = 17;
			CtripInfoBar_infobar_icon_width = 16;
			CtripInfoBar_infobar_title_text = 0;
			CtripInfoBar_infobar_title_text_appearance = 1;
			CtripInfoBar_infobar_value_hint = 4;
			CtripInfoBar_infobar_value_hint_color = 5;
			CtripInfoBar_infobar_value_text = 2;
			CtripInfoBar_infobar_value_text_appearance = 3;
			CtripInfoBar_infobar_value_text_label_width = 6;
			// CtripLoadingLayout has 12 ids, so error_layout_only_info = 11 is the highest valid
			// index.
			CtripLoadingLayout_error_layout_data_fail = 5;
			CtripLoadingLayout_error_layout_filter_no_data_fail = 9;
			CtripLoadingLayout_error_layout_net_fail = 3;
			CtripLoadingLayout_error_layout_net_timeout = 4;
			CtripLoadingLayout_error_layout_net_unconnect = 2;
			CtripLoadingLayout_error_layout_no_data_fail = 8;
			CtripLoadingLayout_error_layout_no_login = 10;
			CtripLoadingLayout_error_layout_normal_fail = 6;
			CtripLoadingLayout_error_layout_only_info = 11;
			CtripLoadingLayout_error_layout_other = 7;
			CtripLoadingLayout_loading_layout = 0;
			CtripLoadingLayout_show_error_layout = 1;
			// CtripMessageView has 9 ids, so the margins and sizes use indices 0 to 8.
			CtripMessageView_background = 2;
			CtripMessageView_gravity = 4;
			CtripMessageView_height = 1;
			CtripMessageView_marginBottom = 8;
			CtripMessageView_marginLeft = 5;
			CtripMessageView_marginRight = 7;
			CtripMessageView_marginTop = 6;
			CtripMessageView_textAppearance = 3;
			CtripMessageView_width = 0;
			CtripNumberPickerHorizontal_travel_minus_drawable = 0;
			CtripNumberPickerHorizontal_travel_plus_drawable = 1;
			// CtripOrderSubmit also has 9 ids, and submit_bar_bg = 8 is its last entry.
			CtripOrderSubmit_submit_bar_bg = 8;
			CtripOrderSubmit_submit_bg = 7;
			CtripOrderSubmit_submit_currency_appearance = 4;
			CtripOrderSubmit_submit_currency_value = 3;
			CtripOrderSubmit_submit_price_appearance = 0;
			CtripOrderSubmit_submit_text_appearance = 6;
			CtripOrderSubmit_submit_text_value = 5;
			CtripOrderSubmit_submit_title_appearance = 2;
			CtripOrderSubmit_submit_title_value = 1;
			CtripPageIndicator_page_drawable = 0;
			CtripPageIndicator_page_line = 2;
			CtripPageIndicator_page_separate = 1;
			CtripPreferIcon_check_bg = 1;
			CtripPreferIcon_icon_label = 3;
			CtripPreferIcon_icon_svg = 2;
			CtripPreferIcon_tag = 0;
			CtripProcessBarView_image_arround = 1;
			CtripProcessBarView_image_center = 0;
			// CtripSortButtonForLocation and CtripSortButton each hold 6 ids and use the same 0 to
			// 5 layout. Their index values match even though their arrays contain different ids.
			CtripSortButtonForLocation_sort_location_drawable_direction = 3;
			CtripSortButtonForLocation_sort_location_drawable_height = 5;
			CtripSortButtonForLocation_sort_location_drawable_src = 2;
			CtripSortButtonForLocation_sort_location_drawable_width = 4;
			CtripSortButtonForLocation_sort_location_text = 0;
			CtripSortButtonForLocation_sort_location_text_appearance = 1;
			CtripSortButton_sort_drawable_direction = 3;
			CtripSortButton_sort_drawable_height = 5;
			CtripSortButton_sort_drawable_src = 2;
			CtripSortButton_sort_drawable_width = 4;
			CtripSortButton_sort_text = 0;
			CtripSortButton_sort_text_appearance = 1;
			// CtripSwitch has 8 ids, which gives indices 0 to 7.
			CtripSwitch_switchMinWidth = 6;
			CtripSwitch_switchPadding = 7;
			CtripSwitch_switchTextAppearance = 5;
			CtripSwitch_textOff = 3;
			CtripSwitch_textOn = 2;
			CtripSwitch_thumb = 0;
			CtripSwitch_thumbTextPadding = 4;
			CtripSwitch_track = 1;
			CtripTabGroupButton_tab_size = 0;
			CtripTabRadio_tab_default = 1;
			CtripTabRadio_tab_height = 2;
			CtripTabRadio_tab_num = 0;
			CtripTextView_text_drawable_direction = 1;
			CtripTextView_text_drawable_height = 3;
			CtripTextView_text_drawable_src = 0;
			CtripTextView_text_drawable_width = 2;
			// CtripTitleView has 20 ids (6 + 8 + 6), so title_leftbutton_back = 19 is its final
			// slot.
			CtripTitleView_subtitle_text = 1;
			CtripTitleView_title_bg_show_shadow = 18;
			CtripTitleView_title_btn_bg = 16;
			CtripTitleView_title_btn_drawable = 12;
			CtripTitleView_title_btn_height = 15;
			CtripTitleView_title_btn_left_drawable = 7;
			CtripTitleView_title_btn_left_height = 9;
			CtripTitleView_title_btn_left_text = 6;
			CtripTitleView_title_btn_left_width = 8;
			CtripTitleView_title_btn_text = 11;
			CtripTitleView_title_btn_text_appearance = 13;
			CtripTitleView_title_btn_text_padding = 17;
			CtripTitleView_title_btn_width = 14;
			CtripTitleView_title_leftbutton_back = 19;
			CtripTitleView_title_show_left_btn = 3;
			CtripTitleView_title_show_right_btn_bg = 4;
			CtripTitleView_title_text = 0;
			CtripTitleView_title_text_appearance = 2;
			CycleScrollView_initItemX = 0;
			CycleScrollView_itemGap = 1;
			CycleScrollView_shouldCycleScroll = 2;
			// DatePicker has 7 ids, so dp_internalLayout = 6 points at the last one.
			DatePicker_dp_internalLayout = 6;
			HomeButtonView_showMessageView = 0;
			// PullToRefresh has 19 ids (6 + 8 + 5), so ptrDrawableBottom = 18 is the highest
			// index.
			PullToRefresh_ptrAdapterViewBackground = 16;
			PullToRefresh_ptrAnimationStyle = 12;
			PullToRefresh_ptrDrawable = 6;
			PullToRefresh_ptrDrawableBottom = 18;
			PullToRefresh_ptrDrawableEnd = 8;
			PullToRefresh_ptrDrawableStart = 7;
			PullToRefresh_ptrDrawableTop = 17;
			PullToRefresh_ptrHeaderBackground = 1;
			PullToRefresh_ptrHeaderSubTextColor = 3;
			PullToRefresh_ptrHeaderTextAppearance = 10;
			PullToRefresh_ptrHeaderTextColor = 2;
			PullToRefresh_ptrListViewExtrasEnabled = 14;
			PullToRefresh_ptrMode = 4;
			PullToRefresh_ptrOverScroll = 9;
			PullToRefresh_ptrRefreshableViewBackground = 0;
			PullToRefresh_ptrRotateDrawableWhilePulling = 15;
			PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
			PullToRefresh_ptrShowIndicator = 5;
			PullToRefresh_ptrSubHeaderTextAppearance = 11;
			// RoundAngleImageView has 6 ids, covered by indices 0 to 5.
			RoundAngleImageView_roundHeight = 1;
			RoundAngleImageView_roundLiftDown = 4;
			RoundAngleImageView_roundLiftUp = 2;
			RoundAngleImageView_roundRightDown = 5;
			RoundAngleImageView_roundRightUp = 3;
			RoundAngleImageView_roundWidth = 0;
			SVGViewAttr_svgPaintColor = 1;
			SVGViewAttr_svgSrc = 0;
			// TextAppearanceCompatStyleable holds one id, so 0 is its only valid index.
			TextAppearanceCompatStyleable_android_textSize = 0;
			// These indices apply only to TextAppearance, not to TextAppearance2. The same
			// attribute can sit at a different position in another array.
			TextAppearance_textColor = 0;
			TextAppearance_textSize = 1;
			TextAppearance_textStyle = 2;
			TextAppearance_typeface = 3;
			// starBar has 5 ids, so max through is_show_half cover 0 to 4.
			starBar_half_star_res = 2;
			starBar_is_show_half = 4;
			starBar_max = 0;
			starBar_star_res = 1;
			starBar_value = 3;
			// Within every array the ids appear in ascending order. The index constants above
			// follow that order, so a new id must be inserted at its sorted place and the later
			// indices shifted by one.
			ActivityLayout = new int[]{2130771987};
			CalendarView = new int[]{2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994,
					2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001};
			CircleImageView = new int[]{2130772002, 2130772003, 2130772004, 2130772005};
			// The two smaller ids come first here, which is why the android_ constants for this
			// array are 0 and 1.
			CirclePageIndicator = new int[]{16842948, 16842964, 2130771969, 2130771984, 2130772006, 2130772007,
					2130772008, 2130772009, 2130772010};
			CircleProgressView = new int[]{2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016,
					2130772017, 2130772018, 2130772019, 2130772020, 2130772021};
			// An id may appear in several arrays, each time at its own position. For example,
			// 2130772462 is index 8 here but index 0 in TextAppearance, where
			// TextAppearance_textColor = 0.
			CollapsibleTextView = new int[]{2130771972, 2130771978, 2130771980, 2130772022, 2130772023, 2130772024,
					2130772025, 2130772219, 2130772462, 2130772463};
			CtripBottomRefreshListView = new int[]{2130772026, 2130772027, 2130772028, 2130772029};
			CtripCheckedTextView = new int[]{2130772030, 2130772031};
			CtripCircleImageView = new int[]{2130772032, 2130772033, 2130772034, 2130772035};
			CtripCommentGradeView = new int[]{2130772036, 2130772037, 2130772038, 2130772039};
			CtripDrawView = new int[]{2130772040, 2130772041};
			CtripEditText = new int[]{2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047};
			CtripEditableInfoBar = new int[]{2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053,
					2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061,
					2130772062};
			CtripExpandableTextView = new int[]{2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068};
			CtripFlightAssignmentsView = new int[]{2130772069, 2130772070};
			CtripFlightPackageSwitcher = new int[]{2130772071, 2130772072, 2130772073, 2130772074, 2130772075,
					2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082};
			CtripFlightPriceDetailSubmitView = new int[]{2130772083};
			CtripHorizontalNumberPicker = new int[]{2130772084, 2130772085, 2130772086, 2130772087};
			CtripHorizontalPager = new int[]{2130772088};
			CtripImageScrollView = new int[]{2130772089};
			CtripImageViewFlow = new int[]{2130772090};
			CtripInfoBar = new int[]{2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097,
					2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105,
					2130772106, 2130772107, 2130772108, 2130772109, 2130772110};
			CtripLoadingLayout = new int[]{2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116,
					2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122};
			CtripMessageInfoBarV2 = new int[]{2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128,
					2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136,
					2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143};
			CtripMessageInfoView = new int[]{2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149,
					2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157,
					2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164};
			CtripMessageView = new int[]{2130772165, 2130772166, 2130772167, 2130772168, 2130772169, 2130772170,
					2130772171, 2130772172, 2130772173};
			CtripNumberPickerHorizontal = new int[]{2130772174, 2130772175};
			CtripOrderSubmit = new int[]{2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181,
					2130772182, 2130772183, 2130772184};
			CtripPageIndicator = new int[]{2130772185, 2130772186, 2130772187};
			CtripPartProcessLayout = new int[]{2130772188};
			CtripPreferIcon = new int[]{2130772189, 2130772190, 2130772191, 2130772192};
			CtripProcessBarView = new int[]{2130772193, 2130772194};
			CtripSortButton = new int[]{2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200};
			CtripSortButtonForLocation = new int[]{2130772201, 2130772202, 2130772203, 2130772204, 2130772205,
					2130772206};
			CtripSortButtonStates = new int[]{2130772207, 2130772208};
			CtripSwitch = new int[]{2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215,
					2130772216};
			// 2130772219 also appears in CollapsibleTextView, at index 7 there and index 2 here.
			CtripTabButton = new int[]{2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222};
			CtripTabGroupButton = new int[]{2130772223};
			CtripTabPageIndicator = new int[]{2130772224};
			CtripTabRadio = new int[]{2130772225, 2130772226, 2130772227};
			CtripTextInCenterCircleView = new int[]{2130772228, 2130772229, 2130772230, 2130772231, 2130772232};
			CtripTextView = new int[]{2130772233, 2130772234, 2130772235, 2130772236};
			CtripTitleView = new int[]{2130772237, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242,
					2130772243, 2130772244, 2130772245, 2130772246, 2130772247, 2130772248, 2130772249, 2130772250,
					2130772251, 2130772252, 2130772253, 2130772254, 2130772255, 2130772256};
			CycleScrollView = new int[]{2130772257, 2130772258, 2130772259};
			DatePicker = new int[]{2130772260, 2130772261, 2130772262, 2130772263, 2130772264, 2130772265, 2130772266};
			DivideLineView = new int[]{2130772267, 2130772268};
			DividerLinearLayout = new int[]{2130771975, 2130771976, 2130772269, 2130772270};
			DragSortListView = new int[]{2130772271, 2130772272, 2130772273, 2130772274, 2130772275, 2130772276,
					2130772277, 2130772278, 2130772279, 2130772280, 2130772281, 2130772282, 2130772283, 2130772284,
					2130772285, 2130772286, 2130772287, 2130772288};
			DragTopLayout = new int[]{2130772289, 2130772290, 2130772291, 2130772292, 2130772293};
			DraggableLayout = new int[]{2130772294, 2130772295, 2130772296, 2130772297, 2130772298, 2130772299,
					2130772300, 2130772301};
			DrawableEditText = new int[]{2130772302, 2130772303, 2130772304, 2130772305};
			// The first three ids repeat those at the start of CollapsibleTextView, so both arrays
			// use indices 0 to 2 for the same attributes.
			ExpandableTextView = new int[]{2130771972, 2130771978, 2130771980, 2130772306, 2130772307, 2130772308};
			FlightActivityLayout = new int[]{2130772309};
			FlightAdFlowCell = new int[]{2130772310};
			FlightCustomButton = new int[]{2130772311, 2130772312, 2130772313};
			FlightExpandableTextView = new int[]{2130772314, 2130772315, 2130772316, 2130772317, 2130772318, 2130772319,
					2130772320, 2130772321, 2130772322};
			FrameLayout4Loading = new int[]{2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328,
					2130772329, 2130772330};
			GlobalSearchMultiple = new int[]{2130772331, 2130772332, 2130772333, 2130772334, 2130772335, 2130772336,
					2130772337, 2130772338, 2130772339, 2130772340, 2130772341, 2130772342, 2130772343};
			HomeButtonView = new int[]{2130772344};
			HorizontalLineViewGroupLayout = new int[]{2130772345, 2130772346, 2130772347};
			HorizontalListView = new int[]{16843003, 16843004, 16843051};
			// The last two ids match the first two of TextAppearance, but here they sit at indices
			// 4 and 5.
			HotelAutoScaleTextView = new int[]{2130771981, 2130772348, 2130772349, 2130772350, 2130772462, 2130772463};
			HotelCountDownView = new int[]{2130772351, 2130772352, 2130772353, 2130772354, 2130772355, 2130772356,
					2130772357, 2130772358, 2130772359};
			HotelFilterLayout = new int[]{2130771979, 2130771981, 2130771986, 2130772360, 2130772361};
			HotelLabelView = new int[]{2130771970, 2130771971, 2130771979};
			HotelLocationTextView = new int[]{2130772362, 2130772462, 2130772463};
			HotelSlashDividerLayout = new int[]{2130772363, 2130772364, 2130772365};
			HotelSpannableTextView = new int[]{2130772366};
			HotelTextAppendIconView = new int[]{2130772367, 2130772368, 2130772369, 2130772370, 2130772371};
			HotelTextDrawableItemAttr = new int[]{2130772372, 2130772373, 2130772374};
			IconFontBaseAtt = new int[]{2130772375, 2130772376, 2130772377, 2130772378, 2130772379, 2130772380};
			ImageListEditor = new int[]{2130772381, 2130772382, 2130772383, 2130772384, 2130772385, 2130772386,
					2130772387};
			ImageTextViewButton = new int[]{2130772388, 2130772389, 2130772390, 2130772391, 2130772392};
			LinePageIndicator = new int[]{16842964, 2130771969, 2130771983, 2130771984, 2130771985, 2130772393,
					2130772394};
			NumberPicker = new int[]{2130772395, 2130772396, 2130772397, 2130772398, 2130772399, 2130772400, 2130772401,
					2130772402, 2130772403, 2130772404};
			PoiMarkPopUpItemView = new int[]{2130772405, 2130772406};
			PullToRefresh = new int[]{2130772407, 2130772408, 2130772409, 2130772410, 2130772411, 2130772412,
					2130772413, 2130772414, 2130772415, 2130772416, 2130772417, 2130772418, 2130772419, 2130772420,
					2130772421, 2130772422, 2130772423, 2130772424, 2130772425};
			// RecycleGridLayout and SmartGridLayout share several ids in different positions. An
			// index taken from one array cannot be used with the other.
			RecycleGridLayout = new int[]{2130771970, 2130771971, 2130771973, 2130771975, 2130771976, 2130771977,
					2130771979, 2130771986};
			RecyclerView = new int[]{16842948, 2130772426, 2130772427, 2130772428, 2130772429};
			RoundAngleImageView = new int[]{2130772430, 2130772431, 2130772432, 2130772433, 2130772434, 2130772435};
			SVGViewAttr = new int[]{2130772436, 2130772437};
			ScheduleTabGroupButton = new int[]{2130772438};
			ScratchCardView = new int[]{2130772439, 2130772440, 2130772441, 2130772442};
			ShowHeightRatioGridViewAttr = new int[]{2130772443};
			SlidingRemoveView = new int[]{2130772444, 2130772445, 2130772446};
			SmartGridLayout = new int[]{2130771973, 2130771975, 2130771976, 2130771977, 2130771979, 2130771986,
					2130772447};
			SwitchableTextView = new int[]{2130772448, 2130772449, 2130772450, 2130772451, 2130772452, 2130772453,
					2130772454, 2130772455, 2130772456, 2130772457, 2130772458, 2130772459, 2130772460};
			TabPageIndicator = new int[]{2130772461};
			// TextAppearance has 8 ids, while only indices 0 to 3 are named above.
			TextAppearance = new int[]{2130772462, 2130772463, 2130772464, 2130772465, 2130772466, 2130772467,
					2130772468, 2130772469};
			// This array mixes smaller ids with one id shared with TextAppearance. That shared id,
			// 2130772469, is the last entry of both arrays: index 4 here and index 7 there.
			TextAppearance2 = new int[]{16842901, 16842902, 16842903, 16842904, 2130772469};
			TextAppearanceCompatStyleable = new int[]{16842901};
			TimeLineListView = new int[]{2130772470, 2130772471, 2130772472};
			// The three smallest ids sort ahead of the larger ones, giving them indices 0 to 2 in
			// this 15-entry array.
			TitlePageIndicator = new int[]{16842901, 16842904, 16842964, 2130771983, 2130772473, 2130772474, 2130772475,
					2130772476, 2130772477, 2130772478, 2130772479, 2130772480, 2130772481, 2130772482, 2130772483};
			UnderLineTextView = new int[]{2130772484, 2130772485, 2130772486, 2130772487};
			UnderlinePageIndicator = new int[]{16842964, 2130771983, 2130772488, 2130772489, 2130772490};
			UpdataPicView = new int[]{2130772491, 2130772492};
			ViewPagerIndicator = new int[]{2130772493, 2130772494, 2130772495, 2130772496, 2130772497, 2130772498};
			ViewSettingItemAttr = new int[]{2130772499, 2130772500, 2130772501};
			VoiceRotateView = new int[]{2130772502, 2130772503, 2130772504, 2130772505};
			VoiceVolumeView = new int[]{2130772506, 2130772507, 2130772508, 2130772509, 2130772510, 2130772511,
					2130772512, 2130772513, 2130772514, 2130772515, 2130772516, 2130772517, 2130772518};
			chat_SwipeLayout = new int[]{2130772519, 2130772520};
			chat_SwipeListView = new int[]{2130772521, 2130772522, 2130772523, 2130772524, 2130772525, 2130772526,
					2130772527, 2130772528, 2130772529, 2130772530, 2130772531, 2130772532, 2130772533, 2130772534};
			chat_roundedimageview = new int[]{2130772535, 2130772536, 2130772537};
			labelInput = new int[]{2130772538, 2130772539, 2130772540, 2130772541, 2130772542};
			starBar = new int[]{2130772543, 2130772544, 2130772545, 2130772546, 2130772547};
		}
	}
}
