package ctrip.android.view.destination.support;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ctrip.android.location.CTLocation.CTLocationFailType;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;
import ctrip.android.location.LocationService;
import ctrip.android.view.myctrip.SettingActivity;
import ctrip.business.controller.BusinessController;
import ctrip.business.districtEx.DistrictNearCitySearchResponse;
import ctrip.business.districtEx.model.BaseDistrictInfoModel;
import ctrip.business.database.DestinationDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.help.PreferencesHelper;
import ctrip.sender.destination.inter.ModuleManager;

/**
 * The located district of the guide community, and the image quality the network allows.
 */
public class CityModelHelper {

    private static boolean highQuality = true;

    /** the district the last locating found */
    private static CityModel locationCity;

    /** Large images unless the data-saving mode is on and the network is not Wi-Fi. */
    public static void updateHighQuality(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean saveMode = PreferencesHelper.getInstance(activity).getInt(SettingActivity.KEY_LOAD_IMAGE_MODE, 0) == 1;
        highQuality = !saveMode || info == null || info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isHighQuality() {
        return highQuality;
    }

    /** The district the last locating found, or null. */
    public static CityModel getCahcheLocationCity() {
        return locationCity;
    }

    public static double getCachedLatitude() {
        return LocationHelper.getCachedLatitude();
    }

    public static double getCachedLongitude() {
        return LocationHelper.getCachedLongitude();
    }

    /** The district of a server city item; null for an item without a district. */
    public static CityModel getCityModel(BaseDistrictInfoModel district) {
        if (district == null || district.districtId <= 0) {
            return null;
        }
        CityModel city = new CityModel();
        city.districtID = district.districtId;
        city.cityName = district.districtName;
        city.countryEnum = district.isInChina ? CityModel.CountryEnum.Domestic : CityModel.CountryEnum.Global;
        return city;
    }

    /**
     * Locates the device, then asks the server for the district nearest to it; the callback gets
     * that district (null when none is near).
     */
    public static void startLocating(final IGSLocalCallBack callBack) {
        LocationService.getInstance(BusinessController.getApplication()).startLocating(new LocationListener() {
            @Override
            public void onLocationSuccess(final GeoLocation location) {
                final LocationChangeInfo change = new LocationChangeInfo();
                change.coordinate = location;
                ModuleManager.getDistrictLinkedSender().sendDistrictNearCitySearchRequest(new DataEvent() {
                    @Override
                    public void onSuccess(Object response) {
                        DistrictNearCitySearchResponse cities = (DistrictNearCitySearchResponse) response;
                        CityModel city = cities.citysList.isEmpty() ? null : getCityModel(cities.citysList.get(0));
                        if (city != null) {
                            locationCity = city;
                        }
                        callBack.onSucess(city, change);
                    }

                    @Override
                    public void onFail(int errorCode, ResponseModel responseModel) {
                        callBack.onFail(CTLocationFailType.CTLocationFailTypeCoordinate);
                    }
                }, "" + location.latitude, "" + location.longitude, 1, "0", 0, 1, "");
            }

            @Override
            public void onLocationFail(CTLocationFailType failType) {
                callBack.onFail(failType);
            }
        });
    }

    /** true for a real coordinate (as LocationHelper tells) */
    public static boolean isAvailableCoordinate(double latitude, double longitude) {
        return LocationHelper.isValidCoordinate(latitude, longitude);
    }

    /** The city of that name in the app's city data (null when there is none). */
    public static CityModel getVactionCityByName(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        return ctrip.business.database.HotelDBUtils.getCityModelByName(name);
    }

    /** The hotel city of that name in the app's city data, with its English name (null when there is none). */
    public static CityModel getCityModelByName(String name) {
        return getVactionCityByName(name);
    }

    /** the district id of the located city (0 when none is known) */
    public static int getLocalDistrictId() {
        return locationCity == null ? 0 : locationCity.districtID;
    }

    /** true when the phone lets the app locate (as LocationHelper tells) */
    public static boolean isGetLocationEnable() {
        return LocationHelper.isLocationEnabled(BusinessController.getApplication());
    }

    /** true when a located coordinate is at hand */
    public static boolean isLocationCacheAvailable() {
        return isAvailableCoordinate(getCachedLatitude(), getCachedLongitude());
    }

    /** The name of the district in the app's city data ("" when it has none). */
    public static String getCityName(int districtId) {
        CityModel city = DestinationDBUtils.getCityById(districtId);
        return city == null ? "" : city.cityName;
    }
}
