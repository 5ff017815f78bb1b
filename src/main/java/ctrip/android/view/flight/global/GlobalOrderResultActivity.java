/*
 * Puts the international order result fragment on screen once, built from the extras this activity
 * was opened with.
 */
package ctrip.android.view.flight.global;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.global.fragment.GlobalOrderResultFragment;

/** Host of the result page of an international order (GlobalOrderResultFragment). */
public class GlobalOrderResultActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding only when no fragment is found under the class-name tag keeps a recreated
        // activity from stacking a second copy over the restored one.
        if (getSupportFragmentManager().findFragmentByTag(GlobalOrderResultFragment.class.getName()) == null) {
            GlobalOrderResultFragment fragment = GlobalOrderResultFragment.newInstance(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
