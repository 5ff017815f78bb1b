/*
 * Dispatches an incoming URI, then closes this activity on every path. Missing data, scheme or
 * host ends it at once; ctrip or ctripyouth links with host wireless go to the guide router when
 * they match its start URLs, otherwise to WirelessUriRouter; other URLs open in-app only if
 * StringUtil recognises them.
 */
package ctrip.android.view.urihandle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.manager.H5JumpManager;
import ctrip.android.view.destination.h5.H5GSRouter;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;

/**
 * 用于处理URI分发的页面
 * 
 * 
 */
public class IntentUriHandlerActivity extends CtripServerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (!CtripBaseApplication.getInstance().isStarted) {
			CtripBaseApplication.getInstance().isStarted = true;
		}
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Uri uri = intent.getData();
		if (uri == null) {
			finish();
			return;
		}
		LogUtil.d("mike,IntentUriHandlerActivity catched url = "
				+ uri.toString());
		String url = uri.toString();
		String protocol = uri.getScheme();
		String host = uri.getHost();
		if (TextUtils.isEmpty(protocol) || TextUtils.isEmpty(host)) {
			finish();
			return;
		}

		// Registered only after the URI passes the checks above; onDestroy unregisters it.
		CtripBaseApplication.getInstance().addActivity(this);
		if (("ctrip".equals(protocol) || "ctripyouth".equals(protocol))
				&& "wireless".equals(host)) {
			if (url.startsWith(H5GSRouter.START_URL)||url.startsWith(H5GSRouter.START_URL_YOUTH)) {// 统一走wireless的H5攻略跳转
				H5GSRouter.gotoUrl(this, url);
				finish();
			} else {
				WirelessUriRouter.route(this, intent);
				finish();
			}
		} else {
			if (StringUtil.isCtripURL(url)) {// 确认该URL属于本应用的域名
				H5JumpManager.openUrl(IntentUriHandlerActivity.this,
						uri.toString());
				finish();
			} else {
				// Any other URL is handed to whichever app handles ACTION_VIEW for it.
				Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(webIntent);
				finish();// 一旦捕获粗怒URL后，立即关掉缓冲页面
			}
		}
	}

	@Override
	protected void onDestroy() {
		CtripBaseApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
