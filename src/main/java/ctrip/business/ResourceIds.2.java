package ctrip.business;

/**
 * Holds the attribute arrays and index constants that custom views use to read their XML
 * attributes. The class is final and has only static members, so it is never subclassed and needs
 * no instance.
 */
public final class ResourceIds {

	/**
	 * Each int[] here is an attribute set handed to obtainStyledAttributes. Each int named
	 * Set_attr is the zero-based slot of attr inside that set, and it is passed back to the
	 * returned TypedArray. A slot is only valid against its own set and must stay below that set's
	 * length. Reordering a set means renumbering every constant that names it.
	 */
	public static final class Styleable {
		public static final int[] CircleImageView;

		public static final int[] CircleProgressView;

		public static final int[] CtripPartProcessLayout;

		public static final int[] CtripDrawView;

		public static final int[] DraggableLayout;

		public static final int[] CalendarView;

		public static final int[] RecyclerView;
		/**
		 * The android_ entry takes slot 0 ahead of the app attributes. In the sets here, platform
		 * attributes always hold the lowest slots.
		 */
		public static final int RecyclerView_android_orientation = 0x00000000;
		public static final int RecyclerView_layoutManager = 0x00000001;
		public static final int RecyclerView_spanCount = 0x00000002;
		public static final int RecyclerView_reverseLayout = 0x00000003;
		public static final int RecyclerView_stackFromEnd = 0x00000004;

		public static final int[] CtripTabButton;

		public static final int[] UnderLineTextView;
        public static final int UnderLineTextView_isDrawUnderLine = 0x00000000;
        public static final int UnderLineTextView_lineTopSpace = 0x00000001;
        public static final int UnderLineTextView_lineBottomSpace = 0x00000002;
        public static final int UnderLineTextView_lineDrawable = 0x00000003;
		public static final int[] ScheduleTabGroupButton;
		public static final int ScheduleTabGroupButton_schedule_tab_size = 0x00000000;

		public static final int[] FlightExpandableTextView;
		/**
		 * Slots 0 and 4 of this set have no named constant. The set must still hold at least six
		 * entries, because the highest constant used is 5.
		 */
		public static final int FlightExpandableTextView_text_shrinked_lines = 0x00000001;
		public static final int FlightExpandableTextView_text_expanded_button_text = 0x00000002;
		public static final int FlightExpandableTextView_text_shrinked_button_text = 0x00000003;
		public static final int FlightExpandableTextView_text_shrinked_button_drawable = 0x00000005;

		public static final int[] CtripEditText;

		public static final int[] CtripEditableInfoBar;

		public static final int[] ImageTextViewButton;
		public static final int ImageTextViewButton_imageId1 = 0x00000000;
		public static final int ImageTextViewButton_imageId2 = 0x00000001;
		public static final int ImageTextViewButton_text1 = 0x00000002;
		public static final int ImageTextViewButton_text2 = 0x00000003;
		public static final int ImageTextViewButton_subText = 0x00000004;

		public static final int[] HorizontalListView;
		/**
		 * All three slots name platform attributes, so this set has no app-defined attribute
		 * reachable by a constant.
		 */
		public static final int HorizontalListView_android_listSelector = 0x00000000;
		public static final int HorizontalListView_android_drawSelectorOnTop = 0x00000001;
		public static final int HorizontalListView_android_choiceMode = 0x00000002;

		public static final int[] CtripExpandableTextView;

		public static final int[] CollapsibleTextView;

		public static final int[] TimeLineListView;
        public static final int TimeLineListView_scrollBarPanel = 0x00000000;
        public static final int TimeLineListView_scrollBarPanelInAnimation = 0x00000001;
        public static final int TimeLineListView_scrollBarPanelOutAnimation = 0x00000002;
		public static final int[] DragTopLayout;

		public static final int [] chat_SwipeListView;

		/**
		 * Fourteen slots, 0 through 13. The blank line before 12 does not split the set; 12 and 13
		 * index the same array as the rest.
		 */
		public static final int chat_SwipeListView_chat_swipeOpenOnLongPress = 0;
		public static final int chat_SwipeListView_chat_swipeAutoClose = 1;
		public static final int chat_SwipeListView_chat_swipeAnimationTime  = 2;
		public static final int chat_SwipeListView_chat_swipeOffsetLeft = 3;
		public static final int chat_SwipeListView_chat_swipeOffsetRight = 4;
		public static final int chat_SwipeListView_chat_swipeCloseAllItemsWhenMoveList = 5;
		public static final int chat_SwipeListView_chat_vswipeFrontView = 6;
		public static final int chat_SwipeListView_chat_swipeBackView = 7;
		public static final int chat_SwipeListView_chat_swipeMode = 8;
		public static final int chat_SwipeListView_chat_swipeActionLeft = 9;
		public static final int chat_SwipeListView_chat_swipeActionRight = 10;
		public static final int chat_SwipeListView_chat_swipeDrawableChecked = 11;

		public static final int chat_SwipeListView_chat_swipeDrawableUnchecked = 12;
		public static final int chat_SwipeListView_chat_swipeAutoCloseThreshold = 13;

		public static final int[] chat_SwipeLayout;
		/**
		 * The chat_ prefix is part of the attribute names themselves, so these constants keep it
		 * after the set name.
		 */
		public static final int chat_SwipeLayout_chat_drag_edge = 0;
		public static final int chat_SwipeLayout_chat_show_mode = 1;

		public static final int[] chat_roundedimageview;
		/**
		 * Three slots, 0 to 2. Both border colors and the thickness are read from this one set.
		 */
		public static final int chat_roundedimageview_chat_border_thickness = 0;
		public static final int chat_roundedimageview_chat_border_inside_color = 1;
		public static final int chat_roundedimageview_chat_border_outside_color = 2;
		public static final int[] CtripTitleView;

        public static final int[] CtripFlightPriceDetailSubmitView;

        public static final int[] CtripInfoBar;

		public static final int[] CtripCommentGradeView;

		public static final int[] FlightCustomButton;

		public static final int[] CtripTabGroupButton;

		public static final int[] CtripTabPageIndicator;

		public static final int[] IconFontBaseAtt;
		public static final int IconFontBaseAtt_iconfont_padding = 0x00000000;
		public static final int IconFontBaseAtt_iconfont_mainBackColor = 0x00000001;
		public static final int IconFontBaseAtt_iconfont_roundBackColor = 0x00000002;
		public static final int IconFontBaseAtt_iconfont_isSolid = 0x00000003;
		public static final int IconFontBaseAtt_iconfont_HWratio = 0x00000004;
		public static final int IconFontBaseAtt_iconfont_type = 0x00000005;

		public static final int[] HomeButtonView;
		public static final int HomeButtonView_showMessageView;

		public static final int[] ViewPagerIndicator;
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00000000;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0x00000001;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00000002;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00000003;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00000004;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00000005;

		public static final int[] CtripSortButtonStates;

		public static final int[] CtripFlightPackageSwitcher;

		public static final int[] DragSortListView;

		public static final int[] PullToRefresh;
		public static final int PullToRefresh_ptrAdapterViewBackground;
		public static final int PullToRefresh_ptrAnimationStyle;
		public static final int PullToRefresh_ptrDrawable;
		public static final int PullToRefresh_ptrDrawableBottom;
		public static final int PullToRefresh_ptrDrawableEnd;
		public static final int PullToRefresh_ptrDrawableStart;
		public static final int PullToRefresh_ptrDrawableTop;
		public static final int PullToRefresh_ptrHeaderBackground;
		public static final int PullToRefresh_ptrHeaderSubTextColor;
		public static final int PullToRefresh_ptrHeaderTextAppearance;
		public static final int PullToRefresh_ptrHeaderTextColor;
		public static final int PullToRefresh_ptrListViewExtrasEnabled;
		public static final int PullToRefresh_ptrMode;
		public static final int PullToRefresh_ptrRefreshableViewBackground;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled;
		public static final int PullToRefresh_ptrShowIndicator;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance;
		public static final int PullToRefresh_ptrOverScroll;

		public static final int[] UnderlinePageIndicator;
		/**
		 * Platform background sits at 0 and the four app attributes follow. Here selectedColor is
		 * slot 1, while LinePageIndicator puts it at 2 and TitlePageIndicator at 3. A slot can
		 * never be reused across sets.
		 */
		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_selectedColor = 1;
		public static final int UnderlinePageIndicator_fades = 2;
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		public static final int UnderlinePageIndicator_fadeLength = 4;

		public static final int[] TextAppearance;
		/**
		 * These constants are not in slot order. Highlight is 4, hint 5, link 6 and allCaps 7, so
		 * the declaration order here means nothing; only the assigned numbers count.
		 */
		public static final int TextAppearance_textColorHint = 5;
		public static final int TextAppearance_textColor;
		public static final int TextAppearance_textStyle;
		public static final int TextAppearance_typeface;
		public static final int TextAppearance_textSize;
		public static final int TextAppearance_textAllCaps = 7;
		public static final int TextAppearance_textColorHighlight = 4;
		public static final int TextAppearance_textColorLink = 6;

		public static final int[] TextAppearance2;
		/**
		 * Unlike TextAppearance, four of these five attributes carry the android_ prefix and fill
		 * slots 0 to 3. textAllCaps has no prefix and comes last at 4.
		 */
		public static final int TextAppearance2_android_textSize = 0;
		public static final int TextAppearance2_android_typeface = 1;
		public static final int TextAppearance2_android_textStyle = 2;
		public static final int TextAppearance2_android_textColor = 3;
		public static final int TextAppearance2_textAllCaps = 4;

		public static final int[] FlightAdFlowCell;

		public static final int[] CtripPageIndicator;

		public static final int[] CtripTextView;

		public static final int[] CtripBottomRefreshListView;

		public static final int[] CirclePageIndicator;

		public static final int[] ImageListEditor;
		/**
		 * Seven slots, 0 to 6. columns and maxImageCount are the last two, so any new attribute
		 * added before them shifts both.
		 */
		public static final int ImageListEditor_addDrawable = 0x00000000;
		public static final int ImageListEditor_cameraDrawable = 0x00000001;
		public static final int ImageListEditor_isUserUpload = 0x00000002;
		public static final int ImageListEditor_isShowEditText = 0x00000003;
		public static final int ImageListEditor_EditText = 0x00000004;
		public static final int ImageListEditor_columns = 0x00000005;
		public static final int ImageListEditor_maxImageCount = 0x00000006;

		public static final int[] CycleScrollView;

		public static final int[] ShowHeightRatioGridViewAttr;
		public static final int ShowHeightRatioGridViewAttr_showHeightRatio = 0x00000000;

		public static final int[] UpdataPicView;
		public static final int UpdataPicView_tip = 0x00000000;
		public static final int UpdataPicView_tip_image = 0x00000001;

		public static final int[] CtripMessageView;

		public static final int[] CtripMessageInfoView;

		public static final int[] CtripMessageInfoBarV2;

		public static final int[] ViewSettingItemAttr;
		public static final int ViewSettingItemAttr_back_value = 0x00000000;
		public static final int ViewSettingItemAttr_back_state = 0x00000001;
		public static final int ViewSettingItemAttr_netx_state_time = 0x00000002;

		public static final int[] labelInput;
		/**
		 * Declared out of slot order. Sorted by slot it reads labelName 0, rightIcon 1,
		 * miniInputHint 2, isPassword 3, maxInputLength 4.
		 */
		public static final int labelInput_labelName = 0;
		public static final int labelInput_maxInputLength = 4;
		public static final int labelInput_miniInputHint = 2;
		public static final int labelInput_rightIcon = 1;
		public static final int labelInput_isPassword = 3;

		public static final int[] CtripCircleImageView;

		public static final int[] HorizontalLineViewGroupLayout;
		public static final int HorizontalLineViewGroupLayout_fillLineColor = 0;
		public static final int HorizontalLineViewGroupLayout_gapLineColor = 1;
		public static final int HorizontalLineViewGroupLayout_lineThickness = 2;

		public static final int[] NumberPicker;
		/**
		 * Ten slots, 0 to 9, listed out of order. solidColor is 0, selectionDivider 1 and
		 * selectionDividerHeight 2, and virtualButtonPressedDrawable is the highest at 9.
		 */
		public static final int NumberPicker_selectionDividersDistance = 3;
		public static final int NumberPicker_internalMinHeight = 4;
		public static final int NumberPicker_selectionDividerHeight = 2;
		public static final int NumberPicker_internalMinWidth = 6;
		public static final int NumberPicker_internalMaxWidth = 7;
		public static final int NumberPicker_internalMaxHeight = 5;
		public static final int NumberPicker_solidColor = 0;
		public static final int NumberPicker_virtualButtonPressedDrawable = 9;
		public static final int NumberPicker_selectionDivider = 1;
		public static final int NumberPicker_internalLayout = 8;

		public static final int[] CtripHorizontalNumberPicker;

		public static final int[] CtripNumberPickerHorizontal;

		public static final int[] CtripSortButtonForLocation;

		public static final int[] CtripHorizontalPager;

		public static final int[] DividerLinearLayout;

		public static final int[] DivideLineView;

		public static final int[] LinePageIndicator;
		/**
		 * The platform background holds 0. The six app attributes fill 1 to 6 but are declared out
		 * of order: gapWidth is 6 and lineWidth is 5.
		 */
		public static final int LinePageIndicator_android_background = 0;
		public static final int LinePageIndicator_centered = 1;
		public static final int LinePageIndicator_gapWidth = 6;
		public static final int LinePageIndicator_lineWidth = 5;
		public static final int LinePageIndicator_selectedColor = 2;
		public static final int LinePageIndicator_strokeWidth = 3;
		public static final int LinePageIndicator_unselectedColor = 4;

		public static final int[] TabPageIndicator;
		/**
		 * Single-slot set. The constant repeats the set name because the attribute carries that
		 * same name.
		 */
		public static final int TabPageIndicator_TabPageIndicatorStyle = 0;

		public static final int[] ScratchCardView;
		public static final int ScratchCardView_ScratchText = 0x00000000;
		public static final int ScratchCardView_ScratchTextSize = 0x00000001;
		public static final int ScratchCardView_ScratchTextColor = 0x00000002;
		public static final int ScratchCardView_ScratchBack = 0x00000003;

		public static final int[] ExpandableTextView;

		public static final int[] CtripFlightAssignmentsView;

		public static final int[] ActivityLayout;

		public static final int[] CtripCheckedTextView;

		public static final int[] CtripImageViewFlow;

		public static final int[] CtripOrderSubmit;

		public static final int[] CtripLoadingLayout;

		public static final int[] CtripPreferIcon;

		public static final int[] FrameLayout4Loading;
		/**
		 * Eight slots, 0 to 7, each naming a child view or flag for a different loading state.
		 */
		public static final int FrameLayout4Loading_filterable = 0x00000000;
		public static final int FrameLayout4Loading_loadingView = 0x00000001;
		public static final int FrameLayout4Loading_defaultExceptionView = 0x00000002;
		public static final int FrameLayout4Loading_defaultNetworkExceptionView = 0x00000003;
		public static final int FrameLayout4Loading_defaultDataExceptionnView = 0x00000004;
		public static final int FrameLayout4Loading_noNetworkView = 0x00000005;
		public static final int FrameLayout4Loading_timeoutView = 0x00000006;
		public static final int FrameLayout4Loading_noDataView = 0x00000007;

		public static final int[] DatePicker;

		public static final int[] SlidingRemoveView;
		public static final int SlidingRemoveView_container_view_id = 0x00000000;
		public static final int SlidingRemoveView_remove_button_id = 0x00000001;
		public static final int SlidingRemoveView_remove_animator_duration = 0x00000002;

		public static final int[] CtripImageScrollView;

		public static final int[] SVGViewAttr;
		public static final int SVGViewAttr_svgSrc;
		public static final int SVGViewAttr_svgPaintColor;

		public static final int[] DrawableEditText;

		public static final int[] CtripSortButton;

		public static final int [] FlightActivityLayout;

		public static final int[] CtripProcessBarView;

		public static final int[] GlobalSearchMultiple;
		public static final int GlobalSearchMultiple_multipletextColor = 0x00000000;
		public static final int GlobalSearchMultiple_multipletextSize = 0x00000001;
		public static final int GlobalSearchMultiple_textWordMargin = 0x00000002;
		public static final int GlobalSearchMultiple_textLineMargin = 0x00000003;
		public static final int GlobalSearchMultiple_textBackground = 0x00000004;
		public static final int GlobalSearchMultiple_textPaddingLeft = 0x00000005;
		public static final int GlobalSearchMultiple_textPaddingRight = 0x00000006;
		public static final int GlobalSearchMultiple_textPaddingTop = 0x00000007;
		public static final int GlobalSearchMultiple_textPaddingBottom = 0x00000008;
		public static final int GlobalSearchMultiple_textMarignLeft = 0x00000009;
		/**
		 * Hex 0x0a to 0x0c are 10 to 12, so this set has thirteen slots. The hex and decimal forms
		 * used elsewhere in this class mean the same.
		 */
		public static final int GlobalSearchMultiple_textMarignBottom = 0x0000000a;
		public static final int GlobalSearchMultiple_textMarignTop = 0x0000000b;
		public static final int GlobalSearchMultiple_textMarignRight = 0x0000000c;

		public static final int[] starBar;
		public static final int starBar_max;
		public static final int starBar_value;
		public static final int starBar_star_res;
		public static final int starBar_half_star_res;
		public static final int starBar_is_show_half;

		public static final int[] TitlePageIndicator;
		/**
		 * Three platform attributes fill 0 to 2, and selectedColor is slipped in at 3. From
		 * clipPadding on, app attributes run 4 to 14, so the set has fifteen slots.
		 */
		public static final int TitlePageIndicator_android_textSize = 0;
		public static final int TitlePageIndicator_android_textColor = 1;
		public static final int TitlePageIndicator_android_background = 2;
		public static final int TitlePageIndicator_clipPadding = 4;
		public static final int TitlePageIndicator_footerColor = 5;
		public static final int TitlePageIndicator_footerLineHeight = 6;
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		public static final int TitlePageIndicator_footerPadding = 10;
		public static final int TitlePageIndicator_linePosition = 11;
		public static final int TitlePageIndicator_selectedColor = 3;
		public static final int TitlePageIndicator_selectedBold = 12;
		public static final int TitlePageIndicator_titlePadding = 13;
		public static final int TitlePageIndicator_topPadding = 14;

		public static final int[] TextAppearanceCompatStyleable;
		public static final int TextAppearanceCompatStyleable_android_textSize;

		public static final int [] CtripSwitch;

		public static final int[] CtripTabRadio;

		public static final int[] RoundAngleImageView;
		public static final int RoundAngleImageView_roundWidth;
		public static final int RoundAngleImageView_roundHeight;
		public static final int RoundAngleImageView_roundLiftUp;
		public static final int RoundAngleImageView_roundRightUp;
		public static final int RoundAngleImageView_roundLiftDown;
		public static final int RoundAngleImageView_roundRightDown;

		public static final int [] CtripTextInCenterCircleView;

		public static final int[] HotelCountDownView;
		public static final int HotelCountDownView_timeTextSize = 0;
		public static final int HotelCountDownView_timeTextColor = 1;
		public static final int HotelCountDownView_timeRectWidth = 2;
		public static final int HotelCountDownView_timeRectHeight = 3;
		public static final int HotelCountDownView_timeRectLineWidth = 4;
		public static final int HotelCountDownView_timeRectLineColor = 5;
		public static final int HotelCountDownView_timeDotHSpace = 6;
		public static final int HotelCountDownView_timeCornerValue = 7;
		public static final int HotelCountDownView_dotTextColor = 8;

		public static final int[] HotelSlashDividerLayout;
		public static final int HotelSlashDividerLayout_divider_color = 0;
		public static final int HotelSlashDividerLayout_divider_size = 1;
		public static final int HotelSlashDividerLayout_is_slash_divider = 2;

		public static final int[] HotelTextAppendIconView;
		public static final int HotelTextAppendIconView_textAppendIconViewText = 0;
		public static final int HotelTextAppendIconView_textAppendIconViewColor = 1;
		public static final int HotelTextAppendIconView_textAppendIconViewSize = 2;
		public static final int HotelTextAppendIconView_textAppendIconViewIcon = 3;
		public static final int HotelTextAppendIconView_textAppendIconViewMaxlines = 4;

		public static final int[] HotelTextDrawableItemAttr;
		public static final int HotelTextDrawableItemAttr_drawables_src = 0;
		public static final int HotelTextDrawableItemAttr_drawable_text = 1;
		public static final int HotelTextDrawableItemAttr_drawable_margin = 2;

		public static final int[] HotelSpannableTextView;
		public static final int HotelSpannableTextView_strikeThroughText = 0;

		public static final int[] HotelLabelView;
		/**
		 * child_height 0 and child_width 1 match RecycleGridLayout by coincidence.
		 * horizontal_spacing is 2 here but 0 in HotelFilterLayout and 6 in RecycleGridLayout.
		 * Always index with the constant of the set that was obtained.
		 */
		public static final int HotelLabelView_child_height = 0;
		public static final int HotelLabelView_child_width = 1;
		public static final int HotelLabelView_horizontal_spacing = 2;

		public static final int[] HotelFilterLayout;
		/**
		 * Five slots, 0 to 4. max_line is 1 here but 0 in HotelAutoScaleTextView.
		 */
		public static final int HotelFilterLayout_horizontal_spacing = 0;
		public static final int HotelFilterLayout_max_line = 1;
		public static final int HotelFilterLayout_vertical_spacing = 2;
		public static final int HotelFilterLayout_paddingLastLineEnd = 3;
		public static final int HotelFilterLayout_autoStretchChildren = 4;

		public static final int[] HotelAutoScaleTextView;
		/**
		 * textColor and textSize have no android_ prefix and sit at the end, at 4 and 5. They are
		 * app attributes of this set, and the set's other attributes fill 0 to 3.
		 */
		public static final int HotelAutoScaleTextView_textColor = 4;
		public static final int HotelAutoScaleTextView_textSize = 5;
		public static final int HotelAutoScaleTextView_max_line = 0;
		public static final int HotelAutoScaleTextView_constantText = 1;
		public static final int HotelAutoScaleTextView_autoText = 2;
		public static final int HotelAutoScaleTextView_min_auto_scale_char = 3;

		public static final int[] VoiceVolumeView;
		/**
		 * Thirteen slots, 0 to 12. The countdown entries 7 to 11 and the levels center 5 to 6 are
		 * separate groups, so the X and Y pairs are not interchangeable.
		 */
		public static final int VoiceVolumeView_enabledBackgroundColor = 0;
		public static final int VoiceVolumeView_disabledBackgroundColor = 1;
		public static final int VoiceVolumeView_innerColor = 2;
		public static final int VoiceVolumeView_outerDrawable = 3;
		public static final int VoiceVolumeView_minRadius = 4;
		public static final int VoiceVolumeView_levelsCenterX = 5;
		public static final int VoiceVolumeView_levelsCenterY = 6;
		public static final int VoiceVolumeView_countdownColor = 7;
		public static final int VoiceVolumeView_countdownStrokeWidth = 8;
		public static final int VoiceVolumeView_countdownCenterX = 9;
		public static final int VoiceVolumeView_countdownCenterY = 10;
		public static final int VoiceVolumeView_countdownPadding = 11;
		public static final int VoiceVolumeView_needsSoundLevels = 12;

		public static final int[] VoiceRotateView;
		public static final int VoiceRotateView_isRotate = 0;
		public static final int VoiceRotateView_centerImage = 1;
		public static final int VoiceRotateView_circleImage = 2;
		public static final int VoiceRotateView_voiceBackGround = 3;

		public static final int[] RecycleGridLayout;
		/**
		 * Eight slots, 0 to 7. column_count is 2 here but 0 in SmartGridLayout, even though the
		 * two sets share most attribute names.
		 */
		public static final int RecycleGridLayout_child_height = 0;
		public static final int RecycleGridLayout_child_width = 1;
		public static final int RecycleGridLayout_column_count = 2;
		public static final int RecycleGridLayout_dividerColor = 3;
		public static final int RecycleGridLayout_dividerSize = 4;
		public static final int RecycleGridLayout_drawEdge = 5;
		public static final int RecycleGridLayout_horizontal_spacing = 6;
		public static final int RecycleGridLayout_vertical_spacing = 7;

		public static final int[] SmartGridLayout;
		/**
		 * Seven slots, 0 to 6. divider_vertical_padding is the only attribute not also in
		 * RecycleGridLayout, and it is last.
		 */
		public static final int SmartGridLayout_column_count = 0;
		public static final int SmartGridLayout_dividerColor = 1;
		public static final int SmartGridLayout_dividerSize = 2;
		public static final int SmartGridLayout_drawEdge = 3;
		public static final int SmartGridLayout_horizontal_spacing = 4;
		public static final int SmartGridLayout_vertical_spacing = 5;
		public static final int SmartGridLayout_divider_vertical_padding = 6;

		public static final int[] SwitchableTextView;
		/**
		 * Thirteen slots, 0 to 12. handlePosition is the highest, so the set must hold at least
		 * thirteen entries.
		 */
		public static final int SwitchableTextView_defaultMaxLines = 0;
		public static final int SwitchableTextView_handleText = 1;
		public static final int SwitchableTextView_appendText = 2;
		public static final int SwitchableTextView_handleDrawable = 3;
		public static final int SwitchableTextView_handleTextColor = 4;
		public static final int SwitchableTextView_handleTextSize = 5;
		public static final int SwitchableTextView_handleDrawableWidth = 6;
		public static final int SwitchableTextView_handleDrawableHeight = 7;
		public static final int SwitchableTextView_switchable = 8;
		public static final int SwitchableTextView_handlePaddingTop = 9;
		public static final int SwitchableTextView_handlePaddingBottom = 10;
		public static final int SwitchableTextView_userFillCenterMode = 11;
		public static final int SwitchableTextView_handlePosition = 12;

		public static final int[] HotelLocationTextView;
		/**
		 * textColor and textSize are app attributes of this set at 1 and 2. They are distinct from
		 * the same names in HotelAutoScaleTextView, which sit at 4 and 5.
		 */
		public static final int HotelLocationTextView_zoneTextMarginLeft = 0;
		public static final int HotelLocationTextView_textColor = 1;
		public static final int HotelLocationTextView_textSize = 2;

		public static final int[] PoiMarkPopUpItemView;
		public static final int PoiMarkPopUpItemView_item_icon = 0;
		public static final int PoiMarkPopUpItemView_item_text = 1;
	}


}
