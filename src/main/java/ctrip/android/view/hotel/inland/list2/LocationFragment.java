/*
 * onAttach reads the list's filter model, city, business type and stay dates from DataCache and
 * records the model's state in a HotelFilterStateManager. onViewCreated wires the TreeView, shows
 * the location tabs already cached, then requests the city's places and reloads them when they
 * arrive. A tap in onPlaceClick does one of four things: it lets a subclass callback take it,
 * clears the location, opens the landmark sub-list, or records the choice. All but the callback
 * and sub-list cases then apply the filter rules, write the results to DataCache and pop the back
 * stack. Subclasses adjust the screen through createResultCallback, sendLandmarkRequest,
 * createSubFragment and the two empty hooks.
 */
package ctrip.android.view.hotel.inland.list2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.ScreeningSender;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

/**
 * The location screen over a hotel list: the place tabs of the city (commercial areas, airports and
 * stations, districts, metro, hot landmarks) and their places. Picking a place makes it the list's
 * only location ("不限" drops the location); a hot landmark type opens its landmarks in a sub-list.
 * Inputs come through DataCache as for the filter screen; the filter model is the list's own, and
 * "edit_status" (and "jurisdic_filter" for a district under the city) tell the list what changed,
 * "result_filter" hands the edited model to the pages that read it back (the maps).
 */
public class LocationFragment extends Fragment {
    /**
     * Taken from "key_filterModel", or a new model when that key holds nothing; onPlaceClick edits
     * it in place.
     */
    protected HotelSeniorFilterModel selectionModel;
    protected CityModel cityModel;
    protected String checkInDate = "";
    protected String checkOutDate = "";
    protected HotelDataTypeEnum hotelDataType = HotelDataTypeEnum.INLAND_HOTEL;
    protected boolean editStatus;
    /**
     * saveModel in onAttach records the model before any edits, and applyFilterRules runs on the
     * model after each pick.
     */
    protected HotelFilterStateManager filterSaver = HotelFilterStateManager.create();
    protected CtripTitleView titleView;
    protected TextView supplierTipText;
    protected TreeView treeView;

    private final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // A place picked in a sub-list closes this screen too.
            if (isResumed() && DataCache.getInstance().contains("choosed")) {
                // The mark is removed before popping, so the back-stack change this pop causes
                // finds no mark and does not pop again.
                DataCache.getInstance().remove("choosed");
                getFragmentManager().popBackStack();
            }
        }
    };

    /** 0 the place tabs, 1 the landmarks of one type */
    protected int getLocationType() {
        return 0;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DataCache cache = DataCache.getInstance();
        selectionModel = (HotelSeniorFilterModel) cache.get("key_filterModel");
        if (selectionModel == null) {
            selectionModel = new HotelSeniorFilterModel();
        }
        cityModel = (CityModel) cache.get("key_cityModel");
        if (cityModel == null) {
            cityModel = new CityModel();
        }
        Object businessType = cache.get("key_business_type");
        // Only an Integer 2 under "key_business_type" selects overseas hotels; a missing value or
        // any other number gives inland.
        hotelDataType = businessType != null && (Integer) businessType == 2 ? HotelDataTypeEnum.OVERSEAS_HOTEL : HotelDataTypeEnum.INLAND_HOTEL;
        // Missing dates become empty strings for the location request.
        checkInDate = cache.get("Key_CheckIn_Day") == null ? "" : (String) cache.get("Key_CheckIn_Day");
        checkOutDate = cache.get("Key_checkOut_Day") == null ? "" : (String) cache.get("Key_checkOut_Day");
        filterSaver.saveModel(selectionModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hotel3_location_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (CtripTitleView) view.findViewById(R.id.mLocationTitle);
        titleView.setTitleText(getString(R.string.hotel3_location_title));
        supplierTipText = (TextView) view.findViewById(R.id.mLocationTip);
        treeView = (TreeView) view.findViewById(R.id.mLocationTree);
        treeView.setTreeListener(new TreeView.TreeListener() {
            @Override
            public void onTabClick(KeywordTabViewModel tab) {
                showTab(tab);
            }

            @Override
            public void onItemClick(KeywordTabViewModel tab, FilterSimpleDataModel item) {
                onPlaceClick(tab, item);
            }
        });
        // Added here and removed in onDestroyView, so the listener lives only as long as the view.
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
        // The first tabs shown come from whatever the screening cache already holds; they are
        // shown again once the request succeeds.
        loadLocations();
        SenderResultModel result = sendLandmarkRequest();
        // When the sender returns null or cannot send, no request goes out and the cached tabs
        // stay.
        if (result != null && result.isCanSender()) {
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
            builder.setShowLoading(false).setServerInterface(new ServerInterface() {
                @Override
                public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                    // The answer can arrive after the fragment is detached; getActivity() is null
                    // then and the views are left alone.
                    if (getActivity() != null) {
                        loadLocations();
                        onDataLoaded();
                    }
                }
            });
            ExchangeSender.send(builder.create(), this, getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroyView();
    }

    protected final HotelSeniorFilterDataModel getDataModel() {
        HotelSeniorFilterDataModel dataModel = ScreeningCacheBean.getInstance().standardFilterList.get(hotelDataType);
        // A missing entry gives a new model for this call only; unlike TreeFragment.getDataModel,
        // it is not stored back in the cache.
        return dataModel == null ? new HotelSeniorFilterDataModel(hotelDataType) : dataModel;
    }

    /** shows the place tabs of the city */
    protected void loadLocations() {
        ArrayList<KeywordTabViewModel> tabs = getDataModel().locationAndLandmarkTabsList;
        // No tab is marked. When a location is set, the chosen places are added to the selection
        // of their location type, so the earlier pick shows as chosen.
        treeView.setTabs(tabs, new ArrayList<String>());
        if (selectionModel.isSetLocation) {
            treeView.getSelection(selectionModel.locationType).addAll(selectionModel.selectLocationList);
        }
        KeywordTabViewModel current = treeView.getSelectedTab();
        // The tab selected before is kept if it is still among the tabs. Otherwise the first tab
        // opens, or none when there are no tabs.
        if (current == null || !tabs.contains(current)) {
            current = tabs.isEmpty() ? null : tabs.get(0);
        }
        if (current != null) {
            showTab(current);
        }
    }

    final void showTab(KeywordTabViewModel tab) {
        treeView.selectTab(tab);
        HotelSeniorFilterDataModel dataModel = getDataModel();
        ArrayList<FilterSimpleDataModel> places = new ArrayList<FilterSimpleDataModel>();
        // A tab with sub-tabs lists the places of all its sub-tabs one after another, in sub-tab
        // order.
        if (tab.hasNextTab) {
            for (KeywordTabViewModel sub : dataModel.getNextTabList(tab)) {
                places.addAll(dataModel.getKeywordDataList(sub));
            }
        } else {
            places.addAll(dataModel.getKeywordDataList(tab));
        }
        fillData(places);
    }

    /** the places shown, after a "不限" row */
    protected final void fillData(List<FilterSimpleDataModel> places) {
        ArrayList<FilterSimpleDataModel> rows = new ArrayList<FilterSimpleDataModel>();
        FilterSimpleDataModel noLimit = new FilterSimpleDataModel();
        // onPlaceClick treats a row as the clear action only when its dataID is "-1" and its
        // dataType equals ""; this row sets only the ID and the name.
        noLimit.dataID = "-1";
        noLimit.dataName = getString(R.string.hotel3_no_limit);
        rows.add(noLimit);
        if (places != null) {
            rows.addAll(places);
        }
        treeView.setItems(rows);
    }

    final void onPlaceClick(KeywordTabViewModel tab, FilterSimpleDataModel item) {
        // Example: the no-limit row (ID "-1", type "") gives actionTaken true; a row with ID "-1"
        // but some other type does not.
        SelectionResult result = new SelectionResult(item, "-1".equals(item.dataID) && "".equals(item.dataType));
        ResultCallback callback = createResultCallback(result, item);
        // A callback that returns true takes over the pick: the model, DataCache and the back
        // stack are left as they are.
        if (callback != null && callback.onItemSelected(result)) {
            return;
        }
        if (result.actionTaken) {
            // Clearing drops the location flag, its list and the metro line, then falls through to
            // the shared save steps, so "edit_status" and "result_filter" are set as for a pick.
            selectionModel.isSetLocation = false;
            selectionModel.selectLocationList.clear();
            selectionModel.selectMetroLine = new FilterSimpleDataModel();
            onSelectionCleared();
        } else if ("-15".equals(tab.currentTabType)) {
            // A landmark type: its landmarks are listed by the sub-list.
            DataCache.getInstance().put("hotmark_type", item);
            Fragment sub = createSubFragment();
            // If createSubFragment returns null, nothing opens and the model stays untouched.
            if (sub != null) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // Added over the activity's content view and put on the back stack under the same
                // name.
                transaction.add(android.R.id.content, sub, "secondary_location_fragment");
                transaction.addToBackStack("secondary_location_fragment");
                transaction.commit();
            }
            // Returns before the save steps, because the landmark itself is picked in the
            // sub-list.
            return;
        } else if ("-21".equals(item.dataType)) {
            // A district ("-21") is stored under "jurisdic_filter" and leaves the model's location
            // as it was.
            DataCache.getInstance().put("jurisdic_filter", item);
        } else {
            selectionModel.isSetLocation = true;
            selectionModel.locationType = item.dataType;
            selectionModel.selectLocationList.clear();
            // A pick replaces any earlier location: the list then holds just this item, and
            // locationType becomes the item's dataType.
            selectionModel.selectLocationList.add(item);
        }
        filterSaver.applyFilterRules(selectionModel, true);
        editStatus = true;
        DataCache.getInstance().put("edit_status", editStatus);
        DataCache.getInstance().put("result_filter", selectionModel);
        getFragmentManager().popBackStack();
    }

    /** a handler of the picked row in place of the default one, or null */
    protected ResultCallback createResultCallback(SelectionResult selectionResult, FilterSimpleDataModel filterModel) {
        return null;
    }

    /** asks for the places of the city */
    protected SenderResultModel sendLandmarkRequest() {
        return ScreeningSender.getInstance().sendGetHotelLocationData(hotelDataType, cityModel, checkInDate, checkOutDate);
    }

    /** the screen listing the landmarks of the type kept under "hotmark_type" */
    protected Fragment createSubFragment() {
        return new SecondaryLocationFragment();
    }

    protected void onDataLoaded() {
    }

    protected void onSelectionCleared() {
    }
}
