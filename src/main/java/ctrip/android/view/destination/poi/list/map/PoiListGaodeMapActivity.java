/*
 * Shows a list of POIs, or a single POI, on a Gaode map screen. The screen has toggles for nearby
 * categories, a locate button and, for a single POI, route, traffic and shared-taxi entries.
 * loadViewData reads the values MapEntrance stored in the "map_bean" cache group, clears the
 * group, and derives the map type and page code. initViews builds the widgets from those fields
 * and creates the GSMapHelper that onClick drives and onDestroy releases. Locating goes through
 * requestLocation, whose success either draws a location marker or, on a single-POI screen, starts
 * navigation to the first POI.
 */
package ctrip.android.view.destination.poi.list.map;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.CtripBaseDialogFragmentV2;
import ctrip.android.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.android.location.LocationHelper;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.location.CTLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.list.map.helper.GSMapHelper;
import ctrip.android.view.destination.poi.list.map.helper.GSMapType;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.support.IGSLocalCallBack;
import ctrip.android.view.destination.support.map.bean.DestinationOverLay;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.MapNavigator;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.map.CtripBaseMapActivity;
import ctrip.business.districtEx.DistrictHasCarSearchResponse;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.common.CacheBean;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.help.PreferencesHelper;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;

/**
 * 高德地图列表页，按分类展示不同的marker标签
 */
public class PoiListGaodeMapActivity extends CtripBaseMapActivity implements
		View.OnClickListener, DialogButtonListener3  {

	/**
	 * initViews reads isDetail, poiType, dataList and districtId from the fields set here. Because
	 * the cache group is cleaned right after reading, these fields are the only copy of the
	 * handed-over values.
	 */
	@Override
	@SuppressWarnings("boxing")
	public void loadViewData() {
		dataList = (ArrayList) CacheBean.getParam("map_bean", "dataList");
		address = (String) CacheBean.getParam("map_bean", "address");
		traffic = (String) CacheBean.getParam("map_bean", "traffic");
		districtId = (Integer) CacheBean.getParam("map_bean", "districtId");

		poiType = (PoiType) CacheBean.getParam("map_bean", "poiType");
		mapType = GSMapType.parse(poiType);

		isDetail = (Boolean) CacheBean.getParam("map_bean", "isDetail");
		CacheBean.clean("map_bean");
		//设置地图类型 ，用于地图点击，跳转识别使用
		if(dataList != null){
			for (DestinationOverLay item : dataList) {
				item.mapType = mapType;
				// On a detail screen every overlay also gets isMainPoi set, not just the first.
				if(isDetail){
					item.isMainPoi = true;
				}
			}
		}
		// PageCode depends on both type and mode. For example, SIGHT gives "sort_map" on a detail
		// screen and "attraction_list_map" on a list, and TRANSPORT uses "traffic_map" in both
		// modes. Any other type, or a null mapType, leaves PageCode as it was.
		if(mapType != null){
			switch (mapType) {
			case SIGHT:
				if(isDetail){
					PageCode = "sort_map";
				}else{
					PageCode = "attraction_list_map";
				}
				break;
			case RESTAURANT:
				if(isDetail){
					PageCode = "restaurant_map";
				}else{
					PageCode = "restaurant_list_map";
				}
				break;
			case FUNNY:
				if(isDetail){
					PageCode = "entertainment_map";
				}else{
					PageCode = "resort_list_map";
				}
				break;
			case SHOPPING:
				if(isDetail){
					PageCode = "shopping_map";
				}else{
					PageCode = "shopping_list_map";
				}
				break;
			case TRANSPORT:
				PageCode = "traffic_map";
				break;


			default:
				break;
			}
		}
	}

	public void initLayout() {
		setContentView(R.layout.gs_fragment_scenic_spots_map);
	}


	/**
	 * This is non-null only while the progress dialog is held. showLocatingDialog creates it once,
	 * and dismissLocatingDialog clears it so the next locate attempt builds a fresh one.
	 */
	private CtripProcessDialogFragmentV2 locatingDialog;


	@Override
	public void initViews() {
		initLayout();
		mBtnSight = (Button) findViewById(R.id.mBtnSight);
		mBtnHotel = (Button) findViewById(R.id.mBtnHotel);
		mBtnFunny = (Button) findViewById(R.id.mBtnFunny);
		mBtnBack = (ImageView) findViewById(R.id.mBtnBack);
		mTopTextTV = (TextView) findViewById(R.id.mTopTextTV);
		redPoint = (ImageView) findViewById(R.id.redpoint);
		mBtnLocation = (Button) findViewById(R.id.mBtnLocation);
		mBtnShopping = (Button) findViewById(R.id.mBtnShopping);
		mBtnRestaurant = (Button) findViewById(R.id.mBtnRestaurant);
		bottomPluginLayout = (LinearLayout) findViewById(R.id.mLayoutPluginBootom);
		mBtnRoute = (Button) findViewById(R.id.mBtnBootomPluginMapRoute);
		mBtnTrafficInfo = (Button) findViewById(R.id.mBtnBootomPluginTrafficInfo);


		mBtnTrafficInfo.setOnClickListener(this);
		mBtnRoute.setOnClickListener(this);
		mBtnRestaurant.setOnClickListener(this);
		mBtnLocation.setOnClickListener(this);
		mBtnShopping.setOnClickListener(this);
		mBtnSight.setOnClickListener(this);
		mBtnHotel.setOnClickListener(this);
		mBtnFunny.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);

		// In list mode the page's own category is already on the map. Its button is therefore
		// hidden and its flag starts true, and hasSelectedCategory later skips that flag.
		if(!isDetail){
			switch (poiType) {
			case SIGHT:
				mBtnSight.setVisibility(View.GONE);
				sightSelected = true;
				break;
			case RESTAURANT:
				mBtnRestaurant.setVisibility(View.GONE);
				restaurantSelected = true;
				break;
			case FUNNY:
				mBtnFunny.setVisibility(View.GONE);
				funnySelected = true;
				break;
			case SHOPPING:
				mBtnShopping.setVisibility(View.GONE);
				shoppingSelected = true;
				break;

			default:
				break;
			}
		}


		// The locate button shows only when the located district and this page's district are both
		// non-zero and equal. For example, local 2 with page 2 shows it, while local 0, or local 2
		// with page 5, hides it.
		int districtID = CityModelHelper.getLocalDistrictId();
		if(districtID == 0 || this.districtId == 0 || districtID != this.districtId){
			mBtnLocation.setVisibility(View.GONE);
		} else {
			mBtnLocation.setVisibility(View.VISIBLE);
		}


		if(isDetail){
			if(dataList != null && dataList.size() > 0){
				// An empty traffic text hides the traffic button. The route button keeps whatever
				// visibility the layout gives it.
				if(StringUtil.isEmpty(traffic)){
					mBtnTrafficInfo.setVisibility(View.GONE);
				}

				//拼车入口查询
				View btn_map_taxi = findViewById(R.id.btn_map_taxi);
				loadCarSearch(btn_map_taxi);

				//首次进入判断视图是否隐藏
				if (mBtnTrafficInfo.getVisibility() == View.GONE
						&& mBtnRoute.getVisibility() == View.GONE) {
					bottomPluginLayout.setVisibility(View.GONE);//隐藏底部布局
				} else {
					bottomPluginLayout.setVisibility(View.VISIBLE);//显示底部布局

				}
			}

		}


		/**
		 * 调用封装类
		 */
		mapHelper = new GSMapHelper(this);
	}

	/**
	 * Sends a shared-taxi lookup with the cached current latitude, longitude and address, plus the
	 * first POI's coordinates and address. It reads dataList.get(0), so it is only called after
	 * the list has been checked as non-empty. The current address stays "" when no located city is
	 * cached or the cached address is null.
	 */
	private void loadCarSearch(final View btn_map_taxi) {
		String currentLocationAddress = "";
		if (CityModelHelper.getCahcheLocationCity() != null) {
			 currentLocationAddress = LocationHelper.getCachedAddress();
			 //有可能为null
			 if(currentLocationAddress == null){
				 currentLocationAddress = "";
			 }
		}
		ModuleManager.getTtdSender().sendDDistrictHasCarSearcht(new DataEvent() {

			// A failed lookup changes nothing on screen.
			@Override
			public void onFail(int failType, ResponseModel model) {
			}

			@Override
			public void onSuccess(Object object) {
				onCarSearchResult((DistrictHasCarSearchResponse) object);
			}

			public void onCarSearchResult(
					DistrictHasCarSearchResponse districtHasCarSearchResponse) {
				int locationDistrict = CityModelHelper.getLocalDistrictId();
				// The taxi entry appears only when all of these hold: the answer has hasCar,
				// Checker.needBreak does not return true for this activity, and the located
				// district equals this page's district with both non-zero. Otherwise nothing
				// changes.
				if (districtHasCarSearchResponse!=null && districtHasCarSearchResponse.hasCar && !Checker.needBreak(PoiListGaodeMapActivity.this)) {
					if (locationDistrict != 0 && districtId !=0){

						// 定位城市与当前目的地不同时不显示拼车入口
						if(locationDistrict != districtId){
							return;
						}
						// 开始判断新点
						int showPoint = PreferencesHelper.getInstance(getBaseContext()).getInt("sp_destination_key_car_new_point_show", 0);//0显示1不显示
						if(showPoint == 0){
							redPoint.setVisibility(View.VISIBLE);
						}
						btn_map_taxi.setVisibility(View.VISIBLE);
						bottomPluginLayout.setVisibility(View.VISIBLE);
						final String linkUrl = districtHasCarSearchResponse.linkUrl;
						btn_map_taxi.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(ClickUtil.isFastDoubleClick()){
									return;
								}
								ActionLogger.log("c_map_taxi");
								redPoint.setVisibility(View.GONE);
								PreferencesHelper.getInstance(getBaseContext()).putInt("sp_destination_key_car_new_point_show", 1);
								ExternalNavigator.openUrl(PoiListGaodeMapActivity.this, linkUrl, "");
							}
						});
					}
				}
			}

		}, String.valueOf(CityModelHelper.getCachedLatitude()), String.valueOf(CityModelHelper.getCachedLongitude()), currentLocationAddress, dataList.get(0).latitude, dataList.get(0).longitude, address);
	}

	/**
	 * Tells whether any category other than the page's own one is switched on. In list mode the
	 * flag for poiType is skipped because initViews set it true. For example, poiType SIGHT with
	 * only sightSelected true gives false, and adding hotelSelected gives true. Other types, and
	 * detail screens, count all five flags.
	 */
	public boolean hasSelectedCategory() {
		boolean flag = false;
		if(!isDetail){
			switch (poiType) {
			case SIGHT:
				if(hotelSelected || restaurantSelected || shoppingSelected || funnySelected){
					flag = true;
				}
				break;
			case RESTAURANT:
				if(sightSelected || hotelSelected || shoppingSelected || funnySelected){
					flag = true;
				}
				break;
			case FUNNY:
				if(sightSelected || hotelSelected || restaurantSelected || shoppingSelected){
					flag = true;
				}
				break;
			case SHOPPING:
				if(sightSelected || hotelSelected || restaurantSelected || funnySelected){
					flag = true;
				}
				break;

			default:
				if(sightSelected || hotelSelected || restaurantSelected || shoppingSelected || funnySelected){
					flag = true;
				}
				break;
			}
		}else{
			if(sightSelected || hotelSelected || restaurantSelected || shoppingSelected || funnySelected){
				flag = true;
			}
		}

		return flag;
	}

	private void showLocatingDialog(boolean cancelAble, String extra, boolean dismissWhenPause, boolean fromALS, final String text, final View.OnClickListener listener) {

		// The progress dialog is built and added only when none is held, so repeated calls during
		// one locate attempt show a single dialog. commitAllowingStateLoss lets the add go through
		// even after the activity's state has been saved.
		if(locatingDialog == null){
			CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.PROGRESS, "locating");
			builder.setDialogContext("正在定位...").setBackable(false).setSpaceable(false).setNegativeText("取消");
			Bundle args = new Bundle();
			args.putSerializable(CtripBaseDialogFragmentV2.KEY_MODEL, builder);
			locatingDialog = CtripProcessDialogFragmentV2.newInstance(args);
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(locatingDialog, "CtripProcessDialog");
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Checks run in this order: location disabled shows an explanation dialog, and no network
	 * shows a confirm dialog. Only when both pass is the progress dialog shown and locating
	 * started.
	 */
	private void requestLocation() {

        if (!CityModelHelper.isGetLocationEnable()){
            showSingleButtonDialog("enable_location_dialog", this.getString(R.string.location_unable),
                    this.getString(R.string.location_unable_content), this.getString(R.string.hotel_common_yesiknow),
                    true,true);
		}
		else if(!NetworkUtil.isNetworkAvailable()){
        	showConfirmDialog(this.getResources().getString(R.string.commom_error_net_unconnect_title),
        			this.getResources().getString(R.string.commom_error_net_unconnect),
                    "net_connected_dialog", false, false,
                    this.getResources().getString(R.string.hotel_common_dial),
                    this.getResources().getString(R.string.yes_i_konw));
        } else { // no prompt dialog , directly continue locating
            showLocatingDialog(false, "", true, false, "正在定位...",null);
            CityModelHelper.startLocating(new IGSLocalCallBack() {
                @Override
                public void onSucess(CityModel cityModel, LocationChangeInfo info) {

					// On success with a usable cache, a detail screen closes the dialog and opens
					// navigation. A list screen instead draws the location marker at the cached
					// coordinates. The dialog is closed on every success path.
					if(CityModelHelper.isLocationCacheAvailable()){
						if(isDetail){
							// detail
							dismissLocatingDialog();
							openLocationMap();
							return;
						}
						String points[] = {String.valueOf(CityModelHelper.getCachedLatitude()),String.valueOf(CityModelHelper.getCachedLongitude())};
						mapHelper.showLocation(points, R.drawable.ico_map_locate, "我的位置",true);
					}
                    dismissLocatingDialog();
                }

                @Override
                public void onFail(CTLocation.CTLocationFailType failType) {
                    // onPositiveBtnClick matches this dialog's tag and calls requestLocation
                    // again, so the user can retry each time locating fails.
                    showConfirmDialog("", getString(R.string.location_notice_info_3), "gps_failure_handle_dialog", true,
                                    true, getString(R.string.retry),
                                    getString(R.string.yes_i_konw));
                    dismissLocatingDialog();
                }
            });
        }
	}

	/**
	 * Starts external navigation from the cached current position to the first POI, and does
	 * nothing for a null or empty list. The POI's coordinates go into the bundle under both the
	 * plain keys and the _google keys. The cached longitude is passed before the cached latitude.
	 */
	final void openLocationMap(){
		if(dataList == null || dataList.size() == 0){
			return;
		}
		DestinationOverLay destination_ = dataList.get(0);
		Bundle bundle = new Bundle();
		bundle.putString("mGeoLatStr",destination_.latitude);
		bundle.putString("mGeoLongStr",destination_.longitude);
		bundle.putString("mGeoLatStr_google",destination_.latitude);
		bundle.putString("mGeoLongStr_google",destination_.longitude);

		MapNavigator navigator = MapNavigator.getInstance(this);
		navigator.navigate(String.valueOf(CityModelHelper.getCachedLongitude()), String.valueOf(CityModelHelper.getCachedLatitude()), "当前位置", bundle, address);

	}

	/**
	 * Does nothing when no dialog is held. Clearing the field lets showLocatingDialog create a new
	 * dialog next time.
	 */
	public void dismissLocatingDialog() {
		if(locatingDialog!=null){
			locatingDialog.dismissSelf();
			locatingDialog = null;
		}
	}

	/**视图顶部控件*/
	private Button mBtnSight,mBtnHotel,mBtnFunny,mBtnRestaurant,mBtnLocation,mBtnShopping;
	private ImageView mBtnBack;
	public TextView mTopTextTV;
	ImageView redPoint;

	/**视图底部控件*/
	LinearLayout bottomPluginLayout;
	private Button mBtnRoute;
	private Button mBtnTrafficInfo;

	/**分类选中标志*/
	public boolean sightSelected = false;
	public boolean restaurantSelected = false;
	public boolean hotelSelected = false;
	public boolean shoppingSelected = false;
	public boolean funnySelected = false;

	public PoiType poiType;
	/**
	 * These are the overlays handed over through the cache. The first element is the target for
	 * navigation and for the taxi lookup.
	 */
	public ArrayList<DestinationOverLay> dataList;
	private String address = "";
	private String traffic = "";

	/**
	 * 0 means no district is known, which hides both the locate button and the taxi entry.
	 */
	public int districtId = 0;
	public GSMapHelper mapHelper;

	public GSMapType mapType;

	/**
	 * True for a single-POI screen opened by openDetailMap, false for a list opened by
	 * openListMap.
	 */
	public boolean isDetail = false;

	@Override
	public void onClick(View v) {
		// Ignores a rapid second tap, so one press cannot toggle a category twice or start two
		// location requests.
		if(ClickUtil.isFastDoubleClick()) return;
		switch (v.getId()) {
		case R.id.mBtnBack://返回
			ActionLogger.log("map_back");
			// Sends a synthetic back key so that the back button goes through onKeyDown and
			// finishes the activity.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
			break;

		// Each category button flips its flag and swaps between its default (off) and normal (on)
		// background. It logs only when switching on, then passes the new state to
		// mapHelper.showCategory.
		case R.id.mBtnSight:
			if(sightSelected){
				sightSelected = false;
				mBtnSight.setBackgroundResource(R.drawable.gs_nmap_menu_sight_default);
			} else {
				ActionLogger.log("map_around_attraction");
				sightSelected = true;
				mBtnSight.setBackgroundResource(R.drawable.gs_nmap_menu_sight_normal);
			}
			mapHelper.showCategory(GSMapType.SIGHT,sightSelected);
			break;

		case R.id.mBtnRestaurant:

			if(restaurantSelected){
				restaurantSelected = false;
				mBtnRestaurant.setBackgroundResource(R.drawable.gs_nmap_menu_restaurant_default);
			} else {
				ActionLogger.log("map_around_restaurant");
				restaurantSelected = true;
				mBtnRestaurant.setBackgroundResource(R.drawable.gs_nmap_menu_restaurant_normal);
			}
			mapHelper.showCategory(GSMapType.RESTAURANT,restaurantSelected);
			break;

		case R.id.mBtnFunny:
			if(funnySelected){
				funnySelected = false;
				mBtnFunny.setBackgroundResource(R.drawable.gs_nmap_menu_funny_default);
			} else {
				ActionLogger.log("map_around_resort");
				funnySelected = true;
				mBtnFunny.setBackgroundResource(R.drawable.gs_nmap_menu_funny_normal);
			}
			mapHelper.showCategory(GSMapType.FUNNY,funnySelected);
			break;

		case R.id.mBtnHotel:

			if(hotelSelected){
				hotelSelected = false;
				mBtnHotel.setBackgroundResource(R.drawable.gs_nmap_menu_hotel_default);
			} else {
				ActionLogger.log("map_around_hotel");
				hotelSelected = true;
				mBtnHotel.setBackgroundResource(R.drawable.gs_nmap_menu_hotel_normal);
			}

			mapHelper.showCategory(GSMapType.HOTEL,hotelSelected);
			break;

		case R.id.mBtnShopping:
			if(shoppingSelected){
				shoppingSelected = false;
				mBtnShopping.setBackgroundResource(R.drawable.gs_nmap_menu_shopping_default);
			} else {
				ActionLogger.log("map_around_shopping");
				shoppingSelected = true;
				mBtnShopping.setBackgroundResource(R.drawable.gs_nmap_menu_shopping_normal);
			}
			mapHelper.showCategory(GSMapType.SHOPPING,shoppingSelected);
			break;

		case R.id.mBtnLocation:
			if(isDetail){
				ActionLogger.log("c_map_locate");
			}else{
				ActionLogger.log("map_locate");
			}
			// With a usable cached position, the marker is drawn at once and no new locating is
			// done. Otherwise requestLocation runs its checks and locates.
			if(CityModelHelper.isLocationCacheAvailable()){
				String points[] = {String.valueOf(CityModelHelper.getCachedLatitude()),String.valueOf(CityModelHelper.getCachedLongitude())};
				mapHelper.showLocation(points, R.drawable.ico_map_locate, "我的位置",true);
				break;
			}

			requestLocation();

			break;
		case R.id.mBtnBootomPluginTrafficInfo:
			ActionLogger.log("c_map_access");
			DialogHelper.showTitleInfo(this, "交通信息", traffic, null);
			break;

		case R.id.mBtnBootomPluginMapRoute:

			ActionLogger.log("c_map_guide");
			// The route button shares requestLocation. On a detail screen its success path ends in
			// openLocationMap and navigation; on a list it only draws the location marker.
			requestLocation();

			break;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mapHelper is created at the end of initViews and is released here, after the base class
		// teardown.
		mapHelper.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = false;
		// Back is handled here by finishing the activity and reporting the key as consumed. Other
		// keys go to the base class.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		if (tag.equals("gps_failure_handle_dialog")) {
			requestLocation();
		}

		// The phone number comes from ServicePhoneProvider. Every tag, including the two handled
		// above, is still passed to the base class afterwards.
		if("error dialog with call".equals(tag)){
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, this);
		}

		super.onPositiveBtnClick(tag);
	}

}
