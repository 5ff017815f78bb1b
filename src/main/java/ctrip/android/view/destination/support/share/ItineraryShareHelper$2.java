package ctrip.android.view.destination.support.share;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import ctrip.business.districtEx.DistrictGetUidKeyResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.DataEvent;

/**
 * Handles the reply requested by showShareDialog. Both outcomes remove the progress view and open
 * the dialog, so the user always gets a share dialog.
 */
class ItineraryShareHelper$2 implements DataEvent {
    
    ItineraryShareHelper$2(ItineraryShareHelper itineraryshareHelper, FragmentActivity fragmentactivity) {
        helper = itineraryshareHelper;
        activity = fragmentactivity;
    }

    @Override
    public void onFail(int i, ResponseModel responsemodel)
    {
        // On failure the dialog opens with the unwrapped shareUrl.
        helper.removeProcessView();
        helper.showShareDialog(activity, helper.createShareToList(), helper.getMoreContent());
    }

    @Override
    public void onSuccess(Object obj)
    {
        onUidKeyReceived((DistrictGetUidKeyResponse)obj);
    }

    public void onUidKeyReceived(DistrictGetUidKeyResponse districtgetuidkeyresponse)
    {
        helper.removeProcessView();
        // The "ShareRedirect" check stops a second wrap when the constructor's request already
        // wrapped the URL.
        if(!helper.mShareInfo.shareUrl.contains("ShareRedirect") && !StringUtil.isEmpty(helper.mShareInfo.shareUrl) && !StringUtil.isEmpty(districtgetuidkeyresponse.allianceId) && !StringUtil.isEmpty(districtgetuidkeyresponse.sid))
            helper.mShareInfo.shareUrl = String.format("http://u.example/union/ShareRedirect.aspx?TypeID=2&Allianceid=%s&sid=%s&OUID=%s&jumpUrl=%s", new Object[] {
                districtgetuidkeyresponse.allianceId, districtgetuidkeyresponse.sid, "0", Uri.encode(helper.mShareInfo.shareUrl, ":/")
            });
        // The dialog is built after the URL update, so getMoreContent and the share targets see
        // the wrapped URL.
        helper.showShareDialog(activity, helper.createShareToList(), helper.getMoreContent());
    }

    final ItineraryShareHelper helper;
    final FragmentActivity activity;
}
