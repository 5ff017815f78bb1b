/*
 * Handles the outcome of a Weibo login authorisation for YouthSettingsFragment. Cancel, dialog
 * error and Weibo error all set the fragment's weibo switch back to off. On completion, and only
 * while the fragment is attached and visible, it records sina as the LoginSession source type.
 */
package ctrip.android.youth.fragment;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboException;

import ctrip.base.logical.component.share.DialogError;
import ctrip.base.logical.component.share.LoginAuthListener;
import ctrip.base.logical.util.LoginSession;
import ctrip.business.viewmodel.ThirdPary_SourceType;

class SinaShareListener implements LoginAuthListener {
    final YouthSettingsFragment fragment;

    SinaShareListener(final YouthSettingsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onCancel() {
        fragment.weiboSwitch.setChecked(false);
    }

    public void onComplete(Bundle values) {
        // This guard keeps the session from being changed after the fragment has left the screen.
        if(fragment.getActivity() != null && fragment.isVisible()) {
            values.getString("uid");
            values.getString("access_token");
            LoginSession.sourceType = ThirdPary_SourceType.sina;
        }
    }

    public void onDialogError(DialogError e) {
        fragment.weiboSwitch.setChecked(false);
    }

    public void onWeiboError(WeiboException e) {
        fragment.weiboSwitch.setChecked(false);
    }
}
