package ctrip.base.logical.component.commonview.login;

import android.os.Bundle;

/**
 * The login page for members: account and password, or phone and dynamic password.
 */
public class CopyOfLoginFragmentForMember extends CopyOfLoginBaseFragment {

    public static CopyOfLoginFragmentForMember newInstance(Bundle args) {
        CopyOfLoginFragmentForMember fragment = new CopyOfLoginFragmentForMember();
        fragment.setArguments(args);
        return fragment;
    }
}
