package ctrip.base.logical.component.commonview.dispatch;

import android.support.v4.app.Fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.model.DispatchImportContentModel;

/**
 * The order form behind a delivery form, asked to check an express address (its city, as
 * "province city canton") against the order's delivery; the answer goes to the callback.
 */
public interface DispatchAddressHandler {
    void handleAddress(DispatchImportContentModel importContent, String addressName, Fragment fragment, ServerInterface callback, boolean useDefault, boolean removeAfter);
}
