package ctrip.android.view.destination.support.share;

import ctrip.android.view.destination.travels.read.TravelJournalReadData;
import ctrip.business.districtEx.DistrictJournalDetailSearchResponse;

/**
 * Holds the share data. shareUrl is rewritten in place by the uid key callbacks, and model may be
 * null.
 */
public class ItineraryShareHelper$ShareInfo {
    
    public ItineraryShareHelper$ShareInfo() {
    }

    public String imgUrl;
    public boolean isOld;
    public boolean isPublishShare;
    public DistrictJournalDetailSearchResponse model;
    public String nickName;
    public String shareUrl;
    public String title;
    public TravelJournalReadData viewModel;
}
