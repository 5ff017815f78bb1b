/*
 * Builds the things-to-do requests of the destination pages and hands each one to the inherited
 * send. Every method fills a fresh request object's public fields from its arguments. It then
 * passes its own name as a string, the request and the caller's DataEvent callback to send, and
 * returns the SenderResultModel that send gives back. Nothing is kept between calls, so the
 * methods can be called in any order. The short comment-list overload only forwards to the full
 * one with fixed filter and order values.
 */
package ctrip.sender.destination.inter;

import ctrip.business.districtEx.DistrictFineFoodDetailSearchRequest;
import ctrip.business.districtEx.DistrictHasCarSearchRequest;
import ctrip.business.districtEx.DistrictImpressListSearchRequest;
import ctrip.business.districtEx.DistrictPoiSearchForMapRequest;
import ctrip.business.districtEx.DistrictPoiDetailSearchRequest;
import ctrip.business.districtEx.DistrictScheduleAddRequest;
import ctrip.business.districtEx.DistrictSightCommentListSearchRequest;
import ctrip.business.districtEx.DistrictSuggestSearchRequest;
import ctrip.sender.SenderResultModel;
import ctrip.sender.destination.core.DataEvent;

/**
 * The things-to-do (sights, food, shops) requests.
 */
public class TtdSender extends DestinationSender {

    /** 目的地联想搜索 -> DistrictSuggestSearchResponse */
    public SenderResultModel sendDistrictSuggestSearchRequest(DataEvent callback, int districtId, String keyword, int count,
            String latitude, String longitude, int pageIndex, int pageSize, int searchType) {
        // A new request for each call, so two searches never share field values; latitude and
        // longitude go through as strings, unparsed.
        DistrictSuggestSearchRequest request = new DistrictSuggestSearchRequest();
        request.districtId = districtId;
        request.keyword = keyword;
        request.count = count;
        request.latitude = latitude;
        request.longitude = longitude;
        // pageIndex and pageSize pass unchecked to the request; count and searchType likewise
        // travel as given.
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        request.searchType = searchType;
        // The first argument to send is this method's own name, the same pattern every method here
        // follows.
        return send("sendDistrictSuggestSearchRequest", request, callback);
    }

    /**
     * 点评列表 -> DistrictSightCommentListSearchResponse: queryType 1 the comments of the user
     * clientAuth ("" me), else those of the place resourceId; page pageIndex (from 1)
     */
    public SenderResultModel sendDistrictSightCommentListSearchRequest(DataEvent callback, int resourceId, int resourceType,
            int queryType, int pageIndex, String clientAuth, int isGlobal) {
        // Forwards with star 0 and sortType 1, so this form always asks for comments of every star
        // count in the smart order; the caller's other values pass through in the long overload's
        // order.
        return sendDistrictSightCommentListSearchRequest(callback, resourceId, resourceType, 0, queryType, pageIndex,
                clientAuth, isGlobal, 1);
    }

    /** the same, only the comments of star stars (0 all), in the order sortType (1 smart, 2 date, 3 useful) */
    public SenderResultModel sendDistrictSightCommentListSearchRequest(DataEvent callback, int resourceId, int resourceType,
            int star, int queryType, int pageIndex, String clientAuth, int isGlobal, int sortType) {
        // Both overloads end here, so any new comment-list field needs setting only in this
        // method.
        DistrictSightCommentListSearchRequest request = new DistrictSightCommentListSearchRequest();
        request.star = star;
        request.sortType = sortType;
        request.resourceId = resourceId;
        request.resourceType = resourceType;
        request.queryType = queryType;
        request.pageIndex = pageIndex;
        // clientAuth goes through unchanged; with queryType 1, the empty string selects the
        // current user's own comments.
        request.clientAuth = clientAuth;
        request.isGlobal = isGlobal;
        // The logged name is the same for both overloads, since the short one calls this one.
        return send("sendDistrictSightCommentListSearchRequest", request, callback);
    }

    /** 地点详情 -> DistrictPoiDetailSearchResponse (resourceType: PoiType.cmtType) */
    public SenderResultModel sendDistrictPoiDetailSearch(DataEvent callback, int resourceId, int resourceType) {
        // Only the place's id and type are sent; resourceType takes the comment type of the
        // place's kind.
        DistrictPoiDetailSearchRequest request = new DistrictPoiDetailSearchRequest();
        request.resourceId = resourceId;
        request.resourceType = resourceType;
        return send("sendDistrictPoiDetailSearch", request, callback);
    }

    /** 游友印象列表 -> DistrictImpressListSearchResponse (resourceType: PoiType.cmtType; pageIndex from 1) */
    public SenderResultModel sendDistrictImpressListSearch(DataEvent callback, int resourceId, int resourceType, int pageIndex) {
        // Same id and type pair as the detail request, plus the page, which starts at 1.
        DistrictImpressListSearchRequest request = new DistrictImpressListSearchRequest();
        request.resourceId = resourceId;
        request.resourceType = resourceType;
        request.pageIndex = pageIndex;
        return send("sendDistrictImpressListSearch", request, callback);
    }

    /** 加入行程 -> DistrictScheduleAddResponse */
    public SenderResultModel sendTtdAddScheduleRequest(DataEvent callback, int poiId, int districtId, int poiType,
            String poiName, String playDate, int source, String extension) {
        // Adds one place to the user's schedule; playDate and extension are strings passed through
        // unformatted.
        DistrictScheduleAddRequest request = new DistrictScheduleAddRequest();
        request.poiId = poiId;
        request.districtId = districtId;
        request.poiType = poiType;
        request.poiName = poiName;
        request.playDate = playDate;
        request.source = source;
        request.extension = extension;
        // The name passed to send uses the Ttd prefix, not the District prefix of the request
        // class.
        return send("sendTtdAddScheduleRequest", request, callback);
    }

    /** 地图周边搜索 -> DistrictPoiSearchForMapResponse (searchType: sight 1, shopping 2, fun 4, restaurant 8, hotel 0x10) */
    public SenderResultModel sendDistrictPoiSearchForMap(DataEvent callback, int searchType, String latitude,
            String longitude, String radius) {
        // searchType is a bit set, so kinds can be combined: 1 + 8 = 9 asks for sights and
        // restaurants together.
        DistrictPoiSearchForMapRequest request = new DistrictPoiSearchForMapRequest();
        request.searchType = searchType;
        request.latitude = latitude;
        request.longitude = longitude;
        // radius is a string like the coordinates, sent as given without a unit check.
        request.radius = radius;
        return send("sendDistrictPoiSearchForMap", request, callback);
    }

    /** 叫车服务 -> DistrictHasCarSearchResponse */
    public SenderResultModel sendDDistrictHasCarSearcht(DataEvent callback, String fromLatitude, String fromLongitude,
            String fromAddress, String toLatitude, String toLongitude, String toAddress) {
        // The start and end points each go as latitude, longitude and an address text, six strings
        // in all.
        DistrictHasCarSearchRequest request = new DistrictHasCarSearchRequest();
        request.fromLatitude = fromLatitude;
        request.fromLongitude = fromLongitude;
        request.fromAddress = fromAddress;
        request.toLatitude = toLatitude;
        request.toLongitude = toLongitude;
        request.toAddress = toAddress;
        // The name passed to send is the method's name exactly as spelled, doubled D and trailing
        // t included.
        return send("sendDDistrictHasCarSearcht", request, callback);
    }
    /** 美食详情 -> DistrictFineFoodDetailSearchResponse (isLocal 1: opened in the user's own city) */
    public SenderResultModel sendDistrictFineFoodDetailSearchRequest(DataEvent callback, int foodId, int isLocal,
            String latitude, String longitude, int districtId) {
        // Coordinates and districtId travel with the food id, so the answer can depend on where
        // the user is.
        DistrictFineFoodDetailSearchRequest request = new DistrictFineFoodDetailSearchRequest();
        request.foodId = foodId;
        request.isLocal = isLocal;
        request.latitude = latitude;
        request.longitude = longitude;
        request.districtId = districtId;
        return send("sendDistrictFineFoodDetailSearchRequest", request, callback);
    }
}
