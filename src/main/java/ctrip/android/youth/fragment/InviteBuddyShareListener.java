/*
 * Handles the Weibo login result for InviteBuddyFragment. Cancel and errors only show a toast;
 * success opens the Weibo friends page with the fragment's share text, invite URL and the uid
 * returned by the login.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboException;

import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.share.DialogError;
import ctrip.base.logical.component.share.LoginAuthListener;
import ctrip.android.youth.util.YouthNavigator;

class InviteBuddyShareListener implements LoginAuthListener {
	
	final InviteBuddyFragment fragment;
	
	InviteBuddyShareListener(InviteBuddyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel() {
		ToastUtil.show("已取消");
	}
	
	@Override
	public void onComplete(Bundle values) {
		// Navigation needs the host activity, so a login that completes after the fragment is
		// detached or hidden is ignored.
		if (fragment.getActivity() != null && fragment.isVisible()) {
			String uid = values.getString("uid");
			YouthNavigator.openWeiboFriends(fragment.getActivity(), fragment, fragment.shareContent, fragment.inviteUrl, uid);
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
