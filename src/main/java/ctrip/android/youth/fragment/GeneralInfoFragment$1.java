/*
 * Click handler that removes the fragment tagged common_info_list when the outer fragment has a
 * fragment manager, then calls openOptionOrLogin with the clicked view's id and false.
 */
package ctrip.android.youth.fragment;

import android.view.View;

import ctrip.android.fragment.helper.FragmentHelper;

class GeneralInfoFragment$1 implements android.view.View.OnClickListener {
    final GeneralInfoFragment fragment;

    GeneralInfoFragment$1(GeneralInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getFragmentManager() != null)
            FragmentHelper.removeFragment(fragment.getFragmentManager(), "common_info_list");
        fragment.openOptionOrLogin(v.getId(), false);
    }
}
