package ctrip.android.youth.wxapi;

import android.util.Log;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.login.LoginCacheBean;

/**
 * Handles the auto bind login. Every outcome except onStart records whether the WeChat login
 * succeeded.
 */
class WXEntryActivity$4 implements ServerInterface {
	final WXEntryActivity activity;

	WXEntryActivity$4(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(String s, ResponseModel responseModel) {
		Log.d("tag", "bind account result bussinessCancel message " + s);
		CtripBaseApplication.getInstance().setWeixinLoginSuccess(false);
		activity.finish();
	}

	@Override
	public void onFail(String s, ResponseModel responseModel, boolean isCacheHit) {
		CtripBaseApplication.getInstance().setWeixinLoginSuccess(false);
		Log.d("tag", "bind account result fail message " + responseModel.getErrorInfo() + "errcode:" + responseModel.getErrorCode());
		int errCode = responseModel.getErrorCode();
		// Only error code 90001 shows the network dialog and keeps the page open. Every other
		// failure shows the server message from LoginCacheBean and closes the page.
		if ((responseModel == null) || (errCode != 90001L)) {
			LoginCacheBean cacheBean = LoginCacheBean.getInstance();
			Log.d("tag", "cacheBean errcode:" + cacheBean.errorCode);
			ToastUtil.show(cacheBean.regMsgString);
			activity.finish();
			return;
		}
		CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "net_notavailable");
		builder.setDialogContext(activity.getString(R.string.commom_error_net_unconnect))
				.setDialogTitle(activity.getString(R.string.commom_error_net_unconnect_title)).setPostiveText("拨打电话")
				.setNegativeText(activity.getString(R.string.yes_i_konw));
		DialogHelper2.showDialogFragment(activity.getSupportFragmentManager(), builder.creat(), null, activity);
	}

	@Override
	public void onStart(SenderResultModel senderResultModel) {
	}

	@Override
	public void onSuccess(String s, ResponseModel responseModel, boolean isCacheHit) {
		UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
		Log.d("tag", "userId:" + userInfoViewModel.userID + "userName:" + userInfoViewModel.userName);
		// The flag is set before finish so the page underneath sees the result when it resumes.
		CtripBaseApplication.getInstance().setWeixinLoginSuccess(true);
		activity.finish();
	}
}
