/*
 * Builds the HTML page that shows a Google map and calls back into the host through a
 * window.mapDAO object, with its fixed pieces cached in a lazily created singleton. Construction
 * first picks the map script host from the device's country type and stores it in the static
 * serverUrl. It then builds the head, style, script tag, body tail and zoom option strings from
 * that host. buildHtml joins those cached parts around an inline script whose functions drive the
 * map, so the page works only where window.mapDAO is exposed.
 */
package ctrip.android.view.hotel.overseas;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import ctrip.android.location.CTCountryType;
import ctrip.android.location.LocationHelper;
import ctrip.business.database.HotelDBUtils;
import ctrip.foundation.util.StringUtil;

/**
 * 拼接加载谷歌地图的HTML页面。
 *
 */
public class MapHtmlBuilder {

    /**
     * Created on the first getInstance call and kept afterwards, so the server host and script tag
     * chosen then stay fixed for every later page.
     */
    private static MapHtmlBuilder instance;

    // 地图服务默认地址
    static String googleMapsUrl = "https://ditu.google.cn";

    private static String googleApisUrl = "https://maps.googleapis.com";// 国外地址

    // 国内服务器
    public static String serverUrl = googleMapsUrl;

    /**
     * resolveServerUrl must run before initHtmlParts, because the script tag reads serverUrl once
     * while it is built; in the other order the page would load the API from whatever host
     * serverUrl held before.
     */
    private MapHtmlBuilder() {
        resolveServerUrl();
        initHtmlParts();
    }

    /**
     * 单例
     *
     * @return
     */
    public static MapHtmlBuilder getInstance() {
        if (instance == null) {
            instance = new MapHtmlBuilder();
        }
        return instance;
    }

    /**
     * 判断是否在国外
     */
    private void resolveServerUrl() {
        // Domestic devices take the config value with id 150010 when it is non-empty and otherwise
        // keep the current serverUrl; OVERSEA devices switch to googleApisUrl; any other country
        // type leaves serverUrl untouched. Because serverUrl is static, an untouched value is
        // whatever an earlier assignment left, initially the default host.
        CTCountryType countryType = LocationHelper.getCountryType();
        if (countryType == CTCountryType.Domestic) {
            String url = HotelDBUtils.getConfigValue(150010);
            if (!StringUtil.isEmpty(url)) {
                serverUrl = url;
            }
        } else if (countryType == CTCountryType.OVERSEA) {
            serverUrl = googleApisUrl;
        }
    }

    /*html的组成部分*/
    private String htmlHead;
    private String styleBlock;
    private String scriptTag;
    private String htmlTail;
    /**
     * Spliced into the JavaScript mapOptions literal between zoom and mapTypeControl, which is why
     * both variants end with a comma.
     */
    private String zoomControlOption;

    private void initHtmlParts() {
        // 头标签。
        htmlHead = "<!DOCTYPE html>" + "<html><head>"
                + "<meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no\" />";
        // style 块。
        styleBlock = "<style type=\"text/css\">" + "html { height: 100% }" + " body { height: 100%; margin: 0; padding: 0 }"
                + " #map_canvas { height: 100% }" + "</style>";

        // 地图引用 script tag。
        String googleMapServerAdress = MapHtmlBuilder.serverUrl;
        Log.d("tag", "googleMapServerAdress" + googleMapServerAdress);
        // Starts from the default host and is rebuilt with serverUrl when that is non-empty, so an
        // empty serverUrl still yields a usable src. Example: on an overseas device the src
        // becomes googleApisUrl followed by /maps/api/js with the geometry library, which
        // getScreenMapRadius needs for computeDistanceBetween.
        scriptTag = "<script type=\"text/javascript\" src=\"" + googleMapsUrl
                + "/maps/api/js?libraries=geometry&sensor=true&language=zhCN" + "\"></script>";
        if (!TextUtils.isEmpty(googleMapServerAdress)) {
            scriptTag = "<script type=\"text/javascript\" src=\"" + googleMapServerAdress
                    + "/maps/api/js?libraries=geometry&sensor=true&language=zhCN" + "\"></script>";
        }

        // 尾标签。
        htmlTail = "</head>" + "<body onload=\"initialize()\">" + "<div id=\"map_canvas\" style=\"width:100%; height:100%\"></div>"
                + "</body>" + "</html>";

        // 旧系统版本显示缩放控件。
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            zoomControlOption = "zoomControl: true, zoomControlOptions: {position: google.maps.ControlPosition.LEFT_CENTER},";
        } else {
            zoomControlOption = "zoomControl: false,";
        }
    }

    // 动态拼接的脚本。
    private String buildScript() {
        // The inline script keeps map, markers, infoWindow, star and myLocation as page globals
        // shared by all its functions. initialize, run by the body onload handler, reports
        // onMapLoadFailed and stops when the Maps script did not define google. Otherwise it
        // creates the map in map_canvas at zoom 15, forwards every center and zoom change to
        // window.mapDAO, and ends with onMapLoaded. Host calls into the other functions belong
        // after that callback, since map is null until then.
        StringBuilder scriptBuilder = new StringBuilder();
        // addMarker reads the count and each item's latitude, longitude and icon from
        // window.mapDAO, and does nothing while markers is non-empty, so clearMarker has to run
        // before markers are reloaded. Each marker click calls onMarkerClicked with its index,
        // which performClickMarker can trigger from the host. getScreenMapRadius returns the
        // distance in metres from the centre to the north edge at the centre's longitude.
        // setMapCenterZoom ends at the original zoom but fires zoom_changed twice. addStar and
        // setMyLocation remove their previous marker first. firstShowInfoWindow needs markers[0]
        // to exist.
        scriptBuilder
                .append("<script type=\"text/javascript\">")
                .append("var map = null; var markers = []; var infoWindow = null; var star = null; var myLocation = null;")

                .append("function initialize() { ")
                /* 初始化 */
                .append("console.log('initialize()');")
                .append("if (typeof(google) === 'undefined'){console.log('google load error.'); window.mapDAO.onMapLoadFailed(); return;}")
                .append("console.log('init ok?');")
                .append("var mapOptions = { zoom: 15, ").append(zoomControlOption).append("mapTypeControl: false, streetViewControl: false, mapTypeId: google.maps.MapTypeId.ROADMAP };")
                .append("map = new google.maps.Map(document.getElementById('map_canvas'), mapOptions);")
                .append("infoWindow = new google.maps.InfoWindow({maxWidth:window.screen.availWidth/4 });")
                /* 添加事件监听 */
                .append("google.maps.event.addListener(map, 'center_changed', function() { var center = map.getCenter(); window.mapDAO.onMapCenterChanged(center.lat(), center.lng()) }); ")
                .append("google.maps.event.addListener(map, 'zoom_changed', function() { window.mapDAO.onMapZoomChanged(map.getZoom()) }); ")
                .append("window.mapDAO.onMapLoaded(); }")
                /* 添加标记 */
                .append("function addMarker() {console.log('addMarker()'); if (markers.length > 0) { console.log('?! markers is not empty'); return;\t } var markerSize = window.mapDAO.getDataSize();console.log('markerSize = '+markerSize); for (var i = 0; i < markerSize; i++) { addMarkerInternal(i); } }")
                /* 清除标记 */
                .append("function clearMarker() {console.log('clearMarker()'); for (var i in markers) { console.log('clearMarker() '+i); +markers[i].setMap(null); } markers.length = 0; }")
                .append("function zoomToSpan(swLat,swLng,neLat,neLng) { console.log('zoomToSpan()'); var swLatLng = new google.maps.LatLng(swLat, swLng); var neLatLng = new google.maps.LatLng(neLat, neLng); var latLngBounds = new google.maps.LatLngBounds(swLatLng, neLatLng); map.fitBounds(latLngBounds); console.log('map.fitBounds()'); }")

                .append("function addMarkerInternal(index) { console.log('addMarkerInternal()'); var coordinate = new google.maps.LatLng(window.mapDAO.getItemLat(index), window.mapDAO.getItemLon(index));"
                        + " var marker = new google.maps.Marker({ position: coordinate, map: map, draggable: false, icon: window.mapDAO.getMarkerIcon(index) });"
                        + " markers.push(marker); ")
                .append(" google.maps.event.addListener(marker, 'click', function() {   window.mapDAO.onMarkerClicked(index);}); }")
                .append("function searchOnMap() { window.mapDAO.searchOnScreenMapBy(map.getCenter().lat(), map.getCenter().lng(), getScreenMapRadius()); }")
                .append("function getScreenMapRadius() { var center = map.getCenter(); var topCenter = new google.maps.LatLng(map.getBounds().getNorthEast().lat(), center.lng());")
                .append(" return google.maps.geometry.spherical.computeDistanceBetween(center, topCenter); }")

                /* 设置地图中心点 */
                .append("function setMapCenter(lat, lng) {console.log('setMapCenter()'); map.setCenter(new google.maps.LatLng(lat, lng)); }")
                /* 设置地图中心点与缩放级别 */
                .append("function setMapCenterAndZoom(lat, lng, zoom) { console.log('setMapCenterAndZoom('+lat+','+lng+','+zoom+')'); map.setCenter(new google.maps.LatLng(lat, lng)); map.setZoom(zoom); }")
                /* 设置地图中心点并刷新缩放级别 */
                .append("function setMapCenterZoom(lat, lng) { console.log('setMapCenterZoom('+lat+','+lng+','+')'); map.setCenter(new google.maps.LatLng(lat, lng));"
                        + " map.setZoom(map.getZoom()+1);  map.setZoom(map.getZoom()-1);}")
                /* 添加星星标记，并监听事件 */
                .append("function addStar(lat,lng,title,iconPath){console.log('addStar()');"
                        + " if(star !== null){ star.setMap(null); } var starLatLng = new google.maps.LatLng(lat, lng);"
                        + " star = new google.maps.Marker({ position: starLatLng, map: map, draggable: false, icon: iconPath }); "
                        + "if(title !== undefined && title.length > 0){ google.maps.event.addListener(star, 'click', function() { infoWindow.setContent(title); infoWindow.open(map, star); });}"
                        + " google.maps.event.addListener(star, 'click', function () { window.mapDAO.onStarMarkerClicked(); });}")
                /* 移除星星标记 */
                .append("function removeStar(){console.log('removeStar()');\tstar.setMap(null); star = null;\t}")
                /* 设置自己定位点 */
                .append("function setMyLocation(lat,lng){console.log('setMyLocation()');"
                        + "if(myLocation !== null){myLocation.setMap(null);} var latLng = new google.maps.LatLng(lat, lng);"
                        + " myLocation = new google.maps.Marker({ position: latLng, map: map, draggable: false, icon: 'file:///android_asset/ico_map_locate.png' });  }")
                .append("function performClickMarker(index){google.maps.event.trigger(markers[index],'click');}")
                .append("function firstShowInfoWindow(){console.log('firstShowInfoWindow');infoWindow.setContent(window.mapDAO.getItemName(0)); infoWindow.open(map, markers[0]);} ")

                .append("</script>");

        return scriptBuilder.toString();
    }

    // 构建完整的HTML
    public String buildHtml() {
        StringBuilder html = new StringBuilder();
        // Joined in document order: head, style, Maps API script, inline script, then htmlTail,
        // which closes the head and supplies the body whose onload calls initialize once both
        // scripts have loaded.
        html.append(htmlHead).append(styleBlock).append(scriptTag).append(buildScript()).append(htmlTail);
        return html.toString();
    }

}
