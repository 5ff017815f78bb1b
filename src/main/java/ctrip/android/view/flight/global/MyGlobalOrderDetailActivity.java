package ctrip.android.view.flight.global;

import android.os.Bundle;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.global.fragment.MyGlobalOrderDetailFragment;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;

/**
 * International order detail (MyGlobalOrderDetailFragment), with the pay page for paying on from
 * it; actionTaken tells that it was opened after an action on the order (the page then goes home
 * rather than back).
 */
public class MyGlobalOrderDetailActivity extends PayForOrderBaseActivity {
    public boolean actionTaken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(MyGlobalOrderDetailFragment.class.getName()) == null) {
            MyGlobalOrderDetailFragment fragment = MyGlobalOrderDetailFragment.newInstance(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
