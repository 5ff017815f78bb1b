package ctrip.sender.mine;

import ctrip.business.cache.SessionCache;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetEncryptedTokenResponse;

/**
 * Stores the upload token in SessionCache. sendGetUploadImageToken checks it there before asking
 * again.
 */
class MyHomeSender$6 extends SenderCallBack {

	@Override
	public boolean senderSuccess(SenderTask senderTask, int order) {
		GetEncryptedTokenResponse response = (GetEncryptedTokenResponse)senderTask.getResponseEntityArr()[order].getResponse();
		SessionCache.getInstance().uploadImageToken = response.encryptedToken;
		return true;
	}
	
	@Override
	public boolean senderFail(SenderTask senderTask, int order) {
		return false;
	}
}
