package ctrip.base.logical.component.commonview.login;

import android.os.Bundle;

/**
 * The login page opened from the user info: it can also log in at once with a given account.
 */
public class CopyOfLoginFragmentForUserInfo extends CopyOfLoginBaseFragment {

    public static CopyOfLoginFragmentForUserInfo newInstance(Bundle args) {
        CopyOfLoginFragmentForUserInfo fragment = new CopyOfLoginFragmentForUserInfo();
        fragment.setArguments(args);
        return fragment;
    }

    /** logs in with this account and password */
    public void doLogin(String uid, String password) {
        userNameInfoBar.setEditorText(uid);
        passwordInput.setEditorText(password);
        loginWithPassword();
    }
}
