/*
 * Each travel-journal request bean gets its arguments and goes out through send. The
 * SenderResultModel is returned at once, and the response bean arrives later at the DataEvent.
 */
package ctrip.sender.destination.inter;

import ctrip.business.district.DistrictNoteDetailSearchRequest;
import ctrip.business.districtEx.DistrictMyJournalListSearchRequest;
import ctrip.business.districtEx.DistrictTagListSearchRequest;
import ctrip.sender.SenderResultModel;
import ctrip.sender.destination.core.DataEvent;

/**
 * The travel-journal requests.
 */
public class DistrictJournalSender extends DestinationSender {

    /** 已发表游记: mine (clientAuth "") or the user's, page pageIndex (from 1) -> DistrictMyJournalListSearchResponse */
    public SenderResultModel searchDistrictMyJournalList(DataEvent callback, String clientAuth, int pageIndex) {
        DistrictMyJournalListSearchRequest request = new DistrictMyJournalListSearchRequest();
        // clientAuth is sent unchanged, the empty string included; no login check happens here.
        request.clientAuth = clientAuth;
        request.pageIndex = pageIndex;
        return send("searchDistrictMyJournalList", request, callback);
    }

    /** 游记玩法标签 -> DistrictTagListSearchResponse */
    public SenderResultModel searchDistrictTag(DataEvent callback, int type) {
        DistrictTagListSearchRequest request = new DistrictTagListSearchRequest();
        // type selects the kind of tag list and is not checked here.
        request.type = type;
        return send("searchDistrictTag", request, callback);
    }

    /** 游记详情（老游记，一个网页） -> district.DistrictNoteDetailSearchResponse */
    public SenderResultModel sendGetNetFriendPlayDetail(DataEvent callback, int journalId) {
        // Built from the district package rather than districtEx, so its answer is a different
        // response type from the other journal calls.
        DistrictNoteDetailSearchRequest request = new DistrictNoteDetailSearchRequest();
        request.journalId = journalId;
        return send("sendGetNetFriendPlayDetail", request, callback);
    }
}
