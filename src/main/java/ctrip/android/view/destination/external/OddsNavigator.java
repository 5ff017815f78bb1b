package ctrip.android.view.destination.external;

import android.app.Activity;

/**
 * Opens the discounts around a journal (a page of the app's web pages).
 */
public class OddsNavigator {

    public static void open(Activity activity, int journalId) {
        ExternalNavigator.openUrl(activity, String.format(ExternalActions.JOURNAL_ODDS, journalId), "优惠");
    }
}
