/*
 * Fills the fragment's price detail view with fragment-built items when the view reports it is
 * shown.
 */
package ctrip.android.view.flight.global.fragment;

import ctrip.android.view.flight.common.view.PriceDetailListener;

class GlobalFlightTempOrderPriceDetailListener implements PriceDetailListener {
    final GlobalFlightTempOrderFragment fragment;

    GlobalFlightTempOrderPriceDetailListener(GlobalFlightTempOrderFragment paramGlobalFlightTempOrderFragment) {
                fragment = paramGlobalFlightTempOrderFragment;
            }

    @Override
    public void onPriceDetailShow() {
        // buildPriceDetailItems runs twice, once for this check and once for the value; a null
        // result leaves the view as it was.
        if (fragment.buildPriceDetailItems() != null) {
            fragment.priceDetailView.setPriceDetail(fragment.buildPriceDetailItems());
        }
    }
}
