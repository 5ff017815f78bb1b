/*
 * Moves showing and hiding of the submitter's loading dialog onto the thread that built this
 * handler. The submitter posts message 1 when a claim starts, and the listeners post 2 to dismiss
 * it.
 */
package ctrip.android.view.destination.merchant.acquirer;

import android.os.Handler;
import android.os.Message;

class ClaimHandler extends Handler
{
    final MerchantClaimSubmitter submitter;

    ClaimHandler(MerchantClaimSubmitter submitter)
    {
        super();
        this.submitter = submitter;
    }

    // Message 1 shows the progress dialog, any other message dismisses it
    @Override
    public void handleMessage(Message message)
    {
        if (message.what == 1 )
            submitter.activity.showLoadingDialog(false, "", false, false, "提交中...", null);
        else
            submitter.activity.hideLoadingDialog();
    }
}
