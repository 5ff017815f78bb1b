/*
 * Shows one single-choice list of hotel filter options, picked by the integer listKind from the
 * fragment arguments, and writes the tapped option back into a HotelSeniorFilterModel. onCreate
 * reads the arguments, and onCreateView sets the title. If "key_is_not_get_fromservice" is set it
 * builds the list at once; otherwise it waits for the loading layout callback. In both modes it
 * calls loadData, which sends a request and starts a DataReadThread. setupList copies the options
 * from the ScreeningCacheBean singleton through getFilterList, may insert a leading row and marks
 * the current choice. A tap updates filterModel in a way that depends on listKind, and
 * returnFilterModel hands the result to the target fragment or the host activity and dismisses
 * this fragment.
 */
package ctrip.android.view.hotel.common.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.tracker.HotelDetailTracker;
import ctrip.android.view.hotel.inland.HotelListFragment2;
import ctrip.android.view.hotel.inland.HotelListMapActivity;
import ctrip.android.view.hotel.overseas.OverseaHotelListMapActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.handler.ServerHandler;
import ctrip.base.logical.component.widget.CtripSingleChoiceListView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.SingleItemSelectedListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.util.DataReadThread;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.util.ThreadPool;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.ScreeningSender;
import ctrip.viewcache.widget.ScreeningCacheBean;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also acts as the listener for the error dialogs raised in loadingCallback.onFail; the tags
 * "error dialog" and "error dialog with call" both end in dismissSelf.
 */
public class SeniorFilterViewForSingleChoiceList extends CtripServiceFragment implements DialogButtonListener2, DialogButtonListener3 {
    /**
     * Holds the "key_data_id" argument in the service-loading mode. For kind 17 its dataID selects
     * the landmark list in getFilterList and is sent with the hot-landmark request, and
     * keyword-mode taps store it as selectHotLandmarkTab.
     */
    FilterSimpleDataModel dataModel = new FilterSimpleDataModel();
    /**
     * A copy of the cached list, plus any leading row that setupList inserts, so list positions
     * delivered to singleItemListener index this list directly and include that inserted row.
     */
    ArrayList<FilterSimpleDataModel> dataList;
    /**
     * Read from "Key_list_type"; it decides the title, the cached list used, the request sent and
     * how a tap changes filterModel.
     */
    int listKind;
    /**
     * Read from "Key_filter_model"; taps write into it and returnFilterModel passes it upward.
     */
    HotelSeniorFilterModel filterModel;
    /**
     * Replaced on every loadData call; it carries the request token and forwards the response to
     * loadingLayout.
     */
    protected ServerHandler requestHandler;
    private String title = "";
    private CityModel cityModel;
    private String checkInDay;
    private String checkOutDay;
    /**
     * Set as a side effect of getFilterList, and null when the matching selection list in
     * filterModel is empty; setupList uses it to highlight a row.
     */
    private FilterSimpleDataModel selectedModel = new FilterSimpleDataModel();
    /**
     * Process-wide singleton whose standardFilterList map is the source of every option list shown
     * here.
     */
    private ScreeningCacheBean cacheBean = ScreeningCacheBean.getInstance();
    /**
     * Token of each request started by loadData, kept so onDestroy can find and detach the
     * matching DataReadThreads.
     */
    private ArrayList<String> tokenList = new ArrayList<String>();
    private CtripSingleChoiceListView listView;
    private CtripLoadingLayout loadingLayout;
    /**
     * Sent only with the kind-17 landmark request; in the service-loading mode onCreate overwrites
     * this INLAND_HOTEL default.
     */
    private HotelDataTypeEnum businessType = HotelDataTypeEnum.INLAND_HOTEL;
    /**
     * From "KEY_Is_KeyWord". When true, most taps clear the other filter categories so only the
     * new choice stays set, and setupList neither inserts the no-limit row nor highlights a
     * current choice.
     */
    boolean isKeyWord;
    /**
     * From "key_is_not_get_fromservice". When true, only four arguments are read and the list is
     * built without waiting for the loading callback.
     */
    private boolean isNotGetFromService;
    /**
     * From "key_type"; used only as the first argument of the click tracker.
     */
    private int listType;

    /**
     * Maps a tap to changes in filterModel. Each kind branch ends in returnFilterModel, except
     * kind 6, which opens a nested list. A kind with no branch only clears brandTypeList.
     */
    private SingleItemSelectedListener singleItemListener = new SingleItemSelectedListener() {

        @Override
        public void onSingleItemSelected(View v, int position, long id, Object data) {
            // Cleared on every tap, so only a kind 1 or 2 tap in keyword mode leaves an entry in
            // it: "1" for kind 1, "5" for kind 2.
            filterModel.brandTypeList.clear();
            // Kind 6 does not return a result. It stores the tapped row as selectMetroLine and
            // pushes a nested instance of kind 7 in keyword mode that reuses this filterModel and
            // skips the service load.
            if (listKind == 6) {
                filterModel.selectMetroLine = dataList.get(position);
                Bundle subBundle = new Bundle();
                subBundle.putInt("Key_list_type", 7);
                subBundle.putSerializable("Key_filter_model", filterModel);
                subBundle.putBoolean("KEY_Is_KeyWord", true);
                subBundle.putBoolean("key_is_not_get_fromservice", true);
                SeniorFilterViewForSingleChoiceList subwayListChoiceFragment = SeniorFilterViewForSingleChoiceList.newInstance(subBundle);
                // Making this fragment the target lets the child's returnFilterModel take its
                // list-fragment branch, which dismisses the child and then calls returnFilterModel
                // here.
                subwayListChoiceFragment.setTargetFragment(SeniorFilterViewForSingleChoiceList.this, -1);
                FragmentHelper.addFragment(getFragmentManager(), subwayListChoiceFragment, getId(), subwayListChoiceFragment.getTagName());

            } else if (listKind == 4 || listKind == 3 || listKind == 5) {

                // Kind 4 sets locationType "8". If no distance is set yet, it also sets a default
                // distance whose id and value are "4" and whose name comes from the
                // hotel_kilometre_4 string.
                if (listKind == 4) {
                    if (!filterModel.isSetDistance) {
                        FilterSimpleDataModel keywordModel = new FilterSimpleDataModel();
                        keywordModel.dataName = getResources().getString(R.string.hotel_kilometre_4);
                        keywordModel.dataID = "4";
                        keywordModel.dataValue = "4";
                        filterModel.selectDistance = keywordModel;
                        filterModel.isSetDistance = true;
                    }
                    filterModel.locationType = "8";
                } else if (listKind == 3) {
                    filterModel.locationType = "3";
                } else if (listKind == 5) {

                    filterModel.locationType = "4";
                }

                filterModel.isSetLocation = true;
                // In keyword mode every other category flag and selection is reset and
                // selectLocationList is emptied, so the list ends up with exactly the tapped row.
                // Otherwise the row is appended to whatever the list already held.
                if (isKeyWord) {
                    filterModel.isSetBrand = false;
                    filterModel.isSetKeyword = false;
                    filterModel.isSetSelectedAct = false;
                    filterModel.isSetFeature = false;
                    filterModel.selectFeatureList.clear();
                    filterModel.selectSelectedAct = new FilterSimpleDataModel();
                    filterModel.selectKeywordModel = new FilterSimpleDataModel();
                    filterModel.selectLocationList.clear();
                    filterModel.selectBrandList.clear();
                }
                filterModel.selectLocationList.add(dataList.get(position));

                returnFilterModel(filterModel);
            } else if (listKind == 2 || listKind == 1) {
                filterModel.isSetBrand = true;
                if (isKeyWord) {
                    filterModel.isSetLocation = false;
                    filterModel.isSetSelectedAct = false;
                    filterModel.isSetFeature = false;
                    filterModel.selectFeatureList.clear();
                    filterModel.selectSelectedAct = new FilterSimpleDataModel();
                    filterModel.selectLocationList.clear();
                    filterModel.isSetKeyword = false;

                    if (listKind == 2) {
                        filterModel.brandTypeList.add("5");
                    } else if (listKind == 1) {
                        filterModel.brandTypeList.add("1");
                    }
                    filterModel.selectKeywordModel = new FilterSimpleDataModel();
                }
                filterModel.selectBrandList.add(dataList.get(position));
                returnFilterModel(filterModel);
            } else if (listKind == 7) {
                filterModel.isSetLocation = true;
                if (isKeyWord) {
                    filterModel.isSetBrand = false;
                    filterModel.isSetKeyword = false;
                    filterModel.isSetSelectedAct = false;
                    filterModel.isSetFeature = false;
                    filterModel.selectFeatureList.clear();
                    filterModel.selectSelectedAct = new FilterSimpleDataModel();
                    filterModel.selectKeywordModel = new FilterSimpleDataModel();
                    filterModel.selectBrandList.clear();
                    filterModel.selectLocationList.clear();
                }
                if (position == 0) {
                    filterModel.selectLocationList.add(filterModel.selectMetroLine);
                    filterModel.locationType = "6";
                } else {
                    // The same default-distance rule as kind 4: a distance is applied only when
                    // none was set before.
                    if (!filterModel.isSetDistance) {
                        FilterSimpleDataModel keywordModel = new FilterSimpleDataModel();
                        keywordModel.dataName = getResources().getString(R.string.hotel_kilometre_4);
                        keywordModel.dataID = "4";
                        keywordModel.dataValue = "4";
                        filterModel.selectDistance = keywordModel;
                        filterModel.isSetDistance = true;
                    }
                    filterModel.selectLocationList.add(dataList.get(position));
                    filterModel.locationType = "7";
                }
                returnFilterModel(filterModel);
            } else if (listKind == 9) {
                switch (position) {
                    case 0:
                        sendTraceLog("HO11543", "HO11341");
                        break;
                    case 1:
                        sendTraceLog("HO11544", "HO11342");
                        break;
                    case 2:
                        sendTraceLog("HO11545", "HO11343");
                        break;
                    case 3:
                        sendTraceLog("HO11546", "HO11344");
                        break;
                    case 4:
                        sendTraceLog("HO11547", "HO11345");
                        break;
                    case 5:
                        sendTraceLog("HO11548", "HO11346");
                        break;
                }
                filterModel.selectDistance = dataList.get(position);
                // Compared with the no_limit string resource, so the "no limit" distance row
                // clears the distance flag while keeping the row as selectDistance.
                if (dataList.get(position).dataName.equals(getResources().getString(R.string.no_limit))) {
                    filterModel.isSetDistance = false;
                } else {
                    filterModel.isSetDistance = true;
                }
                returnFilterModel(filterModel);
            } else if (listKind == 12) {
                filterModel.selectLocationList.add(dataList.get(position));
                if (position == 0) {
                    sendTraceLog("HO21527", "HO21329");
                    filterModel.isSetLocation = false;
                } else {
                    filterModel.locationType = "3";
                    filterModel.isSetLocation = true;
                }
                returnFilterModel(filterModel);


            } else if (listKind == 11) {
                filterModel.selectBrandList.add(dataList.get(position));
                if (position == 0) {
                    sendTraceLog("HO21523", "HO21325");
                    filterModel.isSetBrand = false;
                } else {
                    filterModel.isSetBrand = true;
                }
                returnFilterModel(filterModel);

            } else if (listKind == 13) {
                filterModel.isSetLocation = true;
                filterModel.selectLocationList.clear();
                if (position == 0) {
                    filterModel.selectLocationList.add(filterModel.selectMetroLine);
                    filterModel.locationType = "6";

                } else {
                    if (!filterModel.isSetDistance) {
                        FilterSimpleDataModel keywordModel = new FilterSimpleDataModel();
                        keywordModel.dataName = getResources().getString(R.string.hotel_kilometre_4);
                        keywordModel.dataID = "4";
                        keywordModel.dataValue = "4";
                        filterModel.selectDistance = keywordModel;
                        filterModel.isSetDistance = true;
                    }
                    filterModel.selectLocationList.add(dataList.get(position));
                    filterModel.locationType = "7";
                }
                returnFilterModel(filterModel);
            } else if (listKind == 14) {
                switch (position) {
                    case 0:
                        sendTraceLog("HO41536", "HO41336");
                        break;
                    case 1:
                        sendTraceLog("HO41537", "HO41337");
                        break;
                    case 2:
                        sendTraceLog("HO41538", "HO41338");
                        break;
                    case 3:
                        sendTraceLog("HO41539", "HO41339");
                        break;
                    case 4:
                        sendTraceLog("HO41540", "HO41340");
                        break;
                    case 5:
                        sendTraceLog("HO41541", "HO41341");
                        break;
                }
                filterModel.selectDistance = dataList.get(position);
                if (dataList.get(position).dataName.equals("不限")) {
                    filterModel.isSetDistance = false;
                } else {
                    filterModel.isSetDistance = true;
                }
                returnFilterModel(filterModel);
            } else if (listKind == 15) {
                switch (position) {
                    case 0:
                        sendTraceLog("HO21530", "HO21332");
                        break;
                    case 1:
                        sendTraceLog("HO21531", "HO21333");
                        break;
                    case 2:
                        sendTraceLog("HO21532", "HO21334");
                        break;
                    case 3:
                        sendTraceLog("HO21533", "HO21335");
                        break;
                    case 4:
                        sendTraceLog("HO21534", "HO21336");
                        break;
                    case 5:
                        sendTraceLog("HO21535", "HO11337");
                        break;
                }
                filterModel.selectDistance = dataList.get(position);
                if (dataList.get(position).dataName.equals("不限")) {
                    filterModel.isSetDistance = false;

                } else {
                    filterModel.isSetDistance = true;
                }
                returnFilterModel(filterModel);
            } else if (listKind == 16) {

                filterModel.selectSelectedAct = dataList.get(position);
                if (isKeyWord) {
                    filterModel.isSetSelectedAct = true;
                    filterModel.isSetBrand = false;
                    filterModel.isSetLocation = false;
                    filterModel.isSetKeyword = false;
                    filterModel.isSetFeature = false;
                    filterModel.selectFeatureList.clear();
                    filterModel.selectKeywordModel = new FilterSimpleDataModel();
                    filterModel.selectBrandList.clear();
                    filterModel.selectLocationList.clear();
                } else {
                    if (position == 0) {
                        filterModel.isSetSelectedAct = false;
                    } else {
                        filterModel.isSetSelectedAct = true;
                    }
                }
                returnFilterModel(filterModel);
            } else if (listKind == 17) {
                if (isKeyWord) {
                    filterModel.cleanKeyWord();
                    filterModel.locationType = "-15";
                    filterModel.isSetLocation = true;
                    filterModel.selectHotLandmarkTab = dataModel;
                    filterModel.selectLocationList.add(dataList.get(position));
                    if (!filterModel.isSetDistance) {
                        FilterSimpleDataModel keywordModel = new FilterSimpleDataModel();
                        keywordModel.dataName = getResources().getString(R.string.hotel_kilometre_4);
                        keywordModel.dataID = "4";
                        keywordModel.dataValue = "4";
                        filterModel.selectDistance = keywordModel;
                        filterModel.isSetDistance = true;
                    }


                } else {
                    filterModel.selectLocationList.add(dataList.get(position));
                    // In list mode, row 0 is the no-limit row, so location is unset and
                    // locationType becomes an empty string. The row is still appended to
                    // selectLocationList first.
                    if (position == 0) {
                        filterModel.isSetLocation = false;
                        filterModel.locationType = "";
                    } else {
                        filterModel.locationType = "-15";
                        filterModel.isSetLocation = true;
                        if (!filterModel.isSetDistance) {
                            FilterSimpleDataModel keywordModel = new FilterSimpleDataModel();
                            keywordModel.dataName = getResources().getString(R.string.hotel_kilometre_4);
                            keywordModel.dataID = "4";
                            keywordModel.dataValue = "4";
                            filterModel.selectDistance = keywordModel;
                            filterModel.isSetDistance = true;
                        }
                    }
                }
                returnFilterModel(filterModel);


            } else if (listKind == 18) {

                if (isKeyWord) {
                    filterModel.isSetFeature = true;
                    filterModel.isSetSelectedAct = false;
                    filterModel.isSetBrand = false;
                    filterModel.isSetLocation = false;
                    filterModel.isSetKeyword = false;
                    filterModel.selectSelectedAct = new FilterSimpleDataModel();
                    filterModel.selectKeywordModel = new FilterSimpleDataModel();
                    filterModel.selectBrandList.clear();
                    filterModel.selectLocationList.clear();
                    filterModel.selectFeatureList.clear();
                    filterModel.selectFeatureList.add(dataList.get(position));

                } else {
                    filterModel.selectFeatureList.add(dataList.get(position));
                    if (position == 0) {
                        filterModel.isSetFeature = false;
                    } else {
                        filterModel.isSetFeature = true;
                    }
                }
                returnFilterModel(filterModel);
            } else if (listKind == 19) {
                filterModel.selectAdminReqList.add(dataList.get(position));
                if (position == 0) {
                    filterModel.isSetAdminReq = false;
                } else {
                    filterModel.isSetAdminReq = true;
                }
                returnFilterModel(filterModel);
            } else if (listKind == 20) {
                filterModel.selectAdminReqList.add(dataList.get(position));
                if (position == 0) {
                    filterModel.isSetAdminReq = false;
                } else {
                    filterModel.isSetAdminReq = true;
                }
                returnFilterModel(filterModel);
            } else if (listKind == 21) {
                filterModel.selectPayType = dataList.get(position);
                if (position == 0) {
                    filterModel.isSetPayType = false;
                } else {
                    filterModel.isSetPayType = true;
                }
                returnFilterModel(filterModel);
            } else if (listKind == 22) {
                filterModel.selectPayType = dataList.get(position);
                if (position == 0) {
                    filterModel.isSetPayType = false;
                } else {
                    filterModel.isSetPayType = true;
                }
                returnFilterModel(filterModel);
            } else if (listKind == 23 ||
                    listKind == 24 ||
                    listKind == 25) {
                filterModel.selectScoreFilter = dataList.get(position);
                if (position == 0) {
                    filterModel.isSetScoreFilter = false;
                } else {
                    filterModel.isSetScoreFilter = true;
                }
                returnFilterModel(filterModel);
            }
        }
    };


    /**
     * The arguments must carry at least "Key_list_type" and "Key_filter_model", because onCreate
     * reads them unconditionally when the bundle exists.
     */
    public static SeniorFilterViewForSingleChoiceList newInstance(Bundle bundle) {
        SeniorFilterViewForSingleChoiceList fragment = new SeniorFilterViewForSingleChoiceList();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Chooses the receiver by the type of the target fragment. A keyword or inland-location target
     * receives the model directly. A parent list fragment receives it through its own
     * returnFilterModel, so nested lists unwind one level at a time until a non-list receiver
     * handles the result.
     */
    private void returnFilterModel(HotelSeniorFilterModel model) {
        Fragment fragment = getTargetFragment();
        if (fragment != null && fragment instanceof SeniorFilterViewForKeyword) {
            dismissSelf();
            SeniorFilterViewForKeyword parentFragment = (SeniorFilterViewForKeyword) fragment;
            parentFragment.applyFilter(model);
        } else if (fragment != null && fragment instanceof SeniorFilterViewForSingleChoiceList) {
            // Stored before dismissing, so the field that is passed upward holds the model even
            // after the fragment leaves the screen.
            filterModel = model;
            dismissSelf();
            // The target is read again after dismissSelf, and the call to the parent only happens
            // if that read still returns a list fragment.
            fragment = getTargetFragment();
            if (fragment != null && fragment instanceof SeniorFilterViewForSingleChoiceList) {
                SeniorFilterViewForSingleChoiceList parentFragment = (SeniorFilterViewForSingleChoiceList) fragment;
                parentFragment.returnFilterModel(filterModel);
            }
        } else if (fragment != null && fragment instanceof SeniorFilterViewForInlandLocation) {
            dismissSelf();
            SeniorFilterViewForInlandLocation parentFragment = (SeniorFilterViewForInlandLocation) fragment;
            parentFragment.applyFilterResult(model);
        } else if (fragment != null && fragment instanceof HotelListFragment2) {
            dismissSelf();
            HotelListFragment2 listFragment2 = (HotelListFragment2) fragment;
            listFragment2.applyDistanceFilter(filterModel);
        } else {
            // With no known target, each map activity type is checked separately. The overseas one
            // gets a clone, so later changes here do not reach its copy. The fragment dismisses
            // itself last in this branch.
            FragmentActivity activity = getActivity();
            if (activity instanceof HotelListMapActivity) {
                HotelListMapActivity mapActivity = (HotelListMapActivity) activity;
                mapActivity.applyFilter(filterModel);
            }
            if (activity instanceof OverseaHotelListMapActivity) {
                OverseaHotelListMapActivity mapActivity = (OverseaHotelListMapActivity) activity;
                mapActivity.setHotelSeniorFilterModel(filterModel.clone());
            }
            dismissSelf();
        }
    }

    /**
     * Registered on loadingLayout only in the service-loading mode. A successful response builds
     * the list; a failed one shows an error dialog whose buttons return through this fragment's
     * dialog listener methods.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        @Override
        public void onSuccess(String token, ResponseModel response, boolean isFinished) {
            setupList();
        }

        public void onRequestStart(String token, ResponseModel response) {
        }

        @Override
        public void onFail(String token, ResponseModel response, boolean isFinished) {
            DialogHelper2.showErrorDialog(response, SeniorFilterViewForSingleChoiceList.this, (CtripBaseActivityV2) getActivity(), true);
        }
    };

    /**
     * A logo tap only sends tracking for kinds 9, 11, 12, 14 and 15; this listener does not close
     * the fragment.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onTitleClick(View titleView) {
        }

        @Override
        public void onLogoClick(View titleViewLogo) {
            switch (listKind) {
                case 11:
                    sendTraceLog("HO21524", "HO21326");
                    break;
                case 12:
                    sendTraceLog("HO21526", "HO21328");
                    break;
                case 9:
                    sendTraceLog("HO11542", "HO11340");
                    break;
                case 15:
                    sendTraceLog("HO21529", "HO21331");
                    break;
                case 14:
                    sendTraceLog("HO41535", "HO41335");
                    break;
            }

        }

        @Override
        public void onButtonClick(View titleViewmBtn) {
        }

    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Picks the inland, overseas or other dataset from standardFilterList according to listKind
     * and returns that dataset's list for the kind. It also sets selectedModel and, for kinds 9,
     * 11 and 12, PageCode. If the map or the needed dataset is missing, or the kind has no case,
     * it returns a fresh empty list and leaves selectedModel unchanged.
     */
    public ArrayList<FilterSimpleDataModel> getFilterList(int listKind) {
        ArrayList<FilterSimpleDataModel> list = new ArrayList<FilterSimpleDataModel>();
        HashMap<HotelDataTypeEnum, HotelSeniorFilterDataModel> filterListMap = cacheBean.standardFilterList;
        HotelSeniorFilterDataModel filterDataInland = null;
        HotelSeniorFilterDataModel filterDataOverSea = null;
        HotelSeniorFilterDataModel filterDataWise = null;
        if (filterListMap != null) {
            filterDataInland = filterListMap.get(HotelDataTypeEnum.INLAND_HOTEL);
            filterDataOverSea = filterListMap.get(HotelDataTypeEnum.OVERSEAS_HOTEL);
            filterDataWise = filterListMap.get(HotelDataTypeEnum.WISE_HOTEL);
        }
        switch (listKind) {
            case 17:
                if (filterDataInland != null) {
                    list = filterDataInland.getLocationOrLandmarkList(dataModel.dataID);
                    // The first entry of the matching selection list counts as the current choice;
                    // an empty list gives null.
                    selectedModel = filterModel.selectLocationList.size() > 0 ? filterModel.selectLocationList.get(0) : null;
                }
                break;
            case 1:
                if (filterDataInland != null) {
                    list = filterDataInland.allBrandsMap.get("1");
                    selectedModel = filterModel.selectBrandList.size() > 0 ? filterModel.selectBrandList.get(0) : null;
                }
                break;
            case 2:
                if (filterDataInland != null) {
                    list = filterDataInland.allBrandsMap.get("5");
                    selectedModel = filterModel.selectBrandList.size() > 0 ? filterModel.selectBrandList.get(0) : null;
                }
                break;
            case 3:

                if (filterDataInland != null) {
                    list = filterDataInland.standardCommercialList;
                    selectedModel = filterModel.selectLocationList.size() > 0 ? filterModel.selectLocationList.get(0) : null;
                }
                break;
            case 4:
                if (filterDataInland != null) {
                    list = filterDataInland.standardAirPortStationList;
                    selectedModel = filterModel.selectLocationList.size() > 0 ? filterModel.selectLocationList.get(0) : null;
                }
                break;
            case 19:
                if (filterDataInland != null) {
                    list = filterDataInland.adminReqList;
                    selectedModel = filterModel.selectAdminReqList.size() > 0 ? filterModel.selectAdminReqList.get(0) : null;
                }
                break;
            case 20:
                if (filterDataOverSea != null) {
                    list = filterDataOverSea.adminReqList;
                    selectedModel = filterModel.selectAdminReqList.size() > 0 ? filterModel.selectAdminReqList.get(0) : null;
                }
                break;
            case 18:
                if (filterDataInland != null) {
                    list = filterDataInland.featureList;
                    selectedModel = filterModel.selectFeatureList.size() > 0 ? filterModel.selectFeatureList.get(0) : null;
                }
                break;

            case 5:

                if (filterDataInland != null) {
                    list = filterDataInland.standardCantonList;
                    selectedModel = filterModel.selectLocationList.size() > 0 ? filterModel.selectLocationList.get(0) : null;
                }
                break;
            case 6:

                if (filterDataInland != null) {
                    list = filterDataInland.standardMetroLineList;
                    selectedModel = filterModel.selectLocationList.size() > 0 ? filterModel.selectLocationList.get(0) : null;
                }
                break;
            case 7:

                if (filterDataInland != null) {
                    // The station list is derived from the current filterModel, so kind 7 depends
                    // on the selectMetroLine set by the kind 6 tap that opened it.
                    list = filterDataInland.getMetroStationList(filterModel);
                    selectedModel = filterModel.selectLocationList.size() > 0 ? filterModel.selectLocationList.get(0) : null;
                }
                break;
            case 13:

                if (filterDataWise != null) {
                    list = filterDataWise.getMetroStationList(filterModel);
                    selectedModel = filterModel.selectLocationList.size() > 0 ? filterModel.selectLocationList.get(0) : null;
                }
                break;
            case 12:
                PageCode = "hotel_oversea_filterlocation";
                if (filterDataOverSea != null) {
                    list = filterDataOverSea.standardCommercialList;
                    selectedModel = filterModel.selectLocationList.size() > 0 ? filterModel.selectLocationList.get(0) : null;
                }
                break;
            case 9:
                PageCode = "hotel_inland_filterdistance";
                if (filterDataInland != null) {
                    list = filterDataInland.standardDistanceList;
                    selectedModel = filterModel.selectDistance;
                }
                break;
            case 14:

                if (filterDataWise != null) {
                    list = filterDataWise.standardDistanceList;
                    selectedModel = filterModel.selectDistance;
                }
                break;
            case 11:
                PageCode = "hotel_oversea_filterbrand";
                if (filterDataOverSea != null) {
                    list = filterDataOverSea.allBrandsMap.get("5");
                    selectedModel = filterModel.selectBrandList.size() > 0 ? filterModel.selectBrandList.get(0) : null;
                }
                break;
            case 15:

                if (filterDataOverSea != null) {
                    list = filterDataOverSea.standardDistanceList;
                    selectedModel = filterModel.selectDistance;
                }
                break;
            case 16:

                if (filterDataInland != null) {
                    list = filterDataInland.selectedActList;
                    selectedModel = filterModel.selectSelectedAct;
                }
                break;
            case 21:

                if (filterDataInland != null) {
                    list = filterDataInland.payTypeList;
                    selectedModel = filterModel.selectPayType;
                }
                break;
            case 22:

                if (filterDataOverSea != null) {
                    list = filterDataOverSea.payTypeList;
                    selectedModel = filterModel.selectPayType;
                }
                break;
            case 23:
                if (filterDataInland != null) {
                    list = filterDataInland.scoreList;
                    selectedModel = filterModel.selectScoreFilter;
                }
                break;
            case 24:
                if (filterDataOverSea != null) {
                    list = filterDataOverSea.scoreList;
                    selectedModel = filterModel.selectScoreFilter;
                }
                break;
            case 25:
                if (filterDataWise != null) {
                    list = filterDataWise.scoreList;
                    selectedModel = filterModel.selectScoreFilter;
                }
                break;
        }
        return list;
    }

    /**
     * Rebuilds dataList and its highlight from the cache. It is called from the loading callback,
     * from onCreateView in the local mode and from loadData, so it can run more than once for one
     * fragment.
     */
    protected void setupList() {
        /**
         * 复制一份列表，不直接修改缓存中的数据
         */
        dataList = ListCopier.copy(getFilterList(listKind));

        /**
         * 列表界面需要有不限，在关键词层级不需要，所以这里单独处理下。
         */
        if (!isKeyWord && (11 == listKind || 12 == listKind || 16 == listKind
                || 18 == listKind || 17 == listKind)) {
            // Inserted at index 0, which shifts the cached rows down by one. For example, kind 12
            // in list mode with cached rows [A, B] shows [no limit, A, B], and a tap on position 2
            // selects B.
            FilterSimpleDataModel dataModelBrand = new FilterSimpleDataModel();
            dataModelBrand.dataID = "-1";
            dataModelBrand.dataName = getResources().getString(R.string.no_limit);
            dataList.add(0, dataModelBrand);
        }

        // The "all" row is added for kinds 7 and 13 even in keyword mode, because their tap
        // handlers always read row 0 as the whole selectMetroLine.
        if (7 == listKind || 13 == listKind) {
            FilterSimpleDataModel dataModelSub = new FilterSimpleDataModel();
            dataModelSub.dataID = "-1";
            dataModelSub.dataName = getResources().getString(R.string.all);
            dataList.add(0, dataModelSub);
        }

        listView.setListData(dataList);
        // In keyword mode no row is highlighted.
        if (!isKeyWord) {
            if (listKind == 7 ||
                    listKind == 13) {
                // A station is highlighted only when a location is set with locationType "7";
                // otherwise the "all" row at index 0 is marked.
                if (filterModel.isSetLocation && filterModel.locationType.equals("7")) {
                    listView.setListSelectedItemForSimpleData(selectedModel);
                } else {
                    listView.setListSelectedIndex(0);
                }
            } else if (9 == listKind ||
                    14 == listKind ||
                    15 == listKind) {
                if (filterModel.isSetDistance) {
                    listView.setListSelectedItemForSimpleData(selectedModel);
                } else {
                    // When no distance is set, the last row is highlighted; for example, a six-row
                    // list marks index 5.
                    listView.setListSelectedIndex(dataList.size() - 1);
                }
            } else {
                listView.setListSelectedItemForSimpleData(selectedModel);
            }
        }
        // The listener is attached only after the data is set, so taps are handled only once the
        // list exists.
        listView.setOnSingleItemSelectedListener(singleItemListener);
    }

    /**
     * Builds the list right away when the sender reports it cannot send or the result is not
     * asynchronous; otherwise it leaves the build to loadingCallback. In every case it then wires
     * a handler to loadingLayout, records the token and starts a read thread for it.
     */
    public void loadData() {
        SenderResultModel resultModel = sendRequest();
        if (!resultModel.isCanSender() || (!resultModel.isUnSync())) {
            setupList();
        }
        requestHandler = new ServerHandler(resultModel.getToken());
        requestHandler.setServerInterfaces(getServerInterfaces(resultModel.getToken()));
        tokenList.add(resultModel.getToken());
        new DataReadThread(resultModel.getToken(), requestHandler, requestHandler.obtainMessage(), null).start();
    }

    /**
     * Only kind 17 sends the hot-landmark request, using businessType and dataModel.dataID. Every
     * other kind requests location data with the OVERSEAS_HOTEL type and the stored city and
     * dates.
     */
    protected SenderResultModel sendRequest() {
        SenderResultModel resultModel;
        if (listKind == 17) {
            resultModel = ScreeningSender.getInstance().sendGetHotLandmarkList(cityModel, businessType, dataModel.dataID);
        } else {
            resultModel = ScreeningSender.getInstance().sendGetHotelLocationData(HotelDataTypeEnum.OVERSEAS_HOTEL, cityModel, checkInDay, checkOutDay);
        }
        return resultModel;
    }


    /**
     * Only loadingLayout receives the server result, and that layout then calls the registered
     * loadingCallback.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String token) {
        ArrayList<ServerInterface> interfaces = new ArrayList<ServerInterface>();
        interfaces.add(loadingLayout);
        return interfaces;
    }

    @Override
    public String getTagName() {
        return "SeniorFilterViewForSingleChoiceList";
    }

    /**
     * PageCode is assigned before super.onCreate. Both branches read the same four arguments; only
     * the service-loading branch also reads the title, city, dates, data model and business type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PageCode = "hotel_inland_inquirekeywordallbrand";
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isNotGetFromService = bundle.getBoolean("key_is_not_get_fromservice");
        }
        if (isNotGetFromService) {
            filterModel = (HotelSeniorFilterModel) bundle.getSerializable("Key_filter_model");
            listKind = bundle.getInt("Key_list_type");
            isKeyWord = bundle.getBoolean("KEY_Is_KeyWord");
            listType = bundle.getInt("key_type");

        } else {
            filterModel = (HotelSeniorFilterModel) bundle.getSerializable("Key_filter_model");
            listKind = bundle.getInt("Key_list_type");
            isKeyWord = bundle.getBoolean("KEY_Is_KeyWord");
            listType = bundle.getInt("key_type");
            dataModel = (FilterSimpleDataModel) bundle.getSerializable("key_data_id");
            title = bundle.getString("key_title");
            cityModel = (CityModel) bundle.getSerializable("key_cityModel");
            checkInDay = bundle.getString("Key_CheckIn_Day");
            checkOutDay = bundle.getString("Key_checkOut_Day");
            // The value 1 maps to INLAND_HOTEL and any other value, including a missing key (read
            // as 0), maps to WISE_HOTEL.
            businessType = bundle.getInt("key_business_type") == 1 ? HotelDataTypeEnum.INLAND_HOTEL : HotelDataTypeEnum.WISE_HOTEL;
        }
    }

    /**
     * Sets the title and PageCode by listKind. Kinds 23 to 25 fall through to the default case, so
     * their title is empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.base_list_view_for_scenic, null);
        CtripTitleView titleView = (CtripTitleView) layout.findViewById(R.id.title_public_list_view);
        String titleText = "";
        switch (listKind) {
            case 1:
                PageCode = "hotel_inland_inquirekeywordexpress";
                titleText = getResources().getString(R.string.hotel_all_express);
                break;
            case 2:
                PageCode = "hotel_inland_inquirekeywordallbrand";
                titleText = getResources().getString(R.string.filter_condition6);
                break;
            case 3:
                PageCode = "hotel_inland_inquirekeywordcommecial";
                titleText = getResources().getString(R.string.filter_location_tab_commercial);
                break;
            case 4:
                PageCode = "hotel_inland_inquirekeywordairport";
                titleText = getResources().getString(R.string.filter_condition7);
                break;
            case 17:
                titleText = title;
                break;
            case 5:
                PageCode = "hotel_inland_inquirekeyworddistrict";
                titleText = getResources().getString(R.string.filter_location_tab_canton);
                break;
            case 6:
                PageCode = "hotel_inland_inquirekeywordsubway";
                titleText = getResources().getString(R.string.subway_filter);
                break;

            case 7:
            case 13:
                // Kinds 7 and 13 show the chosen line's name as the title, and fall back to a
                // fixed string resource when filterModel or selectMetroLine is null.
                titleText = filterModel != null && filterModel.selectMetroLine != null ? filterModel.selectMetroLine.dataName : getResources().getString(R.string.hotel_sub_metrestation);
                break;
            case 9:
            case 14:
            case 15:
                titleText = getResources().getString(R.string.distance);
                break;
            case 11:
                titleText = getResources().getString(R.string.filter_condition2);
                break;
            case 12:
                titleText = getResources().getString(R.string.filter_condition1);
                break;
            case 16:
                titleText = getResources().getString(R.string.filter_selected_activity);
                break;
            case 18:
                titleText = getResources().getString(R.string.filter_condition_special);
                break;
            case 19:
            case 20:
                titleText = getResources().getString(R.string.filter_condition_service);
                break;
            case 21:
            case 22:
                titleText = getResources().getString(R.string.filter_condition_payforway);
                break;
            default:
                break;
        }
        titleView.setTitleText(titleText);
        titleView.setOnTitleClickListener(titleClickListener);

        listView = (CtripSingleChoiceListView) layout.findViewById(R.id.list_view_public);
        loadingLayout = (CtripLoadingLayout) layout.findViewById(R.id.senior_partlayout);
        // The loading view is shown first. In the local mode the list is built immediately and no
        // callback is registered, so later responses do not rebuild it; loadData still runs in
        // both modes.
        loadingLayout.showLoading();
        if (isNotGetFromService) {
            setupList();
        } else {
            loadingLayout.setCallBackListener(loadingCallback);
        }
        loadData();

        return layout;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Iterates over a copy of tokenList. For each token still owned by a thread in the pool, it
     * clears the thread's handler and wait flag so that results no longer post back into this
     * fragment. Any exception is printed so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        ArrayList<String> tempTokenList = new ArrayList<String>();
        tempTokenList.addAll(tokenList);
        try {
            for (String token : tempTokenList) {
                DataReadThread dataThread = ThreadPool.getInstance().findDataThread(token);
                if (dataThread != null) {
                    dataThread.setHandler(null);
                    dataThread.setWait(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Only the plain error dialog tag closes the fragment; other tags are ignored.
     */
    @Override
    public void onSingleBtnClick(String requestCode) {
        if ("error dialog".equals(requestCode)) {
            dismissSelf();
        }
    }


    /**
     * For the error dialog that offers a call, dials the service number from ServicePhoneProvider
     * and then closes the fragment.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if ("error dialog with call".equals(tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
            dismissSelf();
        }
    }


    /**
     * Declining the call dialog also closes the fragment, so the error path always leaves this
     * list.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if ("error dialog with call".equals(tag)) {
            dismissSelf();
        }
    }

    /**
     * Shared by the tap handlers and the title logo handler; each call passes one event id and one
     * page id.
     */
    final void sendTraceLog(String eventid, String pageID) {
        // Uses listType from "key_type", not listKind.
        HotelDetailTracker.trackClick(listType, eventid, pageID);
    }


}
