/*
 * Serializable settings for the flight city list view: business type, which top-bar parts to show,
 * title, search hint, tab labels, the selected tab and a depart flag. Setters that return the
 * entity can be chained; the others return void.
 */
package ctrip.android.view.flight.common.view.city;

import java.io.Serializable;

public class FlightCityListEntity implements Serializable {
	/**
	 * Top layout values: search field only, tab switch only, or both.
	 */
	public static final int TOP_LAYOUT_SEARCH = 0x1001;
	public static final int TOP_LAYOUT_SWITCH = 0x1002;
	public static final int TOP_LAYOUT_ALL = 0x1003;
	/**
	 * Tab selection values; FlightCityView treats every value other than TAB_SELECT_LEFT as the
	 * right tab when choosing the default tab.
	 */
	public static final int TAB_SELECT_LEFT = 0x2001;
	public static final int TAB_SELECT_RIGHT = 0x2002;
	public static final int TAB_SELECT_NONE = 0x2003;
	public static final int TAB_SELECT_MIDDLE = 0x2004;
	private static final long serialVersionUID = 5952439741595150915L;
	private int businessType;

	/**
	 * By default both the search field and the tabs are shown, and no tab is selected.
	 */
	private int topLayoutType = TOP_LAYOUT_ALL;
	private String title = "";
	private String searchHint = "";
	private String leftText = "";
	private String middleText = "";
	private String rightText = "";
	private int tabType = TAB_SELECT_NONE;
	/**
	 * Passed, with the business type, to the tracing calls in FlightCityView.
	 */
	private boolean isDepart;
	/**
	 * middleText and showMiddleTab are only stored and returned here.
	 */
	private boolean showMiddleTab = false;

	public int getmBusinessType() {
		return businessType;
	}

	public String getmLeftText() {
		return leftText;
	}

	public String getmMiddleText() {
		return middleText;
	}

	public String getmRightText() {
		return rightText;
	}

	public String getmSearchHint() {
		return searchHint;
	}

	public int getmTabType() {
		return tabType;
	}

	public String getmTitle() {
		return title;
	}

	public int getmTopLayoutType() {
		return topLayoutType;
	}

	public boolean ismIsDepart() {
		return isDepart;
	}

	public boolean ismShowMiddleTab() {
		return showMiddleTab;
	}

	public void setmBusinessType(int businessType2) {
		businessType = businessType2;
	}

	public void setmIsDepart(boolean isDepart2) {
		isDepart = isDepart2;
	}

	public FlightCityListEntity setmLeftText(String leftText2) {
		leftText = leftText2;
		return this;
	}

	public void setmMiddleText(String middleText2) {
		middleText = middleText2;
	}

	public FlightCityListEntity setmRightText(String rightText2) {
		rightText = rightText2;
		return this;
	}

	public FlightCityListEntity setmSearchHint(String searchHint2) {
		searchHint = searchHint2;
		return this;
	}

	public void setmShowMiddleTab(boolean showMiddleTab2) {
		showMiddleTab = showMiddleTab2;
	}

	public FlightCityListEntity setmTabType(int tabType2) {
		tabType = tabType2;
		return this;
	}

	public FlightCityListEntity setmTitle(String title2) {
		title = title2;
		return this;
	}

	public FlightCityListEntity setmTopLayoutType(int topLayoutType2) {
		topLayoutType = topLayoutType2;
		return this;
	}
}
