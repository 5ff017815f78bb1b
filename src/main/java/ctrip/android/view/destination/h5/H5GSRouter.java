/*
 * Dispatches a guide link by its last path segment alone. Each known action reads its query
 * parameters, converts the numeric ones with StringUtil.toInt, and starts the matching guide page.
 * Any other segment starts the guide home activity by class name, with the whole URI as its data.
 * The scheme and host are not compared here; START_URL and START_URL_YOUTH are the prefixes
 * callers can match links against.
 */
package ctrip.android.view.destination.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.food.FoodIndexFragment;
import ctrip.android.view.destination.merchant.GSMerchantAddFragment;
import ctrip.android.view.destination.merchant.acquirer.MerchantClaimFragment;
import ctrip.android.view.destination.merchant.acquirer.quality.QualityCertificationFragment;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.detail.CateringFoodDetailFragment;
import ctrip.android.view.destination.poi.detail.PoiDetailActivity;
import ctrip.android.view.destination.poi.list.JoyListRuleEngine;
import ctrip.android.view.destination.poi.list.adapter.FromChannel;
import ctrip.foundation.util.StringUtil;

/**
 * Routes the guide (destination) links, ctrip://wireless/destination/... and
 * ctripyouth://wireless/destination/..., into the guide module: the food hub (toFoodHome), a
 * dish (toFoodDetail?foodId=&foodName=&districtId=&isLocal=), a place (toPoiDetail?poiId=
 * &poiName=&poiType=, PoiType's name), adding a place (toAddPoi?poiName=&poiType=&districtId=,
 * PoiType.cmtType), a merchant's certifications (toQualification?merchantId=), claiming a place
 * (toClaim?poiId=&poiName=&poiType=) or, with isLocal=1, a local merchant (&districtId=&districtName=);
 * any other link opens the guide home.
 */
public class H5GSRouter {
    public static final String START_URL = "ctrip://wireless/destination/";
    public static final String START_URL_YOUTH = "ctripyouth://wireless/destination/";
    /**
     * The home activity is named by a string and set with setClassName, so this class holds no
     * compile-time reference to it.
     */
    private static final String GUIDE_HOME = "ctrip.android.view.destination.gshome.GSHomeActivity";

    public static void gotoUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        String action = uri.getLastPathSegment();
        if ("toFoodHome".equals(action)) {
            GSGenericFragmentActivity.start(activity, FoodIndexFragment.class, null);
        } else if ("toFoodDetail".equals(action)) {
            // isLocal=1 picks the Local channel for the dish page's rule engine. Any other value,
            // or none, picks Destination.
            JoyListRuleEngine ruleEngine = new JoyListRuleEngine("1".equals(uri.getQueryParameter("isLocal"))
                    ? FromChannel.Local : FromChannel.Destination);
            // The fragment is created here only for its arguments bundle, which is what
            // GSGenericFragmentActivity.start receives.
            GSGenericFragmentActivity.start(activity, CateringFoodDetailFragment.class, CateringFoodDetailFragment.newInstance(
                    StringUtil.toInt(uri.getQueryParameter("foodId")), uri.getQueryParameter("foodName"), "", "",
                    ruleEngine, StringUtil.toInt(uri.getQueryParameter("districtId"))).getArguments());
        } else if ("toAddPoi".equals(action)) {
            GSMerchantAddFragment.startAddPoi(activity, uri.getQueryParameter("poiName"), StringUtil.toInt(uri.getQueryParameter("poiType")),
                    StringUtil.toInt(uri.getQueryParameter("districtId")));
        } else if ("toQualification".equals(action)) {
            // The cast requires the calling activity to be a FragmentActivity for this action; any
            // other Activity throws ClassCastException.
            QualityCertificationFragment.start((FragmentActivity) activity, StringUtil.toInt(uri.getQueryParameter("merchantId")));
        } else if ("toClaim".equals(action)) {
            MerchantClaimFragment.start(activity, StringUtil.toInt(uri.getQueryParameter("poiId")), uri.getQueryParameter("poiName"),
                    StringUtil.toInt(uri.getQueryParameter("poiType")), "1".equals(uri.getQueryParameter("isLocal")),
                    StringUtil.toInt(uri.getQueryParameter("districtId")), uri.getQueryParameter("districtName"));
        } else if ("toPoiDetail".equals(action)) {
            Intent intent = new Intent(activity, PoiDetailActivity.class);
            intent.putExtra("KEY_ID", StringUtil.toInt(uri.getQueryParameter("poiId")));
            intent.putExtra("KEY_NAME", uri.getQueryParameter("poiName"));
            String poiType = uri.getQueryParameter("poiType");
            // A missing poiType leaves KEY_TYPE unset. A present one must match a PoiType constant
            // name exactly, case included, and the detail page receives its ordinal.
            if (poiType != null) {
                try {
                    intent.putExtra("KEY_TYPE", PoiType.valueOf(poiType).ordinal());
                } catch (IllegalArgumentException e) {
                    // not a PoiType name: KEY_TYPE is left unset
                }
            }
            activity.startActivity(intent);
        } else {
            // Unknown actions still pass the full URI as the intent's data.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setClassName(activity, GUIDE_HOME);
            activity.startActivity(intent);
        }
    }
}
