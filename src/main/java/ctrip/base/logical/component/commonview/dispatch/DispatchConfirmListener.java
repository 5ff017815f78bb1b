package ctrip.base.logical.component.commonview.dispatch;

import android.support.v4.app.Fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.model.DispatchImportContentModel;

/**
 * The order form behind a delivery form, asked to check the delivery fee to an express address
 * (its place, as "province city canton"); the answer goes to the callback. showErrorInfo lets the
 * request show its errors; cancelable lets the user cancel it.
 */
public interface DispatchConfirmListener {
    void checkDispatchFee(DispatchImportContentModel importContent, String cityName, Fragment fragment, ServerInterface callback, boolean showErrorInfo, boolean cancelable);
}
