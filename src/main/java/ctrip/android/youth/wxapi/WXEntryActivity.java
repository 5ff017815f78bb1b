/*
 * Receives WeChat SDK callbacks for this app. Share results show a toast and close the screen. A
 * successful auth response starts a login chain: the auth code reaches AuthCodeHandler either at
 * once, when no access token is stored, or after TokenRefreshCallback has stored a refreshed
 * token. The handler then asks the server for the third-party account status, and
 * ThirdAccountStatusCallback copies the token and openId into LoginSession before choosing auto
 * bind login or the account bind page. The nested callbacks hold the activity and share its prefs,
 * handler and authCode fields, and the chain ends by finishing the activity or handing over to
 * another screen.
 */
package ctrip.android.youth.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.view.myctrip.ToAccountBindActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.util.LogUtil2;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.LoginSession;
import ctrip.base.logical.util.ShareHelper;
import ctrip.base.tools.http.HttpCallback;
import ctrip.base.tools.http.HttpClient;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.cache.SessionCache;
import ctrip.business.enumclass.LoginWayEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.ThirdPary_SourceType;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.foundation.util.NetworkUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.LoginSender;
import ctrip.viewcache.login.LoginCacheBean;
import ctrip.viewcache.login.OtherThirdAccountCacheBean;

import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends CtripBaseActivityV2 implements IWXAPIEventHandler {
	/**
	 * Built in the constructor with no Looper argument, so it is bound to the thread that creates
	 * the activity; checkThirdAccountStatus runs there even when the code arrives from the HTTP
	 * refresh callback.
	 */
	Handler handler;
	/**
	 * Default shared preferences, first assigned in onCreate; the token time, lifetime, refresh
	 * token and nickname read here are the keys the login chain shares.
	 */
	SharedPreferences prefs;
	// The auth code of the last auth response, sent on once a token refresh succeeds.
	String authCode;

	public WXEntryActivity() {
		handler = new AuthCodeHandler(this);
	}

	/**
	 * Decides staleness in whole seconds, comparing the time since access_token_time with
	 * expires_in. Example: saved at 1,000,000 ms and checked at 8,201,000 ms gives 8201 - 1000 =
	 * 7201 seconds, which is at least the default 7200, so a refresh is requested. With no stored
	 * time the difference is the full epoch seconds, which also triggers a refresh.
	 */
	private void checkTokenExpiry(String accessToken) {
		long currentTime = new Date().getTime();
		long lastTime = prefs.getLong("access_token_time", 0);
		String openId = prefs.getString("openid", "");
		long expireIn = prefs.getLong("expires_in", 7200);
		Log.d("tag", "currentTime -lastTime:" + (currentTime / 1000 - lastTime / 1000) + "expireIn:" + expireIn);
		if ((currentTime / 1000 - lastTime / 1000) >= expireIn) {
			Log.d("tag", "accessToken invalid ");
			String refreshToken = prefs.getString("refresh_token", "");
			// The placeholders in the refresh URL are filled by plain string replace, and the
			// refresh token comes from prefs, or is empty when none is stored.
			String temp = ("https://api.weixin.qq.com/sns/oauth2/refresh_token?"
					+ "appid=APPID&grant_type=refresh_token&refresh_token=REFRESH_TOKEN")
					.replace("APPID", "YOUR_WECHAT_APP_ID")
					.replace("REFRESH_TOKEN", refreshToken);
			Log.d("tag", "refreshToken url created");
			// The refresh result arrives asynchronously in TokenRefreshCallback.
			HttpClient.get(temp, new TokenRefreshCallback(this));
		}
	}

	/**
	 * ThirdAccountStatusCallback reads the result and chooses between auto bind login and the bind page.
	 */
	void checkThirdAccountStatus(String code) {
		// Sends the auth code with the youth WeChat source type, showing a loading indicator that
		// the user cannot cancel.
		SenderResultModel resultModel = LoginSender.getInstance().sendCheckThirdAccountStatusV2(
				ThirdPary_SourceType.weichat_young, code);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
		builder.setShowCover(false);
		builder.setShowLoading(true);
		builder.setShowErrorInfo(true);
		builder.setCancelable(false);
		builder.setProcessText("请稍候...");
		builder.setServerInterface(new ThirdAccountStatusCallback(this));
		ExchangeSender.send(builder.create(), null, this);
	}

	/**
	 * Starts the bind page and finishes only when LoginSession.accessToken is non-empty. The
	 * intent is built on the application context with FLAG_ACTIVITY_NEW_TASK. Its user_info_url
	 * extra holds a WeChat userinfo URL when no nickname is cached, or an empty string when one
	 * is.
	 */
	void openBindAccountPage(String openId) {
		Intent intent = new Intent(CtripBaseApplication.getInstance().getApplicationContext(), ToAccountBindActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    String url = "";
    if (!TextUtils.isEmpty(LoginSession.accessToken)) {
      String nickName = prefs.getString("weixin_nick_name", "");
      // 微信昵称为空时，传入获取微信用户信息的地址
      if (TextUtils.isEmpty(nickName)) {
        url = "https://api.weixin.qq.com/sns/userinfo?"
            + "access_token=ACCESS_TOKEN&openid=OPENID";
        url = url.replace("ACCESS_TOKEN", LoginSession.accessToken)
            .replace("OPENID", openId);
        Log.d("tag", "request userInfo url created");

        intent.putExtra("user_info_url", url);
      } else {
      	//已经获取微信用户信息就不需要请求了
      	intent.putExtra("user_info_url", "");
      }
      startActivity(intent);
      finish();
      Log.d("tag", "finsish WxEntry Activity" + this.isFinishing());
    }

	}
	/**
	 * Reads LoginSession.accessToken, which ThirdAccountStatusCallback assigns just before calling this.
	 * AutoBindLoginCallback handles the outcome.
	 */
	void startAutoBindLogin(){
		// 使用微信授权信息自动绑定登录
		SenderResultModel resultModel = LoginSender.getInstance().sendAutoBindThirdPartyLogin(LoginSession.accessToken,
      ThirdPary_SourceType.weichat_young,LoginSession.openId, LoginWayEnum.YouthApp);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
		builder.setShowCover(false);
		builder.setShowLoading(true);
		builder.setShowErrorInfo(true);
		builder.setCancelable(false);
		builder.setProcessText("请稍候...");
		builder.setServerInterface(new AutoBindLoginCallback(this));
		ExchangeSender.send(builder.create(), null, this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("tag", "onCreate executed");
		// Dispatches the WeChat result in the launching intent to onReq or onResp of this
		// activity; prefs is assigned only after this call, and handleAuthResponse loads prefs
		// itself instead of relying on that assignment.
		ShareHelper.getInstance(this).getWxApi().handleIntent(getIntent(), this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("WXEntryActivity", "response msg");
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXEntryActivity", "response msg BaseResp " + resp.errCode + "errstr:" + resp.getType());
		// Type 1 is treated as an auth response and cast to SendAuth.Resp further on, and every
		// other type goes to the share handling.
		if (resp.getType() == 1) {
			handleAuthResponse(resp);
		} else {
			handleShareResult(resp.errCode);
		}
	}

	/**
	 * A denied or cancelled share closes silently, and a failed send shows the failure toast.
	 * ERR_OK reports success only when the network is reachable. Any other code matches no case
	 * and leaves the activity open.
	 */
	private void handleShareResult(int errorCode) {
		switch (errorCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				finish();
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
				ToastUtil.show(getString(R.string.share_failure));
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				boolean isOK = NetworkUtil.isNetworkAvailable();
				if (isOK) {
					ToastUtil.show(getString(R.string.share_success));
				} else {
					ToastUtil.show(getString(R.string.share_failure));
				}
				finish();
				break;
		}
	}

	private void handleAuthResponse(BaseResp resp) {
		Log.d("tag", "response msg BaseResp auth " + resp.errCode);
		int errcode = resp.errCode;
		// Any code other than ERR_OK, such as a user cancel, closes the screen and shows the
		// cancel tip.
		if (errcode != BaseResp.ErrCode.ERR_OK) {
			finish();
			ToastUtil.show(getString(R.string.cancel_tip));
		} else {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			String accessToken = prefs.getString("access_token", "");
			authCode = ((SendAuth.Resp) resp).code;
			// The auth code is sent at once only when no token is stored. With a stored token, expiry
			// is checked first and the code is sent once a refresh succeeds.
			if (TextUtils.isEmpty(accessToken)) {
				// The code travels in the message bundle under the key CODE, which is the entry
				// AuthCodeHandler reads.
				Message message = handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("CODE", ((SendAuth.Resp) resp).code);
				message.setData(bundle);
				message.sendToTarget();
			} else {
				checkTokenExpiry(accessToken);
			}
		}
	}

  @Override
  protected void onResume() {
    super.onResume();
    Log.d("tag", "WxEntryActivity onResume exeuted");
    // 应用要求关闭时直接finish当前页面
    if(CtripBaseApplication.getInstance().shouldFinishWeixinEntry()){
      finish();
    }
  }

	/**
	 * Passes the auth code to checkThirdAccountStatus on the handler's thread, reading the CODE
	 * entry of the message bundle.
	 */
	static class AuthCodeHandler extends Handler {
		final WXEntryActivity activity;

		AuthCodeHandler(WXEntryActivity activity) {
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

	/**
	 * Handles the refresh_token reply. A body containing errcode, or one that fails to parse as
	 * JSON, shows the login error toast and finishes. Otherwise the new token, lifetime and
	 * refresh token are stored, the cached nickname is cleared, and the saved authCode is posted
	 * to the handler.
	 */
	static class TokenRefreshCallback implements HttpCallback {
		final WXEntryActivity activity;

		TokenRefreshCallback(WXEntryActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure(Exception error) {
		}

		@Override
		public void onSuccess(String result) {
			try {
				Log.d("tag", "refreshToken result received");
				JSONObject object = new JSONObject(result);
				if (object.has("errcode")) {
					ToastUtil.show(activity.getString(R.string.weixin_login_error));
					activity.finish();
					return;
				}
				String newAccessToken = object.getString("access_token");
				long expireIn = object.getLong("expires_in");
				String newRefreshToken = object.getString("refresh_token");
				String newOpenId = object.getString("openid");
				Log.d("tag", "expireIn:" + expireIn + "newOpenId:" + newOpenId);
				// commit writes synchronously, so the new values are in prefs before the message
				// is posted. Clearing weixin_nick_name makes openBindAccountPage pass a userinfo
				// URL later.
				activity.prefs.edit().putString("access_token", newAccessToken).putLong("expires_in", expireIn)
						.putString("refresh_token", newRefreshToken).putString("weixin_nick_name", "").commit();
				Message message = activity.handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("access_token", newAccessToken);
				bundle.putString("openid", newOpenId);
				bundle.putString("CODE", activity.authCode);
				message.setData(bundle);
				message.sendToTarget();
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.show(activity.getString(R.string.weixin_login_error));
				activity.finish();
			}
		}
	}

	/**
	 * Reads the status from the OtherThirdAccountCacheBean singleton rather than from the callback
	 * arguments. A result of 0 leads to auto bind login and any other value to the bind page. On
	 * failure it shows the login error toast and closes the screen.
	 */
	static class ThirdAccountStatusCallback implements ServerInterface {
		final WXEntryActivity activity;

		ThirdAccountStatusCallback(WXEntryActivity activity) {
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
			if (result == 0) {
				activity.startAutoBindLogin();
			}
			else {
				activity.openBindAccountPage(openId);
			}
		}
	}

	/**
	 * Records the login outcome on the application through setWeixinLoginSuccess, true on success
	 * and false on cancel or failure, then finishes in every case except error code 90001.
	 */
	static class AutoBindLoginCallback implements ServerInterface {
		final WXEntryActivity activity;

		AutoBindLoginCallback(WXEntryActivity activity) {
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
			// Error 90001 opens a network-unavailable dialog and leaves the screen open. Any other
			// code shows the message held in LoginCacheBean as a toast and finishes.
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
			// The user info is read from SessionCache only for the debug log before the success
			// flag is set.
			UserInfoViewModel userInfoViewModel = SessionCache.getInstance().getUserInfoViewModel();
			Log.d("tag", "userId:" + userInfoViewModel.userID + "userName:" + userInfoViewModel.userName);
			CtripBaseApplication.getInstance().setWeixinLoginSuccess(true);
			activity.finish();
		}
	}
}
