/*
 * Shows the filtered hotels of the list cache as markers on a map page inside a WebView. The
 * page's script drives the exchange: once the map loads it calls onMapLoaded, pulls each hotel by
 * index through the mapDAO bridge, and reports marker taps. Script calls arrive off the UI thread,
 * so anything touching views or opening pages is posted with runOnUiThread. Calls back into the
 * page go through callScript. The index used by the script always refers to the filtered hotels
 * list, not the cache's full hotel list.
 */
package ctrip.android.view.hotel.overseas;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelListSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * The overseas hotel list on a Google map: MapHtmlBuilder's page in a WebView, whose script asks
 * this screen (window.mapDAO) for the hotels and tells it of a tapped marker, which opens that
 * hotel's detail.
 */
public class OverseaHotelListMapActivity extends CtripBaseActivityV2 {
    WebView webView;
    HotelListCacheBean listCache;
    final ArrayList<WiseHotelInfoViewModel> hotels = new ArrayList<WiseHotelInfoViewModel>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PageCode = "hotel_oversea_listmap";
        super.onCreate(savedInstanceState);
        // A screen opened without a list cache falls back to a new, empty cache bean.
        listCache = mViewData instanceof HotelListCacheBean ? (HotelListCacheBean) mViewData : new HotelListCacheBean();
        for (WiseHotelInfoViewModel hotel : listCache.hotelList) {
            // Keeps a hotel unless both of its coordinates parse to 0, so a hotel at 0,0 gets no
            // marker. This is why bridge indexes differ from hotelList indexes.
            if (StringUtil.toDouble(hotel.latitude) != 0 || StringUtil.toDouble(hotel.longitude) != 0) {
                hotels.add(hotel);
            }
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new MapDAO(), "mapDAO");
        setContentView(webView);
        // The base URL gives the generated page an origin to resolve its relative resources
        // against.
        webView.loadDataWithBaseURL(MapHtmlBuilder.serverUrl, MapHtmlBuilder.getInstance().buildHtml(), "text/html", "utf-8", null);
    }

    /** a filter chosen over the map becomes the list's filter */
    public void setHotelSeniorFilterModel(HotelSeniorFilterModel filterModel) {
        listCache.filterModel = filterModel;
    }

    final void callScript(final String script) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread because loadUrl must run there and showHotels is reached
                // from the script's bridge thread.
                webView.loadUrl("javascript:" + script);
            }
        });
    }

    /** the markers, and the view fitted round them */
    final void showHotels() {
        if (hotels.isEmpty()) {
            return;
        }
        // The starting values are the opposite extremes, so the first hotel replaces all four.
        double swLat = 90, swLng = 180, neLat = -90, neLng = -180;
        for (WiseHotelInfoViewModel hotel : hotels) {
            double lat = StringUtil.toDouble(hotel.latitude), lng = StringUtil.toDouble(hotel.longitude);
            swLat = Math.min(swLat, lat);
            swLng = Math.min(swLng, lng);
            neLat = Math.max(neLat, lat);
            neLng = Math.max(neLng, lng);
        }
        callScript("addMarker();");
        // Example: hotels at (1.3, 103.8) and (1.5, 104.0) give zoomToSpan(1.3,103.8,1.5,104.0),
        // with south-west first and north-east second.
        callScript("zoomToSpan(" + swLat + "," + swLng + "," + neLat + "," + neLng + ");");
    }

    final void openHotelDetail(WiseHotelInfoViewModel hotel) {
        HotelDetailCacheBean detailCache = new HotelDetailCacheBean();
        // The tapped hotel and the new detail cache are stored in the list cache before the
        // request is sent.
        listCache.selectHotelViewModel = hotel;
        listCache.saveViewData("hotel_oversea_list#hotel_oversea_detail#hotel_oversea_list", detailCache);
        // Requests the hotel's detail for the list's check-in and check-out dates. On success the
        // builder jumps to HotelDetailActivity with the filled detail cache.
        SenderResultModel senderModel = HotelListSender.getInstance().sendGetHotelDetail(detailCache, hotel.hotelBasicInfo.hotelID,
                listCache.checkInDate, listCache.checkOutDate);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(senderModel);
        builder.setJumpOnSuccess(true).setJumpUrl(ActivityRouter.getInstance().getUrl(HotelDetailActivity.class)).setJumpFirst(true)
                .setCacheBean(detailCache);
        ExchangeSender.send(builder.create(), null, this);
    }

    /** what the map page's script calls */
    class MapDAO {
        @JavascriptInterface
        public void onMapLoaded() {
            showHotels();
        }

        @JavascriptInterface
        public void onMapLoadFailed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("地图加载失败");
                }
            });
        }

        @JavascriptInterface
        public void onMapCenterChanged(double lat, double lng) {
        }

        @JavascriptInterface
        public void onMapZoomChanged(int zoom) {
        }

        @JavascriptInterface
        public int getDataSize() {
            // The script loops over 0 to this count minus one, and that index is passed to the
            // getters below.
            return hotels.size();
        }

        @JavascriptInterface
        public double getItemLat(int index) {
            return StringUtil.toDouble(hotels.get(index).latitude);
        }

        @JavascriptInterface
        public double getItemLon(int index) {
            return StringUtil.toDouble(hotels.get(index).longitude);
        }

        @JavascriptInterface
        public String getItemName(int index) {
            return hotels.get(index).hotelBasicInfo.hotelName;
        }

        @JavascriptInterface
        public String getMarkerIcon(int index) {
            return "";
        }

        @JavascriptInterface
        public void onMarkerClicked(final int index) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The index comes from the page script, so it is checked against the filtered
                    // list before a hotel is opened.
                    if (index >= 0 && index < hotels.size()) {
                        openHotelDetail(hotels.get(index));
                    }
                }
            });
        }
    }
}
