/*
 * Shows a two-tab filter page for hotel comments, with one tab listing travel types and one
 * listing guest impressions, each as a single-choice list. The filter model arrives serialized in
 * the arguments under "key_filterModel". List clicks write the chosen item back into it, picking
 * the field by currentTabType, which the tab-change listener keeps equal to the shown tab's tag.
 * Tab indicators and contents are built with the inflater field. Pressing the submit button closes
 * the page and passes the updated model to the target fragment when that fragment is a
 * HotelCommentListFragment.
 */
package ctrip.android.view.hotel.inland;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripSingleChoiceListView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.hotel.model.HotelBasicItemSettingModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.viewcache.hotel.viewmodel.HotelCommentFilterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看点评中的筛选
 *
 */
public class HotelCommentConditionFilterFragment extends  CtripBaseFragmentV2{
	/**
	 * Inflater for tab indicators and tab contents; it is built from the application context, not
	 * from the inflater passed to onCreateView.
	 */
	private LayoutInflater inflater;
	private Button submitButton;

	TabHost tabHost;
	TabWidget tabWidget;
	/**
	 * Tab indicator height in pixels, 58dp converted for the screen density; applyTabLayoutParams
	 * applies it to every tab.
	 */
	private int tabHeight;

	/**
	 * Replaced in onCreate by the model from the arguments; list clicks edit this same object, and
	 * it is the one handed on at submit.
	 */
	HotelCommentFilterViewModel filterModel = new HotelCommentFilterViewModel();
	/**
	 * Tag of the tab on screen, "0" for travel type and "1" for guest impression. It starts at "0"
	 * because TabHost shows the first added tab until the listener reports a change.
	 */
	String currentTabType = "0";

    /**
     * Shared by both tab lists. It marks the clicked row, redraws the list, logs the click and
     * stores the item at that position from the current tab's list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                long id) {
        	CtripSingleChoiceListView listView = (CtripSingleChoiceListView)arg0;
        	listView.setListSelectedIndex(position);
        	((BaseAdapter)listView.getAdapter()).notifyDataSetInvalidated();

        	if(currentTabType.equals("0")){
        		CtripActionLogUtil.logCode("c_triptype_right");
        		filterModel.selectTravelType = filterModel.travelTypeList.get(position);
        	}else{
        		CtripActionLogUtil.logCode("c_checkinimpression_right");
        		filterModel.selectGuestImpression = filterModel.guestImpressionList.get(position);
        	}

            View currentTabView = tabHost.getCurrentTabView();
        	// Index 0 is the row checked when nothing is selected. Picking it hides the tab's top
        	// line, and picking any other row shows it; this is the same marker addTab sets from
        	// isChecked.
        	if(position == 0){
        		currentTabView.findViewById(R.id.line_top).setVisibility(View.GONE);
        	}else{
        		currentTabView.findViewById(R.id.line_top).setVisibility(View.VISIBLE);
        	}
        }
     };

     /**
      * TabHost asks this factory for a tab's content with the tab's tag, and createTabView turns
      * that tag into the matching list.
      */
     protected TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory(){

     		@Override
     		public View createTabContent(String tag) {
     			return createTabView(tag);
     		}
     	};



	/**
	 * instantiate a new instance for this fragment
	 */
	public static HotelCommentConditionFilterFragment newInstance(Bundle args) {
		HotelCommentConditionFilterFragment fragment = new HotelCommentConditionFilterFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		PageCode = "hotel_comment_shift";
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// The arguments must carry a HotelCommentFilterViewModel under this key, since every later
		// use of the model reads this field.
		filterModel = (HotelCommentFilterViewModel)bundle.getSerializable("key_filterModel");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = LayoutInflater.from(CtripBaseApplication.getInstance());
		View view = inflater.inflate(R.layout.comment_senior_filter_layout,null);
		CtripTitleView filterTitle = (CtripTitleView) view.findViewById(R.id.filter_title);
		filterTitle.setTitleText(getResources().getString(R.string.filtering));

		submitButton = (Button) view.findViewById(R.id.hotel_comment_submit);
		submitButton.setOnClickListener(submitClickListener);

		tabHeight = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 58.0F);
		tabHost = (TabHost) view.findViewById(R.id.filter_tab_host);
		// Runs after tabHeight and the inflater field are set, because initTabs uses both.
		initTabs();
		return  view;

	}

	/**
	 * Builds the list for tag "0" (travel types) or "1" (guest impressions) and returns null for
	 * any other tag. Rows show item names in model order, and the chosen item is preselected by
	 * name. For example, names [A, B, C] with a selected item named C mark index 2.
	 */
	protected View createTabView(String tabCode){
		int checkedPosition = 0;
		View convertView = null;
		if (tabCode.equals("0")) {
			convertView = inflater.inflate(R.layout.base_senior_filter_list_layout, null);
			CtripSingleChoiceListView listView = (CtripSingleChoiceListView) convertView;

			listView.setOnlyShowCube(false);
			List<String> itemNameList = new ArrayList<String>();
			for (HotelBasicItemSettingModel model : filterModel.travelTypeList)
			{
				itemNameList.add(model.itemName);
			}

			listView.setListData(itemNameList);
			// When a selection exists but no name matches it, the loop sets no index.
			if(filterModel.isSelectTravelType()){

				for(int i = 0;i<filterModel.travelTypeList.size();i++){
					if(filterModel.selectTravelType.itemName.equals(filterModel.travelTypeList.get(i).itemName))
					{
						listView.setListSelectedIndex(i);
						break;
					}
				}
			}
			else {
                // With no selection, the first row is checked.
                listView.setListSelectedIndex(checkedPosition);
	        }
			listView.setOnItemClickListener(itemClickListener);
		}    else if (tabCode.equals("1"))

		{
			convertView = inflater.inflate(R.layout.base_senior_filter_list_layout, null);
			CtripSingleChoiceListView listView = (CtripSingleChoiceListView)convertView.findViewById(R.id.filter_single_choice_list);
			listView.setOnlyShowCube(false);

			List<String> itemNameList = new ArrayList<String>();
			for (HotelBasicItemSettingModel model : filterModel.guestImpressionList) {
				itemNameList.add(model.itemName);
			}

			listView.setListData(itemNameList);

			if(filterModel.isSelectGusetimpression()){
				for(int i = 0;i<filterModel.guestImpressionList.size();i++){
					if(filterModel.selectGuestImpression.itemName.equals(filterModel.guestImpressionList.get(i).itemName))
					{
						listView.setListSelectedIndex(i);
						break;
					}
				}
			}else{
                listView.setListSelectedIndex(checkedPosition);
			}
			listView.setOnItemClickListener(itemClickListener);
		}


		return convertView;
	}

	/**
	 * Restyles every tab on each change. The current tab gets a white background and no right
	 * divider, and the rest get the main background with the divider. Only the current tab logs
	 * its click code.
	 */
	protected void setTabChangeListener() {
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				int i = tabWidget.getChildCount();

				int curretIndex = tabHost.getCurrentTab();
				// Tags equal the tab indices as strings, so the item click listener knows which
				// list a position refers to.
				currentTabType = tabId;

				for (int j = 0; j < i; j++) {
					View tabView = tabWidget.getChildAt(j);
					View rightLine = tabView.findViewById(R.id.line_right);
					if (j == curretIndex) {
						CtripActionLogUtil.logCode("0".equals(tabId) ? "c_triptype" : "c_checkinimpression");
						tabView.setBackgroundColor(getResources().getColor(R.color.white));
						rightLine.setVisibility(View.GONE);
					} else {
						rightLine.setVisibility(View.VISIBLE);
						tabView.setBackgroundColor(getResources().getColor(R.color.main_bg));
					}
				}
			}
		});
	}


	/**
	 * Adds one tab whose indicator shows the label, shows a right divider when showRightLine is
	 * set and shows the top line when isChecked is set. Its content comes from tabContentFactory,
	 * keyed by tag.
	 */
	protected void addTab(String labelStr, String tag, boolean isChecked ,boolean showRightLine){
		View tabview = inflater.inflate(R.layout.filter_tab_hotle_keyword_item,null);
		TextView tabText = (TextView)tabview.findViewById(R.id.tab_text);
		tabText.setText(labelStr);
		ImageView topLine = (ImageView) tabview.findViewById(R.id.line_top);


		ImageView rightLine  = (ImageView) tabview.findViewById(R.id.line_right);
		rightLine.setVisibility(showRightLine ? View.VISIBLE : View.GONE);

		if(isChecked){
			topLine.setVisibility(View.VISIBLE);
		}else{
			topLine.setVisibility(View.GONE);
		}



		tabHost.addTab(tabHost.newTabSpec(tag).setContent(tabContentFactory).setIndicator(tabview));

	}


	/**
	 * Gives the first tab the white background and bottom line that mark the starting tab, because
	 * the change listener is attached only after the tabs are added and has not styled them.
	 */
	protected void styleFirstTab() {
		if (tabWidget.getChildCount() > 0) {
			View tabView = tabWidget.getChildAt(0);
			ImageView bottomLine = (ImageView)tabView.findViewById(R.id.line_bottom);
			tabView.setBackgroundColor(getResources().getColor(R.color.white));
			bottomLine.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Finds the TabWidget, which styleFirstTab and the change listener later read from the field.
	 * It gives each indicator full width and the tabHeight height, with one params object shared
	 * by all tabs.
	 */
	protected void applyTabLayoutParams() {
		tabWidget = (TabWidget) tabHost.findViewById(android.R.id.tabs);
		if (tabWidget != null) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,tabHeight);
			for (int i = 0; i < tabWidget.getChildCount(); i++) {
			tabWidget.getChildAt(i).setLayoutParams(layoutParams);
			}
		}
	}

	protected void initTabs()
	{
		// setup() must run before addTab on a TabHost taken from a layout.
		tabHost.setup();

		String [] tabTitleArray = {"出游类型","住客印象"};
        // Tab i starts with its top line shown when the model already holds a selection for it.
        boolean isChecked[] = {filterModel.isSelectTravelType(),filterModel.isSelectGusetimpression()};
		for (int i = 0; i < tabTitleArray.length; i++)
		{
        	// The tag is the index as a string. Only the second tab starts with a right divider,
        	// since the first is the one shown.
        	addTab(tabTitleArray[i],""+i,isChecked[i],i != 0);
		}

		// Order matters here: applyTabLayoutParams assigns tabWidget, and styleFirstTab and the
		// listener both use it.
		applyTabLayoutParams();
		styleFirstTab();
		setTabChangeListener();
    }

	// ================= listener ===================================

	private View.OnClickListener submitClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CtripActionLogUtil.logCode("c_confirm");
			dismissSelf();
			Fragment fragment = getTargetFragment();

			if (fragment != null && fragment instanceof HotelCommentListFragment) {
				((HotelCommentListFragment) fragment).applyFilter(filterModel);
			}
		}
	};



}
