package ctrip.base.logical.component.commonview.dispatch;

import android.support.v4.app.Fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.model.DispatchImportContentModel;

/**
 * The order form behind a delivery form, asked to check an express address (its city, as
 * "province city canton") against the order's delivery fee; the answer goes to the listener
 * (isModelApi: a blocking request; isIgnoreAddressListCheck: server errors are shown).
 */
public interface DispatchAddressListener {
    void sendDispatchFeeCheck(DispatchImportContentModel dispatchImportContentModel, String locationName, Fragment fragment,
                              ServerInterface listener, boolean isModelApi, boolean isIgnoreAddressListCheck);
}
