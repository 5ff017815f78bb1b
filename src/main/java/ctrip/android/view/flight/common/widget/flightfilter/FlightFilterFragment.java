/*
 * Runs a filter panel for flight search results that slides up over the list, lets the user change
 * filter choices in tabbed pages, and hands the edited filter back on confirm. onCreate reads a
 * filter model, a widget-data model of choice lists and trip-type flags from the arguments, and
 * picks which set of tab keys and titles to show. initViews builds one TabHost tab per key;
 * TabHost builds each tab's page through tabContentFactory and createTabView, and updateTabContent
 * fills the current page from widgetData and marks the choices held in filterModel. The list,
 * seek-bar and switch listeners write straight into filterModel, then call updateResetButton and
 * updateTabIndicator. Confirm passes filterModel to the target fragment; confirm, cancel and a tap
 * on the root view all play pushDownAnimation, whose end calls dismissSelf().
 */
package ctrip.android.view.flight.common.widget.flightfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.view.flight.common.widget.AirlineMultiChoiceListView;
import ctrip.android.view.flight.common.widget.AirlineMultiItemClickListener;
import ctrip.android.view.flight.common.widget.AirlineSingleChoiceListView;
import ctrip.android.view.flight.common.widget.AirlineSingleItemClickListener;
import ctrip.android.view.flight.common.widget.CtripFlightSimpleSwitch;
import ctrip.android.view.flight.common.widget.FlightMultiChoiceListView;
import ctrip.android.view.flight.common.widget.FlightMultiItemSelectedListener;
import ctrip.android.view.flight.common.widget.FlightRangeSeekBar;
import ctrip.android.view.flight.common.widget.FlightSingleChoiceListView;
import ctrip.android.view.flight.common.widget.FlightSingleItemSelectedListener;
import ctrip.android.view.flight.common.widget.RangeSeekBarChangeListener;
import ctrip.android.view.flight.common.widget.RangeSeekBarTextFormatListener;
import ctrip.android.view.flight.global.fragment.GlobalListFragment;
import ctrip.android.view.flight.inland.fragment.FlightListFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FlightGetCityModelConditionEnum;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.FlightFilterModel;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.flight.common.model.FlightFilterWidgetDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * filterModel is the single working state shared by every listener, and it is replaced outright by
 * resetFilter. tabKeys is read by index alongside tabWidget's children, so tab order and key order
 * must stay the same. The layout ids looked up in updateTabContent and resetFilter must exist in
 * the layouts that createTabView inflates for the same tag.
 */
public class FlightFilterFragment extends CtripBaseFragmentV2 {
    private Button resetButton;
    private TextView cancelView;
    private TextView okView;
    TabHost tabHost;
    TabWidget tabWidget;
    /**
     * Tag strings of the tabs in display order. tabKeys.indexOf(tag) is used as the child index in
     * tabWidget to find a tab's indicator dot, so a tag missing from this list gives index -1 and
     * no child.
     */
    List<String> tabKeys;
    private List<String> tabTitles;
    /**
     * Source of every choice list shown in the pages. List positions reported by the list views
     * are used as indexes into these lists.
     */
    FlightFilterWidgetDataModel widgetData;
    /**
     * Holds the selections being edited. updateTabIndicator and updateResetButton read it, and
     * initViews reads it without a null check, so the arguments must carry a filter model.
     */
    FlightFilterModel filterModel;
    /**
     * Panel view that slides in and out. Its height is set in initViews from the header, tab and
     * footer sizes.
     */
    View animationLayout;
    private Animation pushUpAnimation;
    /**
     * Exit animation. Its listener calls dismissSelf() when it ends, so every way out of the panel
     * goes through starting this animation.
     */
    Animation pushDownAnimation;
    boolean isGlobal; // 是否是国际航班
    private LayoutInflater inflater;
    private LinearLayout noStopLayout;
    CtripFlightSimpleSwitch noStopSwitch;
    /**
     * Height in pixels given to each tab in adjustTabWidths, and also the per-tab unit in the
     * panel height computed in initViews.
     */
    private int tabHeight; // tab的高度
    /**
     * Height of one list row in pixels. Airport lists are sized to itemHeight times their entry
     * count, so they show every row without scrolling.
     */
    private int itemHeight; // 选项中单个item的高度
    /**
     * One buffer reused by every single-list page: each fill clears it and copies a widgetData
     * list into it in the same order, which keeps list positions matching the widgetData indexes
     * used by the listeners.
     */
    private ArrayList<FlightFilterSimpleDataModel> tempList = new ArrayList<FlightFilterSimpleDataModel>();
    private boolean isReturnTrip;
    private boolean isInlandComb;
    private boolean isItinerary;
    /**
     * headerHeight and footerHeight are only used when computing the panel height in initViews;
     * the footer is counted only for international flights.
     */
    private int headerHeight;
    private int footerHeight;

//	--工厂方法--
    public static FlightFilterFragment newInstance(Bundle args) {
        FlightFilterFragment fragment = new FlightFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every flag stays false and filterModel stays null, so the default tab
        // set is chosen and initViews then reads a null filterModel.
        Bundle b = getArguments();
        if (b != null) {
            // setFilterModel stores what clone() returns rather than the passed object, and skips
            // a null model.
            this.setFilterModel((FlightFilterModel) b.getSerializable("KEY_FILTER_MODEL"));
            this.setWidgetData((FlightFilterWidgetDataModel) b.getSerializable("KEY_FLIGHT_FILTER_WIDGET_DATA_MODEL"));
            isGlobal = b.getBoolean("KEY_FLIGHT_FILTER_WIDGET_IS_GLOBAL", false);
            isReturnTrip = b.getBoolean("KEY_FLIGHT_FILTER_WIDGET_IS_INRETURNPATE", false);

            // 赋值 是否是内陆联程往返航班
            isInlandComb = b.getBoolean("KEY_FLIGHT_FILTER_WIDGET_IS_INLANDCOMB", false);

            isItinerary = b.getBoolean("KEY_FLIGHT_FILTER_WIDGET_IS_ITINERARY", false);
        }

        // The inland-combination flag is checked first, so it decides the page code even when
        // isGlobal is also true.
        if (isInlandComb) {
            //联程航班筛选界面PageCode赋值
            PageCode = "flight_inland_combfilter";
        } else {
            PageCode = isGlobal ? "flight_int_filter" : "flight_inland_filter";
        }

        // Picks the tab key and title arrays, checking flags in this order: inland combination,
        // global return, global outbound, itinerary, and then the default. updateResetButton uses
        // the same order to pick its counting method. Keys and titles must have equal length or
        // initViews adds no tabs at all; the inland-combination set pairs its own key array with
        // the default title array.
        if (isInlandComb) {
            tabKeys = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_inlandcomb_tabs_string));
            tabTitles = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_tabs_text));
        } else if (isGlobal && isReturnTrip) {
            //国际机票-回程-筛选列表
            if (widgetData == null || widgetData.departAirportList == null || widgetData.departAirportList.size() <= 0) {
                // 如果出发/到达没有机场代码，去掉机场代码的筛选器
                tabKeys = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_global_tabs_return_noairport_string));
                tabTitles = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_global_tabs_return_noairport_text));
            } else {
                tabKeys = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_global_tabs_return_string));
                tabTitles = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_global_tabs_return_text));
            }
        } else if (isGlobal && !isReturnTrip) {
            //国际机票-非回程-筛选列表
            if (widgetData == null || widgetData.departAirportList == null || widgetData.departAirportList.size() <= 0) {
                // 如果出发/到达没有机场代码，去掉机场代码的筛选器
                tabKeys = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_global_tabs_go_noairport_string));
                tabTitles = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_global_tabs_go_noairport_text));
            } else {
                tabKeys = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_global_tabs_go_string));
                tabTitles = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_global_tabs_go_text));
            }
        } else if (isItinerary) {
            tabKeys = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_tabs_itinerary_string));
            tabTitles = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_tabs_itinerary_text));
        } else {
            tabKeys = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_tabs_string));
            tabTitles = java.util.Arrays.asList(getResources().getStringArray(R.array.flight_tabs_text));
        }

        // Sizes are read once as pixels from dimension resources and used in initViews and in the
        // airport list sizing.
        tabHeight = getResources().getDimensionPixelSize(R.dimen.fdp80);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.fdp48);

        headerHeight = getResources().getDimensionPixelSize(R.dimen.fdp60);
        footerHeight = getResources().getDimensionPixelSize(R.dimen.fdp62);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is kept because createTabView and addTab use it later while initViews
        // builds the tabs.
        View v = inflater.inflate(R.layout.flight_filter_layout, null);
        this.inflater = inflater;
        initViews(v);
        return v;
    }

    /**
     * Binds the buttons, the no-stop switch and the TabHost, sizes and animates the panel, and
     * then builds the tabs. The tab change listener is attached only after all tabs are added, so
     * the first tab's page is filled by the explicit updateTabContent call at the end rather than
     * by onTabChanged.
     */
    private void initViews(View v) {
        resetButton = (Button) v.findViewById(R.id.fliter_reset);
        resetButton.setOnClickListener(clickListener);
        cancelView = (TextView) v.findViewById(R.id.fliter_cancel);
        cancelView.setOnClickListener(clickListener);
        okView = (TextView) v.findViewById(R.id.fliter_ok);
        okView.setOnClickListener(clickListener);
        noStopLayout = (LinearLayout) v.findViewById(R.id.fliter_no_stop_layout);
        noStopSwitch = (CtripFlightSimpleSwitch) v.findViewById(R.id.filter_no_stop_switch);
        noStopSwitch.setOnCheckedChangeListener(checkedListener);
        // The no-stop row is shown only for international flights; it starts from the model's
        // isOnlySearchDirectFlight value.
        if (isGlobal)
            noStopLayout.setVisibility(View.VISIBLE);
        else
            noStopLayout.setVisibility(View.GONE);
        noStopSwitch.setChecked(filterModel.isOnlySearchDirectFlight);
        tabHost = (TabHost) v.findViewById(R.id.filter_tab_host);

        // 设置进出动画
        animationLayout = v.findViewById(R.id.flight_filter_animation_layout);
        // Unless its id matches one of the three buttons, a click on the root view reaches the
        // default branch of clickListener and slides the panel out.
        v.setOnClickListener(clickListener);

        // International panels get a fixed five tab slots plus header and footer; others get
        // header plus one slot per key. With header 60, tab 80 and footer 62 pixels, an
        // international panel is 60 + 400 + 62 = 522, and a domestic one with four keys is 60 +
        // 320 = 380.
        ViewGroup.LayoutParams lp = animationLayout.getLayoutParams();
        if (isGlobal) {
            lp.height = headerHeight + tabHeight * 5 + footerHeight;
        } else {
            lp.height = headerHeight + tabKeys.size() * tabHeight;
        }
        animationLayout.setLayoutParams(lp);
        // setFillAfter(true) keeps both animations at their end state, so the panel stays in place
        // after sliding in and stays hidden after sliding out until the fragment is removed.
        pushUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ft_push_up_in);
        pushUpAnimation.setFillAfter(true);
        pushDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ft_push_down_out);
        pushDownAnimation.setFillAfter(true);
        animationLayout.startAnimation(pushUpAnimation);
        // Only the exit animation has a listener, so dismissSelf() runs when the slide-down
        // finishes and not when it starts.
        pushDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissSelf();
            }
        });
        //  -- 增加Tab --

        tabHost.setup();
        tabWidget = (TabWidget) tabHost.findViewById(android.R.id.tabs);
        if (tabKeys != null && tabTitles != null && tabKeys.size() == tabTitles.size()) {
            for (int i = 0; i < tabKeys.size(); i++) {
                addTab(tabContentFactory, tabTitles.get(i), tabKeys.get(i), tabHost);
            }
        }
        // These steps run after the tabs exist because each one walks tabWidget's children or
        // reads the tabs' indicator views.
        adjustTabWidths();
        styleFirstTab();
        updateResetButton();
        setTabChangeListener();
        // The first tab is current once added, and its page is filled here because no change event
        // reaches the listener for it.
        if (tabKeys != null && tabKeys.size() > 0)
            updateTabContent(tabKeys.get(0));
    }

    /**
     * 设置FilterModel
     *
     * @param filterModel
     */
    private void setFilterModel(FlightFilterModel filterModel) {
        // A null argument leaves the field as it was, which is null on a new fragment.
        if (filterModel != null)
            this.filterModel = filterModel.clone();
    }

    /**
     * 设置数据
     *
     * @param widgetData
     */
    private void setWidgetData(FlightFilterWidgetDataModel widgetData) {
        this.widgetData = widgetData;
    }

    /**
     * 更新Tab页Indicator
     *
     * @param tabTag
     * @param indicatorView
     */
    private void updateTabIndicator(String tabTag, ImageView indicatorView) {
        // Shows a tab's dot when that tab's filter differs from its unset state. The dataID "-1"
        // means no choice for single-choice fields, an empty list means no choice for multi-choice
        // fields, and full 0 to 24 ranges mean no time filter. For example, departMinTime 6 makes
        // the time tab's dot visible. Any tag not listed here hides the dot.
        int visible = View.VISIBLE;

        if (tabTag.equals("senior_type_class")) {
            // International class is judged by dataValue "0", while domestic class counts both
            // dataID "0" and "-1" as unset.
            if (isGlobal) {
                if (filterModel.selectIntFlightClass.dataValue.equals("0"))
                    visible = View.INVISIBLE;
            } else {
                if (filterModel.selectFlightClass.dataID.equals("0") || filterModel.selectFlightClass.dataID.equals("-1"))
                    visible = View.INVISIBLE;
            }
        } else if (tabTag.equals("senior_type_airline")) {
            if (filterModel.selectAirline.dataID.equals("-1"))
                visible = View.INVISIBLE;
        } else if (tabTag.equals("senior_type_airport")) {
            // The airport dot stays hidden only when both the departure and the arrival airport
            // values are empty.
            if (StringUtil.isEmpty(filterModel.selectDepartAirport.dataValue)
                    && StringUtil.isEmpty(filterModel.selectArriveAirport.dataValue))
                visible = View.INVISIBLE;
        } else if (tabTag.equals("senior_type_craft")) {
            if (filterModel.selectCraftType.dataID.equals("-1"))
                visible = View.INVISIBLE;
        } else if (tabTag.equals("senior_type_departtime")) {
            if (filterModel.selectTime.dataID.equals("-1"))
                visible = View.INVISIBLE;
        } else if (tabTag.equals("senior_type_time") || tabTag.equals("senior_type_inlandcomb_departtime")) {
            // The same range check serves the plain time tab and the inland-combination time tab,
            // since both write the same four model fields.
            if (filterModel.departMinTime == 0
                    && filterModel.departMaxTime == 24
                    && filterModel.arriveMinTime == 0
                    && filterModel.arriveMaxTime == 24)
                visible = View.INVISIBLE;
        } else if (tabTag.equals("senior_type_multi_airline")) {
            if (filterModel.selectAirlineList == null || filterModel.selectAirlineList.size() <= 0)
                visible = View.INVISIBLE;
        } else if (tabTag.equals("senior_type_multi_airport")) {
            // The multi-airport dot is hidden only when both lists are null or empty; one chosen
            // airport on either side shows it.
            if ((filterModel.selectDepartAirportList == null
                    || filterModel.selectDepartAirportList.size() <= 0)
                    && (filterModel.selectArriveAirportList == null
                    || filterModel.selectArriveAirportList.size() <= 0))
                visible = View.INVISIBLE;
        } else if (tabTag.equals("senior_type_multi_class")) {
            if (filterModel.selectFlightClassList == null
                    || filterModel.selectFlightClassList.size() <= 0)
                visible = View.INVISIBLE;
        } else if (tabTag.equals("senior_type_multi_craft")) {
            if (filterModel.selectCraftTypeList == null
                    || filterModel.selectCraftTypeList.size() <= 0)
                visible = View.INVISIBLE;
        } else if (tabTag.equals("senior_type_stopcity")) {
            if (filterModel.selectStopCity.dataID.equals("-1"))
                visible = View.INVISIBLE;
        } else {
            visible = View.INVISIBLE;
        }

        indicatorView.setVisibility(visible);
    }

    /**
     * 是否包含该model
     *
     * @param list
     * @param model
     * @return
     */
    private boolean containsModel(ArrayList<FlightFilterSimpleDataModel> list, FlightFilterSimpleDataModel model) {
        // Entries match by equals on dataValue, not by object identity, so two different model
        // objects with the same value count as the same choice. A null list or model gives false.
        if (list == null || model == null)
            return false;
        for (FlightFilterSimpleDataModel m : list) {
            if (m.dataValue.equals(model.dataValue))
                return true;
        }
        return false;
    }

    /**
     * 更新内容区域
     *
     * @param tabTag
     */
    final void updateTabContent(String tabTag) {
        // Fills the current page for a tag from widgetData and marks the choices from filterModel.
        // It is called for the first tab from initViews and on each tab change, so a page is
        // refilled every time it is shown. With no current view it does nothing.
        View view = tabHost.getCurrentView();
        if (view == null)
            return;
        // Single-list pages share one pattern: refill tempList, attach it, mark the current
        // choice, invalidate the adapter so rows redraw with the new marks, and attach
        // singleChoiceListener, which tells pages apart by the current tab tag.
        if (tabTag.equals("senior_type_craft")) {
            FlightSingleChoiceListView listView = (FlightSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);
            tempList.clear();
            tempList.addAll(widgetData.craftTypeList);
            listView.setVisibility(View.VISIBLE);
            listView.setListData(tempList);
            listView.setListSelectedItem(filterModel.selectCraftType);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
            listView.setOnSingleItemSelectedListener(singleChoiceListener);
        } else if (tabTag.equals("senior_type_departtime")) {
            FlightSingleChoiceListView listView = (FlightSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);
            tempList.clear();
            tempList.addAll(widgetData.timeList);
            listView.setVisibility(View.VISIBLE);
            listView.setListData(tempList);
            listView.setListSelectedItem(filterModel.selectTime);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
            listView.setOnSingleItemSelectedListener(singleChoiceListener);
        } else if (tabTag.equals("senior_type_stopcity")) {
            FlightSingleChoiceListView listView = (FlightSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);
            tempList.clear();
            tempList.addAll(widgetData.stopCityList);
            listView.setVisibility(View.VISIBLE);
            listView.setListData(tempList);
            listView.setListSelectedItem(filterModel.selectStopCity);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
            listView.setOnSingleItemSelectedListener(singleChoiceListener);
        } else if (tabTag.equals("senior_type_airport")) {
            // The airport page holds a departure block and an arrival block, each shown only when
            // its list has more than one entry.
            View layout1 = view.findViewById(R.id.filter_single_choice_layout_first);
            View layout2 = view.findViewById(R.id.filter_single_choice_layout_second);
            FlightSingleChoiceListView listView1 = (FlightSingleChoiceListView) layout1
                    .findViewById(R.id.filter_single_choice_list_first);
            FlightSingleChoiceListView listView2 = (FlightSingleChoiceListView) layout2
                    .findViewById(R.id.filter_single_choice_list_second);

            // The entry at index 1 gives the airport code used to look up the city name for the
            // block title, and the size greater than one check ensures it exists. The list height
            // is itemHeight times size, for example 3 entries at 48 pixels give 144.
            int size = widgetData.departAirportList.size();
            if (size <= 1) {
                layout1.setVisibility(View.GONE);
            } else {
                layout1.setVisibility(View.VISIBLE);
                String airportCode = widgetData.departAirportList.get(1).dataValue;
                CityModel city = FlightDBUtils.getWorldFlightCityModelByStr(
                        FlightGetCityModelConditionEnum.FLIGHT_GETCITYMODEL_AIRPORTCODE.getValue(),
                        airportCode);
                if (city != null) {
                    ((TextView) layout1.findViewById(R.id.filter_single_choice_tv1)).setText(city.cityName
                            + (isInlandComb ? "起降" : "起飞"));
                }
                // Airport lists get widgetData's own lists instead of tempList, so the two lists
                // on one page do not share the single buffer.
                listView1.setListData(widgetData.departAirportList);
                listView1.setListSelectedItem(filterModel.selectDepartAirport);
                ViewGroup.LayoutParams params = listView1.getLayoutParams();
                params.height = itemHeight * size;
                listView1.setLayoutParams(params);
                ((BaseAdapter) listView1.getAdapter()).notifyDataSetInvalidated();
                listView1.setOnSingleItemSelectedListener(singleChoiceListener);
            }

            size = widgetData.arriveAirportList.size();
            if (size <= 1) {
                layout2.setVisibility(View.GONE);
            } else {
                layout2.setVisibility(View.VISIBLE);
                String airportCode = widgetData.arriveAirportList.get(1).dataValue;
                CityModel city = FlightDBUtils.getWorldFlightCityModelByStr(
                        FlightGetCityModelConditionEnum.FLIGHT_GETCITYMODEL_AIRPORTCODE.getValue(),
                        airportCode);
                if (city != null) {
                    ((TextView) layout2.findViewById(R.id.filter_single_choice_tv2)).setText(city.cityName
                            + (isInlandComb ? "起降" : "降落"));
                }
                listView2.setListData(widgetData.arriveAirportList);
                listView2.setListSelectedItem(filterModel.selectArriveAirport);
                ViewGroup.LayoutParams params = listView2.getLayoutParams();
                params.height = itemHeight * size;
                listView2.setLayoutParams(params);
                ((BaseAdapter) listView2.getAdapter()).notifyDataSetInvalidated();
                listView2.setOnSingleItemSelectedListener(singleChoiceListener);
            }

        } else if (tabTag.equals("senior_type_airline")) {
            // The airline page uses the airline list view and its own listener,
            // airlineSingleListener, which always updates the "senior_type_airline" tab.
            AirlineSingleChoiceListView listView = (AirlineSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);
            tempList.clear();
            tempList.addAll(widgetData.airlineList);
            listView.setVisibility(View.VISIBLE);
            listView.setListData(tempList);
            listView.setListSelectedItem(filterModel.selectAirline);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
            listView.setOnAirlineItemSelectedListener(airlineSingleListener);
        } else if (tabTag.equals("senior_type_class")) {
            FlightSingleChoiceListView listView = (FlightSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);
            tempList.clear();
            // International flights use intFlightClassList and selectIntFlightClass; domestic
            // flights use flightClassList and selectFlightClass. singleChoiceListener makes the
            // same split.
            if (isGlobal) {
                tempList.addAll(widgetData.intFlightClassList);
                listView.setVisibility(View.VISIBLE);
                listView.setListData(tempList);
                listView.setListSelectedItem(filterModel.selectIntFlightClass);
            } else {
                tempList.addAll(widgetData.flightClassList);
                listView.setVisibility(View.VISIBLE);
                listView.setListData(tempList);
                listView.setListSelectedItem(filterModel.selectFlightClass);
            }
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
            listView.setOnSingleItemSelectedListener(singleChoiceListener);
        } else if (tabTag.equals("senior_type_time")) {
            // The time page is rebuilt from scratch on each visit. The container ends up with four
            // children in a fixed order: departure label, departure bar, arrival label and arrival
            // bar. resetFilter finds the bars at child indexes 1 and 3.
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.filter_time_container);
            layout.removeAllViewsInLayout();
            CtripBaseApplication app = CtripBaseApplication.getInstance();

            TextView text = new TextView(app);
            text.setTextAppearance(app, R.style.text_15_000000_a40);
            text.setText(R.string.flight_filter_time_depart);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.setMargins(DensityUtil.dipToPixel(5.0F), 0, 0, 0);
            layout.addView(text, tvParams);

            // Both bars span 0 to 24 and start from the model's stored hours;
            // setMinDurationValue(2) is passed on to the bar widget.
            FlightRangeSeekBar<Integer> seekBar1 = new FlightRangeSeekBar<Integer>(0, 24, app);
            seekBar1.setMinDurationValue(2);
            seekBar1.setSelectedMinValue(filterModel.departMinTime);
            seekBar1.setSelectedMaxValue(filterModel.departMaxTime);
            // Each bar change writes both ends into the model, logs, and refreshes the reset
            // button and the dot of the "senior_type_time" tab, found through its index in
            // tabKeys.
            seekBar1.setOnRangeSeekBarChangeListener(new RangeSeekBarChangeListener<Integer>() {
                @Override
                public void onRangeSeekBarValuesChanged(FlightRangeSeekBar<?> bar, Integer minValue,
                                                        Integer maxValue) {
                    filterModel.departMinTime = minValue;
                    filterModel.departMaxTime = maxValue;
                    CtripActionLogUtil.logCode("c_departtime_item");
                    ImageView indicatorView = (ImageView) tabWidget.getChildAt(tabKeys.indexOf("senior_type_time"))
                            .findViewById(R.id.tab_is_filter);
                    updateResetButton();
                    updateTabIndicator("senior_type_time", indicatorView);
                }
            });
            // Shows a whole hour as two-digit text: 7 becomes "07:00" and 18 becomes "18:00".
            seekBar1.setOnRangeSeekBarTextFormatListener(new RangeSeekBarTextFormatListener<Integer>() {
                @Override
                public String format(Integer value) {
                    return (value < 10 ? "0" + value : value) + ":" + "00";
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, DensityUtil.dipToPixel(10.0F), 0, 0);
            layout.addView(seekBar1, lp);

            TextView text2 = new TextView(app);
            text2.setTextAppearance(app, R.style.text_15_000000_a40);
            text2.setText(R.string.flight_filter_time_arrive);
            LinearLayout.LayoutParams tvParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams2.setMargins(DensityUtil.dipToPixel(5.0F), DensityUtil.dipToPixel(12.0F), 0, 0);
            layout.addView(text2, tvParams2);

            FlightRangeSeekBar<Integer> seekBar2 = new FlightRangeSeekBar<Integer>(0, 24, app);
            seekBar2.setMinDurationValue(2);
            seekBar2.setSelectedMinValue(filterModel.arriveMinTime);
            seekBar2.setSelectedMaxValue(filterModel.arriveMaxTime);
            seekBar2.setOnRangeSeekBarChangeListener(new RangeSeekBarChangeListener<Integer>() {
                @Override
                public void onRangeSeekBarValuesChanged(FlightRangeSeekBar<?> bar, Integer minValue,
                                                        Integer maxValue) {
                    filterModel.arriveMinTime = minValue;
                    filterModel.arriveMaxTime = maxValue;
                    CtripActionLogUtil.logCode("c_arrivetime_item");
                    ImageView indicatorView = (ImageView) tabWidget.getChildAt(tabKeys.indexOf("senior_type_time"))
                            .findViewById(R.id.tab_is_filter);
                    updateResetButton();
                    updateTabIndicator("senior_type_time", indicatorView);
                }
            });

            seekBar2.setOnRangeSeekBarTextFormatListener(new RangeSeekBarTextFormatListener<Integer>() {
                @Override
                public String format(Integer value) {
                    return (value < 10 ? "0" + value : value) + ":" + "00";
                }
            });
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(0, DensityUtil.dipToPixel(10.0F), 0, 0);
            layout.addView(seekBar2, lp2);

        } else if (tabTag.equals("senior_type_inlandcomb_departtime")) {
            // The inland-combination time page holds six children in order: outbound title,
            // divider, outbound bar, return title, divider and return bar. resetFilter finds the
            // bars at indexes 2 and 5.
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.filter_time_container);
            layout.removeAllViewsInLayout();
            CtripBaseApplication app = CtripBaseApplication.getInstance();

            TextView text = new TextView(app);
            text.setTextAppearance(app, R.style.text_15_000000_a90);
            // The outbound title names the departure city then the arrival city, and the return
            // title reverses them. Both are left blank when either city is null.
            if (filterModel.departCity != null && filterModel.arriveCity != null)
                text.setText(filterModel.departCity.cityName + "到"
                        + filterModel.arriveCity.cityName);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.setMargins(DensityUtil.dipToPixel(5.0F), 0, 0, 0);
            layout.addView(text, tvParams);

            View line = new View(app);
            line.setBackgroundColor(getResources().getColor(R.color.ui_bg_divider));
            LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(1.0F));
            lineparams.setMargins(0, DensityUtil.dipToPixel(10.0F), 0, 0);
            layout.addView(line, lineparams);


            FlightRangeSeekBar<Integer> seekBar1 = new FlightRangeSeekBar<Integer>(0, 24, app);
            seekBar1.setMinDurationValue(2);
            seekBar1.setSelectedMinValue(filterModel.departMinTime);
            seekBar1.setSelectedMaxValue(filterModel.departMaxTime);
            // The outbound bar writes the depart times and the return bar writes the arrive times.
            // Both refresh the "senior_type_inlandcomb_departtime" dot, which updateTabIndicator
            // judges with the same four-field range check.
            seekBar1.setOnRangeSeekBarChangeListener(new RangeSeekBarChangeListener<Integer>() {
                @Override
                public void onRangeSeekBarValuesChanged(FlightRangeSeekBar<?> bar, Integer minValue,
                                                        Integer maxValue) {
                    filterModel.departMinTime = minValue;
                    filterModel.departMaxTime = maxValue;
                    CtripActionLogUtil.logCode("c_gotime_item");
                    ImageView indicatorView = (ImageView) tabWidget.getChildAt(tabKeys.indexOf("senior_type_inlandcomb_departtime"))
                            .findViewById(R.id.tab_is_filter);
                    updateResetButton();
                    updateTabIndicator("senior_type_inlandcomb_departtime", indicatorView);
                }
            });
            seekBar1.setOnRangeSeekBarTextFormatListener(new RangeSeekBarTextFormatListener<Integer>() {
                @Override
                public String format(Integer value) {
                    return (value < 10 ? "0" + value : value) + ":" + "00";
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, DensityUtil.dipToPixel(10.0F), 0, 0);
            layout.addView(seekBar1, lp);

            TextView text2 = new TextView(app);
            text2.setTextAppearance(app, R.style.text_15_000000_a90);
            if (filterModel.departCity != null && filterModel.arriveCity != null)
                text2.setText(filterModel.arriveCity.cityName + "到"
                        + filterModel.departCity.cityName);
            LinearLayout.LayoutParams tvParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams2.setMargins(DensityUtil.dipToPixel(5.0F), DensityUtil.dipToPixel(12.0F), 0, 0);
            layout.addView(text2, tvParams2);

            View line2 = new View(app);
            line2.setBackgroundColor(getResources().getColor(R.color.ui_bg_divider));
            LinearLayout.LayoutParams lineparams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPixel(1.0F));
            lineparams2.setMargins(0, DensityUtil.dipToPixel(10.0F), 0, 0);
            layout.addView(line2, lineparams2);

            FlightRangeSeekBar<Integer> seekBar2 = new FlightRangeSeekBar<Integer>(0, 24, app);
            seekBar2.setMinDurationValue(2);
            seekBar2.setSelectedMinValue(filterModel.arriveMinTime);
            seekBar2.setSelectedMaxValue(filterModel.arriveMaxTime);
            seekBar2.setOnRangeSeekBarChangeListener(new RangeSeekBarChangeListener<Integer>() {
                @Override
                public void onRangeSeekBarValuesChanged(FlightRangeSeekBar<?> bar, Integer minValue,
                                                        Integer maxValue) {
                    filterModel.arriveMinTime = minValue;
                    filterModel.arriveMaxTime = maxValue;
                    CtripActionLogUtil.logCode("c_backtime_item");
                    ImageView indicatorView = (ImageView) tabWidget.getChildAt(tabKeys.indexOf("senior_type_inlandcomb_departtime"))
                            .findViewById(R.id.tab_is_filter);
                    updateResetButton();
                    updateTabIndicator("senior_type_inlandcomb_departtime", indicatorView);
                }
            });

            seekBar2.setOnRangeSeekBarTextFormatListener(new RangeSeekBarTextFormatListener<Integer>() {
                @Override
                public String format(Integer value) {
                    return (value < 10 ? "0" + value : value) + ":" + "00";
                }
            });
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(0, DensityUtil.dipToPixel(10.0F), 0, 0);
            layout.addView(seekBar2, lp2);

        } else if (tabTag.equals("senior_type_multi_airport")) {
            // The multi-choice airport page matches the single-choice one in layout and visibility
            // rules, but it marks a set of choices with setListSelectedItems and reports taps to
            // multiChoiceListener.
            View layout1 = view.findViewById(R.id.filter_multi_choice_layout_first);
            View layout2 = view.findViewById(R.id.filter_multi_choice_layout_second);
            FlightMultiChoiceListView listView1 = (FlightMultiChoiceListView) layout1
                    .findViewById(R.id.filter_multi_choice_list_first);
            FlightMultiChoiceListView listView2 = (FlightMultiChoiceListView) layout2
                    .findViewById(R.id.filter_multi_choice_list_second);

            int size = widgetData.departAirportList.size();
            if (size <= 1) {
                layout1.setVisibility(View.GONE);
            } else {
                layout1.setVisibility(View.VISIBLE);
                String airportCode = widgetData.departAirportList.get(1).dataValue;
                CityModel city = FlightDBUtils.getWorldFlightCityModelByStr(
                        FlightGetCityModelConditionEnum.FLIGHT_GETCITYMODEL_AIRPORTCODE.getValue(),
                        airportCode);
                if (city != null) {
                    ((TextView) layout1.findViewById(R.id.filter_multi_choice_tv1)).setText(city.cityName
                            + (isInlandComb ? "起降" : "起飞"));
                }
                listView1.setListData(widgetData.departAirportList);
                listView1.setListSelectedItems(filterModel.selectDepartAirportList);
                ViewGroup.LayoutParams params = listView1.getLayoutParams();
                params.height = itemHeight * size;
                listView1.setLayoutParams(params);
                ((BaseAdapter) listView1.getAdapter()).notifyDataSetInvalidated();
                listView1.setOnMultiItemSelectedListener(multiChoiceListener);
            }

            size = widgetData.arriveAirportList.size();
            if (size <= 1) {
                layout2.setVisibility(View.GONE);
            } else {
                layout2.setVisibility(View.VISIBLE);
                String airportCode = widgetData.arriveAirportList.get(1).dataValue;
                CityModel city = FlightDBUtils.getWorldFlightCityModelByStr(
                        FlightGetCityModelConditionEnum.FLIGHT_GETCITYMODEL_AIRPORTCODE.getValue(),
                        airportCode);
                if (city != null) {
                    ((TextView) layout2.findViewById(R.id.filter_multi_choice_tv2)).setText(city.cityName
                            + (isInlandComb ? "起降" : "降落"));
                }
                listView2.setListData(widgetData.arriveAirportList);
                listView2.setListSelectedItems(filterModel.selectArriveAirportList);
                ViewGroup.LayoutParams params = listView2.getLayoutParams();
                params.height = itemHeight * size;
                listView2.setLayoutParams(params);
                ((BaseAdapter) listView2.getAdapter()).notifyDataSetInvalidated();
                listView2.setOnMultiItemSelectedListener(multiChoiceListener);
            }
        } else if (tabTag.equals("senior_type_multi_airline")) {
            // Multi-choice airline, class and craft pages each use the one list with id
            // filter_multi_choice_list and mark the matching selection list from filterModel.
            AirlineMultiChoiceListView listView = (AirlineMultiChoiceListView) view
                    .findViewById(R.id.filter_multi_choice_list);
            tempList.clear();
            tempList.addAll(widgetData.airlineList);
            listView.setVisibility(View.VISIBLE);
            listView.setListData(tempList);
            listView.setListSelectedItems(filterModel.selectAirlineList);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
            listView.setOnAirlineItemClickedListener(airlineMultiListener);
        } else if (tabTag.equals("senior_type_multi_class")) {
            FlightMultiChoiceListView listView = (FlightMultiChoiceListView) view
                    .findViewById(R.id.filter_multi_choice_list);
            tempList.clear();
            tempList.addAll(widgetData.flightClassList);
            listView.setVisibility(View.VISIBLE);
            listView.setListData(tempList);
            listView.setListSelectedItems(filterModel.selectFlightClassList);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
            listView.setOnMultiItemSelectedListener(multiChoiceListener);
        } else if (tabTag.equals("senior_type_multi_craft")) {
            FlightMultiChoiceListView listView = (FlightMultiChoiceListView) view
                    .findViewById(R.id.filter_multi_choice_list);
            tempList.clear();
            tempList.addAll(widgetData.craftTypeList);
            listView.setVisibility(View.VISIBLE);
            listView.setListData(tempList);
            listView.setListSelectedItems(filterModel.selectCraftTypeList);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
            listView.setOnMultiItemSelectedListener(multiChoiceListener);
        }
    }

    /**
     * 移除model
     *
     * @param list
     * @param model
     */
    final void removeModel(ArrayList<FlightFilterSimpleDataModel> list, FlightFilterSimpleDataModel model) {
        // Removes only the first entry whose dataValue equals the model's; break stops the loop,
        // so later entries with the same value stay. Null arguments do nothing.
        if (list == null || model == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).dataValue.equals(model.dataValue)) {
                list.remove(i);
                break;
            }
        }
    }

    /**
     * 重置
     */
    final void resetFilter() {
        // Replaces filterModel with a new default model, then updates only the current page's
        // widgets, because other pages are rebuilt from filterModel by updateTabContent when the
        // user switches to them. All tab dots are hidden directly instead of being recomputed.
        filterModel = new FlightFilterModel();
        View view = tabHost.getCurrentView();
        String tabTag = tabHost.getCurrentTabTag();
        if (view == null)
            return;

        if (tabTag.equals("senior_type_craft")) {
            FlightSingleChoiceListView listView = (FlightSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);
            listView.setListSelectedItem(filterModel.selectCraftType);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
        } else if (tabTag.equals("senior_type_airport")) {
            FlightSingleChoiceListView listView1 = (FlightSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_first);
            FlightSingleChoiceListView listView2 = (FlightSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);

            // The airport lists are only re-marked when their block was shown, which matches the
            // more-than-one-entry rule in updateTabContent.
            if (widgetData.departAirportList.size() > 1) {
                listView1.setListSelectedItem(filterModel.selectDepartAirport);
                ((BaseAdapter) listView1.getAdapter()).notifyDataSetInvalidated();
            }
            if (widgetData.arriveAirportList.size() > 1) {
                listView2.setListSelectedItem(filterModel.selectArriveAirport);
                ((BaseAdapter) listView2.getAdapter()).notifyDataSetInvalidated();
            }
        } else if (tabTag.equals("senior_type_airline")) {
            AirlineSingleChoiceListView listView = (AirlineSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);
            listView.setListSelectedItem(filterModel.selectAirline);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
        } else if (tabTag.equals("senior_type_class")) {
            FlightSingleChoiceListView listView = (FlightSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);
            if (isGlobal)
                listView.setListSelectedItem(filterModel.selectIntFlightClass);
            else
                listView.setListSelectedItem(filterModel.selectFlightClass);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
        } else if (tabTag.equals("senior_type_stopcity")) {
            FlightSingleChoiceListView listView = (FlightSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);
            listView.setListSelectedItem(filterModel.selectStopCity);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
        } else if (tabTag.equals("senior_type_departtime")) {
            FlightSingleChoiceListView listView = (FlightSingleChoiceListView) view
                    .findViewById(R.id.filter_single_choice_list_second);
            listView.setListSelectedItem(filterModel.selectTime);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
        } else if (tabTag.equals("senior_type_time")) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.filter_time_container);

            // Child indexes 1 and 3 are the two seek bars in the order updateTabContent adds them;
            // the null checks cover a container built in a different way.
            if (layout != null && layout.getChildCount() >= 4) {
                FlightRangeSeekBar seekBar = (FlightRangeSeekBar) layout.getChildAt(1);
                if (seekBar != null) {
                    seekBar.setSelectedMinValue(filterModel.departMinTime);
                    seekBar.setSelectedMaxValue(filterModel.departMaxTime);
                }
                seekBar = (FlightRangeSeekBar) layout.getChildAt(3);
                if (seekBar != null) {
                    seekBar.setSelectedMinValue(filterModel.arriveMinTime);
                    seekBar.setSelectedMaxValue(filterModel.arriveMaxTime);
                }
            }
        } else if (tabTag.equals("senior_type_inlandcomb_departtime")) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.filter_time_container);

            if (layout != null && layout.getChildCount() >= 4) {
                // Indexes 2 and 5 are the bars in the six-child inland-combination layout;
                // getChildAt returns null for an index past the last child, which the null checks
                // handle.
                FlightRangeSeekBar seekBar = (FlightRangeSeekBar) layout.getChildAt(2);
                if (seekBar != null) {
                    seekBar.setSelectedMinValue(filterModel.departMinTime);
                    seekBar.setSelectedMaxValue(filterModel.departMaxTime);
                }
                seekBar = (FlightRangeSeekBar) layout.getChildAt(5);
                if (seekBar != null) {
                    seekBar.setSelectedMinValue(filterModel.arriveMinTime);
                    seekBar.setSelectedMaxValue(filterModel.arriveMaxTime);
                }
            }
        } else if (tabTag.equals("senior_type_multi_airport")) {
            FlightMultiChoiceListView listView1 = (FlightMultiChoiceListView) view
                    .findViewById(R.id.filter_multi_choice_list_first);
            FlightMultiChoiceListView listView2 = (FlightMultiChoiceListView) view
                    .findViewById(R.id.filter_multi_choice_list_second);

            if (widgetData.departAirportList.size() > 1) {
                listView1.setListSelectedItems(filterModel.selectDepartAirportList);
                ((BaseAdapter) listView1.getAdapter()).notifyDataSetInvalidated();
            }
            if (widgetData.arriveAirportList.size() > 1) {
                listView2.setListSelectedItems(filterModel.selectArriveAirportList);
                ((BaseAdapter) listView2.getAdapter()).notifyDataSetInvalidated();
            }
        } else if (tabTag.equals("senior_type_multi_craft")) {
            FlightMultiChoiceListView listView = (FlightMultiChoiceListView) view
                    .findViewById(R.id.filter_multi_choice_list);
            listView.setListSelectedItems(filterModel.selectCraftTypeList);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
        } else if (tabTag.equals("senior_type_multi_class")) {
            FlightMultiChoiceListView listView = (FlightMultiChoiceListView) view
                    .findViewById(R.id.filter_multi_choice_list);
            listView.setListSelectedItems(filterModel.selectFlightClassList);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
        } else if (tabTag.equals("senior_type_multi_airline")) {
            AirlineMultiChoiceListView listView = (AirlineMultiChoiceListView) view
                    .findViewById(R.id.filter_multi_choice_list);
            listView.setListSelectedItems(filterModel.selectAirlineList);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetInvalidated();
        }
        // The no-stop switch lives outside the tabs, so it is reset here whichever tab is current.
        if (noStopSwitch != null)
            noStopSwitch.setChecked(filterModel.isOnlySearchDirectFlight);
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View tableView = tabWidget.getChildAt(i);
            ImageView indicatorView = (ImageView) tableView.findViewById(R.id.tab_is_filter);
            indicatorView.setVisibility(View.INVISIBLE);
        }
        updateResetButton();
    }

    /**
     * 更新重置按钮状态
     */
    final void updateResetButton() {
        // Counts active conditions with the method that matches the tab set chosen in onCreate,
        // using the same flag order. A count above zero enables the reset button and gives it the
        // brighter text style; zero disables it and dims the text.
        boolean isShow;
        if (isInlandComb)
            isShow = filterModel.getInlandCombFilterConditionNum() > 0;
        else if (isGlobal && isReturnTrip)
            isShow = filterModel.getGlobalReturnFilterConditionNum() > 0;
        else if (isGlobal && !isReturnTrip)
            isShow = filterModel.getGlobalGoFilterConditionNum() > 0;
        else if (isItinerary)
            isShow = filterModel.getInlandItineraryFilterConditionNum() > 0;
        else
            isShow = filterModel.getFilterConditionNum() > 0;
        if (isShow) {
            resetButton.setEnabled(true);
            resetButton.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_14_ffffff_a80_b);
        } else {
            resetButton.setEnabled(false);
            resetButton.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_14_ffffff_a40_b);
        }
    }

    /**
     * Tab内容 Factory
     */
    protected TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {
        @Override
        public View createTabContent(String tag) {
            return createTabView(tag);
        }
    };

    /**
     * 创建Tab内容
     *
     * @param tag
     * @return
     */
    protected View createTabView(String tag) {
        // Maps each tag to its page layout; several tags share a layout, for example the four
        // single-list tags. An unknown tag gets null.
        View v = null;
        if (tag.equals("senior_type_departtime") || tag.equals("senior_type_class")
                || tag.equals("senior_type_craft") || tag.equals("senior_type_stopcity"))
            v = inflater.inflate(R.layout.senior_filter_list_flight, null);
        else if (tag.equals("senior_type_airport"))
            v = inflater.inflate(R.layout.senior_filter_list3_flight, null);
        else if (tag.equals("senior_type_airline"))
            v = inflater.inflate(R.layout.senior_filter_list2_flight, null);
        else if (tag.equals("senior_type_time") || tag.equals("senior_type_inlandcomb_departtime"))
            v = inflater.inflate(R.layout.senior_filter_time_flight, null);
        else if (tag.equals("senior_type_multi_airline"))
            v = inflater.inflate(R.layout.senior_filter_list4_flight, null);
        else if (tag.equals("senior_type_multi_airport"))
            v = inflater.inflate(R.layout.senior_filter_list5_flight, null);
        else if (tag.equals("senior_type_multi_class") || tag.equals("senior_type_multi_craft"))
            v = inflater.inflate(R.layout.senior_filter_list6_flight, null);

        return v;
    }

    /**
     * 全屏退出动画
     */
    public void slideOut() {
        // Plays the same exit animation as the cancel button, so dismissSelf() follows once it
        // ends and no filter is delivered.
        animationLayout.startAnimation(pushDownAnimation);
    }

    /**
     * 增加Tab
     *
     * @param tabContentFactory
     * @param tabText
     * @param tabTag
     * @param tabHost
     */
    protected void addTab(TabHost.TabContentFactory tabContentFactory, String tabText, String tabTag,
                          TabHost tabHost) {
        // Builds each tab's indicator view from a layout holding the title text and the dot image;
        // the dot is set from the current filterModel before the tab is added.
        View tabView = inflater.inflate(R.layout.senior_filter_tab_item_flight, null);
        TextView tv = (TextView) tabView.findViewById(R.id.tab_text);
        tv.setText(tabText);
        ImageView indicatorView = (ImageView) tabView.findViewById(R.id.tab_is_filter);
        updateTabIndicator(tabTag, indicatorView);
        tabHost.addTab(tabHost.newTabSpec(tabTag).setContent(tabContentFactory).setIndicator(tabView));
    }

    /**
     * 调整Tab尺寸
     */
    protected void adjustTabWidths() {
        // Every tab child gets the same LayoutParams object, with full width and tabHeight as its
        // height.
        if (tabWidget != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight);
            for (int i = 0; i < tabWidget.getChildCount(); i++) {
                tabWidget.getChildAt(i).setLayoutParams(lp);
            }
        }

    }

    /**
     * 第一个tab样式
     */
    protected void styleFirstTab() {
        // Gives the first tab the selected look by hand (white background, right divider hidden),
        // because the change listener is not yet attached when it becomes current.
        if (tabWidget.getChildCount() > 0) {
            View tabView = tabWidget.getChildAt(0);
            tabView.findViewById(R.id.line_right).setVisibility(View.GONE);
            tabView.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * 监听Tab切换
     */
    protected void setTabChangeListener() {
        // On each tab change: log a code for the tab's filter group, then walk every tab by index,
        // recompute its dot from filterModel, and style it as selected or not. Index i is used
        // both for tabWidget's child and for tabKeys, so the two must stay aligned.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                //统计过滤tab切换
                if (tabId.equals("senior_type_class") || tabId.equals("senior_type_multi_class"))
                    CtripActionLogUtil.logCode("c_cabin");
                else if (tabId.equals("senior_type_craft") || tabId.equals("senior_type_multi_craft"))
                    CtripActionLogUtil.logCode("c_airplane_type");
                else if (tabId.equals("senior_type_airport") || tabId.equals("senior_type_multi_airport"))
                    CtripActionLogUtil.logCode("c_airport");
                else if (tabId.equals("senior_type_departtime") || tabId.equals("senior_type_inlandcomb_departtime")
                        || tabId.equals("senior_type_time"))
                    CtripActionLogUtil.logCode("c_time");
                else if (tabId.equals("senior_type_airline") || tabId.equals("senior_type_multi_airline"))
                    CtripActionLogUtil.logCode("c_company");
                else if (tabId.equals("senior_type_stopcity"))
                    CtripActionLogUtil.logCode("c_transfer");

                final int tabCount = tabWidget.getChildCount();
                final int currentTab = tabHost.getCurrentTab();
                for (int i = 0; i < tabCount; i++) {
                    View tabView = tabWidget.getChildAt(i);
                    View lineView = tabView.findViewById(R.id.line_right);
                    CtripTextView tv = (CtripTextView) tabView.findViewById(R.id.tab_text);
                    ImageView indicatorView = (ImageView) tabView.findViewById(R.id.tab_is_filter);

                    String key = tabKeys.get(i);
                    updateTabIndicator(key, indicatorView);

                    // Only the selected tab's page is refilled from filterModel; the others just
                    // get the unselected style.
                    if (i == currentTab) { // if the tab is selected
                        updateTabContent(key);
                        lineView.setVisibility(View.GONE);
                        tv.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_17_000000_a90);
                        tabView.setBackgroundColor(getResources().getColor(R.color.white));
                    } else { // else the tab is unselected

                        // For an unselected tab whose page is a single-choice list, the list is
                        // moved back to its first row.
                        View v = tabHost.getTabContentView().getChildAt(i);
                        if (v instanceof FlightSingleChoiceListView) {
                            ((FlightSingleChoiceListView) v).setSelection(0);
                        }

                        lineView.setVisibility(View.VISIBLE);
                        tv.setTextAppearance(CtripBaseApplication.getInstance(), R.style.text_17_000000_a60);
                        tabView.setBackgroundColor(getResources().getColor(R.color.main_bg));
                    }
                }

            }
        });

    }

    /**
     * Handles taps on single-choice pages. The current tab tag picks which model field changes,
     * and position indexes the matching widgetData list in the same order that updateTabContent
     * copied into tempList. Each branch stores the chosen entry, logs its name, re-marks the
     * tapped list and redraws it, then the reset button and the current tab's dot are refreshed.
     */
    private FlightSingleItemSelectedListener singleChoiceListener = new FlightSingleItemSelectedListener() {

        @Override
        public void onItemSelected(View view, int position, long id, Object data) {
            String tabTag = tabHost.getCurrentTabTag();
            ImageView indicatorView = (ImageView) tabWidget.getChildAt(tabKeys.indexOf(tabTag)).findViewById(
                    R.id.tab_is_filter);
            if (tabTag.equals("senior_type_craft")) {
                filterModel.selectCraftType = widgetData.craftTypeList.get(position);
                HashMap<String, Object> logsMap = new HashMap<>();
                logsMap.put("content", filterModel.selectCraftType.dataName);
                CtripActionLogUtil.logCode("c_airtype_item", logsMap);
                if (view != null && view instanceof FlightSingleChoiceListView) {
                    ((FlightSingleChoiceListView) view).setListSelectedItem(filterModel.selectCraftType);
                    ((BaseAdapter) ((FlightSingleChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                }
            } else if (tabTag.equals("senior_type_departtime")) {
                filterModel.selectTime = widgetData.timeList.get(position);
                HashMap<String, Object> logsMap = new HashMap<>();
                logsMap.put("content", filterModel.selectTime.dataName);
                CtripActionLogUtil.logCode("c_time_item", logsMap);
                if (view != null && view instanceof FlightSingleChoiceListView) {
                    ((FlightSingleChoiceListView) view).setListSelectedItem(filterModel.selectTime);
                    ((BaseAdapter) ((FlightSingleChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                }
            } else if (tabTag.equals("senior_type_stopcity")) {
                filterModel.selectStopCity = widgetData.stopCityList.get(position);
                HashMap<String, Object> logsMap = new HashMap<>();
                logsMap.put("content", filterModel.selectStopCity.dataName);
                CtripActionLogUtil.logCode("c_transfer_item", logsMap);
                if (view != null && view instanceof FlightSingleChoiceListView) {
                    ((FlightSingleChoiceListView) view).setListSelectedItem(filterModel.selectStopCity);
                    ((BaseAdapter) ((FlightSingleChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                }
            } else if (tabTag.equals("senior_type_class")) {
                if (isGlobal) {
                    filterModel.selectIntFlightClass = widgetData.intFlightClassList.get(position);
                    HashMap<String, Object> logsMap = new HashMap<>();
                    logsMap.put("content", filterModel.selectIntFlightClass.dataName);
                    CtripActionLogUtil.logCode("c_cabin_item", logsMap);
                    if (view != null && view instanceof FlightSingleChoiceListView) {
                        ((FlightSingleChoiceListView) view).setListSelectedItem(filterModel.selectIntFlightClass);
                        ((BaseAdapter) ((FlightSingleChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                    }
                } else {
                    filterModel.selectFlightClass = widgetData.flightClassList.get(position);
                    HashMap<String, Object> logsMap = new HashMap<>();
                    logsMap.put("content", filterModel.selectFlightClass.dataName);
                    CtripActionLogUtil.logCode("c_cabin_item", logsMap);
                    if (view != null && view instanceof FlightSingleChoiceListView) {
                        ((FlightSingleChoiceListView) view).setListSelectedItem(filterModel.selectFlightClass);
                        ((BaseAdapter) ((FlightSingleChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                    }
                }
            } else if (tabTag.equals("senior_type_airport")) {
                // The airport page's two lists share this listener and are told apart by the
                // tapped view's id: the first list sets the departure airport and the second sets
                // the arrival airport.
                if (view.getId() == R.id.filter_single_choice_list_first) {
                    filterModel.selectDepartAirport = widgetData.departAirportList.get(position);
                    HashMap<String, Object> logsMap = new HashMap<>();
                    logsMap.put("content", filterModel.selectDepartAirport.dataName);
                    CtripActionLogUtil.logCode("c_departairport_item", logsMap);
                    if (view != null && view instanceof FlightSingleChoiceListView) {
                        ((FlightSingleChoiceListView) view).setListSelectedItem(filterModel.selectDepartAirport);
                        ((BaseAdapter) ((FlightSingleChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                    }
                } else if (view.getId() == R.id.filter_single_choice_list_second) {
                    filterModel.selectArriveAirport = widgetData.arriveAirportList.get(position);
                    HashMap<String, Object> logsMap = new HashMap<>();
                    logsMap.put("content", filterModel.selectArriveAirport.dataName);
                    CtripActionLogUtil.logCode("c_arriveairport_item", logsMap);
                    if (view != null && view instanceof FlightSingleChoiceListView) {
                        ((FlightSingleChoiceListView) view).setListSelectedItem(filterModel.selectArriveAirport);
                        ((BaseAdapter) ((FlightSingleChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                    }
                }

            }
            updateResetButton();
            updateTabIndicator(tabTag, indicatorView);
        }
    };

    /**
     * Handles taps on multi-choice class, craft and airport pages as toggles. An entry with an
     * empty dataValue clears the whole selection list; any other entry is removed if a matching
     * dataValue is present and appended otherwise. For example, with [A] selected, tapping B gives
     * [A, B], tapping A then gives [B], and tapping the empty entry gives []. The list is then
     * re-marked and the dot refreshed.
     */
    private FlightMultiItemSelectedListener multiChoiceListener = new FlightMultiItemSelectedListener() {
        @Override
        public void onItemSelected(View view, int position, long id, Object data) {
            String tabTag = tabHost.getCurrentTabTag();
            ImageView indicatorView = (ImageView) tabWidget.getChildAt(tabKeys.indexOf(tabTag)).findViewById(
                    R.id.tab_is_filter);
            FlightFilterSimpleDataModel model;
            if (tabTag.equals("senior_type_multi_class")) {
                // Returns without changes when the widget data or its list is missing, or the
                // position is past the list size.
                if (widgetData == null || widgetData.flightClassList == null
                        || position > widgetData.flightClassList.size())
                    return;
                model = widgetData.flightClassList.get(position);
                if (model == null)
                    return;
                if (model != null && StringUtil.isEmpty(model.dataValue)) {
                    // 选中项的值为空时，清空其他选中
                    filterModel.selectFlightClassList.clear();
                } else {
                    if (containsModel(filterModel.selectFlightClassList, model))
                        removeModel(filterModel.selectFlightClassList, model);
                    else
                        filterModel.selectFlightClassList.add(model);
                }
                HashMap<String, Object> logsMap = new HashMap<>();
                logsMap.put("content", model.dataName);
                CtripActionLogUtil.logCode("c_cabin_item", logsMap);
                if (view != null && view instanceof FlightMultiChoiceListView) {
                    ((FlightMultiChoiceListView) view).setListSelectedItems(filterModel.selectFlightClassList);
                    ((BaseAdapter) ((FlightMultiChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                }
            } else if (tabTag.equals("senior_type_multi_craft")) {
                if (widgetData == null || widgetData.craftTypeList == null
                        || position > widgetData.craftTypeList.size())
                    return;
                model = widgetData.craftTypeList.get(position);
                if (model == null)
                    return;
                if (model != null && StringUtil.isEmpty(model.dataValue)) {
                    // 选中项的值为空时，清空其他选中
                    filterModel.selectCraftTypeList.clear();
                } else {
                    if (containsModel(filterModel.selectCraftTypeList, model))
                        removeModel(filterModel.selectCraftTypeList, model);
                    else
                        filterModel.selectCraftTypeList.add(model);
                }
                HashMap<String, Object> logsMap = new HashMap<>();
                logsMap.put("content", model.dataName);
                CtripActionLogUtil.logCode("c_airtype_item", logsMap);
                if (view != null && view instanceof FlightMultiChoiceListView) {
                    ((FlightMultiChoiceListView) view).setListSelectedItems(filterModel.selectCraftTypeList);
                    ((BaseAdapter) ((FlightMultiChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                }
            } else if (tabTag.equals("senior_type_multi_airport")) {
                // The two airport lists are told apart by view id, and each toggles its own
                // selection list with the same empty-value rule.
                if (view.getId() == R.id.filter_multi_choice_list_first) {
                    if (widgetData == null || widgetData.departAirportList == null
                            || position > widgetData.departAirportList.size())
                        return;
                    model = widgetData.departAirportList.get(position);
                    if (model == null)
                        return;
                    if (model != null && StringUtil.isEmpty(model.dataValue)) {
                        // 选中项的值为空时，清空其他选中
                        filterModel.selectDepartAirportList.clear();
                    } else {
                        if (containsModel(filterModel.selectDepartAirportList, model))
                            removeModel(filterModel.selectDepartAirportList, model);
                        else
                            filterModel.selectDepartAirportList.add(model);
                    }
                    HashMap<String, Object> logsMap = new HashMap<>();
                    logsMap.put("content", model.dataName);
                    CtripActionLogUtil.logCode("c_departairport_item", logsMap);
                    if (view != null && view instanceof FlightMultiChoiceListView) {
                        ((FlightMultiChoiceListView) view).setListSelectedItems(filterModel.selectDepartAirportList);
                        ((BaseAdapter) ((FlightMultiChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                    }
                } else if (view.getId() == R.id.filter_multi_choice_list_second) {
                    if (widgetData == null || widgetData.arriveAirportList == null
                            || position > widgetData.arriveAirportList.size())
                        return;
                    model = widgetData.arriveAirportList.get(position);
                    if (model == null)
                        return;
                    if (model != null && StringUtil.isEmpty(model.dataValue)) {
                        // 选中项的值为空时，清空其他选中
                        filterModel.selectArriveAirportList.clear();
                    } else {
                        if (containsModel(filterModel.selectArriveAirportList, model))
                            removeModel(filterModel.selectArriveAirportList, model);
                        else
                            filterModel.selectArriveAirportList.add(model);
                    }
                    HashMap<String, Object> logsMap = new HashMap<>();
                    logsMap.put("content", model.dataName);
                    CtripActionLogUtil.logCode("c_arriveairport_item", logsMap);
                    if (view != null && view instanceof FlightMultiChoiceListView) {
                        ((FlightMultiChoiceListView) view).setListSelectedItems(filterModel.selectArriveAirportList);
                        ((BaseAdapter) ((FlightMultiChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
                    }
                }

            }
            updateResetButton();
            updateTabIndicator(tabTag, indicatorView);
        }
    };

    /**
     * Stores the tapped airline as the single chosen airline and refreshes the
     * "senior_type_airline" tab by name rather than through the current tab tag.
     */
    private AirlineSingleItemClickListener airlineSingleListener = new AirlineSingleItemClickListener() {

        @Override
        public void onItemChosen(View view, int position, long id, Object data) {
            filterModel.selectAirline = widgetData.airlineList.get(position);
            HashMap<String, Object> logsMap = new HashMap<>();
            logsMap.put("content", filterModel.selectAirline.dataName);
            CtripActionLogUtil.logCode("c_company_item", logsMap);
            ImageView indicatorView = (ImageView) tabWidget.getChildAt(tabKeys.indexOf("senior_type_airline"))
                    .findViewById(R.id.tab_is_filter);
            if (view != null && view instanceof AirlineSingleChoiceListView) {
                ((AirlineSingleChoiceListView) view).setListSelectedItem(filterModel.selectAirline);
                ((BaseAdapter) ((AirlineSingleChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
            }
            updateResetButton();
            updateTabIndicator("senior_type_airline", indicatorView);
        }
    };

    /**
     * Airline multi-choice uses the same toggle rules as multiChoiceListener: an empty-value entry
     * clears the list, and any other entry is added or removed by dataValue. The dot it refreshes
     * is the "senior_type_multi_airline" tab's.
     */
    private AirlineMultiItemClickListener airlineMultiListener = new AirlineMultiItemClickListener() {

        @Override
        public void onItemChosen(View view, int position, long id, Object data) {
            if (widgetData == null || widgetData.airlineList == null
                    || position > widgetData.airlineList.size())
                return;
            FlightFilterSimpleDataModel model = widgetData.airlineList.get(position);
            if (model == null)
                return;
            if (model != null && StringUtil.isEmpty(model.dataValue)) {
                // 选中项的值为空时，清空其他选中
                filterModel.selectAirlineList.clear();
            } else {
                if (containsModel(filterModel.selectAirlineList, model))
                    removeModel(filterModel.selectAirlineList, model);
                else
                    filterModel.selectAirlineList.add(model);
            }
            HashMap<String, Object> logsMap = new HashMap<>();
            logsMap.put("content", model.dataName);
            CtripActionLogUtil.logCode("c_company_item", logsMap);
            ImageView indicatorView = (ImageView) tabWidget.getChildAt(tabKeys.indexOf("senior_type_multi_airline"))
                    .findViewById(R.id.tab_is_filter);
            if (view != null && view instanceof AirlineMultiChoiceListView) {
                ((AirlineMultiChoiceListView) view).setListSelectedItems(filterModel.selectAirlineList);
                ((BaseAdapter) ((AirlineMultiChoiceListView) view).getAdapter()).notifyDataSetInvalidated();
            }
            updateResetButton();
            updateTabIndicator("senior_type_multi_airline", indicatorView);
        }
    };

    /**
     * Cancel and the default branch slide the panel out without delivering anything. Reset clears
     * choices and keeps the panel open. Confirm slides out and delivers filterModel.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fliter_cancel:
                    CtripActionLogUtil.logCode("c_cancel");
                    animationLayout.startAnimation(pushDownAnimation);
                    break;
                case R.id.fliter_reset:
                    CtripActionLogUtil.logCode("c_default");
                    resetFilter();
                    break;
                case R.id.fliter_ok:
                    CtripActionLogUtil.logCode("c_confirm");
                    animationLayout.startAnimation(pushDownAnimation);
                    // The filter is handed over right away while the exit animation runs.
                    // FlightListFragment receives it through onFilterResult and GlobalListFragment
                    // through onFilterApplied; any other target type, or no target, receives
                    // nothing.
                    if (getTargetFragment() != null) {
                        if (getTargetFragment() instanceof FlightListFragment) {
                            FlightListFragment fragment = (FlightListFragment) getTargetFragment();
                            fragment.onFilterResult(filterModel);
                        } else if (getTargetFragment() instanceof GlobalListFragment) {
                            GlobalListFragment fragment = (GlobalListFragment) getTargetFragment();
                            fragment.onFilterApplied(filterModel);
                        }
                    }
                    break;
                default:
                    animationLayout.startAnimation(pushDownAnimation);
                    break;
            }
        }
    };

    /**
     * Reacts only to the no-stop switch: logs whether it was turned on or off, stores the state in
     * isOnlySearchDirectFlight and refreshes the reset button. No tab dot depends on this field.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (noStopSwitch != null && noStopSwitch.equals(buttonView)) {
                if (isChecked)
                    CtripActionLogUtil.logCode("c_open_direct");
                else
                    CtripActionLogUtil.logCode("c_close_direct");
                filterModel.isOnlySearchDirectFlight = isChecked;
                updateResetButton();
            }
        }
    };
}
