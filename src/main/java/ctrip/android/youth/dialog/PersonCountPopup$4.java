/*
 * Server callback for a PersonCountPopup request. Success hands control to the popup's
 * onBookingSuccess, and failure only clears its submitting flag through setSubmitting(false).
 * Start and cancel do nothing, so a cancelled request leaves the submitting state unchanged.
 */
package ctrip.android.youth.dialog;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class PersonCountPopup$4
    implements ServerInterface {

    final PersonCountPopup popup;

    PersonCountPopup$4(PersonCountPopup personcountpopup) {
        popup = personcountpopup;
    }

    public void onStart(SenderResultModel senderresultmodel) {
    }

    public void onCancel(String s, ResponseModel responsemodel) {
    }

    public void onSuccess(String s, ResponseModel responsemodel, boolean flag) {
        popup.onBookingSuccess();
    }

    public void onFail(String s, ResponseModel responsemodel, boolean flag) {
        popup.setSubmitting(false);
    }
}
