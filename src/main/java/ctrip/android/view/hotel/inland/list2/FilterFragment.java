/*
 * Lets the user pick hotel list filters from a tree of grouped options inherited from
 * TreeFragment, plus five yes/no check boxes, and writes the outcome into the shared filterResult.
 * onViewCreated binds the check box rows and shows only those that fit hotelDataType. Toggling a
 * box only updates a pending *Checked field and logs an action code. applyFilter compares the
 * pending states and tree selections with filterResult to decide edited, rebuilds filterResult
 * through resetSelection and recordSelection, saves and caches it, then leaves the back stack.
 * isModelSelected and isTabSelected read filterResult to tell the tree which items and tabs appear
 * chosen.
 */
package ctrip.android.view.hotel.inland.list2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import ctrip.android.youth.R;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.ScreeningSender;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends TreeFragment {

    /**
     * Row views that hold each check box; checkedListener tells the boxes apart by comparing a
     * button's parent against these references.
     */
    View bookableView;
    View specialView;
    View confirmView;
    View englishView;
    View wiseView;

    /**
     * Set by onReset and read once in applyFilter to decide whether the keyword selection must
     * also be dropped.
     */
    private boolean isReset = false;

    private CheckBoxItemHolder bookableCheck;
    private CheckBoxItemHolder specialCheck;
    private CheckBoxItemHolder confirmCheck;
    private CheckBoxItemHolder englishCheck;
    private CheckBoxItemHolder wiseCheck;

    /**
     * Pending check box states, written only by checkedListener and copied into filterResult only
     * when applyFilter runs, so leaving without applying keeps filterResult unchanged.
     */
    boolean bookableChecked;
    boolean specialChecked;
    boolean confirmChecked;
    boolean englishChecked;
    boolean wiseChecked;

    /**
     * One listener is shared by all five boxes; a button whose parent matches none of the row
     * views is ignored, and every match records the new state and logs an open or close code for
     * that option.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (bookableView == buttonView.getParent()) {
                bookableChecked = isChecked;
                if(bookableChecked){
                    CtripActionLogUtil.logCode("c_open_can_order_hotel");
                } else {
                    CtripActionLogUtil.logCode("c_close_can_order_hotel");
                }
            } else if (specialView == buttonView.getParent()) {
                specialChecked = isChecked;
                if(specialChecked){
                    CtripActionLogUtil.logCode("c_open_only_special_price");
                } else {
                    CtripActionLogUtil.logCode("c_close_only_special_price");
                }
            } else if (confirmView == buttonView.getParent()) {
                confirmChecked = isChecked;
                if(confirmChecked){
                    CtripActionLogUtil.logCode("c_open_justify_confirm");
                } else {
                    CtripActionLogUtil.logCode("c_close_justify_confirm");
                }
            } else if (wiseView == buttonView.getParent()) {
                wiseChecked = isChecked;
                if(wiseChecked){
                   CtripActionLogUtil.logCode("c_open_only_group");
                } else {
                    CtripActionLogUtil.logCode("c_close_only_group");
                }
            } else if (englishView == buttonView.getParent()) {
                englishChecked = isChecked;
                if(englishChecked){
                    CtripActionLogUtil.logCode("c_open_english_priority");
                } else {
                    CtripActionLogUtil.logCode("c_close_english_priority");
                }
            }
        }
    };

    @Override
    protected boolean isModelSelected(FilterSimpleDataModel model) {
        boolean isItemSelected = false;

        String dataType = model.dataType;
        if ("-20".equals(dataType)) {
            if (filterResult.isSetFeature) {
                isItemSelected = containsModel(filterResult.selectFeatureList, model);
            }
        } else if ("2".equals(dataType) || "9".equals(dataType)) {
            if (filterResult.isSetBrand) {
                isItemSelected = containsModel(filterResult.selectBrandList, model);
            }
        } else if ("-16".equals(dataType)) {
            if (filterResult.isSetDistance) {
                isItemSelected = matches(filterResult.selectDistance, model);
            }
        } else if ("-17".equals(dataType)) {
            if (filterResult.isSetScoreFilter) {
                isItemSelected = matches(filterResult.selectScoreFilter, model);
            }
        } else if ("-18".equals(dataType)) {
            if (filterResult.isSetAdminReq) {
                isItemSelected = containsModel(filterResult.selectAdminReqList, model);
            }
        } else if ("-19".equals(dataType)) {
            if (filterResult.isSetPayType) {
                isItemSelected = matches(filterResult.selectPayType, model);
            }
        } else if ("-14".equals(dataType)) {
            if (filterResult.isSetSelectedAct) {
                isItemSelected = matches(filterResult.selectSelectedAct, model);
            }
        } else if ("hotel_type".equals(dataType)) {
            if (filterResult.isSetHotelType) {
                isItemSelected = matches(filterResult.selectHotelType, model);
            }
        }
        return isItemSelected;
    }

    @Override
    protected boolean isTabSelected(KeywordTabViewModel tabModel) {
        boolean flag = false;
        if ("2".equals(tabModel.rootTabType)) {
            FilterSimpleDataModel targetValue = findModel("2");
            if (targetValue == null) {
                targetValue = findModel("9");
            }
            if (targetValue != null) {
                flag = filterResult.brandTypeList.contains(tabModel.currentTabType);
            }
        } else {
            String currentKey = tabModel.currentTabType;
            if ("2".equals(currentKey)) {
                flag = !filterResult.brandTypeList.isEmpty();
            } else {
                FilterSimpleDataModel result = findModel(currentKey);
                if (result != null && !"不限".equals(result.dataName)) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    protected void initKeyMap() {
        keyMap.put("距离", "c_distance");
        keyMap.put("入住要求", "c_checkin_demand");
        keyMap.put("支付方式", "c_pay_way");
        keyMap.put("特色", "c_specia");
        keyMap.put("品牌", "c_express_all_brand");
    }

    @Override
    protected void initTypeMap() {
        typeMap.put("特色", -1);
        typeMap.put("品牌", -1);
        typeMap.put("距离", 1);
        typeMap.put("评分", 1);
        typeMap.put("酒店类型", 1);
        typeMap.put("设施服务", -1);
        typeMap.put("支付方式", 1);
    }

    @Override
    protected void initExpandMap() {
        expandMap.put("特色", Boolean.TRUE);
        expandMap.put("品牌", Boolean.FALSE);
        expandMap.put("距离", Boolean.TRUE);
        expandMap.put("评分", Boolean.TRUE);
        expandMap.put("设施服务", Boolean.TRUE);
        expandMap.put("支付方式", Boolean.TRUE);
    }

    @Override
    protected void onReset() {
        bookableCheck.setChecked(false);
        specialCheck.setChecked(false);
        confirmCheck.setChecked(false);
        englishCheck.setChecked(false);
        wiseCheck.setChecked(false);

        isReset = true;

        super.onReset();
    }

    @Override
    protected SenderResultModel requestKeywordData() {
        KeywordTabViewModel tabModel = treeView.getSelectedTab();

        return ScreeningSender.getInstance().sendGetKeywordDataList(cityModel,
                checkInDate, checkOutDate, hotelDataType,
                tabModel);
    }

    /**
     * Writes one chosen model into filterResult and sets edited when it differs from the model
     * findModel returns for the same data type; once edited is true the comparison is skipped.
     * Multi-choice groups skip duplicates, so recording feature A twice leaves one A in
     * selectFeatureList.
     */
    private void recordSelection(FilterSimpleDataModel model) {
        String dataType = model.dataType;
        if ("-20".equals(dataType)) {
            if (!edited && !matches(findModel(dataType), model)) {
                edited = true;
            }

            filterResult.isSetFeature = true;
            if (!containsModel(filterResult.selectFeatureList, model)) {
                filterResult.selectFeatureList.add(model);
            }
        } else if ("2".equals(dataType) || "9".equals(dataType)) {
            if (!edited && !matches(findModel(dataType), model)) {
                edited = true;
            }

            filterResult.isSetBrand = true;
            // Brand selections also collect their specialBrandType, deduplicated, which
            // isTabSelected uses to mark brand tabs.
            if (!filterResult.brandTypeList.contains(model.specialBrandType)) {
                filterResult.brandTypeList.add(model.specialBrandType);
            }
            if (!containsModel(filterResult.selectBrandList, model)) {
                filterResult.selectBrandList.add(model);
            }
        } else if ("-16".equals(dataType)) {
            // Distance is the only group whose isSet flag depends on the model: picking the "不限"
            // option records the model but leaves isSetDistance false.
            if (!"不限".equals(model.dataName)) {
                filterResult.isSetDistance = true;
            } else {
                filterResult.isSetDistance = false;
            }
            if (!edited && !matches(findModel(dataType), model)) {
                edited = true;
            }
            filterResult.selectDistance = model;
        } else if ("-17".equals(dataType)) {
            filterResult.isSetScoreFilter = true;
            if (!edited && !matches(findModel(dataType), model)) {
                edited = true;
            }
            filterResult.selectScoreFilter = model;
        } else if ("-18".equals(dataType)) {
            filterResult.isSetAdminReq = true;
            if (!edited && !matches(findModel(dataType), model)) {
                edited = true;
            }
            if (!containsModel(filterResult.selectAdminReqList, model)) {
                filterResult.selectAdminReqList.add(model);
            }
        } else if ("-19".equals(dataType)) {
            if (!edited && !matches(findModel(dataType), model)) {
                edited = true;
            }
            filterResult.isSetPayType = true;
            filterResult.selectPayType = model;
        } else if ("-14".equals(dataType)) {
            filterResult.isSetSelectedAct = true;
            if (!edited && !matches(findModel(dataType), model)) {
                edited = true;
            }
            filterResult.selectSelectedAct = model;
        } else if ("hotel_type".equals(dataType)) {
            if (!edited && !matches(findModel(dataType), model)) {
                edited = true;
            }
            filterResult.isSetHotelType = true;
            filterResult.selectHotelType = model;
        }
    }

    /**
     * Clears every group in filterResult before applyFilter records the current tree selections
     * again, so anything deselected in the tree drops out. Distance gets a named default model
     * instead of an empty one.
     */
    private void resetSelection() {
        filterResult.isSetBrand = false;
        filterResult.brandTypeList = new ArrayList<>();
        filterResult.selectBrandList = new ArrayList<>();

        filterResult.isSetDistance = false;
        filterResult.selectDistance = new FilterSimpleDataModel();
        filterResult.selectDistance.dataName = "不限";
        filterResult.selectDistance.dataID = "-1";
        filterResult.selectDistance.dataValue = "50";

        filterResult.isSetSelectedAct = false;
        filterResult.selectSelectedAct = new FilterSimpleDataModel();

        filterResult.isSetFeature = false;
        filterResult.selectFeatureList = new ArrayList<>();

        filterResult.isShowBookableHotel = false;
        filterResult.isOnlyShowSpecialPriceHotel = false;
        filterResult.isJustifyConfirm = false;
        filterResult.isEnglishNameFirst = false;
        filterResult.showWiseHotel = false;
        filterResult.isJustifyConfirm = false;

        filterResult.isSetAdminReq = false;
        filterResult.selectAdminReqList = new ArrayList<>();

        filterResult.isSetPayType = false;
        filterResult.selectPayType = new FilterSimpleDataModel();

        filterResult.isSetScoreFilter = false;
        filterResult.selectScoreFilter = new FilterSimpleDataModel();

        filterResult.isSetHotelType = false;
        filterResult.selectHotelType = new FilterSimpleDataModel();
    }

    private void saveFilterResult() {
        // Hands the whole filterResult to filterSaver; the false argument is passed as is.
        filterSaver.applyFilterRules(filterResult, false);
    }

    // Shows only the check boxes that apply to the current hotel type and restores their state.
    private void refreshViewVisibility() {
        bookableView.setVisibility(hotelDataType == HotelDataTypeEnum.INLAND_HOTEL ? View.VISIBLE : View.GONE);
        specialView.setVisibility(hotelDataType == HotelDataTypeEnum.INLAND_HOTEL ? View.VISIBLE : View.GONE);
        confirmView.setVisibility(hotelDataType == HotelDataTypeEnum.INLAND_HOTEL ? View.VISIBLE : View.GONE);
        englishView.setVisibility(hotelDataType == HotelDataTypeEnum.OVERSEAS_HOTEL ? View.VISIBLE : View.GONE);
        wiseView.setVisibility(hotelDataType != HotelDataTypeEnum.WISE_HOTEL ? View.GONE : View.VISIBLE);
        if (hotelDataType == HotelDataTypeEnum.INLAND_HOTEL) {
            bookableCheck.setChecked(filterResult.isShowBookableHotel);
            specialCheck.setChecked(filterResult.isOnlyShowSpecialPriceHotel);
            confirmCheck.setChecked(filterResult.isJustifyConfirm);
        } else if (hotelDataType == HotelDataTypeEnum.OVERSEAS_HOTEL) {
            englishCheck.setChecked(filterResult.isEnglishNameFirst);
        } else if (hotelDataType == HotelDataTypeEnum.WISE_HOTEL) {
            wiseCheck.setChecked(filterResult.showWiseHotel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pageName must be set before the view is shown; the layout is inflated without a parent,
        // so the container's layout params are not applied.
        pageName = "FilterFragment";
        return View.inflate(getActivity(), R.layout.hotel_fragment_tree_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View checkContainer = view.findViewById(R.id.mCheckBoxGroup);
        // The check box group is made visible explicitly here, since the shared tree layout also
        // serves fragments that do not use it.
        checkContainer.setVisibility(View.VISIBLE);
        treeView = (TreeView) view.findViewById(R.id.mTreeView);

        bookableView = view.findViewById(R.id.mBookable);
        bookableCheck = new CheckBoxItemHolder();
        bookableCheck.findViews(bookableView);
        bookableCheck.setTitle("可预订");

        specialView = view.findViewById(R.id.mHasSpecial);
        specialCheck = new CheckBoxItemHolder();
        specialCheck.findViews(specialView);
        specialCheck.setTitle("有特价");

        confirmView = view.findViewById(R.id.mConfirmAtOnce);
        confirmCheck = new CheckBoxItemHolder();
        confirmCheck.findViews(confirmView);
        confirmCheck.setTitle("立即确认");

        englishView = view.findViewById(R.id.mDisplayEnPriority);
        englishCheck = new CheckBoxItemHolder();
        englishCheck.findViews(englishView);
        englishCheck.setTitle("酒店名称优先显示英文");

        wiseView = view.findViewById(R.id.mWiseHotelOnly);
        wiseCheck = new CheckBoxItemHolder();
        wiseCheck.findViews(wiseView);
        wiseCheck.setTitle("只看神秘酒店");

        submitButton = (Button) view.findViewById(R.id.mSubmit);

        // The listeners are attached before refreshViewVisibility restores the saved states, so
        // any change event those setChecked calls raise reaches checkedListener and updates the
        // pending flags that applyFilter later copies back.
        bookableCheck.setCheckListener(checkedListener);
        specialCheck.setCheckListener(checkedListener);
        confirmCheck.setCheckListener(checkedListener);
        englishCheck.setCheckListener(checkedListener);
        wiseCheck.setCheckListener(checkedListener);

        refreshViewVisibility();
    }

    @Override
    protected void applyFilter() {
        if (filterResult.isJustifyConfirm != confirmChecked) {
            edited = true;
        }
        if (filterResult.isShowBookableHotel != bookableChecked) {
            edited = true;
        }
        if (filterResult.isOnlyShowSpecialPriceHotel != specialChecked) {
            edited = true;
        }
        if (filterResult.isEnglishNameFirst != englishChecked) {
            edited = true;
        }
        if (filterResult.showWiseHotel != wiseChecked) {
            edited = true;
        }

        List<SelectionResult> models = treeView.getSelectedItems();
        List<FilterSimpleDataModel> resultModels = new ArrayList<>();

        // After a reset, a keyword whose dataType is not "-1" is dropped, and edited turns true if
        // a keyword had been set.
        if (!"-1".equals(filterResult.selectKeywordModel.dataType) && isReset) {
            edited = edited || filterResult.isSetKeyword;
            filterResult.isSetKeyword = false;
            filterResult.selectKeywordModel = new FilterSimpleDataModel();
        }

        resetSelection();

        for (SelectionResult result : models) {
            FilterSimpleDataModel model = (FilterSimpleDataModel) result.getModel();
            // Items whose actionTaken is set are left out of the result entirely.
            if(result.actionTaken){
                continue;
            }
            // Brand types are gathered here as well as in recordSelection; the contains check
            // keeps the list free of duplicates.
            if (("2".equals(model.dataType) || "9".equals(model.dataType))
                    && !filterResult.brandTypeList.contains(model.specialBrandType)) {
                filterResult.brandTypeList.add(model.specialBrandType);
            }
            collectSelection(resultModels, model);
        }

        filterResult.isJustifyConfirm = confirmChecked;
        filterResult.isShowBookableHotel = bookableChecked;
        filterResult.isOnlyShowSpecialPriceHotel = specialChecked;
        filterResult.isEnglishNameFirst = englishChecked;
        filterResult.showWiseHotel = wiseChecked;

        // A change in the number of selected models counts as an edit even when every remaining
        // model matches; for example, going from three originally selected models to two sets
        // edited before any model is compared.
        if (resultModels.size() != originalModels.size()) {
            edited = true;
        }

        for (FilterSimpleDataModel model : resultModels) {
            recordSelection(model);
        }

        saveFilterResult();
        // The edit flag and the result are cached under fixed keys for the screen that reads them
        // after this fragment is popped.
        DataCache.getInstance().put("edit_status", edited);
        DataCache.getInstance().put("result_filter", filterResult);
        // getFragmentManager returns null once the fragment is detached, so the pop is skipped in
        // that case.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
}
