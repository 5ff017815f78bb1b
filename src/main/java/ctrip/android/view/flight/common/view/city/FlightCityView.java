/*
 * A LinearLayout that shows a searchable, tabbed city list with a letter index bar, set up by a
 * FlightCityListEntity and driven by a CityListCallback host. The host sets the entity, listener,
 * index labels and rows, then calls initSearchBar, refreshIndexBar and refreshCityList, which read
 * those fields, so the setters must come first. Index touches, tab switches, search clicks and row
 * clicks become callback calls.
 */
package ctrip.android.view.flight.common.view.city;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.commonview.citylist.util.CityListTraceUtil;
import ctrip.base.logical.component.widget.CtripTabGroupButton;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlightCityView extends LinearLayout {

	public FlightCityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public FlightCityView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Index bar labels, one per slot; refreshIndexBar must run after they change.
	 */
	protected List<String> indexData = new ArrayList<String>();
	/**
	 * Rows shown by the list, one per adapter position; refreshCityList edits this list in place,
	 * so a list passed to setmListData changes for the caller too.
	 */
	public ArrayList<CityModelForCityList> listData = new ArrayList<CityModelForCityList>();
	/**
	 * Every row position whose city ID matches currentModel; there is more than one when the city
	 * appears in several sections.
	 */
	List<Integer> currentIndexes = new ArrayList<Integer>();
	ArrayList<CityModelForCityList> historyCities = new ArrayList<CityModelForCityList>();
	ArrayList<CityModelForCityList> hotCities = new ArrayList<CityModelForCityList>();
	CityModelForCityList currentModel;
	EditText searchView;
	FlightCityListEntity entity = new FlightCityListEntity();
	CityListCallback actionListener;
	ListView listView;
	private LinearLayout tapLayout, indexLayout;
	private CtripTabGroupButton tabGroup;
	private BaseAdapter adapter;

	private void initView() {
		View layout = LayoutInflater
				.from(CtripBaseApplication.getInstance())
				.inflate(R.layout.flight_city_list_view_layout, null);
		tapLayout = (LinearLayout) layout.findViewById(R.id.tap_layout);
		indexLayout = (LinearLayout) layout.findViewById(R.id.list_view_index);
		listView = (ListView) layout.findViewById(R.id.list_view);

		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);
		indexLayout.setOnTouchListener(touchListener);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(layout, params);
	}

	/**
	 * Estimates the bar's height before layout: screen height minus status bar, title bar and one
	 * search-bar height, or two when TOP_LAYOUT_ALL shows both search and tabs.
	 */
	final float getIndexLayoutHeight() {
		int searchCount = 1;
		if (entity.getmTopLayoutType() == FlightCityListEntity.TOP_LAYOUT_ALL)
			searchCount++;
		return ScreenUtil.getScreenHeight() - FragmentHelper.getStatusBarHeight()
				- getResources().getDimension(R.dimen.titlePreferredHeightNoShadow)
				- searchCount
				* getResources().getDimension(R.dimen.city_select_search_height);
	}

	private CtripTabGroupButton.OnTabItemSelectedListener tabListener = new CtripTabGroupButton.OnTabItemSelectedListener() {

		@Override
		public void onTabItemSelected(ViewGroup group, int position) {
			// A tab change updates the entity and, with a listener, notifies the host and scrolls
			// to the top; tapping the tab already selected does nothing.
			if (position == 0) {
				if (entity
						.getmTabType() != FlightCityListEntity.TAB_SELECT_LEFT) {
					entity.setmTabType(FlightCityListEntity.TAB_SELECT_LEFT);
					if (actionListener != null) {
						actionListener.onTabChanged();
						listView.setSelection(0);
					}
				}
			} else if (position == 1) {
				if (entity.getmTabType() != FlightCityListEntity.TAB_SELECT_RIGHT) {
					entity.setmTabType(FlightCityListEntity.TAB_SELECT_RIGHT);
					if (actionListener != null) {
						actionListener.onTabChanged();
						listView.setSelection(0);
					}
				}
			}
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Logged on every click, including fast double clicks that are otherwise ignored.
			CtripActionLogUtil.logCode("c_input_field");
			if (!ClickUtil.isFastDoubleClick())
				if (v.getId() == R.id.auto_fix_text) {
					CityListTraceUtil.traceSearchClick(
							entity.getmBusinessType(),
							entity.ismIsDepart());
					if (actionListener != null)
						actionListener.onSearchClicked();
				}
		}
	};

	/**
	 * Reads the entity, so setmEntity must come first; any earlier search bar in tapLayout is
	 * replaced.
	 */
	public void initSearchBar() {
		LayoutInflater mLayoutInflater = LayoutInflater
				.from(CtripBaseApplication.getInstance());
		View selectLayout = mLayoutInflater.inflate(
				R.layout.city_select_tap_for_flight, null);
		RelativeLayout autostationLayout = (RelativeLayout) selectLayout
				.findViewById(R.id.autocomplete_layout);
		searchView = (EditText) selectLayout.findViewById(R.id.auto_fix_text);
		tabGroup = (CtripTabGroupButton) selectLayout
				.findViewById(R.id.tab_group_button);
		// TOP_LAYOUT_SEARCH hides the tabs, TOP_LAYOUT_SWITCH hides the search field, and any
		// other value keeps both and gives tapLayout the taller combined height, which requires
		// tapLayout to sit in a RelativeLayout.
		if (entity.getmTopLayoutType() == FlightCityListEntity.TOP_LAYOUT_SEARCH) {
			tabGroup.setVisibility(View.GONE);
		} else if (entity.getmTopLayoutType() == FlightCityListEntity.TOP_LAYOUT_SWITCH) {
			autostationLayout.setVisibility(View.GONE);

		} else {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tapLayout
					.getLayoutParams();
			params.height = (int) getResources().getDimension(
					R.dimen.city_select_search_height_for_flight);
		}

		searchView.setHint(entity.getmSearchHint());
		List<String> tabList = new ArrayList<String>();
		tabList.add(entity.getmLeftText());
		tabList.add(entity.getmRightText());
		tabGroup.setTabItemArrayText(tabList);
		searchView.requestFocus();
		searchView.setOnClickListener(clickListener);
		tabGroup.setOnTabItemSelectedListener(tabListener);
		tapLayout.removeAllViews();
		tapLayout.addView(selectLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// TAB_SELECT_LEFT starts on tab 0; every other value, TAB_SELECT_NONE included, starts on
		// tab 1.
		tabGroup.setDefaultTab(entity.getmTabType() == FlightCityListEntity.TAB_SELECT_LEFT ? 0 : 1);
	}

	protected OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				if (indexData.size() > 0) {
					int vh;
					// Before layout the height is 0, so the estimate from getIndexLayoutHeight is
					// used.
					if ((vh = v.getHeight()) <= 0)
						vh = (int) getIndexLayoutHeight();
					// Slots share the bar's height equally, so y divided by slot height gives the
					// slot; e.g. a 520 px bar with 26 labels has 20 px slots and y = 105 maps to
					// slot 5. The result is clamped into 0..size-1.
					int position = (int) (event.getY() / (vh / indexData.size()));
					if (position >= indexData.size())
						position = indexData.size() - 1;
					else if(position < 0){
						position  = 0;
					}
					if (actionListener != null) {
						position = actionListener.getPositionForIndex(position);
						listView.setSelection(position >= 0 ? position : 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				CityListTraceUtil.traceIndexTouch(entity.getmBusinessType(), entity.ismIsDepart(), entity
						.getmTabType() == FlightCityListEntity.TAB_SELECT_LEFT);
			}
			// Returning true consumes every touch, so the bar keeps getting MOVE and UP events for
			// the gesture.
			return true;
		}
	};

	public void refreshIndexBar() {
		// Height 0 with weight 1 gives every label an equal share of the bar, which the touch
		// mapping relies on.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				0, 1);

		indexLayout.removeAllViews();
		if (indexData.size() > 0) {
			int count = indexData.size();
			for (int i = 0; i < count; i++) {
				TextView textView = new TextView(
						CtripBaseApplication.getInstance());
				textView.setText(indexData.get(i));
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(Color.parseColor("#148cd6"));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_city_list_index));
				textView.setLayoutParams(params);
				indexLayout.addView(textView);
			}
		}
	}

	public void refreshCityList() {
		// History and hot sections are reshaped only for business types 4113 and 4114; other types
		// bind listData as given.
		if (entity.getmBusinessType() == 4113
				|| entity.getmBusinessType() == 4114) {
			int index = -1;
			historyCities.clear();
			for (int i = 0; i < listData.size(); i++) {
				CityModelForCityList cityModel = listData.get(i);
				// A name containing 历史 marks the history header; rows after it up to a name
				// containing 热门 are collected. With [历史, S1, S2, 热门, H1, H2, A] this collects S1
				// and S2, and index is 1.
				if (cityModel.cityModel.cityName.contains("历史"))
					index = i + 1;
				else if (index != -1 && i > index - 1) {
					if (cityModel.cityModel.cityName.contains("热门"))
						break;
					historyCities.add(cityModel);
				}
			}
			// The collected rows are removed and one cityID -2 placeholder is inserted right after
			// the header, giving [历史, P-2, 热门, H1, H2, A]; a header with no rows after it gets no
			// placeholder.
			if (historyCities.size() > 0) {
				for (CityModelForCityList model : historyCities) {
					listData.remove(model);
				}
				CityModelForCityList model = new CityModelForCityList();
				model.cityModel = new CityModel();
				model.cityModel.cityID = -2;
				listData.add(index, model);
			}

			index = -1;
			hotCities.clear();
			for (int i = 0; i < listData.size(); i++) {
				CityModelForCityList cityModel = listData.get(i);
				// Hot rows run from the 热门 header to the first name containing A or B and collapse
				// into one cityID -3 placeholder, so the example ends as [历史, P-2, 热门, P-3, A].
				if (cityModel.cityModel.cityName.contains("热门"))
					index = i + 1;
				else if (index != -1 && i > index - 1) {
					if (cityModel.cityModel.cityName.contains("A")
							|| cityModel.cityModel.cityName.contains("B"))
						break;
					hotCities.add(cityModel);
				}
			}
			if (hotCities.size() > 0) {
				for (CityModelForCityList model : hotCities) {
					listData.remove(model);
				}
				CityModelForCityList model = new CityModelForCityList();
				model.cityModel = new CityModel();
				model.cityModel.cityID = -3;
				listData.add(index, model);
			}
			// Current positions are computed only in this branch; other business types rely on
			// setmCurrentIndexs.
			if (currentModel != null) {
				List<Integer> currentIndex = new ArrayList<Integer>();
				CityModel model;
				for (int i = 0; i < listData.size(); i++) {
					model = listData.get(i).cityModel;
					if (model != null && currentModel.cityModel != null
							&& currentModel.cityModel.cityID == model.cityID)
						currentIndex.add(i);
				}
				currentIndexes = currentIndex;
			}
		}
		// The first call creates the adapter, from the host when a listener is set or else the
		// default FlightCityAdapter, so setmActionListener must come before it; later calls only
		// invalidate the bound adapter.
		if(adapter == null){
			adapter = actionListener != null? actionListener.createAdapter() : getmAdapter();
			listView.setAdapter(adapter);
		}
		else
			adapter.notifyDataSetInvalidated();
	}

	/**
	 * The hot section shrinks from n rows to one placeholder, so later rows move up by n - 1; e.g.
	 * 5 hot cities give 4, none gives 0.
	 */
	public int getHotCityOffsetIndex() {
		return (hotCities != null && hotCities.size() > 0) ? hotCities.size() - 1
				: 0;
	}

	public BaseAdapter getmAdapter() {
		if (adapter == null) {
			adapter = new FlightCityAdapter(this);
		}
		return adapter;
	}

	public EditText getmSearchView() {
		return searchView;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			CtripActionLogUtil.logCode("c_item");
			// The position indexes listData directly, so adapter rows must match listData one to
			// one; the host is called even when cityModel is null.
			CityModel city = listData.get(position).cityModel;
			if (city != null) {
				CtripActionLogUtil.logTrace(
						"o_widget_city_selected",
						Collections.singletonMap("city", city.cityName));
			}
			CityListTraceUtil.traceCityClick(entity.getmBusinessType(),
					entity.ismIsDepart());
			// 回调
			if (actionListener != null) {
				actionListener.onCitySelected(listData.get(position));
			}
		}
	};
	protected AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Hides the soft keyboard when the user drags or flings the list.
			if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
					&& searchView != null) {
				KeyboardHelper.hideKeyboard(searchView);
			}
		}
	};

	public void setCurrentModel(CityModelForCityList currentModel) {
		this.currentModel = currentModel;
	}

	public void setSelection(int position) {
		listView.setSelection(position);
	}

	public void setmActionListener(CityListCallback actionListener) {
		this.actionListener = actionListener;
	}

	public void setmCurrentIndexs(List<Integer> currentIndexes) {
		this.currentIndexes = currentIndexes;
	}

	public void setmEntity(
			FlightCityListEntity entity) {
		this.entity = entity;
	}

	public void setmIndexData(List<String> indexData) {
		this.indexData = indexData;
	}

	public void setmListData(ArrayList<CityModelForCityList> listData) {
		this.listData = listData;
	}

}
