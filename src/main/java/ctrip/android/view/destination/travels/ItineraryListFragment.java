package ctrip.android.view.destination.travels;

import android.net.Uri;
import android.os.Bundle;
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

    /**
     * The journals found by args: SEARCH_KEYWORD (a keyword), POIID (those about a place),
     * KEY_DISTRICT_ID (those of a destination).
     */
    public static void start(FragmentActivity activity, Bundle args) {
        Uri.Builder url = Uri.parse(LIST_URL).buildUpon();
        for (String key : new String[]{"SEARCH_KEYWORD", "POIID", "KEY_DISTRICT_ID"}) {
            if (args != null && args.get(key) != null) {
                url.appendQueryParameter(key, String.valueOf(args.get(key)));
            }
        }
        GSGenericFragmentActivity.start(activity, ItineraryListFragment.class, arguments(url.build().toString(), "游记"));
    }
}
