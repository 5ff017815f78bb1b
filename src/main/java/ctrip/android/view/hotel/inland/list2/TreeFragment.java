/*
 * onAttach reads the inputs from DataCache, records the filter model and lets the subclass fill
 * keyMap, typeMap and expandMap. onViewCreated seeds TreeView's per-tab selections from the filter
 * model, marks the tabs the subclass reports, wires the clicks and opens the first tab. openTab
 * logs the tab's code and asks the subclass for a request, then shows the choices when the request
 * finishes or fails, or at once if nothing is sent. toggle changes only the on-screen selection,
 * the submit button runs the subclass's applyFilter, and reset clears every selection.
 */
package ctrip.android.view.hotel.inland.list2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

/**
 * A filter screen over the hotel list: the filter tabs on the left, the choices of the open tab on
 * the right. Its inputs come through DataCache ("key_filterModel", "key_cityModel",
 * "key_business_type" 1 inland / 2 oversea, "Key_CheckIn_Day", "Key_checkOut_Day"); the filter model
 * is the list's own and is changed in place by applyFilter. typeMap gives a tab (by name) single (1)
 * or multiple (-1) choice; keyMap the code logged when it is opened.
 */
public abstract class TreeFragment extends Fragment {
    protected String pageName;
    /**
     * Taken from "key_filterModel", or a new model when none is there; selectedModels reads it.
     */
    protected HotelSeniorFilterModel filterResult;
    /**
     * Unlike in LocationFragment, a missing city stays null here.
     */
    protected CityModel cityModel;
    protected String checkInDate = "";
    protected String checkOutDate = "";
    protected HotelDataTypeEnum hotelDataType = HotelDataTypeEnum.INLAND_HOTEL;
    protected HashMap<String, String> keyMap = new HashMap<String, String>();
    protected HashMap<String, Integer> typeMap = new HashMap<String, Integer>();
    protected HashMap<String, Boolean> expandMap = new HashMap<String, Boolean>();
    protected TreeView treeView;
    protected Button submitButton;
    protected boolean edited;
    /** the choices the screen opened with */
    protected List<FilterSimpleDataModel> originalModels = new ArrayList<FilterSimpleDataModel>();
    protected HotelFilterStateManager filterSaver = HotelFilterStateManager.create();
    /**
     * Holds the tab types whose choices have been shown once, so the model's choices are marked
     * only on a tab's first showing.
     */
    private final HashSet<String> shownTabs = new HashSet<String>();
    /**
     * Set by onReset and never cleared in this class, so after a reset no tab marks the model's
     * choices again.
     */
    private boolean resetDone;

    protected abstract boolean isModelSelected(FilterSimpleDataModel model);

    protected abstract boolean isTabSelected(KeywordTabViewModel tabModel);

    protected abstract void initKeyMap();

    protected abstract void initTypeMap();

    protected abstract void initExpandMap();

    /** asks for the choices of treeView's selected tab */
    protected abstract SenderResultModel requestKeywordData();

    protected abstract void applyFilter();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DataCache cache = DataCache.getInstance();
        filterResult = (HotelSeniorFilterModel) cache.get("key_filterModel");
        if (filterResult == null) {
            filterResult = new HotelSeniorFilterModel();
        }
        cityModel = (CityModel) cache.get("key_cityModel");
        Object businessType = cache.get("key_business_type");
        // Same rule as the location screen: only an Integer 2 means overseas.
        hotelDataType = businessType != null && (Integer) businessType == 2 ? HotelDataTypeEnum.OVERSEAS_HOTEL : HotelDataTypeEnum.INLAND_HOTEL;
        checkInDate = cache.get("Key_CheckIn_Day") == null ? "" : (String) cache.get("Key_CheckIn_Day");
        checkOutDate = cache.get("Key_checkOut_Day") == null ? "" : (String) cache.get("Key_checkOut_Day");
        filterSaver.saveModel(filterResult);
        // The maps are filled after the inputs are read, so a subclass's init methods can use
        // filterResult and hotelDataType.
        initKeyMap();
        initTypeMap();
        initExpandMap();
    }

    private HotelSeniorFilterDataModel getDataModel() {
        ScreeningCacheBean cacheBean = ScreeningCacheBean.getInstance();
        HotelSeniorFilterDataModel dataModel = cacheBean.standardFilterList.get(hotelDataType);
        if (dataModel == null) {
            dataModel = new HotelSeniorFilterDataModel(hotelDataType);
            // A missing data model is created and stored in the screening cache, so later calls
            // get the same object.
            cacheBean.standardFilterList.put(hotelDataType, dataModel);
        }
        return dataModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        treeView = (TreeView) view.findViewById(R.id.mTreeView);
        ArrayList<KeywordTabViewModel> tabs = getDataModel().filterTabList;
        ArrayList<String> marked = new ArrayList<String>();
        originalModels.clear();
        for (KeywordTabViewModel tab : tabs) {
            // The list returned by getSelection is filled in place, which toggle also relies on to
            // change what is marked.
            ArrayList<FilterSimpleDataModel> chosen = treeView.getSelection(tab.currentTabType);
            chosen.addAll(selectedModels(tab.currentTabType));
            originalModels.addAll(chosen);
            if (isTabSelected(tab)) {
                marked.add(tab.currentTabType);
            }
        }
        treeView.setTabs(tabs, marked);
        treeView.setTreeListener(new TreeView.TreeListener() {
            @Override
            public void onTabClick(KeywordTabViewModel tab) {
                openTab(tab);
            }

            @Override
            public void onItemClick(KeywordTabViewModel tab, FilterSimpleDataModel item) {
                toggle(tab, item);
            }
        });
        view.findViewById(R.id.mSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter();
            }
        });
        view.findViewById(R.id.mReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReset();
            }
        });
        if (!tabs.isEmpty()) {
            openTab(tabs.get(0));
        }
    }

    final void openTab(final KeywordTabViewModel tab) {
        treeView.selectTab(tab);
        // A tab with no keyMap entry opens without a log call.
        if (keyMap.get(tab.currentTabName) != null) {
            CtripActionLogUtil.logCode(keyMap.get(tab.currentTabName));
        }
        SenderResultModel result = requestKeywordData();
        // With no request (null, or one that cannot be sent), the cached choices show at once.
        if (result == null || !result.isCanSender()) {
            showChoices(tab);
            return;
        }
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
        builder.setShowLoading(false).setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                showChoices(tab);
            }

            // A failed request still shows what the cache holds, so the tab gets its choices
            // either way.
            @Override
            public void onFail(String token, ResponseModel responseModel, boolean isCache) {
                showChoices(tab);
            }
        });
        // Sent without a loading indicator; the answer comes back through the callbacks above.
        ExchangeSender.send(builder.create(), this, getActivity());
    }

    private void showChoices(KeywordTabViewModel tab) {
        // A late answer is dropped when the fragment is detached or another tab is selected.
        // Example: open tab A, then tab B before A answers; A's callback finds B selected and
        // returns.
        if (getActivity() == null || treeView.getSelectedTab() != tab) {
            return;
        }
        HotelSeniorFilterDataModel dataModel = getDataModel();
        ArrayList<FilterSimpleDataModel> items = new ArrayList<FilterSimpleDataModel>();
        // Sub-tab choices are merged through collectSelection, so an item found under two sub-tabs
        // appears once, compared by matches.
        if (tab.hasNextTab) {
            for (KeywordTabViewModel sub : dataModel.getNextTabList(tab)) {
                for (FilterSimpleDataModel item : dataModel.getKeywordDataList(sub)) {
                    collectSelection(items, item);
                }
            }
        } else {
            items.addAll(dataModel.getKeywordDataList(tab));
        }
        // The first time a tab shows its choices, those the filter holds are marked (until a reset).
        if (!resetDone && shownTabs.add(tab.currentTabType)) {
            ArrayList<FilterSimpleDataModel> chosen = treeView.getSelection(tab.currentTabType);
            for (FilterSimpleDataModel item : items) {
                // containsModel skips items that onViewCreated already put in the selection.
                if (isModelSelected(item) && !containsModel(chosen, item)) {
                    chosen.add(item);
                }
            }
        }
        treeView.setItems(items);
    }

    final void toggle(KeywordTabViewModel tab, FilterSimpleDataModel item) {
        ArrayList<FilterSimpleDataModel> chosen = treeView.getSelection(tab.currentTabType);
        // A typeMap value of 1 means single choice; a missing entry or any other value, such as
        // -1, means multiple.
        boolean single = typeMap.get(tab.currentTabName) != null && typeMap.get(tab.currentTabName) == 1;
        FilterSimpleDataModel existing = null;
        // The loop keeps the last matching entry, and only that one is removed.
        for (FilterSimpleDataModel model : chosen) {
            if (matches(model, item)) {
                existing = model;
            }
        }
        // Example on a single-choice tab with A chosen: tapping B clears A and adds B; tapping B
        // again removes it and leaves nothing chosen.
        if (existing != null) {
            chosen.remove(existing);
        } else {
            if (single) {
                chosen.clear();
            }
            chosen.add(item);
        }
        treeView.refresh();
    }

    /** all choices are dropped (the list's filter changes only when applied) */
    protected void onReset() {
        resetDone = true;
        // Only TreeView's selections are cleared; originalModels keeps the choices the screen
        // opened with.
        treeView.clearSelections();
    }

    /** the choices filterResult holds for a tab type */
    private ArrayList<FilterSimpleDataModel> selectedModels(String type) {
        ArrayList<FilterSimpleDataModel> list = new ArrayList<FilterSimpleDataModel>();
        // Each tab type reads its own field of the model: "-20" selectFeatureList, "-16"
        // selectDistance, "-17" selectScoreFilter, "-18" selectAdminReqList, "-19" selectPayType,
        // "-14" selectSelectedAct, "hotel_type" selectHotelType. Each counts only when its isSet
        // flag is on; otherwise the list is empty.
        if ("-20".equals(type) && filterResult.isSetFeature) {
            list.addAll(filterResult.selectFeatureList);
        } else if (("2".equals(type) || "9".equals(type)) && filterResult.isSetBrand) {
            for (FilterSimpleDataModel brand : filterResult.selectBrandList) {
                if (type.equals(brand.dataType) || "2".equals(type)) {
                    list.add(brand);
                }
            }
        } else if ("-16".equals(type) && filterResult.isSetDistance) {
            list.add(filterResult.selectDistance);
        } else if ("-17".equals(type) && filterResult.isSetScoreFilter) {
            list.add(filterResult.selectScoreFilter);
        } else if ("-18".equals(type) && filterResult.isSetAdminReq) {
            list.addAll(filterResult.selectAdminReqList);
        } else if ("-19".equals(type) && filterResult.isSetPayType) {
            list.add(filterResult.selectPayType);
        } else if ("-14".equals(type) && filterResult.isSetSelectedAct) {
            list.add(filterResult.selectSelectedAct);
        } else if ("hotel_type".equals(type) && filterResult.isSetHotelType) {
            list.add(filterResult.selectHotelType);
        }
        return list;
    }

    /** the (first) choice filterResult holds of a type, or null */
    protected FilterSimpleDataModel findModel(String dataType) {
        ArrayList<FilterSimpleDataModel> list = selectedModels(dataType);
        // An empty list gives null; for type "2" the result is the first entry of selectBrandList.
        return list.isEmpty() ? null : list.get(0);
    }

    protected boolean matches(FilterSimpleDataModel a, FilterSimpleDataModel b) {
        // containsModel, toggle and through them collectSelection all compare by this method, so
        // an override changes all of them together.
        return TreeView.sameChoice(a, b);
    }

    protected boolean containsModel(List<FilterSimpleDataModel> list, FilterSimpleDataModel model) {
        for (FilterSimpleDataModel item : list) {
            if (matches(item, model)) {
                return true;
            }
        }
        return false;
    }

    /** adds a chosen model once */
    protected void collectSelection(List<FilterSimpleDataModel> list, FilterSimpleDataModel model) {
        // Each add scans the whole list, so collecting n items takes up to about n squared
        // comparisons.
        if (!containsModel(list, model)) {
            list.add(model);
        }
    }
}
