package ctrip.sender.destination.inter;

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
        DistrictSuggestSearchRequest request = new DistrictSuggestSearchRequest();
        request.districtId = districtId;
        request.keyword = keyword;
        request.count = count;
        request.latitude = latitude;
        request.longitude = longitude;
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        request.searchType = searchType;
        return send("sendDistrictSuggestSearchRequest", request, callback);
    }

    /**
     * 点评列表 -> DistrictSightCommentListSearchResponse: queryType 1 the comments of the user
     * clientAuth ("" me), else those of the place resourceId; page pageIndex (from 1)
     */
    public SenderResultModel sendDistrictSightCommentListSearchRequest(DataEvent callback, int resourceId, int resourceType,
            int queryType, int pageIndex, String clientAuth, int isGlobal) {
        DistrictSightCommentListSearchRequest request = new DistrictSightCommentListSearchRequest();
        request.resourceId = resourceId;
        request.resourceType = resourceType;
        request.queryType = queryType;
        request.pageIndex = pageIndex;
        request.clientAuth = clientAuth;
        request.isGlobal = isGlobal;
        return send("sendDistrictSightCommentListSearchRequest", request, callback);
    }
}
