/*
 * Drives a hotel list page that shows either search results or a member's favorite hotels, chosen
 * by a request-state code. Each user action or callback sets requestState and calls requestData,
 * and createSenderModel maps that code to one sender call. loadData draws listCache: it rebuilds
 * the sections of a SectionedListAdapter in updateListView, or in showFavoriteList in favorite
 * mode. listCache holds the shared search state (city, coordinates, filter, sort, dates, result
 * lists) and is copied into inquireCache for the main search. Filter, location and price panels
 * exchange data through DataCache keys, and applyEditedFilter picks up their edits when the back
 * stack changes or the list is redrawn.
 */
package ctrip.android.view.hotel.inland;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.router.RouteInfo;
import ctrip.android.fragment.dialog.CtripSingleInfoDialogFragmentV2;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;
import ctrip.android.location.LocationService;
import ctrip.android.url.UrlParamParser;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.view.HotelSortTypeList;
import ctrip.android.view.hotel.common.view.PriceStarFilterPopup;
import ctrip.android.view.hotel.common.view.SortItem;
import ctrip.android.view.hotel.common.view.SortItemSelectListener;
import ctrip.android.view.hotel.common.view.SortPopupWindow;
import ctrip.android.view.hotel.common.widget.AdapterSection;
import ctrip.android.view.hotel.common.widget.AdapterSectionBuilder;
import ctrip.android.view.hotel.common.widget.EmptyViewProvider;
import ctrip.android.view.hotel.inland.list2.BaseFragment;
import ctrip.android.view.hotel.inland.list2.BinderFactory;
import ctrip.android.view.hotel.inland.list2.ClickListenerHolder;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.view.hotel.inland.list2.FilterFragment;
import ctrip.android.view.hotel.inland.list2.FlagHolder;
import ctrip.android.view.hotel.inland.list2.GridListAdapter;
import ctrip.android.view.hotel.inland.list2.HotelListFilterHeader;
import ctrip.android.view.hotel.inland.list2.ItemClickListener;
import ctrip.android.view.hotel.inland.list2.ListAdapterFactory;
import ctrip.android.view.hotel.inland.list2.LocationFragment;
import ctrip.android.view.hotel.inland.list2.LocationInfoView;
import ctrip.android.view.hotel.inland.list2.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.view.hotel.inland.list2.RecommendItem;
import ctrip.android.view.hotel.inland.list2.SectionedListAdapter;
import ctrip.android.view.hotel.inland.list2.SingleColumnAdapter;
import ctrip.android.view.hotel.inland.list2.TabHeaderView;
import ctrip.android.view.hotel.inland.list2.TileInfo;
import ctrip.android.view.hotel.overseas.OverseaHotelListMapActivity;
import ctrip.android.view.hotel.tracker.HotelDetailTracker;
import ctrip.android.view.hotel.wise.WiseHotelListActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.CacheBean;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.model.CurrentPosotionEntityModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.city.HotelCityCache;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.enumclass.CountryPropertyEnum;
import ctrip.model.HotelFilterConditionModel;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelInquireMainSender;
import ctrip.sender.hotel.HotelListSender;
import ctrip.sender.widget.ScreeningSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelBusinessTypeEnum;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.hotel.WiseHotelListCacheBean;
import ctrip.viewcache.hotel.hotelCache.HotelCacheableDB;
import ctrip.viewcache.hotel.viewmodel.InnovationInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as OnTouchListener for the list, to reveal the search layout, and as OnItemClickListener
 * for hotel rows.
 */
public class HotelListFragment2 extends BaseFragment implements OnTouchListener, OnItemClickListener {

	/**
	 * Mask for the high bit that most state codes share. SENDING_REQUEST equals this value, and
	 * 268435457 to 268435471 and the two favorite-list codes (285212676, 285212685) also have it
	 * set. The codes 6, 16777224 to 16777226 and 4113 do not. updateLoadMoreState and
	 * updateFavoriteLoadMoreState test this bit to tell list states from the rest.
	 */
	private static final int IS_REQUEST_CODE = 0x10000000;

	/**
	 * Default state: createSenderModel runs the main search, sendSearchHotelList2, for this code
	 * and for any code it does not recognise.
	 */
	private static final int SENDING_REQUEST = 268435456;

	private static final int REQ_LIST_MORE_HOTEL = 268435457;

	private static final int REQ_LOCATION_INFO = 268435458;

	private static final int REQ_LIST_OVERSEA_SURROUNDING = 268435459;

	private static final int CURRENT_LOCATION_LIST = 268435461;

	static final int REQ_REFRESH_HOTEL_LIST = 268435463;

	static final int REQ_DISTANCE_LIST_FILTER = 268435467;

	static final int MODE_LIST_BY_EDITOR = 268435468;

	private static final int SEND_REQ_HOTEL_LIST_BY_URL = 268435470;

	private static final int MODE_UI_SWITCHED = 268435471;

	static final int REQ_MEMBER_FAVORITE_LIST = 285212676;

	private static final int REQ_LIST_MORE_FAVORITE = 285212685;

	private static final int REQ_NEARBY_HOTEL_LIST = 6;

	static final int MODE_REFRESH_FAVORITE_LIST = 16777224;

	private static final int REQ_CANCEL_MEMBER_FAVORITE = 16777225;

	private static final int REQ_RELOAD_FAVORITE_LIST = 16777226;

	private static final int REQ_HOTEL_DETAIL = 4113;

	private AdapterSection ghiSection;

	/**
	 * Sectioned adapter set on listView; updateListView and showFavoriteList clear it and re-add
	 * sections on every render, so the display order is the order of the addSection calls.
	 */
	private SectionedListAdapter hotelListAdapter;

	/**
	 * Current request mode. Most paths set it just before requestData, since createSenderModel
	 * picks the sender from it and updateListView, the footer code and the load-more handlers
	 * branch on it afterwards.
	 */
	int requestState = SENDING_REQUEST;

	TabHeaderView titleBarHelper;

	LocationInfoView locationHelper;

	HotelListFilterHeader sortButtonHelper;

	View searchLayout;

	private AdapterSection headerSection;

	private AdapterSection innovationSection;

	private AdapterSection hotelListSection;

	/**
	 * City for the main search; sendSearchHotelList2 passes it unless ignoreCityFlag is set, and
	 * saveCacheToInquire, restoreFromCache and loadFromIntent refresh it from listCache or the
	 * intent.
	 */
	private CityModel cityModel = new CityModel();

	/**
	 * Only loadFromIntent changes it, to Domestic or OVERSEA; sendSearchHotelList2 converts it by
	 * name to CountryPropertyEnum.
	 */
	private CTCountryType countryType = CTCountryType.UNKNOWN;

	/**
	 * Search state and result lists used by every sender call in this class. onAttach may replace
	 * it with a cached or URL-parsed bean, which happens before onCreate builds the adapters over
	 * its lists.
	 */
	HotelListCacheBean listCache = new HotelListCacheBean();

	PinnedHeaderCtripBottomRefreshListView listView;

	private CtripLoadingLayout loadingLayout;

	/**
	 * Created in the first loadData that finds it null, then rebound to the search layout on every
	 * load.
	 */
	private HotelSearchBarController screeningHelper;

	int fieldIndex;

	private AdapterSection overseaSurroundingSection;

	private AdapterSection nearbyHotelSection;

	private AdapterSection emptyHotelSection;

	private AdapterSection interestedSection;
	
	private AdapterSection loginTipSection;
	
	private AdapterSection favoriteHotelSection;
	
	private AdapterSection singleHotelNearbySection;
	
	private AdapterSection favoriteHotelListSection;
	
	/**
	 * Query parameters that handleUriIntent parses from a search URI; a non-null map lets
	 * checkSearchIntent switch to SEND_REQ_HOTEL_LIST_BY_URL.
	 */
	private HashMap<String, String> urlParams;

	/**
	 * Limits the nearby-hotel lookup for a single-result inland search to one request;
	 * clearNearbyData resets it when an edited search starts.
	 */
	private boolean nearbyQueried = false;

	/**
	 * Stays false until the end of the first loadData, so the first render shows no empty-result
	 * section and updateFooter applies only its first-load rule.
	 */
	private boolean firstLoadDone = false;

	private boolean loadMorePending = false;

	private boolean pendingFlag = false;

	private AdapterSection recommendSection;
	
	/**
	 * Whether favorites were requested since login; showFavoriteList requests them once and clears
	 * the flag when no member is logged in.
	 */
	boolean favoriteLoaded = false;
	
	private TextView voiceTextView;
	
	/**
	 * Favorite chosen from the context menu; while it is null, sendCancelFavorite sends nothing
	 * and returns null.
	 */
	private WiseHotelInfoViewModel favoriteHotelToCancel;
	
	/**
	 * Read from the "ignore_city" extra in onAttach. When true, the next sendSearchHotelList2
	 * passes a null city and then clears the flag, so only one search drops the city.
	 */
	private boolean ignoreCityFlag = false;

	/**
	 * Tiles for the innovation section's grid adapter; updateListView refills the list with
	 * specialHotelItem, innovationItem or both.
	 */
	private List<TileInfo> specialItems = new ArrayList<TileInfo>();

	/**
	 * Single-item list behind the header section; updateListView copies searchWidgetShown into its
	 * flag.
	 */
	private List<FlagHolder> headerItems = new ArrayList<FlagHolder>();
	
	private List<ClickListenerHolder> loginTipItems = new ArrayList<ClickListenerHolder>();

	/**
	 * Backing list of recommendSection; it holds at most one item, added when listCache has
	 * recommendation text and at least one hotel.
	 */
	List<RecommendItem> recommendItems = new ArrayList<RecommendItem>();

	HotelInquireMainCacheBean inquireCache;

	/**
	 * Set in onCreate from HotelCacheableDB. When false, the search layout stays hidden, onTouch
	 * returns at once and no scroll listener is attached.
	 */
	boolean searchWidgetShown = true;

	/**
	 * Set to false when a search URI is handled; onAttach stores it under "is_current_location" in
	 * DataCache, and onViewCreated passes it to the location view.
	 */
	private boolean isCurrentLocation = true;

	/**
	 * Used by showSearchLayout and hideSearchLayout; loaded once per instance, at construction,
	 * through the application context.
	 */
	private Animation showAnimation = AnimationUtils.loadAnimation(CtripBaseApplication.getInstance(),
			R.anim.hotel_search_show_anim);

	private Animation hideAnimation = AnimationUtils.loadAnimation(CtripBaseApplication.getInstance(),
			R.anim.hotel_search_hide_anim);

	/**
	 * Tile that opens the special hotel list. The grid click listener compares items to this
	 * object by identity to choose openWiseList over openInnovateH5.
	 */
	TileInfo specialHotelItem = new TileInfo();

	TileInfo innovationItem = new TileInfo();

	{
		// Instance initializer: adds one header holder and one login-tip holder. The tip's click
		// reloads favorites for a logged-in member and switches to MODE_UI_SWITCHED otherwise.
		headerItems.add(new FlagHolder());
		ClickListenerHolder holder = new ClickListenerHolder();
		holder.clickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isMemberLoggedIn()){
					requestState = REQ_RELOAD_FAVORITE_LIST;
					requestData();
				}else{
					requestState = MODE_UI_SWITCHED;
					requestData();
				}
			}
		};
		loginTipItems.add(holder);
	}

	/** 搜索有更多 */
	private LoadMoreListener loadMoreListener = new LoadMoreListener() {
		// In favorite mode a pull-up goes to updateFavoriteLoadMoreState, and otherwise to
		// updateLoadMoreState; each decides between showing the end of the list and requesting the
		// next page.
		@Override
		public void onLoadMore() {
			if (requestState == REQ_MEMBER_FAVORITE_LIST) {
				updateFavoriteLoadMoreState();
			} else {
				updateLoadMoreState();
			}
		}

	};

	private OnClickListener titleClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The back and map buttons work even while a request runs. Any other title view
			// toggles between the favorite list and MODE_UI_SWITCHED, but only when no request is
			// in flight.
			if (titleBarHelper.backButton == v) {
				pressBack();
				return;
			} else if (titleBarHelper.mapButton == v) {
				CtripActionLogUtil.logCode("c_map");
				logKeywordCheck("HO11003", "HO21002");
				openMap();
				return;
			}
			if (requesting) {
				return;
			}
			if (requestState == REQ_MEMBER_FAVORITE_LIST) {
				requestState = MODE_UI_SWITCHED;
				requestData();
			} else {
				logKeywordCheck("HO11007", "HO21007");
				// Scrolls to the top before entering favorite mode, so the favorite list starts at
				// its first row.
				listView.setSelection(0);
				requestState = REQ_MEMBER_FAVORITE_LIST;
				requestData();
			}
		}
	};

	private OnClickListener sortClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any view other than the filter, location or price container counts as the sort
			// button, and the sort menu is anchored to it.
			if (sortButtonHelper.filterSortContainer == v) {
				CtripActionLogUtil.logCode("c_filter");
				showFilterFragment();
			} else if (sortButtonHelper.locationContainer == v) {
				logKeywordCheck("HO11009", "HO21009");
				showLocationFragment();
			} else if (sortButtonHelper.priceLevelContainer == v) {
				showPriceStarFilter();
				CtripActionLogUtil.logCode("c_price_star");
			} else {
				logKeywordCheck("HO11001", "HO21001");
				showSortMenu(v);
			}
		}
	};

	private OnClickListener filterTagClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the HotelFilterConditionModel stored by showFilterConditions. clearRelate
			// removes that condition from the shared filter and the list is searched again.
			// Nothing happens when there is no filter or no tag.
			HotelFilterConditionModel model = (HotelFilterConditionModel) v.getTag();
			if (listCache.filterModel != null && model != null) {
				listCache.filterModel.clearRelate(model);
				requestState = MODE_LIST_BY_EDITOR;
				requestData();
			}
		}
	};
	
	private OnClickListener distanceClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Ignored while another request runs; otherwise it sends the distance search built by
			// sendDistanceSearch.
			if (requesting) {
				return;
			}
			requestState = REQ_DISTANCE_LIST_FILTER;
			requestData();
		}
	};

	private OnCreateContextMenuListener contextMenuListener = new OnCreateContextMenuListener() {

		@Override
		public void onCreateContextMenu(ContextMenu menu, View view, ContextMenuInfo menuInfo) {
			// The menu appears only in favorite mode and only for hotel rows. Its single item has
			// id 1, which onContextItemSelected turns into a cancel request, and is titled with
			// the hotel name.
			if (requestState != REQ_MEMBER_FAVORITE_LIST) {
				return;
			}

			int position = ((AdapterContextMenuInfo) menuInfo).position;
			Object item = hotelListAdapter.getItem(position);
			if (item instanceof WiseHotelInfoViewModel) {
				menu.add(0, 1, 0, ((WiseHotelInfoViewModel) item).hotelBasicInfo.hotelName);
			}
		}

	};

	/**
	 * Handler for the thread that constructs the fragment; onTouch posts scrollRunnable and
	 * delayedRunnable to it.
	 */
	Handler scrollHandler = new Handler();

	/**
	 * True only while scrollListener last reported a fling; during that time, touch moves reveal
	 * the search layout.
	 */
	boolean touchMoveEnabled = false;

	private float touchStartY = 0;

	/** 定位回调 */
	private LocationListener locationListener = new LocationListener() {
		// Every location result is passed to handleLocationResult, which may restart the list
		// around it.
		@Override
		public void onLocationSuccess(GeoLocation location) {
			handleLocationResult(location);
		}
	};

	private OnClickListener locationInfoClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			logKeywordCheck("HO11009", "HO21009");
			showLocationFragment();
		}
	};

	final void applyEditedFilter() {
		// The "edit_status" entry is taken out of DataCache, so an edit applies once even though
		// this method runs on back-stack changes and again from updateListView. Only a Boolean
		// true leads to a new search.
		Object status = DataCache.getInstance().remove("edit_status");
		logInfo("status :" + status);
		if (status != null && (Boolean) status) {
			FilterSimpleDataModel model = (FilterSimpleDataModel) DataCache.getInstance().remove("jurisdic_filter");
			// A "jurisdic_filter" entry with city match info moves the search to that city's
			// centre: coordinates are blanked, enterType becomes CITY_CENTER, and the inquire
			// cache gets the same city.
			if (model != null && model.matchCityInfo != null) {
				cityModel = HotelDBUtils.getCityModelByMatchInfo(model.matchCityInfo);
				cityModel.cityName = cityModel.cityName_Combine;
				listCache.cityModel = cityModel;
				listCache.latitude = "";
				listCache.longitude = "";
				listCache.enterType = HotelInquireMainCacheBean.HotelListEnterType.CITY_CENTER;
				inquireCache.cityModelForCityList.cityModel = cityModel;
				locationHelper.updateDistanceInfo(listCache, null);
			}
			requestState = MODE_LIST_BY_EDITOR;
			// Dates, the before-dawn flag and quantity are copied from the inquire cache only when
			// it has a check-in date, so an empty inquire cache leaves the list's dates alone.
			if (!TextUtils.isEmpty(inquireCache.checkInDate)) {
				listCache.checkInDate = inquireCache.checkInDate;
				listCache.checkOutDate = inquireCache.checkOutDate;
				listCache.isTodayBeforeDawn = inquireCache.isTodayBeforeDawn;
				listCache.quantity = inquireCache.quantity;
			}
			// contains is checked first, so a missing "reset_latlng" entry is never cast from
			// null; a true value clears the coordinates in both caches.
			if (DataCache.getInstance().contains("reset_latlng")
					&& (Boolean) DataCache.getInstance().remove("reset_latlng")) {
				listCache.latitude = "";
				listCache.longitude = "";
				inquireCache.latitude = "";
				inquireCache.longitude = "";
			}
			HotelDetailTracker.track(listCache);
			sortButtonHelper.bindHotelList(listCache);
			requestData();
		}
	}

	private void checkSearchIntent() {
		// In MODE_UI_SWITCHED (a bean restored in onAttach) only super.showLoading runs and
		// requestData is not called here. Otherwise a search intent with parsed URL parameters is
		// sent by URL, and any other case sends the current requestState.
		String action = getActivity().getIntent().getAction();
		if (requestState == MODE_UI_SWITCHED) {
			super.showLoading();
		} else {
			if (Intent.ACTION_SEARCH.equals(action) && urlParams != null) {
				requestState = SEND_REQ_HOTEL_LIST_BY_URL;
			}
			requestData();
		}
	}

	/** 地图页 */
	final void openMap() {
		// Does nothing when detached from an activity. Inland lists put the first visible list
		// position in the jump bundle under "Key_Hotel_First_Position"; other business types open
		// the overseas map without a bundle. Both pass listCache to the map page.
		if (getActivity() != null) {
			if (HotelBusinessTypeEnum.HOTEL_INLAND == listCache.hotelBusinessTypeEnum) {
				Bundle bundle = new Bundle();
				bundle.putInt("Key_Hotel_First_Position", listView.getFirstVisiblePosition());
				BussinessSendModelBuilder builder = new BussinessSendModelBuilder();
				builder.setJumpBundle(bundle);
				CtripBussinessExchangeModel model = builder.create();
				ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelListMapActivity.class), listCache,
						model, HotelListFragment2.this, (CtripBaseActivityV2) getActivity());
			} else {
				CtripBussinessExchangeModel model = new BussinessSendModelBuilder().create();
				ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(OverseaHotelListMapActivity.class),
						listCache, model, HotelListFragment2.this, (CtripBaseActivityV2) getActivity());
			}
		}
	}

	private void applyCurrentDistance() {
		// Copies the saved position's radius into the filter's distance for keyword types 1, 5, 7,
		// 8 and 9. It does nothing when the type is 0, either coordinate is empty, or listCache
		// has no filter.
		HotelSeniorFilterModel filterModel = listCache.filterModel;
		CurrentPosotionEntityModel positionModel = listCache.currentPositionModel;
		int keywordType = positionModel.keywordType;
		String logitude = "", latitude = "";
		BasicCoordinateModel coord = positionModel.coordinateInfoModel;
		if (coord != null) {
			logitude = positionModel.coordinateInfoModel.longitude;
			latitude = positionModel.coordinateInfoModel.latitude;
		}
		if (keywordType == 0 || StringUtil.isEmpty(logitude) || StringUtil.isEmpty(latitude)) {
			return;
		}
		if (filterModel == null) {
			return;
		}

		switch (keywordType) {
		case 1:
		case 5:
		case 7:
		case 8:
		case 9:
			ScreeningCacheBean screenBean = ScreeningCacheBean.getInstance();
			ArrayList<FilterSimpleDataModel> ceils = new ArrayList<FilterSimpleDataModel>();
			HotelSeniorFilterDataModel inland = null, overSea = null;
			// The standard distance list comes from the inland or overseas filter data, by
			// business type. If that data is missing, ceils stays an empty list and the radius
			// becomes a custom item.
			HashMap<HotelDataTypeEnum, HotelSeniorFilterDataModel> hotelFilter = screenBean.standardFilterList;
			if (hotelFilter != null) {
				inland = hotelFilter.get(HotelDataTypeEnum.INLAND_HOTEL);
				overSea = hotelFilter.get(HotelDataTypeEnum.OVERSEAS_HOTEL);
			}
			if (HotelBusinessTypeEnum.HOTEL_OVERSEA == listCache.hotelBusinessTypeEnum) {
				if (overSea != null)
					ceils = overSea.standardDistanceList;
			} else {
				if (inland != null)
					ceils = inland.standardDistanceList;
			}

			// Looks for a standard item whose dataValue equals the radius. Example: radius "3"
			// with no match yields a new item with dataValue and dataID "3" and dataName "3"
			// followed by the kilometre string.
			String dataValue = positionModel.radius;
			int index = -1;
			for (int i = 0; i < ceils.size(); i++) {
				if (ceils.get(i).dataValue.equals(dataValue)) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				filterModel.selectDistance = ceils.get(index);
			} else {
				filterModel.selectDistance = new FilterSimpleDataModel();
				filterModel.selectDistance.dataName = dataValue + getResources().getString(R.string.hotel_kilometre);
				filterModel.selectDistance.dataValue = dataValue;
				filterModel.selectDistance.dataID = dataValue;
			}
			
			// dataID "-1", the value sendDistanceSearch uses, leaves isSetDistance as it was; any
			// other id marks the distance as set.
			if(!"-1".equals(filterModel.selectDistance.dataID)){
				filterModel.isSetDistance = true;
			}
			
			break;
		default:
			break;
		}
	}

	/** 记录列表页marketing日志 */
	private void logListMarketing() {
		// Builds one marketing code from business type, city id, chosen stars and brands. Example:
		// inland, city 2, stars "4" and "5", brand "10" gives "hotel_inland_list_2_star4star5h10".
		// The map sent with the code is empty.
		String desc = listCache.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND ? "inland" : "oversea";
		HashMap<String, String> map = new HashMap<String, String>();
		String pre = "hotel_" + desc + "_list_";
		String cityID = String.valueOf(listCache.cityModel.cityID) + "_";
		String star = "", brand = "";
		if (listCache.filterModel != null) {
			for (FilterSimpleDataModel star2 : listCache.filterModel.selectStar) {
				star += "star" + star2.dataValue;
			}
			for (FilterSimpleDataModel brand2 : listCache.filterModel.selectBrandList) {
				brand += "h" + brand2.dataValue;
			}
		}
		CtripActionLogUtil.logMarketing(pre + cityID + star + brand, map);
	}

	private void checkFavoriteChanged() {
		// The change flag is taken out on every call, so it is consumed even outside favorite
		// mode. In favorite mode a true flag reloads the list. When loadData runs in the reload or
		// cancel state, the state returns to REQ_MEMBER_FAVORITE_LIST, so later clicks and
		// load-more see favorite mode.
		Object changed = DataCache.getInstance().remove("favorate_hotel_changed");
		if (requestState == REQ_MEMBER_FAVORITE_LIST) {
			if (changed != null && (Boolean) changed) {
				requestState = REQ_RELOAD_FAVORITE_LIST;
				requestData();
			}
		} else if (requestState == REQ_RELOAD_FAVORITE_LIST || requestState == REQ_CANCEL_MEMBER_FAVORITE) {
			requestState = REQ_MEMBER_FAVORITE_LIST;
		}
	}
	
	private void showFavoriteList() {
		// Favorite mode hides the distance tip and the voice text and removes every search section
		// before adding the favorite ones.
		listView.setFilterTip(View.GONE, "");
		voiceTextView.setVisibility(View.GONE);

		hotelListAdapter.clearSections();
		
		if(isMemberLoggedIn()){
			// The first entry after login sends the favorite request and returns; the sections are
			// built on the next call, once favoriteLoaded is true.
			if(!favoriteLoaded){
				requestState = REQ_MEMBER_FAVORITE_LIST;

				favoriteLoaded = true;
				requestData();
				return;
			}else{
				if(listCache.favHotelItemList.size() > 0){
					hotelListAdapter.addSection(favoriteHotelSection);
					SingleColumnAdapter adapter = (SingleColumnAdapter) favoriteHotelSection.adapter;
					for(WiseHotelInfoViewModel model: listCache.favHotelItemList){
						// Edits the shared favorite models in place: the distance remark is
						// blanked, and bits 0x20 and 0x1000 of hotelStatusBitMap are cleared,
						// before the adapter gets a copy of the list.
						model.hotelAddInfo.distanceRemark = "";
						if((model.hotelStatusBitMap & 0x20) == 0x20){
							model.hotelStatusBitMap = model.hotelStatusBitMap & ~0x20;
						}
						if((model.hotelStatusBitMap & 0x1000) == 0x1000){
							model.hotelStatusBitMap = model.hotelStatusBitMap & ~0x1000;
						}
					}
					adapter.setItems(new ArrayList<WiseHotelInfoViewModel>(listCache.favHotelItemList));
					// The long-press menu is attached only for a non-empty favorite list;
					// updateListView removes it again.
					listView.setOnCreateContextMenuListener(contextMenuListener);
				}else{
					((SingleColumnAdapter) favoriteHotelListSection.adapter).setItems(new ArrayList<WiseHotelInfoViewModel>(listCache.favHotelItemList));
					// An empty favorite list uses favoriteHotelListSection, which shows its empty
					// state and a header whose click leaves favorite mode. Dividers, pull-to-load
					// and the footer are turned off.
					hotelListAdapter.addSection(favoriteHotelListSection);
					listView.setDividerHeight(DensityUtil.dipToPixel(0.0f));
					listView.disablePullLoad();
					listView.setDefFooterViewVisible(View.GONE);
				}
				
			}
		}else{
			// A guest sees only the login tip; favoriteLoaded is cleared so favorites are
			// requested again after login.
			favoriteLoaded = false;
			hotelListAdapter.addSection(loginTipSection);
			listView.setDefFooterViewVisible(View.GONE);
		}
		updateFavoriteFooter();
		
		hotelListAdapter.notifyDataSetChanged();
	}
	
	private void updateFavoriteFooter() {
		// When more favorites exist, the footer is reset for another pull. Otherwise it shows the
		// end, with a fixed prompt only when at least one favorite is listed.
		if (listCache.hasMoreFav) {
			listView.resetLoadMore();
			listView.finishLoadMore();
		} else {
			listView.showNoMore();
			if (listCache.favHotelItemList.size() > 0) {
				listView.setPromptText("\u6ca1\u6709\u66f4\u591a\u6536\u85cf\u9152\u5e97\u4e86");
			} else {
				listView.setPromptText("");
			}
		}
	}

	/**
	 * Rebuilds every section from listCache. applyEditedFilter runs first because it may change
	 * requestState and start a new request before the sections are rebuilt. The hotel sections get
	 * copies of listCache's lists, as the sender refills those on its worker thread before the page is told.
	 */
	private void updateListView() {
		applyEditedFilter();
		// Voice query text, when present, is shown in quotes above the list.
		if(!TextUtils.isEmpty(listCache.voiceString)){
			voiceTextView.setVisibility(View.VISIBLE);
			voiceTextView.setText("\""+listCache.voiceString+"\"");
		} else{
			voiceTextView.setText(null);
			voiceTextView.setVisibility(View.GONE);
		}
		specialItems.clear();
		// An edited search, or a bean flagged isNeedRefreshList, sets the adapter on the list view
		// again; the flag is cleared so this happens once per refresh.
		if (requestState == MODE_LIST_BY_EDITOR || listCache.isNeedRefreshList) {
			listCache.isNeedRefreshList = false;
			listView.setAdapter(hotelListAdapter);
		}
		listView.setOnCreateContextMenuListener(null);
		// Tile weights: the special tile alone gets 1.0. When the innovation tile is also present,
		// they split 0.45 and 0.55, and the special tile switches to the second text style.
		if (listCache.hasSaleSpecialHotel) {
			specialItems.add(specialHotelItem);
			specialHotelItem.title = listCache.specialTitle;
			specialHotelItem.subtitle = listCache.specialSubTitle;
			specialHotelItem.iconRes = R.drawable.hotel_icon_list01;
			specialHotelItem.textStyle = R.style.text_16_ff9913;
			specialHotelItem.weight = 1.0f;
		}
		InnovationInfoViewModel ii = listCache.innovationInfo;
		if (ii.hasInnovation) {
			specialItems.add(innovationItem);
			innovationItem.title = ii.innovationTitle;
			innovationItem.subtitle = ii.innovationSubTitle;
			innovationItem.iconRes = R.drawable.hotel_icon_list02;

			specialHotelItem.textStyle = R.style.text_16_099fde;
			innovationItem.textStyle = R.style.text_16_ff9913;
			innovationItem.weight = 1.0f;
			if (listCache.hasSaleSpecialHotel) {
				specialHotelItem.weight = 0.45f;
				innovationItem.weight = 0.55f;
			}
		}
		recommendItems.clear();
		// The recommendation row appears only with recommendation text and at least one hotel;
		// otherwise recommendItems stays empty after the clear above.
		if (!TextUtils.isEmpty(listCache.recommendInfo) && listCache.hotelList.size() > 0) {
			RecommendItem recommendItem = new RecommendItem();
			recommendItem.text = listCache.recommendInfo;
			recommendItems.add(recommendItem);
			((SingleColumnAdapter) recommendSection.adapter).setItems(recommendItems);
		}

		// Sections are re-added in display order: header, tiles, recommendation, the optional
		// nearby block, then one of interested, empty or main list, then the single-hotel nearby
		// block, GHI and overseas surroundings.
		hotelListAdapter.clearSections();
		if (!headerItems.isEmpty()) {
			headerItems.get(0).flag = searchWidgetShown;
		}
		// 预订提示、搜索层
		hotelListAdapter.addSection(headerSection);
		hotelListAdapter.addSection(innovationSection);
		hotelListAdapter.addSection(recommendSection);

		// Nearby hotels appear here only next to a recommendation; a single-hotel result without a
		// recommendation uses singleHotelNearbySection further down.
		if (recommendItems.size() > 0 && listCache.nearbyHotelsList.size() > 0) {
			((SingleColumnAdapter) nearbyHotelSection.adapter).setItems(new ArrayList<WiseHotelInfoViewModel>(listCache.nearbyHotelsList));
			// 周边酒店
			hotelListAdapter.addSection(nearbyHotelSection);
		}

		((SingleColumnAdapter) ghiSection.adapter).setItems(new ArrayList<WiseHotelInfoViewModel>(listCache.hotelListOfGHI));
		((SingleColumnAdapter) overseaSurroundingSection.adapter).setItems(new ArrayList<WiseHotelInfoViewModel>(listCache.hotelListOverSeaSurrounding));
		// Three exclusive cases. An interested result uses interestedSection. If both hotel lists
		// are empty after the first load and no request is running, the empty section is shown and
		// pull-to-load stops. Otherwise the main list is shown from a copy.
		if (listCache.isInterestedHotel) {
			hotelListAdapter.addSection(interestedSection);
			((SingleColumnAdapter) interestedSection.adapter).setItems(new ArrayList<WiseHotelInfoViewModel>(listCache.hotelList));
		} else if (listCache.hotelList.size() + listCache.hotelListOfGHI.size() == 0 && firstLoadDone
				&& !requesting) {// 显示无数据界面
			hotelListAdapter.addSection(emptyHotelSection);
			listView.disablePullLoad();
		} else {
			hotelListAdapter.removeSection(emptyHotelSection);
			((SingleColumnAdapter) hotelListSection.adapter).setItems(new ArrayList<WiseHotelInfoViewModel>(listCache.hotelList));
			// 酒店列表
			hotelListAdapter.addSection(hotelListSection);
		}
		// 排序、筛选等
		if (listCache.hotelList.size() + listCache.hotelListOfGHI.size() != 0
				&& (!listCache.isInterestedHotel || !StringUtil.isEmpty(listCache.recommendInfo))) {
			// Sort and filter buttons work only when some hotel is listed and the result is not a
			// bare interested list; an interested list with recommendation text still enables
			// them.
			sortButtonHelper.enableSortButton();
		} else {
			sortButtonHelper.disableSortButton();
		}

		if (listCache.hotelTotal == 1 && listCache.nearbyHotelsList.size() > 0 && recommendItems.size() == 0) {
			// 周边酒店
			((SingleColumnAdapter) singleHotelNearbySection.adapter).setItems(new ArrayList<WiseHotelInfoViewModel>(listCache.nearbyHotelsList));
			hotelListAdapter.addSection(singleHotelNearbySection);
		}

		// 吉适等潮流
		hotelListAdapter.addSection(ghiSection);
		// 海外周边
		hotelListAdapter.addSection(overseaSurroundingSection);

		hotelListAdapter.notifyDataSetChanged();

		// Ends the load-more state, then shows the end marker when the cache reports no more
		// hotels, in states other than the main search and overseas surroundings.
		listView.finishLoadMore();

		if (requestState != SENDING_REQUEST && requestState != REQ_LIST_OVERSEA_SURROUNDING && listCache.hasMoreHotel == false) {
			listView.showNoMore();
		}

		updateFooter();

		// A single inland hotel with no nearby list triggers one nearby request. Example:
		// hotelTotal 1, inland, empty nearby list and nearbyQueried false sends
		// REQ_NEARBY_HOTEL_LIST, and the flag stops later renders from repeating it.
		if (listCache.hotelTotal == 1 && listCache.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND
				&& listCache.nearbyHotelsList.size() == 0 && !nearbyQueried) {
			requestState = REQ_NEARBY_HOTEL_LIST;
			nearbyQueried = true;
			requestData();
		}
		// sendOverSeaSurrounding clears this cache flag, so the surrounding request is not sent
		// again on the next render.
		if (listCache.isGetOverSeaSurrandingHotelData) {
			requestState = REQ_LIST_OVERSEA_SURROUNDING;
			requestData();
		}
		// After a refresh has been drawn, the mode falls back to the main search, so retries and
		// load-more treat the page as a normal list.
		if (requestState == REQ_REFRESH_HOTEL_LIST) {
			requestState = SENDING_REQUEST;
		}

	}

	private void updateFooter() {
		// The footer is left unchanged while a request runs.
		if (requesting) {
			return;
		}
		boolean hasMore = listCache.hasMoreHotel;
		// Before the first load completes, only the no-more prompt is set, and only when the cache
		// has no more hotels.
		if (!firstLoadDone) {
			if (!hasMore) {
				listView.setFilterTip(View.GONE, "");
				listView.setPromptText("\u6ca1\u6709\u66f4\u591a\u7ed3\u679c\u4e86");
			}
		} else {
			if (hasMore) {
				listView.setFilterTip(View.GONE, "");
				listView.resetLoadMore();
				listView.finishLoadMore();
				// When more pages exist but the main list is empty and the GHI section is not
				// expanded, the distance tip is shown and tapping the list runs the distance
				// search.
				if (listCache.hotelList.size() == 0 && !ghiSection.expanded) {
					listView.setFilterTip(View.VISIBLE, "");
					listView.setOnClickListener(distanceClickListener);
				}
			} else {
				// The end of a normal list shows the prompt, the no-more footer and, if a distance
				// is set, the distance tip. An empty list or an interested list gets neither
				// prompt nor tip.
				if (listCache.hotelList.size() > 0 && !listCache.isInterestedHotel) {
					listView.setPromptText("\u6ca1\u6709\u66f4\u591a\u7ed3\u679c\u4e86");
					listView.showNoMore();
					showDistanceFilterTag(listCache.filterModel);
				} else {
					listView.setPromptText("");
					listView.setFilterTip(View.GONE, "");
				}
			}
		}
	}

	private SenderResultModel sendDistanceSearch() {
		// Replaces the distance choice with value "50" and id "-1" and clears isSetDistance, then
		// rebinds the sort header. applyFilterLocation decides between city and coordinates before
		// the list request; the token goes under "HotelListFragment".
		HotelSeniorFilterModel filterModel = listCache.filterModel;
		listView.resetLoadMore();
		FilterSimpleDataModel filterModel2 = new FilterSimpleDataModel();
		filterModel2.dataValue = "50";
		filterModel2.dataID = "-1";
		filterModel.selectDistance = filterModel2;
		filterModel.isSetDistance = false;
		sortButtonHelper.bindHotelList(listCache);
		SenderResultModel model = null;
		CityModel targetCity = applyFilterLocation(filterModel);
		model = HotelListSender.getInstance().sendGetHotelList(listCache, targetCity, listCache.latitude,
				listCache.longitude, listCache.filterModel, listCache.sortType, listCache.checkInDate,
				listCache.checkOutDate, listCache.isTodayBeforeDawn, 1, toCountryType(listCache.cityModel));
		replaceToken("HotelListFragment", model.getToken());
		return model;
	}

	/**
	 * Resets the once-per-search nearby flag and clears the lists in place; the sections show the
	 * copies they were last handed until the next answer is told.
	 */
	private void clearNearbyData() {
		nearbyQueried = false;
		listCache.nearbyHotelsList.clear();
		listCache.hotelListOfGHI.clear();
		listCache.hotelListOverSeaSurrounding.clear();
	}
	
	private SenderResultModel sendMoreFavorList() {
		// Next page of favorites; like the other favorite requests, its token is registered under
		// "FAVORITE_UNIT".
		SenderResultModel model;
		model = HotelListSender.getInstance()
				.sendSearchMoreFavorList(listCache);
		replaceToken("FAVORITE_UNIT", model.getToken());
		return model;
	}
	
	private SenderResultModel sendFavorList() {
		SenderResultModel model;
		showNetworkError();
		// The city for the favorite request comes from getCityId.
		int cityId = getCityId();
		model = HotelListSender.getInstance()
				.sendSearchFavorList(listCache, cityId);
		replaceToken("FAVORITE_UNIT", model.getToken());
		return model;
	}

	/**
	 * Uses the list's city id first, then the id from the last response, and otherwise 0. Example:
	 * cityModel.cityID 0 and cityIDFromResponse 2 give 2.
	 */
	final int getCityId() {
		int cityId;
		if (listCache.cityModel.cityID != 0) {
			cityId = listCache.cityModel.cityID;
		} else if(listCache.cityIDFromResponse != 0){
			cityId = listCache.cityIDFromResponse;
		} else {
			cityId = 0;
		}
		return cityId;
	}

	private SenderResultModel sendLocationData() {
		// Requests location filter data for the current city and dates, inland or overseas by
		// business type; unlike the list senders, it does not call replaceToken.
		HotelDataTypeEnum dataType = listCache.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND ? HotelDataTypeEnum.INLAND_HOTEL
				: HotelDataTypeEnum.OVERSEAS_HOTEL;
		return ScreeningSender.getInstance().sendGetHotelLocationData(dataType, listCache.cityModel,
				listCache.checkInDate, listCache.checkOutDate);
	}

	private SenderResultModel sendNearbyHotels() {
		// Needs at least one hotel in hotelList, because the first hotel's id anchors the nearby
		// search; the country is always Domestic, and updateListView sends this only for inland
		// single-result lists.
		int HotelID = listCache.hotelList.get(0).hotelBasicInfo.hotelID;
		SenderResultModel model;
		String latitude = listCache.latitude;
		String longitude = listCache.longitude;
		model = HotelListSender.getInstance().sendGetNearbyHotelsFromList(listCache, HotelID,
				CTCountryType.Domestic, listCache.isTodayBeforeDawn, latitude, longitude);
		replaceToken("HotelListFragment", model.getToken());
		return model;
	}

	final void showLocationFragment() {
		// The tag lookup stops a second location panel from being stacked. Its inputs go to
		// DataCache before the panel is added; for business types other than inland and overseas,
		// "key_business_type" is not written. The panel sits over the activity content with custom
		// animations and is added to the back stack.
		if (getFragmentManager().findFragmentByTag("location_fragment") == null) {
			if (listCache.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND) {
				DataCache.getInstance().put("key_business_type", Integer.valueOf(1));
			} else if (listCache.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_OVERSEA) {
				DataCache.getInstance().put("key_business_type", Integer.valueOf(2));
			}
			LocationFragment targetFragment = new LocationFragment();
			DataCache.getInstance().put("key_cityModel", listCache.cityModel);
			DataCache.getInstance().put("key_filterModel", listCache.filterModel);
			DataCache.getInstance().put("Key_CheckIn_Day", listCache.checkInDate);
			DataCache.getInstance().put("Key_checkOut_Day", listCache.checkOutDate);
			DataCache.getInstance().put("key_type", Integer.valueOf(1));
			DataCache.getInstance().put("position", listCache.currentPositionModel);
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out, R.anim.hotel_popwindow_in,
					R.anim.hotel_popwindow_out);
			transaction.add(android.R.id.content, targetFragment, "location_fragment");
			transaction.addToBackStack("location_fragment");
			transaction.commit();
		}
	}

	final void showPriceStarFilter() {
		// Nothing opens without standard filter data for the current business type.
		HashMap<HotelDataTypeEnum, HotelSeniorFilterDataModel> hotelFilter = ScreeningCacheBean.getInstance().standardFilterList;
		if (hotelFilter == null) {
			return;
		}
		HotelSeniorFilterDataModel model;
		boolean isOversea = false;
		if (listCache.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND) {
			model = hotelFilter.get(HotelDataTypeEnum.INLAND_HOTEL);
		} else {
			isOversea = true;
			model = hotelFilter.get(HotelDataTypeEnum.OVERSEAS_HOTEL);
		}
		if (model == null) {
			return;
		}
		PriceStarFilterPopup priceStarFilterPopup = new PriceStarFilterPopup(getActivity(), listCache.filterModel,
				model.standardPriceList, model.standardStarList, isOversea);
		priceStarFilterPopup.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
		priceStarFilterPopup.setAnchorView(listView);
		priceStarFilterPopup.setCallback(new HotelListPriceStarFilterCallback(this));
		priceStarFilterPopup.show();
		// Every dismissal resets the sort to CTRIP and runs an edited search, whether or not the
		// price or star choice changed.
		priceStarFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				listCache.sortType = SortTypeOfHotel.CTRIP;
				requestState = MODE_LIST_BY_EDITOR;
				requestData();
			}
		});
	}

	final void showFilterFragment() {
		// Same DataCache handoff as showLocationFragment, except that every non-inland type is
		// sent as 2; the back-stack entry is named after this fragment's tag.
		if (getFragmentManager().findFragmentByTag("filter_fragment") == null) {
			HotelListCacheBean cacheBean = listCache;
			int businessType;
			if(cacheBean.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND){
				businessType = 1;
			}else{
				businessType = 2;
			}
			DataCache.getInstance().put("key_filterModel", cacheBean.filterModel);
			DataCache.getInstance().put("key_cityModel", cacheBean.cityModel);
			DataCache.getInstance().put("key_business_type", Integer.valueOf(businessType));
			DataCache.getInstance().put("Key_CheckIn_Day", cacheBean.checkInDate);
			DataCache.getInstance().put("Key_checkOut_Day", cacheBean.checkOutDate);
			DataCache.getInstance().put("position", listCache.currentPositionModel);
			FilterFragment targetFragment = new FilterFragment();
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out, R.anim.hotel_popwindow_in,
					R.anim.hotel_popwindow_out);
			transaction.add(android.R.id.content, targetFragment, "filter_fragment");
			transaction.addToBackStack(getTag());
			transaction.show(targetFragment);
			transaction.commit();
		}
	}

	final void openWiseList() {
		// Acts only when the list has special hotels. From a LOCATION entry it searches by the
		// stored coordinates with a fixed "4" distance; otherwise it searches by the list's city.
		// The sort is CTRIP in both cases. The new cache is saved on listCache, and the send is
		// built with setJumpOnSuccess toward the WiseHotelListActivity route.
		if (listCache.hasSaleSpecialHotel) {
			String latitude = "";
			String longitude = "";
			WiseHotelListCacheBean vm = new WiseHotelListCacheBean();
			HotelSeniorFilterModel filter = new HotelSeniorFilterModel();
			SortTypeOfHotel sortType = SortTypeOfHotel.CTRIP;
			CityModel targetCity;
			if (HotelInquireMainCacheBean.HotelListEnterType.LOCATION == listCache.enterType) {
				targetCity = null;
				latitude = listCache.latitude;
				longitude = listCache.longitude;
				FilterSimpleDataModel dist = new FilterSimpleDataModel();
				dist.dataName = getResources().getString(R.string.hotel_kilometre_4);
				dist.dataID = "4";
				dist.dataValue = "4";
				filter.selectDistance = dist;
				filter.isSetDistance = true;
				vm.sortType = sortType;
				vm.latitude = latitude;
				vm.longitude = longitude;
				listCache.enterTypeToSpecial = HotelInquireMainCacheBean.HotelListEnterType.LOCATION;
			} else {
				targetCity = listCache.cityModel;
				sortType = SortTypeOfHotel.CTRIP;
				listCache.enterTypeToSpecial = HotelInquireMainCacheBean.HotelListEnterType.CITY_CENTER;
			}
			SenderResultModel senderModel = HotelListSender.getInstance().sendGetWiseHotelList(vm,
					targetCity, latitude, longitude, listCache.checkInDate, listCache.checkOutDate, sortType, filter);
			listCache.saveViewData("hotel_inland_list#hotel_wise_list#hotel_inland_list", vm);
			BussinessSendModelBuilder cmBuilder = new BussinessSendModelBuilder(senderModel);
			cmBuilder.setJumpOnSuccess(true).setJumpUrl(ActivityRouter.getInstance().getUrl(WiseHotelListActivity.class))
					.setJumpFirst(true).setCacheBean(vm);
			CtripBussinessExchangeModel model = cmBuilder.create();
			ExchangeSender.send(model, this, getActivity());
		}
	}

	final void openInnovateH5(){
		// Opens the innovation H5 page of the inland or abroad type, by business type, and passes
		// listCache.
		H5JumpModelBuilder builder = new H5JumpModelBuilder();
		builder.type = "cpage";
		builder.cacheBean = listCache;
		builder.modelType = 1;
		H5HotelURL.eH5HotelType type = listCache.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND
				? H5HotelURL.eH5HotelType.H5HotelType_InLand : H5HotelURL.eH5HotelType.H5HotelType_Aboard;
		builder.hotelPageType = type;
		builder.hotelActionType = H5HotelURL.eH5HotelURLType.H5HotelURLType_Innovate_Entrance;
		WebNavigator.openH5(getActivity(), builder.creator());
	}

	final void requestLocation(){
		// Shows loading on the location view and starts locating; results come back through
		// locationListener.
		locationHelper.showLoading();
		LocationService.getInstance(CtripBaseApplication.getInstance()).startLocating(15000, locationListener);
	}

	private void handleLocationResult(GeoLocation location) {
		// A null location is ignored. When the result is more than 0.2 from the list's coordinates
		// (in StringUtil.getDistance's units), the list takes the "hotelLocation" city at that
		// point and reloads as CURRENT_LOCATION_LIST. Coordinates that cannot be parsed, such as
		// empty strings, set the distance to 1 and so always reload. The location view is
		// refreshed in every non-null case.
		if (location != null) {
			double distance = 0;
			try {
				distance = StringUtil.getDistance(location.latitude, location.longitude,
						Double.parseDouble(listCache.latitude), Double.parseDouble(listCache.longitude));
			} catch (NumberFormatException e) {
				LogUtil.e(e.toString());
				distance = 1;
			} finally {
				if (distance > 0.2) {
					listCache.cityModel = HotelCityCache.getCity("hotelLocation");
					listCache.latitude = String.valueOf(location.latitude);
					listCache.longitude = String.valueOf(location.longitude);
					requestState = CURRENT_LOCATION_LIST;
					requestData();
				}
				locationHelper.updateDistanceInfo(listCache, null);
			}
		}
	}

	private SenderResultModel createLocalSenderResult() {
		// Builds a SenderResultModel without calling any sender, for MODE_UI_SWITCHED; the token
		// carries the current time, so calls made in different milliseconds get different tokens.
		SenderResultModel model = new SenderResultModel();
		String token = "HotelListSender.sendGetHotelList" + System.currentTimeMillis();
		model.setCanSender(true);
		model.setUnSync(true);
		model.setToken(token);
		model.setTaskType(1);
		return model;
	}

	private SenderResultModel sendCurrentLocationList() {
		// Searches by the stored coordinates with no city, using the country type from
		// LocationHelper.
		SenderResultModel model = HotelListSender.getInstance().sendGetHotelList(listCache, null, listCache.latitude,
				listCache.longitude, listCache.filterModel, listCache.sortType, listCache.checkInDate,
				listCache.checkOutDate, listCache.isTodayBeforeDawn, 1, LocationHelper.getCountryType());
		replaceToken("HotelListFragment", model.getToken());
		return model;
	}

	private boolean isVoiceListUrl(){
		// Reads the intent's data URI without a null check, so callers use it only for intents
		// that carry data.
		List<String> paths = getActivity().getIntent().getData().getPathSegments();
		return paths.size() >= 1 && "hotel_inland_voicelist".endsWith(paths.get(0));
	}
	
	private SenderResultModel sendListByUrl() {
		// Voice URLs go through the voice sender; other URLs also copy listCache into the inquire
		// cache after sending.
		SenderResultModel model;
		if(isVoiceListUrl()){
			model = HotelListSender.getInstance().sendGetHotelListByUrlFromVoice(listCache, urlParams);
			super.replaceToken("HotelListFragment", model.getToken());
		}else{
			model = HotelListSender.getInstance().sendGetHotelListByUrl(listCache, urlParams);
			saveCacheToInquire();
			super.replaceToken("HotelListFragment", model.getToken());
		}
		return model;
	}

	private CTCountryType toCountryType(CityModel cityModel) {
		// A null city gives UNKNOWN, Global gives OVERSEA, and every other country value gives
		// Domestic.
		CTCountryType countryType = CTCountryType.UNKNOWN;
		if (cityModel != null) {
			if (cityModel.countryEnum == CityModel.CountryEnum.Global) {
				countryType = CTCountryType.OVERSEA;
			} else {
				countryType = CTCountryType.Domestic;
			}
		}
		return countryType;
	}
	
	private CityModel resolveCity(CityModel cityModel, int cityIDFromResponse) {
		// Keeps a city whose id is positive. Otherwise it looks up the response's city id and, if
		// that fails, returns a blank city carrying only that id. Example: cityID 0 with response
		// id 2 loads city 2 from HotelDBUtils.
		if (cityModel == null || cityModel.cityID <= 0) {
			cityModel = HotelDBUtils.getCityModelById(cityIDFromResponse);
			if (cityModel == null) {
				cityModel = new CityModel();
				cityModel.cityID = cityIDFromResponse;
			}
		}
		return cityModel;
	}	
	
	private void openHotelDetail(int hotelID) {
		// The detail cache is saved on listCache before the request, and the send is built with
		// setJumpOnSuccess toward the HotelDetailActivity route.
		HotelDetailCacheBean detailCache = new HotelDetailCacheBean();
		listCache.saveViewData("hotel_inland_list#hotel_inland_detail#hotel_inland_list", detailCache);
		SenderResultModel senderModel;
		senderModel = HotelListSender.getInstance().sendGetHotelDetail(detailCache, hotelID, listCache.checkInDate,
				listCache.checkOutDate);
		BussinessSendModelBuilder cmBuilder = new BussinessSendModelBuilder(senderModel);
		cmBuilder.setJumpOnSuccess(true).setJumpUrl(ActivityRouter.getInstance().getUrl(HotelDetailActivity.class))
				.setJumpFirst(true).setCacheBean(detailCache);
		CtripBussinessExchangeModel model = cmBuilder.create();
		ExchangeSender.send(model, this, getActivity());
	}	
	
	private void initAdapters() {
		// Builds every section once. Each hotel adapter starts over a listCache list, and
		// updateListView or showFavoriteList later hand it copies. The main, interested and empty
		// sections all start from hotelList.
		ListAdapterFactory factory = ListAdapterFactory.create();

		BaseAdapter headerAdapter = factory.createAdapter(FlagHolder.class, headerItems);
		headerSection = new AdapterSectionBuilder().setAdapter(headerAdapter).setHeaderEnabled(false).setVisible(true)
				.setHeaderProvider(new EmptyViewProvider("")).build();

		BaseAdapter innovationAdapter = factory.createAdapter(TileInfo.class, specialItems);
		innovationSection = new AdapterSectionBuilder().setAdapter(innovationAdapter).setHeaderEnabled(false)
				.setHeaderProvider(new EmptyViewProvider("")).setVisible(true).build();
		// innovationAdapter is cast to GridListAdapter, so the factory must return that type for
		// TileInfo.
		GridListAdapter adapter = (GridListAdapter) innovationAdapter;
		adapter.setItemClickListener(new ItemClickListener() {

			@Override
			public void onItemClick(Object item, int position, View v) {
				if (item == specialHotelItem) {
					openWiseList();
				} else {
					openInnovateH5();
				}
			}
		});
		BaseAdapter adapter2 = factory.createAdapter(WiseHotelInfoViewModel.class, listCache.hotelList);
		hotelListSection = new AdapterSectionBuilder().setAdapter(adapter2).setVisible(true).setHeaderEnabled(false)
				.setHeaderProvider(new EmptyViewProvider("")).build();

		BaseAdapter ghiAdapter = factory.createAdapter(WiseHotelInfoViewModel.class, listCache.hotelListOfGHI);
		// The GHI and overseas-surrounding sections start hidden, with headers. Their titles are
		// fixed here, so the overseas title uses the city known at onCreate.
		ghiSection = new AdapterSectionBuilder().setAdapter(ghiAdapter).setHeaderEnabled(true).setVisible(false)
				.setHeaderProvider(new EmptyViewProvider(null)).build();

		CtripBaseApplication app = CtripBaseApplication.getInstance();
		String overSeaSrdTitle = "";
		if (listCache.cityModel != null) {
			overSeaSrdTitle = app.getString(R.string.hotel_oversea_nearby_header, listCache.cityModel.cityName);
		}
		BaseAdapter overSeaSrdAdapter = factory.createAdapter(WiseHotelInfoViewModel.class,
				listCache.hotelListOverSeaSurrounding);
		overseaSurroundingSection = new AdapterSectionBuilder().setAdapter(overSeaSrdAdapter).setHeaderEnabled(true)
				.setVisible(false).setHeaderProvider(new EmptyViewProvider(overSeaSrdTitle)).build();

		BaseAdapter interestedAdapter = factory.createAdapter(WiseHotelInfoViewModel.class, listCache.hotelList);
		interestedSection = new AdapterSectionBuilder().setAdapter(interestedAdapter).setHeaderEnabled(true).setVisible(true)
				.setHeaderProvider(new HotelListEmptyProvider(this, overSeaSrdTitle)).build();

		BaseAdapter emptyAdapter = factory.createAdapter(WiseHotelInfoViewModel.class, listCache.hotelList);
		emptyHotelSection = new AdapterSectionBuilder().setAdapter(emptyAdapter).setHeaderEnabled(true).setVisible(true)
				.setShowEmpty(true).setHeaderProvider(new HotelListEmptyProvider(this, overSeaSrdTitle)).build();
		
		BaseAdapter favoriteHotelListAdapter = factory.createAdapter(WiseHotelInfoViewModel.class, listCache.favHotelItemList);
		favoriteHotelListSection = new AdapterSectionBuilder().setAdapter(favoriteHotelListAdapter).setHeaderEnabled(true)
				.setVisible(true).setShowEmpty(true)
				.setHeaderProvider(new HotelListEmptyProvider(this, overSeaSrdTitle){
					@Override
					public void onClick(View v) {
						if (requestState == REQ_MEMBER_FAVORITE_LIST) {
							requestState = MODE_UI_SWITCHED;
							requestData();
						}
					}
					
				}).build();
		
		BaseAdapter favoriteHotelAdapter = factory.createAdapter(WiseHotelInfoViewModel.class, listCache.favHotelItemList);
		favoriteHotelSection = new AdapterSectionBuilder().setAdapter(favoriteHotelAdapter).setHeaderEnabled(false)
				.setVisible(true).setHeaderProvider(new EmptyViewProvider("")).build();
		
		BaseAdapter loginTipAdapter = factory.createAdapter(ClickListenerHolder.class, loginTipItems);
		loginTipSection = new AdapterSectionBuilder().setAdapter(loginTipAdapter).setHeaderEnabled(false).setVisible(true)
				.setHeaderProvider(new EmptyViewProvider(null)).build();
		
		BaseAdapter singleHotelNearbyHotelAdapter = factory.createAdapter(WiseHotelInfoViewModel.class, listCache.nearbyHotelsList);
		singleHotelNearbySection = new AdapterSectionBuilder().setAdapter(singleHotelNearbyHotelAdapter).setHeaderEnabled(true)
				.setVisible(true)
				.setHeaderProvider(new EmptyViewProvider(""){

					// Header for the nearby block of a single-hotel result, inflated from a layout
					// with a centred fixed title.
					@Override
					public View createHeaderView() {
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_listitem_grid_header, null);
						TextView titleView = (TextView) view.findViewById(R.id.header_hint_text);
						titleView.setText(R.string.surrounding_hotelslist_title);
						titleView.setGravity(Gravity.CENTER);
						return view;
					}

				}).build();
		
		BaseAdapter recommendAdapter = factory.createAdapter(RecommendItem.class, recommendItems);
		recommendSection = new AdapterSectionBuilder().setAdapter(recommendAdapter).setHeaderEnabled(false).setVisible(true)
				.setHeaderProvider(new EmptyViewProvider("")).build();
		
		BaseAdapter nearbyHotelAdapter = factory.createAdapter(WiseHotelInfoViewModel.class, listCache.nearbyHotelsList);
		nearbyHotelSection = new AdapterSectionBuilder().setAdapter(nearbyHotelAdapter).setHeaderEnabled(false).setVisible(true)
				.setHeaderProvider(new EmptyViewProvider("")).build();
		
	}

	/** 发送列表搜索请求 */
	private SenderResultModel sendSearchHotelList2() {
		SenderResultModel model;
		// Main search with inquireCache values, filling listCache; the city is dropped once when
		// ignoreCityFlag is set. CountryPropertyEnum.valueOf needs a constant with the same name
		// as the current CTCountryType and throws IllegalArgumentException otherwise.
		model = HotelInquireMainSender.getInstance().sendSearchHotelList(listCache,
				ignoreCityFlag ? null : cityModel, inquireCache.latitude, inquireCache.longitude,
				inquireCache.filterModel, inquireCache.checkInDate, inquireCache.checkOutDate,
				inquireCache.isTodayBeforeDawn, CountryPropertyEnum.valueOf(countryType.name()), inquireCache.sortType);
		replaceToken("HotelListFragment", model.getToken());
		ignoreCityFlag = false;
		return model;
	}

	/** 发送列表更多信息 */
	private SenderResultModel sendMoreHotelList() {
		SenderResultModel senderResultModel;
		// Overseas surroundings also get a next page while fewer are loaded than their total; only
		// the main list's token is passed to replaceToken.
		if (listCache.hotelListOverSeaSurrounding.size() < listCache.overSeaSurrandingHotelTotal) {
			HotelListSender.getInstance().sendSearchOverSeaSurrandingMoreHotelList(listCache);
		}
		senderResultModel = HotelListSender.getInstance().sendSearchMoreHotelList(listCache);
		replaceToken("HotelListFragment", senderResultModel.getToken());
		return senderResultModel;
	}

	private SenderResultModel sendOverSeaSurrounding() {
		SenderResultModel senderResultModel;
		senderResultModel = HotelListSender.getInstance().sendSearchOverSeaSurrandingHotelList(listCache);
		// Clearing the flag stops updateListView from requesting the surroundings again; load-more
		// is reset for the new block.
		listCache.isGetOverSeaSurrandingHotelData = false;
		listView.resetLoadMore();
		replaceToken("HotelListFragment", senderResultModel.getToken());
		return senderResultModel;
	}

	private void saveCacheToInquire() {
		// Copies the list's search state into inquireCache and the city field, so later main
		// searches through sendSearchHotelList2 use the same values.
		cityModel = listCache.cityModel;
		inquireCache.latitude = listCache.latitude;
		inquireCache.longitude = listCache.longitude;
		inquireCache.filterModel = listCache.filterModel;
		inquireCache.checkInDate = listCache.checkInDate;
		inquireCache.checkOutDate = listCache.checkOutDate;
		inquireCache.isTodayBeforeDawn = listCache.isTodayBeforeDawn;
		inquireCache.sortType = listCache.sortType;
	}

	/**
	 * cacheBean must hold a HotelListCacheBean. The inquire cache is rebuilt from it, not shared.
	 */
	private void restoreFromCache() {
		listCache = (HotelListCacheBean) cacheBean;
		inquireCache = new HotelInquireMainCacheBean();
		cityModel = listCache.cityModel;
		inquireCache.latitude = listCache.latitude;
		inquireCache.longitude = listCache.longitude;
		inquireCache.filterModel = listCache.filterModel;
		inquireCache.checkInDate = listCache.checkInDate;
		inquireCache.checkOutDate = listCache.checkOutDate;
		inquireCache.isTodayBeforeDawn = listCache.isTodayBeforeDawn;
		inquireCache.sortType = listCache.sortType;
	}

	private void logPageView() {
		if (listCache.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND) {
			CtripActionLogUtil.logPage("hotel_inland_list");
		} else {
			CtripActionLogUtil.logPage("hotel_oversea_list");
		}
	}

	private void loadFromIntent() {
		// The city comes from the "city_model" extra, or is a new empty city. A "country_value" of
		// 1 gives Domestic; any other value, including a missing extra read as 0, gives OVERSEA.
		Intent targetIntent = getActivity().getIntent();
		cityModel = (CityModel) targetIntent
				.getSerializableExtra("city_model");
		if (cityModel == null) {
			cityModel = new CityModel();
		}
		listCache.cityModel = cityModel;
		int country = targetIntent.getIntExtra("country_value", 0);
		countryType = CTCountryType.UNKNOWN;
		if (country == 1) {
			countryType = CTCountryType.Domestic;
		} else {
			countryType = CTCountryType.OVERSEA;
		}

		// Uses the inquire bean from DataCache when present. Its filter and business type seed
		// listCache, and listCache is saved on it under the inquire-to-list key.
		inquireCache = (HotelInquireMainCacheBean) DataCache.getInstance().get("inquire_cache_bean");
		if (inquireCache == null) {
			inquireCache = new HotelInquireMainCacheBean();
		}
		listCache.filterModel = inquireCache.filterModel;// 保存上一次搜索筛选项
		listCache.hotelBusinessTypeEnum = inquireCache.hotelBusinessTypeEnum;

		inquireCache.saveViewData("hotel_inland_inquire#hotel_inland_list#hotel_inland_inquire", listCache);
	}

	@Override
	protected void loadData() {

		// Render order: distance from the saved position, city resolved, header views bound, list
		// footer reset, search bar rebound, then either the search sections or the favorite
		// sections.
		BinderFactory.commonUtil = HotelCommonUtil.getInstance();
		// 城市定位，经纬度定位
		applyCurrentDistance();
		listCache.cityModel = resolveCity(listCache.cityModel, listCache.cityIDFromResponse);
		titleBarHelper.bindData(listCache);
		locationHelper.updateDistanceInfo(listCache, null);
		sortButtonHelper.bindHotelList(listCache);
		
		listView.setDividerHeight(DensityUtil.dipToPixel(1.0f));
		listView.resetLoadMore();
		listView.setDefFooterViewVisible(View.VISIBLE);

		if(screeningHelper == null){
			screeningHelper = new HotelSearchBarController();
		}
		
		// The search bar gets the filter, the city, the data type matching the business type, and
		// the saved position's keyword flag bits.
		screeningHelper.setSearchData(listCache.filterModel, listCache.cityModel,
				listCache.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND ? HotelDataTypeEnum.INLAND_HOTEL
						: HotelDataTypeEnum.OVERSEAS_HOTEL, this, listCache.currentPositionModel.keywordFlagBitMap);
		screeningHelper.bindViews(searchLayout);
		screeningHelper.refreshKeywordView();
		if (!listCache.isShowFavorite) {
			updateListView();
			if (firstLoadDone) {
				loadMorePending = true;
			}
		}else{
			showFavoriteList();
		}
		// Runs after rendering, so a reload or cancel state is turned back into favorite mode
		// before the next interaction.
		checkFavoriteChanged();
		firstLoadDone = true;

		logInfo("mQuerying :" + requesting);
		// The title toggle is enabled when no request runs, or as soon as some hotels are known.
		titleBarHelper.titleButton.setEnabled(!requesting || listCache.hotelTotal > 0);
		logError("onRefresh.listitemcount:" + hotelListAdapter.getCount());
		logListMarketing();

	}

	/**
	 * A city chosen in the search bar replaces both the list city and the inquire city; the filter
	 * is then applied through applyDistanceFilter, which always starts an edited search.
	 */
	public void onSearchDataChanged(CityModel cityModel, HotelSeniorFilterModel filterModel) {
		listCache.isSelectSortType = false;
		if (cityModel != null) {
			inquireCache.cityModelForCityList.cityModel = cityModel;
			listCache.cityModel = cityModel;
		}
		applyDistanceFilter(filterModel);
	}

	public void applyDistanceFilter(HotelSeniorFilterModel filterModel) {
		// A null city from applyFilterLocation means a coordinate search: results are sorted by
		// Distance_UP with a distance item of value and id "4" and dataType "-16". A city search
		// sorts by CTRIP with an empty distance item and isSetDistance false.
		CityModel targetCity = applyFilterLocation(filterModel);
		if (targetCity == null) {
			listCache.sortType = SortTypeOfHotel.Distance_UP;

			FilterSimpleDataModel distFilter = new FilterSimpleDataModel();
			filterModel.selectDistance = distFilter;
			filterModel.isSetDistance = true;
			distFilter.dataName = "4\u516c\u91cc\u5185";
			distFilter.dataID = "4";
			distFilter.dataValue = "4";
			distFilter.setCompareField();
			distFilter.dataType = "-16";
		} else {
			listCache.sortType = SortTypeOfHotel.CTRIP;
			FilterSimpleDataModel distFilter = new FilterSimpleDataModel();
			filterModel.selectDistance = distFilter;
			filterModel.isSetDistance = false;
		}
		inquireCache.filterModel = filterModel;
		listCache.filterModel = filterModel;
		sortButtonHelper.bindHotelList(listCache);
		requestState = MODE_LIST_BY_EDITOR;
		requestData();

	}

	protected void onHotelSelected(WiseHotelInfoViewModel selectHotelViewModel) {
		// Stores the selection on listCache before opening the detail page.
		listCache.selectHotelViewModel = selectHotelViewModel;
		openHotelDetail(selectHotelViewModel.hotelBasicInfo.hotelID);
	}

	public void logKeywordCheck(String inland, String oversea) {
		if (listCache.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND) {
			if (!StringUtil.isEmpty(inland)) {
			}
		} else if (!StringUtil.isEmpty(oversea)) {
		}
	}

	private void showVoiceError(ResponseModel resp) {
		// No dialog is added while detached or being removed; commitAllowingStateLoss lets the
		// dialog be added even after the activity has saved its state.
		if (isDetached() || isRemoving()) {
			return;
		}
		Bundle bundle = new Bundle();
		CtripDialogExchangeModelBuilder dialogModelBuilder = new CtripDialogExchangeModelBuilder(
				CtripDialogType.SINGLE, "voice_error");
		dialogModelBuilder.setDialogContext(resp.getErrorInfo());
		bundle.putSerializable("CtripHDBaseDialogFragment", dialogModelBuilder);
		CtripSingleInfoDialogFragmentV2 fragment = CtripSingleInfoDialogFragmentV2.newInstance(bundle);
		getFragmentManager().beginTransaction().add(fragment, "voice_error").show(fragment)
				.commitAllowingStateLoss();
	}
	
	@Override
	protected boolean handleBusinessFailure(ResponseModel resp) {
		// super.showLoading runs first on every failure. A failed cancel shows a toast and a
		// failed voice URL shows a dialog, and both count as handled (true); every other failure
		// goes to the base class.
		super.showLoading();
		if(requestState == REQ_CANCEL_MEMBER_FAVORITE){
			ToastUtil.show("\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
		}else if(requestState == SEND_REQ_HOTEL_LIST_BY_URL && isVoiceListUrl()){
			showVoiceError(resp);
		}else{
			return super.handleBusinessFailure(resp);
		}
		return true;
	}

	@Override
	protected SenderResultModel createSenderModel() {
		SenderResultModel senderModel = null;
		// The title toggle is disabled for every request except load-more and the nearby lookup;
		// loadData enables it again.
		if (titleBarHelper != null && REQ_LIST_MORE_HOTEL != requestState
				&& REQ_NEARBY_HOTEL_LIST != requestState) {
			logInfo("disable right button:" + requestState);
			titleBarHelper.titleButton.setEnabled(false);
		}
		// Maps requestState to one sender call; codes not listed fall back to the main search.
		if (requestState == SENDING_REQUEST) {
			senderModel = sendSearchHotelList2();
		} else if (REQ_LIST_MORE_HOTEL == requestState) {
			senderModel = sendMoreHotelList();
		}else if (REQ_LOCATION_INFO == requestState) {
			senderModel = sendLocationData();
		} else if (REQ_LIST_OVERSEA_SURROUNDING == requestState) {
			senderModel = sendOverSeaSurrounding();
		} else if(REQ_MEMBER_FAVORITE_LIST == requestState){
			senderModel = sendFavorList();
		} else if (CURRENT_LOCATION_LIST == requestState) {
			senderModel = sendCurrentLocationList();
		} else if (REQ_NEARBY_HOTEL_LIST == requestState) {
			senderModel = sendNearbyHotels();
		} else if (REQ_REFRESH_HOTEL_LIST == requestState) {
			senderModel = createCallbacks();
		}else if(MODE_REFRESH_FAVORITE_LIST == requestState){
			senderModel = hasLoadingLayout();
		}else if(REQ_RELOAD_FAVORITE_LIST == requestState){
			senderModel = onServiceReturned();
		}else if(REQ_CANCEL_MEMBER_FAVORITE == requestState){
			senderModel = sendCancelFavorite();
		}else if(REQ_DISTANCE_LIST_FILTER == requestState){
			senderModel = sendDistanceSearch();
		}else if(MODE_LIST_BY_EDITOR == requestState){
			// Edited search: clears the nearby data, scrolls to the top and sends the list with
			// the current filter.
			showNetworkError();
			clearNearbyData();
			listView.setSelection(0);
			senderModel = sendDefaultHotelList();
		}else if(REQ_LIST_MORE_FAVORITE == requestState){
			senderModel = sendMoreFavorList();
		}else if (SEND_REQ_HOTEL_LIST_BY_URL == requestState) {
			senderModel = sendListByUrl();
		}else if(MODE_UI_SWITCHED == requestState){
			senderModel = createLocalSenderResult();
		}else {
			senderModel = sendSearchHotelList2();
		}
		return senderModel;
	}

	protected SenderResultModel createCallbacks() {
		// createCallbacks sends the refresh of the current list used by REQ_REFRESH_HOTEL_LIST.
		SenderResultModel senderModel;
		showNetworkError();
		senderModel = HotelListSender.getInstance().sendRefreshHotelList(listCache);
		replaceToken("HotelListFragment", senderModel.getToken());
		return senderModel;
	}

	protected SenderResultModel hasLoadingLayout() {
		// hasLoadingLayout refreshes the favorite list for MODE_REFRESH_FAVORITE_LIST under the
		// "FAVORITE_UNIT" token.
		SenderResultModel senderModel;
		senderModel = HotelListSender.getInstance().sendRefreshFavorList(listCache);
		replaceToken("FAVORITE_UNIT", senderModel.getToken());
		return senderModel;
	}

	protected SenderResultModel onServiceReturned() {
		// onServiceReturned reloads the favorite list for the city chosen by getCityId.
		SenderResultModel senderModel;
		showNetworkError();
		int cityId = getCityId();
		senderModel = HotelListSender.getInstance().sendReloadFavorList(listCache, cityId);
		replaceToken("FAVORITE_UNIT", senderModel.getToken());
		return senderModel;
	}
	
	protected SenderResultModel sendCancelFavorite() {
		// Returns null when no favorite was chosen; otherwise it sends the hotel id together with
		// that hotel's city id.
		SenderResultModel senderModel;
		if(favoriteHotelToCancel == null){
			return null;
		}
		showNetworkError();
		senderModel = HotelListSender.getInstance().sendFavorHotelCancel(favoriteHotelToCancel.hotelBasicInfo.hotelID,
				favoriteHotelToCancel.hotelBasicInfo.cityID, listCache);
		replaceToken("FAVORITE_UNIT", senderModel.getToken());
		return senderModel;
	}
 
	protected SenderResultModel sendDefaultHotelList() {
		SenderResultModel senderModel;
		// applyFilterLocation runs first to choose a city or coordinates, and may change enterType
		// and the coordinates; the country type then follows the list city.
		CityModel targetCity = applyFilterLocation(listCache.filterModel);
		CTCountryType countryType = toCountryType(listCache.cityModel);
		senderModel = HotelListSender.getInstance().sendGetHotelList(listCache, targetCity, listCache.latitude,
				listCache.longitude, listCache.filterModel, listCache.sortType, listCache.checkInDate,
				listCache.checkOutDate, listCache.isTodayBeforeDawn, 1, countryType);
		replaceToken("HotelListFragment", senderModel.getToken());
		return senderModel;
	}

	private CityModel applyFilterLocation(HotelSeniorFilterModel filterModel) {
		// Chooses between a city search (returns the city, blanks the coordinates, sets
		// CITY_CENTER) and a coordinate search (returns null). Coordinates from the filter always
		// win and set LANDMARK. For CURRENT, LOCATION or DESTINATION_CITY entries without them, a
		// set location or a keyword of dataType "3", "-1", "4" or "6" switches to the city;
		// otherwise the entry type and coordinates stay as they are. Any other entry type without
		// filter coordinates becomes a city search.
		CityModel targetCity = null;
		// Index 0 is stored as latitude and index 1 as longitude.
		String[] latlng = filterModel.getLngLatStr();
		HotelListCacheBean cacheBean = listCache;
		if (cacheBean.enterType == HotelInquireMainCacheBean.HotelListEnterType.CURRENT
				|| cacheBean.enterType == HotelInquireMainCacheBean.HotelListEnterType.LOCATION
				|| cacheBean.enterType == HotelInquireMainCacheBean.HotelListEnterType.DESTINATION_CITY) {
			if (latlng != null && latlng.length >= 2) {
				cacheBean.latitude = latlng[0];
				cacheBean.longitude = latlng[1];
				cacheBean.enterType = HotelInquireMainCacheBean.HotelListEnterType.LANDMARK;
			} else {
				if (filterModel.isSetLocation || (filterModel.isSetKeyword && filterModel.selectKeywordModel != null
						&& (filterModel.selectKeywordModel.dataType.equals("3")
								|| filterModel.selectKeywordModel.dataType.equals("-1")
								|| filterModel.selectKeywordModel.dataType.equals("4") || filterModel.selectKeywordModel.dataType
									.equals("6")))) {
					targetCity = cacheBean.cityModel;
					cacheBean.latitude = "";
					cacheBean.longitude = "";
					cacheBean.enterType = HotelInquireMainCacheBean.HotelListEnterType.CITY_CENTER;
				} else if (cacheBean.enterType == HotelInquireMainCacheBean.HotelListEnterType.CURRENT) {
					cacheBean.enterType = HotelInquireMainCacheBean.HotelListEnterType.CURRENT;
				} else if (cacheBean.enterType == HotelInquireMainCacheBean.HotelListEnterType.LOCATION) {
					cacheBean.enterType = HotelInquireMainCacheBean.HotelListEnterType.LOCATION;
				} else if (cacheBean.enterType == HotelInquireMainCacheBean.HotelListEnterType.DESTINATION_CITY) {
					cacheBean.enterType = HotelInquireMainCacheBean.HotelListEnterType.DESTINATION_CITY;
				}
			}
		} else if (latlng != null && latlng.length >= 2) {
			cacheBean.latitude = latlng[0];
			cacheBean.longitude = latlng[1];
			cacheBean.enterType = HotelInquireMainCacheBean.HotelListEnterType.LANDMARK;
		} else {
			targetCity = cacheBean.cityModel;
			cacheBean.latitude = "";
			cacheBean.longitude = "";
			cacheBean.enterType = HotelInquireMainCacheBean.HotelListEnterType.CITY_CENTER;
		}
		return targetCity;
	}

	/**
	 * For a search intent, URI data is parsed into listCache and turns off current-location mode.
	 * Without data, a cached bean in cacheBean is restored. For other intents, a cached bean is
	 * restored and shown in MODE_UI_SWITCHED, or the list is built from the intent extras.
	 */
	@Override
	public void onAttach(Activity activity) {
		// Logs the elapsed time since a "start_time" stored in DataCache, when one exists.
		long service_start = System.currentTimeMillis();
		Long start = (Long) DataCache.getInstance().get("start_time");
		if (start != null) {
			logInfo("elapse time 0:" + (service_start - start.longValue()));
		}
		super.onAttach(activity);
		String action = activity.getIntent().getAction();

		if (Intent.ACTION_SEARCH.equals(action)) {
			Uri uri = activity.getIntent().getData();
			if (uri != null) {
				handleUriIntent(uri);

				isCurrentLocation = false;

			} else {
				if (cacheBean != null) {
					restoreFromCache();
				}
			}
		} else {
			if (cacheBean != null) {
				restoreFromCache();
				requestState = MODE_UI_SWITCHED;
			} else {
				loadFromIntent();
			}
		}
		// For a search intent, the URI is passed to handleUriIntent again after the branch above;
		// handleUriIntent returns at once for a null URI.
		if (Intent.ACTION_SEARCH.equals(action)) {
			handleUriIntent(activity.getIntent().getData());
		}
		// Read on every attach; sendSearchHotelList2 clears it after one use.
		ignoreCityFlag = activity.getIntent().getBooleanExtra("ignore_city", false);
		DataCache.getInstance().put("is_current_location", Boolean.valueOf(isCurrentLocation));
	}

	@SuppressWarnings("unchecked")
	private void handleUriIntent(Uri uri) {
		if (uri == null) {
			return;
		}
		String scheme = uri.getScheme();
		String host = uri.getHost();
		// Parses only "ctrip" or "ctripyouth" URIs with host "wireless" whose first path segment
		// names the inland, overseas or voice list.
		if (("ctrip".equals(scheme) || "ctripyouth".equals(scheme))
				&&"wireless".equals(host)) {
			List<String> paths = uri.getPathSegments();
			if (paths.size() == 0) {
				return;
			}
			String param = paths.get(0);
			boolean match = "hotel_inland_list".equals(param)
					|| "hotel_oversea_list".equals(param)
					|| "hotel_inland_voicelist".equals(param);
			if (match) {
				RouteInfo routeInfo = ActivityRouter.getInstance().findRoute(param);
				if (routeInfo != null) {
					CacheBean routeCacheBean = UrlParamParser.createCacheBean(uri, routeInfo.cacheBeanName, param);
					// The parser returns the list bean at index 0 and the URL parameter map at
					// index 1; the bean replaces listCache.
					Object[] paramValues = new Object[routeInfo.paramInfo.paramNames.size()];
					Object[] parsedParams = UrlParamParser.parseParams(uri, param, routeCacheBean, routeInfo.cacheBeanName,
							routeInfo.paramInfo.paramNames, routeInfo.paramInfo.paramTypes);
					HotelListCacheBean cacheBean = (HotelListCacheBean) parsedParams[0];
					listCache = cacheBean;
					urlParams = (HashMap<String, String>) parsedParams[1];
				}
				// cacheBean and a fresh inquire cache are set even when no route was found. The
				// current listCache is used in that case.
				cacheBean = listCache;
				inquireCache = new HotelInquireMainCacheBean();
				saveCacheToInquire();
			}
		}
	}

	private void showSortMenu(View v) {
		// Sort choices come from HotelSortTypeList type 1. Picking one stores it, marks the sort
		// as user-chosen and runs an edited search.
		List<SortItem> sortItemList = new HotelSortTypeList(1).generateSortListByType(1);
		SortPopupWindow sortWindow = new SortPopupWindow(getActivity(), sortItemList, true, listCache.sortType);
		sortWindow.show(v);
		sortWindow.setSelectListener(new SortItemSelectListener() {
			@Override
			public void onSortItemSelected(SortItem item) {
				listCache.sortType = item.getSortType();
				listCache.isSelectSortType = true;
				requestState = MODE_LIST_BY_EDITOR;
				requestData();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle outState) {
		// The layout is inflated with no parent, so its root's layout params are not resolved
		// against the container.
		return inflater.inflate(R.layout.hotel_fragmet_hotel_list_layout, null);
	}

	/**
	 * Rebuilds the tag row from listCache.filterModel, which must not be null; a null container is
	 * ignored.
	 */
	final void showFilterConditions(ViewGroup conditionTags) {
		if (conditionTags == null) {
			return;
		}
		// Each condition gets a removable tag whose view tag is the condition itself, read back by
		// filterTagClickListener.
		conditionTags.removeAllViews();
		// An empty condition list hides the tag row.
		ArrayList<HotelFilterConditionModel> conditions = listCache.filterModel.getAllFilterCondition();
		if (conditions.isEmpty()) {
			conditionTags.setVisibility(View.GONE);
		} else {
			int padding = DensityUtil.dipToPixel(10.0f);
			conditionTags.setVisibility(View.VISIBLE);
			for (int i = 0; i < conditions.size(); i++) {
				HotelFilterConditionModel model = conditions.get(i);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				TextView textView = new TextView(getActivity());
				textView.setPadding(padding, padding, padding, padding);
				textView.setTextAppearance(getActivity(), R.style.text_12_666666);
				textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
						R.drawable.icon_label_del), null);
				textView.setBackgroundResource(R.drawable.hotel_list_filter_button);
				textView.setCompoundDrawablePadding(padding);
				textView.setOnClickListener(filterTagClickListener);
				textView.setTag(model);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				// A tag with no data model shows no text but still removes its condition when
				// clicked.
				if (model.dataModel != null) {
					textView.setText(model.dataModel.dataName);
				}
				textView.setLayoutParams(lp);
				conditionTags.addView(textView);
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item id 1 is the cancel entry made by contextMenuListener. The row at the menu position
		// is stored and REQ_CANCEL_MEMBER_FAVORITE is sent; the base class handler runs afterwards
		// in every case.
		switch (item.getItemId()) {
		case 1: {
			// 删除收藏
			int position = ((AdapterContextMenuInfo) item.getMenuInfo()).position;
			favoriteHotelToCancel = (WiseHotelInfoViewModel) hotelListAdapter.getItem(position);
			requestState = REQ_CANCEL_MEMBER_FAVORITE;
			requestData();
			break;
		}
		default:
			break;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the views exist, because onViewCreated uses it to set the search layout's
		// visibility.
		searchWidgetShown = HotelCacheableDB.instance().needShowListSearchWidget();
		logPageView();

		// The adapter and sections are built in onCreate, after onAttach has settled which
		// listCache to use, because initAdapters binds to that object's lists.
		hotelListAdapter = new SectionedListAdapter();
		initAdapters();

		// Each back-stack change, such as closing the filter or location panel, runs
		// applyEditedFilter, which acts only if an edit flag is waiting.
		getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

			@Override
			public void onBackStackChanged() {
				applyEditedFilter();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		Adapter adapter2 = adapter.getAdapter();
		Object item = adapter2.getItem(position);
		// Hotel rows are recognised by view type, which must equal
		// WiseHotelInfoViewModel.class.hashCode() in the sectioned adapter; clicks on other rows
		// are ignored.
		if (adapter2.getItemViewType(position) == WiseHotelInfoViewModel.class.hashCode()) {
			onHotelItemClick((WiseHotelInfoViewModel) item);
		}
	}

	private void onHotelItemClick(WiseHotelInfoViewModel model) {
		if (model != null) {
			logKeywordCheck("HO11010", "HO21008");
			logKeywordCheck("c_inland_hotel_detaill", "HO21008");
			onHotelSelected(model);
		}
	}

	@Override
	public void onResume() {
		// Copies the list's filter and city into the inquire cache each time the page resumes.
		inquireCache.filterModel = listCache.filterModel;
		inquireCache.cityModelForCityList.cityModel = listCache.cityModel;
		super.onResume();
	}

	/** 搜索层显示控制 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Always returns false, so the list still handles the touch. Down records Y. A move of
		// more than 5 pixels during a fling posts scrollRunnable. Up during a fling posts
		// delayedRunnable after 1500 ms to end fling mode.
		if (!searchWidgetShown) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (touchMoveEnabled) {
				scrollHandler.postDelayed(delayedRunnable, 1500L);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMoveEnabled && Math.abs(event.getY() - touchStartY) > 5.0f) {
				scrollHandler.post(scrollRunnable);
			}
			break;
		default:
			break;
		}
		return false;
	}

	/** 列表滚动监听 */
	private OnScrollListener scrollListener = new OnScrollListener() {
		// Last scroll state reported. onScroll resets it to idle after each call, so only the
		// first onScroll after a fling begins takes the fling branch.
		private int state;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			touchMoveEnabled = scrollState == OnScrollListener.SCROLL_STATE_FLING;
			state = scrollState;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// During a fling, the search layout shows when the top row is first and hides
			// otherwise. Outside a fling, it is shown whenever isSearchLayoutShowing reports it
			// not showing.
			if (state == OnScrollListener.SCROLL_STATE_FLING) {
				if (firstVisibleItem == 0) {
					showSearchLayout();
				} else {
					hideSearchLayout();
				}
			} else {
				if (!isSearchLayoutShowing()) {
					showSearchLayout();
				}
			}
			state = OnScrollListener.SCROLL_STATE_IDLE;
		}

		private boolean isSearchLayoutShowing() {
			boolean isShowing;
			// The layout counts as showing when its translation is 0; its visibility is not
			// checked here.
			if (searchLayout.getTranslationY() == 0) {
				isShowing = true;
			} else {
				isShowing = false;
			}
			return isShowing;
		}
	};

	/** 发送滑动显示搜索条 */
	Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			// Acts once per fling: it clears touchMoveEnabled before showing the layout, so later
			// moves post runs that return at once until the next fling.
			if (!touchMoveEnabled) {
				return;
			}
			touchMoveEnabled = false;
			showSearchLayout();
		}
	};

	final void showSearchLayout() {
		// The visibility check keeps the animation from replaying when the layout is already in
		// the target state.
		if (searchLayout.getVisibility() != View.VISIBLE) {
			searchLayout.setVisibility(View.VISIBLE);
			searchLayout.startAnimation(showAnimation);
		}
	}

	final void hideSearchLayout() {
		if (searchLayout.getVisibility() != View.GONE) {
			searchLayout.setVisibility(View.GONE);
			searchLayout.startAnimation(hideAnimation);
		}
	}

	private Runnable delayedRunnable = new Runnable() {

		@Override
		public void run() {
			// Reports an idle state change, so touchMoveEnabled becomes false 1500 ms after the
			// finger lifts.
			scrollListener.onScrollStateChanged(listView, OnScrollListener.SCROLL_STATE_IDLE);
		}
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are wired before checkSearchIntent at the end, because the requests it may start
		// use listView and the helpers.
		listView = (PinnedHeaderCtripBottomRefreshListView) view.findViewById(R.id.bottom_refresh_list);
		loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.mCtripLoadingLayout);
		voiceTextView = (TextView) view.findViewById(R.id.mVoiceText);

		listView.setOnTouchListener(this);
		searchLayout = view.findViewById(R.id.hotel_list_search_layout);
		// The scroll listener is attached only when the search widget is enabled.
		if (searchWidgetShown) {
			searchLayout.setVisibility(View.VISIBLE);
			listView.setOnScrollListener(scrollListener);
		} else {
			searchLayout.setVisibility(View.GONE);
		}

		locationHelper = new LocationInfoView();
		locationHelper.setUseCurrentLocation(isCurrentLocation);
		locationHelper.bindViews(view.findViewById(R.id.mLocationInfo));
		locationHelper.updateDistanceInfo(listCache, null);

		titleBarHelper = new TabHeaderView();
		titleBarHelper.bindViews(view.findViewById(R.id.mTitleView));
		// The title toggle starts disabled until loadData enables it.
		titleBarHelper.titleButton.setEnabled(false);

		sortButtonHelper = HotelListFilterHeader.create();
		sortButtonHelper.setActivity(getActivity());
		sortButtonHelper.bindViews((ViewGroup) view.findViewById(R.id.all_list_sort_button_layout));

		listView.setAdapter(hotelListAdapter);
		listView.setOnLoadMoreListener(loadMoreListener);
		listView.setItemsCanFocus(true);
		listView.setPinnedHeaderView(sortButtonHelper.getRootContainer(), 45);

		listView.setOnItemClickListener(this);

		listView.setLoadingText(getResources().getString(R.string.hotel_loading));
		listView.setFooterViewBackground(R.drawable.list_light_gray_bg_state);

		titleBarHelper.setOnClickListener(titleClickListener);
		sortButtonHelper.setClickListener(sortClickListener);
		locationHelper.setOnClickListener(locationInfoClickListener);

		// Retry from the loading layout calls requestData again with the current requestState.
		loadingLayout.setRefreashClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoading();
				requestData();
			}
		});

		// Stores the current time as "service_start" in DataCache, after logging the time elapsed
		// since "start_time" when that entry exists.
		long service_start2 = System.currentTimeMillis();
		Long start2 = (Long) DataCache.getInstance().get("start_time");
		if (start2 != null)
			logInfo("elapse time 2:" + (service_start2 - start2.longValue()));
		DataCache.getInstance().put("service_start", Long.valueOf(service_start2));

		checkSearchIntent();

	}

	private void showDistanceFilterTag(HotelSeniorFilterModel filterModel) {
		// A set distance shows a tip naming it, and tapping the list runs the distance search
		// through distanceClickListener; otherwise the tip is hidden.
		if(filterModel.isSetDistance){
			String tag = filterModel.selectDistance.dataName;
			listView.setFilterTip(View.VISIBLE, getString(R.string.hotel_distance_range, tag));
			listView.refreshFilterTip();
			listView.setOnClickListener(distanceClickListener);
		}else{
			listView.setFilterTip(View.GONE, "");
		}
	}

	/** 上拉加载更多 */
	final void updateLoadMoreState(){
		// States without the IS_REQUEST_CODE bit, such as REQ_NEARBY_HOTEL_LIST (6) or the
		// favorite cancel and reload codes, only end the load-more state. Interested lists show
		// the end. Otherwise the end is shown when some rows are hidden (shown count differs from
		// total) or the cache has no more hotels, and only when neither holds is
		// REQ_LIST_MORE_HOTEL sent.
		if((requestState & IS_REQUEST_CODE) == 0 && requestState != SENDING_REQUEST
				&& requestState != REQ_LIST_MORE_HOTEL && requestState != REQ_REFRESH_HOTEL_LIST){
			listView.finishLoadMore();
		}else if(listCache.isInterestedHotel){
			listView.showNoMore();
		}else{
			int showNum = hotelListAdapter.countItems(true);
			int totalNum = hotelListAdapter.countItems(false);
			if(totalNum != showNum){
				listView.setPromptText("\u6ca1\u6709\u66f4\u591a\u7ed3\u679c\u4e86");
				listView.showNoMore();
			}else if(!listCache.hasMoreHotel){
				listView.setPromptText("\u6ca1\u6709\u66f4\u591a\u7ed3\u679c\u4e86");
				listView.showNoMore();
			}else{
				listView.setPromptText("");
				logDebug("onLoadMoreInvoked request>>>>");
				requestState = REQ_LIST_MORE_HOTEL;
				requestData();
			}
		}
	}

	final void updateFavoriteLoadMoreState(){
		// Favorite paging uses the same rule. In a state with the IS_REQUEST_CODE bit
		// (REQ_MEMBER_FAVORITE_LIST has it), the end is shown if rows are hidden or no more
		// favorites exist; otherwise the next page is requested. Any other state only ends
		// load-more.
		if((requestState & IS_REQUEST_CODE) != 0){
			int showNum = hotelListAdapter.countItems(true);
			int totalNum = hotelListAdapter.countItems(false);
			if(totalNum != showNum || !listCache.hasMoreFav){
				listView.setPromptText("\u6ca1\u6709\u66f4\u591a\u7ed3\u679c\u4e86");
				listView.showNoMore();
			}else{
				logDebug("loadMoreFavorateHotel request>>>>");
				requestState = REQ_LIST_MORE_FAVORITE;
				requestData();
			}
		}else{
			listView.finishLoadMore();
		}
	}

	/**
	 * True only for LoginStatusEnum.MemberLogin.
	 */
	final boolean isMemberLoggedIn(){
		return ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin;
	}
}
