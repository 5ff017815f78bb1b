/*
 * Handles the Weibo login result for MyFriendsFragment. Cancel and errors only show a toast. A
 * success while the fragment is attached and visible marks the login session source as Sina and
 * sets the fragment's needsReload flag.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboException;

import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.share.DialogError;
import ctrip.base.logical.component.share.LoginAuthListener;
import ctrip.base.logical.util.LoginSession;
import ctrip.business.viewmodel.ThirdPary_SourceType;

class MyFriendsShareListener implements LoginAuthListener {
	
	final MyFriendsFragment fragment;
	
	MyFriendsShareListener(MyFriendsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel() {
		ToastUtil.show("已取消");
	}
	
	@Override
	public void onComplete(Bundle values) {
		// A login that completes after the fragment is detached or hidden changes nothing.
		if (fragment.getActivity() != null && fragment.isVisible()) {
			String uid = values.getString("uid");
			String accessToken = values.getString("access_token");
			
			LoginSession.sourceType = ThirdPary_SourceType.sina;
			fragment.needsReload = true;
		}
	}
	
	@Override
	public void onWeiboError(WeiboException weiboException) {
		ToastUtil.show(weiboException.getMessage());
	}

	@Override
	public void onDialogError(DialogError dialogError) {
		ToastUtil.show(dialogError.getMessage());
	}
}
