/*
 * Receives the final claim response and always dismisses the loading dialog before showing a
 * result dialog. Only a resultStatus of 1 counts as success, and its text depends on whether the
 * merchant is local. Success attaches a ClaimResultClickListener so the confirm button can leave
 * the activity. Any other status, and any failed request, shows the same retry message with no
 * action.
 */
package ctrip.android.view.destination.merchant.acquirer;

import ctrip.android.view.destination.support.DialogHelper;
import ctrip.business.districtEx.DistrictMerchantsClaimResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

class ClaimResultListener
    implements DataEvent
{
    final MerchantClaimSubmitter submitter;

    ClaimResultListener(MerchantClaimSubmitter submitter)
    {
        this.submitter = submitter;
    }

    public void handleClaimResult(DistrictMerchantsClaimResponse districtMerchantsClaimResponse)
    {
        submitter.handler.obtainMessage(2).sendToTarget();
        // Any status other than 1, including 0, falls to the failure dialog.
        if (districtMerchantsClaimResponse.resultStatus == 1)
        {
            String message = submitter.merchant.isLoalMerchant ? "\u4F60\u7684\u4FE1\u606F\u5DF2\u63D0\u4EA4\u6210\u529F\n\u6211\u4EEC\u4F1A\u5728\u4E00\u4E2A\u5DE5\u4F5C\u65E5\u5185\u5BA1\u6838" : "\u8BA4\u9886\u63D0\u4EA4\u6210\u529F\uFF0C\u8BF7\u7B49\u5F85\u5BA1\u6838";
            DialogHelper.showInfo(submitter.activity, message, "\u786E\u5B9A", new ClaimResultClickListener(this), false);
            return;
        } else
        {
            DialogHelper.showInfo(submitter.activity, "\u63D0\u4EA4\u5931\u8D25\n\u8BF7\u91CD\u8BD5");
            return;
        }
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel)
    {
        submitter.handler.obtainMessage(2).sendToTarget();
        DialogHelper.showInfo(submitter.activity, "\u63D0\u4EA4\u5931\u8D25\n\u8BF7\u91CD\u8BD5");
    }

    @Override
    public void onSuccess(Object data)
    {
        // The cast assumes the sender delivers a DistrictMerchantsClaimResponse for this request.
        handleClaimResult((DistrictMerchantsClaimResponse)data);
    }
}
