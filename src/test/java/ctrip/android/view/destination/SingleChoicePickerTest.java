/*
 * Checks that a DestSingleChoiceFragment opened over ItineraryFilterFragment does not come back
 * when its GSGenericFragmentActivity is recreated, and that it opens again afterwards. The host is
 * built with createIntent from an empty ItineraryFilterModel, and clicking the duration bar opens
 * the picker. The saved state is written to a Parcel before recreate. picker returns the first
 * DestSingleChoiceFragment in the fragment manager, and title reads the title text from that
 * picker's view.
 */
package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.travels.filter.ItineraryFilterFragment;
import ctrip.android.view.destination.travels.filter.model.ItineraryFilterModel;
import ctrip.android.view.destination.widget.DestSingleChoiceFragment;
import ctrip.android.youth.R;

/**
 * A single-choice picker (the journal filter's 行程天数) open while its page is stopped and recreated, as on a
 * rotation: the page's state can be kept, and the picker, whose items come from its caller, closes; opened again it
 * shows its title and items.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleChoicePickerTest {

    @Test
    public void pickerOpenOnRecreateClosesAndOpensAgain() {
        Bundle args = new Bundle();
        args.putSerializable("KEY_FILE_MODEL", new ItineraryFilterModel());
        // A plain FragmentActivity is set up only to serve as the caller that createIntent needs.
        ActivityController<GSGenericFragmentActivity> filter = Robolectric.buildActivity(GSGenericFragmentActivity.class,
                GSGenericFragmentActivity.createIntent(Robolectric.setupActivity(FragmentActivity.class),
                        ItineraryFilterFragment.class, args)).setup();
        // Running posted main-looper work lets the filter fragment's transaction commit before its
        // views are used.
        shadowOf(Looper.getMainLooper()).idle();
        filter.get().findViewById(R.id.infobarDuration).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("行程天数", title(picker(filter.get())));

        Bundle state = new Bundle();
        filter.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        // Bundle.writeToParcel throws if the saved state holds a value that cannot be written, so
        // this step fails on unparcelable state.
        state.writeToParcel(parcel, 0); // as the system keeps it when the page stops
        parcel.recycle();
        filter.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the picker must be gone, not restored without its caller's items.
        assertNull(picker(filter.get()));

        filter.get().findViewById(R.id.infobarDuration).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = picker(filter.get());
        assertEquals("行程天数", title(picker));
        // A non-empty list shows the caller supplied the items again on the fresh open.
        assertTrue(((ListView) picker.getView().findViewById(R.id.gs_list)).getAdapter().getCount() > 0);
    }

    private static Fragment picker(FragmentActivity activity) {
        // Only the first DestSingleChoiceFragment is returned, and null is returned when none is
        // attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DestSingleChoiceFragment) {
                return fragment;
            }
        }
        return null;
    }

    private static String title(Fragment picker) {
        // The picker's view must already be created, or getView returns null and this throws.
        return ((TextView) picker.getView().findViewById(R.id.common_titleview_text)).getText().toString();
    }
}
