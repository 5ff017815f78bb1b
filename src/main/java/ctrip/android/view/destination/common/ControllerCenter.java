package ctrip.android.view.destination.common;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.detail.GSPoiImageFragment;
import ctrip.android.view.destination.travels.ItineraryListFragment;
import ctrip.foundation.util.StringUtil;

/**
 * Where the impressions section of a place leads: its impressions (with their pictures) and the
 * journals about it. districtId is the place's id as text.
 */
public class ControllerCenter {

    public static void redirectToDistrictImageGalleryActivity(FragmentActivity activity, String districtId, int position,
            PoiType type) {
        GSPoiImageFragment.start(activity, StringUtil.toInt(districtId), "", type);
    }

    public static void redirectToDistrictImpressActivity(FragmentActivity activity, String districtId, int tabIndex,
            PoiType type) {
        GSPoiImageFragment.start(activity, StringUtil.toInt(districtId), "", type);
    }

    public static void redirectToDistrictItineraryActivity(FragmentActivity activity, String districtId, int tabIndex) {
        Bundle args = new Bundle();
        args.putInt("POIID", StringUtil.toInt(districtId));
        ItineraryListFragment.start(activity, args);
    }
}
