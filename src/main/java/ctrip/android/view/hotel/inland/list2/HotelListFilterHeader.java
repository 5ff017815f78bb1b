/*
 * Keeps the four header buttons of a hotel list (location, price/star, filter and sort) in step
 * with the filter model and sort type of either the inland or the wise list cache. Callers run
 * bindViews first to look up the child views, then setClickListener, then bindHotelList or
 * bindWiseHotelList, which choose the sort types and labels and refresh every button. The sort
 * arrays are static, so binding any instance replaces them for all instances, and updateSortIcon
 * reads them by a shared index. logSortAction stands apart and only writes action log codes.
 */
package ctrip.android.view.hotel.inland.list2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripFilterButton;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.hotel.WiseHotelListCacheBean;

/**
 * The filter header of the hotel list.
 * <p>
 * It shows the location, price/star, filter and sort state of the current list
 * and forwards clicks on its buttons to the given listener.
 * </p>
 */
@SuppressLint("NewApi")
public class HotelListFilterHeader {
    /**
     * Sort types in the same order as the string array held in sortLabels, so index i of one
     * matches index i of the other; both are set by the bind methods.
     */
    private static HotelInquireMainCacheBean.SortTypeOfHotel[] sortTypes;
    private static String[] sortLabels;
    public View filterSortContainer;
    public CtripFilterButton filterButton;
    public View priceLevelContainer;
    public View sortButtonContainer;
    public View locationContainer;
    public TextView priceLevelText;
    public TextView sortText;
    public TextView filterCountText;
    public TextView locationText;
    public ImageView filterIcon;
    public ImageView locationIcon;
    public ImageView priceLevelIcon;
    public ImageView sortIcon;
    /**
     * The view given to bindViews; shown or hidden by setContainerVisible.
     */
    protected ViewGroup rootContainer;
    protected Activity activity;
    protected View.OnClickListener clickListener;
    private HotelListCacheBean hotelListCache;
    private WiseHotelListCacheBean wiseHotelListCache;
    private HotelSeniorFilterModel filterModel;


    protected HotelListFilterHeader() {

    }

    public static HotelListFilterHeader create() {
        return new HotelListFilterHeader();
    }

    /**
     * Hook called by bindViews after rootContainer is set and before any child lookup; empty here.
     */
    protected void onViewAttached(View view) {

    }

    /**
     * update price star filter state by {@link HotelSeniorFilterModel}
     *
     * @param seniorModel {@link HotelSeniorFilterModel}
     */
    private void updatePriceLevelText(HotelSeniorFilterModel seniorModel) {
        // Built three ways. With neither price nor star set, it is a default label. With a price,
        // it is the price name followed by the star names. With stars alone, it is just the star
        // names. For example, price "P" with stars "A" and "B" gives "P,A,B", and those stars
        // alone give "A,B".
        String price;
        if (!seniorModel.isSetPrice && !seniorModel.isSetStar) {
            priceLevelContainer.setSelected(false);
            priceLevelIcon.setImageResource(R.drawable.bg_hotel_list_price_level_selector);
            priceLevelText.setSelected(false);
            String gradeLabel = CtripBaseApplication.getInstance().getResources().getString(R.string.hotel_price_star);
            // The default label is the star one for inland lists and when no list cache is bound,
            // and the zuan one for any other business type.
            if (hotelListCache != null) {
                if (hotelListCache.hotelBusinessTypeEnum == HotelInquireMainCacheBean.HotelBusinessTypeEnum.HOTEL_INLAND) {
                    price = CtripBaseApplication.getInstance().getResources().getString(R.string.hotel_price_star);
                } else {
                    price = CtripBaseApplication.getInstance().getResources().getString(R.string.hotel_price_zuan);
                }
            } else {
                price = CtripBaseApplication.getInstance().getResources().getString(R.string.hotel_price_star);
            }
        } else {
            if (seniorModel.isSetPrice) {
                price = seniorModel.selectPrice.dataName;
                if (seniorModel.isSetStar) {
                    for (FilterSimpleDataModel dataModel : seniorModel.selectStar) {
                        price += "," + dataModel.dataName;
                    }
                }
            } else {
                price = "";
                for (FilterSimpleDataModel dataModel : seniorModel.selectStar) {
                    price += dataModel.dataName + ",";
                }
                // Removes the trailing comma the loop leaves after each name.
                price = price.substring(0, price.length() - 1);
            }
            priceLevelContainer.setSelected(false);
            priceLevelText.setSelected(false);
        }
        priceLevelText.setText(price);
    }

    /**
     * @param filterModel {@link HotelSeniorFilterModel}
     * @param isWise      whether is wise hotel or not
     */
    private void updateFilterState(HotelSeniorFilterModel filterModel, boolean isWise) {
        // Stays empty if a location is set but none of the sources below yields a name.
        String locText = "";
        if (isWise) {
            filterButton.setFilterCount(filterModel.getFilterConditionNumForWiseHotel(true));
        } else {
            filterButton.setFilterCount(filterModel.getFilterConditionNumForInland(true));
        }
        // A positive count marks the filter container selected; the count badge stays hidden
        // either way.
        if ((isWise ? filterModel.getFilterConditionNumForWiseHotel(true) : filterModel.getFilterConditionNumForInland(true)) > 0) {
            filterCountText.setVisibility(View.GONE);
            filterSortContainer.setSelected(true);
            filterButton.setSelected(false);
        } else {
            filterSortContainer.setSelected(false);
            filterButton.setSelected(false);
            filterIcon.setImageResource(R.drawable.bg_hotel_list_filter_selector);
            filterCountText.setVisibility(View.GONE);
        }
        if (filterModel.isSetLocation) {
            // Joins location names with commas and skips entries named "不限". A type "7" entry
            // named "全线" is shown by the selected metro line's name instead. For example, entries
            // X, 不限 and Y give "X,Y".
            if (!filterModel.selectLocationList.isEmpty()) {
                for (FilterSimpleDataModel dataModel : filterModel.selectLocationList) {
                    if (!"不限".equals(dataModel.dataName)) {
                        if ("7".equals(dataModel.dataType)) {
                            if ("全线".equals(dataModel.dataName)) {
                                locText += filterModel.selectMetroLine.dataName + ",";
                            } else {
                                locText += dataModel.dataName + ",";
                            }
                        } else {
                            locText += dataModel.dataName + ",";
                        }
                    }
                }
                if (locText.length() > 0) {
                    locText = locText.substring(0, locText.length() - 1);
                }
            } else if (filterModel.selectMetroLine != null && !TextUtils.isEmpty(filterModel.selectMetroLine.dataName)) {
                locText = filterModel.selectMetroLine.dataName;
            } else if (filterModel.selectHotLandmarkTab != null && !TextUtils.isEmpty(filterModel.selectHotLandmarkTab.dataName)) {
                locText = filterModel.selectHotLandmarkTab.dataName;
            }
            locationText.setText(locText);
            locationText.setSelected(false);
            locationContainer.setSelected(false);
        } else {
            locationText.setSelected(false);
            locationContainer.setSelected(false);
            // No location set: shows the default location label and icon.
            locationText.setText(CtripBaseApplication.getInstance().getResources().getString(R.string.filter_condition1));
            locationIcon.setImageResource(R.drawable.bg_hotel_list_location_zone_selector);
        }
        updatePriceLevelText(filterModel);
    }

    /**
     * update sort icon
     *
     * @param sortType {@link HotelInquireMainCacheBean.SortTypeOfHotel}
     */
    private void updateSortIcon(HotelInquireMainCacheBean.SortTypeOfHotel sortType) {
        // Finds sortType's index in sortTypes and labels the button from sortLabels at the same
        // index, adding a direction suffix and an up or down arrow icon; CTRIP keeps the bare
        // label. A type missing from the array changes nothing. A bind method must have set both
        // arrays first. For example, on the inland list PRICE_UP is index 2, so the text becomes
        // sortLabels[2] plus "低→高".
        for (int i = 0; i < sortTypes.length; i++) {
            if (sortTypes[i].equals(sortType)) {
                if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.CTRIP) {
                    sortIcon.setImageResource(R.drawable.hotel_list_bottom_menu_sort_down_selector);
                    sortText.setText(sortLabels[i]);
                } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.Distance_UP) {
                    sortText.setText(sortLabels[i] + "近→远");
                    sortIcon.setImageResource(R.drawable.hotel_list_bottom_menu_sort_up_selector);
                    sortText.setSelected(false);
                } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_UP) {
                    sortText.setText(sortLabels[i] + "低→高");
                    sortIcon.setImageResource(R.drawable.hotel_list_bottom_menu_sort_up_selector);
                    sortText.setSelected(false);
                } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_DOWN) {
                    sortText.setText(sortLabels[i] + "高→低");
                    sortIcon.setImageResource(R.drawable.hotel_list_bottom_menu_sort_down_selector);
                    sortText.setSelected(false);
                } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.DISCOUNT_UP) {
                    sortText.setText(sortLabels[i] + "高→低");
                    sortIcon.setImageResource(R.drawable.hotel_list_bottom_menu_sort_down_selector);
                    sortText.setSelected(false);
                } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.SCORE_DOWN) {
                    sortText.setText(sortLabels[i] + "高→低");
                    sortIcon.setImageResource(R.drawable.hotel_list_bottom_menu_sort_down_selector);
                    sortText.setSelected(false);
                } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.SCORE_UP) {
                    sortText.setText(sortLabels[i] + "低→高");
                    sortIcon.setImageResource(R.drawable.hotel_list_bottom_menu_sort_up_selector);
                    sortText.setSelected(false);
                } else {
                    sortIcon.setImageResource(R.drawable.hotel_list_bottom_menu_sort_down_selector);
                    sortText.setText(sortLabels[i] + "高→低");
                    sortText.setSelected(false);
                }
                break;
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Needs bindViews first, since the containers are looked up there. One listener serves all
     * four buttons and receives the clicked container view.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        locationContainer.setOnClickListener(clickListener);
        filterSortContainer.setOnClickListener(clickListener);
        priceLevelContainer.setOnClickListener(clickListener);
        sortButtonContainer.setOnClickListener(clickListener);
        this.clickListener = clickListener;
    }

    public void bindViews(ViewGroup view) {
        rootContainer = view;
        onViewAttached(view);
        locationContainer = view.findViewById(R.id.location_container);
        filterSortContainer = view.findViewById(R.id.filter_sort_container);
        priceLevelContainer = view.findViewById(R.id.price_level_container);
        sortButtonContainer = view.findViewById(R.id.sort_button_container);

        // Each icon and text is searched within its own container rather than the whole root.
        filterIcon = (ImageView) filterSortContainer.findViewById(R.id.filter_icon_state);
        locationIcon = (ImageView) locationContainer.findViewById(R.id.location_icon_state);
        priceLevelIcon = (ImageView) priceLevelContainer.findViewById(R.id.price_level_icon_state);
        sortIcon = (ImageView) sortButtonContainer.findViewById(R.id.sort_icon_state);

        filterCountText = (TextView) filterSortContainer.findViewById(R.id.hotel_filter_count);
        priceLevelText = (TextView) priceLevelContainer.findViewById(R.id.price_button);
        locationText = (TextView) locationContainer.findViewById(R.id.location_button);

        filterButton = (CtripFilterButton) filterSortContainer.findViewById(R.id.filter_sort_button);
        sortText = (TextView) sortButtonContainer.findViewById(R.id.sort_button);
        // Tags the root with this header so it can be found from the view.
        view.setTag(this);
    }

    public void logSortAction(HotelInquireMainCacheBean.SortTypeOfHotel sortType, boolean isLBS, boolean isWise) {
        // CTRIP always logs c_ctrip_sort. Score and distance codes depend on isWise, and on the
        // inland list also on isLBS. Price and discount codes are logged whatever the flags, and a
        // wise SCORE_UP logs nothing. For example, inland Distance_UP without LBS logs c_distance.
        if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.CTRIP) {
            CtripActionLogUtil.logCode("c_ctrip_sort");
        }
        if (isWise) {
            if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.SCORE_DOWN) {
                CtripActionLogUtil.logCode("c_grade_down");
            } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.SCORE_UP) {
            } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.Distance_UP) {
                CtripActionLogUtil.logCode("c_distance_sort");
            } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.Distance_DOWN) {
                CtripActionLogUtil.logCode("c_distance_sort");
            }
        } else {
            if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.SCORE_DOWN) {
                CtripActionLogUtil.logCode("c_grade");
            } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.SCORE_UP) {
                CtripActionLogUtil.logCode("c_grade");
            } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.Distance_UP) {
                if (isLBS) {
                    CtripActionLogUtil.logCode("c_distance_sort");
                } else {
                    CtripActionLogUtil.logCode("c_distance");
                }
            } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.Distance_DOWN) {
                if (isLBS) {
                    CtripActionLogUtil.logCode("c_distance_sort");
                } else {
                    CtripActionLogUtil.logCode("c_distance");
                }
            }
        }
        if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_UP) {
            CtripActionLogUtil.logCode("c_price_up");
        } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_DOWN) {
            CtripActionLogUtil.logCode("c_price_down");
        } else if (sortType == HotelInquireMainCacheBean.SortTypeOfHotel.DISCOUNT_UP) {
            CtripActionLogUtil.logCode("c_discount_sort");
        }
    }

    public void bindHotelList(HotelListCacheBean hotelListCacheBean) {
        // A null bean is ignored, leaving the previous state in place.
        if (hotelListCacheBean == null) {
            return;
        }
        hotelListCache = hotelListCacheBean;
        // This order must match R.array.hotel_list_sort, because updateSortIcon pairs the two by
        // index.
        sortTypes = new HotelInquireMainCacheBean.SortTypeOfHotel[]{HotelInquireMainCacheBean.SortTypeOfHotel.CTRIP, HotelInquireMainCacheBean.SortTypeOfHotel.SCORE_DOWN,
                HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_UP,
                HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_DOWN,
                HotelInquireMainCacheBean.SortTypeOfHotel.Distance_UP};
        sortLabels = CtripBaseApplication.getInstance().getResources().getStringArray(R.array.hotel_list_sort);

        // updateFilterState already refreshes the price/star text, and the call below sets it
        // again.
        filterModel = hotelListCache.filterModel;
        updateFilterState(filterModel, false);
        updateSortIcon(hotelListCache.sortType);
        updatePriceLevelText(filterModel);
    }

    public void bindWiseHotelList(WiseHotelListCacheBean wiseHotelListCacheBean) {
        wiseHotelListCache = wiseHotelListCacheBean;
        // Six types paired by index with R.array.wise_list_sort; this list adds DISCOUNT_UP. There
        // is no null check here, so the bean must be non-null.
        sortLabels = CtripBaseApplication.getInstance().getResources().getStringArray(R.array.wise_list_sort);
        sortTypes = new HotelInquireMainCacheBean.SortTypeOfHotel[]{HotelInquireMainCacheBean.SortTypeOfHotel.CTRIP,
                HotelInquireMainCacheBean.SortTypeOfHotel.SCORE_DOWN,
                HotelInquireMainCacheBean.SortTypeOfHotel.DISCOUNT_UP,
                HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_UP,
                HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_DOWN,
                HotelInquireMainCacheBean.SortTypeOfHotel.Distance_UP
        };
        filterModel = wiseHotelListCache.filterModel;
        updateFilterState(filterModel, true);
        updateSortIcon(wiseHotelListCache.sortType);
        updatePriceLevelText(filterModel);
    }

    public void setSortText(String text, HotelInquireMainCacheBean.SortTypeOfHotel sortType) {
        // Only replaces the label while the CTRIP sort is active, and ignores empty text or a
        // header whose views are not yet bound.
        if (sortText != null && !StringUtil.isEmpty(text) && sortType == HotelInquireMainCacheBean.SortTypeOfHotel.CTRIP) {
            sortText.setText(text);
        }
    }

    public void setContainerVisible(boolean visible) {
        // GONE, so the header takes no space while hidden.
        rootContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    public void disableSortButton() {
        // A disabled container stops sort clicks from reaching the listener.
        sortButtonContainer.setEnabled(false);
    }

    public void enableSortButton() {
        sortButtonContainer.setEnabled(true);
    }

}
