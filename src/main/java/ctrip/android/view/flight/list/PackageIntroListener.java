/*
 * Click handler that shows one package's description through its adapter, then logs a
 * c_package_intro action with the package name as content. Apart from that log entry, it shows the
 * same description as PackageDescriptionListener.
 */
package ctrip.android.view.flight.list;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.sender.flight.common.model.FlightPackageViewModel;

import java.util.HashMap;
import java.util.Map;

class PackageIntroListener implements View.OnClickListener {
    final FlightSpaceAdapter adapter;
    final FlightPackageViewModel packageModel;

    PackageIntroListener(FlightSpaceAdapter adapter, FlightPackageViewModel packageModel) {
        this.adapter = adapter;
        this.packageModel = packageModel;
    }

    @Override
    public void onClick(View v) {
        adapter.showPackageDescription(packageModel);
        final Map<String, Object> actionLogMap = new HashMap<>();
        actionLogMap.put("content", packageModel.packageName);
        CtripActionLogUtil.logCode("c_package_intro", actionLogMap);
    }
}
