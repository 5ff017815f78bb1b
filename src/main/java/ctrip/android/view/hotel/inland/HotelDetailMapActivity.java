/*
 * Shows a hotel on an AMap 2D map, with tabs that lay nearby traffic, food, shopping,
 * entertainment and scenic places over it and a bottom panel for the place the user taps.
 * loadViewData fills a HotelMapPoiCacheBean, either from the restored view data or from the
 * launching intent, and picks the coordinates. initViews wires up the map and the tabs.
 * onMapLoadFinished posts MSG_INIT_POI, which places the hotel marker and starts the nearby
 * search. Tab clicks and search callbacks share poiState and poiType, and pendingPoiQuery holds a
 * tab chosen before results arrive so that MSG_UPDATE_POI_RESULT can draw it later. Routes go
 * through MapNavigator, either from the device location to the hotel or from the hotel to a place.
 */
package ctrip.android.view.hotel.inland;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.CameraUpdateFactory;
import ctrip.foundation.util.DensityUtil;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;
import ctrip.android.location.LocationService;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.view.DialogResultListener;
import ctrip.android.view.view.ListDialogUtil;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.MapNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.map.CtripBaseMapActivity;
import ctrip.base.logical.util.map.MapHelper;
import ctrip.business.hotel.model.HotelpPlaceInformationModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.AroundSearchTypeEnum;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelMapPoiSender;
import ctrip.viewcache.hotel.HotelMapPoiCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelDetailMapActivity extends CtripBaseMapActivity implements
                                                                 AMap.OnMarkerClickListener,
                                                                 AMap.OnInfoWindowClickListener, DialogButtonListener2
{
    /**
     * Tab category codes held in poiType. Food, shopping, entertainment, scenic and traffic each
     * match one tab, and getPoiCategory returns them for a facility model.
     */
    private static final int POI_TYPE_TRAFFIC = 3;

    private static final int POI_TYPE_FOOD = 1;

    private static final int POI_TYPE_SHOPPING = 2;

    private static final int POI_TYPE_ENTERTAINMENT = 4;

    /**
     * Codes 5 and 6 never name a tab. getPoiIconRes maps them to the discount and cash-return shop
     * icons, which addPoiMarkers picks from the model's flags whatever the tab.
     */
    private static final int POI_TYPE_SHOPPING_ZHE = 5;

    private static final  int POI_TYPE_SHOPPING_FAN = 6;

    private static final int POI_TYPE_SCENIC = 16;

    /**
     * Progress of the nearby search. NONE lasts until MSG_INIT_POI runs, LOADING lasts while the
     * request is out, and LOADED or ERROR is set by the request callbacks. LOADED is also set
     * directly when the POI search is turned off.
     */
    private static final int POI_STATE_NONE = 0;

    private static final int POI_STATE_LOADING = 1;

    private static final int POI_STATE_LOADED = 2;

    private static final int POI_STATE_ERROR = 3;

    /**
     * Bottom panel for a tapped place. showPoiDetail fills it and slides it in, and hidePoiWindow
     * hides it again whenever the tab state is redrawn.
     */
    private ViewGroup bottomPoiWindow;

    /**
     * Marker options per category. loadAllPoiLists fills them after a successful search, and
     * loadPoiMarkers rebuilds the one for the current tab before adding it to the map.
     */
    private ArrayList<MarkerOptions> trafficMarkers;

    private ArrayList<MarkerOptions> foodMarkers;

    private ArrayList<MarkerOptions> shoppingMarkers;

    private ArrayList<MarkerOptions> entertainmentMarkers;

    private ArrayList<MarkerOptions> scenicMarkers;

    /**
     * Links each MarkerOptions to the model it was built from, so that addMarkersToMap can attach
     * the model to the live Marker. addPoiMarkers clears it on every call, so it only holds
     * entries for the last list built.
     */
    private HashMap<MarkerOptions, HotelNearbyFacilityInformationViewModel> markerModelMap = new HashMap<>();

    /**
     * Live hotel marker. Its object is poiCache, not a facility model, so onMarkerClick ignores
     * taps on it. clearMarkers sets it back to null.
     */
    Marker hotelMarker;

    /**
     * Built once by showHotelMarker and reused by MSG_SHOW_HOTEL_MARKER to add the hotel back
     * after the map is cleared.
     */
    MarkerOptions hotelMarkerOptions;

    /** the layout's map fragment; its map is the base's aMap */
    private SupportMapFragment mapFragment;

    private TextView routeButton;

    private TextView streetViewButton;

    private String latitude;

    private String longitude;

    /**
     * Street view address. onResume shows the street view button only when this is non-empty. It
     * is read from the intent only when no cache bean was restored.
     */
    private String sosoStreetUrl = "";

    /**
     * Current tab category. A value of 0 means no tab is selected, and in that case
     * updatePoiTabState and loadPoiMarkers return early.
     */
    int poiType;

    /**
     * Marker whose icon was last switched to the selected look. The next marker tap resets it to a
     * category icon.
     */
    private Marker selectedMarker;

    HotelMapPoiCacheBean poiCache;

    boolean showPoiSearch;

    private boolean fromOrderDetail;

    /**
     * One of the POI_STATE values. selectPoiType reads it to choose between drawing at once,
     * retrying, or waiting for results.
     */
    int poiState = POI_STATE_NONE;

    /**
     * Set on any tab tap. It means a failed search reached the user through a tab, so
     * MSG_UPDATE_POI_RESULT may show the failure dialog.
     */
    boolean userClicked = false;

    /**
     * Camera zoom and a changed flag, both recorded by loadPoiMarkers after markers are placed. In
     * this code nothing else writes them.
     */
    private float zoomLevel = 0.0f;

    private boolean zoomChanged = false;

    boolean autoZoomEnabled = true;

    /**
     * Handles the back, route and street view buttons, dispatching on the view id.
     */
    private View.OnClickListener mainClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View view)
        {
            switch (view.getId())
            {
                case R.id.btn_map_back:
                    CtripActionLogUtil.logCode("c_back");
                    finish();
                    break;
                case R.id.btn_map_route:
                    CtripActionLogUtil.logCode("c_navigation");
                    // A cached latitude of -180 is treated as having no fix. In that case a fresh
                    // location is requested, and the route opens from locationCallback when it
                    // succeeds.
                    if (LocationHelper.getCachedLocation() != null && LocationHelper.getCachedLocation().latitude != -180d)
                    {
                        openRouteFromLocation(LocationHelper.getCachedLocation());
                    } else
                    {
                        requestCurrentLocation();
                    }
                    break;
                case R.id.btn_map_street_view:
                    CtripActionLogUtil.logCode(" c_street_space");
                    openStreetView();
                    break;
            }
        }
    };

    private Object locationRequest;

    /**
     * Answers requestCurrentLocation. Both success and failure first remove the progress dialog
     * shown under LOCATION_INFO_DIALOG, so it does not stay up after the answer.
     */
    private LocationListener locationCallback = new LocationListener()
    {

        @Override
        public void onLocationSuccess(GeoLocation location)
        {
            super.onLocationSuccess(location);
            LogUtil.d("jacky,lbs success. remove dialog");
            FragmentHelper.removeFragment(getSupportFragmentManager(), LOCATION_INFO_DIALOG);
            openRouteFromLocation(location);
        }

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType type)
        {
            super.onLocationFail(type);
            LogUtil.d("jacky,lbs failed. remove dialog");
            FragmentHelper.removeFragment(getSupportFragmentManager(), LOCATION_INFO_DIALOG);
            ToastUtil.show(getString(R.string.hotel_map_get_position_failed));
        }

        @Override
        public void onLocationEvent(LocationEvent event)
        {
            super.onLocationEvent(event);
        }

        @Override
        public void onLocationChanged(LocationChangeInfo info)
        {
            super.onLocationChanged(info);
        }

    };

    /**
     * Turns two coordinate strings into a LatLng. A null or non-numeric string falls back to (0,
     * 0) instead of throwing, so a bad place still gets a marker.
     */
    private LatLng parseLatLng (String latString, String lngString)
    {
        LatLng result;
        try
        {
            result = new LatLng(Double.valueOf(latString), Double.valueOf(lngString));
        } catch (NumberFormatException | NullPointerException e)
        {
            e.printStackTrace();
            result = new LatLng(0, 0);
        }

        return result;
    }

    /**
     * Gathers every place that has parseable coordinates into one bounds box. Entries whose
     * latitude or longitude fail to parse are skipped silently, and are left out of the camera
     * fit.
     */
    private LatLngBounds buildBounds (List<HotelNearbyFacilityInformationViewModel> poiList)
    {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        LatLng hotelLatLng = null;
        for (int i = 0, size = poiList.size(); i < size; i++)
        {
            hotelLatLng = null;
            try
            {
                hotelLatLng = new LatLng(Double.valueOf(poiList.get(i).latitude), Double.valueOf(poiList.get(i).longitude));
            } catch (Exception e)
            {

            }
            if (hotelLatLng != null)
            {
                builder.include(hotelLatLng);
            }
        }
        return builder.build();
    }

    /**
     * Acts on a tab tap. Traffic data comes with the intent or the cached bean rather than from
     * the search, so it can be drawn even before the search finishes. Tapping the tab that is
     * already selected clears the selection.
     */
    private void selectPoiType (int selectedType)
    {
        if (poiState == POI_STATE_LOADED || selectedType == POI_TYPE_TRAFFIC)
        {
            //已經加載，或者选择交通
            if (poiType != selectedType)
            {
                poiType = selectedType;
                refreshPoiMarkers(poiType);
            } else
            {
                // unselect
                resetPoiSelection();
            }
        } else if (poiState == POI_STATE_ERROR)
        {
            // After a failed search, a tap with the network up retries the search and marks the
            // query pending. Without a network, a dialog is shown and poiType stays as it was.
            if (NetworkUtil.isNetworkAvailable())
            {
                poiType = selectedType;
                searchNearbyPois();
                // Setting the flag after the request has been sent still takes effect. The result
                // only reaches MSG_UPDATE_POI_RESULT through uiHandler, and that message cannot
                // run until this click handler on the main thread has returned.
                pendingPoiQuery = true;
            } else
            {
                showConfirmDialog(getResources().getString(R.string.commom_error_net_unconnect_title),
                        getResources().getString(R.string.commom_error_net_unconnect),
                        NET_NOT_CONNECTED_DIALOG, false, false,
                        getResources().getString(R.string.hotel_common_dial),
                        getResources().getString(R.string.yes_i_konw));
            }
        } else
        {
            // not loaded yet
            poiType = selectedType;
            // The search is still running, or has not started yet. The chosen type is remembered
            // here and drawn by MSG_UPDATE_POI_RESULT once the results arrive.
            pendingPoiQuery = true;
        }
    }

    /**
     * Rebuilds markerList from poiList, one MarkerOptions per non-null model, titled with the
     * place name. A model with cash return gets the cash-return icon ahead of the discount icon;
     * any other model gets the icon for the given type.
     */
    private void addPoiMarkers (int type, ArrayList<HotelNearbyFacilityInformationViewModel> poiList, ArrayList<MarkerOptions> markerList)
    {
        // Clearing the shared map here means that, after loadAllPoiLists, only the shopping
        // entries remain. loadPoiMarkers therefore calls this again for the shown list just before
        // its markers are added.
        markerModelMap.clear();
        markerList.clear();
        for (int i = 0; i < poiList.size(); i++)
        {
            HotelNearbyFacilityInformationViewModel poiModel = poiList.get(i);
            if (poiModel != null)
            {
                MarkerOptions marker = new MarkerOptions().position(parseLatLng(poiModel.latitude, poiModel.longitude)).title(poiModel.name);
                if (poiModel.hasCashReturn)
                {
                    marker.icon(BitmapDescriptorFactory.fromResource(getPoiIconRes(POI_TYPE_SHOPPING_FAN)));
                } else if (poiModel.hasDiscount)
                {
                    marker.icon(BitmapDescriptorFactory.fromResource(getPoiIconRes(POI_TYPE_SHOPPING_ZHE)));
                } else
                {
                    marker.icon(BitmapDescriptorFactory.fromResource(getPoiIconRes(type)));
                }

                markerList.add(marker);

                markerModelMap.put(marker, poiModel);
            }
        }
    }

    /**
     * Sets the page code and works out which hotel to show. A restored HotelMapPoiCacheBean is
     * used as it is; otherwise a new bean is filled from the intent extras. Unset integer extras
     * default to 0 for the city and hotel ids and to 1 for the business type.
     */
    @Override
    public void loadViewData ()
    {
        this.PageCode = "inland_hotel_detail_map";
        if (mViewData instanceof HotelMapPoiCacheBean)
        {
            this.poiCache = (HotelMapPoiCacheBean) mViewData;
        }
        if (poiCache == null)
        {
            poiCache = new HotelMapPoiCacheBean();
            Intent intent = getIntent();
            poiCache.isShowPoiSearch = intent.getBooleanExtra("showPoiSearch", true);
            poiCache.latitude = intent.getStringExtra("mGeoLatStr");
            poiCache.longitude = intent.getStringExtra("mGeoLongStr");
            poiCache.latitudeGoogle = intent.getStringExtra("mGeoLatStr_google");
            poiCache.longitudeGoogle = intent.getStringExtra("mGeoLongStr_google");
            poiCache.hotelName = intent.getStringExtra("hotelName");
            poiCache.hotelAddress = intent.getStringExtra("hotelAddress");
            poiCache.hotelAdditionalInfo = intent.getStringExtra("hotelAdditionalInfo");
            poiCache.cityId = intent.getIntExtra("hotel_city_id", 0);
            poiCache.hotelId = intent.getIntExtra("hotel_id", 0);
            poiCache.hotelDataType = intent.getIntExtra("hotel_business_type", 1);
            poiCache.hotelPageType = (HotelMapPoiCacheBean.HotelPageType) intent.getSerializableExtra("pageName");
            sosoStreetUrl = intent.getStringExtra("soso_street_url");
            fromOrderDetail = intent.getBooleanExtra("mIsFromOrderDetail", false);
            // Traffic entries come from the intent as place models and are converted into facility
            // models, so that traffic is handled like the other tabs.
            ArrayList<HotelpPlaceInformationModel> list = (ArrayList<HotelpPlaceInformationModel>) intent.getSerializableExtra("hotel_inland_traffic_info");
            if (list != null)
            {
                poiCache.trafficList = convertTrafficInfo(list);
            }
        }
        // 优先使用高德坐标，没有高德坐标的话使用google坐标
        latitude = poiCache.latitude;
        // Primary coordinates are used only when both strings are non-empty. If either one is
        // empty, both are taken from the Google pair.
        longitude = poiCache.longitude;
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude))
        {
            latitude = poiCache.latitudeGoogle;
            longitude = poiCache.longitudeGoogle;
        }
        showPoiSearch = poiCache.isShowPoiSearch;
        poiType = POI_STATE_NONE;
        // Coordinates that fail the validity check raise a dialog that cannot be dismissed by back
        // or outside taps. Its single button reaches onSingleBtnClick, which closes the activity.
        if (!LocationHelper.isValidCoordinate(StringUtil.toDouble(latitude), StringUtil.toDouble(longitude)))
        {

            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, INVALID_COORDINATE_DIALOG);
            builder.setDialogContext(getString(R.string.hotel_map_cannot_get_hotel_position));
            builder.setBackable(false);
            builder.setSpaceable(false);
            builder.setSingleText(getString(R.string.hotel_common_yesiknow));
            DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
        }
    }

    public void initContentView ()
    {
        setContentView(R.layout.hotel_detail_map_layout);
    }

    private ImageView trafficIcon, foodIcon, shopIcon, entertainmentIcon, touristIcon;

    private TextView trafficText, foodText, shopText, entertainmentText, touristText;

    private View trafficLoading, foodLoading, shopLoading, entertainmentLoading, touristLoading;

    View trafficContainer, foodContainer, shopContainer, entertainmentContainer, touristContainer;

    /**
     * Finds the map fragment and, if the base class has no map yet, takes the map from it.
     * Listeners and buttons are wired only when both the fragment and the map are present.
     */
    @Override
    public void initViews ()
    {
        initContentView();
        if (mapFragment == null)
        {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.hotel_detail_map);
            if (aMap == null)
            {
                aMap = mapFragment.getMap();
            }
        }
        if (mapFragment != null && aMap != null)
        {
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(new HotelMapInfoWindowAdapter(this, getApplicationContext()));
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener()
            {
                @Override
                public void onCameraChange (CameraPosition cameraPosition)
                {
                }

                @Override
                public void onCameraChangeFinish (CameraPosition cameraPosition)
                {
                    LogUtil.d("HotelDetailMapActivity --- > setOnCameraChangeListener" + cameraPosition.toString());
                }

            });
            findViewById(R.id.btn_map_back).setOnClickListener(mainClickListener);
            bottomPoiWindow = (ViewGroup) findViewById(R.id.bottomPoiWindow);
            routeButton = (TextView) findViewById(R.id.btn_map_route);
            routeButton.setOnClickListener(mainClickListener);
            streetViewButton = (TextView) findViewById(R.id.btn_map_street_view);
            streetViewButton.setOnClickListener(mainClickListener);

            View poiSearchContainer = findViewById(R.id.map_poi_search_content);
            if (poiSearchContainer != null)
            {

                trafficContainer = poiSearchContainer.findViewById(R.id.map_poi_traffic_content);
                // The traffic tab is hidden when the page is opened from order details.
                // fromOrderDetail is only set from the intent, so a restored bean leaves the tab
                // visible.
                if (fromOrderDetail)
                {
                    trafficContainer.setVisibility(View.GONE);
                } else
                {
                    trafficContainer.setVisibility(View.VISIBLE);
                }
                trafficContainer.setOnClickListener(poiTabClickListener);
                trafficIcon = (ImageView) poiSearchContainer.findViewById(R.id.map_poi_traffic_bg);
                trafficText = (TextView) poiSearchContainer.findViewById(R.id.map_poi_traffic_text);
                trafficLoading = poiSearchContainer.findViewById(R.id.map_poi_traffic_loading);

                foodContainer = poiSearchContainer.findViewById(R.id.map_poi_search_food_content);
                foodContainer.setOnClickListener(poiTabClickListener);
                foodIcon = (ImageView) poiSearchContainer.findViewById(R.id.map_poi_search_food_bg);
                foodText = (TextView) poiSearchContainer.findViewById(R.id.map_poi_search_food_text);
                foodLoading = poiSearchContainer.findViewById(R.id.map_poi_search_food_loading);

                entertainmentContainer = poiSearchContainer.findViewById(R.id.map_poi_search_entertainment_content);
                entertainmentContainer.setOnClickListener(poiTabClickListener);
                entertainmentIcon = (ImageView) poiSearchContainer.findViewById(R.id.map_poi_search_entertainment_bg);
                entertainmentText = (TextView) poiSearchContainer.findViewById(R.id.map_poi_search_entertainment_text);
                entertainmentLoading = poiSearchContainer.findViewById(R.id.map_poi_search_entertainment_loading);

                touristContainer = poiSearchContainer.findViewById(R.id.map_poi_search_tourist_content);
                touristContainer.setOnClickListener(poiTabClickListener);
                touristIcon = (ImageView) poiSearchContainer.findViewById(R.id.map_poi_search_tourist_bg);
                touristText = (TextView) poiSearchContainer.findViewById(R.id.map_poi_search_tourist_text);
                touristLoading = poiSearchContainer.findViewById(R.id.map_poi_search_tourist_loading);

                shopContainer = poiSearchContainer.findViewById(R.id.map_poi_search_shop_content);
                shopContainer.setOnClickListener(poiTabClickListener);
                shopIcon = (ImageView) poiSearchContainer.findViewById(R.id.map_poi_search_shop_bg);
                shopText = (TextView) poiSearchContainer.findViewById(R.id.map_poi_search_shop_text);
                shopLoading = poiSearchContainer.findViewById(R.id.map_poi_search_shop_loading);

                // The whole tab strip follows isShowPoiSearch. When it is hidden, MSG_INIT_POI
                // skips the search and marks the state LOADED.
                poiSearchContainer.setVisibility(showPoiSearch ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Handles all five tabs. Fast repeat taps are dropped, although userClicked is still set for
     * them. The tab is identified by comparing the tapped view with the stored containers.
     */
    private View.OnClickListener poiTabClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            userClicked = true;

            if (!ClickUtil.isFastDoubleClick())
            {
                autoZoomEnabled = true;
                // Starts at 0, the no-tab code. A view matching none of the containers therefore
                // deselects everything through selectPoiType.
                int type = POI_STATE_NONE;
                if (v == trafficContainer)
                {
                    type = POI_TYPE_TRAFFIC;
                    CtripActionLogUtil.logCode("c_trafic");
                } else if (v == foodContainer)
                {
                    type = POI_TYPE_FOOD;
                    CtripActionLogUtil.logCode("c_meal");
                } else if (v == entertainmentContainer)
                {
                    type = POI_TYPE_ENTERTAINMENT;
                    CtripActionLogUtil.logCode("c_entertainment");
                } else if (v == shopContainer)
                {
                    type = POI_TYPE_SHOPPING;
                    CtripActionLogUtil.logCode("c_shopping");
                } else if (v == touristContainer)
                {
                    type = POI_TYPE_SCENIC;
                    CtripActionLogUtil.logCode("c_spot");
                }

                selectPoiType(type);
                updatePoiTabState();
            }
        }
    };

    /**
     * Runs once the map has loaded. The 100 ms delay lets the map settle before MSG_INIT_POI adds
     * the hotel marker. The state check stops the search from being started twice.
     */
    @Override
    public void onMapLoadFinished ()
    {
        if (poiState == POI_STATE_NONE)
        {
            uiHandler.sendEmptyMessageDelayed(MSG_INIT_POI, 100);
        }
    }

    @Override
    public void finish ()
    {
        super.finish();
    }

    @Override
    public void onDestroy ()
    {
        // Stops the POI search session and any pending location request, so that their callbacks
        // do not touch this activity once it is gone.
        cancelOtherSession(POI_SEARCH_TOKEN, null);
        if (locationRequest != null)
        {
            LocationService.getInstance(getApplication()).cancelLocating(locationRequest);
        }
        super.onDestroy();
    }

    /**
     * A tap on an open info window closes it.
     */
    @Override
    public void onInfoWindowClick (Marker marker)
    {
        if (marker.isInfoWindowShown())
        {
            marker.hideInfoWindow();
        }
    }

    /**
     * Marks a tapped place as selected and opens its detail panel. Markers without a facility
     * model, such as the hotel marker, are left alone. Returning true tells the map the click has
     * been handled.
     */
    @Override
    public boolean onMarkerClick (Marker marker)
    {
        Object obj = marker.getObject();
        if (obj != null && obj instanceof HotelNearbyFacilityInformationViewModel)
        {
            int poiType = getPoiCategory((HotelNearbyFacilityInformationViewModel) obj);
            // The icon is picked from the category of the tapped place and then given to the
            // previously selected marker. Food is the default for an unknown category (-1).
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_poi_food);
            switch (poiType)
            {
                case POI_TYPE_FOOD:
                    descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_poi_food);
                    break;
                case POI_TYPE_ENTERTAINMENT:
                    descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_poi_entertainment);
                    break;
                case POI_TYPE_SHOPPING:
                    descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_poi_shop);
                    break;
                case POI_TYPE_SCENIC:
                    descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_poi_tourist);
                    break;
                case POI_TYPE_TRAFFIC:
                    descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_poi_traffic);
                    break;
                default:
                    break;
            }
            HotelNearbyFacilityInformationViewModel infoModel = (HotelNearbyFacilityInformationViewModel) obj;
            if (infoModel.hasCashReturn)
            {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_shopping_select_fan));
            } else if (infoModel.hasDiscount)
            {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_shopping_select_zhe));
            } else
            {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_poi_selected));
            }
            // Only a different earlier marker is reset. Tapping the same marker again keeps its
            // selected icon.
            if (selectedMarker != null && selectedMarker != marker && selectedMarker.getId() != marker.getId())
            {
                selectedMarker.setIcon(descriptor);
            }
            selectedMarker = marker;
            // This uses the tab field poiType, not the local category, so the traffic layout of
            // the distance line follows the open tab.
            showPoiDetail(infoModel, this.poiType);
        }
        return true;
    }

    @Override
    public void onNegtiveBtnClick (String dialogTag)
    {
        super.onNegtiveBtnClick(dialogTag);
    }

    @Override
    public void onPositiveBtnClick (String dialogTag)
    {
        super.onPositiveBtnClick(dialogTag);
        // The no-wifi dialog's confirm button still opens street view.
        if (dialogTag.equalsIgnoreCase(NO_WIFI_DIALOG))
        {
            openStreetView();
        }
    }

    @Override
    public void onResume ()
    {
        // The map is refreshed on return only after POI initialisation has begun, which means
        // markers may already be on it.
        if (poiState != POI_STATE_NONE)
        {
            MapHelper.refreshMap(aMap);
        }
        super.onResume();
        if (!TextUtils.isEmpty(sosoStreetUrl))
        {
            streetViewButton.setVisibility(View.VISIBLE);
        } else
        {
            streetViewButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSingleBtnClick (String dialogTag)
    {
        // The location progress dialog's button cancels the running location request. The
        // invalid-coordinate dialog's button closes the page.
        if (LOCATION_INFO_DIALOG.equals(dialogTag))
        {
            LocationService.getInstance(getApplication()).cancelLocating(locationRequest);
        } else if (INVALID_COORDINATE_DIALOG.equals(dialogTag))
        {
            finish();
        }
        super.onSingleBtnClick(dialogTag);
    }

    /**
     * Opens navigation from the given device position, labelled as the current position, to the
     * hotel. When latitudeGoogle is empty, the primary coordinates are copied into both Google
     * keys, the longitude included.
     */
    private void openRouteFromLocation (GeoLocation geoLocation)
    {
        Bundle bundle = new Bundle();
        bundle.putString("mGeoLatStr", poiCache.latitude);
        bundle.putString("mGeoLongStr", poiCache.longitude);
        bundle.putString("mGeoLatStr_google", TextUtils.isEmpty(poiCache.latitudeGoogle) ? poiCache.latitude : poiCache.latitudeGoogle);
        bundle.putString("mGeoLongStr_google", TextUtils.isEmpty(poiCache.latitudeGoogle) ? poiCache.longitude : poiCache.longitudeGoogle);
        MapNavigator.getInstance(this)
                .navigate(String.valueOf(geoLocation.longitude), String.valueOf(geoLocation.latitude), "当前位置", bundle, poiCache.hotelAddress);
    }

    /**
     * Opens street view with an implicit intent limited to this app's package and the soso street
     * view MIME type, passing sosoStreetUrl along.
     */
    final void openStreetView ()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("ctrip/soso_street_view");
        intent.setPackage(getPackageName());
        intent.putExtra("soso_street_url", sosoStreetUrl);
        startActivity(intent);
    }

    /**
     * Clears any running slide animation before hiding the panel. Because showPoiDetail uses
     * fill-after, the panel could otherwise stay drawn in its end position.
     */
    final void hidePoiWindow ()
    {
        bottomPoiWindow.setAnimation(null);
        bottomPoiWindow.setVisibility(View.GONE);
    }

    /**
     * When location services are on, shows a progress dialog that the user can cancel and starts
     * locating. locationRequest is kept so that onSingleBtnClick and onDestroy can cancel it. When
     * they are off, only a failure toast is shown.
     */
    final void requestCurrentLocation ()
    {
        if (LocationHelper.isLocationEnabled(getApplicationContext()))
        {
            LogUtil.d("jacky,show process dialog");
            showProgressDialog("", getString(R.string.location_loading), LOCATION_INFO_DIALOG,
                    false, true, false);
            locationRequest = LocationService.getInstance(CtripBaseApplication.getInstance()).startLocating(locationCallback);
        } else
        {
            ToastUtil.show(getString(R.string.hotel_map_get_position_failed));
        }
    }

    /**
     * Centres the camera on the hotel at zoom 15 and adds its marker. The marker title is the name
     * followed by the address in parentheses, for example name X and address Y give "X(Y)", and a
     * null name with an empty address gives "".
     */
    final void showHotelMarker ()
    {
        LatLng hotelLatLng = new LatLng(StringUtil.toDouble(latitude), StringUtil.toDouble(longitude));
        if (aMap != null && hotelLatLng != null)
        {
            moveCamera(hotelLatLng, 15.0f);
            if (hotelMarkerOptions == null)
            {
                String name = "";
                if (poiCache.hotelName != null)
                {
                    name = name + poiCache.hotelName;
                }
                if (!TextUtils.isEmpty(poiCache.hotelAddress))
                {
                    name = name + "(" + poiCache.hotelAddress + ")";
                }

                hotelMarkerOptions = new MarkerOptions().position(hotelLatLng).title(name)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_locationhotel));
            }

            hotelMarker = aMap.addMarker(hotelMarkerOptions);
            // Attaching poiCache instead of a facility model marks this as the hotel marker, and
            // onMarkerClick skips it.
            hotelMarker.setObject(poiCache);
        }
    }

    /**
     * Sends the nearby search for the hotel's coordinates. The callbacks only set poiState, and
     * for success build the marker lists, then pass UI work to uiHandler as MSG_UPDATE_POI_RESULT.
     */
    final void searchNearbyPois ()
    {
        poiState = POI_STATE_LOADING;
        SenderResultModel sendModel = HotelMapPoiSender.getInstance().sendAroundNearHotelbySearch(poiCache, latitude, longitude);
        // Ties this request's token to POI_SEARCH_TOKEN, the same key onDestroy passes when
        // leaving the page.
        cancelOtherSession(POI_SEARCH_TOKEN, sendModel.getToken());

        CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(sendModel).create();
        exchangeModel.setServerInterface(new ServerInterface()
        {
            @Override
            public void onFail(String tag, ResponseModel response, boolean isFormCache)
            {
                poiState = POI_STATE_ERROR;
                uiHandler.sendEmptyMessage(MSG_UPDATE_POI_RESULT);
            }

            @Override
            public void onSuccess(String tag, ResponseModel response, boolean isFormCache)
            {
                poiState = POI_STATE_LOADED;
                loadAllPoiLists();
                uiHandler.sendEmptyMessage(MSG_UPDATE_POI_RESULT);
            }

        });
        ExchangeSender.send(exchangeModel, null, this);
    }

    /**
     * Builds marker options for all five categories from the lists the search filled into
     * poiCache. Shopping is built last, so markerModelMap ends up holding only shopping entries.
     */
    final void loadAllPoiLists ()
    {
        ArrayList<HotelNearbyFacilityInformationViewModel> info;
        info = poiCache.trafficList;
        if (trafficMarkers != null)
        {
            trafficMarkers.clear();
        } else
        {
            trafficMarkers = new ArrayList<>();
        }
        addPoiMarkers(POI_TYPE_TRAFFIC, info, trafficMarkers);
        info = poiCache.restaurantList;
        foodMarkers = new ArrayList<>();
        addPoiMarkers(POI_TYPE_FOOD, info, foodMarkers);
        info = poiCache.entertainmentList;
        entertainmentMarkers = new ArrayList<>();
        addPoiMarkers(POI_TYPE_ENTERTAINMENT, info, entertainmentMarkers);
        info = poiCache.scenicList;
        scenicMarkers = new ArrayList<>();
        addPoiMarkers(POI_TYPE_SCENIC, info, scenicMarkers);
        info = poiCache.shoppingList;
        shoppingMarkers = new ArrayList<>();
        addPoiMarkers(POI_TYPE_SHOPPING, info, shoppingMarkers);

    }

    /**
     * Deselects the tab and clears the map. The hotel marker, which the clear also removed, is
     * added back after 200 ms through MSG_SHOW_HOTEL_MARKER.
     */
    private void resetPoiSelection ()
    {
        poiType = POI_TYPE_NONE;
        if (aMap != null)
        {
            clearMarkers();
            uiHandler.sendEmptyMessageDelayed(MSG_SHOW_HOTEL_MARKER, 200);
        }
    }

    /**
     * Puts every tab in its off state: off icon, label hidden, spinner hidden. updatePoiTabState
     * then turns on only the current one.
     */
    private void resetPoiTabIcons ()
    {
        trafficIcon.setImageResource(R.drawable.btn_traffic_off);
        trafficText.setVisibility(View.GONE);
        trafficLoading.setVisibility(View.GONE);

        foodIcon.setImageResource(R.drawable.btn_food_off);
        foodText.setVisibility(View.GONE);
        foodLoading.setVisibility(View.GONE);

        entertainmentIcon.setImageResource(R.drawable.btn_entertainment_off);
        entertainmentText.setVisibility(View.GONE);
        entertainmentLoading.setVisibility(View.GONE);

        touristIcon.setImageResource(R.drawable.btn_tourist_off);
        touristText.setVisibility(View.GONE);
        touristLoading.setVisibility(View.GONE);

        shopIcon.setImageResource(R.drawable.btn_shop_off);
        shopText.setVisibility(View.GONE);
        shopLoading.setVisibility(View.GONE);

    }

    /**
     * Traffic has no entry here because updatePoiTabState never shows the traffic spinner.
     */
    final void hideAllPoiLoading ()
    {
        foodLoading.setVisibility(View.GONE);
        entertainmentLoading.setVisibility(View.GONE);
        touristLoading.setVisibility(View.GONE);
        shopLoading.setVisibility(View.GONE);
    }

    /**
     * Redraws the tab strip for poiType and closes the detail panel. With no tab selected, it
     * stops after the reset. The selected tab's spinner shows while the search state is NONE or
     * LOADING, and is hidden once it is LOADED or ERROR.
     */
    final void updatePoiTabState ()
    {
        resetPoiTabIcons();
        hidePoiWindow();
        ImageView icon = null;
        TextView text = null;
        View loading = null;
        switch (poiType)
        {
            case POI_TYPE_FOOD:
                icon = foodIcon;
                text = foodText;
                loading = foodLoading;
                icon.setImageResource(R.drawable.btn_food_on);
                break;
            case POI_TYPE_SHOPPING:
                icon = shopIcon;
                text = shopText;
                loading = shopLoading;
                icon.setImageResource(R.drawable.btn_shop_on);
                break;
            case POI_TYPE_ENTERTAINMENT:
                icon = entertainmentIcon;
                text = entertainmentText;
                loading = entertainmentLoading;
                icon.setImageResource(R.drawable.btn_entertainment_on);
                break;
            case POI_TYPE_SCENIC:
                icon = touristIcon;
                text = touristText;
                loading = touristLoading;
                icon.setImageResource(R.drawable.btn_tourist_on);
                break;
            case POI_TYPE_TRAFFIC:
                icon = trafficIcon;
                text = trafficText;
                loading = trafficLoading;
                icon.setImageResource(R.drawable.btn_traffic_on);
                break;
            default:
                return;
        }
        Log.d("tag", " poiState:" + poiState);
        text.setVisibility(View.VISIBLE);
        // when response is in coming, keep showing loading
        if (poiType != POI_TYPE_TRAFFIC) // 交通不显示转圈动画
        {
            if (poiState == POI_STATE_NONE || poiState == POI_STATE_LOADING)
            {
                loading.setVisibility(View.VISIBLE);
            } else
            {
                loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies intent traffic places into facility models. Flag 128 is what getPoiCategory
     * recognises as traffic, and timeRemark goes into distanceDescription, which showPoiDetail
     * appends after the distance.
     */
    private ArrayList<HotelNearbyFacilityInformationViewModel> convertTrafficInfo (
            ArrayList<HotelpPlaceInformationModel> info)
    {
        ArrayList<HotelNearbyFacilityInformationViewModel> list = new ArrayList<>();
        for (HotelpPlaceInformationModel placeModel : info)
        {
            HotelNearbyFacilityInformationViewModel model = new HotelNearbyFacilityInformationViewModel();
            model.address = "";
            model.name = placeModel.placeName;
            model.distance = placeModel.distanceRemark;
            model.longitude = placeModel.longitude;
            model.latitude = placeModel.latitude;
            model.distanceDescription = placeModel.timeRemark;
            model.telephone = "";
            model.flag = 128L;
            list.add(model);
        }
        return list;
    }

    /**
     * Rebuilds the traffic marker options from poiCache.trafficList, reusing the list object when
     * there is one.
     */
    private void loadTrafficMarkers ()
    {
        ArrayList<HotelNearbyFacilityInformationViewModel> infoList = poiCache.trafficList;
        if (trafficMarkers != null)
        {
            trafficMarkers.clear();
        } else
        {
            trafficMarkers = new ArrayList<>();
        }
        addPoiMarkers(POI_TYPE_TRAFFIC, infoList, trafficMarkers);
    }

    /**
     * aMap.clear removes every marker, the hotel's included, so hotelMarker is set to null and
     * callers re-add the hotel themselves.
     */
    private void clearMarkers ()
    {
        if (aMap != null)
        {
            aMap.clear();
            hotelMarker = null;
        }
    }

    /**
     * Returns the cached list for poiType, or null when no tab is selected.
     */
    private ArrayList<HotelNearbyFacilityInformationViewModel> getCurrentPoiList ()
    {
        ArrayList<HotelNearbyFacilityInformationViewModel> poiList = null;
        switch (poiType)
        {
            case POI_TYPE_ENTERTAINMENT:
                poiList = poiCache.entertainmentList;
                break;
            case POI_TYPE_FOOD:
                poiList = poiCache.restaurantList;
                break;
            case POI_TYPE_SCENIC:
                poiList = poiCache.scenicList;
                break;
            case POI_TYPE_SHOPPING:
                poiList = poiCache.shoppingList;
                break;
            case POI_TYPE_TRAFFIC:
                poiList = poiCache.trafficList;
                break;
        }
        return poiList;
    }

    /**
     * Fits the camera only when there are two or more places. A single place leaves the camera
     * where it was, which is zoom 15 on the hotel after showHotelMarker.
     */
    private void zoomToPois (ArrayList<HotelNearbyFacilityInformationViewModel> poiList)
    {
        if (poiList != null && poiList.size() > 1)
        {
            selectPoiBounds(buildBounds(poiList));
        }
    }

    /** shows the area of the places, with a margin */
    private void selectPoiBounds (LatLngBounds bounds)
    {
        // The 40 dp margin is converted to pixels so the edge markers stay clear of the screen
        // border.
        if (aMap != null)
        {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, DensityUtil.dipToPixel(40)));
        }
    }

    /**
     * Adds each option to the map and attaches its model from markerModelMap. That lookup only
     * finds a model if addPoiMarkers was last run for this same list.
     */
    private void addMarkersToMap (ArrayList<MarkerOptions> markerList)
    {
        for (int i = 0; i < markerList.size(); i++)
        {
            Marker marker = aMap.addMarker(markerList.get(i));
            marker.setObject(markerModelMap.get(markerList.get(i)));
        }
    }

    // 清空地图后按当前选中的类型重新添加Poi点
    private void loadPoiMarkers (int type)
    {
        // Skips drawing when the list is empty or missing. The map is still cleared and the info
        // window listener is still set in that case.
        if (aMap != null)
        {
            clearMarkers();
            ArrayList<HotelNearbyFacilityInformationViewModel> poiList = getCurrentPoiList();
            if (poiList != null && poiList.size() > 0)
            {
                zoomToPois(poiList);
                switch (poiType)
                {
                    case POI_TYPE_FOOD:
                        addPoiMarkers(type, getCurrentPoiList(), foodMarkers);
                        addMarkersToMap(foodMarkers);
                        break;
                    case POI_TYPE_SHOPPING:
                        addPoiMarkers(type, getCurrentPoiList(), shoppingMarkers);
                        addMarkersToMap(shoppingMarkers);
                        break;
                    case POI_TYPE_TRAFFIC:
                        loadTrafficMarkers();
                        addPoiMarkers(type, getCurrentPoiList(), trafficMarkers);
                        addMarkersToMap(trafficMarkers);
                        break;
                    case POI_TYPE_ENTERTAINMENT:
                        addPoiMarkers(type, getCurrentPoiList(), entertainmentMarkers);
                        addMarkersToMap(entertainmentMarkers);
                        break;
                    case POI_TYPE_SCENIC:
                        addPoiMarkers(type, getCurrentPoiList(), scenicMarkers);
                        addMarkersToMap(scenicMarkers);
                        break;
                    default:
                        return;
                }
                // The zoom is read after the camera fit, so it reflects the view chosen for these
                // places.
                zoomLevel = aMap.getCameraPosition().zoom;
                zoomChanged = false;
            }
            aMap.setOnInfoWindowClickListener(this);
        }
    }

    /**
     * Draws the current tab's places and adds the hotel marker back after 200 ms, since
     * loadPoiMarkers cleared the map.
     */
    private void refreshPoiMarkers (int type)
    {
        loadPoiMarkers(type);
        uiHandler.sendEmptyMessageDelayed(MSG_SHOW_HOTEL_MARKER, 200);
    }

    /**
     * Stores the product URL in poiCache.selectedUrl and opens the nearby-product H5 page with
     * that bean.
     */
    private void openProductDetail (
            final HotelNearbyFacilityInformationViewModel model)
    {

        String surl = model.productDetailUrl;
        poiCache.selectedUrl = surl;
        HotelCommonUtil.openH5Page(this, poiCache, H5HotelURL.eH5HotelURLType.H5HotelUrlType_NearbyFacilityProduct);
    }

    /**
     * Fills and slides in the bottom panel for one place. poiType decides the form of the distance
     * line. Listeners are set again on every call, so the buttons always act on the place last
     * shown.
     */
    private void showPoiDetail (
            final HotelNearbyFacilityInformationViewModel model, final int poiType)
    {
        bottomPoiWindow.setVisibility(View.VISIBLE);
        // An empty listener makes the panel clickable, so taps on it are taken by the panel
        // instead of reaching the map beneath.
        bottomPoiWindow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {

            }
        });

        Animation mAnimation = AnimationUtils.loadAnimation(this,
                R.anim.anim_dialog_in_from_bottom); // 自定义的动画效果
        mAnimation.setDuration(500); // 显示的时长
        mAnimation.setFillAfter(true); // 让控件保持动画结束时的状态
        bottomPoiWindow.startAnimation(mAnimation);

        // 地图上点击后弹出的浮层
        TextView poiTitleText = (TextView) findViewById(R.id.addressTitle);
        TextView poiScoreText = (TextView) findViewById(R.id.scoreText);
        TextView poiDistanceText = (TextView) findViewById(R.id.distanceTrafficHourText);
        TextView poiBusinessHourText = (TextView) findViewById(R.id.businessTimeText);
        View routeMapDivider = findViewById(R.id.routeMapDivider);
        ImageView cancelbutton = (ImageView) bottomPoiWindow.findViewById(R.id.close_button);
        cancelbutton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                hidePoiWindow();
            }
        });
        RelativeLayout poiProductionLayout = (RelativeLayout) bottomPoiWindow.findViewById(R.id.productLayout);
        TextView poiProductionText = (TextView) bottomPoiWindow.findViewById(R.id.production_introduction);
        TextView poiProductionBuyButton = (TextView) bottomPoiWindow.findViewById(R.id.buyButton);
        poiProductionBuyButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick (View arg0)
            {
                openProductDetail(model);
            }

        });
        TextView poiNavigateButton = (TextView) bottomPoiWindow.findViewById(R.id.routeButton);
        TextView poiCallButton = (TextView) bottomPoiWindow.findViewById(R.id.phoneButton);
        poiNavigateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                navigateToPoi(model);
            }

        });
        // Only the first number is offered. The call button and its divider are shown only when
        // that number is non-empty.
        final String phone = getFirstPhone(model);

        if (!TextUtils.isEmpty(phone))
        {
            routeMapDivider.setVisibility(View.VISIBLE);
            poiCallButton.setVisibility(View.VISIBLE);
            poiCallButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick (View v)
                {
                    ListDialogUtil.showListDialog(HotelDetailMapActivity.this, null,
                            new String[]{getFirstPhone(model)}, null,
                            new DialogResultListener()
                            {

                                @Override
                                public void onItemSelected (int p1)
                                {
                                    // The list has a single entry, so index 0 is the only choice
                                    // that places the call.
                                    if (p1 == 0)
                                    {
                                        PhoneCallHelper.callPhone(phone, true, HotelDetailMapActivity.this);
                                    }
                                }
                            });
                }

            });
        } else
        {
            poiCallButton.setVisibility(View.GONE);
            routeMapDivider.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.name))
        {
            poiTitleText.setText(model.name);
        }
        // Both text views are cleared first, because the same panel views are reused from place to
        // place.
        poiScoreText.setText("");
        if (!TextUtils.isEmpty(model.rating))

        {
            // The span covers only the last character, the unit. For example, rating "4.5" gives
            // "4.5 分", length 5, and the span covers 4 to 5.
            SpannableStringBuilder text = new SpannableStringBuilder();
            text.append((model.rating));
            text.append(" 分");
            text.setSpan(new TextAppearanceSpan(this, R.style.score_text_13_666666),
                    text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            poiScoreText.setText(text);
        }

        poiDistanceText.setText("");
        String distance = "距离" + model.distanceDisplayText;
        // Traffic places have no display text. Their distance and time remarks from
        // convertTrafficInfo are shown instead.
        if (poiType == POI_TYPE_TRAFFIC)

        {
            distance = "距离" + model.distance + model.distanceDescription;
        }
        if (!TextUtils.isEmpty(distance))

        {
            poiDistanceText.setText(distance);
        }

        poiBusinessHourText.setText("");
        if (!TextUtils.isEmpty(model.openTime))

        {
            poiBusinessHourText.setVisibility(View.VISIBLE);
            poiBusinessHourText.setText("营业时间：" + model.openTime);
        } else

        {
            poiBusinessHourText.setVisibility(View.GONE);
        }
        // The product row appears when there is a description, and becomes tappable only when
        // there is also a detail URL. The buy button opens the product whatever the state of the
        // row.
        if (!TextUtils.isEmpty(model.hotelDescription))

        {
            poiProductionLayout.setVisibility(View.VISIBLE);
            poiProductionText.setText(model.hotelDescription);
            if (!TextUtils.isEmpty(model.productDetailUrl))
            {
                poiProductionLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        openProductDetail(model);
                    }
                });
            }
        } else

        {
            poiProductionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first entry of the semicolon-separated phone field, for example "A;B" gives "A".
     * An empty or null field gives "".
     */
    private String getFirstPhone (HotelNearbyFacilityInformationViewModel model)
    {
        String phone = "";
        if (!StringUtil.isEmpty(model.telephone))
        {
            String[] tels = model.telephone.split(";");
            if (tels != null && tels.length > 0)
            {
                phone = tels[0];
            }

        }
        return phone;
    }

    /**
     * Maps a category code to its marker icon, including the discount (5) and cash-return (6)
     * variants. An unknown code gives 0.
     */
    private int getPoiIconRes (int type)
    {
        int icon = 0;
        switch (type)
        {
            case POI_TYPE_FOOD:
                icon = R.drawable.icon_poi_food;
                break;
            case POI_TYPE_ENTERTAINMENT:
                icon = R.drawable.icon_poi_entertainment;
                break;
            case POI_TYPE_SCENIC:
                icon = R.drawable.icon_poi_tourist;
                break;
            case POI_TYPE_SHOPPING:
                icon = R.drawable.icon_poi_shop;
                break;
            case POI_TYPE_SHOPPING_ZHE:
                icon = R.drawable.icon_shopping_zhe;
                break;
            case POI_TYPE_SHOPPING_FAN:
                icon = R.drawable.icon_shopping_fan;
                break;
            case POI_TYPE_TRAFFIC:
                icon = R.drawable.icon_poi_traffic;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * Opens navigation from the hotel to the place. The place coordinates are used for both the
     * primary and the Google keys, and its name is the destination label.
     */
    private void navigateToPoi (HotelNearbyFacilityInformationViewModel model)
    {
        Bundle b = new Bundle();
        b.putString("mGeoLatStr", model.latitude);
        b.putString("mGeoLongStr", model.longitude);
        b.putString("mGeoLatStr_google", model.latitude);
        b.putString("mGeoLongStr_google", model.longitude);
        Log.d("tag", "destinationCoordinateBundle" + "latitude" + model.latitude + "longitude" + model.longitude + "name:" + model.address);
        MapNavigator.getInstance(this)
                .navigate(poiCache.longitude,
                        poiCache.latitude, poiCache.hotelAddress, b,
                        model.name);
    }

    /**
     * Finds a place's tab category from its flag bits. 128 is checked first for traffic, then the
     * food, entertainment, shopping and scenic masks in that order, and the first mask sharing a
     * bit wins; -1 is returned if none match. For example, a flag with both a food bit and a shop
     * bit counts as food.
     */
    private int getPoiCategory (HotelNearbyFacilityInformationViewModel model)
    {
        long flag = model.flag;

        if (flag == 128L)
        {
            return POI_TYPE_TRAFFIC;
        }

        if (((AroundSearchTypeEnum.POI_TYPE_FOOD.getValue()

                | AroundSearchTypeEnum.POI_TYPE_FOOD_COFFE.getValue()

                | AroundSearchTypeEnum.POI_TYPE_FOOD_FAST_FOOD.getValue()

                | AroundSearchTypeEnum.POI_TYPE_FOOD_FOREIGN_RESTAURANT.getValue()

                | AroundSearchTypeEnum.POI_TYPE_FOOD_INTERNAL_RESTAURANT.getValue())
                & flag) > 0L)
        {
            return POI_TYPE_FOOD;

        }

        if (((AroundSearchTypeEnum.POI_TYPE_ENTERTAINMENT.getValue()

                | AroundSearchTypeEnum.POI_TYPE_ENTERTAINMENT_VENUES.getValue()

                | AroundSearchTypeEnum.POI_TYPE_ENTERTAINMENT_NIGHTCLUB.getValue()

                | AroundSearchTypeEnum.POI_TYPE_ENTERTAINMENT_KTV.getValue()

                | AroundSearchTypeEnum.POI_TYPE_ENTERTAINMENT_DISCO.getValue()

                | AroundSearchTypeEnum.POI_TYPE_ENTERTAINMENT_Bar.getValue())
                & flag) > 0L)
        {
            return POI_TYPE_ENTERTAINMENT;

        }

        if (((AroundSearchTypeEnum.POI_TYPE_SHOP.getValue()

                | AroundSearchTypeEnum.POI_TYPE_SHOP_MARKET.getValue()

                | AroundSearchTypeEnum.POI_TYPE_SHOP_SUPER_MARKET.getValue()

                | AroundSearchTypeEnum.POI_TYPE_SHOP_CONVENIENCE_STORE.getValue())
                & flag) > 0L)
        {
            return POI_TYPE_SHOPPING;

        }

        if ((flag & (AroundSearchTypeEnum.POI_TYPE_TOURIST.getValue()

                | AroundSearchTypeEnum.POI_TYPE_TOURIST_SCENIC.getValue())) > 0L)
        {

            return POI_TYPE_SCENIC;

        }
        return -1;
    }

    /**
     * Runs the map steps on the main thread, which is where the activity, and so this Handler, is
     * created. The search callbacks and the delayed re-adds all land here.
     */
    Handler uiHandler = new Handler()
    {
        @Override
        public void handleMessage (Message msg)
        {
            switch (msg.what)
            {
                case MSG_INIT_POI:
                    // Shows the hotel marker with its info window open, then either starts the
                    // search or, when the tabs are hidden, marks the POI state as LOADED so that
                    // tab taps draw straight away.
                    showHotelMarker();
                    hotelMarker.showInfoWindow();
                    if (showPoiSearch)
                    {
                        searchNearbyPois();
                    } else
                    {
                        poiState = POI_STATE_LOADED;
                    }
                    break;
                case MSG_UPDATE_POI_RESULT:
                    // Handles the search result. A pending tab selection is drawn once the search
                    // is LOADED. On ERROR, the failure dialog appears only if a tab tap queued the
                    // query. The pending flag is then cleared.
                    hideAllPoiLoading();
                    if (pendingPoiQuery)
                    {
                        //是加載完成了Poi數據 選擇Poi點導致的 觸發
                        if (poiState == POI_STATE_LOADED)
                        {
                            refreshPoiMarkers(poiType);
                        } else if (poiState == POI_STATE_ERROR && userClicked)
                        {
                            showSingleButtonDialog("hotel_query_no_reuslt_dilaog", getString(R.string.title_alert), getString(R.string.hotel_map_poi_query_failed),
                                    "", false, true);
                        }
                        pendingPoiQuery = false;
                    }
                    break;
                // Puts the hotel marker back after a map clear, with poiCache attached and its
                // info window open.
                case MSG_SHOW_HOTEL_MARKER:
                    if (hotelMarkerOptions != null)
                    {
                        hotelMarker = aMap.addMarker(hotelMarkerOptions);
                        hotelMarker.setObject(poiCache);
                        hotelMarker.showInfoWindow();
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Message ids for uiHandler. Init shows the hotel and starts the search, update is posted by
     * the search callbacks, and show-hotel re-adds the hotel after a clear.
     */
    private final static int MSG_INIT_POI = 1;
    private final static int MSG_SHOW_HOTEL_MARKER = 3;
    private final static int MSG_UPDATE_POI_RESULT = 2;
    /**
     * Dialog tags that the button callbacks compare against to decide what to do.
     */
    private static final String LOCATION_INFO_DIALOG = "location_info_dialog";
    private static final String NET_NOT_CONNECTED_DIALOG = "net_not_connected_dialog";
    private static final String INVALID_COORDINATE_DIALOG = "invalid_coordinate_dialog";
    /**
     * Session key for the nearby search, used when it starts and again when the page is destroyed.
     */
    private static final String POI_SEARCH_TOKEN = "HotelPoiSearch";
    /**
     * The no-tab value for poiType. It equals POI_STATE_NONE, which the code also assigns to
     * poiType.
     */
    private static final int POI_TYPE_NONE = 0;
    private static final String NO_WIFI_DIALOG = "no_wifi_dialog";
    // 当交通之外的POI点正在加载的时候, 此字段为true, 搜索结果OK后直接刷新UI
    boolean pendingPoiQuery;

}
