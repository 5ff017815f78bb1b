/*
 * Receives the result of the "useful" request that HotCommentUsefulClickListener sends, and marks
 * that listener's comment as voted on success. onFail is empty.
 */
package ctrip.android.view.destination.poi.detail;

import ctrip.business.districtEx.DistrictCommentUserfulAddResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

class HotCommentUsefulCallback implements DataEvent {
	
	final HotCommentUsefulClickListener owner;
	
	HotCommentUsefulCallback(HotCommentUsefulClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(Object result) {
		// The cast expects the sender to deliver a DistrictCommentUserfulAddResponse.
		onUsefulAdded((DistrictCommentUserfulAddResponse)result);
	}

	@Override
	public void onFail(int errorCode, ResponseModel responseModel) {
	}
	
	public void onUsefulAdded(DistrictCommentUserfulAddResponse result) {
		owner.model.userIsValid = true;
	}

}
