/*
 * Receives the result of the "useful" request that CommentUsefulClickListener sends, and marks the
 * owner's comment as voted on success. onFail does nothing.
 */
package ctrip.android.view.destination.poi.detail;

import ctrip.business.districtEx.DistrictCommentUserfulAddResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

class CommentUsefulCallback implements DataEvent {
	
	final CommentUsefulClickListener owner;
	
	CommentUsefulCallback(CommentUsefulClickListener owner){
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
