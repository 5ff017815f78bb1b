/*
 * Lets the user pick a hotel search keyword, either by typing in a search box or by choosing from
 * tabbed keyword lists, and turns the choice into fields of a HotelSeniorFilterModel. onCreate
 * reads the filter, city, dates and business type from mExtraData. Once the outer loading layout
 * reports its request done, setupTabs builds one tab per cached KeywordTabViewModel. Each tab
 * switch or sub-tab pick calls loadKeywordData, which fills keywordDataList from standardFilter
 * after a server round trip. Item taps and the search fragment's callback edit the shared
 * filterModel, currentTab, selectedIndex and pendingCity, then the fragment dismisses itself, and
 * onDestroyView hands the outcome to a HotelInquireFragment target, so those fields must be set
 * before dismissSelf runs.
 */
package ctrip.android.view.hotel.common.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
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
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelInquireFragment;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripSingleChoiceListView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.SingleItemSelectedListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.database.AppConfigDb;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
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

import java.util.ArrayList;

public class SeniorFilterViewForKeyword extends CtripServiceFragment implements DialogButtonListener2, DialogButtonListener3 {
    private Context appContext;
    private View rootView;
    /**
     * Pixel sizes converted from dp in onCreateView against the current display metrics; tabHeight
     * (58 dp) is the height applyTabWidth gives every tab indicator.
     */
    private int spacing17;
    private int spacing12;
    private int spacing10;
    private int tabHeight;
    private LayoutInflater layoutInflater;
    /**
     * Working filter that every selection path edits; onCreate replaces it with a clone of the
     * passed model when one is given, and onDestroyView hands it to the target fragment.
     */
    HotelSeniorFilterModel filterModel = new HotelSeniorFilterModel();
    /**
     * Cached filter data for hotelDataType, assigned in setupTabs; createTabView, the tab listener
     * and loadKeywordData all read tab lists and keyword lists from it, so it must be set before
     * any tab is added.
     */
    HotelSeniorFilterDataModel standardFilter;
    TabHost tabHost;
    TabWidget tabWidget;
    /**
     * Snapshot of the keyword shown in the search box, built in handleSearchClick; the search
     * callback compares the returned keyword's name and type against it to decide whether anything
     * changed.
     */
    FilterSimpleDataModel keywordDataModel;
    private LinearLayout inputSearchLayout;
    private EditText searchEdit;
    private ImageView cleanButton;
    /**
     * City the keyword data is requested for; onCreate overwrites it with whatever city is stored
     * in mExtraData, null included when the key is absent.
     */
    CityModel cityModel = new CityModel();
    private ScreeningCacheBean screeningCache = ScreeningCacheBean.getInstance();
    /**
     * Chooses inland or overseas cached data and request options; stays inland unless onCreate
     * sees a business type other than 1.
     */
    private ScreeningCacheBean.HotelDataTypeEnum hotelDataType = ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL;
    /**
     * Items shown in the current tab's second list; the list listeners index into it by position,
     * so a position always refers to the most recently loaded tab.
     */
    ArrayList<FilterSimpleDataModel> keywordDataList = new ArrayList<>();
    /**
     * The tab whose keywords are shown, or its first sub-tab when the tab has next tabs; its
     * currentTabType decides how a tap is handled and, when it is "-21", how onDestroyView reports
     * back.
     */
    KeywordTabViewModel currentTab = new KeywordTabViewModel();
    private CtripLoadingLayout loadingLayout;
    private String checkInDate;
    private String checkOutDate;
    /**
     * -1 means no city switch is pending; the "-21" list branch stores the tapped position, the
     * search callback stores 0, and onDestroyView only takes the city branch when it is not -1.
     */
    int selectedIndex = -1;
    /**
     * City to switch to together with the filter; read only by onDestroyView in its "-21" branch.
     */
    CityModel pendingCity = new CityModel();

    public SeniorFilterViewForKeyword() {
    }


    /**
     * Shared by the clean button's click and the search box's touch: the clean button empties the
     * text and the keyword part of the filter, while any other view opens the hotel search
     * fragment over this fragment's container with the current filter, city and keyword text.
     */
    private void handleSearchClick(View v) {
        if (v == cleanButton) {
            CtripActionLogUtil.logCode("c_delete");
            searchEdit.setText("");
            filterModel.cleanKeyWord();
            hideCleanButton();
        } else {
            String searchHintStr = getResources().getString(R.string.hotel_list_search_hint);
            keywordDataModel = new FilterSimpleDataModel();
            keywordDataModel.dataName = filterModel.getKeywordDisplayInfo(hotelDataType);
            // The search fragment gets the same filterModel instance plus a fresh keywordDataModel
            // whose name is the keyword as currently displayed.
            CtripHotelSearchFragment fragment = new CtripHotelSearchFragment(filterModel, keywordDataModel, searchHintStr, cityModel, keywordDataModel.dataName);
            // The first option is true only for overseas data.
            fragment.setSearchOptions(hotelDataType == ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL, false);
            FragmentHelper.addFragment(getFragmentManager(), fragment, getId(), fragment.getTagName());
            // Result handling: a null value clears the whole filter, an unchanged keyword (same
            // name and type) leaves the filter alone, and anything else rebuilds the filter around
            // the returned keyword; every case ends in dismissSelf, so onDestroyView reports the
            // result.
            fragment.setResultCallback(new ValueCallback() {
                @Override
                public <T> void onValue(T value) {
                    if (value != null) {
                        FilterSimpleDataModel inputKeyWordModel = (FilterSimpleDataModel) value;
                        String newAppendText = inputKeyWordModel.dataName;
                        // A change in either name or type counts as a new choice; the returned
                        // dataName must be non-null because equals is called on it.
                        if (!newAppendText.equals(keywordDataModel.dataName) || !inputKeyWordModel.dataType.equals(keywordDataModel.dataType)) {
                            // A keyword from another city that did not come from the service is
                            // turned into a plain text keyword by forcing type "-1". Otherwise its
                            // match info is resolved to a city, and a known city (non-zero id)
                            // different from the current one marks a pending city switch.
                            if (inputKeyWordModel.cityId != cityModel.cityID && !inputKeyWordModel.keywordFromService) {
                                inputKeyWordModel.dataType = "-1";
                            } else {
                                CityModel city = HotelDBUtils.getCityModelByMatchInfo(inputKeyWordModel.matchCityInfo);
                                if (city.cityID != 0 && city.cityID != cityModel.cityID) {
                                    // Setting selectedIndex to 0 and the tab type to "-21" steers
                                    // onDestroyView into applyFilterAndCity with pendingCity.
                                    selectedIndex = 0;
                                    pendingCity = city;
                                    currentTab.currentTabType = "-21";
                                }
                            }

                            // Type -1 becomes a free-text keyword, or a fully cleared filter when
                            // the text is empty; any other type clears the filter first and sets
                            // only its matching field group, so a search keyword always replaces
                            // earlier selections.
                            int keywordType = StringUtil.toInt(inputKeyWordModel.dataType);
                            if (keywordType == -1) {
                                if (!StringUtil.isEmpty(newAppendText)) {
                                    filterModel.cleanAll();
                                    filterModel.selectKeywordModel = inputKeyWordModel;
                                    filterModel.isSetKeyword = true;
                                } else {
                                    filterModel.cleanAll();
                                }
                            } else {
                                filterModel.cleanAll();
                                // Example: a returned model with dataType "3" clears the filter,
                                // sets isSetLocation, locationType "3" and adds the model to
                                // selectLocationList; a type not listed here leaves the filter
                                // fully cleared.
                                switch (keywordType) {
                                    case -15:
                                        filterModel.isSetLocation = true;
                                        filterModel.locationType = "-15";
                                        filterModel.selectLocationList.add(inputKeyWordModel);
                                        break;
                                    case -14:
                                        filterModel.isSetSelectedAct = true;
                                        filterModel.selectSelectedAct = inputKeyWordModel;
                                        break;
                                    case 1:
                                        filterModel.isSetKeyword = true;
                                        filterModel.selectKeywordModel = inputKeyWordModel;
                                        break;
                                    // Types 2 and 9 both become a brand selection tagged with
                                    // brand type "5".
                                    case 2:
                                    case 9:
                                        filterModel.isSetBrand = true;
                                        filterModel.brandTypeList.add("5");
                                        filterModel.selectBrandList.add(inputKeyWordModel);
                                        break;
                                    case 3:
                                        filterModel.isSetLocation = true;
                                        filterModel.locationType = "3";
                                        filterModel.selectLocationList.add(inputKeyWordModel);
                                        break;
                                    case 4:
                                        filterModel.isSetLocation = true;
                                        filterModel.locationType = "4";
                                        filterModel.selectLocationList.add(inputKeyWordModel);
                                        break;
                                    // Type 5 is stored as the keyword but still records
                                    // locationType "5".
                                    case 5:
                                        filterModel.isSetKeyword = true;
                                        filterModel.locationType = "5";
                                        filterModel.selectKeywordModel = inputKeyWordModel;
                                        break;
                                    // For type 6 the returned model becomes the metro line, and
                                    // the location list gets the landmark looked up from the
                                    // model's city id, landmark id and landmark name.
                                    case 6:
                                        filterModel.isSetLocation = true;
                                        filterModel.selectMetroLine = inputKeyWordModel;
                                        filterModel.locationType = "6";
                                        filterModel.selectLocationList.add(HotelDBUtils.getLandmarkModel(inputKeyWordModel.cityId, inputKeyWordModel.landmarkId, inputKeyWordModel.landmarkName));
                                        break;
                                    case 7:
                                        filterModel.isSetLocation = true;
                                        filterModel.locationType = "7";
                                        filterModel.selectLocationList.add(inputKeyWordModel);
                                        break;
                                    case 8:
                                        filterModel.isSetLocation = true;
                                        filterModel.locationType = "8";
                                        filterModel.selectLocationList.add(inputKeyWordModel);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                    } else {
                        // A null result clears the whole filter before dismissing.
                        filterModel.cleanAll();
                    }
                    dismissSelf();
                }
            });
        }
    }

    /**
     * Loads the keywords of tabModel into the list of the tab currently shown: sends a keyword
     * request for the city, dates and data type, then on success, or on failure when the city's
     * data is in the local database, fills keywordDataList from
     * standardFilter.getKeywordDataList(tabTag). Does nothing when the TabHost has no current
     * view.
     */
    private void loadKeywordData(KeywordTabViewModel tabModel) {
        // The tab content is fixed at call time, so the loading indicator and list the callbacks
        // update belong to the tab shown when the request was made.
        final View view1 = tabHost.getCurrentView();
        if (view1 != null) {
            final CtripLoadingLayout loadingLayout1 = (CtripLoadingLayout) view1.findViewById(R.id.hotel_tab_partlayout);
            final CtripSingleChoiceListView listSecond = (CtripSingleChoiceListView) view1.findViewById(R.id.filter_single_choice_list_second);
            listSecond.setListItemPadding(0);
            listSecond.setOnlyShowCube(false);
            // The final copy keeps the callbacks reading the requested tab even if currentTab
            // changes before the response arrives.
            final KeywordTabViewModel tabTag = tabModel;
            SenderResultModel request = ScreeningSender.getInstance().sendGetKeywordDataList(cityModel, checkInDate, checkOutDate, hotelDataType, tabTag);
            // This fragment's tag and the new request's token go to cancelOtherSession before the
            // request is built and sent.
            cancelOtherSession("SeniorFilterViewForKeyword", request.getToken());
            CtripBussinessExchangeModel initRequest = new CtripBussinessExchangeModel.BussinessSendModelBuilder(request).create();
            initRequest.setServerInterface(new ServerInterface() {
                @Override
                public void onStart(SenderResultModel senderResultModel) {
                    loadingLayout1.showLoading();
                }

                @Override
                public void onCancel(String occurIp, ResponseModel responseModel) {
                    loadingLayout1.hideLoading();
                }

                @Override
                public void onSuccess(String occurIp, ResponseModel responseModel, boolean isFirstFail) {
                    loadingLayout1.hideLoading();

                    // The list content comes from the cached standardFilter, not from
                    // responseModel; keywordDataList is cleared and refilled in place, so
                    // listItemListener and onKeywordItemSelected read the same items the list now
                    // shows.
                    keywordDataList.clear();
                    keywordDataList.addAll(standardFilter.getKeywordDataList(tabTag));
                    listSecond.setVisibility(View.VISIBLE);
                    listSecond.setListData(keywordDataList);
                    ((BaseAdapter) listSecond.getAdapter()).notifyDataSetInvalidated();
                    // Forcing stack-from-bottom on before turning it off makes the setter see a
                    // change every time and leaves the list stacked from the top.
                    if (!listSecond.isStackFromBottom()) {
                        listSecond.setStackFromBottom(true);
                    }
                    listSecond.setStackFromBottom(false);
                    // listItemListener is attached after the data, so taps resolve against the
                    // refreshed keywordDataList.
                    listSecond.setOnSingleItemSelectedListener(listItemListener);
                }

                @Override
                public void onFail(String occurIp, ResponseModel responseModel, boolean isFirstFail) {
                    loadingLayout1.hideLoading();
                    // 请求失败时，若本地有该城市的数据仍然展示列表
                    if (HotelDBUtils.isCityDataInDB(cityModel.cityID)) {
                        // Same refresh as onSuccess; without local city data the list keeps its
                        // previous contents and visibility.
                        keywordDataList.clear();
                        keywordDataList.addAll(standardFilter.getKeywordDataList(tabTag));
                        listSecond.setVisibility(View.VISIBLE);
                        listSecond.setListData(keywordDataList);
                        ((BaseAdapter) listSecond.getAdapter()).notifyDataSetInvalidated();
                        if (!listSecond.isStackFromBottom()) {
                            listSecond.setStackFromBottom(true);
                        }
                        listSecond.setStackFromBottom(false);
                        listSecond.setOnSingleItemSelectedListener(listItemListener);
                    }
                }
            });
            // The hosting activity must be of the base activity type it is cast to here.
            ExchangeSender.send(initRequest, this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * TabHost calls this when a tab's content is first needed; the tag given to newTabSpec in
     * addKeywordTab is the tab type, so createTabView can find the matching tab model.
     */
    protected TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {
        public View createTabContent(String currentTabType) {
            return createTabView(currentTabType);
        }
    };

    /**
     * Handles taps in a tab's sub-tab list: highlights the tapped row, makes that sub-tab current
     * and loads its keywords.
     */
    private SingleItemSelectedListener tabItemListener = new SingleItemSelectedListener() {

        @Override
        public void onSingleItemSelected(View parent, int position, long duration,
                                Object selectedObject) {

            CtripActionLogUtil.logCode("c_item_middle");
            // Any other object or parent is ignored apart from the log call.
            if (selectedObject instanceof KeywordTabViewModel && parent instanceof CtripSingleChoiceListView) {
                ((CtripSingleChoiceListView) parent).setListSelectedIndex(position);
                currentTab = (KeywordTabViewModel) selectedObject;
                loadKeywordData(currentTab);
            }

        }
    };


    /**
     * Routes a tap in the keyword list by the current tab type: "-15" opens a single-choice child
     * list for the item, "-21" records a city switch and closes, anything else goes to
     * onKeywordItemSelected.
     */
    SingleItemSelectedListener listItemListener = new SingleItemSelectedListener() {

        @Override
        public void onSingleItemSelected(View view, int position, long id,
                                Object selectedObject) {

            // Resetting to -1 first means only the "-21" branch leaves a city switch pending.
            selectedIndex = -1;
            if (currentTab.currentTabType.equals("-15")) {
                CtripActionLogUtil.logCode("c_item_right");
                openSingleChoice(position);
            } else if (currentTab.currentTabType.equals("-21")) {
                selectedIndex = position;
                // The tapped item's match info is resolved to the pending city, and only the
                // keyword part of the filter is cleared before closing.
                pendingCity = HotelDBUtils.getCityModelByMatchInfo(keywordDataList.get(selectedIndex).matchCityInfo);
                filterModel.cleanKeyWord();
                dismissSelf();
            } else {
                onKeywordItemSelected(position);
            }

        }

    };
    /**
     * Attached to the clean button; taps that ClickUtil counts as fast double clicks are dropped
     * after the log call.
     */
    private View.OnClickListener cleanClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CtripActionLogUtil.logCode("c_search");
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            handleSearchClick(v);

        }
    };
    /**
     * Attached to the search box: opens the search fragment on finger lift and returns true for
     * every event, so the box's own touch handling never runs.
     */
    private View.OnTouchListener searchTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_UP) {

                handleSearchClick(v);

            }

            return true;
        }
    };
    /**
     * Callbacks of the outer loading layout: success builds the tabs, failure builds them from
     * cached data when the city is in the local database and otherwise shows an error dialog with
     * this fragment as its owner; cancel does nothing.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        @Override
        public void onCancel(String occurIp, ResponseModel responseModel) {

        }

        @Override
        public void onSuccess(String occurIp, ResponseModel responseModel, boolean isFirstFail) {
            setupTabs();
        }

        @Override
        public void onFail(String occurIp, ResponseModel responseModel, boolean isFirstFail) {
            if (HotelDBUtils.isCityDataInDB(cityModel.cityID)) {
                setupTabs();
            } else {
                DialogHelper2.showErrorDialog(responseModel, SeniorFilterViewForKeyword.this,
                        (CtripBaseActivityV2) getActivity(), true);
            }
        }
    };

    /**
     * Opens a single-choice list for the tapped keyword item over the activity's content view,
     * with this fragment as target, after recording the item as filterModel's hot landmark tab so
     * the filter packed into the bundle carries it.
     */
    final void openSingleChoice(int position) {
        FilterSimpleDataModel clickData = keywordDataList.get(position);
        filterModel.selectHotLandmarkTab = clickData;
        Bundle bundle = new Bundle();
        // The business type falls back to 1 when this fragment has no extra data.
        bundle.putSerializable("key_business_type",
                (this.mExtraData != null) ? this.mExtraData.getInt("key_business_type") : 1);
        bundle.putSerializable("key_cityModel", cityModel);
        bundle.putSerializable("Key_filter_model", filterModel);
        bundle.putBoolean("KEY_Is_KeyWord", true);
        bundle.putInt("Key_list_type", 17);
        bundle.putInt("key_type", 3);
        bundle.putSerializable("key_data_id", clickData);
        bundle.putString("key_title", clickData.dataName);

        SeniorFilterViewForSingleChoiceList f = SeniorFilterViewForSingleChoiceList.newInstance(bundle);

        // Registering this fragment as target lets the child reach it through getTargetFragment.
        f.setTargetFragment(SeniorFilterViewForKeyword.this, -1);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out, R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out);
        ft.add(android.R.id.content, f, "location_fragment");
        // Added to the back stack, so back removes the child list and returns to this keyword
        // page.
        ft.addToBackStack("location_fragment");
        ft.commit();
    }

    /**
     * 根据缓存的关键字tab数据初始化TabHost并加载第一个tab的数据
     */
    final void setupTabs() {
        // setup must run before addTab because this TabHost comes from a layout rather than a
        // TabActivity.
        tabHost.setup();
        tabWidget = tabHost.getTabWidget();
        // standardFilter is assigned before the first addTab because TabHost builds the first
        // tab's content through createTabView as soon as that tab is added, and createTabView
        // reads standardFilter.
        standardFilter = screeningCache.standardFilterList.get(hotelDataType);
        ArrayList<KeywordTabViewModel> list = standardFilter.keyWordTabList;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                KeywordTabViewModel item = list.get(i);
                // Each tab's tag is its type; every tab but the first shows its right separator
                // line.
                addKeywordTab(tabContentFactory, item.currentTabName, item.currentTabType, tabHost, i != 0);
            }
            applyTabWidth();
            styleTabWidget();
            // The change listener is attached after all tabs exist, so the automatic selection of
            // the first tab does not fire it; the first tab's keywords are loaded explicitly below
            // instead.
            setTabChangeListener();
            currentTab = list.get(0);
            // A tab with sub-tabs loads its first sub-tab, matching the row createTabView marks as
            // selected; an empty sub-tab list leaves the tab itself current.
            if (currentTab.hasNextTab) {
                ArrayList<KeywordTabViewModel> nextList = standardFilter.getNextTabList(currentTab);
                if (!nextList.isEmpty()) {
                    currentTab = nextList.get(0);
                }
            }
            loadKeywordData(currentTab);
        } else {
            // With no tabs the outer loading layout is hidden, and the TabHost inside it with it.
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the outer loading layout as the only server interface for every tag.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        ArrayList<ServerInterface> resultList = new ArrayList<ServerInterface>();
        resultList.add(loadingLayout);
        return resultList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PageCode is set before super.onCreate so it is already in place while the base onCreate
        // runs.
        PageCode = "hotel_inland_inquirekeyword";

        super.onCreate(savedInstanceState);


        if (mExtraData != null) {
            // The filter is taken as a clone; when the key is missing the default empty model
            // stays.
            HotelSeniorFilterModel model = (HotelSeniorFilterModel) mExtraData.getSerializable("key_filterModel");
            if (model != null) {
                filterModel = model.clone();
            }

            cityModel = (CityModel) mExtraData.getSerializable("key_cityModel");
            checkInDate = mExtraData.getString("key_check_in_date");
            checkOutDate = mExtraData.getString("key_check_out_date");
            // A business type of 1 selects inland data; any other value, including a missing key
            // (getInt returns 0), selects overseas data.
            hotelDataType = mExtraData.getInt("key_business_type") == 1 ? ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL : ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Resources come from the application instance; if it has none, no view is returned.
        appContext = CtripBaseApplication.getInstance();

        if (appContext.getResources() == null) {
            return null;
        }

        this.layoutInflater = inflater;
        spacing10 = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 10.0F);
        spacing12 = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 12.0F);
        spacing17 = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 17.0F);
        tabHeight = DensityUtil.dipToPixel(getResources().getDisplayMetrics(), 58.0F);
        rootView = inflater.inflate(R.layout.base_hotel_senior_filter_keyword, null);
        CtripTitleView title = (CtripTitleView) rootView.findViewById(R.id.title_senior_filter);
        title.setTitleText(appContext.getResources().getString(R.string.hotel_key_word));
        title.setTitleButtonVisible(false);
        loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.senior_partlayout);

        // The outer loading indicator starts hidden; loadingCallback later builds the tabs.
        loadingLayout.hideLoading();
        tabHost = (TabHost) loadingLayout.findViewById(R.id.filter_tab_host);
        inputSearchLayout = (LinearLayout) rootView.findViewById(R.id.input_search_layout);
        inputSearchLayout.setVisibility(View.VISIBLE);
        searchEdit = (EditText) inputSearchLayout.findViewById(R.id.list_search);
        searchEdit.setVisibility(View.VISIBLE);
        cleanButton = (ImageView) inputSearchLayout.findViewById(R.id.list_search_clean_btn);
        // The search box reaches handleSearchClick through its touch listener and the clean button
        // through its click listener.
        searchEdit.setOnTouchListener(searchTouchListener);
        cleanButton.setOnClickListener(cleanClickListener);
        // The box starts with the filter's current keyword text, and the clean button is shown
        // only when that text is non-empty.
        searchEdit.setText(filterModel.getKeywordDisplayInfo(hotelDataType));

        if (StringUtil.isEmpty(searchEdit.getText().toString())) {
            hideCleanButton();
        } else {
            cleanButton.setVisibility(View.VISIBLE);
        }

        loadingLayout.setCallBackListener(loadingCallback);

        return rootView;
    }

    private void hideCleanButton() {
        cleanButton.setVisibility(View.GONE);
    }

    /**
     * Builds one tab's content: a first list of sub-tabs, shown only when the matching tab has
     * next tabs, and a second list for keywords. As a side effect it sets currentTab to the
     * matching tab or its first sub-tab, so it expects standardFilter to be set and the sub-tab
     * list to hold at least one entry.
     */
    protected View createTabView(String currentTabType) {
        View tabContentView = layoutInflater.inflate(R.layout.senior_filter_list_layout_tab, null);
        LinearLayout tabNextLayout = (LinearLayout) tabContentView.findViewById(R.id.filter_tab_list_layout);
        CtripSingleChoiceListView firstList = (CtripSingleChoiceListView) tabContentView.findViewById(R.id.filter_single_choice_tab_list);
        CtripSingleChoiceListView secendList = (CtripSingleChoiceListView) tabContentView.findViewById(R.id.filter_single_choice_list_second);
        firstList.setNeedHight(true);
        firstList.setListItemPadding(0);
        firstList.setItemLayout(R.layout.list_item_single_choice_text_layout);
        secendList.setOnlyShowCube(false);
        ArrayList<KeywordTabViewModel> list = standardFilter.keyWordTabList;
        // Tabs are matched by type; when none matches, the view is returned with both lists as
        // inflated.
        for (int index = 0; index < list.size(); index++) {
            KeywordTabViewModel item = list.get(index);
            if (currentTabType.equals(item.currentTabType)) {
                currentTab = item;
                if (item.hasNextTab) {
                    secendList.setItemLayout(R.layout.list_item_single_choice_text__height);
                    // standardFilter is re-read from the cache for the current data type before
                    // the sub-tabs are taken.
                    standardFilter = screeningCache.standardFilterList.get(hotelDataType);
                    ArrayList<KeywordTabViewModel> nextList = standardFilter.getNextTabList(item);
                    tabNextLayout.setVisibility(View.VISIBLE);
                    firstList.setVisibility(View.VISIBLE);
                    firstList.setListData(nextList);
                    // Taps on a sub-tab row go to tabItemListener, which loads that sub-tab's
                    // keywords.
                    firstList.setOnSingleItemSelectedListener(tabItemListener);
                    currentTab = nextList.get(0);
                    firstList.setListSelectedIndex(0);
                } else {
                    secendList.setItemLayout(R.layout.list_item_single_choice_text__data_layout);
                    firstList.setVisibility(View.GONE);
                    tabNextLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
        return tabContentView;
    }


    /**
     * 设置当前Tabwiget样式
     */
    protected void styleTabWidget() {
        // Styles only the first indicator as selected (white background, top line hidden, bottom
        // line shown), matching the first tab that setupTabs selects.
        if (tabWidget.getChildCount() > 0) {
            View currentChildView = tabWidget.getChildAt(0);
            ImageView top = (ImageView) currentChildView.findViewById(R.id.line_top);
            ImageView bottom = (ImageView) currentChildView.findViewById(R.id.line_bottom);
            currentChildView.setBackgroundColor(getResources().getColor(R.color.white));
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tab二级选项选中时动作
     */
    public void onKeywordItemSelected(int index) {
        // Starts from filterModel with only its keyword cleared, adds the tapped item according to
        // the tab type, then applies the filter, which closes the fragment.
        FilterSimpleDataModel dataModel = keywordDataList.get(index);
        String currentTabType = currentTab.currentTabType;
        filterModel.cleanKeyWord();
        // Tabs with a root type are sub-tabs: root type "6" adds a metro line selection with the
        // current sub-tab as the line, any other root type adds a brand with the sub-tab's own
        // type as brand type.
        if (!StringUtil.isEmpty(currentTab.rootTabType)) {
            if ("6".equals(currentTab.rootTabType)) {
                // The item whose name equals this literal gets locationType "6"; every other item
                // gets "7".
                if (dataModel.dataName.equals("全线")) {
                    filterModel.selectMetroLine = HotelSeniorFilterDataModel.getFilterModelFromTabModel(currentTab);
                    filterModel.selectLocationList.add(dataModel);
                    filterModel.isSetLocation = true;
                    filterModel.locationType = "6";
                    applyFilter(filterModel);
                } else {
                    filterModel.isSetLocation = true;
                    filterModel.selectMetroLine = HotelSeniorFilterDataModel.getFilterModelFromTabModel(currentTab);
                    filterModel.selectLocationList.add(dataModel);
                    filterModel.locationType = "7";
                    applyFilter(filterModel);
                }
            } else {
                CtripActionLogUtil.logCode("c_item_middle_right");
                filterModel.isSetBrand = true;
                filterModel.selectBrandList.add(dataModel);
                filterModel.brandTypeList.add(currentTabType);
            }

        } else {
            CtripActionLogUtil.logCode("c_item_right");
            // Types "8", "4" and "3" add a location whose type is the tab type, "-20" adds a
            // feature and "-14" an activity selection; any other type applies the filter with only
            // the keyword removed.
            if (currentTabType.equals("8") ||
                    currentTabType.equals("4") ||
                    currentTabType.equals("3")) {
                CtripActionLogUtil.logCode("c_item_right");
                // For type "8" a default distance (id and value "4", label from the
                // hotel_kilometre_4 string) is added only when no distance is set yet, so an
                // existing choice is kept.
                if (currentTabType.equals("8") && !filterModel.isSetDistance) {
                    FilterSimpleDataModel defaultModel = new FilterSimpleDataModel();
                    defaultModel.dataName = getResources().getString(R.string.hotel_kilometre_4);
                    defaultModel.dataID = "4";
                    defaultModel.dataValue = "4";
                    filterModel.selectDistance = defaultModel;
                    filterModel.isSetDistance = true;
                }
                filterModel.isSetLocation = true;
                filterModel.selectLocationList.add(dataModel);
                filterModel.locationType = currentTabType;
            } else if (currentTabType.equals("-20")) {
                CtripActionLogUtil.logCode("c_item_right");
                filterModel.isSetFeature = true;
                filterModel.selectFeatureList.add(dataModel);
            } else if (currentTabType.equals("-14")) {
                CtripActionLogUtil.logCode("c_item_right");
                filterModel.isSetSelectedAct = true;
                filterModel.selectSelectedAct = dataModel;
            }
        }
        applyFilter(filterModel);
    }


    /**
     * Adds a tab whose indicator shows tabLabel; hasDescriptionText only controls the right
     * separator line, and tag is the value createTabView later receives as the tab type.
     */
    protected void addKeywordTab(TabHost.TabContentFactory factory, String tabLabel, String tag, TabHost tabHost, boolean hasDescriptionText) {
        View indicatorView = layoutInflater.inflate(R.layout.filter_tab_hotle_keyword_item, null);
        TextView title = (TextView) indicatorView.findViewById(R.id.tab_text);
        ImageView line = (ImageView) indicatorView.findViewById(R.id.line_right);
        title.setText(tabLabel);
        line.setVisibility(hasDescriptionText ? View.VISIBLE : View.GONE);
        tabHost.addTab(tabHost.newTabSpec(tag).setContent(factory).setIndicator(indicatorView));
    }

    /**
     * Stores the given filter as the result and closes the fragment; onDestroyView then passes
     * this.filterModel to the target.
     */
    public void applyFilter(HotelSeniorFilterModel filterModel) {
        this.filterModel = filterModel;
        dismissSelf();

    }

    /**
     * 重新设置每个tab的布局高度
     */
    protected void applyTabWidth() {
        // All indicators share one LayoutParams with full width and tabHeight as height; nothing
        // happens before setupTabs assigns tabWidget.
        if (tabWidget != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight);
            for (int i = 0; i < tabWidget.getChildCount(); i++) {
                View childView = tabWidget.getChildAt(i);
                childView.setLayoutParams(params);
            }
        }
    }

    /**
     * 点击底部Tab时装第二级
     */
    protected void setTabChangeListener() {
        // On every tab change it walks the indicators and restyles each, and for the selected one
        // resolves currentTab and reloads its keywords; indicators beyond keyWordTabList's size
        // are skipped.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                CtripActionLogUtil.logCode("c_item");
                int count = tabWidget.getChildCount();
                int currentIndex = tabHost.getCurrentTab();
                for (int i = 0; i < count; i++) {
                    if (i < standardFilter.keyWordTabList.size()) {
                        View view = tabWidget.getChildAt(i);
                        ImageView top = (ImageView) view.findViewById(R.id.line_top);
                        ImageView bottom = (ImageView) view.findViewById(R.id.line_right);
                        if (i == currentIndex) {
                            currentTab = standardFilter.keyWordTabList.get(i);
                            // A tab with sub-tabs switches to its first sub-tab and resets the
                            // sub-tab list's highlight to row 0 in the newly shown content.
                            if (currentTab.hasNextTab) {
                                ArrayList<KeywordTabViewModel> nextList = standardFilter.getNextTabList(currentTab);
                                if (!nextList.isEmpty()) {
                                    currentTab = nextList.get(0);
                                    CtripSingleChoiceListView firstList = (CtripSingleChoiceListView) tabHost.getCurrentView().findViewById(R.id.filter_single_choice_tab_list);
                                    firstList.setListSelectedIndex(0);
                                }

                            }
                            if (currentTab != null) {
                                loadKeywordData(currentTab);
                            }
                            view.setBackgroundColor(getResources().getColor(R.color.white));
                            top.setVisibility(View.GONE);
                            bottom.setVisibility(View.GONE);
                        } else {
                            // For unselected tabs, the keyword list in their content is scrolled
                            // back to the first row when that content is a LinearLayout.
                            View pageView = tabHost.getTabContentView().getChildAt(i);
                            if (pageView instanceof LinearLayout) {
                                CtripSingleChoiceListView secendList = (CtripSingleChoiceListView) pageView.findViewById(R.id.filter_single_choice_list_second);
                                secendList.setSelection(0);
                            }
                            // Unselected indicators get the main background and show their right
                            // line, while the selected one is white with both lines hidden.
                            view.setBackgroundColor(getResources().getColor(R.color.main_bg));
                            bottom.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        // Reports the result before the view goes away, and only to a HotelInquireFragment target;
        // any other or absent target gets nothing.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null && targetFragment instanceof HotelInquireFragment) {

            // A city switch is reported only when the tab type is "-21" and a position was
            // recorded, e.g. a tap at position 2 in that tab, or a search keyword from another
            // known city, which sets selectedIndex to 0.
            if (currentTab.currentTabType.equals("-21") && selectedIndex != -1) {
                ((HotelInquireFragment) targetFragment).applyFilterAndCity(filterModel, pendingCity);
                // This guard checks pendingCity's id. The recent-city
                // code is chosen by whether the pending city is Global.
                if (pendingCity != null && pendingCity.cityID != 0) {
                    CityModelForCityList currentModel = new CityModelForCityList();
                    currentModel.cityModel = pendingCity;
                    if (currentModel.cityModel.countryEnum == CityModel.CountryEnum.Global) {
                        AppConfigDb.saveRecentCity(4151, currentModel);
                    } else {
                        AppConfigDb.saveRecentCity(4128, currentModel);
                    }
                }
            } else {
                // Without a location the hot landmark tab is replaced by an empty model, so one
                // set by openSingleChoice is not passed on alone.
                if (!filterModel.isSetLocation) {
                    filterModel.selectHotLandmarkTab = new FilterSimpleDataModel();
                }
                ((HotelInquireFragment) targetFragment).applyFilterResult(filterModel);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSingleBtnClick(String tag) {
        // Closes the page for the dialog tagged "error dialog"; other tags are ignored.
        if ("error dialog".equals(tag)) {
            dismissSelf();
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // The negative button of the dialog tagged "error dialog with call" closes the page
        // without calling.
        if ("error dialog with call".equals(tag)) {
            dismissSelf();
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if ("error dialog with call".equals(tag)) {
            // The positive button dials the service phone number and then closes the page.
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
            dismissSelf();
        }
    }
}
