package ctrip.android.youth.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.SquareSendFeedsFragment;

public class SquareSendFeedsActivity extends CtripBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tagged with the fragment's class name.
        if (getSupportFragmentManager().findFragmentByTag(SquareSendFeedsFragment.class.getName()) == null) {
            SquareSendFeedsFragment sendFfFragment = new SquareSendFeedsFragment();
            sendFfFragment.setArguments(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), sendFfFragment,
            		SquareSendFeedsFragment.class.getName());
        }
    }

 
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
