/*
 * Server callback that redraws the whole order modify screen after a request succeeds. onSuccess
 * refreshes the sections in page order (base info, room, guests, arrival time, contact, remarks,
 * coupon and payment), then logs the two page codes. onFail shows the shared error dialog, and
 * start and cancel do nothing.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelOrderModifyFragment$10 implements ServerInterface {
    final HotelOrderModifyFragment fragment;

    HotelOrderModifyFragment$10(HotelOrderModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(SenderResultModel senderResultModel) {
    }

    @Override
    public void onCancel(String str, ResponseModel responseModel) {
    }

    @Override
    public void onSuccess(String str, ResponseModel responseModel, boolean flag) {
        this.fragment.refreshBaseInfo();
        this.fragment.refreshRoomInfo();
        this.fragment.refreshGuestInfo();
        this.fragment.refreshArriveTime();
        this.fragment.refreshContactInfo();
        this.fragment.refreshRemarkInfo();
        this.fragment.refreshCouponInfo();
        this.fragment.refreshPayInfo();
        this.fragment.logPageCodes("HO55005", "HO15005");
    }

    @Override
    public void onFail(String str, ResponseModel responseModel, boolean flag) {
        // The error dialog needs a host activity, so a fragment that is no longer attached shows
        // nothing.
        if (this.fragment.getActivity() != null) {
            DialogHelper2.showErrorDialog(responseModel, this.fragment, (CtripBaseActivityV2) this.fragment.getActivity(), true);
        }
    }
}
