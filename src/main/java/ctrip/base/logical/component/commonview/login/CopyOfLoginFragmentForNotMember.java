/*
 * Login page that also lets the user order as a non-member: the base login view is built as usual,
 * and the non-member order section is then made visible.
 */
package ctrip.base.logical.component.commonview.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The login page that also offers to go on as a non-member.
 */
public class CopyOfLoginFragmentForNotMember extends CopyOfLoginBaseFragment {

    public static CopyOfLoginFragmentForNotMember newInstance(Bundle args) {
        CopyOfLoginFragmentForNotMember fragment = new CopyOfLoginFragmentForNotMember();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first, and only after that is notMemberOrderLayout shown.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        notMemberOrderLayout.setVisibility(View.VISIBLE);
        return view;
    }
}
