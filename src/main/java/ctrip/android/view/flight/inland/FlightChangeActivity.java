/*
 * Keeps one FlightChangeFragment across recreation and routes the result page's 继续改签 return into
 * it; onCreate sets the fragment field that onNewIntent later relies on.
 */
package ctrip.android.view.flight.inland;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightChangeFragment;
import ctrip.sender.flight.inland.model.FlightChangeViewModel;

/**
 * Change screen hosting FlightChangeFragment, with the data its opener handed on. Back from a
 * change's result (继续改签) it reads the order again and shows that change on its journey.
 */
public class FlightChangeActivity extends CtripBaseActivityV2 {
    private FlightChangeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup by class name comes first so that a restored fragment is reused and stored in
        // the field.
        fragment = (FlightChangeFragment) getSupportFragmentManager().findFragmentByTag(FlightChangeFragment.class.getName());
        if (fragment == null) {
            fragment = new FlightChangeFragment();
            fragment.setArguments(this.mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }

    /**
     * This is reached when the result page starts this screen with CLEAR_TOP and SINGLE_TOP, so
     * the existing instance and its fragment receive the change instead of a new screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra(FlightChangeResultActivity.KEY_CHANGE_ITEM)) {
            // A missing segment extra becomes -1, and a missing names extra arrives as null.
            fragment.startChange((FlightChangeViewModel) intent.getSerializableExtra(FlightChangeResultActivity.KEY_CHANGE_ITEM),
                    intent.getStringExtra(FlightChangeResultActivity.KEY_CHANGE_NAMES),
                    intent.getIntExtra(FlightChangeResultActivity.KEY_CHANGE_SEGMENT, -1));
        }
    }
}
