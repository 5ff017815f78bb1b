/*
 * Each "my community" query builds one request bean, sets its single field from the argument and
 * hands it to the shared send. The SenderResultModel comes back at once; the response bean reaches
 * the DataEvent later. Each method passes its own name as the label string for send.
 */
package ctrip.sender.destination.inter;

import ctrip.business.districtEx.DistrictMyActivityListSearchRequest;
import ctrip.business.districtEx.DistrictMyCommunityNumberSearchRequest;
import ctrip.business.districtEx.DistrictMyInfoListSearchRequest;
import ctrip.business.districtEx.DistrictMyLetterDetailSearchRequest;
import ctrip.business.districtEx.DistrictMyLetterListSearchRequest;
import ctrip.sender.SenderResultModel;
import ctrip.sender.destination.core.DataEvent;

/**
 * The "my community" requests.
 */
public class DestinationActivitySender extends DestinationSender {

    /** 我的社区未读数 -> DistrictMyCommunityNumberSearchResponse */
    public SenderResultModel searchDistrictMyCommunityNumber(DataEvent callback, int type) {
        DistrictMyCommunityNumberSearchRequest request = new DistrictMyCommunityNumberSearchRequest();
        // The type is sent unchanged; nothing here checks its range.
        request.type = type;
        return send("searchDistrictMyCommunityNumber", request, callback);
    }

    /** 我的私信, page pageIndex (from 1) -> DistrictMyLetterListSearchResponse */
    public SenderResultModel searchDistrictMyLetterList(DataEvent callback, int pageIndex) {
        DistrictMyLetterListSearchRequest request = new DistrictMyLetterListSearchRequest();
        // pageIndex is not checked, so 0 or a negative number goes to the service as given.
        request.pageIndex = pageIndex;
        return send("searchDistrictMyLetterList", request, callback);
    }

    /** 私信详情 -> DistrictMyLetterDetailSearchResponse */
    public SenderResultModel searchDistrictMyLetterDetail(DataEvent callback, int letterId) {
        DistrictMyLetterDetailSearchRequest request = new DistrictMyLetterDetailSearchRequest();
        // The letter id goes out unchanged; the detail answer arrives only through the callback.
        request.letterId = letterId;
        return send("searchDistrictMyLetterDetail", request, callback);
    }

    /** 我的通知, page pageIndex (from 1) -> DistrictMyInfoListSearchResponse */
    public SenderResultModel searchDistrictMyInfoList(DataEvent callback, int pageIndex) {
        DistrictMyInfoListSearchRequest request = new DistrictMyInfoListSearchRequest();
        // Paged the same way as the letter list: one page per call, with the caller counting the
        // pages.
        request.pageIndex = pageIndex;
        return send("searchDistrictMyInfoList", request, callback);
    }

    /** 我的活动, page pageIndex (from 1) -> DistrictMyActivityListSearchResponse */
    public SenderResultModel searchDistrictMyActivityList(DataEvent callback, int pageIndex) {
        DistrictMyActivityListSearchRequest request = new DistrictMyActivityListSearchRequest();
        // Same paging as the other lists: to load more, call again with pageIndex raised by one.
        request.pageIndex = pageIndex;
        return send("searchDistrictMyActivityList", request, callback);
    }
}
