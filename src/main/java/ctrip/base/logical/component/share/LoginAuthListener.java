package ctrip.base.logical.component.share;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboException;

/**
 * Told how a Weibo sign-in ended. onComplete gets "uid", "access_token" and "expires_in".
 */
public interface LoginAuthListener {
    void onCancel();

    void onComplete(Bundle values);

    void onDialogError(DialogError dialogError);

    void onWeiboError(WeiboException weiboException);
}
