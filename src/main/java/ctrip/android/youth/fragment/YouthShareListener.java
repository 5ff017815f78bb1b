/*
 * Handles the outcome of a third-party authorization started from the settings fragment.
 * Cancellation and both error callbacks turn the fragment's weibo switch back off. A success sets
 * the shared login source type, but only while the fragment is still attached and visible.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboException;

import ctrip.base.logical.component.share.AuthListener;
import ctrip.base.logical.component.share.DialogError;
import ctrip.base.logical.util.ThirdPartyLoginUtil;
import ctrip.business.viewmodel.ThirdPary_SourceType;

class YouthShareListener implements AuthListener {
    final YouthSettingsFragment fragment;

    YouthShareListener(final YouthSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.weiboSwitch.setChecked(false);
    }
    
    @Override
    public void onComplete(android.os.Bundle bundle)
    {
       // A result that arrives after the fragment was detached or hidden is ignored.
       if (fragment.getActivity() != null && fragment.isVisible())
       {
        final String uid = bundle.getString("uid");//获取用户uid
        final String access_token = bundle.getString("access_token");//认证令牌
      
        
        ThirdPartyLoginUtil.sourceType = ThirdPary_SourceType.sina;
       }
    }

    @Override
    public void onWeiboError(WeiboException exception) {
        fragment.weiboSwitch.setChecked(false);
        
    }

    @Override
    public void onError(DialogError error) {
        fragment.weiboSwitch.setChecked(false);
    }

}
