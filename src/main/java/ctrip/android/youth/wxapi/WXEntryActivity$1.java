package ctrip.android.youth.wxapi;

import android.os.Handler;
import android.os.Message;

import ctrip.android.youth.util.LogUtil2;

/**
 * Expects the auth code under "CODE". A message without that key passes a null code to
 * checkThirdAccountStatus.
 */
class WXEntryActivity$1 extends Handler {
	final WXEntryActivity activity;

	WXEntryActivity$1(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		String code = message.getData().getString("CODE");
		LogUtil2.logDebug("code received");
		activity.checkThirdAccountStatus(code);
	}
}
