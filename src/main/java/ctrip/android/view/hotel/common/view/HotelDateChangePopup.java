/*
 * Shows a full-screen popup with a bottom panel for changing a hotel stay's check-in date, night
 * count and room count, or for opening the full calendar picker. setSelectParams must run before
 * show: it copies the dates, counts and hotel type into fields, finds the last selectable day and
 * calls refreshAll, which fills every view. Each plus or minus tap goes through onClick, changes
 * one field within its bounds and redraws only the affected views. A date change also re-evaluates
 * the "before 6 this morning" flag, which in turn moves the derived return date. playAnimation
 * with its flag set attaches DismissPopupAnimationListener, so the window is dismissed only after
 * the out animation ends.
 */
package ctrip.android.view.hotel.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.widget.HotelCalendarDataHelper;
import ctrip.android.view.hotel.common.widget.HotelCalendarDay;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripSwitchTableButtonNoFillScreen;
import ctrip.base.logical.component.widget.OnTabItemSelectedListener;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.hotelCache.HotelCacheableDB;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 酒店改期pop
 */
public class HotelDateChangePopup implements OnClickListener {

	private TextView checkInDateValue;
	private TextView checkInDateText;
	private TextView checkOutDateText;
	private TextView nightValueText;
	private View daySubButton;
	private View dayPlusButton;
	private View nightSubButton;
	private View nightPlusButton;
	private View roomSubButton;
	private View roomPlusButton;
	private TextView roomNumText;
	private Button okButton;
	private RelativeLayout modifyDateBar;
	private RelativeLayout roomCountBar;
	private View nightCountSplit;
	/**
	 * Cached result of shouldShowTodayMidnight; updateTodayMidnightBar reads only this field, so
	 * it must be recomputed first, as refreshTodayMidnight does.
	 */
	private boolean showTodayMidnightBar;

	/**
	 * Set only by setSelectParams and used for every current-date lookup and holiday name, so it
	 * is 0 until then.
	 */
	private int cityId;

	/**
	 * Used both as the picker's month count and as the number of months searched for the last
	 * available day, so both limits stay the same.
	 */
	private final int monthCount = 6;
	
	/**
	 * Package-visible because DismissPopupRunnable dismisses it after the out animation.
	 */
	PopupWindow popupWindow = null;

	private Context context;
	private View anchorView;
	private boolean isHourRoom;

	private CtripSwitchTableButtonNoFillScreen beforeSixSwitch;

	RelativeLayout todayMidnightBar;
	private View todayMidnightSplit;

	private HotelOrderDetailCacheBean.HotelDataType hotelDataType;

	/**
	 * Last non-empty day of the final searched month; it caps the plus-a-day button, and a null
	 * value makes updateButtonStates fall back to 200 days.
	 */
	private HotelCalendarDay lastAvailableItem;
	
	private boolean readOnly = false;
	
	/** 出发日期*/
	Calendar departDate;
	/** 返回日期*/
	Calendar returnDate;
	/** 房间数*/
	int roomCount;
	/** 晚数*/
	int nightCount;
	/** 今天0点*/
	boolean todayMidnight;
	/**
	 * The inner panel that both animations run on; the outer frame around it takes the outside
	 * taps.
	 */
	View popupLayout;
	/**
	 * Stored by setDateChangeListener and package-visible; nothing in this class reads it.
	 */
	DateSelectListener dateChangeListener;

	/**
	 * Views are built before the window so it can wrap them; the window fills the screen and is
	 * focusable so key events can reach popupLayout's key listener.
	 */
	public HotelDateChangePopup(Context context) {
		this.context = context;
		//初始化布局
		View contentView = createContentView();
		// 创建popupwindow
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	/** 查找最后一天可用日期*/
	private HotelCalendarDay findLastAvailableItem(int month) {
		
		// Takes the first month months of the calendar that starts at the city's current hotel
		// date and walks the last of those months from its end, skipping cells whose day text is
		// empty; the first cell with text is returned. With monthCount 6 this is the last day
		// shown in the sixth month. It returns null when no list or no such cell is found.
		Calendar minDate = HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", "");
		//截取子list获取可用月份信息
		List<ArrayList<HotelCalendarDay>> seletedDateInfoList = HotelCalendarDataHelper.getInstance(minDate)
				.getMonthList(minDate).subList(0, month);
		if (seletedDateInfoList != null && seletedDateInfoList.size() > 0) {
			ArrayList<HotelCalendarDay> lastMonthOfList = seletedDateInfoList.get(seletedDateInfoList.size() - 1);
			if (lastMonthOfList != null && lastMonthOfList.size() > 0) {
				for (int i = lastMonthOfList.size() - 1; i > 0; i--) {
					HotelCalendarDay item = lastMonthOfList.get(i);
					if (StringUtil.isEmpty(item.getDayText())) {
						continue;
					}

					return item;
				}
			}
		}

		return null;
	}

	/**
	 * 设置动画
	 * 
	 * @param listView
	 * @param id
	 * @param isSetListener
	 *            是否监听动画改变
	 */
	final void playAnimation(View listView, int id, boolean isSetListener) {
		// The animation is loaded with the application context; fillAfter keeps its final frame,
		// so an out animation leaves the panel hidden until the posted dismiss runs.
		Animation mLoadAnimation = AnimationUtils.loadAnimation(CtripBaseApplication.getInstance(), id);
		mLoadAnimation.setFillAfter(true);
		listView.startAnimation(mLoadAnimation);
		if(isSetListener){
			mLoadAnimation.setAnimationListener(new DismissPopupAnimationListener(this));
		}
	}

	/**
	 * 入住日期前后移动一天
	 * 
	 * @param forward
	 */
	private void shiftDate(boolean forward) {
		// Changes departDate in place by one day; the enabled state set by updateButtonStates is
		// what keeps it between the current hotel date and the last available day.
		if(forward){
			departDate.add(Calendar.DATE, 1);
		}else{
			departDate.add(Calendar.DATE, -1);
		}
		
		// Must run before updateNightDateText: leaving today clears todayMidnight, so a 2-night
		// stay moved from today to tomorrow returns 2 days after the new date instead of 1.
		refreshTodayMidnight();
		updateDateViews(departDate);
		updateNightDateText();
	}

	/** 更新日期显示 */
	private void updateDateViews(Calendar departDate) {
		// A null date leaves the views unchanged. With a holiday name, checkInDateValue shows that
		// name and checkInDateText shows the relative day name in parentheses, or, when there is
		// none, the format-11 date followed by the getWeekName value (held in strMonth). Without a
		// holiday, the value shows the format-11 date and the text shows the relative day name, or
		// else the getWeekName value.
		if (departDate != null) {
			String strDayOfMonth = DateUtil.formatCalendar(departDate, 11);
			String specialDate = HotelCommonUtil.getHolidayName(departDate, cityId);
			String strMonth = DateUtil.getWeekName(departDate);
			String strWeekday = getWeekdayText(departDate);
			String strChinese = null;
			if (!TextUtils.isEmpty(specialDate)) {
				if (!StringUtil.isEmpty(strWeekday)) {
					strChinese = "(" + strWeekday + ")";
				} else {
					strChinese = strDayOfMonth + "(" + strMonth + ")";
				}
			} else {
				if (StringUtil.isEmpty(strWeekday)) {
					strChinese = "(" + strMonth + ")";	
				} else {
					strChinese = "(" + strWeekday + ")";	
				}

				specialDate = strDayOfMonth;
			}
			
			checkInDateValue.setText(specialDate);
			checkInDateText.setText(strChinese);
			// The day buttons are recomputed on every date redraw, so every path through here
			// keeps their limits current.
			updateButtonStates(departDate);
		}
	}
	/**创建pop item View*/
	private View createContentView() {

		//总布局
		FrameLayout outLayout = new FrameLayout(context);
		// The panel wraps its content and sits at the bottom of the full-screen frame; taps on the
		// frame around it are the outside taps.
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		frameParams.gravity = Gravity.BOTTOM;

		// 装之前的view
		popupLayout = (LayoutInflater.from(context)).inflate(R.layout.hoteldetail_changedate_popwindow_layout, null);
		popupLayout.setFocusable(true);
		popupLayout.setFocusableInTouchMode(true); 
		// The in animation starts while the view is built, before show is called.
		playAnimation(popupLayout, R.anim.hotel_popwindow_in, false);
		//是否聚焦
		popupLayout.setFocusable(true); 
		
		// 切换日期栏
		modifyDateBar = (RelativeLayout) popupLayout.findViewById(R.id.modify_date_infobar);
		// A tap on this bar reaches onClick, which opens the full calendar picker.
		modifyDateBar.setOnClickListener(this);

		checkInDateValue = (TextView)popupLayout.findViewById(R.id.check_in_date_value);
		checkInDateText = (TextView)popupLayout.findViewById(R.id.check_in_date_text);
		checkOutDateText = (TextView) popupLayout.findViewById(R.id.check_out_date_text);
		nightValueText = (TextView) popupLayout.findViewById(R.id.night_value_text);
		roomNumText = (TextView) popupLayout.findViewById(R.id.room_num);
		

		daySubButton = popupLayout.findViewById(R.id.day_sub_btn);
		dayPlusButton = popupLayout.findViewById(R.id.day_plus_btn);
		daySubButton.setOnClickListener(this);
		dayPlusButton.setOnClickListener(this);

		nightSubButton = popupLayout.findViewById(R.id.night_sub_btn);
		nightSubButton.setOnClickListener(this);
		nightPlusButton = popupLayout.findViewById(R.id.night_plus_btn);
		nightPlusButton.setOnClickListener(this);

		roomSubButton = popupLayout.findViewById(R.id.room_num_sub);
		roomSubButton.setOnClickListener(this);
		roomPlusButton = popupLayout.findViewById(R.id.room_num_plus);
		roomPlusButton.setOnClickListener(this);

		okButton = (Button) popupLayout.findViewById(R.id.detail_filter_select_ok_button);
		//确定改期
		okButton.setOnClickListener(okClickListener);

		roomCountBar = (RelativeLayout) popupLayout.findViewById(R.id.room_count_infobar);
		nightCountSplit = popupLayout.findViewById(R.id.night_count_split);

		//防止内层view的点击时间向外扩散
		popupLayout.setOnClickListener(this);
		
		//点击popupwindow外面dismiss此popupwindow
		outLayout.setOnClickListener(new DismissClickListener(this));
		
		//监听后退键消失此popupwindow
		popupLayout.setOnKeyListener(new BackKeyListener(this));

		//今日凌晨bar
		todayMidnightBar = (RelativeLayout) popupLayout.findViewById(R.id.today_midnight_switchbar);
		todayMidnightSplit = popupLayout.findViewById(R.id.today_midnight_split);
		
		// Tab 0 means todayMidnight is true and tab 1 means false, as updateTodayMidnightBar
		// selects them.
		beforeSixSwitch = (CtripSwitchTableButtonNoFillScreen) popupLayout.findViewById(R.id.hotel_inquire_before6);
		ArrayList<String> switchItems = new ArrayList<String>();
		switchItems.add("今晨6点前");
		switchItems.add("今晨6点后");
		beforeSixSwitch.setExtraWidthWhenNoFillScreen(90);
		beforeSixSwitch.setTabTitle(switchItems);
		beforeSixSwitch.setSwitchBackGround(context.getResources().getColor(R.color.table_bg_normal));

		// clockTimeListener and okClickListener are field initializers, which run before the
		// constructor body calls createContentView, so both are already set here.
		beforeSixSwitch.setOnTabItemSelectedListener(clockTimeListener);
		outLayout.addView(popupLayout, frameParams);

		return outLayout;
	}
	/***选择今晨时间监听器*/
	private OnTabItemSelectedListener clockTimeListener = new ClockTimeListener(this);

	/**更新前后一天按钮的可用状态*/
	private void updateButtonStates(Calendar departDate) {
		//最小时间
		Calendar minDate = HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", "");
		//最大时间
		Calendar maxDate = HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", "");
		// Only the year, month and day come from the last available item, and the time of day
		// stays that of the current hotel date. Without that item the limit is the current hotel
		// date plus 200 days, the same range openDatePicker uses.
		if (lastAvailableItem != null && lastAvailableItem.getDate() != null) {
			Calendar lastDate = (Calendar)lastAvailableItem.getDate().clone();
			maxDate.set(lastDate.get(Calendar.YEAR), lastDate.get(Calendar.MONTH), lastDate.get(Calendar.DATE));
		} else {
			maxDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DATE));
			maxDate.add(Calendar.DATE, 200);
		}
		
		// Minus is enabled only while departDate is after the current hotel date, and plus only
		// while the limit is after departDate, both under DateUtil comparison mode 2.
		boolean isValidDaySub = DateUtil.isAfter(departDate, minDate, 2);
		boolean isValidDayPlus = DateUtil.isAfter(maxDate, departDate, 2);

		dayPlusButton.setEnabled(isValidDayPlus);
		daySubButton.setEnabled(isValidDaySub);
	}

	/**
	 * Formats the date with pattern 6 and asks DateUtil for its relative day name; it returns an
	 * empty string when there is none, so callers can test with isEmpty.
	 */
	private String getWeekdayText(Calendar date) {
		String dateText = DateUtil.formatCalendar(date, 6);
		String strChinese = DateUtil.getRelativeDayName(dateText);
		if (StringUtil.isEmpty(strChinese))
			return "";
		return strChinese;
	}
	/**今日0点bar是否展示*/
	private boolean shouldShowTodayMidnight() {
		// The bar shows only when editable, not overseas, for a normal hotel or an hour room, and
		// when departDate equals the current calendar under comparison mode 2.
		boolean showMidnight = false;

		if (readOnly) {
			showMidnight = false;
		} else if ((HotelOrderDetailCacheBean.HotelDataType.OverseasHotel == hotelDataType)) {
			showMidnight = false;
		} else if ((HotelOrderDetailCacheBean.HotelDataType.NormalHotel == hotelDataType || isHourRoom)
				&& DateUtil.compareCalendar(departDate, DateUtil.getCurrentCalendar(), 2) == 0) {
			showMidnight = true;
		}

		// Clearing the flag whenever the bar is hidden means todayMidnight can never stay set for
		// a date or hotel type that cannot offer it.
		if (!showMidnight) {
			todayMidnight = false;
		}

		return showMidnight;
	}

	/**
	 * Order matters: refreshTodayMidnight may clear todayMidnight, and updateNightCount then
	 * derives returnDate from that flag.
	 */
	private void refreshAll() {
		updateDateViews(departDate);
		refreshTodayMidnight();
		updateNightCount();
		updateRoomCount();
	}

	private void updateTodayMidnightBar() {
		if (showTodayMidnightBar) {
			todayMidnightBar.setVisibility(View.VISIBLE);
			todayMidnightSplit.setVisibility(View.VISIBLE);
			// Tab 0 is the "before 6 this morning" choice, which matches todayMidnight being true.
			if (todayMidnight) {
				beforeSixSwitch.setSelectTab(0);
			} else {
				beforeSixSwitch.setSelectTab(1);
			}
		} else {
			todayMidnightBar.setVisibility(View.GONE);
			todayMidnightSplit.setVisibility(View.GONE);
		}
	}

	private void updateRoomCount() {
		// Rooms can be edited only for hour rooms or overseas hotels that are not read-only;
		// otherwise the room bar and the night split line are hidden. The 1 to 8 limits match
		// onClick and the picker's maximum of 8.
		if (!readOnly && (isHourRoom || (HotelOrderDetailCacheBean.HotelDataType.OverseasHotel == hotelDataType))) {
			roomCountBar.setVisibility(View.VISIBLE);
			roomPlusButton.setEnabled(roomCount < 8);
			roomSubButton.setEnabled(roomCount > 1);
			roomNumText.setText("住" + roomCount + "间");		
		} else {
			roomCountBar.setVisibility(View.GONE);
			nightCountSplit.setVisibility(View.GONE);
		}
	}

	private void updateNightCount() {
		// The 1 to 28 limits match the bounds checked in onClick.
		nightPlusButton.setEnabled(nightCount < 28);
		nightSubButton.setEnabled(nightCount > 1);
		updateNightDateText();
	}
	/**打开日期选择器*/
	private void openDatePicker() {
		// Without application resources the picker is not opened at all.
		Resources mResource = CtripBaseApplication.getInstance().getResources();
		if (null == mResource) {
			return;
		}

		Calendar departTime = departDate;
		Calendar leaveTime = returnDate;
		//最小日期
		Calendar minDate = HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", "");
		//最大日期
		Calendar maxDate = HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", "");
		// The latest date the picker offers is the current hotel date plus 200 days.
		maxDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DATE));
		maxDate.add(Calendar.DATE, 200);
		
		
		CtripCalendarModel.CalendarSelectExchangeModelBuilder builder = null;

		// The builder's constructor argument differs for each hotel type; overseas hotels also get
		// the "overseas" tag.
		if (hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel) {
			builder = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(8215);
			builder.setTag("overseas");
		} else if (hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel) {
			builder = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(8196);
		} else if (hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
			builder = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(8217);
		}
		builder.nCityID = cityId;
		builder.setmDepartSelectedDate(departTime);
		builder.setmReturnSelectedDate(leaveTime);
		builder.setmMinDate(minDate);
		builder.setmMaxDate(maxDate);
		builder.setCurrentDate(minDate);
		//在左边展示
		builder.setbIsLeft(true);
		//多少天后
		builder.setnDelayOffset(28);
		//同一天是否可选
		builder.setbCanChooseSameDay(false);
		//多少个月
		builder.setnTotalMonth(monthCount);
		builder.setmDepartText(mResource.getString(R.string.hotel_common_checkin));
		builder.setmTitleText(mResource.getString(R.string.hotel_modify_date));

		// Hour rooms carry hotelDataType NormalHotel after setSelectParams, so the "&&
		// !isHourRoom" test sends them to the third branch. Wise hotels never offer the
		// early-morning option; normal hotels pass todayMidnight. Overseas hotels and hour rooms
		// also pass roomCount with a maximum of 8, and only hour rooms keep the early-morning
		// option.
		if (hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
			builder.setTodayMidnight(false);
			builder.setmHasBeforedawnBusiness(false);
			builder.setmCodeTitle("HO539");
		} else if (hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel && !isHourRoom) {
			builder.setTodayMidnight(todayMidnight);
			builder.setmCodeTitle("HO139");
			builder.setmHasBeforedawnBusiness(true);
		} else if (hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel || isHourRoom) {
			builder.setmTitleText(mResource.getString(R.string.hotel_oversea_modify_date));
			builder.setNumber(roomCount);
			int maxRoom = 8;
			builder.setMaxNumber(maxRoom);
			if(isHourRoom){
				builder.setTodayMidnight(todayMidnight);
				builder.setmHasBeforedawnBusiness(true);
			}else{
				builder.setTodayMidnight(false);
				builder.setmHasBeforedawnBusiness(false);
			}
		}

		CtripCalendarModel model = builder.creat();
		// context must be a CtripBaseActivityV2, or this cast throws ClassCastException.
		CalendarLauncher.goCalendar((CtripBaseActivityV2)context, model);
	}
	/**刷新今晚0点*/
	private void refreshTodayMidnight(){
		this.showTodayMidnightBar = shouldShowTodayMidnight();
		updateTodayMidnightBar();
	}
	
	private OnClickListener okClickListener = new ConfirmClickListener(this);

	/**刷新离店时间*/
	final void updateNightDateText() {
		
		// returnDate is rebuilt from departDate each time: departDate plus nightCount days, one
		// day less when todayMidnight is set. For example, 3 nights from day 10 gives day 13, or
		// day 12 when booked before 6 this morning. A nightCount below 1 is first raised to 1.
		if (nightCount < 1) {
			nightCount = 1;
		}
		Calendar dateStart = departDate;
		int offset = nightCount;

		returnDate = DateUtil.addToCalendar(dateStart, Calendar.DATE, offset);

		if (todayMidnight) {
			returnDate.add(Calendar.DATE, -1);
		}

		// This local nightCount hides the field and holds only the label text.
		String nightCount = "住" + offset + "晚";
		String strWeekday = DateUtil.getWeekName(returnDate);
		String strMonth = DateUtil.formatCalendar(returnDate, 11);
		this.nightValueText.setText(nightCount);
		this.checkOutDateText.setText(strMonth + "(" + strWeekday + ")");

	}
	/**隐藏popwindow*/
	public void hide() {
		// Dismisses at once without the out animation, then clears the content view, so the window
		// no longer holds the panel.
		popupWindow.dismiss();
		popupWindow.setContentView(null);
	}
	/**设置背景色   */
	public void setBackground(Drawable d){
		popupWindow.setBackgroundDrawable(d);
	}
	public void setAnchorView(View anchorView){
		this.anchorView = anchorView;
	}
	
	/**设置选择完日期的回调函数*/
	public void setDateChangeListener(DateSelectListener dateSelectListener){
		this.dateChangeListener = dateSelectListener;
	}
	
	/**
	 * 设置日期参数
	 * @param params
	 */
	public void setSelectParams(DateSelectParams params) {
		// The Calendar objects are held, not cloned, so shiftDate's in-place changes are also seen
		// through params.departDate.
		this.departDate  = params.departDate;
		this.returnDate = params.returnDate;
		this.roomCount = params.roomCount;
		this.nightCount = params.nightCount;
		this.hotelDataType = params.hotelDataType;
		this.isHourRoom = params.isHourRoom;
		this.todayMidnight = params.todayMidnight;
		this.readOnly = params.readOnly;
		this.cityId = params.cityId;
		
		// From here on hour rooms are treated as normal hotels; isHourRoom is what still sets them
		// apart in the room bar and in the picker setup.
		if(this.isHourRoom){
			this.hotelDataType = HotelOrderDetailCacheBean.HotelDataType.NormalHotel;
		}
		this.showTodayMidnightBar = shouldShowTodayMidnight();
		
		// Must come before refreshAll, because updateDateViews reaches updateButtonStates, which
		// reads lastAvailableItem for the plus-day limit.
		this.lastAvailableItem = findLastAvailableItem(monthCount);
		refreshAll();
	}
	/**
	 * 设置新的日期
	 * @param newDate
	 */
	public void setDepartDate(Calendar newDate){
		// The new date is cloned so later shifts leave the caller's Calendar alone; the refresh
		// runs in the same order as in shiftDate.
		this.departDate = (Calendar)newDate.clone();
		refreshTodayMidnight();
		updateDateViews(newDate);
		updateNightDateText();
	}
	/**显示popwindow*/
	public void show() {
		// 宽、高都占满
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		// anchorView must be set with setAnchorView first; the popup is placed at the bottom of
		// that window with no offset.
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		//占满父控件
		popupWindow.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		//popupwindow显示在下面
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		popupWindow.setFocusable(false);
	}

	@Override
	public void onClick(View v) {
		// Fast repeated taps are dropped. Each case logs an action code, changes one field within
		// its bounds and redraws only its part, and ids with no case have no effect.
		if(ClickUtil.isFastDoubleClick()) {
			return;
		}
		
		switch (v.getId()) {
		case R.id.room_num_sub:
			CtripActionLogUtil.logCode("c_room_minus");
			// The bounds are checked here as well as through the enabled state, so a tap that
			// arrives at a limit leaves the count unchanged.
			if (roomCount > 1) {
				roomCount--;
			}
			updateRoomCount();
			break;
		case R.id.room_num_plus:
			CtripActionLogUtil.logCode("c_room_plus");
			if (roomCount < 8) {
				roomCount++;
			}
			updateRoomCount();
			break;
		case R.id.day_sub_btn:
			CtripActionLogUtil.logCode("c_date_before");
			shiftDate(false);
			break;
		case R.id.day_plus_btn:
			CtripActionLogUtil.logCode("c_date_after");
			shiftDate(true);
			break;
		case R.id.night_sub_btn:
			CtripActionLogUtil.logCode("c_night_minus");
			if (nightCount > 1) {
				nightCount--;
			}
			updateNightCount();
			break;
		case R.id.night_plus_btn:
			CtripActionLogUtil.logCode("c_night_plus");
			if (nightCount < 28) {
				nightCount++;
			}
			updateNightCount();
			break;
		case R.id.modify_date_infobar:
			CtripActionLogUtil.logCode("c_date");
			openDatePicker();
			break;
		}
				
	}
	

}
