/*
 * Stores the address the user picked into the dispatch-model slot that matches the selected
 * delivery type. It then saves the dispatch records, refreshes the dispatch info and rechecks
 * passengers before submitting. Address-count changes and default-address events are ignored.
 */
package ctrip.android.view.flight.inland.fragment;

import ctrip.base.logical.component.commonview.address.AddressCallback;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.enumclass.EFlightDeliveryType;

class FlightOrderFragment$5 implements AddressCallback {

    final FlightOrderFragment orderFragment;

    FlightOrderFragment$5(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onAddressCountChanged(int i) {
    }

    @Override
    public void onAddressSelected(CustomerAddressItemModel customeraddressitemmodel) {
        // Express fills emsAddressModel and delivery fills postAddressModel. Any other type stores
        // nothing, yet the save, refresh and submit steps still run. dispatchModel must be
        // non-null here.
        if (orderFragment.orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eExpress) {
            orderFragment.orderViewModel.dispatchModel.emsAddressModel = customeraddressitemmodel;
        } else if (orderFragment.orderViewModel.dispatchModel.selectDispatchType == EFlightDeliveryType.eDelivery) {
            orderFragment.orderViewModel.dispatchModel.postAddressModel = customeraddressitemmodel;
        }
        orderFragment.saveDispatchRecords();
        orderFragment.refreshDispatchInfo();
        orderFragment.checkPassengersAndSubmit();
    }

    @Override
    public void onAddressDefault(CustomerAddressItemModel customeraddressitemmodel) {
    }
}
