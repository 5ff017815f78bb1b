/*
 * Shows points of interest on a map drawn by a local HTML page inside a WebView, with category
 * toggles and entries for location, route and taxi. onCreate reads the launch parameters from a
 * shared cache, seeds the category lists and loads the page. The page pulls marker data through
 * the MapDataDAO bridge, which flattens the enabled category lists into allData and serves items
 * by index. Java drives the page by loading javascript: URLs. A map drag or a category switched on
 * asks the page to search; the page reports a center and radius back, and server results are
 * merged into the per-category lists before the markers are redrawn. In detail mode the first
 * incoming item is kept as the main point and added to every marker set.
 */
package ctrip.android.view.destination.poi.list.map;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.location.CTLocation.CTLocationFailType;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.detail.PoiDetailActivity;
import ctrip.android.view.destination.poi.list.map.helper.GSMapType;
import ctrip.android.view.destination.poi.list.map.helper.PoiMapHelper;
import ctrip.android.view.destination.poi.list.service.PoiSearchCallback;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.support.IGSLocalCallBack;
import ctrip.android.view.destination.support.map.bean.DestinationOverLay;
import ctrip.android.view.destination.util.ActionLogger;
import com.amap.api.maps2d.model.LatLng;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.MapNavigator;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.districtEx.DistrictHasCarSearchResponse;
import ctrip.business.districtEx.model.DistrictPoiSearchForMapResultModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModel.CountryEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.common.CacheBean;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.help.PreferencesHelper;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 海外poi地图
 */
public class PoiListOverseaMapActivity extends CtripServerActivity implements View.OnClickListener, DialogButtonListener2,DialogButtonListener3 {
	
	private WebView mapView;
	MapHandler handler;
	
	LinearLayout bottomLayout;
	
	/**
	 * Items passed in through the cache. In detail mode the first element becomes mainPoi, and
	 * zoomToFitAll, openRouteFromCurrent and queryHasCar read this list directly.
	 */
	private ArrayList<DestinationOverLay> dataList;
	PoiType poiType;
	/**
	 * Derived from poiType in onCreate. It tags the incoming items and decides which category
	 * starts switched on.
	 */
	private GSMapType mapType;
	private String address = "";
	private String trafficInfo = "";
	
	TextView topText;
	ImageView redPoint;
	
	DestinationOverLay mainPoi;
		
	private Button sightButton,restaurantButton,hotelButton,shoppingButton,funnyButton;
	private Button trafficButton,routeButton;
	
	/**
	 * Debounce timer for the search that follows a drag. It is replaced on each qualifying touch
	 * release and cancelled in onDestroy.
	 */
	Timer timer;
	/**
	 * Start point of the current touch, and whether it has moved past the drag threshold. The flag
	 * is reset only when a search is scheduled.
	 */
	float touchDownX,touchDownY;
	boolean touchMoved;
	/**
	 * Center of the latest search, set by the page through searchOnScreenMapBy. searchPoiAround
	 * reads it as the request center and compares it in its callbacks to drop stale responses.
	 */
	LatLng searchCenter;
	
	/**
	 * Category switches read by getDataSize, searchPoiAround and hasActiveFilter. In list mode the
	 * screen's own category is switched on in onCreate.
	 */
	boolean sightEnabled = false;
	boolean restaurantEnabled = false;
	boolean hotelEnabled = false;
	boolean shoppingEnabled = false;
	boolean funnyEnabled = false;
	
	
	/**
	 * Flattened list the page indexes into. It is rebuilt on every getDataSize call, so indexes
	 * coming back from the page only match the latest rebuild.
	 */
	ArrayList<DestinationOverLay> allData = new ArrayList<DestinationOverLay>();
	
	/**
	 * Per-category result stores. mergeInto adds to them without duplicates, and refreshCategory
	 * replaces one with an empty list when its category is switched off.
	 */
	ArrayList<DestinationOverLay> sightList = new ArrayList<DestinationOverLay>();
	ArrayList<DestinationOverLay> restaurantList = new ArrayList<DestinationOverLay>();
	ArrayList<DestinationOverLay> shoppingList = new ArrayList<DestinationOverLay>();
	ArrayList<DestinationOverLay> hotelList = new ArrayList<DestinationOverLay>();
	ArrayList<DestinationOverLay> funnyList = new ArrayList<DestinationOverLay>();
	// 交通信息list
	ArrayList<DestinationOverLay> transportList = new ArrayList<DestinationOverLay>();
		
	/*
	 * 是否由poi详情页进入
	 */
	public boolean isDetail = false;

	/*
	 * 目的地ID
	 */
	public int districtId = 0;
	
	@SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"}) 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Parameters are read from the shared cache and then cleaned, so they serve this one
		// launch. The Boolean and Integer casts are unboxed, so those two entries must be present.
		super.onCreate(savedInstanceState);
		dataList = (ArrayList<DestinationOverLay>) CacheBean.getParam(
				"map_bean", "dataList");
		isDetail = (Boolean) CacheBean.getParam("map_bean", "isDetail");
		address = (String) CacheBean.getParam("map_bean", "address");
		trafficInfo = (String) CacheBean.getParam("map_bean", "traffic");
		districtId = (Integer) CacheBean.getParam("map_bean", "districtId");
		poiType = (PoiType) CacheBean.getParam("map_bean", "poiType");
		mapType = GSMapType.parse(poiType);
		CacheBean.clean("map_bean");
		setContentView(R.layout.gs_oversea_map_layout);
		
		sightButton = (Button) findViewById(R.id.mBtnSight);
		hotelButton = (Button) findViewById(R.id.mBtnHotel);
		funnyButton = (Button) findViewById(R.id.mBtnFunny);
		topText = (TextView) findViewById(R.id.mTopTextTV);
		redPoint = (ImageView) findViewById(R.id.redpoint);
		shoppingButton = (Button) findViewById(R.id.mBtnShopping);
		restaurantButton = (Button) findViewById(R.id.mBtnRestaurant);
		mapView = (WebView) findViewById(R.id.oversea_map_container);
		bottomLayout = (LinearLayout) findViewById(R.id.mLayoutPluginBootom);
		// 路线入口
		routeButton = (Button) findViewById(R.id.mBtnBootomPluginMapRoute);
		// 交通信息入口
		trafficButton = (Button) findViewById(R.id.mBtnBootomPluginTrafficInfo);
		
		// Every button dispatches to onClick by view id.
		trafficButton.setOnClickListener(this);
		routeButton.setOnClickListener(this);
		hotelButton.setOnClickListener(this);
		funnyButton.setOnClickListener(this);
		sightButton.setOnClickListener(this);
		shoppingButton.setOnClickListener(this);
		restaurantButton.setOnClickListener(this);
		findViewById(R.id.mBtnBack).setOnClickListener(this);
		findViewById(R.id.mBtnLocation).setOnClickListener(this);
		handler = new MapHandler(this);
		// The page reaches Java through the object registered as window.mapDAO; the HTML built in
		// getItemName calls back into it by that name.
		mapView.getSettings().setJavaScriptEnabled(true);
		mapView.addJavascriptInterface(new MapDataDAO(this), "mapDAO");
		mapView.loadUrl("file:///android_asset/DestGoogleMap.html");
		
		// PageCode names this screen. It differs between detail and list entry for each category
		// except transport, and stays unchanged for categories without a case.
		if(mapType!=null) {
			switch (mapType) {
			case SIGHT:
				if(isDetail) {
					PageCode = "sort_map";
				} else {
					PageCode = "attraction_list_map";
				}
				break;
			case RESTAURANT:
				if(isDetail) {
					PageCode = "restaurant_map";
				} else {
					PageCode = "restaurant_list_map";
				}
				break;
			case SHOPPING:
				if(isDetail) {
					PageCode = "shopping_map";
				} else {
					PageCode = "shopping_list_map";
				}
				break;
			case FUNNY:
				if(isDetail) {
					PageCode = "entertainment_map";
				} else {
					PageCode = "resort_list_map";
				}
				break;
			case TRANSPORT:
				PageCode = "traffic_map";
				break;
			default:
				break;
			}
		}
		
		// 地图上触摸监听
		if(poiType!=null) {
			// The listener returns false in every branch, so the WebView still pans and zooms by
			// itself.
			mapView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_MOVE) {// 移动中
						if(topText.getVisibility() != View.GONE){
							topText.setVisibility(View.GONE);
						}
						float xMoved = event.getX() - touchDownX;
						float yMoved = event.getY() - touchDownY;
						// Movement counts as a drag only past a distance of 4. A move of 3 across
						// and 3 down (about 4.24) sets touchMoved, while 2 and 2 (about 2.83) does
						// not.
						if(Math.sqrt(xMoved * xMoved + yMoved * yMoved) > 4) {
							touchMoved = true;
						}
					} else if(event.getAction() == MotionEvent.ACTION_DOWN) {
						touchDownX = event.getX();
						touchDownY = event.getY();
					} else if(event.getAction() == MotionEvent.ACTION_CANCEL //放开
							|| event.getAction() ==  MotionEvent.ACTION_UP //放开
							)
					{ 
						// In list mode every drag triggers a search; in detail mode a drag
						// searches only when hasActiveFilter reports a category switched on. Any
						// pending search is cancelled first, so only the last release within 600
						// ms fires.
						if((!isDetail || hasActiveFilter()) && touchMoved ) 
							{
							touchMoved = false;
							if(timer != null) {
								timer.cancel();
								timer = null;
							}
							
							timer = new Timer();
							// The TimerTask runs on the timer's own thread, so the JavaScript call
							// is posted back to the UI thread, and it is skipped once the activity
							// is finishing.
							timer.schedule(new TimerTask() {
								@Override
								public void run() {
									if(!isFinishing()) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												searchOnMap2();
											}
										});
									}
								}
							}, 600);
						}
					}
					return false;
				}
			});
		}
		// 设置地图的类型
		if(dataList != null) {
			// Each incoming item is tagged with the screen's category so that getMarkerIcon and
			// getItemName produce per-type output. In detail mode they are also marked as main
			// points, which gives them the main icon and makes onInfoWindowClicked ignore them.
			for (DestinationOverLay overLay : dataList) {
				overLay.mapType = mapType;
				if(isDetail) {
					overLay.isMainPoi = true;
				}
			}
		}
		
		// In list mode the screen's own category starts on and its toggle is hidden, so it cannot
		// be switched off, and its list is seeded with the incoming items. Transport has no
		// toggle; getDataSize includes its list without any switch.
		if(!isDetail) {
			switch (mapType) {
			case SIGHT:
				sightButton.setVisibility(View.GONE);
				sightEnabled = true;
				sightList.addAll(dataList);
				break;
			case RESTAURANT:
				restaurantButton.setVisibility(View.GONE);
				restaurantEnabled = true;
				restaurantList.addAll(dataList);
				break;
			case HOTEL:
				hotelButton.setVisibility(View.GONE);
				hotelEnabled = true;
				hotelList.addAll(dataList);
				break;
			case SHOPPING:
				shoppingButton.setVisibility(View.GONE);
				shoppingEnabled = true;
				shoppingList.addAll(dataList);
				break;
			case FUNNY:
				funnyButton.setVisibility(View.GONE);
				funnyEnabled = true;
				funnyList.addAll(dataList);
				break;
			case TRANSPORT:
				transportList.addAll(dataList);
				break;
			default:
				break;
			}
			
		} else {
			// Detail mode keeps only the first item, as mainPoi. getDataSize appends it
			// separately, and mergeInto stops search results from adding it a second time.
			if(dataList.size() > 0) {
				mainPoi = dataList.get(0);
			}
		}
		int cacheDistrictId = CityModelHelper.getLocalDistrictId();
		// The locate button shows only when the cached local district and this screen's district
		// are both non-zero and equal, for example 2 and 2. A 0 on either side hides it.
		if(cacheDistrictId != 0 && districtId != 0 && cacheDistrictId == districtId) {
			findViewById(R.id.mBtnLocation).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.mBtnLocation).setVisibility(View.GONE);
		}
		
		// 海外地图detail
		if (isDetail && dataList != null&&dataList.size()>0) {
			// The route entry needs a cached location city whose country type is not domestic.
			CityModel cityModel = CityModelHelper
					.getCahcheLocationCity();
			if (cityModel == null || cityModel.countryEnum == CountryEnum.Domestic) {
				routeButton.setVisibility(View.GONE);
			}
			// 不存在交通信息，隐藏
			if (StringUtil.isEmpty(trafficInfo)) {
				trafficButton.setVisibility(View.GONE);
			}
			
			// 添加查叫车控件；判断是否显示查叫车;城市有车服务、且地名一致显示入口
			queryHasCar(findViewById(R.id.btn_map_taxi));
			((View) routeButton.getParent())
					.setVisibility(View.VISIBLE);
			
			// 交通信息与路线入口都不可用时，底部菜单全部隐藏
			if (trafficButton.getVisibility() == View.GONE && routeButton.getVisibility() == View.GONE) {
				// The taxi check started by queryHasCar answers later and can make bottomLayout
				// visible again after this line hides it.
				bottomLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer here stops a pending post-drag search from firing after the screen
		// is gone.
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen directly; the on-screen back button in onClick is
		// routed through here too.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		// Fast repeated taps are dropped before any toggle, so a double tap cannot switch a
		// category on and straight back off.
		if(ClickUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.mBtnSight:
			// Each category button flips its flag, swaps its background between the default (off)
			// and normal (on) drawable, and passes the new state to refreshCategory. Only
			// switching on is logged.
			if(sightEnabled) {
				sightEnabled = false;
				sightButton.setBackgroundResource(R.drawable.gs_nmap_menu_sight_default);
			} else {
				ActionLogger.logAction("map_around_attraction");
				sightEnabled = true;
				sightButton.setBackgroundResource(R.drawable.gs_nmap_menu_sight_normal);
			}
			refreshCategory(GSMapType.SIGHT,sightEnabled);
			break;
		case R.id.mBtnRestaurant:
			if(restaurantEnabled) {
				restaurantEnabled = false;
				restaurantButton.setBackgroundResource(R.drawable.gs_nmap_menu_restaurant_default);
			} else {
				ActionLogger.logAction("map_around_restaurant");
				restaurantEnabled = true;
				restaurantButton.setBackgroundResource(R.drawable.gs_nmap_menu_restaurant_normal);
			}
			refreshCategory(GSMapType.RESTAURANT,restaurantEnabled);
			break;
		
		case R.id.mBtnHotel:
			if(hotelEnabled) {
				hotelEnabled = false;
				hotelButton.setBackgroundResource(R.drawable.gs_nmap_menu_hotel_default);
			} else {
				ActionLogger.logAction("map_around_hotel");
				hotelEnabled = true;
				hotelButton.setBackgroundResource(R.drawable.gs_nmap_menu_hotel_normal);
			}
			refreshCategory(GSMapType.HOTEL,hotelEnabled);
			break;
		case R.id.mBtnShopping:
			if(shoppingEnabled) {
				shoppingEnabled = false;
				shoppingButton.setBackgroundResource(R.drawable.gs_nmap_menu_shopping_default);
			} else {
				ActionLogger.logAction("map_around_shopping");
				shoppingEnabled = true;
				shoppingButton.setBackgroundResource(R.drawable.gs_nmap_menu_shopping_normal);
			}
			refreshCategory(GSMapType.SHOPPING,shoppingEnabled);
			break;
		case R.id.mBtnFunny:
			if(funnyEnabled) {
				funnyEnabled = false;
				funnyButton.setBackgroundResource(R.drawable.gs_nmap_menu_funny_default);
			} else {
				ActionLogger.logAction("map_around_resort");
				funnyEnabled = true;
				funnyButton.setBackgroundResource(R.drawable.gs_nmap_menu_funny_normal);
			}
			refreshCategory(GSMapType.FUNNY,funnyEnabled);
			break;
		case R.id.mBtnBack:
			ActionLogger.logAction("map_back");
			// A synthetic back key event is sent to onKeyDown, so both back paths end in finish.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN , KeyEvent.KEYCODE_BACK));
			break;
		case R.id.mBtnLocation:
			// 海外地图detail
			if (isDetail) {
				ActionLogger.logAction("c_map_locate");
			} else {
				ActionLogger.logAction("map_locate");
			}
			// A usable cached fix is shown at once. Otherwise a fresh fix is requested, and in
			// list mode its success callback recentres on the cached location.
			if (CityModelHelper.isLocationCacheAvailable()) {
				moveToCachedLocation();
			} else {
				startLocating();
			}
			break;
		case R.id.mBtnBootomPluginTrafficInfo:
			// 点击log
			ActionLogger.logAction("c_map_access");
			DialogHelper.showTitleInfo(this, "交通信息", trafficInfo, null);
			break;
		case R.id.mBtnBootomPluginMapRoute:
			// 点击log
			ActionLogger.logAction("c_map_guide");
			// The route entry also goes through startLocating; its success callback opens the
			// route when isDetail is set.
			startLocating();
			break;

		default:
			break;
		}
	}

	/**
	 *  切换某一类POI的显示：显示时在地图上搜索，隐藏时清空该类数据
	 * @param type
	 * @param show
	 */
	private void refreshCategory(GSMapType type,boolean show) {
		// Switching on asks the page to search the visible area, and the results are merged in by
		// searchPoiAround. Switching off discards that category's stored results and redraws at
		// once, so switching it on again starts from an empty list.
		if(show) {
			searchOnMap2();
		} else {
			switch (type) {
			case SIGHT:
				sightList = new ArrayList<DestinationOverLay>();
				break;
			case RESTAURANT:
				restaurantList = new ArrayList<DestinationOverLay>();
				break;
			case HOTEL:
				hotelList = new ArrayList<DestinationOverLay>();
				break;
			case SHOPPING:
				shoppingList = new ArrayList<DestinationOverLay>();
				break;
			case FUNNY:
				funnyList = new ArrayList<DestinationOverLay>();
				break;
			default:
				break;
			}
			refreshMarkers();
		}
	}
	
	/**
	 * 合并Data
	 * @param targetList
	 * @param childList
	 */
	private void mergeInto(ArrayList<DestinationOverLay> targetList,
			ArrayList<DestinationOverLay> childList) {
		// Duplicates are detected with contains, which relies on DestinationOverLay equality. In
		// detail mode, an item of the screen's own category that equals mainPoi is skipped,
		// because getDataSize already adds mainPoi once.
		for (DestinationOverLay item : childList) {
			if(!targetList.contains(item)) {
				if(isDetail) {
					if(mapType.equals(item.mapType)) {
						// 将主poi过滤
						if(mainPoi != null && mainPoi.equals(item)) {
							continue;
						}
					}
				}
				targetList.add(item);
			}
		}
	}
	
	/**
	 * 刷新地图上的数据，仅用于与allData有关的操作
	 */
	final void refreshMarkers() {
		// Old markers are always cleared, but new ones are requested only when the freshly rebuilt
		// allData holds something.
		clearMarker2();
		// getDataSize is called on a fresh bridge object for its side effect: it rebuilds allData
		// before the page reads items back by index.
		if(new MapDataDAO(this).getDataSize() > 0) {
			addMarker2();
		}
	}
	

	/**
	 * 调用js代码，以地理坐标集合显示地图
	 */
	private void zoomToSpan2(double lowX,double lowY,double hiX,double hiY) {
		if(mapView != null) {
			// Coordinates are concatenated as decimal text into a javascript: URL. zoomToFitAll
			// passes minimum latitude, minimum longitude, maximum latitude and maximum longitude,
			// in that order.
			mapView.loadUrl("javascript:zoomToSpan("+lowX+","+lowY+","+hiX+","+hiY+")");
		}
	}

	
	/**
	 * 调用js代码，以显示地图
	 */
	private void setMapCenterAndZoom2(LatLng coordinates,int zoom) {
		if(mapView != null) {
			// Latitude goes first, then longitude, then the zoom level.
			mapView.loadUrl("javascript:setMapCenterAndZoom("+coordinates.latitude+","+coordinates.longitude+","+zoom+")");
		}
	}
	
	/**
	 *  调用js代码，以显示我的位置
	 * @param coordinates
	 */
	private void setMyLocation2(LatLng coordinates) {
		// Unlike setMapCenter2, a null coordinate is ignored here.
		if(mapView != null && coordinates != null) {
			mapView.loadUrl("javascript:setMyLocation("+coordinates.latitude+","+coordinates.longitude+")");
		}
	}
	
	/**
	 * 调用js代码，以调整中间点
	 * @param coordinates
	 */
	private void setMapCenter2(LatLng coordinates) {
		if(mapView != null) {
			mapView.loadUrl("javascript:setMapCenter("+coordinates.latitude+","+coordinates.longitude+")");
		}
	}  

	/**
	 * 调用js代码，添加Marker并打开信息窗口
	 */
	final void addMarkerAndOpenInfoWindow2() {
		if(mapView != null ) {
			mapView.loadUrl("javascript:addMarkerAndOpenInfoWindow()");
		}
	}
	
	/**
	 * 调用js代码，添加Marker
	 */
	final void addMarker2() {
		if(mapView != null ) {
			mapView.loadUrl("javascript:addMarker()");
		}
	}
	

	/**
	 * 调用js代码，以清除覆盖物
	 */
	private void clearMarker2() {
		if(mapView != null) {
			mapView.loadUrl("javascript:clearMarker()");
		}
	}
	
	/**
	 * 在当前屏幕范围搜索
	 */
	final void searchOnMap2() {
		if(mapView != null && poiType != null) {
			// Nothing is sent without a poiType. The page picks the area and reports back through
			// searchOnScreenMapBy.
			mapView.loadUrl("javascript:searchOnMap()");
		}
	}
	
	/**
	 * 显示全部Marker
	 */
	final void zoomToFitAll() {
		if (dataList != null) {
			if (dataList.size() > 1) {
				// Bounds start at -1024 and 1024, outside any valid coordinate, so the first item
				// sets both the minimum and the maximum. Items at 35.0,139.0 and 35.5,139.8 give
				// zoomToSpan(35.0,139.0,35.5,139.8).
				double maxY = -1024, minY = 1024, maxX = -1024, minX = 1024;
				for (int i = 0; i < dataList.size(); i++) {
					DestinationOverLay overlay = dataList.get(i);
					double y = StringUtil.toDouble(overlay.latitude);
					double x = StringUtil.toDouble(overlay.longitude);
					if (y > maxY) {
						maxY = y;
					}
					if (y < minY) {
						minY = y;
					}
					if (x > maxX) {
						maxX = x;
					}
					if (x < minX) {
						minX = x;
					}
				}
				zoomToSpan2(minY, minX, maxY, maxX);
			} else if (dataList.size() == 1) {
				// A single item is centred at zoom 13. An empty list falls back to a fixed center
				// at zoom 2.
				DestinationOverLay overlay = dataList.get(0);
				double y = StringUtil.toDouble(overlay.latitude);
				double x = StringUtil.toDouble(overlay.longitude);
				setMapCenterAndZoom2(new LatLng(y, x), 13);
			} else {
				double x = 110.1;
				double y = 21.9;
				setMapCenterAndZoom2(new LatLng(y, x), 2);
			}
		}
	}
	
	final void moveToCachedLocation() {
		// The cached latitude and longitude are used as they are, both for the map center and for
		// the my-location marker.
		LatLng latLng = new LatLng(CityModelHelper.getCachedLatitude(), CityModelHelper.getCachedLongitude());
		if(latLng != null) {
			setMapCenter2(latLng);
			setMyLocation2(latLng);
		}
	}
	
	/**
	 * 开始定位
	 */
	private void startLocating() {
		// Checks run in a fixed order: location availability, then network, then a progress dialog
		// tagged location_dialog. Both callbacks dismiss that dialog by its tag.
		if (CityModelHelper.isGetLocationEnable()) {
			if(!NetworkUtil.isNetworkAvailable()) {
				showNoNetworkDialog();
				return;
			}
			CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "location_dialog");
			builder.setBussinessCancleable(true).setSpaceable(false).setBackable(true);
			// 定位提示框
			builder.setDialogContext(getString(R.string.hotel_common_locating));
			DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(),null,this);			
			// 开始定位
			CityModelHelper.startLocating(new IGSLocalCallBack() {
				@Override
				public void onSucess(CityModel cityModel, LocationChangeInfo newLocation) {
					//关闭提示框
					FragmentHelper.dismissDialog(getSupportFragmentManager(), "location_dialog");
					// 如果是在详情页面点击定位
					if (isDetail) {
						// From the detail screen, a successful fix opens a route from the current
						// position to the main item; from the list, it only recentres the map.
						openRouteFromCurrent();
					} else {
						moveToCachedLocation();
					}
					
				}

				@Override
				public void onFail(CTLocationFailType failType) {
					// onPositiveBtnClick matches the tag location_fail_dialog to retry locating.
					CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"location_fail_dialog");
					builder.setDialogTitle("");
					// 定位失败
					builder.setDialogContext(getString(R.string.location_notice_info_3));
					builder.setPostiveText(getString(R.string.retry));
					builder.setNegativeText(getString(R.string.yes_i_konw));
					builder.setBackable(true);
					builder.setSpaceable(true);
					CtripDialogExchangeModel dialogModel = builder.creat();
					DialogHelper2.showDialogFragment(getSupportFragmentManager(),dialogModel,null,PoiListOverseaMapActivity.this);
					//关闭提示框
					FragmentHelper.dismissDialog(getSupportFragmentManager(), "location_dialog");
				}
			});			
			
		} else {
			// 地点定位不可用
			showSingleDialog("",getString(R.string.location_unable), 
				getString(R.string.location_unable_content),getString(R.string.hotel_common_yesiknow), true, true);
		}
	}
	
	private void showNoNetworkDialog(){
		// Back-key and outside dismissal are turned off here. onPositiveBtnClick acts only on the
		// location_fail_dialog tag, so this dialog's positive button has no handling in this
		// class.
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,"nonetwork");
		builder.setDialogTitle( getString(R.string.commom_error_net_unconnect_title));
		builder.setDialogContext( getString(R.string.commom_error_net_unconnect));
		builder.setPostiveText( getString(R.string.hotel_common_dial));
		builder.setNegativeText( getString(R.string.yes_i_konw));
		builder.setBackable(false);
		builder.setSpaceable(false);
		DialogHelper2.showDialogFragment(getSupportFragmentManager(),builder.creat(),null,this);
	}

	/**
	 * 搜索周边
	 * @param activity
	 * @param radius
	 */
	void searchPoiAround(
			final PoiListOverseaMapActivity activity, double radius) {
		// 提示“加载中”
		activity.topText.setVisibility(View.VISIBLE);
		// The loading banner is hidden again on every exit: no network, no category switched on,
		// success or failure.
		activity.topText.setText("加载中...");
		if(!NetworkUtil.isNetworkAvailable()) {
			activity.topText.setVisibility(View.GONE);
			Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// 各类POI的搜索位标记
		int type = 0;
		// Bits are 1 sight, 2 shopping, 4 funny, 8 restaurant and 0x10 hotel. Sight and restaurant
		// switched on give 9. With nothing on, no request is sent.
		if(sightEnabled) type |= 1;
		if(shoppingEnabled) type |= 2;
		if(funnyEnabled) type |= 4;
		if(restaurantEnabled) type |= 8;
		if(hotelEnabled) type |= 0x10;
		if(type == 0) {
			activity.topText.setVisibility(View.GONE);
			return;
		}
		// The center is captured before the request. The callbacks compare it with the current
		// searchCenter, so a response to an older search is dropped once a newer search has
		// started.
		final LatLng center = activity.searchCenter;
		PoiMapHelper.searchPoiForMap(type, String.valueOf(activity.searchCenter.latitude), String.valueOf(activity.searchCenter.longitude), String.valueOf(radius), 
				new PoiSearchCallback<List<DistrictPoiSearchForMapResultModel>>() {

			@Override
			public void onSuccess(final List<DistrictPoiSearchForMapResultModel> result, int total) {
				if(Checker.needBreak(activity)) {
					return;
				}
				activity.topText.setVisibility(View.GONE);
				/**
				 * 非本地图中心点的范围搜索，不做处理
				 */
				if(center.equals(activity.searchCenter) && !Checker.needBreak(activity)) {
					if(result == null || result.size() == 0) {
						Toast.makeText(activity, "当前范围内没有结果", Toast.LENGTH_SHORT).show();
					} else {
						for (DistrictPoiSearchForMapResultModel item : result) {
							GSMapType resultType ;
							// Server type codes map to categories: 0 sight, 1 shopping, 2 funny, 3
							// restaurant, 8 hotel, and 4 to 7 transport. Other codes are ignored.
							// Results are merged rather than replaced, so markers build up across
							// searches until a category is switched off.
							switch (item.poiType) {
							case 0:
								resultType = GSMapType.SIGHT;
								mergeInto(sightList, PoiMapHelper.toOverLays(item.itemList,resultType));
								break;
							case 3:
								resultType = GSMapType.RESTAURANT;
								mergeInto(restaurantList, PoiMapHelper.toOverLays(item.itemList,resultType));
								break;
							case 1:
								resultType = GSMapType.SHOPPING;
								mergeInto(shoppingList, PoiMapHelper.toOverLays(item.itemList,resultType));
								break;
							case 2:
								resultType = GSMapType.FUNNY;
								mergeInto(funnyList, PoiMapHelper.toOverLays(item.itemList,resultType));
								break;
							case 8:
								resultType = GSMapType.HOTEL;
								mergeInto(hotelList, PoiMapHelper.toOverLays(item.itemList,resultType));
								break;
							case 4:
							case 5:
							case 6:
							case 7:
								resultType = GSMapType.TRANSPORT;
								mergeInto(transportList, PoiMapHelper.toOverLays(item.itemList,resultType));
								break;

							default:
								break;
							}
						}
						// Markers are redrawn only when the result list is non-empty.
						activity.refreshMarkers();
					}
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFail(ResponseModel responseModel) {
				activity.topText.setVisibility(View.GONE);
				// The failure toast shows only for the current search and only while the activity
				// has not been flagged by Checker.needBreak.
				if(center.equals(activity.searchCenter) && !Checker.needBreak(activity)) {
					Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	final void openRouteFromCurrent() {
		// The first item is the destination, and its coordinates fill both the plain and the
		// _google keys. The origin is the cached fix, passed longitude first and then latitude,
		// labelled 当前位置, with address as the destination name.
		if(dataList != null && dataList.size() != 0) {
			DestinationOverLay overLay = dataList.get(0);
			Bundle extras = new Bundle();
			extras.putString("mGeoLatStr", overLay.latitude);
			extras.putString("mGeoLongStr", overLay.longitude);
			extras.putString("mGeoLatStr_google", overLay.latitude);
			extras.putString("mGeoLongStr_google", overLay.longitude);
			MapNavigator.getInstance(this).openRoute(String.valueOf(CityModelHelper.getCachedLongitude()), String.valueOf(CityModelHelper.getCachedLatitude()), "当前位置", extras, address);
		}
	}
	
	protected void showSingleDialog(String tag,String title ,String content ,String singleText,
			boolean needSpace,boolean needBack){
		// The tag goes both to the builder constructor and through setTag. onSingleBtnClick does
		// nothing for any tag.
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,tag);
		builder.setDialogContext(content);
		builder.setTag(tag);
		builder.setDialogTitle(title);
		builder.setBackable(needBack);
		builder.setSpaceable(needSpace);
		builder.setSingleText(singleText);
		CtripDialogExchangeModel model = builder.creat();
		DialogHelper2.showDialogFragment(getSupportFragmentManager(), model, null, this);
	}
	
	
	@Override
	public void onSingleBtnClick(String tag) {
		
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// 地图定位 重试
		if("location_fail_dialog".equals(tag)){
			startLocating();
		}
	}
	
	private void queryHasCar(final View view) {
		// The origin name is the cached location city's name. It is empty when there is no cached
		// city or its name is null.
		String districtName = "";
		CityModel locationCity = CityModelHelper.getCahcheLocationCity();
		if (locationCity != null) {
			districtName = locationCity.cityName;
			if (districtName == null) {
				districtName = "";
			}
		}

		DataEvent event = new DataEvent() {
			@Override
			public void onSuccess(Object data) {
				handleResponse((DistrictHasCarSearchResponse) data);
			}

			@Override
			public void onFail(int errCode, ResponseModel what) {
			}

			private void handleResponse(
					final DistrictHasCarSearchResponse response) {
				// The taxi entry appears only when the response reports a car service, the
				// activity has not been flagged by Checker.needBreak, and the local district
				// equals this screen's district with both non-zero.
				final int cityId = CityModelHelper.getLocalDistrictId();
				if (response != null && response.hasCar && !Checker.needBreak(PoiListOverseaMapActivity.this)) {
					if (cityId != 0 && districtId != 0
							&& cityId == districtId) {
						// The red dot shows while the preference is 0. The first tap on the taxi
						// entry stores 1, so the dot does not show again on later visits.
						if(PreferencesHelper.getInstance(getBaseContext()).getInt("sp_destination_key_car_new_point_show", 0) == 0){
							redPoint.setVisibility(View.VISIBLE);
						}
						view.setVisibility(View.VISIBLE);
						bottomLayout.setVisibility(View.VISIBLE);
						// The link is copied into a final local so the click listener can open it
						// after this callback has returned.
						final String linkUrl = response.linkUrl;
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if(!ClickUtil.isFastDoubleClick()){
									ActionLogger.logAction("c_map_taxi");
									redPoint.setVisibility(View.GONE);
									PreferencesHelper.getInstance(getBaseContext()).putInt("sp_destination_key_car_new_point_show", 1);
									ExternalNavigator.openUrl(PoiListOverseaMapActivity.this, linkUrl, "");
								}
							}
						});
					}
				}
			}
		};
		
		// A first item must exist in dataList; onCreate calls this only when dataList is
		// non-empty. The cached coordinates become text by string concatenation.
		String lat = ""+CityModelHelper.getCachedLatitude();
		String lon = ""+CityModelHelper.getCachedLongitude();
		String from = districtName;
		String endLat = dataList.get(0).latitude;
		String endLon = dataList.get(0).longitude;
		String to = address;
		
		// 查询是否有出租
		ModuleManager.getTtdSender().sendDDistrictHasCarSearcht(event,
				lat, lon, from, endLat, endLon, to);
	}
	
	public boolean hasActiveFilter() {
		boolean activeFilter = false;
		// In list mode the screen's own category is on from the start, so the check leaves it out:
		// a restaurant list returns true only if sight, shopping, funny or hotel is on. Types
		// without a case, and detail mode, count every category.
		if(!isDetail) {
			switch (poiType) {
			case FUNNY:
				if(this.hotelEnabled || this.restaurantEnabled || this.shoppingEnabled || this.sightEnabled) {
					activeFilter = true;
				}
				break;
			case RESTAURANT:
				if(this.funnyEnabled || this.hotelEnabled || this.shoppingEnabled || this.sightEnabled) {
					activeFilter = true;
				}
				break;
			case SHOPPING:
				if(this.funnyEnabled || this.hotelEnabled || this.restaurantEnabled || this.sightEnabled) {
					activeFilter = true;
				}
				break;
			case SIGHT:
				if(this.funnyEnabled || this.hotelEnabled || this.restaurantEnabled || this.shoppingEnabled) {
					activeFilter = true;
				}
				break;
			default:
				if(this.funnyEnabled || this.hotelEnabled || this.restaurantEnabled || this.shoppingEnabled || this.sightEnabled) {
					activeFilter = true;
				}
				break;
			}
		} else {
			if(this.funnyEnabled || this.hotelEnabled || this.restaurantEnabled || this.shoppingEnabled || this.sightEnabled) {
				activeFilter = true;
			}
		}
		return activeFilter;
	}

	/**
	 * 提供给地图页面js调用的数据接口
	 */
	public static final class MapDataDAO {
		/**
		 * Bridge object. The page's script calls every method here through window.mapDAO, and the
		 * WebView runs these calls on a thread other than the UI thread.
		 */
		final PoiListOverseaMapActivity activity;
		
		public MapDataDAO(PoiListOverseaMapActivity activity) {
			this.activity = activity;
		}
		
		@JavascriptInterface
		public int getDataSize() {
			// Each call rebuilds allData from the enabled lists in a fixed order: sight, funny,
			// hotel, shopping, restaurant, then transport with no switch, then mainPoi in detail
			// mode. The page must call this before the index getters, since they read allData by
			// position.
			activity.allData = new ArrayList<DestinationOverLay>();
			if(activity.sightEnabled) {
				activity.allData.addAll(activity.sightList);
			}
			if(activity.funnyEnabled) {
				activity.allData.addAll(activity.funnyList);
			}
			if(activity.hotelEnabled) {
				activity.allData.addAll(activity.hotelList);
			}  
			if(activity.shoppingEnabled) {
				activity.allData.addAll(activity.shoppingList);
			}
			if(activity.restaurantEnabled) {
				activity.allData.addAll(activity.restaurantList);
			}
			activity.allData.addAll(activity.transportList);
			
			/**
			 * 详情页作为单独的类型混入其中
			 */
			if(activity.isDetail && activity.mainPoi != null) {
				activity.allData.add(activity.mainPoi);
			}
			return activity.allData.size();
		}
		
		@JavascriptInterface
		public double getItemLat(int index) {
			// The index is a position in the last rebuilt allData. The latitude text is parsed to
			// a double.
			return StringUtil.toDouble(activity.allData.get(index).latitude);
		}
		
		@JavascriptInterface
		public double getItemLon(int index) {
			return StringUtil.toDouble(activity.allData.get(index).longitude);
		}
		
		@JavascriptInterface
		public String getItemName(int index) {
			StringBuffer buffer = new StringBuffer();
			DestinationOverLay overLay = activity.allData.get(index);
			String sub = "";
			// The score becomes text: empty, null or 0.0 shows 暂无评分, and any other value gets 分
			// appended. A hotel scored 4.5 with newPrice ¥300 yields 4.5分 | ¥300; categories other
			// than hotel and restaurant show only the score.
			String scoreText = String.valueOf(overLay.score);
			if (StringUtil.isEmpty(scoreText) || "null".equals(scoreText) || "0.0".equals(scoreText)) {
				scoreText = "暂无评分";
			} else{
				scoreText = scoreText + "分";
			}
			sub = scoreText;
			 
			switch (overLay.mapType) {
			case HOTEL:
				String newPrice = null;
				if(!StringUtil.isEmpty(overLay.newPrice)) {
					newPrice = overLay.newPrice;
				} 
				sub += (newPrice == null) ? "" : " | "+newPrice;
				break;
			case RESTAURANT:
				newPrice = null;
				if(!StringUtil.isEmpty(overLay.newPrice)) {
					newPrice = overLay.newPrice;
				} 
				sub += (newPrice == null) ? "" : " | "+newPrice;
				break;
			default:
				break;
			}
			String name = overLay.itemName;
			buffer.append("<div>");
			// The link calls onInfoWindowClicked with the same index, so a click maps back to the
			// allData that was current when this markup was built.
			buffer.append("<a href=\"#\" onclick=\"window.mapDAO.onInfoWindowClicked(")
			.append(index).append(")\">");
			// 服务端文本需转义后再拼入HTML
			buffer.append(name == null ? "" : TextUtils.htmlEncode(name)).append("<br/>").append(TextUtils.htmlEncode(sub)).append("</a>");
			buffer.append("</div>");
			return buffer.toString();
		}
		
		@JavascriptInterface
		public String getMarkerIcon(int index) {
			DestinationOverLay overLay = activity.allData.get(index);
			if(overLay.mapType != null) {
				// Main points get the main icon. Other items get the star icon only when they are
				// collected and a member is logged in. Hotels have no main icon. A non-main
				// transport item, and any item with no mapType, gets an empty string.
				boolean isLogin = ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin;
				switch (overLay.mapType) {
				case RESTAURANT:
					if(overLay.isMainPoi) {
						return "file:///android_asset/ico_map_gs_nmap_marker_point_main_restaurant.png";
					} else {
						return (overLay.hasCollection && isLogin) 
								? "file:///android_asset/ico_map_gs_nmap_marker_point_star_restaurant.png" 
										: "file:///android_asset/ico_map_gs_nmap_marker_point_restaurant.png";
					}
				case SIGHT:
					if(overLay.isMainPoi) {
						return "file:///android_asset/ico_map_gs_nmap_marker_point_main_sight.png";
					} else {
						return (overLay.hasCollection && isLogin) 
								? "file:///android_asset/ico_map_gs_nmap_marker_point_star_sight.png" 
										: "file:///android_asset/ico_map_gs_nmap_marker_point_sight.png";
					}
				case HOTEL:
					return (overLay.hasCollection && isLogin) 
							? "file:///android_asset/ico_map_gs_nmap_marker_point_star_hotel.png" 
									: "file:///android_asset/ico_map_gs_nmap_marker_point_hotel.png";
				case SHOPPING:
					if(overLay.isMainPoi) {
						return "file:///android_asset/ico_map_gs_nmap_marker_point_main_shopping.png";
					} else {
						return (overLay.hasCollection && isLogin) 
								? "file:///android_asset/ico_map_gs_nmap_marker_point_star_shopping.png" 
										: "file:///android_asset/ico_map_gs_nmap_marker_point_shopping.png";
					}
				case FUNNY:
					if(overLay.isMainPoi) {
						return "file:///android_asset/ico_map_gs_nmap_marker_point_main_funny.png";
					} else {
						return (overLay.hasCollection && isLogin) 
								? "file:///android_asset/ico_map_gs_nmap_marker_point_star_funny.png" 
										: "file:///android_asset/ico_map_gs_nmap_marker_point_funny.png";
					}
				case TRANSPORT:
					if(overLay.isMainPoi) {
						return "file:///android_asset/ico_map_gs_nmap_marker_point_main_transport.png";
					} else {
						return "";
					}
				default:
					break;
				}
			}
			return "";
		}
		
		@JavascriptInterface
		public boolean isOpenZoomControl() {
			// True only on API level 10 and below.
			return Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1;
		}
		
		/**
		 * Center and zoom changes reported by the page are accepted and ignored.
		 */
		@JavascriptInterface
		public void onMapCenterChanged(double lat,double lon) {
			
		}
		
		@JavascriptInterface
		public void onMapZoomChanged(final int zoom) {
			
		}
		
		@JavascriptInterface
		public void onMapLoadFailed() {
			// The load outcome is passed to the activity's handler as message code 2 for failure
			// and 1 for success, instead of touching views from the bridge thread.
			activity.handler.sendEmptyMessage(2);
		}
		
		@JavascriptInterface
		public void onMapLoaded() {
			activity.handler.sendEmptyMessage(1);
		}
		
		@JavascriptInterface
		public void onInfoWindowClicked(int index) {
			// The index comes from the info window markup built by getItemName. Hotels open the
			// hotel detail with their own in-China flag, apart from the district rule below; every
			// other category opens the generic point detail.
			DestinationOverLay data = activity.allData.get(index);
			// 主poi不响应点击
			if(!data.isMainPoi) {
				ActionLogger.logAction("c_map_around_card");
				if(GSMapType.HOTEL.equals(data.mapType)) {
					if(activity.districtId == 38 || activity.districtId == 39 ) {
						// 目的地ID为38或39时，统一按国内酒店处理
						PoiMapHelper.openHotelDetail(activity, data.itemID,true);
					} else {
						PoiMapHelper.openHotelDetail(activity, data.itemID,data.isInChina);
					}
					
				} else {
					PoiDetailActivity.openPoiDetail(activity, data.itemID,data.itemName, data.getPoiType());
				}
			}
		}
		
		@JavascriptInterface
		public void onMarkerClicked(int index) {
			// Marker taps are only logged.
			ActionLogger.logAction("c_map_around_point");
		}

		@JavascriptInterface
		public void onStarMarkerClicked() {
		}
		
		@JavascriptInterface
		public void searchOnScreenMapBy(double lat,double lon,double radius) {
			// The page's center is stored first, then message code 4 is posted to the handler with
			// the radius divided by 1000, so 2500 becomes 2.5.
			activity.searchCenter = new LatLng(lat, lon);
			activity.handler.obtainMessage(4, (Double)(radius / 1000)).sendToTarget();
		}
	}
}
