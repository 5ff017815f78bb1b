package ctrip.android.view.destination.merchant.acquirer;

import android.view.View;

import ctrip.android.view.destination.external.ExternalActions;
import ctrip.android.view.destination.external.ExternalNavigator;

class ClaimResultClickListener
    implements android.view.View.OnClickListener
{
    final ClaimResultListener listener;

    ClaimResultClickListener(ClaimResultListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View view)
    {
        // Local merchants are sent to their district page, keyed by districtId (which every district
        // of the guide has); the activity finishes either way.
        if (listener.submitter.merchant.isLoalMerchant)
            ExternalNavigator.openUrl(listener.submitter.activity, String.format(ExternalActions.DISTRICT_PAGE_FORMAT, new Object[] {
                listener.submitter.merchant.merchantsModel.districtId
            }), "");
        listener.submitter.activity.finish();
    }
}
