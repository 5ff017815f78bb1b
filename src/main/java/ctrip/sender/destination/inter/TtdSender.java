package ctrip.sender.destination.inter;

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
}
