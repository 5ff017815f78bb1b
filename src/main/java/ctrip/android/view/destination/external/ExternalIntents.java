package ctrip.android.view.destination.external;

import android.content.Context;
import android.content.Intent;

import ctrip.android.view.h5.activity.H5Container;

/**
 * Intents of the guide community's pages outside this module.
 */
public class ExternalIntents {

    /** The community's activities page. */
    public static Intent createActivityIntent(Context context) {
        Intent intent = new Intent(context, H5Container.class);
        intent.putExtra("load url", ExternalActions.ACTIVITY);
        intent.putExtra("url title", "活动");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** A place's guide page (tagId: 11 a sight's guide, 18 a fun place's). */
    public static Intent buildIntent(Context context, int resourceId, int tagId) {
        Intent intent = new Intent(context, H5Container.class);
        intent.putExtra("load url", String.format(ExternalActions.POI_PAGE_FORMAT, resourceId) + "/guide/" + tagId);
        intent.putExtra("url title", "攻略");
        return intent;
    }
}
