/*
 * Shows a hotel list as markers on an AMap 2D map, reading and writing the shared search state in
 * the WiseHotelListCacheBean held in cacheBean. initData builds the two marker layers and draws
 * the first markers, which needs the views bound in initViews and the bean taken in loadViewData.
 * Each search path ends in a request whose success handler writes the applied query back into
 * cacheBean and redraws through loadHotelMarkers: the sort popup, the price/star popup, the filter
 * and location fragments, and the on-screen search. The camera listener switches marker layers by
 * visible count and keeps the top notice and the reset/search buttons in step with the zoom. The
 * on-screen search races a background reverse geocode against a 30-second timeout on mainHandler,
 * and shared boolean flags decide which one issues the query.
 */
package ctrip.android.view.hotel.wise;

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
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.location.CTLocation.CTLocationFailType;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;
import ctrip.android.location.LocationService;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.hotel.common.view.HotelSortTypeList;
import ctrip.android.view.hotel.common.view.PriceStarFilterCallback;
import ctrip.android.view.hotel.common.view.PriceStarFilterPopup;
import ctrip.android.view.hotel.common.view.SortItem;
import ctrip.android.view.hotel.common.view.SortItemSelectListener;
import ctrip.android.view.hotel.common.view.SortPopupWindow;
import ctrip.android.view.hotel.inland.CenterMarkerRunnable;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.view.hotel.inland.list2.FilterFragment;
import ctrip.android.view.hotel.inland.list2.HotelListFilterHeader;
import ctrip.android.view.hotel.inland.list2.LocationFragment;
import ctrip.android.view.hotel.tracker.HotelDetailTracker;
import ctrip.android.view.hotelmap.HotelMarkerListener;
import ctrip.android.view.hotelmap.HotelMarkerManager;
import ctrip.android.view.hotelmap.HotelMarkerSelector;
import ctrip.base.logical.util.map.HotelMapItem;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.util.map.CtripBaseMapActivity;
import ctrip.base.logical.util.map.MapHelper;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.city.HotelCityCache;
import ctrip.foundation.util.DateUtil;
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
import ctrip.viewcache.hotel.WiseHotelListCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The page is its own click and dialog-button listener, so view ids are dispatched in onClick and
 * dialog tags in onPositiveBtnClick, onNegtiveBtnClick and onSingleBtnClick.
 */
public class WiseHotelListMapActivity extends CtripBaseMapActivity implements View.OnClickListener, DialogButtonListener2, DialogButtonListener3{

	// variables for data
	private HotelMarkerManager clusterMarkerLayer;
	/**
	 * Both marker layers draw on aMap. showSimpleMarkers fills clusterMarkerLayer and clears this
	 * one, and showClusterMarkers does the reverse, so after each switch only one layer holds
	 * hotels; showingClusters records which.
	 */
	HotelMarkerSelector priceMarkerLayer;
	/**
	 * Current search state, taken from mViewData in loadViewData. The request success handlers
	 * write the applied coordinates, filter, sort and entry type back here, and the rest of the
	 * page reads the search from it.
	 */
	WiseHotelListCacheBean cacheBean;
	/**
	 * The list last read from cacheBean by loadHotelMarkers. updateBoundaryNotice checks whether
	 * it is empty to choose between the count notice and a warning.
	 */
	private ArrayList<WiseHotelInfoViewModel> hotelInfoList;
	/**
	 * Hotels that have a valid GD coordinate, capped at 50 by trimHotelList. The marker layers,
	 * fitMarkers and the visible-count checks all work on this list.
	 */
	private ArrayList<HotelMapItem> mapHotelList;
	/**
	 * Handle returned by startLocating, kept so the progress dialog's button can cancel this
	 * request in onSingleBtnClick.
	 */
	private Object locationRequest;
    /**
     * Fallback for searchOnScreen, posted 30 seconds after a search starts. It returns at once if
     * the user cancelled or the geocode result was already accepted. Otherwise it sets
     * mapQueryDone so a late geocode result is dropped. It then queries at the map center with
     * locationAddress still null, so queryHotelsAt takes its no-address branch.
     */
    Runnable queryTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (queryCancelled || listQueryDone) {
                return;
            }

            mapQueryDone = true;

            LatLng latLng = getMapCenter();
            // Without a map center nothing is queried, and the query progress dialog is not
            // dismissed on this path.
            if (latLng == null) return;
            queryHotelsAt(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
        }
    };

	// variables for ui
	HotelListFilterHeader sortBar;
	/**
	 * Last recorded zoom. The value 0 means no reading yet, which lets isZoomChanged take its
	 * first reading without reporting a change.
	 */
	float zoomLevel=0;
	TextView noticeText;
	private View noticeLayout;
	/**
	 * Search-center pin placed by addCenterMarker. searchAround and onPause remove it before a new
	 * one is added.
	 */
	private Marker selectedMarker;
	/**
	 * Marker for the user's position. showLocateMarker removes the old one before adding a new
	 * one, so one is shown at most.
	 */
	private Marker locateMarker;
	private View locationButton;
	private View resetButton;
	private View currentSearchButton;
	/**
	 * Position from a successful locate or, through useLocationIfNeeded, from the cached location.
	 * Once it is set, onLocationClick moves to it without locating again.
	 */
	private LatLng myLocation;
	// variables for state
	private boolean paused =false;
	/**
	 * Read by showButtons. Every caller sets it to true before calling, so the reset and search
	 * buttons are shown.
	 */
	boolean buttonsVisible = false;
	/**
	 * True while priceMarkerLayer holds the hotels. onZoomChanged compares it with the visible
	 * count to decide whether to switch layers.
	 */
	private boolean showingClusters = false;
	/**
	 * True while the top notice shows a warning (any type other than 1). onZoomChanged hides the
	 * notice on zooming back to 10 or more only in that case, so a count notice stays.
	 */
	private boolean noticeIsWarm = false;
	/**
	 * Set when the user closes the on-screen search progress dialog. Both result paths of
	 * searchOnScreen check it and drop their work.
	 */
	boolean queryCancelled = false;
	/**
	 * Whether the center pin's info window was open when the markers were last torn down, so it
	 * can be restored when the pin is re-added. It starts true.
	 */
	private boolean infoWindowWasShown = true;
	/**
	 * Reverse-geocoded address of the map center from searchOnScreen. queryHotelsAt picks city,
	 * filter and sort from it; null means no address was obtained in time.
	 */
	LocationChangeInfo locationAddress = null;
    /**
     * With listQueryDone this makes the timeout and the geocode result exclusive. This flag is set
     * when queryTimeoutTask runs its query, listQueryDone when the geocode result is accepted, and
     * each path returns early if the other's flag is set. Both paths run on the main looper, so
     * the check and the set cannot interleave.
     */
    boolean mapQueryDone = false;
    boolean listQueryDone = false;
	boolean firstLoad = true;

	// constants for ui
	private static String[] sortTypeNames;
	/**
	 * sortDownIcons, sortArrowIcons and sortTypes are parallel five-entry arrays, so the same
	 * index pairs a sort type with its two icons.
	 */
	private static final int[] sortDownIcons = new int[]{R.drawable.icon_sort_down_selector, R.drawable.icon_sort_down_selector, R.drawable.icon_sort_up_selector, R.drawable.icon_sort_down_selector, R.drawable.icon_sort_up_selector};
	private static final int[] sortArrowIcons = new int[] { R.drawable.ico_arrow_down, R.drawable.ico_arrow_down, R.drawable.ico_arrow_up, R.drawable.ico_arrow_down, R.drawable.ico_arrow_up };
	private static final HotelInquireMainCacheBean.SortTypeOfHotel[] sortTypes = new HotelInquireMainCacheBean.SortTypeOfHotel[]{HotelInquireMainCacheBean.SortTypeOfHotel.SCORE_DOWN,HotelInquireMainCacheBean.SortTypeOfHotel.DISCOUNT_UP,HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_UP,HotelInquireMainCacheBean.SortTypeOfHotel.PRICE_DOWN,HotelInquireMainCacheBean.SortTypeOfHotel.Distance_UP};        

	// check if map zoom level has changed
	final boolean isZoomChanged(){
		// The first call only records the current zoom and returns false. Later calls compare
		// against zoomLevel, so the caller must store the new zoom after a true result; otherwise
		// every later camera move would keep reporting a change.
		boolean isZoomChanged = false;
		if(zoomLevel ==0){
			zoomLevel = getZoomLevel();
		}else if(zoomLevel != getZoomLevel()){
			isZoomChanged =true;
		}
		return isZoomChanged;
	}
	
	/**
	 * The reset button leaves the filter untouched. It only re-frames the camera on the search
	 * radius or on the current hotels.
	 */
	private void resetFilters() {
		fitHotelsInView();
	}

    /**
     * Passes the current search to FilterFragment through DataCache keys and adds the fragment
     * over the content view with a back-stack entry. The result comes back through onFilterResult
     * once the back stack empties. The tag check stops a quick second tap from stacking another
     * copy.
     */
    final void showFilterFragment(){
		if (getSupportFragmentManager().findFragmentByTag("filter_fragment") == null) {
			// A clone is passed, so edits made in the fragment do not change
			// cacheBean.filterModel; the edited filter only takes effect when applyFilter runs
			// with the returned result.
			DataCache.getInstance().put("key_filterModel", cacheBean.filterModel.clone());
			DataCache.getInstance().put("key_cityModel", cacheBean.cityModel);
			DataCache.getInstance().put("key_business_type", 3);
			DataCache.getInstance().put("Key_CheckIn_Day", cacheBean.checkInDate);
			DataCache.getInstance().put("Key_checkOut_Day", cacheBean.checkOutDate);

			// difference between the dates in milliseconds, divided by one day
			final int days = (int) ((DateUtil.getTimeDiff(DateUtil.getCalendarByDateStr(cacheBean.checkOutDate), DateUtil
			        .getCalendarByDateStr(cacheBean.checkInDate), 2) / 86400000L));
			// For example, a check-out two days after check-in gives 172,800,000 ms, which divides
			// to 2; the cast to int drops any partial day.
			DataCache.getInstance().put("check_in_days", days);

			final FilterFragment filter_fragment = new FilterFragment();
			final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(android.R.id.content, filter_fragment, "filter_fragment");
			ft.setCustomAnimations(R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out, R.anim.hotel_popwindow_in,
			        R.anim.hotel_popwindow_out);
			ft.addToBackStack("filter_fragment");
			ft.show(filter_fragment);
			ft.commit();
		}

	}

    /**
     * Uses the same DataCache hand-off as showFilterFragment. Here, though, the filter model
     * itself is passed rather than a copy, key_type is set to 1, and ft.show is not called.
     */
    final void showLocationFragment(){
		if (getSupportFragmentManager().findFragmentByTag("location_fragment") == null) {
			DataCache.getInstance().put("key_business_type", 3);

			final LocationFragment mLocationFrag = new LocationFragment();
            DataCache.getInstance().put("key_cityModel", cacheBean.cityModel);
			DataCache.getInstance().put("key_filterModel", cacheBean.filterModel);
			DataCache.getInstance().put("Key_CheckIn_Day", cacheBean.checkInDate);
			DataCache.getInstance().put("Key_checkOut_Day", cacheBean.checkOutDate);
			DataCache.getInstance().put("key_type", 1);

			final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.setCustomAnimations(R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out, R.anim.hotel_popwindow_in,
			        R.anim.hotel_popwindow_out);
			ft.add(android.R.id.content, mLocationFrag, "location_fragment");

			ft.addToBackStack("location_fragment");
			ft.commit();
		}
	}

    /**
     * "在此区域中搜索"
     */
    private void searchOnScreen() {
		// Without a network no search starts and the shared no-network dialog is shown instead.
		if(!NetworkUtil.isNetworkAvailable()) {
			showConfirmDialog(getResources().getString(R.string.commom_error_net_unconnect_title),
					getResources().getString(R.string.commom_error_net_unconnect), "net_connected_dialog", false, false, getResources().getString(R.string.hotel_common_dial),
					getResources().getString(R.string.yes_i_konw));
		} else {
			final LatLng lng = getMapCenter();
			if(lng !=null){
				// Resetting the flags and the stored address starts a fresh race between the
				// geocode and the timeout for this search.
				queryCancelled = false;
				mapQueryDone = false;
				listQueryDone = false;
				locationAddress = null;

				showProgressDialog("", getString(R.string.commom_list_querying_text), "list_map_query_dialog", false,
						true, false);

                // Removing first keeps at most one timeout pending, even when the button is
                // pressed again before the earlier search finishes.
                mainHandler.removeCallbacks(queryTimeoutTask);
                mainHandler.postDelayed(queryTimeoutTask, 30000L);

				new Thread(new Runnable() {
					@Override
					public void run() {
						// Reverse geocoding runs on a worker thread to keep it off the main
						// thread. Only the posted runnable below touches page state.
						final LocationChangeInfo info = LocationHelper.getAddressInfo(getApplication(),lng.latitude, lng.longitude);
						// The result is handed to the UI thread, where the timeout also runs.
						// Cancellation or the timeout winning means this result is dropped.
						// Otherwise the timeout is removed before posting 4096, so exactly one of
						// the two paths calls queryHotelsAt.
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if(queryCancelled || mapQueryDone) return;
								listQueryDone = true;
								mainHandler.removeCallbacks(queryTimeoutTask);
								locationAddress = info;
								final Message msg = mainHandler.obtainMessage(4096);
								mainHandler.sendMessage(msg);
							}
						});
					}
				}).start();
			}

		}
	}

    /**
     * 点击定位，地址跳转
     */
	private void onLocationClick(){
		// Tries the cheapest source first: a position already found, then the cached location, and
		// only then a fresh locate, which needs both location services and a network.
		if(myLocation!=null){
			showLocateMarker(myLocation);
			moveToLocation(myLocation);
		}else if(LocationHelper.getCachedLatLng()!=null && -180.0 !=  LocationHelper.getCachedLongitude() && -180.0 !=  LocationHelper.getCachedLatitude()){
			LatLng latLng = LocationHelper.getCachedLatLng();
			moveToLocation(latLng);
		}else{
			if (LocationHelper.isLocationEnabled(getApplicationContext())) {
				if(NetworkUtil.isNetworkAvailable()) {
					startLocating();
				}else{
					showConfirmDialog(getResources().getString(R.string.commom_error_net_unconnect_title),
							getResources().getString(R.string.commom_error_net_unconnect), "net_connected_dialog", false, false, getResources().getString(R.string.hotel_common_dial),
							getResources().getString(R.string.yes_i_konw));
				}
			} else {
				showSingleButtonDialog("enable_location_dialog", getString(R.string.location_unable),	getString(R.string.location_unable_content), getString(R.string.hotel_common_yesiknow), true, true);
			}
		}
	}

	/**
	 * Its positive button is handled in onPositiveBtnClick, which retries through
	 * checkLocationPermission.
	 */
	final void showGpsFailureDialog() {
		showConfirmDialog("", getString(R.string.location_notice_info_3),
				"gps_failure_handle_dialog", true, true, getString(R.string.retry), getString(R.string.yes_i_konw));
	}

    private void startLocating() {
        showProgressDialog("", "正在定位……",
                "location_dialog", false, true, false);
        // The dialog tag "location_dialog" lets locationListener dismiss the dialog on either
        // outcome, and lets onSingleBtnClick cancel locationRequest.
        locationRequest = LocationService.getInstance(CtripBaseApplication.getInstance()).startLocating(locationListener);
	}	

	/*
	 * 获取搜索条件不同情况下，对应显示的不同文案
	 */
	private String getPositionRemark() {
		// A stored positionRemark wins. Otherwise a title is derived from the entry type, and any
		// result that is still empty falls back to the destination string resource.
		String positionRemark = cacheBean.positionRemark;
		HotelListEnterType enterType = cacheBean.enterType;
		CityModel cityModel = cacheBean.cityModel;
		if (StringUtil.isEmpty(positionRemark)) {
			if (enterType == null) {
				// A null entry type counts as city center, as it does in getSearchCenter and
				// isLocationEntry.
				enterType = HotelListEnterType.CITY_CENTER;
			}
			switch (enterType) {
			case CITY_CENTER:
				if (cityModel != null) {
					positionRemark = cityModel.cityName + "市" + "(市中心)";
				}
				break;
			case LANDMARK:
				HotelSeniorFilterModel hotelSeniorFilterModel = cacheBean.filterModel;
				if (hotelSeniorFilterModel == null)
					break;
				if (hotelSeniorFilterModel.isSetLocation) {
					// With several selected locations, the loop leaves the name of the last one.
					for (FilterSimpleDataModel filterValue : hotelSeniorFilterModel.selectLocationList) {
						positionRemark = filterValue.dataName;
					}
				} else if (hotelSeniorFilterModel.isSetKeyword) {
					positionRemark = hotelSeniorFilterModel.selectKeywordModel.dataName;
				}
				break;
			case CURRENT:
				positionRemark = cacheBean.distanceInfo;
				break;
			case LOCATION:
				// The cached address is preferred. positionRemark is empty at this point, so
				// without a cached address the destination string resource is used.
				String location = LocationHelper.getCachedAddress();
				if (TextUtils.isEmpty(location)) {
					location = positionRemark;
				}
				if (StringUtil.isEmpty(location)) {
					positionRemark = getResources().getString(R.string.hotel_map_search_pop_destination);
				} else {
					positionRemark = location;
				}

			default:
				break;
			}
		} 
		if (StringUtil.isEmpty(positionRemark)) {
			positionRemark = getResources().getString(R.string.hotel_map_search_pop_destination);
		}
		return positionRemark;
	}


	/**
	 * Used when there are no hotels to show, so neither layer keeps markers from an earlier
	 * search.
	 */
	private void clearSortOverlays() {
		if(clusterMarkerLayer!=null) clusterMarkerLayer.clear();
		if(priceMarkerLayer!=null) priceMarkerLayer.clear();
	}	

	/**
	 * Same fallback chain as the last branch of onLocationClick. It is reached as the retry after
	 * a GPS failure dialog.
	 */
	private void checkLocationPermission() {
		if (LocationHelper.isLocationEnabled(getApplicationContext())) {
			if(NetworkUtil.isNetworkAvailable()) {
				startLocating();
			}else{
				showConfirmDialog(getResources().getString(R.string.commom_error_net_unconnect_title),
						getResources().getString(R.string.commom_error_net_unconnect), "net_connected_dialog", false, false, getResources().getString(R.string.hotel_common_dial),
						getResources().getString(R.string.yes_i_konw));
			}
		} else {
			showSingleButtonDialog("enable_location_dialog", getString(R.string.location_unable),	getString(R.string.location_unable_content), getString(R.string.hotel_common_yesiknow), true, true);
		}
	}
	
	// --------------------- ui binding and click binding
	private String formatDistance(float dist){
		// Takes kilometres. From 1 km up, the value is rounded to whole kilometres, so 2.4 gives 2
		// and 1.5 gives 2. Below 1 km it is shown in metres, so 0.65 gives 650.
		if(dist>=1.0f) return String.valueOf(Math.round(dist))+ getString(R.string.hotel_kilometre);
		else return String.valueOf((Math.round(dist*1000.0f)))+ getString(R.string.hotel_metre_inner);
	}

	/**
	 * Routes the four sort-bar areas by view identity and ignores fast repeated taps. Each branch
	 * only opens its popup or fragment and rebinds the bar to cacheBean. The search itself happens
	 * later, in the popup callbacks or in onFilterResult.
	 */
	private View.OnClickListener sortClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!ClickUtil.isFastDoubleClick()){
				 if(sortBar.locationContainer == v){
					CtripActionLogUtil.logCode("c_region");
					showLocationFragment();
					sortBar.bindWiseHotelList(cacheBean);
					sortBar.setSortText(getResources().getString(R.string.sort), cacheBean.sortType);
				} else if (sortBar.filterSortContainer == v) {
					CtripActionLogUtil.logCode("c_filter");
					showFilterFragment();
					sortBar.bindWiseHotelList(cacheBean);
					sortBar.setSortText(getResources().getString(R.string.sort), cacheBean.sortType);
				}else if (sortBar.priceLevelContainer == v) {
					showPriceStarFilter(v);
					CtripActionLogUtil.logCode("c_price_star");
					sortBar.bindWiseHotelList(cacheBean);
					sortBar.setSortText(getResources().getString(R.string.sort), cacheBean.sortType);
				} else if (sortBar.sortButtonContainer == v) {
					showSortPopup(v);
					CtripActionLogUtil.logCode("c_sort");
					sortBar.bindWiseHotelList(cacheBean);
					sortBar.setSortText(getResources().getString(R.string.sort), cacheBean.sortType);
				}

			}
		}
	};

	// --------------------- search related --------------------------
	private void showSortPopup(View parent) {
		// Builds the popup with the current sort marked. Choosing an item keeps the current filter
		// and requests with the new sort. cacheBean.sortType changes only when that request
		// succeeds, so the bar refreshed in the callback still shows the old sort until then.
		final HotelSortTypeList sortTypeList = new HotelSortTypeList(4);
		final List<SortItem> list = sortTypeList.generateSortListByType(4);

		final SortPopupWindow sortPopup = new SortPopupWindow(this, list, true, cacheBean.sortType);
		sortPopup.show(parent);
		sortPopup.setSelectListener(new SortItemSelectListener() {
			@Override
			public void onSortItemSelected(final SortItem item) {
				sortBar.bindWiseHotelList(cacheBean);
				sortBar.logSortAction(item.getSortType(), false, true);
				sortBar.setSortText(getResources().getString(R.string.sort), cacheBean.sortType);
				requestWithFilter(cacheBean.filterModel, item.getSortType());
			}
		});
	}

	// places the center marker, resolving its title first when the list was entered by location
	private void searchAround(final LatLng center, final boolean showInfoWindow) {
		// One center pin is kept at most: any open info window is closed and the old pin removed
		// before a new one is added.
		if (selectedMarker != null) {
			if (selectedMarker.isInfoWindowShown()) {
				selectedMarker.hideInfoWindow();
			}
			selectedMarker.remove();
		}
		if (cacheBean.enterType != HotelListEnterType.LOCATION) {
			// Outside LOCATION entry the title comes from getPositionRemark and the pin is added
			// at once.
			addCenterMarker(showInfoWindow, getPositionRemark(), center);
		} else {
			String positionRemark = cacheBean.positionRemark;
			if (TextUtils.isEmpty(positionRemark)) {
				// A missing is_current_location value counts as false.
				Object isCurrentLocation = DataCache.getInstance().get("is_current_location");
				if (isCurrentLocation != null && (Boolean) isCurrentLocation) {
					String address = LocationHelper.getCachedAddress();
					if (TextUtils.isEmpty(address)) {
						// With no cached address, a fresh locate with a 15000 argument supplies
						// the title. On failure the pin still gets a fixed title, while a success
						// with a null address adds no pin.
						LocationService.getInstance(CtripBaseApplication.getInstance())
								.startLocating(15000, new LocationListener() {
									@Override
									public void onLocationFail(CTLocationFailType failType) {
										addCenterMarker(showInfoWindow, "目的地", center);
									}

									@Override
									public void onLocationChanged(LocationChangeInfo addressInfo) {
										super.onLocationChanged(addressInfo);
										if (addressInfo != null) {
											String title = addressInfo.formattedAddress;
											addCenterMarker(showInfoWindow, title, center);
										}
									}
								});
					} else {
						addCenterMarker(showInfoWindow, address, center);
					}
				} else {
					// Otherwise the stored coordinates are reverse-geocoded on a worker thread,
					// and a CenterMarkerRunnable carrying the title and center is posted to the
					// main thread. A null result adds no pin.
					new Thread(new Runnable() {
						@Override
						public void run() {
							LocationChangeInfo addressInfo = LocationHelper.getAddressInfo(CtripBaseApplication.getInstance(),
									StringUtil.toDouble(cacheBean.latitude), StringUtil.toDouble(cacheBean.longitude));
							if (addressInfo != null) {
								String title = addressInfo.formattedAddress;
								mainHandler.post(new CenterMarkerRunnable(WiseHotelListMapActivity.this, showInfoWindow, title, center));
							}
						}
					}).start();
				}
			} else {
				addCenterMarker(showInfoWindow, positionRemark, center);
			}
		}
	}


	/**
	 * Shared by both marker layers. Tapping a hotel opens its detail page, and fast repeated taps
	 * are ignored.
	 */
	private HotelMarkerListener sortChangeCallback = new HotelMarkerListener(){
		@Override
		public void onHotelSelected(WiseHotelInfoViewModel hotel) {
			if(!ClickUtil.isFastDoubleClick()) openHotelDetail(hotel);
		}
	};

	// add center marker
	public void addCenterMarker(boolean showInfoWindow,String title,LatLng latLng){
		// Does nothing without a map or a position. An empty title gives a pin with no title and
		// no info window. Otherwise the info window opens only when showInfoWindow is true.
		// selectedMarker is overwritten either way.
		if(aMap!=null && latLng !=null){
			BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ico_map_pin);
			if(StringUtil.isEmpty(title)){
				MarkerOptions options = new MarkerOptions()
				.position(latLng)
				.icon(descriptor);
				selectedMarker = aMap.addMarker(options);
			}else{
				MarkerOptions options = new MarkerOptions()
				.position(latLng)
				.icon(descriptor)
				.title(title);
				selectedMarker = aMap.addMarker(options);
				if(showInfoWindow)selectedMarker.showInfoWindow();
			}
		}
	}
	
	private void showPriceStarFilter(final View v) {
		// Needs the standard price and star lists for WISE_HOTEL from ScreeningCacheBean; if the
		// map or its entry is missing, no popup appears. Confirming requests with the returned
		// filter and the current sort.
		HashMap<HotelDataTypeEnum, HotelSeniorFilterDataModel> hotelSeniorFilterDataModel = ScreeningCacheBean.getInstance().standardFilterList;
		if(hotelSeniorFilterDataModel==null) return;
		HotelSeniorFilterDataModel dataModel = hotelSeniorFilterDataModel.get(HotelDataTypeEnum.WISE_HOTEL);
		if(dataModel==null) return;
		final PriceStarFilterPopup priceStarFilterPopup = new PriceStarFilterPopup(this, cacheBean.filterModel, dataModel.standardPriceList, dataModel.standardStarList, false);
		priceStarFilterPopup.setAnchorView(v);
		priceStarFilterPopup.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
		priceStarFilterPopup.show();
		priceStarFilterPopup.setCallback(new PriceStarFilterCallback() {
			@Override
			public void onConfirm(HotelSeniorFilterModel filter) {
				sortBar.bindWiseHotelList(cacheBean);
				sortBar.setSortText(getResources().getString(R.string.sort), cacheBean.sortType);
				requestWithFilter(filter, cacheBean.sortType);
			}
		});
					}

	/**
	 * The 0.5, 0.5 anchor centers the icon on the position, unlike the center pin, which uses the
	 * default anchor.
	 */
	private void showLocateMarker(LatLng latLng){
		if(locateMarker!=null){
			locateMarker.remove();
		}
		if(aMap!=null){
			MarkerOptions options = new MarkerOptions()
			.position(latLng)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_map_locate)).anchor(0.5f, 0.5f);
			locateMarker = aMap.addMarker(options);
		}
	}

	private void setDistanceFilter(HotelSeniorFilterModel filter){
		// Turns the visible radius into kilometres by dividing by 1000. For example, 2400 gives
		// dataValue "2.4" and the label "2" plus the kilometre string. Any earlier distance
		// selection on the given filter is overwritten.
		float distance = getVisibleRadius()/1000.0f;
		FilterSimpleDataModel distanceFilterModel = new FilterSimpleDataModel();
		distanceFilterModel.dataName = formatDistance(distance);
		distanceFilterModel.dataValue = String.valueOf(distance);
		filter.isSetDistance= true;
		filter.selectDistance = distanceFilterModel;
	}

	private void refreshMapView(boolean showInfoWindow){
		// Re-places the center pin at the current search center.
		searchAround(getSearchCenter(), showInfoWindow);
	}

	// ----------------------- marker utils --------------------------
	private void showSimpleMarkers(ArrayList<HotelMapItem> hotelList){
		// Up to 20 hotels go to clusterMarkerLayer, and priceMarkerLayer is emptied first so no
		// hotel is drawn twice.
		if(priceMarkerLayer!=null) priceMarkerLayer.clear();
		if(clusterMarkerLayer!=null) clusterMarkerLayer.setHotels(hotelList);
		showingClusters=false;
	}	

	private void showClusterMarkers(ArrayList<HotelMapItem> hotelList){
		// More than 20 hotels go to priceMarkerLayer, and clusterMarkerLayer is emptied first.
		if(clusterMarkerLayer!=null) clusterMarkerLayer.clear();
		if(priceMarkerLayer!=null) priceMarkerLayer.setHotels(hotelList);
		showingClusters = true;
	}


	final void onFilterResult() {

		// Called when the fragment back stack becomes empty. Each DataCache value is removed as it
		// is read, so a result is applied at most once, and nothing is searched unless edit_status
		// is true.
		HotelSeniorFilterModel filterModel = (HotelSeniorFilterModel) DataCache.getInstance().remove("result_filter");

		Object editStatus = DataCache.getInstance().remove("edit_status");
		if (editStatus != null && (Boolean) editStatus) {
			FilterSimpleDataModel jurisdic = (FilterSimpleDataModel) DataCache.getInstance().remove("jurisdic_filter");
			if (jurisdic != null && jurisdic.matchCityInfo != null) {
				// A jurisdiction result switches the city, clears the coordinates and sets
				// city-center entry, so the next request is centered on the new city.
				cacheBean.cityModel = HotelDBUtils.getCityModelByMatchInfo(jurisdic.matchCityInfo);
				cacheBean.cityModel.cityName = cacheBean.cityModel.cityName_Combine;

				cacheBean.longitude = "";
				cacheBean.latitude = "";
				cacheBean.enterType = HotelInquireMainCacheBean.HotelListEnterType.CITY_CENTER;
			}

			// contains is checked first because removing a missing key would unbox null into the
			// boolean test.
			if(DataCache.getInstance().contains("reset_latlng") && (Boolean) DataCache.getInstance().remove("reset_latlng")) {
				cacheBean.latitude = "";
				cacheBean.longitude = "";
			}
			HotelDetailTracker.track(cacheBean);
			applyFilter(filterModel);
		}
	}

	private void initMap() {
		// The marker layers are created here on the map from the support fragment, so this must
		// run before loadHotelMarkers uses them.
		aMap = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.hotel_list_map_supportmapfragment)).getMap();
		aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {				
			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				LogUtil.d("WiseHotelListMapActivity  --- > setOnCameraChangeListener" +cameraPosition.toString());
				// Relies on the first isZoomChanged call to record the zoom. zoomLevel is stored
				// here before onZoomChanged reads it.
				if(isZoomChanged()){
					zoomLevel= getZoomLevel();
					onZoomChanged();
				}
				// Buttons and the count notice appear only at zoom 10 or more; below that a
				// warning replaces them.
				if (zoomLevel >= 10) {
					buttonsVisible = true;
					updateBoundaryNotice();
					showButtons();

				} else {
					showTopNotice(getString(R.string.hotel_map_boundary_over_large), 2);
					hideButtons();
				}
			}

			@Override
			public void onCameraChange(CameraPosition arg0) {
			}
		});

		aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				LogUtil.d("WiseHotelListMapActivity  --- > setOnCameraChangeListener" +latLng.toString());
				// A tap on empty map closes both the center pin's info window and the price
				// layer's.
				hideInfoWindow();
			}
		});
		aMap.setInfoWindowAdapter(new WiseHotelMapInfoWindowAdapter(this));
		clusterMarkerLayer = new HotelMarkerManager(this, aMap);
		priceMarkerLayer = new HotelMarkerSelector(this, aMap);
		clusterMarkerLayer.setListener(sortChangeCallback);
		priceMarkerLayer.setListener(sortChangeCallback);	

	}

	private void bindButtonClicks() {
		locationButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		currentSearchButton.setOnClickListener(this);
	}

	@Override
	public void loadViewData() {
		mNeedRemoveCacheBean = false;
        // The bean is taken only when mViewData has the expected type.
        if (mViewData != null && mViewData instanceof WiseHotelListCacheBean) {
            cacheBean = (WiseHotelListCacheBean) mViewData;
        }
	}

	private void pressBack() {
		// Sends a synthetic back-key press, so the back button goes through the same onKeyDown
		// handling as the hardware key.
		onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	public void applyFilter(HotelSeniorFilterModel filter) {
		SortTypeOfHotel sort = cacheBean.sortType;
		if(filter.locationType.equals("7") || filter.locationType.equals("8"))
			if(sort!= SortTypeOfHotel.CTRIP){
			}	
		// Requests with the returned filter and the current sort order.
		requestWithFilter(filter,sort);		
	}

	@Override
	public void initViews() {
		PageCode = "hotel_wise_listmap";
		setContentView(R.layout.hotel_list_map_layout);

		// sortTypeNames is static, so it is reloaded from resources each time views are set up.
		sortTypeNames = getResources().getStringArray(R.array.wise_hotel_sort_type_arr);
		findViewById(R.id.btn_map_back).setOnClickListener(this);

		noticeText = (TextView) findViewById(R.id.map_top_notice_txt);
		noticeLayout = findViewById(R.id.map_top_notice_linear_layout);
		locationButton = findViewById(R.id.map_location_btn);
		resetButton = findViewById(R.id.btn_map_reset);
		currentSearchButton = findViewById(R.id.btn_map_current_search);
		sortBar = HotelListFilterHeader.create();		
		sortBar.setActivity(this);
		sortBar.bindViews((ViewGroup) this.findViewById(R.id.all_list_sort_button_layout));		
		sortBar.setClickListener(sortClickListener);	
	}

	@Override
	public void initData() {
		// initMap must come first, because loadHotelMarkers draws on the layers it creates. The
		// sort bar is bound to cacheBean before the markers load.
		initMap();
		hideNotice();
		sortBar.bindWiseHotelList(cacheBean);
		sortBar.setSortText(getResources().getString(R.string.sort), cacheBean.sortType);
		loadHotelMarkers(false);
		bindButtonClicks();
	}

	@Override
	public void onPostInit() {

	}

	@Override
	public void onMapLoadFinished() {
		super.onMapLoadFinished();
		LogUtil.d("WiseHotelListMapActivity  --- > onMapLoaded");
		// With no hotels the camera is placed by entry type; otherwise it is fitted to the hotels
		// or the search radius.
		if(mapHotelList == null || mapHotelList.isEmpty()){
			float zoom = 0;
			LatLng center = null;
			if(isLocationEntry()&& cacheBean.filterModel!=null && cacheBean.filterModel.isSetDistance){
				center = this.getSearchCenter();
				// For a location entry with a distance filter, the stored distance value is passed
				// on to zoomToArea.
				zoom = StringUtil.toFloat(cacheBean.filterModel.selectDistance.dataValue);
			}else if(cacheBean.cityModel!=null){
				BasicCoordinateModel coordinate = cacheBean.coordinateInfo;
				if(LocationHelper.isValidCoordinate(StringUtil.toDouble(coordinate.latitude), StringUtil.toDouble(coordinate.longitude))){
					center = MapHelper.toLatLng(coordinate.latitude,coordinate.longitude);
				}
				// For other entries, the city coordinate is used when it is valid, and 15 is
				// passed as the value.
				zoom = 15f;
			}
			if(center!=null && zoom>0){
				zoomToArea(center,zoom);
			}else{
				// With no usable center, the camera moves to a fixed fallback point at zoom 4.
				moveCamera(MapHelper.toLatLng("39.755775","105.977537"), 4);
			}			
		}else{
			fitHotelsInView();
		}
	}


	@Override
	public void onClick(View v) {
		// Fast repeated taps are ignored for all four buttons.
		if(ClickUtil.isFastDoubleClick()) return;
		switch (v.getId()) {
		case R.id.btn_map_back:	
			CtripActionLogUtil.logCode("c_back");
			pressBack();
			break;
		case R.id.map_location_btn:
			CtripActionLogUtil.logCode("c_location");
			onLocationClick();
			break;
		case R.id.btn_map_reset:
			CtripActionLogUtil.logCode("c_recover_initial_state");
			resetFilters();
			break;
		case R.id.btn_map_current_search:
			CtripActionLogUtil.logCode("c_inquire_hotel_on_screen");
			searchOnScreen();
			break;
		default:
			break;		
		}
	}		

	@Override
	protected void onCreate(Bundle arg0) {
		mNeedTabBar = true;
		super.onCreate(arg0);
		
		// Emptying the back stack means the filter or location fragment has closed, which is when
		// its result in DataCache is read.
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
	public void onNegtiveBtnClick(String tag) {
		if("error dialog with call".equals(tag))
		{

		}else if("net_connected_dialog".equals(tag)){
		}
	}
	

	@Override
	public void onPause() {
		super.onPause();
		paused =true;
		if(clusterMarkerLayer!=null)clusterMarkerLayer.clear();
		if(priceMarkerLayer!=null)priceMarkerLayer.clear();		
		if(selectedMarker!=null){
			infoWindowWasShown = selectedMarker.isInfoWindowShown();
			selectedMarker.hideInfoWindow();
			selectedMarker.remove();
		}
		if(aMap!=null) {
			aMap.clear();
		}
	}
	
	@Override
	public void onPositiveBtnClick(String tag) {
		 if(tag.equals("gps_failure_handle_dialog")) {
			 // The GPS failure dialog's retry goes through the same checks as a first locate.
			 checkLocationPermission();
		 } else if ("error dialog with call".equals(tag)) {
				PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, this);
		 }
		super.onPositiveBtnClick(tag);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilding happens only after onPause has cleared the map.
		if (paused) {
			MapHelper.refreshMap(aMap);
			paused = false;
			int count = countVisibleMarkers(mapHotelList);
			// Uses the same threshold as loadHotelMarkers, but on the count of visible hotels: up
			// to 20 go to clusterMarkerLayer, more to priceMarkerLayer. The pin is then re-added
			// with its saved info-window state.
			if(count<=20){
				showSimpleMarkers(mapHotelList);
				refreshMapView(infoWindowWasShown);
			}else if(count >20){
				showClusterMarkers(mapHotelList);
				refreshMapView(infoWindowWasShown);
			}
		}
	}	

	@Override
	public void onSingleBtnClick(String tag) {
		
		// Closing the query dialog sets queryCancelled, so both the geocode path and the timeout
		// drop their query. Closing the locating dialog cancels that request.
		if(tag.equals("list_map_query_dialog")){
			queryCancelled = true;
		}else if(tag.equals("location_dialog")) {
			LocationService.getInstance(getApplication()).cancelLocating(locationRequest);
		}
		super.onSingleBtnClick(tag);
	}

	/**
	 * Whatever the outcome, the locating progress dialog is dismissed.
	 */
	private LocationListener locationListener = new LocationListener(){
		@Override
		public void onLocationFail(CTLocationFailType failType) {
			super.onLocationFail(failType);
			FragmentHelper.dismissDialog(getSupportFragmentManager(), "location_dialog");
			// Only a coordinate failure offers a retry; other failures just close the dialog.
			if (failType == CTLocationFailType.CTLocationFailTypeCoordinate) {
				showGpsFailureDialog();
			}
		}
		@Override
		public void onLocationSuccess(GeoLocation location) {
			super.onLocationSuccess(location);
			FragmentHelper.dismissDialog(getSupportFragmentManager(), "location_dialog");
			WiseHotelListMapActivity.this.onLocationSuccess(location);
		}	
		
		@Override
		public void onLocationEvent(LocationEvent event) {
			super.onLocationEvent(event);
		}

		@Override
		public void onLocationChanged(LocationChangeInfo optAddress) {
			super.onLocationChanged(optAddress);
		}
	};

	private void onLocationSuccess(GeoLocation location){
		// Stores the position, draws the locate marker and moves the camera there.
		myLocation = new LatLng(location.latitude, location.longitude);
		showLocateMarker(myLocation);
		if(myLocation!=null){
			moveToLocation(myLocation);
		}else{
			showSingleButtonDialog("location_failure", "", getResources().getString(R.string.hotel_list_map_location_notice), "", true, true);
		}
	}


	// ------------------------ search by query ------------------------
	private void requestHotelList(CityModel city,String latitude,String longtitude,HotelSeniorFilterModel filter,SortTypeOfHotel sort) {
        // Used by the on-screen search. The request shows a cancelable loading indicator.
        SenderResultModel resultModel = HotelListSender.getInstance().sendGetWiseHotelList(cacheBean, city, latitude, longtitude, cacheBean.checkInDate,
                cacheBean.checkOutDate, sort, filter);
		cancelOtherSession("WiseHotelListMapActivity", resultModel.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        builder.setJumpFirst(false).setShowLoading(true).setCancelable(true).setShowErrorInfo(true).setProcessText("查询中...");
        CtripBussinessExchangeModel exModel = builder.create();
        exModel.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String requestToken, ResponseModel responseModel, boolean isRefresh) {
                // On success the applied query is written back and the entry type becomes CURRENT,
                // so later filter and sort changes are routed as a current-position search.
                cacheBean.isNeedRefreshList = true;
                cacheBean.latitude = latitude;
                cacheBean.longitude = longtitude;
                cacheBean.filterModel = filter;
                cacheBean.sortType = sort;
                cacheBean.enterType = HotelListEnterType.CURRENT;
                // The compensating city replaces the current one only when it has a positive id
                // and a non-empty name.
                CityModel cityModel = cacheBean.getCompensateCityModel();
                if (cityModel.cityID > 0 && !StringUtil.isEmpty(cityModel.cityName)) {
                    cacheBean.cityModel = cityModel;
                }
                // The camera is not refitted, so the user keeps the area they searched.
                loadHotelMarkers(false);
                sortBar.bindWiseHotelList(cacheBean);
                sortBar.setSortText(getResources().getString(R.string.sort), cacheBean.sortType);
                updateBoundaryNotice();
            }

            @Override
            public void onFail(String requestToken, ResponseModel responseModel, boolean isRefresh) {
                // Coordinates, filter and sort are not written back, so cacheBean still describes
                // the previous search.
                cacheBean.isNeedRefreshList = true;
                DialogHelper2.showErrorDialog(responseModel, null, WiseHotelListMapActivity.this, true);
            }
        });
        ExchangeSender.send(exModel, null, this);
	}

	/**
	 * Same flow as requestHotelList, but on success it stores the given entry type, refits the
	 * camera to the results and sets the count notice directly.
	 */
	private void requestHotelListWithType(CityModel city,String latitude,String longtitude,HotelSeniorFilterModel filter,SortTypeOfHotel sort,HotelListEnterType type) {
		String checkInDate = cacheBean.checkInDate;
		String checkOutDate = cacheBean.checkOutDate;
        
        SenderResultModel resultModel = HotelListSender.getInstance().sendGetWiseHotelList(cacheBean, city, latitude, longtitude, checkInDate, checkOutDate, sort, filter);
		cancelOtherSession("WiseHotelListMapActivity", resultModel.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        builder.setJumpFirst(false).setShowLoading(true).setCancelable(true).setShowErrorInfo(true).setProcessText("查询中...");
        CtripBussinessExchangeModel exModel = builder.create();
        exModel.setServerInterface(new ServerInterface() {
            @Override
            public void onSuccess(String requestToken, ResponseModel responseModel, boolean isRefresh) {
                cacheBean.latitude = latitude;
                cacheBean.longitude = longtitude;
                cacheBean.filterModel = filter;
                cacheBean.sortType = sort;
                cacheBean.enterType = type;
                loadHotelMarkers(true);
                sortBar.bindWiseHotelList(cacheBean);
                sortBar.setSortText(getResources().getString(R.string.sort), cacheBean.sortType);
                showTopNotice(buildNoticeText(), 1);
                cacheBean.isNeedRefreshList = true;
            }

            @Override
            public void onFail(String requestToken, ResponseModel responseModel, boolean isRefresh) {
                cacheBean.isNeedRefreshList = true;
                DialogHelper2.showErrorDialog(responseModel, null, WiseHotelListMapActivity.this, true);
            }
        });
        ExchangeSender.send(exModel, null, this);
	}


	/**
	 * Chooses coordinates, city and entry type for a filter or sort change, keeping the current
	 * coordinates unless a rule below replaces them.
	 */
	private void requestWithFilter(HotelSeniorFilterModel filter, SortTypeOfHotel sort) {
		String latitude = cacheBean.latitude;
		String longitude = cacheBean.longitude;
		HotelListEnterType type = cacheBean.enterType;
		HotelSeniorFilterModel currentFilter = cacheBean.filterModel;
		// When the current filter's location type is "7" or "8" and the new filter drops that
		// location or changes to another type, the stored coordinates are cleared.
		if(currentFilter.isSetLocation && (currentFilter.locationType.equals("7")||currentFilter.locationType.equals("8"))
				&&( !filter.isSetLocation ||(!filter.locationType.equals("7")&&!filter.locationType.equals("8")))	) {
			latitude = "";
			longitude = "";
		}
		// When present, index 0 is taken as the latitude and index 1 as the longitude.
		String[] hotelLocation = filter.getLngLatStr();
		// For current-position or location entry, the order is: filter coordinates become a
		// LANDMARK search with no city; a location or a keyword of type "3", "4" or "6" becomes a
		// city-center search; otherwise the entry type and current coordinates are kept.
		if (type == HotelListEnterType.CURRENT||type == HotelListEnterType.LOCATION) {
			if (hotelLocation != null && hotelLocation.length>=2) {
				latitude = hotelLocation[0];
				longitude = hotelLocation[1];
				type = HotelListEnterType.LANDMARK;
				requestHotelListWithType(null, latitude, longitude, filter, sort, type);
			}else if(filter.isSetLocation ){
				requestHotelListWithType(cacheBean.cityModel, "", "", filter, sort, HotelListEnterType.CITY_CENTER);
			}else if(filter.isSetKeyword && filter.selectKeywordModel!=null 
				&& (filter.selectKeywordModel.dataType.equals("3")||filter.selectKeywordModel.dataType.equals("4")||filter.selectKeywordModel.dataType.equals("6"))){
				requestHotelListWithType(cacheBean.cityModel, "", "", filter, sort, HotelListEnterType.CITY_CENTER);
			} else if (type == HotelListEnterType.CURRENT) {
				requestHotelListWithType(null, latitude, longitude, filter, sort, HotelListEnterType.CURRENT);
			} else if (type == HotelListEnterType.LOCATION) {
				requestHotelListWithType(null, latitude, longitude, filter, sort, HotelListEnterType.LOCATION);
			}  
		} else {
			// For other entries, filter coordinates make a LANDMARK search, and anything else
			// searches around the city center.
			if (hotelLocation != null && hotelLocation.length>=2) {
				latitude = hotelLocation[0];
				longitude = hotelLocation[1];
                requestHotelListWithType(null, latitude, longitude, filter, sort, HotelListEnterType.LANDMARK);
			}else{
				requestHotelListWithType(cacheBean.cityModel, "", "", filter, sort, HotelListEnterType.CITY_CENTER);
			}
		}   

 	}



	/**
	 * 打开酒店详情页
	 */
	private void openHotelDetail(WiseHotelInfoViewModel selectWiseHotelModel) {
        // The selection is stored first. Without hotelBasicInfo nothing else happens.
        cacheBean.selectWiseHotelModel = selectWiseHotelModel;
        if (selectWiseHotelModel.hotelBasicInfo != null) {
			HotelDetailCacheBean bean = null;
			String tagNameStr = "";
			SenderResultModel resultModel = null;
			
			// Types 0 and 4 open HotelDetailActivity and type 1 opens WiseHotelDetailActivity.
			// Both store a fresh detail bean in cacheBean, fetch the detail into it and jump only
			// when the fetch succeeds. Type 2 opens the group-buy web page and returns.
			switch(selectWiseHotelModel.hotelBasicInfo.hotelPriceType){
				case 0:
				case 4:
				    CtripActionLogUtil.logCode("c_inland_hotel_detaill");
					bean = new HotelDetailCacheBean();
					tagNameStr = ActivityRouter.getInstance().getUrl(HotelDetailActivity.class);
                    cacheBean.saveViewData("hotel_wise_list#hotel_wise_detail#hotel_wise_list", bean);
                    resultModel = HotelListSender.getInstance().sendGetHotelDetail( bean,
                                    selectWiseHotelModel.hotelBasicInfo.hotelID, cacheBean.checkInDate, cacheBean.checkOutDate);
					break;
				case 1:
				    CtripActionLogUtil.logCode("c_wise_holt_detail");
					bean = new HotelDetailCacheBean();
					tagNameStr = ActivityRouter.getInstance().getUrl(WiseHotelDetailActivity.class);
                    cacheBean.saveViewData("hotel_wise_list#hotel_wise_detail#hotel_wise_list", bean);
                    resultModel = HotelListSender.getInstance().sendGetHotelDetail( bean,
                                    selectWiseHotelModel.hotelBasicInfo.hotelID, cacheBean.checkInDate, cacheBean.checkOutDate);
					break;
				case 2://H5团购
				    CtripActionLogUtil.logCode("c_group_hotel_detial");
                    H5JumpModel.H5JumpModelBuilder h5builder = new H5JumpModel.H5JumpModelBuilder();
                    h5builder.type = "tuan";
                    h5builder.hotelPageType = H5HotelURL.eH5HotelType.H5HotelType_Group;
                    h5builder.hotelActionType = H5HotelURL.eH5HotelURLType.H5GrouponURLType_GroupDetail_FromWiseList;
                    h5builder.modelType = 1;
                    h5builder.cacheBean = cacheBean;
                    WebNavigator.openH5(this, h5builder.creator());
                    return;
			}
			// Any other price type leaves resultModel null, so no request is sent.
			if(resultModel!=null && !StringUtil.isEmpty(tagNameStr)){
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
                builder.setJumpUrl(tagNameStr).setJumpOnSuccess(true).setJumpFirst(true).setCacheBean(bean);
                CtripBussinessExchangeModel exModel = builder.create();
				ExchangeSender.send(exModel,null, this);
					}
				}
			}

	private void showTopNotice(final String text, int type){
		noticeText.setText(text);
		// Type 1 is the informational style; any other type is treated as a warning and sets
		// noticeIsWarm.
		if (type == 1) {
			noticeLayout.setBackgroundResource(R.drawable.pic_tips_notice);
            noticeText.setTextAppearance(getApplicationContext(), R.style.text_13_000000);
			noticeIsWarm = false;
		} else {
			noticeLayout.setBackgroundResource(R.drawable.pic_tips_warm);
			noticeText.setGravity(Gravity.CENTER);
			noticeText.setTextAppearance(getApplicationContext(), R.style.text_13_000000);
			noticeIsWarm = true;
		}
		if (noticeLayout.getVisibility() != View.VISIBLE)
			noticeLayout.setVisibility(View.VISIBLE);

		// The line count is known only after layout, so gravity is chosen in a posted runnable:
		// left for wrapped text, centered for one line.
		noticeText.post(new Runnable() {
			@Override
			public void run() {
				LogUtil.e(">>>>>>>>LineCount at HotelListMapActivity mMapShowInfo.getLineCount = " + noticeText.getLineCount());
				if (noticeText.getLineCount() > 1) {
					noticeText.setGravity(Gravity.LEFT);
				} else {
					noticeText.setGravity(Gravity.CENTER);
				}
			}
		});
	}

	private void queryHotelsAt(String latitude,String longtitude){
		// Dismisses the on-screen search dialog for both the geocode and the timeout path.
		FragmentHelper.dismissDialog(getSupportFragmentManager(), "list_map_query_dialog");

		if(locationAddress!=null){
			// The geocoded address is matched to a city. Without a match, the search runs by
			// distance alone with no city.
			CityModel addressInfo = HotelCityCache.getCityModel(locationAddress,"hotelLocation");
			
			if(addressInfo!=null && !StringUtil.isEmpty(addressInfo.cityName)){
				CityModel model = cacheBean.cityModel;
				if (model == null) {
					model = new CityModel();
				}
				// In the same city, the current filter is kept but its location, metro and keyword
				// choices are cleared and a distance filter is added, so only the radius limits
				// the area; the current sort is kept.
				if(addressInfo.cityName.equals(model.cityName)){
					HotelSeniorFilterModel newFilter = cacheBean.filterModel.clone();
					newFilter.isSetLocation = false;
					newFilter.locationType =  "";
					newFilter.selectMetroLine = new FilterSimpleDataModel();
					newFilter.selectLocationList = new ArrayList<>();
					newFilter.isSetKeyword = false;
					newFilter.selectKeywordModel = new FilterSimpleDataModel();

   		            setDistanceFilter(newFilter);
   		            requestHotelList(cacheBean.cityModel,latitude,longtitude,newFilter,cacheBean.sortType);
				}else{
					// In a different city the filter starts fresh with just the distance, the new
					// city is used and results are sorted by distance.
					HotelSeniorFilterModel newFilter = new HotelSeniorFilterModel();
   		            setDistanceFilter(newFilter);
   		            requestHotelList(addressInfo,latitude,longtitude,newFilter,SortTypeOfHotel.Distance_UP);
				}
			}else{
				HotelSeniorFilterModel newFilter = new HotelSeniorFilterModel();
			    setDistanceFilter(newFilter);
			    requestHotelList(null,latitude,longtitude,newFilter,SortTypeOfHotel.Distance_UP);
			}
            // The address text is stored as distanceInfo, which getPositionRemark shows as the
            // title for CURRENT entry.
            cacheBean.distanceInfo = locationAddress.formattedAddress;
		}else{
			// With no address, a fresh distance-only filter, no city and the CTRIP sort are used,
			// and distanceInfo is cleared.
			HotelSeniorFilterModel newFilter = new HotelSeniorFilterModel();
			setDistanceFilter(newFilter);
			requestHotelList(null,latitude,longtitude,newFilter,SortTypeOfHotel.CTRIP);
			cacheBean.distanceInfo ="";
        }
	}
	
	private void loadHotelMarkers(boolean fitMapView) {
		// Rebuilds mapHotelList from cacheBean each time, so markers always reflect the last
		// successful response.
		hotelInfoList = cacheBean.hotelInfoList;

		mapHotelList = new ArrayList<>();
		if (hotelInfoList != null && !hotelInfoList.isEmpty()) {
			int hotelListSize = hotelInfoList.size();
			WiseHotelInfoViewModel hotelInfo;
			LatLng latLng = null;
			for (int i = 0; i < hotelListSize; i++) {
				hotelInfo = hotelInfoList.get(i);
				HotelMapItem hotelModel;
				latLng = null;
				// For each hotel, the first GD-type coordinate that passes validation is used.
				// Hotels with none get no marker.
				for(BasicCoordinateModel cm:hotelInfo.hotelActiveInfoModel.coordinateItemList){
					if(cm.coordinateEType == BasicCoordinateTypeEnum.GD){
						String latitude = cm.latitude, longitude = cm.longitude;
						if (LocationHelper.isValidCoordinate(StringUtil.toDouble(latitude), StringUtil.toDouble(longitude))) {
							double hotelLatitude = StringUtil.toDouble(latitude);
							double hotelLongitude = StringUtil.toDouble(longitude);
							latLng = new LatLng(hotelLatitude,hotelLongitude);
							break;
						}
					}
				}
				if (latLng !=null){
					// The index stored with each marker is the hotel's position in hotelInfoList,
					// found with indexOf.
					hotelModel = new HotelMapItem(latLng, hotelInfo, hotelInfoList.indexOf(hotelInfo));
					mapHotelList.add(hotelModel);
				}
			}

			// enforce a map list limit
			trimHotelList();

			// Up to 20 markers are drawn one by one, and more than 20 go to the other layer.
			if(mapHotelList.size()<=20){
				showSimpleMarkers(mapHotelList);
			}else{
				showClusterMarkers(mapHotelList);
			}
		}else{
			clearSortOverlays();
		}
		// After the layers are filled, the cached user position is drawn if none is known, and the
		// center pin is re-placed with its info window open.
		useLocationIfNeeded();
		refreshMarkersAndButtons();
		if(fitMapView) fitHotelsInView();
	}

	private void trimHotelList() {
		// Keeps 50 consecutive hotels near the position given by Key_Hotel_First_Position. With 80
		// hotels and position 40, it keeps indexes 16 to 65. With position 60, the tail branch
		// keeps 30 to 79. With position 10, it keeps 0 to 49.
		if (mapHotelList != null && mapHotelList.size() > 50) {
			final int len = mapHotelList.size();
			final ArrayList<HotelMapItem> selectedHotels = new ArrayList<>();
			int selectedIndex = 0;
			if(mExtraData!=null){
				selectedIndex = mExtraData.getInt("Key_Hotel_First_Position", 0);
			}
			if (selectedIndex <= 24) {
				for (int i = 0; i < 50; ++i) {
					selectedHotels.add(mapHotelList.get(i));
				}
			} else if (len - selectedIndex <= 25) {
				for (int i = len - 50; i < len; ++i) {
					selectedHotels.add(mapHotelList.get(i));
				}
			} else {
				// The window spans 24 entries before the position and 25 after it. The earlier
				// branches guarantee that it stays inside the list.
				for (int i = 0, j = selectedIndex - 24; i < 50; ++i, ++j) {
					selectedHotels.add(mapHotelList.get(j));
				}
			}
			mapHotelList = selectedHotels;
		}
	}

	private void useLocationIfNeeded(){
		// The cached position is used only when none is known yet and neither cached coordinate
		// equals -180.0.
		if(myLocation==null && -180.0 !=  LocationHelper.getCachedLongitude() && -180.0 !=  LocationHelper.getCachedLatitude()){
			myLocation = new LatLng(LocationHelper.getCachedLatitude(),LocationHelper.getCachedLongitude());
			showLocateMarker(myLocation);
		}
	}
	
	private void refreshMarkersAndButtons(){
		// Re-places the center pin with its info window open.
		refreshMapView(true);
	}

	private void fitHotelsInView() {
		// A location entry with a distance filter zooms to that radius around the search center;
		// otherwise the camera fits all hotel markers.
		if(isLocationEntry() && cacheBean.filterModel!=null && cacheBean.filterModel.isSetDistance){
			zoomToArea(this.getSearchCenter(), StringUtil.toFloat(cacheBean.filterModel.selectDistance.dataValue));			
		}else{
			fitMarkers(mapHotelList);
		}
	}
	/*
	 * 获取列表查询中心
	 */
	private LatLng getSearchCenter(){
		LatLng latLng = null;
        HotelListEnterType enterType = cacheBean.enterType;
		// City-center entry uses the city coordinate only when it is valid, leaving null
		// otherwise. Other entries use the stored latitude and longitude strings.
		if(enterType ==null) enterType = HotelListEnterType.CITY_CENTER;
		if(enterType == HotelListEnterType.CITY_CENTER){
			BasicCoordinateModel coordinate = cacheBean.coordinateInfo;
			if(coordinate!=null){
				String latitude = coordinate.latitude, longitude = coordinate.longitude;
				if (LocationHelper.isValidCoordinate(StringUtil.toDouble(latitude), StringUtil.toDouble(longitude)))
					latLng = MapHelper.toLatLng(latitude, longitude);
			}
		}else{
			latLng = MapHelper.toLatLng(cacheBean.latitude, cacheBean.longitude);
		}
		return latLng;
	}
	
	private boolean isLocationEntry(){
        // Any entry type except city center, or null, counts as a location entry.
        HotelListEnterType enterType = cacheBean.enterType;
		if(enterType ==null) enterType = HotelListEnterType.CITY_CENTER;
		return (enterType != HotelListEnterType.CITY_CENTER);
	}

	
	final void hideInfoWindow(){
		// Closes both the center pin's info window and the price layer's.
		if (selectedMarker!=null && selectedMarker.isInfoWindowShown()) {
			selectedMarker.hideInfoWindow();
		}
		if(priceMarkerLayer!=null){
			priceMarkerLayer.hideInfoWindow();
		}
	}

	final void onZoomChanged(){
		// Saves the pin's info-window state before the pin may be re-added. Layers switch only
		// when clustering with fewer than 20 visible or unclustered with more than 20, so exactly
		// 20 keeps the current layer.
		if(selectedMarker!=null) infoWindowWasShown = selectedMarker.isInfoWindowShown();
		int count = countVisibleMarkers(mapHotelList);
		if(showingClusters && count <20 ){
			showSimpleMarkers(mapHotelList);
			refreshMapView(infoWindowWasShown);			
		}else if(!showingClusters && count >20){
			showClusterMarkers(mapHotelList);	
			refreshMapView(infoWindowWasShown);
		}
		// Below zoom 10 a warning replaces the buttons. At 10 or above, only a warning notice is
		// hidden and the buttons return.
		if (zoomLevel < 10) {
			showTopNotice(getString(R.string.hotel_map_boundary_over_large), 2);
			hideButtons();
		} else {
			if(noticeIsWarm) {
				hideNotice();
			}
			buttonsVisible = true;
			showButtons();
		}
	}
		
	final void showButtons(){
		// When the flag is false the buttons are hidden and the flag is then set, so a following
		// call shows them.
		if(buttonsVisible){
			resetButton.setVisibility(View.VISIBLE);		
			currentSearchButton.setVisibility(View.VISIBLE);
		}else{
			resetButton.setVisibility(View.GONE);		
			currentSearchButton.setVisibility(View.GONE);
			buttonsVisible = true;
		}
	}
	final void hideButtons(){
		resetButton.setVisibility(View.GONE);		
		currentSearchButton.setVisibility(View.GONE);
	}

    final void updateBoundaryNotice() {
        // With hotels, the count notice is shown. Without hotels, a warning depends on the zoom:
        // above 10 one string, below 10 another, and at exactly 10 the notice is left unchanged.
        // The buttons are hidden in every case without hotels.
        if(hotelInfoList!=null && !hotelInfoList.isEmpty()){
            showTopNotice(buildNoticeText(), 1);
        }else{
            if (getZoomLevel() > 10) {
                showTopNotice(getString(R.string.hotel_map_boundary_over_small), 2);
            } else if (getZoomLevel() < 10) {
                showTopNotice(getString(R.string.hotel_map_boundary_over_large), 2);
            }
            hideButtons();
        }
    }

	private void hideNotice(){
		noticeText.setText("");
		noticeLayout.setVisibility(View.GONE);
	}
	
    final String buildNoticeText() {
        // Starts with the active filter text, if any filters are set. With more than 50 hotels in
        // total the notice shows the total and the number drawn; otherwise it shows the total
        // alone.
        StringBuilder sb = new StringBuilder();
        int hotelTotalNum = cacheBean.hotelTotal;
        if (cacheBean.filterModel != null && cacheBean.filterModel.getFilterConditionNumForWiseHotel(false) > 0) {
            sb.append(getString(R.string.hotel_map_search_info) + cacheBean.filterModel.getFilterShowText());
            sb.append(" ");
        }

        // If the marker list has not been built yet, 50 is reported as the number shown.
        int currShowHotelNum = mapHotelList != null ? mapHotelList.size() : 50;
        if (hotelTotalNum > 50) {
            sb.append(
                    getResources().getString(R.string.hotel_map_amount_info_3, hotelTotalNum, currShowHotelNum));
        } else {
            sb.append(
                    getResources().getString(R.string.hotel_map_amount_info_2, hotelTotalNum + ""));
        }

        return sb.toString();
    }

	/**
	 * Bound to the main looper, so message 4096 from searchOnScreen and the posted runnables run
	 * on the UI thread. Message 4096 queries at the current map center; without a center nothing
	 * is queried.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4096:
                LatLng latLng = getMapCenter();
                if (latLng == null) return;
                queryHotelsAt(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
			default:
				break;
			}
		}
	};

}
