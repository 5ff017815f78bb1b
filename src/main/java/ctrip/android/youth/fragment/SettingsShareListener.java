/*
 * Reacts to the outcome of a share-authorization flow for the settings screen's Sina toggle. A
 * successful result records Sina as the third-party login source, but only while the fragment is
 * attached and visible. Cancellation, a Weibo exception or a dialog error each turn the fragment's
 * sinaSwitch back off.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboException;

import ctrip.base.logical.component.share.DialogError;
import ctrip.base.logical.component.share.ShareAuthListener;
import ctrip.base.logical.util.ThirdPartyLoginInfo;
import ctrip.business.viewmodel.ThirdPary_SourceType;

class SettingsShareListener implements ShareAuthListener {
    final YouthSettingsFragment fragment;

    SettingsShareListener(YouthSettingsFragment paramYouthSettingsFragment) {
        this.fragment = paramYouthSettingsFragment;
    }

    public void onComplete(Bundle paramBundle) {
        if ((this.fragment.getActivity() != null) && (this.fragment.isVisible())) {
            paramBundle.getString("uid");
            paramBundle.getString("access_token");
            ThirdPartyLoginInfo.sourceType = ThirdPary_SourceType.sina;
        }
    }

    public void onCancel() {
        // Unchecking the switch keeps the toggle from showing Sina as linked when authorization
        // did not finish.
        this.fragment.sinaSwitch.setChecked(false);
    }

    public void onWeiboException(WeiboException paramWeiboException) {
        this.fragment.sinaSwitch.setChecked(false);
    }

    public void onError(DialogError paramDialogError) {
        this.fragment.sinaSwitch.setChecked(false);
    }

}
