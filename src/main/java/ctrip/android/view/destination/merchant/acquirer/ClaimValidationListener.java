/*
 * Receives the name check that runs for a local merchant before any image is uploaded. A
 * resultStatus of 0 starts the upload chain at index 0 while the loading dialog stays up. Any
 * other status, and a failed request, hide the dialog and show the same short toast. A null
 * response only hides the dialog.
 */
package ctrip.android.view.destination.merchant.acquirer;

import android.widget.Toast;

import ctrip.business.districtEx.DistrictClaimMerchantsValidResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

class ClaimValidationListener implements DataEvent
{
    final MerchantClaimSubmitter submitter;

    ClaimValidationListener(MerchantClaimSubmitter submitter)
    {
        this.submitter = submitter;
    }

    public void handleValidation(DistrictClaimMerchantsValidResponse districtClaimMerchantsValidResponse)
    {
        if (districtClaimMerchantsValidResponse == null)
        {
            submitter.handler.obtainMessage(2).sendToTarget();
            return;
        }
        // Here 0 means the check passed, the opposite sense from the claim response, where 1 means
        // success.
        if (districtClaimMerchantsValidResponse.resultStatus == 0)
        {
            submitter.uploadFromIndex(0);
            return;
        } else
        {
            submitter.handler.obtainMessage(2).sendToTarget();
            Toast.makeText(submitter.activity, "\u6B64\u6635\u79F0\u5DF2\u6709\u4EBA\u4F7F\u7528", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel)
    {
        submitter.handler.obtainMessage(2).sendToTarget();
        Toast.makeText(submitter.activity, "\u6B64\u6635\u79F0\u5DF2\u6709\u4EBA\u4F7F\u7528", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object data)
    {
        handleValidation((DistrictClaimMerchantsValidResponse)data);
    }
}
