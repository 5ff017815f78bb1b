/*
 * Connects location and map requests from web pages in an H5 container to native location and map
 * services, and answers each one through callBackToH5 with the command's callback tag. Most entry
 * points are JavaScript-interface methods: each parses its parameter into an H5URLCommand and
 * posts the work to mHandler. locate only stores the command and asks for fine-location
 * permission; startLocate does the actual locating. Running requests are kept in
 * locationHistoryMap under the page's sequenceId, so stopLocate can cancel one request and clear
 * can cancel all of them. Every listener outcome goes through locateCallBack, which builds one
 * type/value JSON shape.
 */
package ctrip.android.view.h5.plugin;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;
import ctrip.android.location.LocationService;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.h5.view.H5WebView;
import ctrip.base.core.util.MapNavigator;
import ctrip.base.logical.util.map.CtripBaiduMapActivity;
import ctrip.base.logical.util.map.SimpleMapItemInfo;
import ctrip.base.logical.util.map.SimpleOverseaMapActivity;
import ctrip.foundation.util.EncodeUtil;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5调取定位相关接口
 */
public class H5LocatePlugin extends H5Plugin {

    // Log Tag
    public static String TAG = "Locate_a";

    /**
     * The map is keyed by the page-supplied sequenceId. Each value is the request object returned
     * by startLocating, kept so it can later be passed back to cancelLocating. An entry is added
     * only after a request has started. It is removed when a city event or a failure arrives;
     * plain coordinate or address updates leave it in place.
     */
    public HashMap<String, Object> locationHistoryMap = new HashMap<String, Object>(); // sequenceId -> location request

    public H5LocatePlugin() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    public H5LocatePlugin(H5Fragment h5Fragment) {
        super(h5Fragment);
    }

    public H5LocatePlugin(H5WebView h5WebView) {
        super(h5WebView);
    }

    /**
     * A single request can produce several page callbacks, one for each listener event, and all of
     * them use the same callback tag. The arguments are read inside the posted runnable, so the
     * listener is created and registered on mHandler's thread rather than on the caller's.
     */
    public void startLocate(H5URLCommand command) {
        final H5URLCommand cmd = command;
        mHandler.post(new Runnable() {
            {
                if (EncodeUtil.classVerify) {
                    System.out.println(ClassLoadVerifyPatch.class);
                }
            }

            @Override
            public void run() {
                try {
                        JSONObject jsonObject = cmd.getArgumentsDict();
                        int timeOut = jsonObject.optInt("timeout", 0);
                        boolean forceLocate = jsonObject.optBoolean("isForceLocate");
                        // A missing sequenceId stays null. The request is then never recorded, and
                        // the later remove calls do nothing on the HashMap.
                        final String sequenceId = jsonObject.optString("sequenceId", null);
                        int defaultTimeOut = 10000 + 5000;
                        // Only timeouts of 2 to 59 seconds replace the 15000 ms default. For
                        // example, timeout 30 gives 30000 ms, while 0, 1, 60 or a negative value
                        // all keep 15000 ms.
                        if (timeOut > 1 && timeOut < 60) {
                            defaultTimeOut = timeOut * 1000;
                        }
                        boolean needCtripCity = jsonObject.optBoolean("isNeedCtripCity", false);// 默认不返回ctrip定位城市信息
                        // start locate, receive callbacks in listener
                        Object locationRequest = LocationService.getInstance(h5Activity).startLocating(defaultTimeOut, forceLocate,
                                new LocationListener() {
                                    {
                                        if (EncodeUtil.classVerify) {
                                            System.out.println(ClassLoadVerifyPatch.class);
                                        }
                                    }

                                    @Override
                                    public void onLocationSuccess(GeoLocation coordinate2D) {
                                        // A bare coordinate fix is reported with type geo. The
                                        // request stays recorded because more callbacks may
                                        // follow.
                                        locateCallBack(null, coordinate2D, null, null, cmd.getCallbackTagName());
                                    }

                                    @Override
                                    public void onLocationChanged(LocationChangeInfo geoAddress) {
                                        // locateCallBack reads the coordinate from geoAddress
                                        // again, so the page receives type address together with
                                        // lat and lng.
                                        locateCallBack(geoAddress, geoAddress.coordinate, null, null, cmd.getCallbackTagName());
                                    }

                                    @Override
                                    public void onLocationEvent(LocationEvent ctripCity) {
                                        LogUtil.d("Location", ctripCity.toJSONObject().toString());
                                        locateCallBack(null, null, ctripCity, null, cmd.getCallbackTagName());
                                        // The city event is treated as the final answer for this
                                        // request. Its entry is dropped, so neither stopLocate nor
                                        // clear will cancel it afterwards.
                                        locationHistoryMap.remove(sequenceId); // 已回调的定位不再记录
                                    }

                                    @Override
                                    public void onLocationFail(CTLocation.CTLocationFailType locationFailType) {
                                        // Each listed failure type maps to a message that starts
                                        // with a code from -201 to -205 in parentheses. A type not
                                        // covered by the switch leaves the message empty, and that
                                        // empty string is still sent as the error argument.
                                        String message = "";
                                        switch (locationFailType) {

                                            case CTLocationFailTypeNotEnabled:
                                                message = "(-201)\u5b9a\u4f4d\u672a\u5f00\u542f";
                                                break;
                                            case CTLocationFailTypeCoordinate:
                                                message = "(-202)\u83b7\u53d6\u7ecf\u7eac\u5ea6\u5931\u8d25";
                                                break;
                                            case CTLocationFailTypeTimeout:
                                                message = "(-203)\u5b9a\u4f4d\u8d85\u65f6";
                                                break;
                                            case CTLocationFailTypeGeoAddress:
                                                message = "(-204)\u9006\u5730\u5740\u89e3\u6790\u5931\u8d25";
                                                break;
                                            case CTLocationFailTypeCtripCity:
                                                message = "(-205)\u83b7\u53d6Ctrip\u57ce\u5e02\u4fe1\u606f\u5931\u8d25";
                                                break;
                                        }
                                        // Only the error text is passed, so the page receives an
                                        // empty value object with no coordinate.
                                        locateCallBack(null, null, null, message, cmd.getCallbackTagName());
                                        locationHistoryMap.remove(sequenceId);
                                    }
                                }, needCtripCity);
                        // might be null if no locate start, not record it
                        if (!StringUtil.isEmpty(sequenceId) && locationRequest != null) {
                            // A repeated sequenceId overwrites the earlier entry, so stopLocate
                            // then cancels only the newest request stored under that id.
                            locationHistoryMap.put(sequenceId, locationRequest); // 存入序列id
                        }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any exception while reading the arguments or starting the request is
                    // reported to the page as the exception's text in the error slot.
                    callBackToH5(cmd.getCallbackTagName(), ex.toString(), null);
                }
            }
        });
    }

    @Override
    public void clear() {
        // The base cleanup runs first. Then every still-recorded request is cancelled through the
        // service obtained from mContext, and the map is emptied so no stale ids remain.
        super.clear();
        for (Object obj : locationHistoryMap.values()) {
            LocationService.getInstance(mContext).cancelLocating(obj); // 取消list的所有定位
        }
        locationHistoryMap.clear();
    }

    /**
     * Builds the page response for all four listener outcomes, checking in order for a city event,
     * then an address, then a coordinate; the first non-null one decides the type and value.
     * Example: an address callback gives type address with country through addrs, plus lat and lng
     * as strings. A failure passes only errorCtripCity, which gives a null type, an empty value
     * and that message as the error.
     */
    private void locateCallBack(LocationChangeInfo geoAddress, GeoLocation coordinate2D, LocationEvent ctripCity,
            String errorCtripCity, String callBackTagName) {

        JSONObject result = new JSONObject();
        String errorMessage = errorCtripCity;
        try {

            JSONObject value = new JSONObject();
            String type = null;

            if (ctripCity != null) {
                value = ctripCity.toJSONObject();
                type = "CtripCity";
            } else if (geoAddress != null) {
                // The address's own coordinate replaces the argument, so lat and lng always belong
                // to the reported address.
                coordinate2D = geoAddress.coordinate;
                value.put("country", geoAddress.country);
                value.put("countryShortName", geoAddress.countryShortName);
                value.put("province", geoAddress.province);
                value.put("ctyName", geoAddress.city);
                value.put("city", geoAddress.city);
                value.put("district", geoAddress.district);
                value.put("addrs", geoAddress.formattedAddress);
                type = "address";
            } else if (coordinate2D != null) {
                type = "geo";
            }

            if (coordinate2D != null) {
                // Appending an empty string sends each coordinate as text, so 31.23 becomes
                // "31.23". For a city event coordinate2D is null, so no lat or lng is added to the
                // event's JSON.
                value.put("lat", coordinate2D.latitude + "");
                value.put("lng", coordinate2D.longitude + "");
            }

            result.put("type", type);
            result.put("value", value);
        } catch (JSONException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
            // On a JSON error the result is dropped, and the exception message replaces any
            // earlier error text.
            result = null;
        } catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
            result = null;
            }
        finally {
            // Because this is in finally, the page gets exactly one callback per call, even when
            // building the JSON fails.
            callBackToH5(callBackTagName, errorMessage, result);
        }
    }

    /**
     * 定位
     * Locate
     */
    @JavascriptInterface
    public void locate(String parameter) {
        writeLog(parameter);
        // No location request starts in this method. It stores the command in urlCommand and asks
        // the fragment to check the fine-location permission with request code 1.
        urlCommand = new H5URLCommand(parameter);
        h5Fragment.checkPermissions(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    /**
     * 显示地图并标注单个地址
     * show map with a single poi
     */
    @JavascriptInterface
    public void showMap(String parameter) {
        writeLog(parameter);
        final H5URLCommand command = new H5URLCommand(parameter);
        // The work is posted to mHandler instead of running on the thread WebView uses for
        // JavaScript interface calls.
        mHandler.post(new Runnable() {
            {
                if (EncodeUtil.classVerify) {
                    System.out.println(ClassLoadVerifyPatch.class);
                }
            }

            @Override
            public void run() {
                JSONObject jsonObject = command.getArgumentsDict();

                JSONArray poiList = new JSONArray();
                // The whole argument object is treated as a single POI. It must therefore carry
                // latitude, longitude, title and subtitle at its top level.
                poiList.put(jsonObject);

                startMapActivityWithPOIList(poiList);

                // The page is told the call succeeded whether or not a map activity was started.
                callBackToH5(command.getCallbackTagName(), null);
            }
        });
    }


    /**
     * start map activity with poi list
     * @param poiList JSONArray ,each item is JSONObject
     */

    private void startMapActivityWithPOIList(final JSONArray poiList) {

        // if list empty

        if (poiList == null || poiList.length() == 0) {
            return;
        }
        // prepare map item info

        double firstLatitude = 0;
        double firstLongitude = 0;

        // Slots for POIs that fail to parse stay null, and the array is still passed to the map
        // activity with those nulls in it.
        SimpleMapItemInfo[] simpleMapInfoArray = new SimpleMapItemInfo[poiList.length()];
        for (int i = 0; i < poiList.length(); i++) {
            try {
                JSONObject obj = (JSONObject)poiList.get(i);

                double latitude =obj.optDouble("latitude", 0);
                double longitude = obj.optDouble("longitude", 0);
                // Picks the first POI whose coordinates are not both zero as the reference point;
                // a POI at 0,0 or with missing coordinates is passed over. Example: items (0,0)
                // and then (31.2,121.5) give the reference point 31.2,121.5.
                if (firstLatitude == 0 && firstLongitude == 0) {
                    firstLatitude = latitude;
                    firstLongitude = longitude;
                }
                String title = obj.optString("title", "");
                String subTitle = obj.optString("subtitle", "");
                SimpleMapItemInfo mapItemInfo = new SimpleMapItemInfo();
                mapItemInfo.latitude = latitude;

                mapItemInfo.longitude = longitude;
                mapItemInfo.title = title;
                mapItemInfo.subTitle = subTitle;
                simpleMapInfoArray[i] = mapItemInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // checkIsDemosticLocation&&openMapActivity
        Location mlocation = new Location("BAIDU");
        mlocation.setLatitude(firstLatitude);
        mlocation.setLongitude(firstLongitude);
        // Only the reference point decides between the domestic and the overseas map, so a mixed
        // list opens whichever map that point selects. The same item array goes under
        // PARAM_ITEMS_LIST in both cases.
        boolean demostic = LocationHelper.isDomesticLocation(new GeoLocation(firstLongitude, firstLatitude, 10.0));
        // With no attached activity, nothing is started and the method simply returns.
        if (h5Activity != null) {
            if (demostic) {

                Intent intent = new Intent(h5Activity, CtripBaiduMapActivity.class);
                intent.putExtra("PARAM_ITEMS_LIST", simpleMapInfoArray);
                h5Activity.startActivity(intent);
            } else {

                Intent intent = new Intent(h5Activity, SimpleOverseaMapActivity.class);
                intent.putExtra("PARAM_ITEMS_LIST", simpleMapInfoArray);
                h5Activity.startActivity(intent);
            }
        }

    }

    /**
     * 显示地图并标注地址列表
     * show map with poi list
     */

    @JavascriptInterface
    public void showMapWithPOIList(String parameter) {
        writeLog(parameter);
        final H5URLCommand command = new H5URLCommand(parameter);
        mHandler.post(new Runnable() {
            {
                if (EncodeUtil.classVerify) {
                    System.out.println(ClassLoadVerifyPatch.class);
                }
            }

            @Override
            public void run() {
                JSONObject jsonObject = command.getArgumentsDict();
                JSONArray poiList=null;
                // The error callback below is sent in any of these cases: the argument object is
                // empty or missing, or poiList is absent or not an array. Each of them leaves
                // poiList null.
                if (jsonObject != null && jsonObject.length() > 0) {
                    try {
                        poiList = jsonObject.getJSONArray("poiList");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // if list empty
                if (poiList == null || poiList.length() == 0) {
                    callBackToH5(command.getCallbackTagName(), "NO POI List" , null);
                    return;
                }
                // prepare map item info
                startMapActivityWithPOIList(poiList);

                callBackToH5(command.getCallbackTagName(), null);
            }
        });
    }

    /**
     * 获取缓存的CTRIP City
     */

    @JavascriptInterface
    public void getCachedCtripCity(String parameter) {
        writeLog(parameter);
        final H5URLCommand command = new H5URLCommand(parameter);
        mHandler.post(new Runnable() {
            {
                if (EncodeUtil.classVerify) {
                    System.out.println(ClassLoadVerifyPatch.class);
                }
            }

            @Override
            public void run() {
                // If no city is cached, a null result is sent. Cached coordinates are added under
                // CachedLatitude and CachedLongitude, but only when a cached city exists.
                LocationEvent ctripCity = LocationHelper.getCachedCity();
                JSONObject jsonObject = null;
                if (ctripCity != null) {
                    jsonObject = ctripCity.toJSONObject();
                    try {
                        GeoLocation coordinate2D = LocationHelper.getCachedLocation();
                        if (coordinate2D != null) {
                            jsonObject.putOpt("CachedLatitude", coordinate2D.latitude);
                            jsonObject.putOpt("CachedLongitude", coordinate2D.longitude);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBackToH5(command.getCallbackTagName(), jsonObject);
            }
        });
    }

    /**
     * 取消当前定位
     * stop locate
     */

    @JavascriptInterface
    public void stopLocate(String parameter)	{
        writeLog(parameter);
        final H5URLCommand command = new H5URLCommand(parameter);
        mHandler.post(new Runnable() {
            {
                if (EncodeUtil.classVerify) {
                    System.out.println(ClassLoadVerifyPatch.class);
                }
            }

            @Override
            public void run() {
                JSONObject params = command.getArgumentsDict();
                // An unknown or missing sequenceId finds nothing, and the page still gets a
                // success callback. The entry is not removed from the map here, so clear will pass
                // it to cancelLocating again later.
                String sequenceId = params.optString("sequenceId", "");
                final Object obj = locationHistoryMap.get(sequenceId);
                if(obj != null) {
                    LocationService.getInstance(mContext).cancelLocating(obj);
                }

                callBackToH5(command.getCallbackTagName(), null);
            }
        });
    }

    /**
     * 地图导航
     * navigation
     */
    @JavascriptInterface
    public void mapNavigation(String parameter) {

        writeLog(parameter);
        final H5URLCommand command = new H5URLCommand(parameter);
        mHandler.post(new Runnable() {
            {
                if (EncodeUtil.classVerify) {
                    System.out.println(ClassLoadVerifyPatch.class);
                }
            }

            @Override
            public void run() {
                JSONObject jsonObject = command.getArgumentsDict();

                Bundle bundle = new Bundle();
                // Missing coordinates default to 0. The boxed Double values are turned into
                // strings such as 0.0 or 31.2.
                Double fromLatitude = jsonObject.optDouble("fromLatitude", 0);
                Double fromLongitude = jsonObject.optDouble("fromLongitude", 0);
                String fromTitle = jsonObject.optString("fromAddressTitle", "");
                String endTitle = jsonObject.optString("toAddressTitle", "");
                String naviType = jsonObject.optString("mapType", "");
                Double toLatitude = jsonObject.optDouble("toLatitude", 0);
                Double toLongitude = jsonObject.optDouble("toLongitude", 0);
                // The destination goes into the bundle as longitude and latitude strings, while
                // the origin is passed as separate string arguments.
                bundle.putString("mGeoLongStr", toLongitude.toString());
                bundle.putString("mGeoLatStr", toLatitude.toString());
                // Navigation is skipped when there is no activity, but the success callback below
                // is sent in either case.
                if(h5Activity != null)
                    MapNavigator.getInstance(h5Activity).navigate(String.valueOf(fromLongitude), String.valueOf(fromLatitude), fromTitle, bundle, endTitle);
                callBackToH5(command.getCallbackTagName(), null);
            }
        });
    }
}
