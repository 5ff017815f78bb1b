package ctrip.android.view.destination.travels;

import android.support.v4.app.FragmentActivity;

import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.common.GSWebFragment;
import ctrip.android.view.destination.external.ExternalActions;

/**
 * 游记: the journal list.
 */
public class ItineraryListFragment extends GSWebFragment {

    static final String LIST_URL = ExternalActions.H5_PAGE_BASE + "you/travels/index.html";

    public static void start(FragmentActivity activity) {
        GSGenericFragmentActivity.start(activity, ItineraryListFragment.class, arguments(LIST_URL, "游记"));
    }
}
