/*
 * Host callbacks that let coupon logic cancel, show a message, or open a coupon dialog that
 * reports through PromptCallback.
 */
package ctrip.android.view.flight.common.view;

import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;

public interface AdditionalCouponCallback {
	void onCancel();
	
	void showMessage(String message);
	
	void showCouponDialog(FlightAdditionalCouponViewModel couponBase,int type,PromptCallback callback);
}
