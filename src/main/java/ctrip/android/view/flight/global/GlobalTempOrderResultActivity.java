/*
 * Shows the fragment for a saved temporary order once per fragment manager, passing it the extras
 * this activity received.
 */
package ctrip.android.view.flight.global;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.global.fragment.GlobalTempOrderResultFragment;

/** Host of the page shown once an international temporary order is saved (GlobalTempOrderResultFragment). */
public class GlobalTempOrderResultActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class-name lookup has to match the tag that getTagName() gives when adding;
        // otherwise each recreation would add another fragment on top.
        if (getSupportFragmentManager().findFragmentByTag(GlobalTempOrderResultFragment.class.getName()) == null) {
            GlobalTempOrderResultFragment fragment = GlobalTempOrderResultFragment.newInstance(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
