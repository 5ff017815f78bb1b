package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;

import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

import java.util.ArrayList;

/**
 * The advanced filter of a hotel search.
 */
public class HotelSeniorFilterModel extends ViewModel {
    /** the distance limit, when isSetDistance */
    public FilterSimpleDataModel selectDistance = new FilterSimpleDataModel();
    public boolean isSetDistance = false;
    /** the keyword searched for, when isSetKeyword */
    public FilterSimpleDataModel selectKeywordModel = new FilterSimpleDataModel();
    public boolean isSetKeyword = false;
    /** the brands chosen, when isSetBrand */
    public ArrayList<FilterSimpleDataModel> selectBrandList = new ArrayList<FilterSimpleDataModel>();
    public boolean isSetBrand = false;
    /** the price range chosen, when isSetPrice */
    public FilterSimpleDataModel selectPrice = new FilterSimpleDataModel();
    public boolean isSetPrice = false;
    /** the star levels chosen, when isSetStar */
    public ArrayList<FilterSimpleDataModel> selectStar = new ArrayList<FilterSimpleDataModel>();
    public boolean isSetStar = false;

    /** what kind of place the location filter is ("3" area, "4" landmark, "6" metro, "7" airport/station, "8" zone, ...) */
    public String locationType = "";
    /** the places chosen, when isSetLocation */
    public ArrayList<FilterSimpleDataModel> selectLocationList = new ArrayList<FilterSimpleDataModel>();
    public boolean isSetLocation = false;
    /** the metro line of a metro-station location */
    public FilterSimpleDataModel selectMetroLine = new FilterSimpleDataModel();
    /** the landmark tab the location was picked under */
    public FilterSimpleDataModel selectHotLandmarkTab = new FilterSimpleDataModel();
    /** the hotel theme (activity) chosen, when isSetSelectedAct */
    public FilterSimpleDataModel selectSelectedAct = new FilterSimpleDataModel();
    public boolean isSetSelectedAct = false;
    /** the features chosen, when isSetFeature */
    public ArrayList<FilterSimpleDataModel> selectFeatureList = new ArrayList<FilterSimpleDataModel>();
    public boolean isSetFeature = false;
    /** the brand tab types of the brands chosen */
    public ArrayList<String> brandTypeList = new ArrayList<String>();
    /** the administrative areas chosen, when isSetAdminReq */
    public ArrayList<FilterSimpleDataModel> selectAdminReqList = new ArrayList<FilterSimpleDataModel>();
    public boolean isSetAdminReq = false;
    /** the way of payment chosen, when isSetPayType */
    public FilterSimpleDataModel selectPayType = new FilterSimpleDataModel();
    public boolean isSetPayType = false;
    /** the lowest guest score chosen, when isSetScoreFilter */
    public FilterSimpleDataModel selectScoreFilter = new FilterSimpleDataModel();
    public boolean isSetScoreFilter = false;
    /** the hotel type chosen, when isSetHotelType */
    public FilterSimpleDataModel selectHotelType = new FilterSimpleDataModel();
    public boolean isSetHotelType = false;
    /** the check boxes of the list filter: bookable only, special price only, instant confirmation, English names first, wise hotels only */
    public boolean isShowBookableHotel = false;
    public boolean isOnlyShowSpecialPriceHotel = false;
    public boolean isJustifyConfirm = false;
    public boolean isEnglishNameFirst = false;
    public boolean showWiseHotel = false;

    /** groups of conditions, for {@link HotelFilterConditionModel} and {@link #clean(int)} */
    public static final int CONDITION_KEYWORD = 1;
    public static final int CONDITION_PRICE_STAR = 2;
    /** clean(3): everything tied to the city (keyword, places, brands, areas, distance, themes) */
    public static final int CONDITION_CITY = 3;
    public static final int CONDITION_LOCATION = 4;
    public static final int CONDITION_BRAND = 5;
    public static final int CONDITION_FEATURE = 6;
    public static final int CONDITION_DISTANCE = 7;
    public static final int CONDITION_ADMIN = 8;
    public static final int CONDITION_PAY_TYPE = 9;
    public static final int CONDITION_SCORE = 10;
    public static final int CONDITION_SELECTED_ACT = 11;
    public static final int CONDITION_PRICE = 12;
    public static final int CONDITION_STAR = 13;

    public void cleanAll() {
        cleanKeyWord();
        cleanPriceStar();
        clean(CONDITION_CITY);
        cleanNoInquireCondition();
    }

    public void cleanPriceStar() {
        selectPrice = new FilterSimpleDataModel();
        isSetPrice = false;
        selectStar.clear();
        isSetStar = false;
    }

    public void cleanKeyWord() {
        selectKeywordModel = new FilterSimpleDataModel();
        isSetKeyword = false;
    }

    /** clears one group of conditions (a CONDITION_ constant) */
    public void clean(int conditionType) {
        switch (conditionType) {
        case CONDITION_KEYWORD:
            cleanKeyWord();
            break;
        case CONDITION_PRICE_STAR:
            cleanPriceStar();
            break;
        case CONDITION_PRICE:
            selectPrice = new FilterSimpleDataModel();
            isSetPrice = false;
            break;
        case CONDITION_STAR:
            selectStar.clear();
            isSetStar = false;
            break;
        case CONDITION_CITY:
            cleanKeyWord();
            clean(CONDITION_LOCATION);
            clean(CONDITION_BRAND);
            clean(CONDITION_ADMIN);
            clean(CONDITION_DISTANCE);
            clean(CONDITION_SELECTED_ACT);
            clean(CONDITION_FEATURE);
            break;
        case CONDITION_LOCATION:
            locationType = "";
            selectLocationList = new ArrayList<FilterSimpleDataModel>();
            isSetLocation = false;
            selectMetroLine = new FilterSimpleDataModel();
            selectHotLandmarkTab = new FilterSimpleDataModel();
            break;
        case CONDITION_BRAND:
            selectBrandList.clear();
            brandTypeList.clear();
            isSetBrand = false;
            break;
        case CONDITION_FEATURE:
            selectFeatureList.clear();
            isSetFeature = false;
            break;
        case CONDITION_DISTANCE:
            selectDistance = new FilterSimpleDataModel();
            isSetDistance = false;
            break;
        case CONDITION_ADMIN:
            selectAdminReqList.clear();
            isSetAdminReq = false;
            break;
        case CONDITION_PAY_TYPE:
            selectPayType = new FilterSimpleDataModel();
            isSetPayType = false;
            break;
        case CONDITION_SCORE:
            selectScoreFilter = new FilterSimpleDataModel();
            isSetScoreFilter = false;
            break;
        case CONDITION_SELECTED_ACT:
            selectSelectedAct = new FilterSimpleDataModel();
            isSetSelectedAct = false;
            break;
        default:
            break;
        }
    }

    /** clears what the search form does not offer (the list's own filters), before a new search */
    public void cleanNoInquireCondition() {
        clean(CONDITION_FEATURE);
        clean(CONDITION_ADMIN);
        clean(CONDITION_PAY_TYPE);
        clean(CONDITION_SCORE);
        clean(CONDITION_DISTANCE);
        clean(CONDITION_SELECTED_ACT);
    }

    @Override
    public HotelSeniorFilterModel clone() {
        HotelSeniorFilterModel model;
        try {
            model = (HotelSeniorFilterModel) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
        model.selectBrandList = new ArrayList<FilterSimpleDataModel>(selectBrandList);
        model.selectStar = new ArrayList<FilterSimpleDataModel>(selectStar);
        model.selectLocationList = new ArrayList<FilterSimpleDataModel>(selectLocationList);
        model.selectFeatureList = new ArrayList<FilterSimpleDataModel>(selectFeatureList);
        model.brandTypeList = new ArrayList<String>(brandTypeList);
        model.selectAdminReqList = new ArrayList<FilterSimpleDataModel>(selectAdminReqList);
        return model;
    }

    /**
     * The position a keyword or place stands for, as {latitude, longitude}, when its value holds one
     * ("31.24|121.49" or "31.24,121.49"); null otherwise.
     */
    public String[] getLngLatStr() {
        String[] latlng = null;
        if (isSetKeyword && selectKeywordModel != null) {
            latlng = parseLatLng(selectKeywordModel.dataValue);
        }
        if (latlng == null && isSetLocation && !selectLocationList.isEmpty()) {
            latlng = parseLatLng(selectLocationList.get(0).dataValue);
        }
        return latlng;
    }

    private static String[] parseLatLng(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split("[|,]");
        if (parts.length != 2) {
            return null;
        }
        try {
            Double.parseDouble(parts[0]);
            Double.parseDouble(parts[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        return parts;
    }

    /** every chosen condition, one entry an item, in the order the list shows them */
    public ArrayList<HotelFilterConditionModel> getAllFilterCondition() {
        ArrayList<HotelFilterConditionModel> list = new ArrayList<HotelFilterConditionModel>();
        if (isSetKeyword && selectKeywordModel != null) {
            list.add(new HotelFilterConditionModel(CONDITION_KEYWORD, selectKeywordModel));
        }
        if (isSetLocation) {
            for (FilterSimpleDataModel item : selectLocationList) {
                list.add(new HotelFilterConditionModel(CONDITION_LOCATION, item));
            }
        }
        if (isSetDistance) {
            list.add(new HotelFilterConditionModel(CONDITION_DISTANCE, selectDistance));
        }
        if (isSetPrice) {
            list.add(new HotelFilterConditionModel(CONDITION_PRICE, selectPrice));
        }
        if (isSetStar) {
            for (FilterSimpleDataModel item : selectStar) {
                list.add(new HotelFilterConditionModel(CONDITION_STAR, item));
            }
        }
        if (isSetBrand) {
            for (FilterSimpleDataModel item : selectBrandList) {
                list.add(new HotelFilterConditionModel(CONDITION_BRAND, item));
            }
        }
        if (isSetFeature) {
            for (FilterSimpleDataModel item : selectFeatureList) {
                list.add(new HotelFilterConditionModel(CONDITION_FEATURE, item));
            }
        }
        if (isSetAdminReq) {
            for (FilterSimpleDataModel item : selectAdminReqList) {
                list.add(new HotelFilterConditionModel(CONDITION_ADMIN, item));
            }
        }
        if (isSetPayType) {
            list.add(new HotelFilterConditionModel(CONDITION_PAY_TYPE, selectPayType));
        }
        if (isSetScoreFilter) {
            list.add(new HotelFilterConditionModel(CONDITION_SCORE, selectScoreFilter));
        }
        if (isSetSelectedAct) {
            list.add(new HotelFilterConditionModel(CONDITION_SELECTED_ACT, selectSelectedAct));
        }
        return list;
    }

    /** removes one chosen condition; a group left empty is no longer set */
    public void clearRelate(HotelFilterConditionModel condition) {
        switch (condition.conditionType) {
        case CONDITION_LOCATION:
            selectLocationList.remove(condition.dataModel);
            if (selectLocationList.isEmpty()) {
                clean(CONDITION_LOCATION);
            }
            break;
        case CONDITION_STAR:
            selectStar.remove(condition.dataModel);
            isSetStar = !selectStar.isEmpty();
            break;
        case CONDITION_BRAND:
            selectBrandList.remove(condition.dataModel);
            if (selectBrandList.isEmpty()) {
                clean(CONDITION_BRAND);
            }
            break;
        case CONDITION_FEATURE:
            selectFeatureList.remove(condition.dataModel);
            isSetFeature = !selectFeatureList.isEmpty();
            break;
        case CONDITION_ADMIN:
            selectAdminReqList.remove(condition.dataModel);
            isSetAdminReq = !selectAdminReqList.isEmpty();
            break;
        default:
            clean(condition.conditionType);
            break;
        }
    }

    /** the chosen conditions' names, joined by commas */
    public String getFilterShowText() {
        StringBuilder text = new StringBuilder();
        for (HotelFilterConditionModel condition : getAllFilterCondition()) {
            if (condition.dataModel == null || condition.dataModel.dataName == null || condition.dataModel.dataName.length() == 0) {
                continue;
            }
            if (text.length() > 0) {
                text.append(",");
            }
            text.append(condition.dataModel.dataName);
        }
        return text.toString();
    }

    /** how many filter groups are set on the inland list; price and star count when withPriceStar */
    public int getFilterConditionNumForInland(boolean withPriceStar) {
        int count = getFilterConditionNumForWiseHotel(withPriceStar);
        if (isSetBrand) {
            count++;
        }
        return count;
    }

    /** how many filter groups are set on the wise list (no brand filter there) */
    public int getFilterConditionNumForWiseHotel(boolean withPriceStar) {
        int count = 0;
        if (withPriceStar) {
            count += (isSetPrice ? 1 : 0) + (isSetStar ? 1 : 0);
        }
        count += (isSetFeature ? 1 : 0) + (isSetAdminReq ? 1 : 0) + (isSetPayType ? 1 : 0) + (isSetScoreFilter ? 1 : 0)
                + (isSetDistance ? 1 : 0) + (isSetSelectedAct ? 1 : 0);
        return count;
    }

    /** the text of the keyword bar: the keyword, else the places, else the brands chosen */
    public String getKeywordDisplayInfo(HotelDataTypeEnum dataType) {
        if (isSetKeyword && selectKeywordModel != null && selectKeywordModel.dataName.length() > 0) {
            return selectKeywordModel.dataName;
        }
        StringBuilder text = new StringBuilder();
        if (isSetLocation) {
            appendNames(text, selectLocationList);
        }
        if (text.length() == 0 && isSetBrand) {
            appendNames(text, selectBrandList);
        }
        return text.toString();
    }

    /** the keyword bar text of the list pages (page type 1 inland, 2 overseas, as key_business_type) */
    public String getDisplayInfoForListKeyword(int pageType) {
        return getKeywordDisplayInfo(pageType == 2 ? HotelDataTypeEnum.OVERSEAS_HOTEL : HotelDataTypeEnum.INLAND_HOTEL);
    }

    private static void appendNames(StringBuilder text, ArrayList<FilterSimpleDataModel> items) {
        for (FilterSimpleDataModel item : items) {
            if (text.length() > 0) {
                text.append(",");
            }
            text.append(item.dataName);
        }
    }
}
