/*
 * Builds web page addresses for flight features. getPageUrl maps a type to one of two fixed pages.
 * buildLowPriceUrl adds a low-price fragment that depends on the type, then appends the client id,
 * a device type and the URL-encoded user name.
 */
package ctrip.android.view.flight.common.util;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.sender.flight.inland.bean.FlightListBaseCacheBean;

import java.net.URLEncoder;

public class FlightUrlBuilder {
    public static String getPageUrl(int type){
        String url = "";
        // Types other than 1 and 2 give an empty string.
        if (1 == type) {
            url = "http://m.travel.example/webapp/fpage/content/chgproc.html";
        } else if (2 == type){
            url = "http://m.travel.example/webapp/flighttrain/#flighttrainlist?";
        }
        return url;
    }

    public static String buildLowPriceUrl(int type, FlightListBaseCacheBean cache) {
        StringBuilder sb = new StringBuilder("http://m.travel.example/webapp/flighttrain/index.html");
        // Types 1 and 2 add the departure and arrival codes and encoded names plus both dates from
        // the cache; with a null cache they add nothing here.
        if (type == 1 || type == 2) {
            if (cache != null) {
                sb.append("#lowpricerss?from_native_page=1&fromtype=").append(type);
                sb.append("&depcode=").append(cache.departCity.cityCode);
                sb.append("&depname=").append(urlEncode(cache.departCity.cityName));
                sb.append("&arrcode=").append(cache.arriveCity.cityCode);
                sb.append("&arrname=").append(urlEncode(cache.arriveCity.cityName));
                sb.append("&bpushdate=").append(cache.departDate);
                sb.append("&epushdate=").append(cache.returnDate);
            }
        } else if (type == 3) {
            sb.append("#lowpriceAssistant?from_native_page=1&fromtype=").append(type);
        } else if (type == 4) {
            sb.append("#lowpricerss?from_native_page=1&fromtype=").append(type);
        } else if (type == 5) {
            sb.append("#lowpricerss?from_native_page=1&fromtype=").append(type);
        } else if (type == 6) {
            sb.append("#lowpricerss?from_native_page=1&fromtype=").append(type);
        }
        // These parameters are added for every type. For example, type 3 ends as
        // index.html#lowpriceAssistant?from_native_page=1&fromtype=3&dtoken=<client
        // id>&deviceType=2&account=<encoded name>.
        String token = BusinessController.getAttribute(CacheKeyEnum.client_id);
        sb.append("&dtoken=").append(token).append("&deviceType=2");
        sb.append("&account=").append(urlEncode(SessionCache.getInstance().getUserInfoViewModel().userName));
        return sb.toString();
    }

    private static String urlEncode(String value) {
        String encodedStr = "";
        try {
            // Uses UTF-8 form encoding, so spaces become "+"; a null value throws inside encode,
            // which is caught here and gives an empty string.
            encodedStr = URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodedStr;
    }

}
