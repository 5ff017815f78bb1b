/*
 * Receives the reply to the first-order check sent by FirstOrderUtil and stores it in
 * FlightConfigStore under key_first_order, as the encoded user id, a bar and T or F; a failure
 * writes nothing.
 */
package ctrip.android.view.flight.common.util;

import ctrip.business.flightCommon.FlightFirstOrderCheckResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;

final class FirstOrderCheckCallback extends SenderCallBack {
	final String encodedUserId;

	FirstOrderCheckCallback(String userId) {
		encodedUserId = userId;
	}

	public boolean senderFail(SenderTask senderTask, int errorCount) {
		return false;
	}

	public boolean senderSuccess(SenderTask senderTask, int successCount) {
		boolean isFirstOrder = Boolean.TRUE;
		// The response is read at index successCount of the task's response array.
		FlightFirstOrderCheckResponse localFirstOrderCheckResponse = (FlightFirstOrderCheckResponse) senderTask
				.getResponseEntityArr()[successCount].getResponse();
		// Result 0 is stored as T and any other result as F; FirstOrderUtil reads T as the
		// first-order flag.
		if (localFirstOrderCheckResponse.result != 0) {
			isFirstOrder = Boolean.FALSE;
		}

		FlightConfigStore.getInstance().put("key_first_order", this.encodedUserId + "|" + (isFirstOrder ? "T" : "F"),
				String.class);
		return Boolean.TRUE;
	}
}
