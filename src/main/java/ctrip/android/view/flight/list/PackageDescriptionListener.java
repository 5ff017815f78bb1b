/*
 * Click handler that opens the description of one package through the adapter that built the row.
 * Both references stay fixed for the life of the listener.
 */
package ctrip.android.view.flight.list;

import android.view.View;

import ctrip.sender.flight.common.model.FlightPackageViewModel;

class PackageDescriptionListener implements View.OnClickListener {
    final FlightSpaceAdapter adapter;
    final FlightPackageViewModel packageModel;

    PackageDescriptionListener(FlightSpaceAdapter adapter, FlightPackageViewModel packageModel) {
        this.adapter = adapter;
        this.packageModel = packageModel;
    }

    @Override
    public void onClick(View v) {
        adapter.showPackageDescription(packageModel);
    }
}
