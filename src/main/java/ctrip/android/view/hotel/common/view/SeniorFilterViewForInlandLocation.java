/*
 * Shows a location filter for a hotel list as a set of tabs and applies the user's pick back to
 * the screen that opened it. onCreate reads the city, dates, saved filter and business type from
 * the arguments, and onCreateView starts loadLocationData. Once location data is available,
 * initLocationTabs adds one tab per entry of locationAndLandmarkTabsList, and TabHost builds each
 * tab's content lazily through createTabView. Each change of tab or second-level tab calls
 * loadKeywordData, which fetches that tab's items into locationFilterList. A tapped item updates
 * the shared filterModel, and applyFilterResult hands a clone of it to the target fragment or the
 * host activity; currentTabTag and selectedTab carry the tab state between these steps.
 */
package ctrip.android.view.hotel.common.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabWidget;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.inland.HotelListFragment2;
import ctrip.android.view.hotel.inland.HotelListMapActivity;
import ctrip.android.view.hotel.wise.WiseHotelListFragment;
import ctrip.android.view.hotel.wise.WiseHotelListMapActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.handler.ServerHandler;
import ctrip.base.logical.component.widget.CtripSingleChoiceListView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.SingleItemSelectedListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.util.DataReadThread;
import ctrip.business.util.ThreadPool;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.ScreeningSender;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

import java.util.ArrayList;

/**
 * Implements both dialog listener interfaces so the error dialog raised by loadingCallback.onFail
 * can report its button clicks back to this fragment.
 */
public class SeniorFilterViewForInlandLocation extends CtripServiceFragment implements
		DialogButtonListener2, DialogButtonListener3 {
	/**
	 * Passed to cancelOtherSession together with each new keyword request token.
	 */
	public final String tag = "SeniorFilterViewForInlandLocation";
	private String checkInDay, checkOutDay;
	TabHost tabHost;
	private CtripSingleChoiceListView publicListView;
	TabWidget tabWidget;
	CityModel cityModel;
	/**
	 * Location data for hotelDataType, read from ScreeningCacheBean; tab order in its
	 * locationAndLandmarkTabsList matches the tab widget order.
	 */
	HotelSeniorFilterDataModel filterDataModel;
	/**
	 * The user's selection, changed in place by the listeners; receivers only ever get clones of
	 * it.
	 */
	HotelSeniorFilterModel filterModel;
	protected ServerHandler handler;
	/**
	 * Tokens of the location requests started here; onDestroy uses them to detach their read
	 * threads.
	 */
	private ArrayList<String> tokens = new ArrayList<String>();
	/**
	 * TabHost calls this the first time a tab is shown; the tag it passes is the tab tag given in
	 * addFilterTab, which is the tab's currentTabId.
	 */
	protected TabContentFactory tabContentFactory = new TabContentFactory() {

		@Override
		public View createTabContent(String tag) {
			return createTabView(tag);
		}
	};
	private LayoutInflater inflater;
	private CtripLoadingLayout loadingLayout;
	/**
	 * Items of the list now on screen; the index a listener receives is a position in this list,
	 * and index 0 always holds the fixed "-1" entry.
	 */
	ArrayList<FilterSimpleDataModel> locationFilterList = new ArrayList<FilterSimpleDataModel>();
	/**
	 * Id of the shown tab, except that it stays "7" while tab "6" is shown and the saved
	 * locationType is "7".
	 */
	String currentTabTag = "";
	private ScreeningCacheBean cacheBean = ScreeningCacheBean.getInstance();
	KeywordTabViewModel selectedTab = new KeywordTabViewModel();
	/**
	 * 58dp in pixels, set in onCreateView and given to every tab indicator by setTabWidgetHeight.
	 */
	private int tabItemHeight;

	/**
	 * Handles a tap in the item list of the current tab; how the index is used depends on
	 * currentTabTag.
	 */
	SingleItemSelectedListener topItemSelectListener = new SingleItemSelectedListener() {
		@Override
		public void onSingleItemSelected(View view, int index, long id, Object selectObject) {
			// In mode "6"/"7", index 0 clears the location, index 1 is the second "-1" entry that
			// loadKeywordData adds when rootTabType is "6", and any higher index picks one item
			// and stores locationType "7".
			if (currentTabTag.equals("6") || currentTabTag.equals("7")) {
				if (index == 0) {
					onLocationItemSelected(0);
				} else if (index == 1) {
					// Stores the chosen second-level tab so createTabView and initTabs can find it
					// again by name when the filter is reopened.
					filterModel.selectMetroLine = HotelSeniorFilterDataModel
							.getFilterModelFromTabModel(selectedTab);
					filterModel.selectLocationList.clear();
					filterModel.selectLocationList.add(filterModel.selectMetroLine);
					filterModel.isSetLocation = true;
					filterModel.locationType = "6";
					applyFilterResult(filterModel);
				} else {
					filterModel.isSetLocation = true;
					filterModel.selectMetroLine = HotelSeniorFilterDataModel
							.getFilterModelFromTabModel(selectedTab);
					filterModel.selectLocationList.clear();
					filterModel.selectLocationList.add(locationFilterList.get(index));
					// A distance the user already set is kept; otherwise one with id and value "4"
					// and the hotel_kilometre_4 label is filled in.
					if (!filterModel.isSetDistance) {
						FilterSimpleDataModel filterSimpleDataModel = new FilterSimpleDataModel();
						filterSimpleDataModel.dataName = getResources().getString(
								R.string.hotel_kilometre_4);
						filterSimpleDataModel.dataID = "4";
						filterSimpleDataModel.dataValue = "4";
						filterModel.selectDistance = filterSimpleDataModel;
						filterModel.isSetDistance = true;
					}
					filterModel.locationType = "7";
					applyFilterResult(filterModel);
				}
				return;
			}
			// A non-zero pick on tab "-15" applies nothing here; it opens a single-choice list
			// fragment over android.R.id.content, on the back stack, for that item's dataID.
			if (currentTabTag.equals("-15") && index != 0) {
				FilterSimpleDataModel filterModel1 = locationFilterList.get(index);
				filterModel.selectHotLandmarkTab = filterModel1;
				Bundle args = new Bundle();
				args.putSerializable("key_business_type", getArguments().getInt("key_business_type"));
				args.putSerializable("key_cityModel", cityModel);
				args.putSerializable("Key_filter_model", filterModel);
				args.putBoolean("KEY_Is_KeyWord", false);
				args.putInt("Key_list_type", 17);
				int type = 3;
				args.putInt("key_type", type);
				args.putString("key_data_id", filterModel1.dataID);
				args.putString("key_title", filterModel1.dataName);
				SeniorFilterViewForSingleChoiceList mFragment = SeniorFilterViewForSingleChoiceList
						.newInstance(args);
				// Makes this fragment the target so the opened list can reach it.
				mFragment.setTargetFragment(SeniorFilterViewForInlandLocation.this, -1);
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.setCustomAnimations(R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out,
						R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out);
				ft.add(android.R.id.content, mFragment, "location_fragment");
				ft.addToBackStack("location_fragment");
				ft.commit();
			} else {
				onLocationItemSelected(index);
			}
		}
	};
	/**
	 * Handles taps in the second-level tab column: marks the tapped tab, keeps it in selectedTab
	 * and reloads the item list for it.
	 */
	private SingleItemSelectedListener tabSelectListener = new SingleItemSelectedListener() {

		@Override
		public void onSingleItemSelected(View view, int index, long id, Object selectObject) {
			CtripActionLogUtil.logCode("c_item_middle");
			// Both checks guard the casts; a tap on any other kind of view or object is ignored.
			if (selectObject instanceof KeywordTabViewModel && view instanceof CtripSingleChoiceListView) {
				CtripSingleChoiceListView parent = (CtripSingleChoiceListView)view;
				parent.setListSelectedIndex(index);
				selectedTab = (KeywordTabViewModel) selectObject;
				loadKeywordData(selectedTab);
			}
		}
	};

	/**
	 * Works inside the current tab's content view; when TabHost has no current view, nothing is
	 * sent. On success the item list is rebuilt and the saved selection restored.
	 */
	private void loadKeywordData(final KeywordTabViewModel tabViewModel) {
		View view = tabHost.getCurrentView();
		if (view != null) {
			final CtripLoadingLayout keywordLoadingLayout = (CtripLoadingLayout) view
					.findViewById(R.id.hotel_tab_partlayout);
			final CtripSingleChoiceListView listView = (CtripSingleChoiceListView) view
					.findViewById(R.id.filter_single_choice_list_second);
			listView.setListItemPadding(0);
			listView.setOnlyShowCube(false);
			SenderResultModel senderResultModel = ScreeningSender.getInstance()
					.sendGetKeywordDataList(cityModel, checkInDay, checkOutDay,
							hotelDataType,
							tabViewModel);
			cancelOtherSession(tag, senderResultModel.getToken());
			CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					senderResultModel);
			// No global loading screen; onStart below shows the tab's own loading layout instead.
			builder.setShowLoading(false).setShowCover(true);
			CtripBussinessExchangeModel exchangeModel = builder.create();
			exchangeModel.setServerInterface(new ServerInterface() {

				@Override
				public void onStart(SenderResultModel resultModel) {
					keywordLoadingLayout.showLoading();
				}

				@Override
				public void onCancel(String token, ResponseModel responseModel) {
					keywordLoadingLayout.hideLoading();
				}

				@Override
				public void onSuccess(String token, ResponseModel responseModel, boolean success) {
					keywordLoadingLayout.hideLoading();
					FilterSimpleDataModel filterModel1;
					// Rebuild order: the fixed entry at 0, a second "-1" entry at 1 only for
					// rootTabType "6", then the keyword data. Example: three keywords under
					// rootTabType "6" give five rows, the first keyword at index 2.
					locationFilterList.clear();
					filterModel1 = new FilterSimpleDataModel();
					filterModel1.dataID = "-1";
					filterModel1.dataName = "不限";
					locationFilterList.add(filterModel1);
					if (tabViewModel.rootTabType.equals("6")) {
						filterModel1 = new FilterSimpleDataModel();
						filterModel1.dataID = "-1";
						filterModel1.dataName = "全线";
						locationFilterList.add(filterModel1);
					}
					locationFilterList.addAll(filterDataModel.getKeywordDataList(tabViewModel));
					listView.setListData(locationFilterList);
					listView.setOnSingleItemSelectedListener(topItemSelectListener);
					// The saved choice is restored only when the shown tab is the one the saved
					// locationType refers to; any other case selects index 0.
					if (currentTabTag.equals(filterModel.locationType)) {
						if (filterModel.locationType.equals("-15")) {
							listView.setListSelectedItemForSimpleData(filterModel.selectHotLandmarkTab);
						} else if (currentTabTag.equals("6") || currentTabTag.equals("7")) {
							// Mode "6"/"7" restores only when this second-level tab matches by
							// name the saved selectMetroLine or the first saved location; "6" then
							// selects the index 1 row, "7" selects the saved item.
							if (selectedTab.currentTabName
									.equals(filterModel.selectMetroLine.dataName)
									|| selectedTab.currentTabName
											.equals(filterModel.selectLocationList.get(0).dataName)) {
								if (currentTabTag.equals("6")) {
									// Switching stackFromBottom to true and back leaves it false;
									// each change of that value makes the list lay itself out
									// again before the new selection is set.
									if (listView.isStackFromBottom() == false) {
										listView.setStackFromBottom(true);
									}
									listView.setStackFromBottom(false);
									listView.setListSelectedIndex(1);

								} else if (currentTabTag.equals("7")) {
									listView.setListSelectedItemForSimpleData(filterModel.selectLocationList
											.get(0));
								}
							} else {
								if (listView.isStackFromBottom() == false) {
									listView.setStackFromBottom(true);
								}
								listView.setStackFromBottom(false);
								listView.setListSelectedIndex(0);
							}
						} else {
							listView.setListSelectedItemForSimpleData(filterModel.selectLocationList
									.get(0));
						}
					} else {
						if (listView.isStackFromBottom() == false) {
							listView.setStackFromBottom(true);
						}
						listView.setStackFromBottom(false);
						listView.setListSelectedIndex(0);
					}
				}

				@Override
				public void onFail(String token, ResponseModel responseModel, boolean fromSaveData) {
					keywordLoadingLayout.hideLoading();
				}
            });
			// The host activity is cast to CtripBaseActivityV2, so any other host type throws
			// ClassCastException here.
			ExchangeSender.send(exchangeModel, SeniorFilterViewForInlandLocation.this,
					(CtripBaseActivityV2) getActivity());
		}
	}

	/**
	 * Matches the tag against each tab's currentTabType. A matching tab with next tabs shows the
	 * second-level column and pre-selects one of them; a matching tab without them hides that
	 * column. With no match the layout is returned as inflated.
	 */
	protected View createTabView(String tag) {
		View groupView = inflater.inflate(
				R.layout.senior_filter_list_layout_tab, null);
		LinearLayout tabLayout = (LinearLayout) groupView
				.findViewById(R.id.filter_tab_list_layout);
		CtripSingleChoiceListView tabListView = (CtripSingleChoiceListView) groupView
				.findViewById(R.id.filter_single_choice_tab_list);
		CtripSingleChoiceListView filterListView = (CtripSingleChoiceListView) groupView
				.findViewById(R.id.filter_single_choice_list_second);
		tabListView.setNeedHight(true);
		tabListView.setListItemPadding(0);
		tabListView.setItemLayout(R.layout.list_item_single_choice_text_layout);
		filterListView.setOnlyShowCube(false);
		ArrayList<KeywordTabViewModel> tabs = filterDataModel.locationAndLandmarkTabsList;
		for (int i = 0; i < tabs.size(); i++) {
			KeywordTabViewModel keywordTabViewModel = tabs.get(i);
			if (tag.equals(keywordTabViewModel.currentTabType)) {
				selectedTab = keywordTabViewModel;
				if (keywordTabViewModel.hasNextTab) {
					filterListView
							.setItemLayout(R.layout.list_item_single_choice_text__height);
					// Reloads filterDataModel from the cache for hotelDataType before asking it
					// for the next-tab list.
					filterDataModel = screeningCacheBean.standardFilterList.get(hotelDataType);
					ArrayList<KeywordTabViewModel> secondList = filterDataModel
							.getNextTabList(keywordTabViewModel);
					tabLayout.setVisibility(View.VISIBLE);
					tabListView.setVisibility(View.VISIBLE);
					tabListView.setListData(secondList);
					tabListView.setOnSingleItemSelectedListener(tabSelectListener);
					// Starts from the first second-level tab; with a saved location, the one whose
					// name equals selectMetroLine.dataName replaces it.
					selectedTab = secondList.get(0);
					if (filterModel.isSetLocation) {
						for (KeywordTabViewModel second : secondList) {
							if (second.currentTabName.equals(filterModel.selectMetroLine.dataName)) {
								selectedTab = second;
								break;
							}
						}
					}
					if (filterModel.isSetLocation) {
						tabListView.setListSelectedItemAndPositon(selectedTab);
					} else {
						tabListView.setListSelectedIndex(0);
					}
				} else {
					filterListView
							.setItemLayout(R.layout.list_item_single_choice_text__data_layout);
					tabListView.setVisibility(View.GONE);
					tabLayout.setVisibility(View.GONE);
				}
				break;
			}
		}
		return groupView;
	}

	/**
	 * Index 0 resets: locationType goes back to the first tab's id and isSetLocation to false,
	 * although the index 0 entry is still put in selectLocationList. Any other index stores
	 * currentTabTag as the type.
	 */
	public void onLocationItemSelected(int index) {
		CtripActionLogUtil.logCode("c_item");
		filterModel.selectLocationList.clear();
		filterModel.selectLocationList.add(locationFilterList.get(index));
		if (index == 0) {
			ArrayList<KeywordTabViewModel> tabs = filterDataModel.locationAndLandmarkTabsList;
			if (!tabs.isEmpty()) {
				filterModel.locationType = tabs.get(0).currentTabId;
			}
			filterModel.isSetLocation = false;
		} else {
			filterModel.locationType = currentTabTag;
			filterModel.isSetLocation = true;
			// Types "3" and "4" never get the default distance; every other type gets it when no
			// distance is set yet.
			if (!filterModel.locationType.equals("4")
					&& !filterModel.locationType.equals("3") && !filterModel.isSetDistance) {
				FilterSimpleDataModel filterSimpleDataModel = new FilterSimpleDataModel();
				filterSimpleDataModel.dataName = getResources().getString(
						R.string.hotel_kilometre_4);
				filterSimpleDataModel.dataID = "4";
				filterSimpleDataModel.dataValue = "4";
				filterModel.selectDistance = filterSimpleDataModel;
				filterModel.isSetDistance = true;
			}
		}
		applyFilterResult(filterModel);
	}

	/**
	 * Only the first matching receiver is used: a HotelListFragment2 or WiseHotelListFragment
	 * target, else a HotelListMapActivity or WiseHotelListMapActivity host. Any other host
	 * receives nothing, and every receiver gets its own clone.
	 */
	public void applyFilterResult(HotelSeniorFilterModel filterModel) {
		this.filterModel = filterModel;
		dismissSelf();
		Fragment targetFragment = getTargetFragment();
		if (targetFragment != null && targetFragment instanceof HotelListFragment2) {
			((HotelListFragment2) targetFragment).applyDistanceFilter(this.filterModel.clone());
		} else if (targetFragment != null && targetFragment instanceof WiseHotelListFragment) {
			((WiseHotelListFragment) targetFragment).onFilterChanged(this.filterModel.clone());
		} else {
			FragmentActivity activity = getActivity();
			if (activity instanceof HotelListMapActivity) {
				((HotelListMapActivity) activity).applyFilter(this.filterModel.clone());
			} else if (activity instanceof WiseHotelListMapActivity) {
				((WiseHotelListMapActivity) activity).applyFilter(this.filterModel.clone());
			}

			dismissSelf();
		}
	}

	/**
	 * The tag passed here is what setCurrentTabByTag and createTabContent later see for this tab.
	 */
	protected void addFilterTab(String tabName, String tabTag) {
		View tabIndicator = inflater.inflate(R.layout.filter_tab_hotle_keyword_item,
				null);
		TextView textView = (TextView) tabIndicator.findViewById(R.id.tab_text);
		textView.setText(tabName);
		ImageView lineTop = (ImageView) tabIndicator.findViewById(R.id.line_top);
		ImageView lineBottom = (ImageView) tabIndicator.findViewById(R.id.line_bottom);
		tabHost.addTab(this.tabHost.newTabSpec(tabTag).setContent(tabContentFactory)
				.setIndicator(tabIndicator));
	}

	/**
	 * Gives the first indicator the selected look: white background, top line hidden, bottom line
	 * shown; onTabChanged applies the same look to whichever tab becomes current.
	 */
	protected void highlightFirstTab() {
		if (this.tabWidget.getChildCount() > 0) {
			View view = this.tabWidget.getChildAt(0);
			ImageView lineTop = (ImageView) view.findViewById(R.id.line_top);
			ImageView lineBottom = (ImageView) view.findViewById(R.id.line_bottom);
			view.setBackgroundColor(getResources().getColor(R.color.white));
			lineTop.setVisibility(View.GONE);
			lineBottom.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One LayoutParams object with full width and tabItemHeight is shared by every indicator.
	 */
	protected void setTabWidgetHeight() {
		this.tabWidget = this.tabHost.getTabWidget();
		if (this.tabWidget != null) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, this.tabItemHeight);
			int num = this.tabWidget.getChildCount();
			for (int i = 0; i < num; i++) {
				this.tabWidget.getChildAt(i).setLayoutParams(lp);
			}
		}
	}

	/**
	 * Runs from loadLocationData when the data is already there, or from
	 * loadingCallback.onSuccess. A TabHost found by id needs setup() before addTab.
	 */
	protected void initLocationTabs() {
		tabHost.setup();
		this.tabWidget = tabHost.getTabWidget();
		filterDataModel = cacheBean.standardFilterList.get(hotelDataType);
		ArrayList<KeywordTabViewModel> tabs = filterDataModel.locationAndLandmarkTabsList;
		if (tabs != null && !tabs.isEmpty()) {
			for (int i = 0; i < tabs.size(); i++) {
				KeywordTabViewModel keywordTabViewModel = tabs.get(i);
				addFilterTab(keywordTabViewModel.currentTabName, keywordTabViewModel.currentTabId);
			}
			setTabWidgetHeight();
			highlightFirstTab();
			// Restores the saved type, with "7" looked up as tab "6". If no tab has that id, the
			// first tab is used and filterModel.locationType is overwritten with its id.
			if (!StringUtil.isEmpty(filterModel.locationType)) {
				currentTabTag = filterModel.locationType;
				String tag = currentTabTag;
				// type "7" has no tab of its own and is shown under tab "6"
				if (currentTabTag.equals("7")) {
					tag = "6";
				}
				boolean isFind = false;
				for (KeywordTabViewModel tabViewModel : tabs) {
					if (tag.equals(tabViewModel.currentTabId)) {
						selectedTab = tabViewModel;
						isFind = true;
						break;
					}
				}
				if (!isFind) {
					selectedTab = tabs.get(0);
					currentTabTag = filterModel.locationType = tabs.get(0).currentTabId;
				}
				// After addTab the first tab is already current, so setCurrentTabByTag for it
				// fires no change and the load must happen here; any other tab is loaded by
				// onTabChanged. Example: saved type "7" with tab "6" third makes initTabs switch
				// to "6", and the listener loads it.
				if (currentTabTag.equals(tabs.get(0).currentTabId)) {
					loadKeywordData(selectedTab);
				}
			} else {
				currentTabTag = tabs.get(0).currentTabId;
				selectedTab = tabs.get(0);
				loadKeywordData(selectedTab);
			}
			initTabs();
		} else {
			// No tabs: the tab host is hidden and the plain list shows only a "no limit" entry
			// with id "-1".
			FilterSimpleDataModel filterSimpleDataModel;
			filterSimpleDataModel = new FilterSimpleDataModel();
			filterSimpleDataModel.dataID = "-1";
			filterSimpleDataModel.dataName = getResources().getString(R.string.no_limit);
			locationFilterList.add(filterSimpleDataModel);
			publicListView.setVisibility(View.VISIBLE);
			publicListView.setBackgroundResource(R.drawable.all_oval_angle_shape);
			this.tabHost.setVisibility(View.GONE);
			publicListView.setListData(locationFilterList);
			publicListView.setListSelectedIndex(0);
			publicListView.setOnSingleItemSelectedListener(topItemSelectListener);
		}
	}

	/**
	 * Registers the change listener before switching tabs so the switch itself runs it; "6" and
	 * "7" both select tab "6".
	 */
	protected void initTabs() {
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				CtripActionLogUtil.logCode("c_category");
				// Restyles every indicator on each change: the current one white without a top
				// line, the others main_bg with a top line.
				int tabCount = tabWidget.getChildCount();
				int currentTab = tabHost.getCurrentTab();
				for (int i = 0; i < tabCount; i++) {
					View view = tabWidget.getChildAt(i);
					ImageView lineTop = (ImageView) view.findViewById(R.id.line_top);
					ImageView lineBottom = (ImageView) view.findViewById(R.id.line_bottom);
					ImageView blue = (ImageView) view.findViewById(R.id.blue);
					if (i == currentTab) {
						// Tab index i is also the list index, because initLocationTabs added the
						// tabs in list order.
						KeywordTabViewModel tabView = filterDataModel.locationAndLandmarkTabsList
								.get(i);
						if (tabView != null) {
							currentTabTag = tabView.currentTabId;
							// Keeps "7" so currentTabTag still equals the saved locationType and
							// loadKeywordData restores the saved item.
							if (tabView.currentTabId.equals("6")
									&& filterModel.locationType.equals("7")) {
								currentTabTag = "7";
							}
							selectedTab = filterDataModel.locationAndLandmarkTabsList.get(i);
							if (selectedTab.hasNextTab) {
								ArrayList<KeywordTabViewModel> secondList = filterDataModel
										.getNextTabList(selectedTab);
								if (!secondList.isEmpty()) {
									// With a saved "6"/"7" location, the second-level tab named
									// like selectMetroLine or the first saved location is chosen.
									// If none matches, selectedTab stays the top-level tab and its
									// items are loaded.
									if (filterModel.isSetLocation
											&& (filterModel.locationType.equals("6")
													|| filterModel.locationType.equals("7"))) {
										for (KeywordTabViewModel second : secondList) {
											if (second.currentTabName
													.equals(filterModel.selectMetroLine.dataName)
													|| second.currentTabName
															.equals(filterModel.selectLocationList
																	.get(0).dataName)) {
												selectedTab = second;
												break;
											}
										}
									} else {
										selectedTab = secondList.get(0);
									}
									CtripSingleChoiceListView tabListView = (CtripSingleChoiceListView) tabHost
											.getCurrentView().findViewById(
													R.id.filter_single_choice_tab_list);
									if (filterModel.isSetLocation) {
										tabListView.setListSelectedItemAndPositon(selectedTab);
									} else {
										tabListView.setListSelectedIndex(0);
										if (tabListView.isStackFromBottom() == false) {
											tabListView.setStackFromBottom(true);
										}
										tabListView.setStackFromBottom(false);
									}
									// Invalidating the adapter redraws the column with the new
									// selection.
									BaseAdapter adapter = (BaseAdapter) tabListView.getAdapter();
									adapter.notifyDataSetInvalidated();
								}
							}
							loadKeywordData(selectedTab);
						}
						view.setBackgroundColor(getResources().getColor(R.color.white));
						lineTop.setVisibility(View.GONE);
					} else {
						// Other tabs whose content is a LinearLayout scroll their item list back
						// to the top.
						View currentView = tabHost.getTabContentView().getChildAt(i);
						if (currentView instanceof LinearLayout) {
							CtripSingleChoiceListView listView = (CtripSingleChoiceListView) currentView
									.findViewById(R.id.filter_single_choice_list_second);
							listView.setSelection(0);
						}
						lineTop.setVisibility(View.VISIBLE);
						view.setBackgroundColor(getResources().getColor(R.color.main_bg));
					}
				}
			}
		});
		String tabTag = currentTabTag;
		if (tabTag.equals("6") || tabTag.equals("7")) {
			tabTag = "6";
		}
		tabHost.setCurrentTabByTag(tabTag);
	}

	/**
	 * If isCanSender or isUnSync is false, the tabs are built at once. The read thread still
	 * starts in every case, and its result reaches loadingLayout, whose callback builds the tabs
	 * on success.
	 */
	public void loadLocationData() {
		SenderResultModel senderResultModel = sendLocationRequest();
		if (!senderResultModel.isCanSender() || !senderResultModel.isUnSync()) {
			initLocationTabs();
		}
		handler = new ServerHandler(senderResultModel.getToken());
		handler.setServerInterfaces(getServerInterfaces(senderResultModel.getToken()));
		tokens.add(senderResultModel.getToken());
		new DataReadThread(senderResultModel.getToken(), handler, handler.obtainMessage(),
				null).start();
	}

	protected SenderResultModel sendLocationRequest() {
		return ScreeningSender.getInstance()
				.sendGetHotelLocationData(hotelDataType, cityModel, checkInDay, checkOutDay);
	}

	/**
	 * loadingLayout is the only listener, so its loadingCallback decides between building the tabs
	 * and showing the error dialog.
	 */
	@Override
	public ArrayList<ServerInterface> getServerInterfaces(String token) {
		ArrayList<ServerInterface> listeners = new ArrayList<ServerInterface>();
		listeners.add(loadingLayout);
		return listeners;
	}

	/**
	 * PageCode is set before super.onCreate runs. Business type 1 selects INLAND_HOTEL; any other
	 * value, such as 2, selects WISE_HOTEL.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		PageCode = "hotel_inland_filterlocation";
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		cityModel = (CityModel) bundle.getSerializable("key_cityModel");
		filterModel = (HotelSeniorFilterModel) bundle.getSerializable("key_filterModel");
		int businessType = bundle.getInt("key_business_type");
		hotelDataType = (businessType == 1) ? HotelDataTypeEnum.INLAND_HOTEL
				: HotelDataTypeEnum.WISE_HOTEL;
		this.checkInDay = bundle.getString("Key_CheckIn_Day");
		this.checkOutDay = bundle.getString("Key_checkOut_Day");
	}

	/**
	 * The inflater kept in the field comes from the application context and serves addFilterTab
	 * and createTabView. loadLocationData runs last because initLocationTabs may run at once and
	 * needs loadingLayout, publicListView and tabHost.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = LayoutInflater.from(CtripBaseApplication.getInstance());
		View groupView = inflater.inflate(
				R.layout.group_location_senior_filter_layout, null);
		CtripTitleView titleView = (CtripTitleView) groupView.findViewById(R.id.filter_title);
		titleView.setTitleText(getResources().getString(R.string.filter_condition1));
		loadingLayout = (CtripLoadingLayout) groupView.findViewById(R.id.senior_partlayout);
		loadingLayout.hideLoading();
		publicListView = (CtripSingleChoiceListView) groupView.findViewById(R.id.list_view_public);
		publicListView.setShowCube(false);
		tabItemHeight = DensityUtil
				.dipToPixel(getResources().getDisplayMetrics(), 58F);
		tabHost = (TabHost) groupView.findViewById(R.id.filter_tab_host);
		loadingLayout.setCallBackListener(loadingCallback);
		loadLocationData();
		return groupView;
	}

	/**
	 * Initialized at construction like the fields above, so hotelDataType is INLAND_HOTEL until
	 * onCreate reads the arguments.
	 */
	private ScreeningCacheBean screeningCacheBean = ScreeningCacheBean.getInstance();
	private HotelDataTypeEnum hotelDataType = HotelDataTypeEnum.INLAND_HOTEL;
	private LoadingCallback loadingCallback = new LoadingCallback() {

		@Override
		public void onCancel(String token, ResponseModel responseModel) {
		}

		@Override
		public void onSuccess(String token, ResponseModel responseModel,
				boolean fromSaveData) {
			initLocationTabs();
		}

		@Override
		public void onFail(String token, ResponseModel responseModel,
				boolean fromSaveData) {
			// This fragment is the dialog's listener, so its buttons come back through the three
			// click methods below.
			DialogHelper2.showErrorDialog(responseModel, SeniorFilterViewForInlandLocation.this,
					(CtripBaseActivityV2) getActivity(), true);
		}
	};

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Iterates over a copy of tokens. Each read thread still in the pool gets its handler removed
	 * and its wait released, so it no longer holds this fragment's handler. An exception is
	 * printed, and super.onDestroy still runs.
	 */
	@Override
	public void onDestroy() {
		ArrayList<String> tokenList = new ArrayList<String>();
		tokenList.addAll(tokens);
		try {
			for (String token : tokenList) {
				DataReadThread thread = ThreadPool.getInstance().findDataThread(token);
				if (thread != null) {
					thread.setHandler(null);
					thread.setWait(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		// Only the "error dialog with call" tag closes the fragment here; clicks from other tags
		// change nothing.
		if ("error dialog with call".equals(tag)) {
			// exit.
			dismissSelf();
		}
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		if ("error dialog with call".equals(tag)) {
			// Call
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
					(CtripBaseActivityV2) getActivity());
			// Closes after placing the call to the service number.
			dismissSelf();
		}

	}

	@Override
	public void onSingleBtnClick(String tag) {
		// The single-button error dialog closes the fragment; other tags are ignored.
		if ("error dialog".equals(tag)) {
			dismissSelf();
		}
	}
}
