/*
 * Shows a hotel search result on an AMap map and lets the user run the search again from the map
 * by filter, sort, price and star, dates, or the area now on screen. The query and its hotels live
 * in a shared HotelListCacheBean. reloadMapItems turns that bean's list into map items and draws
 * them through either a cluster manager or a per-hotel overlay manager, then places a
 * search-center pin and a user-location pin. Searches go through searchWithFilter or
 * queryHotelsAtCurrentCenter into a list request, and its success callback writes the new query
 * back into the bean and reloads the markers. The filter and location panels are back-stack
 * fragments that receive inputs and return results through DataCache, and camera-change callbacks
 * keep the notice, the buttons and the marker mode in step with the zoom level.
 */
package ctrip.android.view.hotel.inland;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;
import ctrip.android.location.LocationService;
import ctrip.android.view.hotel.common.view.HotelSortTypeList;
import ctrip.android.view.hotel.common.view.PriceStarFilterCallback;
import ctrip.android.view.hotel.common.view.PriceStarFilterPopup;
import ctrip.android.view.hotel.common.view.SortItem;
import ctrip.android.view.hotel.common.view.SortItemSelectListener;
import ctrip.android.view.hotel.common.view.SortPopupWindow;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.view.hotel.inland.list2.FilterFragment;
import ctrip.android.view.hotel.inland.list2.HotelListFilterHeader;
import ctrip.android.view.hotel.inland.list2.LocationFragment;
import ctrip.android.view.hotel.tracker.HotelDetailTracker;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.foundation.util.DensityUtil;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLngBounds;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.map.CtripBaseMapActivity;
import ctrip.base.logical.util.map.HotelMapItem;
import ctrip.base.logical.util.map.MapClusterManager;
import ctrip.base.logical.util.map.MapHelper;
import ctrip.base.logical.util.map.MapHotelClickListener;
import ctrip.base.logical.util.map.MapHotelTagUtils;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.hotel.model.CurrentPosotionEntityModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.city.HotelCityCache;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelListSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static ctrip.android.location.CTCountryType.Domestic;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType.CITY_CENTER;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType.CURRENT;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType.LANDMARK;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType.LOCATION;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel.CTRIP;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel.Distance_UP;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_DOWN;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_UP;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel.SCORE_DOWN;

/**
 * A map page that handles its own button taps and the button callbacks of its dialogs; dialogs are
 * told apart by their tag strings, such as "list_map_query_dialog", "location_dialog" and
 * "gps_failure_handle_dialog".
 */
public class HotelListMapActivity extends CtripBaseMapActivity implements OnClickListener, DialogButtonListener2, DialogButtonListener3 {
    /**
     * Filled from a string array resource in initViews; being static, every instance shares it and
     * each initViews call rewrites it.
     */
    private static String[] sortTypeNames;
    /**
     * sortButtonIcons, sortArrowIcons and sortTypes each hold four entries in the same order, so
     * index i in one matches index i in the others; the two descending types get the down icons
     * and the two ascending types the up icons.
     */
    private static final int[] sortButtonIcons = new int[]{R.drawable.icon_sort_down_selector, R.drawable.icon_sort_down_selector, R.drawable.icon_sort_up_selector, R.drawable.icon_sort_up_selector};
    private static final int[] sortArrowIcons = new int[]{R.drawable.ico_arrow_down, R.drawable.ico_arrow_down, R.drawable.ico_arrow_up, R.drawable.ico_arrow_up};
    private static final SortTypeOfHotel[] sortTypes = new SortTypeOfHotel[]{SCORE_DOWN, PRICE_DOWN, PRICE_UP, Distance_UP};
    /**
     * A value of 0 means not read yet: on its first call zoomChanged fills it in instead of
     * reporting a change.
     */
    float zoomLevel;//当前地图的放大级别
    /**
     * Follows listCacheBean.hotelList, except that reloadMapItems sets it to an empty list when
     * the bean has isInterestedHotel set; showHotelCountNotice checks this field, not the bean.
     */
    private ArrayList<WiseHotelInfoViewModel> hotelList;//当前所选城市的酒店列表
    /**
     * Holds only hotels with a usable coordinate, capped at 50 by limitMapItems. Both marker
     * managers draw from it, and zoom fitting and visible counting use it too.
     */
    private ArrayList<HotelMapItem> mapItems;
    /**
     * Holds the query the map shows: city, center coordinates, enter type, filter, sort and dates.
     * The request success callbacks overwrite these fields, and the panels get copies of them
     * through DataCache.
     */
    HotelListCacheBean listCacheBean;
    //地图添加覆盖物工具
    MapHotelTagUtils mapOverlayManager;
    /**
     * Draws mapItems while the cluster mode is active; mapOverlayManager draws them otherwise.
     * showClusterMarkers and showSingleMarkers each clear the other manager first, so only one of
     * them holds the hotels at a time.
     */
    private MapClusterManager mapClusterManager;
    /**
     * Created only when showFilterBar is true, so every use must sit behind that check or inside a
     * click that comes from the bar itself.
     */
    HotelListFilterHeader sortBar;
    /**
     * The last known user position, set from a new fix or from the cached location; locateUser
     * reuses it and skips a new request.
     */
    private LatLng currentLatLng;//当前定位的位置
    /**
     * The search-center pin. addCenterMarker replaces this reference, and showCenterMarker and
     * onPause remove the marker it points to.
     */
    private Marker selectedMarker;
    private Marker locationMarker;//当前定位位置的marker
    //地图上方的提示信息，如酒店数量
    TextView noticeText;
    /**
     * The reset and current-search buttons are always shown or hidden together, by showFilterBar
     * and hideFilterBar.
     */
    private View backButton, noticeLayout, buttonsLayout, locationButton, resetButton, currentSearchButton;
    /**
     * Set in onPause so onResume knows the overlays and the map were cleared and must be drawn
     * again from mapItems.
     */
    private boolean paused = false;
    /**
     * Both paths of showFilterBar leave this true, whatever the bar setting, and hideFilterBar
     * does not reset it.
     */
    boolean filterBarShown = false;//搜索按钮是否可见
    /**
     * True while mapOverlayManager draws the hotels (set by showSingleMarkers) and false while
     * mapClusterManager draws them (set by showClusterMarkers). updateClusterByZoom reads it so it
     * switches only when the mode must change.
     */
    private boolean clusterMode = false;//是否启用集合模式
    /**
     * True while the notice shows a warning-style message, meaning any type other than 1 passed to
     * showNotice; updateClusterByZoom hides the notice only in that case.
     */
    private boolean warmNotice = false;
    /**
     * Set when the user dismisses the query progress dialog. Both the reverse-geocode callback and
     * queryTimeoutTask check it and then send no query.
     */
    boolean queryCancelled = false;//表示是否取消查询附近的酒店列表
    /**
     * Set by queryTimeoutTask when it fires first, so a late geocode result is dropped instead of
     * starting a second query.
     */
    boolean queryTimedOut = false;//是否查询超时
    /**
     * Records whether the center pin's info window was open before onPause or updateClusterByZoom
     * redraws the markers, and is passed to refreshMarkers afterwards; it starts as true.
     */
    private boolean infoWindowWasShown = true;
    //地图中心点的地址信息
    LocationChangeInfo locationInfo = null;
    /**
     * The handle returned by startLocating; it is passed to cancelLocating when the locating
     * dialog is dismissed and in onDestroy.
     */
    private Object locationRequest;//定位请求
    /**
     * Read from the intent in the list-extra case; when hotelName is non-empty, buildCountText
     * uses the nearby count label with both values.
     */
    private String hotelName, nearByTitle;
    boolean firstLoad = true;
    /**
     * Read from the intent, default true. When false, initData hides the sort bar, notice, reset,
     * location and area-search buttons, and hideNotice is allowed to clear the notice.
     */
    boolean showFilterBar = true;
    //用来重新获取当前地图位置上的酒店列表时间监听做的一个Handler
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted only by the background lookup in searchHotelsInMapArea. Handling it here
                // runs the query on the main looper, after locationInfo has been set from that
                // lookup.
                case 4096:
                    LatLng currLatLng = getMapCenter();
                    if (currLatLng != null) {
                        queryHotelsAtCurrentCenter(String.valueOf(currLatLng.latitude), String.valueOf(currLatLng.longitude));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each branch ignores fast repeated taps, opens its panel or popup, and logs the tap. It then
     * binds the bar to listCacheBean again and resets its sort label so the bar matches the
     * current query.
     */
    private OnClickListener sortBarClickListener = new OnClickListener() {
        public void onClick(View v) {
            //防止重复点击
            if (!ClickUtil.isFastDoubleClick()) {
                if (sortBar.locationContainer == v) {
                    CtripActionLogUtil.logCode("c_region");
                    // 点击选择地理位置
                    showLocationFragment();
                    sortBar.bindHotelList(listCacheBean);
                    sortBar.setSortText(getResources().getString(R.string.sort), listCacheBean.sortType);
                } else if (sortBar.filterSortContainer == v) {
                    CtripActionLogUtil.logCode("c_filter");
                    // 点击筛选
                    showFilterFragment();
                    sortBar.bindHotelList(listCacheBean);
                    sortBar.setSortText(getResources().getString(R.string.sort), listCacheBean.sortType);
                } else if (sortBar.priceLevelContainer == v) {
                    showPriceStarPopup(v);
                    CtripActionLogUtil.logCode("c_price_star");
                    sortBar.bindHotelList(listCacheBean);
                    sortBar.setSortText(getResources().getString(R.string.sort), listCacheBean.sortType);
                } else if (sortBar.sortButtonContainer == v) {
                    showSortPopup(v);
                    CtripActionLogUtil.logCode("c_sort");
                    sortBar.bindHotelList(listCacheBean);
                    sortBar.setSortText(getResources().getString(R.string.sort), listCacheBean.sortType);
                }
            }
        }
    };

    /**
     * Both marker managers share this listener, so tapping a hotel opens its detail page the same
     * way in either mode; fast repeated taps are ignored.
     */
    private MapHotelClickListener mapHotelClickListener = new MapHotelClickListener() {
        @Override
        public void onHotelClick(WiseHotelInfoViewModel hotelViewModel) {
            if (!ClickUtil.isFastDoubleClick()) {
                CtripActionLogUtil.logCode("c_hotel_detail");
                openHotelDetail(hotelViewModel);
            }
        }
    };

    /**
     * 清除地图选中状态
     */
    final void clearMapSelection() {
        // The center pin's window is hidden only if it is showing, and the overlay manager's
        // windows are hidden as well, so a tap on empty map closes any open popup.
        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            selectedMarker.hideInfoWindow();
        }
        if (mapOverlayManager != null) {
            mapOverlayManager.hideInfoWindows();
        }
    }

    /**
     * 根据地图上可见酒店的数量切换展示模式，并按放大级别更新提示
     */
    final void updateClusterByZoom() {
        // Save the center pin's info-window state before a mode switch redraws it through
        // refreshMarkers.
        if (selectedMarker != null) {
            infoWindowWasShown = selectedMarker.isInfoWindowShown();
        }
        // The switch uses the hotels in view, with 20 as the threshold. With 25 in view while the
        // cluster manager draws (clusterMode false), the second branch moves them to the overlay
        // manager. With 15 in view under the overlay manager, the first branch moves them back. At
        // exactly 20 neither branch runs and the mode stays as it is.
        int count = countVisibleItems(mapItems);
        if (clusterMode && count < 20) {
            showClusterMarkers(mapItems);
            refreshMarkers(infoWindowWasShown);
        } else if (!clusterMode && count > 20) {
            showSingleMarkers(mapItems);
            refreshMarkers(infoWindowWasShown);
        }
        /*
         * 当缩放级别小于10时显示范围过大提示并隐藏按钮
         * 否则去除警告提示并恢复按钮
         */
        if (zoomLevel < 10) {
            showNotice(getString(R.string.hotel_map_boundary_over_large), 2);
            hideFilterBar();
        } else {
            // Only a warning notice is cleared here; an informational notice such as the hotel
            // count stays.
            if (warmNotice) {
                hideNotice();
            }
            filterBarShown = true;
            showFilterBar();
        }
    }

    /**
     * 判断地图放大级别是否发生变化
     */
    final boolean zoomChanged() {
        // On the first call it stores the current zoom and reports no change. Later calls compare
        // the stored value with the live one but do not update it, so the caller must store the
        // new level, as the camera-change callback does.
        if (zoomLevel == 0.0F) {
            zoomLevel = getZoomLevel();
        } else if (zoomLevel != getZoomLevel()) {
            return true;
        }
        return false;
    }

    /**
     * 重置地图视野
     */
    private void resetMapState() {
        // Refits the camera to the search area or to all hotels; no new request is sent.
        refreshSearch();
    }

    /**
     * 显示地址信息界面
     */
    final void showLocationFragment() {
        // The tag lookup keeps a second copy from opening. Business type 1 is written for inland
        // and 2 for oversea, and nothing is written for any other type.
        if (getSupportFragmentManager().findFragmentByTag("location_fragment") == null) {
            if (listCacheBean.hotelBusinessTypeEnum == HotelInquireMainCacheBean.HotelBusinessTypeEnum.HOTEL_INLAND) {
                DataCache.getInstance().put("key_business_type", 1);
            } else if (listCacheBean.hotelBusinessTypeEnum == HotelInquireMainCacheBean.HotelBusinessTypeEnum.HOTEL_OVERSEA) {
                DataCache.getInstance().put("key_business_type", 2);
            }
            LocationFragment fragment = new LocationFragment();
            DataCache dataCache = DataCache.getInstance();
            dataCache.put("key_cityModel", listCacheBean.cityModel);
            dataCache.put("key_filterModel", listCacheBean.filterModel);
            dataCache.put("Key_CheckIn_Day", listCacheBean.checkInDate);
            dataCache.put("Key_checkOut_Day", listCacheBean.checkOutDate);
            dataCache.put("key_type", 1);
            dataCache.put("position", listCacheBean.currentPositionModel);
            // The panel is added over android.R.id.content and pushed on the back stack, so Back
            // closes it and the back-stack listener in onCreate then reads its result.
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.setCustomAnimations(R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out, R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out);
            fm.add(android.R.id.content, fragment, "location_fragment");
            fm.addToBackStack("location_fragment");
            fm.commit();
        }
    }

    /**
     * 显示筛选框架
     */
    final void showFilterFragment() {
        // Unlike the location panel, any business type other than inland maps to 2 here. The panel
        // receives filterModel.clone() rather than the bean's own filter model.
        if (getSupportFragmentManager().findFragmentByTag("filter_fragment") == null) {
            int type;
            if (listCacheBean.hotelBusinessTypeEnum == HotelInquireMainCacheBean.HotelBusinessTypeEnum.HOTEL_INLAND) {
                type = 1;
            } else {
                type = 2;
            }
            DataCache.getInstance().put("key_filterModel", listCacheBean.filterModel.clone());
            DataCache.getInstance().put("key_cityModel", listCacheBean.cityModel);
            DataCache.getInstance().put("key_business_type", type);
            DataCache.getInstance().put("Key_CheckIn_Day", listCacheBean.checkInDate);
            DataCache.getInstance().put("Key_checkOut_Day", listCacheBean.checkOutDate);
            FilterFragment fragment = new FilterFragment();
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.add(android.R.id.content, fragment, "filter_fragment");
            fm.setCustomAnimations(R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out, R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out);
            fm.addToBackStack("filter_fragment");
            fm.show(fragment);
            fm.commit();
        }
    }

    /**
     * 查询在中央点所查询的附近酒店信息
     */
    private void searchHotelsInMapArea() {
        // Without a network only the error dialog appears; no flags or timers change.
        if (!NetworkUtil.isNetworkAvailable()) {
            showConfirmDialog(getResources().getString(R.string.commom_error_net_unconnect_title), getResources().getString(R.string.commom_error_net_unconnect), "net_connected_dialog", false, false, getResources().getString(R.string.hotel_common_dial), getResources().getString(R.string.yes_i_konw));
        } else {
            final LatLng currentCenter = getMapCenter();
            if (currentCenter != null) {
                // Reset before every search. Clearing locationInfo means that if the timeout wins,
                // queryHotelsAtCurrentCenter sees null and takes its no-address branch.
                queryCancelled = false;
                queryTimedOut = false;
                locationInfo = null;
                showProgressDialog("", getString(R.string.commom_list_querying_text), "list_map_query_dialog", false, true, false);
                handler.removeCallbacks(queryTimeoutTask);
                // removeCallbacks comes first, so a repeated tap restarts the 30000 ms window
                // instead of queuing a second timeout.
                handler.postDelayed(queryTimeoutTask, 30000);
                // The reverse-geocode runs off the main thread and races the timeout task.
                // Whichever finishes first triggers exactly one query: the result is handed to the
                // main thread, which sends message 4096 only if neither queryCancelled nor
                // queryTimedOut is set, and removes the pending timeout before sending.
                new Thread(new Runnable() {
                    public void run() {
                        final LocationChangeInfo info = LocationHelper.getAddressInfo(getApplication(), currentCenter.latitude, currentCenter.longitude);
                        handler.post(new Runnable() {
                            public void run() {
                                if (!queryCancelled && !queryTimedOut) {
                                    locationInfo = info;
                                    handler.removeCallbacks(queryTimeoutTask);
                                    Message tempMsg = handler.obtainMessage(4096);
                                    handler.sendMessage(tempMsg);
                                }
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * 定位到用户当前所在的位置
     */
    private void locateUser() {
        //已有定位结果时直接使用
        if (currentLatLng != null) {
            showLocateMarker(currentLatLng);
            moveToLocation(currentLatLng);
        } else if (LocationHelper.getCachedLocation() != null && -180.0D != LocationHelper.getCachedLongitude() && -180.0D != LocationHelper.getCachedLatitude()) {
            onLocationResult(LocationHelper.getCachedLocation());
        } else if (LocationHelper.isLocationEnabled(getApplication())) {
            if (NetworkUtil.isNetworkAvailable()) {
                startLocating();
            } else {
                showConfirmDialog(getResources().getString(R.string.commom_error_net_unconnect_title), getResources().getString(R.string.commom_error_net_unconnect), "net_connected_dialog", false, false, getResources().getString(R.string.hotel_common_dial), getResources().getString(R.string.yes_i_konw));
            }
        } else {
            showSingleButtonDialog("enable_location_dialog", getString(R.string.location_unable), getString(R.string.location_unable_content), getString(R.string.hotel_common_yesiknow), true, true);
        }
    }

    /**
     * The dialog tag ties it to onSingleBtnClick, which cancels the request, and to
     * locationListener, which dismisses the dialog on success or failure.
     */
    private void startLocating() {
        showProgressDialog("", "正在定位……", "location_dialog", false, true, false);
        locationRequest = LocationService.getInstance(CtripBaseApplication.getInstance()).startLocating(locationListener);
    }

    /**
     * The tag matches onPositiveBtnClick, where the positive button calls relocate.
     */
    final void showGpsFailureDialog() {
        showConfirmDialog("", getString(R.string.location_notice_info_3), "gps_failure_handle_dialog", true, true, getString(R.string.retry), getString(R.string.yes_i_konw));
    }

    /**
     * Uses the stored position remark when there is one. Only when it is empty does it build a
     * label from the enter type, with null treated as CITY_CENTER; if that still gives nothing, a
     * destination string resource is used.
     */
    private String getPositionRemark() {
        String remark = listCacheBean.currentPositionModel.positionRemark;
        HotelListEnterType type = listCacheBean.enterType;
        CityModel model = listCacheBean.cityModel;
        if (StringUtil.isEmpty(remark)) {
            if (type == null) {
                type = HotelListEnterType.CITY_CENTER;
            }
            switch (type) {
                case CITY_CENTER:
                    if (model != null) {
                        remark = model.cityName + "市(市中心)";
                    }
                        break;
                    case CURRENT:
                        // Uses the address stored by queryHotelsAtCurrentCenter. After a timed-out
                        // lookup that address is empty, so the final fallback label applies.
                        remark = listCacheBean.distanceInfo;
                        break;
                    case LOCATION:
                        // Without a cached address the label is longitude then latitude; for
                        // example, longitude "121.5" and latitude "31.2" give "121.5,31.2".
                        remark = LocationHelper.getCachedAddress();
                        if (remark == null) {
                            remark = listCacheBean.longitude + "," + listCacheBean.latitude;
                        }
                        break;
                    case LANDMARK:
                        HotelSeniorFilterModel filterModel = listCacheBean.filterModel;
                        if (filterModel != null) {
                            if (filterModel.isSetLocation) {
                                List<FilterSimpleDataModel> models = filterModel.selectLocationList;
                                // The loop overwrites remark each time, so with locations A and
                                // then B selected the label is B's dataName. The keyword is used
                                // only when no location is set.
                                for (FilterSimpleDataModel model1 : models) {
                                    remark = model1.dataName;
                                }
                            } else if (filterModel.isSetKeyword)
                                remark = filterModel.selectKeywordModel.dataName;
                        }
                        break;
                    default:break;

            }
        }
        if (StringUtil.isEmpty(remark))
            remark = getResources().getString(R.string.hotel_map_search_pop_destination);
        return remark;
    }

    /**
     * Empties both marker managers; the center pin and the location pin, which this class owns,
     * stay.
     */
    private void clearMapOverlays() {
        if (mapClusterManager != null)
            mapClusterManager.clearItems();
        if (mapOverlayManager != null)
            mapOverlayManager.clearItems();
    }

    /**
     * Matches the new-fix branch of locateUser but skips the existing and cached fixes, so a retry
     * always asks for a new position.
     */
    private void relocate() {
        if (LocationHelper.isLocationEnabled(CtripBaseApplication.getInstance())) {
            if (NetworkUtil.isNetworkAvailable()) {
                startLocating();
            } else {
                showConfirmDialog(getResources().getString(R.string.commom_error_net_unconnect_title), getResources().getString(R.string.commom_error_net_unconnect), "net_connected_dialog", false, false, getResources().getString(R.string.hotel_common_dial), getResources().getString(R.string.yes_i_konw));
            }
        } else {
            showSingleButtonDialog("enable_location_dialog", getString(R.string.location_unable), getString(R.string.location_unable_content), getString(R.string.hotel_common_yesiknow), true, true);
        }
    }

    @Override
    public void loadViewData() {
        // listCacheBean stays unset if mViewData is missing or of another type; readIntentExtras
        // can still supply a bean in the list-extra case.
        mNeedRemoveCacheBean = false;
        if (mViewData != null && mViewData instanceof HotelListCacheBean) {
            listCacheBean = (HotelListCacheBean) mViewData;
        }
    }

    /**
     * Public entry point for applying a filter; it runs the same search as the popups, with the
     * bean's sort and dates.
     */
    public void applyFilter(HotelSeniorFilterModel seniorFilterModel) {
        searchWithFilterModel(seniorFilterModel);
    }

    @Override
    public void initViews() {
        PageCode = "hotel_inland_listmap";
        setContentView(R.layout.hotel_list_map_layout);
        sortTypeNames = getResources().getStringArray(R.array.hotel_sort_type_arr);
        backButton = findViewById(R.id.btn_map_back);
        backButton.setOnClickListener(this);
        noticeText = (TextView) findViewById(R.id.map_top_notice_txt);
        buttonsLayout = findViewById(R.id.map_buttons_layout);
        noticeLayout = findViewById(R.id.map_top_notice_linear_layout);
        locationButton = findViewById(R.id.map_location_btn);
        resetButton = findViewById(R.id.btn_map_reset);
        currentSearchButton = findViewById(R.id.btn_map_current_search);
    }

    /**
     * Keeps the current sort, dates and before-dawn flag, so only the filter changes.
     */
    public void searchWithFilterModel(HotelSeniorFilterModel seniorFilterModel) {
        searchWithFilter(seniorFilterModel, listCacheBean.sortType, listCacheBean.checkInDate, listCacheBean.checkOutDate, listCacheBean.isTodayBeforeDawn);
    }

    @Override
    public void initData() {
        // readIntentExtras must run first, because it may replace listCacheBean and it sets
        // showFilterBar, which the rest of this method reads. initMap must come before
        // reloadMapItems because the markers need aMap and both managers.
        readIntentExtras();
        initMap();
        hideNotice();
        if (showFilterBar) {
            initSortBar();
            sortBar.bindHotelList(listCacheBean);
            sortBar.setSortText(getResources().getString(R.string.sort), listCacheBean.sortType);
        } else {
            ((ViewGroup) findViewById(R.id.all_list_sort_button_layout)).setVisibility(View.GONE);
            noticeLayout.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
            locationButton.setVisibility(View.GONE);
            currentSearchButton.setVisibility(View.GONE);
        }
        // false: markers are drawn but the camera is not refit here; onMapLoadFinished places the
        // camera once the map is ready.
        reloadMapItems(false);
        bindClickListeners();
    }

    @Override
    public void onPostInit() {
    }

    @Override
    public void onMapLoadFinished() {
        super.onMapLoadFinished();
        LogUtil.d("HotelListMapActivity  --- > onMapLoaded");
        // With hotels, refreshSearch frames them or the distance area. Without hotels, the camera
        // goes to the distance-filter center or the city-center coordinate at zoom 15, and failing
        // both to a fixed coordinate at zoom 4.
        if (mapItems != null && !mapItems.isEmpty()) {
            refreshSearch();
        } else {
            float zoom = 0;
            LatLng defaultCenter = null;
            if (hasDistanceFilter() && listCacheBean.filterModel != null && listCacheBean.filterModel.isSetDistance) {
                defaultCenter = getSearchCenter();
                // The distance filter's dataValue is parsed and passed as the second argument to
                // zoomToArea.
                zoom = StringUtil.toFloat(listCacheBean.filterModel.selectDistance.dataValue);
            } else if (listCacheBean.cityModel != null) {
                BasicCoordinateModel info = listCacheBean.currentPositionModel.coordinateInfoModel;
                if (LocationHelper.isValidCoordinate(StringUtil.toDouble(info.latitude), StringUtil.toDouble(info.longitude)))
                    defaultCenter = MapHelper.toLatLng(info.latitude, info.longitude);
                zoom = 15.0f;
            }
            // Both a center and a positive value are needed. For example, a city whose stored
            // coordinate is invalid leaves defaultCenter null and takes the fallback.
            if (defaultCenter != null && zoom > 0)
                zoomToArea(defaultCenter, zoom);
            else
                moveCamera(MapHelper.toLatLng("39.755775", "105.977537"), 4.0F);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // openHotelDetail sets 4117 as the request code, so this handles returns from the detail
        // page. Both date extras are dereferenced, so an OK result must carry them.
        if (resultCode == RESULT_OK && data != null && requestCode == 4117) {
            String prevCheckIn = data.getStringExtra("hotel_checkinDate");
            String prevCheckOut = data.getStringExtra("hotel_checkoutDate");
            boolean newBefore = data.getBooleanExtra("hotel_is_todaybeforedawn", false);
            // A new search runs only if check-in or check-out changed; it uses the returned dates
            // and before-dawn flag and keeps the filter and sort.
            if (!prevCheckIn.equals(listCacheBean.checkInDate) || !prevCheckOut.equals(listCacheBean.checkOutDate)) {
                searchWithFilter(listCacheBean.filterModel, listCacheBean.sortType, prevCheckIn, prevCheckOut, newBefore);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back that only closes a panel keeps the map and its markers.
        if (!isFinishing())
            return;
        // Both marker managers are released only when the page itself is closing.
        if (mapClusterManager != null)
            mapClusterManager.release();
        if (mapOverlayManager != null)
            mapOverlayManager.release();
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            // Every tap passes the fast-double-click guard before it is routed by view ID.
            switch (v.getId()) {
                case R.id.map_location_btn:
                    CtripActionLogUtil.logCode("c_location");
                    locateUser();
                    break;
                case R.id.btn_map_back:
                    CtripActionLogUtil.logCode("c_back");
                    pressBack();
                    break;
                case R.id.btn_map_reset:
                    CtripActionLogUtil.logCode("c_recover_initial_state");
                    resetMapState();
                    break;
                case R.id.btn_map_current_search:
                    CtripActionLogUtil.logCode("c_inquire_hotel_on_screen");
                    searchHotelsInMapArea();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base setup already sees the value.
        mNeedTabBar = true;
        super.onCreate(savedInstanceState);
        // The filter and location panels are back-stack fragments. When the stack drops to zero a
        // panel has just closed, and onFilterResult reads whatever result it left in DataCache.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    onFilterResult();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause removes everything drawn on the map, and paused tells onResume to redraw from
        // mapItems.
        paused = true;
        if (mapClusterManager != null) {
            mapClusterManager.clearItems();
        }
        if (mapOverlayManager != null) {
            mapOverlayManager.clearItems();
        }
        if (selectedMarker != null) {
            // The info-window state is recorded before the pin is hidden and removed, so onResume
            // can reopen it.
            infoWindowWasShown = selectedMarker.isInfoWindowShown();
            selectedMarker.hideInfoWindow();
            selectedMarker.remove();
        }
        // AMap.clear removes every marker, including the location pin.
        if (aMap != null)
            aMap.clear();
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Tags link buttons to dialogs: the GPS failure dialog retries locating, and "error dialog
        // with call" dials the service phone. Super then handles all remaining tags.
        if (tag.equals("gps_failure_handle_dialog"))
            relocate();
        if ("error dialog with call".equals(tag))
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, this);
        super.onPositiveBtnClick(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only after a real pause. Here 20 or fewer hotels in view go to the cluster
        // manager, while updateClusterByZoom leaves exactly 20 alone; for example, 20 visible
        // hotels come back under the cluster manager.
        if (paused) {
            MapHelper.refreshMap(aMap);
            paused = false;
            int count = countVisibleItems(mapItems);
            if (count <= 20) {
                showClusterMarkers(mapItems);
                refreshMarkers(infoWindowWasShown);
            } else if (count > 20) {
                showSingleMarkers(mapItems);
                refreshMarkers(infoWindowWasShown);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any request started by startLocating before the base class tears down.
        if (locationRequest != null) {
            LocationService.getInstance(getApplication()).cancelLocating(locationRequest);
        }
        super.onDestroy();
    }

    @Override
    public void onSingleBtnClick(String tag) {
        // Cancelling the query dialog sets queryCancelled, which stops both the geocode callback
        // and the timeout task from sending a request.
        if (tag.equals("list_map_query_dialog"))
            queryCancelled = true;
        else if (tag.equals("location_dialog"))
            LocationService.getInstance(getApplication()).cancelLocating(locationRequest);
        super.onSingleBtnClick(tag);
    }

    /**
     * Each key is removed as it is read, so a panel result is applied at most once. A close
     * without edit_status true still uses up result_filter and edit_status but sends nothing.
     */
    final void onFilterResult() {
        HotelSeniorFilterModel filterResult = (HotelSeniorFilterModel) DataCache.getInstance().remove("result_filter");
        Object editStatus = DataCache.getInstance().remove("edit_status");
        if (editStatus != null && (Boolean) editStatus) {
            FilterSimpleDataModel cityFilter = (FilterSimpleDataModel) DataCache.getInstance().remove("jurisdic_filter");
            // When the panel returned a "jurisdic_filter" entry with match info, the city is
            // looked up from it, cityName takes cityName_Combine, the coordinates are cleared and
            // the enter type becomes CITY_CENTER.
            if (cityFilter != null && cityFilter.matchCityInfo != null) {
                listCacheBean.cityModel = HotelDBUtils.getCityModelByMatchInfo(cityFilter.matchCityInfo);
                listCacheBean.cityModel.cityName = listCacheBean.cityModel.cityName_Combine;
                listCacheBean.longitude = "";
                listCacheBean.latitude = "";
                listCacheBean.enterType = CITY_CENTER;
            }
            // The contains check comes before remove, so the Boolean cast never meets a missing
            // entry.
            if (DataCache.getInstance().contains("reset_latlng") && (Boolean) DataCache.getInstance().remove("reset_latlng")) {
                listCacheBean.latitude = "";
                listCacheBean.longitude = "";
            }

            HotelDetailTracker.track(listCacheBean);
            searchWithFilterModel(filterResult);
        }
    }

    private void initSortBar() {
        sortBar = HotelListFilterHeader.create();
        sortBar.setActivity(this);
        sortBar.bindViews((ViewGroup) findViewById(R.id.all_list_sort_button_layout));
        sortBar.setClickListener(sortBarClickListener);
    }

    /**
     * 地图的初始化
     */
    private void initMap() {
        // The map fragment must already be in the layout set in initViews, so this runs after
        // initViews.
        aMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.hotel_list_map_supportmapfragment)).getMap();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            public void onCameraChange(CameraPosition position) {
            }

            // After each camera move, the marker mode is updated if the zoom changed. Zoom 10 and
            // above then shows the count and buttons, and below 10 shows the too-large warning and
            // hides them. A non-empty recommendInfo, with hotels present, replaces that notice
            // last.
            public void onCameraChangeFinish(CameraPosition position) {
                LogUtil.d("HotelListMapActivity  --- > setOnCameraChangeListener" + position.toString());
                if (zoomChanged()) {
                    zoomLevel = getZoomLevel();
                    updateClusterByZoom();
                }
                if (zoomLevel >= 10) {
                    filterBarShown = true;
                    showHotelCountNotice();
                    showFilterBar();
                } else {
                    showNotice(getString(R.string.hotel_map_boundary_over_large), 2);
                    hideFilterBar();
                }
                if (!StringUtil.isEmpty(listCacheBean.recommendInfo) && !listCacheBean.hotelList.isEmpty()) {
                    showNotice(listCacheBean.recommendInfo, 1);
                }
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            public void onMapClick(LatLng latLng) {
                LogUtil.d("HotelListMapActivity  --- > setOnCameraChangeListener" + latLng.toString());
                clearMapSelection();
            }
        });
        aMap.setInfoWindowAdapter(new HotelMapInfoWindowAdapter2(this));
        // Both managers draw on the same map and report hotel taps to the same listener.
        mapClusterManager = new MapClusterManager(this, aMap);
        mapOverlayManager = new MapHotelTagUtils(this, aMap);
        mapClusterManager.setOnHotelClickListener(mapHotelClickListener);
        mapOverlayManager.setOnHotelClickListener(mapHotelClickListener);
    }

    private void bindClickListeners() {
        locationButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        currentSearchButton.setOnClickListener(this);
    }

    private void pressBack() {
        // Sends a synthetic Back key-down through onKeyDown, so the on-screen button acts like the
        // hardware Back key.
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    final void showFilterBar() {
        // Button visibility follows showFilterBar, but filterBarShown ends true on both paths.
        if (showFilterBar) {
            filterBarShown = true;
        } else {
            filterBarShown = false;
        }
        if (filterBarShown) {
            resetButton.setVisibility(View.VISIBLE);
            currentSearchButton.setVisibility(View.VISIBLE);
        } else {
            resetButton.setVisibility(View.GONE);
            currentSearchButton.setVisibility(View.GONE);
            filterBarShown = true;
        }
    }

    final void hideFilterBar() {
        // Hides only the two buttons; filterBarShown is not touched.
        resetButton.setVisibility(View.GONE);
        currentSearchButton.setVisibility(View.GONE);
    }

    /**
     * 展示酒店的数量
     */
    final void showHotelCountNotice() {
        // With no hotels, the notice depends on the live zoom: above 10 the
        // hotel_map_boundary_over_small text, below 10 the over_large text, and at exactly 10 the
        // notice is left as it is. The buttons are hidden in every empty case.
        if (hotelList != null && !hotelList.isEmpty()) {
            showNotice(buildCountText(), 1);
        } else {
            if (getZoomLevel() > 10) {
                showNotice(getString(R.string.hotel_map_boundary_over_small), 2);
            } else if (getZoomLevel() < 10) {
                showNotice(getString(R.string.hotel_map_boundary_over_large), 2);
            }
            hideFilterBar();
        }
    }

    private void hideNotice() {
        // Acts only when the filter bar is off; otherwise the current notice stays on screen.
        if (!showFilterBar) {
            noticeText.setText("");
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Begins with a filter summary when any inland filter condition is set, then the count. With
     * totalCount 120 and 50 map items, amount_info_3 gets (120, 50). With 30 and a hotel name, the
     * nearby label gets (hotelName, nearByTitle, 30). Otherwise amount_info_2 gets "30". With the
     * filter bar off, the total is the list size, not hotelTotal.
     */
    final String buildCountText() {
        StringBuilder builder = new StringBuilder();
        int totalCount = listCacheBean.hotelTotal;
        if (!showFilterBar)
            totalCount = listCacheBean.hotelList.size();
        if (listCacheBean.filterModel != null && listCacheBean.filterModel.getFilterConditionNumForInland(false) > 0) {
            builder.append(getString(R.string.hotel_map_search_info) + listCacheBean.filterModel.getFilterShowText());
            builder.append(" ");
        }
        // Defaults to 50 when mapItems has not been built.
        int count = 50;
        if (mapItems != null)
            count = mapItems.size();
        if (totalCount > 50) {
            builder.append(getResources().getString(R.string.hotel_map_amount_info_3, totalCount, count));
        } else {
            if (!TextUtils.isEmpty(hotelName)) {
                builder.append(getResources().getString(R.string.hotel_nearby_hotel_count_label, hotelName, nearByTitle, totalCount));
            } else {
                builder.append(getResources().getString(R.string.hotel_map_amount_info_2, "" + totalCount));
            }
        }
        return builder.toString();
    }

    private void limitMapItems() {
        // 酒店超过50家时，只保留列表中所选位置附近的50家
        if (mapItems != null && mapItems.size() > 50) {
            ArrayList<HotelMapItem> visibleItems = new ArrayList();

            int count = mapItems.size();
            int pos = 0;
            if (mExtraData != null) {
                pos = mExtraData.getInt("Key_Hotel_First_Position", 0);
            }
            if (pos <= 24) {
                // 取前50家
                for (int i = 0; i < 50; ++i) {
                    visibleItems.add(mapItems.get(i));
                }
            } else if (count - pos <= 25) {
                // 取最后50家
                for (int i = count - 50; i < count; ++i) {
                    visibleItems.add(mapItems.get(i));
                }
            } else {
                // 从所选位置前24家开始取50家
                for (int i = pos - 24, j = 0; j < 50; ++i, ++j) {
                    visibleItems.add(mapItems.get(i));
                }
            }
            mapItems = visibleItems;
        }
    }

    /**
     * 重新载入地图上酒店列表信息
     *
     * @param filter 为true时重新调整地图视野
     */
    private void reloadMapItems(boolean filter) {
        boolean isInterested = listCacheBean.isInterestedHotel;
        // When isInterestedHotel is set, an empty list is used, so no hotels are drawn.
        if (isInterested)
            hotelList = new ArrayList();
        else
            hotelList = listCacheBean.hotelList;
        mapItems = new ArrayList();
        // With no hotels, both managers are emptied and the location and center pins are still
        // drawn; the camera is refit only when filter is true.
        if (hotelList == null || hotelList.isEmpty()) {
            clearMapOverlays();
            initLocationIfNeeded();
            refreshMapMarkers();
            if (filter) {
                refreshSearch();
            }
        } else {
            int i = 0;
            for (int j = hotelList.size(); i < j; ++i) {
                WiseHotelInfoViewModel hotelViewModel = hotelList.get(i);
                LatLng currentLatLng = null;
                // Only GD-type coordinates are used, and the first valid one for each hotel wins.
                // Hotels without one are left off the map, so mapItems can be shorter than
                // hotelList.
                for (BasicCoordinateModel coordinateModel : hotelViewModel.hotelActiveInfoModel.coordinateItemList) {
                    if (coordinateModel.coordinateEType != BasicCoordinateTypeEnum.GD)
                        continue;
                    String lat = coordinateModel.latitude, lng = coordinateModel.longitude;
                    if (LocationHelper.isValidCoordinate(StringUtil.toDouble(lat), StringUtil.toDouble(lng))) {
                        double latitude = StringUtil.toDouble(lat);
                        double longitude = StringUtil.toDouble(lng);
                        currentLatLng = new LatLng(latitude, longitude);
                        break;
                    }
                }
                if (currentLatLng != null) {
                    // The third argument is the hotel's index in hotelList from indexOf, meaning
                    // the first index that holds that object.
                    HotelMapItem mapItem = new HotelMapItem(currentLatLng, hotelViewModel, hotelList.indexOf(hotelViewModel));
                    mapItems.add(mapItem);
                }
            }
            limitMapItems();
            // The first mode is chosen by total count, not visible count: 20 or fewer go to the
            // cluster manager, and 35 would go to the overlay manager.
            if (mapItems.size() <= 20) {
                showClusterMarkers(mapItems);
            } else {
                showSingleMarkers(mapItems);
            }
            initLocationIfNeeded();
            refreshMapMarkers();
            if (filter) {
                refreshSearch();
            }
        }
    }

    /**
     * Sets a new pin but does not remove the earlier selectedMarker, so callers remove it first,
     * as showCenterMarker does. The info window can open only when a remark gives the marker a
     * title.
     */
    public void addCenterMarker(boolean showInfoWindow, String remark, LatLng latLng) {
        if (aMap != null && latLng != null) {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ico_map_pin);
            if (StringUtil.isEmpty(remark)) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(icon);
                selectedMarker = aMap.addMarker(markerOptions);
            } else {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(icon)
                        .title(remark);
                selectedMarker = aMap.addMarker(markerOptions);
                if (showInfoWindow) {
                    selectedMarker.showInfoWindow();
                }
            }
        }
    }

    private void showSortPopup(View clicked) {
        // The sort items come from HotelSortTypeList for type 2, and the popup marks
        // listCacheBean.sortType as current.
        List<SortItem> sortItems = new HotelSortTypeList(2).generateSortListByType(2);
        SortPopupWindow popup = new SortPopupWindow(this, sortItems, true, listCacheBean.sortType);
        popup.show(clicked);
        popup.setSelectListener(new SortItemSelectListener() {
            public void onSortItemSelected(SortItem selected) {
                // The sort label is set here from the bean's earlier sort type; the request's
                // success callback sets it again once listCacheBean.sortType holds the chosen
                // type.
                sortBar.bindHotelList(listCacheBean);
                sortBar.logSortAction(selected.getSortType(), false, true);
                sortBar.setSortText(getResources().getString(R.string.sort), listCacheBean.sortType);
                searchWithFilter(listCacheBean.filterModel, selected.getSortType(), listCacheBean.checkInDate, listCacheBean.checkOutDate, listCacheBean.isTodayBeforeDawn);
            }
        });
    }

    private void showLocateMarker(LatLng location) {
        // Removing the earlier pin first keeps at most one location pin. The 0.5, 0.5 anchor
        // centers the icon on the position.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        if (aMap != null) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_map_locate))
                    .anchor(0.5f, 0.5f);
            locationMarker = aMap.addMarker(markerOptions);
        }
    }

    private void refreshMarkers(boolean showInfoWindow) {
        // getSearchCenter can return null, and addCenterMarker then adds nothing.
        LatLng latLng = getSearchCenter();
        showCenterMarker(latLng, showInfoWindow);
    }

    /**
     * 在搜索中心点添加带地址说明的标记
     */
    private void showCenterMarker(final LatLng latLng, final boolean showInfoWindow) {
        if (selectedMarker != null) {
            if (selectedMarker.isInfoWindowShown()) {
                selectedMarker.hideInfoWindow();
            }
            selectedMarker.remove();
        }
        // Enter types other than LOCATION use getPositionRemark. LOCATION uses the stored remark
        // if any. Otherwise, when the "is_current_location" flag is true, it uses the cached
        // address or starts a new locate; when it is not, it reverse-geocodes the bean's
        // coordinates off the main thread.
        if (listCacheBean.enterType != LOCATION) {
            addCenterMarker(showInfoWindow, getPositionRemark(), latLng);
        } else {
            String positionRemark = listCacheBean.currentPositionModel.positionRemark;
            if (TextUtils.isEmpty(positionRemark)) {
                Object isCurrentLocation = DataCache.getInstance().get("is_current_location");
                if (isCurrentLocation != null && (Boolean) isCurrentLocation) {
                    String address = LocationHelper.getCachedAddress();
                    if (TextUtils.isEmpty(address)) {
                        // If the locate fails, the pin gets the fixed "目的地" label; on a change it
                        // uses formattedAddress, and a null info adds no pin.
                        LocationService.getInstance(CtripBaseApplication.getInstance()).startLocating(15000, new LocationListener() {
                            @Override
                            public void onLocationFail(CTLocation.CTLocationFailType failType) {
                                addCenterMarker(showInfoWindow, "目的地", latLng);
                            }

                            @Override
                            public void onLocationChanged(LocationChangeInfo info) {
                                super.onLocationChanged(info);
                                if (info != null) {
                                    String address = info.formattedAddress;
                                    addCenterMarker(showInfoWindow, address, latLng);
                                }
                            }
                        });
                    } else {
                        addCenterMarker(showInfoWindow, address, latLng);
                    }
                } else {
                    // The lookup runs on its own thread, and the result is posted to the main
                    // handler through CenterMarkerRunnable. A null result leaves no pin.
                    new Thread(new Runnable() {
                        public void run() {
                            LocationChangeInfo info = LocationHelper.getAddressInfo(CtripBaseApplication.getInstance(), StringUtil.toDouble(listCacheBean.latitude), StringUtil.toDouble(listCacheBean.longitude));
                            if (info != null) {
                                String address = info.formattedAddress;
                                handler.post(new CenterMarkerRunnable(HotelListMapActivity.this, showInfoWindow, address, latLng));
                            }
                        }
                    }).start();
                }
            } else {
                addCenterMarker(showInfoWindow, positionRemark, latLng);
            }
        }
    }

    private void setDistanceFilter(HotelSeniorFilterModel filterModel) {
        // The visible radius is divided by 1000 and stored as kilometres. For example, 2500 gives
        // 2.5: dataValue becomes "2.5" and the name becomes "3" plus the kilometre label, since
        // Math.round(2.5f) is 3.
        float distanceKm = getVisibleRadius() / 1000.0f;
        FilterSimpleDataModel selectedDistance = new FilterSimpleDataModel();
        selectedDistance.dataName = formatDistance(distanceKm);
        selectedDistance.dataValue = String.valueOf(distanceKm);
        filterModel.isSetDistance = true;
        filterModel.selectDistance = selectedDistance;
    }

    private void showPriceStarPopup(View view) {
        // No popup appears when the standard filter list, or its model for the business type, is
        // missing. Any type other than inland uses the oversea model and marks the popup as
        // oversea.
        HashMap<ScreeningCacheBean.HotelDataTypeEnum, HotelSeniorFilterDataModel> filterDataList = ScreeningCacheBean.getInstance().standardFilterList;
        if (filterDataList != null) {
            boolean oversea = false;
            HotelSeniorFilterDataModel dataModel;
            if (listCacheBean.hotelBusinessTypeEnum == HotelInquireMainCacheBean.HotelBusinessTypeEnum.HOTEL_INLAND) {
                dataModel = filterDataList.get(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);
            } else {
                oversea = true;
                dataModel = filterDataList.get(ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL);
            }

            if (dataModel != null) {
                PriceStarFilterPopup popup = new PriceStarFilterPopup(this, listCacheBean.filterModel, dataModel.standardPriceList, dataModel.standardStarList, oversea);
                popup.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
                popup.setAnchorView(view);
                popup.show();
                popup.setCallback(new PriceStarFilterCallback() {
                    public void onConfirm(HotelSeniorFilterModel filterModel) {
                        searchWithFilterModel(filterModel);
                    }
                });
            }
        }
    }

    private void showClusterMarkers(ArrayList<HotelMapItem> items) {
        // The overlay manager is cleared before the cluster manager draws, so the hotels are never
        // drawn by both; clusterMode becomes false.
        if (mapOverlayManager != null) {
            mapOverlayManager.clearItems();
        }
        if (mapClusterManager != null) {
            mapClusterManager.showItems(items);
        }
        clusterMode = false;
    }

    private void showSingleMarkers(ArrayList<HotelMapItem> items) {
        // The reverse of showClusterMarkers: the cluster manager is cleared, the overlay manager
        // draws, and clusterMode becomes true.
        if (mapClusterManager != null) {
            mapClusterManager.clearItems();
        }
        if (mapOverlayManager != null) {
            mapOverlayManager.showItems(items);
        }
        clusterMode = true;
    }

    private void readIntentExtras() {
        // When the intent carries a hotel list, a new bean replaces listCacheBean, and only its
        // list and dates are set here. Without that extra, the bean from loadViewData stays.
        Intent intent = getIntent();
        if (intent != null) {
            hotelList = (ArrayList) intent.getSerializableExtra("near_by_hotel_list");
            showFilterBar = intent.getBooleanExtra("is_show_filter_bar", true);
            if (hotelList != null) {
                listCacheBean = new HotelListCacheBean();
                listCacheBean.hotelList = hotelList;
                listCacheBean.checkInDate = intent.getStringExtra("check_in_date");
                listCacheBean.checkOutDate = intent.getStringExtra("check_out_date");
                hotelName = intent.getStringExtra("hotel_name");
                nearByTitle = intent.getStringExtra("hotel_near_by_title");
                return;
            }
        }
    }

    Runnable queryTimeoutTask = new Runnable() {
        // Unless the query was cancelled, this marks it timed out so a late geocode result is
        // ignored. It then queries with locationInfo still null, which picks the CTRIP-sorted
        // request with no city.
        public void run() {
            if (!queryCancelled) {
                queryTimedOut = true;
                final LatLng currLatLng = getMapCenter();
                if (currLatLng != null) {
                    queryHotelsAtCurrentCenter(String.valueOf(currLatLng.latitude), String.valueOf(currLatLng.longitude));
                }
            }
        }
    };
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationFail(CTLocation.CTLocationFailType failType) {
            super.onLocationFail(failType);
            FragmentHelper.dismissDialog(getSupportFragmentManager(), "location_dialog");
            if (failType == CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate) {
                showGpsFailureDialog();
            }
        }

        @Override
        public void onLocationSuccess(GeoLocation location) {
            // On success the dialog is dismissed, and the fix becomes currentLatLng and moves the
            // camera.
            super.onLocationSuccess(location);
            FragmentHelper.dismissDialog(getSupportFragmentManager(), "location_dialog");
            onLocationResult(location);
        }

        @Override
        public void onLocationEvent(LocationEvent type) {
            super.onLocationEvent(type);
        }

        @Override
        public void onLocationChanged(LocationChangeInfo locationInfo) {
            super.onLocationChanged(locationInfo);
        }
    };

    private void initLocationIfNeeded() {
        // Fills currentLatLng from the cached location only while it is null, and draws the pin. A
        // value of -180 on either cached coordinate means no pin.
        if (currentLatLng == null && -180.0D != LocationHelper.getCachedLongitude() && -180.0D != LocationHelper.getCachedLatitude()) {
            currentLatLng = new LatLng(LocationHelper.getCachedLatitude(), LocationHelper.getCachedLongitude());
            showLocateMarker(currentLatLng);
        }
    }

    private void onLocationResult(GeoLocation location) {
        // Records the fix, redraws the location pin and moves the camera there.
        currentLatLng = new LatLng(location.latitude, location.longitude);
        showLocateMarker(currentLatLng);
        if (currentLatLng != null) {
            moveToLocation(currentLatLng);
        } else {
            showSingleButtonDialog("location_failure", "", getResources().getString(R.string.hotel_list_map_location_notice), "", true, true);
        }
    }

    private void sendHotelListRequest(final CityModel cityModel, final String searchLat, final String searchLong, final HotelSeniorFilterModel filter, final SortTypeOfHotel sort) {
        // null is passed where sendHotelListRequestWithDates passes a city model, and the dates
        // come from the bean; cityModel is used only in the success callback. Other sessions under
        // this page's tag are cancelled with the new token before sending.
        SenderResultModel result = HotelListSender.getInstance().sendGetHotelList(listCacheBean, null, searchLat, searchLong, filter, sort, listCacheBean.checkInDate, listCacheBean.checkOutDate, listCacheBean.isTodayBeforeDawn, 2, Domestic);
        cancelOtherSession("HotelListMapActivity", result.getToken());
        CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result).setJumpFirst(false).setShowLoading(true).setCancelable(true).setBackable(true).setProcessText("查询中...").create();
        model.setServerInterface(new ServerInterface() {
            public void onSuccess(String s, ResponseModel responseModel, boolean isCache) {
                // When the bean is oversea, it is switched to inland and a dialog is shown; the
                // markers are not reloaded and no other query field is updated.
                if (listCacheBean.hotelBusinessTypeEnum == HotelInquireMainCacheBean.HotelBusinessTypeEnum.HOTEL_OVERSEA) {
                    listCacheBean.hotelBusinessTypeEnum = HotelInquireMainCacheBean.HotelBusinessTypeEnum.HOTEL_INLAND;
                    String dialogMsg = getResources().getString(R.string.hotel_map_oversea_support_error);
                    showSingleButtonDialog("oveasea_query_dialog", "", dialogMsg, "", true, true);
                } else {
                    // 更新缓存中的必要信息
                    listCacheBean.isNeedRefreshList = true;
                    listCacheBean.latitude = searchLat;
                    listCacheBean.longitude = searchLong;
                    listCacheBean.filterModel = filter;
                    listCacheBean.sortType = sort;
                    listCacheBean.enterType = CURRENT;
                    // get new city info
                    if (cityModel != null && cityModel.cityID > 0 && !StringUtil.isEmpty(cityModel.cityName)) {
                        listCacheBean.cityModel = cityModel;
                    } else if (listCacheBean.cityIDFromResponse > 0) {
                        CityModel city = getCityModelById(listCacheBean.cityIDFromResponse);
                        if (city.cityID > 0 && !StringUtil.isEmpty(city.cityName)) {
                            listCacheBean.cityModel = city;
                        }
                    }
                    // false keeps the camera where the user searched.
                    reloadMapItems(false);
                    if (showFilterBar) {
                        sortBar.bindHotelList(listCacheBean);
                        sortBar.setSortText(getResources().getString(R.string.sort), listCacheBean.sortType);
                    }
                    showHotelCountNotice();
                }
            }

            public void onFail(String s, ResponseModel responseModel, boolean isCache) {
                // On failure the list is marked for refresh and the error dialog is shown; the map
                // and the bean's query fields stay as they were.
                listCacheBean.isNeedRefreshList = true;
                DialogHelper2.showErrorDialog(responseModel, null, HotelListMapActivity.this, true);
            }
        });
        ExchangeSender.send(model, null, this);
    }

    private void sendHotelListRequestWithDates(CityModel cityModel, final String searchLat, final String searchLong, final HotelSeniorFilterModel filter, final SortTypeOfHotel sort, final HotelListEnterType enterType, final String checkInDate, final String checkOutDate, final boolean isTodayBeforeDawn) {
        // Unlike the area search, the city model, enter type and dates chosen by searchWithFilter
        // go to the sender and are written to the bean only on success.
        SenderResultModel result = HotelListSender.getInstance().sendGetHotelList(listCacheBean, cityModel, searchLat, searchLong, filter, sort, checkInDate, checkOutDate, isTodayBeforeDawn, 2, Domestic);
        cancelOtherSession("HotelListMapActivity", result.getToken());
        CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result).setJumpFirst(false).setShowLoading(true).setCancelable(true).setBackable(true).setProcessText("查询中...").create();
        model.setServerInterface(new ServerInterface() {
            public void onSuccess(String s, ResponseModel responseModel, boolean isCache) {
                // 更新缓存中的必要信息
                listCacheBean.latitude = searchLat;
                listCacheBean.longitude = searchLong;
                listCacheBean.filterModel = filter;
                listCacheBean.sortType = sort;
                listCacheBean.enterType = enterType;
                listCacheBean.isNeedRefreshList = true;
                listCacheBean.checkInDate = checkInDate;
                listCacheBean.checkOutDate = checkOutDate;
                listCacheBean.isTodayBeforeDawn = isTodayBeforeDawn;
                // true refits the camera to the distance area or to all hotels after a filter,
                // sort or date change.
                reloadMapItems(true);
                if (showFilterBar) {
                    sortBar.bindHotelList(listCacheBean);
                    sortBar.setSortText(getResources().getString(R.string.sort), listCacheBean.sortType);
                }
                // A non-empty recommendInfo wins when hotels are present; otherwise the count text
                // is shown.
                if (!StringUtil.isEmpty(listCacheBean.recommendInfo) && !listCacheBean.hotelList.isEmpty()) {
                    showNotice(listCacheBean.recommendInfo, 1);
                } else {
                    String text = buildCountText();
                    showNotice(text, 1);
                }
            }

            public void onFail(String s, ResponseModel responseModel, boolean isCache) {
                listCacheBean.isNeedRefreshList = true;
                DialogHelper2.showErrorDialog(responseModel, null, HotelListMapActivity.this, true);
            }
        });
        ExchangeSender.send(model, null, this);
    }

    /**
     * Every filter, sort and date change ends here. It works out the center and enter type from
     * the new filter, the old filter and the current enter type, then sends the request. It
     * changes seniorFilterModel and currentPositionModel.keywordType in place before sending.
     */
    private void searchWithFilter(HotelSeniorFilterModel seniorFilterModel, SortTypeOfHotel sort, String checkInDate, String checkOutDate, boolean isTodayBeforeDawn) {
        String latitude = listCacheBean.latitude;
        String longitude = listCacheBean.longitude;
        HotelListEnterType type = listCacheBean.enterType;
        HotelSeniorFilterModel oldSeniorFilterModel = listCacheBean.filterModel;
        CurrentPosotionEntityModel currentPosotion = listCacheBean.currentPositionModel;
        CityModel city = null;
        // A brand filter drops the keyword when keywordType is 2, and keywordType is reset to 0.
        if (seniorFilterModel.isSetBrand) {
            boolean haskeyword = currentPosotion.keywordType == 2;
            if (haskeyword) {
                seniorFilterModel.isSetKeyword = false;
                seniorFilterModel.selectKeywordModel = new FilterSimpleDataModel();
                currentPosotion.keywordType = 0;
            }
        }
        if (seniorFilterModel.isSetLocation) {
            // For a location filter whose locationType is none of "6", "4" and "3", the keyword is
            // dropped when keywordType is 0.
            if (!"6".equals(seniorFilterModel.locationType) && !"4".equals(seniorFilterModel.locationType) && !"3".equals(seniorFilterModel.locationType)) {
                if (currentPosotion.keywordType == 0) {
                    seniorFilterModel.isSetKeyword = false;
                    seniorFilterModel.selectKeywordModel = new FilterSimpleDataModel();
                }
                if (sort == CTRIP) {
                } else if ("7".equals(seniorFilterModel.locationType)) {
                }
            }
            // Still under a location filter, a keyword whose dataType is "1", "5", "7" or "8", or
            // "-1" with a positive keywordType other than 2, is dropped. For "-1" this happens
            // only when its dataValue is non-empty.
            if (seniorFilterModel.isSetKeyword && seniorFilterModel.selectKeywordModel != null) {
                boolean isLocation = false;
                if (seniorFilterModel.selectKeywordModel.dataType.equals("-1") && currentPosotion.keywordType > 0 && currentPosotion.keywordType != 2) {
                    isLocation = true;
                } else if (seniorFilterModel.selectKeywordModel.dataType.equals("1")) {
                    isLocation = true;
                } else if (seniorFilterModel.selectKeywordModel.dataType.equals("5")) {
                    isLocation = true;
                } else if (seniorFilterModel.selectKeywordModel.dataType.equals("7")) {
                    isLocation = true;
                } else if (seniorFilterModel.selectKeywordModel.dataType.equals("8")) {
                    isLocation = true;
                }
                if (isLocation) {
                    if (seniorFilterModel.selectKeywordModel.dataType.equals("-1")) {
                        if (!StringUtil.isEmpty(seniorFilterModel.selectKeywordModel.dataValue)) {
                            seniorFilterModel.isSetKeyword = false;
                            seniorFilterModel.selectKeywordModel = new FilterSimpleDataModel();
                        }
                    } else {
                        seniorFilterModel.isSetKeyword = false;
                        seniorFilterModel.selectKeywordModel = new FilterSimpleDataModel();
                    }
                }
            }
        }
        // Leaving an old location filter whose type is none of "6", "4" and "3", for no location
        // or for one of those three types, clears the coordinates so the old center is not reused.
        if (oldSeniorFilterModel.isSetLocation) {
            if (!"6".equals(oldSeniorFilterModel.locationType) && !"4".equals(oldSeniorFilterModel.locationType) && !"3".equals(oldSeniorFilterModel.locationType)) {
                boolean isStayType = (!seniorFilterModel.isSetLocation) || ("6".equals(seniorFilterModel.locationType)) || ("4".equals(seniorFilterModel.locationType)) || ("3".equals(seniorFilterModel.locationType));
                if (isStayType) {
                    latitude = "";
                    longitude = "";
                }
            }
        }
        // Entry 0 is used as latitude and entry 1 as longitude; null or fewer than two entries
        // counts as no coordinates.
        String[] latlon = seniorFilterModel.getLngLatStr();
        // For enter types other than CURRENT and LOCATION, filter coordinates give LANDMARK
        // centered there. Without them the result is CITY_CENTER with empty coordinates, and the
        // bean's city goes into the request.
        if (type != CURRENT && type != LOCATION) {
            if (latlon == null || latlon.length < 2) {
                latitude = "";
                longitude = "";
                type = CITY_CENTER;
                city = listCacheBean.cityModel;
            } else {
                latitude = latlon[0];
                longitude = latlon[1];
                type = LANDMARK;
            }
        } else {
            if (latlon == null || latlon.length < 2) {

                // For CURRENT or LOCATION without filter coordinates, a location filter or a
                // keyword of dataType "3", "4" or "6" moves the search to the city center;
                // otherwise the type and coordinates stay as they are.
                if (seniorFilterModel.isSetLocation
                        || (seniorFilterModel.isSetKeyword
                        && (seniorFilterModel.selectKeywordModel != null
                        && ((seniorFilterModel.selectKeywordModel.dataType.equals("3"))
                        || (seniorFilterModel.selectKeywordModel.dataType.equals("4"))
                        || (seniorFilterModel.selectKeywordModel.dataType.equals("6"))))
                )) {
                    latitude = "";
                    longitude = "";
                    type = CITY_CENTER;
                    city = listCacheBean.cityModel;
                } else if (type == CURRENT) {
                    type = HotelListEnterType.CURRENT;
                } else if (type == LOCATION) {
                    type = HotelListEnterType.LOCATION;
                }
            } else {
                latitude = latlon[0];
                longitude = latlon[1];
                type = LANDMARK;
            }
        }
        sendHotelListRequestWithDates(city, latitude, longitude, seniorFilterModel, sort, type, checkInDate, checkOutDate, isTodayBeforeDawn);
    }

    private void openHotelDetail(WiseHotelInfoViewModel selectHotelViewModel) {
        // The bean's view data is saved under the detail key. Request code 4117 brings the
        // detail's result back to onActivityResult, and HotelDetailActivity opens once the detail
        // request succeeds.
        HotelDetailCacheBean detailCacheBean = new HotelDetailCacheBean();
        listCacheBean.selectHotelViewModel = selectHotelViewModel;
        listCacheBean.saveViewData("hotel_inland_list#hotel_inland_detail#hotel_inland_list", detailCacheBean);

        SenderResultModel result = HotelListSender.getInstance().sendGetHotelDetail(detailCacheBean, selectHotelViewModel.hotelBasicInfo.hotelID, listCacheBean.checkInDate, listCacheBean.checkOutDate);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result)
                .setRequestCode(4117)
                .setJumpUrl(ActivityRouter.getInstance().getUrl(HotelDetailActivity.class))
                .setJumpOnSuccess(true)
                .setJumpFirst(true)
                .setCacheBean(detailCacheBean);
        CtripBussinessExchangeModel model = builder.create();
        ExchangeSender.send(model, null, this);
    }

    private void showNotice(String infoText, int notice) {
        noticeText.setText(infoText);
        // Type 1 uses the plain notice style; any other value uses the warning style and sets
        // warmNotice.
        if (notice == 1) {
            noticeLayout.setBackgroundResource(R.drawable.pic_tips_notice);
            noticeText.setTextAppearance(this.getApplicationContext(), R.style.text_13_000000);
            warmNotice = false;
        } else {
            noticeLayout.setBackgroundResource(R.drawable.pic_tips_warm);
            noticeText.setGravity(Gravity.CENTER);
            noticeText.setTextAppearance(this.getApplicationContext(), R.style.text_13_000000);
            warmNotice = true;
        }
        if (noticeLayout.getVisibility() != View.VISIBLE) {
            noticeLayout.setVisibility(View.VISIBLE);
        }

        // 多行时左对齐，单行时居中
        noticeText.post(new Runnable() {

            @Override
            public void run() {
                LogUtil.e(">>>>>>>>LineCount at HotelListMapActivity " + ("mMapShowInfo.getLineCount = " + noticeText.getLineCount()));
                // This runs after the text view has laid out the new text, so getLineCount is
                // current.
                if (noticeText.getLineCount() > 1) {
                    noticeText.setGravity(Gravity.LEFT);
                } else {
                    noticeText.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    private void queryHotelsAtCurrentCenter(String latitude, String longitude) {
        // The query dialog is dismissed first, whichever path called this: the geocode message or
        // the timeout.
        FragmentHelper.dismissDialog(getSupportFragmentManager(), "list_map_query_dialog");
        if (locationInfo != null) {
            CityModel tempCityModel = HotelCityCache.getCityModel(locationInfo, "hotelLocation");
            if (tempCityModel != null && !StringUtil.isEmpty(tempCityModel.cityName)) {
                CityModel oldCityModel = listCacheBean.cityModel;
                if (oldCityModel == null) {
                    oldCityModel = new CityModel();
                }
                // Cities are compared by cityName. A missing bean city is replaced by an empty
                // CityModel, which cannot match because tempCityModel's name is non-empty, so the
                // other-city branch runs.
                if (tempCityModel.cityName.equals(oldCityModel.cityName)) {
                    // Same city: the bean's filter and sort stay, but location, metro line and
                    // keyword are stripped, so the new distance radius is the only place limit.
                    HotelSeniorFilterModel filterModel = listCacheBean.filterModel.clone();
                    filterModel.isSetLocation = false;
                    filterModel.locationType = "";
                    filterModel.selectMetroLine = new FilterSimpleDataModel();
                    filterModel.selectLocationList = new ArrayList();
                    filterModel.isSetKeyword = false;
                    filterModel.selectKeywordModel = new FilterSimpleDataModel();
                    setDistanceFilter(filterModel);
                    sendHotelListRequest(listCacheBean.cityModel, latitude, longitude, filterModel, listCacheBean.sortType);
                } else {
                    // Different city: a new filter holding only the distance, nearest-first sort,
                    // and the geocoded city.
                    HotelSeniorFilterModel filterModel = new HotelSeniorFilterModel();
                    setDistanceFilter(filterModel);
                    sendHotelListRequest(tempCityModel, latitude, longitude, filterModel, Distance_UP);
                }
            } else {
                HotelSeniorFilterModel filterModel = new HotelSeniorFilterModel();
                setDistanceFilter(filterModel);
                sendHotelListRequest(null, latitude, longitude, filterModel, Distance_UP);
            }
            // The formatted address is stored for the CURRENT label in getPositionRemark.
            listCacheBean.distanceInfo = locationInfo.formattedAddress;
        } else {
            // No address, as after a timeout: a new distance filter, CTRIP sort and no city, and
            // the CURRENT label becomes empty.
            HotelSeniorFilterModel filterModel = new HotelSeniorFilterModel();
            setDistanceFilter(filterModel);
            sendHotelListRequest(null, latitude, longitude, filterModel, CTRIP);
            listCacheBean.distanceInfo = "";
        }
    }

    private CityModel getCityModelById(int cityID) {
        // A missing result, or one with a non-positive ID or an empty name, is replaced by the
        // bean's compensate city model.
        CityModel cityModel = HotelDBUtils.getCityModelById(cityID);
        if (cityModel == null || cityModel.cityID <= 0 || StringUtil.isEmpty(cityModel.cityName)) {
            cityModel = listCacheBean.getCompensateCityModel();
        }
        return cityModel;
    }

    private String formatDistance(float distance) {
        // For example, 3.4 gives "3" plus the kilometre label, 0.45 gives "450" plus the metre
        // label, and exactly 1 gives "1" plus kilometres.
        if (distance >= 1) {
            return String.valueOf(Math.round(distance)) + getString(R.string.hotel_kilometre);
        } else {
            return String.valueOf(Math.round(distance * 1000)) + getString(R.string.hotel_metre_inner);
        }
    }

    private void refreshMapMarkers() {
        // Always asks for the center pin's info window, which opens only when the pin has a label.
        refreshMarkers(true);
    }

    /** how many of the items lie in the part of the map shown */
    private int countVisibleItems(ArrayList<HotelMapItem> items) {
        int count = 0;
        // Counts against the visible region's bounds; a null list or a missing map gives 0.
        if (items != null && aMap != null) {
            LatLngBounds bounds = aMap.getProjection().getVisibleRegion().latLngBounds;
            for (HotelMapItem item : items) {
                if (bounds.contains(item.getPosition())) {
                    count++;
                }
            }
        }
        return count;
    }

    /** fits the view to all the items */
    private void zoomToItems(ArrayList<HotelMapItem> items) {
        // Does nothing for a null or empty list; otherwise the bounds cover every item with 40 dp
        // of padding converted to pixels.
        if (items == null || items.isEmpty() || aMap == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (HotelMapItem item : items) {
            builder.include(item.getPosition());
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DensityUtil.dipToPixel(40)));
    }

    private void refreshSearch() {
        // With a distance search, the camera frames the distance around the search center;
        // otherwise it fits all mapItems, and with no items it stays where it is.
        if (hasDistanceFilter() && listCacheBean.filterModel != null && listCacheBean.filterModel.isSetDistance) {
            LatLng latLng = getSearchCenter();
            float distance = StringUtil.toFloat(listCacheBean.filterModel.selectDistance.dataValue);
            zoomToArea(latLng, distance);
        } else {
            zoomToItems(mapItems);
        }
    }

    /**
     * A null enter type counts as CITY_CENTER, which uses the city-center coordinate only when it
     * is valid and returns null otherwise. Every other type uses the bean's latitude and
     * longitude.
     */
    private LatLng getSearchCenter() {
        LatLng latLng = null;
        HotelListEnterType type = listCacheBean.enterType;
        if (type == null) {
            type = HotelListEnterType.CITY_CENTER;
        }
        if (type == HotelListEnterType.CITY_CENTER) {
            BasicCoordinateModel coordinateInfoModel = listCacheBean.currentPositionModel.coordinateInfoModel;
            if (LocationHelper.isValidCoordinate(StringUtil.toDouble(coordinateInfoModel.latitude), StringUtil.toDouble(coordinateInfoModel.longitude))) {
                latLng = MapHelper.toLatLng(coordinateInfoModel.latitude, coordinateInfoModel.longitude);
            }
        } else {
            latLng = MapHelper.toLatLng(listCacheBean.latitude, listCacheBean.longitude);
        }
        return latLng;
    }

    /**
     * CITY_CENTER counts as a distance search only when both coordinates are non-empty and
     * keywordType is 1, 5, 7 or 8; any other enter type always counts. Callers also require
     * filterModel.isSetDistance.
     */
    private boolean hasDistanceFilter() {
        HotelListEnterType type = listCacheBean.enterType;
        if (type == null) {
            type = HotelListEnterType.CITY_CENTER;
        }
        if (type == HotelListEnterType.CITY_CENTER) {
            CurrentPosotionEntityModel currentPosition = listCacheBean.currentPositionModel;
            BasicCoordinateModel coordinateInfoModel = currentPosition.coordinateInfoModel;
            return !StringUtil.isEmpty(coordinateInfoModel.latitude)
                    && !StringUtil.isEmpty(coordinateInfoModel.longitude)
                    && (1 == currentPosition.keywordType || 5 == currentPosition.keywordType || 7 == currentPosition.keywordType || 8 == currentPosition.keywordType);
        } else {
            return true;
        }
    }

}
