package ctrip.android.view.destination.support.share;

import android.net.Uri;
import ctrip.business.districtEx.DistrictGetUidKeyResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.DataEvent;

/**
 * Handles the uid key reply requested in the helper's constructor. Failure leaves shareUrl
 * unchanged.
 */
class ItineraryShareHelper$1 implements DataEvent {
    
    ItineraryShareHelper$1(ItineraryShareHelper itineraryshareHelper) {
        helper = itineraryshareHelper;
    }

    @Override
    public void onFail(int i, ResponseModel responsemodel)
    {
    }

    @Override
    public void onSuccess(Object obj)
    {
        onUidKeyReceived((DistrictGetUidKeyResponse)obj);
    }

    public void onUidKeyReceived(DistrictGetUidKeyResponse districtgetuidkeyresponse)
    {
        // The URL is wrapped only when it has not yet been redirected and both ids are non-empty.
        // contains runs before the empty check, so shareUrl must not be null. OUID is always "0".
        if(!helper.mShareInfo.shareUrl.contains("ShareRedirect") && !StringUtil.isEmpty(helper.mShareInfo.shareUrl) && !StringUtil.isEmpty(districtgetuidkeyresponse.allianceId) && !StringUtil.isEmpty(districtgetuidkeyresponse.sid))
            helper.mShareInfo.shareUrl = String.format("http://u.example/union/ShareRedirect.aspx?TypeID=2&Allianceid=%s&sid=%s&OUID=%s&jumpUrl=%s", new Object[] {
                districtgetuidkeyresponse.allianceId, districtgetuidkeyresponse.sid, "0", Uri.encode(helper.mShareInfo.shareUrl, ":/")
            });
    }

    final ItineraryShareHelper helper;
}
