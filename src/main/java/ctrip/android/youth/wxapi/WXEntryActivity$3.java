package ctrip.android.youth.wxapi;

import android.util.Log;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.youth.R;
import ctrip.base.logical.util.LoginSession;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.login.OtherThirdAccountCacheBean;

/**
 * Handles the third-party account status check. The request fills OtherThirdAccountCacheBean
 * before onSuccess reads it.
 */
class WXEntryActivity$3 implements ServerInterface {
	final WXEntryActivity activity;

	WXEntryActivity$3(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(String errorCode, ResponseModel responseModel) {
	}

	@Override
	public void onFail(String errorInfo, ResponseModel responseModel, boolean isCacheHit) {
		ToastUtil.show(activity.getString(R.string.weixin_login_error));
		activity.finishCurrentActivity();
	}

	@Override
	public void onStart(SenderResultModel senderResultModel) {
	}

	@Override
	public void onSuccess(String senderResultModel, ResponseModel responseModel, boolean isCacheHit) {
		OtherThirdAccountCacheBean thirdCacheBean = OtherThirdAccountCacheBean.getInstance();
		int result = thirdCacheBean.result;
		String openId = thirdCacheBean.openID;
		// Set before branching because both startAutoBindLogin and openBindAccountPage read
		// LoginSession.accessToken; startAutoBindLogin also sends LoginSession.openId.
		LoginSession.accessToken = thirdCacheBean.accessToken;
		LoginSession.openId = openId;
		Log.d("tag", "reuslt success message" + result);
		// A result of 0 goes straight to auto bind login. Any other value opens the bind page with
		// the returned openID.
		if (result == 0) {
			activity.startAutoBindLogin();
		}
		else {
			activity.openBindAccountPage(openId);
		}
	}
}
