package ctrip.android.youth.wxapi;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import ctrip.android.youth.R;
import ctrip.base.tools.http.HttpCallback;
import ctrip.base.core.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the token refresh response. Stored values are updated only when every required field
 * parses.
 */
class WXEntryActivity$2 implements HttpCallback {
	final WXEntryActivity activity;

	WXEntryActivity$2(WXEntryActivity activity) {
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
			// A body containing errcode means the refresh was rejected. The user is told and the
			// page closes.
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
			// The nick name is cleared so the bind page fetches user info again with the new
			// token. commit writes synchronously before the message is sent.
			activity.prefs.edit().putString("access_token", newAccessToken).putLong("expires_in", expireIn)
					.putString("refresh_token", newRefreshToken).putString("weixin_nick_name", "").commit();
			Message message = activity.handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("access_token", newAccessToken);
			bundle.putString("openid", newOpenId);
			message.setData(bundle);
			message.sendToTarget();
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(activity.getString(R.string.weixin_login_error));
			activity.finish();
		}
	}
}
