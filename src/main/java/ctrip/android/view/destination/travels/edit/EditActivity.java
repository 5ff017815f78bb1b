/*
 * Hosts the itinerary editing screen: it applies the shared activity style, then adds one
 * EditFragment, built by EditFragment.newInstance from the intent's specialRequireFragment string
 * when that extra is present, or by the plain constructor otherwise.
 */
package ctrip.android.view.destination.travels.edit;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.util.ActivityStyleHelper;

public class EditActivity extends GSBaseActivity {
    public static String modeKey = "key_ite_mode";
    public static String contentChangeKey = "key_ite_content_change";

    @Override
    public void setupContent() {
        ActivityStyleHelper.applyStyle(this);

        EditFragment editFragment = new EditFragment();
        if (getIntent() != null && getIntent().hasExtra(EditFragment.specialRequireFragment)) {
            editFragment = EditFragment.newInstance(getIntent().getStringExtra(EditFragment.specialRequireFragment));
        }
        // The fragment's class name serves as its tag.
        FragmentHelper.addFragment(getSupportFragmentManager(), editFragment, editFragment.getClass().getName());
    }
}
