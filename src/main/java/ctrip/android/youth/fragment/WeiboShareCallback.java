/*
 * Handles the outcome of Weibo share authorization for the friends fragment. Cancellation and
 * errors only show a toast. A completed authorization records Sina as the login source and marks
 * the fragment as logged in to Weibo.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboException;

import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.share.DialogError;
import ctrip.base.logical.component.share.ShareAuthListener;
import ctrip.base.logical.util.ThirdPartyLoginUtil;
import ctrip.business.viewmodel.ThirdPary_SourceType;

class WeiboShareCallback implements ShareAuthListener {
	final MyFriendsFragment fragment;
	WeiboShareCallback(MyFriendsFragment frag) {
		fragment = frag;
	}
	@Override
	public void onCancel() {
		ToastUtil.show("已取消");		
	}

	@Override
	public void onComplete(Bundle bundle) {
		// Completion is ignored while the fragment is detached or hidden, so in that case neither
		// the login source nor weiboLoggedIn changes.
		if(fragment.getActivity() ==null)return;
        if(!fragment.isVisible()){
            return;
        }
		bundle.getString("uid");
		bundle.getString("access_token");
		ThirdPartyLoginUtil.loginSourceType = ThirdPary_SourceType.sina;
		fragment.weiboLoggedIn = true;
	}
	
	@Override
	public void onWeiboException(WeiboException arg0) {
		ToastUtil.show(arg0.getMessage());		
	}

	@Override
	public void onError(DialogError arg0) {
		ToastUtil.show(arg0.getMessage());		
	}

	
}
