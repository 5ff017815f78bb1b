/*
 * Opens the local-recommendation web page inside GSGenericFragmentActivity, either for a district
 * or around the user. It builds the page URL and title into the web fragment's arguments.
 */
package ctrip.android.view.destination.local;

import android.support.v4.app.FragmentActivity;

import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.common.GSWebFragment;
import ctrip.android.view.destination.external.ExternalActions;

/**
 * 当地推荐: what to do in a district, or near the user.
 */
public class LocalHomeRecFragment extends GSWebFragment {

    /**
     * For example, district 2 in a domestic city gives
     * you/localrec/index.html#district/2?domestic=1 after H5_PAGE_BASE. A foreign city gives
     * domestic=0.
     */
    static final String CITY_URL_FORMAT = ExternalActions.H5_PAGE_BASE + "you/localrec/index.html#district/%d?domestic=%d";

    static final String NEARBY_URL = ExternalActions.H5_PAGE_BASE + "you/localrec/index.html#nearby";

    public static void openForCity(FragmentActivity activity, int districtId, String cityName, boolean isDomestic) {
        GSGenericFragmentActivity.start(activity, LocalHomeRecFragment.class,
                arguments(String.format(CITY_URL_FORMAT, districtId, isDomestic ? 1 : 0), cityName + "推荐"));
    }

    public static void openNearby(FragmentActivity activity) {
        GSGenericFragmentActivity.start(activity, LocalHomeRecFragment.class, arguments(NEARBY_URL, "周边推荐"));
    }
}
