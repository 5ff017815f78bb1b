/*
 * Drives a location bar made of a text, a button and a progress spinner. bindViews looks the views
 * up and must run first. showLoading, showFailed and showButton switch between the spinner and the
 * button, and updateDistanceInfo writes the distance line from a HotelListCacheBean. For the
 * LOCATION entry type it hands the work to a LocationThread, which posts its result back through
 * this object's Handler, so the text is set later rather than on return.
 */
package ctrip.android.view.hotel.inland.list2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.viewmodel.CityModel;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelBusinessTypeEnum;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType;
import ctrip.viewcache.hotel.HotelListCacheBean;

import java.text.DecimalFormat;

public class LocationInfoView {
    public View rootView;
    public Button locationButton;
    public TextView infoText;
    public ProgressBar progressBar;

    /**
     * Passed to each LocationThread; true makes it prefer the cached current address and prefix
     * the text with the my-location label.
     */
    private boolean useCurrentLocation = true;

    /**
     * Created with the constructing thread's Looper, so this object must be built on a thread with
     * a Looper, normally the UI thread, for thread results to reach the views there.
     */
    private Handler handler = new Handler();

    /**
     * Six fixed decimals and no forced leading zero: 31.2 formats as 31.200000 and 0.5 as .500000.
     */
    private static final DecimalFormat coordinateFormat = new DecimalFormat("#.000000");

    private String formatLatLng(String latitude, String longitude) {
        if(StringUtil.isEmpty(latitude) || StringUtil.isEmpty(longitude)) {
            return "";
        } else {
            // Non-numeric input makes parseDouble throw NumberFormatException; empty input has
            // already returned the empty string.
            String lat = coordinateFormat.format(Double.parseDouble(latitude));
            String lng = coordinateFormat.format(Double.parseDouble(longitude));
            return lat + "," + lng;

        }
    }

    public void showLoading() {
        Context context = CtripBaseApplication.getInstance();
        String locationing = context.getResources().getString(R.string.hotel_location_ing);
        infoText.setText(locationing);
        locationButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        locationButton.setOnClickListener(listener);
    }

    public void bindViews(View view) {
        rootView = view;
        locationButton = (Button)view.findViewById(R.id.location_info_button);
        infoText = (TextView)view.findViewById(R.id.location_info_text);
        progressBar = (ProgressBar)view.findViewById(R.id.location_info_progress);

        // Tagging the root lets later code recover this object from the view.
        view.setTag(this);
    }

    public void updateDistanceInfo(HotelListCacheBean cacheBean, String sourceName) {
        Context context = CtripBaseApplication.getInstance();

        locationButton.setVisibility(View.GONE);

        String distanceInfo;
        // Text precedence is extraDistanceInfo, then the current position remark, then a text
        // chosen by entry type; currentPositionModel must be non-null whenever extraDistanceInfo
        // is empty.
        if(!TextUtils.isEmpty(cacheBean.extraDistanceInfo)) {
            distanceInfo = cacheBean.extraDistanceInfo;
        } else {
            distanceInfo = cacheBean.currentPositionModel.positionRemark;
        }

        HotelListEnterType enterType = cacheBean.enterType;
        CityModel cityModel = cacheBean.cityModel;
        String distanceString = context.getResources().getString(R.string.hotel_distance);

        if(StringUtil.isEmpty(distanceInfo)) {
            // A null entry type is treated as CITY_CENTER; a case that finds no text leaves
            // distanceInfo as it was.
            HotelListEnterType type = enterType == null ? HotelListEnterType.CITY_CENTER : enterType;
            switch (type) {
                case CITY_CENTER:
                    if(cityModel != null) {
                        distanceInfo = cityModel.cityName + context.getResources().getString(R.string.hotel_city_center);
                    }
                    break;
                case LANDMARK:
                    HotelSeniorFilterModel filterModel = cacheBean.filterModel;
                    if(filterModel != null) {
                        // A set location wins over a keyword, and only the first selected location
                        // is used.
                        if(filterModel.isSetLocation) {
                            if(filterModel.selectLocationList != null && !filterModel.selectLocationList.isEmpty()) {
                                distanceInfo = filterModel.selectLocationList.get(0).dataName;
                            }
                        } else if(filterModel.isSetKeyword) {
                            distanceInfo = filterModel.selectKeywordModel.dataName;
                        }
                    }
                    break;
                case DESTINATION_CITY:
                    distanceInfo = cacheBean.distanceInfo;
                    break;
                case LOCATION:
                    // The address is resolved in the background and shown by the thread itself
                    LocationThread thread = new LocationThread(handler, cacheBean.latitude, cacheBean.longitude, sourceName, useCurrentLocation, infoText, locationButton);
                    thread.start();
                    // Returning skips the setText below, so the info text keeps its previous value
                    // until the thread posts.
                    return;
                case CURRENT:
                    // Inland hotels show the distance text or, failing that, the raw coordinates;
                    // other business types show a fixed overseas string.
                    if(cacheBean.hotelBusinessTypeEnum == HotelBusinessTypeEnum.HOTEL_INLAND) {
                        distanceInfo = cacheBean.distanceInfo;
                        if(StringUtil.isEmpty(distanceInfo)) {
                            distanceInfo = formatLatLng(cacheBean.latitude, cacheBean.longitude);
                        }
                    } else {
                        distanceInfo = context.getResources().getString(R.string.hotel_overseas_distation);
                    }
                    break;
            }
            infoText.setText(distanceString + distanceInfo);
        } else {
            infoText.setText(distanceString + distanceInfo);
        }
    }

    public void setUseCurrentLocation(boolean useCurrentLocation) {
        this.useCurrentLocation = useCurrentLocation;
    }

    public void showFailed() {
        Context context = CtripBaseApplication.getInstance();

        String locationFail = context.getResources().getString(R.string.location_fail);
        progressBar.setVisibility(View.GONE);
        locationButton.setVisibility(View.VISIBLE);
        infoText.setText(locationFail);
    }

    public void showButton() {
        progressBar.setVisibility(View.GONE);
        locationButton.setVisibility(View.VISIBLE);
    }
}
